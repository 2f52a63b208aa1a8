/*
 * Binds one schedule message per row: the member's avatar, name, creation time, content and an
 * unread marker. The avatar fallback is a CenteredTextDrawable of the name's first letter, which
 * Glide shows as both placeholder and error image.
 */
package org.selvivik.gym.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.transform.CircleTransform;
import com.sylevel.library.utils.StringUtils;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.ScheduleMsg;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.utils.CenteredTextDrawable;
import org.selvivik.gym.utils.Constant;
import org.selvivik.gym.utils.PinyinHelper;

public class ScheduleMsgAdapter extends BaseQuickAdapter<ScheduleMsg> {

    @Override
    protected void convert(BaseViewHolder holder, ScheduleMsg item,
            int pos) {
        // '1' is used when the member name is empty. Otherwise the first character goes through
        // PinyinHelper, is upper-cased, and its first character is kept.
        char letter = '1';
        if (!StringUtils.isEmpty(item.getMemberName())) {
            letter = PinyinHelper.toPinyin(item.getMemberName().substring(0, 1))
                    .toUpperCase().charAt(0);
        }
        CenteredTextDrawable drawable = new CenteredTextDrawable(
                holder.getView(R.id.headPic), String.valueOf(letter));
        drawable.setShape(1);
        drawable.setColor(Color.parseColor(Constant.getHeadBgByLetter(
                holder.itemView.getContext(), letter)));

        Glide.with(context).load(ImageUrl.getHeadImageUrl(item.getMemberAvator()))
                .error(drawable).placeholder(drawable)
                .transform(new BitmapTransformation[]{new CircleTransform(context)})
                .into((ImageView) holder.getView(R.id.headPic));

        // The tip marker shows only when readFlag is 0; any other value, e.g. 1, hides it.
        holder.setText(R.id.name, item.getMemberName())
                .setText(R.id.time, item.getCreateTime())
                .setVisible(R.id.tip, !(item.getReadFlag() != 0))
                .setText(R.id.desc, item.getContent());
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_schedule_msg;
    }
}
