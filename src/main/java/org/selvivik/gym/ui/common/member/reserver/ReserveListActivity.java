/*
 * Tabbed screen listing a member's reservations, with one ReserveListFragment per tab. A toolbar
 * "新增" action appears and acts differently depending on the current tab, the stored user type and
 * the staff id. initVariables reads the member id, type and coach id from the intent. initViews
 * builds the fragments and the pager, and a page listener resets the menu title whenever the tab
 * changes. onMenuOneClick opens ReserveAddActivity from the first tab and ScheduleIndexActivity
 * from the other two.
 */
package org.selvivik.gym.ui.common.member.reserver;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.Arrays;

import org.selvivik.gym.R;
import org.selvivik.gym.adapter.TabPagerAdapter;
import org.selvivik.gym.ui.coach.schedule.ScheduleIndexActivity;
import org.selvivik.gym.ui.common.base.BaseActivity;
import org.selvivik.gym.utils.AppPreferences;

public class ReserveListActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private ArrayList<Fragment> fragments;
    /**
     * The titles are indexed by tab position. In single-tab mode only the first title is used.
     */
    private String[] tabTitles = new String[]{"会籍预约", "上课预约", "体测预约"};

    private int memberId;
    /**
     * A type of 0 selects single-tab mode with only the first reservation category; any other
     * value shows all three tabs.
     */
    private int type = 1;

    private int coachId;

    @Override
    public void initVariables() {
        memberId = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 1);
        // -1 means no coach was given. The add actions on tabs 1 and 2 then appear only if the
        // stored staff id is also -1.
        coachId = getIntent().getIntExtra("coachId", -1);
    }

    @Override
    public void initMenu() {
        setToolbarTitle(getIntent().getStringExtra("title"));
        setNavigationIcon(R.drawable.return_back);
        // Falls back to the title "预约" when the caller passes no "title" extra.
        if (getIntent().getStringExtra("title") == null)
            setToolbarTitle("预约");
        // The activity opens on tab 0, so this applies the same user-type-2 rule that
        // onPageSelected uses for that tab.
        if (AppPreferences.getUserType(this) == 2)
            setMenuOneTitle("新增");
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);

        switch (viewPager.getCurrentItem()) {
            case 0:
                // No "isAdd" extra is sent, so ReserveAddActivity takes its image-upload path and
                // saves to the server itself.
                startActivity(new Intent(ReserveListActivity.this, ReserveAddActivity.class).putExtra("id", memberId));
                break;
            case 1:
                // Tabs 1 and 2 open the schedule screen with hasMemberType 1 or 2, and only when
                // the stored staff id equals coachId.
                if (coachId == AppPreferences.getUserStaff(this))
                    startActivity(new Intent(this, ScheduleIndexActivity.class).putExtra("memberId", memberId).putExtra("hasMemberType", 1));
                break;
            case 2:
                if (coachId == AppPreferences.getUserStaff(this))
                    startActivity(new Intent(this, ScheduleIndexActivity.class).putExtra("memberId", memberId).putExtra("hasMemberType", 2));
                break;
        }
    }

    @Override
    public void initViews() {
        fragments = new ArrayList<>();
        // Creates 1 fragment when type is 0, otherwise 3. Each fragment's "type" is its tab index
        // 0, 1 or 2, which selects the list it loads.
        for (int i = 0; i < (type == 0 ? 1 : 3); i++) {
            ReserveListFragment fragment = new ReserveListFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("id", memberId);
            bundle.putSerializable("type", i);

            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList(tabTitles)));
        tabLayout.setupWithViewPager(viewPager);
        if (type == 0)
            tabLayout.setVisibility(View.GONE);
        // With at most three pages, a limit of 3 keeps every fragment alive, so all of them stay
        // subscribed to AddReserveEvent.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    //会籍
                    case 0:
                        if (AppPreferences.getUserType(ReserveListActivity.this) == 2) {
                            setMenuOneTitle("新增");
                        } else {
                            setMenuOneTitle("");
                        }
                        break;
                    //上课 体测
                    case 1:
                    case 2:
                        // On tabs 1 and 2, the action appears only for user type 3 whose staff id
                        // matches coachId. This is the same staff check onMenuOneClick makes
                        // before opening the schedule.
                        if (AppPreferences.getUserType(ReserveListActivity.this) != 3 || coachId != AppPreferences.getUserStaff(ReserveListActivity.this)) {
                            setMenuOneTitle("");
                        } else {
                            setMenuOneTitle("新增");
                        }
                        break;
                    default:
                        setMenuOneTitle("");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tab_pager;
    }
}
