/*
 * Binds sales channels as circular bars laid out three per row, each filled by its share of the
 * largest channel count. setMaxCount supplies that maximum and the item count, works out which row
 * is last, and refreshes the list. Items on the last row get extra bottom padding.
 */
package org.selvivik.gym.adapter;

import android.graphics.Color;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.utils.DensityUtils;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.AdviserAmount;
import org.selvivik.gym.utils.view.MyCircleBar;

public class AmountChannelAdapter extends BaseQuickAdapter<AdviserAmount.ChannelBean> {

    //所选日期中最大人数
    private int maxCount;
    /**
     * Index of the last row of three; it stays 0 until setMaxCount runs, so before then every item
     * gets bottom padding.
     */
    private int lastRow;
    private int type;

    public AmountChannelAdapter(int type) {
        this.type = type;
    }


    public void setMaxCount(int maxCount, int size) {
        this.maxCount = maxCount;
        // Seven items give ceil(7 / 3) - 1 = 2, so positions 6 and above are on the last row.
        lastRow = (int) Math.ceil(size / 3f) - 1;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, AdviserAmount.ChannelBean item, int position) {
        MyCircleBar bar = (MyCircleBar) holder.getView(R.id.bar);
        bar.setmBarTopText(item.getChannel());
        if (position >= lastRow * 3) {
            holder.itemView.setPadding(0, DensityUtils.dp2px(context, 15), 0, DensityUtils.dp2px(context, 15));
        } else {
            holder.itemView.setPadding(0, DensityUtils.dp2px(context, 15), 0, 0);
        }
        if (type == -1) {
            bar.setmBarColor(Color.parseColor("#30bac0"));
        } else {
            bar.setmBarColor(Color.parseColor("#2d60e8"));
        }
        // Progress is a fraction from 0 to 1: a count of 5 against a maximum of 20 gives 0.25, and
        // a maximum of 0 leaves the bar empty.
        if (maxCount != 0) {
            bar.setmBarProgress(item.getCount() / (float) maxCount);
        } else {
            bar.setmBarProgress(0f);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_amount_channel;
    }
}
