/*
 * Builds a right-sliding filter dialog in which a row of type tags (members, resources, and either
 * the public pool or expired members) decides which filter rows are visible. Each tag click or
 * star change is written into one shared BaseSearchVo and handed to the callback. init draws the
 * fixed tags, reads channels from preferences, and starts an async load of either the adviser list
 * or the remind setting. Cards and hobbies load when their group is shown while the list is still
 * null. showGroup always starts with hideAllViews, which calls reset(false), so changing type
 * clears earlier filters before submitSearch reads the views again.
 */
package org.selvivik.gym.ui.adviser.search;

import android.annotation.SuppressLint;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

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
import org.selvivik.gym.api.AdviserApi;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.CardCategoryApi;
import org.selvivik.gym.api2.MemberApi;
import org.selvivik.gym.entity.Adviser;
import org.selvivik.gym.entity.Card;
import org.selvivik.gym.entity.Channel;
import org.selvivik.gym.event.Hobby;
import org.selvivik.gym.ui.common.callback.ValueCallback;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.utils.view.rating.MyRatingBar;
import org.selvivik.gym.utils.view.tag.Tag;
import org.selvivik.gym.utils.view.tag.TagCloudView;
import org.selvivik.gym.vo.BaseSearchVo;

/**
 * Implements both listener interfaces, so this one object handles every tag row and the star bar
 * that init registers.
 */
public class SearchDialog extends RightSlideDialog implements RatingBar.OnRatingBarChangeListener,
        TagCloudView.OnTagClickListener {

    @BindView(R.id.submitBtn)
    Button submitBtn;
    @BindView(R.id.resetBtn)
    Button resetBtn;
    private AppCompatActivity activity;
    @BindView(R.id.tagType)
    TagCloudView tagType;
    /**
     * Label set whose third entry is the public pool; when it is shown, submitSearch sends
     * position 2 as type 3.
     */
    private String[] memberTypeNames = {"会员", "资源", "公共池资源"};
    /**
     * Starting labels, whose third entry is expired members; with these shown, position 2 is sent
     * as type 2.
     */
    private String[] tagTypeNames = {"会员", "资源", "过期会员"};
    /**
     * Holds the label array currently on tagType. submitSearch compares it by reference, so it
     * must be assigned one of the two arrays itself, never a copy.
     */
    private String[] shownTypeNames = tagTypeNames;

    @BindView(R.id.birthBtn)
    RelativeLayout birthBtn;
    @BindView(R.id.birthTagView)
    TagCloudView birthTagView;
    @BindView(R.id.adviserBtn)
    RelativeLayout adviserBtn;
    @BindView(R.id.adviserTagView)
    TagCloudView adviserTagView;
    @BindView(R.id.channelBtn)
    RelativeLayout channelBtn;
    @BindView(R.id.channelTagView)
    TagCloudView channelTagView;
    @BindView(R.id.cardBtn)
    RelativeLayout cardBtn;
    @BindView(R.id.cardTagView)
    TagCloudView cardTagView;
    @BindView(R.id.tongdianBtn)
    RelativeLayout tongdianBtn;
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
    @BindView(R.id.cardTimeBtn)
    RelativeLayout cardTimeBtn;
    @BindView(R.id.cardTimeTagView)
    TagCloudView cardTimeTagView;
    @BindView(R.id.cardCountBtn)
    RelativeLayout cardCountBtn;
    @BindView(R.id.cardCountTagView)
    TagCloudView cardCountTagView;
    @BindView(R.id.enterPublicTagView)
    TagCloudView enterPublicTagView;
    @BindView(R.id.hobbyBtn)
    RelativeLayout hobbyBtn;
    @BindView(R.id.hobbyTagView)
    TagCloudView hobbyTagView;
    @BindView(R.id.levelBtn)
    RelativeLayout levelBtn;
    @BindView(R.id.starBar)
    MyRatingBar starBar;
    @BindView(R.id.overdueBtn)
    RelativeLayout overdueBtn;
    @BindView(R.id.overdueTagView)
    TagCloudView overdueTagView;
    @BindView(R.id.intoPublicBtn)
    RelativeLayout intoPublicBtn;
    @BindView(R.id.intoPublicTagView)
    TagCloudView intoPublicTagView;
    @BindView(R.id.notComeBtn)
    RelativeLayout notComeBtn;
    @BindView(R.id.notComeTagView)
    TagCloudView notComeTagView;
    @BindView(R.id.searchScroll)
    ScrollView searchScroll;
    @BindView(R.id.searchBottom)
    LinearLayout searchBottom;
    @BindView(R.id.isOverDueTagView)
    TagCloudView isOverDueTagView;
    @BindView(R.id.isExpireTagView)
    TagCloudView isExpireTagView;
    @BindView(R.id.enterPublicBtn)
    RelativeLayout enterPublicBtn;
    @BindView(R.id.isOverDueBtn)
    RelativeLayout isOverDueBtn;
    @BindView(R.id.isExpireBtn)
    RelativeLayout isExpireBtn;
    /**
     * Shared by init and submitSearch. init leaves it one month ahead after building the birth
     * labels, and submitSearch resets it to the current time before each use.
     */
    private Calendar calendar;
    /**
     * A checked tag position is used directly as an index into these lists, so each list must keep
     * the order of its tag row. cards, advisers and hobbies stay null until their load succeeds.
     */
    private List<Card> cards;
    private List<Channel> channels;
    private List<Adviser> advisers;
    private List<Hobby> hobbies;
    /**
     * Receives searchVo after every live change and on final submit.
     */
    private ValueCallback callback;
    /**
     * Mutated in place and reused across submissions. It may be null from the caller, in which
     * case submitSearch creates it; reset clears it.
     */
    private BaseSearchVo searchVo;
    private String[] typeCodes = {"APPT", "BR", "DI", "DM", "TI", "WI","APPT", "BR", "DI", "DM", "TI", "WI",};


    @SuppressLint("WrongConstant")
    private void init() {
        // The layout must be inflated before ButterKnife.bind, because binding looks up every
        // @BindView id in it.
        initLayout(R.layout.dialog_advister_search, false);
        ButterKnife.bind(this);
        // Starts with the expired-member labels and group 0; the else branch below can replace the
        // labels.
        tagType.setTags(tagTypeNames);
        tagType.setCheckPosition(0);
        showGroup(0);

        //顾问获取自带的自己,其他获取全部
        if(AppPreferences.getDeptType(activity)==2&&AppPreferences.getStaffLevel(activity)==0){

            // Adviser-only login: the adviser row is hidden because submitSearch uses the
            // logged-in staff id. The labels stay tagTypeNames unless the loadRemindTags response
            // swaps them later.
            adviserTagView.setVisibility(View.GONE);
            adviserBtn.setVisibility(View.GONE);
            loadRemindTags();

        }else{
            // Other logins load the adviser row and switch to the pool labels at once. The first
            // type is then re-checked and group 0 redrawn for the new labels.
            loadAdvisers();
            tagType.setTags(shownTypeNames = memberTypeNames);
            tagType.setCheckPosition(0);
            showGroup(0);
        }

        // Birth labels for the previous, current and next month. With today in January, MONTH
        // minus one wraps to December, giving 12月, 1月 and 2月. The calendar ends one month ahead.
        List<Tag> tags = new ArrayList<>();
        calendar.add(Calendar.MONTH, -1);
        tags.add(new Tag(calendar.get(Calendar.MONTH) + 1 + "月"));
        calendar.add(Calendar.MONTH, 1);
        tags.add(new Tag(calendar.get(Calendar.MONTH) + 1 + "月"));
        calendar.add(Calendar.MONTH, 1);
        tags.add(new Tag(calendar.get(Calendar.MONTH) + 1 + "月"));
        // The fourth tag is not a month. When no month position is checked, submitSearch takes the
        // birth range from the view's getBeginTime and getEndTime instead.
        tags.add(new Tag("", 3));
        birthTagView.setTags(tags);


        tags = new ArrayList<>();
        // A single-number input row; submitSearch reads it with getInputCount. The other day-count
        // rows below work the same way.
        tags.add(new Tag("天数", 1));
        weihuTagView.setTags(tags);

        tags = new ArrayList<>();
        tags.add(new Tag("是"));
        tags.add(new Tag("否"));
        tongdianTagView.setTags(tags);

        tags = new ArrayList<>();
        // A two-value range row, read with getDoubleInputBegin and getDoubleInputEnd.
        tags.add(new Tag(4, "输入开始金额", "输入结束金额"));
        banlanceTagView.setTags(tags);

        tags = new ArrayList<>();
        // The sign row carries two tags. submitSearch reads both a time range and a count range
        // from this same view.
        tags.add(new Tag("", 2));
        tags.add(new Tag(4, "输入开始天数", "输入结束天数"));
        signTagView.setTags(tags);

        tags = new ArrayList<>();
        tags.add(new Tag("天数", 1));
        overdueTagView.setTags(tags);

        tags = new ArrayList<>();
        tags.add(new Tag("天数", 1));
        cardTimeTagView.setTags(tags);

        tags = new ArrayList<>();
        tags.add(new Tag(4, "输入开始次数", "输入结束次数"));
        cardCountTagView.setTags(tags);

        tags = new ArrayList<>();
        tags.add(new Tag("天数", 1));
        enterPublicTagView.setTags(tags);

        tags = new ArrayList<>();
        tags.add(new Tag("天数", 1));
        intoPublicTagView.setTags(tags);

        tags = new ArrayList<>();
        tags.add(new Tag("天数", 1));
        notComeTagView.setTags(tags);

        // Channels come from a JSON list cached in preferences. A parse failure is only printed.
        try {
            channels = JsonMapper.getMapper().readValue(AppPreferences.getChannelList(activity), new TypeReference<List<Channel>>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Keeps channels non-null, so the tag loop and the index lookup in submitSearch work with
        // an empty row.
        if (channels == null) channels = new ArrayList<>();

        tags = new ArrayList<>();
        // Tag order equals list order, which submitSearch relies on when it maps a checked
        // position to getSourceValue.
        for (Channel channel : channels) {
            tags.add(new Tag(channel.getSourceNote()));
        }
        channelTagView.setTags(tags);

        tags = new ArrayList<>();
        tags.add(new Tag("是"));
        tags.add(new Tag("否"));
        isOverDueTagView.setTags(tags);

        tags = new ArrayList<>();
        tags.add(new Tag("是"));
        tags.add(new Tag("否"));
        isExpireTagView.setTags(tags);


        // Each row registered here sends its taps to onTagClick, which ends in a live search.
        tagType.setOnTagClickListener(this);
        birthTagView.setOnTagClickListener(this);
        channelTagView.setOnTagClickListener(this);
        cardTagView.setOnTagClickListener(this);
        tongdianTagView.setOnTagClickListener(this);
        banlanceTagView.setOnTagClickListener(this);
        signTagView.setOnTagClickListener(this);
        weihuTagView.setOnTagClickListener(this);

        cardTimeTagView.setOnTagClickListener(this);
        cardCountTagView.setOnTagClickListener(this);
        enterPublicTagView.setOnTagClickListener(this);

        hobbyTagView.setOnTagClickListener(this);
        overdueTagView.setOnTagClickListener(this);

        notComeTagView.setOnTagClickListener(this);

        adviserTagView.setOnTagClickListener(this);
        starBar.setOnRatingBarChangeListener(this);
        isOverDueTagView.setOnTagClickListener(this);
        isExpireTagView.setOnTagClickListener(this);

    }


    /**
     * Fields are set before init runs because init reads activity and calendar.
     */
    public SearchDialog(AppCompatActivity activity, BaseSearchVo searchVo, ValueCallback callback) {
        super(activity, R.style.Dialog_center);
        this.activity = activity;
        this.searchVo = searchVo;
        this.calendar = Calendar.getInstance();
        this.callback = callback;
        init();
    }


    /**
     * Submit sends the search and closes the dialog. The card, adviser and channel headers only
     * toggle their row's expanded state. Reset clears filters and the type but leaves the dialog
     * open.
     */
    @OnClick({R.id.submitBtn, R.id.cardBtn, R.id.adviserBtn, R.id.resetBtn, R.id.channelBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submitBtn:
                submitSearch(true);
                break;
            case R.id.cardBtn:
                cardTagView.setExpanded(!cardTagView.isExpanded());
                break;
            case R.id.adviserBtn:
                adviserTagView.setExpanded(!adviserTagView.isExpanded());
                break;
            case R.id.channelBtn:
                channelTagView.setExpanded(!channelTagView.isExpanded());
                break;
            case R.id.resetBtn:
                reset(true);
                break;
        }
    }

    @Override
    public void onTagClick(View view, int position) {
        switch (view.getId()) {
            case R.id.tagType:

                // Uses the view's own check position, so showGroup gets the same value
                // submitSearch will read as the type.
                int checkPosition = tagType.getCheckPosition();
                showGroup(checkPosition);
                break;
            case R.id.isOverDueTagView:
                // Yes shows the overdue-days input, No shows the card-time input, and no choice
                // hides both. The hidden one is also unchecked, because submitSearch reads both
                // views whether they are visible or not.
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
        }

        submitSearch(false);

    }


    /**
     * Always starts from hideAllViews, which also clears the filter values, then shows the rows of
     * the chosen group. Group -1 is the no-type view used by reset(true). A null list starts its
     * load here, so a failed load is retried the next time the group is shown.
     */
    private void showGroup(int group) {
        hideAllViews();
        switch (group) {
            case 0:
                if (cards == null) loadCards();//会员
                // Adviser-only login keeps the adviser row hidden in this group too.
                if(AppPreferences.getDeptType(activity)==2&&AppPreferences.getStaffLevel(activity)==0){

                }else{
                    adviserTagView.setVisibility(View.VISIBLE);
                    adviserBtn.setVisibility(View.VISIBLE);
                }

                channelBtn.setVisibility(View.VISIBLE);
                channelTagView.setVisibility(View.VISIBLE);
                birthBtn.setVisibility(View.VISIBLE);
                birthTagView.setVisibility(View.VISIBLE);
                channelBtn.setVisibility(View.VISIBLE);
                channelTagView.setVisibility(View.VISIBLE);
                cardBtn.setVisibility(View.VISIBLE);
                cardTagView.setVisibility(View.VISIBLE);
                tongdianBtn.setVisibility(View.VISIBLE);
                tongdianTagView.setVisibility(View.VISIBLE);
                banlanceBtn.setVisibility(View.VISIBLE);
                banlanceTagView.setVisibility(View.VISIBLE);
                signBtn.setVisibility(View.VISIBLE);
                signTagView.setVisibility(View.VISIBLE);
                weihuBtn.setVisibility(View.VISIBLE);
                weihuTagView.setVisibility(View.VISIBLE);
                cardCountBtn.setVisibility(View.VISIBLE);
                cardCountTagView.setVisibility(View.VISIBLE);
                notComeTagView.setVisibility(View.VISIBLE);
                notComeBtn.setVisibility(View.VISIBLE);
                levelBtn.setVisibility(View.GONE);
                starBar.setVisibility(View.GONE);
                // The overdue and card-time rows stay hidden until a choice in this row reveals
                // one of them through onTagClick.
                isOverDueBtn.setVisibility(View.VISIBLE);
                isOverDueTagView.setVisibility(View.VISIBLE);

                break;
            case 1:
                // Groups 1 and 2 share the hobby list, so whichever is shown first triggers the
                // load.
                if (hobbies == null) loadHobbies();//资源
                if(AppPreferences.getDeptType(activity)==2&&AppPreferences.getStaffLevel(activity)==0){

                }else{
                    adviserTagView.setVisibility(View.VISIBLE);
                    adviserBtn.setVisibility(View.VISIBLE);
                }

                channelBtn.setVisibility(View.VISIBLE);
                channelTagView.setVisibility(View.VISIBLE);
                channelBtn.setVisibility(View.VISIBLE);
                channelTagView.setVisibility(View.VISIBLE);
                weihuBtn.setVisibility(View.VISIBLE);
                weihuTagView.setVisibility(View.VISIBLE);
                enterPublicBtn.setVisibility(View.VISIBLE);
                enterPublicTagView.setVisibility(View.VISIBLE);
                hobbyBtn.setVisibility(View.VISIBLE);
                hobbyTagView.setVisibility(View.VISIBLE);
                levelBtn.setVisibility(View.VISIBLE);
                starBar.setVisibility(View.VISIBLE);
                break;
            case 2:
                // The pool group never shows the adviser row, for any login.
                if (hobbies == null) loadHobbies();//公共池资源
                channelBtn.setVisibility(View.GONE);
                channelTagView.setVisibility(View.GONE);
                channelBtn.setVisibility(View.VISIBLE);
                channelTagView.setVisibility(View.VISIBLE);
                hobbyBtn.setVisibility(View.VISIBLE);
                hobbyTagView.setVisibility(View.VISIBLE);
                intoPublicBtn.setVisibility(View.VISIBLE);
                intoPublicTagView.setVisibility(View.VISIBLE);
                levelBtn.setVisibility(View.VISIBLE);
                starBar.setVisibility(View.VISIBLE);
                break;
            case -1:
                // No-type view: only channel, maintenance days and, outside the adviser-only
                // login, the adviser row.
                channelBtn.setVisibility(View.VISIBLE);
                channelTagView.setVisibility(View.VISIBLE);
                weihuBtn.setVisibility(View.VISIBLE);
                weihuTagView.setVisibility(View.VISIBLE);
                if(AppPreferences.getDeptType(activity)==2&&AppPreferences.getStaffLevel(activity)==0){

                }else{
                    adviserTagView.setVisibility(View.VISIBLE);
                    adviserBtn.setVisibility(View.VISIBLE);
                }
                levelBtn.setVisibility(View.GONE);
                starBar.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Hides every filter row except the level row and star bar, which each showGroup case sets
     * itself. It then clears values with reset(false). That call does not reach showGroup, so the
     * two never loop.
     */
    private void hideAllViews() {
        adviserTagView.setVisibility(View.GONE);
        adviserBtn.setVisibility(View.GONE);
        birthBtn.setVisibility(View.GONE);
        birthTagView.setVisibility(View.GONE);
        channelBtn.setVisibility(View.GONE);
        channelTagView.setVisibility(View.GONE);
        cardBtn.setVisibility(View.GONE);
        cardTagView.setVisibility(View.GONE);
        tongdianBtn.setVisibility(View.GONE);
        tongdianTagView.setVisibility(View.GONE);
        banlanceBtn.setVisibility(View.GONE);
        banlanceTagView.setVisibility(View.GONE);
        signBtn.setVisibility(View.GONE);
        signTagView.setVisibility(View.GONE);
        weihuBtn.setVisibility(View.GONE);
        weihuTagView.setVisibility(View.GONE);
        cardTimeBtn.setVisibility(View.GONE);
        cardTimeTagView.setVisibility(View.GONE);
        cardCountBtn.setVisibility(View.GONE);
        cardCountTagView.setVisibility(View.GONE);
        enterPublicBtn.setVisibility(View.GONE);
        enterPublicTagView.setVisibility(View.GONE);
        hobbyBtn.setVisibility(View.GONE);
        hobbyTagView.setVisibility(View.GONE);
        overdueBtn.setVisibility(View.GONE);
        overdueTagView.setVisibility(View.GONE);
        intoPublicBtn.setVisibility(View.GONE);
        intoPublicTagView.setVisibility(View.GONE);
        notComeBtn.setVisibility(View.GONE);
        notComeTagView.setVisibility(View.GONE);
        isOverDueBtn.setVisibility(View.GONE);
        isOverDueTagView.setVisibility(View.GONE);
        isExpireBtn.setVisibility(View.GONE);
        isExpireTagView.setVisibility(View.GONE);

        reset(false);
    }

    /**
     * With clearType true it first switches to group -1, which already runs reset(false) through
     * hideAllViews, and then unchecks the type row. The clearing below therefore runs on both
     * paths.
     */
    private void reset(boolean clearType) {
        if (clearType) {
            showGroup(-1);
            tagType.setCheckPosition(-1);
        }
        // submitSearch writes only the fields of the chosen group, so clearing searchVo here keeps
        // values of an earlier group out of later submissions.
        if (searchVo != null) {
            searchVo.reset();
        }
        birthTagView.setCheckPosition(-1);
        channelTagView.setCheckPosition(-1);
        cardTagView.setCheckPosition(-1);
        tongdianTagView.setCheckPosition(-1);
        banlanceTagView.setCheckPosition(-1);
        signTagView.setCheckPosition(-1);
        weihuTagView.setCheckPosition(-1);
        cardTimeTagView.setCheckPosition(-1);
        cardCountTagView.setCheckPosition(-1);
        enterPublicTagView.setCheckPosition(-1);
        hobbyTagView.setCheckPosition(-1);
        overdueTagView.setCheckPosition(-1);
        intoPublicTagView.setCheckPosition(-1);
        notComeTagView.setCheckPosition(-1);
        // A zero rating becomes level 0 in the next submission.
        starBar.setRating(0);
    }

    @SuppressLint("WrongConstant")
    private void submitSearch(boolean dismiss) {
        if (searchVo == null) {
            searchVo = new BaseSearchVo();
        }
        // Positions pass through as types (-1 is no group); position 2 is the pool, type 3, only
        // where the pool labels are shown, else expired members, type 2.
        searchVo.setType(tagType.getCheckPosition() == 2 && shownTypeNames == memberTypeNames ? 3 : tagType.getCheckPosition());
        // The rating is truncated when written, so 3.5 stars is sent as level 3.
        float starCount = starBar.getRating();
        int channel = -1;
        // -1 means no channel filter; otherwise the checked position picks the channel's source
        // value.
        if (channelTagView.getCheckPosition() != -1)
            channel = channels.get(channelTagView.getCheckPosition()).getSourceValue();
        int weihu = weihuTagView.getInputCount();
        String beginTime;
        String endTime;
        // Month positions 0, 1 and 2 map to offsets -1, 0 and +1 from today, matching the init
        // labels. In March, position 0 gives month 2, begin 02-01 and end 02-29.
        int birthIndex = birthTagView.getCheckPosition();
        if (birthIndex == -1) {
            beginTime = birthTagView.getBeginTime();
            endTime = birthTagView.getEndTime();
        } else {
            // Resets the calendar to now, because init left it one month ahead.
            calendar.setTime(new Date());
            calendar.add(Calendar.MONTH, birthIndex - 1);
            int month = calendar.get(Calendar.MONTH) + 1;
            beginTime = String.format("%02d", month) + "-01";
            endTime = String.format("%02d", month) + "-" + daysInMonth(month - 1);
        }
        // The birth range is written for every type, not only members; case 0 writes it again.
        searchVo.setBirthStart(beginTime);
        searchVo.setBirthEnd(endTime);
        int cardId = -1;
        // Only possible once cards has loaded, since the card tags are built from that list.
        if (cardTagView.getCheckPosition() != -1)
            cardId = cards.get(cardTagView.getCheckPosition()).getCategoryId();
        // Check positions are sent as values: 0 for yes, 1 for no, -1 for no choice.
        int tongdian = tongdianTagView.getCheckPosition();
        int isOverdue = isOverDueTagView.getCheckPosition();
        int isExpire = isExpireTagView.getCheckPosition();
        int startBalance = banlanceTagView.getDoubleInputBegin();
        int endBalance = banlanceTagView.getDoubleInputEnd();
        String startSign = signTagView.getBeginTime();
        String endSign = signTagView.getEndTime();
        int startSignCount = signTagView.getDoubleInputBegin();
        int endSignCount = signTagView.getDoubleInputEnd();
        int notCome = notComeTagView.getInputCount();
        int startCardCount = cardCountTagView.getDoubleInputBegin();
        int endCardCount = cardCountTagView.getDoubleInputEnd();
        int enterPublic = enterPublicTagView.getInputCount();
        int intoPublic = intoPublicTagView.getInputCount();
        // An empty string means no hobby filter.
        String hobby = "";
        if (hobbyTagView.getCheckPosition() != -1) {
            hobby = hobbies.get(hobbyTagView.getCheckPosition()).getHobbyName();
        }
        // overdueBg comes from the card-time row and overDay from the overdue-days row; only one
        // of them is visible at a time.
        int overdueBg = cardTimeTagView.getInputCount();
        int overDay = overdueTagView.getInputCount();

        int adviserId;
        //登录的是顾问只能查看自己的
        if(AppPreferences.getDeptType(activity)==2&&AppPreferences.getStaffLevel(activity)==0){
            // Adviser-only login always filters to the staff id stored in preferences, whatever
            // the adviser row holds.
            adviserId= AppPreferences.getUserStaff(activity);
        }else{
            // -1 means no adviser filter.
            adviserId= -1;
            if (adviserTagView.getCheckPosition() != -1)
                adviserId = advisers.get(adviserTagView.getCheckPosition()).getAdviserId();
        }

        // The adviser id is written for every type.
        searchVo.setAdvisterId(adviserId);



        // Only the fields of the chosen type are written. Other fields keep what searchVo already
        // held, which the last group change cleared.
        switch (tagType.getCheckPosition()) {
            case -1:
                searchVo.setChannel(channel);
                searchVo.setWeihuBg(weihu);

                break;
            case 0:
                searchVo.setBirthStart(beginTime);
                searchVo.setBirthEnd(endTime);
                searchVo.setChannel(channel);
                searchVo.setCardId(cardId);
                searchVo.setTongdian(tongdian);
                searchVo.setBalanceBg(startBalance);
                searchVo.setBalanceEnd(endBalance);
                searchVo.setSignTimeBg(startSign);
                searchVo.setSignTimeEnd(endSign);
                searchVo.setSignBg(startSignCount);
                searchVo.setSignEnd(endSignCount);
                searchVo.setWeihuBg(weihu);
                searchVo.setUnSignBg(notCome);
                searchVo.setOverTime_bg(overdueBg);//到期续费
                searchVo.setCardCountBg(startCardCount);
                searchVo.setCardCountEnd(endCardCount);
                searchVo.setIsOverdue(isOverdue);
                searchVo.setOverBg(overDay);//过期会员
                break;
            case 1:
                searchVo.setChannel(channel);
                searchVo.setWeihuBg(weihu);
                searchVo.setPublicBg(enterPublic);
                searchVo.setHobby(hobby);
                searchVo.setLevel((int) starCount);
                break;
            case 2:
                searchVo.setChannel(channel);
                searchVo.setHobby(hobby);
                searchVo.setLevel((int) starCount);
                searchVo.setIntoPublicBg(intoPublic);
                break;
        }
        // Called on every submission, live or final; the dialog closes only for the submit button.
        callback.accept(searchVo);
        if (dismiss) {
            dismiss();
        }
    }

    @SuppressLint("WrongConstant")
    private int daysInMonth(int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, 2000);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.roll(Calendar.DAY_OF_MONTH, -1);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The loading indicator is driven through the activity, which must be a BaseAdapterActivity or
     * the cast fails. On success the data array becomes cards and its names become the card tags
     * in the same order.
     */
    private void loadCards() {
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
            public void onSuccess(JSONObject result) {
                // optJSONArray yields null when data is missing or not an array. cards then stays
                // null, so the next showGroup(0) loads again.
                JSONArray jsonArray = result.optJSONArray("data");
                if (jsonArray != null) {
                    try {
                        cards = JsonMapper.getMapper().readValue(jsonArray.toString(), new TypeReference<List<Card>>() {
                        });
                        List<Tag> tags = new ArrayList<>();
                        for (Card card : cards) {
                            tags.add(new Tag(card.getCardName()));
                        }
                        cardTagView.setTags(tags);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // A failed request leaves cards as it was.
            @Override
            public void onError(Throwable t) {

            }
        });
    }

    /**
     * Same pattern as loadCards, for the adviser row. It is called only from init for logins other
     * than adviser-only, so after a failure advisers stays null.
     */
    private void loadAdvisers() {
        MemberApi.getAdviserCoachList(activity, new ApiClient.Callback() {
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
            public void onSuccess(JSONObject result) {
                JSONArray jsonArray = result.optJSONArray("data");
                // With no data array the adviser row keeps no tags.
                if (jsonArray == null) return;
                try {
                    advisers = JsonMapper.getMapper().readValue(jsonArray.toString(), new TypeReference<List<Adviser>>() {
                    });
                    List<Tag> tags = new ArrayList<>();
                    for (Adviser adviser : advisers) {
                        tags.add(new Tag(adviser.getAdviserName()));
                    }
                    adviserTagView.setTags(tags);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    /**
     * Same pattern for hobbies, shared by the resource and pool groups.
     */
    private void loadHobbies() {
        AdviserApi.getHobbies(activity, new ApiClient.Callback() {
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
            public void onSuccess(JSONObject result) {
                JSONArray jsonArray = result.optJSONArray("data");
                if (jsonArray == null) return;
                try {
                    // Hobby names become tags in list order; submitSearch sends the checked
                    // hobby's name.
                    hobbies = JsonMapper.getMapper().readValue(jsonArray.toString(), new TypeReference<List<Hobby>>() {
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
            public void onError(Throwable t) {

            }
        });
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        submitSearch(false);
    }

    private void loadRemindTags(){
        // Adviser-only login: asks for the setting with remind type 8.
        AdviserApi.getSettingByRemindType(activity, 8, new ApiClient.Callback() {
            @Override
            public void onFinish() {
                super.onFinish();
                ((BaseAdapterActivity)activity).hideLoading();
            }

            @Override
            public void onStart(Request request) {
                super.onStart(request);
                ((BaseAdapterActivity)activity).showLoading();
            }

            // Leaves the check position and the shown group unchanged; only the labels, and thus
            // the type sent for position 2, can change.
            @Override
            public void onSuccess(JSONObject result) {
                JSONArray datas = result.optJSONArray("data");

                if (datas != null) {

                    for (int i = 0; i < datas.length(); i++) {
                        JSONObject data = datas.optJSONObject(i);
                        int remindType = data.optInt("remindType");
                        int status = data.optInt("remindGener");

                        // Assigning the array itself, not a copy, lets the reference comparison in
                        // submitSearch turn position 2 into type 3.
                        if (remindType == 8 && status == 1) {
                            tagType.setTags(shownTypeNames = memberTypeNames);
                        }

                    }
                }
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }
}
