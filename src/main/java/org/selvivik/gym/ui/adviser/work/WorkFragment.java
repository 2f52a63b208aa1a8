/*
 * Shows one kind of adviser work target on a pager page and lets the user set targets for
 * advisers. Data arrives only through WorkDataEvent: the page keeps the adviser list, picks the
 * done list for its type, fills the target list and the adviser grid, and returns to view mode.
 * workBtn toggles between viewing and an edit panel where advisers are picked and a per-person
 * target is typed. Submitting calls saveAdviserWork and posts a refresh that makes the activity
 * reload and post new data. Tapping a list row edits one adviser's number through a reused dialog
 * and patches the list locally.
 */
package org.selvivik.gym.ui.adviser.work;

import android.content.Context;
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
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.adapter.listener.OnItemClickListener;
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
import org.selvivik.gym.adapter.AdviserWorkDoneAdapter2;
import org.selvivik.gym.api.AdviserApi;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.entity.AdviserWork;
import org.selvivik.gym.entity.AdviserWorkDone;
import org.selvivik.gym.event.AdviserRefreEvent;
import org.selvivik.gym.event.WorkDataEvent;
import org.selvivik.gym.event.WorkHomeRefreshEvent;
import org.selvivik.gym.event.WorkRefreEvent;

public class WorkFragment extends BaseFragment implements OnItemClickListener, OnItemChildClickListener {

    Unbinder unbinder2;
    @BindView(R.id.workTypeName)
    TextView workTypeName;
    @BindView(R.id.workAddLabel)
    TextView workAddLabel;
    @BindView(R.id.workAddCount)
    EditText workAddCount;
    @BindView(R.id.workListCount)
    TextView workListCount;


    private AdviserWorkAddAdapter addAdapter;
    private AdviserWorkDoneAdapter2 workAdapter;
    @BindView(R.id.workAddRecycle)
    RecyclerView workAddRecycle;
    @BindView(R.id.workRecycle)
    RecyclerView workRecycle;
    @BindView(R.id.workBtn)
    ImageView workBtn;
    @BindView(R.id.workPageAdd)
    LinearLayout workPageAdd;
    @BindView(R.id.workPageEmpty)
    LinearLayout workPageEmpty;
    @BindView(R.id.emptyText)
    TextView emptyText;

    /**
     * Set from the "type" argument; it chooses the labels, which done list of WorkDataEvent this
     * page shows, and the kind sent with each save.
     */
    private int workType;
    /**
     * 0 shows the list or the empty page; 1 shows the adviser picker and target input.
     * showEditState applies the state to the views.
     */
    private int editState = 0;
    /**
     * Whether the last WorkDataEvent had a non-empty done list; in view mode it decides between
     * the list and the empty page.
     */
    private boolean hasData = false;
    /**
     * Staff ids that had done records at the last load; cancel restores the grid selection from
     * it.
     */
    private Set<Integer> selectedStaffIds;
    /**
     * Created on the first row tap and reused after that.
     */
    private InputDialog countDialog;
    private List<AdviserWork> workList;
    /**
     * List shown in workRecycle; saveWorkNum sums it again after changing one item.
     */
    private List<AdviserWorkDone> doneList;

    @BindView(R.id.workCancelBtn)
    ImageView workCancelBtn;

    /* 动画 */
    private Animation pushTopInAnim = null;
    private Animation pushTopOutAnim = null;
    private Animation pushBottomInAnim = null;
    private Animation pushBottomOutAnim = null;

    @Override
    public void initData() {
        /* 0：资源采集，1：资源维护，2：会员维护 */
        workType = getArguments().getInt("type");
        // Registration lasts until onDestroy and must exist before the activity's first
        // WorkDataEvent arrives.
        EventBus.getDefault().register(this);

        // Loaded once and reused by showEditState for every switch between states.
        pushTopInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.push_top_in);
        pushTopOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.push_top_out);
        pushBottomInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.push_bottom_in);
        pushBottomOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.push_bottom_out);

        addAdapter = new AdviserWorkAddAdapter();
    }

    @Override
    public void initView(View view) {
        // Adviser picker grid with four columns; child clicks toggle selection in
        // onItemChildClick.
        workAddRecycle.setLayoutManager(new GridLayoutManager(getContext(), 4));
        workAddRecycle.setHasFixedSize(true);
        addAdapter = new AdviserWorkAddAdapter();
        workAddRecycle.setAdapter(addAdapter);
        ItemEventDispatcher eventDispatcher1 = new ItemEventDispatcher();
        eventDispatcher1.setOnItemChildClickListener(this);
        workAddRecycle.addOnItemTouchListener(eventDispatcher1);

        // Target list; a click on a row opens the number dialog in onItemClick.
        workRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        workAdapter = new AdviserWorkDoneAdapter2();
        workRecycle.setAdapter(workAdapter);
        ItemEventDispatcher eventDispatcher2 = new ItemEventDispatcher();
        eventDispatcher2.setOnItemClickListener(this);
        workRecycle.addOnItemTouchListener(eventDispatcher2);

        // Types 1 and 2 share the same target label; any other type keeps the layout's texts.
        switch (workType) {
            case 0:
                workTypeName.setText("资源采集");
                workAddLabel.setText("每人每天采集目标");
                break;
            case 1:
                workTypeName.setText("资源维护");
                workAddLabel.setText("每人每天维护目标");
                break;
            case 2:
                workTypeName.setText("会员维护");
                workAddLabel.setText("每人每天维护目标");
                break;
        }

        // Puts the cursor after any text the field already holds.
        workAddCount.setSelection(workAddCount.getText().length());
    }

    @OnClick(R.id.workBtn)
    public void onClick() {
        if (editState == 0) {
            editState = 1;
            showEditState();
        } else {
            StringBuilder stringBuilder = new StringBuilder("");
            for (Integer id : addAdapter.getSelectedIds()) {
                stringBuilder.append(id).append(",");
            }
            if (stringBuilder.length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
            String workCountStr = workAddCount.getText().toString();
            if (StringUtils.isEmpty(workCountStr)) {
                showToast("请输入目标数");
                return;
            }
            int workCount;
            try {
                workCount = Integer.parseInt(workCountStr);
            } catch (NumberFormatException e) {
                showToast("请输入目标数");
                return;
            }
            submitWorkCount(stringBuilder.toString(), workCount);
        }
    }

    @OnClick(R.id.workCancelBtn)
    public void onViewClicked() {
        editState = 0;
        showEditState();
        addAdapter.clearData();
        addAdapter.setData(workList, new HashSet<>(selectedStaffIds));
    }

    /**
     * Switches views with slide animations and sets workBtn's icon for each state. Leaving edit
     * mode makes workListCount visible again only when there is data.
     */
    private void showEditState() {
        switch (editState) {
            case 0:
                workCancelBtn.setVisibility(View.GONE);
                if (hasData) {
                    workRecycle.setVisibility(View.VISIBLE);
                    workRecycle.startAnimation(pushTopInAnim);
                    workListCount.setVisibility(View.VISIBLE);
                    workPageEmpty.setVisibility(View.GONE);
                    workBtn.setImageResource(R.drawable.work_update_icon);
                } else {
                    workRecycle.setVisibility(View.GONE);
                    workPageEmpty.setVisibility(View.VISIBLE);
                    workPageEmpty.startAnimation(pushTopInAnim);
                    workBtn.setImageResource(R.drawable.work_add_icon);
                }

                workPageAdd.startAnimation(pushBottomOutAnim);
                workPageAdd.setVisibility(View.GONE);
                break;
            case 1:
                if (hasData) {
                    workRecycle.setVisibility(View.GONE);
                    workRecycle.startAnimation(pushTopOutAnim);
                    workListCount.setVisibility(View.GONE);
                } else {
                    workPageEmpty.setVisibility(View.GONE);
                    workPageEmpty.startAnimation(pushTopOutAnim);
                }

                workPageAdd.startAnimation(pushBottomInAnim);
                workPageAdd.setVisibility(View.VISIBLE);
                workBtn.setImageResource(R.drawable.work_add_choise_icon);
                workCancelBtn.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(WorkDataEvent event) {
        workList = event.getWorkList();
        addAdapter.clearData();
        workAdapter.clearData();
        workAdapter.setUpdateVisible(event.isCanUpdate());
        workBtn.setVisibility(event.isCanUpdate() ? View.VISIBLE : View.GONE);
        emptyText.setText(event.isCanUpdate() ? "还未安排相关工作\n点击下面加号 现在就安排" : "还未安排相关工作");

        String tip = "";
        // Type 1 reads the phone list and type 2 the inside list; all three types use the same
        // prefix.
        switch (workType) {
            case 0:
                doneList = event.getGatherList();
                tip = "目标数";
                break;
            case 1:
                doneList = event.getPhoneList();
                tip = "目标数";
                break;
            case 2:
                doneList = event.getInsideList();
                tip = "目标数";
                break;
        }
        // count sums the done items' numbers; for example, items with 5 and 3 give 目标数8人.
        // adviserIds collects the workList staff ids that have a done item, and these become the
        // preselected grid entries.
        int count = 0;
        Set<Integer> adviserIds = new HashSet<>();
        if (doneList == null || doneList.isEmpty()) {
            // 数据为空
            hasData = false;

        } else {
            // 数据不为空
            hasData = true;
            workAdapter.setPrefix(tip);
            workAdapter.setNewData(doneList);


            for (AdviserWorkDone workDone : doneList) {
                count += workDone.getWorkNum();

                // Compares each done item with every adviser, so the cost grows with the product
                // of both list sizes; repeated ids collapse in the set.
                for (AdviserWork work : workList) {
                    if (workDone.getAdviserId() == work.getStaffId()) {
                        adviserIds.add(work.getStaffId());
                    }
                }
            }
        }

        workListCount.setText(tip + count + "人");
        addAdapter.setData(workList, adviserIds);
        editState = 0;
        // Snapshot for cancel, held in a set separate from the adviserIds passed to the adapter.
        selectedStaffIds = new HashSet<>();
        selectedStaffIds.addAll(adviserIds);
        showEditState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the registration made in initData.
        EventBus.getDefault().unregister(this);
    }

    private void submitWorkCount(String adviserId, int workCount) {
        // adviserId is the comma-joined id list built in onClick; workType tells the server which
        // kind of target is saved.
        AdviserApi.saveAdviserWork(getContext(), adviserId, workCount, workType, new ApiClient.Callback() {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
                WorkFragment.this.showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                WorkFragment.this.hideLoading();
            }

            @Override
            public void onSuccess(JSONObject object) {
                // After success, WorkRefreEvent makes the activity reload so every page is rebuilt
                // in view mode; the other two events go to their own subscribers.
                WorkFragment.this.showToast("保存成功");
                hideSoftInput();
                EventBus.getDefault().post(new WorkRefreEvent());
                EventBus.getDefault().post(new WorkHomeRefreshEvent());
                EventBus.getDefault().post(new AdviserRefreEvent());
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Set<Integer> set = addAdapter.getSelectedIds();
        AdviserWork adviser = addAdapter.getItem(position);
        if (set.contains(adviser.getStaffId())) {
            set.remove(adviser.getStaffId());
        } else {
            set.add(adviser.getStaffId());
        }
        addAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final AdviserWorkDone workDone = workAdapter.getItem(position);
        // The dialog is built once; each tap shows the tapped item's number.
        if (countDialog == null) {
            countDialog = new InputDialog(getBaseActivity(), "输入目标数", "" + workDone.getWorkNum(), InputType.TYPE_CLASS_NUMBER);
        } else {
            countDialog.setText("" + workDone.getWorkNum());
        }

        // The listener is replaced on every tap so that confirm saves the row tapped last, not the
        // row from when the dialog was built.
        countDialog.setListener(new InputDialog.InputListener() {
            @Override
            public void onCancel() {
                countDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                // Empty text or text that is not an int shows a toast and leaves the dialog open.
                String countStr = countDialog.getText();
                if (StringUtils.isEmpty(countStr)) {
                    WorkFragment.this.showToast("请输入目标数");
                    return;
                }

                int workNum;
                try {
                    workNum = Integer.parseInt(countStr);
                } catch (NumberFormatException e) {
                    WorkFragment.this.showToast("请输入目标数");
                    return;
                }
                saveWorkNum(workDone, workNum);
            }
        });
        countDialog.show();
    }

    private void saveWorkNum(final AdviserWorkDone workDone, final int workCount) {
        // Sends one adviser's new number; on success the row is patched locally instead of
        // reloaded.
        AdviserApi.updateAdviserWork(getContext(), workDone.getAdviserId(), workCount, workType, new ApiClient.Callback() {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
                WorkFragment.this.showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                WorkFragment.this.hideLoading();
            }

            @Override
            public void onSuccess(JSONObject object) {
                WorkFragment.this.showToast("保存成功");
                hideSoftInput();
                // Changes the row object itself so the sum below includes the new value.
                workDone.setWorkNum(workCount);
                workAdapter.notifyDataSetChanged();
                if (countDialog.isShowing()) {
                    countDialog.dismiss();
                }

                // 更新数目
                int workCount = 0;
                // From here workCount names the local running total, which shadows the parameter
                // used above. For example, rows of 5 and an edited 4 give 目标数9人.
                for (AdviserWorkDone done : doneList) {
                    workCount += done.getWorkNum();
                }
                workListCount.setText("目标数" + workCount + "人");

                // No WorkRefreEvent is posted here, so the activity does not reload and the other
                // pages keep their data.
                EventBus.getDefault().post(new WorkHomeRefreshEvent());
                EventBus.getDefault().post(new AdviserRefreEvent());
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }


    private void hideSoftInput() {
        // Does nothing when the window's soft input mode is exactly SOFT_INPUT_STATE_HIDDEN or no
        // view has focus. Otherwise it hides the keyboard through the focused view's window token,
        // and HIDE_NOT_ALWAYS leaves it open if the user forced it open.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_adviser_work;
    }
}
