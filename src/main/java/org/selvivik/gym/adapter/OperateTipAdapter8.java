/*
 * Lists card sale operations under sticky headers, one for each sale day, and each header shows
 * the date and that day's total from operateTimeMap. convert fills in the operation type, operator
 * and time, card name and amount. getHeaderId groups rows by the date part of the sale time.
 * setOperateTimeMap stores the daily totals and refreshes the list, and it must run before any
 * header with a date is bound.
 */
package org.selvivik.gym.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.view.sticky.StickyHeaderAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Map;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.OperateTimeVo;
import org.selvivik.gym.entity.OperateTip;
import com.sylevel.library.utils.StringUtils;

public class OperateTipAdapter8 extends BaseQuickAdapter<OperateTip> implements StickyHeaderAdapter {

    private SimpleDateFormat dateFormat;
    //每天的总金额
    private Map<String, OperateTimeVo> operateTimeMap;

    public OperateTipAdapter8() {
        super();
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

    /**
     * The map is keyed by the first ten characters of a sale time, the yyyy-MM-dd date.
     */
    public void setOperateTimeMap(Map<String, OperateTimeVo> operateTimeMap) {
        this.operateTimeMap = operateTimeMap;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, OperateTip item, int position) {
        // A non-empty sale time must be at least 16 characters long. Characters 11 to 15 follow the
        // yyyy-MM-dd date and are shown after the operator's name.
        holder.setText(R.id.tipTopDesc, "操作人:" + item.getOperatorName() + " " + (StringUtils.isEmpty(item.getSaleTime()) ? "" : item.getSaleTime()
                .substring(11, 16)))
                .setText(R.id.tipChannel, item.getCardName())
                .setTextColor(R.id.tipChannel, Color.parseColor("#1e2331"))
                .setText(R.id.tipDesc, "销售金额:" + item.getSaleAmount())
                .setVisible(R.id.tipHeadRl, false);

        // Types 0, 1 and 2 each have their own label.
        switch (item.getType()) {
            case 0:
                holder.setText(R.id.tipName, "办卡");
                break;
            case 1:
                holder.setText(R.id.tipName, "续卡");
                break;
            case 2:
                holder.setText(R.id.tipName, "升级通店卡");
                break;
        }
    }

    @Override
    public long getHeaderId(int position) {
        OperateTip item = getItem(position);
        // An empty sale time gives id 1 and an unparseable one gives 0; otherwise the id is the
        // start of the sale day in milliseconds.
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

    public BaseViewHolder createHeaderHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header_right, parent, false);
        return new BaseViewHolder(itemView);
    }

    public void bindHeader(BaseViewHolder holder, int position) {
        // A row without a sale time gets an empty header instead of a date.
        if (StringUtils.isEmpty(getItem(position).getSaleTime())) {
            holder.setText(R.id.group, "").setText(R.id.groupRight, "");
            return;
        }
        // operateTimeMap must hold an entry for every date that appears here.
        String date = getItem(position).getSaleTime().substring(0, 10);
        holder.setText(R.id.group, date).setText(R.id.groupRight, "金额:" + operateTimeMap.get(date).getSaleAmount());
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_operate_tip;
    }
}
