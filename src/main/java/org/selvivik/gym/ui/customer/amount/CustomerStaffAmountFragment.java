/*
 * Lists the staff rows of a customer amount, filled from CustomerAmountEvent posts on the
 * EventBus, and reports child clicks on a row as a new bus event. The service id is read from the
 * fragment arguments in initData, right after registering. onDestroy unregisters. A click on a row
 * child posts a CustomerAmountIntentEvent carrying that row's item for other subscribers to
 * handle.
 */
package org.selvivik.gym.ui.customer.amount;

import android.view.View;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.ui.BaseRecycleFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.selvivik.gym.adapter.AmountRankAdapter;
import org.selvivik.gym.entity.CustomerAmount;
import org.selvivik.gym.event.CustomerAmountEvent;
import org.selvivik.gym.event.CustomerAmountIntentEvent;

import com.sylevel.library.adapter.listener.OnItemChildClickListener;

public class CustomerStaffAmountFragment extends BaseRecycleFragment<CustomerAmount.StaffBean> implements OnItemChildClickListener {

    private int serviceId;

    @Override
    public BaseQuickAdapter createAdapter() {
        return new AmountRankAdapter();
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        // Defaults to -1 when no "id" argument exists. The arguments themselves must not be null.
        serviceId = getArguments().getInt("id", -1);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Routes child clicks on list items to onItemChildClick below.
        setOnItemChildClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CustomerAmountEvent event) {
        // Only events for this fragment's service id replace the list.
        if (event.getCurServiceId() == serviceId) {
            setData(event.getAmount().getStaff());
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is taken from the base class's adapter field rather than the adapter parameter,
        // and it is wrapped in an event for whoever subscribes to CustomerAmountIntentEvent.
        EventBus.getDefault().post(new CustomerAmountIntentEvent(this.adapter.getItem(position)));
    }
}
