/*
 * Shows deposit records in a sticky-header list grouped by day, with rows filled in convert and
 * headers filled from dailyStats. getHeaderId turns an item's createTime into the millisecond
 * value of that day's start, so items sharing a day share a header. bindHeader takes the first ten
 * characters of the same createTime as both the header title and the key into dailyStats.
 * depositType picks which deposit total the header shows. setDailyStats needs a map keyed by those
 * ten-character day strings before headers bind, since bindHeader reads the map directly.
 */
package org.selvivik.gym.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.transform.CircleTransform;
import com.sylevel.library.utils.StringUtils;
import com.sylevel.library.view.sticky.StickyHeaderAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.selvivik.gym.R;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.entity.OperateTimeVo;
import org.selvivik.gym.entity.OperateTip;
import org.selvivik.gym.utils.CenteredTextDrawable;
import org.selvivik.gym.utils.Constant;
import org.selvivik.gym.utils.PinyinHelper;

public class DepositTipAdapter extends BaseQuickAdapter<OperateTip> implements StickyHeaderAdapter {

    /**
     * -1 shows adviser plus coach deposits in the header, 0 only the adviser total and 1 only the
     * coach total; any other value leaves the header's right-hand text as it was.
     */
    private int depositType;
    private String[] depositStatusNames = {"", "补余", "已退"};
    private SimpleDateFormat dateFormat;
    /**
     * Per-day totals keyed by the "yyyy-MM-dd" prefix of createTime. Replacing the map does not
     * redraw the list, so headers already on screen keep their old totals until something else
     * refreshes them.
     */
    private Map<String, OperateTimeVo> dailyStats;

    public DepositTipAdapter(int depositType) {
        this.depositType = depositType;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    /**
     * Redraws rows and headers so the header totals switch to the new deposit kind at once.
     */
    public void setDepositType(int depositType) {
        this.depositType = depositType;
        notifyDataSetChanged();
    }

    public void setDailyStats(Map<String, OperateTimeVo> dailyStats) {
        this.dailyStats = dailyStats;
    }

    @Override
    protected void convert(BaseViewHolder holder, OperateTip item, int pos) {

        // Fallback avatar letter: the first character of the PinyinHelper result for the name's
        // first character, upper-cased, or '1' when the name is empty.
        char init;
        if (StringUtils.isEmpty(item.getMemberName())) {
            init = '1';
        } else {
            init = PinyinHelper.toPinyin(item.getMemberName().substring(0, 1)).toUpperCase().charAt(0);
        }

        // Status 1 or 2 appends its name in parentheses after the sale amount, and the range check
        // keeps the index inside depositStatusNames. A non-empty createTime needs at least 16
        // characters for the HH:mm cut. Record type 0 gets the 会籍 label and any other value the 私教 one.
        holder.setText(R.id.tipName, item.getMemberName()).setText(R.id.tipTopDesc, item.getSaleAmount() + ((item
                .getDepositStatus() > 0 && item.getDepositStatus() < 3) ? ("(" + depositStatusNames[item
                .getDepositStatus()] + ")") : ""))
                .setText(R.id.tipDesc, "操作人:" + item.getOperatorName() + " " + (StringUtils.isEmpty(item.getCreateTime()) ? "" : item.getCreateTime().substring(11, 16)))
                .setText(R.id.tipChannel, (item.getRecordType() == 0 ? "会籍定金" : "私教定金") + ": " + item.getStaffName())
                .setVisible(R.id.memberIcon, item.getMemberType() > 1);

        // The letter drawable gets a background color string from Constant for that letter, parsed
        // by Color.parseColor. It serves as both placeholder and error image below, so the letter
        // shows while the avatar loads and stays if loading fails.
        CenteredTextDrawable textDrawable = new CenteredTextDrawable(holder.getView(R.id.tipHead), String.valueOf(init));
        textDrawable.setShape(1);
        textDrawable.setColor(Color.parseColor(Constant.getHeadBgByLetter(holder.itemView.getContext(), init)));

        Glide.with(context).
                load(ImageUrl.getHeadImageUrl(item.getMemberAvator()))
                .error(textDrawable).placeholder(textDrawable).transform(new CircleTransform(context))
                .into((ImageView) holder.getView(R.id.tipHead));
    }

    // Items are grouped under one header per day; 1 marks a missing time
    @Override
    public long getHeaderId(int i) {
        OperateTip item = getItem(i);
        if (StringUtils.isEmpty(item.getCreateTime())) {
            return 1L;
        } else {
            try {
                // SimpleDateFormat.parse reads only the leading "yyyy-MM-dd" part and ignores the
                // rest, so times that start with the same day yield the same local-midnight
                // millis. Text that cannot be parsed gets id 0, which puts all such items under
                // one header.
                Date date = dateFormat.parse(item.getCreateTime());
                return date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
                return 0;
            }
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_operate_tip;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderViewHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeader((BaseViewHolder) holder, position);
    }

    public BaseViewHolder createHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header_right, parent, false);
        return new BaseViewHolder(view);
    }

    public void bindHeader(BaseViewHolder holder, int position) {
        OperateTip item = getItem(position);
        if (StringUtils.isEmpty(item.getCreateTime())) {
            holder.setText(R.id.group, "").setText(R.id.groupRight, "");
            return;
        }
        // This is the same day used for the header id, and it becomes both the title and the
        // dailyStats key.
        String key = item.getCreateTime().substring(0, 10);

        holder.setText(R.id.group, key);

        OperateTimeVo vo = dailyStats.get(key);
        switch (depositType) {
            case -1:
                holder.setText(R.id.groupRight, "收取定金:" + (vo.getAdviserDeposit() + vo
                        .getCoachDeposit()));
                break;
            case 0:
                holder.setText(R.id.groupRight, "会籍定金:" + vo.getAdviserDeposit());
                break;
            case 1:
                holder.setText(R.id.groupRight, "私教定金:" + vo.getCoachDeposit());
                break;
        }
    }
}
