/*
 * Shows a set of images full screen as swipeable pages, starting at a chosen one. The launching
 * intent supplies the image paths and the start position, and one page view per path is inflated
 * up front. The private adapter attaches a page when the pager asks for it and loads that page's
 * image with Glide. The page-change callback keeps currentPage and the "n/total" label in step.
 * The adapter reads the activity's imagePaths by the same position as its views list, so the two
 * lists must stay the same length.
 */
package com.sylevel.library.photo;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sylevel.library.R;
import com.sylevel.library.photo.photoview.PhotoView;
import com.sylevel.library.photo.photoview.listener.OnViewTapListener;
import com.sylevel.library.ui.old.OldBaseActivity;
import com.sylevel.library.view.MutipleTouchViewPager;

import java.util.ArrayList;

public class PhotoViewPagerActivity extends OldBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    // 页面视图
    ArrayList<View> pageViews;

    // 当前选择的图片Index
    private int currentPage = 1;

    // 图片路径集合
    private ArrayList<String> imagePaths;

    // 指示器
    private TextView pageNumberText;

    // 适配器
    ImagePagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fully transparent tint lets the dark image area show through behind the status bar.
        statusBar.setStatusBarTintColor(Color.parseColor("#00000000"));

        imagePaths = getIntent().getStringArrayListExtra("data");// 获得数据集合
        // The index is a zero-based pager position and defaults to 0 when the extra is absent. The
        // label adds one, so index 2 of 5 images reads "3/5".
        currentPage = getIntent().getIntExtra("index", 0);// 获得点击索引
        // The layout must be set before initViews, because initViews looks views up by id.
        // imagePaths and currentPage must also be read first, since initViews uses both.
        setContentView(R.layout.activity_photopager);
        initViews();
    }

    @Override
    public void initMenu() {

    }

    // 初始化操作
    @Override
    public void initViews() {

        // header数据绑定
        pageNumberText = (TextView) findViewById(R.id.photopager_num);

        // 设置视图页
        MutipleTouchViewPager viewPager = (MutipleTouchViewPager) findViewById(R.id.photopager_pager);
        // Pages are inflated eagerly, one per path, so a null or empty list gives a pager with no
        // pages. The null root leaves layout params to the container when the adapter adds the
        // view.
        pageViews = new ArrayList<View>();
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        View page;
        // viewPager填充内容
        if (imagePaths != null && imagePaths.size() != 0) {
            for (String path : imagePaths) {
                page = inflater.inflate(R.layout.activity_show_big_image, null);
                pageViews.add(page);
            }
        }
        // viewpager适配器操作
        adapter = new ImagePagerAdapter(getApplicationContext(), pageViews);
        viewPager.setAdapter(adapter);
        // This runs after setAdapter so that the pager has items to jump to.
        viewPager.setCurrentItem(currentPage);

        // A null list still shows a total of 0 rather than failing on size().
        pageNumberText.setText((currentPage + 1) + "/" + (imagePaths != null ? imagePaths.size() : 0));

        // 注册事件
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swiping to the second page gives position 1, so the label becomes "2/total".
        currentPage = position;
        pageNumberText.setText((currentPage + 1) + "/" + imagePaths.size());
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * The adapter uses the prebuilt views themselves as page keys. instantiateItem adds and
     * returns the stored view, isViewFromObject compares by identity, and destroyItem only
     * detaches the view, so it can be attached again later.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        private ArrayList<View> views;

        private Context context;

        private LayoutInflater inflater;

        public ImagePagerAdapter(Context ctx, ArrayList<View> views) {
            this.views = views;
            this.context = ctx;
            inflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return views != null ? views.size() : 0;
        }

        public boolean isViewFromObject(View v, Object object) {
            return v == object;
        }

        public ArrayList<View> getViews() {
            return views;
        }

        public void setViews(ArrayList<View> views) {
            this.views = views;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            container.addView(views.get(position));
            final PhotoView img = (PhotoView) views.get(position).findViewById(R.id.image);
            // Tapping the photo closes the whole viewer.
            img.getmAttacher().setOnViewTapListener(new OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    finish();
                }
            });
            final ProgressBar pb = (ProgressBar) views.get(position).findViewById(R.id.pb_load_local);

            // The image is loaded again every time the pager re-attaches this page.
            loadImage(imagePaths.get(position), img, pb);

            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager treat every page as changed, so all pages
            // are rebuilt after a data-set change.
            return PagerAdapter.POSITION_NONE;
        }

    }

    /**
     * Glide shows the same drawable while loading and on error. fitCenter scales the whole image
     * to fit the view, and dontAnimate drops the transition when it appears.
     */
    private void loadImage(String path, PhotoView img, ProgressBar pb) {
        // Glide
        Glide.with(this).load(path).error(R.drawable.picture).placeholder(R.drawable.picture).fitCenter().dontAnimate().into(img);
    }

}
