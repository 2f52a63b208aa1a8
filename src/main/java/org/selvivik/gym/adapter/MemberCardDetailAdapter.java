/*
 * Binds a member's card records: each row shows card name, sign date, validity range, serial
 * numbers, adviser, amount and channel. It derives a state label from type and recordType. It
 * picks a valid or an expired look by comparing the end time with the current time. Transfer
 * records (type 1) also show the member the card came from.
 */
package org.selvivik.gym.adapter;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.utils.DateUtils;
import com.sylevel.library.utils.StringUtils;

import java.util.Date;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.MemberShip;
import org.selvivik.gym.utils.TimeUtils;

public class MemberCardDetailAdapter extends BaseQuickAdapter<MemberShip> {

    /**
     * Assigned only in getItemLayoutId, so convert depends on that method having run before the
     * first row is bound.
     */
    private DateUtils dateUtil;

    @Override
    public int getItemLayoutId() {
        dateUtil = DateUtils.getInstance("yyyy/MM/dd");
        return R.layout.list_item_member_detail_card;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberShip item, int position) {

        // Keeps only the part before the first space, dropping a time-of-day suffix. A missing
        // value becomes "", so a card without dates still shows the " 至 " separator.
        String begin = StringUtils.isEmpty(item.getBeginTime()) ? "" : item.getBeginTime().split(" ")[0];
        String end = StringUtils.isEmpty(item.getEndTime()) ? "" : item.getEndTime().split(" ")[0];

        helper.setText(R.id.cardDetailName, item.getCardName())
                .setText(R.id.cardSignTime, item.getRecordTime().split(" ")[0])
                .setText(R.id.cardDetailTime, begin + " 至 " + end)
                .setText(R.id.cardDetailProtocol, StringUtils.isEmpty(item.getDealSerial()) ? "" : item.getDealSerial())
                .setText(R.id.cardDetailReceipt, StringUtils.isEmpty(item.getReceiptSerial()) ? "" : item.getReceiptSerial())
                .setText(R.id.cardDetailCoachLabel, "顾问:")
                .setText(R.id.cardDetailCoach, item.getAdviserName())
                .setText(R.id.cardDetailAmonut, item.getRecordAmount() + "")
                .setText(R.id.cardDetailChannel, item.getChannelNote());

        // Only a result of 1 is treated below as still valid. The current time is formatted as
        // "yyyy-MM-dd HH:mm" for the comparison.
        int n = dateUtil.compareDateTimes(item.getEndTime(),
                TimeUtils.formatDate("yyyy-MM-dd HH:mm", new Date()));
        // A card with no end time is forced to count as valid, whatever the comparison returned.
        if (StringUtils.isEmpty(item.getEndTime())) {
            n = 1;
        }

            // Type 0 maps recordType 0, 1 and anything else to three sale labels. Any other type
            // maps recordType 0 to the new-side transfer label and all other values to the
            // old-side one.
            String state;
        if (item.getType() == 0) {
            if (item.getRecordType() == 0)
                state = "办卡";
            else if (item.getRecordType() == 1)
                state = "续卡";
            else
                state = "升级通店卡";
        } else {
            if (item.getRecordType() == 0)
                state = "转卡新";
            else
                state = "转卡老";
        }

        if (n == 1) {  //正常
            // Count cards (cardType 1) put the remaining uses in front: 5 surplus times with state
            // "续卡" shows "剩余5次|续卡".
            if (item.getCardType() == 1) {  //次数卡
                helper.setText(R.id.cardDetailState, "剩余" + item.getSurplusTimes() + "次|" + state)
                        .setBackgroundRes(R.id.ll_card, R.drawable.ship_bg)
                        .setVisible(R.id.iv_is_expired, false);
            } else {
                helper.setText(R.id.cardDetailState, state)
                        .setBackgroundRes(R.id.ll_card, R.drawable.ship_bg)
                        .setVisible(R.id.iv_is_expired, false);
            }
        } else {
            // Each branch sets both the background and the expired marker's visibility, so a
            // reused row view never keeps the previous card's look.
            helper.setText(R.id.cardDetailState, state)
                    .setBackgroundRes(R.id.ll_card, R.drawable.gym_bg_expired)
                    .setVisible(R.id.iv_is_expired, true);
        }

        helper.setVisible(R.id.cardDetailChannelView, true);


        if (item.getType() == 1) {   //转卡 显示转入
            helper.setVisible(R.id.cardDetailReturnView, true);
            helper.setText(R.id.cardDetailReturn, item.getFromMember());
        } else {
            // Non-transfer rows hide both transfer views, so a reused row view does not keep a
            // previous transfer source.
            helper.setVisible(R.id.cardDetailReturnView, false);
            helper.setVisible(R.id.cardDetailReturnAdviserView, false);
        }


    }
}
