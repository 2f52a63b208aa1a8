/*
 * Shows member tip records in a RecyclerView list with sticky day headers. convert fills each row
 * with the name, the creation time, an avatar loaded over a letter-drawable fallback, and a
 * channel line chosen by record type. getHeaderId turns each record's creation day into a header
 * id, and the StickyHeaderAdapter callbacks route to createHeaderViewHolder and bindHeader to
 * build and label that header. hideTip is fixed at construction and suppresses the per-row tip
 * marker.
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

import org.selvivik.gym.R;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.entity.MemberTip;
import org.selvivik.gym.utils.CenteredTextDrawable;
import org.selvivik.gym.utils.Constant;
import org.selvivik.gym.utils.PinyinHelper;

public class MemberTipAdapter3 extends BaseQuickAdapter<MemberTip> implements StickyHeaderAdapter {
    /**
     * Parses only the yyyy-MM-dd prefix of createTime and ignores any trailing time, for every
     * getHeaderId call.
     */
    private SimpleDateFormat dateFormat;
    private boolean hideTip;

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderViewHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int adapterPosition) {
        bindHeader((BaseViewHolder) holder, adapterPosition);
    }

    public MemberTipAdapter3(boolean hideTip) {
        this.hideTip = hideTip;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberTip tip,int position) {

        char letter;
        // The avatar letter is '1' for an empty name; otherwise it is the first character of the
        // pinyin of the name's first character, upper-cased, and it picks both the fallback colour
        // and the fallback text.
        if (StringUtils.isEmpty(tip.getMemberName()))
            letter = '1';
        else
            letter = PinyinHelper.toPinyin(tip.getMemberName().substring(0, 1)).toUpperCase().charAt(0);
        // The tip marker shows only when hideTip is false and the record's flag is 0.
        helper
                .setText(R.id.tipName, tip.getMemberName())
                .setText(R.id.tipDesc, tip.getCreateTime())
                .setVisible(R.id.memberIcon, tip.getMemberType() > 1)
                .setVisible(R.id.tip, !hideTip && tip.getFlag() == 0);
        /** 设置头像 */
        CenteredTextDrawable drawable = new CenteredTextDrawable(helper.getView(R.id.tipHead), String.valueOf(letter));
        drawable.setShape(1);
        drawable.setColor(Color.parseColor(Constant.getHeadBgByLetter(helper.itemView.getContext(), letter)));

        // The letter drawable is both the placeholder and the error image, so a member whose
        // avatar cannot load still shows the letter drawable.
        Glide.with(context)
                .load(ImageUrl.getHeadImageUrl(tip.getMemberAvator()))
                .error(drawable)
                .placeholder(drawable)
                .transform(new CircleTransform(context))
                .into((ImageView) helper.getView(R.id.tipHead));
        // Record type 0 appends the given number of times, 1 the given number of days, and 2 a
        // goods label after the card name; other types set no channel text here.
        switch (tip.getRecordType()) {
            case 0:
                helper.setText(R.id.tipChannel, tip.getCardName() + " | " + "赠送次数" + tip.getGiveTimes() + "次");
                break;
            case 1:
                helper.setText(R.id.tipChannel, tip.getCardName() + " | " + "赠送时间" + tip.getGiveDays() + "天");
                break;
            case 2:
                helper.setText(R.id.tipChannel, tip.getCardName() + " | " + "赠送商品");
                break;
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_tip;
    }


    /**
     * 智能分组的标题
     */
    @Override
    public long getHeaderId(int adapterPosition) {
        // Rows whose createTime holds the same day parse to the same midnight time, so they share
        // one header. An empty createTime gives 1 and an unparseable one gives 0, so those rows
        // fall under headers of their own.
        MemberTip tip = getItem(adapterPosition);
        if (StringUtils.isEmpty(tip.getCreateTime()))
            return 1;
        try {
            return dateFormat.parse(tip.getCreateTime()).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 创建一个Header的ViewHolder
     */
    public BaseViewHolder createHeaderViewHolder(ViewGroup viewGroup) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_header, viewGroup, false);
        return new BaseViewHolder(itemView);
    }

    /**
     * 绑定Header数据
     */
    public void bindHeader(BaseViewHolder holder, int adapterPosition) {
        TextView view = (TextView) holder.itemView;
        MemberTip tip = getItem(adapterPosition);
        view.setText(DateUtils.getInstance("").getRelativeDateLabel(tip.getCreateTime()));
    }
}
