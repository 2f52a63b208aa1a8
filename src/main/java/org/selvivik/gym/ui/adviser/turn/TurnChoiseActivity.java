/*
 * Shows the list of advisers fetched from the server and moves the already selected members or
 * resources to the one the user taps. The selection arrives through the intent: `ids` is sent to
 * `doTurnOff` and `memberStr` to `turnOffMembers`. A pull-to-refresh calls `loadAdvisers`, which
 * parses the response's `data` array into `Adviser` objects and replaces the list. A tap opens a
 * confirmation dialog, and only the positive button calls `transferMember`. When `doTurnOff`
 * succeeds, the screen reports RESULT_OK and closes.
 */
package org.selvivik.gym.ui.adviser.turn;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.ui.old.BaseRecyclerActivity;
import com.sylevel.library.utils.JsonMapper;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.AdviserListAdapter;
import org.selvivik.gym.api.AdviserApi;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.entity.Adviser;

/**
 * 重新分配页-选择顾问页
 */
public class TurnChoiseActivity extends BaseRecyclerActivity<Adviser> {

    private AdviserListAdapter adapter;

    /**
     * Selected ids, passed unchanged to `doTurnOff` in `transferMember`.
     */
    private String ids;//已选择用户的id
    /**
     * Passed unchanged to `turnOffMembers` together with the chosen adviser's id and name.
     */
    private String memberStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both extras are read before `super.onCreate`, so the fields are already set when
        // base-class setup runs.
        this.ids = getIntent().getStringExtra("ids.xml");
        this.memberStr = getIntent().getStringExtra("memberStr");
        super.onCreate(savedInstanceState);
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        // The reference is kept so that `onItemClick` can turn a clicked position into its
        // `Adviser`.
        this.adapter = new AdviserListAdapter();
        return adapter;
    }

    @Override
    public void onRefresh() {
        // Each refresh reloads the whole adviser list with one request; there is no paging because
        // `isLoadMoreEnabled` returns false.
        loadAdvisers();
    }

    @Override
    public void onItemClick(RecyclerView parent, View itemView, int position) {
        // Declared final so the anonymous dialog listener can capture it.
        final Adviser adviser = adapter.getItem(position);
        new AlertDialog.Builder(this, R.style.MyTimePick)
                .setTitle("是否确认")
                .setMessage("是否确认将以选择会员/资源转到" + adviser.getAdviserName())
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The transfer starts only after confirmation; the negative button just
                        // closes the dialog and makes no request.
                        transferMember(adviser.getAdviserId() ,adviser.getAdviserName());
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();

    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onItemLongClick(RecyclerView parent, View itemView, int position) {
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public void initMenu() {
        setTitle2("选择顾问");
        setNavigationIcon(R.drawable.return_back);
    }

    /*  加载课程顾问数据  */
    private void loadAdvisers() {
        // Fully qualified because the imported AdviserApi is the older org.selvivik.gym.api class,
        // which is used for turnOffMembers.
        org.selvivik.gym.api2.AdviserApi.turnOffAdviser(this, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                // A response without a `data` array leaves the current list as it is and only
                // stops the refresh indicator.
                JSONArray data = response.optJSONArray("data");
                if (data != null) {
                    try {
                        List<Adviser> advisers = JsonMapper.getMapper().readValue(data.toString(),
                                new TypeReference<List<Adviser>>() {
                                });
                        // Existing items are cleared before the parsed list is inserted, so each
                        // successful load starts from an empty list.
                        clearItems();
                        setItems(advisers);
                        setRefreshing(false);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // The refresh indicator is stopped on every path (parse failure, missing
                        // data, request error), so the spinner never stays visible.
                        setRefreshing(false);
                    }
                } else {
                    setRefreshing(false);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                setRefreshing(false);
            }
        });
    }

    /*  转化会员  */
    private void transferMember(int newAdviserId ,String newAdviserName){
        // This call gets no callback and nothing waits for it; only the result of `doTurnOff`
        // decides whether the screen closes.
        AdviserApi.turnOffMembers(this,newAdviserId,newAdviserName,memberStr);
        org.selvivik.gym.api2.AdviserApi.doTurnOff(this, newAdviserId, ids, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                showToast("转客成功");
                // RESULT_OK is set only on this success path; on error nothing happens and the
                // screen stays open.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });

    }
}
