package org.selvivik.gym.utils.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical list whose rows hold horizontal lists that scroll together: scrolling one row's list
 * scrolls every added one by the same distance.
 */
public class NesedRecyclerView extends RecyclerView {
    private final List<RecyclerView> children = new ArrayList<>();
    private boolean syncing;

    private final OnScrollListener childScrollListener = new OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (syncing) return;
            syncing = true;
            for (RecyclerView child : children) {
                if (child != recyclerView) {
                    child.scrollBy(dx, 0);
                }
            }
            syncing = false;
        }
    };

    public NesedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A recycled row brings its list back on every bind; it is only added once.
     */
    public void addChildRecyclerView(RecyclerView child) {
        if (children.contains(child)) return;
        children.add(child);
        child.addOnScrollListener(childScrollListener);
    }
}
