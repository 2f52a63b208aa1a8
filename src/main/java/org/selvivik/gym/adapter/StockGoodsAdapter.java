/*
 * Shows goods on a stock screen and tracks which are chosen and in what count. bindViewHolder
 * copies choice and count from the shared selectedGoods map, keyed by goods id, into each Goods,
 * then draws the row by mode: 0 shows the buy price, 1 a stock count, and 2 a count stepper.
 * GoodsClickListener writes clicks back into the Goods, the map and the lists, and posts EventBus
 * events when a check box changes. The stepper actions need the four-argument constructor and
 * setSelectedGoods, since they use activity, recyclerView and the map without null checks.
 */
package org.selvivik.gym.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sylevel.library.ui.InputDialog;
import com.sylevel.library.ui.old.OldBaseActivity;
import com.sylevel.library.utils.StringUtils;
import com.sylevel.library.view.refresh.RefreshAdapter;
import com.sylevel.library.view.refresh.LoadMoreRecyclerView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.selvivik.gym.R;
import org.selvivik.gym.entity.Goods;
import org.selvivik.gym.event.old.GoodsChoicsCountEvent;
import org.selvivik.gym.event.old.GoodsChoicsEvent;

public class StockGoodsAdapter extends RefreshAdapter {
    private int mode = 0;
    /**
     * Shared with the caller through getSelectedGoods and setSelectedGoods; the adapter puts and
     * removes entries in it directly.
     */
    private Map<Integer, Goods> selectedGoods;
    private boolean showCheckBox;
    private OldBaseActivity activity;
    /**
     * Created on the first count click and reused afterwards; each click resets its text and
     * listener for the clicked goods.
     */
    private InputDialog inputDialog;
    /**
     * The outer list, refreshed after count changes; it is null when the adapter is built with the
     * two-argument constructor.
     */
    private LoadMoreRecyclerView recyclerView;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((GoodsViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGoodsViewHolder(parent, viewType);
    }

    public StockGoodsAdapter(OldBaseActivity activity, boolean showCheckBox, int mode, LoadMoreRecyclerView recyclerView) {
        this.activity = activity;
        this.showCheckBox = showCheckBox;
        this.mode = mode;
        this.recyclerView = recyclerView;
    }

    public StockGoodsAdapter(boolean showCheckBox, int mode) {
        this.showCheckBox = showCheckBox;
        this.mode = mode;
    }

    public Map<Integer, Goods> getSelectedGoods() {
        return selectedGoods;
    }

    public void setSelectedGoods(Map<Integer, Goods> selectedGoods) {
        this.selectedGoods = selectedGoods;
        this.notifyDataSetChanged();
    }

    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView descView;
        public final TextView countView;
        public final CheckBox checkBox;
        public final ImageButton addButton;
        public final ImageButton reduceButton;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.stockItemName);
            descView = (TextView) itemView.findViewById(R.id.stockItemDesc);
            countView = (TextView) itemView.findViewById(R.id.stockItemCount);
            checkBox = (CheckBox) itemView.findViewById(R.id.stockItemCheck);
            addButton = (ImageButton) itemView.findViewById(R.id.stockItemAdd);
            reduceButton = (ImageButton) itemView.findViewById(R.id.stockItemReduce);
        }
    }

    public GoodsViewHolder createGoodsViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_stock_right, parent, false));
    }

    public void bindViewHolder(GoodsViewHolder holder, int position) {
        // Items come untyped from RefreshAdapter and are cast to Goods.
        final Goods goods = (Goods) getItem(position);
        holder.nameView.setText(goods.getGoodsName());
        // Goods found in the map take their choice and count from the stored entry, so rebound
        // rows show the selection made earlier.
        if (selectedGoods != null && selectedGoods.containsKey(goods.getGoodsId())) {
            goods.setChoice(true);
            goods.setChoiceCount(selectedGoods.get(goods.getGoodsId()).getChoiceCount());
            holder.checkBox.setChecked(goods.isChoice());
            holder.countView.setText(goods.getChoiceCount() + "");
        }
        // Modes other than 0, 1 and 2 leave the description as inflated.
        switch (mode) {
            case 0:
                holder.descView.setText("¥" + goods.getBuyPrice());
                break;
            case 1:
                holder.descView.setText("(" + goods.getBataiStockCount() + ")");
                break;
            case 2:
                holder.descView.setVisibility(View.GONE);
                // The stepper buttons and count show only for chosen goods; a new listener on each
                // bind ties them to this row's goods.
                if (goods.isChoice()) {
                    holder.addButton.setVisibility(View.VISIBLE);
                    holder.countView.setVisibility(View.VISIBLE);
                    holder.reduceButton.setVisibility(View.VISIBLE);
                    holder.countView.setText(goods.getChoiceCount() + "");
                } else {
                    holder.addButton.setVisibility(View.GONE);
                    holder.countView.setVisibility(View.GONE);
                    holder.reduceButton.setVisibility(View.GONE);
                }
                holder.countView.setOnClickListener(new GoodsClickListener(goods));
                holder.addButton.setOnClickListener(new GoodsClickListener(goods));
                holder.reduceButton.setOnClickListener(new GoodsClickListener(goods));
                break;
        }
        // The check box is made visible only here; with showCheckBox false it keeps its layout
        // visibility and gets no listener.
        if (showCheckBox) {
            holder.checkBox.setChecked(goods.isChoice());
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setOnClickListener(new GoodsClickListener(goods));
        }

    }

    public class GoodsClickListener implements View.OnClickListener {
        private Goods goods;

        public GoodsClickListener(Goods goods) {
            this.goods = goods;
        }

        @Override
        public void onClick(View v) {
            CheckBox checkBox = null;
            switch (v.getId()) {
                case R.id.stockItemCheck:
                    checkBox = (CheckBox) v;
                    // The box has already toggled when onClick runs, so isChecked gives the new
                    // state. Unchecking also resets the count to 0 and removes the map entry.
                    goods.setChoice(checkBox.isChecked());
                    if (selectedGoods != null) {
                        if (goods.isChoice()) {
                            selectedGoods.put(goods.getGoodsId(), goods);
                        } else {
                            goods.setChoiceCount(0);
                            selectedGoods.remove(goods.getGoodsId());
                        }
                    }
                    if (recyclerView != null)
                        recyclerView.notifyDataChanged();
                    notifyDataSetChanged();
                    // Mode 2 posts a count event and the other modes post a choice event, both
                    // carrying the changed goods.
                    if (mode == 2) {
                        EventBus.getDefault().post(new GoodsChoicsCountEvent(goods));
                    } else
                        EventBus.getDefault().post(new GoodsChoicsEvent(goods));
                    break;
                case R.id.stockItemAdd:
                    // Adds 1 with no upper limit, stores the goods, and refreshes only the outer
                    // list, not this adapter.
                    goods.setChoiceCount(goods.getChoiceCount() + 1);
                    selectedGoods.put(goods.getGoodsId(), goods);
                    recyclerView.notifyDataChanged();
                    break;
                case R.id.stockItemCount:
                    // One dialog serves every row: the text is reset to this goods' count and the
                    // listener is replaced, so Confirm writes to the goods just clicked.
                    if (inputDialog == null)
                        inputDialog = new InputDialog(activity, "输入调拨数量", goods.getChoiceCount() + "", InputType.TYPE_CLASS_NUMBER);
                    inputDialog.setText(goods.getChoiceCount() + "");
                    inputDialog.setListener(new InputDialog.InputListener() {

                        @Override
                        public void onCancel() {
                            inputDialog.dismiss();
                        }

                        @Override
                        public void onConfirm() {
                            // An empty entry keeps the dialog open and changes nothing; otherwise
                            // the parsed number becomes the count and the dialog closes.
                            if (!StringUtils.isEmpty(inputDialog.getText())) {
                                goods.setChoiceCount(Integer.parseInt(inputDialog.getText()));
                                selectedGoods.put(goods.getGoodsId(), goods);
                                inputDialog.dismiss();
                                recyclerView.notifyDataChanged();
                            }
                        }
                    });
                    inputDialog.show();
                    break;
                case R.id.stockItemReduce:
                    // Subtracts 1, stopping at 0. The entry stays in selectedGoods even
                    // at 0.
                    if (goods.getChoiceCount() > 0)
                        goods.setChoiceCount(goods.getChoiceCount() - 1);
                    selectedGoods.put(goods.getGoodsId(), goods);
                    recyclerView.notifyDataChanged();
                    break;
            }
        }
    }
}
