/*
 * Binds member rows for a turnover selection list: a circular head image with a coloured letter
 * fallback, the member name, a check state taken from the item, and a card line that depends on
 * member type. The letter picks both the drawable's text and, through Constant.getHeadBgByLetter,
 * its background colour, and the same drawable serves as placeholder and error image.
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
import org.selvivik.gym.entity.AdvisterTurn;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.utils.CenteredTextDrawable;
import org.selvivik.gym.utils.Constant;
import org.selvivik.gym.utils.PinyinHelper;

public class MemberTurnAdapter extends BaseQuickAdapter<AdvisterTurn> {
    @Override
    protected void convert(BaseViewHolder helper, AdvisterTurn item, int position) {
        // The placeholder letter is the first character of the member name, passed through
        // PinyinHelper.toPinyin and upper-cased. An empty name falls back to '1'.
        char letter = StringUtils.isEmpty(item.getMemberName()) ? '1' : PinyinHelper.toPinyin(item.getMemberName().substring(0, 1)).toUpperCase().charAt(0);
        // Built on every bind for the turnHead view; setShape(1) gets the same value
        // MemberTipAdapter2 uses for its head placeholder.
        CenteredTextDrawable textDrawable = new CenteredTextDrawable(helper.getView(R.id.turnHead), String.valueOf(letter));
        textDrawable.setShape(1);
        textDrawable.setColor(Color.parseColor(Constant.getHeadBgByLetter(helper.itemView.getContext(), letter)));
        Glide.with(context).load(ImageUrl.getHeadImageUrl(item.getMemberAvator())).error(textDrawable).placeholder(textDrawable)
                .transform(new CircleTransform(context))
                .into((ImageView) helper.getView(R.id.turnHead));

        // The checkbox is set from item.isChecked() on every bind, so a recycled row never keeps
        // another member's check state.
        helper.setText(R.id.turnName, item.getMemberName())
                .setChecked(R.id.turnItemCheck, item.isChecked());
        // Only member types 2 and 3 fill turnCard. For any other type it is cleared.
        switch (item.getMemberType()) {
            case 2:
                // Type 2 shows the card name and joined days, so 30 days reads as "入会:30天".
                helper.setText(R.id.turnCard, item.getCardName() + " | 入会:" + item.getDays() + "天");
                break;
            case 3:
                // Type 3 shows the total and remaining lesson counts.
                helper.setText(R.id.turnCard, "总课时" + item.getTotalCount() + "  |  剩余课时 " + item.getSurplusCount());
                break;
            default:
                helper.setText(R.id.turnCard, "");
                break;
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_adviser_turn;
    }
}
