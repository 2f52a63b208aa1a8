/*
 * Shows shop names, and in mode 1 also each shop's count followed by a suffix.
 */
package org.selvivik.gym.adapter;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.Shop;

public class ShopSearchAdapter extends BaseQuickAdapter<Shop> {

    private int mode;

    public ShopSearchAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder holder, Shop item, int position) {
        holder.setText(R.id.tvLeft, item.getShopName());
        // Any other mode leaves the right-hand text unset.
        if (mode == 1) {
            holder.setText(R.id.tvRight, item.getCount()+"人");
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_shop_member_search;
    }
}
