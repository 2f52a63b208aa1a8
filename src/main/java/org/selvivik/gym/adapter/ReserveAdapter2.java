/*
 * Lists reservations under sticky date headers keyed by reservation time. convert fills the name,
 * adviser, source and a two-line time-and-note text, toggles the member-type icon and the
 * reserveHeadll view, and loads a circular avatar over a coloured letter badge. getHeaderId parses
 * reserveTime into a per-day id, and bindHeader labels the inflated view_header with a relative
 * date from the same reserveTime.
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
import org.selvivik.gym.entity.Reserve;
import org.selvivik.gym.utils.CenteredTextDrawable;
import org.selvivik.gym.utils.Constant;
import org.selvivik.gym.utils.PinyinHelper;

public class ReserveAdapter2 extends BaseQuickAdapter<Reserve> implements StickyHeaderAdapter {

    /**
     * parse reads only the leading date, so every reserveTime of one day maps to the same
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
    protected void convert(BaseViewHolder holder, Reserve item, int position) {
        // The badge letter is '1' for an empty name, else the first character of the uppercased
        // PinyinHelper result for the name's first character.
        char headLetter = '1';
        if (!StringUtils.isEmpty(item.getMemberName())) {
            headLetter = PinyinHelper.toPinyin(item.getMemberName().substring(0, 1)).toUpperCase().charAt(0);
        }
        // A null reserveDesc prints as an empty note after 备注:. reserveHeadll is shown only when
        // reserveDesc is non-empty, and memberIcon only when memberType is above 1.
        holder.setText(R.id.reserveName, item.getMemberName())
                .setText(R.id.reserveAdviser, "会籍顾问：" + item.getAdviserName())
                .setText(R.id.reserveTime, item.getSourceDesc())
                .setText(R.id.reserveDesc, "预约时间:" + item.getReserveTime() + "\n备注:" + (item.getReserveDesc() == null ? "" : item.getReserveDesc()))
                .setVisible(R.id.memberIcon, item.getMemberType() > 1)
                .setVisible(R.id.reserveHeadll, !StringUtils.isEmpty(item.getReserveDesc()));
        // The badge is both Glide's placeholder and error image, so the letter stays when the
        // avatar is missing or fails.
        CenteredTextDrawable drawable = new CenteredTextDrawable(holder.getView(R.id.reserveHead), String.valueOf(headLetter));
        drawable.setShape(1);
        drawable.setColor(Color.parseColor(Constant.getHeadBgByLetter(holder.itemView.getContext(), headLetter)));
        Glide.with(context)
                .load(ImageUrl.getHeadImageUrl(item.getMemberAvator()))
                .error(drawable)
                .placeholder(drawable)
                .transform(new BitmapTransformation[]{new CircleTransform(context)})
                .into((ImageView) holder.getView(R.id.reserveHead));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_operate_reserve;
    }


    @Override
    public long getHeaderId(int position) {
        Reserve item = getItem(position);
        // An empty reserveTime gives id 1 and an unparseable one gives 0. Any other value gives
        // the epoch milliseconds of its day.
        if (StringUtils.isEmpty(item.getReserveTime())) return 1;
        try {
            return dateFormat.parse(item.getReserveTime()).getTime();
        } catch (ParseException e) {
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
        Reserve item = getItem(position);
        textView.setText(DateUtils.getInstance("").getRelativeDateLabel(item.getReserveTime()));
    }
}
