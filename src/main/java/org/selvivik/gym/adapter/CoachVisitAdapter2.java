/*
 * Binds one member-visit record per row: an avatar with a letter fallback, the visit text, the
 * reservation time, course counts, a star rating, a visit-type label and an optional grid of
 * attached pictures. The fallback is a CenteredTextDrawable built from the first letter of the
 * member's name, which Glide shows both while loading and on error. The visit-type switch runs
 * after the reservation time is written, so it can blank that time for some types. The picture
 * grid is shown or hidden on each bind because row views are recycled.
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
 * 会员拜访
 */
public class CoachVisitAdapter2 extends BaseQuickAdapter<CoachVisit> {

    @Override
    protected void convert(BaseViewHolder holder, CoachVisit item,
            int pos) {
        // '1' is used when the member name is empty. Otherwise the name's first character goes
        // through PinyinHelper, the result is upper-cased, and its first character is kept.
        char letter = '1';
        if (!StringUtils.isEmpty(item.getMemberName())) {
            letter = PinyinHelper.toPinyin(item.getMemberName().substring(0, 1))
                    .toUpperCase().charAt(0);
        }
        CenteredTextDrawable drawable = new CenteredTextDrawable(
                holder.getView(R.id.headPic), String.valueOf(letter));
        drawable.setShape(1);
        // The background color is looked up from the letter through Constant.getHeadBgByLetter and
        // parsed as a color string.
        drawable.setColor(Color.parseColor(Constant.getHeadBgByLetter(
                holder.itemView.getContext(), letter)));

        // The letter drawable is both the placeholder and the error image, so a member whose
        // avatar can't be loaded still shows a round initial.
        Glide.with(context).load(ImageUrl.getHeadImageUrl(item.getMemberAvator()))
                .error(drawable).placeholder(drawable)
                .transform(new BitmapTransformation[]{new CircleTransform(context)})
                .into((ImageView) holder.getView(R.id.headPic));

        // The description is hidden when the visit content is empty. The lesson line reads, for a
        // total of 10 and a surplus of 4, '总课时10 | 剩余课时4'; it reads '未购课' when the total is zero
        // or less.
        holder.setText(R.id.descTv, item.getVisitContent())
                .setVisible(R.id.descTv, !StringUtils.isEmpty(item.getVisitContent()))
                .setText(R.id.courseTimeBtn,
                        "预约时间：" + item.getReserveTimeBg())
                .setVisible(R.id.starBar, true).setVisible(R.id.starTv, true)
                .setText(R.id.userName, item.getMemberName())
                .addOnClickListener(R.id.content)
                .setText(R.id.desc, item.getCardName())
                .setText(
                        R.id.desc3,
                        item.getTotalCount() > 0 ? "总课时"
                                + item.getTotalCount() + " | 剩余课时"
                                + item.getSurplusCount() : "未购课");

        RatingBar mStarBar = (RatingBar) holder.getView(R.id.starBar);
        mStarBar.setRating(item.getBuyCourseLeave());

        // Genres 1 and 5 also clear courseTimeBtn, overriding the reservation time set above, so
        // those types show no time.
        switch (item.getVisitGenre()) {
            case 0:
                holder.setText(R.id.courseDayBtn, "场内维护");
                break;
            case 1:
                holder.setText(R.id.courseDayBtn, "生日维护").setText(R.id.courseTimeBtn,
                        "");
                break;
            case 2:
                holder.setText(R.id.courseDayBtn, "预约体侧");
                break;
            case 3:
                holder.setText(R.id.courseDayBtn, "预约体验课");
                break;
            case 4:
                holder.setText(R.id.courseDayBtn, "预约私教");
                break;
            case 5:
                holder.setText(R.id.courseDayBtn, "其他").setText(R.id.courseTimeBtn, "");
                break;
        }
        // 获取到GridView控件
        GridViewForScroll gv = (GridViewForScroll) holder.getView(R.id.picGrid);
        // 判断拜访是否有其他资料图片
        if (!StringUtils.isEmpty(item.getVisitImages())) {
            // 实例化适配器
            ImagePreviewAdapter adapter = new ImagePreviewAdapter(context,
                    item, false);
            // 设置Gridview的适配器
            gv.setAdapter(adapter);
            // The visit images are one comma-separated string and each piece becomes one grid
            // entry, e.g. 'a.jpg,b.jpg' gives two pictures. A new ImagePreviewAdapter is built on
            // each bind, so the grid does not keep the adapter of the record this recycled row
            // showed before.
            List<String> fileDirs = new ArrayList<String>();
            String[] picDirs = item.getVisitImages().split(",");
            Collections.addAll(fileDirs, picDirs);
            // 给适配器设置数据，并刷新显示
            adapter.setData(fileDirs);
            gv.setVisibility(View.VISIBLE);
        } else {
            // The grid must be hidden here because the recycled row may have shown a record that
            // had pictures.
            gv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_room_list;
    }
}
