/*
 * Shows one shop per row, with a right-hand figure chosen by the constructor's mode. Modes 0 to 2
 * show the sale amount and modes 4 to 7 show the count, both followed by the same suffix. Mode 3
 * shows the charge and consume amounts on two lines, in red and green. Any other mode leaves the
 * right-hand text unset.
 */
package org.selvivik.gym.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.ShopGroupCount;

public class ShopGroupCountAdapter extends BaseQuickAdapter<ShopGroupCount> {

    private int mode;

    public ShopGroupCountAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopGroupCount item, int position) {
        holder.setText(R.id.tvLeft, item.getShopName());
        switch (mode) {
            case 0:
            case 1:
            case 2:
                holder.setText(R.id.tvRight, item.getSaleAmount() + "人");
                break;
            case 3:
                String charge = "充值:" + item.getChargeAmount();
                String consume = "消费:" + item.getConsumeAmount();
                SpannableStringBuilder str = new SpannableStringBuilder(charge + "\n" + consume);
                str.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color
                        .red_F15738)), 0, charge.length(), Spanned
                        .SPAN_EXCLUSIVE_INCLUSIVE);
                // The green span starts one past the charge text to skip the newline: with a
                // six-character charge text, red covers 0 to 6, the newline sits at 6, and green
                // runs from 7 to the end.
                str.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color
                        .green_31BB64)), charge.length() + 1, str.length(), Spanned
                        .SPAN_EXCLUSIVE_INCLUSIVE);
                holder.setText(R.id.tvRight, str);
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                holder.setText(R.id.tvRight, item.getCount() + "人");
                break;
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_shop_member_search;
    }
}
