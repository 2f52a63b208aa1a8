/*
 * Shows the signed-in staff member's profile page and handles its settings actions. initData
 * builds the banner adapter. initView then attaches it, picks the job title from the stored
 * department type and staff level, and requests the profile; a successful response is parsed into
 * userInfo, cached in AppPreferences and drawn by bindUserInfo. Clicks on profile areas open
 * PersonalActivity with request code 9001, and a RESULT_OK return for that code fetches the
 * profile again. Signature edits go through an input dialog, and logout clears stored session
 * values whether the server call succeeds or fails.
 */
package org.selvivik.gym.ui.index;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.sylevel.library.ui.BaseFragment;
import com.sylevel.library.ui.InputDialog;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.utils.StringUtils;
import com.sylevel.library.view.CircularImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.BannerPagerAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.GymUserApi;
import org.selvivik.gym.api.WebUrls;
import org.selvivik.gym.api2.AccountApi;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.entity.UserInfo;
import org.selvivik.gym.event.old.ExitEvent;
import org.selvivik.gym.ui.adviser.index.MineAmountActivity;
import org.selvivik.gym.ui.coach.index.CoachMineAmountActivity;
import org.selvivik.gym.ui.common.WebDetailsActivity;
import org.selvivik.gym.ui.common.login.ResetPassActivity;
import org.selvivik.gym.ui.common.option.AboutActivity;
import org.selvivik.gym.ui.common.option.PersonalActivity;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.utils.view.tag.Tag;
import org.selvivik.gym.utils.view.tag.TagCloudView;

/**
 * Implements ViewPager.OnPageChangeListener only so onPageSelected can keep the page counter text
 * in step with the banner pager.
 */
public class UserOptionFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    @BindView(R.id.imagePager)
    ViewPager imagePager;
    /**
     * Created in initData and attached in initView, so initData has to run first; bindUserInfo
     * later fills it with image URLs.
     */
    private BannerPagerAdapter pagerAdapter;
    @BindView(R.id.pagerNum)
    TextView pagerNum;
    @BindView(R.id.userPic)
    CircularImageView userPic;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.userSix)
    ImageView userSix;
    @BindView(R.id.userJob)
    TextView userJob;
    @BindView(R.id.userDesc)
    TextView userDesc;
    @BindView(R.id.amountBtn)
    TextView amountBtn;
    @BindView(R.id.aboutBtn)
    TextView aboutBtn;
    @BindView(R.id.helpBtn)
    TextView helpBtn;
    @BindView(R.id.userTagEmpty)
    TextView userTagEmpty;
    @BindView(R.id.userLabel)
    TextView userLabel;
    @BindView(R.id.userTag)
    TagCloudView userTag;
    @BindView(R.id.userLocation)
    TextView userLocation;

    public static UserOptionFragment newInstance() {
        UserOptionFragment fragment = new UserOptionFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_option;
    }

    @Override
    public void initData() {
        pagerAdapter = new BannerPagerAdapter(getBaseActivity());
    }

    @Override
    public void initView(View view) {
        imagePager.addOnPageChangeListener(this);
        imagePager.setAdapter(pagerAdapter);
        amountBtn.setVisibility(View.GONE);
        // Department type from preferences picks the job title and whether the amount button
        // shows: it is visible only for types 2 and 3, and a type other than 1, 2, 3 or 6 leaves
        // userJob as the layout set it.
        switch (AppPreferences.getDeptType(getBaseActivity())) {
            case 1:
                userJob.setText(AppPreferences.getStaffLevel(getBaseActivity()) == 0 ? "客服" : "客服经理");
                break;
            case 2:
                amountBtn.setVisibility(View.VISIBLE);
                // Staff level 0 gives the first title, 1 the second, and any other value the
                // third; for example level 2 under type 2 gives the last string.
                userJob.setText(
                        AppPreferences.getStaffLevel(getBaseActivity()) == 0 ? "会籍"
                                : AppPreferences.getStaffLevel(getBaseActivity()) == 1 ? "会籍经理" :
                                "小组负责人");
                break;

            case 3:
                amountBtn.setVisibility(View.VISIBLE);
                userJob.setText(
                        AppPreferences.getStaffLevel(getBaseActivity()) == 0 ? "私人教练"
                                : AppPreferences.getStaffLevel(getBaseActivity()) == 1 ? "教练经理" :
                                "小组负责人");

                break;
            case 6:
                // Staff level is used directly as an index into the dept6 string array, so it must
                // lie between 0 and that array's length minus one.
                userJob.setText(getResources().getStringArray(R.array.dept6)[AppPreferences.getStaffLevel(getBaseActivity())]);
                break;
        }
        // Runs last, so the pager already has its adapter and listener when a response fills in
        // the images.
        fetchUserInfo();
    }

    /**
     * Copies userInfo into the views; when the field is still null it first parses the JSON cached
     * in preferences, and an IOException there is only printed.
     */
    private void bindUserInfo() {
        if (null == userInfo) {
            try {
                userInfo = JsonMapper.getMapper().readValue(AppPreferences.getUserInfo(getBaseActivity()), UserInfo.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        Glide.with(getBaseActivity())
                .load(ImageUrl.getHeadImageUrl(userInfo.getUserAvator()))
                .error(R.drawable.head_pic)
                .dontAnimate()
                .placeholder(R.drawable.head_pic)
                .into(userPic);
        userName.setText(userInfo.getUserName());
        // An empty brief or signature shows a fixed hint in #c9c9c9, real text is shown in
        // #646464; both branches set the colour so the view never keeps the other state's colour.
        if (StringUtils.isEmpty(userInfo.getUserBrief())) {
            userLabel.setText("暂时未填写个人简介");
            userLabel.setTextColor(Color.parseColor("#c9c9c9"));
        } else {
            userLabel.setTextColor(Color.parseColor("#646464"));
            userLabel.setText(userInfo.getUserBrief());
        }
        if (StringUtils.isEmpty(userInfo.getUserSign())) {
            userDesc.setText("暂时未填写个性签名");
            userDesc.setTextColor(Color.parseColor("#c9c9c9"));
        } else {
            userDesc.setTextColor(Color.parseColor("#646464"));
            userDesc.setText(userInfo.getUserSign());
        }
        // A null label list shows the empty hint; a non-null list, even one with no entries, hides
        // it and passes one tag per label name.
        if (userInfo.getUserLabelList() != null) {
            List<Tag> tagList = new ArrayList<>();
            for (UserInfo.UserLabelListBean beans : userInfo.getUserLabelList()) {
                tagList.add(new Tag(beans.getLabelName()));
            }
            userTagEmpty.setVisibility(View.GONE);
            userTag.setTags(tagList);
        } else {
            userTagEmpty.setVisibility(View.VISIBLE);
        }
        userLocation.setText(AppPreferences.getShopName(getBaseActivity()));
        // Images arrive as one comma-separated string, so "a.jpg,b.jpg,c.jpg" splits into three
        // entries and the counter starts at "1/3". With no images the counter is blanked, but
        // setImages is not called, so the adapter keeps its previous list.
        if (!StringUtils.isEmpty(userInfo.getUserImages())) {
            String[] images = userInfo.getUserImages().split(",");
            pagerAdapter.setImages(Arrays.asList(images));
            pagerNum.setText("1/" + images.length);
        } else {
            pagerNum.setText("");
        }
        // Sex codes 1 and 2 select their own icons; any other value, including 0, falls back to
        // the third icon.
        int sex = userInfo.getUserSex();
        if (sex == 1) {
            userSix.setImageResource(R.drawable.boy_icon);
        } else if (sex == 2) {
            userSix.setImageResource(R.drawable.girl_icon);
        } else {
            userSix.setImageResource(R.drawable.boy_gril_icon);
        }

    }

    /**
     * Requests the profile, showing the loading indicator from onStart until onFinish.
     */
    private void fetchUserInfo() {
        GymUserApi.getPersonalCenter(getBaseActivity(), new ApiClient.Callback() {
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
                // Only the "data" object is parsed; a response without it leaves userInfo and the
                // cache unchanged.
                JSONObject result = response.optJSONObject("data");
                if (null != result) {
                    try {
                        userInfo = JsonMapper.getMapper().readValue(result.toString(), UserInfo.class);
                        // The name, raw JSON and staff level are stored before binding, so the
                        // fallback parse in bindUserInfo and the next initView see the new values.
                        AppPreferences.saveUserName(getBaseActivity(), userInfo.getUserName());
                        AppPreferences.saveUserInfo(getBaseActivity(), result.toString());
                        AppPreferences.saveStaffLevel(getBaseActivity(), userInfo.getStaffLevel());
                        bindUserInfo();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request code 9001, the code used when opening PersonalActivity,
        // triggers a reload; a cancelled return keeps the profile on screen.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 9001) {
                fetchUserInfo();
            }
        }
    }

    /**
     * Last parsed profile, shared by fetchUserInfo, bindUserInfo and the signature update.
     */
    private UserInfo userInfo;

    @OnClick({R.id.amountBtn, R.id.aboutBtn, R.id.helpBtn, R.id.quitBtn, R.id.imagePager, R.id.userPassBtn, R.id.userPic, R.id.userLabel, R.id.ll2, R.id.ll3, R.id.userDesc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.amountBtn:
                // The target screen is chosen by user type, a different preference from the
                // department type that made the button visible; user types other than 2 and 3 do
                // nothing.
                switch (AppPreferences.getUserType(getContext())) {
                    case 2:
                        startActivity(new Intent(getContext(), MineAmountActivity.class));
                        break;
                    case 3:
                        startActivity(new Intent(getContext(), CoachMineAmountActivity.class));
                        break;
                }

                break;
            // All these areas open the profile editor for a result, so onActivityResult can reload
            // after an edit.
            case R.id.ll2:
            case R.id.userPic:
            case R.id.ll3:
            case R.id.userLabel:
            case R.id.imagePager:
                startActivityForResult(new Intent(getContext(), PersonalActivity.class), 9001);
                break;
            case R.id.aboutBtn:
                startActivity(new Intent(getContext(), AboutActivity.class));
                break;
            case R.id.helpBtn:
                startActivity(new Intent(getContext(), WebDetailsActivity.class).putExtra("URL", WebUrls.HELP_URL));
                break;
            case R.id.userDesc:
                // Dialog starts with empty text and a limit of 20.
                final InputDialog inputDialog = new InputDialog(getBaseActivity(), "输入个性签名", "", InputType.TYPE_CLASS_TEXT, 20);
                inputDialog.setHint("最多输入20个字");
                inputDialog.setListener(new InputDialog.InputListener() {
                    @Override
                    public void onCancel() {
                        inputDialog.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        // Empty input returns before dismiss, so the dialog stays open and only a
                        // toast appears.
                        if (StringUtils.isEmpty(inputDialog.getText())) {
                            showToast("请输入签名");
                            return;
                        }
                        GymUserApi.updateUserSign(getBaseActivity(), inputDialog.getText(), new ApiClient.Callback() {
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
                                showToast("更新成功");
                                userDesc.setText(inputDialog.getText());
                                // The view is updated even when no profile is loaded; only with a
                                // loaded profile is the cached JSON rewritten, so a later fallback
                                // parse in bindUserInfo shows the new signature.
                                if (null == userInfo) {
                                    return;
                                }
                                userInfo.setUserSign(inputDialog.getText());
                                try {
                                    AppPreferences.saveUserInfo(getBaseActivity(),JsonMapper.getMapper().writeValueAsString(userInfo));
                                } catch (JsonProcessingException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {

                            }
                        });
                        // Dismissed as soon as the request is sent, without waiting for the
                        // response; onSuccess still reads the text from this dialog.
                        inputDialog.dismiss();
                    }
                });
                inputDialog.show();
                break;

            case R.id.userPassBtn:
                startActivity(new Intent(getBaseActivity(), ResetPassActivity.class));

                break;
            case R.id.quitBtn:
                logout();
                break;
        }
    }


    /**
     * On either outcome, clears the stored token, user id, shop id and staff level (both set to
     * -1), cached profile and push-setting flag, resets the push alias, reopens MainActivity and
     * posts ExitEvent on the default EventBus.
     */
    private void logout() {
        AccountApi.logout(getBaseActivity(), new ApiClient.Callback() {
            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }

            @Override
            public void onStart(Request request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject response) {
                AppPreferences.saveToken(getBaseActivity(), "");
                AppPreferences.saveUserId(getBaseActivity(), "");
                AppPreferences.saveShopId(getBaseActivity(), -1);
                AppPreferences.saveStaffLevel(getBaseActivity(), -1);
                AppPreferences.saveUserInfo(getBaseActivity(), "");
                Intent intent = new Intent(getBaseActivity(), MainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing MainActivity
                // in the task, so it comes back to the top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                JPushInterface.setAlias(getBaseActivity(), "", null);
                EventBus.getDefault().post(new ExitEvent());
                AppPreferences.savePushSettingFlag(getBaseActivity(), false);
            }

            @Override
            public void onError(Throwable throwable) {
                // Unlike the success path, this one also blanks the stored shop name.
                AppPreferences.saveToken(getBaseActivity(), "");
                AppPreferences.saveUserId(getBaseActivity(), "");
                AppPreferences.saveShopId(getBaseActivity(), -1);
                AppPreferences.saveShopName(getBaseActivity(), "");
                AppPreferences.saveStaffLevel(getBaseActivity(), -1);
                JPushInterface.setAlias(getBaseActivity(), "", null);
                AppPreferences.saveUserInfo(getBaseActivity(), "");
                AppPreferences.savePushSettingFlag(getBaseActivity(), false);
                Intent intent = new Intent(getBaseActivity(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                EventBus.getDefault().post(new ExitEvent());
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position is zero-based, so selecting position 2 of 5 pages shows "3/5".
        pagerNum.setText((position + 1) + "/" + pagerAdapter.getCount());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
