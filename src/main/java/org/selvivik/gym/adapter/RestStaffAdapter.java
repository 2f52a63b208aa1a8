/*
 * Draws a staff rest calendar with one outer row per staff member, holding the name and a
 * horizontal list with one cell per day from startDate for dayCount days. Each inner list gets a
 * CourseAdapter when first seen and is registered once with the outer NesedRecyclerView. A
 * recycled row's adapter is only handed the new RestVo. Inner adapters read startDate, dayCount
 * and dateFormat from the outer instance, so setDayCount and setStartDate take effect on the next
 * bind, since neither redraws.
 */
package org.selvivik.gym.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.selvivik.gym.R;
import org.selvivik.gym.utils.view.NesedRecyclerView;
import org.selvivik.gym.vo.RestVo;

public class RestStaffAdapter extends BaseQuickAdapter<RestVo> {
    Context context;
    NesedRecyclerView recyclerView;
    private Calendar startDate;
    private int dayCount;
    /**
     * Holds every CourseAdapter created, one per newly seen inner list.
     */
    private List<CourseAdapter> adapters;
    private SimpleDateFormat dateFormat;

    public RestStaffAdapter(NesedRecyclerView recyclerView,
                            int dayCount, Calendar startDate) {
        this.context = recyclerView.getContext();
        this.startDate = startDate;
        this.recyclerView = recyclerView;
        this.dayCount = dayCount;
        this.adapters = new ArrayList<>();
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    public int getDayCount() {
        return dayCount;
    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
    }

    @Override
    protected void convert(BaseViewHolder helper, RestVo item, int posiotin) {
        helper.setText(R.id.content, item.getUserName());
        RecyclerView itemList = (RecyclerView) helper.getView(R.id.itemList);
        // A new horizontal layout manager replaces the previous one on every bind.
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        itemList.setLayoutManager(manager);
        // A recycled row already owns a CourseAdapter, so swapping its RestVo avoids registering
        // the inner list a second time with the outer list.
        if (itemList.getAdapter() instanceof CourseAdapter) {
            ((CourseAdapter) itemList.getAdapter()).setRest(item);
        } else {
            CourseAdapter courseAdapter = new CourseAdapter(item);
            itemList.setAdapter(courseAdapter);
            recyclerView.addChildRecyclerView(itemList);
            adapters.add(courseAdapter);
        }
        manager.scrollToPositionWithOffset(15, 0);
        manager.setStackFromEnd(true);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_rest_staff;
    }

    class CourseAdapter extends RecyclerView.Adapter<ViewHolder> {
        private RestVo rest;

        public CourseAdapter(RestVo rest) {
            this.rest = rest;
        }

        public void setRest(RestVo rest) {
            this.rest = rest;
            this.notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_rest, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            LinearLayout itemView = (LinearLayout) holder.itemView;
            // The clone keeps the shared startDate from moving. Position 0 is startDate itself,
            // and position 3 is three days later.
            Calendar day = (Calendar) startDate.clone();
            day.add(Calendar.DAY_OF_YEAR, position);
            // This yyyy-MM-dd text is the key looked up in courseList.
            String date = dateFormat.format(day.getTime());
            if (rest.getCourseList().containsKey(date)) {
                holder.content.setVisibility(View.VISIBLE);
                // a full-day rest fills the whole cell, otherwise half of it
                if (rest.getCourseList().get(date).getHour() == 24) {
                    itemView.setWeightSum(1);
                } else {
                    itemView.setWeightSum(2);
                }
            } else {
                // Days without an entry hide the marker but keep their cell, so every day still
                // occupies a slot.
                holder.content.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // Every staff row shows the same number of days, read live from the outer dayCount.
            return dayCount;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.content)
        TextView content;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
