/*
 * Binds MemberTip rows to list_item_tip and groups them under sticky date headers. Rows show the
 * name, transfer time, lesson counts, an unread marker and an avatar, and adviser mode suppresses
 * the unread marker. getHeaderId maps each item's createTime to local midnight of its day, so
 * items from the same day share one header id. onCreateHeaderViewHolder and onBindHeaderViewHolder
 * build that header from view_header and label it with a relative date.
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
import org.selvivik.gym.entity.MemberTip;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.utils.CenteredTextDrawable;
import org.selvivik.gym.utils.Constant;
import org.selvivik.gym.utils.PinyinHelper;

/**
 * 學員提醒
 */
public class MemberTipAdapter extends BaseQuickAdapter<MemberTip> implements StickyHeaderAdapter {

    /**
     * A single instance per adapter, used only by getHeaderId. It reads the yyyy-MM-dd prefix of
     * createTime and ignores anything after it.
     */
    private SimpleDateFormat dateFormat;
    /**
     * When true, the tip marker is hidden on every row whatever readFlag holds.
     */
    private boolean adviserMode;

    public MemberTipAdapter(boolean adviserMode) {
        this.adviserMode = adviserMode;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberTip item, int position) {
        char firstLetter = StringUtils.isEmpty(item.getMemberName()) ? '1' : PinyinHelper.toPinyin(item.getMemberName().substring(0, 1)).toUpperCase().charAt(0);

        // memberIcon shows for memberType above 1. tip shows only outside adviser mode and when
        // readFlag is 0.
        helper.setText(R.id.tipName, item.getMemberName())
                .setVisible(R.id.memberIcon, item.getMemberType() > 1)
                .setVisible(R.id.tip, !adviserMode && item.getReadFlag() == 0)
                .setText(R.id.tipDesc, "转出时间:" + item.getCreateTime())
                .setText(R.id.tipChannel, "总课时" + item.getTotalCount() + " | 剩余课时" + item.getSurplusCount());
        // INVISIBLE keeps tipRight's space in the layout while hiding it on every bind.
        helper.getView(R.id.tipRight).setVisibility(View.INVISIBLE);

        CenteredTextDrawable drawable = new CenteredTextDrawable(helper.getView(R.id.tipHead), String.valueOf(firstLetter));
        drawable.setShape(1);
        drawable.setColor(Color.parseColor(Constant.getHeadBgByLetter(helper.itemView.getContext(), firstLetter)));
        Glide.with(context).load(ImageUrl.getHeadImageUrl(item.getMemberAvator())).error(drawable).placeholder(drawable)
                .transform(new BitmapTransformation[]{new CircleTransform(context)}).into((ImageView) helper.getView(R.id.tipHead));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_tip;
    }

    @Override
    public long getHeaderId(int position) {
        // A position past the end is pulled back to data.size() minus header and footer counts.
        // With 5 items, 1 header and 0 footers, position 7 becomes 4. A negative result, such as
        // on an empty list, returns id 0.
        if (position >= data.size())
            position = data.size() - getHeaderLayoutCount() - getFooterLayoutCount();
        if (position < 0)
            return 0;
        MemberTip item = getItem(position);
        // An empty createTime gives id 1 and a ParseException gives 0, so each of these forms its
        // own group. Otherwise the id is the epoch milliseconds of local midnight, since parse
        // stops after the date part.
        if (StringUtils.isEmpty(item.getCreateTime()))
            return 1;
        try {
            return dateFormat.parse(item.getCreateTime()).getTime();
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
     * Inflates view_header without attaching it to parent. bindHeader later casts the root to
     * TextView, so that layout's root must be a TextView.
     */
    public BaseViewHolder createHeaderHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
        return new BaseViewHolder(view);
    }

    public void bindHeader(BaseViewHolder holder, int position) {
        TextView text = (TextView) holder.itemView;
        MemberTip tip = getItem(position);
        // The label uses the full createTime of the item at that position. This method does not
        // apply the position clamp from getHeaderId.
        text.setText(DateUtils.getInstance("").getRelativeDateLabel(tip.getCreateTime()));
    }
}
