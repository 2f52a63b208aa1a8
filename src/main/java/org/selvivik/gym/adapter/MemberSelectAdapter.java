/*
 * Shows chosen members, optionally followed by a '添加学员' add entry. getCount reports one extra row
 * while showAddButton is true, and bindView treats that last position as the add entry and every
 * earlier one as a member. In that mode each member shows a delete icon, which removes the member
 * from the adapter and then tells the registered child-click listener.
 */
package org.selvivik.gym.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.transform.CircleTransform;
import com.sylevel.library.ui.adapter.BaseListAdapter;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.Member;
import org.selvivik.gym.api2.ImageUrl;

public class MemberSelectAdapter extends BaseListAdapter<Member> {

    private OnItemChildClickListener listener;

    // 区别显示与隐藏
    private boolean showAddButton = true;

    public MemberSelectAdapter(Context context) {
        super(context);
    }

    /**
     * Toggling redraws the list, because it changes both the row count and whether the delete
     * icons show.
     */
    public void setShowAddButton(boolean showAddButton) {
        this.showAddButton = showAddButton;
        notifyDataSetChanged();
    }

    /**
     * 创建列表项视图
     */
    @Override
    protected View createView(int position) {
        View view = inflater.inflate(R.layout.list_item_schedule_more_user,
                null);
        // The holder is kept in the view's tag so bindView can reach the row's views without
        // looking them up again.
        BaseViewHolder holder = new BaseViewHolder(view);
        view.setTag(holder);
        return view;
    }

    @Override
    public int getCount() {
        // For example, three members give four rows with the add button on and three with it off.
        return super.getCount() + (showAddButton ? 1 : 0);
    }

    /**
     * 绑定数据
     */
    @Override
    public void bindView(View v, final int position) {
        BaseViewHolder holder = (BaseViewHolder) v.getTag();

        // 最后显示"添加"按钮
        if (showAddButton && position == getCount() - 1) {
            // This is the extra row that getCount adds. It loads a fixed picture, hides delete and
            // uses the grey name color.
            Glide.with(context).load(R.drawable.head_pic)
                    .into((ImageView) holder.getView(R.id.pic));
            holder.setText(R.id.name, "添加学员").setVisible(R.id.del, false)
                    .setTextColor(R.id.name, Color.parseColor("#9b9b9b"));

        } else {// 显示"添加"按钮前面的显示
            Member user = getItem(position);
            // Member rows show the delete icon only while adding is enabled. They set the darker
            // name color again, because this view may have been the grey add row before.
            holder.setText(R.id.name, user.getMemberName())
                    .setVisible(R.id.del, showAddButton)
                    .setTextColor(R.id.name, Color.parseColor("#4a4a4a"));
            // position is captured at bind time. removeAt followed by notifyDataSetChanged rebinds
            // every row, so the captured positions match the shortened list. The listener is
            // called after the removal, with a null adapter argument and the removed position.
            holder.setOnClickListener(R.id.del, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeAt(position);
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onItemChildClick(null,
                                v, position);
                    }
                }
            });

            Glide.with(holder.convertView.getContext())
                    .load(ImageUrl.getHeadImageUrl(user.getMemberAvator()))
                    .error(R.drawable.head_pic)
                    .placeholder(R.drawable.head_pic)
                    .transform(new BitmapTransformation[]{new CircleTransform(holder.convertView.getContext())})
                    .into((ImageView) holder.getView(R.id.pic));
        }
    }

    public OnItemChildClickListener getListener() {
        return listener;
    }

    public void setListener(OnItemChildClickListener listener) {
        this.listener = listener;
    }

}
