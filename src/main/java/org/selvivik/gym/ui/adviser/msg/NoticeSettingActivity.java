/*
 * Lets staff view and change reminder settings, one for each remindType from 0 to 10. loadSettings
 * fetches all stored settings, caches each in settingMap by type and shows it, as option text or,
 * for type 8, as the switch state. Tapping a row sets up one shared NoticeSettingDialog with that
 * type and its option list, preselects the cached choice and shows the dialog. The chosen
 * remindGener and value come back through onSettingChosen and go to saveSetting. Only a successful
 * save changes settingMap and the row text, and a failed switch save flips the switch back.
 */
package org.selvivik.gym.ui.adviser.msg;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.AdviserApi;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.event.NoticeSetting;
import org.selvivik.gym.ui.common.base.BaseActivity;
import org.selvivik.gym.utils.view.SwitchButton;

public class NoticeSettingActivity extends BaseActivity implements NoticeSettingDialog.OnSettingChosenListener {
    @BindView(R.id.noticeType0Text)
    TextView noticeType0Text;
    @BindView(R.id.noticeType1Text)
    TextView noticeType1Text;
    @BindView(R.id.noticeType2Text)
    TextView noticeType2Text;
    @BindView(R.id.noticeType3Text)
    TextView noticeType3Text;
    @BindView(R.id.noticeType4Text)
    TextView noticeType4Text;
    @BindView(R.id.noticeType5Text)
    TextView noticeType5Text;
    @BindView(R.id.noticeType6Text)
    TextView noticeType6Text;
    @BindView(R.id.noticeType7Text)
    TextView noticeType7Text;
    @BindView(R.id.noticeType8)
    SwitchButton noticeType8;
    @BindView(R.id.noticeType9Text)
    TextView noticeType9Text;
    @BindView(R.id.noticeType10Text)
    TextView noticeType10Text;
    /**
     * Option labels are indexed by remindGener: periodOptions directly by remindGener 0 to 3, and
     * the two-entry lists by remindGener minus 2; remindGener 4 means a custom value, shown as the
     * number with a unit.
     */
    private String[] periodOptions = {"当周", "当月", "近10天", "近30天"};
    private String[] shortDayOptions = {"近5天", "近10天"};
    private String[] longDayOptions = {"近10天", "近30天"};
    private String[] countOptions = {"<5次", "<10次"};
    private String[] amountOptions = {"<100元", "<200元"};

    private NoticeSettingDialog settingDialog;
    /**
     * Holds the last loaded or saved setting for each remindType and is read to preselect the
     * dialog; it starts empty in initViews, so a type with nothing stored opens with the first
     * option.
     */
    private Map<Integer, NoticeSetting> settingMap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_setting;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initMenu() {
        setToolbarTitle("提醒设置");
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    public void initViews() {
        settingMap = new HashMap<>();
        loadSettings();
    }

    private void loadSettings() {
        // The loading indicator is shown in onStart and hidden in onFinish.
        AdviserApi.getSetting(this, new ApiClient.Callback() {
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
            public void onSuccess(JSONObject obj) {
                JSONArray data = obj.optJSONArray("data");
                if (data != null) {
                    JSONObject object;
                    for (int i = 0; i < data.length(); i++) {
                        object = data.optJSONObject(i);
                        int remindGener = object.optInt("remindGener");
                        int remindValue = object.optInt("remindValue");
                        int remindType = object.optInt("remindType");

                        // Every type is cached, type 8 included, before the display step chooses
                        // text or switch.
                        settingMap.put(remindType, new NoticeSetting(remindGener, remindType, remindValue));
                        // type 8 is the on/off switch
                        if (remindType != 8) {
                            updateRemindText(remindType, remindGener, remindValue);
                        } else {
                            // For the switch, remindGener 1 means on and any other value means
                            // off.
                            noticeType8.setChecked(remindGener == 1);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    private void updateRemindText(int remindType, int remindGener, int remindValue) {
        // textView stays null for type 8 and for any type without a row, and the early return
        // below then skips display.
        TextView textView = null;
        switch (remindType) {
            case 0:
                textView = noticeType0Text;
                break;
            case 1:
                textView = noticeType1Text;
                break;
            case 2:
                textView = noticeType2Text;
                break;
            case 3:
                textView = noticeType3Text;
                break;
            case 4:
                textView = noticeType4Text;
                break;
            case 5:
                textView = noticeType5Text;
                break;
            case 6:
                textView = noticeType6Text;
                break;
            case 7:
                textView = noticeType7Text;
                break;
            case 9:
                textView = noticeType9Text;
                break;
            case 10:
                textView = noticeType10Text;
                break;
        }
        if (textView == null) return;
        // remindGener 4 shows the entered value with its unit instead of a preset option
        switch (remindType) {
            // For example, type 2 with remindGener 3 shows countOptions[1], and type 9 with
            // remindGener 4 and remindValue 150 shows 150 followed by its unit.
            case 2:
                textView.setText(remindGener == 4 ? remindValue + "次" : countOptions[remindGener - 2]);
                break;
            case 6:
                textView.setText(remindGener == 4 ? remindValue + "天" : shortDayOptions[remindGener - 2]);
                break;
            case 7:
                textView.setText(remindGener == 4 ? remindValue + "天" : longDayOptions[remindGener - 2]);
                break;
            case 9:
                textView.setText(remindGener == 4 ? remindValue + "元" : amountOptions[remindGener - 2]);
                break;
            default:
                // Types 0, 1, 3, 4, 5 and 10 index periodOptions by remindGener itself, so
                // remindGener 1 shows the second period label.
                textView.setText(remindGener == 4 ? remindValue + "天" : periodOptions[remindGener]);
                break;
        }
    }

    @OnClick({R.id.noticeType0, R.id.noticeType1, R.id.noticeType2, R.id.noticeType3, R.id.noticeType4,
            R.id.noticeType5, R.id.noticeType6, R.id.noticeType7, R.id.noticeType9, R.id.noticeType10})
    public void onClick(View view) {
        // The dialog is created once and reused; each tap overwrites its type and option list
        // before it is shown.
        if (settingDialog == null) {
            settingDialog = new NoticeSettingDialog(this);
            settingDialog.setListener(this);
        }
        switch (view.getId()) {
            case R.id.noticeType0:
                settingDialog.setType(0);
                settingDialog.setOptions(periodOptions);
                break;
            case R.id.noticeType1:
                settingDialog.setType(1);
                settingDialog.setOptions(periodOptions);
                break;
            case R.id.noticeType10:
                settingDialog.setType(10);
                settingDialog.setOptions(periodOptions);
                break;
            case R.id.noticeType2:
                settingDialog.setType(2);
                settingDialog.setOptions(countOptions);
                break;
            case R.id.noticeType3:
                settingDialog.setType(3);
                settingDialog.setOptions(periodOptions);
                break;
            case R.id.noticeType4:
                settingDialog.setType(4);
                settingDialog.setOptions(periodOptions);
                break;
            case R.id.noticeType5:
                settingDialog.setType(5);
                settingDialog.setOptions(periodOptions);
                break;
            case R.id.noticeType6:
                settingDialog.setType(6);
                settingDialog.setOptions(shortDayOptions);
                break;
            case R.id.noticeType7:
                settingDialog.setType(7);
                settingDialog.setOptions(longDayOptions);
                break;
            case R.id.noticeType9:
                settingDialog.setType(9);
                settingDialog.setOptions(amountOptions);
                break;
        }
        // The lookup uses the type just set on the dialog, so it follows the row that was tapped.
        NoticeSetting setting = settingMap.get(settingDialog.getType());
        if (setting != null) {
            if (setting.getRemindGener() == 4) {
                // Only the custom choice carries its stored value into the dialog; a preset choice
                // passes an empty string.
                settingDialog.setSelectedIndex(setting.getRemindGener(), "" + setting.getRemindValue());
            } else {
                settingDialog.setSelectedIndex(setting.getRemindGener(), "");
            }
        } else {
            // With nothing cached for this type, the first option is preselected.
            settingDialog.selectItem(0);
        }
        settingDialog.show();
    }

    @Override
    public void onSettingChosen(int type, int selectedIndex, int day) {
        // The dialog's selected index is saved as remindGener and day as the value.
        saveSetting(type, selectedIndex, day);
    }

    @OnClick(R.id.noticeType8)
    public void onClick() {
        // The switch's checked state at click time is sent as remindGener 1 for checked or 0 for
        // unchecked, with a value of 0.
        saveSetting(8, noticeType8.isChecked() ? 1 : 0, 0);
    }

    private void saveSetting(final int remindType, final int remindGener, final int day) {
        AdviserApi.saveSetting(this, remindType, remindGener, day, new ApiClient.Callback() {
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
            public void onSuccess(JSONObject obj) {
                showShortToast("保存成功");
                // Cache and text change only after the server accepts the save, so a failed save
                // leaves the previous choice on screen.
                settingMap.put(remindType, new NoticeSetting(remindGener, remindType, day));
                updateRemindText(remindType, remindGener, day);
            }

            @Override
            public void onError(Throwable e) {
                // On failure the switch is set to the opposite of the state that was sent, so a
                // failed attempt to send 1 leaves it unchecked.
                if (remindType == 8) {
                    noticeType8.setChecked(remindGener != 1);
                }
            }
        });
    }
}
