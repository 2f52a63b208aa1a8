/*
 * Searches members by the typed text and lets the user select some of them to transfer. The search
 * field starts expanded; every text change stores the query and starts a refresh. refresh sends
 * the type, query, adviser id and base-class page index to searchGkMembers, and load-more reuses
 * the same call. Row taps and the select-all checkbox both maintain selectedTurns and the label
 * showing its size. Submitting hands the selection to TurnChoiseActivity for a result; on
 * RESULT_OK the selection is dropped and the list reloaded.
 */
package org.selvivik.gym.ui.adviser.turn;

import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.utils.JsonMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.AdviserApi;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.adapter.AdviserTurnAdapter3;
import org.selvivik.gym.entity.AdvisterTurn;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.vo.TurnVo;

/**
 * 转客列表
 */
public class TurnSearchActivity extends BaseAdapterActivity<AdvisterTurn>
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, BaseQuickAdapter.OnLoadMoreListener, OnItemChildClickListener {

    /**
     * Read in initViews from the intent extras "type" (default 0) and "id" (default -1).
     */
    private int adviserId, turnType;
    /**
     * Latest search text, replaced on every keystroke and sent with each request; null until the
     * user types.
     */
    private String queryText;

    private MenuItem searchMenuItem;
    private TextView selectedLabel;
    /**
     * Map from member id to TurnVo. It is null until the first selection and again after a
     * successful transfer, so code that adds to it creates it first.
     */
    private Map<Integer, TurnVo> selectedTurns;

    @Override
    public int getLayoutId() {
        return R.layout.activity_adviser_turn_search;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new AdviserTurnAdapter3();
    }

    @Override
    public void initMenu() {
        setNavigationIcon(R.drawable.return_back);

        showSearchMenu();
        searchMenuItem = getSearchItem();

        //点击事件默认展开，展开状态时按返回键直接结束本页
        searchMenuItem.expandActionView();
        MenuItemCompat.setOnActionExpandListener(searchMenuItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return false;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                finish();
                return false;
            }
        });

        getSearchView().setQueryHint("输入姓名,电话或卡号");
        getSearchView().setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting does nothing extra, since every text change has already started a
                // search.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                queryText = newText;
                startRefreshing();
                return false;
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        setOnRefreshListener(this);
        addOnItemChildClickListener(this);

        setOnLoadMoreListener(this);

        turnType = getIntent().getIntExtra("type", 0);
        adviserId = getIntent().getIntExtra("id", -1);

        ((CheckBox) findViewById(R.id.turnCheck)).setOnCheckedChangeListener(this);
        selectedLabel = (TextView) findViewById(R.id.turnLabel);
        findViewById(R.id.turnSumbit).setOnClickListener(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        AdvisterTurn item = this.adapter.getItem(position);
        TurnVo turnVo = null;
        item.setChecked(!item.isChecked());
        this.adapter.notifyDataSetChanged();
        if (selectedTurns == null) selectedTurns = new HashMap<>();
        if (item.isChecked()) {
            turnVo = new TurnVo(item.getMemberId(), item.getMemberType(), item.getAdviserId(), item.getAdviserName());
            selectedTurns.put(item.getMemberId(), turnVo);
        } else
            selectedTurns.remove(item.getMemberId());
        // For example, checking two rows and then unchecking one shows "已经选择1人转给".
        selectedLabel.setText("已经选择" + selectedTurns.size() + "人转给");
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    private void refresh() {
        // pageIndex is not declared here; it comes from the base class and is sent as-is for both
        // refresh and load-more.
        AdviserApi.searchGkMembers(this, turnType, queryText, adviserId, pageIndex, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject result) {
                JSONObject data = result.optJSONObject("data");
                if (data != null) {
                    JSONArray jsonArray = data.optJSONArray("list");
                    if (jsonArray != null) {
                        try {
                            List<AdvisterTurn> dataList = JsonMapper.getMapper().readValue(jsonArray.toString(), new TypeReference<List<AdvisterTurn>>() {
                            });
                            setData(dataList);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A parse error is treated the same as a response without "data".
                            onLoadFailed();
                        }
                    } else {
                        // A response without "list" empties the shown list instead of reporting a
                        // failure.
                        clearData();
                        stopRefreshing();
                    }
                } else {
                    onLoadFailed();
                }
            }

            @Override
            public void onError(Throwable e) {
                onLoadFailed();
            }
        });
    }

    @Override
    public void onLoadMore() {
        refresh();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The box state is applied to every loaded row; unchecking removes only the ids of the
        // loaded rows.
        for (AdvisterTurn item : adapter.getData()) {
            TurnVo turnVo = null;
            item.setChecked(isChecked);
            if (selectedTurns == null) selectedTurns = new HashMap<>();
            if (isChecked) {
                turnVo = new TurnVo(item.getMemberId(), item.getMemberType(), item.getAdviserId(), item.getAdviserName());
                selectedTurns.put(item.getMemberId(), turnVo);
            } else
                selectedTurns.remove(item.getMemberId());
        }
        adapter.notifyDataSetChanged();
        // When no rows are loaded and nothing was selected before, the map stays null and the
        // label is left unchanged.
        if (selectedTurns != null) selectedLabel.setText("已经选择" + selectedTurns.size() + "人转给");
    }

    @Override
    public void onClick(View v) {
        // At least one selected member is required before moving on.
        if (selectedTurns == null || selectedTurns.size() == 0) {
            showShortToast("请先选择");
            return;
        }
        List<TurnVo> members = new ArrayList<>();
        members.addAll(selectedTurns.values());

        // Builds the comma list of ids: 5 and 9 give "5,9," and then "5,9" once the trailing comma
        // is removed. The order follows the map's values, not the order of selection.
        StringBuilder builder = new StringBuilder("");
        for (TurnVo vo : members) {
            builder.append(vo.getMemberId());
            builder.append(",");
        }
        if (builder.length() > 0)
            builder.deleteCharAt(builder.length() - 1);

        // If serialization fails, memberStr stays null and is still passed along.
        String memberStr = null;
        try {
            memberStr = JsonMapper.getMapper().writeValueAsString(members);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        // The id list goes under the extra key "ids.xml", and all TurnVo objects as JSON under
        // "memberStr".
        startActivityForResult(new Intent(this, TurnChoiseActivity.class).putExtra("ids.xml", builder.toString()).putExtra("memberStr", memberStr), 9001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK keeps the current selection and list.
        if (resultCode == RESULT_OK) {
            // The transferred members are no longer selected.
            selectedTurns = null;
            // The label is reset to 0 to match the dropped map before the list reloads.
            selectedLabel.setText("已经选择0人转给");
            startRefreshing();
        }
    }
}
