/*
 * Shows a member's membership records in a swipe-to-refresh list. The member id comes from the
 * launching intent's "id" extra. initViews registers this class as the refresh and item-child
 * listener and then starts refreshing; onRefresh calls refresh, which fetches the records through
 * MemberApi2.adviserSaleMember. The "data" array of a successful response is parsed with Jackson
 * into MemberShip objects and passed to setData, while a failed request calls onLoadFailed.
 */
package org.selvivik.gym.ui.common.member.card;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.utils.JsonMapper;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.MemberApi2;
import org.selvivik.gym.adapter.MemberCardDetailAdapter;
import org.selvivik.gym.entity.MemberShip;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;

public class MemberShipActivity extends BaseAdapterActivity<MemberShip> implements SwipeRefreshLayout.OnRefreshListener, OnItemChildClickListener {

    private int memberId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Defaults to -1 when the extra is absent. It is assigned before super.onCreate, so
        // anything the base setup triggers already sees the id.
        memberId = getIntent().getIntExtra("id", -1);
        super.onCreate(savedInstanceState);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new MemberCardDetailAdapter();
    }

    @Override
    public void initMenu() {
        setToolbarTitle("会籍协议");
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    public void initViews() {
        super.initViews();
        setOnRefreshListener(this);
        addOnItemChildClickListener(this);
        // Both listeners are registered before the first refresh is started.
        startRefreshing();
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    private void refresh() {
        MemberApi2.adviserSaleMember(this, memberId, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                // A response without a "data" array leaves the list as it is. A parse failure is
                // only logged, so setData runs only with a fully parsed list.
                JSONArray array = response.optJSONArray("data");
                if (array != null) {
                    try {
                        List<MemberShip> memberShips = JsonMapper.getMapper().readValue(array.toString()
                                , new TypeReference<List<MemberShip>>() {
                                });
                        setData(memberShips);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                onLoadFailed();
            }
        });
    }

    @Override
    public void onRefresh() {
        refresh();
    }
}
