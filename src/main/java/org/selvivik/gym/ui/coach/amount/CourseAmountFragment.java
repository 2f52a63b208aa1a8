/*
 * Shows one coach's course sales, refreshed by CoachAmountEvent broadcasts received on the main
 * thread while the fragment is registered, from initData until onDestroy. For a matching coach id
 * the handler totals the sale counts and amounts over all courses. It gives those totals to the
 * adapter as its maxima and then sets the list.
 */
package org.selvivik.gym.ui.coach.amount;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.ui.BaseRecycleFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.selvivik.gym.adapter.CourseAmountAdapter;
import org.selvivik.gym.entity.CoachAmount;
import org.selvivik.gym.event.CoachAmountEvent;

/**
 * Shows course sales for one coach, filled from CoachAmountEvent.
 */
public class CourseAmountFragment extends BaseRecycleFragment<CoachAmount.CourseListBean> {
    private CourseAmountAdapter courseAdapter;
    private int id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before the base onCreate so that base setup running inside it already sees the
        // coach id; -1 when the argument is missing.
        id = getArguments().getInt("id", -1);
        super.onCreate(savedInstanceState);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        courseAdapter = new CourseAmountAdapter(id);
        return courseAdapter;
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
        // Example: courses with counts 2 and 3 and amounts 100.5 and 50 give saleCount 5 and
        // saleAmount 150.5. An empty list leaves both at 0.
        int saleCount = 0;
        float saleAmount = 0;
        for (CoachAmount.CourseListBean course : event.getAmount().getCourseList()) {
            saleCount += course.getSaleCount();
            saleAmount += course.getSaleAmount();
        }
        // Both maxima are set before setData so rows bound from the new list use them.
        courseAdapter.setSaleMax(saleAmount);
        courseAdapter.setCountMax(saleCount);
        setData(event.getAmount().getCourseList());

    }
}
