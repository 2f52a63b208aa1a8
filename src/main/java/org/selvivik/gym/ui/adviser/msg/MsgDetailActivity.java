/*
 * Lists the messages of one category, chosen by the "type" and "title" extras that MsgActivity
 * passes in. Pull-to-refresh and load-more both run refresh, which asks for the page at pageIndex
 * for that type and hands the parsed list to setData. Child clicks on a row open a client or
 * member profile, depending on the type.
 */
package org.selvivik.gym.ui.adviser.msg;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemClickListener;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.utils.JsonMapper;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.AdviserApi;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.adapter.AdviserMsgAdapter;
import org.selvivik.gym.entity.AdviserMsg;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.ui.common.client.ClientInfoActivity;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;

public class MsgDetailActivity extends BaseAdapterActivity<AdviserMsg> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnLoadMoreListener, OnItemClickListener
        , OnItemChildClickListener {
    private int type;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both extras are stored before super.onCreate, so they are already set if the base
        // class's onCreate calls initMenu or createAdapter; a missing type defaults to 0.
        type = getIntent().getIntExtra("type", 0);
        title = getIntent().getStringExtra("title");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initMenu() {
        setToolbarTitle(title);
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // The adapter gets the same type, so its rows can follow the message category.
        return new AdviserMsgAdapter(type);
    }

    @Override
    public void initViews() {
        super.initViews();
        setOnRefreshListener(this);
        addOnItemClickListener(this);
        addOnItemChildClickListener(this);
        setOnLoadMoreListener(this);
        startRefreshing();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onLoadMore() {
        refresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Type 1 rows open the client profile and types 2 to 4 open the member profile, each with
        // the row's member id; type 0 rows do nothing on a child click.
        switch (type) {
            case 1:
                startActivity(new Intent(this, ClientInfoActivity.class).putExtra("id", this.adapter.getItem(position).getMemberId()));
                break;
            case 2:
            case 3:
            case 4:
                startActivity(new Intent(this, MemberInfoActivity.class).putExtra("id", this.adapter.getItem(position).getMemberId()));
                break;
            default:
                break;
        }
    }

    private void refresh() {
        // Refresh and load-more send the same request; the page asked for depends only on the base
        // class's pageIndex.
        AdviserApi.getFlagMessageList(this, type, pageIndex, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject obj) {
                JSONArray data = obj.optJSONArray("data");
                // Only a missing data array takes the toast-and-stop path. A parse failure is
                // printed and then handled like a request error.
                if (data != null) {
                    try {
                        // The data array is turned back into text and read with Jackson into a
                        // list of AdviserMsg; an empty array gives an empty list.
                        List<AdviserMsg> list = JsonMapper.getMapper().readValue(data.toString(), new TypeReference<List<AdviserMsg>>() {
                        });
                        // setData receives the whole parsed page, for a first load and for
                        // load-more alike.
                        setData(list);
                    } catch (IOException e) {
                        e.printStackTrace();
                        onLoadFailed();
                    }
                } else {
                    // A response without a data array empties the list, so rows from an earlier
                    // load are not left showing.
                    clearData();
                    stopRefreshing();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A request error takes the same path as a parse failure.
                onLoadFailed();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
