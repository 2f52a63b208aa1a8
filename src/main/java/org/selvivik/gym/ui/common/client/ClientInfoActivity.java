/*
 * Shows one client record and lets staff edit it, record voice notes for it, upgrade it to a
 * member or delete it. initVariables reads the client id and push type from the intent, registers
 * on EventBus and builds the wake lock, recorder and player; initViews wires the list and scroll
 * listeners and then calls loadClient. loadClient fetches the record into the shared client field,
 * and showClient fills every view from it and builds a fresh tapeAdapter. Edits made in other
 * screens come back through onActivityResult, which changes client locally and sends only the
 * changed field through updateClient. A recording runs from the mic button through onTouch to
 * uploadTape, and then uploadAudioInfo sends the whole tape list.
 */
package org.selvivik.gym.ui.common.client;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.transform.CircleTransform;
import com.sylevel.library.photo.PhotoViewPagerActivity;
import com.sylevel.library.ui.InputTextActivity;
import com.sylevel.library.ui.JobPickerDialog;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.utils.StringUtils;
import com.sylevel.library.view.list.ListViewForScrollView;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.GymUserApi;
import org.selvivik.gym.api2.AdviserApi;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.adapter.TapeAdapter;
import org.selvivik.gym.entity.Channel;
import org.selvivik.gym.entity.Client;
import org.selvivik.gym.entity.ClientTag;
import org.selvivik.gym.entity.Member;
import org.selvivik.gym.entity.Tape;
import org.selvivik.gym.event.AddMaintainEvent;
import org.selvivik.gym.event.Hobby;
import org.selvivik.gym.ui.adviser.client.HobbyActivity;
import org.selvivik.gym.ui.adviser.client.TapActivity;
import org.selvivik.gym.ui.adviser.maintain.VenueDialog;
import org.selvivik.gym.ui.adviser.search.AdviserSearchActivity;
import org.selvivik.gym.ui.common.base.BaseActivity;
import org.selvivik.gym.ui.common.member.MemberHistoryActivity;
import org.selvivik.gym.ui.common.member.maintain.MaintainListActivity;
import org.selvivik.gym.ui.common.member.reserver.ReserveListActivity;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.utils.DateUtils;
import org.selvivik.gym.utils.StatusBarUtils;
import org.selvivik.gym.utils.voice.ResourceManager;
import org.selvivik.gym.utils.voice.VoicePlayer;
import org.selvivik.gym.utils.voice.VoiceRecorder;
import org.selvivik.gym.utils.view.RLScrollView;
import org.selvivik.gym.utils.view.tag.Tag;
import org.selvivik.gym.utils.view.tag.TagCloudView;
import org.selvivik.gym.vo.UploadTape;

/**
 * Implements TapeAdapter.TapeDeleteListener so that the adapter can call onItemDelete, which sends
 * the remaining tape list back to the server.
 */
public class ClientInfoActivity extends BaseActivity implements TapeAdapter.TapeDeleteListener {
    @BindView(R.id.infoHead)
    ImageView infoHead;
    @BindView(R.id.infoName)
    TextView infoName;
    @BindView(R.id.infoSix)
    ImageView infoSix;
    @BindView(R.id.infoDesc)
    TextView infoDesc;
    @BindView(R.id.clientInfoAdviser)
    TextView clientInfoAdviser;
    /**
     * Holds the channel note. Channel picks change it locally before any reload, so its text can
     * differ from the format that showClient builds.
     */
    @BindView(R.id.clientInfoChannnel)
    TextView clientInfoChannnel;
    @BindView(R.id.clientInfoVisit)
    TextView clientInfoVisit;
    @BindView(R.id.starBar)
    RatingBar starBar;
    @BindView(R.id.infoMaintenance)
    TextView infoMaintenance;
    @BindView(R.id.topBg)
    ImageView topBg;
    @BindView(R.id.toolbarView)
    LinearLayout toolbarView;
    @BindView(R.id.scroll)
    RLScrollView scroll;
    @BindView(R.id.delBtn)
    TextView delBtn;
    @BindView(R.id.clientInfoHobby)
    TagCloudView clientInfoHobby;
    @BindView(R.id.clientInfoTag)
    TagCloudView clientInfoTag;
    @BindView(R.id.clientInfoTagEmpty)
    TextView clientInfoTagEmpty;
    @BindView(R.id.clientInfoHobbyEmpty)
    TextView clientInfoHobbyEmpty;
    @BindView(R.id.rvTape)
    ListViewForScrollView rvTape;
    @BindView(R.id.btnClientMic)
    ImageView btnClientMic;
    @BindView(R.id.caijiTime)
    TextView caijiTime;
    /**
     * Overlay that holds the hold-to-record button. A mic click shows it after the checks in
     * onViewClicked pass, and it is hidden again by tapping it or by releasing the record button.
     */
    @BindView(R.id.recordView)
    RelativeLayout recordView;

    /**
     * A value of -1 means the extra was absent. clientId goes to the load, upgrade, delete and
     * history calls, while a pushType other than -1 causes the matching push message to be marked
     * read after a successful load.
     */
    private int clientId = -1, pushType = -1;
    /**
     * Stays null until the first successful loadClient and is replaced on each reload. Edit
     * handlers change it in place so that later pickers start from the latest values. Several
     * click branches read it without a null check, so they assume a load has finished.
     */
    private Client client;
    /**
     * Fourteen frames indexed directly by msg.what in animHandler, so any message the recorder
     * posts must carry a what from 0 to 13.
     */
    private Drawable[] recordAnimFrames;
    private PowerManager.WakeLock wakeLock;
    private VoiceRecorder audioRecorder;
    private VoicePlayer audioPlayer;
    /**
     * Created in showClient, so it is null before the first load. The mic button returns early
     * while it is null, and each reload replaces it with a new adapter.
     */
    private TapeAdapter tapeAdapter;

    @BindView(R.id.mic_image)
    ImageView micImage;
    @BindView(R.id.recording_hint)
    TextView recordingHint;
    @BindView(R.id.startRecordBtn)
    ImageView startRecordBtn;
    @BindView(R.id.recording_container)
    RelativeLayout recordingContainer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_client_info;
    }

    /**
     * Built when the activity is constructed, so it runs on the main thread and may touch
     * micImage. VoiceRecorder receives it in initVariables and posts messages whose what selects
     * the frame to show.
     */
    private Handler animHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            micImage.setImageDrawable(recordAnimFrames[msg.what]);
        }
    };

    @Override
    public void initVariables() {
        pushType = getIntent().getIntExtra("pushType", -1);
        // Registration lets AddMaintainEvent trigger a reload. It is paired with the unregister
        // call in onDestroy, and the two must stay together.
        EventBus.getDefault().register(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        StatusBarUtils.setTranslucentStatus(this);
        // The id that every request about this client uses. It stays -1 if the caller passed no
        // id.
        clientId = getIntent().getIntExtra("id", -1);
        recordAnimFrames = new Drawable[]{getResources().getDrawable(R.drawable.record_animate_01),
                getResources().getDrawable(R.drawable.record_animate_02), getResources().getDrawable(R.drawable.record_animate_03),
                getResources().getDrawable(R.drawable.record_animate_04), getResources().getDrawable(R.drawable.record_animate_05),
                getResources().getDrawable(R.drawable.record_animate_06), getResources().getDrawable(R.drawable.record_animate_07),
                getResources().getDrawable(R.drawable.record_animate_08), getResources().getDrawable(R.drawable.record_animate_09),
                getResources().getDrawable(R.drawable.record_animate_10), getResources().getDrawable(R.drawable.record_animate_11),
                getResources().getDrawable(R.drawable.record_animate_12), getResources().getDrawable(R.drawable.record_animate_13),
                getResources().getDrawable(R.drawable.record_animate_14),};
        // This screen-dim wake lock keeps the screen on while a recording is held down. It is
        // acquired on ACTION_DOWN and released on ACTION_UP, on other ending actions such as
        // ACTION_CANCEL, when starting fails, and in onPause.
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,
                getLocalClassName());
        // The recorder is given animHandler so that it can drive the microphone animation while it
        // records.
        audioRecorder = new VoiceRecorder(animHandler);
        audioPlayer = new VoicePlayer(this);
        ResourceManager.getInstance().init(null, "voice", this);
    }

    @Override
    public void initMenu() {
        setToolbarTitle("资源详情");
        setNavigationIcon(R.drawable.return_back);
        // Only user type 2 gets the menu item. Its label starts as the upgrade text and is
        // switched by showClient once the member type is known.
        if (AppPreferences.getUserType(this) == 2) {
            setMenuOneTitle("升级会员");
        }
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        // Member type 0 with a known id upgrades, and member type 1 cancels the upgrade. Any other
        // type, or a click before the client has loaded, does nothing.
        if (client != null && clientId != -1 && client.getMemberType() == 0) {
            upgradeMember();
        }
        if (client != null && client.getMemberType() == 1) {
            cancelUpgrade();
        }

    }

    @Override
    public void initViews() {
        rvTape.setFocusableInTouchMode(false);
        rvTape.requestFocus();
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        // The status bar was made translucent in initVariables, so the toolbar is padded down by
        // the status bar height to keep its content below the bar.
        toolbarView.setPadding(0, statusBarHeight, 0, 0);
        rvTape.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // On Android M and later without storage permission, a tap only requests the
                // permission under code 5 and plays nothing, so the user taps again after
                // granting. The RECORD_AUDIO request also uses code 5, so one result handler
                // covers both.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(ClientInfoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        //没有授权，编写申请权限代码

                        ActivityCompat.requestPermissions(ClientInfoActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                5);
                    } else {
                        audioPlayer.play((ImageView) view.findViewById(R.id.tapeItemVoice), tapeAdapter.getItem(position).getPath());
                    }
                } else {
                    audioPlayer.play((ImageView) view.findViewById(R.id.tapeItemVoice), tapeAdapter.getItem(position).getPath());
                }

            }
        });
        // mutate gives this view its own drawable state, so setting the alpha does not change
        // other users of the same background. The toolbar starts fully transparent.
        toolbarView.getBackground().mutate().setAlpha(0);
        // measure(0, 0) asks for an unspecified size, which gives the header image its natural
        // height before layout has happened.
        topBg.measure(0, 0);
        final int topHeight = topBg.getMeasuredHeight();
        scroll.setOnScrollListener(new RLScrollView.OnScrollListener() {
            @Override
            public void onScrolled(int l, int t, int oldL, int oldT) {
                // scrollY is the furthest the content can scroll. Opacity grows with the offset t
                // over the smaller of the header height and that distance, and is capped at 1. For
                // example, with a header of 600, scrollY of 400 and t of 200, per is 0.5 and alpha
                // is 127.
                int scrollY = scroll.getChildAt(0).getHeight() - scroll.getBottom();
                float per = (float) t / Math.min(topHeight, scrollY);
                if (per > 1) per = 1;
                toolbarView.getBackground().mutate().setAlpha((int) (per * 255));
                toolbarView.invalidate();
            }
        });
        // The delete button is shown to user type 2 with a staff level above 0, and to user type
        // 6. Everyone else has it hidden.
        if ((AppPreferences.getUserType(this) == 2 && AppPreferences.getStaffLevel(this) > 0) || AppPreferences.getUserType(this) == 6) {
            delBtn.setVisibility(View.VISIBLE);
        } else {
            delBtn.setVisibility(View.GONE);
        }
        // Runs last so that every listener is wired before the loaded data fills the views.
        loadClient();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 5:
                // Only the first result is checked, because each request asks for a single
                // permission.
                if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    showToast("授权成功,可以使用录音功能了");

                } else {
                    showToast("授权失败,请到设置-应用中心-示例应用-权限-打开录音和存储权限,");
                }
                break;
        }
    }

    private void loadClient() {
        AdviserApi.getPatientInfo(this, clientId, false, new ApiClient.Callback() {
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
            public void onSuccess(JSONObject data) {
                // Marks the push message read only after the record has loaded successfully.
                if (pushType != -1) {
                    GymUserApi.readFlagMessage(ClientInfoActivity.this, pushType, clientId);
                }
                // A missing "data" object leaves the screen unfilled and client unchanged.
                JSONObject json = data.optJSONObject("data");
                if (json != null) {
                    try {
                        client = JsonMapper.getMapper().readValue(json.toString(), new TypeReference<Client>() {
                        });
                        // Staff at level 0 may only view clients assigned to themselves or to no
                        // adviser, where the id is -1. Otherwise the screen closes before anything
                        // is shown, although client has already been set by then.
                        if (AppPreferences.getStaffLevel(ClientInfoActivity.this) == 0 && client.getAdviserId() != -1 && client
                                .getAdviserId() != AppPreferences.getUserStaff(ClientInfoActivity.this)) {
                            showToast("不是自己的资源不能查看");
                            finish();
                            return;
                        }
                        showClient();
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

    private void showClient() {
        Glide.with(this).load(ImageUrl.getHeadImageUrl(client.getMemberAvator())).error(R.drawable.head_pic).placeholder(R.drawable.head_pic)
                .transform(new BitmapTransformation[]{new CircleTransform(this)}).into(infoHead);
        infoName.setText(client.getMemberName());
        caijiTime.setText(client.getGatherTime());
        // Gender 1 and 2 get their own icons, and any other value gets the combined icon.
        switch (client.getMemberGender()) {
            case 1:
                infoSix.setImageResource(R.drawable.boy_icon);
                break;
            case 2:
                infoSix.setImageResource(R.drawable.girl_icon);
                break;
            default:
                infoSix.setImageResource(R.drawable.boy_gril_icon);
                break;
        }

        infoDesc.setText(client.getRemarkInfo());
        // The hobby string is split on commas into one tag each, so "a,b" gives two tags. An empty
        // string hides the cloud and shows the empty-state text instead.
        if (!StringUtils.isEmpty(client.getMemberHobby())) {
            String[] hobbys = client.getMemberHobby().split(",");
            List<Tag> tags = new ArrayList<>();
            for (String hobby : hobbys) {
                tags.add(new Tag(hobby));
            }
            clientInfoHobby.setTags(tags);
            clientInfoHobby.setVisibility(View.VISIBLE);
            clientInfoHobbyEmpty.setVisibility(View.GONE);
        } else {
            clientInfoHobby.setVisibility(View.GONE);
            clientInfoHobbyEmpty.setVisibility(View.VISIBLE);
        }
        // Labels follow the same comma-split and empty-state rule as hobbies.
        if (!StringUtils.isEmpty(client.getMemberLabel())) {
            String[] Labels = client.getMemberLabel().split(",");
            List<Tag> tags = new ArrayList<>();
            for (String hobby : Labels) {
                tags.add(new Tag(hobby));
            }
            clientInfoTag.setTags(tags);
            clientInfoTag.setVisibility(View.VISIBLE);
            clientInfoTagEmpty.setVisibility(View.GONE);
        } else {
            clientInfoTag.setVisibility(View.GONE);
            clientInfoTagEmpty.setVisibility(View.VISIBLE);
        }
        // When no adviser name is set, a fixed label is shown in its place.
        clientInfoAdviser.setText(StringUtils.isEmpty(client.getAdviserName()) ? "公共池" : client.getAdviserName());
        clientInfoChannnel.setText(client.getChannelNote());
        // Channel 0 links the client to a referring member, so that member's name is appended in
        // brackets, as in "note(name)".
        if (client.getSourceChannel() == 0 && !StringUtils.isEmpty(client.getFromMemberName())) {
            clientInfoChannnel.setText(client.getChannelNote() + "(" + client.getFromMemberName() + ")");
        }
        // The darker grey marks a real date and the lighter grey marks the placeholder. The
        // maintenance line below uses the same pair.
        if (!StringUtils.isEmpty(client.getReserveTime())) {
            clientInfoVisit.setText(MessageFormat.format("会籍预约:{0}", client.getReserveTime()));
            clientInfoVisit.setTextColor(Color.parseColor("#9b9b9b"));
        } else {
            clientInfoVisit.setText("暂无预约");
            clientInfoVisit.setTextColor(Color.parseColor("#c9c9c9"));
        }
        if (!StringUtils.isEmpty(client.getAdvisterVisitTime())) {
            infoMaintenance.setTextColor(Color.parseColor("#9b9b9b"));
            infoMaintenance.setText(MessageFormat.format("会籍维护:{0}", client.getAdvisterVisitTime()));
        } else {
            infoMaintenance.setTextColor(Color.parseColor("#c9c9c9"));
            infoMaintenance.setText("暂无维护");
        }

        // Relabels the menu item to match the action that onMenuOneClick will take for this member
        // type.
        if (AppPreferences.getUserType(this) == 2) {
            if (client.getMemberType() == 0) {
                setMenuOneTitle("升级会员");
            } else {
                setMenuOneTitle("取消升级");
            }
        }
        starBar.setRating(client.getNeedLeave());
        // Every reload builds a new adapter from audioInfo, which drops any tapes held only
        // locally.
        tapeAdapter = new TapeAdapter(this);
        tapeAdapter.setDeleteListener(this);
        rvTape.setAdapter(tapeAdapter);
        // audioInfo is the JSON array of tapes that uploadAudioInfo writes. A parse failure leaves
        // the list empty.
        if (!StringUtils.isEmpty(client.getAudioInfo())) {
            try {
                List<Tape> tapes = JsonMapper.getMapper().readValue(client.getAudioInfo(), new TypeReference<List<Tape>>() {
                });
                tapeAdapter.addAll(tapes);
                rvTape.setVisibility(View.VISIBLE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Request codes for the editors started from this screen. They are matched in
     * onActivityResult.
     */
    private final static int REQUEST_UPDATE = 9001,
            REQUEST_TAG = 9002,
            REQUEST_HOBBY = 9003,
            REQUEST_SEARCH_ADVISER = 9005,
            REQUEST_UPDATE_CONTENT = 9010;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, including a cancel, are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The history and full-edit screens both return this code, and it triggers a full
                // reload from the server.
                case REQUEST_UPDATE:
                    loadClient();
                    break;
                // A chosen referrer sets the channel to 0 and sends both the channel and
                // fromMemberId. The label shown uses its own "BR :" format until the next reload.
                case REQUEST_SEARCH_ADVISER:
                    Member member = (Member) data.getSerializableExtra("data");
                    if (member != null) {
                        client.setSourceChannel(0);
                        clientInfoChannnel.setText("BR :" + member.getMemberName());
                        Map<String, String> params = new HashMap<>();
                        params.put("sourceChannel", String.valueOf(client.getSourceChannel()));
                        params.put("fromMemberId", String.valueOf(member.getMemberId()));
                        updateClient(params);
                    }
                    break;
                case REQUEST_TAG:
                    // Label names are joined with commas and the trailing comma is removed, so A
                    // and B become "A,B". An empty selection sends "", which clears the labels.
                    List<ClientTag> tags = (List<ClientTag>) data.getSerializableExtra("data");
                    List<Tag> mTags = new ArrayList<>();
                    StringBuilder tagNames = new StringBuilder("");
                    for (ClientTag tag : tags) {
                        mTags.add(new Tag(tag.getLabelName()));
                        tagNames.append(tag.getLabelName()).append(",");
                    }
                    if (tagNames.length() > 0) {
                        tagNames.deleteCharAt(tagNames.length() - 1);
                    }
                    clientInfoTag.setTags(mTags);
                    client.setMemberLabel(tagNames.toString());
                    Map<String, String> memberLabel = new HashMap<>();
                    memberLabel.put("memberLabel", client.getMemberLabel());
                    updateClient(memberLabel);
                    break;
                case REQUEST_HOBBY:
                    // Hobbies follow the same join, trim and send steps as labels.
                    List<Hobby> hobbys = (List<Hobby>) data.getSerializableExtra("data");
                    List<Tag> mHobby = new ArrayList<>();
                    StringBuilder hobbyNames = new StringBuilder("");
                    for (Hobby tag : hobbys) {
                        mHobby.add(new Tag(tag.getHobbyName()));
                        hobbyNames.append(tag.getHobbyName()).append(",");
                    }
                    if (hobbyNames.length() > 0) {
                        hobbyNames.deleteCharAt(hobbyNames.length() - 1);
                    }
                    clientInfoHobby.setTags(mHobby);
                    client.setMemberHobby(hobbyNames.toString());
                    Map<String, String> hobby = new HashMap<>();
                    hobby.put("memberHobby", client.getMemberHobby());
                    updateClient(hobby);
                    break;
                case REQUEST_UPDATE_CONTENT:
                    // The new remark is sent and shown at once, without waiting for the server's
                    // reply.
                    String text = data.getStringExtra("resultText");
                    Map<String, String> content = new HashMap<>();
                    content.put("remarkInfo", text);
                    updateClient(content);
                    infoDesc.setText(text);
                    break;
            }
        }
    }

    /**
     * On success it sets RESULT_OK and closes, so the caller can refresh its list. On failure
     * nothing changes.
     */
    private void upgradeMember() {
        AdviserApi.upToMember(this, clientId, new ApiClient.Callback() {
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
            public void onSuccess(JSONObject data) {
                showToast("升级成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Mirrors upgradeMember: on success it sets RESULT_OK and closes the screen.
     */
    private void cancelUpgrade() {
        AdviserApi.cancelToMember(this, clientId, new ApiClient.Callback() {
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
            public void onSuccess(JSONObject data) {
                showToast("取消升级成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Sends only the given fields, keyed by their server names, for client.getMemberId(), so
     * client must already be loaded. Success shows a toast, and failure leaves any local changes
     * in place.
     */
    private void updateClient(Map<String, String> params) {
        ApiClient.Callback callback = new ApiClient.Callback() {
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
            public void onSuccess(JSONObject data) {
                showToast("修改成功");

            }

            @Override
            public void onError(Throwable e) {

            }
        };
        AdviserApi.updatePatientFields(this, client.getMemberId(), params, callback);
    }

    private VenueDialog contactDialog;
    private JobPickerDialog channelDialog;
    /**
     * channelNames runs parallel to channels, so the picker position indexes both lists. Both are
     * filled once from preferences and reused on later opens.
     */
    private List<String> channelNames;
    private List<Channel> channels;

    @OnClick({R.id.infoMaintenanceBtn, R.id.recordBottom, R.id.recordView, R.id.btnClientMic, R.id.clientInfoHobbyBtn,
            R.id.clientInfoTagBtn, R.id.clientInfoChannnelBtn, R.id.delBtn, R.id.clientInfoAdviserBtn,
            R.id.infoMoreBtn, R.id.infoPhoneBtn, R.id.infoRecordBtn, R.id.infoDescBtn, R.id.infoHead})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.infoRecordBtn:
                // Opens the reservation list for this client as type 0. No result is expected.
                startActivity(new Intent(this, ReserveListActivity.class).putExtra("id", clientId).putExtra("type", 0));
                break;
            case R.id.recordView:
                recordView.setVisibility(View.GONE);
                break;
            case R.id.btnClientMic:
                // Recording is gated in this order: audio permission, adapter loaded, fewer than 5
                // tapes, and external storage mounted. Passing all four only shows the overlay;
                // recording itself starts in onTouch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                            != PackageManager.PERMISSION_GRANTED) {
                        //没有授权，编写申请权限代码
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO},
                                5);
                        // Returns after asking, so the user must press the mic button again once
                        // permission is granted.
                        return;
                    }
                }
                if (tapeAdapter == null) {
                    return;
                }
                if (tapeAdapter.getCount() >= 5) {
                    showToast("最多允许上传5段音频");
                    return;
                }
                if (!isSdCardMounted()) {
                    Toast.makeText(this, "发送语音需要sdcard支持！", Toast.LENGTH_SHORT).show();
                    return;
                }
                recordView.setVisibility(View.VISIBLE);
                break;
            case R.id.infoPhoneBtn:
                // Starts the dialer and then shows the contact dialog over this screen. The dialog
                // is created once and refreshed with the current client each time.
                if (client != null) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + client.getMemberPhone()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    if (contactDialog == null) {
                        contactDialog = new VenueDialog(this, 0, 0);
                    }
                    contactDialog.setData(client.getMemberAvator(), client.getMemberName(), client.getCardName(), client
                            .getMemberId());
                    contactDialog.show();
                }
                break;
            // With no avatar the tap does nothing. Otherwise the compressed image URL is opened as
            // a one-image gallery starting at index 0.
            case R.id.infoHead:
                //查看图片
                if (StringUtils.isEmpty(client.getMemberAvator())) {
                    break;
                }
                ArrayList<String> headImages = new ArrayList<>();
                headImages.add(ImageUrl.getZipImageUrl(client.getMemberAvator()));
                Intent intent = new Intent();
                intent.setClass(this, PhotoViewPagerActivity.class);
                intent.putExtra("index", 0);
                intent.putStringArrayListExtra("data", headImages);
                startActivity(intent);
                break;
            case R.id.infoMaintenanceBtn:
                startActivity(new Intent(this, MaintainListActivity.class).putExtra("id", clientId).putExtra("type", 0));
                break;
            // The history screen returns REQUEST_UPDATE, which triggers a reload when its result
            // is OK.
            case R.id.clientInfoAdviserBtn:
                startActivityForResult(
                        new Intent(this, MemberHistoryActivity.class).putExtra("type", 0).putExtra
                                ("id", clientId), REQUEST_UPDATE);
                break;
            case R.id.clientInfoChannnelBtn:
                // Items are cleared before adding so that repeated opens do not list the channels
                // twice.
                ensureChannelDialog();
                channelDialog.clearItems();
                // channels is assigned before parsing, so a failed parse leaves an empty, non-null
                // list. It is not parsed again while this activity lives, and the picker stays
                // empty.
                if (channels == null) {
                    channels = new ArrayList<>();
                    channelNames = new ArrayList<>();
                    try {
                        channels = JsonMapper.getMapper().readValue(AppPreferences.getChannelList(this),
                                new TypeReference<List<Channel>>() {
                                });
                        for (int i = 0; i < channels.size(); i++) {
                            channelNames.add(channels.get(i).getSourceNote());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                channelDialog.addItems(channelNames);
                // The listener is replaced on each open. Channel value 0 needs a referring member,
                // so it opens the member search; any other value is saved at once.
                channelDialog.setListener(new JobPickerDialog.ItemClickListener() {
                    @Override
                    public void onItemSelected(int position) {
                        if (channels.get(position).getSourceValue() == 0) {
                            startActivityForResult(
                                    new Intent(ClientInfoActivity.this, AdviserSearchActivity.class).putExtra(
                                            "isChoice", true), REQUEST_SEARCH_ADVISER);
                        } else {
                            client.setSourceChannel(channels.get(position).getSourceValue());
                            clientInfoChannnel.setText(channels.get(position).getSourceNote());
                            Map<String, String> params = new HashMap<>();
                            params.put("sourceChannel", String.valueOf(client.getSourceChannel()));
                            updateClient(params);
                        }
                    }
                });
                channelDialog.show();
                break;
            // Passes the whole client to the edit screen and reloads when that screen returns OK.
            case R.id.infoMoreBtn:
                startActivityForResult(
                        new Intent(this, UpdateClientActivity.class)
                                .putExtra("data", client),
                        REQUEST_UPDATE);
                break;
            case R.id.infoDescBtn:
                // Only the client's own adviser can edit the remark. For anyone else the tap does
                // nothing. Input is limited to 200 characters.
                if (AppPreferences.getUserStaff(this) == client.getAdviserId()) {
                    Intent intent1 = new Intent(this, InputTextActivity.class);
                    intent1.putExtra("title", "修改备注");
                    intent1.putExtra("hint", "修改备注");
                    intent1.putExtra("text", infoDesc.getText().toString());
                    intent1.putExtra("maxLength", 200);
                    intent1.putExtra("singleLine", false);
                    startActivityForResult(intent1, REQUEST_UPDATE_CONTENT);
                }
                break;
            // Deletion runs only after the positive button is pressed. The negative button just
            // closes the dialog.
            case R.id.delBtn:
                new AlertDialog.Builder(this, R.style.MyTimePick).setTitle("是否删除")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteClient();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                break;
            // Seeds the hobby editor with the current names split on commas, or with an empty list
            // when there are none.
            case R.id.clientInfoHobbyBtn:
                ArrayList<String> hobbyNames = new ArrayList<>();
                if (!StringUtils.isEmpty(client.getMemberHobby())) {
                    String[] hobbys = client.getMemberHobby().split(",");
                    for (String hobby : hobbys) {
                        hobbyNames.add(hobby);
                    }
                }
                startActivityForResult(new Intent(this, HobbyActivity.class).putExtra("data", hobbyNames),
                        REQUEST_HOBBY);
                break;
            // Seeds the label editor the same way as the hobby editor, from the comma-separated
            // memberLabel.
            case R.id.clientInfoTagBtn:
                ArrayList<String> tags = new ArrayList<>();
                if (!StringUtils.isEmpty(client.getMemberLabel())) {
                    String[] tag = client.getMemberLabel().split(",");
                    for (String t : tag) {
                        tags.add(t);
                    }
                }
                startActivityForResult(new Intent(this, TapActivity.class).putExtra("data", tags), REQUEST_TAG);
                break;
        }
    }

    /**
     * Creates the picker once, empty, and reuses it. Callers fill its items on each open.
     */
    private void ensureChannelDialog() {
        if (channelDialog == null) {
            ArrayList<String> data = new ArrayList<>();
            channelDialog = new JobPickerDialog(this, data);
        }
    }

    /**
     * Press starts a recording, and dragging above the button's top edge (y < 0) switches the hint
     * to cancel. Releasing there discards the recording, while releasing elsewhere keeps it.
     * Returning true on ACTION_DOWN is what makes the later move and up events arrive here.
     */
    @OnTouch(R.id.startRecordBtn)
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecordBtn.setColorFilter(0x99000000);
                try {
                    v.setPressed(true);
                    // Held only for the length of the press. Each ending path below releases it if
                    // it is held.
                    wakeLock.acquire();
                    // Playback is stopped so that a recording never runs while a tape is playing.
                    if (audioPlayer.isPlaying)
                        audioPlayer.stop();
                    recordingContainer.setVisibility(View.VISIBLE);
                    recordingHint.setText(getString(R.string.move_up_to_cancel));
                    recordingHint.setBackgroundColor(Color.TRANSPARENT);
                    // The current time in milliseconds becomes the file name, which gives each
                    // recording its own file.
                    audioRecorder.startRecording(null, System.currentTimeMillis() + "",
                            getApplicationContext());
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    v.setPressed(false);
                    if (wakeLock.isHeld())
                        wakeLock.release();
                    if (audioRecorder != null)
                        audioRecorder.discardRecording();
                    recordingContainer.setVisibility(View.INVISIBLE);
                    return false;
                }
            case MotionEvent.ACTION_UP:
                startRecordBtn.setColorFilter(null);
                v.setPressed(false);
                recordingContainer.setVisibility(View.INVISIBLE);
                recordView.setVisibility(View.GONE);
                if (wakeLock.isHeld())
                    wakeLock.release();
                // A negative y means the finger was released above the button, which is the cancel
                // gesture.
                if (event.getY() < 0) {
                    audioRecorder.discardRecording();
                } else {
                    try {
                        // A positive length is kept, -1011 is reported as missing permission, and
                        // anything else (for example 0) is treated as too short.
                        int length = audioRecorder.stopRecording();
                        if (length > 0) {
                            // The tape is added with its local path first, so it can be played at
                            // once. uploadTape later replaces the path with the server URL.
                            Tape tape = new Tape(DateUtils.format(new Date()), length, audioRecorder.getVoiceFilePath());
                            tapeAdapter.add(tape);
                            rvTape.setVisibility(View.VISIBLE);
                            uploadTape(tape);
                        } else if (length == -1011) {
                            Toast.makeText(getApplicationContext(), "无录音权限", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "发送失败，请检测服务器是否连接", Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE: {
                if (event.getY() < 0) {
                    recordingHint.setText(getString(R.string.release_to_cancel));
                    recordingHint.setBackgroundResource(R.drawable.recording_text_hint_bg);
                } else {
                    recordingHint.setText(getString(R.string.move_up_to_cancel));
                    recordingHint.setBackgroundColor(Color.TRANSPARENT);
                }
                return true;
            }
            // Any other action, such as ACTION_CANCEL, discards the recording and releases the
            // wake lock without keeping anything.
            default:
                recordingContainer.setVisibility(View.INVISIBLE);
                if (wakeLock.isHeld())
                    wakeLock.release();
                if (audioRecorder != null)
                    audioRecorder.discardRecording();
                return false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // wakeLock is non-null only after initVariables has run, and audioPlayer and audioRecorder
        // are set at the same time. Errors while discarding are ignored so that pausing always
        // completes.
        if (wakeLock != null) {
            if (wakeLock.isHeld())
                wakeLock.release();
            if (audioPlayer.isPlaying)
                audioPlayer.stop();
            try {
                if (audioRecorder.isRecording()) {
                    audioRecorder.discardRecording();
                    recordingContainer.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Compares the storage state with MEDIA_MOUNTED. Any other state blocks the start of
     * recording.
     */
    private static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Sends whatever tapeAdapter.items holds when it is called, so the server's audio list follows
     * the adapter.
     */
    @Override
    public void onItemDelete(int pos) {
        uploadAudioInfo();
    }

    /**
     * A missing local file stops the upload with a toast. On success the URL from "data" replaces
     * the tape's path, and then the full list is sent. An empty URL sends nothing, and the tape
     * keeps its local path.
     */
    private void uploadTape(final Tape tape) {
        File file = new File(tape.getPath());
        if (!file.exists()) {
            showToast("上传录音失败");
            return;
        }
        AdviserApi.uploadVisit(this, file, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                String url = data.optString("data");
                if (!StringUtils.isEmpty(url)) {
                    UploadTape uploadTape = new UploadTape(tape);
                    uploadTape.setPath(url);
                    tape.setPath(url);
                    // The tape's own slot is updated with the server URL, since newer tapes may
                    // have been appended after it.
                    int index = tapeAdapter.items.indexOf(tape);
                    if (index >= 0) {
                        tapeAdapter.set(tape, index);
                    }
                    uploadAudioInfo();
                }
            }

            @Override
            public void onError(Throwable e) {
                showToast("上传录音失败");
                hideLoading();
            }
        });
    }

    /**
     * Wraps each tape in UploadTape and serialises the list as a JSON array into the audioInfo
     * field, the same format that showClient parses. Two tapes give a two-entry array, and an
     * empty list gives "[]".
     */
    private void uploadAudioInfo() {
        List<Tape> tapes = tapeAdapter.items;
        List<UploadTape> list = new ArrayList<>();
        for (Tape tape : tapes) {
            UploadTape uploadTape = new UploadTape(tape);
            uploadTape.setPath(tape.getPath());
            list.add(uploadTape);
        }
        try {
            String content = JsonMapper.getMapper().writeValueAsString(list);
            Map<String, String> params = new HashMap<>();
            params.put("audioInfo", content);
            updateClient(params);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    /**
     * On success the screen closes without setting a result. On failure nothing happens apart from
     * hiding the loading view.
     */
    private void deleteClient() {
        // This is the AdviserApi in org.selvivik.gym.api, not the one imported from api2.
        org.selvivik.gym.api.AdviserApi.deleteCustomerMember(this, clientId, new ApiClient.Callback() {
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
            public void onSuccess(JSONObject data) {
                showToast("删除成功");
                finish();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initVariables so that this destroyed activity receives
        // no more events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any AddMaintainEvent reloads the record so that the maintenance line shows the new visit.
     */
    @Subscribe
    public void onEventMainThread(AddMaintainEvent event) {
        loadClient();
    }
}
