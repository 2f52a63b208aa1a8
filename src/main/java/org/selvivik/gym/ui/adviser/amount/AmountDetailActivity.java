/*
 * Lists an adviser's or group's sale records over a date range taken from the launching intent,
 * one page at a time. Extras are read in onCreate before super.onCreate runs. initViews then fills
 * in a one-day range when none was given, registers the listeners and starts refreshing.
 * Pull-to-refresh and load-more share refresh, which calls AdviserApi.getAdviserAmountList and
 * parses the list array into OperateTip rows for setData. On page 1 only, it also hands the
 * adapter a per-day map of OperateTimeVo entries.
 */
package org.selvivik.gym.ui.adviser.amount;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.utils.DateUtils;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.utils.StringUtils;
import com.sylevel.library.view.decoration.ItemDividerDecoration;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.AdviserApi;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.adapter.OperateTipAdapter8;
import org.selvivik.gym.entity.OperateTimeVo;
import org.selvivik.gym.entity.OperateTip;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;

public class AmountDetailActivity extends BaseAdapterActivity<OperateTip> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnLoadMoreListener, OnItemChildClickListener {
    private String startTime;
    private String endTime;
    private int dateType = 0;
    private DateUtils dateFormat;
    private int decentMode = 0;
    /**
     * -1 when the intent has no adviserId; SaleAmountActivity also sends -1 from its overall view,
     * where targetId is -1.
     */
    private int adviserId = -1;
    private boolean isChain = false;
    /**
     * Read only when isChain is true; otherwise null is passed to the API.
     */
    private String shopIds;
    private int groupId;
    private OperateTipAdapter8 tipAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        dateFormat = new DateUtils("yyyy-MM-dd HH:mm:ss");
        startTime = getIntent().getStringExtra("start");
        // end, type and decent are read only when start is given; without it decentMode stays 0
        // and initViews uses getDayOffset(0) for both ends.
        if (!StringUtils.isEmpty(startTime)) {
            endTime = getIntent().getStringExtra("end");
            dateType = getIntent().getIntExtra("type", 0);
            decentMode = getIntent().getIntExtra("decent", 0);
        }
        adviserId = getIntent().getIntExtra("adviserId", -1);
        isChain = getIntent().getBooleanExtra("isChain", false);
        if (isChain)
            shopIds = getIntent().getStringExtra("shopIds");
        groupId = getIntent().getIntExtra("groupId", -1);
        // Called after all extras are read, so the fields are set before the base class starts its
        // setup.
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initMenu() {
        setToolbarTitle("流水");
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // The divider is added here and null is returned, so no second decoration is applied; this
        // relies on createAdapter having already set tipAdapter.
        recyclerView.addItemDecoration(new ItemDividerDecoration(tipAdapter));
        return null;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        tipAdapter = new OperateTipAdapter8();
        return tipAdapter;
    }

    @Override
    public void initViews() {

        super.initViews();
        ButterKnife.bind(this);
        if (StringUtils.isEmpty(startTime)) {
            // Start and end become the same string, so the request covers a single day.
            startTime = dateFormat.getDayOffset(decentMode);
            endTime = startTime;
        }
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        addOnItemChildClickListener(this);
        startRefreshing();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    private void refresh() {

        // The same request serves onRefresh and onLoadMore; pageIndex decides which page is fetched.
        AdviserApi.getAdviserAmountList(this, groupId, startTime, endTime, adviserId, isChain, shopIds, pageIndex, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    JSONArray array = data.optJSONArray("list");
                    JSONArray timeArray = data.optJSONArray("time");
                    try {
                        // Page 1 builds the time map; later pages reuse whatever map page 1 set.
                        if (pageIndex == 1) {
                            if (timeArray != null) {
                                List<OperateTimeVo> list = JsonMapper.getMapper().readValue(timeArray.toString(), new TypeReference<List<OperateTimeVo>>() {});
                                Map<String, OperateTimeVo> map = new HashMap<>();
                                for (OperateTimeVo vo:list) {
                                    // Keys are the first 10 characters of saleTime, the yyyy-MM-dd
                                    // part for a string in this screen's date-time format; a later
                                    // entry with the same day replaces the earlier one in the map.
                                    map.put(vo.getSaleTime().substring(0,10),vo);
                                }
                                tipAdapter.setOperateTimeMap(map);
                            }
                        }
                        // A data object without a list array leaves the rows as they are and does
                        // not report a failure.
                        if (array != null) {
                            List<OperateTip> datas = JsonMapper.getMapper().readValue(array.toString(), new TypeReference<List<OperateTip>>() {
                            });
                            setData(datas);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        onLoadFailed();
                    }
                } else {
                    // A response lacking a data object is handled the same as a request error.
                    onLoadFailed();
                }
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
        refresh();
    }
}
