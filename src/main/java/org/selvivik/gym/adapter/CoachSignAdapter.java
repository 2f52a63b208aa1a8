/*
 * Binds each CoachSign to a list_item_coach_sign row with an avatar, the member name, a clock time
 * and a card and lesson summary. The avatar is loaded by Glide from ImageUrl.getHeadImageUrl. A
 * CenteredTextDrawable showing one letter derived from the name is shown while the image loads and
 * when loading fails.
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
import org.selvivik.gym.entity.CoachSign;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.utils.CenteredTextDrawable;
import org.selvivik.gym.utils.Constant;
import org.selvivik.gym.utils.PinyinHelper;

/**
 * 教练签到
 */
public class CoachSignAdapter extends BaseQuickAdapter<CoachSign> {
    @Override
    protected void convert(BaseViewHolder helper, CoachSign item, int position) {
        // The letter is the first character of PinyinHelper.toPinyin for the name's first
        // character, upper-cased. An empty name gives '1'. The same character also picks the
        // background colour below.
        char firstLetter = StringUtils.isEmpty(item.getMemberName()) ? '1' : PinyinHelper.toPinyin(item.getMemberName().substring(0, 1)).toUpperCase().charAt(0);
        CenteredTextDrawable drawable = new CenteredTextDrawable(helper.getView(R.id.headPic), String.valueOf(firstLetter));
        drawable.setShape(1);
        drawable.setColor(Color.parseColor(Constant.getHeadBgByLetter(helper.itemView.getContext(), firstLetter)));
        Glide.with(context).load(ImageUrl.getHeadImageUrl(item.getMemberAvator())).error(drawable).placeholder(drawable)
                .transform(new BitmapTransformation[]{new CircleTransform(context)}).into((ImageView) helper.getView(R.id.headPic));
        // substring(11, 16) takes the five characters starting at index 11, so a non-empty
        // intoTime shorter than 16 characters throws. Lesson counts appear only when totalCount is
        // above zero; total 10 and remaining 3 give 总课时:10 | 剩余课时:3 after the card name.
        helper.setText(R.id.name, item.getMemberName())
                .addOnClickListener(R.id.headPic)
                .setText(R.id.time, StringUtils.isEmpty(item.getIntoTime())?"":item.getIntoTime().substring(11, 16))
                .setText(R.id.desc, item.getCardName() + " | " + (item.getTotalCount() > 0 ? "总课时:" + item.getTotalCount() + " | 剩余课时:" + item.getSurplusCount() : "未购课"));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_coach_sign;
    }
}
