/*
 * Contract for grouped RecyclerView rows: a group id for each position, plus creating and binding
 * a header view holder of type VH.
 */
package com.sylevel.library.view.sticky;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * 分组头的数据源：getHeaderId相同的相邻行属于一组，由ItemDividerDecoration在每组第一行上方画出组头
 */
public interface StickyHeaderAdapter<VH extends RecyclerView.ViewHolder> {

    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);
}
