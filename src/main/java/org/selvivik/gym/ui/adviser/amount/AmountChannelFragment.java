/*
 * Shows one adviser's sales by channel in a three-column grid, fed by AdviserAmountEvent posts on
 * the EventBus. Registration happens in initData and ends in onDestroy. Each event for the
 * matching adviser gives the adapter the summed channel count and the number of channels, then
 * replaces the grid's data.
 */
package org.selvivik.gym.ui.adviser.amount;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.ui.BaseRecycleFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.selvivik.gym.adapter.AmountChannelAdapter;
import org.selvivik.gym.entity.AdviserAmount;
import org.selvivik.gym.event.AdviserAmountEvent;

public class AmountChannelFragment extends BaseRecycleFragment<AdviserAmount.ChannelBean> {
    private int adviserId;
    private AmountChannelAdapter channelAdapter;

    /**
     * 设置适配器
     */
    @Override
    public BaseQuickAdapter createAdapter() {
        return channelAdapter = new AmountChannelAdapter(adviserId);
    }

    /**
     * 设置数据
     */
    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        // -1 when the fragment has no "id" argument; events match only when their adviser id
        // equals this value.
        adviserId = getArguments().getInt("id", -1);
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(AdviserAmountEvent event) {
        if (event.getAdviserId() == adviserId) {
            int maxCount = 0;
            for (AdviserAmount.ChannelBean channelBean : event.getAmount().getChannel()) {
                maxCount += channelBean.getCount();
            }
            // Channel counts 4 and 6, for example, pass (10, 2); the totals are set before setData
            // so the adapter already holds them when the new list is bound.
            channelAdapter.setMaxCount(maxCount, event.getAmount().getChannel().size());
            setData(event.getAmount().getChannel());
        }
    }

    /**
     * 分割线
     */
    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }
}
