/*
 * Shows image names as square thumbnail cells in a grid, loading each through ImageUrl's zip-image
 * URL with Glide. The constructor fixes the cell size once from the screen width. createView gives
 * each new cell that square size. bindView loads the picture and sets a tap that opens
 * RehearsePagerActivity at the tapped image with the whole list. The Parcelable and the editable
 * flag given at construction pass unchanged into that activity's extras.
 */
package org.selvivik.gym.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sylevel.library.ui.adapter.BaseListAdapter;
import com.sylevel.library.utils.DensityUtils;
import com.sylevel.library.utils.FileUtils;

import org.selvivik.gym.R;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.ui.coach.rehearse.RehearsePagerActivity;

class ImagePreviewAdapter extends BaseListAdapter<String> {
    private int itemSize;
    private Parcelable extraData;
    private boolean editable = false;

    public ImagePreviewAdapter(Context context, Parcelable extraData, boolean editable) {
        super(context);
        this.extraData = extraData;
        this.editable = editable;
        DisplayMetrics metrics = FileUtils.getDisplayMetrics(context);
        // Three cells share the screen width left after 60 dp are set aside; if dp2px gives 180 px
        // on a 1080 px wide screen, each cell is (1080 - 180) / 3 = 300 px.
        itemSize = (metrics.widthPixels - DensityUtils.dp2px(context, 60.0F)) / 3;
    }

    @Override
    protected View createView(int position) {
        // AbsListView.LayoutParams matches the grid parent. The layout is inflated with no parent,
        // so the square size has to be set here for the cell to get it.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(itemSize, itemSize);

        View view = inflater.inflate(R.layout.list_item_pic, null);
        view.setLayoutParams(layoutParams);
        return view;
    }

    @Override
    public void bindView(View view, final int position) {
        ImageView pic = (ImageView) view;
        Glide.with(context)
                .load(ImageUrl.getZipImageUrl(getItem(position)))
                .error(R.drawable.default_pic)
                .placeholder(R.drawable.default_pic)
                .centerCrop()
                .into(pic);
        pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every item's URL is joined with commas, so two items give "urlA,urlB". The
                // trailing comma is removed, and an empty list gives "".
                StringBuilder images = new StringBuilder();
                for (String item : items) {
                    images.append(ImageUrl.getZipImageUrl(item));
                    images.append(",");
                }
                if (images.length() > 0)
                    images.deleteCharAt(images.length() - 1);
                Intent intent = new Intent();
                // The flag is needed because context need not be an Activity, and starting an
                // activity from a non-Activity context requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(context, RehearsePagerActivity.class);
                intent.putExtra("index", position);
                intent.putExtra("haseEdit", editable);
                intent.putExtra("picData", images.toString());
                intent.putExtra("data", extraData);
                context.startActivity(intent);
            }
        });
    }
}
