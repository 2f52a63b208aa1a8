/*
 * Lists Tape recordings in a list adapter, sizing each row's content by tape length and offering a
 * delete button. createView inflates a row and stores a TapeViewHolder as its tag, and bindView
 * reads that holder back. Deleting removes the item and then notifies an optional
 * TapeDeleteListener with the same position.
 */
package org.selvivik.gym.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sylevel.library.ui.adapter.BaseListAdapter;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.Tape;
import org.selvivik.gym.utils.AppPreferences;

public class TapeAdapter extends BaseListAdapter<Tape> {

    private TapeDeleteListener deleteListener;

    public TapeAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createView(int position) {
        View convertView = inflater.inflate(R.layout.list_item_tape, null);
        convertView.setTag(new TapeViewHolder(convertView));
        return convertView;
    }

    @Override
    public void bindView(View convertView, final int position) {
        TapeViewHolder holder = (TapeViewHolder) convertView.getTag();
        // Widen the item with the tape length
        float length = getItem(position).getLength();
        // Lengths under 5 keep weight 15. From 5 upward, the weight grows by 45 for every 55
        // units, so a length of 5 gives 15, 27 gives 33 and 60 gives 60, and longer tapes keep
        // growing.
        float diff = length < 5 ? 0 : (length - 5) / 55 * 45;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.contentView.getLayoutParams();
        params.weight = 15 + diff;
        holder.contentView.setLayoutParams(params);

        // The delete button stays only for user type 2.
        if (AppPreferences.getUserType(convertView.getContext()) != 2)
            holder.delView.setVisibility(View.GONE);

        holder.delView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time. removeAt runs first, so the
                // listener is called after the item has already left the list.
                removeAt(position);
                if (deleteListener != null) {
                    deleteListener.onItemDelete(position);
                }
            }
        });
    }

    public TapeDeleteListener getDeleteListener() {
        return deleteListener;
    }

    public void setDeleteListener(TapeDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Built once per row in createView and cached in the view's tag, so bindView skips the
     * findViewById lookups.
     */
    public class TapeViewHolder {

        public final View rootView;

        public final ImageView voiceView;

        public final ImageView delView;

        public final LinearLayout contentView;

        public TapeViewHolder(View rootView) {
            voiceView = (ImageView) rootView.findViewById(R.id.tapeItemVoice);
            delView = (ImageView) rootView.findViewById(R.id.tapeItemDel);
            contentView = (LinearLayout) rootView.findViewById(R.id.contentView);
            this.rootView = rootView;
        }
    }

    public interface TapeDeleteListener {
        void onItemDelete(int position);
    }
}
