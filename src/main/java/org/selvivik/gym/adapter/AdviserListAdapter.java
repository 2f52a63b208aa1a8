/*
 * Binds Adviser items from the RefreshAdapter's data to rows of the turn-list item layout.
 * onCreateViewHolder delegates to createHolder, which inflates the row and looks up its three
 * views once. onBindViewHolder casts the holder back to AdviserViewHolder and hands it to
 * bindItem, which sets the name, a line with member and resource counts, and a circular head image
 * loaded through Glide.
 */
package org.selvivik.gym.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.selvivik.gym.R;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.entity.Adviser;

import com.bumptech.glide.Glide;
import com.sylevel.library.transform.CircleTransform;
import com.sylevel.library.view.refresh.RefreshAdapter;

public class AdviserListAdapter extends RefreshAdapter {
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on the holder having come from createHolder; a holder of any other type
        // throws ClassCastException here.
        bindItem(AdviserViewHolder.class.cast(holder), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public AdviserViewHolder createHolder(ViewGroup parent, int viewType) {
        return new AdviserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_turn_list, parent, false));
    }

    public void bindItem(AdviserViewHolder holder, int position) {
        // The cast assumes every entry in the adapter's data is an Adviser.
        Adviser adviser = (Adviser) getItem(position);
        holder.nameText.setText(adviser.getAdviserName());
        holder.typeText.setText("会员:" + adviser.getMemberCount() + "  资源:" + adviser.getPatientCount());
        // The default head drawable is used both while the image loads and when it fails, and the
        // result is passed through CircleTransform before it reaches picView.
        Glide.with(holder.itemView.getContext()).load(ImageUrl.getHeadImageUrl(adviser.getAdviserAvator())).error(R.drawable.head).placeholder(R.drawable.head).transform(new CircleTransform(holder.itemView.getContext())).into(holder.picView);
    }

    protected class AdviserViewHolder extends RecyclerView.ViewHolder {
        public final ImageView picView;
        public final TextView nameText;
        public final TextView typeText;

        public AdviserViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.turnItemItemName);
            typeText = (TextView) view.findViewById(R.id.turnItemItemType);
            picView = (ImageView) view.findViewById(R.id.turnItemItemPic);
        }
    }
}
