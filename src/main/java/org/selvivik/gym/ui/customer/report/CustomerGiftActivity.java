/*
 * Lists members who received gifts within a chosen date range, with paging, pull-to-refresh and
 * two filters: a first type and a gift kind. The range always starts as one day and then changes
 * through the filter screen (request 1) or the back and forward arrows, and each change updates
 * topLabel and starts a refresh. The second menu item opens a member search (request 9001); the
 * chosen member, like a tapped row, opens GiftInforActivity. refresh sends the range, both filters
 * and pageIndex to CusServiceApi, shows the returned count and hands the rows to setData.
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
import com.sylevel.library.view.decoration.ItemDividerDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.GiveTipAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CusServiceApi;
import org.selvivik.gym.entity.Member;
import org.selvivik.gym.entity.MemberTip;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.ui.operate.report.gift.GiftInforActivity;
import org.selvivik.gym.ui.operate.search.OperateSearchActivity;

public class CustomerGiftActivity extends BaseAdapterActivity<MemberTip> implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnLoadMoreListener,
        OnItemChildClickListener {

  private GiveTipAdapter giveAdapter;
  @BindView(R.id.recycle)
  RecyclerView recycle;
  @BindView(R.id.swipeRefreshLayout)
  SwipeRefreshLayout swipeRefreshLayout;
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

  private String startDate;
  private String endDate;
  private DateUtils dateFormatter;
  private int timeType = 0;
  /**
   * Number of periods away from the current one; at 0 the forward arrow is disabled.
   */
  private int dayOffset = 0;
  /**
   * Passed to and read back from the filter screen without any shift, unlike otherType2.
   */
  private int otherType = -1;
  /**
   * -1 means all gift kinds; it is shifted by one for the filter list, whose first entry is 全部.
   */
  private int otherType2 = -1;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    dateFormatter = new DateUtils("yyyy-MM-dd HH:mm:ss");
    super.onCreate(savedInstanceState);
  }

  @Override
  public void initMenu() {
    setToolbarTitle("会员赠送");
    setNavigationIcon(R.drawable.return_back);
    setMenuOneIcon(R.drawable.filter_icon);
    setMenuTwoIcon(R.drawable.add);
  }

  @Override
  public void onMenuTwoClick(MenuItem item) {
    super.onMenuTwoClick(item);
    // The result comes back in onActivityResult under 9001, as a serialized Member in the data
    // extra.
    Intent intent = new Intent(this, OperateSearchActivity.class).putExtra("isChoice",true);
    startActivityForResult(intent,9001);
  }

  @Override
  public void onMenuOneClick(MenuItem item) {
    super.onMenuOneClick(item);
    Intent intent = new Intent(this, TimeSearchActivity.class);
    intent.putExtra("start", startDate);
    intent.putExtra("end", endDate);
    intent.putExtra("type", timeType);
    intent.putExtra("hasOther", 2);
    // hasOther 2 together with hasOtherType2 sends two filters. The second list adds one to
    // otherType2, so -1 selects 全部 at index 0.
    intent.putExtra("typeValue", otherType);
    ArrayList<String> type = new ArrayList<>();
    intent.putExtra("typeLabel2", "赠送类型");
    intent.putExtra("typeValue2", otherType2 + 1);
    type.add("全部");
    type.add("赠送时间");
    type.add("赠送次数");
    type.add("赠送金额");
    intent.putExtra("hasOtherType2", true);
    intent.putExtra("typeList2", type);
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
    // The decoration is added directly to recyclerView and not kept, and the method returns null.
    recyclerView.addItemDecoration(new ItemDividerDecoration(giveAdapter));
    return null;
  }

  @Override
  public BaseQuickAdapter createAdapter() {
    return giveAdapter = new GiveTipAdapter();
  }

  @Override
  public void initViews() {
    super.initViews();
    ButterKnife.bind(this);
    // This range ignores intent extras. It always starts as the day for dayOffset 0, with the
    // forward arrow off and label hidden.
    label.setVisibility(View.GONE);
    startDate = dateFormatter.getDayOffset(dayOffset);
    endDate = startDate;
    topLabel.setText(dateFormatter.getRelativeDateLabel(startDate));
    topRightBtn.setEnabled(false);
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
      switch (requestCode) {
        case 9001:
          // The picked member opens its gift details; this list is not changed.
          Member member = (Member) data.getSerializableExtra("data");
          startActivity(new Intent(this, GiftInforActivity.class).putExtra("id", member.getMemberId()));
          break;
        case 1:
          // dayOffset is reset to 0 when the start or the period kind changed, so the next arrow
          // click counts from offset 0.
          if (!data.getStringExtra("start").equals(startDate) || data.getIntExtra("type", 0) != timeType) dayOffset = 0;
          startDate = data.getStringExtra("start");
          endDate = data.getStringExtra("end");
          timeType = data.getIntExtra("type", 0);
          topRightBtn.setEnabled(dayOffset != 0 || timeType == 5);
          // otherType is stored as returned, while otherType2 drops the one-place shift added in
          // onMenuOneClick.
          otherType = data.getIntExtra("otherType", -1);
          otherType2 = data.getIntExtra("otherType2", -1) - 1;
          if (timeType == 0) {
            topLabel.setText(dateFormatter.getRelativeDateLabel(startDate));
          } else {
            topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
          }
          rightLabel.setVisibility(View.VISIBLE);
          label.setVisibility(View.GONE);
          startRefreshing();
          break;
      }
    }
  }

  private void refresh() {
    CusServiceApi.getNewMemberGiveList(this, startDate, endDate, otherType, otherType2, pageIndex, new ApiClient.Callback() {
      @Override
      public void onSuccess(JSONObject result) {
        JSONObject jb = result.optJSONObject("data");
        if (jb != null) {
          // The same text goes into both labels, so whichever one is visible shows it; a missing
          // count reads as 0.
          int count = jb.optInt("count");
          label.setText("赠送:" +count + "人");
          rightLabel.setText("赠送:" +count + "人");
          JSONArray list = jb.optJSONArray("list");
          try {
            // A missing data object or list leaves the adapter untouched. A parse failure is only
            // printed, and stopRefreshing still runs.
            if (list != null) {
              List<MemberTip> infoList =
                      JsonMapper.getMapper().readValue(list.toString(), new TypeReference<List<MemberTip>>() {});
              setData(infoList);
            }
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
        stopRefreshing();
      }

      @Override
      public void onError(Throwable ex) {
        // Only a failed request reaches onLoadFailed here.
        CustomerGiftActivity.this.onLoadFailed();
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
    // The tapped row's member id opens the same details screen as the member picker.
    MemberTip info = this.adapter.getItem(position);
    startActivity(new Intent(this, GiftInforActivity.class).putExtra("id", info.getMemberId()));
  }

  @OnClick({R.id.topLeftBtn, R.id.topRightBtn})
  public void onViewClicked(View view) {
    // Left moves one period back and right one forward. For type 5 the offset is pinned to -1 or
    // 1, so that range moves from its current dates.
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
        // Both ends move by dayOffset times the reported span, so with a span of 3, a forward
        // click moves them 3 days later.
        int days = (int) Math.abs(dateFormatter.daysBetweenAtLeastOne(startDate, endDate));
        startDate = dateFormatter.addDays(startDate, dayOffset * days);
        endDate = dateFormatter.addDays(endDate, dayOffset * days);
        break;
    }
    // Offset 0 is the current period, so forward turns off; a type 5 click leaves the offset at -1
    // or 1 and keeps forward on.
    if (dayOffset == 0) {
      topRightBtn.setEnabled(false);
    } else {
      topRightBtn.setEnabled(true);
    }
    // A single day gets a relative label, while other periods show the first ten characters of
    // both ends.
    if (timeType == 0) {
      topLabel.setText(dateFormatter.getRelativeDateLabel(startDate));
    } else {
      topLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
    }
    startRefreshing();
  }
}
