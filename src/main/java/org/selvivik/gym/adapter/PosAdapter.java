/*
 * Lists staff POS sales results, one row per Pos entry. Each row shows a round avatar, the name,
 * the deal amount, the POS deal count and the number of private-course sessions. The avatar uses
 * R.drawable.head while loading and when loading fails.
 */
package org.selvivik.gym.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.transform.CircleTransform;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.Pos;
import org.selvivik.gym.api2.ImageUrl;

public class PosAdapter extends BaseQuickAdapter<Pos> {

    @Override
    protected void convert(BaseViewHolder viewHolder, Pos item, int position) {
        Glide.with(context)
                .load(ImageUrl.getHeadImageUrl(item.getUserAvator()))
                .error(R.drawable.head)
                .placeholder(R.drawable.head)
                .transform(new CircleTransform(context))
                .into((ImageView) viewHolder.getView(R.id.posHead));

        // The numbers are concatenated straight into the labels, so they appear as their default
        // string form with no number formatting.
        viewHolder.setText(R.id.posName, item.getUserName())
                .setText(R.id.posAdviser, "成交金额:" + item.getPosAmount())
                .setText(R.id.posCard, "POS成交" + item.getPosCount() + "人")
                .setText(R.id.posTime, "私教节数:" + item.getCourseCount() + "节");
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_pos;
    }
}
