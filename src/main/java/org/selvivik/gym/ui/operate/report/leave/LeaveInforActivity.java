/*
 * Shows one member's leave record: a header with name, avatar and three leave-day counts, and a
 * list of past leaves with optional proof photos. The member id comes from the intent.
 * initVariables creates the adapter that initViews attaches, so it has to run first, and initViews
 * then triggers loadLeaveInfo. For user type 1, a menu entry opens MemberLeaveAddActivity, and any
 * OK result reloads the whole record.
 */
package org.selvivik.gym.ui.operate.report.leave;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.transform.CircleTransform;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.utils.StringUtils;
import org.selvivik.gym.utils.view.GridViewForScroll;
import android.support.v7.widget.DividerItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;

import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.PhotoGridAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.OperateApi;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.entity.LeaveInfo;
import org.selvivik.gym.ui.common.base.BaseActivity;
import org.selvivik.gym.ui.common.member.leave.MemberLeaveAddActivity;
import org.selvivik.gym.utils.AppPreferences;

public class LeaveInforActivity extends BaseActivity {
    @BindView(R.id.memberHead)
    ImageView memberHead;
    @BindView(R.id.memberName)
    TextView memberName;

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.restDays)
    TextView restDays;
    @BindView(R.id.noReasonRestDays)
    TextView noReasonRestDays;
    @BindView(R.id.reasonRestDays)
    TextView reasonRestDays;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_leave_info;
    }

    @Override
    public void initVariables() {
        // -1 marks a missing extra and is still sent to the API unchanged.
        memberId = getIntent().getIntExtra("id", -1);
        adapter = new LeaveAdapter();
    }

    @Override
    public void initMenu() {
        setToolbarTitle("请假记录");
        setNavigationIcon(R.drawable.return_back);
        // The add entry is shown only for user type 1, and onMenuOneClick checks again, so clicks
        // from other users do nothing.
        if (AppPreferences.getUserType(this) == 1) {
            setMenuOneTitle("新增");
        }
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        if (AppPreferences.getUserType(this) == 1) {
            startActivityForResult(new Intent(LeaveInforActivity.this, MemberLeaveAddActivity.class).putExtra("id", memberId), 9001);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 9001 isn't checked; any OK result reloads.
        if (resultCode == Activity.RESULT_OK) {
            loadLeaveInfo();
        }
    }

    @Override
    public void initViews() {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recycler.setAdapter(adapter);
        loadLeaveInfo();
    }

    private int memberId;
    private LeaveAdapter adapter;
    private LeaveInfo leaveInfo;

    private void loadLeaveInfo() {
        OperateApi.getMemberLeaveDetail(this, memberId, new ApiClient.Callback() {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
                // The loading indicator spans the request: it is shown in onStart and hidden in
                // onFinish.
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }

            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                // Without a data object, the screen keeps its previous contents.
                if (data != null) {
                    try {
                        leaveInfo = JsonMapper.getMapper().readValue(
                                data.toString(), LeaveInfo.class);
                        // An isLeave value of 1 appends an on-leave marker to the name.
                        memberName.setText(leaveInfo.getMemberName() + (leaveInfo.getIsLeave() == 1 ? "(请假中)" : ""));
                        Glide.with(LeaveInforActivity.this)
                                .load(ImageUrl.getHeadImageUrl(leaveInfo.getMemberAvator()))
                                .error(R.drawable.head_pic).placeholder(R.drawable.head_pic)
                                .transform(new BitmapTransformation[]{new CircleTransform(LeaveInforActivity.this)})
                                .into(memberHead);
                        restDays.setText(leaveInfo.getSurplusCount() + "天");
                        noReasonRestDays.setText(leaveInfo.getNoReasonLeaveDays() + "天");
                        reasonRestDays.setText(leaveInfo.getReasonLeaveDays() + "天");
                        // Clearing before adding makes a reload replace the list instead of
                        // appending to it.
                        adapter.clearData();
                        adapter.addData(leaveInfo.getList());
                    } catch (IOException e) {
                        e.printStackTrace();
                        // IOException can only come from readValue, so on failure nothing on
                        // screen has changed yet.
                        showToast("加载失败");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Binds each leave entry: type 0 is labelled no-reason and any other type with-reason, and the
     * period shows the first ten characters of the begin and end times, so both must be at least
     * that long.
     */
    class LeaveAdapter extends BaseQuickAdapter<LeaveInfo.ListBean> {

        @Override
        public int getItemLayoutId() {
            return R.layout.list_item_leave_info;
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, LeaveInfo.ListBean item, int position) {
            baseViewHolder.setText(R.id.name, item.getLeaveType() == 0 ? "无理由请假" : "有理由请假")
                    .setText(R.id.time, item.getCreateTime())
                    .setText(R.id.timeStep, "期限: " + item.getBeginTime().substring(0, 10) + "至" + item.getEndTime().substring(0, 10))
                    .setText(R.id.desc, "备注: " + item.getLeaveDesc());
            GridViewForScroll photoGrid = baseViewHolder.getView(R.id.picGrid);
            // Rows are recycled, so every bind either sets a fresh PhotoGridAdapter or hides the
            // grid; otherwise a reused row would show the last entry's photos.
            if (!StringUtils.isEmpty(item.getProveImages())) {
                PhotoGridAdapter adapter = new PhotoGridAdapter(getApplicationContext());
                photoGrid.setAdapter(adapter);
                List<String> photoList = new ArrayList<>();
                // proveImages is a comma-separated list; each piece becomes one grid cell.
                photoList.addAll(Arrays.asList(item.getProveImages().split(",")));
                // Columns are the photo count capped at 3: 2 photos give 2 columns, and 5 give 3
                // columns over two rows.
                int numColumns = photoList.size() > 3 ? 3 : photoList.size();
                photoGrid.setVisibility(View.VISIBLE);
                photoGrid.setNumColumns(numColumns);
                adapter.setColumnCount(numColumns);
                adapter.addAll(photoList);
            } else {
                photoGrid.setVisibility(View.GONE);
            }
        }
    }
}
