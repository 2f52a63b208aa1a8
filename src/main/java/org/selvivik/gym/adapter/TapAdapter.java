/*
 * Shows client tags as swipeable checkbox rows with a delete button. createView stores a
 * ViewHolder in each new row's tag, and bindView reads it back to fill the label and check state.
 * A row can be swiped, and so reach its delete button, only when the adapter-wide swipeEnabled
 * flag is on and the tag's staff id equals the current user's staff id from AppPreferences.
 */
package org.selvivik.gym.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.ClientTag;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.utils.view.ItemListAdapter;

public class TapAdapter extends ItemListAdapter<ClientTag> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Defaults to true. setSwipeEnabled does not redraw, so rows already bound keep their state
     * until they are rebound.
     */
    private boolean swipeEnabled = true;

    public TapAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    @Override
    public void bindView(final int position, View view) {
        ViewHolder holder = (ViewHolder) view.getTag();
        final ClientTag item = getItem(position);

        holder.tapItemName.setText(item.getLabelName());
        holder.tapItemName.setChecked(item.isCheck());
        // With the flag off, every row stays closed whatever its owner.
        if (swipeEnabled) {
            holder.swipe.setSwipeEnabled(item.getStaffId() == AppPreferences.getUserStaff(context));
        } else {
            holder.swipe.setSwipeEnabled(false);
        }
        holder.itemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reports the bound position; removing the tag is left to the listener.
                if (listener != null) {
                    listener.onDelete(position);
                }
            }
        });
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call inflates a fresh row.
        View view = inflater.inflate(R.layout.list_item_tap, null);
        view.setTag(new ViewHolder(view));
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.itemDelete)
        Button itemDelete;
        @BindView(R.id.tapItemName)
        CheckBox tapItemName;
        @BindView(R.id.swipe)
        SwipeLayout swipe;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getSwipeViewId(int position) {
        return R.id.swipe;
    }
}
