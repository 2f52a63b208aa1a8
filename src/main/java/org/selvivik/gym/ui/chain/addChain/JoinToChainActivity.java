/*
 * Binds the current shop into an existing chain using the chain account's mobile number and a
 * 4-digit SMS code typed into EditTexts. The code button checks the number and asks
 * ChainApi.sendJoinChainCode to send a code, then runs a 60-second countdown that keeps the button
 * disabled. The submit button runs checkAndBind, which validates the input before bindChainShop
 * calls ChainApi.bindChainShop. On success the returned chain flag and staff level are stored in
 * AppPreferences and the screen finishes with RESULT_OK.
 */
package org.selvivik.gym.ui.chain.addChain;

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
 * 加盟连锁店
 */

public class JoinToChainActivity extends OldBaseActivity implements View.OnClickListener{

    private EditText phoneInput;
    private EditText codeInput;
    private Button submitButton;

    /**
     * Set by checkAndBind just before bindChainShop reads them; sendVerifyCode reads the input
     * into its own local instead.
     */
    private String phone;
    private String code;
    private TextView codeButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_chain);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks that would otherwise update codeButton after the activity
        // is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void initMenu() {
        setTitle2("加盟连锁店");
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    public void initViews() {
        phoneInput = (EditText) findViewById(R.id.chainPhone);
        codeButton = (TextView) findViewById(R.id.tvBtnCode);
        codeButton.setOnClickListener(this);
        codeInput = (EditText) findViewById(R.id.chainCode);
        submitButton = (Button) findViewById(R.id.btnChain);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvBtnCode:
                sendVerifyCode();
                break;
            case R.id.btnChain:
                checkAndBind();
                break;
        }
    }



    /**
     * Sends the phone and code fields stored by checkAndBind, so it must be called only after that
     * validation passes.
     */
    private void bindChainShop() {
        ChainApi.bindChainShop(JoinToChainActivity.this, phone, code, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject json) {
                // A response without a data object still counts as success; only the preference
                // saves are skipped.
                JSONObject jsonDate = json.optJSONObject("data");
                if (jsonDate != null) {
                    AppPreferences.saveMerchantChain(JoinToChainActivity.this, jsonDate.optInt("merchantChain"));
                    AppPreferences.saveStaffLevel(JoinToChainActivity.this, jsonDate.optInt("staffLevel"));
                }
                showToast("绑定成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode() {
        // The current input text is read each time the button is pressed.
        String phone = phoneInput.getText().toString();
        // StringUtils.isMobile must accept the number before any request is made; otherwise a
        // toast asks for an 11-digit mobile number.
        if (!StringUtils.isMobile(phone)) {
            showToast("请输入11位手机号码");
            return;
        }
        ChainApi.sendJoinChainCode(this, phone, new ApiClient.Callback() {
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

    /**
     * 定时器
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            codeButton.setEnabled(false);
            String show = "已发送";
            // Three-character prefix followed by the seconds in brackets, e.g. 45000 ms remaining
            // appends "(45s)".
            show += ("(" + millisUntilFinished / 1000 + "s" + ")");
            SpannableStringBuilder style = new SpannableStringBuilder(show);
            // The fixed index 3 matches the prefix length: the prefix is dark and the bracketed
            // countdown is title-coloured.
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_323232)), 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.title_bg)), 3, show.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            codeButton.setText(style);
        }

        @Override
        public void onFinish() {
            // Re-enables the button and restores its label once the 60 seconds run out.
            codeButton.setEnabled(true);
            codeButton.setText(R.string.get_code);
        }
    };


    private void checkAndBind() {
        // Checks run in order: mobile format, non-empty code, then length exactly 4. The first
        // failure shows a toast and stops, e.g. "12345" fails only the length check.
        phone = phoneInput.getText().toString();
        if (!StringUtils.isMobile(phone)) {
            showToast("请输入11位手机号码");
            return;
        }
        code = codeInput.getText().toString();
        if (StringUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        if (code.length() != 4) {
            showToast("请输入4位验证码");
            return;
        }
        bindChainShop();
    }

}
