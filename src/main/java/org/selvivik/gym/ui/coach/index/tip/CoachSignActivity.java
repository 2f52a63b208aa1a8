/*
 * Shows today's sign-ins. initViews sets both ends of the span to today's date in yyyy-MM-dd form
 * and starts a refresh, and refresh asks CoachApi for one page of sign records; pull-to-refresh
 * and load-more both reuse it. The response is read in one of two shapes depending on the stored
 * user type, and tapping a row opens that member's details. The single menu item leads to a
 * separate history screen.
 */
package org.selvivik.gym.ui.coach.index.tip;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.utils.DateUtils;
import com.sylevel.library.utils.JsonMapper;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.MemberSignAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CoachApi;
import org.selvivik.gym.entity.MemberTime;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;
import org.selvivik.gym.utils.AppPreferences;

public class CoachSignActivity extends BaseAdapterActivity<MemberTime> implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnLoadMoreListener, OnItemChildClickListener {
    @BindView(R.id.label)
    TextView label;
    /**
     * Formats dates as yyyy-MM-dd only, so today's date serves directly as both start and end.
     */
    private DateUtils dateFormat;
    private String startDate;
    private String endDate;
    /**
     * Sent as the filter argument; it stays -1 because nothing here changes it.
     */
    private int filterType = -1;

    @Override
    public void initVariables() {
        super.initVariables();
        dateFormat = new DateUtils("yyyy-MM-dd");
    }

    @Override
    public void initMenu() {
        setToolbarTitle("今日签到");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneIcon(R.drawable.history_icon);
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuTwoClick(item);
        startActivity(new Intent(this, CoachSignHistoryActivity.class));
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new MemberSignAdapter();
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        // Both ends are set to today before startRefreshing, so the first request has a span.
        startDate = dateFormat.getToday();
        endDate = startDate;
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        addOnItemChildClickListener(this);
        startRefreshing();
    }

    private void refresh() {
        // Requests the page given by the inherited pageIndex; the second argument is fixed at 0
        // and filterType is -1.
        CoachApi.getSignList(this, 0, startDate, endDate, filterType,
                pageIndex, new ApiClient.Callback() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        // User type 3 gets an object holding a count and a list, and the label
                        // shows the day's total; any other type gets the list directly as the data
                        // array, and the label is hidden.
                        if (AppPreferences.getUserType(CoachSignActivity.this) == 3) {
                            JSONObject data = object.optJSONObject("data");
                            if (data != null) {
                                int count = data.optInt("count");
                                JSONArray listArray = data.optJSONArray("list");
                                String text = "今天到场总共" + count + "人";
                                label.setText(text);
                                if (listArray != null) {
                                    try {
                                        List<MemberTime> tmp = JsonMapper.getMapper().readValue(listArray.toString(),
                                                new TypeReference<List<MemberTime>>() {

                                                });
                                        setData(tmp);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        onLoadFailed();
                                    }
                                } else {
                                    // An absent list empties the screen and stops the spinner
                                    // instead of failing.
                                    clearData();
                                    stopRefreshing();
                                }
                            } else {
                                // A missing data object ends the load as failed.
                                onLoadFailed();
                            }
                        } else {
                            JSONArray array = object.optJSONArray("data");
                            label.setVisibility(View.GONE);
                            if (array != null) {
                                try {
                                    List<MemberTime> tmp = JsonMapper.getMapper().readValue(array.toString(),
                                            new TypeReference<List<MemberTime>>() {

                                            });
                                    setData(tmp);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    onLoadFailed();
                                }
                            } else {
                                clearData();
                                stopRefreshing();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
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
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        startActivity(new Intent(this, MemberInfoActivity.class).putExtra("id", adapter.getItem(position).getMemberId()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_label;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }
}
