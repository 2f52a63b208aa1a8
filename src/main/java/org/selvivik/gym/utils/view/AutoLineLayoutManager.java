/*
 * Arranges RecyclerView items left to right, wrapping to a new row whenever the next item would
 * exceed the content width, and scrolls the rows vertically. onLayoutChildren measures every item,
 * stores each item's rectangle in content coordinates in itemRects, and groups the items into Line
 * objects. finishLine vertically centres shorter items within their line and appends that line to
 * lines. layoutLines attaches only the lines that overlap the visible window, shifted by
 * scrollOffset, and recycles the others. scrollVerticallyBy clamps dy so that scrollOffset stays
 * between 0 and totalHeight minus the visible height.
 */
package org.selvivik.gym.utils.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class AutoLineLayoutManager extends RecyclerView.LayoutManager {
    private static final String TAG = "AutoLineLayoutManager";
    final AutoLineLayoutManager self = this;
    private int width;
    private int height;
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int contentWidth;
    /**
     * Pixels the content is scrolled down; stored rects are shifted up by this amount when laid
     * out.
     */
    private int scrollOffset = 0;
    /**
     * Sum of all line heights (lineSpace is 0), raised to at least the vertical space so the
     * scroll limit is never negative.
     */
    private int totalHeight = 0;
    private Line currentLine = new Line();
    private List<Line> lines = new ArrayList<>();
    /**
     * Keyed by adapter position; each Rect is the same object held as LineItem.bounds, which
     * layoutLines relies on to recover positions.
     */
    private SparseArray<Rect> itemRects = new SparseArray<>();

    public AutoLineLayoutManager() {
        // Auto-measure lets a wrap_content RecyclerView be sized from this layout's own pass.
        setAutoMeasureEnabled(true);
    }

    public int getTotalHeight() {
        return totalHeight;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // WRAP_CONTENT lets each item take its measured width, which decides where rows wrap.
        return new RecyclerView.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        Log.d(TAG, "onLayoutChildren");
        // 如果没有item，直接返回
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
            scrollOffset = 0; // 同时把偏移位置重置为初始值
            return;
        }
        // Line data is built only on the real layout pass.
        if (state.isPreLayout()) {
            return;
        }
        // Size and padding are read when no children are attached or the size has changed.
        // Otherwise the earlier contentWidth is reused.
        if (getChildCount() == 0 || width != getWidth() || height != getHeight()) {
            width = getWidth();
            height = getHeight();
            int paddingLeft = getPaddingLeft();
            int paddingRight = getPaddingRight();
            int paddingTop = getPaddingTop();
            this.paddingLeft = paddingLeft;
            this.paddingRight = paddingRight;
            this.paddingTop = paddingTop;
            contentWidth = width - paddingLeft - paddingRight;
        }

        // Every layout pass rebuilds lines and rects from scratch.
        totalHeight = 0;
        int topOffset = paddingTop;//ItemView的布局起始点
        int lineSpace = 0;
        int childSpace = lineSpace;

        currentLine = new Line();
        lines.clear();
        itemRects.clear();

        removeAllViews();

        int lineWidthUsed = 0; // 当前行已经使用的空间
        int lineHeightUsed = 0; // 当前行的高度
        int childWidthUsed = lineWidthUsed;
        // Every item is fetched and measured, even those off screen, because each wrap point
        // depends on the widths of all earlier items.
        for (int i = 0; i < getItemCount(); i++) {
            Log.d(TAG, "index:" + i);
            View child = recycler.getViewForPosition(i);

            // GONE items take no space; when the last item is GONE, the open line is closed here,
            // since continue skips the close at the end of the loop.
            if (View.GONE == child.getVisibility()) {
                if (i == getItemCount() - 1) {
                    finishLine();
                    totalHeight += lineHeightUsed;
                }
                continue;
            }
            measureChildWithMargins(child, 0, 0);
            int childWidth = getDecoratedMeasuredWidth(child);
            int childHeight = getDecoratedMeasuredHeight(child);
            //如果不超出当前行
            if (lineWidthUsed + childWidth <= contentWidth) {
                childWidthUsed = lineWidthUsed + childWidth;

                int itemCoordinationLeft = paddingLeft + lineWidthUsed;
                int itemCoordinationTop = topOffset;
                Rect rect = itemRects.get(i);
                if (rect == null) {
                    rect = new Rect();
                }
                rect.set(itemCoordinationLeft, itemCoordinationTop, itemCoordinationLeft + childWidth, itemCoordinationTop + childHeight);
                itemRects.put(i, rect);
                // A line is as tall as its tallest item.
                lineHeightUsed = Math.max(lineHeightUsed, childHeight);
                currentLine.addItem(new LineItem(childHeight, child, rect));
                currentLine.setTop(topOffset);
                currentLine.setHeight(lineHeightUsed);
            } else {
                // The wrapped item sits at paddingLeft on a new line whose top is the previous top
                // plus the previous line height.
                childWidthUsed = childWidth;
                finishLine();//完成当前行的排列
                topOffset += lineHeightUsed + lineSpace;
                totalHeight += lineHeightUsed;//即将换下一行，将行高累加到总计中
                lineHeightUsed = childHeight;
                int itemCoordinationLeft = paddingLeft;
                int itemCoordinationTop = topOffset;
                Rect rect = itemRects.get(i);
                if (rect == null) {
                    rect = new Rect();
                }
                rect.set(itemCoordinationLeft, itemCoordinationTop, itemCoordinationLeft + childWidth, itemCoordinationTop + childHeight);
                itemRects.put(i, rect);
                currentLine.addItem(new LineItem(childHeight, child, rect));
                currentLine.setTop(topOffset);
                currentLine.setHeight(childHeight);
            }
            //采用累加的方式
            lineWidthUsed = childWidthUsed + childSpace;

            //处理最后一行
            if (i == getItemCount() - 1) {
                finishLine();
                totalHeight += lineHeightUsed;//将最后一行行高累加到总计中
            }
        }
        //如果总计高度小于可见区域高度，则填充至可见区域高度
        totalHeight = Math.max(totalHeight, getVerticalSpace());
        layoutLines(recycler, state);
    }

    // 布局可见区域内的行，不可见的行回收
    private void layoutLines(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // 如果是预布局，则不进入具体的布局
        if (state.isPreLayout()) {
            return;
        }
        // The visible window in content coordinates: with scrollOffset 100, height 800 and zero
        // padding, it spans 100 to 900.
        Rect displayFrame = new Rect(getPaddingLeft(), getPaddingTop() + scrollOffset, getWidth() - getPaddingRight(), scrollOffset + (getHeight() - getPaddingBottom
                ()));
        for (int i = 0; i < lines.size(); i++) {
            Line line = lines.get(i);
            float minTop = line.top;
            float maxBottom = line.height + line.top;
            //在可见区域内的进行layout，否则remove并且回收
            if (maxBottom <= displayFrame.top || displayFrame.bottom <= minTop) {
                List<LineItem> items = line.items;
                for (int j = 0; j < items.size(); j++) {
                    View view = items.get(j).view;
                    if (view != null) {
                        removeAndRecycleView(view, recycler);
                        items.get(j).view = null;
                    }
                }
                continue;
            }
            List<LineItem> items = line.items;
            for (int j = 0; j < items.size(); j++) {
                View view = items.get(j).view;
                if (view == null) {
                    // SparseArray.indexOfValue compares by identity, so the item's own bounds Rect
                    // leads back to its adapter position key.
                    view = recycler.getViewForPosition(itemRects.keyAt(itemRects.indexOfValue(items.get(j).bounds)));
                    items.get(j).view = view;
                }
                measureChildWithMargins(view, 0, 0);
                addView(view);
                Rect lineRect = items.get(j).bounds;
                // Subtracting scrollOffset turns content coordinates into on-screen coordinates.
                layoutDecoratedWithMargins(view, lineRect.left, lineRect.top - scrollOffset, lineRect.right, lineRect.bottom - scrollOffset);
            }
        }
    }

    // 完成当前行：将行内较矮的item垂直居中，并把该行加入行列表
    private void finishLine() {
        List<LineItem> items = currentLine.items;
        for (int i = 0; i < items.size(); i++) {
            LineItem item = items.get(i);
            View view = item.view;
            int position = getPosition(view);
            // Example: line top 0, height 60, item height 40 gives a centred top of 10; the item's
            // top of 0 is above that, so it moves to span 10 to 50. Items already at or below the
            // centre are left in place.
            if (itemRects.get(position).top < currentLine.top + (float) (currentLine.height -
                    items.get(i).height) / 2) {
                Rect frame = itemRects.get(position);
                if (frame == null) {
                    frame = new Rect();
                }
                frame.set(itemRects.get(position).left, (int) (currentLine.top + (float) (currentLine.height -
                                items.get(i).height)
                        / 2), itemRects.get(position).right, (int) (currentLine.top + (float) (currentLine.height -
                        items.get(i).height)
                        / 2 + getDecoratedMeasuredHeight(view)));
                itemRects.put(position, frame);
                item.setBounds(frame);
                items.set(i, item);
            }
        }
        currentLine.items = items;
        // A fresh Line is started so that the next item goes into a new row.
        lines.add(currentLine);
        currentLine = new Line();
    }

    //垂直滚动时所需要实现的方法
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        Log.d("TAG", "totalHeight:" + totalHeight);
        //实际要滚动的距离
        int travel = dy;
        //已经滚动的距离到头了
        if (scrollOffset + dy < 0) {
            travel = -scrollOffset;
            //滚动到底部了
        } else if (scrollOffset + dy > totalHeight - getVerticalSpace()) {
            travel = totalHeight - getVerticalSpace() - scrollOffset;
        }

        scrollOffset += travel;//偏移量
        // Attached views are moved at once; layoutLines then recycles lines that left the window
        // and lays out lines that entered it.
        offsetChildrenVertical(-travel);//平移容器内的item
        layoutLines(recycler, state);

        return travel;
    }

    private int getVerticalSpace() {
        return self.getHeight() - self.getPaddingBottom() - self.getPaddingTop();
    }

    public int getHorizontalSpace() {
        return self.getWidth() - self.getPaddingLeft() - self.getPaddingRight();
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    /**
     * top and height are in content coordinates; height is that of the tallest item; items are
     * kept in left-to-right order.
     */
    public class Line {
        float top;
        float height;

        List<LineItem> items = new ArrayList<>();

        public Line() {
        }

        public void setTop(float top) {
            this.top = top;
        }

        public void setHeight(float height) {
            this.height = height;
        }

        public void addItem(LineItem item) {
            this.items.add(item);
        }
    }

    public class LineItem {
        /**
         * Null while the line is scrolled out of view and its view has been recycled.
         */
        View view;
        int height;
        Rect bounds;

        public void setBounds(Rect bounds) {
            this.bounds = bounds;
        }

        public LineItem(int height, View view, Rect bounds) {
            this.height = height;
            this.view = view;
            this.bounds = bounds;
        }
    }
}
