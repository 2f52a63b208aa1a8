package com.sylevel.library.adapter.listener;

import android.view.View;

import com.sylevel.library.adapter.BaseQuickAdapter;

/**
 * on Item Child click listener interface
 *
 */
public interface OnItemChildClickListener {

    /**
     * callback method to be invoked when an item child in this view has been click
     *
     * @param adapter  adapter
     * @param view     view
     * @param position position
     */
    void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
}
