/*
 * Binds bracelet rental rows, with operator and bracelet on one line and the rent amount above a
 * begin-to-end date range.
 */
package org.selvivik.gym.adapter;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.CustomerAmount;

public class BraceletAmountAdapter extends BaseQuickAdapter<CustomerAmount.BraceletBean> {

    @Override
    protected void convert(BaseViewHolder helper, CustomerAmount.BraceletBean item, int position) {
        // Begin and end times must start with a yyyy-MM-dd date; the first ten characters are kept
        // and dashes become slashes, so the date shows as yyyy/MM/dd.
        helper.setText(R.id.name, item.getOperatorName() + " | " + item.getBracelet())
                .setText(R.id.label, "租金:" + item.getSaleAmount() + "\n" + item.getBeginTime().substring(0, 10).replace("-", "/") + "-" + item.getEndTime().substring(0, 10).replace("-", "/"));

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_customer_amount_ring;
    }
}
