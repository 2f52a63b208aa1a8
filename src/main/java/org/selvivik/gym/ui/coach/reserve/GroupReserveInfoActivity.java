/*
 * Shows one group class schedule with its course, coach, time, place and reserve count, plus a
 * grid of the members who reserved it. initVariables reads the schedule id and course day, and
 * initViews attaches the grid adapter and calls loadGroupInfo. loadGroupInfo fetches through
 * CoachApi.getMemberReserveSchedule, fills the text views and appends the parsed members to the
 * adapter. Tapping a grid cell opens MemberInfoActivity for that member's id.
 */
package org.selvivik.gym.ui.coach.reserve;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.utils.JsonMapper;
import org.selvivik.gym.utils.view.GridViewForScroll;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.ScheduleUserAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CoachApi;
import org.selvivik.gym.entity.Member;
import org.selvivik.gym.ui.common.base.BaseActivity;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;

public class GroupReserveInfoActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.courseName)
    TextView courseName;
    @BindView(R.id.coachName)
    TextView coachName;
    @BindView(R.id.courseTime)
    TextView courseTime;
    @BindView(R.id.courseLocation)
    TextView courseLocation;
    @BindView(R.id.reserveCount)
    TextView reserveCount;
    @BindView(R.id.userGrid)
    GridViewForScroll userGrid;

    private long scheduleId;
    private String courseDay;

    private ScheduleUserAdapter memberAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_reserve_info;
    }

    @Override
    public void initVariables() {
        memberAdapter = new ScheduleUserAdapter(this);
        // Defaults to 0 when the extra is absent; CoachReserveActivity passes the item's schedule
        // id.
        scheduleId = getIntent().getLongExtra("id", 0);
        courseDay = getIntent().getStringExtra("courseDay");
    }

    @Override
    public void initMenu() {
        setToolbarTitle("团操课");
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    public void initViews() {
        userGrid.setAdapter(memberAdapter);
        userGrid.setOnItemClickListener(this);

        loadGroupInfo();
    }

    private void loadGroupInfo() {
        // The loading indicator is shown in onStart and hidden in onFinish.
        CoachApi.getMemberReserveSchedule(this, scheduleId, courseDay, new ApiClient.Callback() {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }

            @Override
            public void onSuccess(JSONObject response) {
                JSONObject body = response.optJSONObject("data");
                if (body != null) {
                    // optString gives an empty string for a missing key, so absent fields show as
                    // blank text.
                    String courseNameValue = body.optString("courseInfoName");
                    String coachValue = body.optString("coachName");
                    String beginTime = body.optString("beginTime");
                    String endTime = body.optString("endTime");
                    String dateStr = body.optString("courserDay");
                    String courseLocationValue = body.optString("address");
                    String countValue = body.optString("reserveCount");

                    coachName.setText(coachValue);
                    courseName.setText(courseNameValue);
                    // At most the first 10 characters of courserDay, its yyyy-MM-dd part, are
                    // shown, followed by the begin and end times.
                    courseTime.setText((dateStr.length() > 10 ? dateStr.substring(0, 10) : dateStr) + " " + beginTime + "-" +endTime);
                    courseLocation.setText(courseLocationValue);
                    reserveCount.setText(countValue);

                    JSONArray array = body.optJSONArray("reserveList");
                    if (array != null) {
                        try {
                            List<Member> roleNames = JsonMapper.getMapper().readValue(array.toString(),
                                    new TypeReference<List<Member>>() {
                                    });
                            // addAll appends; loadGroupInfo is called only from initViews in this
                            // class, so the grid is filled once.
                            memberAdapter.addAll(roleNames);
                        } catch (IOException e) {
                            // A parse failure leaves the grid empty while the header text stays
                            // filled.
                            e.printStackTrace();
                        }
                    }
                }
            }

            // A failed request shows no message here and leaves the views as laid out.
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position indexes the same adapter the grid displays.
        startActivity(new Intent(this, MemberInfoActivity.class).putExtra("id", memberAdapter.getItem(position).getMemberId()));
    }
}
