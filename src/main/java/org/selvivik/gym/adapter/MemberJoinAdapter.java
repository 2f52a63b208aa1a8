/*
 * Binds membership-sale rows into a list and groups them under sticky date headers. convert fills
 * each row from a MemberJoin and loads the member's avatar as a circle over a coloured letter
 * badge. getHeaderId turns saleTime into a per-day id. The header callbacks inflate view_header
 * and label it with a relative date from the same saleTime, so a header's id and its text come
 * from one field.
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

public class MemberJoinAdapter extends BaseQuickAdapter<MemberJoin> implements StickyHeaderAdapter {

    /**
     * Reused by every getHeaderId call. parse reads only the leading date and ignores the rest, so
     * a "yyyy-MM-dd HH:mm:ss" value becomes local midnight of its day, and all sales of one day
     * share an id.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");


    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderHolder(parent);
    }

    /**
     * The cast holds because headers come from createHeaderHolder, which returns a BaseViewHolder.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeader((BaseViewHolder) holder, position);
    }

    @Override
    protected void convert(BaseViewHolder holder, MemberJoin item, int position) {
        // '1' is the badge letter when the name is empty. Otherwise the first character of the
        // name goes through PinyinHelper, the result is uppercased and its first character is
        // taken. That letter also picks the badge colour below.
        char headLetter = '1';
        if (!StringUtils.isEmpty(item.getMemberName())) {
            headLetter = PinyinHelper.toPinyin(item.getMemberName().substring(0, 1)).toUpperCase().charAt(0);
        }
        // newMemberAdviser shows characters 11 to 15 of saleTime, which is "HH:mm" in "yyyy-MM-dd
        // HH:mm:ss", or nothing when saleTime is shorter. newMemberCard shows totalCount when
        // courseGenre is 0, otherwise the first 10 characters of endTime plus the expiry suffix.
        holder.setText(R.id.newMemberName, item.getMemberName())
                .setText(R.id.memberChannel, item.getChannelNote())
                .setText(R.id.newMemberAdviser, item.getSaleTime() != null && item.getSaleTime().length() >= 16 ? item.getSaleTime().substring(11, 16) : "")
                .setVisible(R.id.memberIcon, item.getMemberType() > 1)
                .setText(R.id.newMemberTime, "教练：" + item.getCoachName())
                .setText(R.id.newMemberCard, item.getCourseName() + " " + (item.getCourseGenre() == 0 ? item.getTotalCount() : item.getEndTime().substring(0, 10) + "到期"))
                .setText(R.id.newMemberCardPrice, "¥" + item.getAmount())
                .setText(R.id.newMemberOperate, "操作人:" + item.getOperatorName());
        // The badge is both Glide's placeholder and its error image, so the letter shows while the
        // avatar loads and stays if it is missing or fails. Color.parseColor throws
        // IllegalArgumentException on a string it cannot read, so getHeadBgByLetter must give a
        // colour for any letter, '1' included.
        CenteredTextDrawable drawable = new CenteredTextDrawable(holder.getView(R.id.newMemberHead), String.valueOf(headLetter));
        drawable.setShape(1);
        drawable.setColor(Color.parseColor(Constant.getHeadBgByLetter(holder.itemView.getContext(),headLetter)));
        Glide.with(context)
                .load(ImageUrl.getHeadImageUrl(item.getMemberAvator()))
                .error(drawable)
                .placeholder(drawable)
                .transform(new BitmapTransformation[]{new CircleTransform(context)})
                .into((ImageView) holder.getView(R.id.newMemberHead));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_new_student;
    }


    @Override
    public long getHeaderId(int position) {
        // An empty saleTime gives id 1, and text that does not begin with a yyyy-MM-dd date gives
        // id 0, so each of those cases shares one id. Other rows get the epoch milliseconds of
        // their sale day.
        MemberJoin item = getItem(position);
        if (StringUtils.isEmpty(item.getSaleTime())) return 1;
        try {
            return dateFormat.parse(item.getSaleTime()).getTime();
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
        MemberJoin item = getItem(position);
        textView.setText(DateUtils.getInstance("").getRelativeDateLabel(item.getSaleTime()));
    }
}
