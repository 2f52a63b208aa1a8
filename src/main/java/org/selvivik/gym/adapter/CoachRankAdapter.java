/*
 * Draws a coach sales ranking table. Position 0 is always rendered as the column-title row, and
 * its data item is ignored. Every later row shows the coach name, sales amount, sold class count,
 * and private and trial class counts. Ranks 1 to 3 get a medal icon.
 */
package org.selvivik.gym.adapter;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.CoachAmount;

public class CoachRankAdapter extends BaseQuickAdapter<CoachAmount.BillListBean> {

    @Override
    protected void convert(BaseViewHolder holder, CoachAmount.BillListBean data, int position) {
        // The first row is the table header
        if (position == 0) {
            // The title row uses size 13 and hides the icon and arrow. The data branch below
            // resets the sizes and arrow for recycled views.
            holder.setText(R.id.rankName, "教练姓名")
                    .setText(R.id.rankAmount, "销售金额")
                    .setText(R.id.rankSale, "售课节数")
                    .setText(R.id.rankOn, "私教课")
                    .setText(R.id.expOn,"体验课")
                    .setTextSize(R.id.rankName, 13)
                    .setTextSize(R.id.rankAmount, 13)
                    .setTextSize(R.id.rankSale, 13)
                    .setTextSize(R.id.rankOn, 13)
                    .setTextSize(R.id.expOn, 13)
                    .setVisible(R.id.rankPic, false)
                    .setVisible(R.id.arrow, false);
        } else {
            holder.setText(R.id.rankName, data.getCoachName())
                    .setText(R.id.rankAmount, data.getSaleAmount())
                    .setText(R.id.rankSale, data.getSaleCount() + "")
                    .setText(R.id.rankOn, data.getClassCount() + "")
                    .setText(R.id.expOn,data.getExperCount()+"")
                    .setVisible(R.id.rankPic, data.getNum() < 4)
                    .setTextSize(R.id.rankName, 14)
                    .setTextSize(R.id.rankAmount, 17)
                    .setTextSize(R.id.rankSale, 17)
                    .setTextSize(R.id.rankOn,17)
                    .setVisible(R.id.arrow, true)
                    .setTextSize(R.id.expOn,17);
            // Picks the medal drawable for the top three ranks. Other ranks set no image.
            switch (data.getNum()) {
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
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_coach_amount_people;
    }
}
