/*
 * Renders a mixed list of group headers, staff members and choose-leader or choose-member entries
 * for editing a role group. The constructor registers a layout for each item type number, and
 * types 1 and 2 share one layout. convert chooses what to bind by the item's class. Delete clicks
 * on staff rows are registered as child clicks, so the screen that owns the adapter handles the
 * removal.
 */
package org.selvivik.gym.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.sylevel.library.adapter.BaseMultiItemQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.adapter.entity.MultiItemEntity;
import com.sylevel.library.transform.CircleTransform;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.Staff;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.vo.ListGroup;
import org.selvivik.gym.vo.RoleItem;

public class GroupMultiTypeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity> {

    public GroupMultiTypeAdapter() {
        addItemType(0, R.layout.list_item_header);
        addItemType(1, R.layout.list_item_role_group_update);
        addItemType(2, R.layout.list_item_role_group_update);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item, int pos) {
        // Binding goes by class rather than by type number, so each class only needs its
        // registered layout to contain the view ids used below.
        if (item instanceof ListGroup) {
            ListGroup group = (ListGroup) item;
            holder.setText(R.id.tvHeader, group.getName());
        } else if (item instanceof Staff) {
            Staff s = (Staff) item;
            // The delete icon shows only when the staff entry can be updated. The type label reads
            // '小组负责人' for a group leader and '组员' otherwise.
            holder.setText(R.id.tvName, s.getUserName())
                    .setText(R.id.tvType,
                            s.isLeader() ? "小组负责人" : "组员")
                    .setVisible(R.id.ivDel, s.isCanUpdate())
                    .addOnClickListener(R.id.ivDel);

            Glide
                    .with(context)
                    .load(ImageUrl.getHeadImageUrl(s.getUserAvator()))
                    .error(R.drawable.head)
                    .placeholder(R.drawable.head)
                    .transform(new BitmapTransformation[]{new CircleTransform(context)})
                    .into((ImageView) holder.getView(R.id.ivPic));

        } else if (item instanceof RoleItem) {

            RoleItem roleItem = (RoleItem) item;
            // A leader entry prompts to choose the group leader and hides the type label; any
            // other entry prompts to choose members and shows the label.
            holder.setText(R.id.tvName,
                    roleItem.isLeader() ? "选择分组负责人"
                            : "选择分组成员")
                    .setVisible(R.id.tvType,
                            !roleItem.isLeader());

        }
    }
}
