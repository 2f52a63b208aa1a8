/*
 * Shows a single-choice list of courses, each with a check box and an optional line of lesson
 * counts. The chosen position is kept in the adapter, not in the items. setSelected stores it and
 * redraws every row, so both the previously checked box and the newly checked one update.
 */
package org.selvivik.gym.adapter;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.Course;

/**
 * 预约课程
 */
public class CourseSelectAdapter extends BaseQuickAdapter<Course> {

    /**
     * Position of the checked row; it starts at 0, the first row.
     */
    private int selected = 0;

    private boolean hideDesc = false;

    public CourseSelectAdapter(boolean hide) {
        hideDesc = hide;
    }

    public void setSelected(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    public int getSelected() {
        return selected;
    }

    /**
     * 绑定数据
     */
    @Override
    protected void convert(BaseViewHolder holder, Course item,
            int pos) {
        holder.setText(R.id.name, item.getCourseName());
        // Only the row whose position equals selected is checked.
        holder.setChecked(R.id.check, selected == pos);
        // Type 3 always shows zero counts. Type 0 shows the item's totals unless hideDesc was
        // passed to the constructor. Types 1 and 2 hide the line.
        switch (item.getType()) {
            case 3:
                holder.setVisible(R.id.desc, true);
                holder.setText(R.id.desc,
                        "总课程数：" + "0" + "   |   " + "剩余课程数：" + "0");
                break;
            case 0:
                holder.setVisible(R.id.desc, !hideDesc);
                holder.setText(
                        R.id.desc,
                        "总课程数：" + item.getTotalCount() + "   |   " + "剩余课程数："
                                + item.getSurplusCount());
                break;
            case 1:
            case 2:
                holder.setVisible(R.id.desc, false);
                break;
        }
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_schedule_add_course;
    }
}
