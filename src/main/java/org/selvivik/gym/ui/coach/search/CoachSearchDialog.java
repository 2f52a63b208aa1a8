/*
 * Builds a right-sliding filter dialog for searching gym clients. The user first picks a client
 * type (all, student, member, or public-pool member), and the dialog then shows only the filter
 * sections for that type. Choosing a type runs applyTagType: it hides every section, clears the
 * shared BaseCoachSearchVo and all tag selections, shows the matching sections and fetches their
 * option lists from the server once each. Every tag click ends in submitFilters, which writes the
 * current type's fields into the search object and passes it to the ValueCallback; only the submit
 * button also dismisses. Users with dept type 3 and staff level 0 get no coach filter and always
 * search with their own staff id.
 */
package org.selvivik.gym.ui.coach.search;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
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
import java.util.List;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CoachApi;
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
import org.selvivik.gym.utils.view.tag.Tag;
import org.selvivik.gym.utils.view.tag.TagCloudView;
import org.selvivik.gym.vo.BaseCoachSearchVo;

public class CoachSearchDialog extends RightSlideDialog implements RatingBar.OnRatingBarChangeListener, TagCloudView.OnTagClickListener {
    /**
     * Full type list. Positions 0 and 1 are the same in both arrays, so a selected index means the
     * same type whichever array tagType currently shows; position 2 exists only here.
     */
    private String[] memberTypes = {"学员", "会员", "公共池会员"};
    /**
     * Shown first in every case and replaced by memberTypes either at once or when loadMemberTypes
     * finds the enabling setting.
     */
    private String[] simpleMemberTypes = {"学员", "会员"};
    private AppCompatActivity activity;
    private BaseCoachSearchVo searchVo;
    /**
     * The option lists stay null until their load succeeds, and the null check in each loader is
     * what limits fetching to once per dialog. Their order matches the tags built from them, so a
     * tag view's check position is used directly as an index into the list.
     */
    private List<Staff> coaches;
    private List<Channel> channels;
    private List<Course> courses;
    private List<Hobby> hobbies;
    private List<Card> cards;
    /**
     * Receives the same searchVo instance after every tag click and on submit, not a copy made for
     * each call.
     */
    private ValueCallback listener;

    /**
     * The fields must be assigned before initViews, because it reads AppPreferences through
     * activity and, via hideAllFilters and resetFilters, calls searchVo.reset().
     */
    public CoachSearchDialog(AppCompatActivity activity, BaseCoachSearchVo searchVo, ValueCallback listener) {
        super(activity, R.style.Dialog_center);
        this.activity = activity;
        this.listener = listener;
        this.searchVo = searchVo;
        initViews();
    }

    /**
     * Each filter section is a header RelativeLayout paired with a TagCloudView; applyTagType and
     * onTagClick always show or hide the two together. The coach, course, card, hobby and channel
     * headers also toggle their cloud's expansion in onViewClicked.
     */
    @BindView(R.id.tagType)
    TagCloudView tagType;
    @BindView(R.id.coachBtn)
    RelativeLayout coachBtn;
    @BindView(R.id.coachTagView)
    TagCloudView coachTagView;
    @BindView(R.id.channelBtn)
    RelativeLayout channelBtn;
    @BindView(R.id.channelTagView)
    TagCloudView channelTagView;
    @BindView(R.id.courseBtn)
    RelativeLayout courseBtn;
    @BindView(R.id.courseTagView)
    TagCloudView courseTagView;
    @BindView(R.id.courseSurplusCountBtn)
    RelativeLayout courseSurplusCountBtn;
    @BindView(R.id.courseSurplusCountTagView)
    TagCloudView courseSurplusCountTagView;
    @BindView(R.id.missCourseBtn)
    RelativeLayout missCourseBtn;
    @BindView(R.id.missCourseTagView)
    TagCloudView missCourseTagView;
    @BindView(R.id.courseExpireBtn)
    RelativeLayout courseExpireBtn;

    @BindView(R.id.courseExpireTagView)
    TagCloudView courseExpireTagView;
    @BindView(R.id.cardNameBtn)
    RelativeLayout cardNameBtn;
    @BindView(R.id.cardNameTagView)
    TagCloudView cardNameTagView;
    @BindView(R.id.testBtn)
    RelativeLayout testBtn;
    @BindView(R.id.testTagView)
    TagCloudView testTagView;
    @BindView(R.id.experienceBtn)
    RelativeLayout experienceBtn;

    @BindView(R.id.experienceTagView)
    TagCloudView experienceTagView;
    @BindView(R.id.buyTimeBtn)
    RelativeLayout buyTimeBtn;

    @BindView(R.id.buyTimeTagView)
    TagCloudView buyTimeTagView;
    @BindView(R.id.comeClassCountBtn)
    RelativeLayout comeClassCountBtn;
    @BindView(R.id.comeClassCountTagView)
    TagCloudView comeClassCountTagView;
    @BindView(R.id.overdueBtn)
    RelativeLayout overdueBtn;

    @BindView(R.id.overdueTagView)
    TagCloudView overdueTagView;
    @BindView(R.id.intoPublicBtn)
    RelativeLayout intoPublicBtn;

    @BindView(R.id.intoPublicTagView)
    TagCloudView intoPublicTagView;
    @BindView(R.id.hobbyBtn)
    RelativeLayout hobbyBtn;

    @BindView(R.id.hobbyTagView)
    TagCloudView hobbyTagView;
    @BindView(R.id.isOverDueBtn)
    RelativeLayout isOverDueBtn;

    @BindView(R.id.isExpireBtn)
    RelativeLayout isExpireBtn;

    @BindView(R.id.isOverDueTagView)
    TagCloudView isOverDueTagView;
    @BindView(R.id.isExpireTagView)
    TagCloudView isExpireTagView;

    @BindView(R.id.cardTimeBtn)
    RelativeLayout cardTimeBtn;

    @BindView(R.id.cardTimeTagView)
    TagCloudView cardTimeTagView;

    private void initViews() {
        initLayout(R.layout.dialog_coach_search, false);
        ButterKnife.bind(this);

        // The check position starts at -1 ("all"), and applyTagType(-1) hides everything except
        // channel and hobby and starts loading those two lists.
        tagType.setTags(simpleMemberTypes);
        tagType.setCheckPosition(-1);
        applyTagType(-1);

        // 没有显示教练的选项
        if (AppPreferences.getDeptType(activity) == 3
                && AppPreferences.getStaffLevel(activity) == 0) {
            coachTagView.setVisibility(View.GONE);
            coachBtn.setVisibility(View.GONE);

            // For this restricted user the third type is added only if the server setting enables
            // it; otherwise tagType keeps the two-entry list.
            loadMemberTypes();
        } else {
            tagType.setTags(memberTypes);
        }

        // 教练课程剩余区间数据
        List<Tag> surplusCountTags = new ArrayList<>();
        surplusCountTags.add(new Tag(4, "开始节数", "结合节数"));
        courseSurplusCountTagView.setTags(surplusCountTags);
        List<Tag> missCourseTags = new ArrayList<>();
        missCourseTags.add(new Tag("天数", 1));
        missCourseTagView.setTags(missCourseTags);
        List<Tag> courseExpireTags = new ArrayList<>();
        courseExpireTags.add(new Tag("天数", 1));
        courseExpireTagView.setTags(courseExpireTags);
        List<Tag> testTags = new ArrayList<>();
        // Position 0 of this view, "never attended a body test", is what submitFilters turns into
        // notBodyCheck = 1; any other position gives -1.
        testTags.add(new Tag("从未参加体测"));
        testTags.add(new Tag("", 2, true));
        testTags.add(new Tag(4, "开始次数", "结束次数"));
        testTagView.setTags(testTags);
        List<Tag> experienceTags = new ArrayList<>();
        // Position 0 here, "never had a trial class", likewise becomes notExperience = 1 in
        // submitFilters.
        experienceTags.add(new Tag("从未上过体验课"));
        experienceTags.add(new Tag("", 2, true));
        experienceTags.add(new Tag(4, "开始次数", "结束次数"));
        experienceTagView.setTags(experienceTags);
        List<Tag> buyTimeTags = new ArrayList<>();
        buyTimeTags.add(new Tag(4, "开始天数", "结束天数"));
        buyTimeTagView.setTags(buyTimeTags);
        List<Tag> comeClassTags = new ArrayList<>();
        comeClassTags.add(new Tag(4, "开始节数", "结束节数"));
        comeClassCountTagView.setTags(comeClassTags);
        List<Tag> overdueTags = new ArrayList<>();
        overdueTags.add(new Tag("天数", 1));
        overdueTagView.setTags(overdueTags);
        List<Tag> cardTimeTags = new ArrayList<>();
        cardTimeTags.add(new Tag("天数", 1));
        cardTimeTagView.setTags(cardTimeTags);

        List<Tag> intoPublicTags = new ArrayList<>();
        intoPublicTags.add(new Tag("天数", 1));
        intoPublicTagView.setTags(intoPublicTags);

        // Position 0 is "yes" and 1 is "no"; onTagClick uses these positions to decide which of
        // the overdue-days and card-time sections to show.
        List<Tag> isOverDueTags = new ArrayList<>();
        isOverDueTags.add(new Tag("是"));
        isOverDueTags.add(new Tag("否"));
        isOverDueTagView.setTags(isOverDueTags);

        List<Tag> isExpireTags = new ArrayList<>();
        isExpireTags.add(new Tag("是"));
        isExpireTags.add(new Tag("否"));
        isExpireTagView.setTags(isExpireTags);

        // All these views report to onTagClick, so a click in any of them pushes an updated search
        // to the listener at once.
        tagType.setOnTagClickListener(this);
        channelTagView.setOnTagClickListener(this);
        courseTagView.setOnTagClickListener(this);
        courseSurplusCountTagView.setOnTagClickListener(this);
        missCourseTagView.setOnTagClickListener(this);
        courseExpireTagView.setOnTagClickListener(this);
        cardNameTagView.setOnTagClickListener(this);
        testTagView.setOnTagClickListener(this);
        experienceTagView.setOnTagClickListener(this);
        buyTimeTagView.setOnTagClickListener(this);
        comeClassCountTagView.setOnTagClickListener(this);
        overdueTagView.setOnTagClickListener(this);
        intoPublicTagView.setOnTagClickListener(this);
        coachTagView.setOnTagClickListener(this);
        hobbyTagView.setOnTagClickListener(this);
        isOverDueTagView.setOnTagClickListener(this);
        isExpireTagView.setOnTagClickListener(this);
    }

    /**
     * Maps a type position to its visible sections: -1 all, 0 student, 1 member, 2 public-pool
     * member. Every call starts from a blank state, because hideAllFilters also resets searchVo
     * and every selection, so filter values from the previous type never carry over.
     */
    private void applyTagType(int position) {
        hideAllFilters();
        switch (position) {
            case -1: // 全部
                loadChannels();
                loadHobbies();

                channelBtn.setVisibility(View.VISIBLE);
                channelTagView.setVisibility(View.VISIBLE);
                hobbyBtn.setVisibility(View.VISIBLE);
                hobbyTagView.setVisibility(View.VISIBLE);
                break;
            case 0: // 学员
                // The coach section and coach list are skipped for the restricted user, because
                // submitFilters forces that user's own staff id as the coach regardless of any
                // selection.
                if (!(AppPreferences.getDeptType(activity) == 3
                        && AppPreferences.getStaffLevel(activity) == 0)) {
                    coachTagView.setVisibility(View.VISIBLE);
                    coachBtn.setVisibility(View.VISIBLE);

                    loadCoaches();
                }

                loadChannels();
                loadHobbies();
                loadCourses();

                channelBtn.setVisibility(View.VISIBLE);
                channelTagView.setVisibility(View.VISIBLE);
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
            case 1: // 会员
                if (!(AppPreferences.getDeptType(activity) == 3
                        && AppPreferences.getStaffLevel(activity) == 0)) {
                    coachTagView.setVisibility(View.VISIBLE);
                    coachBtn.setVisibility(View.VISIBLE);

                    loadCoaches();
                }

                loadChannels();
                loadHobbies();
                // Card categories are fetched only for the member type, the only type whose submit
                // reads cardNameTagView.
                loadCards();


                channelBtn.setVisibility(View.VISIBLE);
                channelTagView.setVisibility(View.VISIBLE);
                cardNameBtn.setVisibility(View.VISIBLE);
                cardNameTagView.setVisibility(View.VISIBLE);
                testBtn.setVisibility(View.VISIBLE);
                testTagView.setVisibility(View.VISIBLE);
                experienceBtn.setVisibility(View.VISIBLE);
                experienceTagView.setVisibility(View.VISIBLE);
                hobbyBtn.setVisibility(View.VISIBLE);
                hobbyTagView.setVisibility(View.VISIBLE);
                isOverDueBtn.setVisibility(View.VISIBLE);
                isOverDueTagView.setVisibility(View.VISIBLE);

                break;
            // Reached only when tagType shows the three-entry list, since position 2 does not
            // exist in simpleMemberTypes.
            case 2: // 公共会员
                loadChannels();
                loadHobbies();

                channelBtn.setVisibility(View.VISIBLE);
                channelTagView.setVisibility(View.VISIBLE);
                intoPublicBtn.setVisibility(View.VISIBLE);
                intoPublicTagView.setVisibility(View.VISIBLE);
                testBtn.setVisibility(View.VISIBLE);
                testTagView.setVisibility(View.VISIBLE);
                experienceBtn.setVisibility(View.VISIBLE);
                experienceTagView.setVisibility(View.VISIBLE);
                hobbyBtn.setVisibility(View.VISIBLE);
                hobbyTagView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Covers every section, including overdue and card time, which are otherwise shown only
     * through onTagClick on the isOverDue view.
     */
    private void hideAllFilters() {
        coachBtn.setVisibility(View.GONE);
        coachTagView.setVisibility(View.GONE);
        channelBtn.setVisibility(View.GONE);
        channelTagView.setVisibility(View.GONE);
        courseBtn.setVisibility(View.GONE);
        courseTagView.setVisibility(View.GONE);
        courseSurplusCountBtn.setVisibility(View.GONE);
        courseSurplusCountTagView.setVisibility(View.GONE);
        missCourseBtn.setVisibility(View.GONE);
        missCourseTagView.setVisibility(View.GONE);
        courseExpireBtn.setVisibility(View.GONE);
        courseExpireTagView.setVisibility(View.GONE);
        cardNameBtn.setVisibility(View.GONE);
        cardNameTagView.setVisibility(View.GONE);
        testBtn.setVisibility(View.GONE);
        testTagView.setVisibility(View.GONE);
        experienceBtn.setVisibility(View.GONE);
        experienceTagView.setVisibility(View.GONE);
        buyTimeBtn.setVisibility(View.GONE);
        buyTimeTagView.setVisibility(View.GONE);
        comeClassCountBtn.setVisibility(View.GONE);
        comeClassCountTagView.setVisibility(View.GONE);
        overdueBtn.setVisibility(View.GONE);
        overdueTagView.setVisibility(View.GONE);
        intoPublicBtn.setVisibility(View.GONE);
        intoPublicTagView.setVisibility(View.GONE);
        hobbyBtn.setVisibility(View.GONE);
        hobbyTagView.setVisibility(View.GONE);
        isOverDueBtn.setVisibility(View.GONE);
        isOverDueTagView.setVisibility(View.GONE);
        isExpireBtn.setVisibility(View.GONE);
        isExpireTagView.setVisibility(View.GONE);
        cardTimeBtn.setVisibility(View.GONE);
        cardTimeTagView.setVisibility(View.GONE);

        resetFilters(false);
    }

    /**
     * With isReset true, which comes from the reset button, this returns the dialog to the "all"
     * layout and unselects the type. applyTagType(-1) already calls resetFilters(false) through
     * hideAllFilters, so the clearing below then runs a second time. No search is sent here; the
     * listener hears of the reset only on the next tag click or submit.
     */
    private void resetFilters(boolean isReset) {
        if (isReset) {
            applyTagType(-1);
            tagType.setCheckPosition(-1);
        }

        // Clears the search object so that fields the next submit does not write for the current
        // type stay at their reset values.
        searchVo.reset();
        coachTagView.setCheckPosition(-1);
        channelTagView.setCheckPosition(-1);
        courseTagView.setCheckPosition(-1);
        courseSurplusCountTagView.setCheckPosition(-1);
        missCourseTagView.setCheckPosition(-1);
        courseExpireTagView.setCheckPosition(-1);
        cardNameTagView.setCheckPosition(-1);
        testTagView.setCheckPosition(-1);
        experienceTagView.setCheckPosition(-1);
        buyTimeTagView.setCheckPosition(-1);
        comeClassCountTagView.setCheckPosition(-1);
        overdueTagView.setCheckPosition(-1);
        cardTimeTagView.setCheckPosition(-1);
        intoPublicTagView.setCheckPosition(-1);
        hobbyTagView.setCheckPosition(-1);
        isOverDueTagView.setCheckPosition(-1);
        isExpireTagView.setCheckPosition(-1);
    }

    @Override
    public void onTagClick(View view, int position) {
        // The view's check position has already changed when this is called, so the branches below
        // read the new selection.
        switch (view.getId()) {
            case R.id.isOverDueTagView:
                // "Yes" shows the overdue-days input and clears and hides the card-time input;
                // "no" does the reverse. Unselecting hides and clears both, so a hidden section
                // never keeps a value that submitFilters would read.
                if (isOverDueTagView.getCheckPosition() == 0) {
                    overdueBtn.setVisibility(View.VISIBLE);
                    overdueTagView.setVisibility(View.VISIBLE);
                    cardTimeTagView.setCheckPosition(-1);
                    cardTimeBtn.setVisibility(View.GONE);
                    cardTimeTagView.setVisibility(View.GONE);
                } else if (isOverDueTagView.getCheckPosition() == 1) {
                    cardTimeBtn.setVisibility(View.VISIBLE);
                    cardTimeTagView.setVisibility(View.VISIBLE);
                    overdueTagView.setCheckPosition(-1);
                    overdueBtn.setVisibility(View.GONE);
                    overdueTagView.setVisibility(View.GONE);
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
                // Only "yes" shows the course-expire input. "No" or unselecting hides it and
                // clears its selection.
                if (isExpireTagView.getCheckPosition() == 0) {
                    courseExpireBtn.setVisibility(View.VISIBLE);
                    courseExpireTagView.setVisibility(View.VISIBLE);
                } else {
                    courseExpireBtn.setVisibility(View.GONE);
                    courseExpireTagView.setVisibility(View.GONE);
                    courseExpireTagView.setCheckPosition(-1);
                }
                break;
            case R.id.tagType:
                // A type change rebuilds the sections and resets searchVo before the submit below
                // runs, so that submit carries only the type and coach id.
                applyTagType(tagType.getCheckPosition());
                break;
        }
        submitFilters(false);
    }

    /**
     * Reads every tag view whether visible or not, then copies into searchVo only the values that
     * belong to the selected type. For example, with type 0 the card id is read but never written.
     */
    private void submitFilters(boolean isSubmit) {
        int type = tagType.getCheckPosition();
        // Guarded by -1, so a list is indexed only when a tag is checked. That can happen only
        // after the list loaded, because its tags are set in the same success callback.
        int courseId = courseTagView.getCheckPosition() == -1 ? -1 : courses.get(courseTagView.getCheckPosition()).getCourseId();
        int coachId = (AppPreferences.getDeptType(activity) == 3 && AppPreferences.getStaffLevel(activity) == 0) || coachTagView.getCheckPosition() == -1 ? -1 : coaches.get(coachTagView.getCheckPosition()).getStaffId();
        int channelId = channelTagView.getCheckPosition() == -1 ? -1 : channels.get(channelTagView.getCheckPosition()).getSourceValue();
        int surplusCount_bg = courseSurplusCountTagView.getDoubleInputBegin();
        int surplusCount_end = courseSurplusCountTagView.getDoubleInputEnd();
        int notComeClass = missCourseTagView.getInputCount();
        int overDay = courseExpireTagView.getInputCount();
        // Example: a click on position 0 of the test view gives notBodyCheck 1; position 2 (the
        // count range) or no selection gives -1.
        int notBodyCheck = testTagView.getCheckPosition() == 0 ? 1 : -1;
        String bodyCheckTime_bg = testTagView.getBeginTime();
        String bodyCheckTime_end = testTagView.getEndTime();
        int bodyCheckTimes_bg = testTagView.getDoubleInputBegin();
        int bodyCheckTimes_end = testTagView.getDoubleInputEnd();
        String hobby = hobbyTagView.getCheckPosition() == -1 ? "" : hobbies.get(hobbyTagView.getCheckPosition()).getHobbyName();
        int cardId = cardNameTagView.getCheckPosition() == -1 ? -1 : cards.get(cardNameTagView.getCheckPosition()).getCategoryId();
        int notExperience = experienceTagView.getCheckPosition() == 0 ? 1 : -1;
        String experienceTime_bg = experienceTagView.getBeginTime();
        String experienceTime_end = experienceTagView.getEndTime();
        int experienceTimes_bg = experienceTagView.getDoubleInputBegin();
        int experienceTimes_end = experienceTagView.getDoubleInputEnd();
        int costDay_bg = buyTimeTagView.getDoubleInputBegin();
        int costDay_end = buyTimeTagView.getDoubleInputEnd();
        int comeClass_bg = comeClassCountTagView.getDoubleInputBegin();
        int comeClass_end = comeClassCountTagView.getDoubleInputEnd();
        int endDay_bg = overdueTagView.getDoubleInputBegin();
        int endDay_end = overdueTagView.getDoubleInputEnd();
        int intoAllday_bg = intoPublicTagView.getInputCount();
        int isOverdue = isOverDueTagView.getCheckPosition();
        int isExpire = isExpireTagView.getCheckPosition();
        int overTime_bg = cardTimeTagView.getInputCount();
        int overBg = overdueTagView.getInputCount();

        // Positions map to type values as -1→-1, 0→0, 1→1, 2→3. So choosing the public-pool member
        // type sends type 3.
        searchVo.setType(type == 2 ? 3 : type);
        if (AppPreferences.getDeptType(activity) == 3
                && AppPreferences.getStaffLevel(activity) == 0) {
            searchVo.setCoachId(AppPreferences.getUserStaff(activity));
        } else {
            searchVo.setCoachId(coachId);
        }

        // Same switch keys as applyTagType. Each case writes exactly the fields whose sections
        // that type shows, plus the coach id set above.
        switch (tagType.getCheckPosition()) {
            case -1: // 全部
                searchVo.setSourceChannel_(channelId);
                searchVo.setMemberHobby(hobby);
                break;
            case 0: // 学员
                searchVo.setSourceChannel_(channelId);
                searchVo.setCourseId(courseId);
                searchVo.setSurplusCount_bg(surplusCount_bg);
                searchVo.setSurplusCount_end(surplusCount_end);
                searchVo.setNotComeClass_bg(notComeClass);
                searchVo.setOverDay_bg(overDay);
                searchVo.setNotBodyCheck(notBodyCheck);
                searchVo.setBodyCheckTime_bg(bodyCheckTime_bg);
                searchVo.setBodyCheckTime_end(bodyCheckTime_end);
                searchVo.setBodyCheckTimes_bg(bodyCheckTimes_bg);
                searchVo.setBodyCheckTimes_end(bodyCheckTimes_end);
                searchVo.setMemberHobby(hobby);
                searchVo.setIsExpire(isExpire);
                break;
            case 1: // 会员
                searchVo.setSourceChannel_(channelId);
                searchVo.setCategoryId(cardId);
                searchVo.setNotBodyCheck(notBodyCheck);
                searchVo.setBodyCheckTime_bg(bodyCheckTime_bg);
                searchVo.setBodyCheckTime_end(bodyCheckTime_end);
                searchVo.setBodyCheckTimes_bg(bodyCheckTimes_bg);
                searchVo.setBodyCheckTimes_end(bodyCheckTimes_end);
                searchVo.setNotExperience(notExperience);
                searchVo.setExperienceTime_bg(experienceTime_bg);
                searchVo.setExperienceTime_end(experienceTime_end);
                searchVo.setExperienceTimes_bg(experienceTimes_bg);
                searchVo.setExperienceTimes_end(experienceTimes_end);
                searchVo.setMemberHobby(hobby);
                searchVo.setIsOverdue(isOverdue);
                searchVo.setEndDay_bg(endDay_bg);
                searchVo.setEndDay_end(endDay_end);
                // Both overdue inputs are sent: the days value and the range begin/end above.
                // onTagClick clears whichever group the yes/no choice hides.
                searchVo.setOverBg(overBg);
                searchVo.setOverTime_bg(overTime_bg);
                break;
            case 2: // 公共会员
                searchVo.setSourceChannel_(channelId);
                searchVo.setNotBodyCheck(notBodyCheck);
                searchVo.setBodyCheckTime_bg(bodyCheckTime_bg);
                searchVo.setBodyCheckTime_end(bodyCheckTime_end);
                searchVo.setBodyCheckTimes_bg(bodyCheckTimes_bg);
                searchVo.setBodyCheckTimes_end(bodyCheckTimes_end);
                searchVo.setNotExperience(notExperience);
                searchVo.setExperienceTime_bg(experienceTime_bg);
                searchVo.setExperienceTime_end(experienceTime_end);
                searchVo.setExperienceTimes_bg(experienceTimes_bg);
                searchVo.setExperienceTimes_end(experienceTimes_end);
                searchVo.setIntoAllday_bg(intoAllday_bg);
                searchVo.setMemberHobby(hobby);
                break;
        }

        // Called for every live change as well as the final submit. The listener therefore sees
        // intermediate states, and only isSubmit closes the dialog.
        listener.accept(searchVo);

        if (isSubmit) {
            dismiss();
        }
    }

    /**
     * Headers only toggle their cloud's expansion and change no filter value. Reset clears without
     * notifying the listener, and submit sends the search and dismisses.
     */
    @OnClick({R.id.coachBtn, R.id.courseBtn, R.id.cardNameBtn, R.id.resetBtn, R.id.channelBtn, R.id.submitBtn, R.id.hobbyBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.coachBtn:
                coachTagView.setExpanded(!coachTagView.isExpanded());
                break;
            case R.id.courseBtn:
                courseTagView.setExpanded(!courseTagView.isExpanded());
                break;
            case R.id.cardNameBtn:
                cardNameTagView.setExpanded(!cardNameTagView.isExpanded());
                break;
            case R.id.hobbyBtn:
                hobbyTagView.setExpanded(!hobbyTagView.isExpanded());
                break;
            case R.id.channelBtn:
                channelTagView.setExpanded(!channelTagView.isExpanded());
                break;
            case R.id.resetBtn:
                resetFilters(true);
                break;
            case R.id.submitBtn:
                submitFilters(true);
                break;
        }
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {

    }

    /**
     * Fetches card categories once and fills cardNameTagView with their names in list order. If
     * parsing fails or "data" is absent, cards stays null and the next call to the member type
     * fetches again.
     */
    private void loadCards() {
        if (cards != null) return;

        CardCategoryApi.getCardCategoryTypes(getContext(), new ApiClient.Callback() {
            @Override
            public void onFinish() {
                super.onFinish();
                ((BaseAdapterActivity) activity).hideLoading();
            }

            @Override
            public void onStart(Request request) {
                super.onStart(request);
                ((BaseAdapterActivity) activity).showLoading();
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                // optJSONArray returns null when "data" is missing or not an array. In that case
                // nothing changes, and the cached list stays null.
                JSONArray data = jsonObject.optJSONArray("data");
                if (data != null) {
                    try {
                        // The list is assigned only if readValue returns, so an IOException leaves
                        // cards null rather than half-filled.
                        cards = JsonMapper.getMapper().readValue(data.toString(), new TypeReference<List<Card>>() {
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

            // Request failures are ignored: no message is shown and the list stays null, so a
            // later type change retries.
            @Override
            public void onError(Throwable error) {
            }
        });
    }

    /**
     * Same fetch-once pattern as loadCards, for the shop's courses. The -1 argument is passed to
     * the API unchanged, and the names become courseTagView tags in the order courseId is later
     * looked up.
     */
    private void loadCourses() {
        if (courses != null) return;

        CoachApi.getShopCourses(activity, -1, new ApiClient.Callback() {
            @Override
            public void onFinish() {
                super.onFinish();
                ((BaseAdapterActivity) activity).hideLoading();
            }

            @Override
            public void onStart(Request request) {
                super.onStart(request);
                ((BaseAdapterActivity) activity).showLoading();
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONArray data = jsonObject.optJSONArray("data");
                if (data != null) {
                    try {
                        courses = JsonMapper.getMapper().readValue(data.toString(), new TypeReference<List<Course>>() {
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
            public void onError(Throwable error) {
            }
        });
    }

    /**
     * Loads hobby names once. submitFilters sends the selected hobby's name string, not an id, and
     * sends an empty string when none is selected.
     */
    private void loadHobbies() {
        if (hobbies != null) return;

        CoachApi.getGkHobby(activity, new ApiClient.Callback() {
            @Override
            public void onFinish() {
                super.onFinish();
                ((BaseAdapterActivity) activity).hideLoading();
            }

            @Override
            public void onStart(Request request) {
                super.onStart(request);
                ((BaseAdapterActivity) activity).showLoading();
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONArray data = jsonObject.optJSONArray("data");
                if (data == null) return;
                try {
                    hobbies = JsonMapper.getMapper().readValue(data.toString(), new TypeReference<List<Hobby>>() {
                    });
                    List<Tag> tags = new ArrayList<>();
                    for (Hobby hobby : hobbies) {
                        tags.add(new Tag(hobby.getHobbyName()));
                    }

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
     * Loads the source channels once. Tags show getSourceNote, while submitFilters sends the
     * getSourceValue of the channel at the checked index.
     */
    private void loadChannels() {
        if (channels != null) return;

        UserApi.getSaleSource(activity, 1, new ApiClient.Callback() {
            @Override
            public void onFinish() {
                super.onFinish();
                ((BaseAdapterActivity) activity).hideLoading();
            }

            @Override
            public void onStart(Request request) {
                super.onStart(request);
                ((BaseAdapterActivity) activity).showLoading();
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONArray data = jsonObject.optJSONArray("data");
                if (data == null) return;
                try {
                    channels = JsonMapper.getMapper().readValue(data.toString(), new TypeReference<List<Channel>>() {
                    });
                    List<Tag> tags = new ArrayList<>();
                    for (Channel channel : channels) {
                        tags.add(new Tag(channel.getSourceNote()));
                    }

                    channelTagView.setTags(tags);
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
     * Called only for users who see the coach filter. Tags show staff user names, and
     * submitFilters sends the getStaffId of the checked entry.
     */
    private void loadCoaches() {
        if (coaches != null) return;

        // Fully qualified because the imported CoachApi comes from the api package, while this
        // call uses the one in api2.
        org.selvivik.gym.api2.CoachApi.getDefaultCoachServices(activity, new ApiClient.Callback() {
            @Override
            public void onFinish() {
                super.onFinish();
                ((BaseAdapterActivity) activity).hideLoading();
            }

            @Override
            public void onStart(Request request) {
                super.onStart(request);
                ((BaseAdapterActivity) activity).showLoading();
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONArray data = jsonObject.optJSONArray("data");
                if (data != null) {
                    try {
                        coaches = JsonMapper.getMapper().readValue(data.toString(), new TypeReference<List<Staff>>() {
                        });
                        List<Tag> tags = new ArrayList<>();
                        for (Staff coach : coaches) {
                            tags.add(new Tag(coach.getUserName()));
                        }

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
     * Not cached and called only from initViews. It decides whether the public-pool member type is
     * offered by scanning the settings the server returns for type 3.
     */
    private void loadMemberTypes() {
        CoachApi.getSettingByType(activity, 3, new ApiClient.Callback() {
            @Override
            public void onFinish() {
                super.onFinish();
                ((BaseAdapterActivity) activity).hideLoading();
            }

            @Override
            public void onStart(Request request) {
                super.onStart(request);
                ((BaseAdapterActivity) activity).showLoading();
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONArray data = jsonObject.optJSONArray("data");
                if (data != null) {
                    // Any matching entry switches tagType to the full list. Entries that do not
                    // match never switch it back, so the order of entries does not matter.
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject gymMemberSetting = data.optJSONObject(i);
                        int remindType = gymMemberSetting.optInt("remindType");
                        int remindGener = gymMemberSetting.optInt("remindGener");
                        // the public pool member type is offered only when this setting is on
                        if (remindType == 3 && remindGener == 1) {
                            tagType.setTags(memberTypes);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }
}
