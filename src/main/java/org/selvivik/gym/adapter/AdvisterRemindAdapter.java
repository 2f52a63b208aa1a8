/*
 * Binds each shop to one row that shows its logo as a round image, its name and its creation time.
 */
package org.selvivik.gym.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.transform.CircleTransform;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.Shop;
import org.selvivik.gym.api2.ImageUrl;

public class AdvisterRemindAdapter extends BaseQuickAdapter<Shop> {

    @Override
    protected void convert(BaseViewHolder holder, Shop member, int position) {
        // The default head drawable shows while the logo loads and stays if the load fails, and
        // CircleTransform crops the loaded picture to a circle.
        Glide.with(context)
                .load(ImageUrl.getHeadImageUrl(member.getShopLogo()))
                .error(R.drawable.head)
                .placeholder(R.drawable.head)
                .transform(new CircleTransform(context))
                .into((ImageView) holder.getView(R.id.advisterRemindItemPic));

        holder.setText(R.id.advisterRemindItemName,member.getShopName());
        holder.setText(R.id.advisterRemindItemTime,member.getCreateTime());
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_advister_remind;
    }
}
