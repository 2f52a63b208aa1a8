/*
 * Lists staff in a RecyclerView with sticky headers grouped by staff level. The base adapter holds
 * items untyped, and they are cast to Staff through getStaff, which both row binding and the
 * header callbacks use.
 */
package org.selvivik.gym.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.transform.CircleTransform;
import com.sylevel.library.utils.StringUtils;
import com.sylevel.library.view.sticky.StickyHeaderAdapter;

import org.selvivik.gym.R;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.entity.Staff;

public class StaffAdapter extends BaseQuickAdapter implements StickyHeaderAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderViewHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int adapterPosition) {
        bindHeader((BaseViewHolder) holder, adapterPosition);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object entity, int position) {
        convert(helper, (Staff) entity, position);
    }

    @Override
    public Object getItem(int adapterPosition) {
        return getStaff(adapterPosition);
    }

    @Override
    public long getHeaderId(int adapterPosition) {
        // The staff level is the header id, so staff of one level share a header, which bindHeader
        // labels for levels 2 and 3.
        return getStaff(adapterPosition).getStaffLevel();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_staff;
    }

    public Staff getStaff(int position){
        // Positions past the end are clamped to the last item; for example, with 5 staff a request
        // for position 7 returns index 4.
        position = position >= data.size() ? data.size() -1 : position;
        return (Staff) super.getItem(position);
    }

    public BaseViewHolder createHeaderViewHolder(ViewGroup viewGroup) {
        return new BaseViewHolder(this.inflateView(R.layout.view_header, viewGroup));
    }

    public void bindHeader(BaseViewHolder holder, int adapterPosition) {
        // Only levels 2 and 3 set the group text; any other level sets no header text here.
        switch (getStaff(adapterPosition).getStaffLevel()){
            case 2:
                holder.setText(R.id.group, "大区财务");
                break;
            case 3:
                holder.setText(R.id.group, "连锁总财务");
                break;
        }
    }

    protected void convert(BaseViewHolder helper, Staff staff,int position) {
        // With a shop name set, a single comma-separated shop id shows that name and several ids
        // show a count; for example, shopIds "3,8,12" shows 3 followed by the shop suffix.
        if (!StringUtils.isEmpty(staff.getShopName())) {
            if (staff.getShopIds().split(",").length == 1) {
                helper.setText(R.id.staffItemType, staff.getShopName());
            } else {
                helper.setText(R.id.staffItemType, staff.getShopIds().split(",").length + "家店铺");
            }
        }
        helper.setText(R.id.staffItemName, staff.getUserName());
        // Status 0 is shown as enabled and any other value as disabled.
        helper.setText(R.id.staffItemStatus,staff.getStaffStatus()==0?"启用":"停用");

        /** 设置头像 */
        Glide.with(helper.convertView.getContext())
                .load(ImageUrl.getHeadImageUrl(staff.getUserAvator()))
                .error(R.drawable.head)
                .placeholder(R.drawable.head)
                .transform(new CircleTransform(helper.convertView.getContext()))
                .into((ImageView) helper.getView(R.id.staffItemPic));
    }

}
