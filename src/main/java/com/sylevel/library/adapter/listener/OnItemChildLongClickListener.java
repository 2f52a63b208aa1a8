package com.sylevel.library.adapter.listener;

import android.view.View;

import com.sylevel.library.adapter.BaseQuickAdapter;

/**
 * on item child long click listener interface
 *
 */
public interface OnItemChildLongClickListener {
    /**
     * callback method to be invoked when an item child in the adapter has been long click
     *
     * @param adapter  adapter
     * @param view     view
     * @param position position
     */
    void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
}
