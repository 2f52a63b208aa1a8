/*
 * Screen that edits two text values and returns them to the caller as an InputResult under the
 * extra result. onCreate reads the extras title, firstHint, firstText, lastHint, lastText, type,
 * maxLength and singleLine before setContentView, and initViews applies them to both fields alike,
 * with -1 meaning not set for type and maxLength. Confirming, through the toolbar item or the
 * keyboard's Done action on the second field, returns RESULT_OK only when both fields are
 * non-empty; barLeftClick returns RESULT_CANCELED.
 */
package com.sylevel.library.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.sylevel.library.R;
import com.sylevel.library.ui.old.OldBaseActivity;
import com.sylevel.library.utils.StringUtils;

public class InputDoubleTextActivity extends OldBaseActivity implements TextView.OnEditorActionListener {

    EditText firstEditText;
    EditText lastEditText;
    private int maxLength;
    private String title, firstHint, firstText, lastHint, lastText;
    private int inputType;

    private boolean singleLine = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //始终弹出软键盘
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        );

        Intent intent = getIntent();
        // -1 when the extra is absent, which leaves both fields without a length limit.
        maxLength = intent.getIntExtra("maxLength", -1);
        title = intent.getStringExtra("title");
        firstHint = intent.getStringExtra("firstHint");
        firstText = intent.getStringExtra("firstText");
        lastHint = intent.getStringExtra("lastHint");
        lastText = intent.getStringExtra("lastText");
        // An InputType value for both fields; -1 keeps each field's type from the layout.
        inputType = intent.getIntExtra("type", -1);
        // Defaults to true when the caller does not pass it.
        singleLine = intent.getBooleanExtra("singleLine", true);
        setContentView(R.layout.activity_input_double_text);
    }

    @Override
    public void initMenu() {
        setTitle2(title);
        setNavigationIcon(R.drawable.return_back);
        setMenuOneTitle("确定");
    }

    @Override
    public void initViews() {
        firstEditText = findViewById(R.id.inputFirstText);
        lastEditText = findViewById(R.id.inputLastText);

        firstEditText.setSelectAllOnFocus(true);
        firstEditText.setHint(firstHint);
        firstEditText.setText(firstText);
        firstEditText.setSingleLine(singleLine);
        if (inputType != -1) {
            firstEditText.setInputType(inputType);
        }
        if (maxLength != -1) {
            // setFilters replaces any layout filters with this single limit: maxLength 8 stops
            // input after 8 characters.
            InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
            firstEditText.setFilters(filters);
        }

        // Only the second field listens for Done, so Done on the first field does not confirm.
        lastEditText.setOnEditorActionListener(this);
        lastEditText.setSelectAllOnFocus(true);
        lastEditText.setHint(lastHint);
        lastEditText.setText(lastText);
        lastEditText.setSingleLine(singleLine);
        if (inputType != -1) {
            lastEditText.setInputType(inputType);
        }
        if (maxLength != -1) {
            InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
            lastEditText.setFilters(filters);
        }
    }

    @Override
    public void onMenuOneClick(MenuItem menuItem) {
        super.onMenuOneClick(menuItem);
        String firstString = firstEditText.getText().toString();
        String lastString = lastEditText.getText().toString();
        // If either field is empty, as judged by StringUtils.isEmpty, the screen stays open with a
        // toast and no result is set.
        if (StringUtils.isEmpty(firstString) || StringUtils.isEmpty(lastString)) {
            showToast("请输入正确的参数");
            return;
        }
        Intent intent = new Intent();
        // Putting InputResult in as an extra requires it to be Parcelable or Serializable.
        intent.putExtra("result", new InputResult(firstString, lastString));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void barLeftClick(View view) {
        // The result is set before the inherited back handling runs.
        setResult(RESULT_CANCELED);
        super.barLeftClick(view);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done acts as the confirm action: both texts as an InputResult under "result", both
        // fields required.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // This override does not read the item, so null is passed.
            onMenuOneClick(null);
            return true;
        }
        return false;
    }
}
