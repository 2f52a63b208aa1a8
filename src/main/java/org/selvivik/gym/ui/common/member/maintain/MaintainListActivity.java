/*
 * Shows a member's maintenance records in a tabbed pager and opens MaintainAddActivity for the
 * current tab. listType 0 gives one page with the tabs hidden, and other values give three pages
 * whose fragments receive type 3, 4 or 5 along with the client type and the member id. The add
 * action depends on AppPreferences.getUserType: role 2 may add on page 0 as an adviser, and role 3
 * may add on every page except 1 as a coach. onPageSelected keeps the menu title in step with the
 * same rules.
 */
package org.selvivik.gym.ui.common.member.maintain;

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
import org.selvivik.gym.ui.common.base.BaseActivity;
import org.selvivik.gym.utils.AppPreferences;

/**
 * 维护界面
 */

public class MaintainListActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private int memberId;
    private int listType = 1;
    private ArrayList<Fragment> fragments;
    private String[] tabTitles = {"\u7ef4\u62a4\u8bb0\u5f55", "\u4e0a\u8bfe\u8bb0\u5f55", "\u4f53\u6d4b\u8bb0\u5f55"};

    @Override
    public void initVariables() {
        memberId = getIntent().getIntExtra("id", 0);
        listType = getIntent().getIntExtra("type", 1);
    }

    @Override
    public void initMenu() {
        setToolbarTitle("\u7ef4\u62a4");
        setNavigationIcon(R.drawable.return_back);
        // Only roles 2 and 3 see the add action at start, which fits page 0 for both of them.
        if (AppPreferences.getUserType(this) == 2 || AppPreferences.getUserType(this) == 3) {
            setMenuOneTitle("\u65b0\u589e");
        }
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        if (viewPager.getCurrentItem() == 0 && AppPreferences.getUserType(this) == 2)
            startActivity(new Intent(this, MaintainAddActivity.class).putExtra("id", memberId).putExtra("type", listType).putExtra("userType", 0));
        // Role 3 passes the current page as list, so page 0 opens a type 5 record and page 2 opens
        // a type 2 record in MaintainAddActivity.
        if (viewPager.getCurrentItem() != 1 && AppPreferences.getUserType(this) == 3)
            startActivity(new Intent(this, MaintainAddActivity.class).putExtra("id", memberId).putExtra("type", listType).putExtra("list", viewPager.getCurrentItem()).putExtra("userType", 1));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tab_pager;
    }

    @Override
    public void initViews() {
        fragments = new ArrayList<>();
        // Page i gets type i + 3, so with three pages the fragments receive 3, 4 and 5.
        for (int i = 0; i < (listType == 0 ? 1 : 3); i++) {
            MaintainFragment fragment = new MaintainFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("type", i + 3);
            bundle.putSerializable("clientType", listType);
            bundle.putSerializable("id", memberId);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(),
                fragments, Arrays.asList(tabTitles)));
        tabLayout.setupWithViewPager(viewPager);
        if (listType == 0) {
            tabLayout.setVisibility(View.GONE);
        }
        // A limit of 3 keeps every page's fragment alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The title is blanked on pages where the current role cannot add.
                if (i == 0 && AppPreferences.getUserType(MaintainListActivity.this) == 2)
                    setMenuOneTitle("\u65b0\u589e");
                else if (i != 1 && AppPreferences.getUserType(MaintainListActivity.this) == 3)
                    setMenuOneTitle("\u65b0\u589e");
                else
                    setMenuOneTitle("");
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

}
