/*
 * Lists members by name with a round avatar in a plain list view. createView inflates each row and
 * keeps a BaseViewHolder in its tag. bindView reads that tag back to set the name in a fixed dark
 * grey and to load the avatar, falling back to the head drawable.
 */
package org.selvivik.gym.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.transform.CircleTransform;
import com.sylevel.library.ui.adapter.BaseListAdapter;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.Member;
import org.selvivik.gym.api2.ImageUrl;

public class MoreUserAdapter extends BaseListAdapter<Member> {

    public MoreUserAdapter(Context context) {
        super(context);
    }

    @Override
    protected View createView(int position) {
        View v = inflater.inflate(R.layout.list_item_rehearse_schedule_more_user, null);
        // bindView reads this tag, so any row view passed to it must have been made here.
        v.setTag(new BaseViewHolder(v));
        return v;
    }

    @Override
    public void bindView(View view, int position) {
        BaseViewHolder viewHolder = (BaseViewHolder) view.getTag();
        Member item = getItem(position);
        viewHolder.setText(R.id.name, item.getMemberName())
                .setTextColor(R.id.name, Color.parseColor("#4a4a4a"));
        Glide.with(viewHolder.convertView.getContext())
                .load(ImageUrl.getHeadImageUrl(item.getMemberAvator()))
                .error(R.drawable.head)
                .placeholder(R.drawable.head)
                .transform(new CircleTransform(viewHolder.convertView.getContext()))
                .into((ImageView) viewHolder.getView(R.id.pic));
    }

}
