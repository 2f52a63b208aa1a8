/*
 * Shows eight notice categories as a four-column grid of icon-and-title cells, each opening its
 * own list screen when tapped. A cell shows its tip marker when AppPreferences holds a positive
 * push count for that cell's type code. Markers are redrawn on every resume and whenever an
 * UnreadEvent is posted. The activity is subscribed on EventBus from initViews until onDestroy.
 */
package org.selvivik.gym.ui.adviser.index.tip;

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

public class MoreActivity extends BaseAdapterActivity<String> implements OnItemChildClickListener {
    /**
     * titles, icons and typeCodes are all read by grid position, so a new cell must be added to
     * each array at the same index. For example, position 6 is the leave cell with code 10, the
     * push type LeaveTipActivity marks as read.
     */
    private String[] titles = new String[]{"转入会员", "转出会员", "转入资源", "转出资源",
            "升级续卡", "转卡会员", "请假会员", "赠送会员"};
    private int[] typeCodes = new int[]{4, 5, 6, 7, 8, 9, 10, 11, 12};
    private int[] icons = new int[]{R.drawable.tip_1, R.drawable.tip_2, R.drawable.tip_3,
            R.drawable.tip_4, R.drawable.tip_5, R.drawable.tip_6, R.drawable.tip_7, R.drawable.tip_8};

    @Override
    public void initMenu() {
        setToolbarTitle("更多");
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    public void initViews() {
        // The subscription lasts until onDestroy, so onDataSynEvent can redraw markers while other
        // screens are on top.
        EventBus.getDefault().register(this);
        super.initViews();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        addOnItemChildClickListener(this);
        // The grid's data is just the titles; nothing is fetched.
        setData(Arrays.asList(titles));
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new TipAdapter();
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions 0 to 3 all open TurnTipActivity and differ by the type extra: 0 gives 0, 1
        // gives 2, 2 gives 1, 3 gives 3. The title extra is always the cell's own title. Positions
        // 4 to 7 open their own screens.
        switch (position) {
            case 0:
                startActivity(new Intent(this, TurnTipActivity.class)
                        .putExtra("type", position).putExtra("title", titles[position]));
                break;
            case 1:
                startActivity(new Intent(this, TurnTipActivity.class)
                        .putExtra("type", 2).putExtra("title", titles[position]));
                break;
            case 2:
                startActivity(new Intent(this, TurnTipActivity.class)
                        .putExtra("type", 1).putExtra("title", titles[position]));
                break;
            case 3:
                startActivity(new Intent(this, TurnTipActivity.class)
                        .putExtra("type", position).putExtra("title", titles[position]));
                break;
            case 4:
                startActivity(new Intent(this, RenewActivity.class));
                break;
            case 5:
                startActivity(new Intent(this, CardTipActivity.class));
                break;
            case 6:
                startActivity(new Intent(this, LeaveTipActivity.class));
                break;
            case 7:
                startActivity(new Intent(this, GiftTipActivity.class));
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
        // Rebinds every cell so each marker rereads its stored push count after another screen was
        // shown.
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(UnreadEvent event) {
        adapter.notifyDataSetChanged();
    }

    /**
     * Binds a title, its icon and the count marker, using the adapter position as the index into
     * icons and typeCodes.
     */
    private class TipAdapter extends BaseQuickAdapter<String> {
        @Override
        public int getItemLayoutId() {
            return R.layout.list_item_pic_label_ver;
        }

        @Override
        protected void convert(BaseViewHolder helper, String item, int position) {
            helper.setText(R.id.name, item);
            helper.setImageResource(R.id.pic, icons[position]);
            // positions 1 and 2 swap counters, as they swap types in onItemChildClick: row 1
            // reads typeCodes[2] = 6 and row 2 reads typeCodes[1] = 5.
            if (position == 2) position = 1;
            else if (position == 1) position = 2;
            helper.setVisible(R.id.tip, AppPreferences.getPushCount(MoreActivity.this,
                    typeCodes[position]) > 0);
        }
    }
}
