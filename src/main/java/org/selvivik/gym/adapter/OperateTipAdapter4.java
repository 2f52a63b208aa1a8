/*
 * Lists sales records under sticky day headers, each header showing the day and that day's total
 * amount. convert writes operator, sale time, member name, a payment-method label and a sale-type
 * label. getHeaderId groups rows by the day of saleTime. bindHeader looks up the day's total in
 * the map supplied through setOperateTimeMap, so that map must be set, with an entry for every
 * shown day, before headers are bound.
 */
package org.selvivik.gym.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.utils.StringUtils;
import com.sylevel.library.view.sticky.StickyHeaderAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Map;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.OperateTimeVo;
import org.selvivik.gym.entity.OperateTip;

/**
 * 经营数据
 */
public class OperateTipAdapter4 extends BaseQuickAdapter<OperateTip> implements StickyHeaderAdapter {

    /**
     * Parsing reads only the leading yyyy-MM-dd part of saleTime, so all rows of one day get the
     * same header id.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Day totals keyed by the first 10 characters of saleTime, the same text bindHeader shows as
     * the header date.
     */
    private Map<String, OperateTimeVo> operateTimeMap;

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_operate_tip;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        return createHeaderHolder(viewGroup);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHeader((BaseViewHolder) viewHolder, i);
    }

    /**
     * Stores the map and rebinds every row and header, so headers bound before the totals arrived
     * pick them up.
     */
    public void setOperateTimeMap(Map<String, OperateTimeVo> map) {
        this.operateTimeMap = map;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, OperateTip item, int position) {
        // A non-empty saleTime must be at least 16 characters; characters 11–16 are the HH:mm part,
        // e.g. "… 09:30:00" gives "09:30".
        helper.setText(R.id.tipTopDesc, "操作人:" + item.getOperatorName() + " " + (StringUtils.isEmpty(item.getSaleTime()) ? "" : item.getSaleTime().substring(11, 16)))
                .setText(R.id.tipChannel, item.getMemberName())
                .setTextColor(R.id.tipChannel, Color.parseColor("#1e2331"))
                .setVisible(R.id.tipHeadRl, false);

        // payType 0 to 5 each put a payment-method prefix before the amount; payType 0 with amount
        // 100 shows "现金:100". Any other value sets no text.
        switch (item.getPayType()) {
            case 0:
                helper.setText(R.id.tipDesc, "现金:" + item.getSaleAmount());
                break;
            case 1:
                helper.setText(R.id.tipDesc, "会员卡:" + item.getSaleAmount());
                break;
            case 2:
                helper.setText(R.id.tipDesc, "银行卡:" + item.getSaleAmount());
                break;
            case 3:
                helper.setText(R.id.tipDesc, "支付宝:" + item.getSaleAmount());
                break;
            case 4:
                helper.setText(R.id.tipDesc, "微信:" + item.getSaleAmount());
                break;
            case 5:
                helper.setText(R.id.tipDesc, "混合支付:" + item.getSaleAmount());
                break;
        }

        // Sale types 0 to 10 each map to a fixed label, and any other value sets no text on
        // tipName.
        switch (item.getType()) {
            case 0:
                helper.setText(R.id.tipName, "办卡");
                break;
            case 1:
                helper.setText(R.id.tipName, "续卡");
                break;
            case 2:
                helper.setText(R.id.tipName, "升级");
                break;
            case 3:
                helper.setText(R.id.tipName, "补卡");
                break;
            case 4:
                helper.setText(R.id.tipName, "转卡");
                break;
            case 5:
                helper.setText(R.id.tipName, "充值");
                break;
            case 6:
                helper.setText(R.id.tipName, "课程销售");
                break;
            case 7:
                helper.setText(R.id.tipName, "商品销售");
                break;
            case 8:
                helper.setText(R.id.tipName, "定金");
                break;
            case 9:
                helper.setText(R.id.tipName, "手环租金");
                break;
            case 10:
                helper.setText(R.id.tipName, "手环押金");
                break;
        }

    }

    /**
     * Header ids are 1 for an empty sale time, 0 for an unparsable one, and otherwise the day's
     * midnight timestamp.
     */
    @Override
    public long getHeaderId(int position) {
        OperateTip item = getItem(position);
        if (StringUtils.isEmpty(item.getSaleTime())) {
            return 1;
        }

        try {
            return dateFormat.parse(item.getSaleTime()).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * view_header_right provides the group and groupRight text views that bindHeader fills.
     */
    public BaseViewHolder createHeaderHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_header_right, parent, false);
        return new BaseViewHolder(view);
    }

    public void bindHeader(BaseViewHolder viewHolder, int position) {
        OperateTip item = getItem(position);
        // Rows without a sale time get blank header labels and skip the map lookup.
        if (StringUtils.isEmpty(item.getSaleTime())) {
            viewHolder.setText(R.id.group, "").setText(R.id.groupRight, "");
            return;
        }
        // The first 10 characters are the day, which matches the key format of operateTimeMap.
        String day = item.getSaleTime().substring(0, 10);

        viewHolder.setText(R.id.group, day);
        viewHolder.setText(R.id.groupRight, "金额:" + operateTimeMap.get(day).getSaleAmount());
    }

}
