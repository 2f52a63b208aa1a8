/*
 * Binds completed-work rows for advisers, where each AdviserWorkDone shows a name, a prefixed work
 * count with a unit chosen by type, an optional update button and a circular head image. The
 * prefix and the button visibility are adapter-wide settings read on every bind.
 */
package org.selvivik.gym.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.transform.CircleTransform;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.AdviserWorkDone;
import org.selvivik.gym.api2.ImageUrl;

public class AdviserWorkDoneAdapter extends BaseQuickAdapter<AdviserWorkDone> {
    /**
     * Text placed before every work count; it is concatenated as is, so set it before rows are
     * bound.
     */
    private String prefix;
    /**
     * Shared by all rows and true by default; the setter does not refresh the list, so a change
     * shows only on rows bound afterwards.
     */
    private boolean updateBtnVisible = true;
    private int type;

    public AdviserWorkDoneAdapter(int type) {
        this.type = type;
    }

    public boolean isUpdateBtnVisible() {
        return updateBtnVisible;
    }

    public void setUpdateBtnVisible(boolean updateBtnVisible) {
        this.updateBtnVisible = updateBtnVisible;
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
        // type 2 appends the 人 unit and any other type appends 节, so prefix "X", count 4 and type
        // 2 give "X4人". Registering the button as a clickable child lets the adapter's child-click
        // handling receive its taps.
        helper.setText(R.id.workDoneAdviser, prefix + item.getWorkNum() + (type == 2 ? "人" : "节"))
                .setVisible(R.id.workDoneUpdateBtn, updateBtnVisible)
                .addOnClickListener(R.id.workDoneUpdateBtn);
        Glide.with(helper.itemView.getContext())
                .load(ImageUrl.getHeadImageUrl(item.getUserAvator()))
                .error(R.drawable.head).placeholder(R.drawable.head)
                .transform(new CircleTransform(helper.itemView.getContext()))
                .into((ImageView) helper.getView(R.id.workDoneHead));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_work_done;
    }
}
