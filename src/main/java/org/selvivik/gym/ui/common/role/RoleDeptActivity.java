/*
 * Lists the staff of one department, grouped by meal, and opens RoleAddActivity to add or edit
 * them. refresh fetches the meals for deptId and flattens each meal's staff list into one row per
 * staff member, paired with its meal. The rows go to the base adapter activity. A row tap passes
 * that row's staff id, meal id and meal name to the editor. A RESULT_OK from the editor reloads
 * the list and is passed on to this screen's caller.
 */
package org.selvivik.gym.ui.common.role;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.view.decoration.ItemDividerDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.MealHeaderStaffAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.SetMealApi;
import org.selvivik.gym.entity.RoleSetmeal;
import org.selvivik.gym.entity.StaffListBean;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.vo.StaffListBenVo;

/**
 * 角色管理
 */
public class RoleDeptActivity extends BaseAdapterActivity<StaffListBenVo> implements SwipeRefreshLayout.OnRefreshListener, OnItemChildClickListener {

    private MealHeaderStaffAdapter staffAdapter;
    /**
     * Department taken from the intent, or -1 if absent. It chooses the title, the add menu and
     * the list request.
     */
    private int deptId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        deptId = getIntent().getIntExtra("deptId", -1);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initMenu() {
        switch (deptId) {
            case 1:
                setToolbarTitle("客服管理");
                break;
            case 2:
                setToolbarTitle("会籍管理");
                break;
            case 3:
                setToolbarTitle("教练管理");
                break;
            case 6:
                setToolbarTitle("运营管理");
                break;
            default:
                setToolbarTitle("角色管理");
                break;

        }
        setNavigationIcon(R.drawable.return_back);

        // The add menu is hidden only for department 6 when the user is type 6 with staff level 0;
        // every other case shows it.
        if(!(deptId==6&&AppPreferences.getUserType(this)==6&&AppPreferences.getStaffLevel(this)==0)){//是老板级别 不可以新增人员类型

            setMenuOneTitle("新增");
        }

    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        // Opens the editor in add mode: no staffId is passed, so the editor falls back to -1.
        startActivityForResult(new Intent(this, RoleAddActivity.class).putExtra("deptId", deptId), 10001);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // Adds the divider to the list directly and returns null.
        recyclerView.addItemDecoration(new ItemDividerDecoration(staffAdapter));
        return null;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // Keeps the adapter in a field so createItemDecoration can hand it to the divider.
        return staffAdapter = new MealHeaderStaffAdapter();
    }

    @Override
    public void initViews() {//界面初始化
        super.initViews();
        setOnRefreshListener(this);
        addOnItemChildClickListener(this);
        // Runs the first load as soon as the screen opens.
        startRefreshing();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped row supplies the staff id, meal id and meal name, which open the editor in
        // edit mode with the meal already shown.
        startActivityForResult(new Intent(this, RoleAddActivity.class).putExtra("deptId", deptId).putExtra("staffId", this.adapter.getItem(position).getStaffId()).putExtra("mealId", this.adapter.getItem(position).getUmealId()).putExtra("mealName", this.adapter.getItem(position).getMealName()), 10001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful add, update or delete reloads the list, and the department counts behind it.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            startRefreshing();
        }
    }

    @Override
    public int getEmptyLayoutId() {//空空如也
        return R.layout.list_empty_view;
    }

    private void refresh() {
        SetMealApi.getUserSetMealByDept(this, deptId, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONArray array = jsonObject.optJSONArray("data");
                // The spinner stops before the null check, so a reply without data still ends the
                // refresh.
                stopRefreshing();
                if (array == null) return;
                try {
                    List<RoleSetmeal> setmeals = JsonMapper.getMapper().readValue(array.toString(), new TypeReference<List<RoleSetmeal>>() {
                    });
                    List<StaffListBenVo> vos = new ArrayList<>();
                    // Example: two meals with 2 and 3 staff give 5 rows, listed meal by meal.
                    for (RoleSetmeal setmeal : setmeals) {
                        for (StaffListBean staffListBen : setmeal.getStaffList()) {
                            vos.add(new StaffListBenVo(setmeal, staffListBen));
                        }
                    }
                    //交给父类处理数据,完成刷新
                    setData(vos);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable throwable) {
                stopRefreshing();
            }
        });
    }
}
