/*
 * Shows picture, label and description rows under sticky headers. The header id is each item's
 * index, and the header text is that item's indexName. Grouping comes only from getIndex, so items
 * meant for one header need the same index. The header text is taken from whichever item the
 * header is bound for.
 */
package org.selvivik.gym.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.view.sticky.StickyHeaderAdapter;

import org.selvivik.gym.R;
import org.selvivik.gym.vo.PicLabelDescVo;

public class PicLabelAdapter extends BaseQuickAdapter<PicLabelDescVo> implements StickyHeaderAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        bindHeader((BaseViewHolder) viewholder, position);
    }

    @Override
    protected void convert(BaseViewHolder holder, PicLabelDescVo item, int position) {
        // getPic is used as a drawable resource id, not a URL or path.
        holder.setImageResource(R.id.itemPic, item.getPic())
                .setText(R.id.itemName, item.getLabel())
                .setText(R.id.itemDesc, item.getDesc());
    }

    @Override
    public long getHeaderId(int position) {
        PicLabelDescVo descVo = getItem(position);
        // Items with equal index share one header, so this value alone decides the grouping.
        return descVo.getIndex();
    }

    public BaseViewHolder createHeaderHolder(ViewGroup parent) {
        // The layout's root must be a TextView, because bindHeader casts itemView to one.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
        return new BaseViewHolder(view);
    }

    public void bindHeader(BaseViewHolder holder, int position) {
        TextView tv = (TextView) holder.itemView;
        PicLabelDescVo item = getItem(position);
        tv.setText(item.getIndexName());
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_maintain;
    }
}
