/*
 * Builds the rows of an expandable list from subclass callbacks and turns each created row into a
 * swipe row. getGroupView and getChildView create a row only when no recycled view is passed in,
 * and register its SwipeLayout once in swipeLayouts with the shared swipeListener. Both bind the
 * row in either case. In single mode that listener closes the other registered rows when one
 * starts opening, and clear closes them all. listener is only stored here, for subclasses to call.
 */
package org.selvivik.gym.utils.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;

import java.util.HashSet;
import java.util.Set;

/**
 * Expandable list adapter whose group and child rows swipe open on the SwipeLayout named by
 * getSwipeLayoutId. Subclasses create and bind the row views.
 */
public abstract class ExpandableGroupAdapter extends BaseExpandableListAdapter {
    protected CategoryActionListener listener;
    /**
     * Defaults to Single, where opening one row closes the rest; any other mode leaves rows open.
     */
    private Attributes.Mode mode = Attributes.Mode.Single;
    /**
     * Holds each SwipeLayout this adapter has created. Recycled rows are not added again, because
     * registration happens only when a row is created. Both swipeListener and clear read this set.
     */
    private final Set<SwipeLayout> swipeLayouts = new HashSet<>();

    private final SimpleSwipeListener swipeListener = new SimpleSwipeListener() {
        @Override
        public void onStartOpen(SwipeLayout layout) {
            // In single mode opening a row closes the others.
            if (mode == Attributes.Mode.Single) {
                for (SwipeLayout other : swipeLayouts) {
                    if (other != layout) {
                        other.close();
                    }
                }
            }
        }
    };

    public abstract int getGroupChildCount(int groupPosition);

    public abstract View createGroupView(int groupPosition, boolean isExpand, ViewGroup parent);

    public abstract void bindGroupView(int groupPosition, boolean isExpand, View view);

    public abstract View createChildView(int groupPosition, int childPosition, boolean isLastChild, ViewGroup parent);

    public abstract void bindChildView(int groupPosition, int childPosition, View view);

    /**
     * Looked up once per row, with the group position the row was created for, to find the
     * SwipeLayout inside it.
     */
    public abstract int getSwipeLayoutId(int groupPosition);

    @Override
    public int getChildrenCount(int groupPosition) {
        return getGroupChildCount(groupPosition);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled convertView already had its SwipeLayout registered, so only new rows go
        // through addSwipeLayout; binding runs in both cases.
        if (convertView == null) {
            convertView = createGroupView(groupPosition, isExpanded, parent);
            addSwipeLayout(convertView, groupPosition);
        }
        bindGroupView(groupPosition, isExpanded, convertView);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = createChildView(groupPosition, childPosition, isLastChild, parent);
            addSwipeLayout(convertView, groupPosition);
        }
        bindChildView(groupPosition, childPosition, convertView);
        return convertView;
    }

    private void addSwipeLayout(View row, int groupPosition) {
        // The cast requires the id to name a SwipeLayout within the row.
        SwipeLayout swipeLayout = (SwipeLayout) row.findViewById(getSwipeLayoutId(groupPosition));
        swipeLayout.addSwipeListener(swipeListener);
        swipeLayouts.add(swipeLayout);
    }

    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
    }

    public void setCategoryActionListener(CategoryActionListener listener) {
        this.listener = listener;
    }

    /**
     * Closes every swiped-open row.
     */
    public void clear() {
        // Only closes rows; the data and the set of registered layouts stay as they were.
        for (SwipeLayout swipeLayout : swipeLayouts) {
            swipeLayout.close();
        }
    }
}
