/*
 * Shows a course-management menu with a back-arrow toolbar and two buttons, one opening the
 * private-course list and the other the group-course list.
 */
package org.selvivik.gym.ui.coach.course;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import org.selvivik.gym.R;
import org.selvivik.gym.ui.common.base.BaseActivity;

public class CourseIndexActivity extends BaseActivity {

    @Override
    public void initMenu() {
        setToolbarTitle("课程管理");
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_index;
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
    }

    @OnClick({R.id.privateBtn, R.id.publicBtn})
    public void onViewClicked(View view) {
        // Any id other than the two bound buttons falls through with no action.
        switch (view.getId()) {
            case R.id.privateBtn:
                startActivity(new Intent(this, CoursePrivateActivity.class));
                break;
            case R.id.publicBtn:
                startActivity(new Intent(this, CourseGroupActivity.class));
                break;
        }
    }
}
