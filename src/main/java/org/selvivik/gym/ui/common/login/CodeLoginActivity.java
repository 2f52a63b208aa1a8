/*
 * Logs a user in with a phone number and an SMS code. The send button checks the phone, requests a
 * code and, on success, starts a 60-second countdown that disables the button and shows the
 * seconds left. The done button or the keyboard's done action checks the phone and a 4-digit code,
 * verifies them, and accepts only accounts whose deptType is 1, 2, 3 or 6. An accepted login
 * stores the returned account data in AppPreferences, posts a LoginEvent and restarts the app at
 * MainActivity in a fresh task.
 */
package org.selvivik.gym.ui.common.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.sylevel.library.ui.IBaseActivity;
import com.sylevel.library.utils.KeyboardUtils;
import com.sylevel.library.utils.StringUtils;

import java.util.Arrays;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.AccountApi;
import org.selvivik.gym.event.LoginEvent;
import org.selvivik.gym.ui.index.MainActivity;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.utils.StatusBarUtils;

/**
 * 短线登陆页面
 */
public class CodeLoginActivity extends IBaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {
    private EditText phoneInput;
    private EditText codeInput;

    /**
     * Disabled while the countdown runs and enabled again when it ends.
     */
    private TextView sendCodeButton;

    @Override
    public void initVariables() {
        StatusBarUtils.setLightMode(this);
    }

    @Override
    public void initMenu() {
        setToolbarTitle("短信验证码登录");
        setNavigationIcon(R.drawable.return_back_black);
    }

    @Override
    public void initViews() {
        phoneInput = (EditText) findViewById(R.id.codeLoginPhone);
        codeInput = (EditText) findViewById(R.id.codeLoginCode);
        // Pressing done on the keyboard in the code field submits the login, the same as the done
        // button.
        codeInput.setOnEditorActionListener(this);
        sendCodeButton = (TextView) findViewById(R.id.codeLoginBtn);
        sendCodeButton.setOnClickListener(this);
        findViewById(R.id.codeLoginDoneBtn).setOnClickListener(this);
        KeyboardUtils.keepAboveKeyboard(findViewById(R.id.loginRoot), findViewById(R.id.codeLoginDoneBtn));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.codeLoginBtn:
                requestCode();
                break;
            case R.id.codeLoginDoneBtn:
                submitLogin();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitLogin();
            // Returning true consumes the done action; any other action falls through to default
            // handling.
            return true;
        }
        return false;
    }

    private void requestCode() {
        String phone = phoneInput.getText().toString();
        // StringUtils.isMobile decides what counts as a valid phone; the toast asks for 11 digits.
        if (!StringUtils.isMobile(phone)) {
            showToast("请输入11位手机号码");
            return;
        }

        AccountApi.requestLoginCode(this, phone, new ApiClient.Callback() {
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
                showToast("验证码已发送");
                // The countdown starts only when the button is enabled, so a countdown already
                // running is not restarted.
                if(sendCodeButton.isEnabled()) {
                    countDownTimer.start();
                }
            }

            @Override
            public void onError(Throwable error) {

            }
        });
    }

    private void submitLogin() {
        final String phone = phoneInput.getText().toString();
        if (!StringUtils.isMobile(phone)) {
            showToast("请输入11位手机号码");
            return;
        }

        final String code = codeInput.getText().toString();
        if (StringUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }

        // Only exactly 4 characters pass, e.g. "123" or "12345" is rejected before any request is
        // made.
        if (code.length() != 4) {
            showToast("请输入4位验证码");
            return;
        }

        AccountApi.verifyLoginCode(this, phone, code, new ApiClient.Callback() {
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
                // A response without a "data" object does nothing: no toast, nothing saved, and
                // the screen stays open.
                if (data != null) {
                    final int deptType = data.optInt("deptType");
                    // deptType is looked up in this allowed list, and binarySearch returns a
                    // negative index when the value is absent. E.g. deptType 4 gives a negative
                    // result and the login is refused, as is 0, which optInt returns when the key
                    // is missing. Nothing is saved for a refused user.
                    int[] deptTypes = {1, 2, 3, 6};
                    Arrays.sort(deptTypes);
                    if (Arrays.binarySearch(deptTypes, deptType) < 0) {
                        showToast("当前用户不允许登录");
                        return;
                    }

                    AppPreferences.saveToken(CodeLoginActivity.this, data.optString("token"));
                    AppPreferences.saveUserId(CodeLoginActivity.this, data.optString("uid"));
                    // The same deptType is saved as both the user type and the dept type.
                    AppPreferences.saveUserType(CodeLoginActivity.this, data.optInt("deptType"));
                    AppPreferences.saveDeptType(CodeLoginActivity.this, data.optInt("deptType"));
                    AppPreferences.saveUserName(CodeLoginActivity.this, data.optString("userName"));
                    // The phone saved is the one typed here, not a value from the response.
                    AppPreferences.saveUserPhone(CodeLoginActivity.this, phone);
                    AppPreferences.saveShopId(CodeLoginActivity.this, data.optInt("shopId"));
                    AppPreferences.saveUserStaff(CodeLoginActivity.this, data.optInt("staffId"));
                    AppPreferences.saveStaffLevel(CodeLoginActivity.this, data.optInt("staffLevel"));
                    AppPreferences.saveUserPic(CodeLoginActivity.this, data.optString("userAvator"));
                    AppPreferences.saveMerchantId(CodeLoginActivity.this, data.optInt("merchantId"));
                    AppPreferences.saveUserSix(CodeLoginActivity.this, data.optInt("userSex"));
                    AppPreferences.saveShopName(CodeLoginActivity.this, data.optString("shopName"));
                    showToast("自动登陆中...");
                    // Posted before MainActivity starts so that subscribers already registered
                    // learn of the login.
                    EventBus.getDefault().post(new LoginEvent(true));
                    Intent intent = new Intent(CodeLoginActivity.this, MainActivity.class);
                    // NEW_TASK with CLEAR_TASK removes every existing activity of the task, so
                    // back from MainActivity does not return to the login screens.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onError(Throwable error) {

            }
        });
    }

    /**
     * Counts down 60 seconds with a tick every second. With 59 seconds left a tick shows 已发送(59s):
     * the first three characters take one colour and everything from index 3 on, the bracketed
     * count, takes the title colour.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // The button is disabled on every tick, and the first tick arrives right after start.
            sendCodeButton.setEnabled(false);
            final String text = "已发送(" + millisUntilFinished / 1000 + "s)";
            SpannableStringBuilder spannable = new SpannableStringBuilder(text);
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_323232)), 0, 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.title_bg)), 3, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            sendCodeButton.setText(spannable);
        }

        @Override
        public void onFinish() {
            sendCodeButton.setEnabled(true);
            // Restores the original label once the 60 seconds are over.
            sendCodeButton.setText(R.string.get_code);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_code;
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps later ticks from touching the button after the activity is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
