/*
 * Shows goods categories as a single-selection list: the row at selectedIndex is drawn highlighted
 * and every other row plain, and setSelectedIndex moves the highlight by rebinding the whole list.
 * Items come untyped from RefreshAdapter and are cast to GoodsCategory in getCategory.
 */
package org.selvivik.gym.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylevel.library.view.refresh.RefreshAdapter;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.GoodsCategory;

public class StockCategoryAdapter extends RefreshAdapter {
    /**
     * Starts at 0, so the first category is highlighted before any selection; it is not checked
     * against the item count.
     */
    private int selectedIndex = 0;

    @Override
    public Object getItem(int position) {
        return getCategory(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CategoryViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCategoryViewHolder(parent, viewType);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.stockItemLeftName);
        }
    }

    /**
     * Inflates against the parent without attaching to it, so the item layout's own layout
     * parameters apply.
     */
    public CategoryViewHolder createCategoryViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_stock_left, parent, false));
    }

    public GoodsCategory getCategory(int position) {
        return (GoodsCategory) super.getItem(position);
    }

    public void bindViewHolder(CategoryViewHolder holder, int position) {
        GoodsCategory category = getCategory(position);
        holder.nameView.setText(category.getCategoryName());
        // Both branches set the background and the text colour, so a recycled view never keeps the
        // highlight of its previous position.
        if (selectedIndex == position) {
            holder.nameView.setBackgroundResource(R.color.white_ffffff);
            holder.nameView.setTextColor(holder.nameView.getResources().getColor(R.color.title_bg));
        } else {
            holder.nameView.setBackgroundResource(R.drawable.grey_selector);
            holder.nameView.setTextColor(holder.nameView.getResources().getColor(R.color.black_323232));
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // A full refresh is needed because both the old and the new selected rows change
        // appearance.
        notifyDataSetChanged();
    }
}
