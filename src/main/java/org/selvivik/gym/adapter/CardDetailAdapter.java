/*
 * Binds each course consumption record as its time and a line stating the number of units
 * consumed.
 */
package org.selvivik.gym.adapter;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.CardDetail;

public class CardDetailAdapter extends BaseQuickAdapter<CardDetail> {

    @Override
    protected void convert(BaseViewHolder holder, CardDetail item, int position) {
        // The unit count is placed between two fixed pieces of text.
        holder.setText(R.id.cardDetailItemTime, item.getCourseTime())
                .setText(R.id.cardDetailItemDesc, "消课" + item.getCourseUnit() + "节");
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_card_detail;
    }
}
