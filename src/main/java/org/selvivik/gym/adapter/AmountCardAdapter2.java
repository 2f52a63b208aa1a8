/*
 * Binds one card category per row, showing its name, sale amount and sale count as text and as two
 * animated progress bars. The bars are scaled against maxAmount and maxCount, which the owner
 * sets. setMaxAmount refreshes the list but setMaxCount does not, so calling setMaxCount first
 * lets that one refresh use both maxima. The constructor's type picks one of two colour schemes
 * for bars and labels. Each bar keeps its running animator in its view tag, so a rebound row
 * cancels the old animation before starting the new one.
 */
package org.selvivik.gym.adapter;

import android.animation.ValueAnimator;
import android.graphics.Color;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.view.progressbar.RoundCornerProgressBar;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.AdviserAmount;

public class AmountCardAdapter2 extends BaseQuickAdapter<AdviserAmount.CategoryBean> {

    /**
     * Largest sale count, the denominator for the count bar; while it is 0, every count bar
     * animates to 0.
     */
    private int maxCount;
    /**
     * Largest sale amount, the denominator for the amount bar; 0 keeps every amount bar at 0
     * instead of dividing by zero.
     */
    private float maxAmount = 0;
    /**
     * -1 selects the first colour scheme in convert; any other value selects the second.
     */
    private int type;

    public AmountCardAdapter2(int type) {
        this.type = type;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setMaxAmount(float maxAmount) {
        this.maxAmount = maxAmount;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder holder, AdviserAmount.CategoryBean item, int position) {
        holder.setText(R.id.name, item.getCardName())
                .setText(R.id.amount, item.getSaleAmount() + "")
                .setText(R.id.count, item.getSaleCount() + "");
        final RoundCornerProgressBar amountBar = (RoundCornerProgressBar) holder.getView(R.id.amountBar);
        final RoundCornerProgressBar countBar = (RoundCornerProgressBar) holder.getView(R.id.countBar);
        if (type == -1) {
            amountBar.setProgressBackgroundColor(Color.parseColor("#1A084e66"));
            amountBar.setProgressColor(Color.parseColor("#35c29b"));
            countBar.setProgressBackgroundColor(Color.parseColor("#1A084e66"));
            countBar.setProgressColor(Color.parseColor("#30bac0"));

            holder.setTextColor(R.id.amountTv, Color.parseColor("#35c29b"));
            holder.setTextColor(R.id.amount, Color.parseColor("#35c29b"));
            holder.setTextColor(R.id.countTv, Color.parseColor("#30bac0"));
            holder.setTextColor(R.id.count, Color.parseColor("#30bac0"));
        } else {
            amountBar.setProgressBackgroundColor(Color.parseColor("#f2f2f2"));
            amountBar.setProgressColor(Color.parseColor("#febb2f"));
            countBar.setProgressBackgroundColor(Color.parseColor("#f2f2f2"));
            countBar.setProgressColor(Color.parseColor("#f8e81c"));

            holder.setTextColor(R.id.amountTv, Color.parseColor("#4550ab"));
            holder.setTextColor(R.id.amount, Color.parseColor("#4550ab"));
            holder.setTextColor(R.id.countTv, Color.parseColor("#4550ab"));
            holder.setTextColor(R.id.count, Color.parseColor("#4550ab"));
        }

        // The target is a percentage of the largest amount: an amount of 250 against a maximum of
        // 1000 animates from 0 to 25.
        ValueAnimator animator = ValueAnimator.ofFloat(0, maxAmount == 0 ? 0 : item
                .getSaleAmount() / maxAmount * 100);
        // Each frame looks the bar up again through the holder and sets its progress to the
        // animated value.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ((RoundCornerProgressBar) holder.getView(R.id.amountBar)).setProgress((float) animation
                        .getAnimatedValue());
            }
        });

        animator.setDuration(2000);
        // Registering before start cancels any animation a recycled row's bar is still running, so
        // two animators never drive the same bar.
        replaceAnimator(amountBar, animator);
        animator.start();

        // Casting maxCount to float keeps the division from truncating: 3 sales against a maximum
        // of 4 gives 75, where integer division of ints would give 0.
        ValueAnimator animator2 = ValueAnimator.ofFloat(0, maxCount == 0 ? 0 : item.getSaleCount() / (float) maxCount * 100);
        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ((RoundCornerProgressBar) holder.getView(R.id.countBar)).setProgress((float) animation
                        .getAnimatedValue());
            }
        });

        animator2.setDuration(2000);
        replaceAnimator(countBar, animator2);
        animator2.start();

    }

    /**
     * The bar's tag is the only record of its current animator, and anything else stored in that
     * tag is overwritten.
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
