/*
 * Binds each Member search result to list_item_coach_search. The row shows the name, a leave
 * marker, card text from getVo, the coach name and an avatar. The avatar is loaded by Glide with a
 * letter drawable as placeholder and error image. searchPhone is registered through
 * addOnClickListener.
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
import org.selvivik.gym.entity.Member;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.utils.CenteredTextDrawable;
import org.selvivik.gym.utils.Constant;
import org.selvivik.gym.utils.PinyinHelper;

/**
 * 学员搜索
 */
public class MemberSearchAdapter extends BaseQuickAdapter<Member> {
    @Override
    protected void convert(BaseViewHolder helper, Member item, int position) {
        char firstLetter = StringUtils.isEmpty(item.getMemberName()) ? '1' : PinyinHelper.toPinyin(item.getMemberName().substring(0, 1)).toUpperCase().charAt(0);
        // The leave label text is set on every bind but is visible only when isLeave equals 1, so
        // other values hide it on recycled rows.
        helper.setText(R.id.searchName, item.getMemberName())
                .setVisible(R.id.searchNameType, item.getIsLeave() == 1)
                .setText(R.id.searchNameType, "(请假中)")
                .setText(R.id.searchCard, item.getVo())
                .setText(R.id.searchCoach, item.getCoachName())
                .addOnClickListener(R.id.searchPhone);

        // Uses firstLetter from above, which falls back to '1' for an empty name. The background
        // colour comes from Constant.getHeadBgByLetter for that same character and is parsed by
        // Color.parseColor.
        CenteredTextDrawable drawable = new CenteredTextDrawable(helper.getView(R.id.searchHead), String.valueOf(firstLetter));
        drawable.setShape(1);
        drawable.setColor(Color.parseColor(Constant.getHeadBgByLetter(helper.itemView.getContext(), firstLetter)));
        Glide.with(context).load(ImageUrl.getHeadImageUrl(item.getMemberAvator())).error(drawable).placeholder(drawable)
                .transform(new BitmapTransformation[]{new CircleTransform(context)}).into((ImageView) helper.getView(R.id.searchHead));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_coach_search;
    }
}
