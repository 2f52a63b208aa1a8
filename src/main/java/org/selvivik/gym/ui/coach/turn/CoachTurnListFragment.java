/*
 * Shows one coach's members as a checkable list, loaded through CoachApi.searchTransferMembers
 * with the "type" and coach "id" given in the fragment arguments. Each load writes the total into
 * the label, empties the selection and replaces the list. Taps on item children and TurnAllEvent
 * toggle items and keep checkedMembers in step, keyed by member id. After each of these changes,
 * and after each load that has a "data" object, a CoachTurnCountEvent carries the type, the count
 * and this same map object to subscribers. CoachTurnRefreshEvent either resets the search (type
 * -1) or installs a new search object for this type.
 */
package org.selvivik.gym.ui.coach.turn;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.ui.BaseRecycleFragment;
import com.sylevel.library.utils.JsonMapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CoachApi;
import org.selvivik.gym.adapter.CoachTurnAdapter;
import org.selvivik.gym.entity.CoachTurn;
import org.selvivik.gym.event.CoachTurnCountEvent;
import org.selvivik.gym.event.CoachTurnRefreshEvent;
import org.selvivik.gym.event.old.TurnAllEvent;
import org.selvivik.gym.vo.BaseCoachTurnSearchVo;
import org.selvivik.gym.vo.CoachTurnVo;

public class CoachTurnListFragment extends BaseRecycleFragment<CoachTurn> implements SwipeRefreshLayout.OnRefreshListener, OnItemChildClickListener {
    /**
     * Selects which list this fragment shows; it is passed to the adapter and the search call, and
     * incoming events are matched against it.
     */
    private int type;
    private BaseCoachTurnSearchVo searchVo;
    //选中的会员 集合
    private Map<Integer, CoachTurnVo> checkedMembers;
    /**
     * Total from the last response with "data", re-sent unchanged in every count event that a
     * selection change posts.
     */
    private int memberCount;
    private TextView countLabel;
    private int coachId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment must be created with arguments holding "type" and "id", and they are read
        // before super.onCreate runs.
        type = getArguments().getInt("type");
        searchVo = new BaseCoachTurnSearchVo();
        coachId = getArguments().getInt("id");
        searchVo.setCoachId(coachId);
        checkedMembers = new HashMap<>();
        // Registered here and unregistered in onDestroy, so events are received for the whole
        // fragment lifetime, not only while a view exists.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public BaseQuickAdapter<CoachTurn> createAdapter() {
        return new CoachTurnAdapter(type);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        setOnRefreshListener(this);
        setOnItemChildClickListener(this);
        countLabel = (TextView) view.findViewById(R.id.label);
        // The first load starts only after countLabel is found, because refresh() writes the count
        // into it.
        startRefresh();
    }


    @Override
    public void onRefresh() {
        refresh();
    }

    private void refresh() {
        // The coach id is re-applied on every search because a CoachTurnRefreshEvent can replace
        // searchVo with an object that does not carry it.
        searchVo.setCoachId(coachId);
        CoachApi.searchTransferMembers(getContext(), type, "", searchVo, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                if (data != null) {
                    // If "data" is missing, only the spinner stops; the previous list and count
                    // stay on screen.
                    memberCount = data.optInt("count");
                    countLabel.setText(memberCount + "人");
                    JSONArray arr = data.optJSONArray("list");
                    // The selection is emptied before the count event is posted, so subscribers
                    // see zero selected members for the new result.
                    checkedMembers.clear();
                    //发送事件
                    EventBus.getDefault().post(new CoachTurnCountEvent(type, memberCount, checkedMembers));
                    if (arr != null) {
                        try {
                            List<CoachTurn> members = JsonMapper.getMapper().readValue(arr.toString(), new TypeReference<List<CoachTurn>>() {
                            });
                            setData(members);
                        } catch (IOException e) {
                            e.printStackTrace();
                            stopRefresh();
                        }
                    } else {
                        resetAdapter();
                        stopRefresh();
                    }
                } else {
                    stopRefresh();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                stopRefresh();
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Flipping the flag first and then putting or removing by member id keeps each member in
        // the map at most once, however many times it is tapped.
        CoachTurn item = this.adapter.getItem(position);
        item.setChecked(!item.isChecked());
        this.adapter.notifyDataSetChanged();
        if (item.isChecked()) {
            checkedMembers.put(item.getMemberId(), new CoachTurnVo(item.getMemberId(), item.getCoachId(), item.getCoachName(), item.getMemberType()));
        } else {
            checkedMembers.remove(item.getMemberId());
        }
        //发送事件
        EventBus.getDefault().post(new CoachTurnCountEvent(type, memberCount, checkedMembers));
    }


    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(CoachTurnRefreshEvent event) {
        // Type -1 reaches every list: each fragment resets its own search object and reloads.
        if (event.getType() == -1) {
            searchVo.reset();
            startRefresh();
        } else if (event.getType() == type) {
            // A refresh event for this type that carries no search object is ignored.
            if (event.getSearchVo() != null) {
                this.searchVo = event.getSearchVo();
                startRefresh();
            }
        }
    }

    @Subscribe
    public void onEventMainThread(TurnAllEvent event) {
        if (event.getType() == type) {
            // Sets every loaded item to the event's choice and mirrors it into checkedMembers; a
            // deselect-all removes every loaded member from the map.
            for (CoachTurn data : adapter.getData()) {
                data.setChecked(event.isChoise());
                if (data.isChecked()) {
                    checkedMembers.put(data.getMemberId(), new CoachTurnVo(data.getMemberId(), data.getCoachId(), data.getCoachName(), data.getMemberType()));
                } else {
                    checkedMembers.remove(data.getMemberId());
                }
            }
            adapter.notifyDataSetChanged();
            //发送事件
            EventBus.getDefault().post(new CoachTurnCountEvent(type, memberCount, checkedMembers));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycle_label;
    }
}
