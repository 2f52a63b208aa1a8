/*
 * Lists the stock records of the goods passed as "goods", page by page, with swipe refresh and
 * load-more both running refresh. Tapping a row opens StockDayDetailActivity for that row's time
 * and closing stock. The toolbar item opens StockActivity, and a RESULT_OK return reloads the
 * list.
 */
package org.selvivik.gym.ui.customer.stock;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MenuItem;
import android.view.View;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemClickListener;
import com.sylevel.library.utils.JsonMapper;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.StockDayRecordAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CusServiceApi;
import org.selvivik.gym.entity.Goods;
import org.selvivik.gym.entity.StockDayRecord;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;

public class StockDayRecordActivity extends BaseAdapterActivity<StockDayRecord> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnLoadMoreListener, OnItemClickListener {
    private Goods goods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, since initMenu uses goods for the title.
        goods = (Goods) getIntent().getSerializableExtra("goods");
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
        // Request code 10001; the result handler below ignores it and checks only the result code.
        startActivityForResult(new Intent(this, StockActivity.class).putExtra("goods", goods), 10001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A saved stock operation changes the records, so the list reloads from the start.
        if (resultCode == RESULT_OK) {
            startRefreshing();
        }
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new StockDayRecordAdapter();
    }

    @Override
    public void initViews() {
        super.initViews();
        // Row taps go to onItemClick below.
        addOnItemClickListener(this);
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        // Starts the first page load once the views exist.
        startRefreshing();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onLoadMore() {
        // Same request as refresh; pageIndex decides which page comes back.
        refresh();
    }

    private void refresh() {
        // Sends the goods id and the current page index; the parsed rows go to setData.
        CusServiceApi.getGoodsStockRecord(this, goods.getGoodsId(), pageIndex, new ApiClient.Callback() {

            @Override
            public void onSuccess(JSONObject response) {
                JSONArray dataArray = response.optJSONArray("data");
                // A missing array or a parse failure leaves the list unchanged and ends as a
                // failed load.
                if (dataArray != null) {
                    try {
                        List<StockDayRecord> stockDayRecordList = JsonMapper.getMapper().readValue(dataArray.toString(), new TypeReference<List<StockDayRecord>>() {
                        });
                        setData(stockDayRecordList);
                    } catch (IOException e) {
                        e.printStackTrace();
                        onLoadFailed();
                    }
                } else {
                    onLoadFailed();
                }
            }

            @Override
            public void onError(final Throwable error) {
                // Request errors end as a failed load, the same as a bad response.
                onLoadFailed();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes the row's create time as "time"; the detail screen keeps its first 10 characters
        // as the day label. "count" is the day's closing stock, shown on the detail screen.
        startActivity(new Intent(this, StockDayDetailActivity.class).putExtra("goods", goods).putExtra("time", this.adapter.getItem(position).getCreateTime())
                .putExtra("count", this.adapter.getItem(position).getEndStock()));
    }

}
