/*
 * Base for screens that show one vertical RecyclerView list with optional pull-to-refresh and
 * paged load-more. A subclass supplies the adapter and, optionally, an empty layout. It opts in by
 * calling setOnRefreshListener and setOnLoadMoreListener, and each callback fetches the page in
 * pageIndex and passes the rows to setData, or calls onLoadFailed. pageIndex, hasLoadMore and
 * refreshEnabled are shared by these paths: a refresh resets to page 1, load-more advances the
 * page, and a failure rolls it back. initViews must run before the opt-in calls, since they use
 * the adapter and refresh layout it creates.
 */
package org.selvivik.gym.ui.common.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.ItemEventDispatcher;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.adapter.listener.OnItemChildLongClickListener;
import com.sylevel.library.adapter.listener.OnItemClickListener;
import com.sylevel.library.adapter.listener.OnItemLongClickListener;
import android.support.v7.widget.DividerItemDecoration;

import java.util.List;

import org.selvivik.gym.R;
import org.selvivik.gym.utils.Constant;

/**
 * RecyclerView基类
 */

public abstract class BaseAdapterActivity<T> extends BaseActivity {
    protected RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    protected BaseQuickAdapter<T> adapter;
    private ItemEventDispatcher itemTouchListener;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    private View emptyView;
    /**
     * The 1-based page that the next setData belongs to. Page 1 replaces the list and higher pages
     * append to it.
     */
    protected int pageIndex = 1;
    /**
     * Set once load-more is opened. It gates the end and fail signals, so screens without paging
     * never send them.
     */
    private boolean hasLoadMore = false;
    /**
     * Set only by setOnRefreshListener. It gates the swipe gesture, the spinner stop in setData,
     * and startRefreshing.
     */
    private boolean refreshEnabled = false;

    @Override
    public void initVariables() {
        itemTouchListener = new ItemEventDispatcher();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initViews() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeResources(R.color.title_bg);
        refreshLayout.setEnabled(refreshEnabled);

        recyclerView = (RecyclerView) findViewById(R.id.recycle);
        recyclerView.setHasFixedSize(true);//每一个item的宽度和高度是否固定
        recyclerView.setLayoutManager(new LinearLayoutManager(this));//向上或者向下
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // itemTouchListener is created in initVariables, so that method must have run before this.
        // The listener setters further down only update this one dispatcher, so they work whether
        // they are called before or after this point.
        recyclerView.addOnItemTouchListener(itemTouchListener);

        //创建Adapter对象
        adapter = createAdapter();

        recyclerView.setAdapter(adapter);

        // An override that returns null leaves the list without any decoration.
        if (createItemDecoration() != null) {
            recyclerView.addItemDecoration(createItemDecoration());
        }

        // -1 means none. The layout (list_empty_view on every screen) shows while the list is empty.
        // It is inflated against the list's parent so it gets layout params, but it is not attached there.
        int emptyLayoutId = getEmptyLayoutId();
        if (emptyLayoutId != -1) {
            emptyView = getLayoutInflater().inflate(emptyLayoutId, (ViewGroup) recyclerView.getParent(), false);
            adapter.setEmptyView(emptyView);
            // Asks the adapter to rebind position 0 so the newly set empty view is drawn without
            // waiting for data.
            adapter.notifyItemChanged(0);
        }
    }

    /**
     * Called once from initViews, after the RecyclerView is set up and before the empty view is set.
     */
    protected abstract BaseQuickAdapter createAdapter();

    /**
     * Override to return a layout resource id. The default leaves the empty view off.
     */
    protected int getEmptyLayoutId() {
        return -1;
    }

    public RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycler;
    }

    /**
     * Null unless getEmptyLayoutId was overridden and initViews has run. Gives a subclass access
     * to the inflated empty view.
     */
    protected View getEmptyView() {
        return emptyView;
    }


    /**
     * more must not be null. Suppose paging is on and a page holds fewer rows than
     * Constant.pageSize: the adapter is told nothing follows, and this also applies to a short
     * first page. If the last page is exactly full, load-more stays open, and the next request
     * returns zero rows and ends it then.
     */
    protected void setData(List<T> more) {
        if (more.size() < Constant.pageSize && hasLoadMore) {
            adapter.loadMoreEnd();//label RecyclerView Load More结束时调用，next page no more data event
        }
        // This also runs for load-more pages. Stopping a spinner that is not showing has no
        // visible effect.
        if (refreshEnabled) {
            stopRefreshing();
        }
        // Page 1 replaces the adapter's data, so a refresh never keeps old rows; the adapter is not
        // cleared first, as more may be the list it already holds.
        if (pageIndex == 1) {
            adapter.setNewData(more);//label RecyclerView Refresh后调用
        } else {
            adapter.addData(more);//label RecyclerView Load More后调用
        }
    }

    protected void addItem(T item) {
        adapter.addItem(item);
    }


    public void removeItem(int localIndex) {
        adapter.remove(localIndex);
    }

    protected void clearData() {
        adapter.clearData();
    }

    /**
     * View.post queues the change on the UI thread, so this can be called from a background
     * callback.
     */
    public void stopRefreshing() {
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * If page 3 fails, pageIndex goes back to 2, so the next onLoadMore raises it to 3 and asks
     * for the same page again. If page 2 fails, the rollback reaches 1 and both branches run,
     * which also stops the spinner. A failed refresh stays at 1 and only stops the spinner.
     */
    protected void onLoadFailed() {
        if (pageIndex != 1 && hasLoadMore) {
            --pageIndex;
            adapter.loadMoreFail();//label RecyclerView Load More失败时调用，next page load fail event
        }
        if (pageIndex == 1) {
            stopRefreshing();
        }
    }

    /**
     * Triggers a refresh from code and shows the spinner. It does nothing before
     * setOnRefreshListener is called, and both steps wait until the UI thread runs the posted
     * task.
     */
    public void startRefreshing() {
        if (refreshEnabled) {
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(true);
                    refresh();
                }
            });
        }
    }


    /**
     * Forwards to the single dispatcher that initViews attached to the list.
     */
    protected void addOnItemClickListener(OnItemClickListener clickListener) {
        itemTouchListener.setOnItemClickListener(clickListener);
    }

    public void addOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        itemTouchListener.setOnItemLongClickListener(longClickListener);
    }

    protected void addOnItemChildClickListener(OnItemChildClickListener clickListener) {
        itemTouchListener.setOnItemChildClickListener(clickListener);
    }

    public void addOnItemChildLongClickListener(OnItemChildLongClickListener longClickListener) {
        itemTouchListener.setOnItemChildLongClickListener(longClickListener);
    }

    /**
     * Each load-more event raises pageIndex before calling the subclass, so its fetch reads the
     * new page number. A null listener leaves paging open but never advances the page.
     */
    protected void setOnLoadMoreListener(final BaseQuickAdapter.OnLoadMoreListener loadMoreListener) {
        hasLoadMore = true;
        adapter.openLoadMore();//label RecyclerView Load More开始
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (loadMoreListener != null) {
                    ++pageIndex;
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }

    /**
     * The subclass listener is stored and called through refresh instead of being attached
     * directly, so every swipe first resets pageIndex to 1 and reopens load-more.
     */
    protected void setOnRefreshListener(final SwipeRefreshLayout.OnRefreshListener listener) {
        refreshEnabled = true;
        refreshLayout.setEnabled(true);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        refreshListener = listener;
    }

    /**
     * Reopening load-more undoes an earlier loadMoreEnd, so a list that had reached its last page
     * can page again after a refresh. With no stored listener nothing changes, including
     * pageIndex.
     */
    private void refresh() {
        if (refreshListener != null) {
            if (hasLoadMore) {
                adapter.openLoadMore();//label RecyclerView Load More开始
            }
            pageIndex = 1;
            refreshListener.onRefresh();
        }
    }
}
