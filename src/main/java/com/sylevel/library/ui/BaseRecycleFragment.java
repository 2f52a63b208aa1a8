/*
 * Fragment version of the refreshable, paged list. The first time the view is built, initView
 * wires a SwipeRefreshLayout, a vertical RecyclerView, an ItemEventDispatcher, the subclass
 * adapter and, optionally, an empty-state view. Callers drive it through the RefreshListView
 * methods: setData with each page of results, showLoadError on failure and startRefresh to reload.
 * The page field starts at 1, returns to 1 on every refresh, rises on each load-more and falls
 * back after a failed one, and setData clears the adapter on page 1 and appends otherwise. Because
 * the views and the dispatcher are created in initView, the listener, refresh and load-more
 * setters must be called after onCreateView.
 */
package com.sylevel.library.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylevel.library.R;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.ItemEventDispatcher;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.adapter.listener.OnItemChildLongClickListener;
import com.sylevel.library.adapter.listener.OnItemClickListener;
import com.sylevel.library.adapter.listener.OnItemLongClickListener;
import android.support.v7.widget.DividerItemDecoration;

import java.util.List;

public abstract class BaseRecycleFragment<T> extends BaseFragment implements RefreshListView<T> {

    /**
     * Created in initView by createAdapter.
     */
    public BaseQuickAdapter<T> adapter;

    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout refreshLayout;
    /**
     * Created in initView, so the item listener setters must not be called before the view exists.
     */
    private ItemEventDispatcher itemEventDispatcher;

    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    protected int page = 1;
    private boolean loadMoreEnabled = false;
    private boolean refreshEnabled = false;
    /**
     * Stays null when getEmptyLayoutId returns -1.
     */
    private View emptyView;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recycle;
    }

    @Override
    public void initView(View rootView) {
        itemEventDispatcher = new ItemEventDispatcher();

        refreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeResources(R.color.title_bg);
        // Off until setOnRefreshListener turns it on.
        refreshLayout.setEnabled(refreshEnabled);

        recyclerView = rootView.findViewById(R.id.recycle);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnItemTouchListener(itemEventDispatcher);

        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        if (getItemDecoration() != null) {
            recyclerView.addItemDecoration(getItemDecoration());
        }
        int emptyLayoutId = getEmptyLayoutId();
        // -1 means none. The layout (list_empty_view on every screen) shows while the list is empty.
        if(emptyLayoutId != -1){
            // The RecyclerView's parent is passed only for layout params. attachToRoot is false
            // because the adapter adds the view.
            emptyView = LayoutInflater.from(getContext()).inflate(emptyLayoutId, (ViewGroup) recyclerView.getParent(), false);
            adapter.setEmptyView(emptyView);
            // Asks the adapter to rebind position 0 once the empty view has been set.
            adapter.notifyItemChanged(0);
        }
    }

    /**
     * 列表数据由刷新监听加载，子类需要时再覆盖
     */
    @Override
    public void initData() {
    }

    /**
     * 返回EmptyView
     * @return
     */
    public View getEmptyView(){
        return emptyView;
    }

    /**
     * EmptyView的布局id，返回-1则不添加
     */
    public int getEmptyLayoutId(){
        // Override with a layout id to get an empty-state view; the default of -1 adds none.
        return -1;
    }

    /**
     * 返回分隔线
     *
     * @return
     */
    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        // Uses getContext, so it needs an attached fragment; an override can return null to skip
        // the divider.
        return new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
    }

    /**
     * 数据加载成功
     *
     * @param data
     */
    @Override
    public void setData(List<T> data) {
        // A page of fewer than 10 items ends load-more: 9 items ends it, while 10 keeps it open.
        if (data.size() < 10 && loadMoreEnabled) {
            adapter.loadMoreEnd();
        }
        if (refreshEnabled) {
            stopRefresh();
        }
        // On page 1, resetAdapter clears the list, so a refresh replaces the items instead of
        // appending.
        if (page == 1) {
            resetAdapter();
        }
        adapter.addData(data);
    }


    @Override
    public void resetAdapter() {
        adapter.clearData();
    }

    @Override
    public void stopRefresh() {
        // Posted to the layout so the spinner change runs on the UI thread.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 加载失败，回退页码
     */
    @Override
    public void showLoadError() {
        // Only a load-more failure rolls the page back: if page 4 fails it becomes 3, and the next
        // load-more requests 4 again.
        if (page != 1 && loadMoreEnabled) {
            page--;
            adapter.loadMoreFail();
        }
        // Also true after page 2 fails and rolls back to 1, so the spinner is stopped then as
        // well.
        if (page == 1) {
            stopRefresh();
        }
    }

    @Override
    public void startRefresh() {
        if(refreshEnabled){
            // setRefreshing(true) alone does not call the swipe listener, so refreshData is called
            // in the same posted task.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(true);
                    refreshData();
                }
            });
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        itemEventDispatcher.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        itemEventDispatcher.setOnItemLongClickListener(onItemLongClickListener);
    }

    @Override
    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        itemEventDispatcher.setOnItemChildClickListener(onItemChildClickListener);
    }

    @Override
    public void setOnItemChildLongClickListener(OnItemChildLongClickListener onItemChildLongClickListener) {
        itemEventDispatcher.setOnItemChildLongClickListener(onItemChildLongClickListener);
    }

    @Override
    public void setOnLoadMoreListener(final BaseQuickAdapter.OnLoadMoreListener loadMoreListener) {
        // From here on showData's short-page check and the rollback in showLoadError apply; a null
        // listener leaves the page unchanged on load-more.
        this.loadMoreEnabled = true;
        adapter.openLoadMore();
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (loadMoreListener != null) {
                    // Incremented before the caller's listener runs, so that listener can read the
                    // page to fetch.
                    page++;
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }

    @Override
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        this.refreshEnabled = true;
        refreshLayout.setEnabled(true);
        // The swipe goes through refreshData so that paging is reset before the caller's listener
        // runs.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        // refreshData reads this field on every refresh, whether it comes from a swipe or from
        // startRefresh.
        this.refreshListener = listener;
    }

    /**
     * Reopens load-more, sets the page to 1 and then calls the caller's listener; with no listener
     * it does nothing.
     */
    private void refreshData() {
        if (refreshListener != null) {

            // 重置loadMore状态
            if (loadMoreEnabled) {
                adapter.openLoadMore();
            }

            // 重置page为初始值
            page = 1;

            refreshListener.onRefresh();
        }
    }
}
