/*
 * Shows each course's sale amount and sale count as two animated rounded progress bars, each
 * scaled against a caller-supplied maximum. colorType picks one of two palettes, one for -1 and
 * one for any other value. setCountMax only stores its value, while setAmountMax also redraws, so
 * setting the count maximum first lets one redraw use both. Each bind starts two two-second
 * animations from zero and cancels any animation still running on the same bar.
 */
package org.selvivik.gym.adapter;

import android.animation.ValueAnimator;
import android.graphics.Color;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.view.progressbar.RoundCornerProgressBar;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.CoachAmount;

public class OverClassAdapter extends BaseQuickAdapter<CoachAmount.OverClassListBean> {
    /**
     * Zero means no maximum is known yet; the bar then animates to 0 instead of dividing by zero.
     */
    private float amountMax = 0;
    private int countMax;
    private int colorType;

    public OverClassAdapter(int colorType) {
        this.colorType = colorType;
    }

    public void setCountMax(int countMax) {
        this.countMax = countMax;
    }

    public void setAmountMax(float amountMax) {
        this.amountMax = amountMax;
        this.notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder helper, CoachAmount.OverClassListBean item, int position) {
        helper.setText(R.id.name, item.getCourseName())
                .setText(R.id.amount, item.getSaleAmount() + "")
                .setText(R.id.count, item.getSaleCount() + "");

        RoundCornerProgressBar amountBar = helper.getView(R.id.amountBar);
        RoundCornerProgressBar countBar = helper.getView(R.id.countBar);

        if (colorType == -1) {
            amountBar.setProgressBackgroundColor(Color.parseColor("#1A084e66"));
            amountBar.setProgressColor(Color.parseColor("#30bac0"));

            countBar.setProgressBackgroundColor(Color.parseColor("#1A084e66"));
            countBar.setProgressColor(Color.parseColor("#35c289"));

            helper.setTextColor(R.id.amountTv, Color.parseColor("#30bac0"));
            helper.setTextColor(R.id.amount, Color.parseColor("#30bac0"));

            helper.setTextColor(R.id.countTv, Color.parseColor("#30bac0"));
            helper.setTextColor(R.id.count, Color.parseColor("#30bac0"));
        } else {
            amountBar.setProgressBackgroundColor(Color.parseColor("#f2f2f2"));
            amountBar.setProgressColor(Color.parseColor("#febb2f"));

            countBar.setProgressBackgroundColor(Color.parseColor("#f2f2f2"));
            countBar.setProgressColor(Color.parseColor("#f8e81c"));

            helper.setTextColor(R.id.amountTv, Color.parseColor("#4550ab"));
            helper.setTextColor(R.id.amount, Color.parseColor("#4550ab"));

            helper.setTextColor(R.id.countTv, Color.parseColor("#4550ab"));
            helper.setTextColor(R.id.count, Color.parseColor("#4550ab"));
        }

        // Target percent: a sale amount of 250 with amountMax 1000 animates to 25. The division is
        // done in float because amountMax is a float.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, amountMax == 0 ? 0 : (item.getSaleAmount() / amountMax) * 100);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Looks the bar up again through the holder on each frame instead of using the
                // local variable.
                RoundCornerProgressBar amountBar = helper.getView(R.id.amountBar);
                amountBar.setProgress((Float) animation.getAnimatedValue());
            }
        });
        valueAnimator.setDuration(2000);
        replaceAnimator(amountBar, R.id.amountBar, valueAnimator);
        valueAnimator.start();

        // The count is cast to float before dividing, because integer division would give 0 for
        // any count below the maximum. A count of 3 against a maximum of 12 animates to 25.
        ValueAnimator valueAnimator2 = ValueAnimator.ofFloat(0, countMax == 0 ? 0 : ((float) item.getSaleCount() / countMax) * 100);
        valueAnimator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RoundCornerProgressBar countBar = helper.getView(R.id.countBar);
                countBar.setProgress((Float) animation.getAnimatedValue());
            }
        });
        valueAnimator2.setDuration(2000);
        replaceAnimator(countBar, R.id.countBar, valueAnimator2);
        valueAnimator2.start();
    }

    /**
     * Keeps each bar's running animator in its tag, keyed by the bar's view id, which satisfies
     * View.setTag's need for a resource-id key. When a recycled row is rebound, the earlier
     * animator is cancelled first, so two animators never drive one bar.
     */
    private static void replaceAnimator(RoundCornerProgressBar bar, int key, ValueAnimator animator) {
        Object previous = bar.getTag(key);
        if (previous instanceof ValueAnimator) {
            ((ValueAnimator) previous).cancel();
        }
        bar.setTag(key, animator);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_amount_card;
    }
}
