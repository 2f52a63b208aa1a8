/*
 * Binds staff sales ranking rows with the operator name, sale amount, rank number, and a medal
 * image for the top three ranks.
 */
package org.selvivik.gym.adapter;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.CustomerAmount;

public class AmountRankAdapter extends BaseQuickAdapter<CustomerAmount.StaffBean> {
    @Override
    protected void convert(BaseViewHolder helper, CustomerAmount.StaffBean item, int position) {
        helper.setText(R.id.rankName, item.getOperatorName())
                .setText(R.id.rankAmount, item.getSaleAmount() + "")
                .setText(R.id.rankCount, item.getNum() + "")
                .setVisible(R.id.rankPic, item.getNum() < 4);
        // Ranks outside 1 to 3 set no image; for rank 4 and above the view is already hidden.
        switch (item.getNum()) {
            case 1:
                helper.setImageResource(R.id.rankPic, R.drawable.first_icon);
                break;
            case 2:
                helper.setImageResource(R.id.rankPic, R.drawable.second_icon);
                break;
            case 3:
                helper.setImageResource(R.id.rankPic, R.drawable.third_icon);
                break;
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_amount_rank;
    }
}
