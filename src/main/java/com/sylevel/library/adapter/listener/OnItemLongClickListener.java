package com.sylevel.library.adapter.listener;

import android.view.View;

import com.sylevel.library.adapter.BaseQuickAdapter;

/**
 * on Item long click listener interface
 *
 */
public interface OnItemLongClickListener {
    /**
     * callback method to be invoked when an item in the adapter has been long click
     *
     * @param adapter  adapter
     * @param view     view
     * @param position position
     */
    void onItemLongClick(BaseQuickAdapter adapter, View view, int position);
}
