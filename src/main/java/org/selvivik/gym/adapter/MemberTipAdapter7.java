/*
 * Lists member tips under sticky headers grouped by creation day. convert shows the member's name,
 * time, type and flag markers, an avatar with a lettered circular placeholder, and how many times
 * or days came from another member. getHeaderId turns the date of the creation time into an id, so
 * rows from the same day share a header. bindHeader labels that header through DateUtils.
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
import com.sylevel.library.view.sticky.StickyHeaderAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.MemberTip;
import org.selvivik.gym.utils.CenteredTextDrawable;
import org.selvivik.gym.utils.Constant;
import org.selvivik.gym.utils.PinyinHelper;
import org.selvivik.gym.api2.ImageUrl;
import com.sylevel.library.transform.CircleTransform;
import com.sylevel.library.utils.DateUtils;
import com.sylevel.library.utils.StringUtils;

public class MemberTipAdapter7 extends BaseQuickAdapter<MemberTip> implements StickyHeaderAdapter {

    /**
     * Parses only the leading year-month-day of a time string, so times on the same day give the
     * same header id.
     */
    private SimpleDateFormat dateFormat;

    public MemberTipAdapter7() {
        super();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeader((BaseViewHolder) holder, position);
    }

    @Override
    protected void convert(BaseViewHolder holder, MemberTip item, int position) {

        // The placeholder letter is the uppercased first letter of the pinyin of the name's first
        // character, or '1' when the name is empty.
        char c;
        if (StringUtils.isEmpty(item.getMemberName())) {
            c = '1';
        } else {
            c = PinyinHelper.toPinyin(item.getMemberName().substring(0, 1)).toUpperCase().charAt(0);
        }
        holder.setText(R.id.tipName, item.getMemberName())
                .setText(R.id.tipDesc, item.getCreateTime())
                .setVisible(R.id.memberIcon, item.getMemberType() > 1)
                .setVisible(R.id.tip, item.getFlag() == 0);

        final CenteredTextDrawable placeholder =
                new CenteredTextDrawable(holder.getView(R.id.tipHead), String.valueOf(c));
        placeholder.setShape(1);
        // The background colour is looked up from the same letter, so a given initial always gets
        // the same colour.
        placeholder.setColor(Color.parseColor(Constant.getHeadBgByLetter(holder.itemView.getContext(), c)));

        Glide.with(context).load(ImageUrl.getHeadImageUrl(item.getMemberAvator()))
                .placeholder(placeholder)
                .error(placeholder)
                .transform(new CircleTransform(context))
                .into((ImageView) holder.getView(R.id.tipHead));
        // A record-days value of -1 means the amount is counted in times; otherwise it is counted
        // in days.
        if (item.getRecordDays() == -1) {
            holder.setText(R.id.tipChannel, "从" + item.getFromMemberName() + "转出" + item.getRecordTimes() + "次");
        } else {
            holder.setText(R.id.tipChannel, "从" + item.getFromMemberName() + "转出" + item.getRecordDays() + "天");
        }
    }

    @Override
    public long getHeaderId(int position) {
        MemberTip item = getItem(position);
        // An empty creation time gives id 1 and an unparseable one gives 0, so such rows gather
        // under those ids.
        if (StringUtils.isEmpty(item.getCreateTime())) {
            return 1;
        }
        try {
            return dateFormat.parse(item.getCreateTime()).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public BaseViewHolder createHeaderHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
        return new BaseViewHolder(itemView);
    }

    public void bindHeader(BaseViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        MemberTip item = getItem(position);
        // The header text is a relative label derived from the creation time of the first row
        // bound for that header.
        textView.setText(
                DateUtils.getInstance("").getRelativeDateLabel(
                        item.getCreateTime()));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_tip;
    }
}
