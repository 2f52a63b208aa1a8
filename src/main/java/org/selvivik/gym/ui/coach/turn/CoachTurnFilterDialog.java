/*
 * Builds a right-sliding filter panel for coach member lists and turns the user's picks into a
 * BaseCoachTurnSearchVo handed to a SearchListener. A type tag row picks one of five absolute
 * types: 0 to 2 for ordinary lists, and 3 to 4 for the public pool, reached by adding 3 to the tag
 * position. showTypeViews shows only that type's filter sections and fetches the option lists it
 * needs (cards, channels, courses, hobbies); each list is kept in a field once it loads. Every tag
 * click or rating change sends a live search, the submit button also closes the dialog, and
 * searchVo is created once and reused for every search.
 */
package org.selvivik.gym.ui.coach.turn;

import android.annotation.SuppressLint;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.dialog.RightSlideDialog;
import com.sylevel.library.ui.IBaseActivity;
import com.sylevel.library.utils.JsonMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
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
import org.selvivik.gym.event.Hobby;
import org.selvivik.gym.ui.common.base.BaseActivity;
import org.selvivik.gym.utils.view.rating.MyRatingBar;
import org.selvivik.gym.utils.view.tag.Tag;
import org.selvivik.gym.utils.view.tag.TagCloudView;
import org.selvivik.gym.vo.BaseCoachTurnSearchVo;

/**
 * Listens to its own rating bar and tag views, so any filter change goes straight to
 * submitSearch(false) and the listener sees results before the dialog is closed.
 */
public class CoachTurnFilterDialog extends RightSlideDialog implements RatingBar.OnRatingBarChangeListener, TagCloudView.OnTagClickListener {
    /**
     * Type labels for ordinary lists; tag positions 0, 1 and 2 are the types 0, 1 and 2 unchanged.
     */
    private String[] memberTypeNames = {"学员", "会员", "过期学员"};
    /**
     * Type labels for the public pool; tag positions 0 and 1 become types 3 and 4 after the +3
     * offset used throughout.
     */
    private String[] publicPoolTypeNames = {"公共池会员", "公共池过期学员"};
    private String[] typeCodes = {"APPT", "BR", "DI", "DM", "TI", "WI", "APPT", "BR", "DI", "DM", "TI", "WI"};

    /**
     * The checked position here, not typeIndex, is what submitSearch reads to choose the type, so
     * the two must stay in step.
     */
    @BindView(R.id.tagType)
    TagCloudView tagType;
    @BindView(R.id.sixBtn)
    RelativeLayout sixBtn;
    @BindView(R.id.sixTagView)
    TagCloudView sixTagView;
    @BindView(R.id.channelBtn)
    RelativeLayout channelBtn;
    @BindView(R.id.channelTagView)
    TagCloudView channelTagView;
    @BindView(R.id.cardBtn)
    RelativeLayout cardBtn;
    @BindView(R.id.cardTagView)
    TagCloudView cardTagView;
    @BindView(R.id.enterBtn)
    RelativeLayout enterBtn;
    @BindView(R.id.enterTagView)
    TagCloudView enterTagView;
    @BindView(R.id.caijiBtn)
    RelativeLayout caijiBtn;
    @BindView(R.id.caijiTagView)
    TagCloudView caijiTagView;
    @BindView(R.id.courseBtn)
    RelativeLayout courseBtn;
    @BindView(R.id.courseTagView)
    TagCloudView courseTagView;
    @BindView(R.id.overdueBtn)
    RelativeLayout overdueBtn;
    @BindView(R.id.overdueTagView)
    TagCloudView overdueTagView;
    @BindView(R.id.hobbyBtn)
    RelativeLayout hobbyBtn;
    @BindView(R.id.hobbyTagView)
    TagCloudView hobbyTagView;
    @BindView(R.id.courseTimeBtn)
    RelativeLayout courseTimeBtn;
    @BindView(R.id.courseTimeTagView)
    TagCloudView courseTimeTagView;
    @BindView(R.id.courseCountBtn)
    RelativeLayout courseCountBtn;
    @BindView(R.id.courseCountTagView)
    TagCloudView courseCountTagView;
    @BindView(R.id.courseSurplusCountBtn)
    RelativeLayout courseSurplusCountBtn;
    @BindView(R.id.courseSurplusCountTagView)
    TagCloudView courseSurplusCountTagView;
    @BindView(R.id.levelBtn)
    RelativeLayout levelBtn;
    /**
     * Gives the star level filter; zero stars means no level, and its value is sent for every
     * type.
     */
    @BindView(R.id.starBar)
    MyRatingBar starBar;
    @BindView(R.id.enterPublicBtn)
    RelativeLayout enterPublicBtn;
    @BindView(R.id.enterPublicTagView)
    TagCloudView enterPublicTagView;

    /**
     * Absolute type 0 to 4 after the public pool offset; the constructor stores the unshifted tag
     * position and initViews shifts it.
     */
    private int typeIndex;
    private boolean publicPool;
    /**
     * Built lazily on the first submit and then filled in place; resetFilters clears this same
     * instance rather than replacing it.
     */
    private BaseCoachTurnSearchVo searchVo;
    private Calendar calendar;
    private SearchListener searchListener;
    /**
     * Load callbacks cast this to IBaseActivity or BaseActivity to show and hide loading, so the
     * passed activity must be both.
     */
    private AppCompatActivity activity;
    /**
     * Each option list stays null until its first successful load; once set, the matching tag
     * view's positions index straight into it.
     */
    private List<Card> cards;
    private List<Channel> channels;
    private List<Hobby> hobbies;
    private List<Course> courses;

    /**
     * Called after every submit with the same searchVo instance, so a receiver that keeps it sees
     * later changes.
     */
    interface SearchListener {
        void onSearch(BaseCoachTurnSearchVo vo);
    }

    /**
     * typeIndex is a position inside the shown type names, e.g. 1 with publicPool true means type
     * 4; initViews does the shift.
     */
    public CoachTurnFilterDialog(AppCompatActivity context, boolean publicPool, int typeIndex, SearchListener searchListener) {
        super(context, R.style.Dialog_center);
        this.activity = context;
        calendar = Calendar.getInstance();
        this.publicPool = publicPool;
        this.typeIndex = typeIndex;
        this.searchListener = searchListener;

        // Runs last because it reads publicPool and typeIndex, which must already be assigned.
        initViews();
    }

    /**
     * Selects a type from outside by tag position; filters are cleared only when the type really
     * changes, e.g. publicPool true, index 1 gives type 4, and coming from type 3 that resets
     * everything.
     */
    public void selectType(int index) {
        tagType.setCheckPosition(index);
        // Same +3 offset as initViews, so the comparison with typeIndex is between absolute types.
        int type = publicPool ? (index + 3) : index;
        if (type != typeIndex) {
            resetFilters();
        }
        typeIndex = type;

        showTypeViews(typeIndex);
    }

    @SuppressLint("WrongConstant")
    private void initViews() {
        // The layout must be inflated before ButterKnife binds, or every @BindView field stays
        // null.
        initLayout(R.layout.dialog_coach_turn_search, false);
        ButterKnife.bind(this);

        tagType.setTags(publicPool ? publicPoolTypeNames : memberTypeNames);
        tagType.setOnTagClickListener(this);
        // The tag row takes the unshifted position; only after this is typeIndex turned into an
        // absolute type.
        tagType.setCheckPosition(typeIndex);
        typeIndex = publicPool ? (typeIndex + 3) : typeIndex;

        // Gender tags; their positions are remapped to stored codes in submitSearch.
        List<Tag> sixTags = new ArrayList<>();
        sixTags.add(new Tag("男"));
        sixTags.add(new Tag("女"));
        sixTags.add(new Tag("不详"));
        sixTagView.setTags(sixTags);

        List<Tag> enterTags = new ArrayList<>();
        // submitSearch reads this view with getBeginTime and getEndTime as the join date range.
        enterTags.add(new Tag("", 2, true));
        enterTagView.setTags(enterTags);

        List<Tag> overdueTags = new ArrayList<>();
        // Read back with getInputCount in submitSearch as the overdue day count.
        overdueTags.add(new Tag("天数", 1));
        overdueTagView.setTags(overdueTags);

        List<Tag> caijiTags = new ArrayList<>();
        caijiTags.add(new Tag(4, "输入开始天数", "输入结束天数"));
        caijiTagView.setTags(caijiTags);

        List<Tag> enterPublicTags = new ArrayList<>();
        // Read with getInputCount as the days-in-pool value, sent only for the public pool types.
        enterPublicTags.add(new Tag("天数", 1));
        enterPublicTagView.setTags(enterPublicTags);

        List<Tag> courseTimeTags = new ArrayList<>();
        // Read with getBeginTime and getEndTime as the course purchase date range for type 0.
        courseTimeTags.add(new Tag("", 2, true));
        courseTimeTagView.setTags(courseTimeTags);

        List<Tag> courseCountTags = new ArrayList<>();
        // Read with getDoubleInputBegin and getDoubleInputEnd as the bought lesson count range.
        courseCountTags.add(new Tag(4, "开始节数", "结束节数"));
        courseCountTagView.setTags(courseCountTags);

        List<Tag> surplusCountTags = new ArrayList<>();
        // Read the same way as the remaining lesson count range for type 0.
        surplusCountTags.add(new Tag(4, "开始节数", "结合节数"));
        courseSurplusCountTagView.setTags(surplusCountTags);

        tagType.setOnTagClickListener(this);
        // Every tag view shares onTagClick, so a pick in any section triggers a search at once.
        courseSurplusCountTagView.setOnTagClickListener(this);
        courseCountTagView.setOnTagClickListener(this);
        courseTimeTagView.setOnTagClickListener(this);
        courseTagView.setOnTagClickListener(this);
        sixTagView.setOnTagClickListener(this);
        channelTagView.setOnTagClickListener(this);
        cardTagView.setOnTagClickListener(this);
        enterTagView.setOnTagClickListener(this);
        caijiTagView.setOnTagClickListener(this);
        hobbyTagView.setOnTagClickListener(this);
        overdueTagView.setOnTagClickListener(this);
        enterPublicTagView.setOnTagClickListener(this);
        starBar.setOnRatingBarChangeListener(this);
        // Called with the shifted typeIndex so public pool dialogs open on their own sections.
        showTypeViews(typeIndex);
    }

    /**
     * Only section headers and the reset and submit buttons are bound here; tag picks arrive
     * through onTagClick instead.
     */
    @OnClick({R.id.cardBtn, R.id.channelBtn, R.id.courseBtn, R.id.resetBtn,
            R.id.submitBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submitBtn: // 确定
                submitSearch(true);
                break;
            case R.id.cardBtn:// 会员卡
                // Header taps only toggle the expanded state of their tag view; they do not change
                // any filter value.
                cardTagView.setExpanded(!cardTagView.isExpanded());
                break;
            case R.id.channelBtn:// 渠道
                channelTagView.setExpanded(!channelTagView.isExpanded());

                break;
            case R.id.courseBtn:// 课程
                courseTagView.setExpanded(!courseTagView.isExpanded());
                break;
            // Clears the inputs without calling submitSearch, so the listener keeps its last
            // results until the next change or submit.
            case R.id.resetBtn:// 重置
                resetFilters();
                break;
            default:
                break;
        }
    }

    /**
     * Only the type row changes which sections show; any click, type row included, then sends a
     * search without closing the dialog.
     */
    @Override
    public void onTagClick(View view, int position) {
        switch (view.getId()) {
            case R.id.tagType:
                // Unlike selectType, this path does not reset filters, so searchVo keeps values
                // set under the previous type.
                typeIndex = publicPool ? (position + 3) : position;
                showTypeViews(typeIndex);
                break;
        }

        submitSearch(false);
    }

    /**
     * Hides every section first so only the current type's rows remain; a type outside 0 to 4
     * matches no case and leaves them hidden.
     */
    private void showTypeViews(int type) {
        hideAllViews();
        switch (type) {
            case 0:// 学员
                // The loads return at once and fill the tag views later when their responses
                // arrive; lists already loaded are skipped.
                loadCourses();
                loadChannels();
                loadHobbies();
                sixBtn.setVisibility(View.VISIBLE);
                sixTagView.setVisibility(View.VISIBLE);
                channelBtn.setVisibility(View.VISIBLE);
                channelTagView.setVisibility(View.VISIBLE);
                courseBtn.setVisibility(View.VISIBLE);
                courseTagView.setVisibility(View.VISIBLE);
                courseTimeTagView.setVisibility(View.VISIBLE);
                courseTimeBtn.setVisibility(View.VISIBLE);
                courseCountBtn.setVisibility(View.VISIBLE);
                courseCountTagView.setVisibility(View.VISIBLE);
                courseSurplusCountBtn.setVisibility(View.VISIBLE);
                courseSurplusCountTagView.setVisibility(View.VISIBLE);
                hobbyBtn.setVisibility(View.VISIBLE);
                hobbyTagView.setVisibility(View.VISIBLE);
                break;
            // Members filter by card category and join date instead of courses and hobbies.
            case 1:// 会员
                loadChannels();
                loadCards();
                sixBtn.setVisibility(View.VISIBLE);
                sixTagView.setVisibility(View.VISIBLE);
                channelBtn.setVisibility(View.VISIBLE);
                channelTagView.setVisibility(View.VISIBLE);
                cardBtn.setVisibility(View.VISIBLE);
                cardTagView.setVisibility(View.VISIBLE);
                enterBtn.setVisibility(View.VISIBLE);
                enterTagView.setVisibility(View.VISIBLE);
                break;
            case 2:// 过期学员
                loadChannels();
                loadCourses();
                loadHobbies();
                sixBtn.setVisibility(View.VISIBLE);
                sixTagView.setVisibility(View.VISIBLE);
                channelBtn.setVisibility(View.VISIBLE);
                channelTagView.setVisibility(View.VISIBLE);
                courseBtn.setVisibility(View.VISIBLE);
                courseTagView.setVisibility(View.VISIBLE);
                overdueBtn.setVisibility(View.VISIBLE);
                overdueTagView.setVisibility(View.VISIBLE);
                hobbyBtn.setVisibility(View.VISIBLE);
                hobbyTagView.setVisibility(View.VISIBLE);
                break;
            // Same sections as type 1 plus the days-in-pool input.
            case 3:// 公共池会员
                loadChannels();
                loadCards();
                sixBtn.setVisibility(View.VISIBLE);
                sixTagView.setVisibility(View.VISIBLE);
                channelBtn.setVisibility(View.VISIBLE);
                channelTagView.setVisibility(View.VISIBLE);
                cardBtn.setVisibility(View.VISIBLE);
                cardTagView.setVisibility(View.VISIBLE);
                enterBtn.setVisibility(View.VISIBLE);
                enterTagView.setVisibility(View.VISIBLE);
                enterPublicTagView.setVisibility(View.VISIBLE);
                enterPublicBtn.setVisibility(View.VISIBLE);
                break;
            // Same sections as type 2.
            case 4:// 公共池过期学员
                loadChannels();
                loadCourses();
                loadHobbies();
                sixBtn.setVisibility(View.VISIBLE);
                sixTagView.setVisibility(View.VISIBLE);
                channelBtn.setVisibility(View.VISIBLE);
                channelTagView.setVisibility(View.VISIBLE);
                courseBtn.setVisibility(View.VISIBLE);
                courseTagView.setVisibility(View.VISIBLE);
                overdueBtn.setVisibility(View.VISIBLE);
                overdueTagView.setVisibility(View.VISIBLE);
                hobbyBtn.setVisibility(View.VISIBLE);
                hobbyTagView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Collapses each type-dependent section; the level row and star bar are not touched, so they
     * stay visible for every type.
     */
    private void hideAllViews() {
        sixBtn.setVisibility(View.GONE);
        sixTagView.setVisibility(View.GONE);
        channelBtn.setVisibility(View.GONE);
        channelTagView.setVisibility(View.GONE);
        cardBtn.setVisibility(View.GONE);
        cardTagView.setVisibility(View.GONE);
        enterBtn.setVisibility(View.GONE);
        enterTagView.setVisibility(View.GONE);
        caijiBtn.setVisibility(View.GONE);
        caijiTagView.setVisibility(View.GONE);
        overdueBtn.setVisibility(View.GONE);
        overdueTagView.setVisibility(View.GONE);
        hobbyBtn.setVisibility(View.GONE);
        hobbyTagView.setVisibility(View.GONE);
        courseBtn.setVisibility(View.GONE);
        courseTagView.setVisibility(View.GONE);
        courseTimeBtn.setVisibility(View.GONE);
        courseTimeTagView.setVisibility(View.GONE);
        courseCountBtn.setVisibility(View.GONE);
        courseCountTagView.setVisibility(View.GONE);
        courseSurplusCountBtn.setVisibility(View.GONE);
        courseSurplusCountTagView.setVisibility(View.GONE);
    }

    /**
     * Puts every tag view back to -1, the "nothing picked" value that submitSearch turns into -1
     * or an empty string, and sets zero stars, which means no level.
     */
    private void resetFilters() {
        // searchVo is null until the first submit, so there may be nothing to clear yet.
        if (searchVo != null)
            searchVo.reset();

        sixTagView.setCheckPosition(-1);
        channelTagView.setCheckPosition(-1);
        cardTagView.setCheckPosition(-1);
        enterTagView.setCheckPosition(-1);
        caijiTagView.setCheckPosition(-1);
        hobbyTagView.setCheckPosition(-1);
        overdueTagView.setCheckPosition(-1);
        courseTimeTagView.setCheckPosition(-1);
        courseSurplusCountTagView.setCheckPosition(-1);
        courseTagView.setCheckPosition(-1);
        courseCountTagView.setCheckPosition(-1);
        enterPublicTagView.setCheckPosition(-1);
        starBar.setRating(0);
    }

    /**
     * Collects every control's value, then copies into searchVo only the fields that belong to the
     * current type; fields of other types keep what they held before unless a reset cleared them.
     */
    private void submitSearch(boolean dismiss) {
        if (searchVo == null)
            searchVo = new BaseCoachTurnSearchVo();

        // The type comes from the tag row position, shifted by 3 for the public pool, e.g.
        // position 0 in the pool gives type 3.
        int type = tagType.getCheckPosition();
        type = publicPool ? (type + 3) : type;
        searchVo.setType(type);

        // A checked position indexes the list that built the tags, e.g. course tag 2 sends
        // courses.get(2).getCourseId(); -1 means no course.
        int courseId = courseTagView.getCheckPosition() == -1 ? -1 : courses.get(courseTagView.getCheckPosition()).getCourseId();
        // Channels are labelled by source note but sent by their source value.
        int channelId = channelTagView.getCheckPosition() == -1 ? -1 : channels.get(channelTagView.getCheckPosition()).getSourceValue();
        int surplusBg = courseSurplusCountTagView.getDoubleInputBegin();
        int surplusEnd = courseSurplusCountTagView.getDoubleInputEnd();
        // Hobby is sent by name, with an empty string rather than -1 when none is picked.
        String hobby = hobbyTagView.getCheckPosition() == -1 ? "" : hobbies.get(hobbyTagView.getCheckPosition()).getHobbyName();
        // Card tags map to the category id of the chosen card type.
        int cardId = cardTagView.getCheckPosition() == -1 ? -1 : cards.get(cardTagView.getCheckPosition()).getCategoryId();
        // Single day counts for overdue and days in the pool come from one input each.
        int overdue = overdueTagView.getInputCount();
        int courseCountBg = courseCountTagView.getDoubleInputBegin();
        int courseCountEnd = courseCountTagView.getDoubleInputEnd();
        int enterPublic = enterPublicTagView.getInputCount();
        // Date ranges are passed on as the strings the tag views return, without parsing here.
        String enterBg = enterTagView.getBeginTime();
        String enterEnd = enterTagView.getEndTime();
        String courseBg = courseTimeTagView.getBeginTime();
        String courseEnd = courseTimeTagView.getEndTime();
        // Tags 0 男, 1 女, 2 不详 are sent as the stored codes 1, 2 and 0; -1 is none.
        int gender = sixTagView.getCheckPosition() == -1 ? -1 : (sixTagView.getCheckPosition() + 1) % 3;
        // Stars are truncated toward zero, so a rating of 3.5 searches level 3. No stars sends -1,
        // which the request leaves out (no level filter).
        int level = starBar.getRating() == 0 ? -1 : (int) starBar.getRating();

        // Each case matches the sections showTypeViews shows for that type, e.g. type 1 sends
        // gender, channel, card category, join range and level.
        switch (type) {
            case 0:
                searchVo.setMemberGender(gender);
                searchVo.setSourceChannel_(channelId);
                searchVo.setCourseId(courseId);
                searchVo.setBuyCourseTime_bg(courseBg);
                searchVo.setBuyCourseTime_end(courseEnd);
                searchVo.setBugTimes_bg(courseCountBg);
                searchVo.setBugTimes_end(courseCountEnd);
                searchVo.setSurplusCount_bg(surplusBg);
                searchVo.setSurplusCount_end(surplusEnd);
                searchVo.setMemberHobby(hobby);
                // Level is set in every case, since the star bar is always visible.
                searchVo.setBuyCourseLeave(level);
                break;
            case 1:
                searchVo.setMemberGender(gender);
                searchVo.setSourceChannel_(channelId);
                searchVo.setCategoryId(cardId);
                searchVo.setJoinTime_bg(enterBg);
                searchVo.setJoinTime_end(enterEnd);
                searchVo.setBuyCourseLeave(level);
                break;
            case 2:
                searchVo.setMemberGender(gender);
                searchVo.setSourceChannel_(channelId);
                searchVo.setCourseId(courseId);
                searchVo.setEndDay_bg(overdue);
                searchVo.setMemberHobby(hobby);
                searchVo.setBuyCourseLeave(level);
                break;
            case 3:
                searchVo.setMemberGender(gender);
                searchVo.setSourceChannel_(channelId);
                searchVo.setCategoryId(cardId);
                searchVo.setJoinTime_bg(enterBg);
                searchVo.setJoinTime_end(enterEnd);
                searchVo.setIntoAllday_bg(enterPublic);
                searchVo.setBuyCourseLeave(level);
                break;
            case 4:
                searchVo.setMemberGender(gender);
                searchVo.setSourceChannel_(channelId);
                searchVo.setCourseId(courseId);
                searchVo.setEndDay_bg(overdue);
                searchVo.setMemberHobby(hobby);
                searchVo.setBuyCourseLeave(level);
                searchVo.setIntoAllday_bg(enterPublic);
                break;
        }

        // The listener comes from the constructor and is called on every submit, live or final.
        searchListener.onSearch(searchVo);

        // Only the submit button passes true; live searches leave the dialog open.
        if (dismiss)
            dismiss();
    }

    /**
     * Fetches card categories once; a failed request, a missing "data" array or a parse error
     * leaves cards null, so the next showTypeViews for a member type asks again.
     */
    private void loadCards() {
        if (cards != null) return;

        CardCategoryApi.getCardCategoryTypes(getContext(), new ApiClient.Callback() {
            @Override
            public void onFinish() {
                // The loading indicator is shown in onStart and hidden in onFinish around each
                // request.
                super.onFinish();
                ((IBaseActivity) activity).hideLoading();
            }

            @Override
            public void onStart(Request request) {
                super.onStart(request);
                ((IBaseActivity) activity).showLoading();
            }

            @Override
            public void onSuccess(JSONObject data) {
                JSONArray typesJson = data.optJSONArray("data");
                if (typesJson != null) {
                    try {
                        // The list is stored before the tags are built from it, so tag position i
                        // always matches cards.get(i).
                        cards = JsonMapper.getMapper().readValue(typesJson.toString(), new TypeReference<List<Card>>(){});
                        List<Tag> cardTags = new ArrayList<>();
                        for (Card card : cards) {
                            cardTags.add(new Tag(card.getCardName()));
                        }
                        cardTagView.setTags(cardTags);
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

    /**
     * Fetches hobbies once in the same way; names become both the tag labels and the value sent in
     * the search.
     */
    private void loadHobbies() {
        if (hobbies != null) return;

        CoachApi.getGkHobby(activity, new ApiClient.Callback() {
            @Override
            public void onFinish() {
                super.onFinish();
                ((BaseActivity) activity).hideLoading();
            }

            @Override
            public void onStart(Request request) {
                super.onStart(request);
                ((BaseActivity) activity).showLoading();
            }

            @Override
            public void onSuccess(JSONObject data) {
                JSONArray typesJson = data.optJSONArray("data");
                // Without a "data" array hobbies stays null and a later type switch asks again.
                if (typesJson == null) return;
                try {
                    // Tags are rebuilt from the parsed list in the same order, keeping positions
                    // aligned with hobbies.
                    hobbies = JsonMapper.getMapper().readValue(typesJson.toString(), new TypeReference<List<Hobby>>() {});
                    List<Tag> hobbyTags = new ArrayList<>();
                    for (Hobby hobby : hobbies) {
                        hobbyTags.add(new Tag(hobby.getHobbyName()));
                    }
                    hobbyTagView.setTags(hobbyTags);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * fromUser is ignored, so any rating change, whatever its source, sends a live search.
     */
    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        submitSearch(false);
    }

    /**
     * Fetches courses once; tag positions index into courses for the id sent by submitSearch.
     */
    private void loadCourses() {
        if (courses != null) return;

        CoachApi.getShopCourses(activity, -1, new ApiClient.Callback() {
            @Override
            public void onFinish() {
                super.onFinish();
                ((BaseActivity) activity).hideLoading();
            }

            @Override
            public void onStart(Request request) {
                super.onStart(request);
                ((BaseActivity) activity).showLoading();
            }

            @Override
            public void onSuccess(JSONObject data) {
                JSONArray typesJson = data.optJSONArray("data");
                if (typesJson != null) {
                    try {
                        // A parse error leaves courses null and the tags as they were, so no
                        // course can be picked until a later load succeeds.
                        courses = JsonMapper.getMapper().readValue(typesJson.toString(), new TypeReference<List<Course>>() {});
                        List<Tag> courseTags = new ArrayList<>();
                        for (Course course : courses) {
                            courseTags.add(new Tag(course.getCourseName()));
                        }
                        courseTagView.setTags(courseTags);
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

    /**
     * Fetches channels once; types 0 to 4 all show this section, so each type switch asks again
     * until the list loads.
     */
    private void loadChannels() {
        if (channels != null) return;

        UserApi.getSaleSource(activity, 1, new ApiClient.Callback() {
            @Override
            public void onFinish() {
                super.onFinish();
                ((BaseActivity) activity).hideLoading();
            }

            @Override
            public void onStart(Request request) {
                super.onStart(request);
                ((BaseActivity) activity).showLoading();
            }

            @Override
            public void onSuccess(JSONObject data) {
                JSONArray typesJson = data.optJSONArray("data");
                if (typesJson == null) return;
                try {
                    // Parsed before building tags so tag order follows the channels list used in
                    // submitSearch.
                    channels = JsonMapper.getMapper().readValue(typesJson.toString(), new TypeReference<List<Channel>>() {});
                    List<Tag> channelTags = new ArrayList<>();
                    for (Channel channel : channels) {
                        channelTags.add(new Tag(channel.getSourceNote()));
                    }
                    channelTagView.setTags(channelTags);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
