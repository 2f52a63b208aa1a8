/*
 * Shows the staff targets fetched from the server as a list, with a synthetic public-pool entry at
 * the top, and moves the members passed in by the caller to whichever entry the user confirms. A
 * refresh loads the list into the adapter. A tap on an item child opens a confirm dialog.
 * Confirming sends the transfer requests, and on success the screen reports RESULT_OK and closes.
 */
package org.selvivik.gym.ui.coach.turn;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.utils.JsonMapper;

import java.io.IOException;
import java.util.List;

import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.CoachTurnAdapter2;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CoachApi;
import org.selvivik.gym.entity.CoachTurn;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;

/**
 *@Function:教练转移
 */

public class CoachTurnChoiseActivity extends BaseAdapterActivity<CoachTurn> implements SwipeRefreshLayout.OnRefreshListener, OnItemChildClickListener {
    private CoachTurnAdapter2 turnAdapter;
    private String ids;
    private String members;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both extras are forwarded unchanged to the transfer requests. They are null if the
        // caller did not supply them.
        ids = getIntent().getStringExtra("ids.xml");
        members = getIntent().getStringExtra("memberStr");
        super.onCreate(savedInstanceState);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // The typed reference is kept so onItemChildClick can read CoachTurn items by position.
        turnAdapter = new CoachTurnAdapter2();
        return turnAdapter;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Pull-to-refresh is wired to onRefresh, which calls refresh().
        setOnRefreshListener(this);
        addOnItemChildClickListener(this);
        startRefreshing();
    }

    @Override
    public void initMenu() {
        setToolbarTitle("选择顾问");
        setNavigationIcon(R.drawable.return_back);
    }

    private void refresh() {
        CoachApi.getTransferMemberList(this, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject result) {
                JSONObject data = result.optJSONObject("data");
                if (data != null) {
                    try {
                        // A missing "list" array is parsed as "[]", giving an empty list, so the
                        // public-pool entry can still be added below.
                        List<CoachTurn> turns = JsonMapper.getMapper().readValue(data.optJSONArray("list") == null ? "[]" : data.optJSONArray("list").toString(),
                                new TypeReference<List<CoachTurn>>() {
                                });
                        JSONObject pub = data.optJSONObject("public");
                        if (pub != null) {
                            int memberCount = pub.optInt("memberCount");
                            int overdueCount = pub.optInt("overdueCount");
                            CoachTurn coachTurn = new CoachTurn();
                            coachTurn.setMemberCount(memberCount);
                            coachTurn.setOverdueCount(overdueCount);
                            // A staffId of -1 marks the synthetic public-pool row.
                            // onItemChildClick tests for it to pick its label, and it is passed
                            // unchanged as the transfer target. For example, memberCount 5 and
                            // overdueCount 2 become this row at position 0.
                            coachTurn.setStaffId(-1);
                            turns.add(0, coachTurn);
                        }
                        // Old rows are cleared first so that each refresh replaces the list
                        // instead of appending to it.
                        clearData();
                        setData(turns);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Runs even when "data" is absent or parsing failed, so the refresh indicator
                // always stops after a response.
                stopRefreshing();
            }

            @Override
            public void onError(Throwable e) {
                stopRefreshing();
            }
        });
    }

    /**
     * 转给顾问
     */
    private void transferToCoach(int staffId, final String coachName) {
        // Sent without a callback, before the allot request and independent of its outcome. Only
        // allotToMember's result decides the toast and whether the screen closes.
        CoachApi.doTurnOff(this,staffId,coachName,members);
        CoachApi.allotToMember(this, ids, staffId, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject result) {
                showToast("转客成功");
                // Tells the calling screen that the transfer succeeded. On error the screen stays
                // open so the user can retry.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                showToast("转客失败");
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final CoachTurn item = turnAdapter.getItem(position);
        String staffName;
        // The public-pool row has no user name, so a fixed label is used in the dialog and passed
        // to the transfer.
        if (item.getStaffId() == -1) {
            staffName = "公共池";
        } else {
            staffName = item.getUserName();
        }
        // A final copy is needed because the anonymous click listener captures it.
        final String coachNameFinal = staffName;
        new AlertDialog.Builder(this, R.style.MyTimePick)
                .setTitle("是否确认")
                .setMessage("是否确认将以选择学员/会员转到" + staffName)
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                transferToCoach(item.getStaffId(), coachNameFinal);
                            }
                        })
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                dialog.dismiss();
                            }
                        }).show();

    }

    @Override
    public void onRefresh() {
        refresh();
    }
}
