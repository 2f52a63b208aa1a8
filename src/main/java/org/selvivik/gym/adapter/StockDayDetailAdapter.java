/*
 * Renders StockDayDetail entries as a five-column table, using position 0 as a grey header row of
 * column titles. The other rows show time, operation type, signed quantity, sale amount and
 * operator. Both branches set every column's colours, so a recycled view takes on the look of its
 * current role.
 */
package org.selvivik.gym.adapter;

import android.graphics.Color;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.utils.StringUtils;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.StockDayDetail;

public class StockDayDetailAdapter extends BaseQuickAdapter<StockDayDetail> {
    @Override
    protected void convert(BaseViewHolder holder, StockDayDetail item, int position) {
        // Position 0 draws the titles instead of data, so the fields of the item at index 0 are
        // never displayed.
        if (position == 0) {
            holder.setText(R.id.one, "时间")
                    .setText(R.id.two, "库存操作")
                    .setText(R.id.three, "销售数量")
                    .setText(R.id.four, "销售金额")
                    .setText(R.id.five, "操作人")
                    .setBackgroundColor(R.id.content, Color.parseColor("#e5e5e5"))
                    .setTextColor(R.id.one, Color.parseColor("#4a4a4a"))
                    .setTextColor(R.id.two, Color.parseColor("#4a4a4a"))
                    .setTextColor(R.id.three, Color.parseColor("#4a4a4a"))
                    .setTextColor(R.id.five, Color.parseColor("#4a4a4a"))
                    .setTextColor(R.id.four, Color.parseColor("#4a4a4a"));
        } else {
            // substring(11, 16) takes the HH:mm part, so createTime needs at least 16 characters.
            // An empty sale amount shows as "-".
            holder.setText(R.id.one, item.getCreateTime().substring(11, 16))
                    .setText(R.id.five, item.getOperatorName())
                    .setText(R.id.four, StringUtils.isEmpty(item.getSaleAmount()) ? "-" : item.getSaleAmount())
                    .setBackgroundColor(R.id.content, Color.parseColor("#ffffff"))
                    .setTextColor(R.id.one, Color.parseColor("#7d7d7d"))
                    .setTextColor(R.id.five, Color.parseColor("#7d7d7d"))
                    .setTextColor(R.id.two, Color.parseColor("#7d7d7d"))
                    .setTextColor(R.id.three, Color.parseColor("#7d7d7d"))
                    .setTextColor(R.id.four, Color.parseColor("#7d7d7d"));

            String type = "";
            String num = "";
            // Type 1 shows the old count as added stock. Types 2, 3 and 4 prefix it with a minus
            // sign. Type 0 is a stocktake showing new minus old: old 8 and new 10 give the surplus
            // label and 2. Unknown types leave both cells empty.
            switch (item.getType()) {
                case 1:
                    type = "吧台入库";
                    num = String.valueOf(item.getOldCount());
                    break;
                case 2:
                    type = "吧台出库";
                    num = "-" + item.getOldCount();
                    break;
                case 3:
                    type = "吧台销售";
                    num = "-" + item.getOldCount();
                    break;
                case 4:
                    type = "赠送出库";
                    num = "-" + item.getOldCount();
                    break;
                case 0:
                    if (item.getNewCount() > item.getOldCount()) {
                        type = "盘盈入库";
                    } else if (item.getNewCount() < item.getOldCount()) {
                        type = "盘亏入库";
                    } else {
                        type = "盘点";
                    }
                    num = String.valueOf(item.getNewCount() - item.getOldCount());
                    break;
            }
            holder.setText(R.id.two, type)
                    .setText(R.id.three, num);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_stock_day_detail;
    }
}
