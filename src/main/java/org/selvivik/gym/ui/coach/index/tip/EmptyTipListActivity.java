/*
 * A list fragment that supplies no adapter and loads no data, so its list has nothing to show.
 */
package org.selvivik.gym.ui.coach.index.tip;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.ui.BaseRecycleFragment;

public class EmptyTipListActivity extends BaseRecycleFragment {
    @Override
    public BaseQuickAdapter createAdapter() {
        return null;
    }

    @Override
    public void initData() {

    }
}
