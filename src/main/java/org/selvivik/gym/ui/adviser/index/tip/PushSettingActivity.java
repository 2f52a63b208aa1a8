/*
 * Shows one row per push-notification type passed in the "types" extra and lets the user switch
 * each type on or off or pick a reminder interval. AppPreferences holds the stored state as one
 * JSON string per type id. When the stored flag is not yet set, requestSettings fetches the
 * server's list, stores each entry marked checked and then sets the flag. refresh copies the
 * stored values onto the passed settings and redraws them. saveSetting sends each change to the
 * server and writes the store only after a successful reply.
 */
package org.selvivik.gym.ui.adviser.index.tip;

import android.view.View;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.sylevel.library.adapter.BaseMultiItemQuickAdapter;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.adapter.listener.OnItemClickListener;
import com.sylevel.library.ui.JobPickerDialog;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.utils.StringUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.GymUserApi;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.utils.view.SwitchButton;
import org.selvivik.gym.vo.PushSetting;

public class PushSettingActivity extends BaseAdapterActivity<PushSetting> implements OnItemClickListener {

    /**
     * Comes from the caller's intent and is updated in place by refresh, and the same list is
     * handed to setData for display.
     */
    private List<PushSetting> settings;
    /**
     * Created on the first interval tap and reused afterwards.
     */
    private JobPickerDialog intervalDialog;

    /**
     * The order matches the position cases in onItemClick and the second values matched in
     * convert: index 0 is 300 seconds, index 3 is 3600.
     */
    private String[] intervalLabels = {"5分钟", "10分钟", "30分钟", "1小时"};

    @Override
    public void initMenu() {
        setToolbarTitle("推送设置");
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    public void initViews() {
        super.initViews();
        addOnItemClickListener(this);
        settings = getIntent().getParcelableArrayListExtra("types");
        // The flag is set only after a successful fetch that has a data array, so until then each
        // opening asks the server again.
        if (!AppPreferences.hasPushSetting(this)) {
            requestSettings();
        } else {
            refresh();
        }
    }

    /**
     * Each setting's stored JSON is read by type id. An empty or unreadable entry gives unchecked
     * with second -1, which convert shows as a blank interval label, so types with no stored entry
     * appear off.
     */
    private void refresh() {
        for (PushSetting setting : settings) {
            String json = AppPreferences.getPushSetting(this, setting.getTypeId());
            if (StringUtils.isEmpty(json)) {
                setting.setCheck(false);
                setting.setSecond(-1);
            } else {
                try {
                    PushSetting st = JsonMapper.getMapper().readValue(json, PushSetting.class);
                    setting.setCheck(st.isCheck());
                    setting.setSecond(st.getSecond());
                } catch (IOException e) {
                    e.printStackTrace();
                    setting.setCheck(false);
                    setting.setSecond(-1);
                }
            }
        }
        setData(settings);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new SettingAdapter();
    }

    private void requestSettings() {
        GymUserApi.getSetupMessage(this, new ApiClient.Callback() {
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
            public void onSuccess(JSONObject object) {
                JSONArray data = object.optJSONArray("data");
                if (data != null) {
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject item = data.optJSONObject(i);
                        try {
                            // Every fetched entry is stored as checked, overwriting any isCheck
                            // value the server sent.
                            item.put("isCheck", true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A missing typeId falls back to 0 through optInt.
                        AppPreferences.savePushSetting(PushSettingActivity.this, item.optInt("typeId"), item.toString());
                    }
                    AppPreferences.savePushSettingFlag(PushSettingActivity.this, true);
                    // Redraws from the store just written, so rows for types the server did not
                    // return show as off.
                    refresh();
                }
            }

            @Override
            public void onError(Throwable err) {
                onLoadFailed();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final PushSetting setting = this.adapter.getItem(position);
        if (view.getId() == R.id.msgBtn) {
            if (intervalDialog == null) {
                intervalDialog = new JobPickerDialog(this, intervalLabels);
            }
            // The listener is set again on every tap so that the shared dialog writes to the row
            // just tapped and not to an earlier one.
            intervalDialog.setListener(new JobPickerDialog.ItemClickListener() {
                @Override
                public void onItemSelected(int position) {
                    // A position outside 0–3 leaves the current second unchanged, and the setting
                    // is still saved.
                    int time = setting.getSecond();
                    switch (position) {
                        case 0:
                            time = 5 * 60;
                            break;
                        case 1:
                            time = 10 * 60;
                            break;
                        case 2:
                            time = 30 * 60;
                            break;
                        case 3:
                            time = 60 * 60;
                            break;
                    }
                    setting.setSecond(time);
                    saveSetting(setting);
                }
            });
            intervalDialog.show();
        }
    }

    private void saveSetting(final PushSetting setting) {
        // The check state goes to the server as 1 or 0 together with the interval in seconds. The
        // in-memory setting has already been changed before this call.
        GymUserApi.saveSetupMessage(this, setting.getTypeId(), setting.isCheck() ? 1 : 0, setting.getSecond(), new ApiClient.Callback() {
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
            public void onSuccess(JSONObject object) {
                // Local state changes only after the server accepts the change. On error nothing
                // is stored and the list is redrawn from the stored state.
                if (setting.isCheck()) {
                    // Interval rows loaded from a stored entry carry the checked state set at
                    // fetch time, so their saves take this branch and keep the chosen second.
                    showShortToast("保存成功");
                    try {
                        String json = JsonMapper.getMapper().writeValueAsString(setting);
                        AppPreferences.savePushSetting(PushSettingActivity.this, setting.getTypeId(), json);
                    } catch (JsonProcessingException e) {
                        e.printStackTrace();
                    }
                } else {
                    // An empty string is what refresh treats as off, so the row comes back
                    // unchecked with second -1.
                    AppPreferences.savePushSetting(PushSettingActivity.this, setting.getTypeId(), "");
                }
                refresh();
            }

            @Override
            public void onError(Throwable err) {
                // A switch the user just flipped therefore snaps back to its stored position.
                refresh();
            }
        });
    }

    /**
     * Two row layouts keyed by the setting's item type: 0 is a switch row and 1 is an interval row
     * with a button.
     */
    private class SettingAdapter extends BaseMultiItemQuickAdapter<PushSetting> {

        SettingAdapter() {
            super();
            addItemType(0, R.layout.list_item_msg_setting_check);
            addItemType(1, R.layout.list_item_msg_setting_other);
        }

        @Override
        protected void convert(BaseViewHolder helper, final PushSetting item, int position) {
            helper.setText(R.id.msgName, item.getName());
            switch (item.getItemType()) {
                case 0:
                    // A click on the switch writes its current state into the item and saves it at
                    // once; if the save fails, the row is redrawn from the store.
                    helper.getView(R.id.msgSb).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SwitchButton sb = (SwitchButton) v;
                            item.setCheck(sb.isChecked());
                            saveSetting(item);
                        }
                    });
                    helper.setChecked(R.id.msgSb, item.isCheck());
                    break;
                case 1:
                    // msgBtn is registered as a clickable child, and onItemClick acts only when
                    // the clicked view is this button.
                    helper.addOnClickListener(R.id.msgBtn);
                    String label = "";
                    // Only the four preset second values get a label; -1 or any other value leaves
                    // it blank.
                    switch (item.getSecond()) {
                        case (5 * 60):
                            label = "5分钟";
                            break;
                        case (10 * 60):
                            label = "10分钟";
                            break;
                        case (30 * 60):
                            label = "30分钟";
                            break;
                        case (60 * 60):
                            label = "1小时";
                            break;
                    }
                    helper.setText(R.id.msgLabel, label);
                    break;
            }
        }
    }
}
