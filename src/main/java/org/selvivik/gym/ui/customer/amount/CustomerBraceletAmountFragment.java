/*
 * Shows the bracelet rows of a customer amount as a list, filled only from CustomerAmountEvent
 * posts on the EventBus. onCreate reads the service id from the fragment arguments, initData
 * registers with the bus and onDestroy unregisters. Each matching event replaces the list data on
 * the main thread.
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
import org.selvivik.gym.adapter.BraceletAmountAdapter;
import org.selvivik.gym.entity.CustomerAmount;
import org.selvivik.gym.event.CustomerAmountEvent;

public class CustomerBraceletAmountFragment extends BaseRecycleFragment<CustomerAmount.BraceletBean> {

    private BraceletAmountAdapter braceletAdapter;

    private int serviceId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fragment arguments must be set, because getArguments() is dereferenced directly. A
        // missing "id" key leaves -1, so the fragment only reacts to events that carry -1.
        serviceId = getArguments().getInt("id", -1);
        super.onCreate(savedInstanceState);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return braceletAdapter = new BraceletAmountAdapter();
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
        // Events for other service ids are ignored, so several of these fragments can listen on
        // the same bus and each takes only its own data.
        if (event.getCurServiceId() == serviceId) {
            setData(event.getAmount().getBracelet());
        }
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }
}
