/*
 * Lists shops loaded from ChainApi.getBalanceShop in a refreshable list and, when a row's child
 * view is tapped, switches the user's session to that shop. A refresh asks for the shop list,
 * converts the response's "data" array into Shop objects with Jackson and hands them to setData. A
 * missing array or a parse error is reported through onLoadFailed. Switching sends the shop id to
 * ChainApi.checkOtherShop and shows a loading state while the request runs. On success it stores
 * the returned token, ids, levels and names in AppPreferences, then opens AccountActivity.
 */
package org.selvivik.gym.ui.chain.account;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.utils.JsonMapper;
import com.umeng.socialize.utils.ContextUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.TwoSideShopAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.ChainApi;
import org.selvivik.gym.entity.Shop;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.ui.operate.account.AccountActivity;
import org.selvivik.gym.utils.AppPreferences;

public class ChainAccountActivity extends BaseAdapterActivity<Shop> implements SwipeRefreshLayout.OnRefreshListener, OnItemChildClickListener {
    @Override
    public BaseQuickAdapter createAdapter() {
        return new TwoSideShopAdapter();
    }

    @Override
    public void initMenu() {
        setToolbarTitle("账户");
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    public void initViews() {
        super.initViews();
        setOnRefreshListener(this);
        addOnItemChildClickListener(this);
        // The refreshing state begins as soon as the views are set up, so the screen opens in a
        // loading state.
        startRefreshing();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    private void refresh() {
        ChainApi.getBalanceShop(this, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                // optJSONArray returns null when "data" is absent or not an array, and both cases
                // count as a failed load.
                JSONArray data = response.optJSONArray("data");
                if (data == null) {
                    onLoadFailed();
                    return;
                }
                try {
                    // The anonymous TypeReference keeps the generic element type, so Jackson
                    // builds Shop objects rather than plain maps.
                    List<Shop> shops = JsonMapper.getMapper().readValue(data.toString(), new TypeReference<List<Shop>>() {
                    });
                    setData(shops);
                } catch (IOException e) {
                    e.printStackTrace();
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
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The row is looked up by the tapped position in the base class's adapter, and only its
        // shop id is passed on.
        Shop shop = adapter.getItem(i);
        switchShop(shop.getShopId());
    }

    private void switchShop(int shopId) {
        ChainApi.checkOtherShop(this, shopId, new ApiClient.Callback() {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
                // The loading indicator brackets the request between onStart and onFinish. The
                // super calls are kept so the callback's own start and finish handling still runs.
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }

            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                // Without a "data" object nothing is saved and no screen is opened.
                if (data != null) {
                    // Missing keys are saved as the opt defaults. Every value is written before
                    // AccountActivity is started.
                    AppPreferences.saveToken(ContextUtil.getContext(), data.optString("token"));
                    AppPreferences.saveUserId(ContextUtil.getContext(), data.optString("uid"));
                    AppPreferences.saveDeptType(ContextUtil.getContext(), data.optInt("deptType"));
                    AppPreferences.saveShopId(ContextUtil.getContext(), data.optInt("shopId"));
                    AppPreferences.saveUserStaff(ContextUtil.getContext(), data.optInt("staffId"));
                    AppPreferences.saveStaffLevel(ContextUtil.getContext(), data.optInt("staffLevel"));
                    AppPreferences.saveUserName(ContextUtil.getContext(), data.optString("userName"));
                    AppPreferences.saveShopName(ContextUtil.getContext(), data.optString("shopName"));

                    startActivity(new Intent(ChainAccountActivity.this, AccountActivity.class));
                }
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }
}
