/*
 * Lists cards in a swipeable list, grouped by card type, with a heading over the first card of
 * each type and a delete button on each row. createView builds the row and stores a CardViewHolder
 * as its tag, and bindView reads that tag back to fill the row. A delete tap is handed to the
 * inherited listener together with the row's position.
 */
package org.selvivik.gym.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.Card;
import org.selvivik.gym.utils.view.ItemListAdapter;

public class CardAdapter extends ItemListAdapter<Card> {
    private LayoutInflater inflater;

    public CardAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void bindView(int position, View convertView) {
        CardViewHolder holder = (CardViewHolder) convertView.getTag();
        final int index = position;
        final Card card = getItem(position);
        // A heading appears only where the type changes from the previous row, so items must be
        // ordered by type: types 0, 0, 1 show headings at positions 0 and 2.
        if (position == 0 || getItem(index - 1).getCardType() != card.getCardType()) {
            holder.groupNameView.setVisibility(View.VISIBLE);
            // Types 0, 1 and 2 each have their own heading text.
            switch (card.getCardType()) {
                case 0:
                    holder.groupNameView.setText("期限卡");
                    break;
                case 1:
                    holder.groupNameView.setText("次卡");
                    break;
                case 2:
                    holder.groupNameView.setText("充值消费卡");
                    break;
            }
        } else {
            holder.groupNameView.setVisibility(View.GONE);
        }
        holder.nameView.setText(card.getCardName());
        // The price is shown with a yen sign in front.
        holder.timeView.setText("¥" + card.getCardPrice());
        // The handler captures the position at bind time and does nothing when no listener is set.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelete(index);
                }
            }
        });
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call, and the holder is stored as its tag for
        // bindView.
        convertView = inflater.inflate(R.layout.list_item_card, null);
        CardViewHolder holder = new CardViewHolder(convertView);
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    public int getSwipeViewId(int position) {
        return R.id.swipe;
    }

    /**
     * Holds the row's views; it is kept in the view's tag rather than used by a RecyclerView.
     */
    public class CardViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameView;
        public final TextView timeView;
        public final TextView groupNameView;
        public final Button deleteButton;

        public CardViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.cardItemName);
            timeView = (TextView) itemView.findViewById(R.id.cardItemTime);
            groupNameView = (TextView) itemView.findViewById(R.id.cardItemGroupName);
            deleteButton = (Button) itemView.findViewById(R.id.cardItemGroupDelete);
        }
    }

}
