/*
 * Binds channel name and count pairs from McPower into a grid of five cells per row, showing a
 * divider after each cell except the last one in its row.
 */
package org.selvivik.gym.adapter;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.McPower;

public class McPowerAdapter extends BaseQuickAdapter<McPower.ChannelBean> {

    @Override
    protected void convert(BaseViewHolder holder, McPower.ChannelBean item, int position) {
        holder.setText(R.id.name, item.getChannel()).setText(R.id.text, item.getCount());
        // The divider is hidden on the last of the five columns: positions 4, 9, 14 and so on.
        if (position % 5 != 4) {
            holder.setVisible(R.id.line, true);
        } else {
            holder.setVisible(R.id.line, false);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_mc_power;
    }
}
