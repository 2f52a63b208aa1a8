/*
 * Lists card operations on members under sticky date headers. convert fills the member name,
 * adviser and member-type icon, and loads a circular avatar over a coloured letter badge. It then
 * writes the operation line and channel text according to the operation type. getHeaderId turns
 * saleTime into a per-day id, and bindHeader labels the inflated view_header with a relative date
 * from the same saleTime.
 */
package org.selvivik.gym.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.transform.CircleTransform;
import com.sylevel.library.utils.DateUtils;
import com.sylevel.library.utils.StringUtils;
import com.sylevel.library.view.sticky.StickyHeaderAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.selvivik.gym.R;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.entity.OperateTip;
import org.selvivik.gym.utils.CenteredTextDrawable;
import org.selvivik.gym.utils.Constant;
import org.selvivik.gym.utils.PinyinHelper;

public class OperateTipAdapter6 extends BaseQuickAdapter<OperateTip> implements StickyHeaderAdapter {

    /**
     * parse reads only the leading date, so every saleTime of one day maps to the same
     * local-midnight id.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");


    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeader((BaseViewHolder) holder, position);
    }

    @Override
    protected void convert(BaseViewHolder holder, OperateTip item, int position) {
        // The badge letter is '1' for an empty name, else the first character of the uppercased
        // PinyinHelper result for the name's first character. It also picks the badge colour.
        char headLetter = '1';
        if (!StringUtils.isEmpty(item.getMemberName())) {
            headLetter = PinyinHelper.toPinyin(item.getMemberName().substring(0, 1)).toUpperCase().charAt(0);
        }
        holder.setText(R.id.tipName, item.getMemberName())
                .setText(R.id.tipTopDesc, item.getAdviserName())
                .setVisible(R.id.memberIcon, item.getMemberType() > 1);
        CenteredTextDrawable drawable = new CenteredTextDrawable(holder.getView(R.id.tipHead), String.valueOf(headLetter));
        drawable.setShape(1);
        drawable.setColor(Color.parseColor(Constant.getHeadBgByLetter(holder.itemView.getContext(), headLetter)));
        Glide.with(context)
                .load(ImageUrl.getHeadImageUrl(item.getMemberAvator()))
                .error(drawable)
                .placeholder(drawable)
                .transform(new BitmapTransformation[]{new CircleTransform(context)})
                .into((ImageView) holder.getView(R.id.tipHead));
        // Type 0 shows 补卡 with the card name in tipChannel. Every other type shows 转卡 with its
        // source member. In both cases saleTime follows the label with no space.
        if (item.getType() == 0) {
            holder.setText(R.id.tipDesc, "操作人:" + item.getOperatorName() + " | 补卡" + item.getSaleTime())
                    .setText(R.id.tipChannel, item.getCardName());
        } else {
            holder.setText(R.id.tipDesc, "操作人:" + item.getOperatorName() + " | 转卡" + item.getSaleTime());
            // A recordDays of -1 selects a count of times. Example: fromMemberName "A", recordDays
            // -1 and recordTimes 3 give "从A转出3次", while recordDays 30 gives "从A转出30天".
            if (item.getRecordDays() == -1) {
                holder.setText(R.id.tipChannel, "从" + item.getFromMemberName() + "转出" + item.getRecordTimes() + "次");
            } else
                holder.setText(R.id.tipChannel, "从" + item.getFromMemberName() + "转出" + item.getRecordDays() + "天");
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_operate_tip;
    }


    @Override
    public long getHeaderId(int position) {
        OperateTip item = getItem(position);
        // An empty saleTime gives id 1 and an unparseable one gives 0. Any other saleTime gives
        // the epoch milliseconds of its day.
        if (StringUtils.isEmpty(item.getSaleTime())) return 1;
        try {
            return dateFormat.parse(item.getSaleTime()).getTime();
        } catch (ParseException e) {
            // The failure is only logged, and the row gets id 0 below.
            e.printStackTrace();
        }
        return 0;
    }

    public BaseViewHolder createHeaderHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
        return new BaseViewHolder(view);
    }

    public void bindHeader(BaseViewHolder holder, int position) {
        // The cast requires view_header's root view to be a TextView.
        TextView textView = (TextView) holder.itemView;
        OperateTip item = getItem(position);
        textView.setText(DateUtils.getInstance("").getRelativeDateLabel(item.getSaleTime()));
    }
}
