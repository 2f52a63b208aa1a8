/*
 * Lists consume types in swipeable rows, each with a name, a price and a delete button. createView
 * inflates the row and stores a ViewHolder in the view's tag, and bindView reads that tag back, so
 * binding relies on views made by createView. A delete tap removes the item at the bound position
 * and then refreshes the list.
 */
package org.selvivik.gym.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.selvivik.gym.R;
import org.selvivik.gym.utils.view.ItemListAdapter;
import org.selvivik.gym.vo.ConsumeType;

public class ConsumeTypeAdapter extends ItemListAdapter<ConsumeType> {

    /**
     * Built once from the constructor's context and reused for every row.
     */
    private LayoutInflater inflater;

    public ConsumeTypeAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void bindView(int position, View view) {
        // The holder comes from the tag set in createView; a view not built there would have no
        // holder.
        final ViewHolder holder = (ViewHolder) view.getTag();
        final ConsumeType item = getItem(position);
        holder.nameView.setText(item.getItemName());
        holder.priceView.setText(item.getItemPrice() + "");
        holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one this row was bound with, and the item is removed before
                // refreshList redraws the list.
                deleteItem(position);
                refreshList();
            }
        });
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.list_item_consume_type, null);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        return view;
    }

    @Override
    public int getSwipeViewId(int position) {
        // Every row uses the same swipe view id, whatever its position.
        return R.id.swipe;
    }

    public class ViewHolder {

        public final TextView nameView, priceView;
        public final Button deleteBtn;
        public final View root;

        public ViewHolder(View root) {
            nameView = (TextView) root.findViewById(R.id.itemName);
            priceView = (TextView) root.findViewById(R.id.itemPrice);
            deleteBtn = (Button) root.findViewById(R.id.cardItemGroupDelete);
            this.root = root;

        }
    }
}
