/*
 * Lists AmountHistory sales entries, each with its sale time, its amount and a progress bar
 * showing the amount as a percentage of a caller-supplied total. setTotal stores the total and
 * rebinds all rows, so every bar is recomputed against it. getHeaderId gives each row a month key
 * for the sticky headers. createHeaderViewHolder builds the header view, and bindHeader fills it
 * with the year-month text of the row at that position.
 */
package org.selvivik.gym.adapter;

import android.animation.ValueAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.utils.StringUtils;
import com.sylevel.library.view.progressbar.RoundCornerProgressBar;
import com.sylevel.library.view.sticky.StickyHeaderAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.AmountHistory;

public class AmountHistoryAdapter extends BaseQuickAdapter<AmountHistory> implements StickyHeaderAdapter {
    /**
     * The total stays zero until setTotal runs, and while it is zero every bar targets 0.
     */
    private float total = 0f;
    private SimpleDateFormat monthFormat;

    public AmountHistoryAdapter() {
        // Only year and month are parsed, so all times in one month map to the same header id.
        // DateFormat.parse reads only a leading match, so a "yyyy-MM-dd HH:mm" string parses as
        // the start of its month.
        monthFormat = new SimpleDateFormat("yyyy-MM");
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_amount_history;
    }

    public void setTotal(float total) {
        this.total = total;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, AmountHistory item, int position) {
        final RoundCornerProgressBar progressBar = (RoundCornerProgressBar) helper.getView(R.id.bar);
        // At most the first 10 characters of saleTime are shown.
        helper.setText(R.id.time, prefix(item.getSaleTime(), 10)).setText(R.id.amount, item.getSaleAmount() + "");

        // Target percentage example: an amount of 250 with a total of 1000 gives 250 / 1000 * 100
        // = 25. A zero total gives 0 instead of a float division that would produce Infinity or
        // NaN.
        ValueAnimator va = ValueAnimator.ofFloat(0, total == 0 ? 0 : item.getSaleAmount() / total * 100);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progressBar.setProgress((Float) animation.getAnimatedValue());
            }
        });
        // Each bind starts a new 2000 ms animator, so a recycled row animates again from 0; the
        // one still running on the bar is cancelled first.
        if (progressBar.getTag() instanceof ValueAnimator) {
            ((ValueAnimator) progressBar.getTag()).cancel();
        }
        // The tag holds the running animator so that the next bind of this same bar view can find
        // it.
        progressBar.setTag(va);
        va.setDuration(2000);
        va.start();
    }

    @Override
    public long getHeaderId(int position) {
        AmountHistory history = getItem(position);
        // An empty sale time gets the fixed id 1 and an unparsable one gets 0 in place of a month
        // key.
        if (StringUtils.isEmpty(history.getSaleTime())) {
            return 1;
        }
        try {
            return monthFormat.parse(history.getSaleTime()).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderViewHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        bindHeader((BaseViewHolder) viewholder, position);
    }

    public BaseViewHolder createHeaderViewHolder(ViewGroup parent) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false));
    }

    public void bindHeader(BaseViewHolder holder, int position) {
        TextView tvHeader = (TextView) holder.itemView;
        AmountHistory history = getItem(position);
        // Shows at most the first 7 characters (year and month).
        tvHeader.setText(prefix(history.getSaleTime(), 7));
    }

    private static String prefix(String s, int n) {
        // Returns "" for null and the whole string when it is shorter than n, so neither case
        // throws.
        return s == null ? "" : s.substring(0, Math.min(n, s.length()));
    }
}
