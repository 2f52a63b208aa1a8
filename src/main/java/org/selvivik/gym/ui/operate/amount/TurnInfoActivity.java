/*
 * Shows one member's name, round avatar and a four-column table of records loaded once from
 * getMemberFillChangeCard. initVariables builds the adapter with a placeholder first row, and
 * initViews attaches it and starts the load. Loaded records are appended after that row. Tapping
 * the avatar opens MemberInfoActivity for the same member id.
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
import org.selvivik.gym.entity.TurnInfo;
import org.selvivik.gym.ui.common.base.BaseActivity;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;

public class TurnInfoActivity extends BaseActivity {

    private TurnInfoAdapter turnAdapter;
    /**
     * -1 when the intent carries no id; the value is still sent to the API and to
     * MemberInfoActivity.
     */
    private int memberId;
    private String memberName;
    private String memberPic;

    private boolean chainMode=false;

    @Override
    public void initVariables() {
        memberId = getIntent().getIntExtra("id", -1);
        memberName = getIntent().getStringExtra("name");
        memberPic = getIntent().getStringExtra("pic");
        turnAdapter = new TurnInfoAdapter();

        // placeholder item rendered as the header row
        turnAdapter.addItem(new TurnInfo());
        chainMode=getIntent().getBooleanExtra("isChain",false);
    }

    @BindView(R.id.memberHead)
    ImageView memberHead;
    @BindView(R.id.memberName)
    TextView memberNameTv;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @Override
    public void initMenu() {
        setToolbarTitle("转卡补卡");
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
        recycler.setAdapter(turnAdapter);
        loadTurnRecords();
    }

    /**
     * The loading indicator shows from start to finish. Records sit in data.list. A missing object
     * or array adds nothing, a parse failure is only logged and onError does nothing, so in those
     * cases the table keeps only its header row.
     */
    private void loadTurnRecords() {
        OperateApi.getMemberFillChangeCard(this,memberId,chainMode, new ApiClient.Callback() {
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
                data = data.optJSONObject("data");
                if (data != null) {
                    JSONArray list = data.optJSONArray("list");

                    if (list != null) {
                        try {
                            List records=JsonMapper.getMapper().readValue(list.toString(), new TypeReference<List<TurnInfo>>() {
                            });
                            turnAdapter.addData(records);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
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
        startActivity(new Intent(this, MemberInfoActivity.class).putExtra("id", memberId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_turn_info;
    }

    /**
     * Each branch sets text and colour on every column it uses, because a recycled holder may last
     * have shown the header or another record.
     */
    class TurnInfoAdapter extends BaseQuickAdapter<TurnInfo> {
        @Override
        public int getItemLayoutId() {
            return R.layout.list_item_ding_info;
        }

        @Override
        protected void convert(BaseViewHolder viewHolder, TurnInfo item, int position) {
            // Position 0 is the placeholder item and gets the column titles in the darker #4a4a4a;
            // records use #7d7d7d.
            if (position == 0) {
                viewHolder.setText(R.id.one, "时间")//时间
                        .setText(R.id.two, "类型")
                        .setText(R.id.three, "金额")
                        .setText(R.id.four, "操作人")
                        .setTextColor(R.id.one, Color.parseColor("#4a4a4a"))
                        .setTextColor(R.id.two, Color.parseColor("#4a4a4a"))
                        .setTextColor(R.id.three, Color.parseColor("#4a4a4a"))
                        .setTextColor(R.id.four, Color.parseColor("#4a4a4a"));
            } else {
                // saleTime must have at least 16 characters, and only the first 16 are shown.
                viewHolder.setText(R.id.one, item.getSaleTime().substring(0, 16))//时间
                        .setText(R.id.three, item.getSaleAmount())
                        .setText(R.id.four, item.getOperatorName())
                        .setTextColor(R.id.one, Color.parseColor("#7d7d7d"))
                        .setTextColor(R.id.two, Color.parseColor("#7d7d7d"))
                        .setTextColor(R.id.three, Color.parseColor("#7d7d7d"))
                        .setTextColor(R.id.four, Color.parseColor("#7d7d7d"));
                // Type 0 shows the card name. Other types describe a transfer from another member,
                // counted in times when recordDays is -1 and in days otherwise: recordDays -1 with
                // recordTimes 5 gives 从<name>转出5次.
                if (item.getType() == 0) {
                    viewHolder.setText(R.id.two, item.getCardName());
                } else {
                    if (item.getRecordDays() == -1) {
                        viewHolder.setText(R.id.two, "从" + item.getFromMemberName() + "转出" + item.getRecordTimes() + "次");
                    } else {
                        viewHolder.setText(R.id.two, "从" + item.getFromMemberName() + "转出" + item.getRecordDays() + "天");
                    }
                }
            }
        }
    }
}
