/*
 * Lists one coach's bills from CoachAmountEvent broadcasts and turns row taps into
 * CoachAmountIntentEvent posts. initData registers on the default EventBus and reads the coach id
 * from the arguments, and onDestroy unregisters. Each matching event replaces the list with a null
 * first row followed by the bills, so bills start at position 1.
 */
package org.selvivik.gym.ui.coach.amount;

import android.view.View;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.ui.BaseRecycleFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.selvivik.gym.adapter.CoachRankAdapter;
import org.selvivik.gym.entity.CoachAmount;
import org.selvivik.gym.event.CoachAmountEvent;
import org.selvivik.gym.event.CoachAmountIntentEvent;

/**
 * Lists bills for one coach. A tap on a bill row posts CoachAmountIntentEvent for another screen
 * to handle.
 */
public class BillAmountFragment extends BaseRecycleFragment<CoachAmount.BillListBean> implements OnItemChildClickListener {
    /**
     * Coach id from the arguments, -1 when absent; events for any other coach id are ignored.
     */
    private int id;

    @Override
    public BaseQuickAdapter createAdapter() {
        return new CoachRankAdapter();
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        id = getArguments().getInt("id", -1);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        setOnItemChildClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CoachAmountEvent event) {
        if (event.getCoachId() != id) return;
        adapter.clearData();
        // Null placeholder kept at position 0 ahead of the bills; onItemChildClick skips it.
        adapter.addItem((CoachAmount.BillListBean) null);
        adapter.addData(event.getAmount().getBillList());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Position 0 is the null placeholder row, so no intent event is posted for it.
        if (i == 0) return;
        EventBus.getDefault().post(new CoachAmountIntentEvent(adapter.getItem(i)));
    }
}
