/*
 * Lists the shop's private courses in a pull-to-refresh list, loading them with
 * CoachApi.getShopCourses, decoding the response's "data" array into Course objects and handing
 * them to the base list screen. The toolbar's menu item and a tap on an item's child view both
 * open CoursePrivateAddActivity with request code 9001. The tap also passes the tapped course as
 * the "data" extra. Any RESULT_OK return starts a fresh load.
 */
package org.selvivik.gym.ui.coach.course;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.view.decoration.ItemDividerDecoration;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.CourseAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.CoachApi;
import org.selvivik.gym.entity.Course;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;

public class CoursePrivateActivity extends BaseAdapterActivity<Course> implements SwipeRefreshLayout.OnRefreshListener, OnItemChildClickListener {

    /**
     * Set in createAdapter and read by createItemDecoration, so the adapter must be created before
     * the decoration is requested.
     */
    private CourseAdapter courseAdapter;

    @Override
    public void initMenu() {
        setToolbarTitle("私教课");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneTitle("新建课程");
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return courseAdapter = new CourseAdapter();
    }

    @Override
    public void initViews() {
        // The base setup runs first; startRefreshing comes last, after the refresh and click
        // listeners are registered.
        super.initViews();
        addOnItemChildClickListener(this);
        setOnRefreshListener(this);
        startRefreshing();
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // The divider is added directly; none is handed back to the base class.
        recyclerView.addItemDecoration(new ItemDividerDecoration(courseAdapter));
        return null;
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        // Shares request code 9001 with item taps; onActivityResult does not check the code, so
        // either path reloads on RESULT_OK.
        startActivityForResult(new Intent(this, CoursePrivateAddActivity.class), 9001);
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    private void refresh() {
        CoachApi.getShopCourses(this, new ApiClient.Callback() {

            @Override
            public void onSuccess(JSONObject result) {

                // optJSONArray yields null when "data" is missing or not an array; the list is
                // then left unchanged and only the spinner stops.
                JSONArray array = result.optJSONArray("data");

                if (array != null) {

                    try {
                        // The array is turned back into JSON text so Jackson can bind it; the
                        // anonymous TypeReference subclass keeps the List<Course> element type.
                        List<Course> courses = JsonMapper.getMapper().readValue(array.toString(),
                                new TypeReference<List<Course>>() {
                                });
                        setData(courses);
                    } catch (IOException e) {
                        e.printStackTrace();
                        onLoadFailed();
                        // Returning skips stopRefreshing, leaving onLoadFailed to handle the
                        // failed state.
                        return;
                    }
                }
                stopRefreshing();
            }

            @Override
            public void onError(Throwable error) {
                onLoadFailed();
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        startActivityForResult(new Intent(this, CoursePrivateAddActivity.class).
                putExtra("data", this.adapter.getItem(position)), 9001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads, whatever the request code.
        if (resultCode == RESULT_OK) {
            startRefreshing();
        }
    }
}
