/*
 * Shows one row per MemberJoin item under sticky headers that group rows by creation day. Each row
 * shows the name, source note, adviser, amount with time of day, card name and serial, and
 * operator. convert fills the row and loads a round avatar, with a coloured letter drawable as
 * placeholder and error image. getHeaderId derives a day key from createTime through the shared
 * dateFormat. onBindHeaderViewHolder labels each group with DateUtils' relative date text.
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

public class NewMemberAdapter extends BaseQuickAdapter<MemberJoin> implements StickyHeaderAdapter<BaseViewHolder> {

    /**
     * Parses just the yyyy-MM-dd prefix of createTime. Any time part after it is ignored, so all
     * rows of one day get the same key.
     */
    private SimpleDateFormat dateFormat;
    private boolean tipEnabled;

    public NewMemberAdapter(boolean tipEnabled) {
        this.tipEnabled = tipEnabled;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    protected void convert(BaseViewHolder holder, MemberJoin data, int position) {
        // Key letter: the upper-cased first letter of the pinyin of the name's first character. An
        // empty name gives '1'.
        char key = StringUtils.isEmpty(data.getMemberName()) ? '1' : PinyinHelper.toPinyin(data.getMemberName().substring(0, 1)).toUpperCase().charAt(0);
        // A non-empty createTime must hold at least 16 characters, because characters 11 to 16 are
        // shown as the HH:mm time under the amount. memberIcon shows only for memberType above 1.
        holder.setText(R.id.newMemberName, data.getMemberName())
                .setText(R.id.memberChannel, data.getSourceNote())
                .setText(R.id.newMemberAdviser, "会籍：" + data.getAdviserName())
                .setText(R.id.newMemberTime, "¥" + data.getAmount() + "\n" + (StringUtils.isEmpty(data.getCreateTime()) ? "" : data.getCreateTime().substring(11, 16)))
                .setVisible(R.id.memberIcon, data.getMemberType() > 1)
                .setText(R.id.newMemberCard, data.getCardName() + ":" + data.getCardSerial() + "\n操作人:" + data.getOperatorName());
        // Drawn in place of the avatar while loading or when the image fails. Its colour is chosen
        // by the same letter, so one initial always gets one colour.
        CenteredTextDrawable textDrawable = new CenteredTextDrawable(holder.getView(R.id.newMemberHead), String.valueOf(key));
        textDrawable.setShape(1);
        textDrawable.setColor(Color.parseColor(Constant.getHeadBgByLetter(holder.itemView.getContext(), key)));
        // Loading into the recycled ImageView replaces any request the view's previous row had
        // started.
        Glide.with(context).load(ImageUrl.getHeadImageUrl(data.getMemberAvator())).error(textDrawable).placeholder(textDrawable).transform(new BitmapTransformation[]{new CircleTransform(context)}).into((ImageView) holder.getView(R.id.newMemberHead));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_new_member;
    }

    // Rows sharing the same creation day share one sticky header
    @Override
    public long getHeaderId(int position) {
        MemberJoin memberJoin = getItem(position);
        // Rows with no createTime share id 1, and rows whose time fails to parse share id 0.
        if (StringUtils.isEmpty(memberJoin.getCreateTime())) return 1;
        try {
            Date date = dateFormat.parse(memberJoin.getCreateTime());
            // Local midnight in milliseconds, identical for every row created on the same day.
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // attachToRoot is false because the sticky header code attaches the view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int position) {
        // view_header must have a TextView as its root for this cast to succeed.
        TextView textView = (TextView) holder.itemView;
        MemberJoin memberJoin = getItem(position);
        // Labels the group from the createTime of the row at this position.
        textView.setText(DateUtils.getInstance("").getRelativeDateLabel(memberJoin.getCreateTime()));
    }
}
