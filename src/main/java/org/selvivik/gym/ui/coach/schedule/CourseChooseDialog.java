/*
 * Shows a list of courses in a centered dialog and reports the tapped row's position to a
 * CourseSelectListener, then closes itself. The constructor inflates the layout, stores the
 * courses, the preselected index, the hideDesc flag and the listener, and only then calls
 * setupList, which fills the adapter from the stored list. When rows are drawn, the inner adapter
 * reads selectedIndex and hideDesc to decide whether each row shows its check mark and its
 * description line.
 */
package org.selvivik.gym.ui.coach.schedule;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.dialog.SizedDialog;
import com.sylevel.library.ui.adapter.BaseListAdapter;

import java.util.List;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.Course;

public class CourseChooseDialog extends SizedDialog {
    /**
     * Only the listener can be replaced after construction; the course list, selection and
     * hideDesc are fixed once the list is built.
     */
    private CourseSelectListener listener;
    private List<Course> courses;
    private int selectedIndex;
    private boolean hideDesc;


    public CourseChooseDialog(
            AppCompatActivity appCompatActivity,
            List<Course> courses,
            int selectedIndex,
            boolean hideDesc,
            CourseSelectListener listener) {
        super(appCompatActivity, R.style.Dialog_center);
        initLayout(R.layout.dialog_custom_list, false);
        this.courses = courses;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
        this.hideDesc = hideDesc;
        // Must run after the fields above are assigned, since it adds the stored courses to the
        // adapter.
        setupList();
    }

    private void setupList() {
        ListView listView = (ListView) findViewById(R.id.lv_dialog_list);
        CourseListAdapter adapter = new CourseListAdapter(getContext());
        listView.setAdapter(adapter);
        adapter.addAll(courses);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener set, a tap neither reports a position nor dismisses the dialog.
                if (listener != null) {
                    // The position is an index into the courses list passed to the constructor,
                    // because the adapter was filled from that list in the same order.
                    listener.onCourseSelected(position);
                    dismiss();
                }
            }
        });
    }

    public CourseSelectListener getListener() {
        return listener;
    }

    public void setListener(CourseSelectListener listener) {
        this.listener = listener;
    }

    private class CourseListAdapter extends BaseListAdapter<Course> {

        public CourseListAdapter(Context context) {
            super(context);
        }

        @Override
        protected View createView(int itemType) {
            View view = inflater.inflate(R.layout.list_item_schedule_add_course, null);
            view.setTag(new BaseViewHolder(view));
            return view;
        }

        @Override
        public void bindView(View view, int position) {
            BaseViewHolder viewHolder = (BaseViewHolder) view.getTag();
            Course course =(Course)getItem(position);
            viewHolder.setText(R.id.name, course.getCourseName());
            // The check is always set to checked; whether it appears depends only on visibility.
            // With selectedIndex 2, only the third row shows it, and a negative index shows none.
            viewHolder.setChecked(R.id.check, true);
            viewHolder.setVisible(R.id.check, selectedIndex == position);
            // Any type other than the four handled leaves the desc view's visibility and text as
            // they already were.
            switch (course.getType()) {
                case 0:
                    // Only this case honours hideDesc. With total 10 and surplus 4 the text reads
                    // "总课程数：10   |   剩余课程数：4".
                    viewHolder.setVisible(R.id.desc, !hideDesc);
                    viewHolder.setText(R.id.desc, "总课程数：" + course.getTotalCount() + "   |   剩余课程数：" + course.getSurplusCount());
                    break;
                case 1:
                case 2:
                    viewHolder.setVisible(R.id.desc, false);
                    break;
                case 3:
                    // This case always shows the line, even when hideDesc is true, and always
                    // shows zero for both counts.
                    viewHolder.setVisible(R.id.desc, true);
                    viewHolder.setText(R.id.desc, "总课程数：" + 0 + "   |   剩余课程数：" + 0);
                    break;
            }
        }
    }


    /**
     * Implemented by the dialog's caller to learn which course was tapped.
     */
    public interface CourseSelectListener {
        public void onCourseSelected(int position);
    }

}
