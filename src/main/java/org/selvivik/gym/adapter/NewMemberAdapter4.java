/*
 * Lists new member sign-ups under sticky day headers keyed by saleTime. convert fills the name,
 * source note, adviser, amount with sale time, card with operator, and an avatar with a letter
 * fallback. getHeaderId parses the leading day of saleTime into a millisecond id, so sign-ups from
 * the same day share a header. bindHeader labels that header through DateUtils from the same
 * saleTime, writing into view_header's root TextView.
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
import java.util.Date;

import org.selvivik.gym.R;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.entity.MemberJoin;
import org.selvivik.gym.utils.CenteredTextDrawable;
import org.selvivik.gym.utils.Constant;
import org.selvivik.gym.utils.PinyinHelper;

public class NewMemberAdapter4 extends BaseQuickAdapter<MemberJoin> implements StickyHeaderAdapter {

    /**
     * Made once per adapter. It reads only the "yyyy-MM-dd" start of saleTime.
     */
    private SimpleDateFormat dateFormat;

    public NewMemberAdapter4() {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    protected void convert(BaseViewHolder holder, MemberJoin item, int pos) {
        // Fallback avatar letter: the first character of the upper-cased PinyinHelper result for
        // the name's first character, or '1' when the name is empty.
        char init;
        if (StringUtils.isEmpty(item.getMemberName())) {
            init = '1';
        } else {
            init = PinyinHelper.toPinyin(item.getMemberName().substring(0, 1)).toUpperCase().charAt(0);
        }

        // The time cell holds the amount after a ¥ sign, a line break, then HH:mm taken from
        // characters 11 to 16 of saleTime, or nothing when saleTime is shorter than 16 characters.
        // The member icon shows only for types above 1.
        holder.setText(R.id.newMemberName, item.getMemberName())
                .setText(R.id.memberChannel, item.getSourceNote())
                .setText(R.id.newMemberAdviser, "会籍：" + item.getAdviserName())
                .setText(R.id.newMemberTime, "\u00a5" + item.getAmount() + "\n"
                        + (StringUtils.isEmpty(item.getSaleTime()) || item.getSaleTime().length() < 16
                        ? "" : item.getSaleTime().substring(11, 16)))
                .setVisible(R.id.memberIcon, item.getMemberType() > 1)
                .setText(R.id.newMemberCard, item.getCardName() + ":" + item.getCardSerial() +
                        "\n操作人:" + item.getOperatorName());

        // The letter drawable takes Constant's color for that letter, parsed by Color.parseColor.
        // It is passed as both placeholder and error image, so the letter shows while the avatar
        // loads and remains if the load fails.
        CenteredTextDrawable textDrawable = new CenteredTextDrawable(holder.getView(R.id.newMemberHead), String.valueOf(init));
        textDrawable.setShape(1);
        textDrawable.setColor(Color.parseColor(Constant.getHeadBgByLetter(holder.itemView.getContext(), init)));

        Glide.with(context).
                load(ImageUrl.getHeadImageUrl(item.getMemberAvator()))
                .error(textDrawable).placeholder(textDrawable).transform(new CircleTransform(context))
                .into((ImageView) holder.getView(R.id.newMemberHead));
    }

    // Items are grouped under one header per day; 1 marks a missing time
    @Override
    public long getHeaderId(int i) {
        MemberJoin item = getItem(i);
        if (StringUtils.isEmpty(item.getSaleTime())) {
            return 1L;
        } else {
            try {
                // parse stops after the day and ignores the clock part. For example, two sales at
                // different hours of one day map to the same local-midnight id, while a saleTime
                // that fails to parse gets id 0.
                Date date = dateFormat.parse(item.getSaleTime());
                return date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
                return 0;
            }
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_new_member;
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
        return new BaseViewHolder(view);
    }

    public void bindHeader(BaseViewHolder holder, int position) {
        // The cast relies on view_header's root view being a TextView.
        TextView textView = (TextView) holder.itemView;
        MemberJoin item = getItem(position);
        textView.setText(DateUtils.getInstance("").getRelativeDateLabel(item.getSaleTime()));
    }
}
