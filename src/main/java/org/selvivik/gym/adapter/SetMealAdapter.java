/*
 * Shows each SetMeal as a row with its name and a description built from the setmeal_desc string
 * resource.
 */
package org.selvivik.gym.adapter;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.SetMeal;

public class SetMealAdapter extends BaseQuickAdapter<SetMeal> {
    @Override
    protected void convert(BaseViewHolder holder, SetMeal item, int position) {
        holder.setText(R.id.setmealName, item.getMealName())
                .setText(R.id.setmealDesc, String.format(context.getResources().getString(R.string.setmeal_desc), item.getMealNum()));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_setmeal_detail;
    }
}
