package org.selvivik.gym.ui.common.member.reserver;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.ui.BaseRecycleFragment;
import com.sylevel.library.utils.JsonMapper;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.adapter.ReserveAdapter3;
import org.selvivik.gym.api.AdviserApi;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.entity.Reserve;
import org.selvivik.gym.event.AddReserveEvent;

/**
 * Swipe-to-refresh list of one member's reservations in a single category, whose tab index arrives
 * as "type". initView reads the member id and type, lets the base class build the list with a
 * ReserveAdapter3 for that type, registers with EventBus and starts a refresh. onRefresh runs
 * loadReserves, which asks AdviserApi.getMemberReserveList for that member and type and turns the
 * response's "data" array into Reserve objects for setData. Each AddReserveEvent restarts the
 * refresh in every registered instance, whatever its type.
 */
public class ReserveListFragment extends BaseRecycleFragment<Reserve> implements SwipeRefreshLayout.OnRefreshListener {

    private int memberId;
    private int type;

    @Override
    public BaseQuickAdapter createAdapter() {
        return newAdapter();
    }

    @Override
    public void initView(View layoutView) {
        memberId = getArguments().getInt("id");
        // type is read before super.initView. newAdapter() builds the ReserveAdapter3 from this
        // value.
        type = getArguments().getInt("type");
        super.initView(layoutView);
        // Registration here is paired with the unregister in onDestroy, and initView is expected
        // to run once per instance.
        EventBus.getDefault().register(this);
        setOnRefreshListener(this);
        startRefresh();
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    public ReserveAdapter3 newAdapter() {
        return new ReserveAdapter3(type);
    }

    @Override
    public void onRefresh() {
        loadReserves();
    }

    private void loadReserves() {
        AdviserApi.getMemberReserveList(getContext(), memberId, type, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONArray array = jsonObject.optJSONArray("data");
                // Only a successfully parsed array replaces the rows. A missing array or a parse
                // error leaves the current list as it was.
                if (array != null) {
                    try {
                        // This local variable hides the field type inside the callback. The
                        // request has already been sent with the field's value.
                        TypeReference type = new TypeReference<List<Reserve>>() {
                        };
                        List<Reserve> reserves = (List<Reserve>) JsonMapper.getMapper().readValue(array.toString(), type);
                        setData(reserves);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request shows the base class's load-error view.
                showLoadError();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(AddReserveEvent event) {
        // Refreshes without checking the event, because a new reservation may belong to any
        // category.
        startRefresh();
    }
}
