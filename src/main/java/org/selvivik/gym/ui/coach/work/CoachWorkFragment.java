/*
 * Shows and edits one kind of coach work target, chosen by the "type" argument: either a list of
 * per-coach targets with a total, or an add panel where coaches are picked in a four-column grid
 * and one daily target is entered. Data arrives only through WorkDataEvent on EventBus, which
 * refills both adapters, records which coaches already have work and resets the view to the normal
 * state. The workBtn moves state from 0 to 1, and a second tap in state 1 saves the picked
 * coaches. Tapping a list item opens a number dialog that updates that one coach. Saves go through
 * CoachApi and, on success, post refresh events.
 */
package org.selvivik.gym.ui.coach.work;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.ItemEventDispatcher;
import com.sylevel.library.adapter.listener.OnItemClickListener;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.ui.BaseFragment;
import com.sylevel.library.ui.InputDialog;
import com.sylevel.library.utils.StringUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.AdviserWorkAddAdapter;
import org.selvivik.gym.adapter.AdviserWorkDoneAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CoachApi;
import org.selvivik.gym.entity.AdviserWork;
import org.selvivik.gym.entity.AdviserWorkDone;
import org.selvivik.gym.event.CoachRefreEvent;
import org.selvivik.gym.event.WorkDataEvent;
import org.selvivik.gym.event.WorkHomeRefreshEvent;
import org.selvivik.gym.event.WorkRefreEvent;

/**
 * 教练-工作
 */

public class CoachWorkFragment extends BaseFragment implements OnItemClickListener, OnItemChildClickListener {
    @BindView(R.id.workTypeName)
    TextView workTypeName;
    @BindView(R.id.workPageEmpty)
    LinearLayout workPageEmpty;
    @BindView(R.id.workAddLabel)
    TextView workAddLabel;
    @BindView(R.id.workAddCount)
    EditText workAddCount;
    @BindView(R.id.workAddRecycle)
    RecyclerView workAddRecycle;
    @BindView(R.id.workPageAdd)
    LinearLayout workPageAdd;
    @BindView(R.id.workBtn)
    ImageView workBtn;
    @BindView(R.id.workRecycle)
    RecyclerView workRecycle;
    @BindView(R.id.workListCount)
    TextView workListCount;
    @BindView(R.id.workCancelBtn)
    ImageView workCancelBtn;
    @BindView(R.id.emptyText)
    TextView emptyText;
    /**
     * addAdapter drives the coach picker grid and holds the set of picked staff ids that the
     * toggles change; workAdapter shows the saved per-coach targets.
     */
    private AdviserWorkAddAdapter addAdapter;
    private AdviserWorkDoneAdapter workAdapter;
    private int type;                   // 0上课任务，1体测任务，2场内维护
    private int state = 0;           // 0正常，1添加教练
    private boolean hasData = false;    // 是否存在 工作安排
    /**
     * Every coach that can be picked; replaced on each WorkDataEvent and reused by the cancel
     * button to rebuild the grid.
     */
    private List<AdviserWork> workList;
    /**
     * Saved targets for the current type, taken from whichever event list matches type; summed for
     * the total label.
     */
    private List<AdviserWorkDone> doneList;
    /**
     * Staff ids that already had work at the last WorkDataEvent; cancel restores the grid to this
     * snapshot.
     */
    private Set<Integer> selectedIds;
    Unbinder unbinder3;
    /**
     * Loaded in initData; the top animations move the list or the empty page, and the bottom ones
     * move the add panel.
     */
    private Animation pushTopIn = null;
    private Animation pushTopOut = null;
    private Animation pushBottomIn = null;
    private Animation pushBottomOut = null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_adviser_work;
    }

    @Override
    public void initData() {
        // getArguments() must not be null; a Bundle without "type" yields 0, the first kind.
        Bundle bundle = getArguments();
        type = bundle.getInt("type");

        // Stays registered until onDestroy, so events keep reaching the fragment until then.
        EventBus.getDefault().register(this);

        pushTopIn = AnimationUtils.loadAnimation(getContext(), R.anim.push_top_in);
        pushTopOut = AnimationUtils.loadAnimation(getContext(), R.anim.push_top_out);
        pushBottomIn = AnimationUtils.loadAnimation(getContext(), R.anim.push_bottom_in);
        pushBottomOut = AnimationUtils.loadAnimation(getContext(), R.anim.push_bottom_out);

        addAdapter = new AdviserWorkAddAdapter();
    }

    @Override
    public void initView(View v) {

        // The grid and the list each get their own dispatcher: the grid reacts to child clicks,
        // which toggle a coach, and the list reacts to whole-item clicks, which edit a target.
        workAddRecycle.setLayoutManager(new GridLayoutManager(getContext(), 4));
        workAddRecycle.setHasFixedSize(true);
        addAdapter = new AdviserWorkAddAdapter();
        workAddRecycle.setAdapter(addAdapter);
        ItemEventDispatcher addDispatcher = new ItemEventDispatcher();
        addDispatcher.setOnItemChildClickListener(this);
        workAddRecycle.addOnItemTouchListener(addDispatcher);

        workRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        // Takes type, which initData reads from the arguments.
        workAdapter = new AdviserWorkDoneAdapter(type);
        workRecycle.setAdapter(workAdapter);
        ItemEventDispatcher workDispatcher = new ItemEventDispatcher();
        workDispatcher.setOnItemClickListener(this);
        workRecycle.addOnItemTouchListener(workDispatcher);

        // A type other than 0, 1 or 2 leaves both labels as the layout set them.
        switch (type) {
            case 0:
                workTypeName.setText("上课任务");
                workAddLabel.setText("每人每天维护目标");
                break;
            case 1:
                workTypeName.setText("体测任务");
                workAddLabel.setText("每人每天维护目标");
                break;
            case 2:
                workTypeName.setText("场内维护");
                workAddLabel.setText("每人每天维护目标");
                break;
        }

        // Puts the cursor after any text already in the count field.
        workAddCount.setSelection(workAddCount.getText().length());
    }

    @OnClick(R.id.workBtn)
    public void onClick() {
        // The first tap only opens the add panel; a tap in state 1 saves.
        if (state == 0) {
            state = 1;
            showEditState();
        } else {
            // Joins the picked ids with commas and drops the trailing one, so {3, 7} becomes "3,7"
            // in the set's iteration order. With nothing picked the string stays empty and is
            // still sent.
            StringBuilder staffIds = new StringBuilder("");
            Set<Integer> ids = addAdapter.getSelectedIds();
            for (Integer id : ids) {
                staffIds.append(id).append(",");
            }
            if (staffIds.length() > 0) {
                staffIds.deleteCharAt(staffIds.length() - 1);
            }
            String count = workAddCount.getText().toString();
            if (StringUtils.isEmpty(count)) {
                showToast("请输入目标数");
                return;
            }
            // Text that isn't a decimal int, such as anything above 2147483647, is rejected with a
            // toast here.
            int workNum;
            try {
                workNum = Integer.parseInt(count);
            } catch (NumberFormatException e) {
                showToast("请输入目标数");
                return;
            }
            submitWorkCount(staffIds.toString(), workNum);

        }
    }

    @OnClick(R.id.workCancelBtn)
    public void onViewClicked() {
        // Discards unsaved picks by rebuilding the grid from workList with a fresh copy of the
        // snapshot, so selectedIds itself is not handed to the adapter.
        state = 0;
        showEditState();

        addAdapter.clearData();
        addAdapter.setData(workList, new HashSet<>(selectedIds));
    }


    /**
     * 0正常，1添加教练
     */
    private void showEditState() {
        switch (state) {
            case 0:
                workCancelBtn.setVisibility(View.GONE);

                // In state 0, hasData chooses between the list with its total and the empty page,
                // and the button icon switches between update and add accordingly.
                if (hasData) {
                    workRecycle.setVisibility(View.VISIBLE);
                    workRecycle.startAnimation(pushTopIn);
                    workListCount.setVisibility(View.VISIBLE);

                    workPageEmpty.setVisibility(View.GONE);
                    workBtn.setImageResource(R.drawable.work_update_icon);
                } else {
                    workRecycle.setVisibility(View.GONE);
                    workPageEmpty.setVisibility(View.VISIBLE);
                    workPageEmpty.startAnimation(pushTopIn);

                    workBtn.setImageResource(R.drawable.work_add_icon);
                }

                workPageAdd.startAnimation(pushBottomOut);
                workPageAdd.setVisibility(View.GONE);
                break;

            case 1:
                // Whatever showed in state 0 slides up and hides, then the add panel slides in and
                // the cancel button appears.
                if (hasData) {
                    workRecycle.setVisibility(View.GONE);
                    workRecycle.startAnimation(pushTopOut);
                    workListCount.setVisibility(View.GONE);
                } else {
                    workPageEmpty.setVisibility(View.GONE);
                    workPageEmpty.startAnimation(pushTopOut);
                }

                workPageAdd.startAnimation(pushBottomIn);
                workPageAdd.setVisibility(View.VISIBLE);

                workBtn.setImageResource(R.drawable.work_add_choise_icon);
                workCancelBtn.setVisibility(View.VISIBLE);

                break;
        }
    }

    // 通用事件

    @Subscribe
    public void onEventMainThread(WorkDataEvent event) {
        // Every event rebuilds both adapters from scratch, so earlier picks and edits shown in the
        // views are dropped.
        workList = event.getWorkList();
        addAdapter.clearData();
        workAdapter.clearData();
        // isCanUpdate gates editing: it hides the add/update button and the list's update buttons,
        // and onItemClick checks the same flag.
        workAdapter.setUpdateBtnVisible(event.isCanUpdate());
        workBtn.setVisibility(event.isCanUpdate() ? View.VISIBLE : View.GONE);
        emptyText.setText(event.isCanUpdate() ? "还未安排相关工作\n点击下面加号 现在就安排" : "还未安排相关工作");
        int count = 0;
        String prefix = "";

        // For a type outside 0 to 2, doneList keeps its previous value and prefix stays empty.
        switch (type) {
            case 0:
                doneList = event.getGatherList();
                prefix = "目标数";
                break;
            case 1:
                doneList = event.getPhoneList();
                prefix = "目标数";
                break;
            case 2:
                doneList = event.getInsideList();
                prefix = "目标数";
                break;
        }

        // Collects the staff ids of coaches in workList that have a saved entry, so the grid shows
        // them as already picked.
        Set<Integer> set = new HashSet<>();

        if (doneList != null && !doneList.isEmpty()) {
            hasData = true;
            workAdapter.setPrefix(prefix);
            workAdapter.setNewData(doneList);

            for (AdviserWorkDone item : doneList) {
                // Entries with targets 5 and 3, for example, give a count of 8, shown as "目标数8节",
                // or as "目标数8人" for type 2.
                count += item.getWorkNum();

                for (AdviserWork w : workList) {
                    if (item.getCoachId() == w.getStaffId()) {
                        set.add(w.getStaffId());
                    }
                }
            }
        } else {
            hasData = false;
        }

        workListCount.setText(prefix + count + (type == 2 ? "人" : "节"));

        addAdapter.setData(workList, set);

        // Ends any edit in progress and takes a new snapshot for the cancel button.
        state = 0;

        selectedIds = new HashSet<>();
        selectedIds.addAll(set);
        showEditState();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 保存设置的工作目标数
     */
    private void submitWorkCount(String ids, final int num) {
        // The loading view shows from the start of the request until it finishes. On success three
        // refresh events are posted, and state and panels are left as they are here.
        CoachApi.saveCoachWork(getContext(), ids, num, type, new ApiClient.Callback() {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }

            @Override
            public void onSuccess(JSONObject response) {

                showToast("保存成功");
                hideKeyboard();

                EventBus.getDefault().post(new WorkRefreEvent());
                EventBus.getDefault().post(new WorkHomeRefreshEvent());
                EventBus.getDefault().post(new CoachRefreEvent());
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
        // Changes the adapter's picked set in place and redraws, so a pick takes effect only
        // through the set that getSelectedIds returns.
        Set<Integer> set = addAdapter.getSelectedIds();
        AdviserWork work = addAdapter.getItem(position);
        if (set.contains(work.getStaffId())) {
            set.remove(work.getStaffId());
        } else {
            set.add(work.getStaffId());
        }

        addAdapter.notifyDataSetChanged();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View v, int position) {
        // Editing is allowed only when the last WorkDataEvent allowed updates.
        if (!workAdapter.isUpdateBtnVisible()) {
            return;
        }

        // done is final so that the confirm listener below saves this item.
        final AdviserWorkDone done = workAdapter.getItem(position);

        // Built once; each tap shows the tapped item's target. The listener is replaced on every
        // tap so confirm acts on the current item.
        if (inputDialog == null)
            inputDialog = new InputDialog(getBaseActivity(), "输入目标数", done.getWorkNum() + "", InputType.TYPE_CLASS_NUMBER);
        else
            inputDialog.setText(done.getWorkNum() + "");

        inputDialog.setListener(new InputDialog.InputListener() {
            @Override
            public void onCancel() {
                inputDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                String content = inputDialog.getText();
                if (StringUtils.isEmpty(content)) {
                    showToast("请输入目标数");
                    return;
                }
                int num;
                try {
                    num = Integer.parseInt(content);
                } catch (NumberFormatException e) {
                    showToast("请输入目标数");
                    return;
                }
                saveWorkNum(done, num);
            }
        });
        inputDialog.show();
    }

    private InputDialog inputDialog;

    /**
     * 修改工作目标数
     */
    private void saveWorkNum(final AdviserWorkDone done, final int num) {
        // Sends done's coach id with the new target and type; the local item and the total change
        // only after the server reports success.
        CoachApi.updateCoachWork(getContext(), done.getCoachId(), num, type, new ApiClient.Callback() {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }

            @Override
            public void onSuccess(JSONObject response) {
                showToast("保存成功");
                hideKeyboard();

                // done is changed in place and the list redrawn rather than refetched.
                done.setWorkNum(num);
                workAdapter.notifyDataSetChanged();

                if (inputDialog.isShowing()) {
                    inputDialog.dismiss();
                }

                // The total is summed again from doneList. For example, targets 5 and 3 with the 3
                // changed to 4 read "目标数9节" when done is one of doneList's items.
                int count = 0;

                for (AdviserWorkDone item : doneList) {
                    count += item.getWorkNum();
                }

                workListCount.setText("目标数" + count + (type == 2 ? "人" : "节"));

                // Unlike submitWorkCount, no WorkRefreEvent is posted here.
                EventBus.getDefault().post(new WorkHomeRefreshEvent());
                EventBus.getDefault().post(new CoachRefreEvent());
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    private void hideKeyboard() {
        // Needs the fragment attached to an activity. It does nothing when the window's soft input
        // mode is exactly SOFT_INPUT_STATE_HIDDEN or when no view has focus, because the focused
        // view's window token is needed to hide the keyboard.
        if (getActivity().getWindow().getAttributes().softInputMode !=
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

}
