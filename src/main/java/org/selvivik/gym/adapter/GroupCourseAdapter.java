/*
 * Binds group class rows, with the class name on top and the begin and end time and coach name
 * below.
 */
package org.selvivik.gym.adapter;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.GroupCourse;

public class GroupCourseAdapter extends BaseQuickAdapter<GroupCourse> {
    @Override
    protected void convert(BaseViewHolder helper, GroupCourse item, int position) {
        helper.setText(R.id.name, item.getCourseInfoName())
                .setText(R.id.desc, item.getBeginTime() + "-" + item.getEndTime() + "  " + item.getCoachName());
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_course_group;
    }
}
