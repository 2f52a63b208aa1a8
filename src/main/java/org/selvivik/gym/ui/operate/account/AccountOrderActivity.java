/*
 * Shows the user's orders in two swipeable tabs, unpaid and settled. Each tab is an
 * AccountOrderListFragment, and a type argument tells it which list to show.
 */
package org.selvivik.gym.ui.operate.account;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.sylevel.library.ui.old.OldBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.selvivik.gym.R;
import org.selvivik.gym.adapter.TabPagerAdapter;

/**
 * 我的订单
 */
public class AccountOrderActivity extends OldBaseActivity {

    private ArrayList<String> titles;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_order);
    }

    @Override
    public void initMenu() {
        setTitle2("我的订单");
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    public void initViews() {
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        // Titles are added in the same order as the fragments below, so index 0 is unpaid and
        // index 1 is settled.
        titles = new ArrayList<>();
        titles.add("未付款");
        titles.add("已结算");

        List<Fragment> fragments = new ArrayList<>();
        AccountOrderListFragment unpayOrder = new AccountOrderListFragment();
        Bundle unpayArg = new Bundle();
        // type 0 marks the unpaid list and type 1 below marks the settled one; both are passed as
        // the fragment's arguments.
        unpayArg.putInt("type", 0);
        unpayOrder.setArguments(unpayArg);
        fragments.add(unpayOrder);

        AccountOrderListFragment payedOrder = new AccountOrderListFragment();
        Bundle payedArg = new Bundle();
        payedArg.putInt("type", 1);
        payedOrder.setArguments(payedArg);
        fragments.add(payedOrder);

        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // Called after the adapter is set so the tabs are built from the pager's pages.
        tabLayout.setupWithViewPager(viewPager);
    }

}
