/*
 * Loads one member by the intent's "id", applies a viewing rule for the current staff, and fills a
 * detail page whose toolbar fades in as the page scrolls. The loaded Member is held in a field
 * that the click handlers, the JSON builders and the important-contact toggle read, so most
 * actions do nothing until a load has succeeded. Clicks open related record screens. Screens
 * started with request 9001 reload the member when they return RESULT_OK, and request 9002 saves
 * an edited remark. The activity registers with the default EventBus in initVariables and
 * unregisters in onDestroy, and each AdviserRefreEvent triggers a reload.
 */
package org.selvivik.gym.ui.common.member;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.sylevel.library.transform.CircleTransform;
import com.sylevel.library.photo.PhotoViewPagerActivity;
import com.sylevel.library.ui.InputTextActivity;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.utils.StringUtils;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.GymUserApi;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.api2.MemberApi2;
import org.selvivik.gym.entity.Member;
import org.selvivik.gym.event.AdviserRefreEvent;
import org.selvivik.gym.ui.adviser.maintain.VenueDialog;
import org.selvivik.gym.ui.common.base.BaseActivity;
import org.selvivik.gym.ui.common.member.card.CardBalanceActivity;
import org.selvivik.gym.ui.common.member.card.MemberCoachActivity;
import org.selvivik.gym.ui.common.member.card.MemberShipActivity;
import org.selvivik.gym.ui.common.member.enter.MemberEnterRecordActivity;
import org.selvivik.gym.ui.common.member.gift.MemberGiftActivity;
import org.selvivik.gym.ui.common.member.info.MemberBasicActivity;
import org.selvivik.gym.ui.common.member.leave.MemberLeaveActivity;
import org.selvivik.gym.ui.common.member.maintain.MaintainListActivity;
import org.selvivik.gym.ui.common.member.reserver.ReserveListActivity;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.utils.DateUtils;
import org.selvivik.gym.utils.StatusBarUtils;
import org.selvivik.gym.utils.view.RLScrollView;
import org.selvivik.gym.utils.view.tag.Tag;
import org.selvivik.gym.utils.view.tag.TagCloudView;
import org.selvivik.gym.vo.TurnVo;

public class MemberInfoActivity extends BaseActivity {

    @BindView(R.id.toolbarView)
    LinearLayout toolbarView;
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.scroll)
    RLScrollView scroll;
    @BindView(R.id.infoHead)
    ImageView infoHead;
    @BindView(R.id.infoMoreBtn)
    ImageView infoMoreBtn;
    @BindView(R.id.infoPhoneBtn)
    ImageView infoPhoneBtn;
    @BindView(R.id.infoName)
    TextView infoName;
    @BindView(R.id.infoNo)
    TextView infoNo;
    @BindView(R.id.infoBanlance)
    TextView infoBanlance;
    @BindView(R.id.infoImportant)
    ImageView infoImportant;
    @BindView(R.id.infoSix)
    ImageView infoSix;
    @BindView(R.id.signCount)
    TextView signCount;
    @BindView(R.id.leaveCount)
    TextView leaveCount;
    @BindView(R.id.giftCount)
    TextView giftCount;
    @BindView(R.id.infoShip)
    TextView infoShip;
    @BindView(R.id.infoClass)
    TextView infoClass;
    @BindView(R.id.infoVisit)
    TextView infoVisit;
    @BindView(R.id.infoMaintenance)
    TextView infoMaintenance;
    @BindView(R.id.lastVisit)
    TextView lastVisit;
    @BindView(R.id.infoDesc)
    TextView infoDesc;
    @BindView(R.id.infoTag)
    TagCloudView infoTag;
    @BindView(R.id.infoChannnel)
    TextView infoChannnel;
    @BindView(R.id.infoHobby)
    TagCloudView infoHobby;
    @BindView(R.id.infoHobbyEmpty)
    TextView infoHobbyEmpty;
    @BindView(R.id.infoTagEmpty)
    TextView infoTagEmpty;
    @BindView(R.id.infoAdviserBtn)
    Button infoAdviserBtn;
    @BindView(R.id.infoCoachBtn)
    Button infoCoachBtn;

    /**
     * Member to show, from the "id" extra; -1 when it is missing.
     */
    private int memberId;
    /**
     * Null until a load parses successfully; replaced on each reload.
     */
    private Member member;
    /**
     * Created on the first phone click by user type 2 and reused afterwards.
     */
    private VenueDialog venueDialog;
    /**
     * Stays -1 unless the intent carries "pushType"; any other value makes a successful load mark
     * the related message as read.
     */
    private int pushType = -1;
    /**
     * Copied from the member in bindMemberInfo and passed to the reservation list; -1 until a load
     * has bound.
     */
    private int coachId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_info;
    }

    @Override
    public void initVariables() {
        // Keeps the soft keyboard hidden when the page opens and lets the window resize when the
        // keyboard does appear.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        StatusBarUtils.setTranslucentStatus(this);
        // Paired with unregister in onDestroy; events arrive at onDataSynEvent.
        EventBus.getDefault().register(this);
        memberId = getIntent().getIntExtra("id", -1);
        pushType = getIntent().getIntExtra("pushType", -1);
    }

    @Override
    public void initMenu() {
        setToolbarTitle("会员详情");
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    public void initViews() {
        // The toolbar is padded down by the status bar height because the status bar is made
        // translucent in initVariables. Its background starts fully transparent.
        final int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        toolbarView.setPadding(0, statusBarHeight, 0, 0);
        toolbarView.getBackground().mutate().setAlpha(0);
        // Measuring with zero specs (UNSPECIFIED) gives the header's own height before layout has
        // run. That height is the scroll distance over which the toolbar becomes opaque.
        topView.measure(0, 0);
        final int topHeight = topView.getMeasuredHeight();
        // User types other than 2, 3 and 6 keep the header and button images from the layout.
        switch (AppPreferences.getUserType(this)) {
            case 2:
                topView.setBackgroundResource(R.drawable.blue_top_bg);
                infoPhoneBtn.setImageResource(R.drawable.info_phone_icon);
                infoMoreBtn.setImageResource(R.drawable.info_more_icon);
                break;
            case 3:
                topView.setBackgroundResource(R.drawable.coach_index_bg);
                infoPhoneBtn.setImageResource(R.drawable.info_coach_phone_icon);
                infoMoreBtn.setImageResource(R.drawable.info_coach_more_icon);
                break;
            case 6:
                topView.setBackgroundResource(R.drawable.operate_bg);
                infoPhoneBtn.setImageResource(R.drawable.info_operate_phone_icon);
                infoMoreBtn.setImageResource(R.drawable.info_operate_more_icon);
                break;
        }
        scroll.setOnScrollListener(new RLScrollView.OnScrollListener() {
            @Override
            public void onScrolled(int l, int t, int oldl, int oldt) {
                // Opacity is the scroll offset divided by the smaller of the header height and the
                // scrollable range, capped at 1 and scaled to 0–255. Example: header 400, range
                // 1000, offset 200 gives 200/400 = 0.5 and alpha 127; past offset 400 it stays
                // 255. If that minimum is 0, a positive offset divides to infinity and is capped
                // to 1, while offset 0 gives NaN, which casts to alpha 0.
                int height = scroll.getChildAt(0).getHeight() - scroll.getBottom();
                float value = (t / (float) Math.min(topHeight, height));
                if (value > 1) {
                    value = 1;
                }
                toolbarView.getBackground().mutate().setAlpha((int) (value * 255));
                toolbarView.invalidate();
            }
        });
        loadMemberInfo();
    }

    private void loadMemberInfo() {
        // The loading indicator shows from request start to finish; an error leaves the page as it
        // was.
        MemberApi2.getMemberInfo(MemberInfoActivity.this, memberId, new ApiClient.Callback() {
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
            public void onSuccess(JSONObject object) {
                // The message is marked as read before the response is parsed, so this happens
                // even if parsing fails.
                if (pushType != -1) {
                    GymUserApi.readFlagMessage(MemberInfoActivity.this, pushType, memberId);
                }
                JSONObject data = object.optJSONObject("data");
                if (data != null) {
                    try {
                        member = JsonMapper.getMapper().readValue(data.toString(), Member.class);
                        if (member != null) {
                            int deptType = AppPreferences.getDeptType(MemberInfoActivity.this);
                            int staffLevel = AppPreferences.getStaffLevel(MemberInfoActivity.this);
                            int userStaff = AppPreferences.getUserStaff(MemberInfoActivity.this);
                            // At staff level 0, department type 2 checks the adviser and
                            // department type 3 checks the coach. If that id belongs to another
                            // staff member, a toast is shown and the screen closes. An id of -1
                            // passes the check. Example: userStaff 12 with adviserId 15 closes the
                            // screen, while adviserId -1 or 12 binds.
                            if (deptType == 2 && staffLevel == 0 && member.getAdviserId() != -1 && member.getAdviserId() != userStaff) {
                                showToast("不是自己的会员不能查看");
                                finish();
                            } else if (deptType == 3 && staffLevel == 0 && member.getCoachId() != -1 && member.getCoachId() != userStaff) {
                                showToast("不是自己的会员不能查看");
                                finish();
                            } else {
                                bindMemberInfo();
                            }
                        }
                    } catch (IOException e) {
                        // On a parse failure nothing is bound.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable error) {

            }
        });
    }

    private void bindMemberInfo() {
        Glide.with(MemberInfoActivity.this).load(ImageUrl.getHeadImageUrl(member.getMemberAvator())).error(R.drawable.head_pic).placeholder(R.drawable.head_pic).transform(new BitmapTransformation[]{new CircleTransform(MemberInfoActivity.this)}).into(infoHead);
        coachId = member.getCoachId();
        infoName.setText(member.getMemberName());
        infoNo.setText(String.format("NO.%s", member.getCardSerial()));
        // The balance always shows two decimals, so 12.5 becomes "12.50" and 3 becomes "3.00".
        infoBanlance.setText(MessageFormat.format("{0,number,0.00}", member.getCardBalance()));
        // Values 1 and 2 get their own icons; any other value gets the shared icon.
        switch (member.getMemberGender()) {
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
        signCount.setText(MessageFormat.format("{0}次", member.getComeCount()));
        leaveCount.setText(MessageFormat.format("{0}天", member.getLeaveDays()));
        // The gift figure is labelled by give type: 0 as times, 1 as days and 2 as gifts. Any
        // other type leaves the text that was already there.
        switch (member.getGiveType()) {
            case 0:
                giftCount.setText(MessageFormat.format("{0}次", member.getGiveCount()));
                break;
            case 1:
                giftCount.setText(MessageFormat.format("{0}天", member.getGiveCount()));
                break;
            case 2:
                giftCount.setText(MessageFormat.format("礼品{0}", member.getGiveCount()));
                break;
        }
        infoShip.setText(member.getCardName());
        infoClass.setText(StringUtils.isEmpty(member.getCourseName()) ? "未购买课程" : member.getCourseName());
        infoImportant.setImageResource(member.getNeetPrompt() == 1 ? R.drawable.vip : R.drawable.un_vip);
        infoDesc.setText(member.getRemarkInfo());
        if (!StringUtils.isEmpty(member.getSignTime())) {
            // The sign time is parsed with the pattern "yyyy-MM-dd hh:mm:ss" and shown with only
            // its date part.
            lastVisit.setText(DateUtils.formatDate("yyyy-MM-dd hh:mm:ss", "yyyy-MM-dd", member.getSignTime()));
        } else {
            lastVisit.setText("暂未开卡");
        }
        // When the adviser or coach name is empty, the button keeps the text it already had, from
        // the layout or an earlier load.
        if (!StringUtils.isEmpty(member.getAdviserName())) {
            infoAdviserBtn.setText(MessageFormat.format("会籍顾问:{0}", member.getAdviserName()));
        }
        if (!StringUtils.isEmpty(member.getCoachName())){
            infoCoachBtn.setText(MessageFormat.format("私人教练:{0}",member.getCoachName()));
        }
        if (!StringUtils.isEmpty(member.getReserveTime())) {
            infoVisit.setText(MessageFormat.format("{0}{1}", member.getReserveType() == 0 ? "会籍预约:" : "教练预约:", member.getReserveTime()));
            infoVisit.setTextColor(Color.parseColor("#9b9b9b"));
        } else {
            infoVisit.setText("暂无预约");
            infoVisit.setTextColor(Color.parseColor("#c9c9c9"));
        }
        // An adviser visit time takes precedence; the coach visit time is shown only when the
        // adviser's is empty.
        if (!StringUtils.isEmpty(member.getAdvisterVisitTime())){
            infoMaintenance.setTextColor(Color.parseColor("#9b9b9b"));
            infoMaintenance.setText(MessageFormat.format("会籍维护:{0}", member.getAdvisterVisitTime()));
        }else if(!StringUtils.isEmpty(member.getCoachVisitTime())){
            infoMaintenance.setTextColor(Color.parseColor("#9b9b9b"));
            infoMaintenance.setText(MessageFormat.format("教练维护:{0}",member.getCoachVisitTime()));
        }else {
            infoMaintenance.setTextColor(Color.parseColor("#c9c9c9"));
            infoMaintenance.setText("暂无维护");
        }
        if (!StringUtils.isEmpty(member.getMemberHobby())) {
            // Each comma-separated piece becomes one tag, so "a,b" gives two tags. String.split
            // drops trailing empty pieces, so "a,b," also gives two.
            String[] split = member.getMemberHobby().split(",");
            List<Tag> tags = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                Tag tag = new Tag(split[i]);
                tags.add(tag);
            }
            infoHobby.setTags(tags);
            infoHobby.setVisibility(View.VISIBLE);
            infoHobbyEmpty.setVisibility(View.GONE);
        } else {
            infoHobby.setVisibility(View.GONE);
            infoHobbyEmpty.setVisibility(View.VISIBLE);
        }
        // Labels follow the same comma-to-tag rule as hobbies, with their own empty-state view.
        if (!StringUtils.isEmpty(member.getMemberLabel())) {
            String[] split = member.getMemberLabel().split(",");
            List<Tag> tags = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                Tag tag = new Tag(split[i]);
                tags.add(tag);
            }
            infoTag.setTags(tags);
            infoTag.setVisibility(View.VISIBLE);
            infoTagEmpty.setVisibility(View.GONE);
        } else {
            infoTag.setVisibility(View.GONE);
            infoTagEmpty.setVisibility(View.VISIBLE);
        }
        infoChannnel.setText("渠道:" + member.getChannelNote());
        // For source channel 0 with a referring member name, the name is appended in parentheses:
        // note "X" and name "Y" give "渠道:X(Y)".
        if (member.getSourceChannel() == 0 && !StringUtils.isEmpty(member.getFromMemberName())) {
            infoChannnel.setText("渠道:" + member.getChannelNote() + "(" + member.getFromMemberName() + ")");
        }
    }

    @OnClick({R.id.signBtn, R.id.leaveBtn, R.id.giftBtn, R.id.infoShipBtn, R.id.infoClassBtn, R.id.infoVisitBtn, R.id.infoMaintenanceBtn, R.id.infoDescBtn, R.id.infoMoreBtn, R.id.infoPhoneBtn, R.id.infoHead, R.id.banlanceBtn, R.id.infoImportant, R.id.infoAdviserBtn, R.id.infoCoachBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.signBtn:
                //刷卡记录
                startActivity(new Intent(MemberInfoActivity.this, MemberEnterRecordActivity.class).putExtra("id", memberId));
                break;
            case R.id.leaveBtn:
                //请假记录
                startActivity(new Intent(MemberInfoActivity.this, MemberLeaveActivity.class).putExtra("id", memberId));
                break;
            case R.id.giftBtn:
                //赠送记录
                startActivity(new Intent(MemberInfoActivity.this, MemberGiftActivity.class).putExtra("id", memberId));
                break;
            case R.id.infoShipBtn:
                //会员卡
                startActivity(new Intent(MemberInfoActivity.this, MemberShipActivity.class).putExtra("id", memberId));
                break;
            case R.id.infoClassBtn:
                //会员课程
                if (member == null)
                    break;
                // Actions that read member break out while it is still null, so a click before the
                // first successful load does nothing.
                startActivity(new Intent(MemberInfoActivity.this, MemberCoachActivity.class).putExtra("id", memberId).putExtra("name", member.getMemberName()));
                break;
            case R.id.infoVisitBtn:
                //预约记录
                startActivity(new Intent(MemberInfoActivity.this, ReserveListActivity.class).putExtra("id", memberId).putExtra("coachId", coachId));
                break;
            case R.id.infoMaintenanceBtn:
                //维护记录
                startActivity(new Intent(MemberInfoActivity.this, MaintainListActivity.class).putExtra("id", memberId));
                break;
            case R.id.infoAdviserBtn:
                //顾问转客记录
                if (member == null)
                    break;
                // Request 9001 reloads this page when the history screen returns RESULT_OK, which
                // it passes back when its own transfer screen does. adviserTurnJson reads member,
                // so it is only called after the null check.
                startActivityForResult(new Intent(MemberInfoActivity.this, MemberHistoryActivity.class).putExtra("type", 0).putExtra("id", memberId).putExtra("memberStr", adviserTurnJson()), 9001);
                break;
            case R.id.infoCoachBtn:
                //教练转客记录
                if (member == null)
                    break;
                // The coach history uses type 1 and the JSON from coachTurnJson, also under
                // request 9001.
                startActivityForResult(new Intent(MemberInfoActivity.this, MemberHistoryActivity.class).putExtra("type", 1).putExtra("id", memberId).putExtra("memberStr", coachTurnJson()), 9001);
                break;
            case R.id.infoMoreBtn:
                //更多信息
                startActivity(new Intent(MemberInfoActivity.this, MemberBasicActivity.class).putExtra("id", memberId));
                break;
            case R.id.infoPhoneBtn:
                //打电话
                if (member != null) {
                    // ACTION_DIAL only opens the dialer with the number filled in. For user type
                    // 2, the VenueDialog is then shown with the member's avatar, name, card and
                    // id, which are set again on every click.
                    Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + member.getMemberPhone()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    if (AppPreferences.getUserType(MemberInfoActivity.this) == 2) {
                        if (venueDialog == null) {
                            venueDialog = new VenueDialog(MemberInfoActivity.this, 1, 0, 6);
                        }
                        venueDialog.setData(member.getMemberAvator(), member.getMemberName(), member.getCardName(), member.getMemberId());
                        venueDialog.show();
                    }
                }
                break;
            case R.id.infoHead:
                //头像查看
                if (member == null || StringUtils.isEmpty(member.getMemberAvator()))
                    return;
                ArrayList<String> images = new ArrayList<>();
                // The viewer gets a one-item list starting at index 0, built from the compressed
                // image URL, while the header uses the head image URL.
                images.add(ImageUrl.getZipImageUrl(member.getMemberAvator()));
                Intent intent = new Intent();
                intent.setClass(MemberInfoActivity.this, PhotoViewPagerActivity.class);
                intent.putExtra("index", 0);
                intent.putStringArrayListExtra("data", images);
                startActivity(intent);
                break;
            case R.id.infoDescBtn:
                //备注
                if (AppPreferences.getUserType(this) != 2 && AppPreferences.getUserType(this) != 3 && AppPreferences.getUserType(this) != 1) {
                    return;
                }
                Intent descIntent = new Intent(MemberInfoActivity.this, InputTextActivity.class);
                descIntent.putExtra("title", "修改备注");
                descIntent.putExtra("hint", "修改备注");
                // The editor starts with the remark as currently shown and allows 200 characters
                // on multiple lines. The text comes back under "resultText" with request 9002.
                descIntent.putExtra("text", infoDesc.getText().toString());
                descIntent.putExtra("maxLength", 200);
                descIntent.putExtra("singleLine", false);
                startActivityForResult(descIntent, 9002);
                break;
            case R.id.infoImportant:
                //是否重点联系
                toggleImportant();
                break;
            case R.id.banlanceBtn:
                //账户余额
                if (member == null)
                    break;
                // This screen takes the id under "memberId", unlike the "id" key used by the other
                // screens, and also gets the balance as "memberBance".
                startActivity(new Intent(MemberInfoActivity.this, CardBalanceActivity.class).putExtra("memberId", memberId).putExtra("memberBance", member.getCardBalance()));
                break;
        }
    }

    @Nullable
    private String adviserTurnJson() {
        // Builds a one-element JSON array of TurnVo from the member's id, type, adviser id and
        // adviser name, for the transfer screen reached through MemberHistoryActivity. It returns
        // null if serialization fails and requires member to be non-null.
        TurnVo turnVo = new TurnVo(memberId, member.getMemberType(), member.getAdviserId(), member.getAdviserName());
        // json序列化
        String json = null;
        List<TurnVo> list = new ArrayList<>();
        list.add(turnVo);
        try {
            json = JsonMapper.getMapper().writeValueAsString(list);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Nullable
    private String coachTurnJson() {
        // Same one-element array as adviserTurnJson, but built from the member's from-coach id and
        // name rather than the coachId shown on the page.
        TurnVo turnVo = new TurnVo(memberId, member.getMemberType(), member.getFromCoachId(), member.getFromCoachName());
        // json序列化
        String json = null;
        List<TurnVo> list = new ArrayList<>();
        list.add(turnVo);
        try {
            json = JsonMapper.getMapper().writeValueAsString(list);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; cancelled screens change nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 9002) {
                String result = data.getStringExtra("resultText");
                // The new remark is shown before the server answers and stays shown whatever the
                // outcome; only the toast tells success from failure.
                infoDesc.setText(result);
                MemberApi2.updateMemberNote(MemberInfoActivity.this, memberId, result, new ApiClient.Callback() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        showToast("修改成功");
                    }

                    @Override
                    public void onError(Throwable error) {
                        showToast("修改失败");
                    }
                });
            }
            if (requestCode == 9001) {
                // Reloading rebinds the whole page, including the adviser and coach buttons that a
                // transfer may have changed.
                loadMemberInfo();
            }
        }
    }

    private void toggleImportant() {
        if (member == null)
            return;
        // XOR with 1 flips the flag between 0 and 1: 1 becomes 0 and 0 becomes 1.
        final int neetPrompt = member.getNeetPrompt() ^ 1;
        MemberApi2.changeNeetPrompt(MemberInfoActivity.this, memberId, neetPrompt, new ApiClient.Callback() {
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
            public void onSuccess(JSONObject object) {
                showToast("修改成功");
                // The stored flag and icon change only after the server accepts, so a failed
                // request leaves the old state shown.
                member.setNeetPrompt(neetPrompt);
                infoImportant.setImageResource(member.getNeetPrompt() == 1 ? R.drawable.vip : R.drawable.un_vip);
            }

            @Override
            public void onError(Throwable error) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initVariables, so the bus drops its reference to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(AdviserRefreEvent adviserRefreEvent) {
        loadMemberInfo();
    }
}
