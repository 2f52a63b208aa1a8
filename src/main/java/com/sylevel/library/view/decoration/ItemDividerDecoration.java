/*
 * Draws group headers for a RecyclerView, treating consecutive rows with equal header ids as one
 * group. getItemOffsets reserves each header's height above its group's first row, and onDrawOver
 * paints the headers there. The first visible child's group header is also painted at the top,
 * pushed up as the next group's header arrives. getHeader creates, binds, measures and lays out
 * header views off-screen and caches them by header id until invalidate clears them.
 * getDataPosition maps positions first, so header, footer and load-more rows of a BaseQuickAdapter
 * get no group header.
 */
package com.sylevel.library.view.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.view.sticky.StickyHeaderAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 分组头：在每组第一行上方画出该组的组头，列表顶部的组头悬停，下一组的组头到达时把它顶上去
 */
public class ItemDividerDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeaderAdapter adapter;
    /**
     * Bound header holders keyed by header id; each id is bound once, using the first position
     * that asked for it.
     */
    private final Map<Long, RecyclerView.ViewHolder> headers = new HashMap<>();

    public ItemDividerDecoration(StickyHeaderAdapter adapter) {
        this.adapter = adapter;
        // 数据一变就丢掉已绑定的组头，组头随新数据重新绑定
        if (adapter instanceof RecyclerView.Adapter) {
            ((RecyclerView.Adapter) adapter).registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    invalidate();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    invalidate();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    invalidate();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    invalidate();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    invalidate();
                }
            });
        }
    }

    /**
     * 丢掉已绑定的组头，重新创建；适配器的数据变化时自动调用
     */
    public void invalidate() {
        // Clearing is enough, because getHeader rebuilds any missing header the next time it is
        // needed.
        headers.clear();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Rows outside the data, such as list headers and footers, get NO_POSITION and no space.
        int position = getDataPosition(parent, view);
        if (position != RecyclerView.NO_POSITION && hasHeader(position)) {
            // A top inset equal to the header's height pushes the row down; a 40px header starts
            // the row 40px lower.
            outRect.set(0, getHeader(parent, position).getHeight(), 0, 0);
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = getDataPosition(parent, child);
            // Child 0 is drawn even mid-group because it carries the sticky header; later children
            // are drawn only when they start a group.
            if (position == RecyclerView.NO_POSITION || (i != 0 && !hasHeader(position))) {
                continue;
            }
            View header = getHeader(parent, position);
            // Places the header just above its row, inside the gap left by getItemOffsets.
            int top = child.getTop() - header.getHeight();
            if (i == 0) {
                // Clamping to 0 keeps the top header from scrolling off while its group is still
                // visible.
                top = getStickyTop(parent, position, header, Math.max(0, top));
            }
            canvas.save();
            // Header views are laid out at 0,0, so translating places them; the left padding
            // matches the width they were measured with.
            canvas.translate(parent.getPaddingLeft(), top);
            header.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * 顶部组头的位置：下一组的组头靠近时跟着上移
     */
    private int getStickyTop(RecyclerView parent, int position, View header, int top) {
        long headerId = adapter.getHeaderId(position);
        for (int i = 1; i < parent.getChildCount(); i++) {
            View next = parent.getChildAt(i);
            int nextPosition = getDataPosition(parent, next);
            if (nextPosition != RecyclerView.NO_POSITION && adapter.getHeaderId(nextPosition) != headerId) {
                // Offset puts this header's bottom against the top of the next group's header: a
                // next row at 60 with two 40px headers gives -20. The header then sits partly
                // above the list.
                int offset = next.getTop() - getHeader(parent, nextPosition).getHeight() - header.getHeight();
                return Math.min(top, offset);
            }
        }
        return top;
    }

    private boolean hasHeader(int position) {
        // Position 0 always starts a group; otherwise a change from the previous row's id does, so
        // ids A, A, B give headers at 0 and 2.
        return position == 0 || adapter.getHeaderId(position - 1) != adapter.getHeaderId(position);
    }

    /**
     * 行在数据中的位置，列表头、尾和加载更多行返回NO_POSITION
     */
    private int getDataPosition(RecyclerView parent, View child) {
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter listAdapter = parent.getAdapter();
        // For other adapters the adapter position is used unchanged.
        if (position == RecyclerView.NO_POSITION || !(listAdapter instanceof BaseQuickAdapter)) {
            return position;
        }
        BaseQuickAdapter quickAdapter = (BaseQuickAdapter) listAdapter;
        // Subtracts the list header rows and rejects anything past the data: with 1 header and 5
        // items, adapter position 1 maps to 0 and 6 maps to NO_POSITION.
        position -= quickAdapter.getHeaderLayoutCount();
        return position >= 0 && position < quickAdapter.getData().size() ? position : RecyclerView.NO_POSITION;
    }

    @SuppressWarnings("unchecked")
    private View getHeader(RecyclerView parent, int position) {
        long headerId = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headers.get(headerId);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            // Bound with whichever position first needs this id, so a header's content should
            // depend only on its group.
            adapter.onBindHeaderViewHolder(holder, position);
            View header = holder.itemView;
            ViewGroup.LayoutParams params = header.getLayoutParams();
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            // A fixed layout height is used exactly; wrap_content, match_parent or no params
            // measure without a limit.
            int heightSpec = params != null && params.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            header.measure(widthSpec, heightSpec);
            // Layout gives the view bounds so draw() works; the header is never added to the list
            // as a child.
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            // 列表还没有宽度时不缓存，下次按实际宽度重新测量
            if (width > 0) {
                headers.put(headerId, holder);
            }
        }
        return holder.itemView;
    }
}
