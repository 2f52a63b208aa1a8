/*
 * Shows the paged stock entries of one goods for one day. It is opened with "goods", "time" and
 * "count" extras: the day label is the first ten characters of the time, and count fills
 * bataiStockNum. Swipe refresh and load-more both run refresh, which requests page pageIndex from
 * BaseAdapterActivity and passes the parsed list to setData. The toolbar item opens StockActivity,
 * and a RESULT_OK return reloads the list.
 */
package org.selvivik.gym.ui.customer.stock;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.utils.JsonMapper;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.StockDayDetailAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CusServiceApi;
import org.selvivik.gym.entity.Goods;
import org.selvivik.gym.entity.StockDayDetail;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;

public class StockDayDetailActivity extends BaseAdapterActivity<StockDayDetail> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnLoadMoreListener {
    private Goods goods;
    private String dayTime;
    @BindView(R.id.bataiStock) TextView bataiStock;
    @BindView(R.id.bataiStockNum) TextView bataiStockNum;
    @BindView(R.id.group) TextView group;
    /**
     * Taken as a String extra and shown as-is in bataiStockNum.
     */
    private String stockCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate because initMenu and initViews use goods, dayTime
        // and stockCount.
        goods = (Goods) getIntent().getSerializableExtra("goods");
        dayTime = getIntent().getStringExtra("time");
        stockCount = getIntent().getStringExtra("count");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initMenu() {
        setToolbarTitle(goods.getGoodsName());
        setNavigationIcon(R.drawable.return_back);
        setMenuOneTitle("库存");
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        // Request code 10001; onActivityResult does not check it and reacts only to the result
        // code.
        startActivityForResult(new Intent(this, StockActivity.class).putExtra("goods", goods), 10001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A saved stock operation may change this day's entries, so the list is reloaded.
        if (resultCode == RESULT_OK) {
            startRefreshing();
        }
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new StockDayDetailAdapter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stock_day_detail;
    }
    @Override
    public void initViews() {
        super.initViews();
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        // Starts the first page load as soon as the views are ready.
        startRefreshing();
        bataiStockNum.setText(stockCount);
        // dayTime must have at least ten characters, or substring throws
        // StringIndexOutOfBoundsException.
        group.setText(dayTime.substring(0,10));
    }

    @Override
    public void onLoadMore() {
        // Load-more and refresh share one request; which page is fetched depends on pageIndex at
        // call time.
        refresh();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    private void refresh() {
        // Sends the goods id, the full time string and the current page index.
        CusServiceApi.getGoodsStockInfo(this, goods.getGoodsId(), dayTime, pageIndex, new ApiClient.Callback() {

            @Override
            public void onSuccess(JSONObject response) {
                JSONArray dataArray = response.optJSONArray("data");
                // A missing "data" array, or a parse failure below, leaves the list as it was and
                // does not call onLoadFailed, unlike the other record screens.
                if (dataArray != null) {
                    try {
                        List<StockDayDetail> stockDayDetailList = JsonMapper.getMapper().readValue(dataArray.toString(), new TypeReference<List<StockDayDetail>>() {
                        });
                        setData(stockDayDetailList);
                        // The adapter draws position 0 as the column headings, so the first page
                        // gets an empty row there (as the info screens do).
                        if (pageIndex == 1) {
                            adapter.add(0, new StockDayDetail());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(final Throwable error) {
                // Request errors are handed to the base class as a failed load.
                onLoadFailed();
            }
        });
    }

}
