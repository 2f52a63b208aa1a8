/*
 * Binds one row per role group with its name, sale amount and counts, and fills the row
 * differently for the logged-in user type read from AppPreferences. User type 2 hides the course
 * fields and shows a resource count. Type 3 shows the course count and a student count. In both
 * cases the settings icon and the two count labels report clicks as child clicks.
 */
package org.selvivik.gym.adapter;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;

import java.text.MessageFormat;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.RoleGroup;
import org.selvivik.gym.utils.AppPreferences;

public class RoleGroupAdapter extends BaseQuickAdapter<RoleGroup> {

    @Override
    protected void convert(BaseViewHolder holder, RoleGroup item, int pos) {

        switch (AppPreferences.getUserType(context)) {
            case 2:
                // The '0.00' pattern gives exactly two decimals with no grouping, e.g. 1234.5
                // becomes '1234.50'. Counts are joined with an empty string first, so
                // MessageFormat inserts them as text; passed as numbers they would get locale
                // grouping such as '1,234'.
                holder.setText(R.id.tvGroupName, item.getGroupName())
                        .setText(R.id.tvAmount,
                                MessageFormat.format("{0,number,0.00}",
                                        item.getSaleAmount()))
                        .setVisible(R.id.tvClassLabel, false)
                        .setVisible(R.id.tvClass, false)
                        .setVisible(R.id.tvClassPrice, false)
                        .setText(R.id.tvStudentCount,
                                MessageFormat.format("资源总数:{0}人 ",
                                        item.getCustomerCount() + ""))
                        .setText(R.id.tvMemberCount,
                                MessageFormat.format("会员总数:{0}人 ",
                                        item.getMemberCount() + ""))
                        .addOnClickListener(R.id.ivSetting)
                        .addOnClickListener(R.id.tvStudentCount)
                        .addOnClickListener(R.id.tvMemberCount);
                break;
            // Type 3 writes the course count into tvClass and shows the student count where type 2
            // shows the resource count.
            case 3:
                holder.setText(R.id.tvGroupName, item.getGroupName())
                        .setText(R.id.tvAmount,
                                MessageFormat.format("{0,number,0.00}",
                                        item.getSaleAmount()))
                        .setText(R.id.tvClass, item.getCourseCount() + "")
                        .setText(R.id.tvStudentCount,
                                MessageFormat.format("学员总数:{0}人 ",
                                        item.getStudentCount() + ""))
                        .setText(R.id.tvMemberCount,
                                MessageFormat.format("会员总数:{0}人 ",
                                        item.getMemberCount() + ""))
                        .addOnClickListener(R.id.ivSetting)
                        .addOnClickListener(R.id.tvStudentCount)
                        .addOnClickListener(R.id.tvMemberCount);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_group;
    }
}
