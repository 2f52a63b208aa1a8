/*
 * Lists staff grouped by package under sticky headers for a StickyListHeadersAdapter host.
 * getHeaderId returns each item's umealId, so adjacent items with the same id share one header,
 * and getHeaderView draws that header from the item at the given position. A staff row shows the
 * avatar, name and a role title from department and level. An isAdd item shows an add icon and
 * '新增角色', and its header id comes from its umealId like any other item's.
 */
package org.selvivik.gym.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.transform.CircleTransform;
import com.sylevel.library.ui.adapter.BaseListAdapter;
import com.sylevel.library.view.stick.StickyListHeadersAdapter;

import org.selvivik.gym.R;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.utils.DateUtils;
import org.selvivik.gym.vo.StaffListBenVo;

/**
 * Rows are staff or one "add" placeholder row (isAdd); the row layout comes from createView and
 * the group header layout from getHeaderView.
 */
public class StaffRoleAdapter extends BaseListAdapter<StaffListBenVo> implements StickyListHeadersAdapter {
    public StaffRoleAdapter(Context context) {
        super(context);
    }

    @Override
    public long getHeaderId(int position) {
        return getItem(position).getUmealId();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder;
        // The header view is reused when the host passes one back, and its holder is kept in the
        // tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_role_group, parent, false);
            holder = new BaseViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BaseViewHolder) convertView.getTag();
        }
        StaffListBenVo v = getItem(position);
        // Both times are converted from 'yyyy-MM-dd HH:mm:ss' to 'yyyy-MM-dd'. The header shows
        // the package name, used count over total and the date range, e.g. a useCount of 2 and a
        // mealNum of 5 give ':2/5' after the name.
        String beginDate = DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd",
                v.getBeginTime());
        String endDate = DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd",
                v.getEndTime());
        holder.setText(R.id.roleItemName,
                v.getMealName() + ":" + v.getUseCount() + "/" + v.getMealNum())
                .setText(R.id.roleItemTime, beginDate + "~" + endDate);
        return convertView;
    }

    @Override
    protected View createView(int position) {
        View view = inflater.inflate(R.layout.list_item_role, null);
        BaseViewHolder holder = new BaseViewHolder(view);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position) {
        BaseViewHolder holder = (BaseViewHolder) v.getTag();
        StaffListBenVo staff = getItem(position);
        if (!staff.isAdd()) {
            // roleType is made visible again because a recycled view may last have shown the add
            // item, which sets it INVISIBLE.
            holder.setVisible(R.id.roleType, true);
            Glide
                    .with(holder.itemView.getContext())
                    .load(ImageUrl.getHeadImageUrl(staff.getUserAvator()))
                    .error(R.drawable.head).placeholder(R.drawable.head)
                    .bitmapTransform(new Transformation[]{new CircleTransform(holder.itemView.getContext())})
                    .into((ImageView) holder.getView(R.id.roleHeadPic));

            holder.setText(R.id.roleName, staff.getUserName());
            // Here departments 1 to 4 map every nonzero level to one manager title. The chains for
            // departments 5 and 6 end with a label that covers all higher levels, e.g. department
            // 5 at level 2 or above gives '大区财务'.
            switch (staff.getDeptId()) {
                case 1:
                    holder.setText(R.id.roleType,
                            staff.getStaffLevel() == 0 ? "客服"
                                    : "客服经理");
                    break;
                case 2:
                    holder.setText(R.id.roleType,
                            staff.getStaffLevel() == 0 ? "会籍顾问"
                                    : "会籍经理");
                    break;
                case 3:
                    holder.setText(R.id.roleType,
                            staff.getStaffLevel() == 0 ? "教练"
                                    : "教练经理");
                    break;
                case 4:
                    holder.setText(R.id.roleType,
                            staff.getStaffLevel() == 0 ? "库管"
                                    : "库管主管");
                    break;
                case 5:
                    holder.setText(R.id.roleType,
                            staff.getStaffLevel() == 0 ? "财务"
                                    : staff.getStaffLevel() == 1 ? "财务主管"
                                    : "大区财务");
                    break;
                case 6:
                    holder.setText(R.id.roleType,
                            staff.getStaffLevel() == 0 ? "运营"
                                    : staff.getStaffLevel() == 1 ? "店长"
                                    : staff.getStaffLevel() == 2 ? "大区经理"
                                    : "总帐号");
                    break;
            }
        } else {

            Glide
                    .with(holder.itemView.getContext())
                    .load(R.drawable.add_big)
                    .error(R.drawable.add_big)
                    .placeholder(R.drawable.add_big)
                    .bitmapTransform(new Transformation[]{new CircleTransform(holder.itemView.getContext())})
                    .into((ImageView) holder.getView(R.id.roleHeadPic));

            holder.setText(R.id.roleName, "新增角色");

            // INVISIBLE rather than GONE keeps the label's space in the layout.
            holder.setVisibility(R.id.roleType, View.INVISIBLE);
        }
    }
}
