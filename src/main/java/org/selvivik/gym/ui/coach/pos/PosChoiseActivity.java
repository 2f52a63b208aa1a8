/*
 * Lets the user pick coaches for the POS arrangement of the period it was opened with.
 * initVariables reads start, end and the preselected ids from the launching intent and builds the
 * adapter from those ids. refresh loads the coach list for the range, each child tap toggles one
 * row, and the save menu sends the selected ids. A successful save returns RESULT_OK and finishes,
 * and the caller takes that as its cue to reload.
 */
package org.selvivik.gym.ui.coach.pos;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MenuItem;
import android.view.View;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.utils.StringUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CoachApi;
import org.selvivik.gym.adapter.CoachChoiceAdapter;
import org.selvivik.gym.entity.Coach;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;

/**
 * @ClassName PosChoiseActivity
 * @Description POS选择教练的界面
 */
public class PosChoiseActivity extends BaseAdapterActivity<Coach> implements SwipeRefreshLayout.OnRefreshListener, OnItemChildClickListener {


    private String startDate;
    private String endDate;
    private CoachChoiceAdapter coachAdapter;
    /**
     * Comma-joined ids from the caller; it may be empty when nothing has been arranged yet.
     */
    private String coachIds;

    @Override
    public void initMenu() {
        setToolbarTitle("选择POS教练");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneTitle("保存");
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        saveSelection();
    }

    @Override
    public void initVariables() {
        super.initVariables();
        Intent intent = getIntent();
        this.startDate = intent.getStringExtra("start");
        this.endDate = intent.getStringExtra("end");
        this.coachIds = intent.getStringExtra("ids");
        // Built here because createAdapter hands back this same instance, so createAdapter would
        // return null if it ran before initVariables.
        coachAdapter = new CoachChoiceAdapter(coachIds);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return coachAdapter;
    }

    @Override
    public void initViews() {
        super.initViews();
        setOnRefreshListener(this);
        addOnItemChildClickListener(this);
        startRefreshing();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    /**
     * @Description 请求列表数据
     */
    private void refresh() {
        CoachApi.getPosCoachList(this, startDate, endDate, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject json) {
                // Only a JSON array under data is parsed; anything else leaves the current rows as
                // they are.
                JSONArray array = json.optJSONArray("data");
                if (array != null) {
                    try {
                        List<Coach> coachList = JsonMapper.getMapper().readValue(array.toString(), new TypeReference<List<Coach>>() {
                        });
                        setData(coachList);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                stopRefreshing();
            }

            @Override
            public void onError(Throwable e) {
                onLoadFailed();
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Selection state lives in the adapter, and the save step reads it back from there.
        coachAdapter.toggleSelection(position);
    }

    private void saveSelection() {
        final String ids = coachAdapter.getSelectedIds();
        // An empty selection is stopped here with a toast, so no request is sent.
        if (StringUtils.isEmpty(ids)) {
            showShortToast("请选择教练");
        } else {
            // Only startDate is sent with the ids; endDate is used only for loading the list.
            CoachApi.savePos(this, startDate, ids, new ApiClient.Callback() {
                @Override
                public void onStart(Request request) {
                    super.onStart(request);
                    // The loading overlay spans the request: it is shown in onStart and hidden in
                    // onFinish.
                    showLoading();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideLoading();
                }

                @Override
                public void onSuccess(JSONObject json) {
                    showShortToast("保存成功");
                    // RESULT_OK makes PosActivity reload its list through its onActivityResult.
                    setResult(Activity.RESULT_OK);
                    finish();
                }

                @Override
                public void onError(Throwable e) {
                }
            });
        }
    }
}
