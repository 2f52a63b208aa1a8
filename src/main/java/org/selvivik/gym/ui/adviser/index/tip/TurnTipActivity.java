/*
 * Shows a paged, pull-to-refresh list of member transfer tips for one of four kinds, chosen by the
 * "type" intent extra. Refresh and load-more both call the same AdviserApi request, and the base
 * activity's pageIndex selects the page. Parsed rows go to setData. After each successful
 * response, flag messages of kind type + 4 are marked read. Tapping an item child marks that row
 * read locally and opens either the client or the member profile, depending on its member type.
 * Admins open the screen with the "admin" extra, which queries all staff and hides the
 * push-settings menu.
 */
package org.selvivik.gym.ui.adviser.index.tip;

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
import org.selvivik.gym.adapter.MemberTipAdapter6;
import org.selvivik.gym.api.AdviserApi;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.GymUserApi;
import org.selvivik.gym.entity.MemberTip;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.ui.common.client.ClientInfoActivity;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.vo.PushSetting;

public class TurnTipActivity extends BaseAdapterActivity<MemberTip> implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnLoadMoreListener, OnItemChildClickListener {
    private int tipType;
    private MemberTipAdapter6 tipAdapter;
    /**
     * These are indexed by the "type" extra, so only 0 to 3 are valid; any other value makes
     * initMenu throw ArrayIndexOutOfBoundsException.
     */
    private String[] tipTypeNames = {"转入会员", "转入资源", "转出会员", "转出资源"};
    private boolean isAdmin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the flag is already set for any base-class setup that
        // runs there, such as initMenu.
        isAdmin = getIntent().getBooleanExtra("admin", false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initMenu() {
        setToolbarTitle(tipTypeNames[getIntent().getIntExtra("type", 0)]);
        setNavigationIcon(R.drawable.return_back);
        // Only non-admin users get the settings icon that leads to onMenuOneClick.
        if (!isAdmin) {
            setMenuOneIcon(R.drawable.setting_icon);
        }
    }

    @Override
    public void onMenuOneClick(MenuItem menuItem) {
        super.onMenuOneClick(menuItem);
        ArrayList<PushSetting> pushSettings = new ArrayList<>();
        // The push-setting kind is the tip type offset by 4; for example, type 2 gives 6, the same
        // number passed to readFlagMessage after each load.
        pushSettings.add(new PushSetting(tipType + 4, getIntent().getStringExtra("title") + "推送"));
        startActivity(new Intent(this, PushSettingActivity.class)
                .putParcelableArrayListExtra("types", pushSettings));
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // The divider is built from tipAdapter, so createAdapter must already have run when this
        // is called; null is returned because the decoration is added here directly.
        recyclerView.addItemDecoration(new ItemDividerDecoration(tipAdapter));
        return null;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // The adapter takes the tip type at creation, which is why initViews sets tipType before
        // calling super.initViews.
        tipAdapter = new MemberTipAdapter6(tipType);
        return tipAdapter;
    }

    @Override
    public void initViews() {
        // Must come before super.initViews; otherwise the adapter could be built with the default
        // type 0.
        tipType = getIntent().getIntExtra("type", 0);
        super.initViews();
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        addOnItemChildClickListener(this);
        startRefreshing();
    }

    private void refresh() {
        // Admins pass -1 in place of a staff id; everyone else queries with their own staff id
        // from preferences.
        AdviserApi.getTurnMemberList(this, tipType, isAdmin ? -1 : AppPreferences
                .getUserStaff(this), pageIndex, new
                ApiClient.Callback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        // Runs on every successful page, before parsing, so messages are marked
                        // read even when the list is empty or fails to parse.
                        GymUserApi.readFlagMessage(TurnTipActivity.this, tipType + 4, -1);
                        JSONObject jsonObject = json.optJSONObject("data");
                        if (jsonObject != null) {
                            JSONArray jsonArray = jsonObject.optJSONArray("list");
                            if (jsonArray != null) {
                                try {
                                    List<MemberTip> memberTips = JsonMapper.getMapper()
                                            .readValue(jsonArray.toString(),
                                                    new TypeReference<List<MemberTip>>() {
                                                    });
                                    setData(memberTips);
                                } catch (IOException e) {
                                    // A parse failure is only logged and setData is skipped, but
                                    // stopRefreshing below still ends the spinner.
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Also reached when "data" or "list" is absent, so the spinner always
                        // stops after a successful response.
                        stopRefreshing();
                    }

                    @Override
                    public void onError(Throwable e) {
                        onLoadFailed();
                    }
                });
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onLoadMore() {
        // Uses the same request as refresh; which page arrives depends only on pageIndex as kept
        // by the base class.
        refresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Marks the row read only on the client and redraws the whole list; the server learns of
        // it only through readFlagMessage on the next load.
        this.adapter.getItem(position).setFlag(1);
        this.adapter.notifyDataSetChanged();
        // Member types 0 and 1 open the client profile; 2 and above open the member profile, each
        // passing the member id as "id".
        if (this.adapter.getItem(position).getMemberType() < 2) {
            startActivity(new Intent(TurnTipActivity.this, ClientInfoActivity.class).putExtra
                    ("id", this.adapter.getItem(position).getMemberId()));
        } else {
            startActivity(new Intent(TurnTipActivity.this, MemberInfoActivity.class).putExtra
                    ("id", this.adapter.getItem(position).getMemberId()));
        }
    }
}
