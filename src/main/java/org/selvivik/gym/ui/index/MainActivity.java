/*
 * Hosts three bottom tabs in one container: a message web page, a role-specific work screen and a
 * user screen. It switches tabs by hiding and showing fragments rather than replacing them. A role
 * code from preferences decides which work fragment is built, and a JumpEvent can change that role
 * at runtime, rebuilding the work tab. While no token is stored, the work and user tabs open the
 * login screen, and an ExitEvent drops both and returns to home. On start it also sends push tags
 * and alias, checks for a newer app version and, when logged in, caches the channel list in
 * preferences.
 */
package org.selvivik.gym.ui.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatDelegate;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.update.Version;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.utils.LogUtils;
import com.sylevel.library.utils.StringUtils;
import com.sylevel.library.utils.VersionUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.MerchantApi;
import org.selvivik.gym.api2.UserApi;
import org.selvivik.gym.entity.Channel;
import org.selvivik.gym.event.JumpEvent;
import org.selvivik.gym.event.LoginEvent;
import org.selvivik.gym.event.OnKeyEvent;
import org.selvivik.gym.event.old.ExitEvent;
import org.selvivik.gym.ui.adviser.index.AdviserIndexFragment;
import org.selvivik.gym.ui.chain.index.ChainIndexFragment;
import org.selvivik.gym.ui.coach.index.CoachIndexFragment;
import org.selvivik.gym.ui.coach.schedule.ScheduleIndexActivity;
import org.selvivik.gym.ui.common.NoticeDialog;
import org.selvivik.gym.ui.common.base.BaseActivity;
import org.selvivik.gym.ui.common.login.LoginMainActivity;
import org.selvivik.gym.ui.customer.index.CustomerIndexFragment;
import org.selvivik.gym.ui.operate.index.OperateIndexFragment;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.utils.StatusBarUtils;
import org.selvivik.gym.utils.view.MyTabView;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainActivity extends BaseActivity {

    @BindView(R.id.mtvHome)
    MyTabView mtvHome;
    @BindView(R.id.mtvWork)
    MyTabView mtvWork;
    @BindView(R.id.mtvUser)
    MyTabView mtvUser;
    @BindView(R.id.coachScheduleBtn)
    ImageButton coachScheduleBtn;

    private Fragment homeFragment;
    private Fragment workFragment;
    private Fragment userFragment;

    private int[] tabIcons = {
            R.drawable.tab_msg_selector,
            R.drawable.tab_work_selector,
            R.drawable.tab_user_selector
    };

    /**
     * Role code set in onCreate that picks the work tab fragment. The same values are matched
     * in showTab, onAttachFragment and the JumpEvent handler.
     */
    private int userType;

    /**
     * Read once in initVariables and passed back to StatusBarUtils each time a tab switch sets
     * light or dark status bar mode.
     */
    private int statusBarStyle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    static {
        // Enables AppCompat's loading of vector drawables from resources for the whole process; in
        // a static block it takes effect before this activity inflates any layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with Calligraphy lets that library apply its font handling to
        // views this activity inflates; it must happen here because the base context is fixed once
        // attached.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The role is set before super.onCreate, which attaches the restored tab fragments after a
        // recreation: onAttachFragment needs it to relink the work fragment.
        userType = AppPreferences.getDeptType(this);
        // Department type 6 with a staff level above 1 becomes role -1. Every other case keeps
        // the stored department type.
        if (userType == 6 && AppPreferences.getStaffLevel(this) > 1) {
            userType = -1;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initVariables() {
        // Role -1 stores the chain flag.
        if (userType == -1) {
            AppPreferences.saveIsChain(this, true);
        }

        StatusBarUtils.setTranslucentStatus(this);
        statusBarStyle = StatusBarUtils.getStatusBarStyle(this);

        // Pairs with the unregister in onDestroy; without it the LoginEvent, ExitEvent and
        // JumpEvent subscribers below never receive anything.
        EventBus.getDefault().register(this);
        setJPushTags();
        checkAppUpdate();

        // Channels are fetched only for a logged-in user; for role 2 the LoginEvent handler loads
        // them later if login happens while this activity lives.
        if (!StringUtils.isEmpty(AppPreferences.getToken(this)))
            loadChannels();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removing queued messages stops a pending delayed alias retry from running after the
        // activity is gone.
        aliasHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void initMenu() {
    }

    @Override
    public void initViews() {
        // homeFragment is null on a first launch, so showTab creates it; if onAttachFragment has
        // already relinked a restored one, showTab only shows it.
        mtvHome.select();
        showTab(0, homeFragment);
    }

    /**
     * Shows tab 0 (home), 1 (work) or 2 (user). Callers pass the current field, so null means the
     * tab is not built yet: a new fragment is then created, stored in the matching field and added
     * to the container; otherwise the existing one is shown. For the work tab the class follows
     * userType, e.g. 3 builds CoachIndexFragment, while 6 and -2 both build OperateIndexFragment.
     */
    private void showTab(int position, Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        // Hiding every existing tab first leaves only the chosen one visible in the shared
        // container.
        hideFragments(transaction);

        if (fragment == null) {
            switch (position) {
                case 0:
                    homeFragment = MsgFragment.newInstance();
                    fragment = homeFragment;
                    break;
                case 1:
                    switch (userType) {
                        case 1:
                            workFragment = CustomerIndexFragment.newInstance();
                            break;
                        case 2:
                            workFragment = AdviserIndexFragment.newInstance();
                            break;
                        case 3:
                            workFragment = CoachIndexFragment.newInstance();
                            break;
                        case 6:
                            workFragment = OperateIndexFragment.newInstance();
                            break;
                        case -1:
                            workFragment = ChainIndexFragment.newInstance();
                            break;
                        case -2:
                            workFragment = OperateIndexFragment.newInstance();
                            break;
                    }
                    fragment = workFragment;
                    break;
                case 2:
                    userFragment = UserOptionFragment.newInstance();
                    fragment = userFragment;
                    break;
            }
            transaction.add(R.id.container, fragment);
        } else {
            transaction.show(fragment);
        }

        // The schedule shortcut appears only on the work tab for role 3; any other tab or role
        // hides it.
        if (userType == 3 && position == 1) {
            coachScheduleBtn.setVisibility(View.VISIBLE);
        } else {
            coachScheduleBtn.setVisibility(View.GONE);
        }
        // commitAllowingStateLoss lets a switch triggered by an event after onSaveInstanceState go
        // through instead of throwing, at the cost that this change may be missing from the saved
        // state.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        if (homeFragment == null && fragment instanceof MsgFragment)
            homeFragment = fragment;

        if (workFragment == null) {
            switch (userType) {
                case 1:
                    if (fragment instanceof CustomerIndexFragment) workFragment = fragment;
                    break;
                case 2:
                    if (fragment instanceof AdviserIndexFragment) workFragment = fragment;
                    break;
                case 3:
                    if (fragment instanceof CoachIndexFragment) workFragment = fragment;
                    break;
                // Role 6 links a restored ChainIndexFragment as well as an OperateIndexFragment,
                // although showTab only ever builds OperateIndexFragment for this role.
                case 6:
                    if (fragment instanceof OperateIndexFragment) workFragment = fragment;
                    if (fragment instanceof ChainIndexFragment) workFragment = fragment;
                    break;
                case -1:
                    if (fragment instanceof ChainIndexFragment) workFragment = fragment;
                    break;
                case -2:
                    if (fragment instanceof OperateIndexFragment) workFragment = fragment;
                    break;
            }
        }

        if (userFragment == null && fragment instanceof UserOptionFragment)
            userFragment = fragment;
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null) transaction.hide(homeFragment);
        if (workFragment != null) transaction.hide(workFragment);
        if (userFragment != null) transaction.hide(userFragment);
    }

    @OnClick({R.id.mtvHome, R.id.mtvWork, R.id.mtvUser, R.id.coachScheduleBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mtvHome:
                mtvHome.select();
                mtvWork.deselect();
                mtvUser.deselect();
                showTab(0, this.homeFragment);
                StatusBarUtils.setLightMode(this, statusBarStyle);
                break;
            case R.id.mtvWork:
                if (StringUtils.isEmpty(AppPreferences.getToken(this))) {
                    this.startActivity(new Intent(this, LoginMainActivity.class));
                } else {
                    mtvWork.select();
                    mtvHome.deselect();
                    mtvUser.deselect();
                    showTab(1, this.workFragment);
                    StatusBarUtils.setDarkMode(this, statusBarStyle);
                }
                break;
            case R.id.mtvUser:
                if (StringUtils.isEmpty(AppPreferences.getToken(this))) {
                    this.startActivity(new Intent(this, LoginMainActivity.class));
                } else {
                    mtvUser.select();
                    mtvWork.deselect();
                    mtvHome.deselect();
                    showTab(2, this.userFragment);
                    StatusBarUtils.setDarkMode(this, statusBarStyle);
                    TypedValue typedValue = new TypedValue();
                    getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
                }
                break;
            case R.id.coachScheduleBtn:
                startActivity(new Intent(this, ScheduleIndexActivity.class));
                break;
        }
    }

    /* -----------------------------------EventBus */

    @Subscribe
    public void onEventMainThread(LoginEvent event) {
        // A login-type event finishes this activity for every role except 2, which stays and
        // reloads the channel cache. With no threadMode, EventBus runs this on the thread that
        // posts the event.
        if (event.isLoginType()) {
            if (userType != 2) {
                finish();
            } else {
                loadChannels();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(ExitEvent event) {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();

        if (workFragment != null) {
            transaction.remove(workFragment);
            workFragment = null;
        }

        if (userFragment != null) {
            transaction.remove(userFragment);
            userFragment = null;
        }

        mtvHome.select();
        mtvWork.deselect();
        mtvUser.deselect();
        transaction.show(this.homeFragment);
        transaction.commitAllowingStateLoss();
        coachScheduleBtn.setVisibility(View.GONE);
        StatusBarUtils.setLightMode(this, statusBarStyle);
    }

    /**
     * 加载不同身份
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(JumpEvent event) {
        // Replaces userType with the event's type, removes the current work fragment in its own
        // committed transaction and nulls the field. Types 1, 2, 3 and 6 also clear the chain flag
        // and store the type as user type; -1 only sets the chain flag; -2 only clears it. Any
        // other type changes userType alone and leaves the work fragment in place.
        int type = event.getType();

        userType = type;

        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();

        switch (type) {
            case 1:
            case 2:
            case 3:
            case 6:
                AppPreferences.saveIsChain(MainActivity.this, false);
                AppPreferences.saveUserType(MainActivity.this, type);
                transaction.remove(workFragment);
                workFragment = null;
                transaction.commitAllowingStateLoss();

                // With workFragment now null, showTab builds the fragment for the new role, e.g.
                // type 3 yields CoachIndexFragment and shows the schedule button.
                showTab(1, workFragment);
                break;

            case -1:
                AppPreferences.saveIsChain(MainActivity.this, true);
                transaction.remove(workFragment);
                workFragment = null;
                transaction.commitAllowingStateLoss();

                showTab(1, workFragment);
                break;

            case -2:
                AppPreferences.saveIsChain(MainActivity.this, false);
                transaction.remove(workFragment);
                workFragment = null;
                transaction.commitAllowingStateLoss();

                showTab(1, workFragment);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so a change to the stored unread count made elsewhere shows on
        // return; the tip icon is used when that count is above zero.
        if (AppPreferences.getUnreadCount(this, 18) > 0) {
            coachScheduleBtn.setImageResource(R.drawable.coach_sch_icon_tip);
        } else {
            coachScheduleBtn.setImageResource(R.drawable.coach_sch_icon);
        }
    }

    /*----------------------极光推送设置------------------------------*/

    private static final int SET_ALIAS_WHAT = 1001;

    /**
     * Calls JPush with the alias string and tag list taken from a message's bundle; both the first
     * attempt from setJPushTags and the delayed retries pass through here. Created with no Looper
     * argument, it binds to the thread that constructs the activity.
     */
    private final Handler aliasHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SET_ALIAS_WHAT:
                    LogUtils.debug("jpush", "Set alias in handler.");

                    Bundle bundle = msg.getData();
                    Set<String> tags = new HashSet<>();
                    // Copying into a HashSet drops duplicate tags before they reach JPush.
                    tags.addAll(bundle.getStringArrayList("tags"));

                    JPushInterface.setAliasAndTags(getApplicationContext(), bundle.getString("alias"), tags, tagAliasCallback);
                    break;
                default:
                    LogUtils.info("jpush", "Unhandled msg - " + msg.what);
            }
        }
    };

    /**
     * Handles JPush's result. Code 0 is logged as success. 6002 is logged as a timeout and
     * schedules another attempt through aliasHandler after 60 000 ms. Any other code is only
     * logged. Every 6002 schedules a fresh retry, so retries continue until another code arrives
     * or onDestroy clears the handler.
     */
    private final TagAliasCallback tagAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    LogUtils.info("jpush", "Set tag and alias success");
                    break;

                case 6002:
                    LogUtils.info("jpush", "Failed to set alias and tags due to timeout. Try again after 60s.");

                    // 延迟 60 秒来调用 Handler 设置别名
                    Message message = aliasHandler.obtainMessage(SET_ALIAS_WHAT);
                    Bundle bundle = new Bundle();
                    ArrayList<String> temp = new ArrayList<>();
                    // The retry reuses the tags JPush reports back but reads the alias from
                    // preferences again when it is scheduled.
                    temp.addAll(tags);
                    bundle.putStringArrayList("tags", temp);
                    bundle.putString("alias", String.valueOf(AppPreferences.getUserStaff(MainActivity.this)));

                    message.setData(bundle);
                    aliasHandler.sendMessageDelayed(message, 1000 * 60);
                    break;

                default:
                    LogUtils.error("jpush", "Failed with errorCode = " + code);
            }
        }
    };

    private void setJPushTags() {
        // Builds three tags, version_<version name>, userType_<department type> and shop_<shop
        // id>, with the staff id as alias. It then posts them to aliasHandler so the first attempt
        // and retries share one path. The userType tag carries the stored department type, not the
        // adjusted userType field.
        Bundle bundle = new Bundle();
        ArrayList<String> tags = new ArrayList<>();
        tags.add("version_" + VersionUtils.getVersionName(this));
        tags.add("userType_" + AppPreferences.getDeptType(this));
        tags.add("shop_" + AppPreferences.getShopId(this));
        bundle.putStringArrayList("tags", tags);
        bundle.putString("alias", String.valueOf(AppPreferences.getUserStaff(MainActivity.this)));

        // 调用 Handler 来异步设置别名
        Message message = aliasHandler.obtainMessage(SET_ALIAS_WHAT);
        message.setData(bundle);
        aliasHandler.sendMessage(message);
    }

    private void loadChannels() {
        // Fetches sale sources and caches each Channel's name and image under its source id, then
        // saves the raw JSON array as the channel list. A response without a data array leaves the
        // cache untouched. A mapping failure is only printed, and nothing is saved because Jackson
        // parses the whole list before the loop starts.
        UserApi.getSaleSource(this, 0, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONArray ja = json.optJSONArray("data");
                if (ja == null) return;
                try {
                    List<Channel> data = JsonMapper.getMapper().readValue(ja.toString(), new TypeReference<List<Channel>>() {
                    });

                    String ids = "";
                    for (int i = 0; i < data.size(); i++) {
                        Channel channel = data.get(i);

                        AppPreferences.saveChannelName(MainActivity.this, channel.getSourceId(), channel.getSourceNote());
                        AppPreferences.saveChannelPic(MainActivity.this, channel.getSourceId(), channel.getSourceImage());
                        ids = ids + (i == data.size() - 1 ? channel.getSourceId() : channel.getSourceId() + ",");
                    }

                    AppPreferences.saveChannelList(MainActivity.this, ja.toString());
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
     * 将返回键废弃掉，让WebView来处理返回。
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the home tab is selected, Back is posted as an OnKeyEvent and super is skipped, so
        // the activity's default back handling does not run. On the other tabs Back behaves
        // normally.
        if (mtvHome.isSelected()) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                EventBus.getDefault().post(new OnKeyEvent(keyCode, event));
                return false;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    private void checkAppUpdate() {
        // Shows the loading indicator for the request's duration. The update dialog appears only
        // when the server's code is strictly greater than the installed version code: installed 12
        // with server 13 shows it, 13 with 13 does not. A missing code reads as 0 and so never
        // triggers it. upISGN is passed into Version unchanged.
        MerchantApi.getAutoUpdate(this, new ApiClient.Callback() {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
                MainActivity.this.showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                MainActivity.this.hideLoading();
            }

            @Override
            public void onSuccess(JSONObject json) {
                JSONObject itemJson = json.optJSONObject("data");
                if (itemJson != null) {
                    //返回版本信息（版本号，更新提示，地址）
                    int versionCode = itemJson.optInt("code");
                    int upISGN = itemJson.optInt("upISGN");
                    String url = itemJson.optString("url");
                    String note = itemJson.optString("note");

                    int versionCode_my = VersionUtils.getVersionCode(MainActivity.this);
                    if (versionCode_my < versionCode) {
                        //请求数据成功，且版本比当前大，提示更新
                        Version version = new Version("", note, url, versionCode, upISGN);
                        NoticeDialog.showVersionUpdate(MainActivity.this, version);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
