/*
 * Binds Rehearse reservations to list_item_coach_reserve rows grouped under sticky headers keyed
 * by courserDay. Each row first receives default name, coach, time and description text, and then
 * a switch on scheduleType rewrites the type-specific fields. Type 2 also swaps the member avatar
 * for a fixed group image. getHeaderId and bindHeader both read courserDay, so reservations on one
 * day share a header whose label comes from DateUtils.
 */
package org.selvivik.gym.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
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
import org.selvivik.gym.utils.CenteredTextDrawable;
import org.selvivik.gym.utils.Constant;
import org.selvivik.gym.utils.PinyinHelper;

/**
 * 预约列表
 */
public class ReserveAdapter extends BaseQuickAdapter<Rehearse> implements StickyHeaderAdapter {

    /**
     * One instance per adapter, used only in getHeaderId. It reads the yyyy-MM-dd prefix of
     * courserDay, so text after the date does not change the header id.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void convert(BaseViewHolder helper, Rehearse rehearse, int position) {
        // Type 2 rows show the rehearse_group drawable with fitCenter. Every other type builds a
        // letter drawable from memberName to serve as placeholder and error image for the avatar
        // URL.
        if (rehearse.getScheduleType() != 2) {
            char firstLetter = StringUtils.isEmpty(rehearse.getMemberName()) ? '1' : PinyinHelper.toPinyin(rehearse.getMemberName().substring(0, 1)).toUpperCase().charAt(0);

            CenteredTextDrawable drawable = new CenteredTextDrawable(helper.getView(R.id.reserveHead), String.valueOf(firstLetter));
            drawable.setShape(1);
            drawable.setColor(Color.parseColor(Constant.getHeadBgByLetter(helper.itemView.getContext(), firstLetter)));
            Glide.with(context).load(ImageUrl.getHeadImageUrl(rehearse.getMemberAvator())).error(drawable).placeholder(drawable)
                    .transform(new BitmapTransformation[]{new CircleTransform(context)}).into((ImageView) helper.getView(R.id.reserveHead));
        } else {
            Glide.with(context).load(R.drawable.rehearse_group).fitCenter().into((ImageView) helper.getView(R.id.reserveHead));
        }
        // These values are defaults. The switch below overwrites reserveTime, and for some types
        // reserveName, so it must stay after this chain; types outside 0 to 5 keep the start time.
        // courserDay keeps at most its first 10 characters, and an empty description leaves
        // nothing after the line break.
        String courserDay = StringUtils.isEmpty(rehearse.getCourserDay()) ? "" : rehearse.getCourserDay();
        helper.setText(R.id.reserveName, rehearse.getMemberName() + " | " + rehearse.getCardName())
                .setText(R.id.reserveAdviser, rehearse.getCoachName())
                .setText(R.id.reserveTime, rehearse.getBeginTime())
                .setText(R.id.reserveDesc, courserDay.substring(0, Math.min(10, courserDay.length())) + " " + rehearse.getBeginTime() + "-" + rehearse.getEndTime() +
                        "\n" + (StringUtils.isEmpty(rehearse.getScheduleDesc()) ? "" : rehearse.getScheduleDesc()))
                .setVisible(R.id.reserveHeadll, true);
        // Cases 0 and 4 share the lesson summary. Case 1 sets a fixed label and uses courseName as
        // the title.
        switch (rehearse.getScheduleType()) {
            case 0:
            case 4:
                helper.setText(R.id.reserveTime, rehearse.getCourseName() + " | " + "总课时:" + rehearse.getTotalCount() + "剩余课时:" + rehearse.getSurplusCount());
                break;
            case 1:
                helper.setText(R.id.reserveTime, "团操课").setText(R.id.reserveName, rehearse.getCourseName());
                break;
            case 2:
                // Counts attendees by splitting memberIds on commas, so 4,9,15 gives 3 and an
                // empty value gives 0. split drops trailing empty strings, so 4,9, gives 2.
                int memberCount = 0;
                if (!StringUtils.isEmpty(rehearse.getMemberIds())) {
                    String[] ids = rehearse.getMemberIds().split(",");
                    memberCount = ids.length;
                }
                helper.setText(R.id.reserveName, memberCount + "人参加").setText(R.id.reserveTime, "团体课 | " + rehearse.getCourseName());
                break;
            case 3:
                helper.setText(R.id.reserveTime, "体测");
                break;
            case 5:
                helper.setText(R.id.reserveTime, "体验课");
                break;
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_coach_reserve;
    }

    @Override
    public long getHeaderId(int position) {
        // An empty courserDay gives id 1 and an unparseable one gives 0. Otherwise the id is the
        // epoch milliseconds of local midnight of that day, so reservations with different begin
        // times on one day share an id.
        Rehearse rehearse = getItem(position);
        if (StringUtils.isEmpty(rehearse.getCourserDay()))
            return 1;
        try {
            return dateFormat.parse(rehearse.getCourserDay()).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeader((BaseViewHolder) holder, position);
    }

    /**
     * Inflated without attaching to parent. bindHeader casts the root to TextView, so
     * view_header's root has to be a TextView.
     */
    public BaseViewHolder createHeaderHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
        return new BaseViewHolder(view);
    }

    public void bindHeader(BaseViewHolder holder, int position) {
        TextView text = (TextView) holder.itemView;
        Rehearse rehearse = getItem(position);
        // The label is computed from the full courserDay of the item at the header's position.
        text.setText(DateUtils.getInstance("").getRelativeDateLabel(rehearse.getCourserDay()));
    }
}
