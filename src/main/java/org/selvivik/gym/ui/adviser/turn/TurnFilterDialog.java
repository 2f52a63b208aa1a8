/*
 * Builds a side-sliding filter panel for the reassignment search. A type row selects one of five
 * sections: member types 0–2, or pool types, which are shifted by 3 to give 3–4. `showSection`
 * shows only the filter rows of the active section. It loads card categories or hobbies from the
 * server the first time a section needs them. Every tag click or rating change calls
 * `submit(false)`, which writes the active section's filter values into one reused
 * `BaseTurnSearchVo` and passes it to the listener; the submit button does the same and then
 * closes the panel. `resetFilters` clears the selections and runs automatically whenever the type
 * changes, so values from one section do not leak into another.
 */
package org.selvivik.gym.ui.adviser.turn;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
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
import java.util.Date;
import java.util.List;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.AdviserApi;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.CardCategoryApi;
import org.selvivik.gym.entity.Card;
import org.selvivik.gym.entity.Channel;
import org.selvivik.gym.event.Hobby;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.utils.view.rating.MyRatingBar;
import org.selvivik.gym.utils.view.tag.Tag;
import org.selvivik.gym.utils.view.tag.TagCloudView;
import org.selvivik.gym.vo.BaseTurnSearchVo;

/**
 * 查询条件过滤弹层
 */
public class TurnFilterDialog extends RightSlideDialog
        implements RatingBar.OnRatingBarChangeListener, TagCloudView.OnTagClickListener {

    /**
     * Called on every submit, live or final, and always receives the same mutable search object.
     */
    interface FilterListener {
        void onFilter(BaseTurnSearchVo searchVo);
    }

    /**
     * Its check position is local to the shown list (0–2 for members, 0–1 for pool), and `isPool`
     * adds 3 to reach section numbering.
     */
    @BindView(R.id.tagType)
    TagCloudView tagType;
    ///////////////////////////////////////////////////////////////////////////
    //全部会员
    ///////////////////////////////////////////////////////////////////////////
    @BindView(R.id.sixBtn)
    RelativeLayout sixBtn;
    @BindView(R.id.sixTagView)
    TagCloudView sixTagView;

    @BindView(R.id.birthBtn)
    RelativeLayout birthBtn;
    @BindView(R.id.birthTagView)
    TagCloudView birthTagView;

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
    ///////////////////////////////////////////////////////////////////////////
    //有效资源
    ///////////////////////////////////////////////////////////////////////////
    @BindView(R.id.caijiBtn)
    RelativeLayout caijiBtn;
    @BindView(R.id.caijiTagView)
    TagCloudView caijiTagView;

    @BindView(R.id.hobbyBtn)
    RelativeLayout hobbyBtn;
    @BindView(R.id.hobbyTagView)
    TagCloudView hobbyTagView;

    @BindView(R.id.levelBtn)
    RelativeLayout levelBtn;
    @BindView(R.id.starBar)
    MyRatingBar starBar;
    ///////////////////////////////////////////////////////////////////////////
    //过期会员
    ///////////////////////////////////////////////////////////////////////////
    @BindView(R.id.overdueBtn)
    RelativeLayout overdueBtn;
    @BindView(R.id.overdueTagView)
    TagCloudView overdueTagView;
    ///////////////////////////////////////////////////////////////////////////
    //公共资源
    ///////////////////////////////////////////////////////////////////////////
    @BindView(R.id.enterPublicBtn)
    RelativeLayout enterPublicBtn;
    @BindView(R.id.enterPublicTagView)
    TagCloudView enterPublicTagView;

    private Calendar calendar;

    // 会员/资源/过期会员/公共池资源/公共池过期会员
    private String[] memberTypes = new String[]{"会员", "资源", "过期会员"};
    /**
     * Pool positions 0 and 1 become sections 3 and 4 after the offset of 3; member positions 0–2
     * are sections 0–2 directly.
     */
    private String[] poolTypes = new String[]{"公共池资源", "公共池过期会员"};

    private String[] typeCodes = new String[]{"APPT", "BR", "DI", "DM", "TI", "WI",
            "APPT", "BR", "DI", "DM", "TI", "WI",};
    /**
     * Fixed at construction; it chooses the type list and whether the offset of 3 applies, for the
     * whole life of the panel.
     */
    private boolean isPool;
    private List<Hobby> hobbies;
    private List<Card> cards;
    /**
     * Created on the first submit and reused afterwards, so the listener always gets the same
     * instance with accumulated values.
     */
    private BaseTurnSearchVo searchVo;
    /**
     * Always kept in section numbering 0–4, never in the local tag position.
     */
    private int currentType;
    private AppCompatActivity activity;
    private FilterListener listener;
    private List<Channel> channels;

    /**
     * `type` is the local position; for example, `isPool` true with type 1 gives `currentType` 4.
     * The views are bound and the first section is shown during construction.
     */
    public TurnFilterDialog(AppCompatActivity context, boolean isPool/*公共池*/, int type, FilterListener listener) {
        super(context, R.style.Dialog_center);
        this.activity = context;
        this.calendar = Calendar.getInstance();
        this.isPool = isPool;
        this.currentType = isPool ? type + 3 : type;
        this.listener = listener;
        initViews();
    }

    /**
     * `type` is a local tag position. For example, in a pool panel `selectType(0)` compares and
     * stores 3.
     */
    public void selectType(int type) {
        tagType.setCheckPosition(type);
        if (isPool) {
            type += 3;
        }
        // Filters are reset only on a real type change, so selecting the current type again keeps
        // the chosen values.
        if (type != currentType) {
            resetFilters();
        }
        this.currentType = type;
        showSection(type);
    }

    @SuppressLint("WrongConstant")
    private void initViews() {
        initLayout(R.layout.dialog_turn_search, false);
        ButterKnife.bind(this);
        tagType.setTags(isPool ? poolTypes : memberTypes);
        tagType.setOnTagClickListener(this);
        // Converts the stored section number back to the local tag position.
        tagType.setCheckPosition(isPool ? currentType - 3 : currentType);

        //6着生日
        List<Tag> tags = new ArrayList<>();
        // Builds tags for the previous, current and next month; Calendar months are 0-based, hence
        // the +1. For example, in March the steps give "2月", "3月" and "4月". The calendar ends one
        // month ahead, and `setBirthRange` resets it before use.
        calendar.add(Calendar.MONTH, -1);
        tags.add(new Tag(calendar.get(Calendar.MONTH) + 1 + "月"));
        calendar.add(Calendar.MONTH, 1);
        tags.add(new Tag(calendar.get(Calendar.MONTH) + 1 + "月"));
        calendar.add(Calendar.MONTH, 1);
        tags.add(new Tag(calendar.get(Calendar.MONTH) + 1 + "月"));
        tags.add(new Tag("", 3));
        birthTagView.setTags(tags);

        //7着性别
        tags = new ArrayList<>();
        // The order matters: `setGender` turns these positions into codes.
        tags.add(new Tag("男"));
        tags.add(new Tag("女"));
        tags.add(new Tag("不详"));
        sixTagView.setTags(tags);

        //8着会员在馆天数
        tags = new ArrayList<>();
        // Read back through `getBeginTime`/`getEndTime` in `setJoinDays`.
        tags.add(new Tag("", 2, true));
        enterTagView.setTags(tags);

        //9着过期会员在馆天数
        tags = new ArrayList<>();
        // Read back through `getInputCount` in `setOverdueDays`.
        tags.add(new Tag("天数", 1));
        overdueTagView.setTags(tags);

        //9着有效资源采集天数
        tags = new ArrayList<>();
        // Read back through `getDoubleInputBegin`/`getDoubleInputEnd` in `setGatherDays`.
        tags.add(new Tag(4, "输入开始天数", "输入结束天数"));
        caijiTagView.setTags(tags);

        //9着公共池天数
        tags = new ArrayList<>();
        tags.add(new Tag("天数", 1));
        enterPublicTagView.setTags(tags);

        //8着会员渠道
        channels = null;
        try {
            channels = JsonMapper.getMapper().readValue(AppPreferences.getChannelList(activity),
                    new TypeReference<List<Channel>>() {});
        } catch (Exception e) {
            e.printStackTrace();
        }
        tags = new ArrayList<>();
        if (channels != null) {
            // Tags are added in list order, which `setChannel` relies on when it indexes
            // `channels` by check position.
            for (Channel c : channels) {
                tags.add(new Tag(c.getSourceNote()));
            }
        }
        channelTagView.setTags(tags);

        // These tag views route clicks to `onTagClick`, so a selection resubmits the filters at
        // once.
        tagType.setOnTagClickListener(this);
        sixTagView.setOnTagClickListener(this);
        birthTagView.setOnTagClickListener(this);
        channelTagView.setOnTagClickListener(this);
        cardTagView.setOnTagClickListener(this);
        enterTagView.setOnTagClickListener(this);
        caijiTagView.setOnTagClickListener(this);
        hobbyTagView.setOnTagClickListener(this);
        overdueTagView.setOnTagClickListener(this);

        starBar.setOnRatingBarChangeListener(this);

        // Shows the initial section, which also starts the card or hobby load that section needs.
        showSection(currentType);

    }


    /**
     * The birth, card and channel headers only expand or collapse their tag rows. Reset clears the
     * selections without notifying the listener; submit sends the filters and closes.
     */
    @OnClick({R.id.birthBtn, R.id.cardBtn, R.id.channelBtn, R.id.resetBtn, R.id.submitBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.birthBtn:
                birthTagView.setExpanded(!birthTagView.isExpanded());
                break;
            case R.id.channelBtn:
                channelTagView.setExpanded(!channelTagView.isExpanded());
                break;
            case R.id.cardBtn:
                cardTagView.setExpanded(!cardTagView.isExpanded());
                break;
            case R.id.resetBtn:
                resetFilters();
                break;
            case R.id.submitBtn:
                submit(true);
                break;
        }
    }

    @Override
    public void onTagClick(View v, int position) {
        switch (v.getId()) {
            case R.id.tagType:
                selectType(position);
                break;

        }
        // Runs after `selectType`, so the submit already sees the new type and the cleared
        // filters.
        submit(false);
    }

    /**
     * Everything is hidden first, so no row from the previous section stays visible. Sections 0, 2
     * and 4 need cards; 1 and 3 need hobbies. The null check means each list is requested until a
     * load succeeds; a failed load leaves it null and is retried on the next show.
     */
    private void showSection(int type) {
        hideAllViews();
        switch (type) {
            case 0://全部会员
                if (cards == null) {
                    loadCards();
                }
                sixBtn.setVisibility(View.VISIBLE);
                sixTagView.setVisibility(View.VISIBLE);
                channelBtn.setVisibility(View.VISIBLE);
                channelTagView.setVisibility(View.VISIBLE);
                cardBtn.setVisibility(View.VISIBLE);
                cardTagView.setVisibility(View.VISIBLE);
                enterTagView.setVisibility(View.VISIBLE);
                enterBtn.setVisibility(View.VISIBLE);
                levelBtn.setVisibility(View.GONE);
                starBar.setVisibility(View.GONE);
                break;
            case 1://有效资源
                if (hobbies == null) {
                    loadHobbies();
                }
                sixBtn.setVisibility(View.VISIBLE);
                sixTagView.setVisibility(View.VISIBLE);
                channelBtn.setVisibility(View.VISIBLE);
                channelTagView.setVisibility(View.VISIBLE);
                caijiBtn.setVisibility(View.VISIBLE);
                caijiTagView.setVisibility(View.VISIBLE);
                hobbyBtn.setVisibility(View.VISIBLE);
                hobbyTagView.setVisibility(View.VISIBLE);
                levelBtn.setVisibility(View.VISIBLE);
                starBar.setVisibility(View.VISIBLE);
                break;
            case 2://过期会员
                if (cards == null) {
                    loadCards();
                }
                sixBtn.setVisibility(View.VISIBLE);
                sixTagView.setVisibility(View.VISIBLE);
                birthBtn.setVisibility(View.VISIBLE);
                birthTagView.setVisibility(View.VISIBLE);
                channelBtn.setVisibility(View.VISIBLE);
                channelTagView.setVisibility(View.VISIBLE);
                cardBtn.setVisibility(View.VISIBLE);
                cardTagView.setVisibility(View.VISIBLE);
                overdueBtn.setVisibility(View.VISIBLE);
                overdueTagView.setVisibility(View.VISIBLE);
                levelBtn.setVisibility(View.GONE);
                starBar.setVisibility(View.GONE);
                break;
            case 3://公共池资源
                if (hobbies == null) {
                    loadHobbies();
                }
                sixBtn.setVisibility(View.VISIBLE);
                sixTagView.setVisibility(View.VISIBLE);
                channelBtn.setVisibility(View.VISIBLE);
                channelTagView.setVisibility(View.VISIBLE);
                enterPublicTagView.setVisibility(View.VISIBLE);
                enterPublicBtn.setVisibility(View.VISIBLE);
                hobbyBtn.setVisibility(View.VISIBLE);
                hobbyTagView.setVisibility(View.VISIBLE);
                levelBtn.setVisibility(View.VISIBLE);
                starBar.setVisibility(View.VISIBLE);
                break;
            case 4://公共池过期会员
                if (cards == null) {
                    loadCards();
                }
                sixBtn.setVisibility(View.VISIBLE);
                sixTagView.setVisibility(View.VISIBLE);
                birthBtn.setVisibility(View.VISIBLE);
                birthTagView.setVisibility(View.VISIBLE);
                channelBtn.setVisibility(View.VISIBLE);
                channelTagView.setVisibility(View.VISIBLE);
                cardBtn.setVisibility(View.VISIBLE);
                cardTagView.setVisibility(View.VISIBLE);
                overdueBtn.setVisibility(View.VISIBLE);
                overdueTagView.setVisibility(View.VISIBLE);
                levelBtn.setVisibility(View.GONE);
                starBar.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Hides every filter row, including those that no section shows, so `showSection` starts from
     * a blank panel.
     */
    private void hideAllViews() {

        sixBtn.setVisibility(View.GONE);
        sixTagView.setVisibility(View.GONE);
        birthBtn.setVisibility(View.GONE);
        birthTagView.setVisibility(View.GONE);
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
        enterPublicBtn.setVisibility(View.GONE);
        enterPublicTagView.setVisibility(View.GONE);
        hobbyBtn.setVisibility(View.GONE);
        hobbyTagView.setVisibility(View.GONE);
        levelBtn.setVisibility(View.GONE);
        starBar.setVisibility(View.GONE);
    }

    /**
     * -1 means "nothing checked", which is the value the setters below test for; a rating of 0
     * means no level filter.
     */
    private void resetFilters() {
        if (searchVo != null) {
            searchVo.reset();
        }
        sixTagView.setCheckPosition(-1);
        birthTagView.setCheckPosition(-1);
        channelTagView.setCheckPosition(-1);
        cardTagView.setCheckPosition(-1);
        enterTagView.setCheckPosition(-1);
        caijiTagView.setCheckPosition(-1);
        hobbyTagView.setCheckPosition(-1);
        overdueTagView.setCheckPosition(-1);
        enterPublicTagView.setCheckPosition(-1);
        starBar.setRating(0);
    }

    /*  提交数据，调用查询  */
    private void submit(boolean dismiss) {
        if (searchVo == null) {
            searchVo = new BaseTurnSearchVo();
        }

        int type = tagType.getCheckPosition();
        if (isPool) {
            type += 3;
        }
        searchVo.setType(type);

        switch (type) {
            case 0:// "全部会员"
                setGender();
                setChannel();
                setJoinDays();//加入天数
                setCard();
                setNeedLeave();
                break;
            case 1:// "有效资源"
                setGender();
                setChannel();
                setGatherDays();//采集天数
                setHobby();//意向爱好
                setNeedLeave();
                break;
            case 2:// "过期会员"
                setGender();
                setBirthRange();//生日范围
                setChannel();
                setCard();//课程卡
                setOverdueDays();//过期天数
                setNeedLeave();
                break;
            case 3:// "公共池资源"
                setGender();
                setChannel();
                setPublicDays();//进入公共池天数
                setHobby();
                setNeedLeave();
                break;
            case 4:// "公共池过期会员"
                setGender();
                setBirthRange();//生日范围
                setChannel();
                setCard();//课程卡
                setOverdueDays();//过期天数
                setNeedLeave();
                break;
        }

        // The listener is notified even when the panel stays open, as it does for live updates
        // from tag and rating changes.
        this.listener.onFilter(searchVo);

        if (dismiss) {
            dismiss();
        }
    }

    /*  会员渠道  */
    private void setChannel() {
        // The check position indexes `channels`, and the channel's `sourceValue` is sent, not its
        // label; -1 means any channel.
        if (channelTagView.getCheckPosition() != -1)
            this.searchVo.setSourceChannel(channels.get(channelTagView.getCheckPosition()).getSourceValue());
        else
            this.searchVo.setSourceChannel(-1);
    }

    private void setNeedLeave() {
        // The rating is cut to an int, for example 3.5 stars becomes 3; an untouched bar gives 0.
        this.searchVo.setNeedLeave((int) starBar.getRating());
    }

    /*  课程卡  */
    private void setCard() {
        // The position indexes `cards` in the same order `loadCards` built the tags; the category
        // id is sent, and -1 means no card filter.
        int position = this.cardTagView.getCheckPosition();
        this.searchVo.setCardId(position != -1 ? cards.get(position).getCategoryId() : -1);
    }

    private void setHobby() {
        int position = this.hobbyTagView.getCheckPosition();
        // An empty string means no hobby filter; otherwise the hobby name is sent.
        this.searchVo.setHobby(position == -1 ? "" : hobbies.get(position).getHobbyName());
    }

    private void setGender() {
        // Tags 0 男, 1 女, 2 不详 are sent as the stored codes 1, 2 and 0; -1 is none.
        int position = this.sixTagView.getCheckPosition();
        this.searchVo.setMemberGender(position == -1 ? -1 : (position + 1) % 3);
    }

    private void setPublicDays() {
        // Sends whatever the tag view reports as the typed day count.
        this.searchVo.setIntoAlldayBg(this.enterPublicTagView.getInputCount());
    }

    private void setOverdueDays() {
        this.searchVo.setOverBg(this.overdueTagView.getInputCount());
    }

    private void setJoinDays() {
        this.searchVo.setJoinDayBg(this.enterTagView.getBeginTime());
        this.searchVo.setJoinDayEnd(this.enterTagView.getEndTime());
    }

    private void setGatherDays() {
        this.searchVo.setGatherDayBg(this.caijiTagView.getDoubleInputBegin());
        this.searchVo.setGatherDayEnd(this.caijiTagView.getDoubleInputEnd());
    }

    @SuppressLint("WrongConstant")
    private void setBirthRange() {
        // With no month checked, the typed begin/end values are used. Otherwise positions 0–2 map
        // to month offsets -1..+1 from today, matching the tags built in `initViews`. For example,
        // position 0 in January gives December: "12-01" to "12-31".
        int position = birthTagView.getCheckPosition();
        String startTime;
        String endTime;
        if (position == -1) {
            startTime = this.birthTagView.getBeginTime();
            endTime = this.birthTagView.getEndTime();
        } else {
            // Resets the shared calendar to today, because `initViews` left it one month ahead.
            this.calendar.setTime(new Date());
            calendar.add(Calendar.MONTH, position - 1);
            int month = calendar.get(Calendar.MONTH) + 1;
            startTime = String.format("%02d", month) + "-01";
            // `daysInMonth` expects a 0-based month, hence month - 1.
            endTime = String.format("%02d", month) + "-" + daysInMonth(month - 1);
        }

        this.searchVo.setBirthStart(startTime);
        this.searchVo.setBirthEnd(endTime);
    }

    /**
     * @param month 0-11
     * @return 获取天数
     */
    @SuppressLint("WrongConstant")
    private int daysInMonth(int month) {
        // The year is fixed at 2000, a leap year, so February always gives 29. The date is set to
        // the 1st and rolled back one day; roll wraps within the same month to its last day, so
        // month 3 (April) returns 30.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, 2000);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DATE, 1);
        c.roll(Calendar.DATE, -1); // 减一天
        int d = c.get(Calendar.DATE);
        return d;
    }

    /*  加载课程卡数据  */
    private void loadCards() {
        CardCategoryApi.getCardCategoryTypes(getContext(), new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONArray data = response.optJSONArray("data");
                if (data != null) {
                    try {
                        // `cards` is assigned before the tags are built. If parsing fails it stays
                        // null, so the next card section tries the load again.
                        cards = JsonMapper.getMapper().readValue(data.toString(), new TypeReference<List<Card>>() {
                        });
                        List<Tag> tags = new ArrayList<>();
                        for (Card card : cards)
                            tags.add(new Tag(card.getCardName()));
                        cardTagView.setTags(tags);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onStart(Request request) {
                super.onStart(request);
                ((IBaseActivity) activity).showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                ((IBaseActivity) activity).hideLoading();
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    /*  获取意向爱好数据  */
    private void loadHobbies() {
        AdviserApi.getHobbies(activity, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONArray data = response.optJSONArray("data");
                if (data != null) {
                    try {
                        // Like cards, `hobbies` stays null after a parse failure, so a later hobby
                        // section requests it again.
                        hobbies = JsonMapper.getMapper().readValue(data.toString(),
                                new TypeReference<List<Hobby>>() {
                                });
                        List<Tag> tags = new ArrayList<>();
                        for (Hobby hobby : hobbies)
                            tags.add(new Tag(hobby.getHobbyName()));
                        hobbyTagView.setTags(tags);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onStart(Request request) {
                super.onStart(request);
                ((IBaseActivity) activity).showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                ((IBaseActivity) activity).hideLoading();
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Rating changes resubmit live without closing the panel, like tag clicks.
        submit(false);
    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, @Nullable Menu menu, int deviceId) {
    }
}
