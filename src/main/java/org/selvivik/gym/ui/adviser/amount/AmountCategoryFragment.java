/*
 * Shows one adviser's sales broken down by category as a list, filled only from AdviserAmountEvent
 * posts on the EventBus rather than by loading data itself. The fragment registers for events in
 * initData and unregisters in onDestroy. For each event whose adviser id matches its own, it gives
 * the card adapter the total amount and the summed sale count, then replaces the list.
 */
package org.selvivik.gym.ui.adviser.amount;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.ui.BaseRecycleFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.selvivik.gym.adapter.AmountCardAdapter2;
import org.selvivik.gym.entity.AdviserAmount;
import org.selvivik.gym.event.AdviserAmountEvent;

public class AmountCategoryFragment extends BaseRecycleFragment<AdviserAmount.CategoryBean> {
    private AmountCardAdapter2 categoryAdapter;

    private int adviserId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the id is already set when base-class setup runs; it is -1
        // when no "id" argument was supplied.
        adviserId = getArguments().getInt("id", -1);
        super.onCreate(savedInstanceState);
    }

    /**
     * 设置适配器
     */
    @Override
    public BaseQuickAdapter createAdapter() {
        return categoryAdapter = new AmountCardAdapter2(adviserId);
    }

    /**
     * 设置数据
     */
    @Override
    public void initData() {
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化控件
     */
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
    public void onDataSynEvent(AdviserAmountEvent event) {
        if (event.getAdviserId() == adviserId) {
            categoryAdapter.setMaxAmount(event.getAmount().getTotalAmount());
            // Sums sale counts over every category, e.g. counts 3, 5 and 2 give 10; an empty
            // category list leaves it 0.
            int maxCount = 0;
            for (AdviserAmount.CategoryBean categoryBean : event.getAmount().getCategory()) {
                maxCount += categoryBean.getSaleCount();
            }
            categoryAdapter.setMaxCount(maxCount);
            setData(event.getAmount().getCategory());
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
