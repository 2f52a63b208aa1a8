/*
 * Edits one consumption item, a name and a per-use price, and returns it to the screen that opened
 * this one. initViews fills both fields from the launching intent. Tapping either row opens
 * InputTextActivity with the current text and a request code, and onActivityResult writes the
 * returned text into the matching field. Save checks that neither field is empty, then returns
 * position, name and price as the result and closes.
 */
package org.selvivik.gym.ui.operate.card;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import com.sylevel.library.ui.InputTextActivity;
import com.sylevel.library.ui.old.OldBaseActivity;
import com.sylevel.library.utils.StringUtils;

import org.selvivik.gym.R;

public class ConsumeTypeActivity extends OldBaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consume_type);
    }

    private TextView projectNameTv, projectMoneyTv;
    /**
     * The two request codes tell onActivityResult which row's edit is coming back.
     */
    private static final int REQUEST_PROJECT_NAME = 9001, REQUEST_PROJECT_MONEY = 9002;
    /**
     * Sent back unchanged on save so the caller can tell which entry was edited; stays -1 when the
     * intent has no "position" extra.
     */
    private int position = 0;

    @Override
    public void initMenu() {
        setTitle2("新增消费项目");
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    public void initViews() {
        projectNameTv = (TextView) findViewById(R.id.tvProjectName);
        findViewById(R.id.rlProjectName).setOnClickListener(this);
        projectMoneyTv = (TextView) findViewById(R.id.tvProjectMoney);
        findViewById(R.id.rlProjectMoney).setOnClickListener(this);
        findViewById(R.id.btnSave).setOnClickListener(this);
        position = getIntent().getIntExtra("position", -1);
        String name = getIntent().getStringExtra("name");
        // The price arrives as a float but is shown as text; 12.5f shows as "12.5", and a missing
        // extra shows "0.0".
        String price = String.valueOf(getIntent().getFloatExtra("price", 0));
        projectNameTv.setText(name);
        projectMoneyTv.setText(price);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlProjectName:
                startActivityForResult(new Intent(this, InputTextActivity.class)
                        .putExtra("title", "项目名称")
                        .putExtra("hint", "请输入项目名称")
                        .putExtra("text", projectNameTv.getText().toString()), REQUEST_PROJECT_NAME);
                break;
            case R.id.rlProjectMoney:
                // Both number flags are passed so the input screen can accept digits with a
                // decimal point.
                startActivityForResult(new Intent(this, InputTextActivity.class)
                        .putExtra("title", "单次消费金额")
                        .putExtra("hint", "请输入单次消费金额")
                        .putExtra("type", InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER)
                        .putExtra("text", projectMoneyTv.getText().toString()), REQUEST_PROJECT_MONEY);
                break;
            case R.id.btnSave:
                // A missing price is displayed as "0.0", so the price field is empty only if the
                // user clears it.
                if (StringUtils.isEmpty(projectNameTv.getText().toString()) || StringUtils.isEmpty(projectMoneyTv.getText().toString())) {
                    showToast("请输入名称和单价");
                    return;
                }
                // The price goes back as a String taken from the text view, not as the float this
                // screen was opened with.
                setResult(RESULT_OK, new Intent()
                        .putExtra("position", position)
                        .putExtra("name", projectNameTv.getText().toString())
                        .putExtra("price", projectMoneyTv.getText().toString()));
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit leaves both fields as they were; requestCode selects which field gets
        // the returned text.
        if (resultCode == RESULT_OK) {
            String text = data.getStringExtra("resultText");
            switch (requestCode) {
                case REQUEST_PROJECT_NAME:
                    projectNameTv.setText(text);
                    break;
                case REQUEST_PROJECT_MONEY:
                    projectMoneyTv.setText(text);
                    break;
            }
        }
    }
}
