package org.selvivik.gym.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.Goods;
import org.selvivik.gym.entity.GoodsCategory;
import org.selvivik.gym.utils.Constant;
import org.selvivik.gym.utils.view.ExpandableGroupAdapter;

/**
 * All groups and children are read from the shared Constant.goodsCategories list. Every position
 * passed in must be valid for that list at bind time.
 */
public class GoodsExpandableAdapter extends ExpandableGroupAdapter {
    private LayoutInflater inflater;
    private Context context;

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getGoods(groupPosition, childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getCategory(groupPosition);
    }

    public GoodsExpandableAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 返回父元素的个数
     */
    @Override
    public int getGroupCount() {
        // Always equals the current size of the shared category list.
        return Constant.goodsCategories.size();
    }

    /**
     * 返回父组件所包含子元素的个数
     */
    @Override
    public int getGroupChildCount(int groupPosition) {
        return Constant.goodsCategories.get(groupPosition).getGoodsList().size();
    }

    public GoodsCategory getCategory(int groupPosition) {
        return Constant.goodsCategories.get(groupPosition);
    }

    public Goods getGoods(int groupPosition, int childPosition) {
        // Each entry in a category's goods list must be a Goods, or this cast throws.
        return (Goods) Constant.goodsCategories.get(groupPosition).getGoodsList().get(childPosition);
    }

    /**
     * 创建一个父元素的ViewHolder
     */
    @Override
    public View createGroupView(int groupPosition, boolean isExpand, ViewGroup viewGroup) {
        // Inflating with a null parent means the root's layout_* attributes in the XML are not
        // applied.
        View itemView = inflater.inflate(R.layout.expand_list_item_group, null);
        GroupViewHolder groupViewHolder = new GroupViewHolder(itemView);
        // The holder is stored as the view tag. bindGroupView reads it back from that tag, so
        // every group view must come from this method.
        itemView.setTag(groupViewHolder);
        return itemView;
    }

    /**
     * 绑定一个父元素的数据
     */
    @Override
    public void bindGroupView(final int groupPosition, boolean isExpand, View view) {
        GroupViewHolder groupViewHolder = (GroupViewHolder) view.getTag();
        Drawable drawable;
        // An expanded group shows arrow_down; a collapsed one shows arrow_up.
        if (isExpand) {
            drawable = context.getResources().getDrawable(R.drawable.arrow_down);
        } else {
            drawable = context.getResources().getDrawable(R.drawable.arrow_up);
        }
        // setCompoundDrawables draws nothing unless bounds are set, so the bounds are set to the
        // drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        groupViewHolder.titleView.setCompoundDrawables(null, null, drawable, null);
        GoodsCategory category = getCategory(groupPosition);
        groupViewHolder.titleView.setText(category.getCategoryName());
        // Listeners are set again on every bind so they capture the current groupPosition. Action
        // 0 is the delete button and action 1 is the update button.
        groupViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGroupButtonClick(groupPosition, 0);
                }
            }
        });
        groupViewHolder.updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGroupButtonClick(groupPosition, 1);
                }
            }
        });
    }

    /**
     * 创建一个子元素的ViewHolder
     */
    @Override
    public View createChildView(int groupPosition, int childPosition, boolean isLastChild, ViewGroup viewGroup) {
        View itemView = inflater.inflate(R.layout.expand_list_item, null);
        ChildViewHolder childViewHolder = new ChildViewHolder(itemView);
        itemView.setTag(childViewHolder);
        return itemView;
    }

    /**
     * 绑定一个子元素的数据
     */
    @Override
    public void bindChildView(final int groupPosition, final int childPosition, View view) {
        ChildViewHolder childViewHolder = (ChildViewHolder) view.getTag();
        Goods goods = getGoods(groupPosition, childPosition);
        childViewHolder.nameView.setText(goods.getGoodsName());
        childViewHolder.priceView.setText("¥" + goods.getSalePrice() + "/" + goods.getUnitName());
        // The child delete button reports both its group and its child position.
        childViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChildButtonClick(groupPosition, childPosition);
                }
            }
        });
    }

    /**
     * 返回子元素是否可选择
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getSwipeLayoutId(int groupPosition) {
        // Every group uses the same swipe view id.
        return R.id.swipe;
    }

    /**
     * Indicates whether the child and group IDs are stable across changes to the
     * underlying data.
     *
     * @return whether or not the same ID always refers to the same object
     * @see android.widget.Adapter#hasStableIds()
     */
    @Override
    public boolean hasStableIds() {
        // IDs are plain positions, so they do not follow an item when the list changes.
        return false;
    }

    /**
     * Gets the ID for the group at the given position. This group ID must be
     * unique across groups. The combined ID (see
     * {@link #getCombinedGroupId(long)}) must be unique across ALL items
     * (groups and all children).
     *
     * @param groupPosition the position of the group for which the ID is wanted
     * @return the ID associated with the group
     */
    @Override
    public long getGroupId(int groupPosition) {
        // The group id is its position.
        return groupPosition;
    }

    /**
     * Gets the ID for the given child within the given group. This ID must be
     * unique across all children within the group. The combined ID (see
     * {@link #getCombinedChildId(long, long)}) must be unique across ALL items
     * (groups and all children).
     *
     * @param groupPosition the position of the group that contains the child
     * @param childPosition the position of the child within the group for which
     *                      the ID is wanted
     * @return the ID associated with the child
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is its position within its group. Children in different groups therefore
        // share ids.
        return childPosition;
    }


    /**
     * Caches the views of a child item.
     */
    public class ChildViewHolder {
        public final TextView nameView;
        public final TextView priceView;
        public final Button deleteButton;
        public final View itemView;

        public ChildViewHolder(View itemView) {
            this.nameView = (TextView) itemView.findViewById(R.id.expandItemName);
            this.priceView = (TextView) itemView.findViewById(R.id.expandItemPrice);
            this.deleteButton = (Button) itemView.findViewById(R.id.expandItemDelete);
            this.itemView = itemView;
        }
    }

    /**
     * Caches the views of a group item.
     */
    public class GroupViewHolder {
        public final Button deleteButton;
        public final Button updateButton;
        /**
         * The textview shows the parent item.
         */
        public final TextView titleView;

        public final View itemView;

        public GroupViewHolder(View itemView) {

            this.deleteButton = (Button) itemView.findViewById(R.id.tableItemGroupDelete);
            this.updateButton = (Button) itemView.findViewById(R.id.tableItemGroupUpdate);
            this.titleView = (TextView) itemView.findViewById(R.id.tableItemGroupText);
            this.itemView = itemView;
        }
    }

}
