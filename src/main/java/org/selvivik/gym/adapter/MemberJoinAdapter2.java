/*
 * Binds member sign-up records into RecyclerView rows and supplies sticky date headers for them.
 * convert fills each row with name, source, adviser, amount with time of day, card and operator,
 * and builds a round avatar that falls back to a coloured initial. getHeaderId turns each row's
 * creation day into a numeric id. The two header callbacks create a plain text header and label it
 * with a relative day for the row at the given position. The date formatter is built once in the
 * constructor and reused by getHeaderId.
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
import org.selvivik.gym.entity.MemberJoin;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.utils.CenteredTextDrawable;
import org.selvivik.gym.utils.Constant;
import org.selvivik.gym.utils.PinyinHelper;

public class MemberJoinAdapter2 extends BaseQuickAdapter<MemberJoin> implements StickyHeaderAdapter {
    private boolean readOnly;
    private SimpleDateFormat dateFormat;

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeader((BaseViewHolder) holder, position);
    }

    public MemberJoinAdapter2(boolean readOnly) {
        super();
        this.readOnly = readOnly;
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberJoin join, int position) {

        // The initial is the upper-cased first letter of the pinyin of the name's first character,
        // and an empty name gives '1'. It labels the fallback avatar and also picks its background
        // colour.
        char letter;
        if (StringUtils.isEmpty(join.getMemberName())) {
            letter = '1';
        } else {
            String target = join.getMemberName().substring(0, 1);
            String pinyin = PinyinHelper.toPinyin(target);
            letter = pinyin.toUpperCase().charAt(0);
        }

        // A createTime shorter than 16 characters shows no time. Characters 11 to 15 are the "HH:mm" of a
        // "yyyy-MM-dd HH:mm:ss" value. memberIcon shows only for memberType above 1.
        helper.setText(R.id.newMemberName, join.getMemberName())
                .setText(R.id.memberChannel, join.getSourceNote())
                .setText(R.id.newMemberAdviser, "会籍：" + join.getAdviserName())
                .setText(R.id.newMemberTime, "¥" + join.getAmount() + "\n" + (join.getCreateTime() != null && join.getCreateTime().length() >= 16 ? join.getCreateTime().substring(11, 16) : ""))

                .setVisible(R.id.memberIcon, join.getMemberType() > 1)
                .setText(R.id.newMemberCard, join.getCardName() + ":" + join.getCardSerial() + "\n操作人:" + join.getOperatorName());

        // The same drawable is both the loading placeholder and the error image, so a member
        // without a usable avatar keeps the coloured initial. CircleTransform makes a loaded photo
        // round as well.
        CenteredTextDrawable drawable = new CenteredTextDrawable(helper.getView(R.id.newMemberHead), String.valueOf(letter));
        drawable.setShape(1);
        drawable.setColor(Color.parseColor(Constant.getHeadBgByLetter(helper.itemView.getContext(), letter)));
        Glide.with(context)
                .load(ImageUrl.getHeadImageUrl(join.getMemberAvator()))
                .error(drawable)
                .placeholder(drawable)
                .transform(new CircleTransform(context))
                .into((ImageView) helper.getView(R.id.newMemberHead));

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_new_member;
    }

    @Override
    public long getHeaderId(int position) {
        // parse(String) reads only the leading "yyyy-MM-dd" and ignores the rest of the text. All
        // rows of one day therefore get that day's midnight in milliseconds and share an id. An
        // empty createTime gives 1 and an unparsable one gives 0, so those rows group under their
        // own ids.
        MemberJoin item = getItem(position);
        if (StringUtils.isEmpty(item.getCreateTime()))
            return 1;
        else {
            try {
                return dateFormat.parse(item.getCreateTime()).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return 0;
        }
    }

    public BaseViewHolder createHeaderHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_header, parent, false);
        return new BaseViewHolder(view);
    }

    public void bindHeader(BaseViewHolder holder, int position) {
        // The header layout's root is the TextView itself, so itemView is cast to it directly.
        TextView tv = (TextView) holder.itemView;
        MemberJoin item = getItem(position);
        tv.setText(DateUtils.getInstance("").getRelativeDateLabel(item.getCreateTime()));
    }
}
