/*
 * Screen that edits one text value and returns it under the extra resultText. onCreate reads
 * title, hint, text, type, maxLength and singleLine from the launching intent, with -1 meaning not
 * set for type and maxLength, and initViews applies them to the single field. The toolbar confirm
 * item and the keyboard's Done action both return RESULT_OK with the current text, which may be
 * empty; barLeftClick returns RESULT_CANCELED.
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

public class InputTextActivity extends OldBaseActivity implements TextView.OnEditorActionListener {

    EditText editText;
    private int maxLength;
    private String title, hint, text;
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
        // -1 when the extra is absent, which leaves the length unlimited.
        maxLength = intent.getIntExtra("maxLength", -1);
        title = intent.getStringExtra("title");
        hint = intent.getStringExtra("hint");
        text = intent.getStringExtra("text");
        // -1 keeps the input type from the layout.
        inputType = intent.getIntExtra("type", -1);
        singleLine = intent.getBooleanExtra("singleLine", true);
        setContentView(R.layout.activity_input_text);
    }

    @Override
    public void initMenu() {
        setTitle2(title);
        setNavigationIcon(R.drawable.return_back);
        setMenuOneTitle("确定");
    }

    @Override
    public void initViews() {
        editText = findViewById(R.id.inputText);
        editText.setOnEditorActionListener(this);
        // Selecting all on focus lets the user type straight over the prefilled text.
        editText.setSelectAllOnFocus(true);
        editText.setHint(hint);
        editText.setText(text);
        editText.setSingleLine(singleLine);
        if (inputType != -1) {
            editText.setInputType(inputType);
        }
        if (maxLength != -1) {
            // setFilters replaces the layout's filters: maxLength 20 caps input at 20 characters.
            InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
            editText.setFilters(filters);
        }
    }

    @Override
    public void onMenuOneClick(MenuItem menuItem) {
        super.onMenuOneClick(menuItem);
        Intent intent = new Intent();
        // The text is returned as it is, with no empty check, unlike the two-field screen.
        intent.putExtra("resultText", editText.getText().toString());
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
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Builds the same result as the confirm item, here without going through
            // onMenuOneClick.
            Intent intent = new Intent();
            intent.putExtra("resultText", editText.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return false;
    }
}
