/*
 * Pages a list of banner image paths in a ViewPager, one full-size, centre-cropped ImageView per
 * page, each loaded through Glide from the zip image URL. With no images, a single page shows the
 * default background. Changes go through setImages or clear. Their notifyDataSetChanged records
 * the page count, so getItemPosition reports that many following pages as removed, and the pager
 * rebuilds them with the new images.
 */
package org.selvivik.gym.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.selvivik.gym.R;
import org.selvivik.gym.api2.ImageUrl;

public class BannerPagerAdapter extends PagerAdapter {
    private Context context;
    private List<String> images = new ArrayList<>();
    private int refreshCount = 0;

    public BannerPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // One page is reported even for an empty list, so the default image still shows.
        if (this.images.size() == 0 || this.images.size() == 1) {
            return 1;
        }
        return this.images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((View) object);
    }

    public void clear() {
        this.images.clear();
        notifyDataSetChanged();
    }

    public void setImages(List<String> images) {
        // setImages notifies twice, once inside clear and once after adding, and the second call
        // resets refreshCount to the final page count.
        clear();
        this.images.addAll(images);
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        this.refreshCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE for each page after a change, so the pager rebuilds it
        if (this.refreshCount > 0) {
            this.refreshCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(this.context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(params);
        if (this.images.size() == 0) {
            imageView.setImageResource(R.drawable.user_bg);
        } else {
            // getCount equals images.size() whenever the list is non-empty, so the modulo leaves
            // position unchanged and only guards the index.
            Glide.with(this.context).load(ImageUrl.getZipImageUrl(this.images.get(position % this.images.size()))).error(R.drawable.user_bg).placeholder(R.drawable.user_bg).into(imageView);
        }
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View) view);
    }
}
