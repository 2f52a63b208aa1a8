/*
 * Checks an invitation code with the server and, if it is accepted, opens RegeditActivity with the
 * code passed as the "invite" extra. Submission comes from the button or from the keyboard's done
 * action in the code field; an empty code is stopped locally with a toast and no request is sent.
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

import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.AccountApi;
import org.selvivik.gym.utils.StatusBarUtils;

/**
 * 验证邀请码
 */
public class InviteActivity extends IBaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {
    private EditText inviteInput;

    @Override
    public void initVariables() {
        StatusBarUtils.setLightMode(this);
        // Pans the window instead of resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void initMenu() {
        setToolbarTitle("邀请码");
        setNavigationIcon(R.drawable.return_back_black);
    }

    @Override
    public void initViews() {
        inviteInput = (EditText) findViewById(R.id.inviteText);
        inviteInput.setOnEditorActionListener(this);
        findViewById(R.id.inviteBtn).setOnClickListener(this);
        KeyboardUtils.keepAboveKeyboard(findViewById(R.id.loginRoot), findViewById(R.id.inviteBtn));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.inviteBtn) {
            submitInvite();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitInvite();
            // Returning true consumes the done action; any other action falls through to default
            // handling.
            return true;
        }
        return false;
    }

    private void submitInvite() {
        final String code = this.inviteInput.getText().toString();
        // Only emptiness is checked; no length or format check is made before the request.
        if (StringUtils.isEmpty(code)) {
            showToast("请输入8位数的邀请码");
            return;
        }

        // Loading is shown when the request starts and hidden when it finishes.
        AccountApi.verifyInviteCode(this, code, new ApiClient.Callback() {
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
                showToast("验证成功");
                Intent intent = new Intent(InviteActivity.this, RegeditActivity.class);
                // The verified code travels on to registration. This screen is not finished, so
                // back returns to it.
                intent.putExtra("invite", code);
                startActivity(intent);
            }

            @Override
            public void onError(Throwable error) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }
}
