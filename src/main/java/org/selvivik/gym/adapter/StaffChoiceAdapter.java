/*
 * Shows staff as rows with a round avatar, a level label and a checkbox labelled with the phone
 * number, and keeps the checked staff in a set. The check listener adds or removes the row's staff
 * and records it as selectedStaff. getSelectedStaff therefore returns the staff toggled last,
 * whether it was checked or unchecked.
 */
package org.selvivik.gym.adapter;

import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.transform.CircleTransform;

import java.util.HashSet;
import java.util.Set;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.Staff;
import org.selvivik.gym.api2.ImageUrl;

public class StaffChoiceAdapter extends BaseQuickAdapter<Staff> {

    private Staff selectedStaff;
    /**
     * Membership relies on the equals and hashCode of Staff.
     */
    private Set<Staff> selectedStaffs = new HashSet<>();
    private boolean selectable = false;

    public Staff getSelectedStaff() {
        return selectedStaff;
    }


    @Override
    protected void convert(BaseViewHolder holder, final Staff staff, int position) {

        holder.setText(R.id.tvName, staff.getUserName());
        // Levels 1 to 3 get a label; any other value sets no text.
        switch (staff.getStaffLevel()) {
            case 1:
                holder.setText(R.id.tvLevel, "店长");
                break;
            case 2:
                holder.setText(R.id.tvLevel, "大区经理");
                break;
            case 3:
                holder.setText(R.id.tvLevel, "总账号");
                break;
        }

        Glide
                .with(holder.itemView.getContext())
                .load(ImageUrl.getHeadImageUrl(staff.getUserAvator()))
                .error(R.drawable.head)
                .placeholder(R.drawable.head)
                .transform(new CircleTransform(holder.itemView.getContext()))
                .into((ImageView) holder.getView(R.id.ivHead));
        ((CompoundButton) holder.getView(R.id.chItemName)).setOnCheckedChangeListener(null);
        // The old listener is detached just above, so that setting the checked state of a recycled
        // row does not fire the previous staff's callback and change the set.
        holder.setText(R.id.chItemName, staff.getUserPhone()).setChecked(R.id.chItemName, selectedStaffs.contains(staff));
        holder.setOnCheckedChangeListener(R.id.chItemName, new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                selectedStaff = staff;
                if (isChecked) {
                    buttonView.setChecked(true);
                    selectedStaffs.add(selectedStaff);
                } else {
                    buttonView.setChecked(false);
                    selectedStaffs.remove(selectedStaff);
                }
            }
        });
    }

    private void clearSelection() {
        selectedStaffs.clear();
        notifyDataSetChanged();
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_choice_staff;
    }
}
