/*
 * Lists newly joined members in a sticky-header list grouped by day. Each row shows name, adviser
 * or a transferred label, date and channel. Glide loads the avatar, falling back to a coloured
 * circle holding the first pinyin letter of the name. The gather time, or the create time when
 * that is empty, drives the row date, getHeaderId's grouping and bindHeaderHolder's label.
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
import org.selvivik.gym.entity.MemberJoin;
import org.selvivik.gym.utils.CenteredTextDrawable;
import org.selvivik.gym.utils.Constant;
import org.selvivik.gym.utils.PinyinHelper;

public class NewMemberAdapter3 extends BaseQuickAdapter<MemberJoin> implements StickyHeaderAdapter {

    /**
     * Parses only the leading yyyy-MM-dd; DateFormat.parse(String) need not consume the whole
     * text, so a time part after the date does not change the result.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    protected void convert(BaseViewHolder holder, MemberJoin item, int position) {
        // An empty name uses '1' as the avatar letter; otherwise the first character is converted
        // to pinyin and upper-cased, and its first letter is used.
        char letter;
        if(StringUtils.isEmpty(item.getMemberName())) {
            letter = '1';
        }else {
            String pinyin = PinyinHelper.toPinyin(item.getMemberName().substring(0, 1))
                    .toUpperCase();
            letter = pinyin.charAt(0);
        }

        String time = item.getGatherTime();
        if (StringUtils.isEmpty(time)) {
            time = item.getCreateTime();
        }
        // The date column shows the first ten characters of the time, so a non-empty time must
        // have at least ten.
        holder.setText(R.id.newMemberName, item.getMemberName())
                .setText(R.id.newMemberAdviser,item.getIsTocard() == 1 ? "已转卡":("会籍顾问：" + item.getAdviserName()))
                .setText(R.id.newMemberTime, StringUtils.isEmpty(time) ? "" : time.substring(0, 10))
                .setText(R.id.newMemberCard, item.getChannel())
                .setVisible(R.id.memberIcon, item.getMemberType() > 1);
        CenteredTextDrawable mDrawable = new CenteredTextDrawable(holder.getView(R.id
                .newMemberHead), String.valueOf(letter));
        mDrawable.setShape(1);
        mDrawable.setColor(Color.parseColor(Constant.getHeadBgByLetter(holder.itemView.getContext(), letter)));
        // The letter drawable serves both as the placeholder while loading and as the image shown
        // if the avatar fails to load.
        Glide.with(context)
                .load(ImageUrl.getHeadImageUrl(item.getMemberAvator()))
                .error(mDrawable)
                .placeholder(mDrawable)
                .transform(new BitmapTransformation[]{new CircleTransform(context)})
                .into((ImageView) holder.getView(R.id.newMemberHead));
    }

    /**
     * 当这个方法返回一样的id，就认为是同一组HeaderView
     */
    @Override
    public long getHeaderId(int position) {
        MemberJoin item = getItem(position);
        String time = item.getGatherTime();
        if (StringUtils.isEmpty(time)) {
            time = item.getCreateTime();
        }
        // Rows without any time share header id 1 and so form one group.
        if (StringUtils.isEmpty(time)) return 1;

        try {
            // Rows on the same calendar day get the same value, the start of that day in
            // milliseconds in the default time zone, so they share one header.
            return  dateFormat.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // Unparsable times all map to 0 and end up in one group.
            return 0;
        }
    }

    /**
     * 返回的是headerView对应的ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderHolder(parent);
    }

    /**
     * 绑定ViewHolder
     *
     * @param viewholder   onCreateHeaderViewHolder返回的ViewHolder
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        bindHeaderHolder((BaseViewHolder) viewholder, position);
    }

    public BaseViewHolder createHeaderHolder(ViewGroup parent) {
        View contactView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_header, parent, false);
        return new BaseViewHolder(contactView);
    }

    public void bindHeaderHolder(BaseViewHolder viewHolder, int position) {
        // The inflated view_header root is cast directly, so that layout's root must be a
        // TextView.
        TextView headerTextView = (TextView) viewHolder.itemView;
        MemberJoin item = getItem(position);
        // Uses the same fallback as getHeaderId so that the label matches the group.
        String time = item.getGatherTime();
        if (StringUtils.isEmpty(time)) {
            time = item.getCreateTime();
        }
        headerTextView.setText(DateUtils.getInstance("").getRelativeDateLabel(time));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_adviser_new_member;
    }
}
