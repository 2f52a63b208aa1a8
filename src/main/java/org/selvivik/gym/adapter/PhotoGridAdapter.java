/*
 * Shows image URL strings as square, centre-cropped tiles and opens a full-screen pager when one
 * is tapped. imageSize is the tile edge in pixels: the screen width minus 30dp by default, or
 * split among columns by setColumnCount. createView reads imageSize, so a new size reaches only
 * tiles created afterwards. A tap builds screen-sized URLs for all items and starts
 * PhotoViewPagerActivity at the tapped index.
 */
package org.selvivik.gym.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sylevel.library.photo.PhotoViewPagerActivity;
import com.sylevel.library.ui.adapter.BaseListAdapter;
import com.sylevel.library.utils.DensityUtils;
import com.sylevel.library.utils.FileUtils;

import java.util.ArrayList;

import org.selvivik.gym.R;
import org.selvivik.gym.api2.ImageUrl;

public class PhotoGridAdapter extends BaseListAdapter<String> {

    private int imageSize;
    final private DisplayMetrics displayMetrics;

    public PhotoGridAdapter(Context context) {
        super(context);
        displayMetrics = FileUtils.getDisplayMetrics(context);

        // The default tile width fills the screen less 30dp, which is a single column.
        imageSize = displayMetrics.widthPixels - DensityUtils.dp2px(context, 30f);
    }

    public void setColumnCount(int columnCount){
        imageSize = FileUtils.getDisplayMetrics(context).widthPixels - DensityUtils.dp2px(context, 30f);
        // Subtracts the 5dp gaps between columns and divides; if 30dp is 90px and 5dp is 15px on a
        // 1080px screen, 3 columns give (990 - 30) / 3 = 320. A columnCount of 0 throws
        // ArithmeticException.
        imageSize = (imageSize - (columnCount-1) * DensityUtils.dp2px(context, 5f))/columnCount;
    }

    @Override
    protected View createView(int position) {
        ImageView image = new ImageView(context);
        AbsListView.LayoutParams mParams = new AbsListView.LayoutParams(imageSize, imageSize);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setLayoutParams(mParams);
        image.setDrawingCacheEnabled(true);
        return image;
    }

    @Override
    public void bindView(final View v, final int position) {

        ImageView image = (ImageView) v;

        Glide.with(context).load(ImageUrl.getResizedImageUrl(getItem(position), imageSize,0))
                .error(R.drawable.default_pic)
                .placeholder(R.drawable.default_pic)
                .fitCenter()
                .centerCrop()
                .into(image);

        // The listener is replaced on each bind and captures that bind's position.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> list = new ArrayList<String>();
                // Built at tap time from the current items, in order, so the tapped position
                // indexes the same photo in this list.
                for(String photo:items){
                    list.add(ImageUrl.getResizedImageUrl(photo,displayMetrics.widthPixels,displayMetrics.heightPixels));
                }
                Intent i = new Intent();
                // Needed because startActivity is called on the adapter's context, which need not
                // be an Activity.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setClass(context, PhotoViewPagerActivity.class);
                i.putExtra("index", position);
                i.putStringArrayListExtra("data", list);
                context.startActivity(i);
            }
        });

    }

}
