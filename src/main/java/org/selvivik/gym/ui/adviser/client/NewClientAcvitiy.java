/*
 * Shows a paged list of newly added resources (MemberJoin rows) for a date range, with a header
 * label of totals. The range is held in startDate/endDate plus rangeType and offset. It can come
 * from the launching intent, from TimeSearchActivity via the filter menu, or from the left and
 * right arrows, which recompute the dates through DateUtils. Each change updates topLabel and
 * calls startRefreshing. Pull-to-refresh and load-more both run refresh(), which sends the range,
 * groupId, otherType and the base class's pageIndex to AdviserApi and passes the parsed rows to
 * setData.
 */
package org.selvivik.gym.ui.adviser.client;

import android.content.Intent;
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
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.utils.DateUtils;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.utils.StringUtils;
import com.sylevel.library.view.decoration.ItemDividerDecoration;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.NewMemberAdapter3;
import org.selvivik.gym.api.AdviserApi;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.entity.MemberJoin;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.ui.common.client.ClientInfoActivity;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;
import org.selvivik.gym.utils.AppPreferences;

public class NewClientAcvitiy extends BaseAdapterActivity<MemberJoin>
        implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnLoadMoreListener,
        OnItemChildClickListener {

    /**
     * Stays -1 when the launching intent gives no "groupId". It is passed unchanged to the filter
     * screen and to every list request.
     */
    private int groupId;
    @BindView(R.id.rightLabel)
    TextView rightLabel;
    @BindView(R.id.topRightBtn)
    ImageView topRightBtn;
    @BindView(R.id.topLabel)
    TextView topLabel;
    @BindView(R.id.label)
    TextView label;

    /**
     * Going by the switch in onClick: 0 is one day, 1 a week, 2 a month, 3 a quarter, 4 a year and
     * 5 a custom span. Any other value leaves the dates unchanged when an arrow is pressed.
     */
    private int rangeType = 0;   //默认日期类型
    /**
     * Zero means the current period, and the right arrow is disabled there. For a custom range
     * (type 5) it is always -1 or 1 after an arrow press.
     */
    private int offset = 0;      //当前时间的偏移(日、周、月、季、年、自定义的值都不同)

    /**
     * Both hold "yyyy-MM-dd HH:mm:ss" strings from dateHelper. Labels show only the first ten
     * characters of each. For a day range the two are equal.
     */
    private String startDate;
    private String endDate;

    /**
     * Read from the "admin" extra. It decides whether otherType is fixed to the user's staff value
     * or chosen on the filter screen, and which header label gets updated.
     */
    private boolean isAdmin;

    private DateUtils dateHelper;
    /**
     * Stays -1 until it is set. Non-admins get it from AppPreferences in initVariables; admins get
     * it from the filter screen's "otherType" result.
     */
    private int otherType = -1;
    /**
     * For admins only, it is put in front of the totals in the label with a tab, and is left out
     * when empty.
     */
    private String typeDesc = "";

    private NewMemberAdapter3 memberAdapter;
    /**
     * createItemDecoration returns null, so the divider is added once, after the first filter
     * result. This flag stops further results from stacking extra dividers.
     */
    private boolean decorationAdded = false;

    @Override
    public void initVariables() {
        super.initVariables();
        // The pattern here fixes the format of every date string the helper returns, which the
        // substring(0, 10) labels rely on.
        dateHelper = new DateUtils("yyyy-MM-dd HH:mm:ss");

        isAdmin = getIntent().getBooleanExtra("admin", false);
        if (!isAdmin) {
            otherType = AppPreferences.getUserStaff(this);
        }

        groupId = getIntent().getIntExtra("groupId", -1);
        startDate = getIntent().getStringExtra("start");
        // The end date, type and offset are only taken from the intent when a start date is also
        // given. The offset comes from the "decent" extra.
        if (!StringUtils.isEmpty(startDate)) {
            endDate = getIntent().getStringExtra("end");
            rangeType = getIntent().getIntExtra("type", 0);
            offset = getIntent().getIntExtra("decent", 0);
        }
    }

    @Override
    public void initMenu() {
        setTitle("新增资源");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneIcon(R.drawable.filter_icon);
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        // Request code 1 sends the current range to the filter screen; its answer arrives in
        // onActivityResult.
        Intent intent = new Intent(this, TimeSearchActivity.class);
        intent.putExtra("start", startDate);
        intent.putExtra("end", endDate);
        intent.putExtra("type", rangeType);
        intent.putExtra("groupId", groupId);
        if (isAdmin) {
            // Only admins get the extra type choice, with their current otherType as the
            // preselected value.
            intent.putExtra("hasOther", 2);
            intent.putExtra("typeValue", otherType);
        }
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Prev/next stepping restarts from a range just picked; a range handed back unchanged
            // keeps its offset.
            if (!data.getStringExtra("start").equals(startDate) || data.getIntExtra("type", 0) != rangeType) offset = 0;
            startDate = data.getStringExtra("start");
            endDate = data.getStringExtra("end");
            rangeType = data.getIntExtra("type", 0);
            // Example: choosing a new week range resets offset to 0, so the right arrow is
            // disabled. A custom range (type 5) keeps it enabled because stepping it is relative
            // to the current dates.
            topRightBtn.setEnabled(offset != 0 || rangeType == 5);
            if (isAdmin) {
                otherType = data.getIntExtra("otherType", -1);
                typeDesc = data.getStringExtra("typeDesc");
            }

            // A single day gets a relative label. Longer ranges show "start至end" using the date
            // part only.
            if (rangeType == 0) {
                topLabel.setText(dateHelper.getRelativeDateLabel(startDate));
            } else {
                topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
            }

            // After a filter, non-admins see the count in rightLabel instead of label.
            if (!isAdmin) {
                rightLabel.setVisibility(View.VISIBLE);
                label.setVisibility(View.GONE);
            }

            if (!decorationAdded) {
                // ItemDividerDecoration is built from memberAdapter, so createAdapter must have
                // run first.
                recyclerView.addItemDecoration(new ItemDividerDecoration(memberAdapter));
                decorationAdded = true;
            }

            startRefreshing();
        }
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // The reference is kept in memberAdapter for the divider decoration added in
        // onActivityResult.
        return memberAdapter = new NewMemberAdapter3();
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // Returning null means the base class adds no decoration at setup.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_time_right_label;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        addOnItemChildClickListener(this);
        startRefreshing();

        // With no start date from the intent, the range defaults to one day taken from
        // getDayOffset(offset), with start and end the same.
        if (StringUtils.isEmpty(startDate)) {
            startDate = dateHelper.getDayOffset(offset);
            endDate = startDate;
        }

        if (rangeType == 0) { //表示查询某一天
            topLabel.setText(dateHelper.getRelativeDateLabel(startDate));
        } else {
            topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
        }

        // The right arrow is only usable once the range has been moved away from offset 0.
        if (offset == 0) {
            topRightBtn.setEnabled(false);
        } else {
            topRightBtn.setEnabled(true);
        }
    }

    private void refresh() {
        // pageIndex comes from the base class, so the same request serves both a full refresh and
        // the next page.
        AdviserApi.getNewSourceList(this, groupId, startDate, endDate, otherType, pageIndex, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                if (null != data) {
                    // optInt gives 0 for a missing key, so absent counts show as zero.
                    int count = data.optInt("count");
                    double avgCount = data.optDouble("avgCount");
                    int workCount = data.optInt("workCount");

                    if (isAdmin) {
                        // Example for an admin: workCount 20, count 5 and avgCount 0.25 give
                        // "目标数：20人\t完成数：5人\t完成率：25.00%". When workCount is 0 the rate part is left
                        // out.
                        label.setText((StringUtils.isEmpty(typeDesc) ? "" : typeDesc + "\t") +
                                "目标数：" + workCount + "人" + "\t" +
                                "完成数：" + count + "人" +
                                (workCount == 0 ? "" : "\t完成率：" + String.format("%.2f", avgCount * 100) + "%"));
                    } else {
                        label.setText("新增" + count + "位资源");
                    }
                    rightLabel.setText("新增" + count + "位资源");

                    JSONArray jsonArray = data.optJSONArray("list");
                    // A response with no "list" empties the adapter and ends the refresh spinner
                    // directly, rather than going through setData.
                    if (jsonArray != null) {
                        try {
                            ObjectMapper mapper = JsonMapper.getMapper();
                            List<MemberJoin> list = mapper.readValue(jsonArray.toString(), new TypeReference<List<MemberJoin>>() {
                            });
                            setData(list);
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
                // The left arrow moves one period back. A custom range is pinned to -1 so that the
                // shift below moves exactly one span.
                offset--;
                if (rangeType == 5) {
                    offset = -1; //自定义时需设置为-1
                }
                break;
            case R.id.topRightBtn:
                offset++;
                if (rangeType == 5) {
                    offset = 1; //自定义时需设置为1
                }
                break;
        }

        // Types 0–4 rebuild the range from the helper's offset methods. For example, rangeType 1
        // with offset -2 asks for the week two steps back.
        switch (rangeType) {
            case 0:
                startDate = dateHelper.getDayOffset(offset);
                endDate = startDate;
                break;
            case 1:
                startDate = dateHelper.getWeekStartOffset(offset);
                endDate = dateHelper.getWeekEndOffset(offset);
                break;
            case 2:
                startDate = dateHelper.getMonthStartOffset(offset);
                endDate = dateHelper.getMonthEndOffset(offset);
                break;
            case 3:
                startDate = dateHelper.getQuarterStartOffset(offset);
                endDate = dateHelper.getQuarterEndOffset(offset);
                break;
            case 4:
                startDate = dateHelper.getYearStartOffset(offset);
                endDate = dateHelper.getYearEndOffset(offset);
                break;
            case 5:
                // A custom range moves by its own length from the current dates. Example: if
                // daysBetweenAtLeastOne gives 7 and offset is -1, both ends move back 7 days.
                int days = (int) Math.abs(dateHelper.daysBetweenAtLeastOne(startDate, endDate));
                startDate = dateHelper.addDays(startDate, offset * days);
                endDate = dateHelper.addDays(endDate, offset * days);
                break;
            default:
                break;
        }

        // Turns the right arrow off again when stepping returns to offset 0.
        if (offset == 0) {
            topRightBtn.setEnabled(false);
        } else {
            topRightBtn.setEnabled(true);
        }

        if (rangeType == 0) { //表示查询某一天
            topLabel.setText(dateHelper.getRelativeDateLabel(startDate));
        } else {
            topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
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
        // The row is looked up through the base class's adapter by position. A memberType below 2
        // opens ClientInfoActivity; 2 and above open MemberInfoActivity. In both cases the row's
        // memberId is passed as "id".
        if (this.adapter.getItem(position).getMemberType() < 2) {
            startActivity(new Intent(NewClientAcvitiy.this, ClientInfoActivity.class)
                    .putExtra("id", this.adapter.getItem(position).getMemberId()));
        } else {
            startActivity(new Intent(NewClientAcvitiy.this, MemberInfoActivity.class)
                    .putExtra("id", this.adapter.getItem(position).getMemberId()));
        }
    }
}
