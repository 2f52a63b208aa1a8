/*
 * Shows the "more" menu as a four-column grid of function entries. refresh builds the fixed
 * entries, choosing them from the isChain extra or, failing that, the stored user type, staff
 * level and department type. loadValueAddedFunctions fetches extra entries from the server,
 * rebuilds the fixed list and appends the extras under their own heading. A tap is routed by the
 * entry's type code: negative codes open specific screens, and anything else opens the entry's url
 * in WebDetailsActivity. A RESULT_OK from any screen started for a result closes this menu.
 */
package org.selvivik.gym.ui.index;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.GymUserApi;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.adapter.FunctionAdapter;
import org.selvivik.gym.ui.adviser.msg.NoticeSettingActivity;
import org.selvivik.gym.ui.adviser.turn.TurnIndexActivity;
import org.selvivik.gym.ui.adviser.work.WorkActivity;
import org.selvivik.gym.ui.chain.account.ChainAccountActivity;
import org.selvivik.gym.ui.chain.addChain.ChainStoreActivity;
import org.selvivik.gym.ui.chain.finance.FinanceActivity;
import org.selvivik.gym.ui.chain.index.ChainChoiseShopActivity;
import org.selvivik.gym.ui.chain.operate.OperateManagerActivity;
import org.selvivik.gym.ui.coach.course.CourseIndexActivity;
import org.selvivik.gym.ui.coach.msg.CoachNoticeSettingActivity;
import org.selvivik.gym.ui.coach.pos.PosActivity;
import org.selvivik.gym.ui.coach.rest.RestActivity;
import org.selvivik.gym.ui.coach.turn.CoachTurnIndexActivity;
import org.selvivik.gym.ui.coach.work.CoachWorkActivity;
import org.selvivik.gym.ui.common.WebDetailsActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.ui.common.role.RoleDeptActivity;
import org.selvivik.gym.ui.common.role.RoleIndexActivity;
import org.selvivik.gym.ui.common.role.group.RoleGroupActivity;
import org.selvivik.gym.ui.common.role.group.RoleGroupUpdateActivity;
import org.selvivik.gym.ui.customer.stock.BataiStockActivity;
import org.selvivik.gym.ui.customer.treasury.GoodsActivity;
import org.selvivik.gym.ui.operate.account.AccountActivity;
import org.selvivik.gym.ui.operate.card.CardActivity;
import org.selvivik.gym.ui.operate.index.ShopActivitiy;
import org.selvivik.gym.ui.operate.report.all.ShopAllReportActivity;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.vo.Funtion;

public class FunctionActivity extends BaseAdapterActivity<Funtion> implements SwipeRefreshLayout.OnRefreshListener, OnItemChildClickListener {

    /**
     * Read once in initVariables. It selects the chain entry set and changes where -11, -12, -13
     * and -18 lead.
     */
    private boolean isChain = false;
    private FunctionAdapter functionAdapter;

    @Override
    public void initVariables() {
        super.initVariables();
        isChain = getIntent().getBooleanExtra("isChain", false);
    }

    @Override
    public void initMenu() {
        setToolbarTitle("更多");
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return functionAdapter = new FunctionAdapter();
    }

    @Override
    public void initViews() {
        super.initViews();
        setOnRefreshListener(this);
        addOnItemChildClickListener(this);

        // Four columns: ordinary entries take one cell and full-width rows take all four.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(manager);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The header, and the single remaining view when there is no data, take the whole
                // row. Items are looked up by their position after the header.
                if (adapter.getItemCount() - adapter.getHeaderLayoutCount() == 0 || position < adapter.getHeaderLayoutCount()
                        || position - adapter.getHeaderLayoutCount() >= adapter.getData().size()) {
                    return 4;
                }
                // With one header, position 0 is the header and gets 4. Position 1 maps to data
                // index 0, a heading of item type 1, and gets 4. Positions 2 to 5 each get 1, so
                // four entries share a row.
                if (adapter.getItem(position - adapter.getHeaderLayoutCount()).getItemType() == 1) {
                    return 4;
                } else {
                    return 1;
                }
            }
        });
        // The fixed entries are shown at once, without waiting for the network; the refresh
        // indicator is hidden again in loadValueAddedFunctions's onFinish.
        refresh();
        startRefreshing();
    }

    /**
     * Builds only the fixed functions and replaces the list data with them. Each entry's fourth
     * argument is the type that onItemChildClick switches on; -1 marks a heading.
     */
    private void refresh() {
        List<Funtion> list = new ArrayList<>();
        // In chain mode the user type is not consulted at all.
        if (isChain) {
            list.add(new Funtion(-1, "", "", -1, "基础功能", 1, ""));
            list.add(new Funtion(R.drawable.func_icon16, "", "运营管理", -14, "", 0, ""));
            list.add(new Funtion(R.drawable.func_icon15, "", "财务管理", -15, "", 0, ""));
            list.add(new Funtion(R.drawable.func_icon10, "", "全店数据", -11, "", 0, ""));

            list.add(new Funtion(R.drawable.func_icon11, "", "账户", -12, "", 0, ""));
            list.add(new Funtion(R.drawable.func_icon12, "", "连锁店", -13, "", 0, ""));


        } else {
            // User types other than 1, 2, 3 and 6 add nothing, which leaves the list empty. For
            // types 2 and 3, entries appear only when the staff level is above 0 or the department
            // type is 6. For example, type 3 with staff level 0 and department 6 gets the heading
            // plus eight coach entries.
            int userType = AppPreferences.getUserType(this);
            switch (userType) {
                case 1:
                    list.add(new Funtion(-1, "", "", -1, "基础功能", 1, ""));
                    list.add(new Funtion(R.drawable.func_icon4, "", "客服管理", -4, "", 0, ""));
                    list.add(new Funtion(R.drawable.func_icon9, "", "商品管理", -16, "", 0, ""));
                    list.add(new Funtion(R.drawable.func_icon14, "", "会员卡设置", -10, "", 0, ""));
                    break;
                case 2:
                    if (AppPreferences.getStaffLevel(this) > 0 || AppPreferences.getDeptType(this) == 6) {
                        list.add(new Funtion(-1, "", "", -1, "基础功能", 1, ""));
                        list.add(new Funtion(R.drawable.func_icon2, "", "工作安排", -2, "", 0, ""));
                        list.add(new Funtion(R.drawable.func_icon3, "", "转客分配", -3, "", 0, ""));
                        list.add(new Funtion(R.drawable.func_icon4, "", "会籍管理", -4, "", 0, ""));
                        list.add(new Funtion(R.drawable.func_icon5, "", "提醒设置", -5, "", 0, ""));
                        list.add(new Funtion(R.drawable.func_icon17, "", "小组管理", -18, "", 0, ""));

                    }
                    break;
                case 3:
                    if (AppPreferences.getStaffLevel(this) > 0 || AppPreferences.getDeptType(this) == 6) {
                        list.add(new Funtion(-1, "", "", -1, "基础功能", 1, ""));
                        list.add(new Funtion(R.drawable.func_icon2, "", "工作安排", -2, "", 0, ""));
                        list.add(new Funtion(R.drawable.func_icon3, "", "转客分配", -3, "", 0, ""));
                        list.add(new Funtion(R.drawable.func_icon4, "", "教练管理", -4, "", 0, ""));
                        list.add(new Funtion(R.drawable.func_icon5, "", "提醒设置", -5, "", 0, ""));
                        list.add(new Funtion(R.drawable.func_icon7, "", "安排POS", -6, "", 0, ""));
                        list.add(new Funtion(R.drawable.func_icon8, "", "安排休息", -7, "", 0, ""));
                        list.add(new Funtion(R.drawable.func_icon6, "", "课程管理", -8, "", 0, ""));
                        list.add(new Funtion(R.drawable.func_icon17, "", "小组管理", -18, "", 0, ""));
                    }
                    break;
                case 6:
                    list.add(new Funtion(-1, "", "", -1, "基础功能", 1, ""));
                    list.add(new Funtion(R.drawable.func_icon4, "", "人事管理", -4, "", 0, ""));
                    list.add(new Funtion(R.drawable.func_icon9, "", "库存管理", -9, "", 0, ""));
                    list.add(new Funtion(R.drawable.func_icon14, "", "会员卡设置", -10, "", 0, ""));
                    list.add(new Funtion(R.drawable.func_icon6, "", "课程管理", -8, "", 0, ""));
                    list.add(new Funtion(R.drawable.func_icon10, "", "全店数据", -11, "", 0, ""));
                    list.add(new Funtion(R.drawable.func_icon11, "", "账户", -12, "", 0, ""));
                    list.add(new Funtion(R.drawable.func_icon12, "", "连锁店", -13, "", 0, ""));
                    list.add(new Funtion(R.drawable.func_icon13, "", "店铺信息", -17, "", 0, ""));
                    break;
            }
        }
        // Replaces the whole data set, so calling refresh again never duplicates the fixed
        // entries.
        setData(list);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only ChainStoreActivity is started for a result here (request code 1). The request code
        // is not checked, so any RESULT_OK finishes this menu.
        if (RESULT_OK == resultCode) {
            finish();
        }
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }

    @Override
    public void onRefresh() {
        loadValueAddedFunctions();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
        // The type is the fourth constructor argument given in refresh or in
        // loadValueAddedFunctions.
        switch (adapter.getItem(position).getType()) {
            case -18:
                // A non-chain user with staff level 2 gets the update screen; everyone else,
                // including every chain user, gets the group list.
                if (!isChain && AppPreferences.getStaffLevel(this) == 2) {
                    startActivity(new Intent(this, RoleGroupUpdateActivity.class));
                } else {
                    startActivity(new Intent(this, RoleGroupActivity.class));
                }
                break;
            case -17:
                startActivity(new Intent(this, ShopActivitiy.class));
                break;
            case -16:
                startActivity(new Intent(this, GoodsActivity.class));
                break;
            case -15:
                startActivity(new Intent(this, FinanceActivity.class));
                break;
            case -14:
                startActivity(new Intent(this, OperateManagerActivity.class).putExtra("type", 6));
                break;
            case -13:
                startActivityForResult(new Intent(this, ChainStoreActivity.class).putExtra("isChain", isChain), 1);
                break;
            case -11:
                if (isChain) {
                    startActivity(new Intent(this, ChainChoiseShopActivity.class).putExtra("type", 0));
                } else {
                    startActivity(new Intent(this, ShopAllReportActivity.class).putExtra("isChain", isChain));
                }
                break;
            case -12:
                if (isChain) {
                    startActivity(new Intent(this, ChainAccountActivity.class));
                } else {
                    startActivity(new Intent(this, AccountActivity.class));
                }
                break;
            case -10:
                startActivity(new Intent(this, CardActivity.class));
                break;
            case -9:
                startActivity(new Intent(this, BataiStockActivity.class));
                break;
            case -8:
                startActivity(new Intent(this, CourseIndexActivity.class));
                break;
            case -7:
                startActivity(new Intent(this, RestActivity.class));
                break;
            case -6:
                startActivity(new Intent(this, PosActivity.class));
                break;
            case -5:
                // Only user types 2 and 3 have a settings screen; for any other type the tap does
                // nothing.
                switch (AppPreferences.getUserType(this)) {
                    case 2:
                        startActivity(new Intent(this, NoticeSettingActivity.class));
                        break;
                    case 3:
                        startActivity(new Intent(this, CoachNoticeSettingActivity.class));
                }
                break;
            case -4:
                //人事管理
                if (AppPreferences.getUserType(this) == 6) {
                    // The "deptId" extra carries the user type value, for example 6 for a type-6
                    // user.
                    startActivity(new Intent(this, RoleIndexActivity.class).putExtra("deptId", AppPreferences.getUserType(this)));
                } else {
                    startActivity(new Intent(this, RoleDeptActivity.class).putExtra("deptId", AppPreferences.getUserType(this)));
                }
                break;
            case -3:
                // As with -5 and -2, only user types 2 and 3 lead anywhere.
                switch (AppPreferences.getUserType(this)) {
                    case 2:
                        startActivity(new Intent(this, TurnIndexActivity.class));
                        break;
                    case 3:
                        startActivity(new Intent(this, CoachTurnIndexActivity.class));
                        break;
                }
                break;
            case -2:
                switch (AppPreferences.getUserType(this)) {
                    case 2:
                        startActivity(new Intent(this, WorkActivity.class));
                        break;
                    case 3:
                        startActivity(new Intent(this, CoachWorkActivity.class));
                        break;
                }
                break;
            default:
                // Value-added entries are built with type 0 and land here, so they open their
                // server-supplied url.
                startActivity(new Intent(this, WebDetailsActivity.class).putExtra("URL", adapter.getItem(position).getUrl()));
                break;
        }
    }

    /**
     * 加载增值功能
     */
    private void loadValueAddedFunctions() {
        GymUserApi.getUserIncrement(this, new ApiClient.Callback() {
            @Override
            public void onFinish() {
                super.onFinish();
                stopRefreshing();
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                // A missing "data" array still rebuilds the fixed entries, just with no
                // value-added section.
                JSONArray array = jsonObject.optJSONArray("data");
                // The list is rebuilt from scratch on every success, so repeated pulls do not
                // stack up copies of the server entries.
                clearData();
                refresh();
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        // The heading is added once, before the first element, and only when the
                        // array has at least one element.
                        if (i == 0) {
                            adapter.addItem(new Funtion(-1, "", "", -1, "增值功能", 1, ""));
                        }
                        JSONObject itemJson = array.optJSONObject(i);
                        // Type 0 sends taps to the default branch of onItemChildClick, which opens
                        // this entry's url.
                        Funtion funtion = new Funtion(-1, ImageUrl.getZipImageUrl(itemJson.optString("logo")), itemJson.optString("name"), 0, "增值功能", 0, itemJson.optString("url"));
                        adapter.addItem(funtion);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the list is left as it was, because clearData runs only on success.
                onLoadFailed();
            }
        });
    }
}
