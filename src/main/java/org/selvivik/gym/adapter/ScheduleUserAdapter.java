/*
 * Lists Member entries with a name, a round avatar and an optional delete control. createView
 * inflates the row and stores a BaseViewHolder in its tag, which bindView reads back. A delete tap
 * removes the member from this adapter's list, refreshes the list and then reports the removed
 * position to itemListener.
 */
package org.selvivik.gym.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.transform.CircleTransform;
import com.sylevel.library.ui.adapter.BaseListAdapter;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.Member;
import org.selvivik.gym.api2.ImageUrl;

public class ScheduleUserAdapter extends BaseListAdapter<Member> {

    /**
     * Read on every bind to show or hide each row's delete control.
     */
    private boolean deletable = false;

    private OnItemChildClickListener itemListener;

    public ScheduleUserAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createView(int position) {

        // Inflated with a null parent, so the layout root's own layout params are not applied.
        View view = inflater.inflate(R.layout.list_item_schedule_more_user, null);
        BaseViewHolder holder = new BaseViewHolder(view);
        view.setTag(holder);

        return view;
    }

    @Override
    public void bindView(final View v, final int position) {
        BaseViewHolder holder = (BaseViewHolder) v.getTag();

        final Member user = getItem(position);

        holder.setText(R.id.name, user.getMemberName())
                .setVisible(R.id.del, deletable)
                .setTextColor(R.id.name, Color.parseColor("#4a4a4a"));

        // position is the one captured at this bind; notifyDataSetChanged rebinds the rows, so the
        // remaining rows get their new positions.
        holder.setOnClickListener(R.id.del, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeAt(position);
                notifyDataSetChanged();

                if (itemListener!=null){
                    // Called after removal with null for the adapter and the tapped view, so the
                    // listener sees the position the member used to hold, not a live item.
                    itemListener.onItemChildClick(null,v,position);
                }
            }
        });

        // load head pic
        Glide.with(holder.convertView.getContext()).load(ImageUrl.getHeadImageUrl(user.getMemberAvator()))
                .error(R.drawable.head_pic)
                .placeholder(R.drawable.head_pic)
                .transform(new BitmapTransformation[]{new CircleTransform(holder.convertView.getContext())})
                .into((ImageView) holder.getView(R.id.pic));

    }

    public OnItemChildClickListener getItemListener() {
        return itemListener;
    }

    public void setItemListener(OnItemChildClickListener itemListener) {
        this.itemListener = itemListener;
    }
}
