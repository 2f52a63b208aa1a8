package com.sylevel.library.adapter.listener;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;

/**
 * 列表的触摸监听：把点在BaseQuickAdapter行上或addOnClickListener登记的子控件上的单击和长按
 * 分发给行点击或子控件点击监听。
 */
public class ItemEventDispatcher implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;
    private RecyclerView recyclerView;

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private OnItemChildLongClickListener onItemChildLongClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    public void setOnItemChildLongClickListener(OnItemChildLongClickListener listener) {
        this.onItemChildLongClickListener = listener;
    }

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(adapter, view, position);
        }
    }

    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        if (onItemLongClickListener != null) {
            onItemLongClickListener.onItemLongClick(adapter, view, position);
        }
    }

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (onItemChildClickListener != null) {
            onItemChildClickListener.onItemChildClick(adapter, view, position);
        }
    }

    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        if (onItemChildLongClickListener != null) {
            onItemChildLongClickListener.onItemChildLongClick(adapter, view, position);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (gestureDetector == null || recyclerView != rv) {
            recyclerView = rv;
            gestureDetector = new GestureDetector(rv.getContext(), new GestureListener());
        }
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void dispatch(MotionEvent e, boolean longClick) {
        View row = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (row == null || !(recyclerView.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(row);
        int position = holder.getAdapterPosition() - adapter.getHeaderLayoutCount();
        if (!(holder instanceof BaseViewHolder) || position < 0 || position >= adapter.getData().size()) {
            return;
        }
        // 点在登记的子控件上时回调该子控件，否则回调整行。页面多用子控件点击监听处理行点击、
        // 用行点击监听处理子控件点击：两者都设置时各取其一，只设置一个时它收到全部点击。
        View target = row;
        for (Integer id : ((BaseViewHolder) holder).getChildClickViewIds()) {
            View child = ((BaseViewHolder) holder).getView(id);
            if (child != null && child.isShown() && inView(child, e)) {
                target = child;
                break;
            }
        }
        if (longClick) {
            if (target == row ? onItemChildLongClickListener == null : onItemLongClickListener != null) {
                onItemLongClick(adapter, target, position);
            } else {
                onItemChildLongClick(adapter, target, position);
            }
        } else if (target == row ? onItemChildClickListener == null : onItemClickListener != null) {
            onItemClick(adapter, target, position);
        } else {
            onItemChildClick(adapter, target, position);
        }
    }

    private boolean inView(View child, MotionEvent e) {
        Rect rect = new Rect();
        child.getDrawingRect(rect);
        recyclerView.offsetDescendantRectToMyCoords(child, rect);
        return rect.contains((int) e.getX(), (int) e.getY());
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            dispatch(e, false);
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            dispatch(e, true);
        }
    }
}
