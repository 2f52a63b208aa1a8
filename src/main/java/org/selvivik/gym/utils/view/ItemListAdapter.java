/*
 * Holds the items for a ListView adapter with swipeable rows and leaves view creation to
 * subclasses. The swipe base adapter's generateView, fillValues and getSwipeLayoutResourceId are
 * routed to createView (with a null convertView), bindView and getSwipeViewId. Each method that
 * changes data ends with notifyDataSetChanged, so the list redraws.
 */
package org.selvivik.gym.utils.view;

import android.view.View;
import android.view.ViewGroup;

import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter with swipeable rows. Subclasses create and bind the row views and name the
 * SwipeLayout in them; the list changes below redraw the rows.
 */
public abstract class ItemListAdapter<T> extends BaseSwipeAdapter {
    /**
     * Owned by the adapter: setData and addAll copy the elements in, so later changes to a passed
     * list do not show.
     */
    private List<T> data = new ArrayList<>();
    protected CategoryActionListener listener;

    public abstract int getSwipeViewId(int position);

    public abstract View createView(int position, View convertView, ViewGroup parent);

    public abstract void bindView(int position, View view);

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return getSwipeViewId(position);
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        return createView(position, null, parent);
    }

    @Override
    public void fillValues(int position, View convertView) {
        bindView(position, convertView);
    }

    public void setCategoryActionListener(CategoryActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so after deleteItem the rows behind the removed one get new ids.
        return position;
    }

    /**
     * Returns the live list; changes made through it are drawn only after refreshList.
     */
    public List<T> getData() {
        return data;
    }

    public void setData(List<T> list) {
        // Replaces the content: the old items are cleared, then the new ones are copied in.
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        data.add(item);
        notifyDataSetChanged();
    }

    public void setItem(T item, int position) {
        data.set(position, item);
        notifyDataSetChanged();
    }

    public void deleteItem(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void refreshList() {
        notifyDataSetChanged();
    }
}
