/*
 * Binds member search results: each row shows name, adviser, card name and a marker icon, with a
 * round avatar image that falls back to a coloured initial.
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

public class MemberSearchAdapter2 extends BaseQuickAdapter<Member> {

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_search;
    }

    @Override
    protected void convert(BaseViewHolder helper, Member item, int position) {

        char firstChar;
        // An empty name falls back to '1'. Otherwise the initial is the upper-cased first
        // character of the PinyinHelper result for the name's first character.
        if (StringUtils.isEmpty(item.getMemberName())) {
            firstChar = '1';
        } else {
            firstChar = PinyinHelper.toPinyin(item.getMemberName().substring(0, 1)).toUpperCase().charAt(0);
        }
        // memberType 0 or 1 hides the marker icon, and values of 2 and above show it.
        helper.setText(R.id.searchName, item.getMemberName())
                .setText(R.id.searchAdviser, item.getAdviserName())
                .setVisible(R.id.memberIcon, item.getMemberType() > 1)
                .setText(R.id.searchCard, item.getCardName());

        // Used as both placeholder and error image, so the avatar shows the initial while loading
        // or when the image fails. Its colour is looked up from the same initial.
        CenteredTextDrawable textDrawable = new CenteredTextDrawable(helper.getView(R.id.searchHead), String.valueOf(firstChar));

        textDrawable.setShape(1);
        textDrawable.setColor(Color.parseColor(Constant.getHeadBgByLetter(helper.itemView.getContext(), firstChar)));
        Glide.with(context)
                .load(ImageUrl.getHeadImageUrl(item.getMemberAvator()))
                .error(textDrawable)
                .placeholder(textDrawable)
                .transform(new BitmapTransformation[]{new CircleTransform(context)})
                .into((ImageView) helper.getView(R.id.searchHead));
    }

}
