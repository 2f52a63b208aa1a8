/*
 * Declares what a pull-to-refresh list screen of T offers. It has hooks for refresh, load-more,
 * and item or child clicks and long clicks using the BaseQuickAdapter listener types. It also has
 * a data setter, factories for the adapter and the item decoration, and calls that start or stop a
 * refresh or show a load error.
 */
package com.sylevel.library.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.adapter.listener.OnItemChildLongClickListener;
import com.sylevel.library.adapter.listener.OnItemClickListener;
import com.sylevel.library.adapter.listener.OnItemLongClickListener;

import java.util.List;

public interface RefreshListView<T>
{
    void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener);

    void setOnLoadMoreListener(BaseQuickAdapter.OnLoadMoreListener listener);

    void setOnItemClickListener(OnItemClickListener listener);

    void setOnItemLongClickListener(OnItemLongClickListener listener);

    void setOnItemChildClickListener(OnItemChildClickListener listener);

    void setOnItemChildLongClickListener(OnItemChildLongClickListener listener);

    void setData(List<T> data);

    /**
     * Returns an adapter typed to the same T as setData; its load-more hook is the one set through
     * setOnLoadMoreListener.
     */
    BaseQuickAdapter<T> createAdapter();

    RecyclerView.ItemDecoration getItemDecoration();

    void resetAdapter();

    void stopRefresh();

    void showLoadError();

    void startRefresh();
}
