/*
 * Screen for entering a new client: a form with name, phone, gender, channel, star rating,
 * description, an avatar, hobby and tag lists, a time entry and up to five recorded voice clips.
 * Pickers and child activities hand their choices back through onActivityResult, which stores them
 * in fields and redraws the matching views. Holding startRecordBtn records a clip into
 * tapeAdapter, with animHandler animating the mic image while it records. The save menu runs a
 * chain: submitClient validates, uploadHead uploads the photo if one was picked, uploadAllTapes
 * uploads each clip, and saveClient posts every stored field once the last clip is counted.
 * initViews must run setupRecorder before any click or touch handler, because those handlers use
 * tapeAdapter, voicePlayer, voiceRecorder and wakeLock.
 */
package org.selvivik.gym.ui.adviser.client;

import android.Manifest;
import android.content.Context;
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
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.transform.CircleTransform;
import com.sylevel.library.photo.MediaChoseActivity;
import com.sylevel.library.ui.JobPickerDialog;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.utils.StringUtils;
import com.sylevel.library.view.list.ListViewForScrollView;

import java.io.File;
import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.TapeAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.AdviserApi;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.entity.Channel;
import org.selvivik.gym.entity.ClientTag;
import org.selvivik.gym.entity.Member;
import org.selvivik.gym.entity.Tape;
import org.selvivik.gym.event.AdviserRefreEvent;
import org.selvivik.gym.event.Hobby;
import org.selvivik.gym.ui.adviser.search.AdviserSearchActivity;
import org.selvivik.gym.ui.common.base.BaseActivity;
import org.selvivik.gym.ui.common.member.reserver.ReserveAddActivity;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.utils.DateUtils;
import org.selvivik.gym.utils.StatusBarUtils;
import org.selvivik.gym.utils.voice.ResourceManager;
import org.selvivik.gym.utils.voice.VoicePlayer;
import org.selvivik.gym.utils.voice.VoiceRecorder;
import org.selvivik.gym.utils.view.tag.Tag;
import org.selvivik.gym.utils.view.tag.TagCloudView;
import org.selvivik.gym.vo.UploadTape;

/**
 * 新增资源
 */
public class AddClientActivity extends BaseActivity {

    /**
     * Tapping it opens a 300x300 cropping photo chooser; it first shows the local crop, then the
     * uploaded avatar once the upload succeeds.
     */
    @BindView(R.id.clientHead)
    ImageView clientHead;
    @BindView(R.id.clientName)
    EditText clientName;
    @BindView(R.id.clientPhone)
    EditText clientPhone;
    @BindView(R.id.clientPhoneBtn)
    LinearLayout clientPhoneBtn;
    /**
     * Shows the genderOptions label picked in the picker dialog; the chosen index itself is kept
     * in gender.
     */
    @BindView(R.id.clientSix)
    TextView clientSix;
    /**
     * Shows the time and its description on two lines, both from the REQUEST_TIME result.
     */
    @BindView(R.id.clientTime)
    TextView clientTime;
    @BindView(R.id.clientDesc)
    EditText clientDesc;
    /**
     * Shows either the picked channel's note or "BR : " plus the name of the member picked through
     * the search screen.
     */
    @BindView(R.id.clientChannel)
    TextView clientChannel;

    @BindView(R.id.tvDesc)
    TextView tvDesc;
    /**
     * Read only at submit, where the float rating is cast to int.
     */
    @BindView(R.id.starBar)
    RatingBar starBar;
    /**
     * Both tag clouds are rebuilt from scratch on each picker result, so a result replaces the
     * previous selection instead of adding to it.
     */
    @BindView(R.id.clientInterest)
    TagCloudView clientInterest;
    @BindView(R.id.clientTap)
    TagCloudView clientTap;

    /**
     * Each btnClient* button is visible while its section row is hidden; pressing it shows the row
     * and hides itself, and the matching Del button reverses this.
     */
    @BindView(R.id.btnClientTime)
    TextView btnClientTime;
    @BindView(R.id.btnClientMic)
    ImageButton btnClientMic;
    @BindView(R.id.btnClientTap)
    TextView btnClientTap;
    @BindView(R.id.btnClientInterest)
    TextView btnClientInterest;
    /**
     * The Del buttons only change visibility; selections already stored in hobbies, clientTags or
     * timeText stay in those fields.
     */
    @BindView(R.id.llClientInterest)
    LinearLayout llClientInterest;
    @BindView(R.id.llClientInterestLine)
    View llClientInterestLine;
    @BindView(R.id.llClientTap)
    LinearLayout llClientTap;
    @BindView(R.id.llClientTapLine)
    View llClientTapLine;
    @BindView(R.id.llClientTime)
    LinearLayout llClientTime;
    @BindView(R.id.llClientTimeLine)
    View llClientTimeLine;
    /**
     * Record panel: the mic button shows it only after its permission, count and storage checks
     * pass, and it is hidden again by tapping it or by lifting the finger after recording.
     */
    @BindView(R.id.recordView)
    RelativeLayout recordView;
    /**
     * Visible only while a finger is held on startRecordBtn.
     */
    @BindView(R.id.recording_container)
    RelativeLayout recordingContainer;
    @BindView(R.id.startRecordBtn)
    ImageView startRecordBtn;
    @BindView(R.id.mic_image)
    ImageView micImage;
    @BindView(R.id.recording_hint)
    TextView recordingHint;
    @BindView(R.id.rvTape)
    ListViewForScrollView rvTape;

    /**
     * Created in setupRecorder; its count limits recording to five clips and sets how many uploads
     * uploadAllTapes starts.
     */
    private TapeAdapter tapeAdapter;

    // 语音
    private PowerManager.WakeLock wakeLock;
    /**
     * Built with animHandler, so it must be created after recordAnimFrames is filled.
     */
    private VoiceRecorder voiceRecorder;
    private Drawable[] recordAnimFrames;
    /**
     * Its isPlaying flag is checked before recording starts and in onPause, so playback stops
     * before the microphone is used.
     */
    private VoicePlayer voicePlayer;

    /**
     * One dialog serves both the gender and the channel pickers; each use clears its items and
     * replaces its listener, so the two never mix.
     */
    private JobPickerDialog pickerDialog;
    private com.sylevel.library.utils.DateUtils dateHelper;

    /**
     * Request codes that onActivityResult switches on; each must differ from the others.
     */
    private static final int REQUEST_HOBBY = 9001;
    private static final int REQUEST_TAP = 9002;
    private static final int REQUEST_PHOTO = 9003;
    private static final int REQUEST_TIME = 9004;
    private static final int REQUEST_MEMBER = 9005;

    /**
     * Set from the photo chooser result; when it is non-null, submitClient uploads the head image
     * before the clips.
     */
    private Uri photoUri;
    /**
     * name, phone and desc are copied from the form in submitClient and read later by saveClient
     * after the async uploads; avatarUrl is set only by a successful head upload and stays null
     * otherwise.
     */
    private String name, phone, desc, timeText, timeDesc, avatarUrl;
    private int starLevel;

    /**
     * A picker position maps straight onto gender, so the first option gives 0 and the third gives
     * 2.
     */
    private final String[] genderOptions = new String[]{"不详", "男", "女"};
    private List<ClientTag> clientTags;
    private List<Hobby> hobbies;
    /**
     * Stays -1 until the user picks an option, and that value is sent as it is.
     */
    private int gender = -1;

    @Override
    public void initVariables() {
        // Keeps the keyboard hidden when the screen opens and pans the window instead of resizing
        // it when the keyboard shows.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        StatusBarUtils.setTranslucentStatus(this);
    }

    @Override
    public void initMenu() {
        setToolbarTitle("新增资源");
        setMenuOneTitle("保存");
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    public void initViews() {
        // Must run before any handler below, since they all use the objects it creates.
        setupRecorder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_client;
    }


    @OnClick({R.id.recordBottom, R.id.recordView, R.id.clientHead, R.id.clientSixBtn, R.id.btnClientMic, R.id.llClientInterest, R.id.llClientTap, R.id.llClientTime,
            R.id.llClientChannel, R.id.btnClientInterest, R.id.btnClientTap, R.id.btnClientTime, R.id.btnClientInterestDel, R.id.btnClientTapDel, R.id.btnClientTimeDel, R.id.btnClientChannelDel})
    public void onClick(final View view) {
        switch (view.getId()) {
            // The first tap on an add button both opens the picker and reveals the section; later
            // edits go through the section row itself.
            case R.id.btnClientInterest:
                openHobbyPicker();
                llClientInterest.setVisibility(View.VISIBLE);
                llClientInterestLine.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
                break;
            case R.id.llClientInterest:
                openHobbyPicker();
                break;
            case R.id.btnClientTap:
                openTapPicker();
                llClientTap.setVisibility(View.VISIBLE);
                llClientTapLine.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
                break;
            case R.id.llClientTap:
                openTapPicker();
                break;
            case R.id.btnClientTime:
                // Both time entry points open the same screen with isAdd set; the reply arrives as
                // REQUEST_TIME.
                startActivityForResult(new Intent(AddClientActivity.this, ReserveAddActivity.class)
                        .putExtra("isAdd", true), REQUEST_TIME);
                llClientTime.setVisibility(View.VISIBLE);
                llClientTimeLine.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
                break;
            case R.id.btnClientInterestDel:
                llClientInterest.setVisibility(View.GONE);
                llClientInterestLine.setVisibility(View.GONE);
                btnClientInterest.setVisibility(View.VISIBLE);
                break;
            case R.id.btnClientTapDel:
                llClientTap.setVisibility(View.GONE);
                llClientTapLine.setVisibility(View.GONE);
                btnClientTap.setVisibility(View.VISIBLE);
                break;
            case R.id.btnClientTimeDel:
                llClientTime.setVisibility(View.GONE);
                llClientTimeLine.setVisibility(View.GONE);
                btnClientTime.setVisibility(View.VISIBLE);
                break;
            case R.id.recordView:
                recordView.setVisibility(View.GONE);
                break;
            case R.id.llClientTime:
                startActivityForResult(new Intent(AddClientActivity.this, ReserveAddActivity.class)
                        .putExtra("isAdd", true), REQUEST_TIME);

                break;
            // The item list is cleared and refilled before each show because the channel picker
            // shares this dialog.
            case R.id.clientSixBtn:
                ensurePicker();
                pickerDialog.clearItems();
                pickerDialog.addItems(genderOptions);
                pickerDialog.setListener(new JobPickerDialog.ItemClickListener() {
                    @Override
                    public void onItemSelected(int position) {
                        gender = position;
                        clientSix.setText(pickerDialog.getItem(position));
                    }
                });
                pickerDialog.show();
                break;
            case R.id.btnClientMic:
                // The checks run in order: audio permission on API 23 and up, then the five-clip
                // limit, then mounted storage; any failure returns before the record panel is
                // shown.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        // Request code 5 is shared with the storage request below, and
                        // onRequestPermissionsResult handles both with one message.
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 5);
                        return;
                    }
                }
                // With five clips already listed, getCount returns 5, the test 5 >= 5 holds, and a
                // toast is shown instead.
                if (tapeAdapter.getCount() >= 5) {
                    showToast("最多允许上传5段音频");
                    return;
                }
                if (!isExternalStorageMounted()) {
                    Toast.makeText(this, "发送语音需要sdcard支持！", Toast.LENGTH_SHORT).show();
                    return;
                }
                recordView.setVisibility(View.VISIBLE);

                break;
            case R.id.llClientChannel:
                ensurePicker();
                pickerDialog.clearItems();
                // The channel list is parsed from stored JSON only on the first open; channels is
                // non-null from then on, so a failed parse leaves an empty list and is not
                // retried.
                if (channels == null) {
                    channels = new ArrayList<>();
                    channelNames = new ArrayList<>();
                    try {
                        channels = JsonMapper.getMapper().readValue(AppPreferences.getChannelList(this), new TypeReference<List<Channel>>() {
                        });
                        // channelNames is built in the same order as channels, so a picker
                        // position indexes both lists alike.
                        for (int i = 0; i < channels.size(); i++) {
                            channelNames.add(channels.get(i).getSourceNote());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                pickerDialog.addItems(channelNames);
                pickerDialog.setListener(new JobPickerDialog.ItemClickListener() {
                    @Override
                    public void onItemSelected(int position) {
                        // A channel whose sourceValue is 0 does not set channelValue here; it
                        // opens the member search, and REQUEST_MEMBER sets channelValue once a
                        // member comes back.
                        if (channels.get(position).getSourceValue() == 0) {
                            startActivityForResult(new Intent(AddClientActivity.this, AdviserSearchActivity.class)
                                    .putExtra("isChoice", true), REQUEST_MEMBER);
                        } else {
                            channelValue = channels.get(position).getSourceValue();
                            clientChannel.setText(channels.get(position).getSourceNote());
                        }
                    }
                });
                pickerDialog.show();
                break;
            case R.id.clientHead:
                startActivityForResult(new Intent(this, MediaChoseActivity.class)
                        .putExtra("crop", true)
                        .putExtra("crop_image_w", 300)
                        .putExtra("crop_image_h", 300), REQUEST_PHOTO);
                break;
        }
    }

    /**
     * Passes the labels already chosen so the tag screen can start with them checked; the cast
     * works because the list is an ArrayList.
     */
    private void openTapPicker() {
        List<String> checkedLabels = new ArrayList<>();
        if (clientTags != null) {
            for (ClientTag clientTag : clientTags) {
                checkedLabels.add(clientTag.getLabelName());
            }
        }
        startActivityForResult(new Intent(this, TapActivity.class).putExtra("data", (Serializable) checkedLabels), REQUEST_TAP);
    }

    private void openHobbyPicker() {
        List<String> checkedLabels = new ArrayList<>();
        if (hobbies != null) {
            for (Hobby hobby : hobbies) {
                checkedLabels.add(hobby.getHobbyName());
            }
        }
        startActivityForResult(new Intent(this, HobbyActivity.class).putExtra("data", (Serializable) checkedLabels), REQUEST_HOBBY);
    }

    /**
     * Creates the dialog lazily with an empty list, and only once.
     */
    private void ensurePicker() {
        if (pickerDialog == null) {
            List<String> data = new ArrayList<>();
            pickerDialog = new JobPickerDialog(this, data);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK is ignored, so cancelling a picker keeps the previous
        // selection.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_HOBBY:
                    // The returned list replaces hobbies wholesale, and the cloud is rebuilt from
                    // it.
                    hobbies = (List<Hobby>) data.getSerializableExtra("data");
                    List<Tag> interestTags = new ArrayList<>();
                    for (Hobby hobby : hobbies) {
                        interestTags.add(new Tag(hobby.getHobbyName()));
                    }
                    clientInterest.setTags(interestTags);
                    break;
                case REQUEST_TAP:
                    clientTags = (List<ClientTag>) data.getSerializableExtra("data");
                    List<Tag> tapTags = new ArrayList<>();
                    for (ClientTag clientTag : clientTags) {
                        tapTags.add(new Tag(clientTag.getLabelName()));
                    }
                    clientTap.setTags(tapTags);
                    break;
                case REQUEST_PHOTO:
                    photoUri = data.getParcelableExtra("output");
                    // Memory and disk caching are skipped so the view loads the newly cropped file
                    // instead of any cached image.
                    Glide.with(this).load(photoUri)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .error(R.drawable.head_pic)
                            .placeholder(R.drawable.head_pic)
                            .transform(new BitmapTransformation[]{new CircleTransform(this)}).into(clientHead);
                    break;
                case REQUEST_TIME:
                    timeText = data.getStringExtra("time");
                    timeDesc = data.getStringExtra("desc");
                    clientTime.setText(timeText + "\n" + timeDesc);
                    break;
                case REQUEST_MEMBER:
                    selectedMember = (Member) data.getSerializableExtra("data");
                    // channelValue becomes 0 only when a member actually came back; saveClient
                    // then sends that member's id as brOwnerId.
                    if (selectedMember != null) {
                        channelValue = 0;
                        clientChannel.setText("BR : " + selectedMember.getMemberName());
                    }
                    break;
            }
        }

    }

    /**
     * The adapter is set before its click listener, and recordAnimFrames is filled before
     * voiceRecorder is built with animHandler, which indexes those frames.
     */
    private void setupRecorder() {
        voicePlayer = new VoicePlayer(this);
        ResourceManager.getInstance().init(null, "voice", this);

        tapeAdapter = new TapeAdapter(this);
        rvTape.setAdapter(tapeAdapter);
        rvTape.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Playback asks for storage write permission on API 23 and up and returns without
                // playing until it is granted.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(AddClientActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(AddClientActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
                        return;
                    }
                }
                // Plays the clip's file path and passes the row's voice icon to the player.
                voicePlayer.play((ImageView) view.findViewById(R.id.tapeItemVoice), ((Tape) tapeAdapter.getItem(position)).getPath());
            }
        });

        // 录音动画
        recordAnimFrames = new Drawable[]{
                getResources().getDrawable(R.drawable.record_animate_01),
                getResources().getDrawable(R.drawable.record_animate_02),
                getResources().getDrawable(R.drawable.record_animate_03),
                getResources().getDrawable(R.drawable.record_animate_04),
                getResources().getDrawable(R.drawable.record_animate_05),
                getResources().getDrawable(R.drawable.record_animate_06),
                getResources().getDrawable(R.drawable.record_animate_07),
                getResources().getDrawable(R.drawable.record_animate_08),
                getResources().getDrawable(R.drawable.record_animate_09),
                getResources().getDrawable(R.drawable.record_animate_10),
                getResources().getDrawable(R.drawable.record_animate_11),
                getResources().getDrawable(R.drawable.record_animate_12),
                getResources().getDrawable(R.drawable.record_animate_13),
                getResources().getDrawable(R.drawable.record_animate_14),
        };

        // A screen-dim wake lock, acquired on touch-down and released on release, on cancel, on a
        // failed start and in onPause.
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");
        voiceRecorder = new VoiceRecorder(animHandler);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked; 0 is PackageManager.PERMISSION_GRANTED, and any
        // other value or an empty array shows the failure hint.
        if (requestCode == 5) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                showToast("授权成功,可以使用录音功能了");
            } else {
                showToast("授权失败,请到设置-应用中心-示例应用-权限-打开录音和存储权限,");
            }
        }
    }


    /**
     * msg.what is used directly as an index into the 14 animation frames, so only values 0 to 13
     * are valid; anything else throws ArrayIndexOutOfBoundsException.
     */
    private Handler animHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            micImage.setImageDrawable(recordAnimFrames[msg.what]);
        }
    };

    /**
     * Recording is allowed only when the storage state is exactly MEDIA_MOUNTED; a read-only mount
     * also returns false.
     */
    private static boolean isExternalStorageMounted() {
        // 如果 SD 卡不存在或无法使用，则无法使用录音功能
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return false;
        }
        return true;
    }


    /**
     * 切出界面时释放唤醒锁，停止播放和录音
     */
    @Override
    protected void onPause() {
        super.onPause();
        // wakeLock is set in setupRecorder, so this cleanup runs only once initViews has run.
        if (wakeLock != null) {
            if (wakeLock.isHeld())
                wakeLock.release();
            if (voicePlayer.isPlaying) {
                voicePlayer.stop();
            }
            // An in-progress recording is thrown away instead of saved when the screen loses
            // focus, and any exception from the recorder is ignored.
            try {
                if (voiceRecorder.isRecording()) {
                    voiceRecorder.discardRecording();
                    recordingContainer.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {

            }
        }

    }

    @OnTouch(R.id.startRecordBtn)
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // Returning true on down keeps the move and up events coming to this view.
            case MotionEvent.ACTION_DOWN:
                startRecordBtn.setColorFilter(0x99000000);
                try {
                    v.setPressed(true);
                    wakeLock.acquire();
                    if (voicePlayer.isPlaying) {
                        voicePlayer.stop();
                    }
                    recordingContainer.setVisibility(View.VISIBLE);
                    recordingHint.setText(getString(R.string.move_up_to_cancel));
                    recordingHint.setBackgroundColor(Color.TRANSPARENT);
                    // Each clip is named after the current time in milliseconds.
                    voiceRecorder.startRecording(null, System.currentTimeMillis() + "", getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                    v.setPressed(false);
                    if (wakeLock.isHeld())
                        wakeLock.release();
                    if (voiceRecorder != null)
                        voiceRecorder.discardRecording();
                    recordingContainer.setVisibility(View.INVISIBLE);
                    startRecordBtn.setColorFilter(null);
                    return false;
                }
                return true;
            case MotionEvent.ACTION_MOVE: {
                // getY is relative to the button, so a negative value means the finger is above
                // its top edge; at y = -20 the hint changes to release to cancel.
                if (event.getY() < 0) {
                    recordingHint.setText(getString(R.string.release_to_cancel));
                    recordingHint.setBackgroundResource(R.drawable.recording_text_hint_bg);
                } else {
                    recordingHint.setText(getString(R.string.move_up_to_cancel));
                    recordingHint.setBackgroundColor(Color.TRANSPARENT);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                startRecordBtn.setColorFilter(null);
                v.setPressed(false);
                recordingContainer.setVisibility(View.INVISIBLE);
                recordView.setVisibility(View.GONE);
                if (wakeLock.isHeld()) wakeLock.release();
                // The same test decides the outcome at release: above the button discards the
                // clip, anywhere else saves it.
                if (event.getY() < 0) {
                    // discard the recorded audio.
                    voiceRecorder.discardRecording();
                } else {
                    // 结束录音并保存
                    try {
                        // A positive length adds a Tape dated now with that length and the
                        // recorder's file path; -1011 and other non-positive lengths only show a
                        // toast.
                        int length = voiceRecorder.stopRecording();
                        if (length > 0) {
                            Tape tape = new Tape(DateUtils.format(new Date()), length, voiceRecorder.getVoiceFilePath());
                            tapeAdapter.add(tape);
                            rvTape.setVisibility(View.VISIBLE);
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
            // Other actions, such as a cancelled gesture, discard the clip and release the wake
            // lock.
            default:
                recordingContainer.setVisibility(View.INVISIBLE);
                if (wakeLock.isHeld()) wakeLock.release();
                if (voiceRecorder != null)
                    voiceRecorder.discardRecording();
                return false;
        }
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        submitClient();
    }

    /**
     * Fields are copied from the views first so saveClient can read them after the uploads; a
     * rating of 3.5 becomes starLevel 3.
     */
    private void submitClient() {
        name = clientName.getText().toString();
        phone = clientPhone.getText().toString();
        desc = clientDesc.getText().toString();
        starLevel = (int) starBar.getRating();
        // Name and phone are the only required fields; if either is empty, nothing is uploaded.
        if (StringUtils.isEmpty(name) || StringUtils.isEmpty(phone)) {
            showToast("请填写全部参数");
            return;
        }
        if (photoUri != null) {
            try {
                // new File(URI) accepts only an absolute file: URI; a URISyntaxException is
                // printed and the save stops there.
                uploadHead(new File(new URI(photoUri.toString())));
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {
            uploadAllTapes();
        }
    }

    /**
     * Loading shows on start and hides on finish; the chain goes on to the clips only when the
     * response's data string is non-empty.
     */
    private void uploadHead(File file) {
        AdviserApi.uploadMemberAvatar(this, file, new ApiClient.Callback() {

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
                String avatar = response.optString("data");
                if (!StringUtils.isEmpty(avatar)) {
                    showToast("上传头像成功");
                    avatarUrl = avatar;
                    Glide.with(AddClientActivity.this).load(ImageUrl.getHeadImageUrl(avatar))
                            .error(R.drawable.head_pic)
                            .placeholder(R.drawable.head_pic)
                            .transform(new BitmapTransformation[]{new CircleTransform(AddClientActivity.this)}).into(clientHead);
                    // Starts the clip uploads from inside the success callback, so avatarUrl is
                    // already set when saveClient reads it.
                    uploadAllTapes();
                }
            }

            @Override
            public void onError(Throwable error) {
                showToast("上传头像失败");
            }
        });
    }

    private List<UploadTape> uploadTapes;
    private int uploadTotal = 0, uploadDone = 0;
    /**
     * Each uploadAllTapes call increments saveGeneration, and each callback compares it with the
     * value it captured, so replies from an earlier save press do not count toward the current
     * round.
     */
    private int saveGeneration = 0;

    private void uploadAllTapes() {
        showLoading();
        // With no adapter there are no clips, so the client is saved at once.
        if (tapeAdapter == null) {
            saveClient();
            return;
        }
        saveGeneration++;
        uploadTotal = tapeAdapter.getCount();
        uploadDone = 0;
        if (uploadTapes == null) {
            uploadTapes = new ArrayList<>();
        }
        uploadTapes.clear();
        // With three clips, uploadTotal is 3 and saveClient runs when the third completion brings
        // uploadDone to 3; with none, it runs at once.
        if (uploadTotal > 0) {
            for (int i = 0; i < uploadTotal; i++) {
                uploadTape(tapeAdapter.getItem(i));
            }
        } else {
            saveClient();
        }
    }

    /**
     * Each clip upload adds one entry to uploadTapes and one to uploadDone, and the upload that
     * brings uploadDone up to uploadTotal calls saveClient.
     */
    private void uploadTape(final Tape recordTape) {
        final int generation = saveGeneration;
        File uploadFile = new File(recordTape.getPath());
        // A clip whose file is gone is kept with its original data and counted as done at once,
        // without a network call.
        if (!uploadFile.exists()) {
            uploadTapes.add(new UploadTape(recordTape));
            uploadDone++;
            if (uploadDone == uploadTotal) {
                saveClient();
            }
            return;
        }
        AdviserApi.uploadGkAudio(this, uploadFile, new ApiClient.Callback() {

            @Override
            public void onSuccess(JSONObject response) {
                String path = response.optString("data");
                if (!StringUtils.isEmpty(path)) {
                    if (generation == saveGeneration) {
                        UploadTape uploadTape = new UploadTape(recordTape);
                        uploadTape.setPath(path);
                        // Entries go in completion order, which need not match the list order.
                        uploadTapes.add(uploadTape);
                        uploadDone++;
                        if (uploadDone == uploadTotal) {
                            saveClient();
                        }
                    }
                } else {
                    showToast("上传录音失败");
                    hideLoading();
                }
            }

            @Override
            public void onError(Throwable error) {
                showToast("上传录音失败");
                hideLoading();
            }
        });
    }


    /**
     * channels and channelNames are filled on the first channel picker open and stay null until
     * then.
     */
    private List<Channel> channels;
    private List<String> channelNames;
    /**
     * Sent as it is unless a channel is picked; it becomes 0 only when a member is chosen.
     */
    private int channelValue = 5;
    /**
     * Both stay empty strings when no tags or hobbies are chosen.
     */
    private String extraInfo = "";
    private String hobbyNames = "";
    private String uploadTapesJson;
    private Member selectedMember = null;

    /**
     * Labels are joined with commas by appending a comma after each and then deleting the last
     * character, so ["a", "b"] becomes "a,b"; the size check keeps deleteCharAt away from an empty
     * builder.
     */
    private void saveClient() {
        if (clientTags != null && clientTags.size() != 0) {
            StringBuilder builder = new StringBuilder("");
            for (int i = 0; i < clientTags.size(); i++) {
                builder.append(clientTags.get(i).getLabelName()).append(',');
            }
            extraInfo = builder.deleteCharAt(builder.length() - 1).toString();
        }
        if (hobbies != null && hobbies.size() != 0) {
            StringBuilder builder = new StringBuilder("");
            for (int i = 0; i < hobbies.size(); i++) {
                builder.append(hobbies.get(i).getHobbyName()).append(',');
            }
            hobbyNames = builder.deleteCharAt(builder.length() - 1).toString();
        }
        try {
            // If serialization throws, uploadTapesJson keeps its previous value, which is null
            // before the first successful save attempt.
            uploadTapesJson = JsonMapper.getMapper().writeValueAsString(uploadTapes);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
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

            // On success it sets RESULT_OK, posts AdviserRefreEvent through EventBus, and then
            // closes the screen.
            @Override
            public void onSuccess(JSONObject response) {
                showToast("保存成功");
                setResult(RESULT_OK);
                EventBus.getDefault().post(new AdviserRefreEvent());
                finish();
            }

            @Override
            public void onError(Throwable error) {

            }
        };
        // -1 is sent unless the channel came from a chosen member.
        int brOwnerId = -1;
        if (channelValue == 0 && selectedMember != null) {
            brOwnerId = selectedMember.getMemberId();
        }
        // The arguments must match savePatient's parameter order; gender, channelValue and
        // brOwnerId are sent even when left at their defaults.
        AdviserApi.savePatient(this, name, phone, gender, channelValue, desc, timeText, starLevel,
                uploadTapesJson, extraInfo, avatarUrl, hobbyNames, timeDesc, brOwnerId, callback);
    }

}
