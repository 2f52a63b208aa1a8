/*
 * Shows the members added in a chosen date range as a paged list, loaded from
 * CoachApi.getNewMemberList and parsed into MemberJoin rows. It keeps the same range state and
 * arrow stepping as the leave list. It also saves each range picked in TimeSearchActivity under
 * search-setting key 2 and restores it in initViews, so the last picked range is reloaded on the
 * next visit. Refresh and load-more both run refresh, which sends startTime, endTime, otherType
 * and the base class's pageIndex. Non-admins get a push-settings menu for type 13, and their
 * type-13 read flags are cleared on each successful load.
 */
package org.selvivik.gym.ui.coach.index.tip;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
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
import org.selvivik.gym.adapter.NewMemberAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CoachApi;
import org.selvivik.gym.api.GymUserApi;
import org.selvivik.gym.entity.MemberJoin;
import org.selvivik.gym.ui.adviser.index.tip.PushSettingActivity;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.vo.PushSetting;

/**
 * 新增会员
 */
public class CoachNewMemberActivity extends BaseAdapterActivity<MemberJoin> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnLoadMoreListener, OnItemChildClickListener {

    @BindView(R.id.topLabel)
    TextView topLabel;
    @BindView(R.id.label)
    TextView label;
    @BindView(R.id.rightLabel)
    TextView rightLabel;
    @BindView(R.id.topRightBtn)
    ImageView topRightBtn;
    @BindView(R.id.topTimeView)
    LinearLayout topTimeView;

    /**
     * The same adapter object the base class receives; used to build the divider.
     */
    private NewMemberAdapter newMemberAdapter;
    private boolean isAdmin;//是否为领导身份
    /**
     * Ensures the divider is added only once, whether a restored setting or a search result adds
     * it first.
     */
    private boolean decorationAdded;

    private String startTime;
    private String endTime;
    /**
     * Per onClick: 0 is day, 1 week, 2 month, 3 quarter, 4 year, 5 custom. A restored setting
     * without a timeType yields -1; onClick then leaves the range unchanged, and the label shows
     * it as a range.
     */
    private int timeType = 0;
    private DateUtils dateFormatter;
    /**
     * Counts arrow steps. It is not saved with the search setting, so each visit starts at 0.
     */
    private int pageOffset = 0;
    /**
     * Staff filter for requests. Non-admins use their stored staff value; admins use -1 until the
     * search screen returns one.
     */
    private int otherType = -1;
    private String typeLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        dateFormatter = new DateUtils("yyyy-MM-dd HH:mm:ss");
        // Set before super.onCreate, ahead of anything it runs; createAdapter and initMenu both
        // read isAdmin.
        isAdmin = getIntent().getBooleanExtra("admin", false);
        if (!isAdmin) {
            otherType = AppPreferences.getUserStaff(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initMenu() {
        setToolbarTitle("新增会员");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneIcon(R.drawable.filter_icon);
        if (!isAdmin) {
            setMenuTwoIcon(R.drawable.setting_icon);
        }
    }

    /**
     * Push settings for type 13 only, the same type that refresh marks as read.
     */
    @Override
    public void onMenuTwoClick(MenuItem item) {
        super.onMenuTwoClick(item);
        ArrayList<PushSetting> settings = new ArrayList<>();
        settings.add(new PushSetting(13, "新增会员推送"));
        startActivity(new Intent(this, PushSettingActivity.class)
                .putParcelableArrayListExtra("types", settings));
    }

    /**
     * Opens the search screen on the current range. Admins also get hasOther 3 and their last
     * staff filter value and label.
     */
    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        Intent intent = new Intent(this, TimeSearchActivity.class);
        intent.putExtra("start", startTime);
        intent.putExtra("end", endTime);
        intent.putExtra("type", timeType);
        if (isAdmin) {
            intent.putExtra("hasOther", 3);
            intent.putExtra("typeValue", otherType);
            intent.putExtra("typeLabel", typeLabel);
        }
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the search changes nothing, including the saved setting.
        if (resultCode == RESULT_OK) {
            topTimeView.setVisibility(View.VISIBLE);
            // The offset restarts at 0 so arrows count from a newly picked range; a range handed
            // back unchanged keeps its offset.
            if (!data.getStringExtra("start").equals(startTime) || data.getIntExtra("type", 0) != timeType) pageOffset = 0;
            startTime = data.getStringExtra("start");
            endTime = data.getStringExtra("end");
            timeType = data.getIntExtra("type", 0);
            // The right arrow is usable when the offset is off zero or the range is custom.
            topRightBtn.setEnabled(pageOffset != 0 || timeType == 5);

            // Saves the picked range, not the offset, as JSON under key 2. A JSON error only skips
            // the save; the new range still applies.
            try {
                JSONObject jS = new JSONObject();
                jS.put("timeType", timeType);
                jS.put("startTime", startTime);
                jS.put("endTime", endTime);
                AppPreferences.saveSearchSetting(this, jS.toString(), 2);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // typeDesc is kept for the next filter tap, where it goes back as typeLabel.
            typeLabel = data.getStringExtra("typeDesc");
            if (isAdmin) {
                otherType = data.getIntExtra("otherType", -1);
            }

            // The day type gets a relative label; other types show the yyyy-MM-dd parts joined by
            // 至.
            if (timeType == 0) {
                topLabel.setText(dateFormatter.getRelativeDateLabel(startTime));
            } else {
                topLabel.setText(startTime.substring(0, 10) + "至" + endTime.substring(0, 10));
            }
            rightLabel.setVisibility(View.VISIBLE);
            label.setVisibility(View.GONE);

            if (!decorationAdded) {
                recyclerView.addItemDecoration(new ItemDividerDecoration(newMemberAdapter));
                decorationAdded = true;
            }

            startRefreshing();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_time_right_label;
    }


    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }

    /**
     * No divider at first; it is added once a range is restored or picked.
     */
    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return newMemberAdapter = new NewMemberAdapter(isAdmin);
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);

        // Non-admins have the range bar hidden until a search result shows it, even when a saved
        // range is restored.
        if (!isAdmin) {
            topTimeView.setVisibility(View.GONE);
        }
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        addOnItemChildClickListener(this);

        startRefreshing();

        // The default range is the single day at offset 0, used when nothing is saved.
        startTime = dateFormatter.getDayOffset(pageOffset);
        endTime = startTime;

        try {
            // A saved range replaces the default and leaves the screen as a search result would:
            // count in rightLabel, divider added. Example: a restored month range (timeType 2)
            // keeps offset 0, so the next left tap calls getMonthStartOffset(-1), which depends on
            // pageOffset alone, not on the saved start.
            String settings = AppPreferences.getSearchSetting(this, 2);
            if (!StringUtils.isEmpty(settings)) {
                JSONObject jsonObject = new JSONObject(settings);
                timeType = jsonObject.optInt("timeType", -1);
                startTime = jsonObject.optString("startTime", "");
                endTime = jsonObject.optString("endTime", "");
                rightLabel.setVisibility(View.VISIBLE);
                label.setVisibility(View.GONE);

                if (!decorationAdded) {
                    recyclerView.addItemDecoration(new ItemDividerDecoration(newMemberAdapter));
                    decorationAdded = true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The label follows the same rule as after a search.
        if (timeType == 0) {
            topLabel.setText(dateFormatter.getRelativeDateLabel(startTime));
        } else {
            topLabel.setText(startTime.substring(0, 10) + "至" + endTime.substring(0, 10));
        }

        // The offset is always 0 at this point, so the right arrow starts disabled.
        if (pageOffset == 0) {
            topRightBtn.setEnabled(false);
        } else {
            topRightBtn.setEnabled(true);
        }
    }

    private void refresh() {
        // Both refresh and load-more come here; the base class's pageIndex picks which page the
        // server returns.
        CoachApi.getNewMemberList(this, startTime, endTime, otherType, pageIndex, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (!isAdmin) {//查询新增会员信息后，将小红点消息消除
                    GymUserApi.readFlagMessage(CoachNewMemberActivity.this, 13, -1);
                }
                JSONObject jData = jsonObject.optJSONObject("data");
                if (jData != null) {
                    // count is the server total for the range and is written to both labels; a
                    // missing count shows as 0.
                    int count = jData.optInt("count");
                    label.setText("新增" + count + "位会员");
                    rightLabel.setText("新增" + count + "位会员");

                    JSONArray jsonArray = jData.optJSONArray("list");

                    // A parse failure is logged and reported as a failed load, and the list keeps its previous rows.
                    if (jsonArray != null) {
                        try {
                            List<MemberJoin> data = JsonMapper.getMapper().readValue(jsonArray.toString(), new TypeReference<List<MemberJoin>>() {
                            });
                            setData(data);
                        } catch (IOException e) {
                            e.printStackTrace();
                            onLoadFailed();
                        }
                    } else {
                        // No list means no rows, so the adapter is cleared and refreshing stopped
                        // rather than reporting a failure.
                        clearData();
                        stopRefreshing();
                    }
                } else {
                    // Missing data is reported as a failed load, the same as a network error.
                    onLoadFailed();
                }
            }

            @Override
            public void onError(Throwable ex) {
                onLoadFailed();
            }
        });
    }

    @OnClick({R.id.topLeftBtn, R.id.topRightBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topLeftBtn:
                // For types 0–4 the offset accumulates: left, left from 0 gives -2, and stepping
                // right back to 0 disables the right arrow. Custom ranges force ±1 per tap,
                // because their ends are shifted from their current values.
                pageOffset--;
                if (timeType == 5) {
                    pageOffset = -1;
                }
                break;
            case R.id.topRightBtn:
                pageOffset++;
                if (timeType == 5) {
                    pageOffset = 1;
                }
                break;
        }

        // Stepped ranges are not saved; only a search result updates the stored setting, so the
        // next visit restores the last picked range, not the stepped one.
        switch (timeType) {
            case 0:
                startTime = dateFormatter.getDayOffset(pageOffset);
                endTime = startTime;
                break;
            case 1:
                startTime = dateFormatter.getWeekStartOffset(pageOffset);
                endTime = dateFormatter.getWeekEndOffset(pageOffset);
                break;
            case 2:
                startTime = dateFormatter.getMonthStartOffset(pageOffset);
                endTime = dateFormatter.getMonthEndOffset(pageOffset);
                break;
            case 3:
                startTime = dateFormatter.getQuarterStartOffset(pageOffset);
                endTime = dateFormatter.getQuarterEndOffset(pageOffset);
                break;
            case 4:
                startTime = dateFormatter.getYearStartOffset(pageOffset);
                endTime = dateFormatter.getYearEndOffset(pageOffset);
                break;
            case 5:
                // custom range: shift both ends by the range's own length
                int days = (int) Math.abs(dateFormatter.daysBetweenAtLeastOne(startTime, endTime));
                startTime = dateFormatter.addDays(startTime, pageOffset * days);
                endTime = dateFormatter.addDays(endTime, days * pageOffset);
                break;
        }
        if (pageOffset == 0) {
            topRightBtn.setEnabled(false);
        } else {
            topRightBtn.setEnabled(true);
        }
        if (timeType == 0) {
            topLabel.setText(dateFormatter.getRelativeDateLabel(startTime));
        } else {
            topLabel.setText(startTime.substring(0, 10) + "至" + endTime.substring(0, 10));
        }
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
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Gets the row from the base class's adapter field and opens that member's detail by
        // member id.
        startActivity(new Intent(this, MemberInfoActivity.class)
                .putExtra("id", this.adapter.getItem(position).getMemberId()));
    }
}
