/*
 * Shows one row per shop, with the shop name on the left and its people count on the right.
 */
package org.selvivik.gym.adapter;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.ShopPeopleCount;

public class ShopMemberCountAdapter extends BaseQuickAdapter<ShopPeopleCount> {

    @Override
    protected void convert(BaseViewHolder holder, ShopPeopleCount item, int position) {
        holder.setText(R.id.tvLeft, item.getShopName())
                .setText(R.id.tvRight, item.getCount() + "人");
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_shop_member_search;
    }
}
