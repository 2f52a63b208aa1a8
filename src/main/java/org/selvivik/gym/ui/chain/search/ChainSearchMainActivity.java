/*
 * Shows a refreshable list of shops with their member counts, plus a total count line, loaded from
 * ChainApi.searchMemberIndex. initViews registers the refresh and item-child listeners, binds the
 * views and starts the first load. onRefresh re-runs the same request, and a successful response
 * hands the parsed rows to setData from the base adapter activity. Tapping a row's child view
 * opens ChainSearchActivity limited to that one shop through the "isSingle" and "shopIds" extras,
 * while the search button opens it with no extras.
 */
package org.selvivik.gym.ui.chain.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.utils.JsonMapper;

import java.io.IOException;
import java.util.List;

import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.ChainApi;
import org.selvivik.gym.adapter.ShopMemberCountAdapter;
import org.selvivik.gym.entity.ShopPeopleCount;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.vo.ShopSearch;

public class ChainSearchMainActivity extends BaseAdapterActivity<ShopPeopleCount> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, OnItemChildClickListener {

    private static final int TIMEOUT = 8000;
    private TextView searchBtn, totalNum;
    private RecyclerView recycleView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Receives the shop id of the last tapped row; the id actually sent to ChainSearchActivity is
     * read again from the adapter, not from this object.
     */
    private ShopSearch shopSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so it already exists when onItemChildClick calls setShopIds on it.
        shopSearch = new ShopSearch();
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ShopMemberCountAdapter();
    }

    @Override
    public void initMenu() {
        setToolbarTitle("会员搜索");
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    public void initViews() {
        super.initViews();

        // Both listeners are registered before startRefreshing at the end of this method, so the
        // first load and later pulls go through onRefresh and refresh().
        setOnRefreshListener(this);
        addOnItemChildClickListener(this);
        searchBtn = (TextView) findViewById(R.id.memberSearchBtn);
        totalNum = (TextView) findViewById(R.id.totalNum);
        recycleView = (RecyclerView) findViewById(R.id.recycle);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);

        searchBtn.setOnClickListener(this);

        startRefreshing();
    }

    private void refresh() {
        // The request carries no page index, so every refresh asks for the same whole index.
        ChainApi.searchMemberIndex(this, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                // A response without a "data" object or with a list that fails to parse leaves the
                // list and the count line as they were and is reported as a failed load.
                JSONObject data = response.optJSONObject("data");
                if (data != null) {
                    try {
                        // A missing "list" is parsed as "[]", giving an empty list instead of an
                        // exception; for example {"data":{"totalCount":0}} yields no rows and
                        // "共有0人".
                        List<ShopPeopleCount> datas = JsonMapper.getMapper().readValue(
                                data.optJSONArray("list") == null ? "[]" : data.optJSONArray("list").toString(), new TypeReference<List<ShopPeopleCount>>() {
                                });
                        // optInt gives 0 when "totalCount" is absent.
                        int total = data.optInt("totalCount");
                        totalNum.setText("共有" + total + "人");

                        setData(datas);
                    } catch (IOException e) {
                        e.printStackTrace();
                        onLoadFailed();
                    }
                } else {
                    onLoadFailed();
                }
            }

            @Override
            public void onError(Throwable t) {
                onLoadFailed();
            }
        });
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the row from this.adapter, the base-class field, not from the callback's adapter
        // argument; the int shop id becomes a string by concatenation.
        shopSearch.setShopIds(this.adapter.getItem(position).getShopId() + "");
        // "isSingle" true together with the one shop id tells ChainSearchActivity to search inside
        // that shop only.
        startActivity(new Intent(this, ChainSearchActivity.class).putExtra("isSingle", true)
                .putExtra("shopIds", String.valueOf(this.adapter.getItem(position).getShopId())));
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(this, ChainSearchActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_search_member;
    }
}
