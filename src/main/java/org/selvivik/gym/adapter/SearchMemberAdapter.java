/*
 * Fills search-result rows for Member items. Each row shows the name, the adviser, the creation
 * time, a card or channel line, and a round avatar that falls back to a coloured initial while it
 * loads or if it fails.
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
import org.selvivik.gym.entity.Member;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.utils.CenteredTextDrawable;
import org.selvivik.gym.utils.Constant;
import org.selvivik.gym.utils.PinyinHelper;

public class SearchMemberAdapter extends BaseQuickAdapter<Member> {
    @Override
    protected void convert(BaseViewHolder holder, Member item, int position) {
        char firstLetter;
        // An empty name gives '1'. Otherwise the initial is the upper-cased first letter of the
        // pinyin of the first character.
        if (StringUtils.isEmpty(item.getMemberName())) firstLetter = '1';
        else
            firstLetter = PinyinHelper.toPinyin(item.getMemberName().substring(0, 1)).toUpperCase().charAt(0);
        holder.setText(R.id.searchName, item.getMemberName())
                .setText(R.id.searchAdviser, item.getAdviserName())
                .setVisible(R.id.memberIcon, item.getMemberType() > 1)
                .setText(R.id.searchCard, item.getMemberType() < 2 ? item.getChannel() : item.getCardName())
                .setText(R.id.searchTime, "创建时间:" + item.getCreateTime());

        CenteredTextDrawable drawable = new CenteredTextDrawable(holder.getView(R.id.searchHead), String.valueOf(firstLetter));
        drawable.setShape(1);
        drawable.setColor(Color.parseColor(Constant.getHeadBgByLetter(holder.itemView.getContext(), firstLetter)));

        // The same letter drawable serves as the placeholder and the error image, so the initial
        // shows until the avatar arrives or in place of it.
        Glide.with(context).load(ImageUrl.getHeadImageUrl(item.getMemberAvator()))
                .error(drawable)
                .placeholder(drawable)
                .transform(new CircleTransform(context))
                .into((ImageView) holder.getView(R.id.searchHead));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_search;
    }
}
