/*
 * ListAdapter that also gives each position a group id and a header view, for use by
 * StickyGridHeadersGridView.
 */
package com.sylevel.library.view.stick;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * 带分组头的列表适配器：getHeaderId相同的相邻项属于一组，getHeaderView给出组头
 */
public interface StickyListHeadersAdapter extends ListAdapter {

    long getHeaderId(int position);

    View getHeaderView(int position, View convertView, ViewGroup parent);
}
