/*
 * Lists the operations staff under the signed-in account and opens a detail screen for one of
 * them, for the account's own profile, or for a new entry. initViews fills the header captions
 * from the stored staff level, wires the refresh, load-more, header and row listeners, and then
 * calls startRefreshing. onRefresh redraws the header name and round avatar from preferences and
 * calls refresh, which fetches the list and replaces the adapter's rows. Every detail screen is
 * started with the same request code, and any RESULT_OK coming back triggers a new refresh so that
 * edits show in the list.
 */
package org.selvivik.gym.ui.chain.operate;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.ItemEventDispatcher;
import com.sylevel.library.transform.CircleTransform;
import com.sylevel.library.utils.JsonMapper;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.StaffAdapter2;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.api2.ChainApi;
import org.selvivik.gym.entity.Staff;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.utils.AppPreferences;

public class OperateManagerActivity extends BaseAdapterActivity<Staff>
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseQuickAdapter.OnLoadMoreListener {

    protected RecyclerView operateRecyclerView;
    protected SwipeRefreshLayout operateRefreshLayout;

    /**
     * Holds the last list parsed in refresh; it is reassigned on each successful response and read
     * nowhere else in this class.
     */
    private List<Staff> staffList;

    private ImageView staffPic;
    private TextView staffName;
    private TextView staffType;
    private TextView staffStatus;
    private RelativeLayout headerLayout;
    private TextView levelOneLabel;
    private TextView levelTwoLabel;

    @Override
    public BaseQuickAdapter createAdapter() {
        return new StaffAdapter2();
    }

    @Override
    public void initMenu() {
        setToolbarTitle("运营");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneIcon(R.drawable.add);
    }
    /**
     * Shared by all three ways of opening OperateInfoActivity: the add menu, a row tap and a
     * header tap. onActivityResult does not compare it, so any screen that returns RESULT_OK
     * causes a reload.
     */
    private static final int REQUEST_CODE_STAFF=9001;
    @Override
    public void onMenuOneClick(MenuItem menuItem) {
        // No "staffId" extra is passed here, unlike the row and header paths, so the detail screen
        // opens without a staff id.
        Intent intent = new Intent(OperateManagerActivity.this, OperateInfoActivity.class);
        startActivityForResult(intent, REQUEST_CODE_STAFF);
    }
    @Override
    public void initViews() {
        super.initViews();
        levelOneLabel = (TextView) findViewById(R.id.tvLevelOne);
        staffPic = (ImageView) findViewById(R.id.staffItemPic);
        staffName = (TextView) findViewById(R.id.staffItemName);
        staffType = (TextView) findViewById(R.id.staffItemType);
        staffStatus = (TextView) findViewById(R.id.staffItemStatus);
        headerLayout = (RelativeLayout) findViewById(R.id.rlHeader);
        levelTwoLabel = (TextView) findViewById(R.id.tvLevelTwo);
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        headerLayout.setOnClickListener(this);
        // Levels 1, 2 and 3 each set the header's role text to that level and the two captions to
        // that level and the one below it. Any other value leaves the layout's own text in place.
        switch (AppPreferences.getStaffLevel(this)) {
            case 1:
                levelOneLabel.setText("店长");
                levelTwoLabel.setText("运营");
                staffType.setText("店长");
                break;
            case 2:
                levelOneLabel.setText("大区经理");
                levelTwoLabel.setText("店长");
                staffType.setText("大区经理");
                break;
            case 3:
                levelOneLabel.setText("总帐号");
                levelTwoLabel.setText("大区经理");
                staffType.setText("总账号");
                break;
        }
        // Row taps go through an item touch listener on the inherited recyclerView. The tapped
        // Staff is read from the adapter by position, and its id is passed as "staffId".
        recyclerView.addOnItemTouchListener(new ItemEventDispatcher() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Staff staff = (Staff) adapter.getItem(position);
                Intent intent = new Intent(OperateManagerActivity.this, OperateInfoActivity.class);
                intent.putExtra("staffId", staff.getStaffId());
                startActivityForResult(intent, REQUEST_CODE_STAFF);
            }
        });
        // Called last, so the views and listeners above are in place before any loading begins.
        startRefreshing();
    }
    private void refresh() {
        ChainApi.getOperateList(OperateManagerActivity.this, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject object) {
                // A missing "data" array is parsed as "[]", so an empty response empties the list
                // instead of failing.
                JSONArray jsonArray = object.optJSONArray("data");
                try {
                    staffList = JsonMapper.getMapper().readValue(jsonArray == null ? "[]" : jsonArray.toString(), new TypeReference<List<Staff>>() {
                    });
                    // Old rows are cleared before the new list is set, so a refresh replaces the
                    // list rather than adding to it. onLoadMore goes through the same path and so
                    // reloads the whole list too.
                    clearData();
                    setData(staffList);
                } catch (IOException e) {
                    e.printStackTrace();
                    onLoadFailed();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                onLoadFailed();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlHeader:
                Intent intent = new Intent(OperateManagerActivity.this, OperateInfoActivity.class);
                // The header stands for the signed-in user, so the detail screen opens with that
                // user's stored staff id.
                intent.putExtra("staffId", AppPreferences.getUserStaff(this));
                startActivityForResult(intent, REQUEST_CODE_STAFF);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            startRefreshing();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_operate_manager;
    }

    @Override
    public void onRefresh() {
        // The header is redrawn from stored preferences on every refresh, before the list request
        // is sent.
        staffName.setText(AppPreferences.getUserName(this));
        // The avatar URL is built from the stored picture value. The head drawable shows while
        // loading and on error, and the image is drawn through CircleTransform.
        Glide.with(this).load(ImageUrl.getHeadImageUrl(AppPreferences.getUserPic(this))).error(R.drawable.head).placeholder(R.drawable.head).transform(new BitmapTransformation[]{new CircleTransform(this)}).into(staffPic);
        refresh();
    }


    @Override
    public void onLoadMore() {
        refresh();
    }
}
