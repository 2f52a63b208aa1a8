/*
 * Lists goods and bracelet-rental transaction entries for one date range in a paged list, reading
 * the range, service id and chain shop ids from the launching intent. initViews fills in a one-day
 * range when none was passed, then starts a refresh. Pull-to-refresh and load-more both call
 * refresh, which sends the same request with the base class's pageIndex. The first page's response
 * also carries per-day time entries, which are keyed by day and handed to the adapter, while each
 * page's list entries go to setData. A missing data object, a parse failure or a network error all
 * end in onLoadFailed.
 */
package org.selvivik.gym.ui.customer.amount;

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
import org.selvivik.gym.adapter.OperateTipAdapter2;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CusServiceApi;
import org.selvivik.gym.entity.OperateTimeVo;
import org.selvivik.gym.entity.OperateTip;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;

public class CustomerAmountDetailActivity extends BaseAdapterActivity<OperateTip> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnLoadMoreListener,
        OnItemChildClickListener {

    private OperateTipAdapter2 tipAdapter;
    private DateUtils dateFormat;

    private int type = 0;//计算时间类型
    private String startDate;
    /**
     * Read from the intent only together with a start date; otherwise it stays 0 and initViews
     * builds the range from offset 0.
     */
    private int decent = 0;//迭代次数
    private String endDate;
    /**
     * Defaults to -1 when the extra is absent; the value is passed unchanged to the request.
     */
    private int curServiceId = -1;
    private boolean isChain = false;
    private String shopIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so the fields are already set when the base
        // class's setup runs. end, type and decent are taken only with a start date, and shopIds
        // only for a chain; otherwise shopIds stays null in the request.
        dateFormat = new DateUtils("yyyy-MM-dd HH:mm:ss");
        startDate = getIntent().getStringExtra("start");
        if (!StringUtils.isEmpty(startDate)) {
            endDate = getIntent().getStringExtra("end");
            type = getIntent().getIntExtra("type", 0);
            decent = getIntent().getIntExtra("decent", 0);
        }

        curServiceId = getIntent().getIntExtra("curServiceId", -1);
        isChain = getIntent().getBooleanExtra("isChain", false);
        if (isChain) {
            shopIds = getIntent().getStringExtra("shopIds");
        }

        super.onCreate(savedInstanceState);

    }

    @Override
    public void initMenu() {
        setToolbarTitle("流水");
        setNavigationIcon(R.drawable.return_back);

    }


    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // The divider is added here directly, built from tipAdapter, and null is returned instead
        // of a decoration.
        recyclerView.addItemDecoration(new ItemDividerDecoration(tipAdapter));
        return null;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        tipAdapter = new OperateTipAdapter2();
        return tipAdapter;
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        // Without a start extra the range collapses to one day: both ends get
        // dateFormat.getDayOffset(decent), with decent still 0.
        if (StringUtils.isEmpty(startDate)) {
            startDate = dateFormat.getDayOffset(decent);
            endDate = startDate;
        }
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        addOnItemChildClickListener(this);
        startRefreshing();
    }

    private void refresh() {
        CusServiceApi.getGoodsHandLease(this, startDate, endDate, curServiceId, isChain, shopIds, pageIndex, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                if (data != null) {
                    JSONArray list = data.optJSONArray("list");
                    JSONArray times = data.optJSONArray("time");

                    try {
                        //第一次加载时间
                        if (pageIndex == 1) {
                            if (times != null) {
                                List<OperateTimeVo> timeVos = JsonMapper.getMapper().readValue(times.toString(), new TypeReference<List<OperateTimeVo>>() {
                                });
                                Map<String, OperateTimeVo> timeVoMap = new HashMap<>();
                                for (OperateTimeVo time : timeVos) {
                                    // Keys are the first ten characters of saleTime, the
                                    // yyyy-MM-dd part of a yyyy-MM-dd HH:mm:ss string, so two
                                    // entries for the same day leave only the later one.
                                    timeVoMap.put(time.getSaleTime().substring(0, 10), time);
                                }

                                tipAdapter.setOperateTimeMap(timeVoMap);

                            }
                        }

                        if (list != null) {
                            List<OperateTip> operateTips = JsonMapper.getMapper().readValue(list.toString(), new TypeReference<List<OperateTip>>() {
                            });

                            // A null list skips setData, so the page is neither added nor marked
                            // failed.
                            setData(operateTips);

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        onLoadFailed();
                    }
                } else {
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

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

}
