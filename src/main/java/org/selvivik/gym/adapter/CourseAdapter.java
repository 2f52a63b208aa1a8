/*
 * Lists courses under sticky headers grouped by course type. getHeaderId returns the item's course
 * type, so rows with the same type share a header, and the header view is inflated from
 * view_header and filled by bindHeader. StickyHeaderAdapter's create and bind callbacks delegate
 * to the public helpers here.
 */
package org.selvivik.gym.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.view.sticky.StickyHeaderAdapter;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.Course;

public class CourseAdapter extends BaseQuickAdapter<Course> implements StickyHeaderAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeader((BaseViewHolder) holder, position);
    }

    @Override
    protected void convert(BaseViewHolder helper, Course item, int position) {
        helper.setText(R.id.tv_course_name, item.getCourseName());
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the course type itself, so every type-1 course shares header id 1.
        Course c =  getItem(position);
        return c.getCourseType();
    }

    public BaseViewHolder createHeaderHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_header, parent, false);
        return new BaseViewHolder(view);
    }

    public void bindHeader(BaseViewHolder headerHolder, int position) {
        // The inflated view_header root is cast directly to TextView, so that layout's root must
        // be a TextView.
        TextView textView = (TextView) headerHolder.itemView;
        Course course = getItem(position);
        // Types 0, 1 and 2 get labels; any other type leaves whatever text the header view already
        // holds.
        switch (course.getCourseType()){
            case 0:
                textView.setText("常规课");
                break;
            case 1:
                textView.setText("特殊课");
                break;
            case 2:
                textView.setText("团体课");
                break;
        }

    }
    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_course;
    }
}
