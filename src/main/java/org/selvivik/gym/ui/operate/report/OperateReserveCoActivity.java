/*
 * Shows a paged list of booked classes for a date range, fetched through OperateApi with two
 * filter values. The intent's "type" extra sets the mode: -1 lets the filter screen choose a
 * course type, while 1 pins otherType2 to 3. Range state and stepping follow the same scheme as
 * OperateReserveAdActivity. initViews starts at today, onClick steps with the arrows, and a 901
 * result replaces the range and filters. Rows open schedule screens with request code 9001, and
 * any OK result reloads the list.
 */
package org.selvivik.gym.ui.operate.report;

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
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.utils.DateUtils;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.view.decoration.ItemDividerDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.RehearseAdapter2;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.OperateApi;
import org.selvivik.gym.entity.Rehearse;
import org.selvivik.gym.ui.coach.schedule.ScheduleMoreUpdateActivity;
import org.selvivik.gym.ui.coach.schedule.ScheduleMsgDescActivity;
import org.selvivik.gym.ui.coach.schedule.ScheduleOneUpdateActivity;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;

public class OperateReserveCoActivity extends BaseAdapterActivity<Rehearse> implements
    SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnLoadMoreListener,
    OnItemChildClickListener {
  private DateUtils dateHelper;
  @BindView(R.id.topLabel)
  TextView topLabel;
  @BindView(R.id.label)
  TextView label;
  @BindView(R.id.rightLabel)
  TextView rightLabel;
  @BindView(R.id.topRightBtn)
  ImageView topRightBtn;
  private String startDate, endDate;
  /**
   * 0 uses the day helper, 1 to 4 the week, month, quarter and year helpers, and 5 a custom range.
   * Other values leave the range unchanged on arrow taps.
   */
  private int dateType = 0;
  /**
   * A running step count for kinds 0 to 4. For kind 5 it holds only the direction of the last tap.
   */
  private int offset = 0;
  private int otherType = -1;
  /**
   * Course-type filter sent to the API. It is -1 when no type is chosen and fixed at 3 in mode 1;
   * the filter screen sees it shifted up by one.
   */
  private int otherType2 = -1;
  /**
   * Label of the first filter, passed to the filter screen and replaced by the one it returns.
   */
  private String typeDesc;
  private RehearseAdapter2 rehearseAdapter;
  private boolean decorationAdded = false;
  /**
   * Mode from the launching intent. It selects the toolbar title, the course-type filter and the
   * fixed otherType2.
   */
  private int reserveType = 0;

  @Override
  public void initVariables() {
    super.initVariables();
    // Date-only pattern, unlike the date-time pattern used in OperateReserveAdActivity.
    dateHelper = new DateUtils("yyyy-MM-dd");

    // A missing extra reads as -1. Values other than -1 and 1 get no title from initMenu, keep
    // otherType2 at -1, and get no course-type list on the filter screen.
    reserveType = getIntent().getIntExtra("type", -1);
    if (reserveType == 1) otherType2 = 3;
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_recycle_time_right_label;
  }


  @Override
  public void initMenu() {
    if (reserveType == -1) {
      setToolbarTitle("预约上课");
    } else if (reserveType == 1) {
      setToolbarTitle("预约体测");
    }
    setNavigationIcon(R.drawable.return_back);
    setMenuOneIcon(R.drawable.filter_icon);
  }


  @Override
  public void onMenuOneClick(MenuItem item) {
    super.onMenuOneClick(item);
    Intent intent = new Intent(this, TimeSearchActivity.class);
    intent.putExtra("start", startDate);
    intent.putExtra("end", endDate);
    intent.putExtra("type", dateType);
    intent.putExtra("canChoiseFuture", true);
    if (reserveType == -1) {
      ArrayList<String> typeList2 = new ArrayList<>();
      // The value is shifted by 1 because index 0 of typeList2 is the "all" entry. otherType2 -1
      // selects index 0, and 0 selects the first course type.
      intent.putExtra("typeValue2", otherType2 + 1);
      typeList2.add("全部");
      typeList2.add("私教课");
      typeList2.add("团体课");
      typeList2.add("体验课");
      intent.putExtra("hasOtherType2", true);
      intent.putExtra("typeLabel2", "课程类型");
      intent.putExtra("typeList2", typeList2);
    }
    intent.putExtra("hasOther", 3);
    intent.putExtra("typeValue", otherType);
    intent.putExtra("typeLabel", typeDesc);
    startActivityForResult(intent, 901);
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      // Only the filter screen's result changes the range and filters. Results from the schedule
      // screens (9001) go straight to the refresh below.
      if (requestCode == 901) {
        if (!data.getStringExtra("start").equals(startDate) || data.getIntExtra("type", 0) != dateType) offset = 0;
        startDate = data.getStringExtra("start");
        endDate = data.getStringExtra("end");
        dateType = data.getIntExtra("type", 0);
        otherType = data.getIntExtra("otherType", -1);
        typeDesc = data.getStringExtra("typeDesc");
        if (reserveType == -1) {
          // Undoes the +1 shift: a returned index 2 gives 1, and index 0 gives -1. In mode 1 the
          // pinned 3 is kept.
          otherType2 = data.getIntExtra("otherType2", -1) - 1;
        }
        if (dateType == 0) {
          topLabel.setText(dateHelper.getRelativeDateLabel(startDate));
        } else {
          topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
        }
        rightLabel.setVisibility(View.VISIBLE);
        label.setVisibility(View.GONE);
        if (!decorationAdded) {
          recyclerView.addItemDecoration(new ItemDividerDecoration(rehearseAdapter));
          decorationAdded = true;
        }
      }
      // This sits outside the 901 branch, so an OK result from a schedule screen also reloads the
      // list.
      startRefreshing();
    }

  }


  @Override
  public BaseQuickAdapter createAdapter() {
    return rehearseAdapter = new RehearseAdapter2();
  }

  @Override
  public RecyclerView.ItemDecoration createItemDecoration() {
    // No divider until the first filter result, when onActivityResult adds one.
    return null;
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
    // Opens on the current day with offset 0 and a single-day range that matches dateType 0.
    startDate = dateHelper.getDayOffset(offset);
    endDate = startDate;
    topLabel.setText(dateHelper.getRelativeDateLabel(startDate));
  }

  /**
   * A response without "data" changes nothing but ends as a failed load. A missing "list" clears
   * the list and ends refreshing.
   * pageIndex decides the page for both refresh and load-more.
   */
  private void refresh() {
    OperateApi.getReserveCourse(this, startDate, endDate, otherType, otherType2, pageIndex, new ApiClient.Callback() {
      @Override
      public void onSuccess(JSONObject res) {
        JSONObject data = res.optJSONObject("data");
        if (data != null) {
          int num = data.optInt("count");
          label.setText("预约"+num+"位客户");
          rightLabel.setText("预约"+num+"位客户");
          JSONArray dataArray = data.optJSONArray("list");
          if (dataArray != null) {
            try {
              // Jackson maps the array onto Rehearse objects; a parse failure ends as a failed
              // load.
              List<Rehearse> rehearses = JsonMapper.getMapper().readValue(dataArray.toString(), new TypeReference<List<Rehearse>>() {});
              setData(rehearses);
            } catch (IOException e) {
              e.printStackTrace();
              onLoadFailed();
            }
          } else {
            clearData();
            stopRefreshing();
          }
        } else {
          onLoadFailed();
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
        offset--;
        // For kind 5 the offset is forced to ±1, so each tap shifts the range by one length from
        // its current position.
        if (dateType == 5) {
          offset = -1;
        }
        break;
      case R.id.topRightBtn:
        offset++;
        if (dateType == 5) {
          offset = 1;
        }
        break;
    }

    switch (dateType) {
      // Kinds 0 to 4 recompute both ends from the running offset. For example, three right taps on
      // kind 1 call the week helpers with 3.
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
        // shift a custom range by its own length
        int day = (int) Math.abs(dateHelper.daysBetweenAtLeastOne(startDate, endDate));
        startDate = dateHelper.addDays(startDate, offset * day);
        endDate = dateHelper.addDays(endDate, offset * day);
        break;
    }

    if (dateType == 0) {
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
    Rehearse rehearse = this.adapter.getItem(position);
    // Rows from course source 1 that are not confirmed open the message detail screen with type 1.
    // Other rows are routed by scheduleType.
    if (rehearse.getCourseSource() == 1 && rehearse.getConfirm() == 0) {
      startActivityForResult(new Intent(this, ScheduleMsgDescActivity.class)
          .putExtra("id", rehearse.getScheduleId())
          .putExtra("type", 1), 9001);
    } else {
      // A scheduleType of 1 opens nothing.
      if (rehearse.getScheduleType() == 1) {
        return;
      }
      // 2 opens the multi-update screen and any other value the single-update screen. Each returns
      // with 9001, so an OK result refreshes the list.
      if (rehearse.getScheduleType() == 2) {
        startActivityForResult(new Intent(this, ScheduleMoreUpdateActivity.class)
            .putExtra("id", rehearse.getScheduleId()), 9001);
      } else {
        startActivityForResult(new Intent(this, ScheduleOneUpdateActivity.class)
            .putExtra("id", rehearse.getScheduleId()), 9001);
      }
    }

  }

}
