/*
 * Handles the final registration step, in which the user sets a password. The phone and invite
 * code arrive as intent extras from the previous step. The password is checked locally and then
 * sent with them to the server. A response that carries a "data" object is stored field by field
 * in AppPreferences as the logged-in session, a LoginEvent is broadcast, and MainActivity opens as
 * the root of a new task.
 */
package org.selvivik.gym.ui.common.login;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.sylevel.library.ui.IBaseActivity;
import com.sylevel.library.utils.KeyboardUtils;
import com.sylevel.library.utils.StringUtils;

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

public class RegegitPassActivity extends IBaseActivity  implements View.OnClickListener, TextView.OnEditorActionListener {

    private EditText passEdit, repeatPassEdit;
    /**
     * Both values are read in initVariables and used only in the setPassword call.
     */
    private String mobile, inviteCode;
    @Override
    public void initVariables() {
        // The keyboard starts hidden, and the window pans rather than resizes when the keyboard
        // does appear.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        StatusBarUtils.setTranslucentStatus(this);
        mobile = getIntent().getStringExtra("mobile");
        inviteCode = getIntent().getStringExtra("invite");
    }

    @Override
    public void initMenu() {
        setToolbarTitle("设置密码");
        setNavigationIcon(R.drawable.return_back_black);
    }

    @Override
    public void initViews() {
        passEdit = (EditText) findViewById(R.id.regPass);
        repeatPassEdit = (EditText) findViewById(R.id.regRepeatPass);
        repeatPassEdit.setOnEditorActionListener(this);
        findViewById(R.id.regNextBtn).setOnClickListener(this);
        KeyboardUtils.keepAboveKeyboard(findViewById(R.id.loginRoot), findViewById(R.id.regNextBtn));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.regNextBtn) {
            submitPassword();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitPassword();
            return true;
        }
        return false;
    }

    /**
     * 提交密码，如匹配则登录成功
     */
    private void submitPassword() {
        String pass = passEdit.getText().toString();
        String repeatPass = repeatPassEdit.getText().toString();

        // Both fields must be non-empty and exactly equal; nothing is trimmed, so "abc " and "abc"
        // do not match.
        if (StringUtils.isEmpty(pass) || StringUtils.isEmpty(repeatPass)) {
            showToast("请输入密码");
            return;
        }
        if (!pass.equals(repeatPass)) {
            showToast("两次输入密码不一致");
            return;
        }

        //确认密码，如正确则注册
        AccountApi.setPassword(this, mobile, pass, inviteCode, new ApiClient.Callback() {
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
            public void onSuccess(JSONObject result) {
                // If the response has no "data" object, nothing is saved, no toast appears and the
                // screen stays open.
                JSONObject loginInfo = result.optJSONObject("data");

                if (loginInfo != null) {
                    // org.json's optString returns "" and optInt returns 0 for a missing key, so
                    // absent fields are stored as those defaults.
                    AppPreferences.saveToken(RegegitPassActivity.this, loginInfo.optString("token"));
                    AppPreferences.saveUserId(RegegitPassActivity.this, loginInfo.optString("uid"));

                    // Both the user type and the dept type are saved from the same "deptId" value.
                    AppPreferences.saveUserType(RegegitPassActivity.this, loginInfo.optInt("deptId"));
                    AppPreferences.saveDeptType(RegegitPassActivity.this, loginInfo.optInt("deptId"));
                    // The phone is saved from the number typed during registration, not from the
                    // response.
                    AppPreferences.saveUserPhone(RegegitPassActivity.this, mobile);

                    AppPreferences.saveShopId(RegegitPassActivity.this, loginInfo.optInt("shopId"));
                    AppPreferences.saveUserStaff(RegegitPassActivity.this, loginInfo.optInt("staffId"));
                    AppPreferences.saveStaffLevel(RegegitPassActivity.this, loginInfo.optInt("staffLevel"));
                    AppPreferences.saveUserPic(RegegitPassActivity.this, loginInfo.optString("userAvator"));
                    AppPreferences.saveUserSix(RegegitPassActivity.this, loginInfo.optInt("userSex"));
                    AppPreferences.saveShopName(RegegitPassActivity.this, loginInfo.optString("shopName"));
                    showToast("注册成功，自动登陆中...");
                    // The LoginEvent is posted before MainActivity starts, so subscribers that are
                    // already registered see the login first.
                    EventBus.getDefault().post(new LoginEvent(true));
                    // NEW_TASK combined with CLEAR_TASK removes the login and registration screens
                    // from the back stack.
                    startActivity(new Intent(RegegitPassActivity.this, MainActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    finish();
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regedit_pass;
    }
}
