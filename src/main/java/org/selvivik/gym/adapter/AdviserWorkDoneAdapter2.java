/*
 * Binds AdviserWorkDone rows that show the user name, a count line built from a caller-set prefix
 * and the work number, an optional update button and a circular head image. The prefix and the
 * button visibility are adapter-wide settings read on every bind. After changing them, the list
 * must be refreshed for rows already on screen to update.
 */
package org.selvivik.gym.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.transform.CircleTransform;

import org.selvivik.gym.R;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.entity.AdviserWorkDone;

public class AdviserWorkDoneAdapter2 extends BaseQuickAdapter<AdviserWorkDone> {
    private String prefix;
    private boolean updateVisible = true;

    public boolean isUpdateVisible() {
        return updateVisible;
    }

    public void setUpdateVisible(boolean updateVisible) {
        this.updateVisible = updateVisible;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    @Override
    protected void convert(BaseViewHolder helper, AdviserWorkDone item, int position) {
        helper.setText(R.id.workDoneName, item.getUserName());
        // addOnClickListener registers the update button so that its taps reach the adapter's
        // child click listener. A prefix that was never set is concatenated as the text "null".
        helper.setText(R.id.workDoneAdviser, this.prefix + item.getWorkNum() + "人").setVisible(R.id.workDoneUpdateBtn, this.updateVisible).addOnClickListener(R.id.workDoneUpdateBtn);
        Glide.with(helper.itemView.getContext()).load(ImageUrl.getHeadImageUrl(item.getUserAvator())).error(R.drawable.head).placeholder(R.drawable.head).transform(new CircleTransform(helper.itemView.getContext())).into((ImageView) helper.getView(R.id.workDoneHead));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_work_done;
    }
}
