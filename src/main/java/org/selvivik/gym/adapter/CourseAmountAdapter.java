/*
 * Shows one card per course, with its name, sales amount and sale count, and two progress bars.
 * The bars animate from 0 to the course's share of saleMax and of countMax. The constructor's type
 * selects a palette: -1 picks one colour set and any other value picks the other. setCountMax does
 * not refresh the list but setSaleMax does, so setting countMax first lets one refresh apply both
 * values. Each bar keeps its current animator in its view tag, which replaceAnimator swaps out.
 */
package org.selvivik.gym.adapter;

import android.animation.ValueAnimator;
import android.graphics.Color;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.view.progressbar.RoundCornerProgressBar;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.CoachAmount;

public class CourseAmountAdapter extends BaseQuickAdapter<CoachAmount.CourseListBean> {

    /**
     * saleMax and countMax are the values that fill a bar to 100. A zero value keeps its bar at 0.
     */
    private float saleMax = 0;
    private int colorScheme, countMax;

    public CourseAmountAdapter(int type) {
        colorScheme = type;
    }

    public void setCountMax(int countMax) {
        // No refresh here: the new value takes effect only on the next bind, for example after
        // setSaleMax.
        this.countMax = countMax;
    }

    public void setSaleMax(float max) {
        saleMax = max;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder holder, CoachAmount.CourseListBean data, final int position) {
        holder.setText(R.id.name, data.getCourseName())
                .setText(R.id.amount, data.getSaleAmount() + "")
                .setText(R.id.count, data.getSaleCount() + "");
        RoundCornerProgressBar amountBar = (RoundCornerProgressBar) holder.getView(R.id.amountBar);
        RoundCornerProgressBar countBar = (RoundCornerProgressBar) holder.getView(R.id.countBar);

        // Both branches set the same eight colour properties, so a recycled card never keeps
        // colours from the other scheme.
        if (colorScheme == -1) {
            amountBar.setProgressBackgroundColor(Color.parseColor("#1A084e66"));
            amountBar.setProgressColor(Color.parseColor("#30bac0"));
            countBar.setProgressBackgroundColor(Color.parseColor("#1A084e66"));
            countBar.setProgressColor(Color.parseColor("#35c289"));
            holder.setTextColor(R.id.amountTv, Color.parseColor("#30bac0"));
            holder.setTextColor(R.id.amount, Color.parseColor("#30bac0"));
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

        // For example, saleAmount 50 against saleMax 200 animates the amount bar to 25.
        ValueAnimator amountAnim = ValueAnimator.ofFloat(0, saleMax == 0 ? 0 : data.getSaleAmount() / saleMax * 100);
        amountAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Fetches the same view as amountBar, so progress always lands on the bar of the
                // holder being bound.
                RoundCornerProgressBar bar = (RoundCornerProgressBar) holder.getView(R.id.amountBar);
                bar.setProgress((float) (animation.getAnimatedValue()));
            }
        });
        amountAnim.setDuration(2000);
        // Cancels the animator left on this bar by an earlier bind before this one starts, so two
        // animators never drive one bar.
        replaceAnimator(amountBar, amountAnim);
        amountAnim.start();
        // The float cast keeps the division from truncating. For example, 3 of countMax 4 gives 75
        // rather than 0.
        ValueAnimator countAnim = ValueAnimator.ofFloat(0, countMax == 0 ? 0 : (float) data.getSaleCount() / countMax * 100);
        countAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RoundCornerProgressBar bar = (RoundCornerProgressBar) holder.getView(R.id.countBar);
                bar.setProgress((float) animation.getAnimatedValue());
            }
        });
        countAnim.setDuration(2000);
        replaceAnimator(countBar, countAnim);
        countAnim.start();
    }

    /**
     * Uses the bar's plain tag slot, so each bar holds exactly one animator and anything else
     * stored there is overwritten.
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
