/*
 * Shows a paged list of membership reservations for one date range, fetched through AdviserApi.
 * The range is held in startDate, endDate, dateType and offset. initViews starts it at today, the
 * arrow buttons step it in onClick, and the filter screen replaces it in onActivityResult. Each of
 * these paths updates topLabel and ends with startRefreshing. The pull-to-refresh and load-more
 * listeners registered in initViews both call refresh(). Tapping a row opens the dialer and a
 * VenueDialog for that member; tapping a row's child view opens a client or member profile.
 */
package org.selvivik.gym.ui.operate.report;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.sylevel.library.view.decoration.ItemDividerDecoration;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.ReserveAdapter2;
import org.selvivik.gym.api.AdviserApi;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.entity.Reserve;
import org.selvivik.gym.ui.adviser.maintain.VenueDialog;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.ui.common.client.ClientInfoActivity;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;

public class OperateReserveAdActivity extends BaseAdapterActivity<Reserve> implements
    SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnLoadMoreListener,
    OnItemClickListener, OnItemChildClickListener {
  /**
   * Built with a date-and-time pattern. The label code keeps only the first 10 characters of each
   * range string.
   */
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
   * Range kind from the filter screen: 0 uses the day helper, 1 to 4 the week, month, quarter and
   * year helpers, and 5 a custom range. For any other value the arrow buttons leave the range
   * unchanged.
   */
  private int dateType = 0;
  /**
   * For kinds 0 to 4 this is a running step count that grows or shrinks with each arrow tap. For
   * kind 5 it only holds the direction of the last tap, -1 or 1.
   */
  private int offset = 0;
  /**
   * Filter value sent to the API and handed back to the filter screen; it stays -1 until a filter
   * result supplies one.
   */
  private int otherType = -1;
  private ReserveAdapter2 reserveAdapter;
  private VenueDialog venueDialog;
  /**
   * Keeps repeated filter results from stacking one divider decoration per result.
   */
  private boolean decorationAdded = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Set before super.onCreate so it already exists if the base class calls back into this class
    // from there; initViews reads it.
    dateHelper = new DateUtils("yyyy-MM-dd HH:mm:ss");
    super.onCreate(savedInstanceState);
  }


  @Override
  public int getLayoutId() {
    return R.layout.activity_recycle_time_right_label;
  }


  @Override
  public void initMenu() {
    setToolbarTitle("会籍预约");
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
    intent.putExtra("hasOther", 2);
    intent.putExtra("typeValue", otherType);
    // The request code 1 is not checked on return, so onActivityResult acts on any OK result.
    startActivityForResult(intent, 1);
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      // Arrow stepping restarts from offset 0 after each new range; an unchanged one keeps it.
      if (!data.getStringExtra("start").equals(startDate) || data.getIntExtra("type", 0) != dateType) offset = 0;
      startDate = data.getStringExtra("start");
      endDate = data.getStringExtra("end");
      dateType = data.getIntExtra("type", 0);
      otherType = data.getIntExtra("otherType", -1);
      // Kind 0 gets a relative day label. Other kinds show both dates cut to their first 10
      // characters and joined by the range separator.
      if (dateType == 0) {
        topLabel.setText(dateHelper.getRelativeDateLabel(startDate));
      } else {
        topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
      }
      // From the first filter result on, the count appears in rightLabel instead of label.
      // refresh() writes both, so whichever is visible is current.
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
    return reserveAdapter = new ReserveAdapter2();
  }

  @Override
  public RecyclerView.ItemDecoration createItemDecoration() {
    // The list starts without a divider; onActivityResult adds one after the first filter result.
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
    addOnItemClickListener(this);
    addOnItemChildClickListener(this);

    startRefreshing();
    // Opens on the current day: offset is still 0 here, and a single-day range has endDate equal
    // to startDate, which matches dateType 0.
    startDate = dateHelper.getDayOffset(offset);
    endDate = startDate;
    topLabel.setText(dateHelper.getRelativeDateLabel(startDate));
  }

  /**
   * Shared by pull-to-refresh and load-more. pageIndex decides which page is fetched. A response
   * without "data" changes nothing but ends as a failed load. A missing "list" clears the list and
   * ends refreshing.
   */
  private void refresh() {
    AdviserApi.getReserveList(this, -1, startDate, endDate, otherType, pageIndex, new ApiClient.Callback() {
      @Override
      public void onSuccess(JSONObject res) {
        JSONObject data = res.optJSONObject("data");
        if (data != null) {
          // The count is the server's total, not the size of the page that was received.
          int num = data.optInt("count");
          label.setText("预约"+num+"位客户");
          rightLabel.setText("预约"+num+"位客户");
          JSONArray dataArray = data.optJSONArray("list");
          if (dataArray != null) {
            try {
              // Jackson maps the array's JSON text onto Reserve objects; the TypeReference keeps
              // the element type. A parse error is reported as a failed load.
              List<Reserve> reserves = JsonMapper.getMapper().readValue(dataArray.toString(), new TypeReference<List<Reserve>>() {});
              setData(reserves);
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
    // For kind 5 the offset is forced to -1 or 1, so each tap moves the custom range by exactly
    // one length from where it is now.
    switch (view.getId()) {
      case R.id.topLeftBtn:
        offset--;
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
      // Kinds 0 to 4 recompute both ends from the running offset. For example, two left taps on
      // kind 2 give offset -2, and the month helpers are called with -2.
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
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // ACTION_DIAL only opens the dialer with the number filled in; the user still places the call.
    Reserve info = this.adapter.getItem(position);
    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this.adapter.getItem(position).getMemberPhone()));
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
    // The dialog is created once and reused. setData refills it with the tapped member before each
    // show.
    if (venueDialog == null) {
      venueDialog = new VenueDialog(this, 0, 0);
    }
    venueDialog.setData(info.getMemberAvator(), info.getMemberName(), info.getChannel(), info.getMemberId());
    venueDialog.show();
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    // A memberType below 2 opens the client profile and any other value opens the member profile.
    // Both screens get the member id as "id".
    if (this.adapter.getItem(position).getMemberType() < 2) {
      startActivity(new Intent(this, ClientInfoActivity.class)
          .putExtra("id", this.adapter.getItem(position).getMemberId()));
    } else {
      startActivity(new Intent(this, MemberInfoActivity.class)
          .putExtra("id", this.adapter.getItem(position).getMemberId()));
    }
  }
}
