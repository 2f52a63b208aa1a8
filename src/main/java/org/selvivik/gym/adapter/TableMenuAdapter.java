/*
 * Backs a two-row menu with fixed labels while also keeping a list of GoodsCategory objects.
 * getCount always returns 2 and getView never reads the list, so row 0 reads 新分类 and row 1 reads
 * 新商品 whatever the categories hold. getItem returns the category at the same index, so it needs at
 * least that many categories. Every method that changes the list calls notifyDataSetChanged.
 */
package org.selvivik.gym.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.GoodsCategory;

public class TableMenuAdapter extends BaseAdapter {

    public class TableMenuHolder{
        public final TextView nameView;
        public final TextView noticeView;

        public TableMenuHolder(View itemView) {
            nameView = (TextView) itemView.findViewById(R.id.tableMenuItemName);
            noticeView = (TextView) itemView.findViewById(R.id.tableMenuItemNotice);
            // The notice view is hidden once, when the holder is created, and nothing in this
            // class shows it again.
            noticeView.setVisibility(View.GONE);
        }
    }

    private Context context;
    private LayoutInflater inflater;
    private List<GoodsCategory> categories = new ArrayList<>();

    @Override
    public Object getItem(int position) {
        return getCategory(position);
    }

    public TableMenuAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void addCategories(List<GoodsCategory> categories){
        this.categories.addAll(categories);
        notifyDataSetChanged();
    }

    public void addCategory(GoodsCategory category){
        categories.add(category);
        notifyDataSetChanged();
    }

    /**
     * Removes and reinserts at the same index, so the index must be below the current size.
     */
    public void replaceCategory(GoodsCategory category, int index){
        categories.remove(index);
        categories.add(index, category);
        notifyDataSetChanged();
    }

    public void removeCategory(int index){
        categories.remove(index);
        notifyDataSetChanged();
    }

    public void clearCategories(){
        categories.clear();
        notifyDataSetChanged();
    }

    public GoodsCategory getCategory(int index){
        return categories.get(index);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TableMenuHolder holder;
        // A new row is inflated only when there is no view to recycle; recycled views already
        // carry their holder in the tag.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.table_menu_item, null);
            holder = new TableMenuHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (TableMenuHolder) convertView.getTag();
        }

        // Each branch sets the label and the same colour, so a recycled view always gets both
        // reset.
        if (position==0){
            holder.nameView.setText("新分类");
            holder.nameView.setTextColor(context.getResources().getColor(R.color.title_bg));
        }

        else{
            holder.nameView.setText("新商品");
            holder.nameView.setTextColor(context.getResources().getColor(R.color.title_bg));
        }

        return convertView;
    }

    @Override
    public int getCount() {
        // The row count stays fixed at 2, however many categories are stored.
        return 2;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
