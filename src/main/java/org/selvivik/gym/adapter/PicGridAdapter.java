/*
 * Backs a picture grid of local paths or remote names, with a trailing add cell while fewer than
 * maxCount pictures are held. getCount reports one extra cell below the limit, and bindView treats
 * the last position as the add button. Every other cell loads the local file when the path exists
 * on disk, or a resized remote image otherwise. Deleting posts a DelEvent with the index before
 * removing the item, so listeners learn the index before later items shift down.
 */
package org.selvivik.gym.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sylevel.library.ui.adapter.BaseListAdapter;
import com.sylevel.library.utils.DensityUtils;
import com.sylevel.library.utils.FileUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.selvivik.gym.R;
import org.selvivik.gym.event.old.DelEvent;
import org.selvivik.gym.api2.ImageUrl;

public class PicGridAdapter extends BaseListAdapter<String> {
    private boolean hideDelete;
    private boolean hideAddPic;
    /**
     * Defaults to 9. getCount and bindView test for exact equality, so only a list of exactly
     * maxCount hides the add cell.
     */
    private int maxCount;
    /**
     * Screen width minus 30dp, in pixels, sent as the resize width for remote images. For example,
     * a 1080px screen at density 3 gives 1080 - 90 = 990.
     */
    private int itemWidth;

    public PicGridAdapter(Context context) {
        super(context);
        hideDelete = false;
        hideAddPic = false;
        maxCount = 9;
        DisplayMetrics displayMetrics = FileUtils.getDisplayMetrics(context);
        itemWidth = displayMetrics.widthPixels - DensityUtils.dp2px(context, 30.0F);
    }

    public PicGridAdapter(Context context, int maxCount) {
        super(context);
        hideDelete = false;
        hideAddPic = false;
        this.maxCount = maxCount;
        DisplayMetrics displayMetrics = FileUtils.getDisplayMetrics(context);
        itemWidth = displayMetrics.widthPixels - DensityUtils.dp2px(context, 30.0F);
    }

    public void setHideDelete(boolean hideDelete) {
        this.hideDelete = hideDelete;
        notifyDataSetChanged();
    }

    public void setHideAddPic(boolean hideAddPic) {
        this.hideAddPic = hideAddPic;
        notifyDataSetChanged();
    }

    @Override
    protected View createView(int position) {
        // Inflated without a parent, so the root's layout params from the XML are not applied.
        return inflater.inflate(R.layout.grid_item_pic, null);
    }

    @Override
    public void removeAt(int position) {
        // The event carries the index of the picture about to be removed; after the removal, every
        // later picture's index drops by one.
        EventBus.getDefault().post(new DelEvent(position));
        items.remove(position);
        notifyDataSetChanged();
    }

    // One extra cell for the add button until the limit is reached
    @Override
    public int getCount() {
        // With maxCount 9, three pictures give four cells, the last being the add cell; nine
        // pictures give nine cells and no add cell.
        return super.getCount() == maxCount ? super.getCount() : super.getCount() + 1;
    }

    /**
     * The real picture count, without the add cell that getCount may include.
     */
    public int getPicCount() {
        return super.getCount();
    }

    @Override
    public void bindView(View view, final int position) {
        // A new holder runs findViewById on every bind. The picture is set visible first because a
        // reused view may have been the hidden add cell.
        PicItemHolder holder = new PicItemHolder(view);
        holder.picView.setVisibility(View.VISIBLE);
        // Only the add cell comes here. hideAddPic hides its image, and its delete icon is always
        // gone.
        if (!(super.getCount() == maxCount) && position == getCount() - 1) {
            Glide.with(context).load(R.drawable.grid_add).into(holder.picView);
            if (hideAddPic) {
                holder.picView.setVisibility(View.GONE);
            }
            holder.delView.setVisibility(View.GONE);
        } else {
            Uri uri = Uri.parse("file:///" + getItem(position));
            // A path that exists on disk is loaded as a file URI. Anything else is treated as a
            // remote image name and sized to itemWidth.
            if (new File(getItem(position)).exists()) {
                Glide.with(context)
                        .load(uri)
                        .error(R.drawable.default_pic)
                        .placeholder(R.drawable.default_pic)
                        .centerCrop()
                        .into(holder.picView);
            } else {
                Glide.with(context)
                        .load(ImageUrl.getResizedImageUrl(getItem(position), itemWidth, 0))
                        .error(R.drawable.default_pic)
                        .placeholder(R.drawable.default_pic)
                        .centerCrop()
                        .into(holder.picView);
            }
            if (hideDelete) {
                holder.delView.setVisibility(View.GONE);
            } else {
                holder.delView.setVisibility(View.VISIBLE);
            }
        }
        // The listener captures this bind's position and is replaced on every rebind. On the add
        // cell the delete icon is gone, so it cannot be tapped.
        holder.delView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeAt(position);
            }
        });
    }

    public class PicItemHolder {
        public final ImageView picView;
        public final ImageView delView;
        public final View rootView;

        public PicItemHolder(View view) {
            picView = (ImageView) view.findViewById(R.id.gridItemPic);
            delView = (ImageView) view.findViewById(R.id.gridItemDel);
            rootView = view;
        }
    }
}
