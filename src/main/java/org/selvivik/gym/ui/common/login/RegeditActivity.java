/*
 * Handles the first registration step, in which the user proves ownership of a phone number. The
 * code button validates the number, asks the server for an SMS code, and on success starts a
 * 60-second countdown that keeps the button disabled. Submitting checks the number and a
 * 4-character code with the server. When the check passes, it opens RegegitPassActivity and passes
 * it the phone and the invite code taken from this activity's intent.
 */
package org.selvivik.gym.ui.common.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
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

import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.AccountApi;
import org.selvivik.gym.utils.StatusBarUtils;

public class RegeditActivity extends IBaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {
    private EditText phoneEdit, codeEdit;
    private TextView codeButton;
    /**
     * Read from the "invite" extra and forwarded unchanged; it is null when the starter sent no
     * such extra.
     */
    private String inviteCode;

    /**
     * Runs for 60 s and ticks once per second; every tick re-disables the button.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            codeButton.setEnabled(false);
            // Integer division truncates, so 59999 ms shows as "已发送(59s)".
            String countdown = "已发送(" + millisUntilFinished / 1000 + "s)";
            SpannableStringBuilder spannable = new SpannableStringBuilder(countdown);
            // Characters 0 to 2 (the three-character prefix) get the dark color, and everything
            // from index 3 onward, such as "(59s)", gets the title color.
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_323232)), 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.title_bg)), 3, countdown.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            codeButton.setText(spannable);
        }

        @Override
        public void onFinish() {
            // The button becomes usable again only when the countdown ends.
            codeButton.setEnabled(true);
            codeButton.setText(R.string.get_code);
        }
    };

    @Override
    public void initVariables() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        StatusBarUtils.setTranslucentStatus(this);
        inviteCode = getIntent().getStringExtra("invite");
    }


    @Override
    public void initMenu() {
        setToolbarTitle("注册");
        setNavigationIcon(R.drawable.return_back_black);
    }


    @Override
    public void initViews() {
        phoneEdit = (EditText) findViewById(R.id.regPhone);
        codeEdit = (EditText) findViewById(R.id.regCode);
        codeEdit.setOnEditorActionListener(this);
        codeButton = (TextView) findViewById(R.id.regCodeBtn);
        codeButton.setOnClickListener(this);
        findViewById(R.id.regNextBtn).setOnClickListener(this);
        KeyboardUtils.keepAboveKeyboard(findViewById(R.id.loginRoot), findViewById(R.id.regNextBtn));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.regCodeBtn:
                sendVerifyCode();
                break;
            case R.id.regNextBtn:
                submitRegister();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME's Done action submits; returning false for any other action leaves it to
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitRegister();
            return true;
        }

        return false;
    }


    /**
     * 发送注册验证码
     */
    private void sendVerifyCode() {
        final String phone = phoneEdit.getText().toString();
        // The same number check runs again in submitRegister, because the field can be edited
        // between the two steps.
        if (!StringUtils.isMobile(phone)) {
            showToast("请输入11位手机号码");
            return;
        }
        AccountApi.requestRegisterCode(this, phone, new ApiClient.Callback() {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
                // The loading indicator is tied to the request's own start and finish callbacks,
                // so it is hidden on both success and failure.
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }

            @Override
            public void onSuccess(JSONObject result) {
                showToast("验证码已发送");
                // The enabled check keeps a running countdown from being restarted from the
                // beginning.
                if (codeButton.isEnabled()) countDownTimer.start();
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    /**
     * 验证注册的验证码，如匹配则跳转下一步
     */
    private void submitRegister() {
        final String phone = phoneEdit.getText().toString();

        if (!StringUtils.isMobile(phone)) {
            showToast("请输入11位手机号码");
            return;
        }

        String code = codeEdit.getText().toString();
        // Empty input is caught first so that it gets its own message; after that, the code must
        // be exactly 4 characters, so "123" and "12345" are both rejected.
        if (StringUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        if (code.length() != 4) {
            showToast("请输入4位验证码");
            return;
        }

        //校验验证码
        AccountApi.verifyRegisterCode(this, phone, code, new ApiClient.Callback() {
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
                // The next step receives the number as it was typed in this screen and validated
                // here.
                Intent intent = new Intent(RegeditActivity.this, RegegitPassActivity.class);
                intent.putExtra("mobile", phone);
                intent.putExtra("invite", inviteCode);
                startActivity(intent);
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelled so that ticks do not touch codeButton after the activity is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regedit;
    }


}
