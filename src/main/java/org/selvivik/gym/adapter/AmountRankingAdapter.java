/*
 * Binds adviser ranking rows with name, sale amount and count, and marks the top three ranks with
 * an icon.
 */
package org.selvivik.gym.adapter;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.AdviserAmount;

public class AmountRankingAdapter extends BaseQuickAdapter<AdviserAmount.RankingBean> {

    @Override
    protected void convert(BaseViewHolder holder, AdviserAmount.RankingBean item, int position) {
        // The rank picture is visible only for ranks below 4, and ranks 1 to 3 each get their own
        // drawable in the switch below.
        holder.setText(R.id.rankName, item.getAdviserName())
                .setText(R.id.rankAmount, item.getSaleAmount())
                .setText(R.id.rankCount, "" + item.getCount())
                .setVisible(R.id.rankPic, item.getNum() < 4);
        switch (item.getNum()) {
            case 1:
                holder.setImageResource(R.id.rankPic, R.drawable.first_icon);
                break;
            case 2:
                holder.setImageResource(R.id.rankPic, R.drawable.second_icon);
                break;
            case 3:
                holder.setImageResource(R.id.rankPic, R.drawable.third_icon);
                break;
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_amount_rank;
    }
}
