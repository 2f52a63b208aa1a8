/*
 * Fills a class-record card from a Rehearse item, with a layout that depends on scheduleType. Type
 * 2 shows a group picture, the number of participants and no rating. Types 0, 1, 3, 4 and 5 show
 * the member's avatar and a type-specific set of detail lines. Fields common to all rows are set
 * first, including turning the rating and time views back on, and the switch then overrides or
 * hides what each type does not use. Comma-separated record images feed a nested grid, which is
 * hidden when there are none.
 */
package org.selvivik.gym.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.transform.CircleTransform;
import com.sylevel.library.utils.StringUtils;
import org.selvivik.gym.utils.view.GridViewForScroll;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.selvivik.gym.R;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.entity.Rehearse;
import org.selvivik.gym.utils.CenteredTextDrawable;
import org.selvivik.gym.utils.Constant;
import org.selvivik.gym.utils.PinyinHelper;

public class RehearseAdapter extends BaseQuickAdapter<Rehearse> {

    @Override
    protected void convert(BaseViewHolder holder, final Rehearse data, int position) {
        // Every type except 2 gets the member avatar with a letter fallback. Type 2 shows the
        // fixed group drawable.
        if (data.getScheduleType() != 2) {
            // Example: a name whose first character's pinyin starts with "l" gives 'L'. An empty
            // name gives '1'.
            char key = StringUtils.isEmpty(data.getMemberName()) ? '1' : PinyinHelper.toPinyin(data.getMemberName().substring(0, 1)).toUpperCase().charAt(0);
            CenteredTextDrawable textDrawable = new CenteredTextDrawable(holder.getView(R.id.headPic), String.valueOf(key));
            textDrawable.setShape(1);
            textDrawable.setColor(Color.parseColor(Constant.getHeadBgByLetter(holder.itemView.getContext(), key)));
            Glide.with(context).load(ImageUrl.getHeadImageUrl(data.getMemberAvator())).error(textDrawable).placeholder(textDrawable).transform(new BitmapTransformation[]{new CircleTransform(context)}).into((ImageView) holder.getView(R.id.headPic));
        } else {
            Glide.with(context).load(R.drawable.rehearse_group).fitCenter().into((ImageView) holder.getView(R.id.headPic));
        }

        // Resets starBar, starTv and timeView to visible on each bind, because types 2 and 3 hide
        // them and recycled rows would keep that state.
        holder.setText(R.id.descTv, data.getRecordDesc())
                .setVisible(R.id.descTv, !StringUtils.isEmpty(data.getRecordDesc()))
                .setText(R.id.coachName, "教练:" + data.getCoachName())
                .setText(R.id.courseDayBtn, data.getBeginTime())
                .setText(R.id.courseTimeBtn, data.getEndTime())
                .addOnClickListener(R.id.content)
                .setVisible(R.id.starBar, true)
                .setVisible(R.id.starTv, true)
                .setVisible(R.id.timeView, true);
        RatingBar ratingBar = (RatingBar) holder.getView(R.id.starBar);
        // The rating shows buyCourseLeave for every type. Type 2 hides the bar afterwards.
        ratingBar.setRating(data.getBuyCourseLeave());
        switch (data.getScheduleType()) {
            case 0:
            case 1:
            case 4:
                // courseEndTime must be non-null and at least 10 characters long. Its first 10
                // characters, the date part, are shown.
                holder.setText(R.id.desc, data.getCourseName())
                        .setText(R.id.desc2, "到期时间" + data.getCourseEndTime().substring(0, 10))
                        .setText(R.id.desc3, "总课时:" + data.getTotalCount())
                        .setText(R.id.desc4, "剩余课时:" + data.getSurplusCount())
                        .setVisible(R.id.desc2, true)
                        .setVisible(R.id.desc3, true)
                        .setVisible(R.id.desc4, true)
                        .setText(R.id.userName, data.getMemberName());
                break;
            case 2:
                // Counts the comma-separated member ids. "a,b,c" gives 3 and an empty value gives
                // 0. split drops trailing empty parts, so "a,b," gives 2.
                holder.setText(R.id.desc, (StringUtils.isEmpty(data.getMemberIds()) ? 0 : data.getMemberIds().split(",").length) + "人参加")
                        .setVisible(R.id.desc2, false)
                        .setVisible(R.id.desc3, false)
                        .setVisible(R.id.desc4, false)
                        .setVisible(R.id.starTv, false)
                        .setVisible(R.id.starBar, false)
                        .setText(R.id.userName, "团体课");
                break;
            case 3:
                // With totalCount above 0, desc3 shows total and remaining classes. Otherwise it
                // shows the not-purchased wording, and the time view is hidden for this type.
                holder.setText(R.id.desc, data.getCardName()).setVisible(R.id.desc2, false).setText(R.id.desc3, data.getTotalCount() > 0 ? ("总课时:" + data.getTotalCount() + " | " + "剩余课时:" + data.getSurplusCount()) : "未购课").setVisible(R.id.desc3, true).setVisible(R.id.desc4, false).setVisible(R.id.timeView, false).setText(R.id.userName, data.getMemberName());
                RatingBar bar = (RatingBar) holder.getView(R.id.starBar);
                bar.setRating(data.getBuyCourseLeave());
                break;
            case 5:
                // Type 5 shows only the fixed course label and the member name, and hides all
                // three detail lines.
                holder.setText(R.id.desc, "体验课").setVisible(R.id.desc2, false).setVisible(R.id.desc3, false).setVisible(R.id.desc4, false).setText(R.id.userName, data.getMemberName());
                RatingBar bar1 = (RatingBar) holder.getView(R.id.starBar);
                bar1.setRating(data.getBuyCourseLeave());
                break;
        }
        // A new preview adapter is built on every bind with rows that have images, so the grid
        // never shows images from a recycled row.
        GridViewForScroll gridView = (GridViewForScroll) holder.getView(R.id.picGrid);
        if (!StringUtils.isEmpty(data.getRecordImages())) {
            ImagePreviewAdapter imagePreviewAdapter = new ImagePreviewAdapter(context, data, false);
            gridView.setAdapter(imagePreviewAdapter);
            List<String> imgs = new ArrayList<>();
            // Copies the split parts into an ArrayList, which gives setData a modifiable list.
            Collections.addAll(imgs, data.getRecordImages().split(","));
            imagePreviewAdapter.setData(imgs);
            gridView.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so rows without images take up no grid space.
            gridView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_coach_class;
    }
}
