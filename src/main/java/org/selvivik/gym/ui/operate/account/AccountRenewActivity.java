/*
 * Shows the name and meal count of a plan passed as a serialized MySetmeal under the "data" extra,
 * and opens the phone dialer so the user can call to renew. If the extra is missing, the two texts
 * keep what the layout gives them.
 */
package org.selvivik.gym.ui.operate.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sylevel.library.ui.old.OldBaseActivity;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.MySetmeal;

public class AccountRenewActivity extends OldBaseActivity implements View.OnClickListener {

    private MySetmeal setmeal;
    private TextView nameText, descText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setmeal = (MySetmeal) getIntent().getSerializableExtra("data");
        setContentView(R.layout.activity_account_renew);
    }

    @Override
    public void initMenu() {
        setTitle2("我要续费");
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    public void initViews() {
        nameText = (TextView) findViewById(R.id.setmealName);
        descText = (TextView) findViewById(R.id.setmealDesc);
        findViewById(R.id.callBtn).setOnClickListener(this);
        if (setmeal != null) {
            nameText.setText(setmeal.getMealName());
            // The meal count fills the placeholder in the setmeal_desc string.
            descText.setText(getResources().getString(R.string.setmeal_desc, setmeal.getMealNum()));
        }
    }

    @Override
    public void onClick(View v) {
        // ACTION_DIAL only puts the number into the dialer; the user still places the call, and no
        // call permission is needed. Only callBtn has this listener, so no id check is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:05550100100"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
