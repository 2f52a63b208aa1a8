/*
 * Lists staff under sticky headers grouped by staff level, using the raw BaseQuickAdapter type, so
 * items are cast to Staff through getStaff. convert hands each row to bindStaff, which fills the
 * shop, name, status and avatar. bindHeader builds its title from the same level that getHeaderId
 * returns.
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

/**
 * 员工2适配器
 */
public class StaffAdapter2 extends BaseQuickAdapter implements StickyHeaderAdapter {

    @Override
    protected void convert(BaseViewHolder holder, Object item, int pos) {
        bindStaff(holder, (Staff) item, pos);
    }

    /**
     * Routes through getStaff, so each item in the data has to be a Staff or the cast throws
     * ClassCastException.
     */
    @Override
    public Object getItem(int position) {
        return getStaff(position);
    }

    // Staff are grouped by their level
    @Override
    public long getHeaderId(int i) {
        return getStaff(i).getStaffLevel();
    }

    public Staff getStaff(int pos) {
        return (Staff) super.getItem(pos);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_staff;
    }


    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderViewHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeader((BaseViewHolder) holder, position);
    }

    public BaseViewHolder createHeaderViewHolder(ViewGroup parent) {
        return new BaseViewHolder(inflateView(R.layout.view_header, parent));
    }

    public void bindHeader(BaseViewHolder holder, int position) {
        // Level 2 gets the 总店运营主管 title, and every other level gets 分店运营主管.
        long itemId = getHeaderId(position);
        holder.setText(R.id.group, itemId == 2 ? "总店运营主管" : "分店运营主管");
    }

    protected void bindStaff(BaseViewHolder holder, Staff item, int pos) {
        // When a shop name is present, a single id in the comma-separated shopIds shows that name,
        // and more ids show a count; for example, "3,7,9" gives "3家店铺". Without a shop name the
        // field is not set.
        if (!StringUtils.isEmpty(item.getShopName())) {
            if (item.getShopIds().split(",").length == 1) {
                holder.setText(R.id.staffItemType, item.getShopName());
            } else {
                holder.setText(R.id.staffItemType, item.getShopIds().split(",").length + "家店铺");
            }
        }
        holder.setText(R.id.staffItemName, item.getUserName());
        // Status 0 shows 启用, and any other value shows 停用.
        holder.setText(R.id.staffItemStatus, item.getStaffStatus() == 0 ? "启用" : "停用");
        // Uses the row view's context and the head drawable as both placeholder and error image.
        Glide.with(holder.convertView.getContext())
                .load(ImageUrl.getHeadImageUrl(item.getUserAvator()))
                .error(R.drawable.head).placeholder(R.drawable.head).transform(new CircleTransform(holder.convertView.getContext()))
                .into((ImageView) holder.getView(R.id.staffItemPic));
    }
}
