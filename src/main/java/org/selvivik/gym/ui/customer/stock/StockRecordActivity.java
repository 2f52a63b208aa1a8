/*
 * Shows a single list of GoodsDynamic entries fetched with getStockGoodsRecord and reloaded only
 * by swipe refresh; no load-more listener is set and no page index is sent. The rows are decorated
 * with a divider tied to the adapter's sticky headers plus a plain vertical divider.
 */
package org.selvivik.gym.ui.customer.stock;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.view.sticky.StickyHeaderAdapter;
import com.sylevel.library.view.decoration.ItemDividerDecoration;
import android.support.v7.widget.DividerItemDecoration;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.GoodsDynamicAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.GoodsApi;
import org.selvivik.gym.entity.GoodsDynamic;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;

public class StockRecordActivity extends BaseAdapterActivity<GoodsDynamic> implements SwipeRefreshLayout.OnRefreshListener{

    @Override
    public BaseQuickAdapter createAdapter() {
        return new GoodsDynamicAdapter();
    }

    @Override
    public void initMenu() {
        setToolbarTitle("库存记录");
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Only refresh is wired; without a load-more listener the whole list comes from one
        // request.
        setOnRefreshListener(this);
        // Loads the list as soon as the views are set up.
        startRefreshing();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // adapter must implement StickyHeaderAdapter, or this cast throws ClassCastException.
        recyclerView.addItemDecoration(new ItemDividerDecoration((StickyHeaderAdapter) adapter));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Both decorations are added to recyclerView directly here, so nothing is returned.
        return null;
    }

    private void refresh() {
        GoodsApi.getStockGoodsRecord(this, -1, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONArray dataArray = response.optJSONArray("data");
                // A missing array or a parse failure is reported through onLoadFailed, just like a
                // request error.
                if (dataArray == null) {
                    onLoadFailed();
                    return;
                }
                try {
                    List<GoodsDynamic> mOrderList = JsonMapper.getMapper().readValue(dataArray.toString(), new TypeReference<List<GoodsDynamic>>() {
                    });
                    // setData receives the whole parsed list in one call.
                    setData(mOrderList);
                } catch (IOException e) {
                    e.printStackTrace();
                    onLoadFailed();
                }
            }

            @Override
            public void onError(Throwable error) {
                // Request errors end as a failed load.
                onLoadFailed();

            }
        });

    }
}
