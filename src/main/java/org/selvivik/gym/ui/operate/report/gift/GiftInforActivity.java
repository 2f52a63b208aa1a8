/*
 * Shows one member's gift summary together with a list of individual gift records. The member id
 * arrives as the "id" intent extra. loadData fetches the detail through OperateApi, fills the
 * header views and circular avatar, then replaces the adapter's rows with the returned list. For
 * user type 1, a toolbar item opens MemberGiftAddActivity, and an OK result from any started
 * activity triggers a full reload. Tapping the avatar opens the member's profile.
 */
package org.selvivik.gym.ui.operate.report.gift;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.transform.CircleTransform;
import com.sylevel.library.utils.JsonMapper;
import android.support.v7.widget.DividerItemDecoration;

import java.io.IOException;

import okhttp3.Request;

import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.OperateApi;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.entity.GiftInfo;
import org.selvivik.gym.ui.common.base.BaseActivity;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;
import org.selvivik.gym.ui.common.member.gift.MemberGiftAddActivity;
import org.selvivik.gym.utils.AppPreferences;

public class GiftInforActivity extends BaseActivity {

    @BindView(R.id.memberHead)
    ImageView memberHead;
    @BindView(R.id.memberName)
    TextView memberName;
    @BindView(R.id.giftDay)
    TextView giftDay;
    @BindView(R.id.giftTimeCount)
    TextView giftTimeCount;
    @BindView(R.id.giftMoney)
    TextView giftMoney;
    @BindView(R.id.giftCount)
    TextView giftCount;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * -1 when the launching intent carries no "id" extra; that value is still sent to the server
     * and forwarded to the other screens.
     */
    private int memberId;
    private GiftInfo giftInfo;
    private GiftRecordAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_info;
    }

    @Override
    public void initVariables() {
        memberId = getIntent().getIntExtra("id", -1);
        // Created here so the adapter already exists when initViews attaches it and loadData fills
        // it.
        adapter = new GiftRecordAdapter();
    }

    @Override
    public void initMenu() {
        setToolbarTitle("赠送记录");
        setNavigationIcon(R.drawable.return_back);
        // The add item is only offered when AppPreferences reports user type 1.
        if (AppPreferences.getUserType(this) == 1) {
            setMenuOneTitle("新增");
        }
    }


    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        // The same user-type check guards the click. Request code 9001 is not inspected in
        // onActivityResult, which reacts to any OK result.
        if (AppPreferences.getUserType(this) == 1) {
            startActivityForResult(new Intent(this, MemberGiftAddActivity.class).putExtra("id", memberId), 9001);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloading only on RESULT_OK leaves the screen as it was when the add screen is
        // cancelled.
        if (resultCode == RESULT_OK) {
            loadData();
        }
    }

    @Override
    public void initViews() {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recycler.setAdapter(adapter);
        loadData();
    }

    @OnClick(R.id.memberHead)
    public void onViewClicked() {
        // memberId is passed as the "id" extra to MemberInfoActivity.
        startActivity(new Intent(GiftInforActivity.this, MemberInfoActivity.class).putExtra("id", memberId));
    }

    private void loadData() {
        OperateApi.getMemberGiveDetail(GiftInforActivity.this, memberId, new ApiClient.Callback() {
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
                // A missing or non-object "data" skips all updates, leaving the previous header
                // and rows in place.
                JSONObject data = response.optJSONObject("data");
                if (null != data) {
                    try {
                        giftInfo = JsonMapper.getMapper().readValue(data.toString(), GiftInfo.class);
                        memberName.setText(giftInfo.getMemberName());
                        // Glide shows head_pic while loading and when the URL fails;
                        // CircleTransform crops the image to a circle.
                        Glide.with(GiftInforActivity.this)
                                .load(ImageUrl.getHeadImageUrl(giftInfo.getMemberAvator()))
                                .error(R.drawable.head_pic)
                                .placeholder(R.drawable.head_pic)
                                .transform(new BitmapTransformation[]{new CircleTransform(GiftInforActivity.this)})
                                .into(memberHead);
                        // Days, times and goods count get a unit suffix appended by string
                        // concatenation.
                        giftDay.setText(giftInfo.getGiveDays() + "天");
                        giftTimeCount.setText(giftInfo.getGiveTimes() + "次");
                        giftMoney.setText(giftInfo.getGivePrice());

                        giftCount.setText(giftInfo.getGoodsCount() + "个");
                        // Clearing before adding makes each load replace the rows rather than
                        // append, so reloading after an add does not duplicate earlier records.
                        adapter.clearData();
                        adapter.addData(giftInfo.getList());
                    } catch (IOException e) {
                        e.printStackTrace();
                        // On a parse failure the user sees a toast; header views keep whatever
                        // they held before.
                        showToast("数据解析失败");
                    }
                }
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    /**
     * Renders each GiftInfo.ListBean as one row of list_item_gift_info. Every row shows the record
     * time and a note; convert picks the title text from recordType.
     */
    class GiftRecordAdapter extends BaseQuickAdapter<GiftInfo.ListBean> {

        @Override
        protected void convert(BaseViewHolder helper, GiftInfo.ListBean item, int position) {
            helper.setText(R.id.time, item.getRecordTime())
                    .setText(R.id.desc, "备注: " + item.getRecordDesc());
            // recordType 0 shows times, 1 shows days, 2 shows goods as name*count plus unit (e.g.
            // name "A", count 3, unit "x" gives "A*3x"), and 3 shows an amount. Any other type
            // leaves R.id.name unchanged from the row's previous use.
            switch (item.getRecordType()) {
                case 0:
                    helper.setText(R.id.name, "赠送次数:" + item.getGiveTimes() + "次");
                    break;
                case 1:
                    helper.setText(R.id.name, "赠送时间:" + item.getGiveDays() + "天");
                    break;
                case 2:
                    helper.setText(R.id.name, "赠送:" + item.getGoodsName() + "*" + item.getGoodsCount() + item.getUnitName());
                    break;
                case 3:
                    helper.setText(R.id.name, "赠送金额:" + item.getGivePrice() + "元");
                    break;
            }
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.list_item_gift_info;
        }
    }
}
