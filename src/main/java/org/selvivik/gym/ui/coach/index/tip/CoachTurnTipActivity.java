/*
 * Lists members from CoachApi.getTurnMembers page by page, with a settings menu that opens
 * PushSettingActivity for push type 16. In normal mode, the "admin" intent extra is false;
 * requests use the staff id stored in AppPreferences and the settings icon is shown. In admin
 * mode, coachId stays -1, the icon is hidden and MemberTipAdapter2 receives the flag. Each
 * successful response first marks flag message 16 as read and then loads the list. Tapping an item
 * child always opens MemberInfoActivity for that member.
 */
package org.selvivik.gym.ui.coach.index.tip;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.view.decoration.ItemDividerDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.MemberTipAdapter2;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CoachApi;
import org.selvivik.gym.api.GymUserApi;
import org.selvivik.gym.entity.MemberTip;
import org.selvivik.gym.ui.adviser.index.tip.PushSettingActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.vo.PushSetting;

public class CoachTurnTipActivity extends BaseAdapterActivity<MemberTip> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnLoadMoreListener, OnItemChildClickListener {
    private int type;
    private MemberTipAdapter2 tipAdapter;
    /**
     * Stays -1 when admin mode is on and is passed to the request as is.
     */
    private int coachId = -1;
    private boolean adminMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so initMenu and createAdapter see the final mode and coach id.
        adminMode = getIntent().getBooleanExtra("admin", false);
        if (!adminMode) {
            coachId = AppPreferences.getUserStaff(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initMenu() {
        setToolbarTitle("转出会员");
        setNavigationIcon(R.drawable.return_back);
        if (!adminMode) {
            setMenuOneIcon(R.drawable.setting_icon);
        }
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        ArrayList<PushSetting> list = new ArrayList<>();
        // The single offered setting uses push type 16, matching the flag cleared in refresh.
        list.add(new PushSetting(16, "转出会员推送"));
        startActivity(new Intent(this, PushSettingActivity.class).putParcelableArrayListExtra("types", list));
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // the decoration is attached here directly, so none is handed back
        recyclerView.addItemDecoration(new ItemDividerDecoration(tipAdapter));
        return null;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        tipAdapter = new MemberTipAdapter2(adminMode);
        return tipAdapter;
    }

    @Override
    public void initViews() {
        type = getIntent().getIntExtra("type", 0);
        super.initViews();
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);

        addOnItemChildClickListener(this);
        startRefreshing();
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }

    private void refresh() {
        CoachApi.getTurnMembers(this, coachId, pageIndex, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject res) {
                // Cleared on any successful response, whether or not a list follows.
                GymUserApi.readFlagMessage(CoachTurnTipActivity.this, 16, -1);
                JSONObject object = res.optJSONObject("data");
                if (object != null) {

                    JSONArray array = object.optJSONArray("list");
                    // When the list is missing or cannot be parsed, setData is skipped and the
                    // current items stay; stopRefreshing always runs afterwards.
                    if (array != null) {
                        try {
                            List<MemberTip> items = JsonMapper.getMapper().readValue(array.toString(), new TypeReference<List<MemberTip>>() {
                            });
                            setData(items);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                stopRefreshing();
            }

            @Override
            public void onError(Throwable ex) {
                onLoadFailed();
            }
        });
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    /**
     * Shares refresh with pull-to-refresh; the base class's pageIndex decides which page comes
     * back.
     */
    @Override
    public void onLoadMore() {
        refresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // No staff-level check here; every tap opens the member's details.
        startActivity(new Intent(this, MemberInfoActivity.class).putExtra("id", adapter.getItem(i).getMemberId()));
    }
}
