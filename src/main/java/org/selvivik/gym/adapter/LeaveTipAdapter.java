/*
 * Lists leave requests under sticky day headers keyed by beginTime. convert shows the leave kind,
 * the day count, the begin-to-end day range and the card name. getHeaderId parses the leading day
 * of beginTime into a millisecond id, so requests starting on the same day share a header.
 * bindHeader labels that header through DateUtils from the same beginTime, writing into
 * view_header's root TextView. Rows reuse list_item_operate_tip, so they fill its tip-style view
 * ids.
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
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.transform.CircleTransform;
import com.sylevel.library.utils.DateUtils;
import com.sylevel.library.utils.StringUtils;
import com.sylevel.library.view.sticky.StickyHeaderAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.selvivik.gym.R;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.entity.MemberTip;
import org.selvivik.gym.utils.CenteredTextDrawable;
import org.selvivik.gym.utils.Constant;
import org.selvivik.gym.utils.PinyinHelper;

public class LeaveTipAdapter extends BaseQuickAdapter<MemberTip> implements StickyHeaderAdapter {

    /**
     * Created once and shared by getHeaderId. It parses only the leading "yyyy-MM-dd" part of
     * beginTime.
     */
    private SimpleDateFormat dateFormat;

    public LeaveTipAdapter() {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    protected void convert(BaseViewHolder holder, MemberTip item, int pos) {
        // Fallback avatar letter: the first character of the upper-cased PinyinHelper result for
        // the name's first character, or '1' for an empty name.
        char init;
        if (StringUtils.isEmpty(item.getMemberName())) {
            init = '1';
        } else {
            init = PinyinHelper.toPinyin(item.getMemberName().substring(0, 1)).toUpperCase().charAt(0);
        }

        // Leave type 0 reads as without reason and any other type as with reason. The range shows
        // the first ten characters, the "yyyy-MM-dd" day, of begin and end time, or the whole time
        // when it is shorter.
        holder.setText(R.id.tipName, item.getMemberName()).setVisible(R.id.memberIcon, item.getMemberType() > 1)
                .setText(R.id.tipDesc, (item.getLeaveType() == 0 ? "无理由" : "有理由") + "请假" +
                        item.getLeaveDays() + "天")
                .setText(R.id.tipTopDesc, dayOf(item.getBeginTime()) + "至" +
                        dayOf(item.getEndTime()))
                .setText(R.id.tipChannel, item.getCardName());

        // The letter drawable, colored by Constant for that letter, is both placeholder and error
        // image, so it shows while loading and when the avatar fails.
        CenteredTextDrawable textDrawable = new CenteredTextDrawable(holder.getView(R.id.tipHead), String.valueOf(init));
        textDrawable.setShape(1);
        textDrawable.setColor(Color.parseColor(Constant.getHeadBgByLetter(holder.itemView.getContext(), init)));

        Glide.with(context).
                load(ImageUrl.getHeadImageUrl(item.getMemberAvator()))
                .error(textDrawable).placeholder(textDrawable).transform(new CircleTransform(context))
                .into((ImageView) holder.getView(R.id.tipHead));
    }

    /**
     * A null time gives an empty string, so a missing begin or end leaves only "至" and the other
     * day instead of the text "null".
     */
    private static String dayOf(String time) {
        if (time == null) {
            return "";
        }
        return time.length() > 10 ? time.substring(0, 10) : time;
    }

    // Items are grouped under one header per day; 1 marks a missing time
    @Override
    public long getHeaderId(int i) {
        MemberTip tip = getItem(i);
        if (StringUtils.isEmpty(tip.getBeginTime())) {
            return 1L;
        } else {
            try {
                // Text after the day is ignored, so the id is local midnight of the begin day.
                // Unparseable text gives id 0, which groups all such requests together.
                Date date = dateFormat.parse(tip.getBeginTime());
                return date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
                return 0;
            }
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_operate_tip;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderViewHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeader((BaseViewHolder) holder, position);
    }

    public BaseViewHolder createHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
        return new BaseViewHolder(view);
    }

    public void bindHeader(BaseViewHolder holder, int position) {
        // The cast expects view_header's root view to be a TextView.
        TextView textView = (TextView) holder.itemView;
        MemberTip item = getItem(position);
        textView.setText(DateUtils.getInstance("").getRelativeDateLabel(item.getBeginTime()));
    }
}
