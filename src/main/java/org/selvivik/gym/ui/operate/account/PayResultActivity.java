/*
 * Confirms a finished payment and takes the user back to AccountActivity from either of its two
 * buttons, which behave the same way.
 */
package org.selvivik.gym.ui.operate.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sylevel.library.ui.old.OldBaseActivity;

import org.selvivik.gym.R;

public class PayResultActivity extends OldBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
    }

    @Override
    public void initMenu() {
        setTitle2("结算成功");
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    public void initViews() {
        findViewById(R.id.IntentUserBtn).setOnClickListener(this);
        findViewById(R.id.returnBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.IntentUserBtn:
                // CLEAR_TOP closes the screens above an AccountActivity already in the task, and
                // finish closes this screen, so back does not return to the pay flow.
                startActivity(new Intent(this, AccountActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
                break;
            case R.id.returnBtn:
                startActivity(new Intent(this, AccountActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
                break;
        }
    }
}
