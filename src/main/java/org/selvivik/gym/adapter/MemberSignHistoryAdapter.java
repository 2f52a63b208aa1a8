/*
 * Shows one row per MemberTime history entry: the first ten characters of its time, which is the
 * date in a "yyyy-MM-dd" string, and its count followed by a person unit. getTime must return at
 * least ten characters.
 */
package org.selvivik.gym.adapter;

import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.MemberTime;

public class MemberSignHistoryAdapter extends BaseQuickAdapter<MemberTime> {
    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_adviser_sign_history;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberTime item, int position) {
        helper.setText(R.id.signTime, item.getTime().substring(0, 10)).setText(R.id.signCount, item.getCount() + "人");
    }
}
