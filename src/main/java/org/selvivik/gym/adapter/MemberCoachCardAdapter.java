/*
 * Shows a member's course cards with course name, sign date, validity range, deal and receipt
 * numbers, coach, amount and remaining versus total lessons. It then compares the end time with
 * the current time: an active card gets a background chosen by course type, and any other card
 * gets the expired background and marker.
 */
package org.selvivik.gym.adapter;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.utils.DateUtils;
import com.sylevel.library.utils.StringUtils;

import java.util.Date;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.MemberCoach;
import org.selvivik.gym.utils.TimeUtils;

public class MemberCoachCardAdapter extends BaseQuickAdapter<MemberCoach> {
    /**
     * Assigned only in getItemLayoutId, so convert relies on that method having been called first.
     */
    private DateUtils dateFormatter;

    @Override
    public int getItemLayoutId() {
        dateFormatter = DateUtils.getInstance("yyyy/MM/dd");
        return R.layout.list_item_member_detail_card;
    }

    @Override
    protected void convert(BaseViewHolder holder, MemberCoach coach, int position) {
        int courseType = coach.getCourseType();  //课程类型
        // Only the text before the first space is kept, so a value such as 'date time' shows as
        // just 'date'; empty values show as an empty string.
        String beginTime = StringUtils.isEmpty(coach.getBeginTime()) ? "" : coach.getBeginTime().split(" ")[0];  //开始时间
        String endTime = StringUtils.isEmpty(coach.getEndTime()) ? "" : coach.getEndTime().split(" ")[0];        //结束时间
        int count = coach.getSurplusCount();    //剩余的节课
        int durationCount = coach.getTotalCount();    //总课时

        holder.setText(R.id.cardDetailName, coach.getCourseName())
                .setText(R.id.cardSignTime, StringUtils.isEmpty(coach.getRecordTime()) ? "" : coach.getRecordTime().split(" ")[0])
                .setText(R.id.cardDetailTime, beginTime + " 至 " + endTime)  //时间
                .setText(R.id.cardDetailProtocol, StringUtils.isEmpty(coach.getDealSerial()) ? "" : coach.getDealSerial())   //协议号
                .setText(R.id.cardDetailReceipt, StringUtils.isEmpty(coach.getReceiptSerial()) ? "" : coach.getReceiptSerial()) //小票号
                .setText(R.id.cardDetailCoachLabel, "教练:")
                .setText(R.id.cardDetailCoach, coach.getCoachName())
                .setText(R.id.cardDetailAmonut, coach.getSaleAmount() + "")
                .setText(R.id.cardDetailState, "剩余" + count + "节" + "|" + durationCount + "节");


        // The end time is compared with the current time formatted as yyyy-MM-dd HH:mm. A result
        // of 1 selects the active look, and any other result selects the expired one.
        if (dateFormatter.compareDateTimes(coach.getEndTime(), TimeUtils.formatDate("yyyy-MM-dd HH:mm", new Date())) == 1) {
            // Course types other than 0, 1 and 2 set no background here, so the card keeps its
            // current one.
            switch (courseType) {
                case 0:
                    holder.setBackgroundRes(R.id.ll_card, R.drawable.ship_bg);
                    break;
                case 1:
                    holder.setBackgroundRes(R.id.ll_card, R.drawable.gym_sepsiel_class);
                    break;
                case 2:
                    holder.setBackgroundRes(R.id.ll_card, R.drawable.gym_bg_team_class);
                    break;
            }
            holder.setVisible(R.id.iv_is_expired, false);
        } else {
            holder.setBackgroundRes(R.id.ll_card, R.drawable.gym_bg_expired);
            holder.setVisible(R.id.iv_is_expired, true);
        }
    }
}
