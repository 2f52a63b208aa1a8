/*
 * Binds training schedule records into list rows whose content depends on the schedule type.
 * convert first sets the avatar: a group picture for type 2, otherwise the member photo over a
 * coloured initial. It then sets the shared fields, then the type-specific description fields, and
 * last an image grid fed by a new ImagePreviewAdapter. editMode, fixed at construction, controls
 * the edit button, the time view and whether the image previews open as editable.
 */
package org.selvivik.gym.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.bumptech.glide.Glide;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.transform.CircleTransform;
import com.sylevel.library.utils.StringUtils;
import org.selvivik.gym.utils.view.GridViewForScroll;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.Rehearse;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.utils.CenteredTextDrawable;
import org.selvivik.gym.utils.Constant;
import org.selvivik.gym.utils.PinyinHelper;

public class RehearseAdapter4 extends BaseQuickAdapter<Rehearse> {
    private int editMode;

    public RehearseAdapter4(int editMode) {
        super();
        this.editMode = editMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, Rehearse rehearse, int position) {
        // Type 2 is a group session, so it shows one fixed group picture instead of a member
        // avatar.
        if (rehearse.getScheduleType() == 2){
            Glide.with(context)
                    .load(R.drawable.rehearse_group)
                    .fitCenter()
                    .into((ImageView) helper.getView(R.id.headPic));
        }else{
            char letter;
            // The initial comes from the pinyin of the first name character, upper-cased, or is
            // '1' for an empty name. It also chooses the avatar colour.
            if (StringUtils.isEmpty(rehearse.getMemberName())) {
                letter = '1';
            } else {
                String target = rehearse.getMemberName().substring(0, 1);
                String pinyin = PinyinHelper.toPinyin(target);
                letter = pinyin.toUpperCase().charAt(0);
            }

            CenteredTextDrawable drawable = new CenteredTextDrawable(helper.getView(R.id.headPic), String.valueOf(letter));
            drawable.setShape(1);
            drawable.setColor(Color.parseColor(Constant.getHeadBgByLetter(helper.itemView.getContext(), letter)));
            Glide.with(context)
                    .load(ImageUrl.getHeadImageUrl(rehearse.getMemberAvator()))
                    .error(drawable)
                    .placeholder(drawable)
                    .transform(new CircleTransform(context))
                    .into((ImageView) helper.getView(R.id.headPic));
        }

        // Rows are recycled, so both star views are made visible here on every bind and are hidden
        // again only in the type 2 branch. The edit button and time view show only when editMode
        // is 0.
        helper.setText(R.id.descTv, rehearse.getRecordDesc())
                .setVisible(R.id.descTv, !StringUtils.isEmpty(rehearse.getRecordDesc()))
                .setText(R.id.courseDayBtn, rehearse.getBeginTime())
                .setText(R.id.courseTimeBtn, rehearse.getEndTime())
                .setText(R.id.coachName, "教练:" + rehearse.getCoachName())
                .setVisible(R.id.starBar, true)//先默认显示
                .setVisible(R.id.starTv, true)
                .setVisible(R.id.editBtn, editMode == 0)
                .setVisible(R.id.timeView, editMode == 0)
                .addOnClickListener(R.id.editBtn)
                .addOnClickListener(R.id.content);

        RatingBar starBar = helper.getView(R.id.starBar);
        starBar.setRating(rehearse.getBuyCourseLeave());

        // Types 0, 1 and 4 share one set of course, expiry and count lines. Types 3 and 5 show
        // card or trial text, and type 2 counts participants.
        switch (rehearse.getScheduleType()) {
            case 0:
            case 1:
            case 4:
                // Only the first 10 characters of courseEndTime follow the expiry label.
                helper.setText(R.id.desc, rehearse.getCourseName())
                        .setText(R.id.desc2, "到期时间" + rehearse.getCourseEndTime().substring(0, 10))
                        .setText(R.id.desc3, "总课时:" + rehearse.getTotalCount())
                        .setText(R.id.desc4, "剩余课时:" + rehearse.getSurplusCount())
                        .setVisible(R.id.desc2, true)
                        .setVisible(R.id.desc3, true)
                        .setVisible(R.id.desc4, true)
                        .setText(R.id.userName, rehearse.getMemberName());
                break;
            case 2:
                //团体课，显示参与人数
                helper.setText(R.id.desc, (StringUtils.isEmpty(rehearse.getMemberIds()) ? 0 : rehearse.getMemberIds().split(",").length) + "人参加")
                        .setVisible(R.id.desc2, false)
                        .setVisible(R.id.desc3, false)
                        .setVisible(R.id.desc4, false)
                        .setVisible(R.id.starTv, false)
                        .setVisible(R.id.starBar, false)
                        .setText(R.id.userName, "团体课" + rehearse.getCourseName());
                break;
            case 3:
                // With totalCount above 0 the line reads, for example, "总课时:10 | 剩余课时:4". With 0
                // or less it shows 未购课.
                helper.setText(R.id.desc, rehearse.getCardName())
                        .setText(R.id.desc3, rehearse.getTotalCount() > 0 ? "总课时:" + rehearse.getTotalCount() + " | 剩余课时:" + rehearse.getSurplusCount() : "未购课")
                        .setVisible(R.id.desc3, true)
                        .setVisible(R.id.desc2, false)
                        .setVisible(R.id.desc4, false)
                        .setText(R.id.userName, rehearse.getMemberName());
                starBar.setRating(rehearse.getBuyCourseLeave());
                break;
            case 5:
                helper.setText(R.id.desc, "体验课")
                        .setVisible(R.id.desc2, false)
                        .setVisible(R.id.desc3, false)
                        .setVisible(R.id.desc4, false)
                        .setText(R.id.userName, rehearse.getMemberName());
                starBar.setRating(rehearse.getBuyCourseLeave());
                break;
        }

        //显示图片
        GridViewForScroll picGrid = helper.getView(R.id.picGrid);
        // On every bind the image names are split on commas into a fresh adapter. The rehearse
        // record itself is the Parcelable extra handed to the preview screen, and editMode 0 makes
        // that screen editable.
        if (!StringUtils.isEmpty(rehearse.getRecordImages())) {
            ImagePreviewAdapter adapter = new ImagePreviewAdapter(context, rehearse, editMode == 0);
            picGrid.setAdapter(adapter);
            List<String> list = new ArrayList<>();
            Collections.addAll(list, rehearse.getRecordImages().split(","));
            adapter.addAll(list);
            picGrid.setVisibility(View.VISIBLE);
        } else {
            picGrid.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_rehearse_list;
    }


}
