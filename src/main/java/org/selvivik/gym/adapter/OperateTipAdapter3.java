/*
 * Lists operation records with sticky per-day headers that show a daily total. convert fills each
 * row with the member name, the amount, the operator and time of day, the card name, and an avatar
 * over a letter fallback. getHeaderId groups rows by the day in createTime. bindHeader looks that
 * day up in timeVoMap, so setTimeVoMap must be called before headers bind. The mode, subType and
 * title, set through the constructor or updateMode, decide which total the header shows.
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
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.entity.OperateTimeVo;
import org.selvivik.gym.entity.OperateTip;
import org.selvivik.gym.utils.CenteredTextDrawable;
import org.selvivik.gym.utils.Constant;
import org.selvivik.gym.utils.PinyinHelper;

public class OperateTipAdapter3 extends BaseQuickAdapter<OperateTip> implements StickyHeaderAdapter {
    private int subType;
    private int mode;
    /**
     * Daily totals keyed by the first ten characters of createTime, which is the same yyyy-MM-dd
     * string that bindHeader shows.
     */
    private Map<String, OperateTimeVo> timeVoMap;
    private SimpleDateFormat dateFormat;
    private String title;

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderViewHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int adapterPosition) {
        bindHeader((BaseViewHolder) holder, adapterPosition);
    }

    public OperateTipAdapter3(int mode, int subType) {
        this.subType = subType;
        this.mode = mode;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    /**
     * Changes which total the headers show and rebinds every row; title is only used when mode is
     * not 0 and subType is not -1.
     */
    public void updateMode(int mode, int subType, String title) {
        this.mode = mode;
        this.subType = subType;
        this.title = title;
        notifyDataSetChanged();
    }

    /**
     * Only stores the map and does not refresh the list, so headers pick it up on their next bind.
     */
    public void setTimeVoMap(Map<String, OperateTimeVo> timeVoMap) {
        this.timeVoMap = timeVoMap;
    }

    @Override
    protected void convert(BaseViewHolder helper, OperateTip tip,int position) {

        // The letter is '1' for an empty name; otherwise it is the upper-cased first pinyin letter
        // of the name's first character, and it sets the fallback avatar's text and colour.
        char letter;
        if (StringUtils.isEmpty(tip.getMemberName()))
            letter = '1';
        else
            letter = PinyinHelper.toPinyin(tip.getMemberName().substring(0, 1)).toUpperCase().charAt(0);
        // The time shown is characters 11 to 16 of createTime. For a value shaped like yyyy-MM-dd
        // HH:mm:ss this gives HH:mm; an empty one shows no time. A shorter string throws
        // StringIndexOutOfBoundsException.
        helper
                .setText(R.id.tipName, tip.getMemberName())
                .setText(R.id.tipTopDesc, tip.getAmount() + "")
                .setText(R.id.tipDesc, "操作人:" + tip.getOperatorName() + " " + (StringUtils.isEmpty(tip.getCreateTime()) ? "" : tip.getCreateTime().substring(11, 16)))
                .setText(R.id.tipChannel, tip.getCardName())
                .setVisible(R.id.memberIcon, tip.getMemberType() > 1);
        /** 设置头像 */
        CenteredTextDrawable drawable = new CenteredTextDrawable(helper.getView(R.id.tipHead), String.valueOf(letter));
        drawable.setShape(1);
        drawable.setColor(Color.parseColor(Constant.getHeadBgByLetter(helper.itemView.getContext(), letter)));

        Glide.with(context)
                .load(ImageUrl.getHeadImageUrl(tip.getMemberAvator()))
                .error(drawable)
                .placeholder(drawable)
                .transform(new CircleTransform(context))
                .into((ImageView) helper.getView(R.id.tipHead));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_operate_tip;
    }

    /**
     *  智能分组的标题
     */
    @Override
    public long getHeaderId(int adapterPosition) {
        // Rows whose createTime starts with the same day parse to the same midnight value and
        // share a header; an empty time gives 1 and an unparseable one gives 0.
        OperateTip tip = getItem(adapterPosition);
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
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_header_right, viewGroup, false);
        return new BaseViewHolder(itemView);
    }

    /**
     * 绑定Header数据
     */
    public void bindHeader(BaseViewHolder holder, int adapterPosition) {
        // A row without a time has no day to look up, so both header texts are cleared instead.
        if (StringUtils.isEmpty(getItem(adapterPosition).getCreateTime())) {
            holder.setText(R.id.group, "").setText(R.id.groupRight, "");
            return;
        }
        String day = getItem(adapterPosition).getCreateTime().substring(0, 10);
        holder.setText(R.id.group, day);
        // If the day is missing from timeVoMap, vo is null, and if the map was never set, the
        // lookup itself fails; either way a NullPointerException is thrown before any text is set.
        OperateTimeVo vo = timeVoMap.get(day);
        // Mode 0 shows the card recharge total. Other modes show the spend total, labelled with
        // title when subType is not -1 and a title is set.
        if (mode == 0) {
            holder.setText(R.id.groupRight,  "会员卡充值:" + vo.getChargeAmount());
        } else if (subType != -1 && title != null) {
            holder.setText(R.id.groupRight, title + ":" + vo.getResumeAmount());
        } else {
            holder.setText(R.id.groupRight, " 会员卡消费:" + vo.getResumeAmount());
        }
    }
}
