/*
 * Binds member reminder records into list rows with sticky date headers, in the same way as the
 * sign-up list. convert shows name, card name, member badge and the full creation time, and shows
 * the tip view only when the adapter is not read-only and the record's flag is 0. getHeaderId
 * derives a day id from createTime for grouping. bindHeader labels each header with a relative day
 * text for the row at that position. The readOnly choice and the shared date formatter are fixed
 * at construction.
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
import org.selvivik.gym.entity.MemberTip;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.utils.CenteredTextDrawable;
import org.selvivik.gym.utils.Constant;
import org.selvivik.gym.utils.PinyinHelper;

public class MemberTipAdapter5 extends BaseQuickAdapter<MemberTip> implements StickyHeaderAdapter {
    private boolean readOnly;
    private SimpleDateFormat dateFormat;

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeader((BaseViewHolder) holder, position);
    }

    public MemberTipAdapter5(boolean readOnly) {
        super();
        this.readOnly = readOnly;
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberTip tip, int position) {

        // An empty name gives '1'. Otherwise the upper-cased first letter of the pinyin of the
        // name's first character is used as the avatar text and to choose its colour.
        char letter;
        if (StringUtils.isEmpty(tip.getMemberName())) {
            letter = '1';
        } else {
            String target = tip.getMemberName().substring(0, 1);
            String pinyin = PinyinHelper.toPinyin(target);
            letter = pinyin.toUpperCase().charAt(0);
        }

        // The tip view needs both conditions: readOnly false with flag 0 shows it, while flag 1 or
        // a read-only adapter hides it.
        helper.setText(R.id.tipName, tip.getMemberName())
                .setText(R.id.tipChannel, tip.getCardName())
                .setVisible(R.id.memberIcon, tip.getMemberType() > 1)
                .setText(R.id.tipDesc, tip.getCreateTime())
                .setVisible(R.id.tip, !readOnly && tip.getFlag() == 0);

        CenteredTextDrawable drawable = new CenteredTextDrawable(helper.getView(R.id.tipHead), String.valueOf(letter));
        drawable.setShape(1);
        drawable.setColor(Color.parseColor(Constant.getHeadBgByLetter(helper.itemView.getContext(), letter)));
        // Placeholder and error both use the initial drawable, so a failed or absent avatar stays
        // as the coloured letter.
        Glide.with(context)
                .load(ImageUrl.getHeadImageUrl(tip.getMemberAvator()))
                .error(drawable)
                .placeholder(drawable)
                .transform(new CircleTransform(context))
                .into((ImageView) helper.getView(R.id.tipHead));

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_tip;
    }

    @Override
    public long getHeaderId(int position) {
        // Rows are grouped by day. Parsing reads only the leading date, giving a midnight value in
        // milliseconds that every record of that day shares. Empty times map to 1 and unparsable
        // ones to 0.
        MemberTip item = getItem(position);
        if (StringUtils.isEmpty(item.getCreateTime()))
            return 1;
        else {
            try {
                return dateFormat.parse(item.getCreateTime()).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return 0;
        }
    }

    public BaseViewHolder createHeaderHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_header, parent, false);
        return new BaseViewHolder(view);
    }

    public void bindHeader(BaseViewHolder holder, int position) {
        // The header's root view is the TextView, so the relative label is set on itemView
        // directly.
        TextView tv = (TextView) holder.itemView;
        MemberTip item = getItem(position);
        tv.setText(DateUtils.getInstance("").getRelativeDateLabel(item.getCreateTime()));
    }
}
