/*
 * Lists GoodsDynamic stock movements. Each row shows the goods name and a labelled quantity, and
 * sticky headers group the rows by calendar day. getHeaderId turns the create time into a numeric
 * day key through computeDateKey. onBindHeaderViewHolder renders the same create time as
 * yyyy-MM-dd for the header text.
 */
package org.selvivik.gym.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.view.sticky.StickyHeaderAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.GoodsDynamic;
import org.selvivik.gym.utils.DateUtils;

public class GoodsDynamicAdapter extends BaseQuickAdapter<GoodsDynamic> implements StickyHeaderAdapter {
    @Override
    protected void convert(BaseViewHolder holder, GoodsDynamic item, int position) {
        holder.setText(R.id.goodsDynamicItemTime, item.getGoodsName());
        String str = "";
        // Type -1 shows new minus old as the sales figure. Type 0 picks a surplus, balanced or
        // loss label by comparing the two counts and then appends the difference: old 10 and new 7
        // give the loss label and -3. Types 1 and 2 show the old count as stock in or stock out.
        // Any other type leaves the text empty.
        switch (item.getOrderType()) {
            case -1:
                str = "销售:" + (item.getNewCount() - item.getOldCount());
                break;
            case 0:
                str = (item.getNewCount() > item.getOldCount()) ? "盘盈:" : (item.getNewCount() == item.getOldCount() ? "盘平:" : "盘亏:");
                str += item.getNewCount() - item.getOldCount();
                break;
            case 1:
                str = "入库:" + item.getOldCount();
                break;
            case 2:
                str = "出库:" + item.getOldCount();
                break;
        }
        holder.setText(R.id.goodsDynamicItemDetail, str);
    }

    @Override
    public long getHeaderId(int position) {
        return computeDateKey("yyyy-MM-dd HH:mm:ss", getItem(position).getCreateTime());
    }

    // One key per calendar day, so entries of the same day share a header
    private long computeDateKey(String format, String time) {
        try {
            Date record = new SimpleDateFormat(format).parse(time);
            Calendar cal = Calendar.getInstance();
            cal.setTime(record);
            // Calendar.MONTH starts at 0. So month index 2 and day 5 in year Y give Y*10000 + 205.
            // Month times 100 stays below 10000 and the day stays below 100, so the three parts
            // never overlap.
            return cal.get(Calendar.YEAR) * 10000 + cal.get(Calendar.MONTH) * 100 + cal.get(Calendar.DAY_OF_MONTH);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // An unparsable time yields 0, so all such rows gather under a single header.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed to wrap
        // the inflated header.
        return new RecyclerView.ViewHolder(header) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView textView = (TextView) (holder.itemView);
        final GoodsDynamic dynamic = getItem(position);
        // The header text reformats the same create time to its date part only, so it matches the
        // day key computed above.
        textView.setText(DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", dynamic.getCreateTime()));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_goods_dynamic;
    }
}
