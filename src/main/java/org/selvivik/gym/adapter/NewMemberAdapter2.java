/*
 * Binds MemberJoin rows for new members to list_item_new_student and groups them under sticky date
 * headers. Each row shows the name, channel note, join clock time, coach, course, amount, operator
 * and an avatar. The avatar is loaded by Glide with a letter drawable as placeholder and error
 * image. getHeaderId turns createTime into the milliseconds of local midnight of its day, so
 * members who joined on the same day share one header id. That header is inflated from view_header
 * and labelled with a relative date for the item at its position.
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
import org.selvivik.gym.entity.MemberJoin;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.utils.CenteredTextDrawable;
import org.selvivik.gym.utils.Constant;
import org.selvivik.gym.utils.PinyinHelper;

/**
 * 新增学员
 */
public class NewMemberAdapter2 extends BaseQuickAdapter<MemberJoin> implements StickyHeaderAdapter {

    /**
     * Parses only the yyyy-MM-dd prefix of createTime, so a value with a time part still maps to
     * local midnight of that day.
     */
    private SimpleDateFormat dateFormat;
    private boolean adviserMode;

    public NewMemberAdapter2(boolean adviserMode) {
        this.adviserMode = adviserMode;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberJoin item, int position) {
        // An empty name yields '1'. Otherwise the letter is the upper-cased first character of the
        // PinyinHelper result for the name's first character, and it also selects the avatar
        // background colour.
        char firstLetter = StringUtils.isEmpty(item.getMemberName()) ? '1' : PinyinHelper.toPinyin(item.getMemberName().substring(0, 1)).toUpperCase().charAt(0);

        // A non-empty createTime is expected as "yyyy-MM-dd HH:mm..." with at least 16 characters, and
        // characters 11 to 16 give "HH:mm". For courseGenre 0 the card line shows the total count;
        // otherwise it shows endTime's date followed by "到期".
        helper.setText(R.id.newMemberName, item.getMemberName())
                .setText(R.id.memberChannel, item.getChannelNote())
                .setText(R.id.newMemberAdviser, StringUtils.isEmpty(item.getCreateTime()) ? "" : item.getCreateTime().substring(11, 16))
                .setVisible(R.id.memberIcon, item.getMemberType() > 1)
                .setText(R.id.newMemberTime, "教练：" + item.getCoachName())
                .setText(R.id.newMemberCard, item.getCourseName() + " " + (item.getCourseGenre() == 0 ? item.getTotalCount() : (item.getEndTime().substring(0, 10) + "到期")))
                .setText(R.id.newMemberCardPrice, "¥" + item.getAmount())
                .setText(R.id.newMemberOperate, "操作人:" + item.getOperatorName());

        // The drawable is sized against newMemberHead and receives its shape and colour before
        // Glide uses it as both placeholder and error image.
        CenteredTextDrawable drawable = new CenteredTextDrawable(helper.getView(R.id.newMemberHead), String.valueOf(firstLetter));
        drawable.setShape(1);
        drawable.setColor(Color.parseColor(Constant.getHeadBgByLetter(helper.itemView.getContext(), firstLetter)));
        Glide.with(context).load(ImageUrl.getHeadImageUrl(item.getMemberAvator())).error(drawable).placeholder(drawable)
                .transform(new BitmapTransformation[]{new CircleTransform(context)}).into((ImageView) helper.getView(R.id.newMemberHead));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_new_student;
    }

    @Override
    public long getHeaderId(int position) {
        // position goes straight to getItem with no range adjustment. Two items whose createTime
        // shares a date but differs in time get the same id. An empty createTime gives 1 and an
        // unparseable one gives 0.
        MemberJoin item = getItem(position);
        if (StringUtils.isEmpty(item.getCreateTime()))
            return 1;
        try {
            return dateFormat.parse(item.getCreateTime()).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeader((BaseViewHolder) holder, position);
    }

    /**
     * The header root is cast to TextView in bindHeader, so view_header must be a TextView at its
     * root.
     */
    public BaseViewHolder createHeaderHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
        return new BaseViewHolder(view);
    }

    public void bindHeader(BaseViewHolder holder, int position) {
        TextView text = (TextView) holder.itemView;
        MemberJoin joinMember = getItem(position);
        // The label is computed by DateUtils.getRelativeDateLabel from the full createTime, not
        // from the parsed day used for the header id.
        text.setText(DateUtils.getInstance("").getRelativeDateLabel(joinMember.getCreateTime()));
    }
}
