/*
 * GridView that shows a StickyListHeadersAdapter in groups. setAdapter wraps the adapter in
 * HeadersAdapter, which builds a flat cell list where each group starts on a fresh row with a
 * header cell, padded by filler cells to the end of that row. Each cell maps to a type and a
 * source position, and clicks, view types and views are translated through that map. The layout
 * depends on the column count, so onMeasure rebuilds it when the count differs from the one it was
 * built with, and changes in the source adapter rebuild it too. HeaderCell is measured at the
 * grid's full width, and FillerView copies the height of the child before it.
 */
package com.sylevel.library.view.stick;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组显示的GridView：每组前插入一行组头，组头占满整行，组尾不满一行的用空格补齐
 */
public class StickyGridHeadersGridView extends GridView {

    /**
     * These cell kinds are stored in HeadersAdapter.types; getItemViewType also shifts HEADER and
     * FILLER past the source adapter's view types.
     */
    private static final int ITEM = 0;
    private static final int HEADER = 1;
    private static final int FILLER = 2;

    /**
     * Holds the value last passed to setNumColumns; while it is 0 or negative (AUTO_FIT is -1),
     * getColumns falls back to getNumColumns.
     */
    private int columns;
    private boolean headersIgnorePadding;

    public StickyGridHeadersGridView(Context context) {
        super(context);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHeadersIgnorePadding(boolean headersIgnorePadding) {
        this.headersIgnorePadding = headersIgnorePadding;
        // When headers ignore the padding, children may draw into the padding area.
        setClipToPadding(!headersIgnorePadding);
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        columns = numColumns;
    }

    private int getColumns() {
        // Falls back to the grid's own count and then to 1, so the modulo in build never divides
        // by zero; columns -1 with getNumColumns 3 gives 3.
        int cols = columns > 0 ? columns : getNumColumns();
        return cols > 0 ? cols : 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The column count can change during measure, for example with auto_fit after a resize. A
        // layout built for another count is rebuilt, after which builtColumns matches and later
        // measures skip the rebuild.
        if (getAdapter() instanceof HeadersAdapter && ((HeadersAdapter) getAdapter()).builtColumns != getColumns()) {
            ((HeadersAdapter) getAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (getAdapter() instanceof HeadersAdapter) {
            HeadersAdapter old = (HeadersAdapter) getAdapter();
            // Detaches the previous wrapper from its source adapter, so that adapter's changes
            // stop rebuilding a layout the grid no longer shows.
            old.adapter.unregisterDataSetObserver(old.observer);
        }
        // Only a StickyListHeadersAdapter is wrapped; any other adapter is shown as is, without
        // headers.
        super.setAdapter(adapter instanceof StickyListHeadersAdapter ? new HeadersAdapter((StickyListHeadersAdapter) adapter) : adapter);
    }

    /**
     * 回调时把位置换成原适配器里的位置
     */
    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        super.setOnItemClickListener(listener == null ? null : new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Turns a flat cell index into a source position; because only ITEM cells are
                // enabled, clicks land on items. The id passes through unchanged, since getItemId
                // already returns the source item's id.
                int realPosition = getAdapter() instanceof HeadersAdapter ? ((HeadersAdapter) getAdapter()).positions.get(position) : position;
                listener.onItemClick(parent, view, realPosition, id);
            }
        });
    }

    private class HeadersAdapter extends BaseAdapter {
        private final StickyListHeadersAdapter adapter;
        /**
         * Parallel lists with one entry per grid cell, giving the cell kind and a source position.
         * For HEADER and FILLER cells, the position is the first item of the group being started.
         */
        private final List<Integer> types = new ArrayList<>();
        private final List<Integer> positions = new ArrayList<>();
        private DataSetObserver observer;
        /**
         * The column count used by the last build, which onMeasure compares against.
         */
        private int builtColumns;

        HeadersAdapter(StickyListHeadersAdapter adapter) {
            this.adapter = adapter;
            // Source changes go through this wrapper's notify methods: onChanged rebuilds the cell
            // list, while onInvalidated does not.
            adapter.registerDataSetObserver(observer = new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
            build();
        }

        @Override
        public void notifyDataSetChanged() {
            build();
            super.notifyDataSetChanged();
        }

        private void add(int type, int position) {
            types.add(type);
            positions.add(position);
        }

        /**
         * With 3 columns and header ids A,A,A,A,B, the cells are H F F, items 0 1 2, item 3 F F, H
         * F F, item 4, which makes 13 cells. An empty source gives no cells, and with one column
         * no fillers are added.
         */
        private void build() {
            types.clear();
            positions.clear();
            int cols = getColumns();
            builtColumns = cols;
            for (int i = 0; i < adapter.getCount(); i++) {
                // A group starts at the first item, or wherever the header id differs from the
                // previous item's id.
                if (i == 0 || adapter.getHeaderId(i) != adapter.getHeaderId(i - 1)) {
                    // Pads the previous group's last row so the header lands in column 0.
                    while (types.size() % cols != 0) {
                        add(FILLER, i);
                    }
                    add(HEADER, i);
                    // Fills the rest of the header's row so the group's first item starts a new
                    // row.
                    while (types.size() % cols != 0) {
                        add(FILLER, i);
                    }
                }
                add(ITEM, i);
            }
        }

        @Override
        public int getCount() {
            return types.size();
        }

        @Override
        public Object getItem(int position) {
            return types.get(position) == ITEM ? adapter.getItem(positions.get(position)) : null;
        }

        @Override
        public long getItemId(int position) {
            return types.get(position) == ITEM ? adapter.getItemId(positions.get(position)) : -1;
        }

        @Override
        public boolean isEnabled(int position) {
            return types.get(position) == ITEM;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public int getViewTypeCount() {
            // Adds two view types after the source's own, one for headers and one for fillers.
            return adapter.getViewTypeCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            int type = types.get(position);
            // ITEM keeps the source's view type. HEADER (1) maps to n and FILLER (2) maps to n +
            // 1, where n is the source's type count, so n = 2 gives 2 and 3.
            return type == ITEM ? adapter.getItemViewType(positions.get(position)) : adapter.getViewTypeCount() + type - 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = types.get(position);
            if (type == ITEM) {
                return adapter.getView(positions.get(position), convertView, parent);
            }
            if (type == FILLER) {
                // A recycled view arrives only for the same view type, so a filler's convertView
                // can be reused unchanged.
                return convertView != null ? convertView : new FillerView(getContext());
            }
            // The cast relies on header cells being the only views of the header view type.
            HeaderCell cell = convertView != null ? (HeaderCell) convertView : new HeaderCell(getContext());
            // The source receives its previous header as convertView, and the cell's child is
            // swapped only when the source returns a different view.
            View header = adapter.getHeaderView(positions.get(position), cell.getChildCount() > 0 ? cell.getChildAt(0) : null, cell);
            if (cell.getChildCount() == 0 || cell.getChildAt(0) != header) {
                cell.removeAllViews();
                cell.addView(header);
            }
            return cell;
        }
    }

    /**
     * 组头格子：宽度占满整行，放在行首
     */
    private class HeaderCell extends FrameLayout {

        HeaderCell(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The width is the full grid width, less the left and right padding unless headers
            // ignore padding; the height is left to the content.
            int width = StickyGridHeadersGridView.this.getWidth() - (headersIgnorePadding ? 0 : StickyGridHeadersGridView.this.getPaddingLeft() + StickyGridHeadersGridView.this.getPaddingRight());
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            int start = headersIgnorePadding ? 0 : StickyGridHeadersGridView.this.getPaddingLeft();
            // Moves the cell to the left padding edge, or to 0, whatever position the grid gave
            // it.
            offsetLeftAndRight(start - getLeft());
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    /**
     * 空格子：高度与同一行前一个格子相同，使各行对齐
     */
    private class FillerView extends View {

        FillerView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Takes the height already measured for the child just before it in the grid; a filler
            // that is the first child gets height 0.
            int index = StickyGridHeadersGridView.this.indexOfChild(this);
            View previous = index > 0 ? StickyGridHeadersGridView.this.getChildAt(index - 1) : null;
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), previous != null ? previous.getMeasuredHeight() : 0);
        }
    }
}
