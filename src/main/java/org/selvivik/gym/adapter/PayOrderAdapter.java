/*
 * Binds payment order rows from the first item of each order, and the status given at construction
 * decides whether rows show an unpaid label or the payment time.
 */
package org.selvivik.gym.adapter;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.PayOrder;
import org.selvivik.gym.utils.DateUtils;

public class PayOrderAdapter extends BaseQuickAdapter<PayOrder> {
    private int status;

    public PayOrderAdapter(int status) {
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, PayOrder item, int position) {
        // Only the first entry of itemList is displayed, and the list must hold at least one
        // entry.
        PayOrder.ItemListBean itemListBean = item.getItemList().get(0);
        // order_info receives the count, mealDay divided by 30 as integer division (95 days gives
        // 3), and a range from the begin date reformatted to yyyy-MM-dd up to the begin date plus
        // mealDay days.
        helper.setText(R.id.orderName, itemListBean.getGoodsName())
                .setText(R.id.orderStatus, status == 0 ? "未付款" : "结算时间: " + item.getPaymentTime())
                .setText(R.id.orderInfo, String.format(context.getString(R.string.order_info), itemListBean.getCount(), itemListBean.getMealDay() / 30,
                        DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", itemListBean.getBeginTime()) + " 至 " + DateUtils.addDays("yyyy-MM-dd", itemListBean.getBeginTime(), itemListBean.getMealDay())))
                .setText(R.id.orderPrice, item.getTotalPrice() + "");
        // Both buttons are registered as clickable children so that their taps reach the adapter's
        // child-click handling.
        helper.addOnClickListener(R.id.btnOrderDel).addOnClickListener(R.id.btnOrderPay);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_account_order;
    }
}
