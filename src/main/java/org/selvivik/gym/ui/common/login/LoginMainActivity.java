/*
 * Shows the welcome screen with login and register buttons and an agreement line whose agreement
 * names open web pages when tapped. Login always opens LoginActivity, but register opens
 * InviteActivity only while the agreement checkbox is ticked. Both children are started for a
 * result, and this screen closes itself once either one returns RESULT_OK. The agreement text
 * comes from a string resource, and linkifyAgreements turns every occurrence of the three
 * agreement names in it into a clickable span.
 */
package org.selvivik.gym.ui.common.login;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylevel.library.ui.IBaseActivity;

import org.selvivik.gym.R;
import org.selvivik.gym.ui.common.WebDetailsActivity;
import org.selvivik.gym.utils.view.qmui.ClickableLinkSpan;
import org.selvivik.gym.utils.view.qmui.QMUISpanTouchFixTextView;

/**
 * 欢迎页
 *
 */
public class LoginMainActivity extends IBaseActivity {

    /**
     * Set by the generated binding class; its checked state is the only gate in front of the
     * register flow.
     */
    @BindView(R.id.cbReg)
    CheckBox cbReg;
    @BindView(R.id.tvReg)
    QMUISpanTouchFixTextView tvReg;

    /**
     * Passed unchanged, together with cornerRadius, to every link span built in linkifyAgreements.
     */
    private int bgColor = Color.WHITE;
    private int cornerRadius = -1;
    /**
     * Both colors are read in initViews before linkifyAgreements runs, because each span takes the
     * color values at the moment it is created.
     */
    private int titleColor;
    private int darkColor;

    @Override
    public void initMenu() {
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    public void initViews() {
        TypedValue typedValue = new TypedValue();
        titleColor = ContextCompat.getColor(this, R.color.title_bg);
        darkColor = ContextCompat.getColor(this, R.color.dark_bg);
        tvReg.setMovementMethodDefault();
        // The linked text is built from the raw resource string, so any name that does not appear
        // in reg_label simply gets no span.
        tvReg.setText(linkifyAgreements(getResources().getString(R.string.reg_label)));
    }

    /**
     * The login and register buttons share one handler, and both use request code 9001.
     */
    @OnClick({R.id.login, R.id.regedit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login:
                startActivityForResult(new Intent(this, LoginActivity.class), 9001);
                break;
            case R.id.regedit:
                // An unticked box blocks registration and shows a toast that names all three
                // agreements instead.
                if (cbReg.isChecked()) {
                    startActivityForResult(new Intent(this, InviteActivity.class), 9001);
                } else {
                    showToast("请先阅读并同意《示例用户授权协议》《示例用户服务协议》《示例隐私政策》");
                }
                break;
        }
    }

    /**
     * 设置协议连接的颜色
     *
     * @param str
     * @return {@link SpannableString}
     */
    private SpannableString linkifyAgreements(String str) {
        final SpannableString spannableString = new SpannableString(str);
        // Three loops run in turn, one per agreement name, and all of them write spans into the
        // same SpannableString.
        int protocolLabelStart = 0;
        // indexOf starts from the end of the previous match, so matches never overlap; a name
        // found at 0 and again at 10 yields spans [0, 8) and [10, 18). When the name is absent,
        // the first indexOf returns -1 and the loop ends with no span.
        while (true) {
            protocolLabelStart = str.indexOf("示例用户授权协议", protocolLabelStart);
            if (protocolLabelStart > -1) {
                // The end is exclusive. A label of length 8 found at index 5 covers [5, 13).
                final int protocolLabelEnd = protocolLabelStart + "示例用户授权协议".length();
                // Each span opens WebDetailsActivity and passes the page address in the "URL"
                // extra.
                spannableString.setSpan(new ClickableLinkSpan(titleColor, darkColor, bgColor, cornerRadius) {
                    @Override
                    public void onSpanClick(View widget) {
                        startActivity(new Intent(LoginMainActivity.this, WebDetailsActivity.class)
                                .putExtra("URL","http://www.service.example/reg1.html"));
                    }
                }, protocolLabelStart, protocolLabelEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                protocolLabelStart = protocolLabelEnd;
            } else {
                break;
            }
        }
        // Reset to zero so the search for the second name scans the whole string, not just the
        // part after the last match of the first name.
        protocolLabelStart = 0;
        while (true) {
            protocolLabelStart = str.indexOf("示例用户服务协议", protocolLabelStart);
            if (protocolLabelStart > -1) {
                final int protocolLabelEnd = protocolLabelStart + "示例用户服务协议".length();
                spannableString.setSpan(new ClickableLinkSpan(titleColor, darkColor, bgColor, cornerRadius) {
                    @Override
                    public void onSpanClick(View widget) {
                        startActivity(new Intent(LoginMainActivity.this, WebDetailsActivity.class)
                                .putExtra("URL","http://www.service.example/reg2.html"));
                    }
                }, protocolLabelStart, protocolLabelEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                protocolLabelStart = protocolLabelEnd;
            } else {
                break;
            }
        }
        // Reset again for the third name, for the same reason.
        protocolLabelStart = 0;
        while (true) {
            protocolLabelStart = str.indexOf("示例隐私政策", protocolLabelStart);
            if (protocolLabelStart > -1) {
                final int protocolLabelEnd = protocolLabelStart + "示例隐私政策".length();
                spannableString.setSpan(new ClickableLinkSpan(titleColor, darkColor, bgColor, cornerRadius) {
                    @Override
                    public void onSpanClick(View widget) {
                        startActivity(new Intent(LoginMainActivity.this, WebDetailsActivity.class)
                                .putExtra("URL","http://www.service.example/reg3.html"));
                    }
                }, protocolLabelStart, protocolLabelEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                protocolLabelStart = protocolLabelEnd;
            } else {
                break;
            }
        }
        return spannableString;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so RESULT_OK from either child closes this screen.
        if (RESULT_OK == resultCode) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_main;
    }

    @Override
    public void initVariables() {
    }

}
