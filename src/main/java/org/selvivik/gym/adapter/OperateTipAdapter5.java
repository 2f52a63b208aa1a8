/*
 * Lists card operations under sticky day headers with per-day totals. convert fills each row with
 * the member, the amount, the operator with an HH:mm time and the card name. getHeaderId parses
 * the leading day of createTime into a millisecond id. bindHeader uses the first ten characters of
 * that time as both the header title and the key into dailyStats, then picks the right-hand text
 * by mode. setDailyStats needs a map keyed by those day strings before headers bind, since
 * bindHeader reads from it directly.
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
import java.util.Date;
import java.util.Map;

import org.selvivik.gym.R;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.entity.OperateTimeVo;
import org.selvivik.gym.entity.OperateTip;
import org.selvivik.gym.utils.CenteredTextDrawable;
import org.selvivik.gym.utils.Constant;
import org.selvivik.gym.utils.PinyinHelper;

public class OperateTipAdapter5 extends BaseQuickAdapter<OperateTip> implements StickyHeaderAdapter {

    /**
     * -1 shows both the charge and the consumption totals; any other value shows one total after
     * label.
     */
    private int mode;
    private SimpleDateFormat dateFormat;
    private Map<String, OperateTimeVo> dailyStats;
    /**
     * Prefix for the single-total header text. It is set together with mode in setModeAndLabel.
     */
    private String label;

    public OperateTipAdapter5(int mode) {
        this.mode = mode;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    /**
     * Sets both fields at once and redraws, so headers switch to the new mode and label in one
     * pass.
     */
    public void setModeAndLabel(int mode, String label) {
        this.mode = mode;
        this.label = label;
        notifyDataSetChanged();
    }

    public void setDailyStats(Map<String, OperateTimeVo> dailyStats) {
        this.dailyStats = dailyStats;
    }

    @Override
    protected void convert(BaseViewHolder holder, OperateTip item, int pos) {
        // Fallback avatar letter: the first character of the upper-cased PinyinHelper result for
        // the name's first character, or '1' for an empty name.
        char init;
        if (StringUtils.isEmpty(item.getMemberName())) {
            init = '1';
        } else {
            init = PinyinHelper.toPinyin(item.getMemberName().substring(0, 1)).toUpperCase().charAt(0);
        }
        // Characters 11 to 16 of a "yyyy-MM-dd HH:mm..." time are HH:mm, so a non-empty createTime
        // needs at least 16 characters. The member icon shows only for member types above 1.
        holder.setText(R.id.tipName, item.getMemberName())
                .setText(R.id.tipTopDesc, item.getAmount() + "")
                .setText(R.id.tipDesc, "操作人:" + item.getOperatorName() + " " + (StringUtils.isEmpty(item.getCreateTime()) ? "" : item.getCreateTime().substring(11, 16)))
                .setText(R.id.tipChannel, item.getCardName())
                .setVisible(R.id.memberIcon, item.getMemberType() > 1);

        // The letter drawable, colored from Constant for that letter, is both placeholder and
        // error image, so the letter shows during loading and after a failed load.
        CenteredTextDrawable textDrawable = new CenteredTextDrawable(holder.getView(R.id.tipHead), String.valueOf(init));
        textDrawable.setShape(1);
        textDrawable.setColor(Color.parseColor(Constant.getHeadBgByLetter(holder.itemView.getContext(), init)));

        Glide.with(context).
                load(ImageUrl.getHeadImageUrl(item.getMemberAvator()))
                .error(textDrawable).placeholder(textDrawable).transform(new CircleTransform(context))
                .into((ImageView) holder.getView(R.id.tipHead));
    }

    // Items are grouped under one header per day; 1 marks a missing time
    @Override
    public long getHeaderId(int i) {
        OperateTip item = getItem(i);
        if (StringUtils.isEmpty(item.getCreateTime())) {
            return 1L;
        } else {
            try {
                // Only the leading "yyyy-MM-dd" is parsed, so the id is local midnight of the
                // operation day. A parse failure yields 0.
                Date date = dateFormat.parse(item.getCreateTime());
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header_right, parent, false);
        return new BaseViewHolder(view);
    }

    public void bindHeader(BaseViewHolder holder, int position) {
        OperateTip item = getItem(position);
        if (StringUtils.isEmpty(item.getCreateTime())) {
            holder.setText(R.id.group, "").setText(R.id.groupRight, "");
            return;
        }
        String key = item.getCreateTime().substring(0, 10);

        holder.setText(R.id.group, key);

        OperateTimeVo vo = dailyStats.get(key);
        // In a single-total mode the header shows chargeAmount, or resumeAmount when chargeAmount
        // is 0. For example, charge 0 with resume 80 prints label + ":80", while charge 50 prints
        // ":50" whatever resume is.
        if (mode != -1) {
            holder.setText(R.id.groupRight, label + ":" + (vo.getChargeAmount() == 0 ? vo.getResumeAmount() :
                    vo.getChargeAmount()));
        } else {
            holder.setText(R.id.groupRight, "会员卡充值:" + vo.getChargeAmount() + " 会员卡消费:" +
                    vo.getResumeAmount());
        }
    }
}
