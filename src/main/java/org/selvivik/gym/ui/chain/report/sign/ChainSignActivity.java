/*
 * Shows the members who signed in at a set of shops over a date range. `initVariables` reads the
 * shop ids and the start and end dates from the intent. `initViews` falls back to today when no
 * start came in, then triggers the first load. Pull-to-refresh and load-more both go through
 * `refresh()`, which writes the returned count into `label` and converts the returned `list` into
 * `MemberTime` rows. `dateFormatter` is created in `initVariables` and used in `initViews`, so
 * `initVariables` has to run first.
 */
package org.selvivik.gym.ui.chain.report.sign;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.utils.DateUtils;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.utils.StringUtils;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.ChainApi;
import org.selvivik.gym.adapter.MemberSignAdapter;
import org.selvivik.gym.entity.MemberTime;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;

/**
 * 连锁版-会员签到列表界面
 */
public class ChainSignActivity extends BaseAdapterActivity<MemberTime> implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnLoadMoreListener, OnItemChildClickListener {


    @BindView(R.id.label)
    TextView label;

    private String startDate;
    private String endDate;
    private String shopIds;
    private DateUtils dateFormatter;

    @Override
    public void initVariables() {
        super.initVariables();
        // Date-only pattern, unlike the history screen, which formats with a date-time pattern.
        dateFormatter = new DateUtils("yyyy-MM-dd");
        shopIds = getIntent().getStringExtra("shopIds");
        startDate = getIntent().getStringExtra("start");
        endDate = getIntent().getStringExtra("end");
    }

    @Override
    public void initMenu() {
        setToolbarTitle("今日签到");
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new MemberSignAdapter();
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        // With no start date in the intent, the range is today alone, with start and end equal.
        if (StringUtils.isEmpty(startDate)) {
            startDate = dateFormatter.getToday();
            endDate = startDate;
        }
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        addOnItemChildClickListener(this);

        // Called last, after the dates and listeners are in place, so the first request already
        // sends the final range.
        startRefreshing();
    }

    private void refresh() {
        // Mode 0 separates this request from the history screen, which passes 1. The shop ids, the
        // date range and the base class's current `pageIndex` go with it.
        ChainApi.getSignGroupCount(this, 0, shopIds, startDate, endDate, pageIndex, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                // A response without "data" is reported as a failed load. A missing "count" falls
                // back to 0.
                if (data != null) {
                    int count = data.optInt("count");
                    JSONArray list = data.optJSONArray("list");
                    String labelStr = "今天到场总共" + count + "人";
                    // The label is updated before the list is parsed, so it shows the new count
                    // even when parsing later fails.
                    label.setText(labelStr);
                    if (list != null) {
                        try {
                            // The `JSONArray` is turned back into text and read by Jackson. The
                            // anonymous `TypeReference` keeps the `MemberTime` element type, which
                            // a plain class literal for `List` would lose.
                            List<MemberTime> memberTimes = JsonMapper.getMapper().readValue(list.toString(),
                                    new TypeReference<List<MemberTime>>() {
                                    });
                            setData(memberTimes);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onLoadFailed();
                        }
                    } else {
                        // Without a "list", only clearData and stopRefreshing run, and setData is
                        // skipped.
                        clearData();
                        stopRefreshing();
                    }
                } else {
                    onLoadFailed();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any transport failure goes through the same `onLoadFailed` path as a malformed
                // response.
                onLoadFailed();
            }
        });
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    /**
     * This is registered through setOnLoadMoreListener and runs the same refresh(), so the request
     * uses whatever pageIndex currently holds.
     */
    @Override
    public void onLoadMore() {
        refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_label;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is looked up through the activity's own adapter field, not the adapter
        // parameter. Its member id is passed to `MemberInfoActivity` under the extra key `"id"`.
        startActivity(new Intent(this, MemberInfoActivity.class).putExtra("id", this.adapter.getItem(position).getMemberId()));
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // Returns `null`, so this screen supplies no item decoration.
        return null;
    }
}
