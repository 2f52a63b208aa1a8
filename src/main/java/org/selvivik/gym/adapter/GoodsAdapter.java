/*
 * Renders Goods rows with a name, a price line and a delete button on top of ItemListAdapter.
 * createView inflates the row and stores a GoodsHolder in the view's tag, and bindView reads that
 * tag back, so a view must come from createView before bindView gets it. A delete tap only reports
 * the row position to listener and leaves the data untouched. selectedIndex is only stored and
 * returned.
 */
package org.selvivik.gym.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sylevel.library.ui.old.OldBaseActivity;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.Goods;
import org.selvivik.gym.utils.view.ItemListAdapter;

public class GoodsAdapter extends ItemListAdapter<Goods> {

    private static final int REQUEST_DELETE = 9002;

    private LayoutInflater inflater;
    /**
     * Starts at 0, so the first row counts as selected until setSelectedIndex is called; the
     * setter accepts any value without a range check.
     */
    private int selectedIndex = 0;

    public class GoodsHolder{
        public final View itemView;
        public final TextView nameView;
        public final TextView priceView;
        public final Button deleteButton;
        public GoodsHolder(View itemView){
            nameView = (TextView) itemView.findViewById(R.id.expandItemName);
            priceView = (TextView) itemView.findViewById(R.id.expandItemPrice);
            deleteButton = (Button) itemView.findViewById(R.id.expandItemDelete);
            this.itemView = itemView;
        }
    }

    public GoodsAdapter(OldBaseActivity activity){
        inflater =  LayoutInflater.from(activity);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void bindView(final int position, View view) {
        GoodsHolder holder = (GoodsHolder) view.getTag();
        final Goods goods = getItem(position);
        holder.nameView.setText(goods.getGoodsName());
        // Joins the currency sign, the sale price as Java prints it, a slash and the unit name; a
        // price of 25 with unit "box" shows as ¥25/box.
        holder.priceView.setText("¥"+goods.getSalePrice()+"/"+goods.getUnitName());
        // A fresh listener is set on every bind, replacing the one from the view's earlier
        // position, so the captured position matches the row currently shown.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing.
                if(listener!=null)
                    listener.onDelete(position);
            }
        });
    }

    @Override
    public View createView(int position, View v, ViewGroup parent) {
        // Inflated with a null parent, so the layout root's own layout params are not applied;
        // position and the recycled view argument are ignored.
        View view = inflater.inflate(R.layout.expand_list_item, null);
        GoodsHolder holder = new GoodsHolder(view);
        view.setTag(holder);
        return view;
    }

    @Override
    public int getSwipeViewId(int position) {
        // Every row uses the same swipe view id.
        return R.id.swipe;
    }

}
