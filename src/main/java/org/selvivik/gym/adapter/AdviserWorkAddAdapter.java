/*
 * Shows AdviserWork rows for picking staff, and marks each row chosen or not by whether its staff
 * id is in a set passed in with the data. setData stores the set before replacing the list, so
 * rows bound after the refresh already see the new selection. The same set object is kept and
 * returned by getSelectedIds, so a caller that changes it shares that state with the adapter.
 */
package org.selvivik.gym.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.transform.CircleTransform;

import java.util.List;
import java.util.Set;

import org.selvivik.gym.R;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.entity.AdviserWork;

public class AdviserWorkAddAdapter extends BaseQuickAdapter<AdviserWork> {
    private Set<Integer> selectedIds;

    public void setData(List<AdviserWork> list, Set<Integer> selectedIds) {
        this.selectedIds = selectedIds;
        super.setNewData(list);
    }

    public Set<Integer> getSelectedIds() {
        return selectedIds;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_work_add;
    }

    @Override
    protected void convert(BaseViewHolder helper, AdviserWork item, int position) {
        helper.setText(R.id.tvWorkAddName, item.getUserName());
        Glide.with(helper.itemView.getContext()).load(ImageUrl.getHeadImageUrl(item.getUserAvator())).error(R.drawable.head).placeholder(R.drawable.head).transform(new CircleTransform(helper.itemView.getContext())).into((ImageView) helper.getView(R.id.ivWorkAddHead));
        // convert needs setData to have run first, because selectedIds stays null until then.
        helper.setImageResource(R.id.ivWorkAddStatus, selectedIds.contains(item.getStaffId()) ? R.drawable.work_add_choise_icon : R.drawable.work_add_un_choise_icon);
    }
}
