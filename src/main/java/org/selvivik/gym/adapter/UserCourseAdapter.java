/*
 * Binds each UserCourse to a row of the user recycle layout. A row shows the course name and the
 * course image, loaded through Glide from the head-image URL and passed through CircleTransform,
 * with the same default icon used while loading and on failure.
 */
package org.selvivik.gym.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.transform.CircleTransform;

import org.selvivik.gym.R;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.entity.UserCourse;

public class UserCourseAdapter extends BaseQuickAdapter<UserCourse> {
    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_user_recycle;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCourse item, int position) {
        helper.setText(R.id.name, item.getCourseName());
        Glide.with(helper.convertView.getContext()).load(ImageUrl.getHeadImageUrl(item.getCourseImage())).error(R.drawable.huizhang_icon).placeholder(R.drawable.huizhang_icon).transform(new CircleTransform(helper.convertView.getContext())).into((ImageView) helper.getView(R.id.pic));
    }
}
