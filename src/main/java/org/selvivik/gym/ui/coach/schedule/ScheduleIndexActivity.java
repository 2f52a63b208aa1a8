/*
 * Runs the coach's schedule home screen. It switches between a time-grid fragment and a single-day
 * list fragment inside one container. A menu button opens the schedule messages. That button's
 * icon shows whether the stored push count under key 18 is above zero, and it is refreshed
 * whenever a ScheduleMsgEvent arrives on EventBus. Registration happens in initVariables and is
 * undone in onDestroy. The fragments are created when first needed and then hidden or shown.
 */
package org.selvivik.gym.ui.coach.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.selvivik.gym.R;
import org.selvivik.gym.event.ScheduleMsgEvent;
import org.selvivik.gym.ui.common.base.BaseActivity;
import org.selvivik.gym.utils.AppPreferences;

/**
 * 排课首页
 */
public class ScheduleIndexActivity extends BaseActivity {

    /**
     * Also picks where the list's date comes from: with 1 it is the intent's "time" string,
     * otherwise today.
     */
    private int type = 0;// 为 1 时先显示列表界面
    private int coachId;
    /**
     * -1 means no member is preset; only then are the message and switch menu items set.
     */
    private int memberId;
    private int hasMemberType;
    private Fragment listFragment;
    private Fragment timeFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_layout;
    }

    @Override
    public void initVariables() {
        // Paired with the unregister in onDestroy; without it the activity would stay registered
        // after it is gone.
        EventBus.getDefault().register(this);
        coachId = AppPreferences.getUserStaff(this);
        type = getIntent().getIntExtra("type", 0);
        memberId = getIntent().getIntExtra("memberId", -1);
        hasMemberType = getIntent().getIntExtra("hasMemberType", 0);
    }


    @Override
    public void initMenu() {
        setToolbarTitle("排课");
        setNavigationIcon(R.drawable.return_back);
        if (memberId == -1) {
            setMenuTwoIcon(R.drawable.switch_list);
            // The same check runs in onDataSynEvent, so the icon matches at start and after each
            // event.
            if (AppPreferences.getPushCount(this, 18) > 0) {
                setMenuOneIcon(R.drawable.msg_tip);
            } else {
                setMenuOneIcon(R.drawable.msg);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it changes the toolbar menu.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(ScheduleMsgEvent event) {
        if (memberId == -1) {
            if (AppPreferences.getPushCount(this, 18) > 0) {
                setMenuOneIcon(R.drawable.msg_tip);
            } else {
                setMenuOneIcon(R.drawable.msg);
            }
        }
    }

    @Override
    public void onMenuOneClick(final MenuItem item) {
        super.onMenuOneClick(item);
        startActivity(new Intent(this, ScheduleMsgActivity.class));
    }

    @Override
    public void onMenuTwoClick(MenuItem item) {
        super.onMenuTwoClick(item);
        // timeFragment is still null when the screen opened on the list (type 1), so the first
        // switch creates it.
        if (timeFragment == null || timeFragment.isHidden()) {
            showFragment(0, timeFragment);
            // The icon shows the view a further press will switch to.
            setMenuTwoIcon(R.drawable.switch_list);
        } else {
            showFragment(1, listFragment);
            setMenuTwoIcon(R.drawable.switch_time);
        }
    }

    @Override
    public void initViews() {
        if (type == 1) {
            showFragment(1, listFragment);
        } else {
            showFragment(0, timeFragment);
        }
    }

    /**
     * Same hide-all-then-add-or-show pattern as the add screen. A null fragment is built and added
     * for fragmentIndex.
     */
    private void showFragment(int fragmentIndex, Fragment fragment) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);
        if (null == fragment) {
            Bundle bundle;
            switch (fragmentIndex) {
                case 0:
                    timeFragment = new ScheduleTimeFragment();
                    bundle = new Bundle();
                    bundle.putSerializable("coachId", coachId);
                    bundle.putSerializable("memberId", memberId);
                    bundle.putSerializable("hasMemberType", hasMemberType);
                    timeFragment.setArguments(bundle);
                    fragment = timeFragment;
                    break;
                case 1:
                    listFragment = new ScheduleListFragment();
                    bundle = new Bundle();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    bundle.putSerializable("coachId", coachId);
                    bundle.putSerializable("memberId", memberId);
                    bundle.putSerializable("hasMemberType", hasMemberType);
                    if (type == 1) {
                        // The list fragment parses this string as yyyy-MM-dd; another format
                        // leaves its date header empty.
                        bundle.putSerializable("time", getIntent().getStringExtra("time"));
                    } else {
                        // Today, in the yyyy-MM-dd form the list fragment expects.
                        bundle.putSerializable("time", dateFormat.format(new Date()));
                    }
                    listFragment.setArguments(bundle);
                    fragment = listFragment;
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

        if (timeFragment != null) {
            transaction.hide(timeFragment);
        }

        if (listFragment != null) {
            transaction.hide(listFragment);
        }
    }
}
