/*
 * Shows five fixed message categories, each with an icon, a title and a count, and fills the
 * counts from one server call. initViews seeds the rows with empty counts and starts a refresh,
 * and each count in the response is written into its row by index. Tapping a row's child view
 * opens the detail screen for that category, and the settings menu item opens the settings choice
 * screen.
 */
package org.selvivik.gym.ui.adviser.msg;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MenuItem;
import android.view.View;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.AdviserApi;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.adapter.PicLabelAdapter;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.vo.PicLabelDescVo;

public class MsgActivity extends BaseAdapterActivity<PicLabelDescVo> implements SwipeRefreshLayout.OnRefreshListener, OnItemChildClickListener {
    /**
     * iconResIds and titles are read in parallel by row index 0 to 4, so both must keep the same
     * order as the count keys mapped in refresh.
     */
    private int[] iconResIds = {R.drawable.maintain_1_icon, R.drawable.maintain_2_icon, R.drawable.maintain_3_icon, R.drawable.maintain_4_icon,
            R.drawable.maintain_5_icon};
    private String[] titles = {"预约提醒", "新资源", "新会员", "会员转卡", "会员请假"};

    @Override
    public void initMenu() {
        setToolbarTitle("消息中心");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneIcon(R.drawable.setting_icon);
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        // Only staff level 1 gets a screen from this menu item; other levels see nothing happen.
        if (AppPreferences.getStaffLevel(this) == 1) {
            startActivity(new Intent(this, MsgSettingChoiceActivity.class));
        }
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new PicLabelAdapter();
    }

    @Override
    public void initViews() {
        super.initViews();

        // The rows must exist before startRefreshing, because refresh updates items 0 to 4 in
        // place instead of building a new list.
        List<PicLabelDescVo> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add(new PicLabelDescVo(iconResIds[i], titles[i], ""));
        }
        setData(list);

        setOnRefreshListener(this);
        addOnItemChildClickListener(this);

        startRefreshing();
    }

    private void refresh() {
        AdviserApi.getFlagMessageCount(this, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject obj) {
                // Each key goes to a fixed row: reserveCount to row 0, customerCount to 1,
                // memberCount to 2, toCardCount to 3 and leaveCount to 4; optString gives an empty
                // string for a missing key, which blanks that row's count.
                JSONObject data = obj.optJSONObject("data");
                String messageCount1 = data.optString("customerCount");
                String messageCount4 = data.optString("leaveCount");
                String messageCount2 = data.optString("memberCount");
                String messageCount0 = data.optString("reserveCount");
                String messageCount3 = data.optString("toCardCount");
                adapter.getItem(0).setDesc(messageCount0);
                adapter.getItem(1).setDesc(messageCount1);
                adapter.getItem(2).setDesc(messageCount2);
                adapter.getItem(3).setDesc(messageCount3);
                adapter.getItem(4).setDesc(messageCount4);
                adapter.notifyDataSetChanged();

                stopRefreshing();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the rows keep their previous counts and only the refresh indicator
                // stops.
                stopRefreshing();
            }
        });
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row position doubles as the message type, so tapping row 3 opens the detail screen
        // with type 3 and the title titles[3].
        startActivity(new Intent(this, MsgDetailActivity.class)
                .putExtra("type", position)
                .putExtra("title", titles[position]));
    }
}
