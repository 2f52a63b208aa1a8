/*
 * Binds each CoachVisit to a list_item_room_list row. The row shows an avatar, member and coach
 * names, visit content, card and lesson summary, a rating, a visit-type label and an optional grid
 * of visit images. The avatar uses a letter drawable as the Glide placeholder and error image. The
 * chain first sets the shared fields, and the visitGenre switch then overrides some of them, so
 * the switch has to run after the chain. The image grid is rebuilt from a comma-separated string
 * on each bind.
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
import org.selvivik.gym.entity.CoachVisit;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.utils.CenteredTextDrawable;
import org.selvivik.gym.utils.Constant;
import org.selvivik.gym.utils.PinyinHelper;

/**
 * 教练回访列表
 */
public class CoachVisitAdapter extends BaseQuickAdapter<CoachVisit> {
    @Override
    protected void convert(BaseViewHolder helper, CoachVisit item, int position) {
        char firstLetter = StringUtils.isEmpty(item.getMemberName()) ? '1' : PinyinHelper.toPinyin(item.getMemberName().substring(0, 1)).toUpperCase().charAt(0);
        CenteredTextDrawable drawable = new CenteredTextDrawable(helper.getView(R.id.headPic), String.valueOf(firstLetter));
        drawable.setShape(1);
        drawable.setColor(Color.parseColor(Constant.getHeadBgByLetter(helper.itemView.getContext(), firstLetter)));
        Glide.with(context).load(ImageUrl.getHeadImageUrl(item.getMemberAvator())).error(drawable).placeholder(drawable)
                .transform(new BitmapTransformation[]{new CircleTransform(context)}).into((ImageView) helper.getView(R.id.headPic));
        // descTv is hidden when visitContent is empty. The lesson line shows counts only when
        // totalCount is above zero. The rating bar is filled from getBuyCourseLeave right after
        // this chain.
        helper.setText(R.id.descTv, item.getVisitContent())
                .setVisible(R.id.descTv, !StringUtils.isEmpty(item.getVisitContent()))
                .setText(R.id.coachName, "教练:" + item.getCoachName())
                .setText(R.id.courseTimeBtn, "预约时间：" + item.getReserveTimeBg())
                .setVisible(R.id.starBar, true)
                .setVisible(R.id.starTv, true)
                .setText(R.id.userName, item.getMemberName())
                .addOnClickListener(R.id.content)
                .setText(R.id.desc, item.getCardName())
                .setText(R.id.desc3, item.getTotalCount() > 0 ? "总课时" + item.getTotalCount() + " | 剩余课时" + item.getSurplusCount() : "未购课");

        ((RatingBar) helper.getView(R.id.starBar)).setRating(item.getBuyCourseLeave());
        // Genres 0 and 5 blank the reservation time that the chain above set, while genres 1 to 4
        // keep it. A genre outside 0 to 5 leaves courseDayBtn with its previous text.
        switch (item.getVisitGenre()) {
            case 0:
                helper.setText(R.id.courseDayBtn, "场内维护")
                        .setText(R.id.courseTimeBtn, "");
                break;
            case 1:
                helper.setText(R.id.courseDayBtn, "生日维护");
                break;
            case 2:
                helper.setText(R.id.courseDayBtn, "预约体侧");
                break;
            case 3:
                helper.setText(R.id.courseDayBtn, "预约体验课");
                break;
            case 4:
                helper.setText(R.id.courseDayBtn, "预约私教");
                break;
            case 5:
                helper.setText(R.id.courseDayBtn, "其他")
                        .setText(R.id.courseTimeBtn, "");
                break;
        }


        // The grid is shown only when visitImages is non-empty. A fresh ImagePreviewAdapter is
        // attached on each bind, so a recycled row shows only the current visit's images.
        GridViewForScroll gridView = (GridViewForScroll) helper.getView(R.id.picGrid);
        if (!StringUtils.isEmpty(item.getVisitImages())) {
            ImagePreviewAdapter previewAdapter = new ImagePreviewAdapter(context, item, false);
            gridView.setAdapter(previewAdapter);
            List<String> images = new ArrayList<>();
            // visitImages is split on commas, so a.jpg,b.jpg yields two entries. String.split
            // drops trailing empty strings, so a.jpg, yields one.
            Collections.addAll(images, item.getVisitImages().split(","));
            previewAdapter.addAll(images);
            gridView.setVisibility(View.VISIBLE);
        } else {
            gridView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_room_list;
    }
}
