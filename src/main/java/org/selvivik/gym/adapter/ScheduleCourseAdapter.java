/*
 * Single-choice list of courses. selectedPos marks the checked row and starts at 0, so the first
 * row is checked before any choice is made. setSelectedPos refreshes every row, which unchecks the
 * old row and checks the new one. Courses of type 4 also show their total and remaining counts,
 * and every other type hides that line.
 */
package org.selvivik.gym.adapter;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.Course;

public class ScheduleCourseAdapter extends BaseQuickAdapter<Course> {

    /**
     * The value is not range-checked. A position outside the list leaves every row unchecked.
     */
    private int selectedPos = 0;

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
        notifyDataSetChanged();
    }

    public int getSelectedPos() {
        return selectedPos;
    }

    @Override
    protected void convert(BaseViewHolder holder, Course data, final int position) {
        holder.setText(R.id.name, data.getCourseName());
        // Set on every bind, so a recycled view's check state always matches selectedPos.
        holder.setChecked(R.id.check, selectedPos == position);
        // The default case sits first but still covers every type except 4, which hides desc on
        // recycled rows.
        switch (data.getType()) {
            default:
                holder.setVisible(R.id.desc, false);
                break;
            case 4:
                holder.setVisible(R.id.desc, true);
                holder.setText(R.id.desc, "总课程数：" + data.getTotalCount() + "   |   " + "剩余课程数：" + data.getSurplusCount());
                break;
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_schedule_add_course;
    }
}
