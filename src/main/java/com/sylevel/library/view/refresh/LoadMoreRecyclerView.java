/*
 * RecyclerView that owns its list data and asks for the next page when the last row scrolls into
 * view. setAdapter hands this list to a RefreshAdapter, so the adapter reads the same list the
 * mutators change. Each mutator ends in notifyDataChanged, which clears the loading flag and
 * refreshes the adapter. A scroll runs checkLoadMore, which fires the listener once and sets
 * loading, so no further request fires until the caller delivers data through a mutator or
 * notifyDataChanged. Click and long-click listeners are put on each child as it attaches and
 * report adapter positions.
 */
package com.sylevel.library.view.refresh;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存列表数据的RecyclerView，滑到最后一行时自动加载更多，hasMore为false时不再加载
 */
public class LoadMoreRecyclerView<T> extends RecyclerView {

    /**
     * There is one list for the view's whole life: setData clears and refills it rather than
     * replacing it, so a RefreshAdapter keeps pointing at live data.
     */
    private final List<T> data = new ArrayList<>();
    private boolean autoLoadMore = true;
    private boolean hasMore = false;
    /**
     * Set when a load-more request fires and cleared only by notifyDataChanged, which blocks
     * repeat requests while a page is pending.
     */
    private boolean loading = false;
    private LoadMoreListener loadMoreListener;
    private OnItemClickListener onItemClickListener;

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position);

        void onItemLongClick(RecyclerView parent, View view, int position);
    }

    public LoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore();
            }
        });
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(final View view) {
                // The listeners are set again on every attach, so recycled rows get them too, and
                // they replace any click listener already set on the row's root view.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(LoadMoreRecyclerView.this, v, getChildAdapterPosition(v));
                        }
                    }
                });
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemLongClick(LoadMoreRecyclerView.this, v, getChildAdapterPosition(v));
                        }
                        // Returning true consumes the long press, so no click follows it.
                        return true;
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Only a RefreshAdapter shares the list; any other adapter keeps its own data and is only
        // notified by the mutators.
        if (adapter instanceof RefreshAdapter) {
            ((RefreshAdapter) adapter).data = data;
        }
        super.setAdapter(adapter);
    }

    /**
     * 最后一行显示出来时回调加载更多
     */
    private void checkLoadMore() {
        // No request is made while the feature is off, when there is no more data, while a request
        // is pending, without a listener, or before the list has any rows.
        if (!autoLoadMore || !hasMore || loading || loadMoreListener == null || data.isEmpty()) {
            return;
        }
        // Only LinearLayoutManager and its subclasses are checked. With 10 rows, the request fires
        // once the last visible position is 9.
        if (getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition() == getAdapter().getItemCount() - 1) {
            loading = true;
            loadMoreListener.onLoadMore();
        }
    }

    public void setOnItemClickLitener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setAutoLoadMoreEnable(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setData(List<T> items) {
        data.clear();
        data.addAll(items);
        notifyDataChanged();
    }

    public void addData(List<T> items) {
        data.addAll(items);
        notifyDataChanged();
    }

    public void addItem(T item) {
        data.add(item);
        notifyDataChanged();
    }

    /**
     * The position must lie within the list, or ArrayList.remove throws IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        data.remove(position);
        notifyDataChanged();
    }

    public void clear() {
        data.clear();
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        // Any data change ends the pending load, even one that is not the requested page.
        loading = false;
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }
}
