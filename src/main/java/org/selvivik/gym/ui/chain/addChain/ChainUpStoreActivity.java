/*
 * Collects a chain-store name, the phone of a chosen staff account and an SMS verification code,
 * then submits them through ChainApi.updateChainShop to upgrade the shop to a chain. The name and
 * code come back from InputTextActivity and the phone from ChoiceStaffActivity through
 * onActivityResult, which puts each value into its TextView and then into a String field.
 * submitUpgrade and sendVerifyCode read only those fields. A code can be requested only once a
 * phone is chosen, and a 60-second CountDownTimer disables the code button while it runs. On
 * success the returned chain flag and staff level go to AppPreferences and the screen finishes
 * with RESULT_OK.
 */
package org.selvivik.gym.ui.chain.addChain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.sylevel.library.ui.InputTextActivity;
import com.sylevel.library.ui.old.OldBaseActivity;
import com.sylevel.library.utils.StringUtils;

import okhttp3.Request;

import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.ChainApi;
import org.selvivik.gym.utils.AppPreferences;

public class ChainUpStoreActivity extends OldBaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * Request codes that tell the three child screens apart in onActivityResult; they must stay
     * distinct from each other.
     */
    private final static int REQ_SHOP_NAME = 7778;
    private final static int REQ_STAFF_PHONE = 7779;
    private final static int REQ_VERIFY_CODE = 7776;

    private TextView shopNameView;
    private TextView shopPhoneView;
    private TextView shopCodeView;
    private TextView codeButton;
    /**
     * These stay null until the matching child screen returns RESULT_OK, and the submit and
     * send-code checks look at these fields rather than at the views.
     */
    private String shopName;
    private String shopPhone;
    private String verifyCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_chain_store);

    }

    @Override
    public void initMenu() {
        setTitle2("升级连锁店");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneTitle("保存");
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        submitUpgrade();
    }

    /**
     * Checks name, then phone, then code, and stops with a toast at the first empty one, so only
     * one message shows at a time. The loading dialog is shown in onStart and dismissed in
     * onFinish of the request callback.
     */
    private void submitUpgrade() {
        if (StringUtils.isEmpty(shopName)) {
            showToast("请输入连锁店名称");
            return;
        }

        if (StringUtils.isEmpty(shopPhone)) {
            showToast("请选择连锁总帐号电话");
            return;
        }

        if (StringUtils.isEmpty(verifyCode)) {
            showToast("请输入验证码");
            return;
        }
        ChainApi.updateChainShop(this, shopName, shopPhone, verifyCode, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject json) {
                // A response without a data object still counts as success: the toast, result and
                // finish still happen, and only the preference saves are skipped.
                JSONObject jsonObject = json.optJSONObject("data");
                if (jsonObject != null) {
                    AppPreferences.saveMerchantChain(ChainUpStoreActivity.this, jsonObject.optInt("merchantChain"));
                    AppPreferences.saveStaffLevel(ChainUpStoreActivity.this, jsonObject.optInt("staffLevel"));
                }
                showToast("升级成功");
                // RESULT_OK tells the calling screen that the upgrade went through.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadingDialog.dismiss();
            }

            @Override
            public void onStart(Request request) {
                super.onStart(request);
                loadingDialog.show();

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void initViews() {
        shopNameView = (TextView) findViewById(R.id.tvShopName);
        shopPhoneView = (TextView) findViewById(R.id.tvShopPnhone);
        shopCodeView = (TextView) findViewById(R.id.tvShopCode);
        codeButton = (TextView) findViewById(R.id.tvCodeBtn);

        findViewById(R.id.rlShopName).setOnClickListener(this);
        findViewById(R.id.rlShopPnhone).setOnClickListener(this);
        findViewById(R.id.rlShopCode).setOnClickListener(this);
        codeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // One Intent is created up front and given a target per clicked row; for the code button
        // it is simply unused.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.rlShopName:
                intent.setClass(this, InputTextActivity.class);
                intent.putExtra("title", "连锁店名称");
                intent.putExtra("hint", "请输入连锁店名称");
                // The current text is passed along so the editor opens prefilled with the previous
                // value.
                intent.putExtra("text", shopNameView.getText().toString());
                startActivityForResult(intent, REQ_SHOP_NAME);
                break;
            case R.id.rlShopPnhone:
                intent.setClass(this, ChoiceStaffActivity.class);
                startActivityForResult(intent, REQ_STAFF_PHONE);
                break;

            case R.id.rlShopCode:
                intent.setClass(this, InputTextActivity.class);
                intent.putExtra("title", "验证码");
                intent.putExtra("hint", "请输入验证码");
                intent.putExtra("text", shopCodeView.getText().toString());
                startActivityForResult(intent, REQ_VERIFY_CODE);
                break;
            case R.id.tvCodeBtn:
                sendVerifyCode();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled child screens are ignored and earlier values stay as they were; data is only
        // dereferenced under RESULT_OK.
        if (Activity.RESULT_OK == resultCode) {
            String resultText;
            String phone;
            switch (requestCode) {
                case REQ_SHOP_NAME:
                    resultText = data.getStringExtra("resultText");
                    shopNameView.setText(resultText);
                    // The field is read back from the view, so the view and the submitted value
                    // always match.
                    shopName = shopNameView.getText().toString();
                    break;
                case REQ_STAFF_PHONE:
                    phone = data.getStringExtra("phone");
                    shopPhoneView.setText(phone);
                    shopPhone = shopPhoneView.getText().toString();
                    break;
                case REQ_VERIFY_CODE:
                    shopCodeView.setText(data.getStringExtra("resultText"));
                    verifyCode = shopCodeView.getText().toString();
                    break;
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Pressing Done on the keyboard submits the same way as the menu item; any other action
        // returns false so default handling still runs.
        if (i == EditorInfo.IME_ACTION_DONE) {
            submitUpgrade();
            return true;
        }
        return false;
    }


    /**
     * 定时器
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            codeButton.setEnabled(false);
            // Whole seconds remaining, e.g. 59000 ms gives "59s".
            String show = millisUntilFinished / 1000 + "s";
            SpannableStringBuilder style = new SpannableStringBuilder(show);
            // "9s" is shorter than the three highlighted characters
            int split = Math.min(3, show.length());
            // Characters before split are dark and the rest title-coloured; for "59s" split is 3
            // and the second span is empty, and for "9s" split is 2.
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_323232)), 0, split, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.title_bg)), split, show.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            codeButton.setText(style);
        }

        @Override
        public void onFinish() {
            // Re-enables the button and restores its label once the 60 seconds run out, so another
            // code can be requested.
            codeButton.setEnabled(true);
            codeButton.setText(R.string.get_code);
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks that would otherwise update codeButton after the activity
        // is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode() {
        // The code goes to the chosen staff phone, so that phone must be picked first.
        if (StringUtils.isEmpty(shopPhone)) {
            showToast("请选择手机号");
            return;
        }
        ChainApi.upChainShopCode(this, shopPhone, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject json) {
                showToast("验证码已发送");
                // The countdown starts only if the button is enabled, so a success that arrives
                // while a countdown is running does not restart it.
                if (codeButton.isEnabled()) {
                    countDownTimer.start();
                }
            }

            @Override
            public void onStart(Request request) {
                super.onStart(request);
                loadingDialog.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

}
