/*
 * Shows one StockDayRecord per row: the date, the bar stock figures, and a count plus an amount
 * for each of five payment methods. Clicks on bataiStockView go through the adapter's child click
 * handling for the host to act on.
 */
package org.selvivik.gym.adapter;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.StockDayRecord;

public class StockDayRecordAdapter extends BaseQuickAdapter<StockDayRecord> {
    @Override
    protected void convert(BaseViewHolder holder, StockDayRecord item, int position) {
        // substring(0, 10) keeps the yyyy-MM-dd part, so createTime must have at least 10
        // characters.
        holder.setText(R.id.group, item.getCreateTime().substring(0, 10))
                .setText(R.id.bataiStockNum, item.getEndStock())
                .setText(R.id.bataiInStockNum, item.getIntoCount())
                .setText(R.id.bataiOutStockNum, item.getOutCount())
                .setText(R.id.bataiSellStockNum, item.getSaleCount())
                .setText(R.id.xjCount, item.getPayXj())
                .setText(R.id.xjAmout, String.format("%.2f", item.getPayXjAmount()))
                .setText(R.id.yhCount, item.getPayYhk())
                .setText(R.id.yhAmount, String.format("%.2f", item.getPayYhkAmount()))
                .setText(R.id.aliCount, item.getPayZfb())
                .setText(R.id.aliAmount, String.format("%.2f", item.getPayZfbAmount()))
                .setText(R.id.wxCount, item.getPayWx())
                .setText(R.id.wxAmount, String.format("%.2f", item.getPayWxAmount()))
                .setText(R.id.cardCount, item.getPayCzk())
                .setText(R.id.cardAmount, String.format("%.2f", item.getPayCzkAmount()))
                .addOnClickListener(R.id.bataiStockView);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_stock_day_record;
    }
}
