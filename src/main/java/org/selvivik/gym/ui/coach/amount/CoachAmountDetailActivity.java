/*
 * Shows a paged list of amount records (流水) for one date range, coach, group and, for chains, a
 * set of shops. initVariables reads these from the Intent extras. initViews fills a missing range
 * with a single day and starts the first load. Pull-to-refresh and load-more both call refresh(),
 * which sends the base class's pageIndex to CoachApi.getCoachAmountList. On the first page the
 * response's "time" array is keyed by day and given to the adapter as per-date tips, and the
 * "list" rows go to setData.
 */
package org.selvivik.gym.ui.coach.amount;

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
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CoachApi;
import org.selvivik.gym.adapter.OperateTipAdapter;
import org.selvivik.gym.entity.OperateTimeVo;
import org.selvivik.gym.entity.OperateTip;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;

public class CoachAmountDetailActivity extends BaseAdapterActivity<OperateTip> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnLoadMoreListener, OnItemChildClickListener {

    /**
     * Parses and formats dates with the "yyyy-MM-dd HH:mm:ss" pattern, so a day key is the first
     * 10 characters of such a value.
     */
    private DateUtils dateFormat;
    private String startDate, endDate;
    private int type = 0;
    /**
     * Read from the Intent only together with a start date, so when initViews fills a missing
     * range this is still 0 and the call is getDayOffset(0).
     */
    private int decent = 0;

    /**
     * Stays -1 when no "coachId" extra is given, and is passed to the API unchanged.
     */
    private int coachId = -1;
    private String shopIds;
    private boolean isChain = false;

    private OperateTipAdapter tipAdapter;
    private int groupId;

    @Override
    public void initVariables() {
        super.initVariables();

        dateFormat = new DateUtils("yyyy-MM-dd HH:mm:ss");
        startDate = getIntent().getStringExtra("start");
        // "end", "type" and "decent" are read only when "start" is present; otherwise initViews
        // builds both ends itself.
        if (!StringUtils.isEmpty(startDate)) {
            endDate = getIntent().getStringExtra("end");
            type = getIntent().getIntExtra("type", 0);
            decent = getIntent().getIntExtra("decent", 0);
        }
        coachId = getIntent().getIntExtra("coachId", -1);

        isChain = getIntent().getBooleanExtra("isChain", false);
        // shopIds is read only for chain queries and stays null otherwise, which is what reaches
        // the API.
        if (isChain) {
            shopIds = getIntent().getStringExtra("shopIds");
        }

        // Defaults to -1 when the caller sends no "groupId".
        groupId = getIntent().getIntExtra("groupId", -1);
    }

    @Override
    public void initMenu() {
        setToolbarTitle("流水");
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // the divider is attached directly, so nothing is handed back to the base class
        recyclerView.addItemDecoration(new ItemDividerDecoration(tipAdapter));
        return null;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // Kept as a typed field because refresh() calls setTipsByDate on it, which the plain
        // BaseQuickAdapter type does not offer.
        tipAdapter = new OperateTipAdapter();
        return tipAdapter;
    }

    @Override
    public void initViews() {
        super.initViews();

        ButterKnife.bind(this);

        // With no start extra, the range is the single day from getDayOffset(decent); start and end are
        // the same value.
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
        // Refresh and load-more share this call, and only pageIndex (kept by the base class) tells
        // which page is fetched.
        CoachApi.getCoachAmountList(this, groupId, startDate, endDate, coachId, isChain, shopIds, pageIndex, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                if (data != null) {
                    JSONArray list = data.optJSONArray("list");
                    JSONArray time = data.optJSONArray("time");
                    try {
                        // Date tips are rebuilt only when page 1 loads; later pages keep the map
                        // from that load.
                        if (pageIndex == 1) {
                            if (time != null) {
                                List<OperateTimeVo> operateList
                                        = JsonMapper.getMapper().readValue(time.toString(), new TypeReference<List<OperateTimeVo>>() {
                                });
                                Map<String, OperateTimeVo> dateOpMap = new HashMap<>();
                                for (OperateTimeVo vo : operateList) {
                                    // Keys by the yyyy-MM-dd part of saleTime; when two entries
                                    // fall on the same day, the later one in the array replaces
                                    // the earlier.
                                    dateOpMap.put(vo.getSaleTime().substring(0, 10), vo);
                                }
                                tipAdapter.setTipsByDate(dateOpMap);
                            }
                        }
                        // A data object without "list" calls neither setData nor onLoadFailed, so
                        // the shown rows stay as they were.
                        if (list != null) {
                            List<OperateTip> newList = JsonMapper.getMapper().readValue(list.toString(), new TypeReference<List<OperateTip>>() {
                            });
                            setData(newList);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A parse failure in either array lands here, and the page counts as a
                        // failed load even if the tips were already set.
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
    public void onLoadMore() {
        refresh();
    }

    @Override
    public int getEmptyLayoutId() {
        // Layout shown by the base class when the list has no rows.
        return R.layout.list_empty_view;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
