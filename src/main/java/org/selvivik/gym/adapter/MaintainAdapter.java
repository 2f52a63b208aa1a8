/*
 * Renders maintenance and course records in one layout, with the constructor's type choosing how
 * each Maintain is read: 3 shows visit records, 4 and 5 show course records with a purchase-intent
 * rating. Label and icon arrays are read in pairs at a genre or category code shifted into range.
 * Each branch leaves a comma-separated image list in pics, and the shared tail turns it into a
 * grid of at most three columns, or hides the grid when it is empty. Any other type fills no text
 * and only hides the grid.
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
import org.selvivik.gym.entity.Maintain;

public class MaintainAdapter extends BaseQuickAdapter<Maintain> {

    /**
     * genreNames and genreIcons are read at the same index, so their entries must stay in step;
     * the same holds for bgGenreNames with coachIcons and courseNames with courseIcons.
     */
    private String[] genreNames = new String[]{"预约", "其他", "生日维护", "未到场", "未维护", "会员卡到期", "请假到期", "投诉建议", "课程到期"};
    private String[] bgGenreNames = new String[]{"场内维护", "生日维护", "预约体侧", "预约体验课", "预约私教", "其他"};
    private String[] courseNames = new String[]{"体测", "体验课", "私教课"};
    private int[] genreIcons = new int[]{R.drawable.yuyue_icon, R.drawable.other, R.drawable.birth_icon, R.drawable.visit_icon
            , R.drawable.weihu_icon, R.drawable.daoqi, R.drawable.qingjia, R.drawable.toushu_icon, R.drawable.kechen};
    private int[] coachIcons = new int[]{R.drawable.coach_weihu_icon2, R.drawable.birth_icon, R.drawable.coach_weihu_icon4
            , R.drawable.coach_weihu_icon1, R.drawable.coach_weihu_icon3, R.drawable.other};
    private int[] courseIcons = new int[]{R.drawable.coach_weihu_icon4, R.drawable.coach_weihu_icon1, R.drawable.coach_weihu_icon3};

    /**
     * Chooses the branch in convert; it is set only in the constructor, so it stays fixed for the
     * adapter's life.
     */
    private int type;

    public MaintainAdapter(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, Maintain maintain, int position) {
        String pics = "";
        switch (type) {
            case 3:
                if (maintain.getType() == 0) {
                    // Genre codes start at -1 and are shifted by one: -1 maps to index 0, and with
                    // nine names the accepted codes are -1 to 7.
                    if (maintain.getVisitGenre() >= -1 && maintain.getVisitGenre() < genreNames.length - 1) {
                        holder.setText(R.id.recordItemName, genreNames[maintain.getVisitGenre() + 1])
                                .setText(R.id.recordItemTime, "预约时间:" + maintain.getReserveTime())
                                .setVisible(R.id.recordItemTime, !StringUtils.isEmpty(maintain.getReserveTime()));
                    }
                    holder.setImageResource(R.id.ivHead, genreIcons[maintain.getVisitGenre() + 1]);
                } else {
                    // Records with a non-zero inner type use the genre code unshifted, so 0 to 5
                    // are accepted, and the icon is set only inside this check.
                    if (maintain.getVisitGenre() >= 0 && maintain.getVisitGenre() < bgGenreNames.length) {
                        holder.setText(R.id.recordItemName, bgGenreNames[maintain.getVisitGenre()])
                                .setText(R.id.recordItemTime, "预约时间:" + (StringUtils.isEmpty(maintain.getReserveTimeBg()) ? "" : maintain.getReserveTimeBg()))
                                .setVisible(R.id.recordItemTime, !StringUtils.isEmpty(maintain.getReserveTimeBg()));
                        holder.setImageResource(R.id.ivHead, coachIcons[maintain.getVisitGenre()]);
                    }
                }
                holder.setText(R.id.recordItemUser, maintain.getUserName());
                holder.setText(R.id.recordItemDesc, maintain.getVisitContent());
                holder.setVisible(R.id.recordItemOther, false).setText(R.id.recordTime, maintain.getVisitTime());

                //设置图片
                pics = maintain.getVisitImages();
                break;
            case 4:
                holder.setText(R.id.recordItemUser, maintain.getCoachName());
                // recordItemOther is first made visible and then set again from the course name,
                // so the later call wins and the line shows only when a course name exists. A
                // purchase-intent value of -1 hides both the star label and the bar.
                holder.setVisible(R.id.recordItemOther, true).setVisible(R.id.starTv, maintain.getBuyCourseLeave() != -1)
                        .setVisible(R.id.starBar, maintain.getBuyCourseLeave() != -1)
                        .setVisible(R.id.recordItemOther, !(StringUtils.isEmpty(maintain.getCourseName())))
                        .setText(R.id.recordItemOther, "预约课程:" + maintain.getCourseName())
                        .setText(R.id.recordItemTime, "开始时间:" + maintain.getBeginTime() + "\n结束时间:" + maintain.getEndTime())
                        .setText(R.id.recordTime, maintain.getCreateTime());
                holder.setText(R.id.recordItemDesc, maintain.getRecordDesc());
                ((RatingBar) holder.getView(R.id.starBar)).setRating(maintain.getBuyCourseLeave());
                //设置图片
                pics = maintain.getRecordImages();
                break;
            case 5:
                // Category codes are shifted by two, so -2, -1 and 0 map to indices 0, 1 and 2;
                // for example category -1 gives index 1, the second name and icon. Codes outside
                // that range set no name or icon.
                int index = maintain.getCategoryId() + 2;
                if (index >= 0 && index <= 2) {
                    holder.setText(R.id.recordItemName, courseNames[index])
                            .setVisible(R.id.recordItemTime, false);
                    holder.setImageResource(R.id.ivHead, courseIcons[index]);
                }
                holder.setText(R.id.recordItemUser, maintain.getCoachName());
                // Unlike type 4, the begin and end times go into recordItemOther, and the star
                // label text is set explicitly.
                holder.setText(R.id.recordItemDesc, maintain.getRecordDesc())
                        .setVisible(R.id.recordItemOther, true)
                        .setText(R.id.recordItemOther, "开始时间:" + maintain.getBeginTime() + "\n结束时间:" + maintain.getEndTime())
                        .setVisible(R.id.starTv, maintain.getBuyCourseLeave() != -1)
                        .setVisible(R.id.starBar, maintain.getBuyCourseLeave() != -1)
                        .setText(R.id.starTv, "购课意向")
                        .setText(R.id.recordTime, maintain.getVisitTime());
                ((RatingBar) holder.getView(R.id.starBar)).setRating(maintain.getBuyCourseLeave());
                //设置图片
                pics = maintain.getRecordImages();
                break;
        }

        //处理图片
        GridView pictureGrid = (GridView) holder.getView(R.id.recordItemDescGrid);

        if (StringUtils.isEmpty(pics)) {
            pictureGrid.setVisibility(View.GONE);
        } else {
            // A new photo adapter is made on every bind, so pictures from a record previously
            // bound to this holder do not carry over.
            PhotoWallAdapter photoAdapter = new PhotoWallAdapter(holder.itemView.getContext());
            pictureGrid.setAdapter(photoAdapter);
            List<String> pictures = new ArrayList<>();
            pictures.addAll(Arrays.asList(pics.split(",")));

            // Columns are capped at three while every picture is still added: five URLs give three
            // columns over two rows, and two URLs give two columns.
            int count = pictures.size() > 3 ? 3 : pictures.size();

            pictureGrid.setVisibility(View.VISIBLE);
            pictureGrid.setNumColumns(count);
            photoAdapter.setColumnCount(count);
            photoAdapter.addAll(pictures);
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_maintain_pic;
    }
}
