/*
 * Shows today's member check-ins with pull-to-refresh and paging, filtered by venueType. venueType
 * stays -1 for admins and is the staff value for everyone else. Admins open SignHistoryActivity
 * from the menu. Other users open push settings for entry notification types 0 to 2, and each
 * successful load marks those same types as read.
 */
package org.selvivik.gym.ui.adviser.index.tip;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.utils.JsonMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.MemberSignAdapter;
import org.selvivik.gym.api.AdviserApi;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.GymUserApi;
import org.selvivik.gym.entity.MemberTime;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.vo.PushSetting;

public class SignActivity extends BaseAdapterActivity<MemberTime> implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnLoadMoreListener, OnItemChildClickListener {

    private boolean isAdmin;
    @BindView(R.id.label)
    TextView label;

    /**
     * Sent to getMemberSignList as the filter; -1 when the screen is opened as admin.
     */
    private int venueType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These values are set before super.onCreate, so they are ready for anything the base
        // setup triggers.
        isAdmin = getIntent().getBooleanExtra("admin", false);
        if (!isAdmin) {
            venueType = AppPreferences.getUserStaff(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initMenu() {
        setToolbarTitle("今日签到");
        setNavigationIcon(R.drawable.return_back);
        if (!isAdmin) {
            setMenuOneIcon(R.drawable.setting_icon);
        } else {
            setMenuOneIcon(R.drawable.history_icon);
        }
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuTwoClick(item);
        if (isAdmin) {
            Intent intent = new Intent(this, SignHistoryActivity.class).putExtra("admin", true);
            startActivity(intent);
        } else {
            ArrayList<PushSetting> settings = new ArrayList<>();
            // Types 0, 1 and 2 match the three readFlagMessage calls in refresh.
            settings.add(new PushSetting(0, "会员首次进场推送"));
            settings.add(new PushSetting(1, "重要会员进场推送"));
            settings.add(new PushSetting(2, "会员进场推送"));
            Intent intent = new Intent(this, PushSettingActivity.class);
            intent.putParcelableArrayListExtra("types", settings);
            startActivity(intent);
        }
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new MemberSignAdapter();
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        addOnItemChildClickListener(this);
        startRefreshing();
    }

    private void refresh() {
        // Pull-to-refresh and load-more both call here. The base class's pageIndex selects the
        // page that setData receives.
        AdviserApi.getMemberSignList(this, venueType, pageIndex, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject result) {
                if (!isAdmin) {          //会员进场推送
                    // Marks as read the three message types offered in this screen's settings
                    // menu.
                    GymUserApi.readFlagMessage(SignActivity.this, 0, -1);
                    GymUserApi.readFlagMessage(SignActivity.this, 1, -1);
                    GymUserApi.readFlagMessage(SignActivity.this, 2, -1);
                }

                JSONObject data = result.optJSONObject("data");
                if (null != data) {
                    // The label uses totalCount, the day's full total, not the per-response count.
                    int signCount = data.optInt("totalCount");
                    data.optInt("count");
                    JSONArray list = data.optJSONArray("list");
                    String labelText = "今天到场总共" + signCount + "人";
                    label.setText(labelText);
                    // A missing list clears the rows and stops the spinner rather than counting as
                    // a failed load.
                    if (null != list) {
                        try {
                            List<MemberTime> memberTimes = JsonMapper.getMapper().readValue(list.toString(), new TypeReference<List<MemberTime>>() {
                            });
                            setData(memberTimes);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onLoadFailed();
                        }
                    } else {
                        clearData();
                        stopRefreshing();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                onLoadFailed();
            }
        });
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onLoadMore() {
        refresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Every child click opens MemberInfoActivity with the row's member id, whatever the member
        // type.
        startActivity(new Intent(this, MemberInfoActivity.class).putExtra("id", this.adapter.getItem(position).getMemberId()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_label;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }
}
