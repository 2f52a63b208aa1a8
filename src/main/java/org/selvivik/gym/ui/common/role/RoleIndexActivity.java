/*
 * Shows the department list for role management, with a one-line summary of package usage in the
 * label above it. Each refresh reads one response: its "data" object holds a "setMeal" array,
 * which fills the label, and a "list" array, which becomes the RoleDept rows. Tapping a row's
 * child view opens RoleDeptActivity for that department, and an OK result from it starts a new
 * load.
 */
package org.selvivik.gym.ui.common.role;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.utils.JsonMapper;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.SetMealApi;
import org.selvivik.gym.adapter.RoleDeptAdapter;
import org.selvivik.gym.entity.MySetmeal;
import org.selvivik.gym.entity.RoleDept;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;

public class RoleIndexActivity extends BaseAdapterActivity<RoleDept> implements SwipeRefreshLayout.OnRefreshListener, OnItemChildClickListener {

    /**
     * Filled by RoleIndexActivity_ViewBinding when ButterKnife.bind runs in initViews, and null
     * before that call.
     */
    @BindView(R.id.label)
    TextView label;

    @Override
    public void initMenu() {
        setTitle("角色管理");
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new RoleDeptAdapter();
    }

    @Override
    public void initViews() {
        super.initViews();
        // The label is only usable after this call, so setGravity must come after it.
        ButterKnife.bind(this);
        label.setGravity(Gravity.CENTER);
        setOnRefreshListener(this);
        addOnItemChildClickListener(this);
        startRefreshing();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // onActivityResult does not check the request code 10001, so any OK result from a screen
        // launched here reloads the list.
        startActivityForResult(new Intent(this, RoleDeptActivity.class).putExtra("deptId", this.adapter.getItem(position).getDeptId()), 10001);
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads, so backing out of the department screen keeps the current list.
        if (resultCode == RESULT_OK) {
            startRefreshing();
        }
    }

    private void refresh() {
        SetMealApi.getDepartmentNum(this, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject resp) {
                JSONObject data = resp.optJSONObject("data");
                if (data != null) {
                    try {
                        JSONArray setMeal = data.optJSONArray("setMeal");
                        // A missing "setMeal" array is parsed as "[]". Both summary parts then
                        // stay empty and the label shows only its separators.
                        List<MySetmeal> setMealList = JsonMapper.getMapper().readValue(setMeal == null ? "[]" : setMeal.toString(), new TypeReference<List<MySetmeal>>() {
                        });
                        String main = "";
                        String part = "";
                        // Each entry becomes "name:used/total", so mealName "A", useCount 3 and
                        // mealNum 10 give "A:3/10". Types 0 and 2 fill the left part and type 1
                        // the right part. A later entry for the same part overwrites an earlier
                        // one, and other types are ignored.
                        for (MySetmeal mySetmeal : setMealList) {
                            switch (mySetmeal.getMealType()) {
                                case 0:
                                    main = mySetmeal.getMealName() + ":" + mySetmeal.getUseCount() + "/" + mySetmeal.getMealNum();
                                    break;
                                case 1:
                                    part = mySetmeal.getMealName() + ":" + mySetmeal.getUseCount() + "/" + mySetmeal.getMealNum();
                                    break;
                                case 2:
                                    main = mySetmeal.getMealName() + ":" + mySetmeal.getUseCount() + "/" + mySetmeal.getMealNum();
                                    break;
                            }
                        }
                        label.setText(main + "\t\t\t" + part);

                        JSONArray listData = data.optJSONArray("list");
                        if (listData != null) {
                            List<RoleDept> deptList = JsonMapper.getMapper().readValue(listData.toString(), new TypeReference<List<RoleDept>>() {
                            });
                            setData(deptList);
                        } else {
                            // With no "list" array the rows are cleared and the spinner is stopped
                            // here, because setData is never reached.
                            clearData();
                            stopRefreshing();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        stopRefreshing();
                    }

                } else {
                    stopRefreshing();
                }
            }

            @Override
            public void onError(Throwable cause) {
                onLoadFailed();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_label;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }
}
