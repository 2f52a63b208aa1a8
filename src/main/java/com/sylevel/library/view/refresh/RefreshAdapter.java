/*
 * Base adapter for LoadMoreRecyclerView: getItemCount and getItem read a list that setAdapter
 * swaps for the view's own.
 */
package com.sylevel.library.view.refresh;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * LoadMoreRecyclerView的适配器基类，行数据就是列表控件里的数据
 */
public abstract class RefreshAdapter extends RecyclerView.Adapter {

    List data = new ArrayList();

    @SuppressWarnings("unchecked")
    public <E> E getItem(int position) {
        // The caller's expected type picks E; a mismatch throws ClassCastException where the
        // result is used.
        return (E) data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
