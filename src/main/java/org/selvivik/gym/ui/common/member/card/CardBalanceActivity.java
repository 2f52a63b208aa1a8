/*
 * Shows a member's card balance and a paged list of card transactions. initVariables reads the
 * member id and balance from the launching intent, and initViews prints the balance and starts a
 * refresh. Pull-to-refresh and load-more both call refresh, which fetches a page through
 * MemberApi2 and passes the parsed rows to the base class's setData. On the first page an empty
 * CardBalance is put in front of the rows, and the adapter draws position 0 as the column header
 * row.
 */
package org.selvivik.gym.ui.common.member.card;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.utils.JsonMapper;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.List;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.MemberApi2;
import org.selvivik.gym.entity.CardBalance;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;

public class CardBalanceActivity extends BaseAdapterActivity<CardBalance> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnLoadMoreListener {

    @BindView(R.id.yaAmount)
    TextView yaAmount;

    private int memberId;
    private float memberBalance;

    @Override
    public void initVariables() {
        super.initVariables();
        // Missing extras fall back to memberId -1 and a balance of 0, so a launch without them
        // still opens; the extra key for the balance is "memberBance".
        memberId = getIntent().getIntExtra("memberId", -1);
        memberBalance = getIntent().getFloatExtra("memberBance", 0);
    }

    @Override
    public void initMenu() {
        setToolbarTitle("卡余额");
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    public void initViews() {
        super.initViews();
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
        // The pattern 0.00 always shows two decimals without grouping, so 1234.5 becomes
        // "1234.50".
        yaAmount.setText(MessageFormat.format("{0,number,0.00}", memberBalance));
        startRefreshing();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new BalanceAdapter();
    }

    private void refresh() {
        // Fetches the page given by the inherited pageIndex at call time; showLoading and
        // hideLoading wrap the request through onStart and onFinish.
        MemberApi2.getCardConsumeMember(this, memberId, pageIndex, new ApiClient.Callback() {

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
            public void onSuccess(JSONObject jsonObject) {
                // A response without a "data" array, or one Jackson cannot map to CardBalance
                // objects, ends in onLoadFailed, so no rows are added.
                JSONArray dataJson = jsonObject.optJSONArray("data");
                if (dataJson != null) {
                    try {
                        List<CardBalance> balanceList = JsonMapper.getMapper().readValue(dataJson.toString(), new TypeReference<List<CardBalance>>() {
                        });
                        // the first page starts with an empty item that is drawn as the header row
                        if (pageIndex == 1) {
                            balanceList.add(0, new CardBalance());
                        }
                        setData(balanceList);
                    } catch (IOException e) {
                        e.printStackTrace();
                        onLoadFailed();
                    }
                } else {
                    onLoadFailed();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                onLoadFailed();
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

    class BalanceAdapter extends BaseQuickAdapter<CardBalance> {

        @Override
        protected void convert(BaseViewHolder helper, CardBalance item, int position) {
            // Position 0 is assumed to hold the blank item inserted on page 1. It gets the four
            // column titles (time, type, amount, operator) in the darker color, while every other
            // row shows the item's fields in the lighter gray.
            if (position == 0) {
                helper.setText(R.id.one, "时间")
                        .setText(R.id.two, "类型")
                        .setText(R.id.three, "金额")
                        .setText(R.id.four, "操作人")
                        .setTextColor(R.id.one, Color.parseColor("#4a4a4a"))
                        .setTextColor(R.id.two, Color.parseColor("#4a4a4a"))
                        .setTextColor(R.id.three, Color.parseColor("#4a4a4a"))
                        .setTextColor(R.id.four, Color.parseColor("#4a4a4a"));
            } else {
                // createTime is cut to its first 16 characters, so a "yyyy-MM-dd HH:mm:ss" value
                // keeps only the part up to the minutes; the value must be at least that long or
                // substring throws.
                helper.setText(R.id.one, item.getCreateTime().substring(0, 16))
                        .setText(R.id.two, item.getNotes())
                        .setText(R.id.three, MessageFormat.format("{0,number,0.00}", item.getAmount()))
                        .setText(R.id.four, item.getOperatorName())
                        .setTextColor(R.id.one, Color.parseColor("#7d7d7d"))
                        .setTextColor(R.id.two, Color.parseColor("#7d7d7d"))
                        .setTextColor(R.id.three, Color.parseColor("#7d7d7d"))
                        .setTextColor(R.id.four, Color.parseColor("#7d7d7d"));
            }
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.list_item_card_balance;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_card_balance;
    }
}
