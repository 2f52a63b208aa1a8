/*
 * Form for recording a new gift to a member, whose id arrives in the "id" extra. Two lazily built
 * picker dialogs store the chosen gift way and gift type as list positions. The count and remark
 * fields are edited in InputTextActivity and the goods are chosen in GoodsListActivity;
 * onActivityResult copies their results back by request code. The save menu entry runs submitGift,
 * which checks the inputs for the chosen way and sends them through MemberApi2.addMemberGive. On
 * success the screen sets RESULT_OK and finishes, which the gift list takes as its cue to reload.
 */
package org.selvivik.gym.ui.common.member.gift;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.sylevel.library.ui.InputTextActivity;
import com.sylevel.library.ui.JobPickerDialog;
import com.sylevel.library.ui.old.OldBaseActivity;
import com.sylevel.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.MemberApi2;
import org.selvivik.gym.entity.Goods;
import org.selvivik.gym.ui.customer.treasury.GoodsListActivity;

public class MemberGiftAddActivity extends OldBaseActivity implements View.OnClickListener {

    /**
     * These are the request codes for the three sub-screens. onActivityResult tells the results
     * apart only by these values, so they must stay distinct.
     */
    private static final int REQUEST_COUNT = 9002;
    private static final int REQUEST_GOODS = 9004;
    private static final int REQUEST_DESC = 9003;
    private int memberId;
    /**
     * countView is shared by every way: its text becomes the times, days, goods quantity or amount
     * depending on wayIndex. It is not cleared when the way changes.
     */
    private TextView wayView, typeView, goodsView, countView, descView;
    /**
     * Both dialogs are created on the first tap and then reused, so their lists and listeners are
     * set up only once.
     */
    private JobPickerDialog wayDialog, typeDialog;
    /**
     * Null until a goods result arrives. Holds the item whose id submitGift sends for way 2.
     */
    private Goods selectedGoods;
    /**
     * -1 means nothing has been picked yet. submitGift refuses to submit while either index is
     * still -1.
     */
    private int wayIndex = -1, typeIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        memberId = getIntent().getIntExtra("id", -1);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_gift_add);
    }

    @Override
    public void initMenu() {
        setTitle2("新增赠送");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneTitle("保存");
    }

    @Override
    public void initViews() {
       wayView = (TextView) findViewById(R.id.memberGiftAddWay);
       typeView = (TextView) findViewById(R.id.memberGiftAddType);
       goodsView = (TextView) findViewById(R.id.memberGiftAddGoods);
       countView = (TextView) findViewById(R.id.memberGiftAddCount);
       descView = (TextView) findViewById(R.id.memberGiftAddDesc);
        findViewById(R.id.memberGiftAddWayBtn).setOnClickListener(this);
        findViewById(R.id.memberGiftAddGoodsBtn).setOnClickListener(this);
        findViewById(R.id.memberGiftAddCountBtn).setOnClickListener(this);
        findViewById(R.id.memberGiftAddDescBtn).setOnClickListener(this);
        findViewById(R.id.memberGiftAddTypeBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A fresh intent is made on each click; only the count, remark and goods branches use it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.memberGiftAddWayBtn:
                if (wayDialog == null) {
                    List<String> ways = new ArrayList<>();
                    ways.add("赠送次数");
                    ways.add("赠送天数");
                    ways.add("赠送礼品");
                    ways.add("赠送金额");
                    wayDialog = new JobPickerDialog(this, ways);
                    wayDialog.setListener(new JobPickerDialog.ItemClickListener() {
                        @Override
                        public void onItemSelected(int index) {
                            // The list position is stored and submitted as-is: 0 times, 1 days, 2
                            // goods, 3 amount. Reordering the list changes what submitGift reads
                            // from countView and what the server receives.
                            wayIndex = index;
                            switch (index) {
                                case 0: wayView.setText("次数"); findViewById(R.id.memberGiftAddGoodsBtn).setVisibility(View.GONE); break;
                                case 1: wayView.setText("天数"); findViewById(R.id.memberGiftAddGoodsBtn).setVisibility(View.GONE); break;
                                // The goods button is visible only for way 2. Switching away hides
                                // it but keeps selectedGoods, which submitGift reads only for way
                                // 2.
                                case 2: wayView.setText("礼品"); findViewById(R.id.memberGiftAddGoodsBtn).setVisibility(View.VISIBLE); break;
                                case 3: wayView.setText("金额"); findViewById(R.id.memberGiftAddGoodsBtn).setVisibility(View.GONE); break;
                            }
                        }
                    });
                }
                wayDialog.show();
                break;
            case R.id.memberGiftAddTypeBtn:
                if (typeDialog == null) {
                    // The position, not the label, is kept in typeIndex and sent to the server, so
                    // the order of this list fixes the values submitted.
                    List<String> ways = new ArrayList<>();
                    ways.add("其他");
                    ways.add("初次办卡");
                    ways.add("转介绍");
                    ways.add("续卡");
                    typeDialog = new JobPickerDialog(this, ways);
                    typeDialog.setListener(new JobPickerDialog.ItemClickListener() {
                        @Override
                        public void onItemSelected(int index) {
                            typeIndex = index;
                            switch (index) {
                                case 0: typeView.setText("其他"); break;
                                case 1: typeView.setText("初次办卡"); break;
                                case 2: typeView.setText("转介绍"); break;
                                case 3: typeView.setText("续卡"); break;
                            }
                        }
                    });
                }
                typeDialog.show();
                break;
            case R.id.memberGiftAddCountBtn:
                intent.setClass(this, InputTextActivity.class);
                intent.putExtra("title", "赠送数量");
                intent.putExtra("hint", "请输入赠送数量");
                // The current text is passed so the editor opens with the existing value. The
                // edited text comes back as "resultText" under REQUEST_COUNT.
                intent.putExtra("type", 2);
                intent.putExtra("text", countView.getText().toString());
                startActivityForResult(intent, REQUEST_COUNT);
                break;
            case R.id.memberGiftAddDescBtn:
                intent.setClass(this, InputTextActivity.class);
                intent.putExtra("title", "备注");
                intent.putExtra("hint", "请输入备注");
                // Unlike the count field, no type extra is passed here. The remark comes back
                // under REQUEST_DESC.
                intent.putExtra("text", descView.getText().toString() + "");
                startActivityForResult(intent, REQUEST_DESC);
                break;
            case R.id.memberGiftAddGoodsBtn:
                intent.setClass(this, GoodsListActivity.class);
                startActivityForResult(intent, REQUEST_GOODS);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so cancelling a sub-screen leaves the field as
        // it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_COUNT:
                    countView.setText(data.getStringExtra("resultText"));
                    break;
                case REQUEST_DESC:
                    descView.setText(data.getStringExtra("resultText"));
                    break;
                case REQUEST_GOODS:
                    // A result carrying no goods sets selectedGoods to null without changing the
                    // label. submitGift then refuses way 2 until goods are picked again.
                    selectedGoods = (Goods) data.getSerializableExtra("goods");
                    if (selectedGoods != null) {
                        goodsView.setText(selectedGoods.getGoodsName());
                    }
                    break;
            }
        }
    }

    @Override
    public void onMenuOneClick(MenuItem menuItem) {
        super.onMenuOneClick(menuItem);
        submitGift();
    }

    // Validates the input for the selected gift way and submits the gift; unused values stay -1.
    private void submitGift() {
        // The remark is optional and is sent even when empty.
        String remark = descView.getText().toString();
        // Way is checked before type, so when neither is chosen only the way prompt is shown.
        if (wayIndex == -1) { showToast("请选择赠送方式"); return; }
        if (typeIndex == -1) { showToast("请选择赠送类型"); return; }
        // Example: way 2 with countView "3" and goods id 15 sends goodsId 15 and goodsNum 3, while
        // times, days and amount go out as -1.
        int times = -1, days = -1;
        int goodsId = -1, goodsNum = -1;
        float amount = -1;
        switch (wayIndex) {
            case 0: if (StringUtils.isEmpty(countView.getText().toString())) { showToast("请输入次数"); return; } times = Integer.parseInt(countView.getText().toString()); break;
            case 1: if (StringUtils.isEmpty(countView.getText().toString())) { showToast("请输入天数"); return; } days = Integer.parseInt(countView.getText().toString()); break;
            // Way 2 needs both a goods pick and a quantity. The goods choice is not checked for
            // any other way.
            case 2: if (selectedGoods == null || StringUtils.isEmpty(countView.getText().toString())) { showToast("请选择商品并输入赠送数量"); return; } goodsId = selectedGoods.getGoodsId(); goodsNum = Integer.parseInt(countView.getText().toString()); break;
            // Only the amount way parses a decimal; the other ways parse whole numbers.
            case 3: if (StringUtils.isEmpty(countView.getText().toString())) { showToast("请输入金额"); return; } amount = Float.parseFloat(countView.getText().toString());break;
        }
        // wayIndex and typeIndex go out as the raw list positions chosen in the dialogs.
        MemberApi2.addMemberGive(this, memberId, wayIndex, typeIndex, times, days, goodsId, goodsNum, amount, remark, new ApiClient.Callback() {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
                // The loading dialog shown here is closed in onFinish.
                loadingDialog.show();
            }

            @Override
            public void onSuccess(JSONObject response) {
                showToast("赠送成功");
                // RESULT_OK is what makes MemberGiftActivity reload its list after this screen
                // closes.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadingDialog.dismiss();
            }
        });
    }
}
