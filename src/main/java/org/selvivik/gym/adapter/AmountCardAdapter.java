/*
 * Binds sales rows per goods item with two animated progress bars, one for sale amount and one for
 * sale count, each scaled against an adapter-wide maximum. The caller sets maxCount and maxAmount,
 * but only setMaxAmount refreshes the list, so setting the count first makes both take effect in
 * one redraw. Each bind starts two two-second animators and stores each in its bar's tag, so a
 * recycled row cancels the earlier animation before the new one starts. type -1 picks one colour
 * set for bars and texts, and any other value picks a second one.
 */
package org.selvivik.gym.adapter;

import android.animation.ValueAnimator;
import android.graphics.Color;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.view.progressbar.RoundCornerProgressBar;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.CustomerAmount;

public class AmountCardAdapter extends BaseQuickAdapter<CustomerAmount.GoodsBean> {
    /**
     * Largest sale count across rows; 0 makes every count bar animate to 0.
     */
    private int maxCount;
    /**
     * Largest sale amount; 0 keeps the amount bars at 0 instead of dividing by zero.
     */
    private float maxAmount = 0;
    private int type;

    public AmountCardAdapter(int type) {
        this.type = type;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setMaxAmount(float maxAmount) {
        this.maxAmount = maxAmount;
        // Refreshes every row so the bars restart against the new maximum.
        notifyDataSetChanged();
    }


    @Override
    protected void convert(final BaseViewHolder holder, final CustomerAmount.GoodsBean item, int position) {
        holder.setText(R.id.name, item.getGoodsName())
                .setText(R.id.amount, item.getSaleAmount() + "")
                .setText(R.id.count, item.getSaleCount() + "");
        RoundCornerProgressBar amountBar = (RoundCornerProgressBar) holder.getView(R.id.amountBar);
        RoundCornerProgressBar countBar = (RoundCornerProgressBar) holder.getView(R.id.countBar);
        // Colours are set on every bind, in both branches, because rows are reused and must not
        // keep the other colour set.
        if (type == -1) {
            amountBar.setProgressBackgroundColor(Color.parseColor("#1A084e66"));
            amountBar.setProgressColor(Color.parseColor("#35c29b"));
            countBar.setProgressBackgroundColor(Color.parseColor("#1A084e66"));
            countBar.setProgressColor(Color.parseColor("#30bac0"));

            holder.setTextColor(R.id.amountTv, Color.parseColor("#35c29b"))
                    .setTextColor(R.id.amount, Color.parseColor("#35c29b"))
                    .setTextColor(R.id.countTv, Color.parseColor("#30bac0"))
                    .setTextColor(R.id.count,Color.parseColor("#30bac0"));
        } else {
            amountBar.setProgressBackgroundColor(Color.parseColor("#f2f2f2"));
            amountBar.setProgressColor(Color.parseColor("#febb2f"));
            countBar.setProgressBackgroundColor(Color.parseColor("#f2f2f2"));
            countBar.setProgressColor(Color.parseColor("#f8e81c"));

            holder.setTextColor(R.id.amountTv, Color.parseColor("#4550ab"))
                    .setTextColor(R.id.amount, Color.parseColor("#4550ab"))
                    .setTextColor(R.id.countTv, Color.parseColor("#4550ab"))
                    .setTextColor(R.id.count,Color.parseColor("#4550ab"));
        }


        // The target is a percentage of the maximum, so sale amount 50 with maxAmount 200 animates
        // from 0 to 25.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, maxAmount == 0 ? 0 : item.getSaleAmount() / maxAmount * 100);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ((RoundCornerProgressBar) holder.getView(R.id.amountBar)).setProgress((Float) animation.getAnimatedValue());
            }
        });
        valueAnimator.setDuration(2000);
        replaceAnimator(amountBar, valueAnimator);
        valueAnimator.start();

        // The float cast keeps the ratio from truncating, so count 3 with maxCount 4 gives 75,
        // where dividing two integers would give 0.
        ValueAnimator valueCountAnimator = ValueAnimator.ofFloat(0, maxCount == 0 ? 0 : item.getSaleCount() / (float) maxCount * 100);
        valueCountAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ((RoundCornerProgressBar) holder.getView(R.id.countBar)).setProgress((Float) animation.getAnimatedValue());
            }
        });
        valueCountAnimator.setDuration(2000);
        replaceAnimator(countBar, valueCountAnimator);
        valueCountAnimator.start();
    }

    /**
     * A bar's tag holds its running animator; cancelling it stops an animation started for an
     * earlier item from writing progress into this reused bar after it is rebound.
     */
    private static void replaceAnimator(RoundCornerProgressBar bar, ValueAnimator animator) {
        if (bar.getTag() instanceof ValueAnimator) {
            ((ValueAnimator) bar.getTag()).cancel();
        }
        bar.setTag(animator);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_amount_card;
    }
}
