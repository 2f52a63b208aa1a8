/*
 * Hosts the group statistics screen. It picks a fragment from the stored user type and passes it
 * the group id and name taken from the launching intent.
 */
package org.selvivik.gym.ui.common.role.group.amout;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import org.selvivik.gym.R;
import org.selvivik.gym.ui.common.base.BaseActivity;
import org.selvivik.gym.utils.AppPreferences;

public class RoleGroupAmountActivity extends BaseActivity {
    private int groupId;
    private String groupName;

    @Override protected int getLayoutId() {
        return R.layout.activity_fragment_no_bar_layout;
    }

    @Override public void initVariables() {
        // groupId defaults to -1 when the extra is absent. The name arrives under name and is
        // forwarded under groupName.
        groupId = getIntent().getIntExtra("groupId", -1);
        groupName = getIntent().getStringExtra("name");
    }

    @Override
    public void initViews() {
        addFragment();
    }

    @Override public void initMenu() {
    }

    private void addFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment fragment = null;
        Bundle bundle = new Bundle();
        // User type 2 gets AdviserGroupFragment and type 3 gets CoachGroupFragment, each with the
        // same bundle.
        switch (AppPreferences.getUserType(this)) {
            case 2:
                bundle.putInt("groupId", groupId);
                bundle.putString("groupName", groupName);
                fragment = AdviserGroupFragment.newInstance();
                fragment.setArguments(bundle);
                break;
            case 3:
                bundle.putInt("groupId", groupId);
                bundle.putString("groupName", groupName);
                fragment = CoachGroupFragment.newInstance();
                fragment.setArguments(bundle);
                break;
        }
        // Adds the chosen fragment into R.id.container of the layout returned by getLayoutId.
        transaction.add(R.id.container, fragment);
        transaction.commit();
    }
}
