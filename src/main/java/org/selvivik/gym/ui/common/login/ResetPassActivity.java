/*
 * Handles a password change for a user who is already logged in, and it is built on
 * OldBaseActivity rather than IBaseActivity. The code button asks the server to send a
 * verification code without sending any number, and on success starts the same 60-second countdown
 * used in registration. The "保存" menu item checks the code and both password fields in a fixed
 * order, then sends them to the server and closes the screen on success.
 */
package org.selvivik.gym.ui.common.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.sylevel.library.ui.old.OldBaseActivity;
import com.sylevel.library.utils.StringUtils;

import okhttp3.Request;

import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.UserApi;

/**
 * 修改密码
 *
 */
public class ResetPassActivity extends OldBaseActivity implements View.OnClickListener {

    /**
     * All four fields are handled as TextView because only getText and listeners are used.
     */
    private TextView codeButton,codeView, passView, repeatPassView;

    /**
     * Same countdown as in registration: 60 s with 1 s ticks, during which the button stays
     * disabled and shows the remaining seconds.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            codeButton.setEnabled(false);
            String countdown = "已发送(" + millisUntilFinished / 1000 + "s)";
            SpannableStringBuilder spannable = new SpannableStringBuilder(countdown);
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_323232)), 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.title_bg)), 3, countdown.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            codeButton.setText(spannable);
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
        // The keyboard is always shown when this screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setContentView(R.layout.activity_resetpass);
    }

    @Override
    protected void onDestroy() {
        // Cancelled so that ticks stop touching codeButton after destroy.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void initMenu() {
        setTitle2("修改密码");
        setNavigationIcon(R.drawable.return_back);
        // Tapping this first menu item reaches onMenuOneClick, which submits the form.
        setMenuOneTitle("保存");
    }

    @Override
    public void initViews() {
        codeButton = (TextView) findViewById(R.id.resetCodeBtn);
        codeView = (TextView) findViewById(R.id.resetCode);

        passView = (TextView) findViewById(R.id.resetPass);
        repeatPassView = (TextView) findViewById(R.id.resetRepeatPass);

        codeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.resetCodeBtn)
            sendVerifyCode();
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        submitReset();
    }

    /**
     * 获取修改密码的验证码
     */
    private void sendVerifyCode() {
        // The request carries no phone number, only the context and the callback.
        UserApi.validatePasswordUpdate(this, new ApiClient.Callback() {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
                // loadingDialog comes from OldBaseActivity and is shown and dismissed around each
                // request.
                loadingDialog.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(JSONObject result) {
                showToast("验证码已发送");

                // The countdown is not restarted while one is still running.
                if (codeButton.isEnabled()) countDownTimer.start();
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    /**
     * 提交修改密码请求
     */
    private void submitReset() {
        // Checks run in order: code, password, repeat, then equality, and the first failure shows
        // its toast and stops. Unlike registration, the code's length is not checked.
        String code = codeView.getText().toString();
        if (StringUtils.isEmpty(code)) {
            showToast("验证码不能为空");
            return;
        }

        String pass = passView.getText().toString();
        String repeatPass = repeatPassView.getText().toString();
        if (StringUtils.isEmpty(pass)) {
            showToast("密码不能为空");
            return;
        }
        if (StringUtils.isEmpty(repeatPass)) {
            showToast("确认密码不能为空");
            return;
        }
        if (!pass.equals(repeatPass)) {
            showToast("两次密码不一致");
            return;
        }

        // Both password fields are sent to the server together with the code.
        UserApi.modifyPassword(this, pass, repeatPass, code, new ApiClient.Callback() {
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
            public void onSuccess(JSONObject result) {
                showToast("修改成功");
                // The screen closes only on success; onError does nothing, so the form stays open
                // for another try.
                finish();
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

}
