/*
 * Shows the group-class timetable one week day at a time. A single request loads every course into
 * the courses field, and the week-day tabs only filter that cached list, so switching tabs makes
 * no network call. Refresh runs at startup, on pull-to-refresh and whenever a child screen returns
 * RESULT_OK. The menu item opens the add screen empty. Tapping a course opens the same screen with
 * that course passed under "data".
 */
package org.selvivik.gym.ui.coach.course;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.utils.JsonMapper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.GroupCourseAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CoachApi;
import org.selvivik.gym.entity.GroupCourse;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;

/**
 * 团操课程表
 */

public class CourseGroupActivity extends BaseAdapterActivity<GroupCourse> implements TabLayout.OnTabSelectedListener,
        SwipeRefreshLayout.OnRefreshListener,
        OnItemChildClickListener {

    @BindView(R.id.month)
    TextView month;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * Tab labels in display order, Monday first; tab index i shows the courses whose week is i +
     * 1.
     */
    private String[] weekDays = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private SimpleDateFormat dateFormat;
    /**
     * Full course list from the last successful parse. It is null until then, and left unchanged
     * when a response has no "data" array.
     */
    private List<GroupCourse> courses;


    @Override
    public void initMenu() {
        setToolbarTitle("团操课程表");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneTitle("新增操课");
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        startActivityForResult(new Intent(this, CourseGroupAddActivity.class), 9001);
    }

    @Override
    public void initVariables() {
        super.initVariables();
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new GroupCourseAdapter();
    }

    @Override
    public void initViews() {
        super.initViews();
        // TabLayout selects the first tab added. The listener is attached only after the loop, so
        // that initial selection does not run a filter.
        for (int i = 0; i < 7; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(weekDays[i]);
            tabLayout.addTab(tab);
        }
        tabLayout.addOnTabSelectedListener(this);

        // Calendar.MONTH counts from 0, so March gives 2 and is shown as 3; the label is set once
        // and does not follow later refreshes.
        month.setText((Calendar.getInstance().get(Calendar.MONTH) + 1) + "月");

        setOnRefreshListener(this);
        addOnItemChildClickListener(this);
        startRefreshing();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK)
            startRefreshing();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    private void refresh() {
        CoachApi.getPublicCourseList(this, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                JSONArray array = data.optJSONArray("data");
                if (array != null) {
                    try {
                        // Replaces the cached list wholesale, then re-filters it for whichever tab
                        // is selected now.
                        courses = JsonMapper.getMapper().readValue(array.toString(), new TypeReference<List<GroupCourse>>() {
                        });
                        showCoursesForSelectedTab();
                    } catch (IOException e) {
                        // A parse error returns early, so stopRefreshing is skipped and
                        // onLoadFailed handles the failure instead.
                        e.printStackTrace();
                        onLoadFailed();
                        return;
                    }
                }
                // Also reached when the "data" array is missing; the list then keeps whatever it
                // showed before.
                stopRefreshing();
            }

            @Override
            public void onError(Throwable error) {
                onLoadFailed();
            }
        });
    }

    /**
     * 展示在选中的tab中
     */
    private void showCoursesForSelectedTab() {
        // nothing loaded yet
        if (courses == null)
            return;
        List<GroupCourse> newCourses = new ArrayList<>();
        int position = tabLayout.getSelectedTabPosition();
        for (GroupCourse course : courses) {
            // Tab positions count from 0 and course weeks from 1, so a course with week 3 lands on
            // tab 2. With no tab selected the position is -1, and no course matches.
            if (position == course.getWeek() - 1)
                newCourses.add(course);
        }
        // Clearing before setData makes each tab show only its own day instead of adding to the
        // previous tab's rows.
        clearData();
        setData(newCourses);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // position indexes the filtered list now on screen, so the course is read from the adapter
        // rather than from the full cached list.
        GroupCourse course = adapter.getItem(position);
        startActivityForResult(new Intent(this, CourseGroupAddActivity.class)
                .putExtra("data", course), 9001);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        showCoursesForSelectedTab();
    }

    /**
     * Filtering runs only on selection; reselecting the current tab does not refresh it.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_group;
    }
}
