/*
 * A settings entry screen whose two layout buttons both go to onClick, which tells them apart by
 * view id; the notice button opens NoticeSettingActivity.
 */
package org.selvivik.gym.ui.adviser.msg;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import org.selvivik.gym.R;
import org.selvivik.gym.ui.common.base.BaseActivity;

public class MsgSettingChoiceActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_setting_choice;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initMenu() {
        setToolbarTitle("设置");
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    public void initViews() {

    }

    @OnClick({R.id.noticeBtn, R.id.msgBtn})
    public void onClick(View view) {
        // Both bound buttons arrive here, so this id check alone decides the next screen.
        if (view.getId() == R.id.noticeBtn) {
            startActivity(new Intent(this, NoticeSettingActivity.class));
        }
    }
}
