/*
 * Shows shops as checkable rows and tracks the chosen ones in a map from shop id to shop name,
 * seeded from the comma-separated ids and names given to the constructor. toggleShop and selectAll
 * keep each shop's staff count in step, adding one when a shop is selected and removing one when
 * it is cleared. getSelectedIds and getSelectedNames turn the map back into comma-separated
 * strings.
 */
package org.selvivik.gym.adapter;

import android.widget.CheckBox;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.Shop;

public class ShopChoiceAdapter extends BaseQuickAdapter<Shop> {

    private Map<Integer, String> selectedShops = new HashMap<>();
    private boolean clearDrawables = false;

    public ShopChoiceAdapter(String staffShopIds,String staffShopName,boolean clearDrawables) {
        this.clearDrawables = clearDrawables;

        // The two strings are parallel lists: each id pairs with the name at the same position,
        // and every id must parse as an integer.
        if (!StringUtils.isEmpty(staffShopIds) && !StringUtils.isEmpty(staffShopName)){
            String[] ids = staffShopIds.split(",");
            String[] names = staffShopName.split(",");
            for (int i=0;i<ids.length;i++){
                selectedShops.put(Integer.valueOf(ids[i]),names[i]);
            }
        }
        notifyDataSetChanged();
    }

    public void toggleShop(Shop shop) {
        if (selectedShops.containsKey(shop.getShopId())) {
            selectedShops.remove(shop.getShopId());
            shop.setStaffCount(shop.getStaffCount()-1);
        } else {
            selectedShops.put(shop.getShopId(), shop.getShopName());
            shop.setStaffCount(shop.getStaffCount()+1);
        }
        notifyDataSetChanged();
    }

    public Map<Integer, String> getSelectedShops() {
        // Returns the live map, so changes made by callers alter the adapter's selection.
        return selectedShops;
    }

    public void selectAll(boolean select, boolean filterNeedStaff) {
        for (int i = 0; i < getItemCount(); i++) {
            Shop shop = getItem(i);
            if (select) {
                // With filterNeedStaff set, only shops whose mealNum is above their staffCount are
                // added. For example, mealNum 3 with staffCount 2 is added and the count becomes
                // 3, while 3 with 3 is skipped. Shops that are already selected are skipped, so
                // their count is not raised twice.
                if ((!filterNeedStaff || (shop.getMealNum() > shop.getStaffCount()))
                        && !selectedShops.containsKey(shop.getShopId())) {
                    shop.setStaffCount(shop.getStaffCount()+1);
                    selectedShops.put(shop.getShopId(), shop.getShopName());
                }
            } else {
                if (selectedShops.containsKey(shop.getShopId())) {
                    shop.setStaffCount(shop.getStaffCount()-1);
                    selectedShops.remove(shop.getShopId());
                }
            }
            notifyDataSetChanged();
        }
    }

    public int getSelectedCount() {
        return selectedShops.size();
    }


    public String getSelectedIds() {
        String ids = "";
        int i = 0;
        // This method and getSelectedNames walk the same keySet, so while the map is unchanged the
        // ids and the names come out in matching order.
        for (Integer shopId : selectedShops.keySet()) {
            ids += i == 0 ? shopId : "," + shopId;
            i++;
        }
        return ids;
    }


    public String getSelectedNames() {
        String names = "";
        int i = 0;
        for (Integer shopId : selectedShops.keySet()) {
            names += i == 0 ? selectedShops.get(shopId) : "," + selectedShops.get(shopId);
            i++;
        }
        return names;
    }

    @Override
    protected void convert(BaseViewHolder holder, Shop shop, int position) {

        // The row root must be a CheckBox; when the flag is set, its compound drawables are
        // removed on every bind.
        if (clearDrawables)
            ((CheckBox) holder.itemView).setCompoundDrawables(null, null, null, null);
        holder.setText(R.id.chItemName, shop.getShopName())
                .setChecked(R.id.chItemName, selectedShops.containsKey(shop.getShopId()));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_choice_store;
    }


}
