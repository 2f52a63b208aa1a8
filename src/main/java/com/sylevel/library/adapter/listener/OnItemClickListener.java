package com.sylevel.library.adapter.listener;

import android.view.View;

import com.sylevel.library.adapter.BaseQuickAdapter;

/**
 * on Item click listener interface
 *
 */
public interface OnItemClickListener {

    /**
     * callback method to be invoked when an item in this view has been click
     *
     * @param adapter  adapter
     * @param view     itemView
     * @param position position
     */
    void onItemClick(BaseQuickAdapter adapter, View view, int position);
}
