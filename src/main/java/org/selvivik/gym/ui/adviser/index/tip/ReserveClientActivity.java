/*
 * Lists reserved clients for a date range, with pull-to-refresh and paged loading through the
 * BaseAdapterActivity hooks. The range comes from intent extras, else from the search setting
 * saved under slot 3, else today. The filter menu sends it to TimeSearchActivity, onActivityResult
 * applies and saves the pick, and the two top arrows step it one period at a time. startDate,
 * endDate, type, offset and typeValue are shared by all these paths, and every refresh sends them
 * to AdviserApi.getReserveList. Tapping a row dials the member and shows a VenueDialog; tapping a
 * child view opens the client or member profile.
 */
package org.selvivik.gym.ui.adviser.index.tip;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.adapter.listener.OnItemClickListener;
import com.sylevel.library.utils.DateUtils;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.utils.StringUtils;
import com.sylevel.library.view.decoration.ItemDividerDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.ReserveAdapter4;
import org.selvivik.gym.api.AdviserApi;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.GymUserApi;
import org.selvivik.gym.entity.Reserve;
import org.selvivik.gym.ui.adviser.maintain.VenueDialog;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.ui.common.client.ClientInfoActivity;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.vo.PushSetting;

public class ReserveClientActivity extends BaseAdapterActivity<Reserve> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnLoadMoreListener, OnItemClickListener, OnItemChildClickListener {

    /**
     * Range bounds are strings in dateFormatter's yyyy-MM-dd HH:mm:ss pattern. Range labels take
     * their first ten characters, which is the date part.
     */
    private String startDate, endDate;
    private DateUtils dateFormatter;
    private VenueDialog venueDialog;
    private boolean isAdmin;
    @BindView(R.id.label)
    TextView label;
    private ReserveAdapter4 reserveAdapter;
    private int groupId;
    /**
     * Types 0 to 4 choose the day, week, month, quarter and year helpers of dateFormatter in
     * onClick. Type 5 is a custom range that is shifted by its own length.
     */
    private int type = 0;
    /**
     * Counts the arrow steps taken from the current period. For type 5 it is held at -1 or 1.
     */
    private int offset = 0;
    /**
     * The filter sent with each request. It stays -1 for an admin until TimeSearchActivity returns
     * otherType; for a non-admin it is the staff value from AppPreferences.
     */
    private int typeValue = -1;
    @BindView(R.id.rightLabel)
    TextView rightLabel;
    @BindView(R.id.topLabel)
    TextView topLabel;
    @BindView(R.id.topRightBtn)
    ImageView topRightBtn;

    /**
     * Ensures the divider is added at most once, although both onActivityResult and initViews can
     * add it.
     */
    private boolean decorationAdded = false;

    @Override
    public void initVariables() {
        super.initVariables();
        dateFormatter = new DateUtils("yyyy-MM-dd HH:mm:ss");
        isAdmin = getIntent().getBooleanExtra("admin", false);
        // A non-admin's list is always filtered by their own staff value. An admin's typeValue
        // stays open to the picker.
        if (!isAdmin) typeValue = AppPreferences.getUserStaff(this);
        groupId = getIntent().getIntExtra("groupId", -1);
        startDate = getIntent().getStringExtra("start");
        // end, type and decent are read only when a start extra is present. Otherwise startDate
        // stays empty and initViews fills in the range.
        if (!StringUtils.isEmpty(startDate)) {
            endDate = getIntent().getStringExtra("end");
            type = getIntent().getIntExtra("type", 0);
            offset = getIntent().getIntExtra("decent", 0);
        }
    }

    @Override
    public void initMenu() {
        setToolbarTitle("预约客户");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneIcon(R.drawable.filter_icon);
        // The settings icon is shown only to non-admins. refresh likewise marks type 12 messages
        // read only for non-admins.
        if (!isAdmin) setMenuTwoIcon(R.drawable.setting_icon);
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        // The current range and type become TimeSearchActivity's starting values. Admins also get
        // hasOther and typeValue, and the extra filter the picker offers comes back as otherType.
        Intent intent = new Intent(this, TimeSearchActivity.class);
        intent.putExtra("start", startDate);
        intent.putExtra("end", endDate);
        intent.putExtra("type", type);
        intent.putExtra("groupId", groupId);
        if (isAdmin) {
            intent.putExtra("hasOther", 2);
            intent.putExtra("typeValue", typeValue);
        }
        startActivityForResult(intent, 1);
    }

    @Override
    public void onMenuTwoClick(MenuItem item) {
        super.onMenuTwoClick(item);
        ArrayList<PushSetting> settings = new ArrayList<>();
        // Both settings use type 12, the same type that refresh marks as read.
        settings.add(new PushSetting(12, "预约提醒"));
        settings.add(new PushSetting(12, "预约提醒提前时间", 1));
        Intent intent = new Intent(this, PushSettingActivity.class);
        intent.putParcelableArrayListExtra("types", settings);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the range as it was. A new pick resets offset so the arrows step
        // from the chosen range; a range handed back unchanged keeps its offset.
        if (resultCode == RESULT_OK) {
            if (!data.getStringExtra("start").equals(startDate) || data.getIntExtra("type", 0) != type) offset = 0;
            startDate = data.getStringExtra("start");
            endDate = data.getStringExtra("end");
            type = data.getIntExtra("type", 0);
            // The right arrow is enabled when the view has already stepped away from the picked
            // range, or for a custom range, whose steps are always ±1.
            topRightBtn.setEnabled(offset != 0 || type == 5);
            try {
                // Saving the pick under slot 3 lets initViews restore it on the next launch that
                // has no start extra.
                JSONObject json = new JSONObject();
                json.put("timeType", type);
                json.put("startTime", startDate);
                json.put("endTime", endDate);
                AppPreferences.saveSearchSetting(this, json.toString(), 3);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (isAdmin) typeValue = data.getIntExtra("otherType", -1);

            // A single day (type 0) gets a relative label. Every other type shows the two dates
            // joined by 至.
            if (type == 0) {
                topLabel.setText(dateFormatter.getRelativeDateLabel(startDate));
            } else {
                topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
            }
            // Once a range is set, the count is shown in rightLabel instead of label, and the row
            // divider is added.
            rightLabel.setVisibility(View.VISIBLE);
            label.setVisibility(View.GONE);
            if (!decorationAdded) {
                recyclerView.addItemDecoration(new ItemDividerDecoration(reserveAdapter));
                decorationAdded = true;
            }
            startRefreshing();
        }
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // The adapter is kept in a field because the divider decoration is built from it later.
        // isAdmin is already set here by initVariables.
        reserveAdapter = new ReserveAdapter4(isAdmin);
        return reserveAdapter;
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        addOnItemClickListener(this);
        addOnItemChildClickListener(this);
        startRefreshing();

        // With no start extra, the range starts at today (offset is still 0). A saved search
        // setting then overrides it. A setting without timeType gives type -1, which takes the
        // two-date label branch below and matches no arrow case in onClick.
        if (StringUtils.isEmpty(startDate)) {
            startDate = dateFormatter.getDayOffset(offset);
            endDate = startDate;
            try {
                String json = AppPreferences.getSearchSetting(this, 3);
                if (!StringUtils.isEmpty(json)) {
                    JSONObject obj = new JSONObject(json);
                    type = obj.optInt("timeType", -1);
                    startDate = obj.optString("startTime", "");
                    endDate = obj.optString("endTime", "");
                    rightLabel.setVisibility(View.VISIBLE);
                    label.setVisibility(View.GONE);
                    if (!decorationAdded) {
                        recyclerView.addItemDecoration(new ItemDividerDecoration(reserveAdapter));
                        decorationAdded = true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (type == 0) {
            topLabel.setText(dateFormatter.getRelativeDateLabel(startDate));
        } else {
            topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
        }
    }

    private void refresh() {
        // Pull-to-refresh and load-more both land here. The base class's pageIndex picks the page,
        // and setData receives the parsed rows.
        AdviserApi.getReserveList(this, groupId, startDate, endDate, typeValue, pageIndex, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject result) {
                // Any successful response marks type 12 messages as read for a non-admin.
                if (!isAdmin) GymUserApi.readFlagMessage(ReserveClientActivity.this, 12, -1);
                JSONObject data = result.optJSONObject("data");
                if (null != data) {
                    // The count is written to both labels, so whichever one is visible is current.
                    int count = data.optInt("count");
                    label.setText("预约" + count + "位资源");
                    rightLabel.setText("预约" + count + "位资源");
                    JSONArray list = data.optJSONArray("list");
                    // A missing list clears the rows and stops the spinner rather than counting as
                    // a failed load.
                    if (null != list) {
                        List<Reserve> reserves;
                        try {
                            // If parsing fails the error is logged and handled as a failed load.
                            reserves = JsonMapper.getMapper().readValue(list.toString(), new TypeReference<List<Reserve>>() {
                            });
                            setData(reserves);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onLoadFailed();
                        }
                    } else {
                        clearData();
                        stopRefreshing();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                onLoadFailed();
            }
        });
    }

    @OnClick({R.id.topLeftBtn, R.id.topRightBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topLeftBtn:
                // For the other types, offset accumulates. For example, two left clicks on type 2
                // give -2, which is passed to getMonthStartOffset and getMonthEndOffset.
                offset--;
                // A custom range is stepped from where it currently is, not from a fixed base, so
                // offset is pinned to ±1 instead of accumulating.
                if (type == 5) offset = -1;
                break;
            case R.id.topRightBtn:
                offset++;
                if (type == 5) offset = 1;
                break;
        }
        switch (type) {
            case 0:
                startDate = dateFormatter.getDayOffset(offset);
                endDate = startDate;
                break;
            case 1:
                startDate = dateFormatter.getWeekStartOffset(offset);
                endDate = dateFormatter.getWeekEndOffset(offset);
                break;
            case 2:
                startDate = dateFormatter.getMonthStartOffset(offset);
                endDate = dateFormatter.getMonthEndOffset(offset);
                break;
            case 3:
                startDate = dateFormatter.getQuarterStartOffset(offset);
                endDate = dateFormatter.getQuarterEndOffset(offset);
                break;
            case 4:
                startDate = dateFormatter.getYearStartOffset(offset);
                endDate = dateFormatter.getYearEndOffset(offset);
                break;
            case 5:
                // shift a custom range by its own length
                int d = (int) Math.abs(dateFormatter.daysBetweenAtLeastOne(startDate, endDate));
                // For example, if d is 7, a right click passes 7 to addDays for both ends and a
                // left click passes -7. A type outside 0 to 5 leaves the range unchanged.
                startDate = dateFormatter.addDays(startDate, offset * d);
                endDate = dateFormatter.addDays(endDate, offset * d);
                break;
        }
        if (type == 0) {
            topLabel.setText(dateFormatter.getRelativeDateLabel(startDate));
        } else {
            topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
        }
        // A new range always reloads from the server, even if only the label would differ.
        startRefreshing();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onLoadMore() {
        refresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is read from the activity's own adapter field, not from the listener's adapter
        // argument.
        Reserve reserve = this.adapter.getItem(position);
        // ACTION_DIAL opens the dialler with the member's number filled in; it does not place the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this.adapter.getItem(position).getMemberPhone()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        // The dialog is created on first use and reused for later rows; setData refills it each
        // time.
        if (null == venueDialog)
            venueDialog = new VenueDialog(this, 0, 0);
        venueDialog.setData(reserve.getMemberAvator(), reserve.getMemberName(), reserve.getChannel(), reserve.getMemberId());
        venueDialog.show();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A memberType below 2 opens ClientInfoActivity; any other value opens MemberInfoActivity.
        // Both receive the member id.
        if (this.adapter.getItem(position).getMemberType() < 2)
            startActivity(new Intent(this, ClientInfoActivity.class).putExtra("id", this.adapter.getItem(position).getMemberId()));
        else
            startActivity(new Intent(this, MemberInfoActivity.class).putExtra("id", this.adapter.getItem(position).getMemberId()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_time_right_label;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // Returns no decoration. The divider is added by hand once a range exists, guarded by
        // decorationAdded.
        return null;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }
}
