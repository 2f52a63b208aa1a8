/*
 * Shows each department's name on the left and its head count on the right, e.g. a count of 5
 * reads '5人'.
 */
package org.selvivik.gym.adapter;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.RoleDept;

public class RoleDeptAdapter extends BaseQuickAdapter<RoleDept> {

    @Override
    protected void convert(BaseViewHolder holder, RoleDept item, int pos) {
        holder.setText(R.id.tvLeft, item.getDeptName())
                .setText(R.id.tvRight, item.getCount() + "人");

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_two_side;
    }
}
