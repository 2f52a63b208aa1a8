/*
 * Shows the adviser or coach history records of one member in a pull-to-refresh list, and its
 * toolbar menu opens the matching transfer or assignment screen. The history kind, the member id
 * and a prepared JSON string arrive as intent extras. They are kept in fields that the menu, the
 * click handler and the request all read. A refresh asks MemberApi2 for the records, parses the
 * array into the entity list for that kind and hands it to the adapter. When a launched screen
 * returns RESULT_OK, the list reloads and the same result is passed back to the caller.
 */
package org.selvivik.gym.ui.common.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.entity.ItemEntity;
import com.sylevel.library.utils.JsonMapper;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.HistoryRecordAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.MemberApi2;
import org.selvivik.gym.entity.MemberAdvisterHistory;
import org.selvivik.gym.entity.MemberCoachHistory;
import org.selvivik.gym.ui.adviser.turn.TurnChoiseActivity;
import org.selvivik.gym.ui.coach.turn.CoachTurnChoiseActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.utils.AppPreferences;

public class MemberHistoryActivity<T extends ItemEntity> extends BaseAdapterActivity<T> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * 查看历史记录类型
     */
    private int historyType;
    /**
     * Member whose records are loaded and who is passed on to the transfer screens; 0 when the
     * intent has no "id".
     */
    private int memberId;
    /**
     * Prepared JSON text from the caller, forwarded unchanged to the transfer screens.
     */
    private String memberStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the fields are already set if the base class calls
        // initMenu or initViews while creating. A missing "type" falls back to 1, the coach
        // history.
        historyType = getIntent().getIntExtra("type", 1);
        memberId = getIntent().getIntExtra("id", 0);
        memberStr = getIntent().getStringExtra("memberStr");
        super.onCreate(savedInstanceState);
    }


    @Override
    public BaseQuickAdapter<T> createAdapter() {
        return new HistoryRecordAdapter<>();
    }

    @Override
    public void initMenu() {
        setNavigationIcon(R.drawable.return_back);
        // The menu title is set only for staff level 1 whose user type matches the kind: 2 for
        // kind 0, 3 for kind 1. Kinds other than 0 and 1 get no title and no menu.
        switch (historyType) {
            case 0:
                //顾问历史记录
                setToolbarTitle("顾问");
                if (AppPreferences.getStaffLevel(this) == 1 && AppPreferences.getUserType(this) == 2) {
                    setMenuOneTitle("转客");
                }
                break;
            case 1:
                //教练历史记录
                setToolbarTitle("教练");
                if (AppPreferences.getStaffLevel(this) == 1 && AppPreferences.getUserType(this) == 3) {
                    setMenuOneTitle("分配");
                }
                break;
        }
    }


    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        switch (historyType) {
            case 0:
                //顾问历史记录  转客
                startActivityForResult(new Intent(MemberHistoryActivity.this, TurnChoiseActivity.class).putExtra("ids.xml", "" + memberId).putExtra("memberStr", memberStr), 9001);
                break;
            case 1:
                //教练历史记录  分配
                startActivityForResult(new Intent(MemberHistoryActivity.this, CoachTurnChoiseActivity.class).putExtra("ids.xml", "" + memberId).putExtra("memberStr", memberStr), 9005);
                break;
        }
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public void initViews() {
        super.initViews();
        // refresh runs only through onRefresh, which is registered here.
        setOnRefreshListener(this);
        startRefreshing();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing RESULT_OK back makes MemberInfoActivity, which starts this screen with request
        // 9001, reload its member data.
        if (resultCode == RESULT_OK) {
            startRefreshing();
            setResult(RESULT_OK);
        }
    }

    private void refresh() {
        MemberApi2.getMemberHistoryRecord(MemberHistoryActivity.this, memberId, historyType, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject object) {
                final JSONArray data = object.optJSONArray("data");
                // The indicator is stopped before the null check, so it also stops when the
                // response has no "data" array.
                stopRefreshing();
                if (data == null) return;
                try {
                    TypeReference typeReference = null;
                    // The kind picks the element type, so adviser records parse as
                    // MemberAdvisterHistory and coach records as MemberCoachHistory.
                    switch (historyType) {
                        case 0:
                            typeReference = new TypeReference<List<MemberAdvisterHistory>>() {
                            };
                            break;
                        case 1:
                            typeReference = new TypeReference<List<MemberCoachHistory>>() {
                            };
                            break;
                    }
                    // If parsing fails, setData is not called, so the list keeps what it showed
                    // before.
                    List list = (List) JsonMapper.getMapper().readValue(data.toString(), typeReference);
                    setData(list);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable error) {
                // Only the indicator is stopped; the list keeps its current rows.
                stopRefreshing();
            }
        });
    }

    @Override
    public void onRefresh() {
        refresh();
    }
}
