/*
 * Full-screen image pager for the comma-separated URLs in the "picData" extra, starting at the
 * "index" extra, with text from the "data" parcelable shown below. initVariables reads the extras;
 * initViews inflates one page per URL and attaches ImagePagerAdapter, which adds each page to the
 * container and loads its image with Glide. The toolbar title tracks the current page as
 * "n/total". When "haseEdit" is set and the data is a Rehearse, an edit menu opens
 * RehearseDescActivity, and an OK result closes this pager.
 */
package org.selvivik.gym.ui.coach.rehearse;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.sylevel.library.photo.photoview.PhotoView;
import com.sylevel.library.photo.photoview.listener.OnViewTapListener;
import com.sylevel.library.utils.StringUtils;
import com.sylevel.library.view.MutipleTouchViewPager;

import java.util.ArrayList;
import java.util.Collections;

import org.selvivik.gym.R;
import org.selvivik.gym.entity.CoachVisit;
import org.selvivik.gym.entity.Rehearse;
import org.selvivik.gym.ui.common.base.BaseActivity;

public class RehearsePagerActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener, View.OnClickListener {
    @BindView(R.id.photopager_pager)
    MutipleTouchViewPager pager;
    @BindView(R.id.desc)
    TextView desc;
    private Parcelable data;
    /**
     * Zero-based page index, taken from the "index" extra (1 when absent) and updated on every
     * page change.
     */
    private int index = 1;
    private ArrayList<View> pageViews;
    private ImagePagerAdapter pagerAdapter;
    /**
     * Matches pageViews by position: page i shows imageUrls.get(i).
     */
    private ArrayList<String> imageUrls;
    private boolean editable = false;

    @Override
    public void initVariables() {
        Intent intent = getIntent();
        String picData = intent.getStringExtra("picData");
        index = intent.getIntExtra("index", 1);
        data = intent.getParcelableExtra("data");
        editable = intent.getBooleanExtra("haseEdit", false);
        imageUrls = new ArrayList<>();
        // Empty or absent picData leaves the list empty, so the pager has no pages; split drops
        // trailing empty pieces, so "a,b," gives two URLs.
        if (!StringUtils.isEmpty(picData))
            Collections.addAll(imageUrls, picData.split(","));
    }

    @Override
    public void initMenu() {
        setNavigationIcon(R.drawable.return_back);
        if (editable)
            setMenuOneTitle("编辑");
    }


    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        // Without a parcelable there is nothing to edit.
        if (data == null) return;
        String title;
        // Editing works only for a Rehearse when editing was allowed; the title comes from
        // schedule type 5, 3 or 2, and otherwise joins member name and course info name.
        if (editable && data instanceof Rehearse) {
            Rehearse rehearse = (Rehearse) data;
            if (rehearse.getScheduleType() == 5) {
                title = "体验课";
            } else if (rehearse.getScheduleType() == 3) {
                title = "体测";
            } else if (rehearse.getScheduleType() == 2) {
                title = "团体课";
            } else {
                title = rehearse.getMemberName() + "的" + rehearse.getCourseInfoName();
            }
            startActivityForResult(new Intent(RehearsePagerActivity.this, RehearseDescActivity.class)
                    .putExtra("id", rehearse.getRecordId())
                    .putExtra("desc", rehearse.getRecordDesc())
                    .putExtra("pics", rehearse.getRecordImages())
                    .putExtra("title", title), 9001);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result, such as one from the editor, closes the pager.
        if (RESULT_OK == resultCode) {
            finish();
        }
    }


    @Override
    public void initViews() {
        pageViews = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        // One inflated page per URL; the URL itself is loaded later, in instantiateItem, by
        // position.
        if (imageUrls != null && imageUrls.size() != 0) {
            for (String d : imageUrls) {
                pageViews.add(inflater.inflate(R.layout.activity_show_big_image,
                        null));
            }
        }
        // 实例化ViewPager适配器
        pagerAdapter = new ImagePagerAdapter(getApplicationContext(), pageViews);
        pager.setAdapter(pagerAdapter);
        // Set after the adapter so that the requested page exists; ViewPager clamps an
        // out-of-range value to the first or last page.
        pager.setCurrentItem(index);
        pager.addOnPageChangeListener(this);
        // The text is recordDesc for a Rehearse or visitContent for a CoachVisit; any other type
        // leaves the view unchanged.
        if (data instanceof Rehearse) {
            desc.setText(((Rehearse) data).getRecordDesc());
        }
        if (data instanceof CoachVisit) {
            desc.setText(((CoachVisit) data).getVisitContent());
        }
        // index + 1 is summed before the string is joined, so index 0 with three URLs shows "1/3".
        setToolbarTitle(index + 1 + "/" + imageUrls.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        /**
         * The same View objects are reused: each is added to the container when instantiated and
         * removed when destroyed.
         */
        private ArrayList<View> views;
        private LayoutInflater inflater;
        private Context context;

        public ImagePagerAdapter(Context context, ArrayList<View> views) {
            super();
            this.views = views;
            this.context = context;
            this.inflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getCount() {
            if (views != null) {
                return views.size();
            }
            return 0;
        }

        public ArrayList<View> getViews() {
            return views;
        }

        public void setViews(ArrayList<View> views) {
            this.views = views;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page object is the view itself, so an identity check matches them.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Adds this position's prebuilt view, then loads imageUrls.get(position) into its
            // PhotoView.
            container.addView(views.get(position));

            PhotoView mImageView = (PhotoView) views.get(position).findViewById(
                    R.id.image);

            // 点击图片关闭页面
            mImageView.getmAttacher().setOnViewTapListener(
                    new OnViewTapListener() {
                        @Override
                        public void onViewTap(View arg0, float arg1, float arg2) {
                            finish();
                        }
                    });
            final ProgressBar progress = (ProgressBar) views.get(position).findViewById(
                    R.id.pb_load_local);
            loadImage(imageUrls.get(position), mImageView, progress);
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every page be rebuilt after notifyDataSetChanged.
            return POSITION_NONE;
        }
    }

    private void loadImage(String url, final PhotoView image, final ProgressBar progress) {
        // The same drawable serves as placeholder and error image; fitCenter scales the whole
        // picture into the view, and dontAnimate shows it without a fade.
        Glide.with(RehearsePagerActivity.this).load(url).error(R.drawable.picture).placeholder(R.drawable.picture).fitCenter().dontAnimate().into(image);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // Keeps index in step with the visible page and updates the "n/total" title.
        index = arg0;
        setToolbarTitle(index + 1 + "/" + imageUrls.size());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pager;
    }

    @Override
    public void onClick(View view) {

    }
}
