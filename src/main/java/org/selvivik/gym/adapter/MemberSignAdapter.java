/*
 * Binds MemberTime sign-in rows with the member name, entry and exit times, card name, and a
 * member icon shown for member types above 1. Each row also has a tappable phone control and a
 * Glide head image whose placeholder and error image is a coloured circle with the name's initial
 * letter.
 */
package org.selvivik.gym.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.transform.CircleTransform;
import com.sylevel.library.utils.StringUtils;

import org.selvivik.gym.R;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.entity.MemberTime;
import org.selvivik.gym.utils.CenteredTextDrawable;
import org.selvivik.gym.utils.Constant;
import org.selvivik.gym.utils.PinyinHelper;

public class MemberSignAdapter extends BaseQuickAdapter<MemberTime> {
    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_adviser_sign;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberTime item, int position) {
        char letter;
        // An empty name falls back to '1'. Otherwise the letter is the upper-cased first character
        // of the pinyin of the name's first character, and it also picks the circle's background
        // colour.
        if (StringUtils.isEmpty(item.getMemberName())) {
            letter = '1';
        } else {
            letter = PinyinHelper.toPinyin(item.getMemberName().substring(0, 1)).toUpperCase().charAt(0);
        }
        helper.setText(R.id.signName, item.getMemberName()).setText(R.id.signIn, "进场:" + item.getIntoTime()).setText(R.id.signOut, "出场:" + item.getOutTime()).setVisible(R.id.memberIcon, item.getMemberType() > 1).setText(R.id.signCard, item.getCardName());
        // Registers the phone control so that its taps are reported through the adapter's child
        // click listener.
        helper.addOnClickListener(R.id.signPhone);
        CenteredTextDrawable drawable = new CenteredTextDrawable(helper.getView(R.id.signHead), String.valueOf(letter));
        drawable.setShape(1);
        drawable.setColor(Color.parseColor(Constant.getHeadBgByLetter(helper.itemView.getContext(), letter)));
        Glide.with(context).load(ImageUrl.getHeadImageUrl(item.getMemberAvator())).error(drawable).placeholder(drawable).transform(new CircleTransform(context)).into((ImageView) helper.getView(R.id.signHead));
    }
}
