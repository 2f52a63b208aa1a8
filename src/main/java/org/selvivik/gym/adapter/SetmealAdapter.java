/*
 * Lists a user's meal packages with name, usage text, validity dates and an animated usage bar. An
 * item with mealType -1 only shows the empty view and the type label. Any other item has its begin
 * and end timestamps reduced to dates, and its bar animates over two seconds from zero. The type
 * label is visible only at positions 0 and 1.
 */
package org.selvivik.gym.adapter;

import android.animation.ValueAnimator;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.view.progressbar.RoundCornerProgressBar;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.MySetmeal;
import org.selvivik.gym.utils.DateUtils;

public class SetmealAdapter extends BaseQuickAdapter<MySetmeal> {
    @Override
    protected void convert(BaseViewHolder helper, MySetmeal item, int position) {
        if (item.getMealType() == -1) {
            helper.setVisible(R.id.mySetMealEmpty, true)
                    .setText(R.id.mySetMealType, item.getMealType() == 0 ? "套餐" : "加油包")
                    .setVisible(R.id.mySetMealType, position < 2);
        } else {
            // Converts full "yyyy-MM-dd HH:mm:ss" timestamps to date-only text for the validity
            // line.
            String beginTime = DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", item.getBeginTime());
            String endTime = DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", item.getEndTime());

            helper.setText(R.id.mySetMealName, item.getMealName())
                    .setText(R.id.mySetMealDesc, context.getResources().getString(R.string.my_setMeal_desc, item.getMealNum(), item.getUseCount()))
                    .setText(R.id.mySetMealNum, item.getCount() + "")
                    .setText(R.id.mySetMealMonth, item.getMealDay() / 30 + "")
                    .setText(R.id.mySetMealTime, "有效期: " + beginTime + "至" + endTime)
                    .setImageResource(R.id.mySetMealIcon, item.getMealType() == 0 ? R.drawable.account_icon2 : R.drawable.account_icon4)
                    .setText(R.id.mySetMealType, item.getMealType() == 0 ? "套餐" : "加油包")
                    .setVisible(R.id.mySetMealType, position < 2)
                    .setVisible(R.id.mySetMealEmpty, false);

            // animate the progress bar from 0 up to the used share of the meal in percent
            final RoundCornerProgressBar progressBar = helper.getView(R.id.mySetMealProgress);
            // The tag holds the animator from this bar's previous bind. Cancelling it stops an old
            // animation from overwriting the recycled row's new progress.
            if (progressBar.getTag() instanceof ValueAnimator) {
                ((ValueAnimator) progressBar.getTag()).cancel();
            }
            // Float division: 3 used out of 12 gives 25.
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, ((float) item.getUseCount() / item.getMealNum()) * 100);

            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    progressBar.setProgress((Float) animation.getAnimatedValue());
                }
            });

            valueAnimator.setDuration(2000);
            valueAnimator.start();
            // Stored after starting so that the next bind of this view can find and cancel it.
            progressBar.setTag(valueAnimator);
        }

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_my_setmeal;
    }
}
