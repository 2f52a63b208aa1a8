/*
 * Shows a right-sliding filter panel for member searches, fills it with tag groups and a star
 * rating, and writes the chosen values into the given BaseSearchVo before passing it to the
 * OnSearchListener. The constructor builds every view at once. Channel tags come from a JSON list
 * stored in AppPreferences, while card tags arrive later from CardCategoryApi, so cards stays null
 * until that request succeeds. Tag clicks and rating changes call submitSearch(false) to search
 * live, the submit button calls submitSearch(true) to search and close, and reset only clears
 * selections. Channel and card tag positions index straight into channels and cards, which were
 * built in the same order.
 */
package org.selvivik.gym.ui.adviser.member;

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
import org.selvivik.gym.api2.CardCategoryApi;
import org.selvivik.gym.entity.Adviser;
import org.selvivik.gym.entity.Card;
import org.selvivik.gym.entity.Channel;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.utils.view.rating.MyRatingBar;
import org.selvivik.gym.utils.view.tag.Tag;
import org.selvivik.gym.utils.view.tag.TagCloudView;
import org.selvivik.gym.vo.BaseSearchVo;

/**
 * 会员过滤选项 Dialog.
 */
public class MemberVenueSearchDialog extends RightSlideDialog implements RatingBar.OnRatingBarChangeListener, TagCloudView.OnTagClickListener {

    /**
     * Host activity; loadCards casts it to BaseAdapterActivity to show and hide loading, so any
     * other activity type fails with a ClassCastException inside the request callbacks.
     */
    private AppCompatActivity activity;
    /**
     * Receives the filled search object after each live change and on submit.
     */
    interface OnSearchListener {
        void onSearch(BaseSearchVo baseSearchVo);
    }
    private OnSearchListener searchListener;
    /**
     * The caller's own object; submitSearch overwrites its fields in place on every call instead
     * of building a new one.
     */
    private BaseSearchVo searchVo;

    /**
     * Each layout and tag group pair below is looked up by ButterKnife.bind in initViews, so none
     * of them may be used before that call.
     */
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

    @BindView(R.id.notComeBtn)
    RelativeLayout notComeBtn;
    @BindView(R.id.notComeTagView)
    TagCloudView notComeTagView;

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

    @BindView(R.id.overdueBtn)
    RelativeLayout overdueBtn;
    @BindView(R.id.overdueTagView)
    TagCloudView overdueTagView;

    @BindView(R.id.levelBtn)
    RelativeLayout levelBtn;
    @BindView(R.id.starBar)
    MyRatingBar starBar;

    @BindView(R.id.isOverDueTagView)
    TagCloudView isOverDueTagView;

    /**
     * Shared by initViews and submitSearch; initViews leaves it one month ahead of now, which is
     * why submitSearch resets it to the current date before use.
     */
    private Calendar calendar;
    /**
     * Parsed from preferences; never null after initViews, and its order matches the channel tag
     * positions.
     */
    private List<Channel> channels;
    /**
     * Null until the card category request succeeds; its order matches the card tag positions.
     */
    private List<Card> cards;
    private List<Adviser> advisers;

    /**
     * 构造函数.
     *
     * @param activity
     */
    public MemberVenueSearchDialog(AppCompatActivity activity, BaseSearchVo baseSearchVo, OnSearchListener searchListener) {
        super(activity, R.style.Dialog_center);
        // Fields are assigned before initViews because it reads activity and calendar and starts
        // the card request.
        this.activity = activity;
        searchVo = baseSearchVo;
        calendar = Calendar.getInstance();
        this.searchListener = searchListener;
        initViews();
    }

    @SuppressLint("WrongConstant")
    private void initViews() {
        // 填充为自定义的 Layout.
        initLayout(R.layout.dialog_search_member, false);
        // Binding must follow initLayout so the dialog's views exist to be found.
        ButterKnife.bind(this);

        // 加载数据.
        loadCards();

        // Birth tags are last, current and next month, made by moving the shared calendar -1, +1,
        // +1. In January the first tag reads 12月, because Calendar.add rolls back into December of
        // the previous year. Position 3 is a type 3 tag with an empty label.
        List<Tag> tags = new ArrayList<>();
        calendar.add(Calendar.MONTH, -1);
        tags.add(new Tag(calendar.get(Calendar.MONTH) + 1 + "月"));
        calendar.add(Calendar.MONTH, 1);
        tags.add(new Tag(calendar.get(Calendar.MONTH) + 1 + "月"));
        calendar.add(Calendar.MONTH, 1);
        tags.add(new Tag(calendar.get(Calendar.MONTH) + 1 + "月"));
        tags.add(new Tag("", 3));
        birthTagView.setTags(tags);

        // A missing preference or a parse failure leaves channels null, which becomes an empty
        // list, so the channel group shows no tags and the channel filter stays -1.
        channels = null;
        try {
            channels = JsonMapper.getMapper().readValue(AppPreferences.getChannelList(activity), new TypeReference<List<Channel>>() {});
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (channels == null) {
            channels = new ArrayList<>();
        }
        List<Tag> channelTags = new ArrayList<>();
        for (Channel channel : channels) {
            channelTags.add(new Tag(channel.getSourceNote()));
        }
        channelTagView.setTags(channelTags);

        tags = new ArrayList<>();
        // For the yes/no groups, position 0 is 是, 1 is 否 and -1 means nothing chosen; these
        // positions go straight into the search object.
        tags.add(new Tag("是"));
        tags.add(new Tag("否"));
        tongdianTagView.setTags(tags);

        tags = new ArrayList<>();
        // Type 4 tags take a begin and an end input, read back through getDoubleInputBegin/End;
        // type 1 tags give a single count through getInputCount.
        tags.add(new Tag(4, "输入开始金额", "输入结束金额"));
        banlanceTagView.setTags(tags);

        tags = new ArrayList<>();
        tags.add(new Tag("", 2));
        tags.add(new Tag(4, "输入开始次数", "输入结束次数"));
        signTagView.setTags(tags);

        tags = new ArrayList<>();
        tags.add(new Tag("天数", 1));
        notComeTagView.setTags(tags);

        tags = new ArrayList<>();
        tags.add(new Tag("天数", 1));
        weihuTagView.setTags(tags);

        tags = new ArrayList<>();
        tags.add(new Tag("天数", 1));
        cardTimeTagView.setTags(tags);

        tags = new ArrayList<>();
        tags.add(new Tag(4, "输入开始次数", "输入结束次数"));
        cardCountTagView.setTags(tags);

        tags = new ArrayList<>();
        tags.add(new Tag("天数", 1));
        overdueTagView.setTags(tags);

        tags = new ArrayList<>();
        tags.add(new Tag("是"));
        tags.add(new Tag("否"));
        isOverDueTagView.setTags(tags);

        isOverDueTagView.setOnTagClickListener(this);
        birthTagView.setOnTagClickListener(this);
        channelTagView.setOnTagClickListener(this);
        cardTagView.setOnTagClickListener(this);
        tongdianTagView.setOnTagClickListener(this);
        banlanceTagView.setOnTagClickListener(this);
        signTagView.setOnTagClickListener(this);
        weihuTagView.setOnTagClickListener(this);
        cardTimeTagView.setOnTagClickListener(this);
        cardCountTagView.setOnTagClickListener(this);
        overdueTagView.setOnTagClickListener(this);
        notComeTagView.setOnTagClickListener(this);
        banlanceTagView.setOnTagClickListener(this);

        // Rating changes also run a live search through onRatingChanged.
        starBar.setOnRatingBarChangeListener(this);
    }

    /**
     * Only the channel and card headers toggle their tag groups open or closed; the other sections
     * have no click binding here.
     */
    @OnClick({R.id.channelBtn, R.id.cardBtn, R.id.resetBtn, R.id.submitBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.channelBtn:
                channelTagView.setExpanded(!channelTagView.isExpanded());
                break;

            case R.id.cardBtn:
                cardTagView.setExpanded(!cardTagView.isExpanded());
                break;

            case R.id.resetBtn:
                // resetFilters itself does not call submitSearch or dismiss.
                resetFilters();
                break;

            case R.id.submitBtn:
                // Searches, then closes the dialog.
                submitSearch(true);
                break;
        }
    }

    @Override
    public void onTagClick(View view, int position) {
        // Only the isOverDue group changes other views; any tag click from any group ends in a
        // live search.
        switch (view.getId()) {
            case R.id.isOverDueTagView:
                // Choosing 是 (0) swaps the card-time section for the overdue one. The hidden
                // group's selection is cleared first so submitSearch does not read its old count.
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

    // 重置过滤条件.
    private void resetFilters() {
        starBar.setHasTouch(false);
        birthTagView.setCheckPosition(-1);
        channelTagView.setCheckPosition(-1);
        cardTagView.setCheckPosition(-1);
        tongdianTagView.setCheckPosition(-1);
        banlanceTagView.setCheckPosition(-1);
        signTagView.setCheckPosition(-1);
        weihuTagView.setCheckPosition(-1);
        cardTimeTagView.setCheckPosition(-1);
        cardCountTagView.setCheckPosition(-1);
        overdueTagView.setCheckPosition(-1);
        notComeTagView.setCheckPosition(-1);
        isOverDueTagView.setCheckPosition(-1);
        starBar.setRating(0);
    }

    // 提交搜索请求.
    @SuppressLint("WrongConstant")
    private void submitSearch(boolean dismiss) {
        // Tag values are copied across as the tag views report them, including whatever they
        // return for no selection or empty input.
        searchVo.setTongdian(tongdianTagView.getCheckPosition());
        searchVo.setBalanceBg(banlanceTagView.getDoubleInputBegin());
        searchVo.setBalanceEnd(banlanceTagView.getDoubleInputEnd());
        searchVo.setSignTimeBg(signTagView.getBeginTime());
        searchVo.setSignTimeEnd(signTagView.getEndTime());
        searchVo.setSignBg(signTagView.getDoubleInputBegin());
        searchVo.setSignEnd(signTagView.getDoubleInputEnd());
        searchVo.setUnSignBg(notComeTagView.getInputCount());
        searchVo.setWeihuBg(weihuTagView.getInputCount());
        searchVo.setIsOverdue(isOverDueTagView.getCheckPosition());
        searchVo.setOverBg(overdueTagView.getInputCount());
        searchVo.setOverTime_bg(cardTimeTagView.getInputCount());
        searchVo.setCardCountBg(cardCountTagView.getDoubleInputBegin());
        searchVo.setCardCountEnd(cardCountTagView.getDoubleInputEnd());

        // 渠道筛选
        if (channelTagView.getCheckPosition() != -1) {
            // The tag position indexes channels directly, since the channel tags were added in
            // list order; with no choice, channel -1 is sent.
            searchVo.setChannel(channels.get(channelTagView.getCheckPosition()).getSourceValue());
        } else {
            searchVo.setChannel(-1);
        }

        // 生日筛选
        int birthIndex = birthTagView.getCheckPosition();
        String begin;
        String end;
        // With no month tag chosen, the range comes from the tag view's own begin and end times.
        if (birthIndex == -1) {
            begin = birthTagView.getBeginTime();
            end = birthTagView.getEndTime();
        } else {
            // Tags 0, 1 and 2 map to offsets -1, 0 and +1 from today's month. Example: in March,
            // index 0 gives month 2, so begin is 02-01 and end is 02-29, since getDaysInMonth
            // receives the zero-based month 1.
            calendar.setTime(new Date());
            calendar.add(Calendar.MONTH, birthIndex - 1);
            int month = calendar.get(Calendar.MONTH) + 1; // 月份从 0 - 11 之间.
            begin = String.format("%02d", month) + "-01";
            end = String.format("%02d", month) + "-" + getDaysInMonth(month - 1);
        }

        searchVo.setBirthStart(begin);
        searchVo.setBirthEnd(end);
        
        // 卡的过滤条件.
        int cardIndex = cardTagView.getCheckPosition();
        // A card can only be picked once its tags exist, and they are set only after cards is
        // assigned; no choice sends -1.
        searchVo.setCardId(cardIndex != -1 ? cards.get(cardIndex).getCategoryId() : -1);
        // The rating is truncated, so 3.5 stars sends level 3 and no stars sends 0.
        searchVo.setLevel((int) starBar.getRating());

        // Called on every submit, live or final, so searchListener must not be null.
        searchListener.onSearch(searchVo);

        if (dismiss) {
            dismiss();
        }
    }
    /**
     * 获取指定月的 天数.
     *
     * @param month
     * @return 天数
     */
    @SuppressLint("WrongConstant")
    private int getDaysInMonth(int month) {
        Calendar calendar = Calendar.getInstance();
        // The year is fixed at 2000, a leap year, so February always gives 29 days whatever the
        // current year.
        calendar.set(Calendar.YEAR, 2000);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, 1);  //要先给DAY_OF_MONTH赋值为1，否则可能由于当前日期为这个月的29/30/31日,设置月份的时候日期变动了
        calendar.roll(Calendar.DAY_OF_MONTH, -1);//执行向前回滚一日的操作
        // roll wraps day 1 back to the month's last day without changing the month; month 3
        // (April) gives 30.
        int days = calendar.get(Calendar.DAY_OF_MONTH);
        return days;
    }

    // 加载种类类型.
    private void loadCards() {
        // The request result fills cards and the card tag group, and showLoading/hideLoading on
        // the host activity bracket it.
        CardCategoryApi.getCardCategoryTypes(getContext(), new ApiClient.Callback() {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
                ((BaseAdapterActivity)activity).showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                ((BaseAdapterActivity)activity).hideLoading();
            }

            // Errors leave cards null and the card group without tags.
            @Override
            public void onError(Throwable error) {

            }

            @Override
            public void onSuccess(JSONObject response) {
                // A missing data array or a parse failure also leaves the card tags unset.
                JSONArray data = response.optJSONArray("data");
                if (data != null) {
                    try {
                        cards = JsonMapper.getMapper().readValue(data.toString(), new TypeReference<List<Card>>() {});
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
        });
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Runs on every change, from the user or from code, since fromUser is not checked.
        submitSearch(false);
    }
}
