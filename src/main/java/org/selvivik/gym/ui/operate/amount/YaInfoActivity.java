/*
 * Shows one member's name, avatar, a summary of the first record and a four-column table of
 * records loaded once from getMortgageDetail. OperateYaActivity opens it from a row tap, with id,
 * name, pic and isChain extras. initVariables builds the adapter with a placeholder first row,
 * initViews attaches it and starts the load, and loaded records follow that row.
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
import org.selvivik.gym.entity.YaInfo;
import org.selvivik.gym.ui.common.base.BaseActivity;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;

public class YaInfoActivity extends BaseActivity {

    private YaInfoAdapter depositAdapter;
    private int memberId;
    private String memberName;
    private String memberPic;
    private boolean chainMode=false;
    @Override
    public void initVariables() {
        // -1 when no id extra was sent; the value is still used for the request and for the avatar
        // tap.
        memberId = getIntent().getIntExtra("id",-1);
        memberName = getIntent().getStringExtra("name");
        memberPic = getIntent().getStringExtra("pic");
        depositAdapter = new YaInfoAdapter();
        // placeholder item rendered as the header row
        depositAdapter.addItem(new YaInfo());

        chainMode=getIntent().getBooleanExtra("isChain", false);
    }

    @BindView(R.id.memberHead)
    ImageView memberHead;
    @BindView(R.id.memberName)
    TextView memberNameTv;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.yaAmount)
    TextView yaAmount;

    @Override
    public void initMenu() {
        setToolbarTitle("押金");
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    public void initViews() {
        memberNameTv.setText(memberName);
        // head_pic is shown while loading and when loading fails, and the loaded image is cropped
        // to a circle.
        Glide.with(this).load(ImageUrl.getHeadImageUrl(memberPic)).error(R.drawable.head_pic)
                .placeholder(R.drawable.head_pic).transform(new BitmapTransformation[]{new CircleTransform(this)}).into(memberHead);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recycler.setAdapter(depositAdapter);
        loadDepositRecords();
    }

    /**
     * Records are the data array itself, not nested in an object. A missing array adds nothing,
     * parse errors are only logged and onError does nothing; the loading indicator shows from
     * start to finish.
     */
    private void loadDepositRecords() {
        OperateApi.getMortgageDetail(this,memberId,chainMode, new ApiClient.Callback() {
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
            public void onSuccess(JSONObject data) {
                JSONArray list = data.optJSONArray("data");

                if (list != null) {
                    try {
                        List records=JsonMapper.getMapper().readValue(list.toString(), new TypeReference<List<YaInfo>>() {
                        });
                        // Only the first record fills the summary: the deposit, a line break, then
                        // 已退 for status 2 and 已收 for any other status. Deposit 200 with status 2
                        // reads 200 with 已退 on the next line. With no records the summary is left
                        // unchanged.
                        if(records.size()>0){
                            YaInfo yaInfo= (YaInfo) records.get(0);
                            yaAmount.setText(yaInfo.getDeposit()+"\n"+ (yaInfo.getDepositStatus()==2?"已退":"已收"));
                        }
                        depositAdapter.addData(records);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable error) {

            }
        });
    }


    @OnClick(R.id.memberHead)
    public void onViewClicked() {
        startActivity(new Intent(this,MemberInfoActivity.class).putExtra("id",memberId));
    }

    class YaInfoAdapter extends BaseQuickAdapter<YaInfo> {
        @Override
        public int getItemLayoutId() {
            return R.layout.list_item_ding_info;
        }

        /**
         * Row 0 is the placeholder and gets the column titles in #4a4a4a. Each branch sets all
         * four columns, so a recycled holder shows no leftover text.
         */
        @Override
        protected void convert(BaseViewHolder viewHolder, YaInfo item, int position) {
            if (position == 0) {
                viewHolder.setText(R.id.one, "时间")//时间
                        .setText(R.id.two, "押金金额")
                        .setText(R.id.three, "状态")
                        .setText(R.id.four, "操作人")
                        .setTextColor(R.id.one, Color.parseColor("#4a4a4a"))
                        .setTextColor(R.id.two, Color.parseColor("#4a4a4a"))
                        .setTextColor(R.id.three, Color.parseColor("#4a4a4a"))
                        .setTextColor(R.id.four, Color.parseColor("#4a4a4a"));
            } else {
                // createTime must have at least 16 characters. The status column shows 已收 for 0,
                // 已退 for 2, and nothing for any other value.
                viewHolder.setText(R.id.one, item.getCreateTime().substring(0, 16))//时间
                        .setText(R.id.two, item.getDeposit()+"")
                        .setText(R.id.three, item.getDepositStatus() == 0 ? "已收" : item.getDepositStatus() == 2 ? "已退" : "")
                        .setText(R.id.four, item.getOperatorName())
                        .setTextColor(R.id.one, Color.parseColor("#7d7d7d"))
                        .setTextColor(R.id.two, Color.parseColor("#7d7d7d"))
                        .setTextColor(R.id.three, Color.parseColor("#7d7d7d"))
                        .setTextColor(R.id.four, Color.parseColor("#7d7d7d"));
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ya_info;
    }
}
