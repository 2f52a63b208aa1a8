/*
 * Shows an adviser's work plans for a chosen date range and lets the user step that range backward
 * or forward. The range lives in startDate and endDate. It is set at start-up, by the filter
 * screen's result or by the arrow buttons, and every change ends in loadWorkList. loadWorkList
 * fetches the plans, parses the adviser list and three done lists, and posts them in one
 * WorkDataEvent to the three WorkFragment pages. A WorkRefreEvent posted by a page triggers the
 * same reload, which works while the activity is registered with EventBus, from initVariables
 * until onDestroy.
 */
package org.selvivik.gym.ui.adviser.work;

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
import org.selvivik.gym.adapter.TabPagerAdapter;
import org.selvivik.gym.api.AdviserApi;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.entity.AdviserWork;
import org.selvivik.gym.entity.AdviserWorkDone;
import org.selvivik.gym.event.WorkDataEvent;
import org.selvivik.gym.event.WorkRefreEvent;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.base.BaseActivity;

public class WorkActivity extends BaseActivity {
    @BindView(R.id.workTopLabel)
    TextView workTopLabel;
    @BindView(R.id.workPager)
    ViewPager workPager;
    @BindView(R.id.view)
    RelativeLayout view;
    @BindView(R.id.workTopLeftBtn)
    ImageView workTopLeftBtn;
    @BindView(R.id.workTopRightBtn)
    ImageView workTopRightBtn;

    private TabPagerAdapter pagerAdapter;

    /* 0：日，1：周，2：月，3.季度，4.年 */
    private int searchType = 0;
    /**
     * Number of periods the range is shifted from the current one, in units of searchType (days,
     * weeks, months, quarters or years); 0 means the period containing now. In custom mode
     * (searchType 5) the arrows pin it to -1 or 1, so there it only gives the direction of the
     * next shift.
     */
    private int weekOffset = 0;
    /**
     * Range bounds sent to the server and handed to the filter screen; in day mode both hold the
     * same value.
     */
    private String startDate;
    private String endDate;
    /**
     * One formatter shared by every date call here; its pattern is switched only while building
     * range labels and then put back.
     */
    private DateUtils dateFormatter;
    /**
     * Index of the pager page shown first, read from the launching intent's "page" extra.
     */
    private int startPage = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adviser_work;
    }

    @Override
    public void initVariables() {
        // Pairs with the unregister call in onDestroy; until then every posted WorkRefreEvent
        // reaches this activity.
        EventBus.getDefault().register(this);
        dateFormatter = new DateUtils("yyyy-MM-dd HH:mm:ss");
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
        // Passes the current range and mode so the filter screen can start from them; its answer
        // comes back in onActivityResult under request code 1.
        Intent intent = new Intent(this, TimeSearchActivity.class);
        intent.putExtra("start", startDate);
        intent.putExtra("end", endDate);
        intent.putExtra("type", searchType);
        // search
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK result is taken, whatever its request code, and its extras replace the
        // range and mode.
        if (resultCode == RESULT_OK) {
            // A newly chosen range starts again from offset 0, so arrow clicks move relative to it;
            // a range handed back unchanged keeps its offset.
            if (!data.getStringExtra("start").equals(startDate) || data.getIntExtra("type", 0) != searchType) weekOffset = 0;
            startDate = data.getStringExtra("start");
            endDate = data.getStringExtra("end");
            searchType = data.getIntExtra("type", 0);
            // The forward arrow is off only at offset 0 of a fixed mode; in custom mode it is
            // always on.
            workTopRightBtn.setEnabled(weekOffset != 0 || searchType == 5);
            // Day mode shows a relative label for its single date; the other modes show both ends
            // as yyyy.MM.dd joined by 至.
            if (searchType == 0) {
                workTopLabel.setText(dateFormatter.getRelativeDateLabel(startDate));
            } else {
                // The label pattern is set only around the two reformat calls and then restored,
                // because the same formatter later computes range strings in onClick.
                dateFormatter.setPattern("yyyy.MM.dd");
                workTopLabel.setText(dateFormatter.reformatDate(startDate, "yyyy-MM-dd") + "至" + dateFormatter.reformatDate(endDate, "yyyy-MM-dd"));
                dateFormatter.setPattern("yyyy-MM-dd HH:mm:ss");
            }

            loadWorkList();
        }
    }

    @Override
    public void initViews() {
        // Starts on the current day (day mode, offset 0) until the filter screen or the arrows
        // change the range.
        startDate = dateFormatter.getDayOffset(weekOffset);
        endDate = startDate;
        workTopLabel.setText(dateFormatter.getRelativeDateLabel(startDate));

        // Three pages of the same fragment; the "type" argument, 0, 1 or 2, selects which done
        // list each page shows.
        List<Fragment> fragmentList = new ArrayList<>();
        Fragment fragment = new WorkFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        fragment.setArguments(bundle);
        fragmentList.add(fragment);

        fragment = new WorkFragment();
        bundle = new Bundle();
        bundle.putInt("type", 1);
        fragment.setArguments(bundle);
        fragmentList.add(fragment);

        fragment = new WorkFragment();
        bundle = new Bundle();
        bundle.putInt("type", 2);
        fragment.setArguments(bundle);
        fragmentList.add(fragment);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragmentList);
        workPager.setPageTransformer(true, new PageScaleTransformer());
        // With three pages a limit of 2 keeps every page alive, so all of them stay registered and
        // each receives every WorkDataEvent, not only the visible one.
        workPager.setOffscreenPageLimit(2);
        workPager.setPageMargin(5);
        workPager.setAdapter(pagerAdapter);

        // At offset 0 the forward arrow is disabled, so a fixed mode cannot move past the current
        // period.
        if (weekOffset == 0) {
            workTopRightBtn.setEnabled(false);
        } else {
            workTopRightBtn.setEnabled(true);
        }
        workPager.setCurrentItem(startPage);
        loadWorkList();
    }

    @OnClick({R.id.workTopLeftBtn, R.id.workTopRightBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.workTopLeftBtn:
                weekOffset--;
                // Custom mode does not accumulate the offset, because its shift below is applied
                // to the current bounds rather than counted from today.
                if (searchType == 5) {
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

        // Fixed modes take the period containing now, shifted by weekOffset. For example, month
        // mode with offset -2 gives the month two before the current one.
        switch (searchType) {
            case 0:
                startDate = dateFormatter.getDayOffset(weekOffset);
                endDate = startDate;
                break;
            case 1:
                startDate = dateFormatter.getWeekStartOffset(weekOffset);
                endDate = dateFormatter.getWeekEndOffset(weekOffset);
                break;
            case 2:
                startDate = dateFormatter.getMonthStartOffset(weekOffset);
                endDate = dateFormatter.getMonthEndOffset(weekOffset);
                break;
            case 3:
                startDate = dateFormatter.getQuarterStartOffset(weekOffset);
                endDate = dateFormatter.getQuarterEndOffset(weekOffset);
                break;
            case 4:
                startDate = dateFormatter.getYearStartOffset(weekOffset);
                endDate = dateFormatter.getYearEndOffset(weekOffset);
                break;
            case 5:
                // 自定义搜索，根据所选的时间间隔滑动
                int gap = (int) Math.abs(dateFormatter.daysBetweenAtLeastOne(startDate, endDate));
                startDate = dateFormatter.addDays(startDate, gap * weekOffset);
                endDate = dateFormatter.addDays(endDate, gap * weekOffset);
                break;
        }

        // 刷新
        if (searchType == 0) {
            workTopLabel.setText(dateFormatter.getRelativeDateLabel(startDate));
        } else {
            dateFormatter.setPattern("yyyy.MM.dd");
            workTopLabel.setText(dateFormatter.reformatDate(startDate, "yyyy-MM-dd") + "至" + dateFormatter.reformatDate(endDate, "yyyy-MM-dd"));
            dateFormatter.setPattern("yyyy-MM-dd HH:mm:ss");
        }
        // After a custom-mode click weekOffset is always -1 or 1, so this enables the forward
        // arrow there.
        if (weekOffset == 0) {
            workTopRightBtn.setEnabled(false);
        } else {
            workTopRightBtn.setEnabled(true);
        }
        loadWorkList();
    }

    @Subscribe
    public void onEventMainThread(WorkRefreEvent event) {
        loadWorkList();
    }

    /**
     * Uses startDate and endDate as they are at call time; each successful response posts one
     * WorkDataEvent.
     */
    private void loadWorkList() {
        AdviserApi.getAdviserWork(this, startDate, endDate, new ApiClient.Callback() {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
                WorkActivity.this.showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                WorkActivity.this.hideLoading();
            }

            @Override
            public void onSuccess(JSONObject data) {
                // Without a "data" object nothing is posted and the pages keep their previous
                // content.
                JSONObject dataObject = data.optJSONObject("data");
                if (dataObject != null) {
                    JSONArray workListArray = dataObject.optJSONArray("advisterList");
                    try {
                        // A missing adviser list is parsed as "[]", so the pages, which loop over
                        // workList, never get null here.
                        List<AdviserWork> workList = JsonMapper.getMapper().readValue(workListArray == null ? "[]" : workListArray.toString(), new TypeReference<List<AdviserWork>>() {
                        });


                        JSONArray gatherListArray = dataObject.optJSONArray("gather");
                        JSONArray insideListArray = dataObject.optJSONArray("inside");
                        JSONArray phoneListArray = dataObject.optJSONArray("phone");
                        // They start empty so that a missing array gives an empty list rather than
                        // null.
                        List<AdviserWorkDone> gatherList = new ArrayList<>();
                        List<AdviserWorkDone> insideList = new ArrayList<>();
                        List<AdviserWorkDone> phoneList = new ArrayList<>();

                        if (gatherListArray != null) {
                            gatherList = JsonMapper.getMapper().readValue(gatherListArray.toString(), new TypeReference<List<AdviserWorkDone>>() {
                            });
                        }
                        if (insideListArray != null) {
                            insideList = JsonMapper.getMapper().readValue(insideListArray.toString(), new TypeReference<List<AdviserWorkDone>>() {
                            });
                        }
                        if (phoneListArray != null) {
                            phoneList = JsonMapper.getMapper().readValue(phoneListArray.toString(), new TypeReference<List<AdviserWorkDone>>() {
                            });
                        }

                        // canUpdate is true only for today's day view (mode 0, offset 0); the
                        // pages use it to show or hide their editing controls.
                        EventBus.getDefault().post(new WorkDataEvent(workList, gatherList, insideList, phoneList,
                                searchType == 0 && weekOffset == 0));
                    } catch (IOException e) {
                        // On a parse failure the error is only logged and no event is posted.
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Shrinks pages away from the centre: position is a page's distance from the current page in
     * page widths, and pages beyond one width stay at 0.95.
     */
    class PageScaleTransformer implements ViewPager.PageTransformer {
        private static final float MAX_SCALE = 1.0f;
        private static final float MIN_SCALE = 0.95f;

        @Override
        public void transformPage(View page, float position) {
            if (position < -1) {
                page.setScaleX(MIN_SCALE);
                page.setScaleY(MIN_SCALE);
            } else if (position <= 1) {
                // Example: position 0.5 gives 0.95 + 0.5 × 0.05 = 0.975, and position 0 gives full
                // size 1.0.
                float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
                page.setScaleX(scaleFactor);
                // Side pages are nudged about two pixels toward the centre: the right page moves
                // left and the left page moves right.
                if (position > 0) {
                    // current view is right
                    page.setTranslationX(-scaleFactor * 2);
                } else if (position < 0) {
                    page.setTranslationX(scaleFactor * 2);
                }
                page.setScaleY(scaleFactor);
            } else {
                page.setScaleX(MIN_SCALE);
                page.setScaleY(MIN_SCALE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the registration made in initVariables.
        EventBus.getDefault().unregister(this);
    }

}
