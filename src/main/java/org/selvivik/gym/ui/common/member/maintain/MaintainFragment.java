/*
 * Shows a swipe-to-refresh list of Maintain records for one member. The records come from
 * GymUserApi.getNewVisitList, called with the member id and type taken from the fragment
 * arguments. initView reads the arguments, lets the base class build the list, registers with
 * EventBus, wires swipes to onRefresh and starts a refresh. refreshData parses the response's
 * "data" array into Maintain objects and passes them to setData. An AddMaintainEvent whose type
 * matches starts another refresh, and onDestroy unregisters from EventBus.
 */
package org.selvivik.gym.ui.common.member.maintain;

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
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.MaintainAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.GymUserApi;
import org.selvivik.gym.entity.Maintain;
import org.selvivik.gym.event.AddMaintainEvent;

public class MaintainFragment extends BaseRecycleFragment<Maintain> implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * memberId and type are sent with every list request, and type also picks how MaintainAdapter
     * shows the rows.
     */
    private int memberId;
    private int type;

    private int clientType;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_maintain;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }

    @Override
    public void initView(View layoutView) {
        // The arguments are read before super.initView, so type is already set whenever createAdapter
        // builds the MaintainAdapter from it.
        memberId = getArguments().getInt("id");
        type = getArguments().getInt("type");
        clientType = getArguments().getInt("clientType");
        super.initView(layoutView);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated initView from failing; onDestroy uses the matching check before unregistering.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // Swipe gestures on the list's refresh layout call onRefresh, which reloads through
        // refreshData.
        setOnRefreshListener(this);
        startRefresh();
    }

    @Override
    public BaseQuickAdapter<Maintain> createAdapter() {
        return new MaintainAdapter(type);
    }

    @Override
    public void initData() {
    }
    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }
    @Override
    public void onRefresh() {
        refreshData();
    }

    private void refreshData() {
        GymUserApi.getNewVisitList(getBaseActivity(), memberId, type, new ApiClient.Callback() {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                // If the response has no "data" array, or it fails to parse, the current list
                // stays as it is and the spinner stops.
                JSONArray array = jsonObject.optJSONArray("data");

                if (array != null) {
                    try {
                        // The anonymous subclass keeps the generic type List<Maintain> at runtime,
                        // so Jackson builds Maintain objects instead of plain maps.
                        TypeReference t = new TypeReference<List<Maintain>>() {
                        };
                        List<Maintain> maintains = (List<Maintain>) JsonMapper.getMapper().readValue(array.toString(), t);
                        setData(maintains);
                    } catch (IOException e) {
                        e.printStackTrace();
                        stopRefresh();
                    }
                } else {
                    stopRefresh();
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network failure replaces the list with the base class's load-error view rather
                // than keeping stale rows.
                showLoadError();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Subscribe
    public void onEventMainThread(AddMaintainEvent event) {
        // Only events whose type plus 3 equals this fragment's type refresh it. For example, an
        // event of type 1 reloads the fragment created with type 4, and every other instance
        // ignores it.
        if (event.getType() + 3 == type) {
            startRefresh();
        }
    }

}
