/*
 * Shows the about screen: the installed version (only when phone-state access was granted), a
 * share dialog from the toolbar menu, two buttons that open web pages in WebDetailsActivity, and
 * one button that asks the server whether a newer build exists. The update check calls MerchantApi
 * and shows a loading indicator from onStart to onFinish. It then compares the returned code with
 * the installed version code and either opens the update dialog or shows a toast.
 */
package org.selvivik.gym.ui.common.option;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylevel.library.update.Version;
import com.sylevel.library.utils.VersionUtils;

import okhttp3.Request;

import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.WebUrls;
import org.selvivik.gym.api2.MerchantApi;
import org.selvivik.gym.ui.common.NoticeDialog;
import org.selvivik.gym.ui.common.WebDetailsActivity;
import org.selvivik.gym.ui.common.base.BaseActivity;
import org.selvivik.gym.ui.common.shared.SharedDialog;
import org.selvivik.gym.utils.Constant;
import org.selvivik.gym.utils.StatusBarUtils;

/**
 * 关于活动
 */

public class AboutActivity extends BaseActivity {

    @BindView(R.id.version)
    TextView version;

    /**
     * Created on the first menu tap and reused afterwards, so later taps show the same dialog
     * instance.
     */
    private SharedDialog sharedDialog;

    @Override
    public void initVariables() {
        StatusBarUtils.setTranslucentStatus(this);
    }

    @Override
    public void initMenu() {
        setToolbarTitle("");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneIcon(R.drawable.about_shard_icon);
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        if (sharedDialog == null)
            sharedDialog = new SharedDialog(this, "", "", R.drawable.shared_pic, "");

        sharedDialog.show();

    }

    @Override
    public void initViews() {
        // The version label is filled only when Constant.phoneStateGranted is set; otherwise it
        // keeps whatever the layout gives it.
        if (Constant.phoneStateGranted) {
            version.setText(String.format("", VersionUtils.getVersionName(this)));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @OnClick({R.id.versionBtn, R.id.functionBtn, R.id.noticeBtn})
    public void onClick(View v) {
        // All three bound buttons arrive here and are told apart by view id.
        switch (v.getId()) {
            case R.id.functionBtn:
                startActivity(new Intent(this, WebDetailsActivity.class)
                        .putExtra("URL", WebUrls.FUNCTION_INTRODUCTION_URL));
                break;
            case R.id.noticeBtn:
                startActivity(new Intent(this, WebDetailsActivity.class)
                        .putExtra("URL", WebUrls.SYSTEM_NOTIFICATION_URL));
                break;
            case R.id.versionBtn:
                checkUpdate();
                break;

        }
    }

    /**
     * Asks the server for the latest build; onStart and onFinish wrap the request with the loading
     * indicator.
     */
    private void checkUpdate() {
        MerchantApi.getAutoUpdate(this, new ApiClient.Callback() {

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
            public void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                // A response without a data object does nothing: no toast and no dialog.
                if (data != null) {
                    // A missing "code" gives 0 from optInt, which never exceeds a positive
                    // installed code, so that case ends in the toast branch.
                    int appCode = data.optInt("code");
                    int appForceUp = data.optInt("upISGN");
                    String appLink = data.optString("url");
                    String appNote = data.optString("note");
                    int currentCode = VersionUtils.getVersionCode(AboutActivity.this);
                    // Only a strictly higher server code counts as newer: installed 12 against
                    // server 12 shows the toast, while 12 against 13 opens the dialog.
                    if (currentCode < appCode) {
                        // The note, download link, code and the value read from "upISGN" are
                        // packed into the Version handed to NoticeDialog.
                        Version v = new Version("", appNote, appLink, appCode, appForceUp);
                        NoticeDialog.showVersionUpdate(AboutActivity.this, v);
                    } else {
                        showToast("已经是最新版本");
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }
}
