package org.selvivik.gym.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over caller-supplied views. Each view serves as its own page key.
 */
public class ViewPagerAdapter extends PagerAdapter {

    private List<View> views;

    public ViewPagerAdapter(){
        views = new ArrayList<View>();
    }

    public void addViews(List<View> newViews){
        views.addAll(newViews);
        notifyDataSetChanged();
    }

    public void addView(View view){
        views.add(view);
        notifyDataSetChanged();
    }

    public void clearViews(){
        views.clear();
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key returned by instantiateItem is the page view itself, so it is removed directly,
        // even after clearViews or another change has already altered the list.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inserted at the front of the container. A view that still has a parent cannot be added
        // again, so each view may back only one live page.
        container.addView(views.get(position), 0);
        return views.get(position);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as the key.
        return view == object;
    }
}
