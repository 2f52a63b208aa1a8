/*
 * Fills each row of the adviser sign-in history list from a MemberTime, showing the leading part
 * of its time and its count with a suffix.
 */
package org.selvivik.gym.adapter;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.MemberTime;

/**
 * 顾问签到流水
 */
public class AdviserSignHistoryAdapter extends BaseQuickAdapter<MemberTime> {
    @Override
    protected void convert(BaseViewHolder helper, MemberTime item, int position) {
        // substring(0, 10) keeps the first ten characters of the time, and a time shorter than ten
        // characters makes it throw StringIndexOutOfBoundsException.
        helper.setText(R.id.signTime, item.getTime().substring(0, 10))
                .setText(R.id.signCount, item.getCount() + "人");
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_adviser_sign_history;
    }
}
