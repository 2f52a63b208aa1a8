/*
 * A right-sliding filter panel that writes the user's choices into the caller's BaseSearchVo and
 * hands it to an OnSearchListener. The constructor builds every tag group: resource type, date and
 * day-count inputs, channels parsed from preferences JSON, and hobbies fetched from the server.
 * Each tag click or rating change pushes a live search without closing the panel; the submit
 * button pushes and dismisses. The public-pool resource option appears for staff with a level
 * above 0, or when the server reports a type-8 remind setting with remindGener 1. Choosing a
 * resource type swaps which filters are visible and clears all selections.
 */
package org.selvivik.gym.ui.adviser.maintain;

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
import org.selvivik.gym.api.AdviserApi;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.entity.Adviser;
import org.selvivik.gym.entity.Channel;
import org.selvivik.gym.event.Hobby;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.utils.view.rating.MyRatingBar;
import org.selvivik.gym.utils.view.tag.Tag;
import org.selvivik.gym.utils.view.tag.TagCloudView;
import org.selvivik.gym.vo.BaseSearchVo;

public class MaintainFilterDialog extends RightSlideDialog implements RatingBar.OnRatingBarChangeListener,
        TagCloudView.OnTagClickListener {

    /**
     * Must be a BaseAdapterActivity, because both network callbacks cast it to show and hide the
     * loading indicator; any other host fails with ClassCastException.
     */
    private AppCompatActivity hostActivity;

    @BindView(R.id.channelTagView)
    TagCloudView channelTagView;
    @BindView(R.id.caijiBtn)
    RelativeLayout caijiBtn;
    @BindView(R.id.caijiTagView)
    TagCloudView caijiTagView;
    @BindView(R.id.weihuBtn)
    RelativeLayout weihuBtn;
    @BindView(R.id.weihuTagView)
    TagCloudView weihuTagView;
    @BindView(R.id.enterPublicBtn)
    RelativeLayout enterPublicBtn;
    @BindView(R.id.enterPublicTagView)
    TagCloudView enterPublicTagView;
    @BindView(R.id.publicBtn)
    RelativeLayout publicBtn;
    @BindView(R.id.publicTagView)
    TagCloudView publicTagView;
    @BindView(R.id.hobbyTagView)
    TagCloudView hobbyTagView;
    @BindView(R.id.starBar)
    MyRatingBar starBar;
    @BindView(R.id.tagType)
    TagCloudView tagType;
    private String[] resourceTypeNames = {"资源"};
    /**
     * Position 0 is the normal resource type and position 1 is the public pool; submitSearch maps
     * position 1 to type 3 and everything else to type 1.
     */
    private String[] resourceTypeNamesWithPool = {"资源", "公共池资源"};

    private List<Channel> channels;
    private List<Hobby> hobbies;
    private List<Adviser> advisers;
    private OnSearchListener listener;
    /**
     * This is the caller's own instance, not a copy, so every setter here, and reset(), changes
     * the caller's object too.
     */
    private BaseSearchVo searchVo;

    public MaintainFilterDialog(AppCompatActivity context, BaseSearchVo searchVo,
                                OnSearchListener listener) {
        super(context, R.style.Dialog_center);
        this.hostActivity = context;
        this.searchVo = searchVo;
        this.listener = listener;
        // Runs in the constructor, so all views are bound and tags set before any click or rating
        // callback can fire.
        initViews();
    }

    private void initViews() {
        initLayout(R.layout.dialog_maintain_search, false);
        ButterKnife.bind(this);

        // Starts with a single resource option checked at position 0; a second option is added
        // only by the branches below.
        tagType.setTags(resourceTypeNames);
        tagType.setCheckPosition(0);
        if (AppPreferences.getStaffLevel(hostActivity) > 0) {
            tagType.setTags(resourceTypeNamesWithPool);
            tagType.setCanCheck(true);
            tagType.setmCanTagClick(true);
        } else {
            // Lower-level staff get the pool option only if the server's remind settings enable
            // it.
            loadResourceTypes();
        }

        List<Tag> tags = new ArrayList<>();
        tags.add(new Tag("", 2));
        // caijiTagView supplies the begin and end times read in submitSearch.
        caijiTagView.setTags(tags);

        tags = new ArrayList<>();
        tags.add(new Tag("天数", 1));
        // These three day-count tags provide the getInputCount values read in submitSearch.
        weihuTagView.setTags(tags);

        tags = new ArrayList<>();
        tags.add(new Tag("天数", 1));
        enterPublicTagView.setTags(tags);

        tags = new ArrayList<>();
        tags.add(new Tag("天数", 1));
        publicTagView.setTags(tags);

        channels = null;
        try {
            channels = JsonMapper.getMapper()
                    .readValue(AppPreferences.getChannelList(hostActivity), new TypeReference<List<Channel>>() {
                    });
        } catch (Exception e) {
            // Any parse failure, including missing preferences, is only logged; the null check
            // below then substitutes an empty list.
            e.printStackTrace();
        }
        if (channels == null) {
            channels = new ArrayList<>();
        }

        tags = new ArrayList<>();
        // Tags are added in list order, so a checked position in channelTagView indexes straight
        // into channels.
        for (Channel channel : channels) {
            tags.add(new Tag(channel.getSourceNote()));
        }
        channelTagView.setTags(tags);

        channelTagView.setOnTagClickListener(this);
        caijiTagView.setOnTagClickListener(this);
        weihuTagView.setOnTagClickListener(this);
        enterPublicTagView.setOnTagClickListener(this);
        tagType.setOnTagClickListener(this);
        hobbyTagView.setOnTagClickListener(this);
        publicTagView.setOnTagClickListener(this);
        starBar.setOnRatingBarChangeListener(this);
        // Hobbies arrive asynchronously; until then hobbies is null and hobbyTagView shows no tags
        // to pick.
        loadHobbies();
    }

    @OnClick({R.id.submitBtn, R.id.resetBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submitBtn:
                submitSearch(true);
                break;

            case R.id.resetBtn:
                // Reset clears selections and the search object but does not call the listener, so
                // results refresh only on the next search.
                resetFilters();
                break;
        }
    }

    @Override
    public void onTagClick(View view, int position) {
        // A resource-type click switches the visible filters first, which also resets every other
        // selection. The search is pushed after that.
        if (view.getId() == R.id.tagType) {
            switchResourceType(position);
        }
        submitSearch(false);
    }

    @OnClick({R.id.channelBtn, R.id.caijiBtn, R.id.hobbyBtn, R.id.weihuBtn, R.id.enterPublicBtn, R.id.publicBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.channelBtn:
                // Each header button only toggles its section's expanded state; it does not change
                // the search.
                channelTagView.setExpanded(!channelTagView.isExpanded());
                break;
            case R.id.caijiBtn:
                caijiTagView.setExpanded(!caijiTagView.isExpanded());
                break;
            case R.id.weihuBtn:
                weihuTagView.setExpanded(!weihuTagView.isExpanded());
                break;
            case R.id.enterPublicBtn:
                enterPublicTagView.setExpanded(!enterPublicTagView.isExpanded());
                break;
            case R.id.hobbyBtn:
                hobbyTagView.setExpanded(!hobbyTagView.isExpanded());
                break;
            case R.id.publicBtn:
                publicTagView.setExpanded(!publicTagView.isExpanded());
                break;
        }
    }

    private void submitSearch(boolean isSubmit) {
        // Position 1 (the pool) maps to type 3; position 0, or no selection at all, maps to type
        // 1.
        if (tagType.getCheckPosition() == 1) {
            searchVo.setType(3);
        } else {
            searchVo.setType(1);
        }
        // Type 1 fills the gather-time range and two day counts, while type 3 fills only
        // intoPublicBg; fields of the other type keep whatever reset() left in them.
        if (searchVo.getType() == 1) {
            String begin = caijiTagView.getBeginTime();
            String end = caijiTagView.getEndTime();
            searchVo.setGatherTime_bg(begin);
            searchVo.setGatherTime_end(end);
            searchVo.setWeihuBg(weihuTagView.getInputCount());
            searchVo.setPublicBg(enterPublicTagView.getInputCount());
        } else {
            searchVo.setIntoPublicBg(publicTagView.getInputCount());
        }
        if (channelTagView.getCheckPosition() != -1) {
            // -1 means no channel is chosen, and the channel filter is sent as -1.
            searchVo.setChannel(channels.get(channelTagView.getCheckPosition()).getSourceValue());
        } else {
            searchVo.setChannel(-1);
        }
        int index = hobbyTagView.getCheckPosition();
        // With no hobby checked, an empty string is sent as the hobby filter.
        searchVo.setHobby(index == -1 ? "" : hobbies.get(index).getHobbyName());
        // The rating is truncated to an int; for example, 3.5 stars becomes level 3.
        searchVo.setLevel((int) starBar.getRating());
        if (listener != null) {
            listener.onSearch(searchVo);
        }
        if (isSubmit) {
            dismiss();
        }
    }

    /**
     * Positions other than 0 and 1 leave every optional filter hidden. tagType's own selection is
     * not cleared, because resetFilters does not touch it.
     */
    private void switchResourceType(int type) {
        hideAllFilters();
        switch (type) {
            case 0:
                caijiTagView.setVisibility(View.VISIBLE);
                weihuTagView.setVisibility(View.VISIBLE);
                enterPublicTagView.setVisibility(View.VISIBLE);
                publicBtn.setVisibility(View.GONE);
                publicTagView.setVisibility(View.GONE);
                caijiBtn.setVisibility(View.VISIBLE);
                weihuBtn.setVisibility(View.VISIBLE);
                enterPublicBtn.setVisibility(View.VISIBLE);
                break;

            case 1:
                caijiTagView.setVisibility(View.GONE);
                weihuTagView.setVisibility(View.GONE);
                enterPublicTagView.setVisibility(View.GONE);
                publicBtn.setVisibility(View.VISIBLE);
                publicTagView.setVisibility(View.VISIBLE);
                caijiBtn.setVisibility(View.GONE);
                weihuBtn.setVisibility(View.GONE);
                enterPublicBtn.setVisibility(View.GONE);
                break;
        }
    }

    private void hideAllFilters() {
        caijiBtn.setVisibility(View.GONE);
        caijiTagView.setVisibility(View.GONE);
        weihuBtn.setVisibility(View.GONE);
        weihuTagView.setVisibility(View.GONE);
        enterPublicBtn.setVisibility(View.GONE);
        enterPublicTagView.setVisibility(View.GONE);
        publicBtn.setVisibility(View.GONE);
        publicTagView.setVisibility(View.GONE);
        // Because this reset runs before submitSearch in onTagClick, a type switch always sends a
        // search built from cleared values.
        resetFilters();
    }

    private void resetFilters() {
        channelTagView.setCheckPosition(-1);
        caijiTagView.setCheckPosition(-1);
        weihuTagView.setCheckPosition(-1);
        enterPublicTagView.setCheckPosition(-1);
        publicTagView.setCheckPosition(-1);
        hobbyTagView.setCheckPosition(-1);
        starBar.setRating(0);
        // This clears the shared search object, so the caller sees the reset values as well.
        searchVo.reset();
    }

    private void loadHobbies() {
        AdviserApi.getHobbies(hostActivity, new ApiClient.Callback() {
            @Override
            public void onFinish() {
                super.onFinish();
                BaseAdapterActivity activity = (BaseAdapterActivity) hostActivity;
                activity.hideLoading();
            }

            @Override
            public void onStart(Request request) {
                super.onStart(request);
                BaseAdapterActivity activity = (BaseAdapterActivity) hostActivity;
                activity.showLoading();
            }

            @Override
            public void onSuccess(JSONObject json) {
                // Without a "data" array, hobbies stays null and the hobby tags stay empty.
                JSONArray jsonArray = json.optJSONArray("data");
                if (jsonArray == null) {
                    return;
                }
                try {
                    // If readValue throws, the assignment never happens and hobbies keeps its
                    // previous value.
                    hobbies = JsonMapper.getMapper()
                            .readValue(jsonArray.toString(), new TypeReference<List<Hobby>>() {
                            });
                    List<Tag> tags = new ArrayList<>();
                    // Tags follow list order, so hobbyTagView's checked position indexes directly
                    // into hobbies.
                    for (Hobby hobby : hobbies) {
                        tags.add(new Tag(hobby.getHobbyName()));
                    }
                    hobbyTagView.setTags(tags);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        submitSearch(false);
    }

    /**
     * Package-private, so only classes in this package can receive search results.
     */
    interface OnSearchListener {
        void onSearch(BaseSearchVo searchVo);
    }

    private void loadResourceTypes() {
        // Requests the remind settings for type 8 only; the response decides whether the pool
        // option is added.
        AdviserApi.getSettingByRemindType(hostActivity, 8, new ApiClient.Callback() {

            @Override
            public void onStart(Request request) {
                super.onStart(request);
                BaseAdapterActivity activity = (BaseAdapterActivity) hostActivity;
                activity.showLoading();

            }

            @Override
            public void onFinish() {
                super.onFinish();
                BaseAdapterActivity activity = (BaseAdapterActivity) hostActivity;
                activity.hideLoading();
            }

            @Override
            public void onSuccess(JSONObject json) {
                JSONArray jsonArray = json.optJSONArray("data");
                if (jsonArray != null) {
                    // Any matching entry enables the pool option; later matches just set the same
                    // two tags again.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        int remindType = jsonObject.optInt("remindType");
                        int remindGener = jsonObject.optInt("remindGener");
                        if (remindType == 8 && remindGener == 1) {
                            tagType.setTags(resourceTypeNamesWithPool);
                            tagType.setCanCheck(true);
                            tagType.setmCanTagClick(true);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
