/*
 * Lists the gifts recorded for a member. For users whose type is 1, it also offers a menu entry
 * that opens MemberGiftAddActivity. onRefresh calls loadGifts, which fetches the whole list
 * through MemberApi2.getMemberGive, parses the "data" array into MemberGift items and replaces the
 * current items with them; there is no paging. When the add screen returns RESULT_OK,
 * onActivityResult calls autoRefresh so the new gift shows up.
 */
package org.selvivik.gym.ui.common.member.gift;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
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
import org.selvivik.gym.adapter.MemberGiftAdapter;
import org.selvivik.gym.entity.MemberGift;
import org.selvivik.gym.utils.AppPreferences;

public class MemberGiftActivity extends BaseRecyclerActivity<MemberGift> {

    /**
     * Taken from the "id" extra, or -1 if it is absent. It is forwarded to the add screen under
     * the same key.
     */
    private int memberId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        memberId = getIntent().getIntExtra("id", -1);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initMenu() {
        setTitle2("赠送");
        setNavigationIcon(R.drawable.return_back);
        // User type 1 is the only type that gets the add entry. onMenuOneClick repeats the check
        // before it launches the add screen.
        if (AppPreferences.getUserType(this) == 1) {
            setMenuOneTitle("新增");
        }
    }

    @Override
    public void onMenuOneClick(MenuItem menuItem) {
        super.onMenuOneClick(menuItem);
        if (AppPreferences.getUserType(this) == 1) {
            // Request code 9001 is not checked on return, so any RESULT_OK triggers the reload.
            startActivityForResult(new Intent(this, MemberGiftAddActivity.class).putExtra("id", memberId), 9001);
        }
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new MemberGiftAdapter();
    }

    @Override
    public void onItemLongClick(RecyclerView recyclerView, View itemView, int position) {

    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {

    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        loadGifts();
    }

    private void loadGifts() {
        MemberApi2.getMemberGive(this, memberId, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONArray array = response.optJSONArray("data");
                if (array != null) {
                    try {
                        List<MemberGift> gifts = JsonMapper.getMapper().readValue(array.toString()
                                , new TypeReference<List<MemberGift>>() {
                                });
                        // Clearing before setItems makes each load replace the list instead of
                        // adding to it. A missing "data" array or a parse error leaves the old
                        // items on screen.
                        clearItems();
                        setItems(gifts);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            autoRefresh();
        }
    }
}
