/*
 * Shows a paged member list for one of six report kinds chosen by the "type" extra, optionally
 * across several shops when "isChain" is set. The kind chooses the toolbar title, the adapter, the
 * filter the search screen offers, the OperateApi list call and the summary written to label on
 * the first page. Filter results come back through onActivityResult into selectedType,
 * selectedSubType and searchVo, and then trigger a reload. Tapping an item child opens a client or
 * member detail screen depending on the row's memberType.
 */
package org.selvivik.gym.ui.operate.report.all;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.MemberSearchAdapter3;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.OperateApi;
import org.selvivik.gym.entity.Member;
import org.selvivik.gym.entity.ShopAllReport;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.ui.common.client.ClientInfoActivity;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;
import org.selvivik.gym.vo.BaseOperateSearchVo;

public class AllReportMemberActivity extends BaseAdapterActivity<Member> implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnLoadMoreListener, OnItemChildClickListener {
    @BindView(R.id.label)
    TextView label;
    //类型：0-会员，1-学员，2-资源查询，3-会员卡余额，4-会员押金，5-定金
    private int reportType;
    private ShopAllReport shopReport;
    /**
     * Read only when the screen is opened for a chain; otherwise null goes to the search screen
     * and to every request.
     */
    private String shopIds;
    /**
     * Created in initViews. onActivityResult writes filter ids into it, but only the type 2
     * request sends it.
     */
    private BaseOperateSearchVo searchVo;

    /**
     * Toolbar titles indexed by reportType, so reportType must be 0 to 5 or initMenu throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] typeNames = {"\u4f1a\u5458", "\u5b66\u5458", "\u8d44\u6e90", "\u4f1a\u5458\u5361\u4f59\u989d",
            "\u4f1a\u5458\u62bc\u91d1", "\u5b9a\u91d1"};
    /**
     * Filter value from the search screen's otherType, -1 for none; it is passed straight to the
     * list calls.
     */
    private int selectedType = -1;
    /**
     * Zero-based sub-filter for type 5. The search screen sees it plus one, so -1 is shown as
     * index 0, and a returned otherType2 of 2 is stored as 1.
     */
    private int selectedSubType = -1;
    private boolean fromShop = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate because initMenu and createAdapter depend on
        // reportType, in case the base class calls them during its onCreate.
        reportType = getIntent().getIntExtra("type", 0);
        shopReport = getIntent().getParcelableExtra("data");
        fromShop = getIntent().getBooleanExtra("isChain", false);
        if (fromShop) shopIds = getIntent().getStringExtra("shopIds");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initMenu() {
        setToolbarTitle(typeNames[reportType]);
        setNavigationIcon(R.drawable.return_back);
        setMenuOneIcon(R.drawable.filter_icon);
    }

    @Override
    public void onMenuOneClick(MenuItem menuItem) {
        super.onMenuOneClick(menuItem);

        Intent intent = new Intent(this, TimeSearchActivity.class);
        intent.putExtra("typeValue", selectedType);
        intent.putExtra("shopIds", shopIds);
        intent.putExtra("isChain", fromShop);
        // hasOther tells the search screen which extra filter to offer: 2 for types 0, 2, 3 and 4,
        // 3 for type 1, and 5 for type 5. Type 5 also gets a second picker with three choices.
        switch (reportType) {
            case 0://会员
            case 2:
            case 3:
            case 4:
                intent.putExtra("hasOther", 2);
                break;
            case 1://学员
                intent.putExtra("hasOther", 3);
                break;
            case 5://定金
                intent.putExtra("hasOther", 5);
                List<String> list = new ArrayList<>();
                intent.putExtra("typeValue2", selectedSubType + 1);
                list.add("\u5168\u90e8");
                list.add("\u4f1a\u7c4d\u5b9a\u91d1");
                list.add("\u79c1\u6559\u5b9a\u91d1");
                intent.putExtra("hasOtherType2", true);
                intent.putExtra("typeLabel2", "\u5b9a\u91d1\u7c7b\u578b");
                // The cast selects the Serializable overload of putExtra, since no overload takes
                // a List.
                intent.putExtra("typeList2", (ArrayList<String>) list);
                break;
        }
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Any OK result is applied, whatever the request code.
            selectedType = data.getIntExtra("otherType", -1);
            switch (reportType) {
                case 0://会员
                case 2:
                case 3:
                case 4:
                    // Except for type 2, the requests read selectedType directly, so these
                    // searchVo writes only affect the type 2 search. Type 5 stores the sub-filter
                    // instead.
                    searchVo.setAdviserId(selectedType);
                    break;
                case 1://学员
                    searchVo.setCoachId(selectedType);
                    break;
                case 5:
                    // Converted back from the one-based picker index; a missing extra gives -1 - 1
                    // = -2.
                    selectedSubType = data.getIntExtra("otherType2", -1) - 1;
                    break;
            }
            startRefreshing();
        }
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new MemberSearchAdapter3(reportType);
    }

    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);

        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        addOnItemChildClickListener(this);
        searchVo = new BaseOperateSearchVo();
        searchVo.setType(reportType);
        startRefreshing();
    }

    private void refresh() {
        // One callback per request, shared by all six request paths below.
        ApiClient.Callback callback = new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                if (data != null) {
                    JSONArray array = data.optJSONArray("list");
                    // The summary is written only for the first page, so loading further pages
                    // leaves it unchanged.
                    if (pageIndex == 1) {
                        // optInt and optString give 0 and empty text for missing keys, so the
                        // summary still renders with gaps.
                        int count = data.optInt("count");
                        StringBuilder labelBuilder = new StringBuilder();
                        // Each report type shows its own totals, with tabs between items and
                        // newlines between rows.
                        switch (reportType) {
                            case 0:
                                String prices = data.optString("balance");
                                String counts = data.optString("balanceCount");
                                String days = data.optString("days");
                                String dayCount = data.optString("daysCount");
                                String times = data.optString("times");
                                String timeCount = data.optString("timesCount");

                                labelBuilder.append("\u5171\u8ba1:").append(count).append("\u4eba\n");
                                labelBuilder.append("\u671f\u9650\u5361:").append(dayCount).append("\u4eba").append("\t\t\t");
                                labelBuilder.append("\u6b21\u5361:").append(timeCount).append("\u4eba").append("\t\t\t");
                                labelBuilder.append("\u6d88\u8d39\u5145\u503c\u5361:").append(counts).append("\u4eba").append("\n");
                                labelBuilder.append("\u65f6\u95f4:").append(days).append("\u5929").append("\t\t\t");
                                labelBuilder.append("\u6b21\u6570:").append(times).append("\u6b21").append("\t\t\t");
                                labelBuilder.append("\u4f59\u989d:").append(prices);
                                break;
                            case 1:
                                String saleAmount = data.optString("saleAmount");
                                String surplusCount = data.optString("surplusCount");
                                labelBuilder.append("\u5171\u8ba1:").append(count).append("\u4eba\n");
                                labelBuilder.append("\u603b\u5269\u4f59\u8bfe\u65f6:").append(surplusCount).append("\u8282").append("\t\t\t");
                                labelBuilder.append("\u603b\u5269\u4f59\u8bfe\u65f6\u91d1\u989d:").append(saleAmount);
                                break;
                            case 2:
                                labelBuilder.append("\u5171\u8ba1:").append(count).append("\u4eba");
                                break;
                            case 3:
                                String balance = data.optString("balance");
                                labelBuilder.append("\u5171\u8ba1:").append(count).append("\u4eba\n");
                                labelBuilder.append("\u4f1a\u5458\u5361\u603b\u4f59\u989d:").append(balance);
                                break;
                            case 4:
                                String bailAmount = data.optString("bailAmount");
                                labelBuilder.append("\u5171\u8ba1:").append(count).append("\u4eba\n");
                                labelBuilder.append("\u4f1a\u5458\u62bc\u91d1\u603b\u989d:").append(bailAmount);
                                break;
                            case 5:
                                String memberDeposit = data.optString("adviserAmount");
                                String personalDeposit = data.optString("coachAmount");
                                String allPrice = data.optString("saleAmount");

                                labelBuilder.append("\u5171\u8ba1:").append(count).append("\u4eba\n");
                                labelBuilder.append("\u5b9a\u91d1\u5171\u8ba1:").append(allPrice).append("\t\t\t");
                                // Sub-filter -1 shows both deposit amounts; 0 or 1 shows only the
                                // matching one.
                                if (selectedSubType == -1 || selectedSubType == 0)
                                    labelBuilder.append("\u4f1a\u7c4d\u5b9a\u91d1:").append(memberDeposit).append("\t\t\t");
                                if (selectedSubType == -1 || selectedSubType == 1)
                                    labelBuilder.append("\u79c1\u6559\u5b9a\u91d1:").append(personalDeposit).append("\t\t\t");
                                break;
                        }
                        label.setText(labelBuilder.toString());
                    }
                    if (array != null) {
                        try {
                            // The list array is turned back into text and read by Jackson into
                            // Member objects.
                            List<Member> list = JsonMapper.getMapper().readValue(array.toString(),
                                    new TypeReference<List<Member>>() {
                                    });

                            // Course data comes as parallel comma-separated fields, with entry i
                            // of each describing the same course. The other three fields need at
                            // least as many entries as courseName, and non-empty totalCountx entries
                            // must be integers. Otherwise a runtime exception escapes the IOException
                            // catch. Example: names "A,B" with totals "10,0" gives two lines: A
                            // with both counts and end time, B with only end time.
                            if (searchVo.getType() == 1) {
                                // Applies only when searchVo's type, set from reportType in
                                // initViews, is 1. Members with no course name keep their vo text
                                // untouched.
                                for (Member member : list) {
                                    if (!StringUtils.isEmpty(member.getCourseName())) {
                                        String[] names = member.getCourseName().split(",");
                                        // A limit of -1 keeps trailing empty entries, so an empty
                                        // last value still holds its position; names are split
                                        // without that limit.
                                        String[] surplusCountxs = member.getSurplusCountx().split(",", -1);
                                        String[] totalCountxs = member.getTotalCountx().split(",", -1);
                                        String[] endTimes = member.getEndTimex().split(",", -1);

                                        StringBuilder builder = new StringBuilder("");
                                        for (int i = 0; i < names.length; i++) {
                                            if (i != 0) builder.append("\n");
                                            // An empty or non-positive total shows just the name
                                            // and end time.
                                            if (!StringUtils.isEmpty(totalCountxs[i]) && Integer.parseInt(totalCountxs[i]) > 0) {
                                                builder.append(names[i]).append(" | ");
                                                builder.append("\u603b\u8bfe\u65f6").append(totalCountxs[i]).append("\u8282").append(" | ");
                                                builder.append("\u5269\u4f59\u8bfe\u65f6").append(surplusCountxs[i]).append("\u8282").append(" | ");
                                                builder.append("\u5230\u671f\u65f6\u95f4:").append(endTimes[i]);
                                            } else {
                                                builder.append(names[i]).append(" | ");
                                                builder.append("\u5230\u671f\u65f6\u95f4:").append(endTimes[i]);
                                            }
                                        }
                                        // The joined lines become the member's vo text, one line
                                        // per course.
                                        member.setVo(builder.toString());
                                    }
                                }
                            }
                            // Inside the try, so a parse failure skips setData and is only logged.
                            AllReportMemberActivity.this.setData(list);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A response with data but no list array empties the adapter and stops the
                        // spinner.
                        clearData();
                        stopRefreshing();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                AllReportMemberActivity.this.onLoadFailed();
            }
        };

        // Routes by report type; a reportType outside 0 to 5 sends no request.
        switch (reportType) {
            case 0:
                OperateApi.getShopAllMemberList(this, selectedType, pageIndex, fromShop, shopIds, callback);
                break;
            case 1:
                OperateApi.getShopAllXyList(this, selectedType, pageIndex, fromShop, shopIds, callback);
                break;
            case 2:
                // Type 2 is the only request built from searchVo. shopIds is copied in each time,
                // and the keyword is empty.
                searchVo.setShopIds(shopIds);
                OperateApi.searchMembers(this, pageIndex, "", searchVo, fromShop, callback);
                break;
            case 3:
                OperateApi.getShopAllBalanceList(this, selectedType, pageIndex, fromShop, shopIds, callback);
                break;
            case 4:
                OperateApi.getShopAllBailList(this, selectedType, pageIndex, fromShop, shopIds, callback);
                break;
            case 5:
                // Type 5 sends the zero-based sub-filter alongside the main filter.
                OperateApi.getShopAllDepositList(this, selectedSubType, selectedType, pageIndex, fromShop, shopIds,
                        callback);
                break;
        }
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
        // memberType below 2 opens ClientInfoActivity, and 2 or more opens MemberInfoActivity,
        // both keyed by memberId. The row is read through this.adapter, the base class's adapter,
        // not the callback parameter.
        if (this.adapter.getItem(position).getMemberType() < 2) {
            startActivity(new Intent(this, ClientInfoActivity.class).putExtra("id",
                    this.adapter.getItem(position).getMemberId()));
        } else {
            startActivity(new Intent(this, MemberInfoActivity.class).putExtra("id",
                    this.adapter.getItem(position).getMemberId()));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_label;
    }
}
