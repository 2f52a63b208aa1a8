/*
 * Binds Tag labels to a single text view, styled by the style value given at construction.
 */
package org.selvivik.gym.adapter;

import android.graphics.Color;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;

import org.selvivik.gym.R;
import org.selvivik.gym.utils.view.tag.Tag;

public class TagAdapter extends BaseQuickAdapter<Tag> {

    private int style = 0;

    public TagAdapter(int style) {
        this.style = style;
    }

    @Override
    protected void convert(BaseViewHolder helper, Tag item,int position) {
        // Style 0 uses the hobby background and #57a8e7 text; any other value uses the tap
        // background and #e7b457 text.
        helper.setText(R.id.tag, item.getLabel())
                .setBackgroundRes(R.id.tag, style==0?R.drawable.hobby_background:R.drawable.tap_background)
                .setTextColor(R.id.tag, Color.parseColor(style==0?"#57a8e7":"#e7b457"));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_tag;
    }
}
