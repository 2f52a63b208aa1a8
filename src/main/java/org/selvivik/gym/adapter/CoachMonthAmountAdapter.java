/*
 * Shows one row per CoachMyAmount item, with a day label, sales and class counts, and a progress
 * bar that animates from 0 to the row's share of saleMax. Rows are grouped under sticky headers
 * keyed by month. Bars stay empty until setSaleMax supplies the reference value, because saleMax
 * starts at 0. Each bar stores its running animator in a view tag, so a rebind cancels the old
 * animation before starting a new one.
 */
package org.selvivik.gym.adapter;

import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.utils.StringUtils;
import com.sylevel.library.view.sticky.StickyHeaderAdapter;
import com.sylevel.library.view.progressbar.RoundCornerProgressBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.CoachMyAmount;

public class CoachMonthAmountAdapter extends BaseQuickAdapter<CoachMyAmount> implements StickyHeaderAdapter<BaseViewHolder> {

    /**
     * Reference for a full bar: a row whose amount equals saleMax animates to 100. While it is 0,
     * every bar targets 0 instead of dividing by zero.
     */
    private float saleMax = 0;
    private SimpleDateFormat monthFormat;

    public CoachMonthAmountAdapter() {
        monthFormat = new SimpleDateFormat("yyyy-MM");
    }

    public void setSaleMax(float max) {
        // notifyDataSetChanged rebinds every row, so all bars restart their animation against the
        // new scale.
        saleMax = max;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, CoachMyAmount data, int position) {
        RoundCornerProgressBar bar = (RoundCornerProgressBar) holder.getView(R.id.bar);
        // saleTime is read as starting with yyyy-MM-dd, and characters 5 to 10 give the MM-dd day
        // label; an empty saleTime gives none.
        holder.setText(R.id.time, StringUtils.isEmpty(data.getSaleTime()) ? "" : data.getSaleTime().substring(5, 10))
                .setText(R.id.amount, "销售额:" + data.getSaleAmount() + " / " + data.getSaleCount() + "节"
                        + " | "
                        + "上课数  私教:" + data.getCourseCount() + "节"
                        + " / "
                        + "体验:" + data.getExperCount() + "节"
                );
        // A recycled view still holds the animator from its previous row. Without this cancel,
        // that animator would keep writing the old row's progress over the new one.
        Object previousAnim = bar.getTag(R.id.bar);
        if (previousAnim instanceof ValueAnimator) {
            ((ValueAnimator) previousAnim).cancel();
        }
        // For example, saleAmount 300 with saleMax 1200 animates to 25. An amount larger than
        // saleMax gives a target above 100.
        ValueAnimator amountAnim = ValueAnimator.ofFloat(0, saleMax == 0 ? 0 : data.getSaleAmount() / saleMax * 100);
        bar.setTag(R.id.bar, amountAnim);
        amountAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                bar.setProgress((float) (animation.getAnimatedValue()));
            }
        });
        // Each bar fills over 2000 ms, from 0 every time the row is bound.
        amountAnim.setDuration(2000);
        amountAnim.start();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_coach_amount;
    }

    // Rows of the same month share one sticky header
    @Override
    public long getHeaderId(int position) {
        CoachMyAmount amount = getItem(position);
        // An empty saleTime gives id 1 and a parse failure gives 0, so such rows share one of
        // these headers.
        if (StringUtils.isEmpty(amount.getSaleTime())) return 1;
        try {
            // monthFormat reads only the leading yyyy-MM, so every day of a month parses to the
            // first of that month and shares one header id.
            Date date = monthFormat.parse(amount.getSaleTime());
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        CoachMyAmount amount = getItem(position);
        String saleTime = amount.getSaleTime();
        // The header shows the first seven characters, the yyyy-MM part. A shorter string is shown
        // whole and null shows nothing.
        textView.setText(saleTime == null ? "" : saleTime.length() < 7 ? saleTime : saleTime.substring(0, 7));
    }
}
