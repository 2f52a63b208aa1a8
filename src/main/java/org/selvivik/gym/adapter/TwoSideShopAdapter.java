/*
 * Binds each shop as a row showing only its name.
 */
package org.selvivik.gym.adapter;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.Shop;

public class TwoSideShopAdapter extends BaseQuickAdapter<Shop> {
    @Override
    protected void convert(BaseViewHolder holder, Shop item, int position) {
        holder.setText(R.id.tvLeft, item.getShopName());
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_two_side;
    }
}
