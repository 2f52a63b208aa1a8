/*
 * Shows a member's deposit records, with the adviser and coach deposit totals above one list. The
 * Intent supplies the member id, name, picture and chain flag. initViews fills in the header and
 * calls loadData, which fetches all records in one request with no paging and appends them after a
 * blank seed row that renders as the column titles. Tapping the head picture opens the member's
 * profile.
 */
package org.selvivik.gym.ui.operate.amount;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.transform.CircleTransform;
import com.sylevel.library.utils.JsonMapper;
import android.support.v7.widget.DividerItemDecoration;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.OperateApi;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.entity.DingInfo;
import org.selvivik.gym.ui.common.base.BaseActivity;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;

/**
 * 定金明细
 */
public class DingInfoActivity extends BaseActivity {

    @BindView(R.id.memberHead)
    ImageView memberHead;
    @BindView(R.id.memberName)
    TextView memberNameTv;
    @BindView(R.id.adDing)
    TextView adDing;
    @BindView(R.id.coDing)
    TextView coDing;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private boolean isChain = false;
    private int memberId;
    private String memberName;
    private String memberPic;

    private DingRecordAdapter recordAdapter;

    @Override
    public void initVariables() {
        isChain = getIntent().getBooleanExtra("isChain", false);
        // Defaults to -1 when the extra is absent.
        memberId = getIntent().getIntExtra("id", -1);
        memberName = getIntent().getStringExtra("name");
        memberPic = getIntent().getStringExtra("pic");

        recordAdapter = new DingRecordAdapter();
        // Seed row for the column titles; records start at position 1.
        recordAdapter.addItem(new DingInfo());
    }

    @Override
    public void initMenu() {
        setToolbarTitle("定金");
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    public void initViews() {
        memberNameTv.setText(memberName);
        Glide.with(this)
                .load(ImageUrl.getHeadImageUrl(memberPic))
                .error(R.drawable.head_pic)
                .placeholder(R.drawable.head_pic)
                .transform(new BitmapTransformation[]{new CircleTransform(DingInfoActivity.this)})
                .into(memberHead);

        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recycler.setAdapter(recordAdapter);

        // This is the only call to loadData in this class, and nothing sets up paging or refresh.
        loadData();
    }

    private void loadData() {
        OperateApi.getDepositDetail(this, memberId, isChain, new ApiClient.Callback() {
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
            public void onSuccess(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                if (data != null) {
                    // A missing key gives NaN, which would then be shown as text.
                    double adviserDeposit = data.optDouble("adviserDeposit");
                    double coachDeposit = data.optDouble("coachDeposit");

                    // The values are turned into text by concatenation, so 500 shows as "500.0".
                    adDing.setText(adviserDeposit + "");
                    coDing.setText(coachDeposit + "");

                    JSONArray list = data.optJSONArray("list");
                    if (list != null) {
                        try {
                            List<DingInfo> dingList = JsonMapper.getMapper().readValue(list.toString(), new TypeReference<List<DingInfo>>() {
                            });
                            // Rows are appended after the seed row. No end-of-list state is set
                            // because this adapter does not page.
                            recordAdapter.addData(dingList);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // An error leaves the totals and list as they were, so only the column titles show if
            // nothing loaded before.
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @OnClick({R.id.memberHead})
    public void onViewClicked() {
        startActivity(new Intent(this, MemberInfoActivity.class).putExtra("id", memberId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ding_info;
    }

    /**
     * 定金记录适配器
     */
    class DingRecordAdapter extends BaseQuickAdapter<DingInfo> {
        @Override
        public int getItemLayoutId() {
            return R.layout.list_item_ding_info;
        }

        @Override
        protected void convert(BaseViewHolder holder, DingInfo ding, int position) {
            // Position 0 gets the four column titles in the darker grey; records use the lighter
            // grey.
            if (position == 0) {
                holder.setText(R.id.one, "时间")
                        .setText(R.id.two, "定金类型")
                        .setText(R.id.three, "定金金额")
                        .setText(R.id.four, "操作人")

                        .setTextColor(R.id.one, Color.parseColor("#4a4a4a"))
                        .setTextColor(R.id.two, Color.parseColor("#4a4a4a"))
                        .setTextColor(R.id.three, Color.parseColor("#4a4a4a"))
                        .setTextColor(R.id.four, Color.parseColor("#4a4a4a"));
            } else {
                // The time is cut to its first 16 characters, so it must be at least that long. A
                // recordType of 0 is labelled a membership deposit, and any other value a
                // personal-training deposit.
                holder.setText(R.id.one, ding.getCreateTime().substring(0, 16))
                        .setText(R.id.two, ding.getRecordType() == 0 ? "会籍定金" : "私教定金")
                        .setText(R.id.three, ding.getSaleAmount() + "")
                        .setText(R.id.four, ding.getOperatorName())

                        .setTextColor(R.id.one, Color.parseColor("#7d7d7d"))
                        .setTextColor(R.id.two, Color.parseColor("#7d7d7d"))
                        .setTextColor(R.id.three, Color.parseColor("#7d7d7d"))
                        .setTextColor(R.id.four, Color.parseColor("#7d7d7d"));
            }
        }
    }

}
