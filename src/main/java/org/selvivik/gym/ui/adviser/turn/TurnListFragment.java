/*
 * Lists the members that can be transferred for one adviser and type, both read from the fragment
 * arguments, and tracks which of them are selected. refresh sends the current filter, shows the
 * returned count, clears the selection and fills the list. Single-row taps and select-all keep
 * selectedTurns, keyed by member id, in step with the checked rows, and every change posts a
 * TurnCountEvent. TurnRefreshEvent and TurnAllEvent from the event bus trigger re-filtering and
 * select-all. The fragment registers on the bus in onCreate and unregisters in onDestroy.
 */
package org.selvivik.gym.ui.adviser.turn;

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
import org.selvivik.gym.api.AdviserApi;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.adapter.AdviserTurnAdapter2;
import org.selvivik.gym.entity.AdvisterTurn;
import org.selvivik.gym.event.TurnCountEvent;
import org.selvivik.gym.event.TurnRefreshEvent;
import org.selvivik.gym.event.old.TurnAllEvent;
import org.selvivik.gym.vo.BaseTurnSearchVo;
import org.selvivik.gym.vo.TurnVo;

/**
 * 转客列表
 */
public class TurnListFragment extends BaseRecycleFragment<AdvisterTurn> implements
		SwipeRefreshLayout.OnRefreshListener, OnItemChildClickListener {

	/**
	 * Identifies this list; refresh and select-all events are acted on only when their type
	 * matches it.
	 */
	private int type;
	private TextView countLabel;//筛选的会员数量
	/**
	 * count is the total from the last successful response and is sent again with every
	 * TurnCountEvent.
	 */
	private int adviserId, count;
	/**
	 * Keyed by member id, so a member is held at most once however many times it is checked.
	 */
	private Map<Integer, TurnVo> selectedTurns;//被选择的客户
	private BaseTurnSearchVo searchVo;//筛选的客户

	@Override
	public int getLayoutId() {
		return R.layout.fragment_recycle_label;
	}

	@Override
	public int getEmptyLayoutId() {
		return R.layout.list_empty_view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Bundle.getInt returns 0 when "type" or "id" is missing from the arguments.
		type = getArguments().getInt("type");

		searchVo = new BaseTurnSearchVo();
		searchVo.setType(type);
		adviserId = getArguments().getInt("id");
		searchVo.setAdvisterId(adviserId);

		selectedTurns = new HashMap<>();

		EventBus.getDefault().register(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	public BaseQuickAdapter<AdvisterTurn> createAdapter() {
		return new AdviserTurnAdapter2(type);
	}

	@Override
	public void initView(View rootView) {
		super.initView(rootView);
		setOnRefreshListener(this);
		setOnItemChildClickListener(this);
		countLabel = (TextView) rootView.findViewById(R.id.label);
		startRefresh();
	}

	@Override
	public void onRefresh() {
		refresh();
	}

	private void refresh() {
		AdviserApi.transferMembersToAdviser(getContext(), adviserId, searchVo, new ApiClient.Callback() {
			@Override
			public void onSuccess(JSONObject result) {
				JSONObject data = result.optJSONObject("data");
				if (data != null) {
					count = data.optInt("count");
					countLabel.setText(count + "人");
					JSONArray jsonArray = data.optJSONArray("list");
					// The rows are about to be replaced, so the selection is emptied and posted,
					// letting listeners show zero selected.
					selectedTurns.clear();
					EventBus.getDefault().post(new TurnCountEvent(type, count, selectedTurns));//更新当前选中的人数
					if (jsonArray != null) {
						try {
							List<AdvisterTurn> dataList = JsonMapper.getMapper().readValue(jsonArray.toString(), new TypeReference<List<AdvisterTurn>>() {
							});
							setData(dataList);
						} catch (IOException e) {
							e.printStackTrace();
							// A parse failure is handled like a missing list: the adapter is reset
							// and the refresh indicator stopped.
							resetAdapter();
							stopRefresh();
						}
					} else {
						resetAdapter();
						stopRefresh();
					}
				} else {
					// Without "data", only the indicator stops; count, label and selection keep
					// their previous values.
					stopRefresh();
				}
			}

			@Override
			public void onError(Throwable e) {
				stopRefresh();
			}
		});
	}

	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		AdvisterTurn item = this.adapter.getItem(position);
		TurnVo turnVo = null;
		// The checked flag is toggled first, and the map is then updated to match the new state.
		item.setChecked(!item.isChecked());
		this.adapter.notifyDataSetChanged();
		if (item.isChecked()) {//选择
			turnVo = new TurnVo(item.getMemberId(), item.getMemberType(), item.getAdviserId(), item.getAdviserName());
			selectedTurns.put(item.getMemberId(), turnVo);
		} else//取消选择
			selectedTurns.remove(item.getMemberId());
		EventBus.getDefault().post(new TurnCountEvent(type, count, selectedTurns));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 筛选
	 */
	@Subscribe
	public void onEventMainThread(TurnRefreshEvent event) {
		// -1 clears the filter for every list: a fresh filter is built with only this fragment's
		// type set.
		if (event.getType() == -1) {//清除条件
			searchVo = new BaseTurnSearchVo();
			searchVo.setType(type);
			startRefresh();
		} else if (event.getType() == type && event.getSearchVo() != null) {
			searchVo = event.getSearchVo();
			startRefresh();
		}
	}

	/**
	 * 全部选择
	 */
	@Subscribe
	public void onEventMainThread(TurnAllEvent event) {
		if (event.getType() == type) {
			// Every loaded row is set to event.isChoise() and added to or removed from the map by
			// member id; a single count event follows the loop.
			for (AdvisterTurn item : adapter.getData()) {
				TurnVo turnVo = null;
				item.setChecked(event.isChoise());
				if (item.isChecked()) {//选择
					turnVo = new TurnVo(item.getMemberId(), item.getMemberType(), item.getAdviserId(), item.getAdviserName());
					selectedTurns.put(item.getMemberId(), turnVo);
				} else//取消选择
					selectedTurns.remove(item.getMemberId());
			}
			adapter.notifyDataSetChanged();
			EventBus.getDefault().post(new TurnCountEvent(type, count, selectedTurns));
		}
	}
}
