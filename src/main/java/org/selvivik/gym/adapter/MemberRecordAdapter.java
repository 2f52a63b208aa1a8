/*
 * Binds member check-in records into RecyclerView rows. Each row has a heading with the entry time
 * and a detail text listing the entry time and, when present, the exit time. One DateUtils
 * instance has its pattern switched during each bind.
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

import org.selvivik.gym.R;
import org.selvivik.gym.entity.MemberRecord;

public class MemberRecordAdapter extends RefreshAdapter {
    private DateUtils dateFormat = DateUtils.getInstance("yyyy-MM-dd");


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((RecordHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public RecordHolder createHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_member_record, parent, false);
        return new RecordHolder(item);
    }

    public void bindHolder(RecordHolder holder, int position) {
        MemberRecord record = (MemberRecord) getItem(position);
        // The shared formatter's pattern is set again on every bind because the previous bind left
        // it at HH:mm:ss. The order of the setPattern and reformatDate calls decides which pattern
        // each conversion sees.
        dateFormat.setPattern("yyyy-MM-dd");
        // The output pattern begins with a space, so the shown time starts with one. An empty
        // entry time gives an empty heading and a bare label in the detail.
        String inPuiTime = StringUtils.isEmpty(record.getIntoTime()) ? "" : dateFormat.reformatDate(record.getIntoTime(), " yyyy-MM-dd HH:mm:ss");
        holder.timeView.setText(inPuiTime);
        dateFormat.setPattern("HH:mm:ss");
        String detail = "进场时间：" + inPuiTime;

        // Without an exit time the detail holds only the entry line.
        if (!StringUtils.isEmpty(record.getOutTime())) {
            String outputTime = dateFormat.reformatDate(record.getOutTime(), " yyyy-MM-dd HH:mm:ss");
            detail += "\n出场时间：" + outputTime;
        }
        holder.detailView.setText(detail);
    }


    protected class RecordHolder extends RecyclerView.ViewHolder {
        public final TextView timeView;
        public final TextView detailView;

        public RecordHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.memberRecordItemTime);
            detailView = (TextView) itemView.findViewById(R.id.memberRecordItemDetail);
        }
    }

}
