/*
 * Shows Reserve entries, each with an avatar, name, adviser, time, source, remark, a member icon
 * and a phone button, grouped under sticky day headers. getHeaderId parses the reservation time
 * with the shared yyyy-MM-dd format, which gives one id per day. The header then shows a relative
 * date label that the library DateUtils computes from the same time. Phone taps go through the
 * adapter's child click handling.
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
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.transform.CircleTransform;
import com.sylevel.library.utils.DateUtils;
import com.sylevel.library.utils.StringUtils;
import com.sylevel.library.view.sticky.StickyHeaderAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.Reserve;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.utils.CenteredTextDrawable;
import org.selvivik.gym.utils.Constant;
import org.selvivik.gym.utils.PinyinHelper;

public class ReserveAdapter4 extends BaseQuickAdapter<Reserve> implements StickyHeaderAdapter {
    private boolean enabled;

    /**
     * Built once in the constructor and reused by getHeaderId. The pattern covers only the date,
     * and parse(String) reads just the leading text, so a time that also has a clock part still
     * maps to the start of its day.
     */
    private SimpleDateFormat dateFormat;

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeaderHolder((BaseViewHolder) holder, position);
    }

    public ReserveAdapter4(boolean enabled) {
        this.enabled = enabled;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    protected void convert(BaseViewHolder holder, Reserve item, int position) {
        //显示设置头像
        char firstLetter;
        // An empty name gives '1'. Otherwise the initial is the upper-cased first letter of the
        // pinyin of the name's first character, and it also picks the avatar colour.
        if (StringUtils.isEmpty(item.getMemberName())) firstLetter = '1';
        else
            firstLetter = PinyinHelper.toPinyin(item.getMemberName().substring(0, 1)).toUpperCase().charAt(0);
        holder.setText(R.id.reserveName, item.getMemberName())
                .setText(R.id.reserveAdviser, "会籍顾问：" + item.getAdviserName())
                .setText(R.id.reserveTime, item.getReserveTime())
                .setText(R.id.reserveChannel, item.getSourceDesc())
                .setText(R.id.reserveDesc, item.getRemarkInfo())
                .setVisible(R.id.memberIcon, item.getMemberType() > 1)
                .setVisible(R.id.reserveHeadll, !StringUtils.isEmpty(item.getRemarkInfo()));

        // Taps on reservePhone go through the adapter's child click handling; no listener is set
        // on the view here.
        holder.addOnClickListener(R.id.reservePhone);

        CenteredTextDrawable drawable = new CenteredTextDrawable(holder.getView(R.id.reserveHead), String.valueOf(firstLetter));
        drawable.setShape(1);
        drawable.setColor(Color.parseColor(Constant.getHeadBgByLetter(holder.itemView.getContext(), firstLetter)));
        Glide.with(context).load(ImageUrl.getHeadImageUrl(item.getMemberAvator()))
                .error(drawable)
                .placeholder(drawable)
                .transform(new CircleTransform(context))
                .into((ImageView) holder.getView(R.id.reserveHead));
    }

    @Override
    public long getHeaderId(int position) {
        Reserve reserve = getItem(position);
        // All empty times share id 1, and all unparsable ones share id 0, so each case forms its
        // own header group. A parsed time gives the epoch milliseconds of the start of that day in
        // the default time zone.
        if (StringUtils.isEmpty(reserve.getReserveTime())) return 1;
        else {
            try {
                return dateFormat.parse(reserve.getReserveTime()).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_adviser_reserve;
    }

    public BaseViewHolder createHeaderHolder(ViewGroup parent) {
        View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
        return new BaseViewHolder(header);
    }


    public void bindHeaderHolder(BaseViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        final Reserve reserve = getItem(position);
        // This is the library DateUtils imported above, not the app's own DateUtils that
        // GoodsDynamicAdapter uses.
        textView.setText(DateUtils.getInstance("").getRelativeDateLabel(reserve.getReserveTime()));
    }
}
