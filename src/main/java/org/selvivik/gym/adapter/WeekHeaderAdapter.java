/*
 * Shows a row of day headers, one for each of dayCount days from a start date. Each position is
 * formatted as the start date plus that many days. Changing either the count or the start date
 * rebinds every cell through notifyDataSetChanged.
 */
package org.selvivik.gym.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sylevel.library.adapter.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.selvivik.gym.R;

public class WeekHeaderAdapter extends RecyclerView.Adapter {

    private int dayCount;
    private Calendar startDate;
    private SimpleDateFormat dayFormat;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseViewHolder) holder, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    public WeekHeaderAdapter(int dayCount, Calendar startDate) {
        this.dayCount = dayCount;
        this.startDate = startDate;
        // Five E letters give the full weekday name, followed by a line break and month/day, in
        // the default locale.
        this.dayFormat = new SimpleDateFormat("EEEEE\nMM/dd");
    }


    public int getDayCount() {
        return dayCount;
    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
        notifyDataSetChanged();
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
        notifyDataSetChanged();
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_rest_header, parent, false));
    }

    public void bindHolder(BaseViewHolder holder, int position) {
        // The clone keeps startDate unchanged; adding to it directly would shift every later cell.
        // For example, position 2 from a Monday start shows Wednesday.
        Calendar day = (Calendar) startDate.clone();
        day.add(Calendar.DAY_OF_YEAR, position);
        holder.setText(R.id.content, dayFormat.format(day.getTime()));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        // The item count is dayCount alone, so 7 shows one week and 0 shows nothing.
        return dayCount;
    }
}
