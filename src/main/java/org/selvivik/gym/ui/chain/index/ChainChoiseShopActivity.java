/*
 * Lets the user pick one shop of the chain and opens a report for it. The "type" extra is read
 * before the base onCreate runs. It is passed both to ShopSearchAdapter and to the click handler,
 * where type 0 selects ShopAllReportActivity as the target. refresh loads the chain's shop list
 * into the base list through setData, and initViews starts the first load and wires
 * pull-to-refresh to repeat it.
 */
package org.selvivik.gym.ui.chain.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import org.selvivik.gym.adapter.ShopSearchAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.ChainApi;
import org.selvivik.gym.entity.Shop;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.ui.operate.report.all.ShopAllReportActivity;

public class ChainChoiseShopActivity extends BaseAdapterActivity<Shop> implements SwipeRefreshLayout.OnRefreshListener, OnItemChildClickListener{
    /**
     * Stays -1 when the launching intent has no "type" extra.
     */
    private int type=-1;
    private ShopSearchAdapter shopAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the value is already set if the base class builds the
        // adapter during onCreate.
        type=getIntent().getIntExtra("type",-1);
        super.onCreate(savedInstanceState);
    }
    @Override
    public void initMenu() {
        setToolbarTitle("选择店铺");
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // The adapter is built with the current type, so later changes to the field do not reach
        // it.
        shopAdapter=new ShopSearchAdapter(type);
        return shopAdapter;
    }

    @Override
    public void initViews() {
        super.initViews();
        setOnRefreshListener(this);
        addOnItemChildClickListener(this);
        startRefreshing();
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }


    private void refresh(){
        ChainApi.getChainShopList(this, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject res) {
                JSONArray array=res.optJSONArray("data");
                // A missing "data" array keeps whatever list is shown. A parse error is logged and
                // reported as a failed load.
                if (array!=null){
                    try {
                        List<Shop> shops= JsonMapper.getMapper().readValue(array.toString(), new TypeReference<List<Shop>>(){});
                        setData(shops);
                    } catch (IOException e) {
                        e.printStackTrace();
                        onLoadFailed();
                        return;
                    }
                }
                // Runs after a null array or a successful parse, so the indicator stops on
                // success.
                stopRefreshing();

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
        // Reads from the activity's typed adapter field rather than the callback parameter, so no
        // cast to Shop is needed.
        Shop shop=this.adapter.getItem(position);
        Intent intent=new Intent();
        if (type==0){
            intent.setClass(this, ShopAllReportActivity.class);
        }
        // shopIds holds a single id as a string; shop 12, for example, is sent as "12". isChain is
        // set to true.
        intent.putExtra("isChain",true)
                .putExtra("shopIds",String.valueOf(shop.getShopId()));

        startActivity(intent);

    }
}
