/*
 * Shows the POS arrangements for one day or a date range, with a summary line of visit,
 * arrangement and deal counts. startDate, endDate, searchType and dateOffset hold the current
 * period. The filter screen (request 901) replaces them and the arrow buttons move them; each
 * change updates topLabel and starts a refresh that calls CoachApi.getPosList. Each load also
 * rebuilds coachIds. The add button hands coachIds to PosChoiseActivity (request 9002) so the
 * current coaches come preselected, and any RESULT_OK that comes back reloads the list.
 */
package org.selvivik.gym.ui.coach.pos;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.utils.DateUtils;
import com.sylevel.library.utils.JsonMapper;

import java.io.IOException;
import java.util.List;

import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CoachApi;
import org.selvivik.gym.adapter.PosAdapter;
import org.selvivik.gym.entity.Pos;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;

/**
 * @ClassName PosActivity
 * @Description POS安排
 */
public class PosActivity extends BaseAdapterActivity<Pos> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    @BindView(R.id.topLeftBtn)
    ImageView topLeftBtn;
    @BindView(R.id.topLabel)
    TextView topLabel;
    @BindView(R.id.topRightBtn)
    ImageView topRightBtn;
    @BindView(R.id.topTimeView)
    LinearLayout topTimeView;
    @BindView(R.id.label)
    TextView label;

    private TextView addPostBtn;
    private TextView emptyText;

    /**
     * Built with the yyyy-MM-dd pattern and used for every date this screen computes or labels.
     */
    private DateUtils dateHelper;

    private String startDate;
    private String endDate;
    /**
     * Period kind, as the arrow switch uses it: 0 day, 1 week, 2 month, 3 quarter, 4 year, 5
     * custom range.
     */
    private int searchType = 0;

    private View emptyView;

    /**
     * For kinds 0 to 4 it is passed whole to the dateHelper offset methods, so the period comes
     * from it alone and not from startDate. For kind 5 it is set to -1 or 1 just before use.
     */
    private int dateOffset = 0;

    /**
     * Comma-joined coach ids of the last loaded list; empty before the first successful load and
     * whenever the list is empty.
     */
    private String coachIds = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_time;
    }

    @Override
    public void initMenu() {
        setToolbarTitle("POS");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneIcon(R.drawable.filter_icon);
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        // The current period and kind are sent so the filter opens on them; its answer returns to
        // onActivityResult under request 901.
        Intent intent = new Intent(this, TimeSearchActivity.class);
        intent.putExtra("start", startDate);
        intent.putExtra("end", endDate);
        intent.putExtra("type", searchType);
        intent.putExtra("canChoiseFuture", true);
        startActivityForResult(intent, 901);
    }

    @Override
    public void initVariables() {
        super.initVariables();
        dateHelper = new DateUtils("yyyy-MM-dd");
        // Starts on today as a single day, which matches the initial searchType of 0.
        startDate = dateHelper.getToday();
        endDate = startDate;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new PosAdapter();
    }

    @Override
    public void initViews() {
        super.initViews();
        setOnRefreshListener(this);
        // Inflated against the list's parent for its layout params but not attached. As an adapter
        // header it stays above the rows whether or not the list is empty.
        emptyView = getLayoutInflater().inflate(R.layout.activity_pos_empty, (ViewGroup) recyclerView.getParent(), false);
        adapter.addHeaderView(emptyView);
        addPostBtn = (TextView) emptyView.findViewById(R.id.addPostBtn);
        addPostBtn.setOnClickListener(this);
        emptyText = (TextView) emptyView.findViewById(R.id.emptyText);
        topLabel.setText(dateHelper.getRelativeDateLabel(startDate));
        startRefreshing();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result reloads, including request 9002 after the coach chooser saves; a cancelled
        // result changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 901) {
                // A newly chosen range becomes the new base for the arrow buttons, so earlier
                // shifts are dropped; a range handed back unchanged keeps its offset.
                if (!data.getStringExtra("start").equals(startDate) || data.getIntExtra("type", 0) != this.searchType) dateOffset = 0;
                startDate = data.getStringExtra("start");
                endDate = data.getStringExtra("end");
                this.searchType = data.getIntExtra("type", 0);
                if (this.searchType == 0) {
                    topLabel.setText(dateHelper.getRelativeDateLabel(startDate));
                } else {
                    // Only the first ten characters, the yyyy-MM-dd part, are shown, so each date
                    // string must be at least that long.
                    topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
                }
            }
            startRefreshing();
        }
    }

    /**
     * @Description 请求列表数据
     */
    private void refresh() {
        CoachApi.getPosList(this, startDate, endDate, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    try {
                        String posAmount = data.optString("posAmount");
                        int posCount = data.optInt("posCount");
                        int posWorkCount = data.optInt("posWorkCount");
                        int reserveCount = data.optInt("reserveCount");
                        label.setText("会籍预约到访" + reserveCount + "人,POS安排" + posWorkCount + "人,POS成交" + posCount + "人,POS成交金额" + posAmount);
                        // A missing list is parsed as "[]", which gives an empty list rather than
                        // null.
                        List<Pos> posList = JsonMapper.getMapper().readValue(data.optJSONArray("list") == null ? "[]" : data.optJSONArray("list").toString(), new TypeReference<List<Pos>>() {
                        });
                        // The add button shows only in single-day mode when the day is not before
                        // today (a day picked in the filter resets dateOffset to 0). Past days and
                        // ranges only report that nothing was arranged.
                        if (searchType == 0 && startDate.substring(0, 10).compareTo(dateHelper.getToday()) >= 0) {
                            emptyText.setText("会籍预约到访" + reserveCount + "人" + '\n' + "是否安排POS");
                            addPostBtn.setVisibility(View.VISIBLE);
                        } else {
                            emptyText.setText("会籍预约到访" + reserveCount + "人" + '\n' + "未安排POS");
                            addPostBtn.setVisibility(View.GONE);
                        }
                        // The header itself stays in place. Only its message is hidden once rows
                        // exist, and the add button keeps the visibility chosen above.
                        emptyText.setVisibility(posList.size() == 0 ? View.VISIBLE : View.GONE);
                        // Joins the coach ids with a trailing comma and then drops the last comma:
                        // ids 3 and 7 give "3,7," and then "3,7". An empty list skips the delete
                        // and leaves "".
                        StringBuilder stringBuilder = new StringBuilder("");
                        for (Pos pos : posList) {
                            stringBuilder.append(pos.getCoachId());
                            stringBuilder.append(",");
                        }

                        if(stringBuilder.length() > 0) {
                            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                        }
                        coachIds = stringBuilder.toString();
                        setData(posList);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Also reached when data is absent, so the refresh indicator stops either way.
                stopRefreshing();
            }

            @Override
            public void onError(Throwable e) {
                // Failure handling is left to the base class.
                onLoadFailed();
            }
        });
    }

    @OnClick({R.id.topLeftBtn, R.id.topRightBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topLeftBtn:
                dateOffset--;
                if (searchType == 5) dateOffset = -1; //自定义时间段每次只平移一个区间
                break;
            case R.id.topRightBtn:
                dateOffset++;
                if (searchType == 5) dateOffset = 1; //自定义时间段每次只平移一个区间
                break;
        }
        switch (searchType) {
            case 0:
                startDate = dateHelper.getDayOffset(dateOffset);
                endDate = startDate;
                break;
            case 1:
                startDate = dateHelper.getWeekStartOffset(dateOffset);
                endDate = dateHelper.getWeekEndOffset(dateOffset);
                break;
            case 2:
                startDate = dateHelper.getMonthStartOffset(dateOffset);
                endDate = dateHelper.getMonthEndOffset(dateOffset);
                break;
            case 3:
                startDate = dateHelper.getQuarterStartOffset(dateOffset);
                endDate = dateHelper.getQuarterEndOffset(dateOffset);
                break;
            case 4:
                startDate = dateHelper.getYearStartOffset(dateOffset);
                endDate = dateHelper.getYearEndOffset(dateOffset);
                break;
            case 5:
                // Math.abs keeps the span positive even if the helper returns a negative count.
                // With dateOffset at ±1, the whole range slides by one span and keeps its length.
                int days = (int) Math.abs(dateHelper.daysBetweenAtLeastOne(startDate, endDate));
                startDate = dateHelper.addDays(startDate, dateOffset * days);
                endDate = dateHelper.addDays(endDate, dateOffset * days);
                break;
        }
        if (searchType == 0) {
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
    public void onClick(View view) {
        startActivityForResult(new Intent(this, PosChoiseActivity.class).putExtra("start", startDate).putExtra("end", endDate).putExtra("ids", coachIds), 9002);
    }
}
