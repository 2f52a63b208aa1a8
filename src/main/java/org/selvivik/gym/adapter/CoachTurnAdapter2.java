/*
 * Binds coach turnover rows, where a row with staffId -1 stands for the shared public pool and the
 * rest are individual coaches. Public rows show a fixed name, member and overdue counts and a
 * static icon, while coach rows add the course count and load a circular head image.
 */
package org.selvivik.gym.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.transform.CircleTransform;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.CoachTurn;
import org.selvivik.gym.api2.ImageUrl;

public class CoachTurnAdapter2 extends BaseQuickAdapter<CoachTurn> {

    @Override
    protected void convert(BaseViewHolder helper, CoachTurn item, int position) {
        // staffId -1 marks the public pool row, which has no course count and no avatar to load.
        if (item.getStaffId() == -1) {
            helper.setText(R.id.turnItemItemName, "公共池")
                    .setText(R.id.turnItemItemType, "会员：" + item.getMemberCount() + "\t过期学员：" + item.getOverdueCount());
            ImageView publicPic = (ImageView) helper.getView(R.id.turnItemItemPic);
            // Clearing Glide on the recycled view first cancels any head-image load from an
            // earlier coach row, which could otherwise finish later and replace the static icon.
            Glide.clear(publicPic);
            publicPic.setImageResource(R.drawable.turn_public_icon);
        } else {
            helper.setText(R.id.turnItemItemName, item.getUserName())
                    .setText(R.id.turnItemItemType, "学员：" + item.getCourseCount() + "\t会员：" + item.getMemberCount() + "\t过期学员：" + item.getOverdueCount());
            Glide.with(context)
                    .load(ImageUrl.getHeadImageUrl(item.getUserAvator()))
                    .error(R.drawable.head)
                    .placeholder(R.drawable.head)
                    .transform(new CircleTransform(context))
                    .into((ImageView) helper.getView(R.id.turnItemItemPic));
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_turn_list;
    }
}
