/*
 * Shows a two-row menu of maintenance areas, each labelled with a count fetched from the server.
 * initViews builds the rows from the parallel titles and icons arrays with empty descriptions,
 * then starts refreshing. refresh asks for visit counts for the current staff user and writes the
 * "regular" and "toAll" values into rows 0 and 1. A tap on a row's child view opens the matching
 * list screen, and the toolbar icon opens the search screen.
 */
package org.selvivik.gym.ui.adviser.maintain;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MenuItem;
import android.view.View;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.PicLabelAdapter;
import org.selvivik.gym.api.AdviserApi;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.vo.PicLabelDescVo;

public class MaintainIndexActivity extends BaseAdapterActivity<PicLabelDescVo> implements SwipeRefreshLayout.OnRefreshListener, OnItemChildClickListener {

    /**
     * Row order is fixed here. Index 0 and index 1 are matched by position in onItemChildClick and
     * in the count update, so reordering these arrays means changing both switches.
     */
    private String[] titles = {"定期维护", "公共池维护"};
    private int[] icons = {R.drawable.venue_icon_3, R.drawable.venue_icon_6};

    @Override
    public BaseQuickAdapter<PicLabelDescVo> createAdapter() {
        return new PicLabelAdapter();
    }

    @Override
    public void initViews() {
        super.initViews();
        List<PicLabelDescVo> list = new ArrayList<>();
        // The loop is bounded by icons.length, so titles must have at least as many entries as
        // icons.
        for (int i = 0; i < icons.length; i++) {
            list.add(new PicLabelDescVo(icons[i], titles[i], ""));
        }
        setData(list);
        addOnItemChildClickListener(this);
        setOnRefreshListener(this);
        startRefreshing();

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        // Positions other than 0 and 1 are ignored.
        switch (i) {
            case 0:
                startActivity(new Intent(this, MaintainActivity.class));
                break;
            case 1:
                startActivity(new Intent(this, MaintainPublicActivity.class));
                break;
        }
    }

    @Override
    public void initMenu() {
        setNavigationIcon(R.drawable.return_back);
        setMenuOneIcon(R.drawable.search_icon);
        setToolbarTitle("资源维护");
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        startActivity(new Intent(this, MaintainSearchActivity.class));
    }

    private void refresh() {
        // The staff value stored in app preferences identifies whose counts are fetched.
        AdviserApi.getCustomerVisitCount(this, AppPreferences.getUserStaff(this), new ApiClient.Callback() {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    // optInt yields 0 when a key is missing, so that row shows "0" instead of
                    // failing.
                    int regular = data.optInt("regular");
                    int toAll = data.optInt("toAll");
                    // Each row is rewritten from the fetched counts; for example regular = 5 and
                    // toAll = 12 set row 0 to "5" and row 1 to "12". Any rows past index 1 would
                    // get an empty description.
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        String desc = "";
                        switch (i) {
                            case 0:
                                desc = regular + "";
                                break;
                            case 1:
                                desc = toAll + "";
                                break;
                        }
                        adapter.getItem(i).setDesc(desc);
                    }
                    // The list is notified once, after all rows have been updated.
                    adapter.notifyDataSetChanged();
                }
                // The refresh indicator stops both on success, even when "data" is absent, and on
                // error. The loading overlay is hidden separately in onFinish.
                stopRefreshing();
            }

            @Override
            public void onError(Throwable throwable) {
                stopRefreshing();
            }
        });
    }
    @Override
    public void onRefresh() {
        refresh();
    }
}
