/*
 * Lets the user search members, tick them one at a time or all at once, and send the ticked set on
 * to the coach choice screen. Each query change stores the text and restarts the load. refresh()
 * calls searchGkMembers with the intent's type and id, the query and the page index, then fills
 * the adapter from data.list. checkedMembers, keyed by member id, is the selection that survives
 * reloads, while each row's checked flag drives its display, and both selection handlers update
 * the two together. When the choice screen returns RESULT_OK, the selection is cleared, RESULT_OK
 * is passed back to the caller, and the list reloads.
 */
package org.selvivik.gym.ui.coach.turn;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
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
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CoachApi;
import org.selvivik.gym.adapter.MemberTurnAdapter;
import org.selvivik.gym.entity.AdvisterTurn;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.vo.CoachTurnVo;

public class CoachTurnSearchActivity extends BaseAdapterActivity<AdvisterTurn> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, BaseQuickAdapter.OnLoadMoreListener, OnItemChildClickListener {
    private MenuItem searchMenuItem;
    private String queryText;
    private Button submitBtn;
    private TextView selectedLabel;
    /**
     * Selection keyed by member id, created on the first tick. A key holds one entry, so ticking
     * the same member twice overwrites rather than duplicates. Null means nothing has been ticked
     * yet.
     */
    private Map<Integer, CoachTurnVo> checkedMembers;
    /**
     * Read from the type extra, defaulting to 0; the index screen passes -1.
     */
    private int searchType;
    /**
     * Read from the id extra, defaulting to -1 when the extra is absent.
     */
    private int targetId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_adviser_turn_search;
    }

    @Override
    public void initMenu() {
        setNavigationIcon(R.drawable.return_back);
        showSearchMenu();
        searchMenuItem = getSearchItem();
        // The search view opens already expanded, and collapsing it closes the screen, so the
        // screen never shows with the search bar hidden.
        searchMenuItem.expandActionView();
        MenuItemCompat.setOnActionExpandListener(searchMenuItem, new MenuItemCompat.OnActionExpandListener() {

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Returning false suppresses the collapse itself; finish() is what ends the
                // screen.
                finish();
                return false;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return false;
            }
        });
        getSearchView().setQueryHint("输入姓名,电话或卡号");
        getSearchView().setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Every text change, including clearing to an empty string, restarts the load with
                // the new text. Submit does nothing extra because the search already follows
                // typing.
                queryText = s;
                startRefreshing();
                return false;
            }
        });
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new MemberTurnAdapter();
    }

    @Override
    public void initViews() {
        super.initViews();
        setOnRefreshListener(this);
        addOnItemChildClickListener(this);
        setOnLoadMoreListener((BaseQuickAdapter.OnLoadMoreListener) this);
        searchType = getIntent().getIntExtra("type", 0);
        targetId = getIntent().getIntExtra("id", -1);
        ((CheckBox) findViewById(R.id.turnCheck)).setOnCheckedChangeListener(this);
        selectedLabel = (TextView) findViewById(R.id.turnLabel);
        submitBtn = (Button) findViewById(R.id.turnSumbit);
        submitBtn.setText("选择教练");
        submitBtn.setOnClickListener(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        AdvisterTurn advisterTurn = this.adapter.getItem(position);
        // The row's flag and the map change together. After the toggle, a checked row adds a
        // CoachTurnVo holding member, coach and type, and an unchecked row is removed by member
        // id.
        advisterTurn.setChecked(!advisterTurn.isChecked());
        this.adapter.notifyDataSetChanged();
        if (checkedMembers == null) checkedMembers = new HashMap<>();
        if (advisterTurn.isChecked()) {
            checkedMembers.put(advisterTurn.getMemberId(), new CoachTurnVo(advisterTurn.getMemberId(), advisterTurn.getCoachId(), advisterTurn.getCoachName(), advisterTurn.getMemberType()));
        } else {
            checkedMembers.remove(advisterTurn.getMemberId());
        }
        // The label shows the map size, so ticks on rows no longer loaded still count. For
        // example, ticking 3 members, searching again and ticking 2 new ones shows 5.
        selectedLabel.setText("已经选择" + checkedMembers.size() + "人转给");
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    private void refresh() {
        // pageIndex comes from the base activity, and the same call serves both pull-to-refresh
        // and load more.
        CoachApi.searchGkMembers(this, searchType, queryText, targetId, pageIndex, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    JSONArray jsonArray = data.optJSONArray("list");
                    // A missing list clears the adapter and stops the spinner, while a parse error
                    // or a missing data object is reported as a failed load.
                    if (jsonArray != null) {

                        try {
                            List<AdvisterTurn> datas = JsonMapper.getMapper().readValue(jsonArray.toString(), new TypeReference<List<AdvisterTurn>>() {
                            });
                            setData(datas);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onLoadFailed();
                        }
                    } else {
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
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Select-all covers only the rows currently in the adapter. Unticking removes just those
        // rows' members, so selections made in earlier searches stay in the map.
        for (AdvisterTurn advisterTurn : adapter.getData()) {
            advisterTurn.setChecked(b);
            if (checkedMembers == null) checkedMembers = new HashMap<>();
            if (b) {
                checkedMembers.put(advisterTurn.getMemberId(), new CoachTurnVo(advisterTurn.getMemberId(), advisterTurn.getCoachId(), advisterTurn.getCoachName(), advisterTurn.getMemberType()));
            } else {
                checkedMembers.remove(advisterTurn.getMemberId());
            }
        }
        adapter.notifyDataSetChanged();
        // With an empty adapter and no earlier tick the map stays null, and the label is left as
        // it was.
        if (checkedMembers != null)
            selectedLabel.setText("已经选择" + checkedMembers.size() + "人转给");
    }

    @Override
    public void onClick(View view) {
        // With nothing ticked there is only a toast and no navigation.
        if (checkedMembers == null || checkedMembers.size() == 0) {
            showShortToast("请先选择");
            return;
        }
        List<CoachTurnVo> selectedMembers = new ArrayList<>();
        selectedMembers.addAll(checkedMembers.values());
        // Builds a comma-joined id list in HashMap iteration order, for example "4,9" for members
        // 4 and 9; the trailing comma is dropped below.
        StringBuilder sb = new StringBuilder("");
        for (CoachTurnVo selectedMember : selectedMembers) {
            sb.append(selectedMember.getMemberId());
            sb.append(",");
        }
        if (sb.length() > 0) sb.deleteCharAt(sb.length() - 1);
        String str = null;
        try {
            // If serialization fails, the stack trace is printed and memberStr is sent as null.
            str = JsonMapper.getMapper().writeValueAsString(selectedMembers);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        startActivityForResult(new Intent(this, CoachTurnChoiseActivity.class).putExtra("ids.xml", sb.toString()).putExtra("memberStr", str), 9001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // The transferred members are no longer selected; the reloaded rows start unchecked.
            if (checkedMembers != null) checkedMembers.clear();
            selectedLabel.setText("已经选择0人转给");
            // Passing success back lets the index screen, which reloads on RESULT_OK, refresh its
            // counts.
            setResult(RESULT_OK);
            startRefreshing();
        }
    }
}
