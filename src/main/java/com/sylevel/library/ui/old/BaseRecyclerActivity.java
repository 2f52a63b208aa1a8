/*
 * Provides a list screen on top of OldBaseActivity: a SwipeRefreshLayout around a
 * LoadMoreRecyclerView. Subclasses supply the adapter, the refresh and load-more work, and item
 * click handling. Setup runs in initViews, which OldBaseActivity.setContentView calls, so the
 * layout must contain the swipeRefreshLayout and recycle ids. initViews ends with autoRefresh,
 * which calls the subclass's onRefresh during onCreate. The subclass then hands results to
 * setItems, where the page size decides whether more can be loaded.
 */
package com.sylevel.library.ui.old;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sylevel.library.R;
import android.support.v7.widget.DividerItemDecoration;
import com.sylevel.library.view.refresh.LoadMoreRecyclerView;
import com.sylevel.library.view.refresh.LoadMoreRecyclerView.OnItemClickListener;

import java.util.List;

/**
 * RecyclerView的Activity基类
 */
public abstract class BaseRecyclerActivity<T> extends OldBaseActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreRecyclerView.LoadMoreListener, OnItemClickListener
{
    //刷新控件
    protected SwipeRefreshLayout refreshLayout;
    //RecyclerView加载列表
    protected LoadMoreRecyclerView<T> recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Goes through the overridden setContentView, which runs initViews, so the view fields are
        // set once this returns.
        setContentView(getLayoutId());
    }

    /**
     * 设置默认的布局
     *
     * @return layout文件的ID
     */
    public int getLayoutId()
    {
        return R.layout.activity_list_custom;
    }

    @Override
    public void initViews()
    {
        //初始化刷新控件
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeResources(R.color.title_bg);
        refreshLayout.setOnRefreshListener(this);
        // Disabling the layout turns off the pull gesture, but autoRefresh below still calls
        // onRefresh once.
        refreshLayout.setEnabled(isRefreshEnabled());

        //初始化列表项
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.recycle);

        // Lets RecyclerView skip measuring itself again when only the adapter's contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setOnItemClickLitener(this);

        // Load-more is switched on and the listener registered only when isLoadMoreEnabled returns
        // true.
        recyclerView.setAutoLoadMoreEnable(isLoadMoreEnabled());

        if (isLoadMoreEnabled())
        {
            //设置加载监听
            recyclerView.setLoadMoreListener(this);
        }
        recyclerView.setAdapter(createAdapter());
        //分割线
        if (createItemDecoration() != null)
        {
            // If an override returns null, no divider is added.
            recyclerView.addItemDecoration(createItemDecoration());
        }

        autoRefresh();
    }

    public RecyclerView.ItemDecoration createItemDecoration()
    {
        return new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
    }

    /**
     * 设置数据
     *
     * @param datas 设置的数据集合
     */
    public void setItems(List<T> datas)
    {
        // A page of at least ten items is taken to mean more may follow. For example, 10 items set
        // hasMore to true and 9 set it to false. With load-more disabled it is always false.
        if (datas.size() >= 10 && isLoadMoreEnabled())
        {
            recyclerView.setHasMore(true);
        } else
        {
            recyclerView.setHasMore(false);
        }
        recyclerView.setData(datas);
    }


    /**
     * 添加一项数据
     *
     * @param data 添加的数据对象
     */
    public void addItem(T data)
    {
        recyclerView.addItem(data);
    }

    public void removeItem(int position)
    {
        recyclerView.removeItem(position);
    }

    public void clearItems()
    {
        recyclerView.clear();
    }

    /**
     * 设置刷新状态
     * @param isRefresh 进行刷新
     */
    public void setRefreshing(final boolean isRefresh)
    {
        // Posting queues the change so it runs on the UI thread after pending layout work.
        refreshLayout.post(new Runnable()
        {
            @Override
            public void run()
            {
                refreshLayout.setRefreshing(isRefresh);
            }
        });
    }

    /**
     * 自动下拉刷新
     */
    public void autoRefresh()
    {
        if (isRefreshEnabled())
        {
            refreshLayout.post(new Runnable()
            {
                @Override
                public void run()
                {
                    refreshLayout.setRefreshing(true);
                }
            });
        }
        // onRefresh runs right away rather than in the posted task. So the data request starts
        // even when refreshing is disabled and no spinner is shown.
        onRefresh();
    }

    public void setLoadMoreEnabled(boolean enableLoadMore){
        // Only sets hasMore on the list. It overrides what setItems decided from the last page
        // size but leaves the listener registration unchanged.
        recyclerView.setHasMore(enableLoadMore);
    }

    @Override
    public abstract void onItemClick(RecyclerView parent, View view, int position);

    @Override
    public abstract void onItemLongClick(RecyclerView parent, View view, int position);

    public abstract RecyclerView.Adapter createAdapter();

    public abstract boolean isLoadMoreEnabled();

    /**
     * Subclasses override this to return false for a screen without pull-to-refresh.
     */
    public boolean isRefreshEnabled()
    {
        return true;
    }

    @Override
    public abstract void onLoadMore();

    @Override
    public abstract void onRefresh();
}
