/*
 * Shows a coach's reminder settings and saves changes to them. On start, initViews creates the
 * local cache, and loadNoticeSettings fetches the saved settings from CoachApi. The results fill
 * one text row for each remind type 0 to 2 and the switch for type 3. Tapping a row sets up the
 * shared CoachNoticeSettingDialog with that type and its cached choice. The dialog's confirm
 * callback saves through saveNoticeSetting and updates the row at once. A successful save
 * refreshes the cache, and a failed save uses the cache to put the row or switch back.
 */
package org.selvivik.gym.ui.coach.msg;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CoachApi;
import org.selvivik.gym.event.NoticeSetting;
import org.selvivik.gym.ui.common.base.BaseActivity;
import org.selvivik.gym.utils.view.SwitchButton;

public class CoachNoticeSettingActivity extends BaseActivity implements CoachNoticeSettingDialog.SettingCallback {
    @BindView(R.id.noticeType0Text)
    TextView noticeType0Text;
    @BindView(R.id.noticeType0)
    RelativeLayout noticeType0;
    @BindView(R.id.noticeType1Text)
    TextView noticeType1Text;
    @BindView(R.id.noticeTyp1)
    RelativeLayout noticeTyp1;
    @BindView(R.id.noticeType2Text)
    TextView noticeType2Text;
    @BindView(R.id.noticeType2)
    RelativeLayout noticeType2;
    @BindView(R.id.noticeType3)
    SwitchButton noticeType3;


    @Override
    public void initMenu() {
        this.setToolbarTitle("提醒设置");
        this.setNavigationIcon(R.drawable.return_back);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coach_notice_setting;
    }

    @Override
    public void initViews() {
        noticeSettings = new HashMap<>();
        loadNoticeSettings();
    }

    /**
     * Holds the last loaded or successfully saved setting for each remind type, keyed by type. It
     * is created in initViews, so it must exist before any load or click touches it.
     */
    private Map<Integer, NoticeSetting> noticeSettings;
    /**
     * Created on the first row tap and then reused, so one dialog keeps its listener across taps.
     */
    private CoachNoticeSettingDialog settingDialog;

    /**
     * Labels indexed by remindGener 0 to 3. A gener of 4 means a custom day count, which has no
     * label here.
     */
    private String[] rangeOptions = {"当周", "当月", "近10天", "近30天"};
    private String[] shortRangeOptions = {"近5天", "近10天"};
    private String[] longRangeOptions = {"近10天", "近30天"};
    private String[] countOptions = {"<5次", "<10次"};
    private String[] amountOptions = {"<100元", "<200元"};

    private void loadNoticeSettings() {
        CoachApi.getSetting(this, new ApiClient.Callback() {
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
                JSONArray array = result.optJSONArray("data");
                if (array == null)
                    return;

                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    int remindGener = object.optInt("remindGener");
                    int remindValue = object.optInt("remindValue");
                    int remindType = object.optInt("remindType");

                    // Entries are keyed by remindType, so if the response repeats a type, the
                    // later entry replaces the earlier one.
                    noticeSettings.put(remindType, new NoticeSetting(
                            remindGener, remindType, remindValue));

                    // Type 3 is an on/off switch, stored as gener 1 for on. The other types show a
                    // label.
                    if (remindType != 3)
                        updateNoticeText(remindType, remindGener, remindValue);
                    else
                        noticeType3.setChecked(remindGener == 1);
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    private void updateNoticeText(int type, int gener, int value) {
        TextView tv = null;
        switch (type) {
            case 0:
                tv = noticeType0Text;
                break;
            case 1:
                tv = noticeType1Text;
                break;
            case 2:
                tv = noticeType2Text;
                break;
        }
        // Types outside 0 to 2 have no text row, so nothing is changed.
        if (tv == null)
            return;
        // Example: gener 2 shows rangeOptions[2], while gener 4 with value 15 shows "15" followed
        // by the day suffix.
        tv.setText(gener == 4 ? value + "天" : rangeOptions[gener]);
    }

    @Override
    public void initVariables() {

    }

    /**
     * Only the three text rows route here; the switch uses the no-argument onClick.
     */
    @OnClick({R.id.noticeType2, R.id.noticeTyp1, R.id.noticeType0})
    public void onClick(View view) {
        if (settingDialog == null) {
            settingDialog = new CoachNoticeSettingDialog(this);
            settingDialog.setListener(this);
        }

        switch (view.getId()) {
            case R.id.noticeType0:
                settingDialog.setRemindType(0);
                settingDialog.setOptions(rangeOptions);
                break;

            case R.id.noticeTyp1:
                settingDialog.setRemindType(1);
                settingDialog.setOptions(rangeOptions);
                break;

            case R.id.noticeType2:
                settingDialog.setRemindType(2);
                // Type 2 gets no preset options, which leaves only the custom day field.
                settingDialog.setOptions(new String[0]);
                break;
        }

        // Prefills the dialog from the cache. A custom setting (gener 4) puts its day count back
        // into the field, any other cached gener selects that row, and a type with nothing cached
        // starts at row 0.
        NoticeSetting setting = noticeSettings.get(settingDialog.getRemindType());
        if (setting != null) {
            if (setting.getRemindGener() == 4)
                settingDialog.setCustomValue(setting.getRemindGener(), setting.getRemindValue() + "");
            else
                settingDialog.setSelectedIndex(setting.getRemindGener());
        } else
            settingDialog.setSelectedIndex(0);

        settingDialog.show();
    }

    @Override
    public void onSettingConfirmed(int remindType, int remindGener, int remindValue) {
        // The row text changes before the server answers; onError in saveNoticeSetting restores it
        // if the save fails.
        saveNoticeSetting(remindType, remindGener, remindValue);

        updateNoticeText(remindType, remindGener, remindValue);
    }

    @OnClick(R.id.noticeType3)
    public void onClick() {
        // Reads the switch after the tap has changed it, and sends gener 1 for on or 0 for off,
        // with a value of 0.
        saveNoticeSetting(3, noticeType3.isChecked() ? 1 : 0, 0);
    }

    private void saveNoticeSetting(final int remindType, final int remindGener, final int remindValue) {
        CoachApi.saveSetting(this, remindType, remindGener, remindValue,
                new ApiClient.Callback() {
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
                        showToast("保存成功");
                        // Only a successful save updates the cache, so the cache keeps the last
                        // state the server accepted.
                        noticeSettings.put(remindType, new NoticeSetting(remindGener, remindType, remindValue));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // For type 3, the switch is set to the opposite of what was sent. Other
                        // types redraw from the cached setting, and if none is cached, the new
                        // text stays.
                        NoticeSetting saved = noticeSettings.get(remindType);
                        if (remindType == 3)
                            noticeType3.setChecked(remindGener != 1);
                        else if (saved != null)
                            updateNoticeText(remindType, saved.getRemindGener(), saved.getRemindValue());
                    }
                });
    }
}
