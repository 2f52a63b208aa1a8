/*
 * Lists gift records under sticky day headers. convert fills each row with the member, the
 * operator and a gift summary chosen by record type. getHeaderId parses the leading day of
 * recordTime into a millisecond id, so rows from one day share a header. bindHeader passes the
 * same recordTime to DateUtils for a relative day label, which it writes into the header layout's
 * root TextView.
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

public class GiveTipAdapter extends BaseQuickAdapter<MemberTip> implements StickyHeaderAdapter {

    /**
     * Created once per adapter and shared by every getHeaderId call. It reads only the leading
     * "yyyy-MM-dd" part of recordTime.
     */
    private SimpleDateFormat dateFormat;

    public GiveTipAdapter() {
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

        holder.setText(R.id.tipName, item.getMemberName())
                .setText(R.id.tipDesc, item.getOperatorName())
                .setVisible(R.id.memberIcon, item.getMemberType() > 1);

        // The lettered drawable is colored by Constant's color for that letter and is used as both
        // placeholder and error image, so the letter shows until an avatar loads or in its place
        // if loading fails.
        CenteredTextDrawable textDrawable = new CenteredTextDrawable(holder.getView(R.id.tipHead), String.valueOf(init));
        textDrawable.setShape(1);
        textDrawable.setColor(Color.parseColor(Constant.getHeadBgByLetter(holder.itemView.getContext(), init)));

        Glide.with(context).
                load(ImageUrl.getHeadImageUrl(item.getMemberAvator()))
                .error(textDrawable).placeholder(textDrawable).transform(new CircleTransform(context))
                .into((ImageView) holder.getView(R.id.tipHead));

        // Type 0 reports gifted visits from giveTimes, 1 gifted days from giveDays, 2 a goods gift
        // with no amount, and 3 a gifted sum from givePrice. Any other type leaves tipChannel
        // unchanged.
        switch (item.getRecordType()) {
            case 0:
                holder.setText(R.id.tipChannel, "赠送次数" + item.getGiveTimes() + "次");
                break;
            case 1:
                holder.setText(R.id.tipChannel, "赠送时间" + item.getGiveDays() + "天");
                break;
            case 2:
                holder.setText(R.id.tipChannel, "赠送商品");
                break;
            case 3:
                holder.setText(R.id.tipChannel, "赠送金额" + item.getGivePrice());
                break;
        }
    }


    // Items are grouped under one header per day; 1 marks a missing time
    @Override
    public long getHeaderId(int i) {
        MemberTip tip = getItem(i);
        if (StringUtils.isEmpty(tip.getRecordTime())) {
            return 1L;
        } else {
            try {
                // Trailing text after the day is ignored by parse, so the id is local midnight of
                // that day. A parse failure gives id 0.
                Date date = dateFormat.parse(tip.getRecordTime());
                return date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
                return 0;
            }
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_tip;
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
        // The cast expects the root view of view_header to be a TextView.
        TextView textView = (TextView) holder.itemView;
        MemberTip item = getItem(position);
        textView.setText(DateUtils.getInstance("").getRelativeDateLabel(item.getRecordTime()));
    }
}
