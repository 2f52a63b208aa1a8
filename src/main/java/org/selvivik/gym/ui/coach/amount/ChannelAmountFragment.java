/*
 * Displays a coach's channel entries in a three-column grid with no item decoration. It receives
 * CoachAmountEvent on the main thread between registration in initData and onDestroy. For an event
 * with this fragment's coach id it sums every channel's count and hands the total to the adapter
 * before setting the list.
 */
package org.selvivik.gym.ui.coach.amount;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.ui.BaseRecycleFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.selvivik.gym.adapter.CoachChannelAdapter;
import org.selvivik.gym.entity.CoachAmount;
import org.selvivik.gym.event.CoachAmountEvent;

/**
 * Shows channel counts for one coach in a three-column grid, filled from CoachAmountEvent.
 */
public class ChannelAmountFragment extends BaseRecycleFragment<CoachAmount.ChannelListBean> {
    private int id;
    /**
     * Typed reference to the adapter returned by createAdapter, kept so the event handler can call
     * setTotal on it.
     */
    private CoachChannelAdapter channelAdapter;

    @Override
    public BaseQuickAdapter createAdapter() {
        channelAdapter = new CoachChannelAdapter(id);
        return channelAdapter;
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        id = getArguments().getInt("id", -1);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CoachAmountEvent event) {
        if (event.getCoachId() != id) return;
        // Example: channel counts 2, 5 and 3 give a total of 10; an empty channel list gives 0.
        int count = 0;
        for (CoachAmount.ChannelListBean channel : event.getAmount().getChannelList()) {
            count += channel.getCount();
        }
        // Set before setData so rows bound from the new list see the new total.
        channelAdapter.setTotal(count);
        setData(event.getAmount().getChannelList());
    }
}
