/*
 * Lists MemberTip entries under sticky day headers, with a type passed at construction choosing
 * the row text. Types 0 and 1 show a transfer-in time and types 2 and 3 a transfer-out time; types
 * 0 and 2 show the card name and types 1 and 3 the channel. Each row also gets a letter avatar as
 * the Glide head placeholder, a member icon for member types above 1 and a tip view shown when
 * flag is 0. getHeaderId keys rows by the "yyyy-MM-dd" day of their create time, and bindHeader
 * labels each header with a relative date built by DateUtils.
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

public class MemberTipAdapter6 extends BaseQuickAdapter<MemberTip> implements StickyHeaderAdapter {
    private SimpleDateFormat dateFormat;
    private int type;

    public MemberTipAdapter6(int type) {
        this.type = type;
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_tip;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberTip item, int position) {
        char letter;
        if (StringUtils.isEmpty(item.getMemberName())) {
            letter = '1';
        } else {
            letter = PinyinHelper.toPinyin(item.getMemberName().substring(0, 1)).toUpperCase().charAt(0);
        }
        helper.setText(R.id.tipName, item.getMemberName()).setVisible(R.id.memberIcon, item.getMemberType() > 1).setVisible(R.id.tip, item.getFlag() == 0);
        // Types 2 and 3 hide tipRight with INVISIBLE, which keeps its space in the layout. Every
        // other type makes it visible again, which matters when a row is recycled from a type that
        // hid it.
        if (this.type == 2 || this.type == 3) {
            helper.getView(R.id.tipRight).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.tipRight).setVisibility(View.VISIBLE);
        }
        CenteredTextDrawable drawable = new CenteredTextDrawable(helper.getView(R.id.tipHead), String.valueOf(letter));
        drawable.setShape(1);
        drawable.setColor(Color.parseColor(Constant.getHeadBgByLetter(helper.itemView.getContext(), letter)));
        Glide.with(context).load(ImageUrl.getHeadImageUrl(item.getMemberAvator())).error(drawable).placeholder(drawable).transform(new CircleTransform(context)).into((ImageView) helper.getView(R.id.tipHead));
        // Each case returns right after setting its two texts, and a type outside 0 to 3 sets
        // neither text.
        switch (this.type) {
            case 0:
                helper.setText(R.id.tipDesc, "转入时间:" + item.getCreateTime()).setText(R.id.tipChannel, item.getCardName());
                return;
            case 1:
                helper.setText(R.id.tipDesc, "转入时间:" + item.getCreateTime()).setText(R.id.tipChannel, item.getChannel());
                return;
            case 2:
                helper.setText(R.id.tipDesc, "转出时间:" + item.getCreateTime()).setText(R.id.tipChannel, item.getCardName());
                return;
            case 3:
                helper.setText(R.id.tipDesc, "转出时间:" + item.getCreateTime()).setText(R.id.tipChannel, item.getChannel());
                return;
            default:
                return;
        }
    }

    @Override
    public long getHeaderId(int position) {
        // positions past the data list are mapped back before looking up the item
        if (position >= this.data.size()) {
            // Example: with 20 data items, one header and no footer, any position from 20 up
            // becomes 20 - 1 - 0 = 19.
            position = this.data.size() - getHeaderLayoutCount() - getFooterLayoutCount();
        }
        // An empty list with a header or footer maps to a negative position, for example 0 - 1 - 0
        // = -1, and such rows get header id 0.
        if (position < 0) {
            return 0;
        }
        MemberTip tip = getItem(position);
        // Empty create times share id 1 and unparsable ones share id 0. A parsed time gives the
        // millisecond start of its day, so rows from the same day share a header id.
        if (StringUtils.isEmpty(tip.getCreateTime())) {
            return 1;
        }
        try {
            return this.dateFormat.parse(tip.getCreateTime()).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderViewHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        bindHeader((BaseViewHolder) viewholder, position);
    }

    public BaseViewHolder createHeaderViewHolder(ViewGroup parent) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false));
    }

    /**
     * The label comes from getItem(position) directly, without the position remapping that
     * getHeaderId applies.
     */
    public void bindHeader(BaseViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(DateUtils.getInstance("").getRelativeDateLabel(getItem(position).getCreateTime()));
    }
}
