/*
 * Lists an adviser's ranking entries from AdviserAmountEvent posts and turns a click on a row's
 * child view into an AdviserAmountIntentEvent carrying that row's item. The fragment subscribes in
 * initData, unsubscribes in onDestroy, and ignores events for other adviser ids.
 */
package org.selvivik.gym.ui.adviser.amount;

import android.view.View;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.ui.BaseRecycleFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.selvivik.gym.adapter.AmountRankingAdapter;
import org.selvivik.gym.entity.AdviserAmount;
import org.selvivik.gym.event.AdviserAmountEvent;
import org.selvivik.gym.event.AdviserAmountIntentEvent;

public class AmountRankingFragment extends BaseRecycleFragment<AdviserAmount.RankingBean> implements OnItemChildClickListener {

    private int adviserId;

    /**
     * 设置适配器
     */
    @Override
    public BaseQuickAdapter createAdapter() {
        return new AmountRankingAdapter();
    }

    /**
     * 设置数据
     */
    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        adviserId = getArguments().getInt("id", -1);
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        // Routes child-view clicks from the list rows to onItemChildClick below.
        setOnItemChildClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(AdviserAmountEvent event) {
        if (event.getAdviserId() == adviserId) {
            setData(event.getAmount().getRanking());
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the item from the fragment's own adapter field, not the adapter argument; the
        // posted event is left to other subscribers, and this fragment does not act on it.
        EventBus.getDefault().post(new AdviserAmountIntentEvent(this.adapter.getItem(position)));
    }
}
