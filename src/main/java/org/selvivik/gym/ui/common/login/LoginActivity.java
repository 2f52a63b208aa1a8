/*
 * Logs a user in with phone and password. The submit button, or the keyboard's done action in the
 * password field, checks the inputs, sends them to the server and, for an allowed deptType, stores
 * the returned account data, posts a LoginEvent and restarts the app at MainActivity in a fresh
 * task. A separate button opens CodeLoginActivity for SMS code login.
 */
package org.selvivik.gym.ui.common.login;

import android.app.Activity;
import android.content.Intent;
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
 * 登录界面
 */
public class LoginActivity extends IBaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {
    private EditText phoneInput;
    private EditText passwordInput;

    @Override
    public void initVariables() {
        StatusBarUtils.setLightMode(this);
    }

    @Override
    public void initViews() {
        phoneInput = (EditText) findViewById(R.id.loginPhone);
        passwordInput = (EditText) findViewById(R.id.loginPass);
        passwordInput.setOnEditorActionListener(this);
        findViewById(R.id.loginSubmitBtn).setOnClickListener(this);
        findViewById(R.id.loginCodeBtn).setOnClickListener(this);
        KeyboardUtils.keepAboveKeyboard(findViewById(R.id.loginRoot), findViewById(R.id.loginSubmitBtn));
    }

    @Override
    public void initMenu() {
        setToolbarTitle("登录");
        setNavigationIcon(R.drawable.return_back_black);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loginSubmitBtn:
                submitLogin();
                break;

            case R.id.loginCodeBtn:
                // This screen stays on the back stack under the SMS login screen.
                startActivity(new Intent(this, CodeLoginActivity.class));
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitLogin();
            // Consumes the done action so the keyboard's default handling does not also run.
            return true;
        }
        return false;
    }

    private void submitLogin() {

        final String phone = phoneInput.getText().toString();
        // The phone must pass isMobile before the password is even read.
        if (!StringUtils.isMobile(phone)) {
            showToast("请输入11位手机号码");
            return;
        }

        final String pass = passwordInput.getText().toString();
        // Only emptiness is checked for the password.
        if (StringUtils.isEmpty(pass)) {
            showToast("请输入密码");
            return;
        }

        AccountApi.validLogin(this, phone, pass, new ApiClient.Callback() {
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
                // Without a "data" object the response is ignored and the screen stays open.
                if (data != null) {
                    final int deptType = data.optInt("deptType");
                    // Allowed dept types; binarySearch on the sorted array is negative for any
                    // other value. E.g. deptType 6 is found and the login goes on, while 5, or 0
                    // when the key is missing, shows the refusal toast and stores nothing.
                    int[] deptTypes = {1, 2, 3, 6};
                    Arrays.sort(deptTypes);
                    if (Arrays.binarySearch(deptTypes, deptType) < 0) {
                        showToast("当前用户不允许登录");
                        return;
                    }

                    AppPreferences.saveToken(LoginActivity.this, data.optString("token"));
                    AppPreferences.saveUserId(LoginActivity.this, data.optString("uid"));
                    // deptType is written as both the user type and the dept type.
                    AppPreferences.saveUserType(LoginActivity.this, data.optInt("deptType"));
                    AppPreferences.saveDeptType(LoginActivity.this, data.optInt("deptType"));
                    // The stored phone is the one typed here, not a value from the response.
                    AppPreferences.saveUserPhone(LoginActivity.this, phone);
                    AppPreferences.saveShopId(LoginActivity.this, data.optInt("shopId"));
                    AppPreferences.saveUserStaff(LoginActivity.this, data.optInt("staffId"));
                    AppPreferences.saveStaffLevel(LoginActivity.this, data.optInt("staffLevel"));
                    AppPreferences.saveUserName(LoginActivity.this, data.optString("userName"));
                    AppPreferences.saveUserPic(LoginActivity.this, data.optString("userAvator"));
                    AppPreferences.saveMerchantId(LoginActivity.this, data.optInt("merchantId"));
                    AppPreferences.saveUserSix(LoginActivity.this, data.optInt("userSex"));
                    AppPreferences.saveShopName(LoginActivity.this, data.optString("shopName"));
                    showToast("自动登陆中...");
                    // Posted before MainActivity starts so that subscribers already registered
                    // learn of the login.
                    EventBus.getDefault().post(new LoginEvent(true));
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    // CLEAR_TASK with NEW_TASK drops every activity in the task, including this
                    // one and any CodeLoginActivity under it, so MainActivity becomes the only
                    // screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    // Reports RESULT_OK to a caller that started this screen for a result.
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onError(Throwable error) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }
}
