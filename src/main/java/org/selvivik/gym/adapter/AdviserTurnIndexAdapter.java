/*
 * Renders each AdviserTurn as a row of the adviser-turn index layout. A row shows the user name, a
 * tab-separated summary of member, resource and overdue-member counts, and a circular Glide head
 * image with a default picture while loading or on failure.
 */
package org.selvivik.gym.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.transform.CircleTransform;

import org.selvivik.gym.R;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.entity.AdviserTurn;

public class AdviserTurnIndexAdapter extends BaseQuickAdapter<AdviserTurn> {
    @Override
    protected void convert(BaseViewHolder helper, AdviserTurn item, int position) {
        helper.setText(R.id.turnName, item.getUserName()).setText(R.id.turnLabel, "会员：" + item.getMemberCount() + "\t资源：" + item.getCusomerCount() + "\t过期会员：" + item.getOverdueCount());
        Glide.with(context).load(ImageUrl.getHeadImageUrl(item.getUserAvator())).error(R.drawable.head_pic).placeholder(R.drawable.head_pic).transform(new CircleTransform(context)).into((ImageView) helper.getView(R.id.turnHead));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_adviser_turn_index;
    }
}
