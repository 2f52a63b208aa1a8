/*
 * Lists members who joined within a date range, shows how many there are, and opens a member's
 * details when a row is clicked. The range state (startDate, endDate, timeType, dateOffset) works
 * as in the leave screen. initViews starts it at today, the arrows in onClick shift it, and the
 * time picker replaces it together with an extra filter value, otherType. Each change calls
 * startRefreshing. refresh serves both refresh and load-more: it sends the range, otherType and
 * pageIndex, and passes parsed MemberJoin records to setData. Row dividers are added only once, on
 * the first picker result.
 */
package org.selvivik.gym.ui.customer.report;

import android.content.Intent;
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
import com.sylevel.library.utils.DateUtils;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.view.decoration.ItemDividerDecoration;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.NewMemberAdapter4;
import org.selvivik.gym.api.AdviserApi;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.entity.MemberJoin;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;

public class CustomerNewMemberActivity extends BaseAdapterActivity<MemberJoin>
implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnLoadMoreListener, OnItemChildClickListener{

    @BindView(R.id.topLabel)
    TextView topLabel;
    private NewMemberAdapter4 memberAdapter;
    @BindView(R.id.label)
    TextView label;
    @BindView(R.id.rightLabel)
    TextView rightLabel;
    @BindView(R.id.topRightBtn)
    ImageView topRightBtn;
    /**
     * Formats range ends as "yyyy-MM-dd HH:mm:ss"; the labels use only the first ten characters of
     * each.
     */
    private DateUtils dateFormatter;
    private int timeType = 0;
    private int dateOffset = 0;
    /**
     * Extra filter from the picker, sent to getJoinMemberList. It is -1 before any pick and
     * whenever the picker returns none.
     */
    private int otherType = -1;
    private String startDate;
    private String endDate;
    /**
     * Stops the divider from being added more than once, since every picker result reaches the
     * same code.
     */
    private boolean itemDecorationAdded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the formatter exists if the base setup reaches initViews,
        // which uses it.
        dateFormatter = new DateUtils("yyyy-MM-dd HH:mm:ss");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initMenu() {
        setToolbarTitle("新增会员");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneIcon(R.drawable.filter_icon);
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        Intent intent = new Intent(this,TimeSearchActivity.class);
        intent.putExtra("start",startDate);
        intent.putExtra("end",endDate);
        intent.putExtra("type",timeType);
        // Unlike the leave screen, this also sends hasOther and the current otherType as typeValue
        // to the picker.
        intent.putExtra("hasOther",2);
        intent.putExtra("typeValue",otherType);
        startActivityForResult(intent,1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No request code is checked, because the picker is the only screen this activity starts
        // for a result.
        if (resultCode == RESULT_OK){
            // A different start or kind resets dateOffset; the same range returned unchanged keeps
            // its offset.
            if (!data.getStringExtra("start").equals(startDate) || data.getIntExtra("type",0) != timeType) dateOffset = 0;
            startDate = data.getStringExtra("start");
            endDate = data.getStringExtra("end");
            timeType = data.getIntExtra("type",0);
            // For example, picking kind 5 leaves the right arrow enabled at offset 0, because a
            // free range can be shifted forward.
            topRightBtn.setEnabled(dateOffset != 0 || timeType == 5);
            // Read on every OK result, so a result without this extra sets the filter back to -1.
            otherType = data.getIntExtra("otherType",-1);
            if (timeType == 0){
                topLabel.setText(dateFormatter.getRelativeDateLabel(startDate));
            }else{
                topLabel.setText(startDate.substring(0,10)+"至"+endDate.substring(0,10));
            }
            rightLabel.setVisibility(View.VISIBLE);
            label.setVisibility(View.GONE);
            // Dividers appear from the first pick onward; before that there are none, because
            // createItemDecoration returns null.
            if (!itemDecorationAdded) {
                recyclerView.addItemDecoration(new ItemDividerDecoration(memberAdapter));
                itemDecorationAdded = true;
            }
            startRefreshing();
        }
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // No decoration comes from here; onActivityResult adds the divider later.
        return null;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // Also kept in a field for the divider decoration.
        memberAdapter = new NewMemberAdapter4();
        return memberAdapter;
    }

    @Override
    public void initViews() {
        super.initViews();

        ButterKnife.bind(this);
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        addOnItemChildClickListener(this);
        startRefreshing();

        // The first range is today only, with offset 0, so the right arrow starts disabled.
        startDate = dateFormatter.getDayOffset(dateOffset);
        endDate = startDate;
        topLabel.setText(dateFormatter.getRelativeDateLabel(startDate));
        if (dateOffset == 0){
            topRightBtn.setEnabled(false);
        }else {
            topRightBtn.setEnabled(true);
        }
    }

    /**
     * On success, data.count fills both labels and data.list is parsed into MemberJoin records for
     * setData. A missing data object or a parse failure calls onLoadFailed. A missing list clears
     * the shown rows and stops the indicator. The page comes from pageIndex.
     */
    private void refresh(){
        AdviserApi.getJoinMemberList(this, -1, startDate, endDate, otherType,
                false, "", pageIndex, new ApiClient.Callback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        JSONObject result = response.optJSONObject("data");
                        if (result != null){
                            int count = result.optInt("count");
                            // Both labels are set; which one shows depends on whether a range has
                            // been picked.
                            label.setText("新增" + count + "位会员");
                            rightLabel.setText("新增" + count + "位会员");
                            JSONArray jsonArray = result.optJSONArray("list");
                            if (jsonArray != null) {
                                try {
                                    List<MemberJoin> list = JsonMapper.getMapper().readValue(jsonArray.toString(),new TypeReference<List<MemberJoin>>() {});
                                    setData(list);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    onLoadFailed();
                                }
                            }else {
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


    /**
     * Works the same way as the leave screen's arrows. For kinds 0 to 4 both ends are recomputed
     * from dateOffset, so three right clicks after three left clicks return to offset 0 and
     * disable the right arrow again. For kind 5 the offset is forced to -1 or 1 and both ends move
     * by the range length: if daysBetweenAtLeastOne gives 3, each click moves both ends 3 days.
     */
    @OnClick({R.id.topLeftBtn, R.id.topRightBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topLeftBtn:
                dateOffset--;
                if (timeType == 5){
                    dateOffset = -1;
                }
                break;
            case R.id.topRightBtn:
                dateOffset++;
                if (timeType == 5){
                    dateOffset = 1;
                }
                break;
        }
        switch (timeType){
            case 0:
                startDate = dateFormatter.getDayOffset(dateOffset);
                endDate = startDate;
                break;
            case 1:
                startDate = dateFormatter.getWeekStartOffset(dateOffset);
                endDate = dateFormatter.getWeekEndOffset(dateOffset);
                break;
            case 2:
                startDate = dateFormatter.getMonthStartOffset(dateOffset);
                endDate = dateFormatter.getMonthEndOffset(dateOffset);
                break;
            case 3:
                startDate = dateFormatter.getQuarterStartOffset(dateOffset);
                endDate = dateFormatter.getQuarterEndOffset(dateOffset);
                break;
            case 4:
                startDate = dateFormatter.getYearStartOffset(dateOffset);
                endDate = dateFormatter.getYearEndOffset(dateOffset);
                break;
            case 5:
                int daysBetween = (int)Math.abs(dateFormatter.daysBetweenAtLeastOne(startDate,endDate));
                startDate = dateFormatter.addDays(startDate,dateOffset*daysBetween);
                endDate = dateFormatter.addDays(endDate,dateOffset*daysBetween);
                break;
        }
        if (dateOffset == 0){
            topRightBtn.setEnabled(false);
        }else {
            topRightBtn.setEnabled(true);
        }
        if (timeType == 0){
            topLabel.setText(dateFormatter.getRelativeDateLabel(startDate));
        }else {
            // Shows only the date part of each end, joined by 至.
            topLabel.setText(startDate.substring(0,10)+"至"+endDate.substring(0,10));
        }
        startRefreshing();
    }

    // 刷新调过来
    @Override
    public void onRefresh() {
        refresh();
    }


    //加载更多调过来
    @Override
    public void onLoadMore() {
        refresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int i) {
        // Opens member details using the clicked row's member id, read from the base class's
        // adapter.
        startActivity(new Intent(this, MemberInfoActivity.class)
                .putExtra("id", adapter.getItem(i).getMemberId()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_time_right_label;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.list_empty_view;
    }
}
