/*
 * Shows one month of MC figures for the logged-in staff member. The month range comes from a month
 * offset, is fetched through AdviserApi.getMcList, and the reply fills four groups of counters and
 * a five-column channel grid. initVariables must create the shared DateUtils before initViews uses
 * it. initViews then draws the first month, and each arrow click recomputes the range and reloads.
 * The formatter's pattern is switched between the request form and the label form on every pass,
 * so each pass must set it back before computing dates.
 */
package org.selvivik.gym.ui.adviser.index;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylevel.library.utils.DateUtils;
import com.sylevel.library.utils.JsonMapper;

import java.io.IOException;

import okhttp3.Request;

import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.McPowerAdapter;
import org.selvivik.gym.api.AdviserApi;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.entity.McPower;
import org.selvivik.gym.ui.common.base.BaseActivity;
import org.selvivik.gym.utils.AppPreferences;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class McPowerActivity extends BaseActivity {
    @BindView(R.id.channelRecycler)
    RecyclerView channelRecycler;
    @BindView(R.id.ringTarget)
    TextView ringTarget;
    @BindView(R.id.ringCount)
    TextView ringCount;
    @BindView(R.id.ringRate)
    TextView ringRate;
    @BindView(R.id.nextTarget)
    TextView nextTarget;
    @BindView(R.id.nextCount)
    TextView nextCount;
    @BindView(R.id.nextRate)
    TextView nextRate;
    @BindView(R.id.newCount)
    TextView newCount;
    @BindView(R.id.newAmount)
    TextView newAmount;
    @BindView(R.id.newAvg)
    TextView newAvg;
    @BindView(R.id.nextSaleCount)
    TextView nextSaleCount;
    @BindView(R.id.nextSaleAmount)
    TextView nextSaleAmount;
    @BindView(R.id.nextSaleAvg)
    TextView nextSaleAvg;

    @BindView(R.id.topLabel)
    TextView topLabel;
    @BindView(R.id.topRightBtn)
    ImageView topRightBtn;

    /**
     * Bounds of the shown month in yyyy-MM-dd form; they are both the request parameters and the
     * source text for the label.
     */
    private String startDate, endDate;
    private McPowerAdapter channelAdapter;
    /**
     * One formatter shared by initViews and onClick; its pattern is changed as a side effect, so
     * its state carries over between calls.
     */
    private DateUtils dateFormatter;
    // offset is counted in months from the current month
    private int maxOffset = 0, offset = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mc_power;
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(context));
    }

    @Override
    public void initViews() {
        // dateFormatter is created in initVariables and is dereferenced here, so initVariables
        // must have run first. At this point its pattern is still yyyy-MM-dd, so both range ends
        // come out in that form.
        startDate = dateFormatter.getMonthStartOffset(offset);
        endDate = dateFormatter.getMonthEndOffset(offset);
        // From here on the formatter produces the label form; onClick resets it before computing a
        // new range.
        dateFormatter.setPattern("yyyy\u5e74MM\u6708");
        topLabel.setText(dateFormatter.reformatDate(startDate, "yyyy-MM-dd"));
        channelAdapter = new McPowerAdapter();
        channelRecycler.setHasFixedSize(true);
        // Channel entries are laid out five per row.
        channelRecycler.setLayoutManager(new GridLayoutManager(this, 5));
        channelRecycler.setAdapter(channelAdapter);
        // Offset 0 is the current month, and the right arrow is disabled there so the view never
        // steps past it; any earlier month enables it.
        if (offset == 0)
            topRightBtn.setEnabled(false);
        else
            topRightBtn.setEnabled(true);
        loadPower();
    }    @Override
    public void initVariables() {
        dateFormatter = DateUtils.getInstance("yyyy-MM-dd");
    }
    @Override
    public void initMenu() {
        setToolbarTitle("MC能力");
        setNavigationIcon(R.drawable.return_back);
    }

    /**
     * Requests the figures for startDate to endDate; the loading indicator is shown in onStart and
     * hidden in onFinish.
     */
    private void loadPower() {
        AdviserApi.getMcList(this, AppPreferences.getUserStaff(this), startDate, endDate, new ApiClient.Callback() {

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
            public void onSuccess(JSONObject obj) {
                // A reply without a data object leaves every view as it was.
                JSONObject root = obj.optJSONObject("data");
                if (root != null) {
                    try {
                        // A mapping failure is only logged, so the screen keeps the previous
                        // month's figures.
                        McPower power = JsonMapper.getMapper().readValue(root.toString(), McPower.class);
                        McPower.NewSaleBean saleBean = power.getNewSale();
                        newCount.setText(saleBean.getCount());
                        newAmount.setText(saleBean.getSaleAmount());
                        newAvg.setText(saleBean.getAvg());

                        McPower.NextBean nextBean = power.getNext();
                        nextCount.setText(nextBean.getNextCount());
                        nextTarget.setText(nextBean.getNextTarget());
                        nextRate.setText(nextBean.getRate());

                        McPower.NextSaleBean nextSaleBean = power.getNextSale();
                        nextSaleAmount.setText(nextSaleBean.getSaleAmount());
                        nextSaleAvg.setText(nextSaleBean.getAvg());
                        nextSaleCount.setText(nextSaleBean.getCount());

                        McPower.PhoneBean phoneBean = power.getPhone();
                        ringTarget.setText(phoneBean.getRingTarget());
                        ringCount.setText(phoneBean.getRingCount());
                        ringRate.setText(phoneBean.getRate());


                        // The channel list is replaced, not appended, so switching months does not
                        // mix entries from two months.
                        channelAdapter.clearData();
                        channelAdapter.addData(power.getChannel());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
    @OnClick({R.id.topLeftBtn, R.id.topRightBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topLeftBtn:
                // Example: from offset 0 a left click gives -1 (last month); a right click then
                // returns to 0 and disables the right arrow again.
                offset--;
                if (maxOffset == 5)
                    offset = -1;
                break;
            case R.id.topRightBtn:
                offset++;
                if (maxOffset == 5)
                    offset = 1;
                break;
            default:
                break;
        }
        // The label pattern from the previous pass is still set, so the request pattern is
        // restored first; otherwise startDate would not be in the yyyy-MM-dd form that
        // reformatDate below is told to parse.
        dateFormatter.setPattern("yyyy-MM-dd");
        startDate = dateFormatter.getMonthStartOffset(offset);
        endDate = dateFormatter.getMonthEndOffset(offset);
        dateFormatter.setPattern("yyyy\u5e74MM\u6708");
        topLabel.setText(dateFormatter.reformatDate(startDate, "yyyy-MM-dd"));
        if (offset == 0)
            topRightBtn.setEnabled(false);
        else
            topRightBtn.setEnabled(true);
        // Every click issues a new request for the new range.
        loadPower();
    }
}
