/*
 * Gives a Fragment the same pull-to-refresh list as BaseRecyclerActivity: a SwipeRefreshLayout
 * around a LoadMoreRecyclerView. Subclasses supply the adapter, refresh, load-more and click
 * handling. onCreateView inflates getLayoutId, and onViewCreated passes the root view to
 * initViews. initViews finds the views by id, configures the list and ends with autoRefresh, so
 * the first onRefresh runs each time the fragment's view is created. Results go to setItems, where
 * a page of at least ten items keeps load-more on.
 */
package com.sylevel.library.ui.old;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylevel.library.R;
import android.support.v7.widget.DividerItemDecoration;
import com.sylevel.library.view.refresh.LoadMoreRecyclerView;
import com.sylevel.library.view.refresh.LoadMoreRecyclerView.OnItemClickListener;

import java.util.List;

/**
 * RecyclerView的Fragment展示界面的基类
 */
public abstract class BaseRecyclerFragment<T> extends Fragment implements SwipeRefreshLayout.OnRefreshListener, LoadMoreRecyclerView.LoadMoreListener, OnItemClickListener
{
    //刷新控件
    private SwipeRefreshLayout refreshLayout;
    //RecyclerView加载列表
    protected LoadMoreRecyclerView<T> recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // With a null parent, the root is not attached here and its XML layout params are not
        // applied; the fragment manager attaches the returned view.
        return inflater.inflate(getLayoutId(), null);
    }

    /**
     * 设置默认的布局
     *
     * @return layout文件的ID
     */
    public int getLayoutId()
    {
        return R.layout.fragment_list_custom;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState)
    {
        super.onViewCreated(v, savedInstanceState);
        // Runs after onCreateView returns, so v is the inflated layout and the lookups in
        // initViews search inside it.
        initViews(v);
    }

    /**
     * 初始化的页面
     * @param v 页面的view,用于查找控件
     */
    public void initViews(View v)
    {
        //初始化刷新控件
        refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipeRefreshLayout);
        // The spinner uses the title_bg color, as in the activity version.
        refreshLayout.setColorSchemeResources(R.color.title_bg);
        refreshLayout.setOnRefreshListener(this);
        // With refresh disabled the pull gesture is off, yet autoRefresh still calls onRefresh
        // once.
        refreshLayout.setEnabled(isRefreshEnabled());

        //初始化列表项
        recyclerView = (LoadMoreRecyclerView) v.findViewById(R.id.recycle);
        recyclerView.setHasFixedSize(true);
        // getContext is available because the fragment is attached to its host by the time its
        // view exists.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setOnItemClickLitener(this);

        // This fragment becomes the load-more listener only when isLoadMoreEnabled returns true.
        recyclerView.setAutoLoadMoreEnable(isLoadMoreEnabled());

        if (isLoadMoreEnabled())
        {
            recyclerView.setLoadMoreListener(this);
        }
        recyclerView.setAdapter(createAdapter());

        //设置分割线
        if (createItemDecoration() != null)
        {
            // If an override returns null, dividers are skipped entirely.
            recyclerView.addItemDecoration(createItemDecoration());
        }

        autoRefresh();
    }

    public RecyclerView.ItemDecoration createItemDecoration()
    {
        return new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
    }

    /**
     * 设置数据
     * @param datas 设置的数据集合
     */
    public void setItems(List<T> datas)
    {
        // With 20 results, hasMore becomes true. With 0 to 9 it is false, and it is always false
        // when isLoadMoreEnabled returns false.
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
     * @param isRefresh 刷新状态
     */
    public void setRefreshing(final boolean isRefresh)
    {
        // Posted so the spinner state changes on the UI thread after pending layout work, even
        // when a data callback calls this from another thread.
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
            // Only the spinner change is posted. onRefresh below runs synchronously inside
            // initViews.
            refreshLayout.post(new Runnable()
            {
                @Override
                public void run()
                {
                    refreshLayout.setRefreshing(true);
                }
            });
        }

        onRefresh();
    }

    /**
     * 是否允许加载更多
     * @param enableLoadMore 是否还有更多数据可加载
     */
    public void setLoadMoreEnabled(boolean enableLoadMore){
        // Sets hasMore on the list directly, overriding what setItems decided from the last page
        // size.
        recyclerView.setHasMore(enableLoadMore);
    }

    @Override
    public abstract void onItemClick(RecyclerView parent, View view, int position);

    @Override
    public abstract void onItemLongClick(RecyclerView parent, View view, int position);

    public abstract RecyclerView.Adapter createAdapter();

    public abstract boolean isLoadMoreEnabled();

    /**
     * Return false in a subclass to turn off both the pull gesture and the initial spinner.
     */
    public boolean isRefreshEnabled()
    {
        return true;
    }

    @Override
    public abstract void onLoadMore();

    /**
     * Called from autoRefresh and by the SwipeRefreshLayout on a pull. Nothing in this class stops
     * the spinner, so the subclass must call setRefreshing(false) when it is done.
     */
    @Override
    public abstract void onRefresh();
}
