/*
 * Lists staff accounts under sticky headers that group rows by meal type. The StickyHeaderAdapter
 * callbacks forward to createHeaderViewHolder and bindHeaderViewHolder, and getHeaderId decides
 * which rows share a header. Each row shows the name, end date, enabled status, avatar, and a job
 * title derived from department and staff level.
 */
package org.selvivik.gym.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.transform.CircleTransform;
import com.sylevel.library.view.sticky.StickyHeaderAdapter;

import org.selvivik.gym.R;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.vo.StaffListBenVo;

public class MealHeaderStaffAdapter extends
        BaseQuickAdapter<StaffListBenVo> implements StickyHeaderAdapter {

    /**
     * 返回要作为Header的ViewHolder实例
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderViewHolder(parent);
    }

    /**
     * 进行Header的绑定
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHeaderViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    protected void convert(BaseViewHolder holder, StaffListBenVo meal,
            int pos) {

        // getEndTime must be at least ten characters long. Its first ten are kept, which for a
        // 'yyyy-MM-dd HH:mm:ss' value is the date part. A status of 0 reads '已启用'; any other value
        // reads '已停用'.
        holder.setText(R.id.staffItemName, meal.getUserName())
                .setText(R.id.staffItemTime,
                        "截至日期:" + meal.getEndTime().substring(0, 10))
                .setText(R.id.staffItemStatus,
                        meal.getStaffStatus() == 0 ? "已启用" : "已停用");
        Glide
                .with(context)
                .load(ImageUrl.getHeadImageUrl(meal.getUserAvator()))
                .error(R.drawable.head)
                .placeholder(R.drawable.head)
                .transform(new BitmapTransformation[]{new CircleTransform(context)})
                .into((ImageView) holder.getView(R.id.staffItemPic));

        // The title comes from the department id, then the staff level. The last choice in each
        // chain covers every higher level: department 6 with level 2 gives '大区经理', and with level
        // 3 or more gives '总帐号'. Department ids outside 1 to 6 set no title.
        switch (meal.getDeptId()) {
            case 1:
                holder.setText(R.id.staffItemType,
                        meal.getStaffLevel() == 0 ? "客服"
                                : "客服经理");
                break;
            case 2:
                holder.setText(R.id.staffItemType,
                        meal.getStaffLevel() == 0 ? "会籍顾问"
                                : meal.getStaffLevel() == 1 ? "会籍经理"
                                : "小组负责人");
                break;
            case 3:
                holder.setText(R.id.staffItemType,
                        meal.getStaffLevel() == 0 ? "教练"
                                : meal.getStaffLevel() == 1 ? "教练经理"
                                : "小组负责人");
                break;
            case 4:
                holder.setText(R.id.staffItemType,
                        meal.getStaffLevel() == 0 ? "库管"
                                : "库管主管");
                break;
            case 5:
                holder.setText(R.id.staffItemType,
                        meal.getStaffLevel() == 0 ? "财务"
                                : meal.getStaffLevel() == 1 ? "财务主管"
                                : "大区财务");
                break;
            case 6:
                holder.setText(R.id.staffItemType,
                        meal.getStaffLevel() == 0 ? "运营"
                                : meal.getStaffLevel() == 1 ? "店长"
                                : meal.getStaffLevel() == 2 ? "大区经理"
                                : "总帐号");
                break;
        }

    }

    /**
     * 实现该方法返回的值，有相同值的item，会被吸附在一起，作为一个header
     */
    @Override
    public long getHeaderId(int position) {
        // Rows whose meal type is equal get the same header id, so adjacent rows of one type sit
        // under one header.
        return getItem(position).getMealType();
    }

    /**
     * 创建Header ViewHolder
     */
    public BaseViewHolder createHeaderViewHolder(ViewGroup parent) {
        // Inflating with the parent but with attachToRoot false gives the header the parent's
        // layout params without adding it to the parent.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_header, parent, false);
        return new BaseViewHolder(view);
    }

    /**
     * 绑定Header
     */
    public void bindHeaderViewHolder(BaseViewHolder holder, int position) {
        // The header layout's root view is itself a TextView. The count comes from the item at the
        // given position. Meal type 1 is labeled as add-on pack users and any other type as
        // package users, e.g. a use count of 3 with type 1 gives '加油包人数:3人'.
        TextView tvName = (TextView) holder.itemView;
        StaffListBenVo meal = getItem(position);
        if (meal.getMealType() == 1) {
            tvName.setText("加油包人数:" + meal.getUseCount() + "人");
        } else {
            tvName.setText("套餐人数:" + meal.getUseCount() + "人");
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.list_item_role_dept;
    }
}
