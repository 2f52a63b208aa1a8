/*
 * Activity base for a single vertical list with optional pull-to-refresh and paged load-more,
 * built on BaseQuickAdapter and the activity_recycler layout. initViews wires the
 * SwipeRefreshLayout, the RecyclerView, the adapter and an ItemEventDispatcher touch listener, so
 * the refresh and load-more setters work only after initViews. The page field counts pages: a
 * refresh resets it to 1, each load-more increments it, and a failed load-more decrements it.
 * Subclasses pass each page to showData and report errors through onLoadFailed; showData replaces
 * the list on page 1 and appends otherwise.
 */
package com.sylevel.library.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.sylevel.library.R;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.ItemEventDispatcher;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.adapter.listener.OnItemChildLongClickListener;
import com.sylevel.library.adapter.listener.OnItemClickListener;
import com.sylevel.library.adapter.listener.OnItemLongClickListener;
import android.support.v7.widget.DividerItemDecoration;

import java.util.List;

/**
 * 带下拉刷新和加载更多的列表Activity
 */
public abstract class BaseRecycleActivity<T> extends IBaseActivity {
    /**
     * Created by createAdapter in initViews; null before that.
     */
    public BaseQuickAdapter<T> adapter;

    protected RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;

    private ItemEventDispatcher itemEventDispatcher;
    /**
     * 1-based number of the page being loaded; on 1, the next showData replaces the list instead
     * of appending.
     */
    protected int page = 1;

    private SwipeRefreshLayout.OnRefreshListener refreshListener;

    /**
     * Both flags change only through the listener setters below, and swipe stays off until
     * setOnRefreshListener is called.
     */
    private boolean loadMoreEnabled = false;
    private boolean refreshEnabled = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycler;
    }

    @Override
    public void initVariables() {
        itemEventDispatcher = new ItemEventDispatcher();
    }

    @Override
    public void initViews() {

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.title_bg);
        swipeRefreshLayout.setEnabled(refreshEnabled);

        recyclerView = findViewById(R.id.recycle);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Item clicks come from this touch listener rather than from the adapter, which is why the
        // add...Listener methods below route through the dispatcher.
        recyclerView.addOnItemTouchListener(itemEventDispatcher);

        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        if (getItemDecoration() != null) {
            recyclerView.addItemDecoration(getItemDecoration());
        }
    }

    /**
     * Called once, in initViews.
     */
    public abstract BaseQuickAdapter createAdapter();

    //列表分隔线，返回null则不添加
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
    }

    /**
     * 数据加载成功
     *
     * @param data
     */
    public void showData(List<T> data) {
        // A page of fewer than 10 items is taken as the last one: 7 items ends load-more, while
        // exactly 10 leaves it open for another request.
        if (data.size() < 10 && loadMoreEnabled) {
            adapter.loadMoreEnd();
        }
        if (refreshEnabled) {
            stopRefresh();
        }
        // Page 1 means a first load or a refresh, so the old items are dropped before the new ones
        // are added.
        if (page == 1) {
            clearData();
        }
        adapter.addData(data);
    }

    /**
     * @param position 列表索引
     */
    public void removeItem(int position) {
        adapter.remove(position);
    }

    /**
     * 清空列表数据
     */
    public void clearData() {
        adapter.clearData();
    }

    /**
     * cancel refreshing progress
     */
    public void stopRefresh() {
        // Posted to the view's queue so the spinner change runs on the UI thread, even when called
        // from elsewhere or before the layout is attached.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 加载失败，回退页码
     */
    public void onLoadFailed() {
        // Only a failed load-more rolls the page back: if page 3 fails it becomes 2, so the next
        // load-more asks for 3 again.
        if (page != 1 && loadMoreEnabled) {
            page--;
            adapter.loadMoreFail();
        }
        // Also true after page 2 fails and rolls back to 1, so the spinner is stopped in that case
        // too.
        if (page == 1) {
            stopRefresh();
        }
    }

    /**
     * 显示刷新动画并刷新数据
     */
    public void startRefresh() {
        if (refreshEnabled) {
            // setRefreshing(true) on its own does not fire the swipe listener, so the posted task
            // calls refreshData itself.
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(true);
                    refreshData();
                }
            });
        }
    }

    /**
     * 设置添加列表点击监听的方法
     *
     * @param onItemClickListener
     */
    public void addOnItemClickListener(OnItemClickListener onItemClickListener) {
        itemEventDispatcher.setOnItemClickListener(onItemClickListener);
    }

    public void addOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        itemEventDispatcher.setOnItemLongClickListener(onItemLongClickListener);
    }

    public void addOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        itemEventDispatcher.setOnItemChildClickListener(onItemChildClickListener);
    }

    public void addOnItemChildLongClickListener(OnItemChildLongClickListener onItemChildLongClickListener) {
        itemEventDispatcher.setOnItemChildLongClickListener(onItemChildLongClickListener);
    }


    /**
     * 设置添加列表加载更多的方法
     *
     * @param loadMoreListener
     */
    public void setOnLoadMoreListener(final BaseQuickAdapter.OnLoadMoreListener loadMoreListener) {
        // Turns on the page rollback in onLoadFailed and the short-page check in showData.
        this.loadMoreEnabled = true;
        adapter.openLoadMore();
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (loadMoreListener != null) {
                    // The page is bumped before the caller's listener runs, so the listener can
                    // read the page it should request.
                    page++;
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }

    /**
     * Must be called after initViews because it uses swipeRefreshLayout.
     */
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        this.refreshEnabled = true;
        swipeRefreshLayout.setEnabled(true);
        // The caller's listener is wrapped so that a swipe goes through refreshData, which resets
        // paging first.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        this.refreshListener = listener;
    }

    /**
     * Reached from a swipe or from startRefresh; it does nothing until setOnRefreshListener has
     * supplied a listener.
     */
    private void refreshData() {
        if (refreshListener != null) {

            // 重置loadMore状态
            if (loadMoreEnabled) {
                // Reopens load-more that loadMoreEnd closed after a short page.
                adapter.openLoadMore();
            }

            // 重置page为初始值
            page = 1;

            refreshListener.onRefresh();
        }
    }

}
