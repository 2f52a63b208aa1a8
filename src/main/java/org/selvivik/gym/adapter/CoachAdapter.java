/*
 * Feeds a ListView with coaches, each row showing a name and, where one exists, a circular avatar
 * loaded with Glide. The adapter keeps the list it is given rather than a copy, so clearItems
 * empties the caller's list too. Neither setItems nor clearItems refreshes the view by itself.
 * getView reuses rows through a holder kept in the view tag.
 */
package org.selvivik.gym.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.AvatorItem;
import org.selvivik.gym.api2.ImageUrl;
import com.sylevel.library.transform.CircleTransform;

public class CoachAdapter extends BaseAdapter {

    private Context context;

    private List<AvatorItem> items;

    public List<AvatorItem> getItems() {
        return items;
    }

    public CoachAdapter setItems(List<AvatorItem> items) {
        this.items = items;
        return this;
    }

    public CoachAdapter(Context context, List<AvatorItem> coachs) {

        this.context = context;
        this.items = coachs;
    }

    /**
     * Callers must notify the adapter after clearing for the list view to update.
     */
    public void clearItems() {
        items.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes when it moves.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CoachViewHolder viewHolder;
        // A null convertView means no recycled row is available, so a new one is inflated and
        // tagged with its holder; otherwise the tagged holder is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.list_item_coach, null, false);
            viewHolder = new CoachViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CoachViewHolder) convertView.getTag();
        }

        AvatorItem coach = items.get(position);

        viewHolder.nameView.setText(coach.getName());
        // Without an avatar path the image view is hidden; with one, the head drawable shows while
        // loading and on failure, and the loaded image is cropped to a circle.
        if (items.get(position).getAvator() != null) {
            viewHolder.avatarView.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(ImageUrl.getHeadImageUrl(items.get(position).getAvator()))
                    .placeholder(R.drawable.head)
                    .error(R.drawable.head)
                    .transform(new CircleTransform(context))
                    .into(viewHolder.avatarView);

        } else {
            viewHolder.avatarView.setVisibility(View.GONE);
        }

        return convertView;
    }


    public class CoachViewHolder {
        public final TextView nameView;
        public final ImageView avatarView;
        private final View rootView;

        public CoachViewHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.tv_name);
            avatarView = (ImageView) view.findViewById(R.id.iv_head);
            // Starts hidden, so a row shows no avatar until getView decides to load one.
            avatarView.setVisibility(View.GONE);

            rootView = view;
        }

    }
}
