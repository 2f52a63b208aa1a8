/*
 * Shows sales as rows with an animated progress bar, grouped under sticky date headers. setMaxSale
 * supplies the scale that every bar divides by and redraws all rows, so the largest amount must be
 * set before the bars mean anything. getHeaderId turns each sale's day into a group id, and the
 * two header callbacks hand off to createHeaderHolder and bindHeader to inflate and label those
 * headers.
 */
package org.selvivik.gym.adapter;

import android.animation.ValueAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.utils.StringUtils;
import com.sylevel.library.view.sticky.StickyHeaderAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.OperateSale;
import org.selvivik.gym.utils.DateUtils;
import org.selvivik.gym.utils.view.MyRoundCornerProgressBar;

public class AdvisterSaleAdapter extends BaseQuickAdapter<OperateSale> implements StickyHeaderAdapter {

    /**
     * Largest sale amount in the list; each bar shows its own amount as a percentage of this
     * value.
     */
    private float maxSale;

    /**
     * Parses only the date part of a sale time, for header grouping.
     */
    private SimpleDateFormat dateFormat;

    public AdvisterSaleAdapter() {
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeader((BaseViewHolder) holder, position);
    }

    public void setMaxSale(float maxSale) {
        this.maxSale = maxSale;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, OperateSale sale, int position) {
        // Animates from 0 to a 0–100 percentage of the maximum, e.g. 50 / 200 * 100 = 25. A fresh
        // two-second animation starts on every bind, including rebinds of recycled rows; any earlier
        // animation still running on the same bar is cancelled first.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, (sale.getSaleAmount()/maxSale)*100);//动画

        final MyRoundCornerProgressBar progressBar = (MyRoundCornerProgressBar) holder.getView(R.id.advisterSaleItemBar);
        // The running animator is kept in the bar's tag, so a recycled bar can stop the animation
        // of its previous row before a new one drives it.
        Object previous = progressBar.getTag();
        if (previous instanceof ValueAnimator) {
            ((ValueAnimator) previous).cancel();
        }
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                progressBar.setProgress ((float)valueAnimator.getAnimatedValue());
            }
        });
        valueAnimator.setDuration(2000);
        valueAnimator.start();
        progressBar.setTag(valueAnimator);

        progressBar.setLeftText(DateUtils.formatDate("yyyy-MM-dd hh:mm:ss","yyyy-MM-dd",sale.getSaleTime()));
        // Two decimals in the default locale, e.g. 12.5 shows as ¥12.50.
        progressBar.setRightText("¥" + String.format("%.2f", sale.getSaleAmount()));
    }

    @Override
    public long getHeaderId(int position) {
        OperateSale sale = getItem(position);
        if (StringUtils.isEmpty(sale.getSaleTime()))
            return 1L;
        try {
            // parse reads only the leading yyyy-MM-dd and ignores the rest, so every sale of one
            // day returns the same midnight millisecond value and shares a header. An empty time
            // gives 1 and an unparsable one gives 0, which keeps those rows apart from real dates.
            return dateFormat.parse(sale.getSaleTime()).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public BaseViewHolder createHeaderHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
        return new BaseViewHolder(view);
    }

    public void bindHeader(BaseViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        OperateSale sale = getItem(position);
        view.setText(com.sylevel.library.utils.DateUtils.getInstance("").getRelativeDateLabel(sale.getSaleTime()));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_advister_sale;
    }
}
