/*
 * Lists the deposits taken within a chosen date range, with paging, pull-to-refresh and a filter
 * for deposit kind. The range comes from the launching intent or defaults to a single day. It then
 * changes through the filter screen (onMenuOneClick, then onActivityResult) or through the back
 * and forward arrows (onViewClicked), and each change updates topLabel and starts a refresh.
 * refresh asks CusServiceApi for the current page, gives per-day totals to the adapter and divider
 * on page 1, writes the summary label and hands the rows to setData. startDate, endDate, timeType,
 * dayOffset and otherType are the state all of these share.
 */
package org.selvivik.gym.ui.customer.report;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.DepositTipAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CusServiceApi;
import org.selvivik.gym.entity.OperateTimeVo;
import org.selvivik.gym.entity.OperateTip;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.ui.operate.amount.DingInfoActivity;

public class CustomerDingActivity extends BaseAdapterActivity<OperateTip> implements
    SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnLoadMoreListener,
    OnItemChildClickListener {

  private DepositTipAdapter depositAdapter;
  @BindView(R.id.label)
  TextView label;
  @BindView(R.id.topLeftBtn)
  ImageView topLeftBtn;
  @BindView(R.id.topLabel)
  TextView topLabel;
  @BindView(R.id.topRightBtn)
  ImageView topRightBtn;
  @BindView(R.id.topTimeView)
  LinearLayout topTimeView;
  @BindView(R.id.rightLabel)
  TextView rightLabel;
  private ItemDividerDecoration itemDecoration;
  private String startDate;
  private String endDate;
  private DateUtils dateFormatter;
  /**
   * Period kind as onViewClicked uses it: 0 day, 1 week, 2 month, 3 quarter, 4 year, and 5 a range
   * that moves by its own length.
   */
  private int timeType = 0;
  /**
   * Number of periods away from the current one, with 0 as the current period and negatives in the
   * past; after an arrow click with timeType 5 it is -1 or 1.
   */
  private int dayOffset = 0;
  /**
   * -1 means all kinds, 0 membership deposits and 1 personal-training deposits, matching the
   * rightLabel switch in refresh.
   */
  private int otherType = -1;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The pattern matches the strings this screen passes around, whose first ten characters are
    // the date shown in topLabel.
    dateFormatter = new DateUtils("yyyy-MM-dd HH:mm:ss");
    startDate = getIntent().getStringExtra("start");
    // end, type and decent are read only when a start date was passed; otherwise initViews builds
    // a one-day range.
    if (!StringUtils.isEmpty(startDate)){
      endDate = getIntent().getStringExtra("end");
      timeType = getIntent().getIntExtra("type",0);
      dayOffset = getIntent().getIntExtra("decent",0);
    }
    super.onCreate(savedInstanceState);
  }

  @Override
  public void initMenu() {
    setToolbarTitle("定金");
    setNavigationIcon(R.drawable.return_back);
    setMenuOneIcon(R.drawable.filter_icon);
  }

  @Override
  public void onMenuOneClick(MenuItem item) {
    super.onMenuOneClick(item);
    Intent intent = new Intent(this, TimeSearchActivity.class);
    intent.putExtra("start", startDate);
    intent.putExtra("end", endDate);
    intent.putExtra("type", timeType);
    intent.putExtra("hasOther", 1);
    ArrayList<String> type = new ArrayList<>();
    intent.putExtra("typeLabel", "类型");
    // The filter list puts 全部 first, so otherType is shifted by one: -1 becomes index 0, 0 becomes
    // 1 and 1 becomes 2. onActivityResult subtracts the one again.
    intent.putExtra("typeValue", otherType + 1);
    type.add("全部");
    type.add("会籍定金");
    type.add("私教定金");
    intent.putExtra("typeList", type);
    startActivityForResult(intent, 1);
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
  public RecyclerView.ItemDecoration createItemDecoration() {
    // The decoration is added here directly and kept in itemDecoration so refresh can invalidate
    // it after the per-day stats change; the method returns null.
    recyclerView.addItemDecoration(itemDecoration = new ItemDividerDecoration(depositAdapter));
    return null;
  }

  @Override
  public BaseQuickAdapter createAdapter() {
    // The adapter gets otherType as it stands at creation, and refresh updates it later through
    // setDepositType.
    return depositAdapter = new DepositTipAdapter(otherType);
  }

  @Override
  public void initViews() {
    super.initViews();
    ButterKnife.bind(this);
    // Without a start date from the intent, the range is the single day getDayOffset gives for
    // dayOffset, with end equal to start.
    if (StringUtils.isEmpty(startDate)) {
      startDate = dateFormatter.getDayOffset(dayOffset);
      endDate = startDate;
    }
    if (timeType == 0) {
      topLabel.setText(dateFormatter.getRelativeDateLabel(startDate));
    } else {
      // substring(0, 10) keeps the date part of a yyyy-MM-dd HH:mm:ss string, so both ends must be
      // at least ten characters long.
      topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
    }
    // Forward stays off at offset 0, except for a type 5 range, which can always move forward.
    topRightBtn.setEnabled(dayOffset != 0 || timeType == 5);
    topTimeView.setVisibility(View.VISIBLE);
    setOnRefreshListener(this);
    setOnLoadMoreListener(this);
    addOnItemChildClickListener(this);
    startRefreshing();
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      // dayOffset is reset to 0 when the start date or the period kind changed; otherwise the old
      // offset is kept with the returned range.
      if (!data.getStringExtra("start").equals(startDate) || data.getIntExtra("type", 0) != timeType) dayOffset = 0;
      startDate = data.getStringExtra("start");
      endDate = data.getStringExtra("end");
      timeType = data.getIntExtra("type", 0);
      topRightBtn.setEnabled(dayOffset != 0 || timeType == 5);
      // This undoes the one-place shift from onMenuOneClick, so index 0 (全部) becomes -1.
      otherType = data.getIntExtra("otherType", -1) - 1;
      if (timeType == 0) {
        topLabel.setText(dateFormatter.getRelativeDateLabel(startDate));
      } else {
        topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
      }
      // Both labels are switched here and set again by refresh when page 1 arrives.
      rightLabel.setVisibility(View.VISIBLE);
      label.setVisibility(View.GONE);
      startRefreshing();
    }
  }

  private void refresh() {
    // pageIndex decides whether this call loads page 1, which resets the summaries, or appends a
    // later page.
    CusServiceApi.getMemberDeposit(this, otherType, startDate, endDate, pageIndex, new ApiClient.Callback() {
      @Override
      public void onSuccess(JSONObject result) {
        JSONObject jb = result.optJSONObject("data");
        if (jb != null) {
          JSONArray list = jb.optJSONArray("list");
          JSONArray date = jb.optJSONArray("date");
          try {
            double memberTotal = 0.0;
            double coachTotal = 0.0;
            // per-day totals are read from the first page only
            if ((pageIndex) == 1 && date != null) {
              List<OperateTimeVo> adList =
                      JsonMapper.getMapper().readValue(date.toString(), new TypeReference<List<OperateTimeVo>>() {});
              Map<String,OperateTimeVo> map = new HashMap<>();
              for (OperateTimeVo vo : adList) {
                // The key is the date part of recordDay, and a second entry for the same day
                // replaces the first in the map while both still add to the totals. With adviser
                // deposits 100 and 50 and coach deposits 20 and 0, memberTotal is 150.0 and
                // coachTotal is 20.0.
                map.put(vo.getRecordDay().substring(0,10),vo);
                memberTotal += vo.getAdviserDeposit();
                coachTotal += vo.getCoachDeposit();
              }
              // The adapter receives the day map and the kind filter before the divider built on
              // that adapter is invalidated.
              depositAdapter.setDailyStats(map);
              depositAdapter.setDepositType(otherType);
              itemDecoration.invalidate();
            }
            // A single day shows both kinds of deposit; a range shows only the selected kind.
            // The totals are summed on page 1 only; later pages keep the labels.
            if (pageIndex != 1) {
            } else if (timeType == 0) {
              label.setVisibility(View.VISIBLE);
              rightLabel.setVisibility(View.GONE);
              // The doubles print with a decimal part, so totals of 150.0 and 20.0 show as
              // 收取定金:170.0 | 会籍定金:150.0 私教定金:20.0.
              label.setText("收取定金:" + (memberTotal + coachTotal) + " | 会籍定金:" + memberTotal + " 私教定金:" + coachTotal);
            } else {
              label.setVisibility(View.GONE);
              rightLabel.setVisibility(View.VISIBLE);
              // Shows the total for the chosen kind; any other otherType value leaves rightLabel's
              // text unchanged.
              switch (otherType){
                case -1:
                  rightLabel.setText("收取定金:" + (memberTotal + coachTotal));
                  break;
                case 0:
                  rightLabel.setText("会籍定金:" + (memberTotal));
                  break;
                case 1:
                  rightLabel.setText("私教定金:" + (coachTotal));
                  break;
              }

            }
            // A missing list leaves the adapter untouched, while a list that fails to parse goes
            // to onLoadFailed below.
            if (list != null) {
              List<OperateTip> infoList =
                  JsonMapper.getMapper().readValue(list.toString(), new TypeReference<List<OperateTip>>() {});
              setData(infoList);
            }
          } catch (IOException e) {
            e.printStackTrace();
            CustomerDingActivity.this.onLoadFailed();
          }
        } else {
          // A response without a data object counts as a failed load.
          CustomerDingActivity.this.onLoadFailed();
        }
      }

      @Override
      public void onError(Throwable ex) {
        CustomerDingActivity.this.onLoadFailed();
      }
    });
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
    // The row is read from the activity's own adapter at the tapped position, and its member id,
    // name and avatar open DingInfoActivity.
    OperateTip info = this.adapter.getItem(position);
    Intent intent = new Intent(this, DingInfoActivity.class);
    intent.putExtra("id", info.getMemberId());
    intent.putExtra("name", info.getMemberName());
    intent.putExtra("pic", info.getMemberAvator());
    startActivity(intent);
  }

  @OnClick({R.id.topLeftBtn, R.id.topRightBtn})
  public void onViewClicked(View view) {
    // Left moves one period back and right one forward. For type 5 the offset is pinned to -1 or
    // 1, because that range moves from its current dates rather than from the current period.
    switch (view.getId()) {
      case R.id.topLeftBtn:
        dayOffset--;
        if (timeType == 5) {
          dayOffset = -1;
        }
        break;
      case R.id.topRightBtn:
        dayOffset++;
        if (timeType == 5) {
          dayOffset = 1;
        }
        break;
    }
    switch (timeType) {
      case 0:
        startDate = dateFormatter.getDayOffset(dayOffset);
        endDate = startDate;
        break;
      case 1:
        startDate = dateFormatter.getWeekStartOffset(dayOffset);
        endDate = dateFormatter.getWeekEndOffset(dayOffset);
        break;
      case 2:
        startDate = dateFormatter.getMonthStartOffset(dayOffset);
        endDate = dateFormatter.getMonthEndOffset(dayOffset);
        break;
      case 3:
        startDate = dateFormatter.getQuarterStartOffset(dayOffset);
        endDate = dateFormatter.getQuarterEndOffset(dayOffset);
        break;
      case 4:
        startDate = dateFormatter.getYearStartOffset(dayOffset);
        endDate = dateFormatter.getYearEndOffset(dayOffset);
        break;
      case 5:
        // The range moves by dayOffset times the span daysBetweenAtLeastOne reports, so if that
        // span is 7, a left click moves both ends back 7 days.
        int days = (int) Math.abs(dateFormatter.daysBetweenAtLeastOne(startDate, endDate));
        startDate = dateFormatter.addDays(startDate, dayOffset * days);
        endDate = dateFormatter.addDays(endDate, dayOffset * days);
        break;
    }
    // Offset 0 is the current period, so forward is turned off; after a type 5 click the offset is
    // -1 or 1, so forward stays on.
    if (dayOffset == 0) {
      topRightBtn.setEnabled(false);
    } else {
      topRightBtn.setEnabled(true);
    }
    // A single day gets a relative label, while other periods show the date parts of both ends.
    if (timeType == 0) {
      topLabel.setText(dateFormatter.getRelativeDateLabel(startDate));
    } else {
      topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
    }
    startRefreshing();
  }
}
