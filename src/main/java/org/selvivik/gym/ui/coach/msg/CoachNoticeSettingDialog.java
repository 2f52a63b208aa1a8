/*
 * Lets the user pick a reminder range from a list or type a custom number of days, then reports
 * the choice to a SettingCallback. Callers set the remind type, the options and the current
 * selection, then call show. selectedIndex is shared state: a list tap sets it to the row
 * position, typing sets it to 4 for custom, and the adapter checks the radio button whose row
 * matches it. The save button turns the index into a value and passes type, index and value to the
 * listener.
 */
package org.selvivik.gym.ui.coach.msg;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.dialog.SizedDialog;
import com.sylevel.library.ui.adapter.BaseListAdapter;
import com.sylevel.library.utils.StringUtils;

import java.util.Arrays;

import org.selvivik.gym.R;

public class CoachNoticeSettingDialog extends SizedDialog
        implements AdapterView.OnItemClickListener {
    @BindView(R.id.customEt)
    EditText customEt;
    @BindView(R.id.dialogSettingList)
    ListView dialogSettingList;

    public CoachNoticeSettingDialog(AppCompatActivity context) {
        super(context, R.style.Dialog_center);
        initView();
    }

    private void initView() {
        this.initLayout(R.layout.dialog_notice_setting, false);
        // Binding must happen before dialogSettingList and customEt are used below.
        ButterKnife.bind(this);
        dialogSettingList.setOnItemClickListener(this);

        adapter = new SettingOptionAdapter(getContext());
        dialogSettingList.setAdapter(adapter);

        customEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only non-empty text selects custom, so clearing the field, as show does, leaves
                // the index unchanged. Index 4 is past the last list row, so no radio button stays
                // checked.
                if (!StringUtils.isEmpty(s.toString())) {
                    selectedIndex = 4;
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private SettingOptionAdapter adapter;
    private String[] options;

    public void setOptions(String[] options) {
        adapter.clear();
        adapter.addAll(Arrays.asList(options));
    }

    private int remindType;

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    /**
     * setText fires the watcher first, which already sets index 4 for non-empty text; the
     * assignment after it then stores the caller's index.
     */
    public void setCustomValue(int selectedIndex, String value) {
        customEt.setText(value);
        this.selectedIndex = selectedIndex;
        adapter.notifyDataSetChanged();
    }

    public int getRemindType() {
        return remindType;
    }

    private int selectedIndex;

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        adapter.notifyDataSetChanged();
    }

    interface SettingCallback {
        void onSettingConfirmed(int remindType, int remindGener, int remindValue);
    }

    private SettingCallback listener;

    public SettingCallback getListener() {
        return listener;
    }

    public void setListener(SettingCallback listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // The custom field is emptied on show, unless setCustomValue has just filled it (index 4).
        if (selectedIndex != 4)
            customEt.setText("");
        super.show();
    }

    @OnClick(R.id.saveBtn)
    public void onClick() {
        int value = 0;
        // Indexes 0 and 1 send value 0, while 2 and 3 send 10 and 30. Index 4 sends the typed
        // number, so "15" gives 15. Empty custom text shows a toast and keeps the dialog open.
        switch (selectedIndex) {
            case 4:
                String day = customEt.getText().toString();

                if (StringUtils.isEmpty(day)) {
                    Toast.makeText(getContext(), "请选择天数", Toast.LENGTH_SHORT).show();
                    return;
                }
                value = Integer.parseInt(day);
                break;

            case 2:
                value = 10;
                break;

            case 3:
                value = 30;
                break;
        }

        // The listener must have been set with setListener before save is tapped.
        listener.onSettingConfirmed(remindType, selectedIndex, value);

        this.dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedIndex = position;
        adapter.notifyDataSetChanged();
    }

    class SettingOptionAdapter extends BaseListAdapter<String> {

        public SettingOptionAdapter(Context context) {
            super(context);
        }

        @Override
        protected View createView(int position) {
            View v = inflater.inflate(R.layout.item_dialog_notice_setting, null);
            v.setTag(new BaseViewHolder(v));
            return v;
        }

        @Override
        public void bindView(View view, int position) {
            BaseViewHolder holder = (BaseViewHolder) view.getTag();
            RadioButton button = (RadioButton) holder.getView(R.id.dialogRadio);
            button.setText((CharSequence) getItem(position));
            // Each notifyDataSetChanged rebinds the rows, so only the row equal to selectedIndex
            // stays checked.
            button.setChecked(selectedIndex == position);
        }
    }
}
