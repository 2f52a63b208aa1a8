/*
 * Lists sale records under sticky headers, where consecutive records sharing a sale date fall
 * under one header. getHeaderId turns each record's date part into a millisecond value that serves
 * as the grouping key. bindHeader shows that date together with the day's sale amount, read from
 * the map passed to setTipsByDate. The map is keyed by the first ten characters of saleTime, so it
 * must be set before headers are bound.
 */
package org.selvivik.gym.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.utils.StringUtils;
import com.sylevel.library.view.sticky.StickyHeaderAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Map;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.OperateTimeVo;
import org.selvivik.gym.entity.OperateTip;

public class OperateTipAdapter extends BaseQuickAdapter<OperateTip> implements StickyHeaderAdapter {
    /**
     * Used by getHeaderId. parse reads the leading yyyy-MM-dd and ignores any time text after it,
     * so every record from one day maps to that day's midnight in the default time zone.
     */
    private SimpleDateFormat dateFormat;
    private Map<String, OperateTimeVo> tipsByDate;

    public OperateTipAdapter() {
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    /**
     * Both sticky-header callbacks forward to createHeaderHolder and bindHeader, which inflate and
     * fill view_header_right.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeader((BaseViewHolder) holder, position);
    }

    /**
     * Replaces the per-date totals and redraws all rows and headers.
     */
    public void setTipsByDate(Map<String, OperateTimeVo> tipsByDate) {
        this.tipsByDate = tipsByDate;
        this.notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, OperateTip item, int position) {
        // Assumes a non-empty saleTime starts "yyyy-MM-dd HH:mm", so characters 11 to 16 are the
        // HH:mm part. Genre 0 shows a session count; any other genre shows the first 10 characters
        // of endTime with an expiry suffix.
        helper.setText(R.id.tipTopDesc, "操作人:" + item.getOperatorName() + " " + (StringUtils.isEmpty(item.getSaleTime()) ? "" : item.getSaleTime().substring(11, 16)))
                .setText(R.id.tipChannel, item.getCourseGenre() == 0 ? item.getTotalCount() + "节" : (item.getEndTime().substring(0, 10) + "到期"))
                .setTextColor(R.id.tipChannel, Color.parseColor("#1e2331"))
                .setText(R.id.tipDesc, "销售金额:" + item.getSaleAmount())
                .setVisible(R.id.tipHeadRl, false)
                .setText(R.id.tipName, item.getCourseName());
    }

    @Override
    public long getHeaderId(int position) {
        OperateTip tip = getItem(position);
        // Every record without a sale time shares header id 1, so such records group under one
        // header, which bindHeader leaves blank.
        if (StringUtils.isEmpty(tip.getSaleTime())) return 1;
        long id = 0;
        try {
            id = dateFormat.parse(tip.getSaleTime()).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If parsing fails, the exception is only printed and the id stays 0, so all unparsable
        // records share the group keyed 0.
        return id;
    }

    public BaseViewHolder createHeaderHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_header_right, parent, false);
        return new BaseViewHolder(view);
    }

    public void bindHeader(BaseViewHolder holder, int position) {
        OperateTip tip = getItem(position);
        if (StringUtils.isEmpty(tip.getSaleTime())) {
            holder.setText(R.id.group, "").setText(R.id.groupRight, "");
            return;
        }
        // The first ten characters are the yyyy-MM-dd part, the same text getHeaderId parses, and
        // they index tipsByDate.
        String groupKey = tip.getSaleTime().substring(0, 10);
        holder.setText(R.id.group, groupKey)
                .setText(R.id.groupRight, "金额:" + tipsByDate.get(groupKey).getSaleAmount());
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_operate_tip;
    }

}
