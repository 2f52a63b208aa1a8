/*
 * Shows hobbies as swipeable checkbox rows, each with a delete button. createView inflates a fresh
 * row and stores a ViewHolder in its tag, and bindView reads that tag back to fill the name and
 * check state. A row can be swiped open only when the hobby's staff id matches the current user's
 * staff id from AppPreferences. A delete tap is reported to the inherited listener by position;
 * the adapter does not remove the item itself.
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
import org.selvivik.gym.event.Hobby;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.utils.view.ItemListAdapter;

public class HobbyAdapter extends ItemListAdapter<Hobby> {
    private Context context;
    private LayoutInflater inflater;

    public HobbyAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void bindView(final int position, View view) {
        // Works only on views built by createView, since the holder comes from the view's tag.
        ViewHolder holder = (ViewHolder) view.getTag();
        final Hobby item = getItem(position);

        holder.tapItemName.setText(item.getHobbyName());
        holder.tapItemName.setChecked(item.isCheck());
        // Rows owned by other staff stay closed, so their delete button cannot be reached by
        // swiping.
        holder.swipe.setSwipeEnabled(item.getStaffId() == AppPreferences.getUserStaff(context));
        holder.itemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the row is bound, and that index is what the
                // listener receives.
                if (listener != null) {
                    listener.onDelete(position);
                }
            }
        });
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates a new row. The null parent means the row
        // root's layout params are not resolved against a parent.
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
