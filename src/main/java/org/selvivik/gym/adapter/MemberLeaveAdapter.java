/*
 * Binds member leave records into RecyclerView rows, with holder creation and binding handed to
 * createHolder and bindHolder. Each row shows the creation date, a reason type and a date range
 * built from whichever ends are present. It also shows remarks and a grid of proof pictures,
 * capped at three columns and hidden when there are none.
 */
package org.selvivik.gym.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylevel.library.utils.DateUtils;
import com.sylevel.library.utils.StringUtils;
import com.sylevel.library.view.refresh.RefreshAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.MemberLeave;
import org.selvivik.gym.utils.view.GridViewForScroll;

public class MemberLeaveAdapter extends RefreshAdapter {
    private DateUtils dateFormat = DateUtils.create("yyyy-MM-dd");


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((LeaveHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public LeaveHolder createHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_member_leave, parent, false);
        return new LeaveHolder(item);
    }

    public void bindHolder(LeaveHolder holder, int position) {
        // Assumes every item in the list is a MemberLeave.
        MemberLeave record = (MemberLeave) getItem(position);
        holder.timeView.setText(dateFormat.reformatDate(record.getCreateTime(), "yyyy-MM-dd"));

        int type = record.getLeaveType(); //1  有理由
        // Only type 1 gets the with-reason label; every other value, including 0 or unknown codes,
        // shows the no-reason label.
        holder.typeView.setText("类型:  " + (type == 1 ? "有理由" : "无理由"));

        // Built from whichever bounds exist. Both give the prefix, begin date, tilde and end date;
        // only a begin gives a trailing tilde; only an end gives the bare end date with no prefix;
        // neither leaves the line empty.
        String dateLimit = "";
        if(!StringUtils.isEmpty(record.getBeginTime()))  dateLimit = "期限:  " + dateFormat.reformatDate(record.getBeginTime(), "yyyy-MM-dd") + "~" ;

        if(!StringUtils.isEmpty(record.getEndTime()))  dateLimit += dateFormat.reformatDate(record.getEndTime(), "yyyy-MM-dd");

        holder.limitView.setText(dateLimit);

        holder.descView.setText("备注:  \n\n" +
                (StringUtils.isEmpty(record.getLeaveDesc()) ? "" : record.getLeaveDesc()));

        if (!StringUtils.isEmpty(record.getProveImages())) {
            // A new PhotoGridAdapter on each bind keeps a previous record's pictures out of the
            // reused grid.
            PhotoGridAdapter photoAdapter = new PhotoGridAdapter(holder.itemView.getContext());
            holder.proveGrid.setAdapter(photoAdapter);
            List<String> pictures = new ArrayList<>();
            pictures.addAll(Arrays.asList(record.getProveImages().split(",")));

            // Columns are capped at three while every picture is still added, so four images give
            // three columns over two rows.
            int count = pictures.size() > 3 ? 3 : pictures.size();

            holder.proveGrid.setVisibility(View.VISIBLE);
            holder.proveGrid.setNumColumns(count);
            photoAdapter.setColumnCount(count);
            photoAdapter.addAll(pictures);
        } else {
            holder.proveGrid.setVisibility(View.GONE);
        }
    }


    protected class LeaveHolder extends RecyclerView.ViewHolder {
        public final TextView timeView;
        public final TextView typeView;
        public final TextView limitView;
        public final TextView descView;
        /**
         * Cast from the layout, so the view with id memberLeaveItemGrid must be a
         * GridViewForScroll.
         */
        public final GridViewForScroll proveGrid;

        public LeaveHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.memberLeaveItemTime);
            typeView = (TextView) itemView.findViewById(R.id.memberLeaveItemType);
            limitView = (TextView) itemView.findViewById(R.id.memberLeaveItemLimit);
            descView = (TextView) itemView.findViewById(R.id.memberLeaveItemDesc);
            proveGrid = (GridViewForScroll) itemView.findViewById(R.id.memberLeaveItemGrid);
        }
    }

}
