package com.sylevel.library.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevel.library.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器的基类：数据列表、头部、尾部、空布局和加载更多行。
 * 子类给出行布局getItemLayoutId()，在convert中绑定一行。
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public static final int HEADER_VIEW = 0x111;
    public static final int LOADING_VIEW = 0x222;
    public static final int FOOTER_VIEW = 0x333;
    public static final int EMPTY_VIEW = 0x555;

    private static final int STATUS_DEFAULT = 1;
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_FAIL = 3;
    private static final int STATUS_END = 4;

    protected Context context;
    protected List<T> data = new ArrayList<>();

    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private FrameLayout emptyLayout;
    private RecyclerView recyclerView;

    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnable = false;
    private int loadMoreStatus = STATUS_DEFAULT;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    protected abstract void convert(BaseViewHolder helper, T item, int position);

    public abstract int getItemLayoutId();

    /**
     * 行布局，多类型的适配器按viewType返回
     */
    protected int getItemLayoutId(int viewType) {
        return getItemLayoutId();
    }

    public View inflateView(int layoutResId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void setNewData(List<T> newData) {
        this.data = newData == null ? new ArrayList<T>() : newData;
        if (loadMoreStatus == STATUS_LOADING) {
            loadMoreStatus = STATUS_DEFAULT;
        }
        notifyDataSetChanged();
    }

    /**
     * 追加一页数据，加载中的状态回到可加载，已结束的仍然结束
     */
    public void addData(List<T> newData) {
        data.addAll(newData);
        if (loadMoreStatus == STATUS_LOADING) {
            loadMoreStatus = STATUS_DEFAULT;
        }
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        data.add(item);
        notifyDataSetChanged();
    }

    public void add(int position, T item) {
        data.add(position, item);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(header);
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = new LinearLayout(footer.getContext());
            footerLayout.setOrientation(LinearLayout.VERTICAL);
            footerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        footerLayout.addView(footer);
        notifyDataSetChanged();
    }

    /**
     * 数据为空时显示的布局
     */
    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyLayout.removeAllViews();
        emptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    public int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getEmptyViewCount() {
        return emptyLayout != null && data.isEmpty() ? 1 : 0;
    }

    private int getLoadMoreViewCount() {
        return loadMoreListener != null && loadMoreEnable && !data.isEmpty() ? 1 : 0;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        this.loadMoreEnable = true;
        this.loadMoreStatus = STATUS_DEFAULT;
        notifyDataSetChanged();
    }

    /**
     * 本页加载完成，滑到底部时再次加载
     */
    public void loadMoreComplete() {
        loadMoreStatus = STATUS_DEFAULT;
        notifyDataSetChanged();
    }

    /**
     * 没有更多数据，不再加载
     */
    public void loadMoreEnd() {
        loadMoreStatus = STATUS_END;
        notifyDataSetChanged();
    }

    /**
     * 加载失败，点击加载更多行重试
     */
    public void loadMoreFail() {
        loadMoreStatus = STATUS_FAIL;
        notifyDataSetChanged();
    }

    /**
     * 重新打开加载更多（刷新时调用）. The footer is not redrawn here: it would ask for the next page
     * before the refreshed first page has come back. The refreshed data redraws it.
     */
    public void openLoadMore() {
        loadMoreEnable = true;
        loadMoreStatus = STATUS_DEFAULT;
    }

    @Override
    public int getItemCount() {
        if (getEmptyViewCount() == 1) {
            return getHeaderLayoutCount() + 1 + getFooterLayoutCount();
        }
        return getHeaderLayoutCount() + data.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderLayoutCount();
        if (position < headerCount) {
            return HEADER_VIEW;
        }
        int index = position - headerCount;
        if (getEmptyViewCount() == 1) {
            return index == 0 ? EMPTY_VIEW : FOOTER_VIEW;
        }
        if (index < data.size()) {
            return getDefItemViewType(index);
        }
        if (index - data.size() < getFooterLayoutCount()) {
            return FOOTER_VIEW;
        }
        return LOADING_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    private boolean isDataType(int viewType) {
        return viewType != HEADER_VIEW && viewType != FOOTER_VIEW && viewType != EMPTY_VIEW && viewType != LOADING_VIEW;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        switch (viewType) {
            case HEADER_VIEW:
                return new BaseViewHolder(detach(headerLayout));
            case FOOTER_VIEW:
                return new BaseViewHolder(detach(footerLayout));
            case EMPTY_VIEW:
                return new BaseViewHolder(detach(emptyLayout));
            case LOADING_VIEW:
                TextView loadView = new TextView(parent.getContext());
                int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
                loadView.setPadding(padding, padding, padding, padding);
                loadView.setGravity(Gravity.CENTER);
                loadView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new BaseViewHolder(loadView);
            default:
                return new BaseViewHolder(inflateView(getItemLayoutId(viewType), parent));
        }
    }

    private View detach(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (isDataType(viewType)) {
            int index = position - getHeaderLayoutCount();
            convert(holder, getItem(index), index);
        } else if (viewType == LOADING_VIEW) {
            bindLoadMore((TextView) holder.itemView);
        }
    }

    private void bindLoadMore(TextView loadView) {
        loadView.setOnClickListener(null);
        if (loadMoreStatus == STATUS_END) {
            loadView.setText(R.string.load_more_end);
        } else if (loadMoreStatus == STATUS_FAIL) {
            loadView.setText(R.string.load_more_fail);
            loadView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestLoadMore();
                }
            });
        } else {
            loadView.setText(R.string.load_more_loading);
            if (loadMoreStatus == STATUS_DEFAULT) {
                requestLoadMore();
            }
        }
    }

    /**
     * 加载更多行显示出来时回调监听，放到消息队列里，以免在RecyclerView布局时改动数据
     */
    private void requestLoadMore() {
        loadMoreStatus = STATUS_LOADING;
        Runnable request = new Runnable() {
            @Override
            public void run() {
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
            }
        };
        if (recyclerView != null) {
            recyclerView.post(request);
        } else {
            request.run();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        this.context = recyclerView.getContext();
    }
}
