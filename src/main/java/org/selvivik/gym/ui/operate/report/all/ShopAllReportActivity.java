/*
 * Shows a store-wide summary report: each time initViews runs, it requests aggregate figures
 * through OperateApi, maps the response's "data" object into a ShopAllReport and writes its values
 * into thirteen text views. Each of the six tappable rows opens AllReportMemberActivity with its
 * own numeric "type" extra. Every row also passes the isChain flag and shopIds string read from
 * the launching intent. All rows except clientBtn pass the parsed report as well. report stays
 * null until the first successful response, so a tap before then forwards a null "data" extra.
 */
package org.selvivik.gym.ui.operate.report.all;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.utils.StringUtils;

import java.io.IOException;

import okhttp3.Request;

import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.OperateApi;
import org.selvivik.gym.entity.ShopAllReport;
import org.selvivik.gym.ui.common.base.BaseActivity;

public class ShopAllReportActivity extends BaseActivity {

    @BindView(R.id.clientCount)
    TextView clientCount;
    @BindView(R.id.memberCount)
    TextView memberCount;
    @BindView(R.id.memberQixian)
    TextView memberQixian;
    @BindView(R.id.memberCishu)
    TextView memberCishu;
    @BindView(R.id.memberAmount)
    TextView memberAmount;
    @BindView(R.id.studentCount)
    TextView studentCount;
    @BindView(R.id.studentTime)
    TextView studentTime;
    @BindView(R.id.studentAmount)
    TextView studentAmount;
    @BindView(R.id.cardAmount)
    TextView cardAmount;
    @BindView(R.id.yaAmount)
    TextView yaAmount;
    @BindView(R.id.dingAmount)
    TextView dingAmount;
    @BindView(R.id.adDing)
    TextView adDing;
    @BindView(R.id.coDing)
    TextView coDing;
    /**
     * Holds the last successfully parsed response, and five of the six click cases forward it as
     * the "data" extra.
     */
    private ShopAllReport report;
    /**
     * Read from the intent only when isChain is true, otherwise left null; String.valueOf in
     * onViewClicked then forwards the four-character text "null" rather than a null extra.
     */
    private String shopIds;
    private boolean isChain = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_all_report;
    }

    @Override
    public void initVariables() {
        // Defaults to false when the launching intent has no "isChain" extra.
        this.isChain = getIntent().getBooleanExtra("isChain", false);
        if (isChain) {
            shopIds = getIntent().getStringExtra("shopIds");
        }
    }

    @Override
    public void initMenu() {
        setToolbarTitle("全店数据");
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    public void initViews() {
        loadData();
    }

    @OnClick({R.id.clientBtn, R.id.memberBtn, R.id.studentBtn, R.id.cardBtn, R.id.yaBtn, R.id.dingBtn})
    public void onViewClicked(View view) {
        // The "type" sent for each row is: clientBtn 2, memberBtn 0, studentBtn 1, cardBtn 3,
        // yaBtn 4, dingBtn 5.
        switch (view.getId()) {
            case R.id.clientBtn:
                startActivity(new Intent(this, AllReportMemberActivity.class).putExtra("type", 2).putExtra("isChain", isChain).putExtra("shopIds", String.valueOf(shopIds)));
                break;
            case R.id.memberBtn:
                startActivity(new Intent(this, AllReportMemberActivity.class).putExtra("data", report).putExtra("type", 0).putExtra("isChain", isChain).putExtra("shopIds", String.valueOf(shopIds)));
                break;
            case R.id.studentBtn:
                startActivity(new Intent(this, AllReportMemberActivity.class).putExtra("data", report).putExtra("type", 1).putExtra("isChain", isChain).putExtra("shopIds", String.valueOf(shopIds)));
                break;
            case R.id.cardBtn:
                startActivity(new Intent(this, AllReportMemberActivity.class).putExtra("data", report).putExtra("type", 3).putExtra("isChain", isChain).putExtra("shopIds", String.valueOf(shopIds)));
                break;
            case R.id.yaBtn:
                startActivity(new Intent(this, AllReportMemberActivity.class).putExtra("data", report).putExtra("type", 4).putExtra("isChain", isChain).putExtra("shopIds", String.valueOf(shopIds)));
                break;
            case R.id.dingBtn:
                startActivity(new Intent(this, AllReportMemberActivity.class).putExtra("data", report).putExtra("type", 5).putExtra("isChain", isChain).putExtra("shopIds", String.valueOf(shopIds)));
                break;
        }
    }

    private void loadData() {
        // The callback shows the loading indicator in onStart and hides it in onFinish. onError is
        // empty, so a failed request leaves every view with its layout default and report
        // unchanged.
        OperateApi.getShopAllData(this, isChain, shopIds, new ApiClient.Callback() {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }


            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(JSONObject response) {
                // optJSONObject returns null when "data" is absent or not an object; nothing is
                // parsed then and report keeps its previous value.
                JSONObject dataObj = response.optJSONObject("data");
                if (null != dataObj) {
                    try {
                        // If readValue throws, the catch only prints the stack trace, so report
                        // keeps its prior value and no view is updated.
                        report = JsonMapper.getMapper().readValue(dataObj.toString(), ShopAllReport.class);
                        clientCount.setText(report.getCustomerCount());
                        memberCount.setText(report.getMemberCount());
                        memberQixian.setText(report.getDayNote());
                        memberCishu.setText(report.getTimesNote());
                        memberAmount.setText(report.getBalanceNote());
                        studentCount.setText(report.getXyCount());
                        // courseNote must contain at least one comma so that note[1] exists. For
                        // example, "12,300" puts "12" plus a suffix into studentTime and "300"
                        // into studentAmount.
                        if (!StringUtils.isEmpty(report.getCourseNote())) {
                            String[] note = report.getCourseNote().split(",");
                            studentTime.setText(note[0] + "节");
                            studentAmount.setText(note[1]);
                        }
                        cardAmount.setText(report.getBalance());
                        yaAmount.setText(report.getBailAmount());
                        // depositNote needs at least three comma-separated parts: "500,200,300"
                        // sends 500 to dingAmount, 200 to adDing and 300 to coDing. An empty value
                        // leaves all three views untouched.
                        if (!StringUtils.isEmpty(report.getDepositNote())) {
                            String[] depositNote = report.getDepositNote().split(",");
                            dingAmount.setText(depositNote[0]);
                            adDing.setText(depositNote[1]);
                            coDing.setText(depositNote[2]);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }
}
