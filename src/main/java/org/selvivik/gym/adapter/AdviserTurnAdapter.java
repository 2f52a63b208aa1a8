/*
 * Binds adviser turnover rows, where each AdviserTurn fills a name, one line of course, member and
 * overdue counts, and a circular head image loaded by Glide.
 */
package org.selvivik.gym.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.transform.CircleTransform;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.AdviserTurn;
import org.selvivik.gym.api2.ImageUrl;

public class AdviserTurnAdapter extends BaseQuickAdapter<AdviserTurn> {
    @Override
    protected void convert(BaseViewHolder helper, AdviserTurn item, int position) {
        // The three counts share one label, each after its own caption and separated by tab
        // characters, so counts 5, 12 and 2 read as three captioned numbers on a single line.
        helper.setText(R.id.turnName, item.getUserName())
                .setText(R.id.turnLabel, "学员：" + item.getCourseCount() + "\t会员：" + item.getMemberCount() + "\t过期学员：" + item.getOverdueCount());
        // The same head_pic drawable serves as placeholder while loading and as fallback on
        // failure, and CircleTransform crops whichever image lands in turnHead.
        Glide.with(context)
                .load(ImageUrl.getHeadImageUrl(item.getUserAvator()))
                .error(R.drawable.head_pic)
                .placeholder(R.drawable.head_pic)
                .transform(new CircleTransform(context))
                .into((ImageView) helper.getView(R.id.turnHead));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_adviser_turn_index;
    }
}
