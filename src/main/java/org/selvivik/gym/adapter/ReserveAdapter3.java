/*
 * Binds reservation records into list rows. Which fields show is chosen by the reserveType given
 * at construction, not by each item. convert sets time and content for every type and adds the
 * course name and a star rating for types 1 and 2. It then fills an image grid from the
 * comma-separated reserve images through a PhotoWallAdapter.
 */
package org.selvivik.gym.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.RatingBar;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.Reserve;

public class ReserveAdapter3 extends BaseQuickAdapter<Reserve> {

    private int reserveType;

    public ReserveAdapter3(int reserveType) {
        super();
        this.reserveType = reserveType;
    }



    @Override
    protected void convert(BaseViewHolder helper, Reserve item, int position) {
        // Type 0 hides the course line and both star views. Types 1 and 2 show the course name and
        // hide the stars only when buyCourseLeave is -1.
        switch (reserveType) {
            case 0:
                helper.setText(R.id.reserveItemTime, "预约时间:" + item.getReserveTime())
                        .setVisible(R.id.reserveItemCourse, false)
                        .setVisible(R.id.starBarTv, false)
                        .setVisible(R.id.starBar, false)
                        .setText(R.id.reserveItemDesc, item.getContent());
                break;
            case 1:
                helper.setText(R.id.reserveItemTime, "预约时间:" + item.getReserveTime())
                        .setText(R.id.reserveItemCourse, "课程名称:" + item.getCourseName())
                        .setVisible(R.id.reserveItemCourse, true)
                        .setVisible(R.id.starBarTv, item.getBuyCourseLeave() != -1)
                        .setVisible(R.id.starBar, item.getBuyCourseLeave() != -1)
                        .setText(R.id.reserveItemDesc, item.getContent());
                ((RatingBar) helper.getView(R.id.starBar)).setRating(item.getBuyCourseLeave());
            case 2:
                helper.setText(R.id.reserveItemTime, "预约时间:" + item.getReserveTime())
                        .setText(R.id.reserveItemCourse, "课程名称:" + item.getCourseName())
                        .setVisible(R.id.reserveItemCourse, true)
                        .setVisible(R.id.starBarTv, item.getBuyCourseLeave() != -1)
                        .setVisible(R.id.starBar, item.getBuyCourseLeave() == -1 ? false : true)
                        .setText(R.id.reserveItemDesc, item.getContent());
                ((RatingBar) helper.getView(R.id.starBar)).setRating(item.getBuyCourseLeave());
                break;
        }
        GridView picView = helper.getView(R.id.recordItemDescGrid);
        String descPics = item.getReserveImages();
        // An empty image string hides the grid, since a recycled row could otherwise still show an
        // earlier row's pictures.
        if (!StringUtils.isEmpty(descPics)) {
            PhotoWallAdapter adapter = new PhotoWallAdapter(helper.itemView.getContext());
            picView.setAdapter(adapter);
            List<String> picUrls = new ArrayList<>();
            picUrls.addAll(Arrays.asList(descPics.split(",")));
            // The grid uses at most three columns: 5 images give 3 columns and 2 images give 2.
            // The same count is passed to both the GridView and its adapter.
            int columnCount = picUrls.size() > 3 ? 3 : picUrls.size();
            picView.setVisibility(View.VISIBLE);
            picView.setNumColumns(columnCount);
            adapter.setColumnCount(columnCount);
            adapter.addAll(picUrls);
        } else {
            picView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_reserve_list;
    }
}
