/*
 * Binds member gift records into RecyclerView rows. onCreateViewHolder and onBindViewHolder hand
 * off to createHolder and bindHolder, which inflate list_item_member_gift and fill a GiftHolder's
 * five text views from the MemberGift at that position. The gift reason code and the record type
 * code are turned into labels, and the record type also picks which amount field is shown.
 */
package org.selvivik.gym.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylevel.library.utils.DateUtils;
import com.sylevel.library.utils.StringUtils;
import com.sylevel.library.view.refresh.RefreshAdapter;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.MemberGift;

public class MemberGiftAdapter extends RefreshAdapter {
    /**
     * Shared by all binds and used only to reformat the record time.
     */
    private DateUtils dateFormat = DateUtils.getInstance("yyyy-MM-dd");

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createHolder.
        bindHolder((GiftHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public GiftHolder createHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_member_gift, parent, false);
        return new GiftHolder(item);
    }

    public void bindHolder(GiftHolder holder, int position) {
        // Assumes every item in the list is a MemberGift.
        MemberGift record = (MemberGift) getItem(position);
        holder.timeView.setText(dateFormat.reformatDate(record.getRecordTime(), "yyyy-MM-dd"));

        int type = record.getGiveReason();   //赠送事由:0其他 1初次办卡 2转介绍 3续卡
        // Any code other than 0, 1 or 2 falls through to the last label, not only 3.
        String giftReason = type == 0 ? "其他" : (type == 1) ? "初次办卡" : (type == 2) ? "转介绍" : "续卡";
        holder.typeView.setText("类型:  " + giftReason);

        int way = record.getRecordType(); //0 次数 1 天数 2礼品 3金额
        // Codes outside 0 to 3 set neither line, so a reused holder keeps the way and amount text
        // of the row it showed before.
        switch (way) {
            case 0:
                holder.wayView.setText("方式:  次数");
                holder.limitView.setText("赠送:  " + record.getGiveTimes() + "次");
                break;
            case 1:
                holder.wayView.setText("方式:  天数");
                holder.limitView.setText("赠送:  " + record.getGiveDays() + "天");
                break;
            case 2:
                holder.wayView.setText("方式:  礼品");
                // Goods name, count and unit are joined with no separators.
                holder.limitView.setText("赠送:  " + record.getGoodsName() + record.getGoodsCount() +  record.getUnitName());
                break;
            case 3:
                holder.wayView.setText("方式:  金额");
                holder.limitView.setText("赠送:  ¥" + record.getGivePrice());
                break;
        }

        // Missing remarks leave only the fixed heading.
        holder.descView.setText("备注:\n\n" + (StringUtils.isEmpty(record.getRecordDesc()) ? "" : record.getRecordDesc()));
    }

    protected class GiftHolder extends RecyclerView.ViewHolder {
        public final TextView timeView;
        public final TextView typeView;
        public final TextView wayView;
        public final TextView limitView;
        public final TextView descView;

        public GiftHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.memberGiftItemTime);
            typeView = (TextView) itemView.findViewById(R.id.memberGiftItemType);
            limitView = (TextView) itemView.findViewById(R.id.memberGiftItemLimit);
            descView = (TextView) itemView.findViewById(R.id.memberGiftItemDesc);
            wayView = (TextView) itemView.findViewById(R.id.memberGiftItemWay);
        }
    }
}
