/*
 * Shows the user's account: a swipe-to-refresh list of their plans plus two summary panels, one
 * for the current plan and one for add-on packs. Each refresh asks MealOrderApi for the user's
 * plan list, parses the data array into MySetmeal objects, fills both panels from it and hands the
 * whole list to the adapter. The plan picked during parsing is kept in selectedSetMeal and passed
 * to the renewal screen. The other two buttons open the order and add-on screens.
 */
package org.selvivik.gym.ui.operate.account;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.utils.JsonMapper;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.SetmealAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.MealOrderApi;
import org.selvivik.gym.entity.MySetmeal;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;

/**
 * 账户
 */
public class AccountActivity extends BaseAdapterActivity<MySetmeal>
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * These panels keep their layout text until a successful refresh writes them.
     */
    private TextView setMealNameTv, setMealDescTv;
    private TextView comeOnNameTv, comeOnDescTv;
    private LinearLayout comeOnLayout;
    /**
     * Set while parsing to the last item whose type is neither 1 nor -1. It stays null if no such
     * item arrives, and it is what the renew button passes on.
     */
    private MySetmeal selectedSetMeal;

    @Override
    public void initMenu() {
        setToolbarTitle("账户");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneTitle("套餐介绍");
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        startActivity(new Intent(this, SetMealDetailActivity.class));
    }

    @Override
    public void initViews() {
        super.initViews();
        setMealNameTv = (TextView) findViewById(R.id.tvSetMealName);
        setMealDescTv = (TextView) findViewById(R.id.tvSetMealDesc);
        comeOnNameTv = (TextView) findViewById(R.id.tvComeOnName);
        comeOnDescTv = (TextView) findViewById(R.id.tvComeOnDesc);
        comeOnLayout = (LinearLayout) findViewById(R.id.llComeOn);

        findViewById(R.id.btnRenew).setOnClickListener(this);
        findViewById(R.id.btnComeOn).setOnClickListener(this);
        findViewById(R.id.btnOrder).setOnClickListener(this);

        setOnRefreshListener(this);
        startRefreshing();
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new SetmealAdapter();
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    private void refresh() {
        MealOrderApi.getUserSetMealList(this, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                // Without a "data" array the screen stays as it is. The list is also handed to the
                // adapter unfiltered.
                final JSONArray array = response.optJSONArray("data");
                // The spinner is stopped before the null check, so it also stops when the response
                // carries no list.
                stopRefreshing();
                if (array == null) return;
                try {
                    List<MySetmeal> setmeals = JsonMapper.getMapper().readValue(array.toString(),
                            new TypeReference<List<MySetmeal>>() {
                            });
                    // Type 1 items are summed into one add-on total, type -1 switches the add-on
                    // panel to its empty styling, and any other type is treated as the main plan.
                    // Because a -1 item resets hasComeOn, the summary is drawn only if a type 1
                    // item comes after the last -1 item.
                    boolean hasComeOn = false;
                    float totalMoney = 0;
                    int mealNum = 0;
                    for (MySetmeal item : setmeals) {
                        if (item.getMealType() == 1) {
                            // Example: two type 1 items with totals 10.5 and 20 and counts 3 and 2
                            // give "30.50" as the name line and a count of 5 in the description.
                            totalMoney += item.getTotalMoney();
                            mealNum += item.getMealNum();
                            hasComeOn = true;
                        } else if (item.getMealType() == -1) {
                            comeOnLayout.setBackgroundResource(R.color.translate);
                            comeOnNameTv.setText(item.getMealName());
                            comeOnNameTv.setTextColor(getResources().getColor(R.color.white_ffffff));
                            comeOnDescTv.setTextColor(getResources().getColor(R.color.white_ffffff));
                            comeOnDescTv.setText("当月可新增5个帐号");
                            hasComeOn = false;
                        } else {
                            // With several such items the last one wins, both for the panel text
                            // and for renewal.
                            selectedSetMeal = item;
                            setMealNameTv.setText(item.getMealName());
                            setMealDescTv.setText(getResources().getString(R.string.setMeal_num, item.getMealNum()));
                        }
                    }
                    // Runs after the loop so the summed values overwrite any texts a -1 item wrote
                    // earlier.
                    if (hasComeOn) {
                        comeOnLayout.setBackgroundResource(R.color.white_ffffff);
                        comeOnNameTv.setTextColor(getResources().getColor(R.color.black_323232));
                        comeOnDescTv.setTextColor(getResources().getColor(R.color.black_323232));
                        comeOnNameTv.setText(String.format("%.2f", totalMoney));
                        comeOnDescTv.setText(getResources().getString(R.string.setMeal_num, mealNum));
                    }
                    setData(setmeals);
                } catch (IOException e) {
                    e.printStackTrace();
                    // Parsing fails before any view is touched, so the panels and the list keep
                    // their previous contents.
                    showToast("加载失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network error only stops the spinner; no message is shown.
                stopRefreshing();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOrder://我的订单
                startActivity(new Intent(this, AccountOrderActivity.class));
                break;
            case R.id.btnComeOn://加油包
                startActivity(new Intent(this, AccountComeOnActivity.class));
                break;
            case R.id.btnRenew://套餐续订
                // Carries the plan picked by the latest refresh, or null if none has been picked
                // yet.
                startActivity(new Intent(this, AccountRenewActivity.class).putExtra("data", selectedSetMeal));
                break;
        }
    }

}
