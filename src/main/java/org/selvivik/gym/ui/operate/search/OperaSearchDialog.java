/*
 * A right-sliding search dialog that lets the user build a filter for one of three record groups,
 * picked from a top tag row, and reports it through a ValueCallback. Choosing a group hides every
 * filter row, clears the shared search object and all selections, shows that group's rows and
 * loads its option lists over the network if they are not already held. Each tag click then
 * rebuilds the search object from the views and hands it to the callback with the dialog left
 * open. The submit button does the same and then closes the dialog. Option lists, the calendar and
 * the search object are fields shared by the loaders, the click handlers and submit.
 */
package org.selvivik.gym.ui.operate.search;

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
import org.selvivik.gym.api.CoachApi;
import org.selvivik.gym.api.OperateApi;
import org.selvivik.gym.api2.CardCategoryApi;
import org.selvivik.gym.api2.UserApi;
import org.selvivik.gym.entity.Card;
import org.selvivik.gym.entity.Channel;
import org.selvivik.gym.entity.Course;
import org.selvivik.gym.entity.Staff;
import org.selvivik.gym.event.Hobby;
import org.selvivik.gym.ui.common.callback.ValueCallback;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.utils.view.NoScrolleChildScrollView;
import org.selvivik.gym.utils.view.rating.MyRatingBar;
import org.selvivik.gym.utils.view.tag.Tag;
import org.selvivik.gym.utils.view.tag.TagCloudView;
import org.selvivik.gym.vo.BaseOperateSearchVo;

/**
 * Listens both to tag clicks in every filter row and to rating changes. All filter state lives in
 * the bound views until submit copies it into searchVo.
 */
public class OperaSearchDialog extends RightSlideDialog implements RatingBar.OnRatingBarChangeListener, TagCloudView.OnTagClickListener {

    /**
     * The loaders cast this to BaseAdapterActivity to start and stop its refresh indicator, so the
     * host must be that type or a network load fails with a ClassCastException.
     */
    private AppCompatActivity activity;

    /**
     * Shared by init, which steps it to build the birthday month labels, and submit, which resets
     * it to today before each use.
     */
    private Calendar calendar;

    /**
     * Receives searchVo on every tag click and on submit, not only when the dialog closes.
     */
    private ValueCallback listener;

    /**
     * 搜索属性数据对象
     */
    private BaseOperateSearchVo searchVo;
    @BindView(R.id.tagType)
    TagCloudView tagType;
    @BindView(R.id.resetBtn)
    Button resetBtn;
    @BindView(R.id.submitBtn)
    Button submitBtn;
    @BindView(R.id.searchBottom)
    LinearLayout searchBottom;
    @BindView(R.id.courseBtn)
    RelativeLayout        courseBtn;
    @BindView(R.id.courseTagView)
    TagCloudView          courseTagView;
    @BindView(R.id.coachBtn)
    RelativeLayout coachBtn;
    @BindView(R.id.coachTagView)
    TagCloudView   coachTagView;
    @BindView(R.id.channelBtn)
    RelativeLayout    channelBtn;
    @BindView(R.id.channelTagView)
    TagCloudView      channelTagView;
    @BindView(R.id.coChannelBtn)
    RelativeLayout      coChannelBtn;
    @BindView(R.id.coChannelTagView)
    TagCloudView   coChannelTagView;
    @BindView(R.id.courseSurplusCountBtn)
    RelativeLayout                       courseSurplusCountBtn;
    @BindView(R.id.courseSurplusCountTagView)
    TagCloudView                         courseSurplusCountTagView;
    @BindView(R.id.missCourseBtn)
    RelativeLayout                missCourseBtn;
    @BindView(R.id.missCourseTagView)
    TagCloudView                  missCourseTagView;
    @BindView(R.id.enterPublicBtn)
    RelativeLayout                enterPublicBtn;
    @BindView(R.id.enterPublicTagView)
    TagCloudView                  enterPublicTagView;
    @BindView(R.id.overdueBtn)
    RelativeLayout                overdueBtn;
    @BindView(R.id.overdueTagView)
    TagCloudView                  overdueTagView;
    @BindView(R.id.testBtn)
    RelativeLayout                testBtn;
    @BindView(R.id.testTagView)
    TagCloudView                  testTagView;
    @BindView(R.id.hobbyBtn)
    RelativeLayout                hobbyBtn;
    @BindView(R.id.hobbyTagView)
    TagCloudView                  hobbyTagView;
    @BindView(R.id.levelBtn)
    RelativeLayout                levelBtn;
    @BindView(R.id.starBarView)
    LinearLayout                  starBarView;
    @BindView(R.id.starBar)
    MyRatingBar starBar;
    @BindView(R.id.isOverDueBtn)
    RelativeLayout isOverDueBtn;
    @BindView(R.id.isOverDueTagView)
    TagCloudView   isOverDueTagView;
    @BindView(R.id.isExpireBtn)
    RelativeLayout isExpireBtn;
    @BindView(R.id.isExpireTagView)
    TagCloudView   isExpireTagView;
    @BindView(R.id.searchScroll)
    NoScrolleChildScrollView searchScroll;
    @BindView(R.id.contentView)
    RelativeLayout contentView;
    @BindView(R.id.courseExpireBtn)
    RelativeLayout courseExpireBtn;
    @BindView(R.id.courseExpireTagView)
    TagCloudView courseExpireTagView;
    @BindView(R.id.icon1)
    ImageView icon1;
    @BindView(R.id.icon2)
    ImageView icon2;
    @BindView(R.id.icon3)
    ImageView icon3;
    @BindView(R.id.icon4)
    ImageView icon4;
    @BindView(R.id.icon5)
    ImageView icon5;
    @BindView(R.id.iconn)
    ImageView iconn;

    @BindView(R.id.notComeTagView)
    TagCloudView notComeTagView;
    @BindView(R.id.notComeBtn)
    RelativeLayout notComeBtn;
    @BindView(R.id.banlanceBtn)
    RelativeLayout banlanceBtn;
    @BindView(R.id.banlanceTagView)
    TagCloudView   banlanceTagView;
    @BindView(R.id.weihuBtn)
    RelativeLayout weihuBtn;
    @BindView(R.id.weihuTagView)
    TagCloudView   weihuTagView;
    @BindView(R.id.tongdianBtn)
    RelativeLayout tongdianBtn;
    @BindView(R.id.tongdianTagView)
    TagCloudView   tongdianTagView;
    @BindView(R.id.birthBtn)
    RelativeLayout birthBtn;
    @BindView(R.id.birthTagView)
    TagCloudView   birthTagView;
    @BindView(R.id.cardCountBtn)
    RelativeLayout cardCountBtn;
    @BindView(R.id.cardCountTagView)
    TagCloudView   cardCountTagView;
    @BindView(R.id.cardNameBtn)
    RelativeLayout cardNameBtn;
    @BindView(R.id.cardNameTagView)
    TagCloudView   cardNameTagView;
    @BindView(R.id.cardTimeBtn)
    RelativeLayout cardTimeBtn;

    @BindView(R.id.signBtn)
    RelativeLayout signBtn;
    @BindView(R.id.signTagView)
    TagCloudView   signTagView;

    @BindView(R.id.cardTimeTagView)
    TagCloudView cardTimeTagView;

    /**
     * Each list stays null until its loader succeeds; tag positions in a row match list positions,
     * which is how submit turns a checked position into an id or name.
     */
    private List<Card>   cards;
    private List<Course> courses;
    private List<Staff>   coaches;
    private List<Channel> channels;
    private List<Channel> coChannels;
    private List<Hobby>   hobbies;
    /**
     * Labels for the group row; the index of the checked label is the group number used by
     * showGroup and submit.
     */
    private String[]      typeNames = { "会员", "学员", "资源" };

    /**
     * The searchVo passed in is the same object that is reset and filled here and handed back to
     * the listener, so the caller sees it change in place.
     */
    public OperaSearchDialog(AppCompatActivity activity, BaseOperateSearchVo searchVo, ValueCallback listener){
        super(activity, R.style.Dialog_center);
        this.activity = activity;
        this.listener = listener;
        this.searchVo = searchVo;
        calendar = Calendar.getInstance();
        init();
    }

    /**
     * Inflates and binds the layout before any view field is touched, selects the first group,
     * then fills the fixed tag rows and attaches this dialog as the tag listener.
     */
    private void init(){
        initLayout(R.layout.dialog_operate_search, false);
        ButterKnife.bind(this);
        tagType.setTags(typeNames);
        tagType.setCheckPosition(0);
        // Runs before the tag rows below get their tags, so the reset inside it acts on rows that
        // are still empty.
        showGroup(0);

        // Builds three month labels, last month, this month and next month, from the shared
        // calendar, plus one extra tag of a kind selected by its second argument.
        List<Tag> tags = new ArrayList<>();
        // The calendar steps −1, +1, +1 and is left one month ahead; for a current month of
        // January the labels are 12月, 1月 and 2月. Submit calls setTime before reading it again, so
        // the offset does not leak.
        calendar.add(Calendar.MONTH, -1);
        tags.add(new Tag((calendar.get(Calendar.MONTH) + 1) + "月"));
        calendar.add(Calendar.MONTH, 1);
        tags.add(new Tag((calendar.get(Calendar.MONTH) + 1) + "月"));
        calendar.add(Calendar.MONTH, 1);
        tags.add(new Tag((calendar.get(Calendar.MONTH) + 1) + "月"));
        tags.add(new Tag("",3));
        birthTagView.setTags(tags);

        tags = new ArrayList<>();
        tags.add(new Tag("天数", 1));
        weihuTagView.setTags(tags);

        tags = new ArrayList<>();
        tags.add(new Tag("是"));
        tags.add(new Tag("否"));
        tongdianTagView.setTags(tags);

        tags = new ArrayList<>();
        tags.add(new Tag(4, "输入开始金额", "输入结束金额"));
        banlanceTagView.setTags(tags);

        tags = new ArrayList<>();
        tags.add(new Tag("",2));
        tags.add(new Tag(4, "输入开始天数", "输入结束天数"));
        signTagView.setTags(tags);

        tags = new ArrayList<>();
        tags.add(new Tag(4, "输入开始次数", "输入结束次数"));
        cardCountTagView.setTags(tags);

        tags = new ArrayList<>();
        tags.add(new Tag("天数", 1));
        enterPublicTagView.setTags(tags);

        tags = new ArrayList<>();
        tags.add(new Tag("天数", 1));
        notComeTagView.setTags(tags);

        channels = null;

        // The channel list is parsed from a JSON string kept in app preferences, not fetched. Any
        // parse error leaves channels null, which the next check turns into an empty list so the
        // channel row simply has no tags.
        try {
            channels = JsonMapper.getMapper().readValue(AppPreferences.getChannelList(activity), new TypeReference<List<Channel>>(){});
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (channels == null) channels = new ArrayList<>();

        tags = new ArrayList<>();
        // Tags are added in list order so that a checked position in the channel row indexes
        // channels directly in submit.
        for (Channel channel : channels) {
            tags.add(new Tag(channel.getSourceNote()));
        }
        channelTagView.setTags(tags);


        tags = new ArrayList<>();
        tags.add(new Tag(4,"开始节数", "结合节数"));
        courseSurplusCountTagView.setTags(tags);

        tags = new ArrayList<>();
        tags.add(new Tag("天数", 1));
        missCourseTagView.setTags(tags);

        tags = new ArrayList<>();
        tags.add(new Tag("天数", 1));
        courseExpireTagView.setTags(tags);

        tags = new ArrayList<>();
        tags.add(new Tag("从未参加体测"));
        tags.add(new Tag("", 2, true));
        tags.add(new Tag(4, "开始次数", "结束次数"));
        testTagView.setTags(tags);

        tags = new ArrayList<>();
        tags.add(new Tag("天数", 1));
        overdueTagView.setTags(tags);

        tags = new ArrayList<>();
        tags.add(new Tag("天数", 1));
        cardTimeTagView.setTags(tags);

        tags = new ArrayList<>();
        tags.add(new Tag("是"));
        tags.add(new Tag("否"));
        isOverDueTagView.setTags(tags);

        tags = new ArrayList<>();
        tags.add(new Tag("是"));
        tags.add(new Tag("否"));
        isExpireTagView.setTags(tags);

        // Every listened row, including the group row, routes to onTagClick, which ends by
        // submitting; no listener is set on the course-expiry-days, card-time or overdue-days rows
        // before this point.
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
        hobbyTagView.setOnTagClickListener(this);
        isOverDueTagView.setOnTagClickListener(this);
        isExpireTagView.setOnTagClickListener(this);
    }

    /**
     * Hides everything and resets filters first, then shows only the rows of the chosen group.
     * Loaders are started here so option lists are fetched only when a group needing them is first
     * shown.
     */
    private void showGroup(int checkPosition){
        hideAll();
        switch (checkPosition) {
            case 0:
                // Group 0 needs the card category list for the card name row; channels were
                // already read from preferences in init.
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
                levelBtn.setVisibility(View.VISIBLE);
                starBarView.setVisibility(View.VISIBLE);
                isOverDueBtn.setVisibility(View.VISIBLE);
                isOverDueTagView.setVisibility(View.VISIBLE);
                break;
            case 1:
                // Group 1 needs four remote lists; each loader returns at once if its list is
                // already held.
                loadCoChannels();
                loadCoaches();
                loadHobbies();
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
                hobbyBtn.setVisibility(View.VISIBLE);
                hobbyTagView.setVisibility(View.VISIBLE);
                isExpireBtn.setVisibility(View.VISIBLE);
                isExpireTagView.setVisibility(View.VISIBLE);
                break;
            // Group 2 reuses the preference-backed channel row and the hobby list shared with
            // group 1.
            case 2:
                loadHobbies();
                channelBtn.setVisibility(View.VISIBLE);
                channelTagView.setVisibility(View.VISIBLE);
                weihuBtn.setVisibility(View.VISIBLE);
                weihuTagView.setVisibility(View.VISIBLE);
                enterPublicBtn.setVisibility(View.VISIBLE);
                enterPublicTagView.setVisibility(View.VISIBLE);
                hobbyBtn.setVisibility(View.VISIBLE);
                hobbyTagView.setVisibility(View.VISIBLE);
                levelBtn.setVisibility(View.VISIBLE);
                starBarView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Hides every switchable row, including the card time, overdue and course expiry rows that
     * only onTagClick reveals later.
     */
    private void hideAll(){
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
        hobbyBtn.setVisibility(View.GONE);
        hobbyTagView.setVisibility(View.GONE);
        levelBtn.setVisibility(View.GONE);
        starBarView.setVisibility(View.GONE);
        isOverDueBtn.setVisibility(View.GONE);
        isOverDueTagView.setVisibility(View.GONE);
        isExpireBtn.setVisibility(View.GONE);
        isExpireTagView.setVisibility(View.GONE);
        // Switching groups therefore always discards selections made in the previous group, both
        // in the views and in searchVo.
        resetFilters();
    }

    /**
     * Clears searchVo through its own reset and sets every filter row to no selection (−1). The
     * group row is left alone so the current group survives a reset.
     */
    private void resetFilters(){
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
        hobbyTagView.setCheckPosition(-1);
        // Rating 0 is what submit reads as no level filter.
        starBar.setHasTouch(false);
        starBar.setRating(0);
        isOverDueTagView.setCheckPosition(-1);
        isExpireTagView.setCheckPosition(-1);
    }

    /**
     * Applies the dependent-row rules for the group row and the two yes/no rows, then always
     * submits without closing, so the listener sees every change immediately.
     */
    @Override
    public void onTagClick(View view, int index) {
        switch (view.getId()) {
            case R.id.tagType:
                // showGroup resets searchVo, so the submit that follows sends a cleared filter
                // with only the new type set.
                showGroup(tagType.getCheckPosition());
                break;
            // Position 0 (是) reveals the overdue-days row and clears the card-time row; position 1
            // (否) does the reverse. Any other position, such as −1 when deselected, hides both
            // rows and clears their selections.
            case R.id.isOverDueTagView:
                if(isOverDueTagView.getCheckPosition() == 0){
                    cardTimeTagView.setCheckPosition(-1);
                    cardTimeBtn.setVisibility(View.GONE);
                    cardTimeTagView.setVisibility(View.GONE);
                    overdueBtn.setVisibility(View.VISIBLE);
                    overdueTagView.setVisibility(View.VISIBLE);
                }else if(isOverDueTagView.getCheckPosition() == 1){
                    overdueTagView.setCheckPosition(-1);
                    overdueBtn.setVisibility(View.GONE);
                    overdueTagView.setVisibility(View.GONE);
                    cardTimeBtn.setVisibility(View.VISIBLE);
                    cardTimeTagView.setVisibility(View.VISIBLE);
                }else{
                    overdueTagView.setCheckPosition(-1);
                    cardTimeTagView.setCheckPosition(-1);
                    overdueBtn.setVisibility(View.GONE);
                    overdueTagView.setVisibility(View.GONE);
                    cardTimeBtn.setVisibility(View.GONE);
                    cardTimeTagView.setVisibility(View.GONE);
                }
                break;
            // Position 0 reveals the course-expiry-days row. Anything else hides it and clears its
            // selection so a hidden row cannot keep adding a value.
            case R.id.isExpireTagView:
                if(isExpireTagView.getCheckPosition() == 0){
                    courseExpireBtn.setVisibility(View.VISIBLE);
                    courseExpireTagView.setVisibility(View.VISIBLE);
                }else{
                    courseExpireBtn.setVisibility(View.GONE);
                    courseExpireTagView.setVisibility(View.GONE);
                    courseExpireTagView.setCheckPosition(-1);
                }
                break;
        }
        submit(false);
    }

    /**
     * Reads every filter view and copies into searchVo only the fields of the checked group. Other
     * fields keep the values from the last reset. When dismissAfter is true the dialog closes after
     * listener gets the result.
     */
    private void submit(boolean dismissAfter){

        // The checked group decides which fields are copied below. Every view is read whatever its
        // visibility, but values from hidden rows are dropped by the switch.
        int type = tagType.getCheckPosition();

        // A checked position is only non-negative once tags exist, and tags are only set after the
        // matching list is parsed, so these lookups rely on the row and list being built together
        // by the loaders.
        int       courseId = courseTagView.getCheckPosition() == -1 ? -1 : courses.get(courseTagView.getCheckPosition()).getCourseId();
        int        coachId = coachTagView.getCheckPosition() == -1 ? -1 : coaches.get(coachTagView.getCheckPosition()).getCoachId();
        int      channelId = channelTagView.getCheckPosition() == -1 ? -1 : channels.get(channelTagView.getCheckPosition()).getSourceValue();
        int   coChannelId = coChannelTagView.getCheckPosition() == -1 ? -1 : coChannels.get(coChannelTagView.getCheckPosition()).getSourceValue();

        //课程属性中的剩余课程数
        int classSurPlusBegin = courseSurplusCountTagView.getDoubleInputBegin();
        int classSurPlusEnd   = courseSurplusCountTagView.getDoubleInputEnd();
        // 上课属性中的未上课天数
        int missCourseDay = missCourseTagView.getInputCount();
        // 课程过期天数
        int courseOverday = courseExpireTagView.getInputCount();
        // 体侧类型
        int notBodyCheck = -1;
        // notBodyCheck is 1 only when the first tag, 从未参加体测, is checked; any other state,
        // including no selection, sends −1.
        if(testTagView.getCheckPosition() == 0){
            notBodyCheck = 1;
        }
        // 体侧的开始日期
        String startDate = testTagView.getBeginTime();
        String endDate   = testTagView.getEndTime();
        int    startTest = testTagView.getDoubleInputBegin();
        int    endTest   = testTagView.getDoubleInputEnd();
        //爱好查询
        String hobby = hobbyTagView.getCheckPosition() == -1 ? "" : hobbies.get(hobbyTagView.getCheckPosition()).getHobbyName();
        //会员属性
        int      CateId = cardNameTagView.getCheckPosition() != -1 ? cards.get(cardNameTagView.getCheckPosition()).getCategoryId() : -1;
        String   birthBegin;
        String   birthEnd;
        // With no month tag checked, the birthday range comes from the row's own begin and end
        // times instead.
        int checkPosition = birthTagView.getCheckPosition();
        if(checkPosition == -1){
            birthBegin = birthTagView.getBeginTime();
            birthEnd = birthTagView.getEndTime();
        }else{
            // Reset to now because init left the calendar one month ahead.
            calendar.setTime(new Date());
            // Checked position p maps to the current month plus p−1, matching the labels built in
            // init: position 0 is last month, 1 this month, 2 next month.
            calendar.add(Calendar.MONTH, checkPosition - 1);
            int month = calendar.get(Calendar.MONTH) + 1;
            birthBegin = String.format("%02d", month) + "-01";
            // Example: current month March and position 2 give April, month 4, so the range is
            // 04-01 to 04-30. getDaysInMonth receives the zero-based month and counts days in year
            // 2000, a leap year, so February always ends on the 29th.
            birthEnd = String.format("%02d", month) + "-" + getDaysInMonth(month - 1);
        }
        int      tongdian     = tongdianTagView.getCheckPosition();
        int      overDue         = isOverDueTagView.getCheckPosition();
        int      isExpire         = isExpireTagView.getCheckPosition();
        int      BanlanceBegin       = banlanceTagView.getDoubleInputBegin();
        int      BanlanceEnd          = banlanceTagView.getDoubleInputEnd();
        String   SignTimeBegin     = signTagView.getBeginTime();
        String   SignTimeEnd     = signTagView.getEndTime();
        int      SignBegin       = signTagView.getDoubleInputBegin();
        int      SignEnd          = signTagView.getDoubleInputEnd();
        int      WeihuBegin       = weihuTagView.getInputCount();
        int      NotSignBegin       = notComeTagView.getInputCount();
        int      OverTime_begin       = cardTimeTagView.getInputCount();
        int      OverBegin       = overdueTagView.getInputCount();
        int      CardCountBegin       = cardCountTagView.getDoubleInputBegin();
        int      CardCountEnd     = cardCountTagView.getDoubleInputEnd();
        float    level       = starBar.getRating();
        int      EnterBegin     = enterPublicTagView.getInputCount();

        // Type is written for every group; the other fields are written only for the checked group
        // and keep their reset values otherwise.
        searchVo.setType(type);
        // Group 0 fills birthday, channel, card, balance, sign-in, maintenance, absence, card
        // count, level and overdue fields.
        switch (tagType.getCheckPosition()){
            case 0:
                searchVo.setBirthStart(birthBegin);
                searchVo.setBirthEnd(birthEnd);
                searchVo.setChannel(channelId);
                searchVo.setCardId(CateId);
                searchVo.setTongdian(tongdian);
                searchVo.setBalanceBg(BanlanceBegin);
                searchVo.setBalanceEnd(BanlanceEnd);
                searchVo.setSignTimeBg(SignTimeBegin);
                searchVo.setSignTimeEnd(SignTimeEnd);
                searchVo.setSignBg(SignBegin);
                searchVo.setSignEnd(SignEnd);
                searchVo.setWeihuBg(WeihuBegin);
                searchVo.setUnSignBg(NotSignBegin);
                searchVo.setOverTime_bg(OverTime_begin);
                searchVo.setCardCountBg(CardCountBegin);
                searchVo.setCardCountEnd(CardCountEnd);
                // The cast drops any fraction: a rating of 3.5 is sent as 3; no star (0) asks for no
                // level.
                searchVo.setLevel(level == 0 ? -1 : (int) level);
                searchVo.setIsOverdue(overDue);
                searchVo.setOverBg(OverBegin);
                break;
            // Group 1 uses the second, separately loaded channel list and the course, coach, test
            // and hobby rows.
            case 1:
                searchVo.setCoachId(coachId);
                searchVo.setCourseId(courseId);
                searchVo.setSourceChannel_(coChannelId);
                searchVo.setSurplusCount_bg(classSurPlusBegin);
                searchVo.setSurplusCount_end(classSurPlusEnd);
                searchVo.setNotComeClass_bg(missCourseDay);
                searchVo.setOverDay_bg(courseOverday);
                searchVo.setNotBodyCheck(notBodyCheck);
                searchVo.setBodyCheckTime_bg(startDate);
                searchVo.setBodyCheckTime_end(endDate);
                searchVo.setBodyCheckTimes_bg(startTest);
                searchVo.setBodyCheckTimes_end(endTest);
                searchVo.setMemberHobby(hobby);
                searchVo.setIsExpire(isExpire);
                break;
            // Group 2 fills the channel, maintenance, hobby and level fields that it shares with
            // other groups plus its own days-in-public-pool value.
            case 2:
                searchVo.setChannel(channelId);
                searchVo.setWeihuBg(WeihuBegin);
                searchVo.setPublicBg(EnterBegin);
                searchVo.setMemberHobby(hobby);
                // Same level mapping as group 0: no star sends −1, otherwise the rating truncated
                // to an int.
                searchVo.setLevel(level == 0 ? -1 : (int) level);
                break;
            default:
                break;
        }
        // The listener receives the same searchVo instance each time, not a copy.
        listener.accept(searchVo);
        if(dismissAfter){
            dismiss();
        }
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

    }

    /**
     * Handles the reset and submit buttons plus the headers that expand or collapse their tag
     * rows.
     */
    @OnClick({ R.id.resetBtn, R.id.submitBtn, R.id.courseBtn, R.id.coachBtn, R.id.channelBtn, R.id.cardNameBtn, R.id.hobbyBtn })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.resetBtn:
                // Only clears selections and searchVo; the listener is not told until the next tag
                // click or submit.
                resetFilters();
                break;
            case R.id.submitBtn:
                // The only path that closes the dialog after reporting the filter.
                submit(true);
                break;
            case R.id.courseBtn:
                // Each header flips its row between expanded and collapsed; no data is reloaded.
                courseTagView.setExpanded(!courseTagView.isExpanded());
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
            case R.id.hobbyBtn:
                hobbyTagView.setExpanded(!hobbyTagView.isExpanded());
                break;
        }
    }

    /**
     * Fetches card categories once; a held list returns early, while a failed load or one with no
     * data array leaves cards null so the next switch to group 0 tries again.
     */
    private void loadCards(){
        if(cards != null){
            return;
        }
        // onStart and onFinish drive the host activity's refresh indicator for the life of the
        // request.
        CardCategoryApi.getCardCategoryTypes(getContext(), new ApiClient.Callback() {
            @Override
            public void onFinish() {
                super.onFinish();
                ((BaseAdapterActivity)activity).stopRefreshing();
            }

            @Override
            public void onStart(Request request) {
                super.onStart(request);

                ((BaseAdapterActivity)activity).startRefreshing();
            }

            @Override
            public void onSuccess(JSONObject data) {

                // Only a data array in the response is used; if it is missing, nothing changes and
                // no error is shown.
                JSONArray jsonArray = data.optJSONArray("data");
                if (jsonArray != null) {
                    try {
                        cards = JsonMapper.getMapper().readValue(jsonArray.toString(), new TypeReference<List<Card>>() {
                        });
                        List<Tag> tags = new ArrayList<>();
                        // Tags follow list order so the checked position in submit indexes cards.
                        for (Card card : cards) {
                            tags.add(new Tag(card.getCardName()));
                        }

                        cardNameTagView.setTags(tags);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Errors are ignored; cards stays null and the row stays empty.
            @Override
            public void onError(Throwable error) {

            }
        });
    }

    /**
     * Fetches the shop's courses once, with −1 as the second argument, following the same start,
     * finish and parse pattern as the other loaders.
     */
    private void loadCourses(){
        if(courses != null){
            return;
        }
        CoachApi.getShopCourses(activity, -1, new ApiClient.Callback() {
            @Override
            public void onFinish() {
                super.onFinish();
                ((BaseAdapterActivity)activity).stopRefreshing();
            }

            @Override
            public void onStart(Request request) {
                super.onStart(request);

                ((BaseAdapterActivity)activity).startRefreshing();
            }

            @Override
            public void onSuccess(JSONObject data) {
                JSONArray jsonArray = data.optJSONArray("data");
                if (jsonArray != null) {
                    try {
                        courses = JsonMapper.getMapper().readValue(jsonArray.toString(), new TypeReference<List<Course>>() {
                        });
                        List<Tag> tags = new ArrayList<>();
                        for (Course course : courses) {
                            tags.add(new Tag(course.getCourseName()));
                        }

                        // The course row's checked position now indexes courses in submit.
                        courseTagView.setTags(tags);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable error) {

            }
        });
    }

    /**
     * Fetches hobby names once for groups 1 and 2, which share this list and the hobby row.
     */
    private void loadHobbies(){
        if(hobbies != null){
            return;
        }
        CoachApi.getGkHobby(activity, new ApiClient.Callback() {
            @Override
            public void onFinish() {
                super.onFinish();
                ((BaseAdapterActivity)activity).stopRefreshing();
            }

            @Override
            public void onStart(Request request) {
                super.onStart(request);

                ((BaseAdapterActivity)activity).startRefreshing();
            }

            @Override
            public void onSuccess(JSONObject data) {
                JSONArray jsonArray = data.optJSONArray("data");
                // Without a data array hobbies stays null, so the next group switch retries.
                if (jsonArray == null) return;
                try {
                    hobbies = JsonMapper.getMapper().readValue(jsonArray.toString(), new TypeReference<List<Hobby>>() {
                    });

                    List<Tag> tags = new ArrayList<>();
                    for (Hobby hobby : hobbies) {
                        tags.add(new Tag(hobby.getHobbyName()));
                    }

                    // Submit sends the checked hobby's name, not an id.
                    hobbyTagView.setTags(tags);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable error) {

            }
        });
    }

    /**
     * Loads the second channel list from the sale source service with 1 as its argument; unlike
     * channels it is not read from preferences.
     */
    private void loadCoChannels(){
        if(coChannels != null){
            return;
        }
        UserApi.getSaleSource(activity, 1, new ApiClient.Callback() {
            @Override
            public void onFinish() {
                super.onFinish();
                ((BaseAdapterActivity)activity).stopRefreshing();
            }

            @Override
            public void onStart(Request request) {
                super.onStart(request);

                ((BaseAdapterActivity)activity).startRefreshing();
            }

            @Override
            public void onSuccess(JSONObject data) {
                JSONArray jsonArray = data.optJSONArray("data");
                if (jsonArray == null) return;
                try {
                    coChannels = JsonMapper.getMapper().readValue(jsonArray.toString(), new TypeReference<List<Channel>>() {
                    });

                    List<Tag> tags = new ArrayList<>();
                    for (Channel channel : coChannels) {
                        tags.add(new Tag(channel.getSourceNote()));
                    }

                    // Submit sends the checked entry's source value as the group 1 channel.
                    coChannelTagView.setTags(tags);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable error) {

            }
        });
    }

    /**
     * Fetches the shop's coaches once; each tag shows the staff member's adviser name.
     */
    private void loadCoaches(){
        if(coaches != null){
            return;
        }
        OperateApi.getShopCoach(activity, new ApiClient.Callback() {
            @Override
            public void onFinish() {
                super.onFinish();
                ((BaseAdapterActivity)activity).stopRefreshing();
            }

            @Override
            public void onStart(Request request) {
                super.onStart(request);
                ((BaseAdapterActivity)activity).startRefreshing();
            }

            @Override
            public void onSuccess(JSONObject data) {
                JSONArray jsonArray = data.optJSONArray("data");
                if (jsonArray != null) {
                    try {
                        coaches = JsonMapper.getMapper().readValue(jsonArray.toString(), new TypeReference<List<Staff>>() {});
                        List<Tag> tags = new ArrayList<>();
                        for (Staff coach : coaches) {
                            tags.add(new Tag(coach.getAdviserName()));
                        }

                        // Submit turns the checked coach position into a coach id from this list.
                        coachTagView.setTags(tags);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable error) {

            }
        });
    }

    /**
     * 得到一个月的天数
     */
    @SuppressLint("WrongConstant")
    private int getDaysInMonth(int month){
        // 获取Calendar实例
        Calendar calendar = Calendar.getInstance();
        // 设置年份为2000年
        calendar.set(Calendar.YEAR, 2000);
        // 设置月份
        calendar.set(Calendar.MONTH, month);
        // 设置号数为一号
        calendar.set(Calendar.DATE,1);
        // 在本月内回滚一天，变为本月的最后一天
        calendar.roll(Calendar.DATE, -1);
        // 最后一天的号数即本月总共的天数
        return calendar.get(Calendar.DATE);
    }
}
