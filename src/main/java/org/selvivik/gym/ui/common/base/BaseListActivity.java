/*
 * Base for screens with a plain ListView inside a pull-to-refresh layout. A subclass supplies the
 * adapter and opts into refreshing by calling setOnRefreshListener after initViews. initViews
 * registers the activity itself as both the refresh listener and the item-click listener.
 * setOnRefreshListener later replaces that refresh registration with one that forwards to the
 * stored listener. The onRefresh and onItemClick methods of the implemented interfaces are left
 * for subclasses to provide.
 */
package org.selvivik.gym.ui.common.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import org.selvivik.gym.R;

/**
 * ListView基类
 */

public abstract class BaseListActivity<T> extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {
    private SwipeRefreshLayout refreshLayout;
    private ListView listView;
    private BaseAdapter adapter;
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    private boolean refreshEnabled = false;

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeResources(R.color.title_bg);
        // Until setOnRefreshListener is called, a swipe reaches this activity's own onRefresh.
        // refreshEnabled stays false in that case, so startRefreshing does nothing.
        refreshLayout.setOnRefreshListener(this);


        listView = (ListView) findViewById(R.id.listView);
        listView.setOnItemClickListener(this);
        adapter = createAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_list;
    }

    protected abstract BaseAdapter createAdapter();

    /**
     * Posting puts the change on the UI thread, so callers on other threads can use it.
     */
    protected void stopRefreshing() {
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Does nothing except hide the spinner.
     */
    public void refreshData() {
        stopRefreshing();
    }

    /**
     * The posted task shows the spinner first and then calls the stored listener, both on the UI
     * thread.
     */
    protected void startRefreshing() {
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

    protected void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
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
     * Unlike the RecyclerView base, there is no page state to reset before the listener runs.
     */
    private void refresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }
}
