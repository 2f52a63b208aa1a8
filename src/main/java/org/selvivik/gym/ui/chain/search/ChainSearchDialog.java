/*
 * Builds a right-sliding filter dialog that edits a shared BaseOperateSearchVo for three kinds of
 * records (会员, 学员, 资源), chosen in the top tag row; each kind shows its own group of tag rows and
 * hides the rest. Fixed options are set up once in initView. Shop, coach, course, co-channel and
 * card-category options are fetched through API callbacks and cached in list fields whose order
 * matches the tag order. Every tag click runs submitSearch, which maps checked positions back to
 * ids through those lists, writes only the current kind's fields into the search object and passes
 * it to the ValueCallback; the submit button does the same and then closes the dialog. Switching
 * kind resets the search object and unchecks every row except the shop row.
 */
package org.selvivik.gym.ui.chain.search;

import android.annotation.SuppressLint;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.dialog.RightSlideDialog;
import com.sylevel.library.utils.JsonMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.ChainApi;
import org.selvivik.gym.api.CoachApi;
import org.selvivik.gym.api2.CardCategoryApi;
import org.selvivik.gym.api2.UserApi;
import org.selvivik.gym.entity.Card;
import org.selvivik.gym.entity.Channel;
import org.selvivik.gym.entity.Course;
import org.selvivik.gym.entity.Shop;
import org.selvivik.gym.entity.Staff;
import org.selvivik.gym.ui.common.callback.ValueCallback;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.utils.view.NoScrolleChildScrollView;
import org.selvivik.gym.utils.view.tag.Tag;
import org.selvivik.gym.utils.view.tag.TagCloudView;
import org.selvivik.gym.vo.BaseOperateSearchVo;

/**
 * 搜索筛选弹窗
 */

public class ChainSearchDialog extends RightSlideDialog implements RatingBar.OnRatingBarChangeListener, TagCloudView.OnTagClickListener {

    /**
     * Type selector whose check position 0, 1 or 2 picks the filter group in showModule and is
     * also sent as the search type.
     */
    @BindView(R.id.tagType)
    TagCloudView tagType;
    /**
     * Header of the shop row; clicking it toggles the expansion of shopTagView. When shopHidden is
     * true both are gone and the shop list is never requested.
     */
    @BindView(R.id.shopBtn)
    RelativeLayout shopBtn;
    @BindView(R.id.shopTagView)
    TagCloudView shopTagView;
    @BindView(R.id.icon1)
    ImageView icon1;
    @BindView(R.id.birthBtn)
    RelativeLayout birthBtn;
    /**
     * Holds last month, this month and next month, in that order, plus one extra tag. submitSearch
     * turns a checked position p into the month p - 1 away from today. With nothing checked it
     * uses the row's own begin and end times.
     */
    @BindView(R.id.birthTagView)
    TagCloudView birthTagView;
    @BindView(R.id.coachBtn)
    RelativeLayout coachBtn;
    @BindView(R.id.coachTagView)
    TagCloudView coachTagView;
    @BindView(R.id.channelBtn)
    RelativeLayout channelBtn;
    @BindView(R.id.channelTagView)
    TagCloudView channelTagView;
    @BindView(R.id.coChannelBtn)
    RelativeLayout coChannelBtn;
    @BindView(R.id.coChannelTagView)
    TagCloudView coChannelTagView;
    @BindView(R.id.courseBtn)
    RelativeLayout courseBtn;
    @BindView(R.id.courseTagView)
    TagCloudView courseTagView;
    @BindView(R.id.cardNameBtn)
    RelativeLayout cardNameBtn;
    @BindView(R.id.cardNameTagView)
    TagCloudView cardNameTagView;
    @BindView(R.id.tongdianBtn)
    RelativeLayout tongdianBtn;
    /**
     * Yes/no row whose raw check position is sent unchanged as tongdian: 0 for 是, 1 for 否, -1 for
     * none.
     */
    @BindView(R.id.tongdianTagView)
    TagCloudView tongdianTagView;
    @BindView(R.id.banlanceBtn)
    RelativeLayout banlanceBtn;
    @BindView(R.id.banlanceTagView)
    TagCloudView banlanceTagView;
    @BindView(R.id.signBtn)
    RelativeLayout signBtn;
    @BindView(R.id.signTagView)
    TagCloudView signTagView;
    @BindView(R.id.weihuBtn)
    RelativeLayout weihuBtn;
    @BindView(R.id.weihuTagView)
    TagCloudView weihuTagView;
    @BindView(R.id.notComeBtn)
    RelativeLayout notComeBtn;
    @BindView(R.id.notComeTagView)
    TagCloudView notComeTagView;
    /**
     * Not part of any showModule group; onTagClick shows this row only while 否 is checked in
     * isOverDueTagView.
     */
    @BindView(R.id.cardTimeBtn)
    RelativeLayout cardTimeBtn;
    @BindView(R.id.cardTimeTagView)
    TagCloudView cardTimeTagView;
    @BindView(R.id.cardCountBtn)
    RelativeLayout cardCountBtn;
    @BindView(R.id.cardCountTagView)
    TagCloudView cardCountTagView;
    @BindView(R.id.courseSurplusCountBtn)
    RelativeLayout courseSurplusCountBtn;
    @BindView(R.id.courseSurplusCountTagView)
    TagCloudView courseSurplusCountTagView;
    @BindView(R.id.missCourseBtn)
    RelativeLayout missCourseBtn;
    @BindView(R.id.missCourseTagView)
    TagCloudView missCourseTagView;
    /**
     * Not part of any showModule group; shown only while 是 is checked in isExpireTagView.
     */
    @BindView(R.id.courseExpireBtn)
    RelativeLayout courseExpireBtn;
    @BindView(R.id.courseExpireTagView)
    TagCloudView courseExpireTagView;
    @BindView(R.id.testBtn)
    RelativeLayout testBtn;
    @BindView(R.id.testTagView)
    TagCloudView testTagView;
    @BindView(R.id.enterPublicBtn)
    RelativeLayout enterPublicBtn;
    @BindView(R.id.enterPublicTagView)
    TagCloudView enterPublicTagView;
    /**
     * Shown only while 是 is checked in isOverDueTagView, and it takes the place of the card-time
     * row.
     */
    @BindView(R.id.overdueBtn)
    RelativeLayout overdueBtn;
    @BindView(R.id.overdueTagView)
    TagCloudView overdueTagView;
    @BindView(R.id.icon4)
    ImageView icon4;
    @BindView(R.id.icon3)
    ImageView icon3;
    @BindView(R.id.icon2)
    ImageView icon2;
    @BindView(R.id.searchScroll)
    NoScrolleChildScrollView searchScroll;
    @BindView(R.id.resetBtn)
    Button resetBtn;
    @BindView(R.id.submitBtn)
    Button submitBtn;
    @BindView(R.id.searchBottom)
    LinearLayout searchBottom;
    @BindView(R.id.contentView)
    RelativeLayout contentView;
    /**
     * Controls which of the overdue-days and card-time rows is visible, and its check position is
     * also sent as isOverdue.
     */
    @BindView(R.id.isOverDueBtn)
    RelativeLayout isOverDueBtn;
    @BindView(R.id.isOverDueTagView)
    TagCloudView isOverDueTagView;
    /**
     * Controls the expiry-days row, and its check position is also sent as isExpire.
     */
    @BindView(R.id.isExpireBtn)
    RelativeLayout isExpireBtn;
    @BindView(R.id.isExpireTagView)
    TagCloudView isExpireTagView;
    @BindView(R.id.icon11)
    ImageView icon11;
    /**
     * Used as the context for most API calls and cast to BaseAdapterActivity for the loading
     * indicator, so the caller must pass a BaseAdapterActivity or the cast throws
     * ClassCastException when a request starts.
     */
    private AppCompatActivity activity;
    /**
     * Labels of the type row; indexes 0, 1 and 2 match the cases in showModule and submitSearch.
     */
    private String[] memberTypes = {"会员", "学员", "资源"};
    /**
     * Set by loadShops on success and null until then; element i backs tag i of shopTagView, which
     * submitSearch relies on to turn a checked position into a shop id.
     */
    private List<Shop> shops;
    private List<Staff> coaches;
    /**
     * Read from preferences in initView rather than fetched; shared by the 会员 and 资源 groups.
     */
    private List<Channel> channels;
    /**
     * Channels fetched for the 学员 group, kept apart from channels, which comes from preferences.
     */
    private List<Channel> coChannels;
    private List<Course> courses;
    private List<Card> cards;
    private ValueCallback listener;
    private boolean shopHidden;
    /**
     * Shared calendar: initView leaves it one month ahead of today after building the birth
     * labels, so submitSearch sets it back to now before each use.
     */
    private Calendar calendar;
    /**
     * The caller's search object, edited in place and handed back through listener; showModule(0)
     * in initView already resets it during construction.
     */
    private BaseOperateSearchVo searchVo;

    /**
     * initView runs synchronously here, so the card-category request, and the shop request when
     * shops are shown, are already sent when the constructor returns.
     */
    public ChainSearchDialog(AppCompatActivity activity, BaseOperateSearchVo baseOperateSearchVo, boolean shopHidden, ValueCallback listener) {
        super(activity, R.style.Dialog_center);
        this.activity = activity;
        this.listener = listener;
        searchVo = baseOperateSearchVo;
        this.shopHidden = shopHidden;
        calendar = Calendar.getInstance();
        initView();
    }

    private void initView() {
        // The layout must be set before ButterKnife.bind, which looks up every @BindView field in
        // it.
        initLayout(R.layout.dialog_chain_search, false);
        ButterKnife.bind(this);

        // Hiding the shop row also skips loadShops, so shops stays null; submitSearch then never
        // writes shopIds.
        if (shopHidden) {
            shopTagView.setVisibility(View.GONE);
            shopBtn.setVisibility(View.GONE);
        } else {
            shopTagView.setVisibility(View.VISIBLE);
            shopBtn.setVisibility(View.VISIBLE);
            loadShops();
        }

        // The click listeners are attached only at the end of this method, so the first group is
        // opened by calling showModule directly. That call also loads card categories and resets
        // searchVo.
        tagType.setTags(memberTypes);
        tagType.setCheckPosition(0);
        showModule(0);

        List<Tag> birthTags = new ArrayList<>();
        // Steps calendar from last month to next month and adds 1 to the zero-based MONTH for
        // display. In March this yields 2月, 3月, 4月; in January it yields 12月, 1月, 2月, because
        // Calendar moves the year. The calendar is left one month ahead.
        calendar.add(Calendar.MONTH, -1);
        birthTags.add(new Tag(calendar.get(Calendar.MONTH) + 1 + "月"));
        calendar.add(Calendar.MONTH, +1);
        birthTags.add(new Tag(calendar.get(Calendar.MONTH) + 1 + "月"));
        calendar.add(Calendar.MONTH, +1);
        birthTags.add(new Tag(calendar.get(Calendar.MONTH) + 1 + "月"));
        birthTags.add(new Tag("", 3));
        birthTagView.setTags(birthTags);
        List<Tag> weihuTags = new ArrayList<>();
        weihuTags.add(new Tag("天数", 1));
        weihuTagView.setTags(weihuTags);
        List<Tag> tongdianTags = new ArrayList<>();
        tongdianTags.add(new Tag("是"));
        tongdianTags.add(new Tag("否"));
        tongdianTagView.setTags(tongdianTags);
        List<Tag> banlanceTags = new ArrayList<>();
        // One two-field input whose start and end values submitSearch reads with
        // getDoubleInputBegin and getDoubleInputEnd.
        banlanceTags.add(new Tag(4, "输入开始金额", "输入结束金额"));
        banlanceTagView.setTags(banlanceTags);
        List<Tag> signTags = new ArrayList<>();
        // submitSearch reads both a time range (getBeginTime and getEndTime) and a count range
        // (getDoubleInputBegin and getDoubleInputEnd) from this row.
        signTags.add(new Tag("", 2));
        signTags.add(new Tag(4, "输入开始天数", "输入结束天数"));
        signTagView.setTags(signTags);
        List<Tag> cardCountTags = new ArrayList<>();
        cardCountTags.add(new Tag(4, "输入开始次数", "输入结束次数"));
        cardCountTagView.setTags(cardCountTags);
        List<Tag> enterPublicTags = new ArrayList<>();
        enterPublicTags.add(new Tag("天数", 1));
        enterPublicTagView.setTags(enterPublicTags);
        List<Tag> notComeTags = new ArrayList<>();
        notComeTags.add(new Tag("天数", 1));
        notComeTagView.setTags(notComeTags);
        // Channel options come from the JSON cached in AppPreferences, not from a request; any
        // exception while reading leaves channels null and the row without tags.
        channels = null;
        try {
            channels = JsonMapper.getMapper().readValue(AppPreferences.getChannelList(activity), new TypeReference<List<Channel>>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<Tag> channelTags = new ArrayList<>();
        if (channels != null) {
            for (Channel channel : channels) {
                channelTags.add(new Tag(channel.getSourceNote()));
            }
        }
        channelTagView.setTags(channelTags);
        List<Tag> courseSurplusCountTags = new ArrayList<>();
        courseSurplusCountTags.add(new Tag(4, "开始节数", "结束节数"));
        courseSurplusCountTagView.setTags(courseSurplusCountTags);
        List<Tag> missCourseTags = new ArrayList<>();
        missCourseTags.add(new Tag("天数", 1));
        missCourseTagView.setTags(missCourseTags);
        List<Tag> courseExpireTags = new ArrayList<>();
        courseExpireTags.add(new Tag("天数", 1));
        courseExpireTagView.setTags(courseExpireTags);
        List<Tag> testTags = new ArrayList<>();
        // Position 0 is the never-tested option that submitSearch turns into notBodyCheck = 1; the
        // same row also supplies a time range and a count range.
        testTags.add(new Tag("从未参加体测"));
        testTags.add(new Tag("", 2, true));
        testTags.add(new Tag(4, "开始次数", "结束次数"));
        testTagView.setTags(testTags);
        List<Tag> overdueTags = new ArrayList<>();
        overdueTags.add(new Tag("天数", 1));
        overdueTagView.setTags(overdueTags);
        List<Tag> cardTimeTags = new ArrayList<>();
        cardTimeTags.add(new Tag("天数", 1));
        cardTimeTagView.setTags(cardTimeTags);
        List<Tag> isOverTags = new ArrayList<>();
        isOverTags.add(new Tag("是"));
        isOverTags.add(new Tag("否"));
        isOverDueTagView.setTags(isOverTags);
        List<Tag> isExpireTags = new ArrayList<>();
        isExpireTags.add(new Tag("是"));
        isExpireTags.add(new Tag("否"));
        isExpireTagView.setTags(isExpireTags);

        // Every row reports to onTagClick, which ends with submitSearch, so any tag click updates
        // the listener at once.
        tagType.setOnTagClickListener(this);
        birthTagView.setOnTagClickListener(this);
        coachTagView.setOnTagClickListener(this);
        channelTagView.setOnTagClickListener(this);
        coChannelTagView.setOnTagClickListener(this);
        courseTagView.setOnTagClickListener(this);
        cardNameTagView.setOnTagClickListener(this);
        tongdianTagView.setOnTagClickListener(this);
        banlanceTagView.setOnTagClickListener(this);
        signTagView.setOnTagClickListener(this);
        weihuTagView.setOnTagClickListener(this);
        notComeTagView.setOnTagClickListener(this);
        cardTimeTagView.setOnTagClickListener(this);
        cardCountTagView.setOnTagClickListener(this);
        courseSurplusCountTagView.setOnTagClickListener(this);
        missCourseTagView.setOnTagClickListener(this);
        courseExpireTagView.setOnTagClickListener(this);
        testTagView.setOnTagClickListener(this);
        enterPublicTagView.setOnTagClickListener(this);
        overdueTagView.setOnTagClickListener(this);
        shopTagView.setOnTagClickListener(this);
        isOverDueTagView.setOnTagClickListener(this);
        isExpireTagView.setOnTagClickListener(this);
    }

    /**
     * Hides every row and clears all selections, then shows the rows for kind i and starts the
     * loads that kind needs; an index outside 0 to 2 leaves all rows hidden. Loaders whose list is
     * already set return at once, so each request is repeated only until one succeeds.
     */
    private void showModule(int i) {
        hideAllModules();
        switch (i) {
            case 0:
                // This group's channel options were already filled in initView, so only card
                // categories need loading.
                loadCards();
                birthBtn.setVisibility(View.VISIBLE);
                birthTagView.setVisibility(View.VISIBLE);
                channelBtn.setVisibility(View.VISIBLE);
                channelTagView.setVisibility(View.VISIBLE);
                cardNameBtn.setVisibility(View.VISIBLE);
                cardNameTagView.setVisibility(View.VISIBLE);
                tongdianBtn.setVisibility(View.VISIBLE);
                tongdianTagView.setVisibility(View.VISIBLE);
                banlanceBtn.setVisibility(View.VISIBLE);
                banlanceTagView.setVisibility(View.VISIBLE);
                signBtn.setVisibility(View.VISIBLE);
                signTagView.setVisibility(View.VISIBLE);
                notComeBtn.setVisibility(View.VISIBLE);
                notComeTagView.setVisibility(View.VISIBLE);
                weihuBtn.setVisibility(View.VISIBLE);
                weihuTagView.setVisibility(View.VISIBLE);
                cardCountBtn.setVisibility(View.VISIBLE);
                cardCountTagView.setVisibility(View.VISIBLE);
                isOverDueBtn.setVisibility(View.VISIBLE);
                isOverDueTagView.setVisibility(View.VISIBLE);
                break;
            case 1:
                loadCoChannels();
                loadCoaches();
                loadCourses();
                coachBtn.setVisibility(View.VISIBLE);
                coachTagView.setVisibility(View.VISIBLE);
                coChannelBtn.setVisibility(View.VISIBLE);
                coChannelTagView.setVisibility(View.VISIBLE);
                courseBtn.setVisibility(View.VISIBLE);
                courseTagView.setVisibility(View.VISIBLE);
                courseSurplusCountBtn.setVisibility(View.VISIBLE);
                courseSurplusCountTagView.setVisibility(View.VISIBLE);
                missCourseBtn.setVisibility(View.VISIBLE);
                missCourseTagView.setVisibility(View.VISIBLE);
                testBtn.setVisibility(View.VISIBLE);
                testTagView.setVisibility(View.VISIBLE);
                isExpireBtn.setVisibility(View.VISIBLE);
                isExpireTagView.setVisibility(View.VISIBLE);
                break;
            // The 資源 group needs no remote options, because channels was filled in initView.
            case 2:
                channelBtn.setVisibility(View.VISIBLE);
                channelTagView.setVisibility(View.VISIBLE);
                weihuBtn.setVisibility(View.VISIBLE);
                weihuTagView.setVisibility(View.VISIBLE);
                enterPublicBtn.setVisibility(View.VISIBLE);
                enterPublicTagView.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void hideAllModules() {
        // 隐藏所有筛选项，并清空已选条件
        birthBtn.setVisibility(View.GONE);
        birthTagView.setVisibility(View.GONE);
        coachBtn.setVisibility(View.GONE);
        coachTagView.setVisibility(View.GONE);
        channelBtn.setVisibility(View.GONE);
        channelTagView.setVisibility(View.GONE);
        coChannelBtn.setVisibility(View.GONE);
        coChannelTagView.setVisibility(View.GONE);
        courseBtn.setVisibility(View.GONE);
        courseTagView.setVisibility(View.GONE);
        cardNameBtn.setVisibility(View.GONE);
        cardNameTagView.setVisibility(View.GONE);
        tongdianBtn.setVisibility(View.GONE);
        tongdianTagView.setVisibility(View.GONE);
        banlanceBtn.setVisibility(View.GONE);
        banlanceTagView.setVisibility(View.GONE);
        signBtn.setVisibility(View.GONE);
        signTagView.setVisibility(View.GONE);
        weihuBtn.setVisibility(View.GONE);
        weihuTagView.setVisibility(View.GONE);
        notComeBtn.setVisibility(View.GONE);
        notComeTagView.setVisibility(View.GONE);
        cardTimeBtn.setVisibility(View.GONE);
        cardTimeTagView.setVisibility(View.GONE);
        cardCountBtn.setVisibility(View.GONE);
        cardCountTagView.setVisibility(View.GONE);
        courseSurplusCountBtn.setVisibility(View.GONE);
        courseSurplusCountTagView.setVisibility(View.GONE);
        missCourseBtn.setVisibility(View.GONE);
        missCourseTagView.setVisibility(View.GONE);
        courseExpireBtn.setVisibility(View.GONE);
        courseExpireTagView.setVisibility(View.GONE);
        testBtn.setVisibility(View.GONE);
        testTagView.setVisibility(View.GONE);
        enterPublicBtn.setVisibility(View.GONE);
        enterPublicTagView.setVisibility(View.GONE);
        overdueBtn.setVisibility(View.GONE);
        overdueTagView.setVisibility(View.GONE);
        isOverDueBtn.setVisibility(View.GONE);
        isOverDueTagView.setVisibility(View.GONE);
        isExpireBtn.setVisibility(View.GONE);
        isExpireTagView.setVisibility(View.GONE);
        // Because this runs on every kind switch, choosing a new kind discards the previous kind's
        // filters both in searchVo and on screen.
        resetSelections();
    }

    /**
     * 重置所有已选条件
     */
    private void resetSelections() {
        // searchVo is cleared first, and then the rows below are unchecked. The type row and the
        // shop row keep their positions, so the current kind and shop stay selected.
        searchVo.reset();
        birthTagView.setCheckPosition(-1);
        coachTagView.setCheckPosition(-1);
        channelTagView.setCheckPosition(-1);
        coChannelTagView.setCheckPosition(-1);
        courseTagView.setCheckPosition(-1);
        cardNameTagView.setCheckPosition(-1);
        tongdianTagView.setCheckPosition(-1);
        banlanceTagView.setCheckPosition(-1);
        signTagView.setCheckPosition(-1);
        weihuTagView.setCheckPosition(-1);
        notComeTagView.setCheckPosition(-1);
        cardTimeTagView.setCheckPosition(-1);
        cardCountTagView.setCheckPosition(-1);
        courseSurplusCountTagView.setCheckPosition(-1);
        missCourseTagView.setCheckPosition(-1);
        courseExpireTagView.setCheckPosition(-1);
        testTagView.setCheckPosition(-1);
        enterPublicTagView.setCheckPosition(-1);
        overdueTagView.setCheckPosition(-1);
        isOverDueTagView.setCheckPosition(-1);
        isExpireTagView.setCheckPosition(-1);
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

    }

    /**
     * The type row switches groups and the two yes/no rows show or hide their dependent rows;
     * every click, on any row, then runs submitSearch without closing the dialog, so the listener
     * sees the filters live.
     */
    @Override
    public void onTagClick(View view, int pos) {
        switch (view.getId()) {
            case R.id.tagType:
                showModule(tagType.getCheckPosition());
                break;
            case R.id.isOverDueTagView:
                // 是 shows the overdue-days row and unchecks and hides the card-time row, and 否
                // does the reverse. With nothing checked, both dependent rows are unchecked and
                // hidden, so neither keeps a checked state.
                if (isOverDueTagView.getCheckPosition() == 0) {
                    cardTimeTagView.setCheckPosition(-1);
                    cardTimeBtn.setVisibility(View.GONE);
                    cardTimeTagView.setVisibility(View.GONE);
                    overdueBtn.setVisibility(View.VISIBLE);
                    overdueTagView.setVisibility(View.VISIBLE);
                } else if (isOverDueTagView.getCheckPosition() == 1) {
                    overdueTagView.setCheckPosition(-1);
                    overdueBtn.setVisibility(View.GONE);
                    overdueTagView.setVisibility(View.GONE);
                    cardTimeBtn.setVisibility(View.VISIBLE);
                    cardTimeTagView.setVisibility(View.VISIBLE);
                } else {
                    overdueTagView.setCheckPosition(-1);
                    cardTimeTagView.setCheckPosition(-1);
                    overdueBtn.setVisibility(View.GONE);
                    overdueTagView.setVisibility(View.GONE);
                    cardTimeBtn.setVisibility(View.GONE);
                    cardTimeTagView.setVisibility(View.GONE);
                }
                break;
            case R.id.isExpireTagView:
                // Any position other than 是, including none, hides and unchecks the expiry-days
                // row.
                if (isExpireTagView.getCheckPosition() == 0) {
                    courseExpireBtn.setVisibility(View.VISIBLE);
                    courseExpireTagView.setVisibility(View.VISIBLE);
                } else {
                    courseExpireBtn.setVisibility(View.GONE);
                    courseExpireTagView.setVisibility(View.GONE);
                    courseExpireTagView.setCheckPosition(-1);
                }
                break;
        }
        submitSearch(false);
    }

    /**
     * Reads every row, visible or not, then copies into searchVo only the values for the current
     * kind. Fields of the other kinds are left as they are, which after a kind switch means as
     * reset.
     */
    private void submitSearch(boolean dismiss) {
        int type = tagType.getCheckPosition();
        // -1 means no choice. A checked position p indexes the cached list in the order its tags
        // were built; for example, the third shop tag gives shops.get(2).getShopId().
        int shopId = shopTagView.getCheckPosition() == -1 ? -1 : shops.get(shopTagView.getCheckPosition()).getShopId();
        int courseId = courseTagView.getCheckPosition() == -1 ? -1 : courses.get(courseTagView.getCheckPosition()).getCourseId();
        int coachId = coachTagView.getCheckPosition() == -1 ? -1 : coaches.get(coachTagView.getCheckPosition()).getStaffId();
        int channelId = channelTagView.getCheckPosition() == -1 ? -1 : channels.get(channelTagView.getCheckPosition()).getSourceValue();
        int coachChannelId = coChannelTagView.getCheckPosition() == -1 ? -1 : coChannels.get(coChannelTagView.getCheckPosition()).getSourceValue();
        int courseCountBegin = courseSurplusCountTagView.getDoubleInputBegin();
        int courseCountEnd = courseSurplusCountTagView.getDoubleInputEnd();
        int weikeBg = missCourseTagView.getInputCount();
        int expireBg = courseExpireTagView.getInputCount();
        // Only the first tag counts as never tested: position 0 gives 1, and any other position,
        // or none, gives -1.
        int notBodyCheck = (testTagView.getCheckPosition()) == 0 ? 1 : -1;
        String bodyCheckTimeStart = testTagView.getBeginTime();
        String bodyCheckTimeEnd = testTagView.getEndTime();
        int bodyCheckCountBegin = testTagView.getDoubleInputBegin();
        int bodyCheckCountEnd = testTagView.getDoubleInputEnd();
        int cardCategory = cardNameTagView.getCheckPosition() == -1 ? -1 : cards.get(cardNameTagView.getCheckPosition()).getCategoryId();
        String birthStart;
        String birthEnd;
        // With no month tag checked, the row's own begin and end times are used instead of a whole
        // month.
        if (birthTagView.getCheckPosition() == -1) {
            birthStart = birthTagView.getBeginTime();
            birthEnd = birthTagView.getEndTime();
        } else {
            // Recomputed from today each time, because initView left calendar a month ahead. On 15
            // March with p = 0, the month is 2, giving 02-01 to 02-29, because daysInMonth counts
            // February in the leap year 2000. With p = 2 it gives 04-01 to 04-30.
            calendar.setTime(new Date());
            calendar.add(Calendar.MONTH, birthTagView.getCheckPosition() - 1);
            int month = calendar.get(Calendar.MONTH) + 1;
            birthStart = String.format("%02d", month) + "-" + "01";
            // daysInMonth expects a zero-based month, hence month - 1; %02d pads single-digit
            // months, so 12 stays 12 and 3 becomes 03.
            birthEnd = String.format("%02d", month) + "-" + daysInMonth(month - 1);
        }
        int tongdian = tongdianTagView.getCheckPosition();
        int isOverdue = isOverDueTagView.getCheckPosition();
        int isExpire = isExpireTagView.getCheckPosition();
        int cardLeftBegin = banlanceTagView.getDoubleInputBegin();
        int cardLeftEnd = banlanceTagView.getDoubleInputEnd();
        String signTimeBegin = signTagView.getBeginTime();
        String signTimeEnd = signTagView.getEndTime();
        int weikeSignBegin = signTagView.getDoubleInputBegin();
        int weikeSignEnd = signTagView.getDoubleInputEnd();
        int weihuBg = weihuTagView.getInputCount();
        int notSignBg = notComeTagView.getInputCount();
        int overTimeBg = cardTimeTagView.getInputCount();
        int cardCountBg = cardCountTagView.getDoubleInputBegin();
        int cardCountEd = cardCountTagView.getDoubleInputEnd();
        int enterPublicBg = enterPublicTagView.getInputCount();
        int overdueBg = overdueTagView.getInputCount();
        searchVo.setType(type);
        // When the shop row is hidden, shopIds is never written here. An unchecked shop row sends
        // an empty string rather than -1.
        if (!shopHidden)
            searchVo.setShopIds(shopId == -1 ? "" : String.valueOf(shopId));
        switch (tagType.getCheckPosition()) {
            case 0:
                searchVo.setBirthStart(birthStart);
                searchVo.setBirthEnd(birthEnd);
                searchVo.setChannel(channelId);
                searchVo.setCardId(cardCategory);
                searchVo.setTongdian(tongdian);
                searchVo.setBalanceBg(cardLeftBegin);
                searchVo.setBalanceEnd(cardLeftEnd);
                searchVo.setSignTimeBg(signTimeBegin);
                searchVo.setSignTimeEnd(signTimeEnd);
                searchVo.setSignBg(weikeSignBegin);
                searchVo.setSignEnd(weikeSignEnd);
                searchVo.setWeihuBg(weihuBg);
                searchVo.setUnSignBg(notSignBg);
                searchVo.setOverTime_bg(overTimeBg);
                searchVo.setCardCountBg(cardCountBg);
                searchVo.setCardCountEnd(cardCountEd);
                searchVo.setIsOverdue(isOverdue);
                searchVo.setOverBg(overdueBg);
                break;
            case 1:
                searchVo.setCoachId(coachId);
                searchVo.setCourseId(courseId);
                searchVo.setSourceChannel_(coachChannelId);
                searchVo.setSurplusCount_bg(courseCountBegin);
                searchVo.setSurplusCount_end(courseCountEnd);
                searchVo.setNotComeClass_bg(weikeBg);
                searchVo.setOverDay_bg(expireBg);
                searchVo.setNotBodyCheck(notBodyCheck);
                searchVo.setBodyCheckTime_bg(bodyCheckTimeStart);
                searchVo.setBodyCheckTime_end(bodyCheckTimeEnd);
                searchVo.setBodyCheckTimes_bg(bodyCheckCountBegin);
                searchVo.setBodyCheckTimes_end(bodyCheckCountEnd);
                searchVo.setIsExpire(isExpire);
                break;
            case 2:
                searchVo.setChannel(channelId);
                searchVo.setWeihuBg(weihuBg);
                searchVo.setPublicBg(enterPublicBg);
                break;
        }
        // The listener always receives the searchVo instance given to the constructor, never a new
        // object.
        listener.accept(searchVo);
        // Tag clicks pass false and keep the dialog open; only the submit button closes it.
        if (dismiss)
            dismiss();
    }

    @OnClick({R.id.shopBtn, R.id.channelBtn, R.id.resetBtn, R.id.submitBtn, R.id.coachBtn, R.id.cardNameBtn, R.id.courseBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shopBtn:
                shopTagView.setExpanded(!shopTagView.isExpanded());
                break;
            case R.id.coachBtn:
                coachTagView.setExpanded(!coachTagView.isExpanded());
                break;
            case R.id.channelBtn:
                channelTagView.setExpanded(!channelTagView.isExpanded());
                break;
            case R.id.cardNameBtn:
                cardNameTagView.setExpanded(!cardNameTagView.isExpanded());
                break;
            case R.id.courseBtn:
                courseTagView.setExpanded(!courseTagView.isExpanded());
                break;
            case R.id.resetBtn:
                // Clears searchVo and the rows without notifying the listener; the cleared filters
                // reach it on the next tag click or on submit.
                resetSelections();
                break;
            case R.id.submitBtn:
                submitSearch(true);
                break;
        }
    }

    /**
     * Has no cache check like the other loaders and is called only once, from initView, when the
     * shop row is shown. A missing data array, a parse error or a request error leaves shops null
     * and the row without tags.
     */
    private void loadShops() {
        ChainApi.getChainShopList(activity, new ApiClient.Callback() {
            @Override
            public void onStart(Request request) {
                // Shows the host's loading indicator for the length of the request; onFinish hides
                // it again.
                super.onStart(request);
                ((BaseAdapterActivity) activity).showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                ((BaseAdapterActivity) activity).hideLoading();
            }

            @Override
            public void onSuccess(JSONObject json) {
                // optJSONArray returns null when data is absent or not an array, and that case
                // skips the update.
                JSONArray array = json.optJSONArray("data");
                if (array != null) {
                    try {
                        shops = JsonMapper.getMapper().readValue(array.toString(), new TypeReference<List<Shop>>() {
                        });
                        List<Tag> tags = new ArrayList<>();
                        // Tags are built in list order, so tag position i maps to shops.get(i) in
                        // submitSearch.
                        for (Shop shop : shops) {
                            tags.add(new Tag(shop.getShopName()));
                        }
                        shopTagView.setTags(tags);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Errors are ignored, so the row simply has no options.
            @Override
            public void onError(Throwable e) {
            }
        });
    }

    private void loadCoaches() {
        // Once coaches is set this returns at once, so only the first successful response is used;
        // until then each switch to the 学员 group sends the request again.
        if (coaches != null)
            return;
        org.selvivik.gym.api2.CoachApi.getDefaultCoachServices(activity, new ApiClient.Callback() {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
                ((BaseAdapterActivity) activity).showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                ((BaseAdapterActivity) activity).hideLoading();
            }

            @Override
            public void onSuccess(JSONObject json) {
                JSONArray array = json.optJSONArray("data");
                if (array != null) {
                    try {
                        coaches = JsonMapper.getMapper().readValue(array.toString(), new TypeReference<List<Staff>>() {
                        });
                        List<Tag> tags = new ArrayList<>();
                        // One tag per coach, labelled with the user name, in the order
                        // submitSearch uses to find the staff id.
                        for (Staff staff : coaches) {
                            tags.add(new Tag(staff.getUserName()));
                        }
                        coachTagView.setTags(tags);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    private void loadMemberTypes() {
        // Requests settings with 3 as the type argument. For each entry whose remindType is 3 and
        // remindGener is 1, it sets the type row's tags to memberTypes again.
        CoachApi.getSettingByType(activity, 3, new ApiClient.Callback() {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
                ((BaseAdapterActivity) activity).showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                ((BaseAdapterActivity) activity).hideLoading();
            }

            @Override
            public void onSuccess(JSONObject json) {
                JSONArray array = json.optJSONArray("data");
                // A null data array ends the callback. optInt reads a missing field as 0, so an
                // entry without those fields does not match.
                if (array == null) return;
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.optJSONObject(i);
                    int remindType = obj.optInt("remindType");
                    int remindGener = obj.optInt("remindGener");
                    if (remindType == 3 && remindGener == 1) {
                        tagType.setTags(memberTypes);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    private void loadCourses() {
        if (courses != null)
            return;
        // Requests courses with -1 as the shop argument and caches them in courses, which backs
        // courseTagView position by position.
        CoachApi.getShopCourses(activity, -1, new ApiClient.Callback() {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
                ((BaseAdapterActivity) activity).showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                ((BaseAdapterActivity) activity).hideLoading();
            }

            @Override
            public void onSuccess(JSONObject json) {
                JSONArray array = json.optJSONArray("data");
                if (array != null) {
                    try {
                        courses = JsonMapper.getMapper().readValue(array.toString(), new TypeReference<List<Course>>() {
                        });
                        List<Tag> tags = new ArrayList<>();
                        for (Course course : courses) {
                            tags.add(new Tag(course.getCourseName()));
                        }
                        courseTagView.setTags(tags);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    private void loadCoChannels() {
        if (coChannels != null)
            return;
        // Fetches sale sources with 1 as the argument for the 学员 group's channel row; a null data
        // array returns early and leaves coChannels null, so the next load retries.
        UserApi.getSaleSource(activity, 1, new ApiClient.Callback() {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
                ((BaseAdapterActivity) activity).showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                ((BaseAdapterActivity) activity).hideLoading();
            }

            @Override
            public void onSuccess(JSONObject json) {
                JSONArray array = json.optJSONArray("data");
                if (array == null) return;
                try {
                    coChannels = JsonMapper.getMapper().readValue(array.toString(), new TypeReference<List<Channel>>() {
                    });
                    List<Tag> tags = new ArrayList<>();
                    for (Channel channel : coChannels) {
                        tags.add(new Tag(channel.getSourceNote()));
                    }
                    coChannelTagView.setTags(tags);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    private void loadCards() {
        if (cards != null)
            return;
        // Uses the dialog's own context for the request but still casts activity for the loading
        // indicator; card categories back cardNameTagView and give submitSearch its category id.
        CardCategoryApi.getCardCategoryTypes(getContext(), new ApiClient.Callback() {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
                ((BaseAdapterActivity) activity).showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                ((BaseAdapterActivity) activity).hideLoading();
            }

            @Override
            public void onSuccess(JSONObject json) {
                JSONArray array = json.optJSONArray("data");
                if (array != null) {
                    try {
                        cards = JsonMapper.getMapper().readValue(array.toString(), new TypeReference<List<Card>>() {
                        });
                        List<Tag> tags = new ArrayList<>();
                        for (Card card : cards) {
                            tags.add(new Tag(card.getCardName()));
                        }
                        cardNameTagView.setTags(tags);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    // 以闰年 2000 年计算，二月按 29 天
    @SuppressLint("WrongConstant")
    private int daysInMonth(int months) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, 2000);
        c.set(Calendar.MONTH, months);
        c.set(Calendar.DATE, 1);
        // months is zero-based. Setting the day to 1 and rolling DATE back by one wraps to the
        // last day of the same month without changing the month: months = 3 gives April 1, rolled
        // to April 30, so 30; months = 1 gives 29.
        c.roll(Calendar.DATE, -1);
        return c.get(Calendar.DATE);
    }
}
