/*
 * Shows coach work over a date range in a three-page pager, one CoachWorkFragment for each of
 * types 0, 1 and 2. The range lives in startDate and endDate as "yyyy-MM-dd HH:mm:ss" strings. It
 * is derived from searchType (day, week, month, quarter, year helpers for 0 to 4, or a shifted
 * custom span for 5) and weekOffset. The left and right arrows step weekOffset, while
 * TimeSearchActivity can return a new range. Every change calls loadWorkData, which fetches the
 * range through CoachApi.getCoachWork, parses four lists and posts them in a WorkDataEvent. A
 * WorkRefreEvent triggers the same reload.
 */
package org.selvivik.gym.ui.coach.work;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.utils.DateUtils;
import com.sylevel.library.utils.JsonMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CoachApi;
import org.selvivik.gym.adapter.TabPagerAdapter;
import org.selvivik.gym.entity.AdviserWork;
import org.selvivik.gym.entity.AdviserWorkDone;
import org.selvivik.gym.event.WorkDataEvent;
import org.selvivik.gym.event.WorkRefreEvent;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseActivity;

/**
 * 教练工作安排
 */
public class CoachWorkActivity extends BaseActivity {
    @BindView(R.id.view)
    RelativeLayout view;
    @BindView(R.id.workTopLeftBtn)
    ImageView workTopLeftBtn;
    @BindView(R.id.workTopLabel)
    TextView workTopLabel;
    @BindView(R.id.workTopRightBtn)
    ImageView workTopRightBtn;
    @BindView(R.id.workPager)
    ViewPager workPager;
    private TabPagerAdapter pagerAdapter;
    /**
     * Chooses how the arrows derive the range: 0 day, 1 week, 2 month, 3 quarter, 4 year, 5 a
     * custom span shifted by its own length.
     */
    private int searchType = 0; //搜索类型
    private DateUtils dateHelper;
    private String startDate;//开始时间
    private String endDate;  //结束时间
    /**
     * Steps away from the current period in units of searchType. For types 0 to 4 the right arrow
     * is disabled at 0, so the offset stays at or below zero. For type 5 a click sets it to -1 or
     * 1 as a direction.
     */
    private int weekOffset = 0; //偏移量
    /**
     * Index of the pager page opened first, taken from the "page" extra.
     */
    private int startPage = 0;

    @Override
    public void initVariables() {
        EventBus.getDefault().register(this);
        // Because dates use this pattern, substring(0, 10) in the labels yields the yyyy-MM-dd
        // part.
        dateHelper = new DateUtils("yyyy-MM-dd HH:mm:ss");
        startPage = getIntent().getIntExtra("page", 0);
    }

    @Override
    public void initMenu() {
        setToolbarTitle("工作安排");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneIcon(R.drawable.filter_icon);
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        Intent searchIntent = new Intent(this, TimeSearchActivity.class);
        searchIntent.putExtra("start", startDate);
        searchIntent.putExtra("end", endDate);
        searchIntent.putExtra("type", searchType);
        // onActivityResult acts on any RESULT_OK without checking this request code.
        startActivityForResult(searchIntent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The offset is zeroed so the arrows step relative to a newly picked range; a range
            // handed back unchanged keeps its offset.
            if (!data.getStringExtra("start").equals(startDate) || data.getIntExtra("type", 0) != searchType) weekOffset = 0;
            startDate = data.getStringExtra("start");
            endDate = data.getStringExtra("end");
            searchType = data.getIntExtra("type", 0);
            // For a custom span the right arrow stays enabled even at offset 0, because a forward
            // step shifts the span instead of approaching the current period.
            workTopRightBtn.setEnabled(weekOffset != 0 || searchType == 5);
            if (searchType == 0) {
                workTopLabel.setText(dateHelper.getRelativeDateLabel(startDate));
            } else {
                workTopLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
            }
            loadWorkData();
        }
    }

    @Override
    public void initViews() {
        // Starts on the day at offset 0 with a one-day range, matching searchType 0.
        startDate = dateHelper.getDayOffset(weekOffset);
        endDate = startDate;
        workTopLabel.setText(dateHelper.getRelativeDateLabel(startDate));
        List<Fragment> fragments = new ArrayList<>();
        Fragment f1 = new CoachWorkFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        f1.setArguments(bundle);
        fragments.add(f1);

        Fragment f2 = new CoachWorkFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 1);
        f2.setArguments(bundle2);
        fragments.add(f2);

        Fragment f3 = new CoachWorkFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("type", 2);
        f3.setArguments(bundle3);
        fragments.add(f3);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        workPager.setPageTransformer(true, new ZoomPageTransformer());
        // With three pages and a limit of 2, all three fragments stay alive while the user swipes.
        workPager.setOffscreenPageLimit(2);
        workPager.setPageMargin(5);
        workPager.setAdapter(pagerAdapter);
        if (weekOffset == 0) {
            workTopRightBtn.setEnabled(false);
        } else {
            workTopRightBtn.setEnabled(true);
        }

        workPager.setCurrentItem(startPage);
        loadWorkData();
    }


    @OnClick({R.id.workTopLeftBtn, R.id.workTopRightBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.workTopLeftBtn:
                // Example: searchType 1 at offset 0, one left click gives -1, so the range becomes
                // the week before the current one.
                weekOffset--;
                if (searchType == 5) {
                    // For a custom span the offset is a direction rather than a running count:
                    // each click moves the current start and end by one span length.
                    weekOffset = -1;
                }
                break;
            case R.id.workTopRightBtn:
                weekOffset++;
                if (searchType == 5) {
                    weekOffset = 1;
                }
                break;
        }
        switch (searchType) {
            case 0:
                startDate = dateHelper.getDayOffset(weekOffset);
                endDate = startDate;
                break;
            case 1:
                startDate = dateHelper.getWeekStartOffset(weekOffset);
                endDate = dateHelper.getWeekEndOffset(weekOffset);
                break;
            case 2:
                startDate = dateHelper.getMonthStartOffset(weekOffset);
                endDate = dateHelper.getMonthEndOffset(weekOffset);
                break;
            case 3:
                startDate = dateHelper.getQuarterStartOffset(weekOffset);
                endDate = dateHelper.getQuarterEndOffset(weekOffset);
                break;
            case 4:
                startDate = dateHelper.getYearStartOffset(weekOffset);
                endDate = dateHelper.getYearEndOffset(weekOffset);
                break;
            case 5:
                // The span is the non-negative day count between start and end. Example: if it is
                // 7 and the offset is -1, both dates move 7 days earlier, keeping the span's
                // length.
                int offset = (int) Math.abs(dateHelper.daysBetweenAtLeastOne(startDate, endDate));
                startDate = dateHelper.addDays(startDate, offset * weekOffset);
                endDate = dateHelper.addDays(endDate, offset * weekOffset);
                break;
        }
        if (searchType == 0) {
            workTopLabel.setText(dateHelper.getRelativeDateLabel(startDate));
        } else {
            workTopLabel.setText(startDate.substring(0, 10) + "至" + endDate.substring(0, 10));
        }
        // After a type-5 click the offset is -1 or 1, so this leaves the right arrow enabled for
        // custom spans.
        if (weekOffset == 0) {
            workTopRightBtn.setEnabled(false);
        } else {
            workTopRightBtn.setEnabled(true);
        }
        loadWorkData();
    }

    @Subscribe
    public void onEventMainThread(WorkRefreEvent event) {
        loadWorkData();
    }

    private void loadWorkData() {
        CoachApi.getCoachWork(this, startDate, endDate, new ApiClient.Callback() {
            // The loading indicator brackets the request, shown at start and hidden in onFinish.
            @Override
            public void onStart(Request request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }

            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                if (data != null) {
                    JSONArray coachArr = data.optJSONArray("coachList");
                    try {
                        // A missing "coachList" parses as "[]", so coaches is an empty list rather
                        // than null; the other three lists likewise default to empty when their
                        // arrays are absent.
                        List<AdviserWork> coaches = JsonMapper.getMapper().readValue(coachArr == null ? "[]" : coachArr.toString(), new TypeReference<List<AdviserWork>>() {
                        });
                        JSONArray trainArr = data.optJSONArray("course");
                        JSONArray optimeArr = data.optJSONArray("inside");
                        JSONArray checkArr = data.optJSONArray("bodyCheck");

                        List<AdviserWorkDone> trains = new ArrayList<>();
                        List<AdviserWorkDone> optimes = new ArrayList<>();
                        List<AdviserWorkDone> checks = new ArrayList<>();

                        if (trainArr != null) {
                            trains = JsonMapper.getMapper().readValue(trainArr.toString(), new TypeReference<List<AdviserWorkDone>>() {
                            });
                        }

                        if (optimeArr != null) {
                            optimes = JsonMapper.getMapper().readValue(optimeArr.toString(), new TypeReference<List<AdviserWorkDone>>() {
                            });
                        }

                        if (checkArr != null) {
                            checks = JsonMapper.getMapper().readValue(checkArr.toString(), new TypeReference<List<AdviserWorkDone>>() {
                            });
                        }

                        // The last flag is true only when the view is today's single day
                        // (searchType 0, offset 0).
                        EventBus.getDefault().post(new WorkDataEvent(coaches, trains, optimes, checks, searchType == 0 && weekOffset == 0));

                    } catch (IOException e) {
                        // On a parse failure no WorkDataEvent is posted for this load.
                        e.printStackTrace();
                    }
                }

            }

            // Request errors post nothing; the previous data is not replaced.
            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adviser_work;
    }

    /**
     * ViewPager动画
     */
    class ZoomPageTransformer implements ViewPager.PageTransformer {
        /**
         * Side pages shrink to 95% of full size; the page in focus is drawn at full size.
         */
        private static final float MIN_SCALE = 0.95f;
        private static final float MAX_SCALE = 1f;

        @Override
        public void transformPage(View view, float position) {

            if (position < -1) {
                // [-Infinity,-1)
                view.setScaleX(MIN_SCALE);
                view.setScaleY(MIN_SCALE);

            } else if (position <= 1) { // [-1,1]
                // Scale grows linearly as a page nears the centre. Example: position 0.5 gives
                // 0.95 + 0.05 × 0.5 = 0.975, and positions -1 and 1 give 0.95.
                float scaleFactor = MIN_SCALE + (MAX_SCALE - MIN_SCALE) * (1 - Math.abs(position));
                view.setScaleX(scaleFactor);
                // Pages on either side are nudged about 2 pixels toward the centre, opposite to
                // their offset direction.
                if (position > 0) {
                    view.setTranslationX(-scaleFactor * 2);
                } else if (position < 0) {
                    view.setTranslationX(scaleFactor * 2);
                }
                view.setScaleY(scaleFactor);
            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setScaleX(MIN_SCALE);
                view.setScaleY(MIN_SCALE);
            }
        }
    }
}
