/*
 * Backs a ViewPager with a fixed list of fragments and optional tab titles. The page count and
 * each page come straight from that list.
 */
package org.selvivik.gym.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    /**
     * Only the constructors that take a list set this field. With the FragmentManager-only
     * constructor it stays null, and getItem or getCount would throw.
     */
    private List<Fragment> fragments;

    private List<String> titles;

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without titles, this defers to the base PagerAdapter. With titles, the list needs at
        // least as many entries as there are fragments.
        return titles == null ? super.getPageTitle(position) : titles.get(position);
    }
}
