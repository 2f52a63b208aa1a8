/*
 * Fills each AdvisterTurn row of the adviser-turn layout. It first builds a letter avatar from the
 * member name and uses it as both placeholder and error image for the Glide head load. It then
 * sets the name, the check state and a card line.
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
import org.selvivik.gym.entity.AdvisterTurn;
import org.selvivik.gym.utils.CenteredTextDrawable;
import org.selvivik.gym.utils.Constant;
import org.selvivik.gym.utils.PinyinHelper;

public class AdviserTurnAdapter3 extends BaseQuickAdapter<AdvisterTurn> {

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_adviser_turn;
    }

    @Override
    protected void convert(BaseViewHolder helper, AdvisterTurn item, int position) {
        // The letter is the upper-cased first character of the pinyin of the name's first
        // character, and an empty name falls back to '1'. For example, a name whose first
        // character has pinyin starting with 'w' gives 'W'.
        char letter;
        if (StringUtils.isEmpty(item.getMemberName())) {
            letter = '1';
        } else {
            letter = PinyinHelper.toPinyin(item.getMemberName().substring(0, 1)).toUpperCase().charAt(0);
        }
        CenteredTextDrawable drawable = new CenteredTextDrawable(helper.getView(R.id.turnHead), String.valueOf(letter));
        drawable.setShape(1);
        // The same letter also picks the avatar background colour, so Constant.getHeadBgByLetter
        // must return a string that Color.parseColor accepts.
        drawable.setColor(Color.parseColor(Constant.getHeadBgByLetter(helper.itemView.getContext(), letter)));
        Glide.with(context).load(ImageUrl.getHeadImageUrl(item.getMemberAvator())).error(drawable).placeholder(drawable).transform(new CircleTransform(context)).into((ImageView) helper.getView(R.id.turnHead));
        helper.setText(R.id.turnName, item.getMemberName()).setChecked(R.id.turnItemCheck, item.isChecked());
        // Rows with no card name are labelled as a resource; otherwise the card name is shown
        // after its label.
        if (StringUtils.isEmpty(item.getCardName())) {
            helper.setText(R.id.turnCard, "资源");
        } else {
            helper.setText(R.id.turnCard, "卡片名称:" + item.getCardName());
        }
    }
}
