/*
 * Lists a member's coaching agreements and opens CardDetailActivity for the one whose child view
 * is tapped. The member id and name come from the intent in onCreate, and refresh loads the whole
 * list in one request through MemberApi2.coachSaleMember. Only pull-to-refresh triggers it, as no
 * load-more listener is set.
 */
package org.selvivik.gym.ui.common.member.card;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.utils.JsonMapper;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.MemberCoachCardAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.MemberApi2;
import org.selvivik.gym.entity.MemberCoach;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;

public class MemberCoachActivity extends BaseAdapterActivity<MemberCoach> implements SwipeRefreshLayout.OnRefreshListener, OnItemChildClickListener {
    private String memberName;
    private int memberId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads the id under the key "id", defaulting to -1, while it forwards it to
        // CardDetailActivity under "memberId".
        memberId = getIntent().getIntExtra("id", -1);
        memberName = getIntent().getStringExtra("name");
        super.onCreate(savedInstanceState);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new MemberCoachCardAdapter();
    }

    @Override
    public void initMenu() {
        setToolbarTitle("私教协议");
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    public void initViews() {
        super.initViews();
        setOnRefreshListener(this);
        addOnItemChildClickListener(this);
        startRefreshing();
    }

    private void refresh() {
        MemberApi2.coachSaleMember(this, memberId, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONArray dataJson = jsonObject.optJSONArray("data");
                // A missing "data" array or a parse failure only stops the refresh indicator and
                // leaves the list unchanged, whereas a request error goes through onLoadFailed.
                if (dataJson != null) {
                    try {
                        List<MemberCoach> memberCoaches = JsonMapper.getMapper().readValue(dataJson.toString(), new TypeReference<List<MemberCoach>>() {
                        });
                        setData(memberCoaches);
                    } catch (IOException e) {
                        e.printStackTrace();
                        stopRefreshing();
                    }
                } else {
                    stopRefreshing();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                onLoadFailed();
            }
        });
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, CardDetailActivity.class);
        intent.putExtra("memberId", memberId);
        // The MemberCoach at that position is put as a Serializable extra, which
        // CardDetailActivity reads back with getSerializableExtra and uses to build its header.
        intent.putExtra("memberCoach", this.adapter.getItem(position));
        intent.putExtra("name", memberName);
        startActivity(intent);
    }
}
