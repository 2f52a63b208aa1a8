/*
 * Lists operation records, goods sales and bracelet rentals, under sticky date headers.
 * getHeaderId parses createTime with yyyy-MM-dd into epoch millis so each day forms one group, and
 * bindHeader shows that date with the day's sale amount looked up in operateTimeMap.
 * setOperateTimeMap supplies the map and refreshes the list, and the map has to hold an entry for
 * every date present before headers bind.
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

public class OperateTipAdapter2 extends BaseQuickAdapter<OperateTip> implements StickyHeaderAdapter {
    /**
     * Keyed by the first ten characters of createTime, a yyyy-MM-dd day string, and read only by
     * bindHeader for the header amount.
     */
    private Map<String, OperateTimeVo> operateTimeMap;
    public OperateTipAdapter2() {
        // parse reads only the leading date, so rows from the same day produce the same header id.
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

    public void setOperateTimeMap(Map<String, OperateTimeVo> operateTimeMap) {
        this.operateTimeMap = operateTimeMap;
        notifyDataSetChanged();
    }

    private SimpleDateFormat dateFormat;

    @Override
    protected void convert(BaseViewHolder helper, OperateTip item, int position) {
        // createTime must look like "yyyy-MM-dd HH:mm...". substring(11, 16) takes the HH:mm part;
        // an empty createTime shows no time.
        helper.setText(R.id.tipTopDesc, "操作人:" + item.getOperatorName() + " " + (StringUtils.isEmpty(item.getCreateTime()) ? "" : item.getCreateTime().substring(11, 16)))
                .setText(R.id.tipChannel, item.getGoodsName()).setTextColor(R.id.tipChannel, Color.parseColor("#1e2331"))
                .setText(R.id.tipDesc, "销售金额:" + item.getSaleAmount())
                .setVisible(R.id.tipHeadRl, false);
        // Type 0 is labelled as a goods sale and type 1 as a bracelet rental; other types leave
        // tipName as the recycled view had it.
        switch (item.getType()) {
            case 0:
                helper.setText(R.id.tipName, "商品销售");
                break;
            case 1:
                helper.setText(R.id.tipName, "手环租赁");
                break;
        }
    }

    @Override
    public long getHeaderId(int position) {
        OperateTip operateTip = getItem(position);
        // An empty createTime maps to id 1 and a parse failure to id 0, keeping both apart from
        // real day ids.
        if (StringUtils.isEmpty(operateTip.getCreateTime())) {
            return 1L;
        } else {
            try {
                return dateFormat.parse(operateTip.getCreateTime()).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
                return 0L;
            }
        }
    }

    public BaseViewHolder createHeaderHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_header_right, parent, false);
        return new BaseViewHolder(view);
    }

    public void bindHeader(BaseViewHolder headerHolder, int position) {
        OperateTip operateTip = getItem(position);
        // Rows without a createTime get a blank header and skip the map lookup.
        if (StringUtils.isEmpty(operateTip.getCreateTime())) {
            headerHolder.setText(R.id.group, "").setText(R.id.groupRight, "");
            return;
        }
        // The same ten-character date serves as both the header text and the map key.
        String time = operateTip.getCreateTime().substring(0, 10);
        headerHolder.setText(R.id.group, time)
                .setText(R.id.groupRight, "金额:" + operateTimeMap.get(time).getSaleAmount());
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_operate_tip;
    }
}
