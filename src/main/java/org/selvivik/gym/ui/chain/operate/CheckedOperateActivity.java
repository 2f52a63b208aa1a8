/*
 * Screen for switching the chain's operating master account: it collects a name, a mobile number
 * and a verification code. The code button checks the number, asks ChainApi to send a code, and on
 * success starts a 60-second countdown that keeps the button disabled. The next button validates
 * the fields in order, stores them in fields, and submits them. On a successful switch it saves
 * the returned chain and staff level plus the phone in AppPreferences, then finishes with
 * RESULT_OK. The views are looked up in initViews, and the click handlers and timer ticks use
 * them.
 */
package org.selvivik.gym.ui.chain.operate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sylevel.library.ui.old.OldBaseActivity;
import com.sylevel.library.utils.StringUtils;

import okhttp3.Request;

import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.ChainApi;
import org.selvivik.gym.utils.AppPreferences;

/**
 * 更替运营总帐号
 */

public class CheckedOperateActivity extends OldBaseActivity implements View.OnClickListener {

    private TextView codeButton;
    private EditText storeNameEdit;
    private EditText phoneEdit;
    private EditText codeEdit;
    private Button nextButton;

    private String storeName;
    private String phone;
    private String code;

    /**
     * Counts down 60 seconds in 1-second steps. While it runs, codeButton stays disabled, and
     * sendVerifyCode checks that state to avoid restarting it.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            codeButton.setEnabled(false);
            // Integer division truncates, so 45,900 ms left shows 45. The text for that case is 8
            // characters long: the three-character prefix plus "(45s)".
            String str = String.format("已发送(%ss)", millisUntilFinished / 1000);
            int end = str.length();

            int begin = 0, mid = 3;
            SpannableStringBuilder style = new SpannableStringBuilder(str);
            int gray = getResources().getColor(R.color.black_323232);
            int red = getResources().getColor(R.color.title_bg);
            // The first three characters (the prefix) take the gray color, and the rest from index
            // 3 to the end takes the red color. The boundary of 3 assumes the prefix keeps exactly
            // three characters.
            style.setSpan(new ForegroundColorSpan(gray), begin, mid, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new ForegroundColorSpan(red), mid, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            codeButton.setText(style);
        }

        @Override
        public void onFinish() {
            codeButton.setEnabled(true);
            codeButton.setText(R.string.get_code);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checked_operate);
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so they don't update codeButton after the screen is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void initMenu() {
        setTitle2("更替运营总帐号");
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    public void initViews() {
        storeNameEdit = (EditText) findViewById(R.id.storeName);
        phoneEdit = (EditText) findViewById(R.id.storePhone);
        codeButton = (TextView) findViewById(R.id.storeCodeBtn);
        codeButton.setOnClickListener(this);
        codeEdit = (EditText) findViewById(R.id.storeCode);
        nextButton = (Button) findViewById(R.id.storeNextBtn);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.storeCodeBtn:
                sendVerifyCode();
                break;
            case R.id.storeNextBtn:
                validateForm();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void sendVerifyCode() {
        String userPhone = phoneEdit.getText().toString();
        if (!StringUtils.isMobile(userPhone)) {
            showToast("请输入11位手机号码");
            return;
        }
        ChainApi.sendBindingChainCode(CheckedOperateActivity.this, userPhone, new ApiClient.Callback() {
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
            public void onSuccess(JSONObject object) {
                showToast("验证码已发送");
                // An enabled button means no countdown is running. A code request that succeeds
                // during an active countdown therefore leaves the timer as it is.
                if (codeButton.isEnabled()) {
                    countDownTimer.start();
                }
            }

            @Override
            public void onError(Throwable err) {
            }
        });
    }

    /**
     * 表单验证
     */
    private void validateForm() {
        // The checked values are kept in fields because submitSwitch sends them, and its success
        // callback later saves phone.
        storeName = storeNameEdit.getText().toString();
        if (StringUtils.isEmpty(storeName)) {
            showToast("请输入姓名");
            return;
        }
        phone = phoneEdit.getText().toString();
        if (!StringUtils.isMobile(phone)) {
            showToast("请输入11位手机号码");
            return;
        }
        code = codeEdit.getText().toString();
        if (StringUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        // After the empty check, this requires exactly four characters, so a 3- or 5-character
        // code is rejected before any request is made.
        if (code.length() != 4) {
            showToast("请输入4位验证码");
            return;
        }
        submitSwitch();
    }

    /**
     * 更换运营总帐号
     */
    private void submitSwitch() {
        ChainApi.changeChainBoss(CheckedOperateActivity.this, storeName, phone, code, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject o) {
                // When the response has no data object, only the phone is saved. When data lacks a
                // key, optInt yields 0 for that key.
                JSONObject object = o.optJSONObject("data");
                if (object != null) {
                    AppPreferences.saveMerchantChain(CheckedOperateActivity.this, object.optInt("merchantChain"));
                    AppPreferences.saveStaffLevel(CheckedOperateActivity.this, object.optInt("staffLevel"));
                }
                AppPreferences.saveUserPhone(CheckedOperateActivity.this, phone);
                showToast("切换成功");
                // The isFinish extra set to true, together with RESULT_OK, tells the calling
                // screen that the switch went through.
                CheckedOperateActivity.this.setResult(Activity.RESULT_OK, new Intent().putExtra("isFinish", true));
                CheckedOperateActivity.this.finish();
            }

            @Override
            public void onError(Throwable err) {
            }
        });
    }

}
