/*
 * Shows a dialog that lets the user pick a reminder setting, either from a list of preset rows
 * with radio buttons or by typing a custom day count. The field `selection` holds the checked row
 * and is shared by several callers: the list click handler, the text watcher (which forces row 4),
 * setSelectedIndex and selectItem. The adapter's bindView reads it to check one radio button.
 * Before show(), callers set the options, the type and the stored selection. On save, onClick
 * turns the type and selection into a day count, passes type, selection and days to the listener,
 * then dismisses.
 */
package org.selvivik.gym.ui.adviser.msg;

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

/**
 * 提醒设置弹出框：选择预设天数或输入自定义天数
 */

public class NoticeSettingDialog extends SizedDialog implements AdapterView.OnItemClickListener {
    /**
     * Bound by ButterKnife through the generated binding; any edit here makes row 4, the custom
     * entry, the checked row.
     */
    @BindView(R.id.customEt)
    EditText customEt;
    @BindView(R.id.dialogSettingList)
    ListView dialogSettingList;

    /**
     * Option category set by the caller; it decides the row offset in setSelectedIndex and the day
     * values in onClick.
     */
    private int type;
    /**
     * Index of the checked row; 4 stands for the custom-day entry, and bindView compares each row
     * position against it.
     */
    private int selection;
    /**
     * Custom day text that show() copies into customEt when selection is 4.
     */
    private String customValue;
    private OnSettingChosenListener listener;
    private SettingAdapter adapter;
    private String[] options;


    public NoticeSettingDialog(AppCompatActivity context) {
        super(context, R.style.Dialog_center);

        initView();
    }

    private void initView() {
        // The layout must be inflated before ButterKnife.bind, so that customEt and
        // dialogSettingList exist to be bound.
        initLayout(R.layout.dialog_notice_setting, false);
        ButterKnife.bind(this);
        dialogSettingList.setOnItemClickListener(this);

        adapter = new SettingAdapter(getContext());
        dialogSettingList.setAdapter(adapter);
        customEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every change, including setText from show(), so any edit selects the
                // custom row and redraws the radio buttons.
                selection = 4;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    // 初始化选项信息
    public void setOptions(String[] options) {
        // Replaces all rows; a null array throws from Arrays.asList.
        adapter.clear();
        adapter.addAll(Arrays.asList(options));
    }

    // 设置选项类型
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Sets which radio button is checked from a stored remindGener; value is the custom day count
     * for gener 4. Types 2, 6, 7 and 9 store their preset rows plus 2 (see onClick).
     */
    public void setSelectedIndex(int id, String value) {
        // Example: with type 7, a stored id of 3 gives selection 1, so the second row is checked,
        // while an id of 4 stays 4; for other types the id is used as is.
        selection = id != 4 && (type == 2 || type == 6 || type == 7 || type == 9) ? id - 2 : id;
        customValue = value;
        adapter.notifyDataSetChanged();
    }

    public int getType() {
        return type;
    }

    public void selectItem(int position) {
        // Changes the checked row directly; notifyDataSetChanged makes bindView recheck the radio
        // buttons.
        selection = position;
        adapter.notifyDataSetChanged();
    }


    public OnSettingChosenListener getListener() {
        return listener;
    }

    public void setListener(OnSettingChosenListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // Shows the stored custom entry, or clears it; the TextWatcher sets selection to 4, so the
        // chosen row is put back.
        int chosen = selection;
        customEt.setText(chosen == 4 ? customValue : "");
        selection = chosen;
        adapter.notifyDataSetChanged();
        super.show();
    }

    @OnClick(R.id.saveBtn)
    public void onClick() {
        // 类型 2、6、7、9 的预设选项序号加 2 后回传；选项 4 为自定义天数
        int days = 0;
        // Type 2 trace: row 0 becomes selection 2 and sends 5 days, row 1 becomes 3 and sends 10
        // days, and any other row falls to default and sends 0 days. The shifted value stays in
        // selection after saving, and setSelectedIndex subtracts the 2 again when the stored id is
        // reloaded.
        if (type == 2 && selection != 4) {
        	selection += 2;
        	switch (selection) {
        	case 2:
        		days = 5;
        		break;
        	case 3:
        		days = 10;
        		break;
        	default:
        		break;
        	}
        } else if (type == 6 && selection != 4) {
        	selection += 2;
        	switch (selection) {
        	case 2:
        		days = 5;
        		break;
        	case 3:
        		days = 10;
        		break;
        	default:
        		break;
        	}
        } else if (type == 7 && selection != 4) {
        	// Type 7 uses the same shift but sends 10 or 30 days.
        	selection += 2;
        	switch (selection) {
        	case 2:
        		days = 10;
        		break;
        	case 3:
        		days = 30;
        		break;
        	default:
        		break;
        	}
        } else if (type == 9 && selection != 4) {
        	// Type 9 uses the same shift but sends 100 or 200 days.
        	selection += 2;
        	switch (selection) {
        	case 2:
        		days = 100;
        		break;
        	case 3:
        		days = 200;
        		break;
        	default:
        		break;
        	}
        } else {
            // Custom entry. Empty text shows a toast and keeps the dialog open. Text that is not a
            // valid int, or is out of int range, also shows the toast and keeps the dialog open.
            if (selection == 4) {
                String daysStr = customEt.getText().toString();
                if (StringUtils.isEmpty(daysStr)) {
                    Toast.makeText(getContext(), "请选择天数", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    days = Integer.parseInt(daysStr);
                } catch (NumberFormatException e) {
                    Toast.makeText(getContext(), "请选择天数", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
            	// Preset rows of any other type are sent without a shift: rows 2 and 3 give 10 and
            	// 30 days, and rows 0 and 1 give 0.
            	switch (selection) {
            	case 2:
            		days = 10;
            		break;
            	case 3:
            		days = 30;
            		break;
            	default:
            		break;
            	}
            }
        }
        // The listener must be set before Save is pressed, because it is called here without a
        // check; selection may be the shifted value.
        listener.onSettingChosen(type, selection, days);
        dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap checks that row but leaves any text in customEt unchanged.
        selection = position;
        adapter.notifyDataSetChanged();
    }

    /**
     * Receives the dialog's type, the row index (shifted for types 2, 6, 7 and 9) and the day
     * count.
     */
    interface OnSettingChosenListener {
        public void onSettingChosen(int type, int selection, int value);
    }

    /**
     * Shows each option string as a radio button whose checked state mirrors the dialog's
     * selection.
     */
    class SettingAdapter extends BaseListAdapter<String> {

        public SettingAdapter(Context cxt) {
            super(cxt);
        }

        @Override
        protected View createView(int position) {
            // Each row caches a BaseViewHolder in its tag so that bindView can fetch the radio
            // button without a fresh lookup.
            View view = inflater.inflate(R.layout.item_dialog_notice_setting, null);
            BaseViewHolder holder = new BaseViewHolder(view);
            view.setTag(holder);
            return view;
        }

        @Override
        public void bindView(View view, int position) {
            BaseViewHolder holder = (BaseViewHolder) view.getTag();
            RadioButton rbText = (RadioButton) holder.getView(R.id.dialogRadio);
            rbText.setText((CharSequence) getItem(position));
            // Exactly the row equal to selection is checked; when selection is 4 and fewer than
            // five rows exist, no row is checked.
            rbText.setChecked(selection == position);
        }
    }
}
