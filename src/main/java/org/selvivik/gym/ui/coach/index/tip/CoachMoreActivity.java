/*
 * Shows a four-column grid of three shortcuts. Each one opens one of the coach's lists and shows a
 * marker while its push type has unread messages. labels, typeCodes and icons are parallel arrays
 * indexed by adapter position, and onItemChildClick maps the same positions to activities. The
 * activity registers with EventBus before the base views are set up and unregisters in onDestroy.
 * An UnreadEvent, or a return to the screen, rebinds every cell so the markers are checked again.
 */
package org.selvivik.gym.ui.coach.index.tip;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.selvivik.gym.R;
import org.selvivik.gym.event.old.UnreadEvent;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.utils.AppPreferences;

/**
 * 教练端-更多
 */
public class CoachMoreActivity extends BaseAdapterActivity<String> implements OnItemChildClickListener {

    /**
     * Must keep the same order and length as typeCodes and icons, since convert indexes all three
     * by position.
     */
    private String[] labels = {"请假会员", "转出会员", "转出学员"};
    /**
     * Push types checked for each cell's unread marker; 15 is the type CoachLeaveActivity marks as
     * read.
     */
    private int[] typeCodes = {15, 16, 17};
    private int[] icons = {R.drawable.tip_7, R.drawable.tip_1, R.drawable.tip_9};

    @Override
    public void initMenu() {
        setToolbarTitle("更多");
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new CoachMoreAdapter();
    }

    @Override
    public void initViews() {
        EventBus.getDefault().register(this);
        super.initViews();

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        addOnItemChildClickListener(this);
        setData(Arrays.asList(labels));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Position 0 opens the leave list without the admin extra, so it runs in non-admin mode.
        switch (position) {
            case 0:
                startActivity(new Intent(this, CoachLeaveActivity.class));
                break;
            case 1:
                startActivity(new Intent(this, CoachTurnTipActivity.class));
                break;
            case 2:
                startActivity(new Intent(this, CoachTurnCourseActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list just opened may have cleared read flags, so all cells are rebound to recheck
        // their markers.
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(UnreadEvent event) {
        adapter.notifyDataSetChanged();
    }

    private class CoachMoreAdapter extends BaseQuickAdapter<String> {

        // binds one grid cell: label, icon and the unread marker
        @Override
        protected void convert(BaseViewHolder helper, String item, int position) {
            helper.setText(R.id.name, item);

            helper.setImageResource(R.id.pic, icons[position]);
            helper.setVisible(R.id.tip, AppPreferences.getPushCount(CoachMoreActivity.this, typeCodes[position]) > 0);
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.list_item_pic_label_ver;
        }
    }
}
