/*
 * Lists the goods rows of a customer amount, filled only from CustomerAmountEvent posts on the
 * EventBus, and passes totals to the adapter so each row can be shown against them. The service id
 * comes from the arguments in onCreate and is also given to the adapter. The fragment registers
 * with the bus in initData and unregisters in onDestroy.
 */
package org.selvivik.gym.ui.customer.amount;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.ui.BaseRecycleFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.selvivik.gym.adapter.AmountCardAdapter;
import org.selvivik.gym.entity.CustomerAmount;
import org.selvivik.gym.event.CustomerAmountEvent;

public class CustomerGoodsAmountFragment extends BaseRecycleFragment<CustomerAmount.GoodsBean> {

    private AmountCardAdapter goodsAdapter;

    private int serviceId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        serviceId = getArguments().getInt("id", -1);
        super.onCreate(savedInstanceState);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // The adapter is built with the service id, which onCreate has read before calling the
        // base onCreate.
        return goodsAdapter = new AmountCardAdapter(serviceId);
    }

    @Override
    public void initData() {

        EventBus.getDefault().register(this);
    }

    @Override
    public void initView(View view) {
        super.initView(view);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CustomerAmountEvent event) {
        if (event.getCurServiceId() == serviceId) {
            // The sale's total goods amount is handed to the adapter as its maximum amount.
            goodsAdapter.setMaxAmount(event.getAmount().getSale().getGoodsSaleAmount());

            // Sums the sale counts over all goods, e.g. counts 3, 5 and 2 give 10. An empty list
            // gives 0.
            int total = 0;
            for (CustomerAmount.GoodsBean item : event.getAmount().getGoods()) {
                total += item.getSaleCount();
            }
            goodsAdapter.setMaxCount(total);
            // Both maxima are set before the new list, so the rows are bound with this event's
            // totals rather than stale ones.
            setData(event.getAmount().getGoods());
        }
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }
}
