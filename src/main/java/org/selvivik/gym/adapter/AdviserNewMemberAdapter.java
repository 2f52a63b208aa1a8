/*
 * Shows one row per MemberJoin item, with the member's name, coach, date and a leave line, under
 * sticky headers that group rows by creation day. convert fills the row and loads a round avatar.
 * When the avatar is missing or fails to load, a coloured letter drawable shows instead.
 * getHeaderId turns createTime into a day key with the shared dateFormat, and
 * onBindHeaderViewHolder labels each group through DateUtils. The hideUnreadTip flag is set once
 * in the constructor and is read on every bind.
 */
package org.selvivik.gym.adapter;

import android.graphics.Color;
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
import java.util.Date;

import org.selvivik.gym.R;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.entity.MemberJoin;
import org.selvivik.gym.utils.CenteredTextDrawable;
import org.selvivik.gym.utils.Constant;
import org.selvivik.gym.utils.PinyinHelper;

public class AdviserNewMemberAdapter extends BaseQuickAdapter<MemberJoin> implements StickyHeaderAdapter<BaseViewHolder> {

    /**
     * Reads only the leading yyyy-MM-dd of createTime. parse(String) stops at the end of the
     * pattern, so a trailing time part is ignored and every row of one day maps to that day's
     * local midnight.
     */
    private SimpleDateFormat dateFormat;
    private boolean hideUnreadTip;

    /**
     * When hideUnreadTip is true the unread tip never shows; when it is false the tip shows for
     * rows with readFlag 0.
     */
    public AdviserNewMemberAdapter(boolean hideUnreadTip) {
        this.hideUnreadTip = hideUnreadTip;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    protected void convert(BaseViewHolder holder, MemberJoin data, int position) {
        // Letter for the fallback avatar: the first character of the pinyin of the name's first
        // character, upper-cased. For example, pinyin "wang" gives 'W'. An empty name gives '1'.
        char key = StringUtils.isEmpty(data.getMemberName()) ? '1' : PinyinHelper.toPinyin(data.getMemberName().substring(0, 1)).toUpperCase().charAt(0);
        // A non-empty createTime must hold at least 10 characters, and its first 10 are shown as the date.
        // memberIcon shows only for memberType above 1, and leaveType 0 picks the first wording
        // while any other value picks the second.
        holder.setText(R.id.newMemberName, data.getMemberName())
                .setText(R.id.newMemberAdviser, "私人教练：" + data.getCoachName())
                .setText(R.id.newMemberTime, StringUtils.isEmpty(data.getCreateTime()) ? "" : data.getCreateTime().substring(0, 10))
                .setVisible(R.id.memberIcon, data.getMemberType() > 1)
                .setVisible(R.id.tip, !hideUnreadTip && data.getReadFlag() == 0)
                .setText(R.id.newMemberCard, (data.getLeaveType() == 0 ? "无理由" : "有理由") + "请假" + data.getLeaveDays() +"天");
        // The same drawable serves as both placeholder and error image, so the letter shows while
        // loading and also when the URL fails. Its colour is looked up from the same key letter.
        CenteredTextDrawable textDrawable = new CenteredTextDrawable(holder.getView(R.id.newMemberHead), String.valueOf(key));
        textDrawable.setShape(1);
        textDrawable.setColor(Color.parseColor(Constant.getHeadBgByLetter(holder.itemView.getContext(), key)));
        // Glide ties the request to the ImageView, so binding a recycled row replaces the load
        // that the previous row started on it.
        Glide.with(context).load(ImageUrl.getHeadImageUrl(data.getMemberAvator())).error(textDrawable).placeholder(textDrawable).transform(new BitmapTransformation[]{new CircleTransform(context)}).into((ImageView) holder.getView(R.id.newMemberHead));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_adviser_new_member;
    }

    // Rows sharing the same creation day share one sticky header
    @Override
    public long getHeaderId(int position) {
        MemberJoin memberJoin = getItem(position);
        // An empty createTime gives id 1 and an unparseable one gives 0. All rows without a valid
        // time therefore gather under one of these two headers.
        if (StringUtils.isEmpty(memberJoin.getCreateTime())) return 1;
        try {
            Date date = dateFormat.parse(memberJoin.getCreateTime());
            // The header id is the epoch millisecond of local midnight, so equal ids mean the same
            // calendar day on the device's time zone.
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false, because the sticky header code adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int position) {
        // The root of view_header must be a TextView, or this cast throws.
        TextView textView = (TextView) holder.itemView;
        MemberJoin memberJoin = getItem(position);
        // The label comes from the createTime of the row at this position, which is the row that
        // opens the group.
        textView.setText(DateUtils.getInstance("").getRelativeDateLabel(memberJoin.getCreateTime()));
    }

}
