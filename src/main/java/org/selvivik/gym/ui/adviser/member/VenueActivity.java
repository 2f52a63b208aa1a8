/*
 * Lists members for the logged-in staff member, filtered by a type and search type taken from the
 * launching intent, with pull-to-refresh, load-more and a count label above the list. The search
 * type picks the adapter, the empty-list image, the API query and the dialog status. Tapping a row
 * opens the dialer with the member's phone number and shows a reused dialog with the member's
 * details. Tapping a child view opens the client or member detail screen.
 */
package org.selvivik.gym.ui.adviser.member;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.adapter.listener.OnItemClickListener;
import com.sylevel.library.utils.JsonMapper;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.MemberVenueAdapter;
import org.selvivik.gym.api.AdviserApi;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.entity.Member;
import org.selvivik.gym.ui.adviser.maintain.VenueDialog;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.ui.common.client.ClientInfoActivity;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;
import org.selvivik.gym.utils.AppPreferences;

/**
 * 下拉 上拉刷新
 * 点击条目拨打电话
 */

public class VenueActivity extends BaseAdapterActivity<Member> implements SwipeRefreshLayout.OnRefreshListener
        , BaseQuickAdapter.OnLoadMoreListener
        , OnItemClickListener, OnItemChildClickListener
{
    @BindView(R.id.label)
    TextView label;

    /**
     * Created on the first row tap and reused after that. Only its data is replaced for each tap.
     */
    private VenueDialog dialog;

    /**
     * Stays at 0 until initViews reads it from the intent.
     */
    private int searchType;

    private int type;

    @Override
    public void initMenu() {
        setToolbarTitle(getIntent().getStringExtra("title"));
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // Reads searchType, so it needs initViews to have set the field first; otherwise the
        // adapter gets the default 0.
        return new MemberVenueAdapter(searchType);
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_label;
    }

    @Override
    public void initViews() {
        // Read before super.initViews so that anything built there sees the intent's values rather
        // than the defaults.
        this.type = getIntent().getIntExtra("type", 0);
        this.searchType = getIntent().getIntExtra("searchType", 0);

        ButterKnife.bind(this);
        super.initViews();
        setOnLoadMoreListener(this);
        setOnRefreshListener(this);
        addOnItemClickListener(this);
        addOnItemChildClickListener(this);
        View emptyView = getEmptyView();
        // Search types 0 to 4 each get their own empty-list image, and any other value keeps the
        // layout's default.
        switch (searchType) {
            case 0:
                ((ImageView) emptyView.findViewById(R.id.view)).setImageResource(R.drawable.empty_4);
                break;
            case 1:
                ((ImageView) emptyView.findViewById(R.id.view)).setImageResource(R.drawable.empty_6);
                break;
            case 2:
                ((ImageView) emptyView.findViewById(R.id.view)).setImageResource(R.drawable.empty_5);
                break;
            case 3:
                ((ImageView) emptyView.findViewById(R.id.view)).setImageResource(R.drawable.empty_2);
                break;
            case 4:
                ((ImageView) emptyView.findViewById(R.id.view)).setImageResource(R.drawable.empty_3);
                break;
        }

        startRefreshing();
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        Member item = adapter.getItem(i);
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getMemberPhone()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        // The status is the search type plus one for 0 to 4, so search type 2 gives status 3; any
        // other value gives 0.
        int statusType = 0;
        switch (searchType) {
            case 0:
                statusType = 1;
                break;
            case 1:
                statusType = 2;
                break;
            case 2:
                statusType = 3;
                break;
            case 3:
                statusType = 4;
                break;
            case 4:
                statusType = 5;
                break;
        }

        if (dialog == null) {
            // The status is fixed when the dialog is created, which holds because searchType does
            // not change while the screen is open.
            dialog = new VenueDialog(this, 1, statusType);
        }
        dialog.setData(item.getMemberAvator(), item.getMemberName(), item.getCardName(), item.getMemberId());
        dialog.show();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    private void refresh() {
        // Queries with the stored staff value, the search type, the type and the base pageIndex.
        // The count label is set whenever "data" exists, even if "list" is missing.
        AdviserApi.getVisitList(this, AppPreferences.getUserStaff(this), searchType, type, pageIndex, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                if (data != null) {
                    int count = data.optInt("count");
                    JSONArray jsonArray = data.optJSONArray("list");
                    label.setText("会员:" + count + "人");
                    if (jsonArray != null) {
                        try {
                            List<Member> list = JsonMapper.getMapper().readValue(jsonArray.toString(),
                                    new TypeReference<List<Member>>() {
                                    });
                            setData(list);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onLoadFailed();
                        }
                    } else {
                        clearData();
                        stopRefreshing();
                    }
                } else {
                    stopRefreshing();
                }
            }

            @Override
            public void onError(Throwable e) {
                onLoadFailed();
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Load-more sends the same request as a refresh, and the base pageIndex selects the page.
        refresh();
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Member types below 2 open the client screen and all others open the member screen, each
        // passed the row's memberId as "id".
        if (adapter.getItem(i).getMemberType() < 2) {
            startActivity(new Intent(VenueActivity.this,ClientInfoActivity.class).putExtra("id",this.adapter.getItem(i).getMemberId()));
        } else {
            startActivity(new Intent(VenueActivity.this,MemberInfoActivity.class).putExtra("id",this.adapter.getItem(i).getMemberId()));
        }
    }
}
