/*
 * Renders each channel entry as a circular bar. The bar's label is the channel name, and its fill
 * is that channel's count divided by a shared total. The constructor's colorType picks one of two
 * bar colours: one for -1, the other for any other value. setTotal stores the denominator and
 * redraws every row.
 */
package org.selvivik.gym.adapter;

import android.graphics.Color;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.CoachAmount;
import org.selvivik.gym.utils.view.MyCircleBar;

public class CoachChannelAdapter extends BaseQuickAdapter<CoachAmount.ChannelListBean> {
    private int colorType;
    private int total;

    public CoachChannelAdapter(int colorType) {
        this.colorType = colorType;
    }

    public void setTotal(int total) {
        this.total = total;
        this.notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CoachAmount.ChannelListBean item, int position) {
        MyCircleBar circleBar = helper.getView(R.id.bar);
        circleBar.setmBarTopText(item.getChannel());
        if (colorType == -1) {
            circleBar.setmBarColor(Color.parseColor("#35c29b"));
        } else {
            circleBar.setmBarColor(Color.parseColor("#2d60e8"));
        }
        // A zero total would divide by zero, so the bar is set empty instead. With total 40 and
        // count 10 the progress is 0.25, a fraction rather than a percent.
        if (total != 0) {
            circleBar.setmBarProgress((float) item.getCount() / total);
        } else {
            circleBar.setmBarProgress(0f);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_amount_channel;
    }
}
