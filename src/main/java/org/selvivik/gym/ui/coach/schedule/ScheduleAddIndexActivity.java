/*
 * Runs the screen for adding one schedule entry. It reads the coach id from preferences, and the
 * member id, member type and a start time from the intent, then rounds that time down to the hour
 * or half hour. It first shows a one-to-one fragment. When no member is preset, the menu switches
 * between that fragment and a one-to-many fragment in one container. The group-course list is
 * fetched once, before the first switch to one-to-many, and handed to that fragment. Each fragment
 * is created when first needed and afterwards only hidden or shown.
 */
package org.selvivik.gym.ui.coach.schedule;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.utils.JsonMapper;

import java.io.IOException;
import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CoachApi;
import org.selvivik.gym.entity.Course;
import org.selvivik.gym.ui.common.base.BaseActivity;
import org.selvivik.gym.utils.AppPreferences;

/**
 * 新增排课
 */
public class ScheduleAddIndexActivity extends BaseActivity {

    /**
     * Read from preferences rather than the intent; passed to both fragments as "coachId".
     */
    private int coachId;
    /**
     * -1 means no member was preset; only then does the menu offer the one-to-many switch.
     */
    private int memberId;
    private int hasMemberType;
    private Calendar time;
    /**
     * Null until the first successful load; a non-null empty list means that load returned no
     * courses.
     */
    private List<Course> courses;
    /**
     * Both fragment fields stay null until showFragment first creates that fragment.
     */
    private Fragment oneToOneFragment;
    private Fragment oneToMoreFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_layout;
    }

    @Override
    public void initVariables() {
        coachId = AppPreferences.getUserStaff(this);
        memberId = getIntent().getIntExtra("memberId", -1);
        hasMemberType = getIntent().getIntExtra("hasMemberType", 0);
        time = (Calendar) getIntent().getSerializableExtra("time");
        // Minutes 0–30 become :00 and 31–59 become :30, e.g. 14:30 gives 14:00 and 14:31 gives
        // 14:30. The list screen's half-hour buttons send hour+31 minutes so they land on :30.
        if (time.get(Calendar.MINUTE) <= 30) time.set(Calendar.MINUTE, 0);
        else time.set(Calendar.MINUTE, 30);
    }

    @Override
    public void initMenu() {
        setToolbarTitle("新增排课");
        setNavigationIcon(R.drawable.return_back);
        if (memberId == -1) {
            setMenuOneTitle("一对多排课");
        }
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        // With a preset member no menu item was set, so any click is ignored.
        if (memberId != -1) return;
        // Dereferenced without a null check, so initViews must already have created the one-to-one
        // fragment.
        if (oneToOneFragment.isHidden()) {
            showFragment(0, oneToOneFragment);
            setToolbarTitle("新增排课");
            setMenuOneTitle("一对多排课");
        } else {
            if (courses == null) {
                // The switch happens inside the load callback, once the courses have arrived.
                loadCourses();
            } else {
                if (courses.size() == 0) {
                    // A cached empty result only shows this toast and never reaches the server
                    // again.
                    showShortToast("暂无团体课");
                } else {
                    setMenuOneTitle("一对一排课");
                    setToolbarTitle("一对多排课");
                    showFragment(1, oneToMoreFragment);
                }
            }
        }
    }

    @Override
    public void initViews() {
        // Passing the still-null field makes showFragment create the fragment.
        showFragment(0, oneToOneFragment);
    }

    /**
     * A null fragment means it does not exist yet, so it is built for fragmentIndex and added;
     * otherwise it is shown. Either way every other fragment is hidden in the same transaction.
     */
    private void showFragment(int fragmentIndex, Fragment fragment) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);
        if (fragment == null) {
            Bundle bundle;
            switch (fragmentIndex) {
                case 0:
                    oneToOneFragment = new ScheduleOneToOneFragment();
                    bundle = new Bundle();
                    bundle.putSerializable("coachId", coachId);
                    bundle.putSerializable("memberId", memberId);
                    bundle.putSerializable("hasMemberType", hasMemberType);
                    // A clone gives the fragment its own Calendar, so changes there do not touch
                    // this activity's time.
                    bundle.putSerializable("time", (Calendar) time.clone());
                    oneToOneFragment.setArguments(bundle);
                    fragment = oneToOneFragment;
                    break;
                case 1:
                    oneToMoreFragment = new ScheduleOneToMoreFragment();
                    bundle = new Bundle();
                    // The course list is passed to the fragment through its arguments under the
                    // key "data".
                    bundle.putSerializable("data", (Serializable) courses);
                    bundle.putSerializable("coachId", coachId);
                    bundle.putSerializable("memberId", memberId);
                    bundle.putSerializable("hasMemberType", hasMemberType);
                    bundle.putSerializable("time", (Calendar) time.clone());
                    oneToMoreFragment.setArguments(bundle);
                    fragment = oneToMoreFragment;
                    break;
                default:
                    break;
            }

            transaction.add(R.id.container, fragment);
        } else {
            transaction.show(fragment);
        }

        transaction.commit();
    }

    private void hideFragments(FragmentTransaction transaction) {

        if (oneToOneFragment != null) {
            transaction.hide(oneToOneFragment);
        }

        if (oneToMoreFragment != null) {
            transaction.hide(oneToMoreFragment);
        }
    }

    private void loadCourses() {
        CoachApi.getShopCourses(this, 2, new ApiClient.Callback() {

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
            public void onSuccess(JSONObject json) {
                // If "data" is missing, courses stays null, so the next menu click loads again.
                JSONArray array = json.optJSONArray("data");
                if (array != null) {
                    try {
                        courses = JsonMapper.getMapper().readValue(array.toString(), new TypeReference<List<Course>>() {
                        });
                        // Same outcome as the cached branch in onMenuOneClick, applied right after
                        // loading.
                        if (courses.size() == 0) {
                            showShortToast("暂无团体课");
                        } else {
                            setMenuOneTitle("一对一排课");
                            setToolbarTitle("一对多排课");
                            showFragment(1, oneToMoreFragment);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Failures are ignored; courses stays null, so clicking again retries.
            @Override
            public void onError(Throwable throwable) {
            }
        });
    }
}
