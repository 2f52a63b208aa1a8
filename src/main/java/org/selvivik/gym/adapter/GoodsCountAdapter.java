/*
 * Shows goods with a chosen quantity that the user can raise, lower or type in. Each bind attaches
 * listeners holding the row's Goods to the add, reduce and count views. A listener changes the
 * quantity on that Goods object directly and then asks the recycler view to refresh. Typed
 * quantities go through a single InputDialog shared by all rows. Items must be Goods instances,
 * because bindHolder casts them.
 */
package org.selvivik.gym.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sylevel.library.ui.InputDialog;
import com.sylevel.library.ui.old.OldBaseActivity;
import com.sylevel.library.utils.StringUtils;
import com.sylevel.library.view.refresh.RefreshAdapter;
import com.sylevel.library.view.refresh.LoadMoreRecyclerView;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.Goods;

public class GoodsCountAdapter extends RefreshAdapter {

    private OldBaseActivity activity;
    private LoadMoreRecyclerView recyclerView;
    /**
     * Created on the first tap on a count and reused afterwards; its listener is replaced on every
     * tap.
     */
    private InputDialog dialog;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder produces every holder.
        bindHolder((GoodsViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public GoodsCountAdapter(OldBaseActivity activity, LoadMoreRecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
    }

    public GoodsViewHolder createHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_batai_stubbs, parent, false));
    }

    public void bindHolder(GoodsViewHolder holder, int position) {
        Goods goods = (Goods) getItem(position);

        holder.nameView.setText(goods.getGoodsName());
        holder.countView.setText("" + goods.getChoiceCount());
        // Three separate listeners are made on each bind, all pointing at the same Goods; onClick
        // tells them apart by view id.
        holder.addButton.setOnClickListener(new GoodsClickListener(goods));
        holder.reduceButton.setOnClickListener(new GoodsClickListener(goods));
        holder.countView.setOnClickListener(new GoodsClickListener(goods));
    }

    protected class GoodsViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView countView;
        public final ImageButton addButton;
        public final ImageButton reduceButton;

        public GoodsViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.bataiStubbsItemName);
            countView = (TextView) view.findViewById(R.id.bataiStubbsItemCount);
            addButton = (ImageButton) view.findViewById(R.id.bataiStubbsItemAdd);
            reduceButton = (ImageButton) view.findViewById(R.id.bataiStubbsItemReduce);
        }
    }

    public class GoodsClickListener implements View.OnClickListener {
        private Goods goods;

        public GoodsClickListener(Goods goods) {
            this.goods = goods;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bataiStubbsItemAdd:
                    goods.setChoiceCount(goods.getChoiceCount() + 1);
                    recyclerView.notifyDataChanged();
                    break;
                case R.id.bataiStubbsItemReduce:
                    // The quantity never drops below zero: at 0, a reduce tap leaves it at 0.
                    goods.setChoiceCount(Math.max(0, goods.getChoiceCount() - 1));
                    recyclerView.notifyDataChanged();
                    break;
                case R.id.bataiStubbsItemCount:
                    if (dialog == null) {
                        dialog = new InputDialog(activity, "输入调拨数量", goods.getChoiceCount() + "", InputType.TYPE_CLASS_NUMBER);
                    }
                    // The shared dialog is reset to the current quantity and given a new listener,
                    // so a confirm applies to the goods whose count was tapped last.
                    dialog.setText(goods.getChoiceCount() + "");
                    dialog.setListener(new InputDialog.InputListener() {
                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onConfirm() {
                            // An empty entry leaves the dialog open and the quantity unchanged.
                            if (!StringUtils.isEmpty(dialog.getText())) {
                                goods.setChoiceCount(Integer.parseInt(dialog.getText()));
                                dialog.dismiss();
                                recyclerView.notifyDataChanged();
                            }
                        }
                    });
                    dialog.show();
                    break;
            }
        }
    }
}
