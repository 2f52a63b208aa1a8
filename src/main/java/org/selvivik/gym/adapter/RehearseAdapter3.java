/*
 * Lists scheduled class sessions under sticky day headers keyed by the date of beginTime, each
 * labelled with a relative date. convert picks the avatar by schedule type, fills the time range
 * and a per-type description, then sets an action button from courseStatus and the confirmation
 * flags. The button's tag is true only when it offers "确认下课", and only then is a child click
 * listener added. Click handling can therefore read the tag to tell an actionable button apart.
 */
package org.selvivik.gym.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.transform.CircleTransform;
import com.sylevel.library.utils.DateUtils;
import com.sylevel.library.utils.StringUtils;
import com.sylevel.library.view.sticky.StickyHeaderAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.Rehearse;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.utils.CenteredTextDrawable;
import org.selvivik.gym.utils.Constant;
import org.selvivik.gym.utils.PinyinHelper;

public class RehearseAdapter3 extends BaseQuickAdapter<Rehearse> implements StickyHeaderAdapter {
    private SimpleDateFormat dateFormat;

    public RehearseAdapter3() {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        bindHeader((BaseViewHolder) viewholder, position);
    }

    @Override
    protected void convert(BaseViewHolder holder, Rehearse item, int position) {
        // Every non-group session gets the member's avatar, with a round letter tile as
        // placeholder and fallback. Group sessions get one fixed group picture.
        if (item.getScheduleType() != 2) {
            char firstLetter;
            if (StringUtils.isEmpty(item.getMemberName())) {
                firstLetter = '1';
            } else {
                String firstpinyin = PinyinHelper.toPinyin(item.getMemberName().substring(0, 1)).toUpperCase();
                firstLetter = firstpinyin.charAt(0);
            }
            CenteredTextDrawable textDrawable = new CenteredTextDrawable(holder.getView(R.id.headPic), String
                    .valueOf(firstLetter));
            textDrawable.setShape(1);
            textDrawable.setColor(Color.parseColor(Constant.getHeadBgByLetter(holder.itemView
                    .getContext(), firstLetter)));
            Glide.with(context)
                    .load(ImageUrl.getHeadImageUrl(item.getMemberAvator()))
                    .error(textDrawable)
                    .placeholder(textDrawable)
                    .transform(new CircleTransform(context))
                    .into((ImageView) holder.getView(R.id.headPic));
        } else {
            Glide.with(context)
                    .load(R.drawable.rehearse_group)
                    .fitCenter()
                    .into((ImageView) holder.getView(R.id.headPic));
        }
        // Both ends show HH:mm from characters 11 to 16, so each non-empty time needs at least 16
        // characters. An empty beginTime shows as "-HH:mm".
        holder.setText(R.id.time, (StringUtils.isEmpty(item.getBeginTime()) ? "" :
                item.getBeginTime().substring(11, 16)) + "-" + (StringUtils.isEmpty(item.getEndTime()) ? "" : item.getEndTime().substring(11, 16)))
                .setText(R.id.courseName, item.getCourseInfoName());
        // Types 0, 1 and 4 show total and remaining sessions. Type 2 counts comma-separated member
        // ids, so "12,15,20" gives "3人参加". Types 3 and 5 replace the course name and show a rating
        // from getBuyCourseLeave. There is no default branch, so any other type leaves these views
        // as the recycled row had them.
        switch (item.getScheduleType()) {
            case 0:
            case 1:
            case 4:
                holder.setText(R.id.desc, "总课时 " + item.getTotalCount() + " | 剩余课时" + item.getSurplusCount())
                        .setVisible(R.id.starTv, false)
                        .setVisible(R.id.starBar, false)
                        .setText(R.id.userName, item.getMemberName());
                break;
            case 2://团体课
                holder.setText(R.id.desc, (StringUtils.isEmpty(item.getMemberIds()) ? 0 : item.getMemberIds().split(",").length) + "人参加")
                        .setVisible(R.id.starTv, false)
                        .setVisible(R.id.starBar, false)
                        .setText(R.id.userName, "团体课");
                break;
            case 3://体测
                holder.setText(R.id.desc, item.getCardName())
                        .setVisible(R.id.starTv, true).setText(R.id.courseName, "体测")
                        .setVisible(R.id.starBar, true)
                        .setText(R.id.userName, item.getMemberName());
                ((RatingBar) holder.getView(R.id.starBar)).setRating(item.getBuyCourseLeave());
                break;
            case 5://体验课
                holder.setText(R.id.desc, item.getCardName())
                        .setText(R.id.courseName, "体验课")
                        .setText(R.id.userName, item.getMemberName())
                        .setVisible(R.id.starTv, true)
                        .setVisible(R.id.starBar, true);
                ((RatingBar) holder.getView(R.id.starBar)).setRating(item.getBuyCourseLeave());
                break;
        }

        // The tag is reset first so a recycled row never carries over true from an earlier
        // binding.
        holder.getView(R.id.itemBtn).setTag(false);
        // Statuses -1, 0 and 2 are shown in green with fixed text. Status 1 works out whose
        // confirmation is pending and uses the theme's primary colour. Any other status leaves the
        // button as it was.
        switch (item.getCourseStatus()) {
            case -1:
                holder.setText(R.id.itemBtn, "未上课")
                        .setBackgroundRes(R.id.itemBtn, R.drawable.green_border)
                        .setTextColor(R.id.itemBtn, context.getResources().getColor(R.color
                                .green_a7e26c));
                break;
            case 0:
                holder.setText(R.id.itemBtn, "上课中")
                        .setBackgroundRes(R.id.itemBtn, R.drawable.green_border)
                        .setTextColor(R.id.itemBtn, context.getResources().getColor(R.color
                                .green_a7e26c));
                break;
            case 1:
                int conf;
                // When isConf is 1, staff level 0 reads coachConf. Other levels read coachConf
                // only when the manager has not confirmed and the session's coach is the logged-in
                // staff, and coachManagerConf otherwise. For example, a non-zero-level coach on an
                // unconfirmed session reads coachConf.
                if (item.getIsConf() == 1) {
                    // Pick the confirmation flag that applies to the current staff member
                    if (AppPreferences.getStaffLevel(holder.itemView.getContext()) == 0) {
                        conf = item.getCoachConf();
                    } else {
                        if (item.getCoachManagerConf() != 1 && item.getCoachId() == AppPreferences
                                .getUserStaff(holder.itemView.getContext())) {
                            conf = item.getCoachConf();
                        } else {
                            conf = item.getCoachManagerConf();
                        }
                    }

                    // -1 means the viewer still has to confirm, so the button becomes clickable.
                    // Otherwise the text shows whether the member or the front desk is next.
                    if (conf == -1) {
                        holder.setText(R.id.itemBtn, "确认下课")
                                .addOnClickListener(R.id.itemBtn);
                        holder.getView(R.id.itemBtn).setTag(true);
                    } else {
                        if (item.getMemberConf() == -1) {
                            holder.setText(R.id.itemBtn, "等待会员确认");
                        } else {
                            holder.setText(R.id.itemBtn, "等待前台确认");
                        }
                    }
                } else {
                    // Without isConf, only coachConf is checked, whatever the staff level.
                    if (item.getCoachConf() == -1) {
                        holder.setText(R.id.itemBtn, "确认下课")
                                .addOnClickListener(R.id.itemBtn);
                        holder.getView(R.id.itemBtn).setTag(true);
                    } else if (item.getMemberConf() == -1) {
                        holder.setText(R.id.itemBtn, "等待会员确认");
                    } else {
                        holder.setText(R.id.itemBtn, "等待前台确认");
                    }
                }

                // The theme's colorPrimary is resolved with references followed, so
                // typedValue.data holds the colour used for the button text.
                TypedValue typedValue = new TypedValue();
                context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
                holder.setBackgroundRes(R.id.itemBtn, R.drawable.blue_border)
                        .setTextColor(R.id.itemBtn, typedValue.data);
                break;
            case 2:
                holder.setText(R.id.itemBtn, "已下课")
                        .setBackgroundRes(R.id.itemBtn, R.drawable.green_border)
                        .setTextColor(R.id.itemBtn, context.getResources().getColor(R.color
                                .green_a7e26c));
                break;
        }
    }

    @Override
    public long getHeaderId(int position) {
        // As in the other sticky adapters, an empty beginTime gives id 1 and an unparseable one
        // gives 0, each its own group.
        Rehearse item = getItem(position);
        if (StringUtils.isEmpty(item.getBeginTime())) {
            return 1;
        }
        try {
            return dateFormat.parse(item.getBeginTime()).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public BaseViewHolder createHeaderHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header,
                parent, false);
        return new BaseViewHolder(view);
    }

    /**
     * The header text comes from the beginTime of the item at the group's position, formatted as a
     * relative date.
     */
    public void bindHeader(BaseViewHolder holder, int position) {
        TextView tv = (TextView) holder.itemView;
        Rehearse item = getItem(position);
        tv.setText(DateUtils.getInstance("").getRelativeDateLabel(item.getBeginTime()));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_rehearse;
    }
}
