/*
 * Lists the meal plans on offer in a pull-to-refresh list, loading them once when the views are
 * set up and again on each pull. Each refresh fetches the whole list in one request, with no
 * paging, and Jackson parses the response's data array into SetMeal objects that SetMealAdapter
 * shows. A network error goes to the base class's failure handling, while a missing array or a
 * parse failure only stops the spinner.
 */
package org.selvivik.gym.ui.operate.account;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.utils.JsonMapper;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.SetMealAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.MealOrderApi;
import org.selvivik.gym.entity.SetMeal;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;

public class SetMealDetailActivity extends BaseAdapterActivity<SetMeal> implements SwipeRefreshLayout.OnRefreshListener {

    @Override
    public void initMenu() {
        setNavigationIcon(R.drawable.return_back);
        setToolbarTitle("套餐介绍");
    }

    @Override
    public void initViews() {
        super.initViews();
        setOnRefreshListener(this);
        // Loads the plans at once instead of waiting for the first pull.
        startRefreshing();
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new SetMealAdapter();
    }

    @Override
    public void onRefresh() {
        MealOrderApi.getSetMealList(this, 0, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONArray array = response.optJSONArray("data");
                // The spinner stops before the array is checked, so it also stops when the
                // response has no data or cannot be parsed.
                stopRefreshing();
                if (array == null) return;
                try {
                    // The anonymous TypeReference keeps the List<SetMeal> element type that
                    // erasure would otherwise drop.
                    List<SetMeal> data = JsonMapper.getMapper().readValue(array.toString(),
                            new TypeReference<List<SetMeal>>() {
                            });
                    // The whole list is replaced with the parsed meals. A missing array or a parse
                    // failure leaves the list as it was.
                    setData(data);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable error) {
                // Only transport errors reach onLoadFailed; a successful response with bad or
                // missing data never does.
                onLoadFailed();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setmeal_detail;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // Returns no item decoration for this list.
        return null;
    }
}
