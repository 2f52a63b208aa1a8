/*
 * Binds history entries of two entity kinds into one shared row layout. convert checks each item's
 * runtime type and fills the same time, name, description and picture views from whichever kind it
 * is. An item of neither kind sets nothing, so the reused holder keeps what it showed before.
 */
package org.selvivik.gym.adapter;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.adapter.entity.ItemEntity;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.MemberAdvisterHistory;
import org.selvivik.gym.entity.MemberCoachHistory;

public class HistoryRecordAdapter<T extends ItemEntity> extends BaseQuickAdapter<T> {

    @Override
    protected void convert(BaseViewHolder holder, T item, int position) {

        // Adviser entries take the name from the adviser and always use the customer icon.
        if (item instanceof MemberAdvisterHistory) {
            MemberAdvisterHistory advisterHistory = (MemberAdvisterHistory) item;

            holder.setText(R.id.itemTime, advisterHistory.getCreateTime());
            holder.setText(R.id.itemName, advisterHistory.getAdvisterName());
            holder.setText(R.id.itemDesc, advisterHistory.getContent());
            holder.setImageResource(R.id.itemPic, R.drawable.member_history_customer);
        }

        // Coach entries fill the same four views, differing only in the name source and the fixed
        // icon.
        if (item instanceof MemberCoachHistory) {
            MemberCoachHistory coachHistory = (MemberCoachHistory) item;

            holder.setText(R.id.itemTime, coachHistory.getCreateTime());
            holder.setText(R.id.itemName, coachHistory.getCoachName());
            holder.setText(R.id.itemDesc, coachHistory.getContent());
            holder.setImageResource(R.id.itemPic, R.drawable.gym_test);
        }

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_history_record;
    }
}
