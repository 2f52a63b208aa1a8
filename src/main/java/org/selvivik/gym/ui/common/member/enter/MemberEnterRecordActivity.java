/*
 * Lists a member's visit records one page at a time. The member id comes from the intent's "id"
 * extra, and pageNumber tracks the last page requested: onRefresh resets it to 1 and onLoadMore
 * advances it. Both then call loadRecords, which fetches that page through
 * MemberApi2.getMemberComing and parses the "data" array into MemberRecord items. Every outcome of
 * the request ends with setRefreshing(false), including errors, parse failures and a missing
 * array.
 */
package org.selvivik.gym.ui.common.member.enter;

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
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.MemberApi2;
import org.selvivik.gym.adapter.MemberRecordAdapter;
import org.selvivik.gym.entity.MemberRecord;

public class MemberEnterRecordActivity extends BaseRecyclerActivity<MemberRecord> {

    private int memberId;
    /**
     * Pages start at 1. After a refresh and two load-more calls it is 3, and the next refresh sets
     * it back to 1.
     */
    private int pageNumber = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        memberId = getIntent().getIntExtra("id", -1);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initMenu() {
        setTitle2("到访记录");
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new MemberRecordAdapter();
    }

    @Override
    public void onItemLongClick(RecyclerView recyclerView, View itemView, int position) {

    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, so the callback's page check sees the page that
        // was just asked for.
        pageNumber++;
        loadRecords();
    }

    @Override
    public void onRefresh() {
        pageNumber = 1;
        loadRecords();
    }

    private void loadRecords() {
        MemberApi2.getMemberComing(this, memberId, pageNumber, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONArray array = response.optJSONArray("data");
                if (array != null) {
                    try {
                        List<MemberRecord> records = JsonMapper.getMapper().readValue(array.toString()
                                , new TypeReference<List<MemberRecord>>() {
                                });
                        // Only the first page clears the list. Later pages go to setItems without
                        // clearing what earlier pages loaded.
                        if (pageNumber == 1) {
                            clearItems();
                        }
                        setItems(records);
                        setRefreshing(false);
                    } catch (IOException e) {
                        e.printStackTrace();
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
}
