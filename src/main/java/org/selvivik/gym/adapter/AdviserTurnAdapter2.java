/*
 * Binds each AdvisterTurn to a list row with a round avatar, the member name, a check state and
 * one line of card detail. Glide loads the avatar from the head image URL, and a coloured letter
 * drawable stands in while it loads and if it fails. The viewType given to the constructor chooses
 * one of three detail texts, and that choice holds for every row for the adapter's whole life.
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

public class AdviserTurnAdapter2 extends BaseQuickAdapter<AdvisterTurn> {

    /**
     * Read only in convert. The values 0, 1 and 2 each pick a detail format, and one value applies
     * to all rows.
     */
    private int viewType;

    public AdviserTurnAdapter2(int viewType) {
        this.viewType = viewType;
    }

    @Override
    protected void convert(BaseViewHolder holder, AdvisterTurn item, int position) {
        char firstLetter;
        // An empty name falls back to '1'. Otherwise the first character goes through
        // PinyinHelper, is upper-cased and its first char is kept, so both the letter and its
        // background colour follow the name's first character.
        if (StringUtils.isEmpty(item.getMemberName())) firstLetter = '1';
        else
            firstLetter = PinyinHelper.toPinyin(item.getMemberName().substring(0, 1)).toUpperCase().charAt(0);
        CenteredTextDrawable drawable = new CenteredTextDrawable(holder.getView(R.id.turnHead), String.valueOf(firstLetter));
        drawable.setShape(1);
        drawable.setColor(Color.parseColor(Constant.getHeadBgByLetter(holder.itemView.getContext(), firstLetter)));

        // One letter drawable serves as both the placeholder and the error image, so a missing or
        // failed avatar still shows the coloured initial.
        Glide.with(context).load(ImageUrl.getHeadImageUrl(item.getMemberAvator()))
                .error(drawable)
                .placeholder(drawable)
                .transform(new CircleTransform(context))
                .into((ImageView) holder.getView(R.id.turnHead));
        holder.setText(R.id.turnName, item.getMemberName())
                .setChecked(R.id.turnItemCheck, item.isChecked());
        // Any viewType other than 0, 1 or 2 leaves turnCard with whatever text the recycled view
        // last held.
        switch (viewType) {
            case 0:
                holder.setText(R.id.turnCard, "卡片名称:" + item.getCardName() + " | 入会时间:" + item.getDays() + "天");
                break;
            case 1:
                holder.setText(R.id.turnCard, "卡片名称:" + item.getChannel() + " | 采集:" + item.getDays() + "天");
                break;
            case 2:
                holder.setText(R.id.turnCard, "卡片名称:" + item.getCardName() + " | 过期:" + item.getDays() + "天");
                break;
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_adviser_turn;
    }
}
