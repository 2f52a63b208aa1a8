/*
 * Binds a mixed list of header cells and group-course cells, registering view type 0 for the
 * header layout and 1 for the course layout. convert checks each item's class: headers get their
 * text and a colour chosen by position, and courses get a row weight sum chosen by hour.
 */
package org.selvivik.gym.adapter;

import android.graphics.Color;
import android.widget.LinearLayout;

import com.sylevel.library.adapter.BaseMultiItemQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.adapter.entity.MultiItemEntity;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.GroupCourse;
import org.selvivik.gym.vo.RestHeader;

public class RestMultiAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T> {

    public RestMultiAdapter() {
        super();
        addItemType(0, R.layout.list_item_rest_header);
        addItemType(1, R.layout.list_item_rest);

    }

    @Override
    protected void convert(BaseViewHolder helper, T item, int position) {
        if (item instanceof RestHeader) {
            RestHeader header = (RestHeader) item;
            // Every eighth position (0, 8, 16 and so on) gets the darker #4a4a4a, and the rest get
            // the lighter #9b9b9b.
            if (position % 8 != 0) {
                helper.setTextColor(R.id.content, Color.parseColor("#9b9b9b"));
            } else {
                helper.setTextColor(R.id.content, Color.parseColor("#4a4a4a"));
            }
            helper.setText(R.id.content, header.getContent());
        }
        if (item instanceof GroupCourse) {
            GroupCourse course = (GroupCourse) item;
            LinearLayout ll = (LinearLayout) helper.itemView;
            // An hour of 24 sets weightSum 1, so a child of weight 1 fills the row. Other hours
            // use 2, where such a child fills half.
            if (course.getHour() == 24) {
                ll.setWeightSum(1);
            } else {
                ll.setWeightSum(2);
            }
        }
    }

}
