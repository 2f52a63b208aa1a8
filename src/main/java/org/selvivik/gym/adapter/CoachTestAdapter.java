/*
 * Shows CoachTest items as rows with an avatar, a time, a course summary and an optional star
 * rating, grouped under sticky headers. getHeaderId returns the item's group type, and
 * bindHeaderHolder picks the header text from that same type. The sticky-header callbacks hand off
 * to the public createHeaderHolder and bindHeaderHolder. These inflate a header layout and fill it
 * as a TextView.
 */
package org.selvivik.gym.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.transform.CircleTransform;
import com.sylevel.library.utils.StringUtils;
import com.sylevel.library.view.sticky.StickyHeaderAdapter;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.CoachTest;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.utils.CenteredTextDrawable;
import org.selvivik.gym.utils.Constant;
import org.selvivik.gym.utils.PinyinHelper;

public class CoachTestAdapter extends BaseQuickAdapter<CoachTest> implements StickyHeaderAdapter {
    @Override
    protected void convert(BaseViewHolder holder, CoachTest item, int position) {
        char firstLetter;
        // Uses the same initial rule as the other member lists. An empty name gives '1'; otherwise
        // the initial is the upper-cased first letter of the pinyin of the first character.
        if (StringUtils.isEmpty(item.getMemberName())) firstLetter = '1';
        else
            firstLetter = PinyinHelper.toPinyin(item.getMemberName().substring(0, 1)).toUpperCase().charAt(0);
        CenteredTextDrawable drawable = new CenteredTextDrawable(holder.getView(R.id.newMemberHead), String.valueOf(firstLetter));
        drawable.setShape(1);
        drawable.setColor(Color.parseColor(Constant.getHeadBgByLetter(holder.itemView.getContext(), firstLetter)));

        Glide.with(context).load(ImageUrl.getHeadImageUrl(item.getMemberAvator()))
                .error(drawable)
                .placeholder(drawable)
                .transform(new CircleTransform(context))
                .into((ImageView) holder.getView(R.id.newMemberHead));

        // Group type 1 shows the booked time range, and every other type shows the sign time.
        // substring(11, 16) takes the HH:mm part of a yyyy-MM-dd HH:mm:ss string, so each time
        // string must be at least 16 characters long or substring throws.
        if (item.getGroupType() == 1) {
            holder.setText(R.id.time, "预约时间: " + item.getBeginTime().substring(11, 16) + "-" + item.getEndTime().substring(11, 16));
        } else {
            holder.setText(R.id.time, item.getSignTime().substring(11, 16));
        }

        // A buyCourseLeave of -1 hides both the star label and the bar. The rating is still set
        // below; it just stays out of sight.
        holder.setText(R.id.newMemberName, item.getMemberName())
                .setVisible(R.id.starTv, item.getBuyCourseLeave() != -1)
                .setVisible(R.id.starBar, item.getBuyCourseLeave() != -1)
                .setText(R.id.cardDesc, item.getCardName() + " | 总课时:" + item.getTotalCount() + "剩余课时:" + item.getSurplusCount());
        RatingBar bar = (RatingBar) holder.getView(R.id.starBar);
        bar.setRating(item.getBuyCourseLeave());
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderHolder(parent);
    }

    @Override
    public long getHeaderId(int position) {
        // The group type itself serves as the header id, so items of type 0 and type 1 fall under
        // different headers.
        return getItem(position).getGroupType();
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeaderHolder((BaseViewHolder) holder, position);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_test;
    }

    public BaseViewHolder createHeaderHolder(ViewGroup parent) {
        // The view is inflated without being attached to the parent. bindHeaderHolder casts this
        // root to TextView, so the root of view_header must be a TextView.
        View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_header, parent, false);
        return new BaseViewHolder(header);
    }

    public void bindHeaderHolder(BaseViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        final CoachTest test = getItem(position);
        // Type 0 gets the first label, and every other type gets the second, which matches the
        // booked-time branch that convert uses for type 1.
        textView.setText(test.getGroupType() == 0 ? "我的场内会员" : "预约体测");
    }
}
