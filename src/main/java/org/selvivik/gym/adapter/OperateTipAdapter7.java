/*
 * Shows deposit records under sticky day headers. getHeaderId turns each record's createTime into
 * the millisecond value of its calendar day, so rows from one date share a header. bindGroupHeader
 * labels that header with the date and with the day's deposit total from timeVoMap, which
 * setTimeVoMap must fill before headers bind. Each row shows the member, operator, time and
 * bracelet. Glide loads the avatar, with a letter tile as placeholder and fallback.
 */
package org.selvivik.gym.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.transform.CircleTransform;
import com.sylevel.library.utils.StringUtils;
import com.sylevel.library.view.sticky.StickyHeaderAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Map;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.OperateTimeVo;
import org.selvivik.gym.entity.OperateTip;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.utils.CenteredTextDrawable;
import org.selvivik.gym.utils.Constant;
import org.selvivik.gym.utils.PinyinHelper;

public class OperateTipAdapter7 extends BaseQuickAdapter<OperateTip> implements StickyHeaderAdapter {
    /**
     * Parsing with this pattern reads only the leading "yyyy-MM-dd" of a longer createTime. As a
     * result, every time on one day gives the same header id in the default time zone.
     */
    private SimpleDateFormat dateFormat;
    /**
     * Keyed by the yyyy-MM-dd prefix of createTime. It must be set, and hold every shown day,
     * before any header binds, or bindGroupHeader throws.
     */
    private Map<String, OperateTimeVo> timeVoMap;

    public OperateTipAdapter7() {
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        bindGroupHeader((BaseViewHolder) viewholder, position);
    }

    public void setTimeVoMap(Map<String, OperateTimeVo> timeVoMap) {
        this.timeVoMap = timeVoMap;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, OperateTip item, int position) {
        // The letter is '1' for an empty name. Otherwise it is the uppercased first character of
        // the pinyin of the name's first character. This one letter is drawn on the tile and also
        // picks the tile's background colour.
        char firstLetter;
        if (StringUtils.isEmpty(item.getMemberName())) {
            firstLetter = '1';
        } else {
            String firstpinyin = PinyinHelper.toPinyin(item.getMemberName().substring(0, 1)).toUpperCase();
            firstLetter = firstpinyin.charAt(0);
        }
        // Type 0 adds "received", 2 adds "refunded", any other type adds nothing. The member icon
        // shows only for memberType above 1. A non-empty createTime needs at least 16 chars for HH:mm.
        viewHolder.setText(R.id.tipName, item.getMemberName())
                .setText(R.id.tipTopDesc, "押金:" + item.getSaleAmount() + (item.getType() == 0 ? "已收" : item
                .getType() == 2 ? "已退" : ""))
                .setText(R.id.tipDesc, "操作人:" + item.getOperatorName() + " " + (StringUtils.isEmpty(item.getCreateTime()) ? "" : item.getCreateTime().substring(11,
                        16)))
                .setText(R.id.tipChannel, "手环号:" + item.getBracelet())
                .setVisible(R.id.memberIcon, item.getMemberType() > 1);
        // The tile is built before the load so Glide can show it both while loading and when the
        // avatar URL fails.
        CenteredTextDrawable textDrawable = new CenteredTextDrawable(viewHolder.getView(R.id.tipHead), String
                .valueOf(firstLetter));
        textDrawable.setShape(1);
        textDrawable.setColor(Color.parseColor(Constant.getHeadBgByLetter(viewHolder.itemView
                .getContext(), firstLetter)));
        Glide.with(context)
                .load(ImageUrl.getHeadImageUrl(item.getMemberAvator()))
                .error(textDrawable)
                .placeholder(textDrawable)
                .transform(new CircleTransform(context))
                .into((ImageView) viewHolder.getView(R.id.tipHead));
    }

    @Override
    public long getHeaderId(int position) {
        // All records with an empty createTime share header id 1, and every unparseable one shares
        // id 0, giving two catch-all groups.
        OperateTip item = getItem(position);
        if (StringUtils.isEmpty(item.getCreateTime())) {
            return 1;
        }
        try {
            return dateFormat.parse(item.getCreateTime()).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The header layout is inflated with attachToRoot false, so the sticky-header view that
     * receives this holder decides where it goes.
     */
    public BaseViewHolder createHeaderHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header_right, parent, false);
        return new BaseViewHolder(view);
    }

    public void bindGroupHeader(BaseViewHolder holder, int position) {
        OperateTip item = getItem(position);
        // Blank labels match header id 1 from getHeaderId, so rows without a time get an empty
        // header rather than a crash on substring.
        if (StringUtils.isEmpty(item.getCreateTime())) {
            holder.setText(R.id.group, "").setText(R.id.groupRight, "");
            return;
        }
        // The first 10 characters are the same date prefix that getHeaderId parses, so the map key
        // and the grouping agree.
        String day = item.getCreateTime().substring(0, 10);
        holder.setText(R.id.group, day);
        holder.setText(R.id.groupRight, "收取押金:" + timeVoMap.get(day).getMortgageAmount());
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_operate_tip;
    }

}
