/*
 * Shows the new-resource members for a span of dates in a paged, refreshable list. The span is a
 * start and end string plus a granularity type (0 day, 1 week, 2 month, 3 quarter, 4 year, 5
 * custom span) and a step offset. It can arrive in the launching intent, come from
 * TimeSearchActivity through onActivityResult, or be stepped by the two top buttons. Each change
 * of span rewrites the top label and restarts refreshing. Refresh and load-more both run refresh,
 * which asks ChainApi for the list and fills in the summary labels. Tapping a row opens the client
 * or member screen that matches the row's member type.
 */
package org.selvivik.gym.ui.chain.report.add;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.utils.DateUtils;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.utils.StringUtils;
import com.sylevel.library.view.decoration.ItemDividerDecoration;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.NewMemberAdapter3;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.ChainApi;
import org.selvivik.gym.entity.MemberJoin;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.ui.common.client.ClientInfoActivity;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;

/**
 * 新增资源
 */
public class ChainNewClientAcvitiy extends BaseAdapterActivity<MemberJoin> implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnLoadMoreListener, OnItemChildClickListener {
    /**
     * offset counts how many periods the span is shifted from the one with offset 0. typeValue is
     * sent to the API as a filter and stays -1 until a filter result sets it.
     */
    private int type = 0, offset = 0, typeValue = -1;
    /**
     * start and end use the "yyyy-MM-dd HH:mm:ss" format, and the labels show only their first 10
     * characters.
     */
    private String typeDesc = "", start, end, shopIds;
    private DateUtils dateHelper;
    @BindView(R.id.topLabel)
    TextView topLabel;
    @BindView(R.id.label)
    TextView label;
    @BindView(R.id.rightLabel)
    TextView rightLabel;
    @BindView(R.id.topRightBtn)
    ImageView topRightBtn;
    private boolean decorationAdded = false;
    private NewMemberAdapter3 memberAdapter;

    @Override
    public void initVariables() {
        super.initVariables();
        dateHelper = new DateUtils("yyyy-MM-dd HH:mm:ss");
        shopIds = getIntent().getStringExtra("shopIds");
        start = getIntent().getStringExtra("start");
        // end, type and offset are read only when a start is passed. The offset comes from the
        // "decent" extra. With no start, initViews builds a one-day span instead.
        if (!StringUtils.isEmpty(start)) {
            end = getIntent().getStringExtra("end");
            type = getIntent().getIntExtra("type", 0);
            offset = getIntent().getIntExtra("decent", 0);
        }
    }

    @Override
    public void initMenu() {
        setToolbarTitle("新增资源");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneIcon(R.drawable.filter_icon);
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        // The current span and filter are sent to TimeSearchActivity under request code 1, and its
        // OK result comes back in onActivityResult.
        Intent intent = new Intent(this, TimeSearchActivity.class);
        intent.putExtra("start", start);
        intent.putExtra("end", end);
        intent.putExtra("type", type);
        intent.putExtra("hasOther", 2);
        intent.putExtra("typeValue", typeValue);
        intent.putExtra("isChain", true);
        intent.putExtra("shopIds", shopIds);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result replaces the whole range and filter. offset goes back to 0 when the
        // returned range is new, as it is the new base for paging; an unchanged one keeps it.
        if (resultCode == RESULT_OK) {
            if (!data.getStringExtra("start").equals(start) || data.getIntExtra("type", 0) != type) offset = 0;
            start = data.getStringExtra("start");
            end = data.getStringExtra("end");
            type = data.getIntExtra("type", 0);
            // The forward button stays usable away from offset 0 or in custom-span mode, where
            // onClick never leaves offset at 0.
            topRightBtn.setEnabled(offset != 0 || type == 5);
            typeValue = data.getIntExtra("otherType", -1);
            typeDesc = data.getStringExtra("typeDesc");
            // Day spans get a relative label from DateUtils. Other spans read as "start date至end
            // date".
            if (type == 0) {
                topLabel.setText(dateHelper.getRelativeDateLabel(start));
            } else {
                topLabel.setText(start.substring(0, 10) + "至" + end.substring(0, 10));
            }
            // After filtering, the count label takes the place of the summary label.
            rightLabel.setVisibility(View.VISIBLE);
            label.setVisibility(View.GONE);
            // createItemDecoration returns null, so the divider is added here, on the first OK
            // result only. The flag stops it from being added twice.
            if (!decorationAdded) {
                recyclerView.addItemDecoration(new ItemDividerDecoration(memberAdapter));
                decorationAdded = true;
            }
            startRefreshing();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_time_right_label;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        memberAdapter = new NewMemberAdapter3();
        return memberAdapter;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }

    @Override
    public void initViews() {
        super.initViews();
        // The bound views must be in place before topLabel and topRightBtn are used below.
        ButterKnife.bind(this);
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        addOnItemChildClickListener(this);
        startRefreshing();
        // With no start passed, the span is the single day that getDayOffset gives for the current
        // offset.
        if (StringUtils.isEmpty(start)) {
            start = dateHelper.getDayOffset(offset);
            end = start;
        }
        if (type == 0) {
            topLabel.setText(dateHelper.getRelativeDateLabel(start));
        } else {
            topLabel.setText(start.substring(0, 10) + "至" + end.substring(0, 10));
        }
        // The forward (offset++) button is off at offset 0, so stepping forward is possible only
        // after stepping back.
        if (offset == 0) {
            topRightBtn.setEnabled(false);
        } else {
            topRightBtn.setEnabled(true);
        }
    }

    private void refresh() {
        // The same request serves refresh and load-more. Only the inherited pageIndex tells the
        // pages apart.
        ChainApi.getCustomerMemberList(this, start, end, typeValue, shopIds, pageIndex, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject object) {
                JSONObject data = object.optJSONObject("data");
                if (data != null) {
                    int count = data.optInt("count");
                    double avgCount = data.optDouble("avgCount");
                    int workCount = data.optInt("workCount");
                    // With empty typeDesc, workCount 10, count 4 and avgCount 0.4 the result reads
                    // "目标数：10人\t完成数：4人\t完成率：40.00%". With workCount 0 the rate part is left out.
                    label.setText((StringUtils.isEmpty(typeDesc) ? "" : typeDesc + "\t")
                            + "目标数：" + workCount + "人\t"
                            + "完成数：" + count + "人" + (workCount == 0 ? "" : "\t完成率：" +
                            String.format("%.2f", avgCount * 100) + "%"));
                    rightLabel.setText("新增" + count + "位资源");
                    JSONArray list = data.optJSONArray("list");
                    // A missing list clears the shown data and ends refreshing.
                    if (list != null) {
                        try {
                            // Jackson maps the JSON array to MemberJoin objects. A parse error is
                            // shown as a failed load.
                            List<MemberJoin> memberJoins = JsonMapper.getMapper().readValue(list.toString(), new TypeReference<List<MemberJoin>>() {
                            });
                            setData(memberJoins);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onLoadFailed();
                        }
                    } else {
                        clearData();
                        stopRefreshing();
                    }
                } else {
                    // A reply without a data object is treated as a failed load.
                    onLoadFailed();
                }

            }

            @Override
            public void onError(Throwable e) {
                onLoadFailed();
            }
        });
    }

    @OnClick({R.id.topLeftBtn, R.id.topRightBtn})
    public void onClick(View v) {
        // Left steps back one period and right steps forward one. In custom mode (type 5) offset
        // is set to -1 or 1 instead of adding up, because that span moves from its current ends
        // rather than from a fixed base.
        switch (v.getId()) {
            case R.id.topLeftBtn:
                offset--;
                if (type == 5) {
                    offset = -1;
                }
                break;
            case R.id.topRightBtn:
                offset++;
                if (type == 5) {
                    offset = 1;
                }
                break;
        }
        // For types 0 to 4 the span is rebuilt from the full offset, so repeated clicks move
        // further from the base period.
        switch (type) {
            case 0: {
                start = dateHelper.getDayOffset(offset);
                end = start;
                break;
            }
            case 1: {
                start = dateHelper.getWeekStartOffset(offset);
                end = dateHelper.getWeekEndOffset(offset);
                break;
            }
            case 2: {
                start = dateHelper.getMonthStartOffset(offset);
                end = dateHelper.getMonthEndOffset(offset);
                break;
            }
            case 3: {
                start = dateHelper.getQuarterStartOffset(offset);
                end = dateHelper.getQuarterEndOffset(offset);
                break;
            }
            case 4: {
                start = dateHelper.getYearStartOffset(offset);
                end = dateHelper.getYearEndOffset(offset);
                break;
            }
            case 5: {
                // The current span length in days, made non-negative, is the step. With a span of
                // 7 and offset -1, both start and end move back 7 days.
                int days = (int) Math.abs(dateHelper.daysBetweenAtLeastOne(start, end));
                start = dateHelper.addDays(start, days * offset);
                end = dateHelper.addDays(end, days * offset);
                break;
            }
        }
        // In custom mode offset is always ±1 here, so the forward button stays enabled.
        if (offset == 0) {
            topRightBtn.setEnabled(false);
        } else {
            topRightBtn.setEnabled(true);
        }
        if (type == 0) {
            topLabel.setText(dateHelper.getRelativeDateLabel(start));
        } else {
            topLabel.setText(start.substring(0, 10) + "至" + end.substring(0, 10));
        }
        startRefreshing();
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
        // Rows with memberType below 2 open ClientInfoActivity, and all others open
        // MemberInfoActivity. Both get the memberId under "id", read from the inherited adapter by
        // position.
        if (this.adapter.getItem(position).getMemberType() < 2)
            startActivity(new Intent(this, ClientInfoActivity.class)
                    .putExtra("id", this.adapter.getItem(position).getMemberId()));
        else
            startActivity(new Intent(this, MemberInfoActivity.class)
                    .putExtra("id", this.adapter.getItem(position).getMemberId()));
    }
}
