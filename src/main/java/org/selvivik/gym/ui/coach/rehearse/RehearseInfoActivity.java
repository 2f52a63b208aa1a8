/*
 * Shows one coach's course record, fetched by schedule id, and lets the coach add notes, rate the
 * member and confirm the end of class. initViews calls loadSchedule, which parses the server's
 * data object into the shared schedule field and then calls showSchedule to rebuild every view
 * from it. The notes button opens RehearseDescActivity, and an OK result from it reloads the
 * record. Confirming calls the server, marks this activity's result as OK, posts a CoachRefreEvent
 * and reloads. Changing the stars by hand saves the rating together with the current notes and
 * images.
 */
package org.selvivik.gym.ui.coach.rehearse;

import android.content.Intent;
import android.content.res.Resources.Theme;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.transform.CircleTransform;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.utils.StringUtils;
import org.selvivik.gym.utils.view.GridViewForScroll;
import com.sylevel.library.view.MyToolBar;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CoachApi;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.adapter.MoreUserAdapter;
import org.selvivik.gym.adapter.PhotoGridAdapter;
import org.selvivik.gym.entity.Member;
import org.selvivik.gym.entity.Schedule;
import org.selvivik.gym.event.CoachRefreEvent;
import org.selvivik.gym.ui.common.base.BaseActivity;
import org.selvivik.gym.utils.AppPreferences;

/**
 * 课程信息页面
 */
public class RehearseInfoActivity extends BaseActivity implements RatingBar.OnRatingBarChangeListener {

    @BindView(R.id.toolbar)
    MyToolBar toolbar;
    @BindView(R.id.memberHead)
    ImageView memberHead;
    @BindView(R.id.memberName)
    TextView memberName;
    @BindView(R.id.courseDayBtn)
    TextView courseDayBtn;
    @BindView(R.id.courseTimeBtn)
    TextView courseTimeBtn;
    @BindView(R.id.starBar)
    RatingBar starBar;
    @BindView(R.id.descTv)
    TextView descTv;
    @BindView(R.id.picGrid)
    GridViewForScroll picGrid;
    @BindView(R.id.courseName)
    TextView courseName;
    @BindView(R.id.courseDesc)
    TextView courseDesc;
    @BindView(R.id.bottomBtn)
    Button bottomBtn;

    /**
     * Most recent record parsed by loadSchedule. It is null until the first successful load, yet
     * the click and rating handlers read it, so they rely on a load having finished.
     */
    private Schedule schedule;

    @BindView(R.id.addDescBtn)
    TextView addDescBtn;
    @BindView(R.id.courseDayBtnImg)
    ImageView courseDayBtnImg;
    @BindView(R.id.courseTimeBtnImg)
    ImageView courseTimeBtnImg;
    @BindView(R.id.courseDescTv)
    TextView courseDescTv;
    @BindView(R.id.userGrid)
    GridViewForScroll userGrid;
    @BindView(R.id.starView)
    LinearLayout starView;
    /**
     * Id of the record to show, taken from the "id" extra. It is -1 when the extra is absent and
     * is sent to the server as is.
     */
    private int scheduleId;

    /**
     * Created anew by showSchedule each time a type 2 schedule is shown, so a reload never appends
     * to an old member list.
     */
    private MoreUserAdapter memberAdapter;

    /**
     * Created once in initViews. showSchedule clears it before adding images, so reloads do not
     * duplicate pictures.
     */
    private PhotoGridAdapter picAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rehearse_info;
    }

    @Override
    public void initVariables() {
        Intent intent = getIntent();
        scheduleId = intent.getIntExtra("id", -1);
    }

    @Override
    public void initMenu() {
        setNavigationIcon(R.drawable.return_back);
        setToolbarTitle(getIntent().getStringExtra("title"));
    }

    /**
     * The image adapter is built before loading so that showSchedule can clear and fill it. The
     * rating listener is attached here, but onRatingChanged saves only changes made by the user.
     */
    @Override
    public void initViews() {
        picAdapter = new PhotoGridAdapter(this);
        picGrid.setAdapter(picAdapter);
        starBar.setOnRatingBarChangeListener(this);
        loadSchedule();
    }

    /**
     * Fetches the record for scheduleId and shows a loading indicator between start and finish. It
     * runs at start, after the notes screen returns OK, and after a confirm succeeds. A missing
     * data object or a parse failure leaves schedule and the views as they were, and errors are
     * ignored.
     */
    private void loadSchedule() {
        CoachApi.getCourseRecordInfo(this, scheduleId, new ApiClient.Callback() {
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
            public void onSuccess(JSONObject jsonObject) {
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    try {
                        schedule = JsonMapper.getMapper().readValue(data.toString(), new TypeReference<Schedule>() {
                        });
                        showSchedule();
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
     * Rebuilds the screen from schedule in four steps: members and course title by schedule type,
     * day and time by course status, the note texts and photos, then the bottom button. Each step
     * sets visibility in both directions because the same views are reused on every reload.
     */
    private void showSchedule() {
        // Type 2 lists several members in a grid and hides the single head, the name, the star row
        // and the course counts. Other types show one member with avatar and star rating.
        if (schedule.getScheduleType() == 2) {
            memberName.setVisibility(View.GONE);
            memberHead.setVisibility(View.GONE);
            memberAdapter = new MoreUserAdapter(this);
            userGrid.setVisibility(View.VISIBLE);
            userGrid.setAdapter(memberAdapter);
            if (!StringUtils.isEmpty(schedule.getMemberIds())) {
                // Limit -1 keeps empty pieces, so ids, names and avatars stay aligned by index.
                // Example: ids "12,,15" and names "A,B" give member 12 named A, skip the empty
                // slot, and give member 15 the name "" because index 2 is past the two names.
                String[] userIds = schedule.getMemberIds().split(",", -1);
                String[] userNames = schedule.getMemberName() == null ? new String[0] : schedule.getMemberName().split(",", -1);
                String[] userAvators = schedule.getMemberAvator() == null ? new String[0] : schedule.getMemberAvator().split(",", -1);
                List<Member> memberList = new ArrayList<>();
                for (int i = 0; i < userIds.length; i++) {
                    if (StringUtils.isEmpty(userIds[i])) {
                        continue;
                    }
                    Member member = new Member();
                    member.setMemberId(Integer.parseInt(userIds[i]));
                    member.setMemberName(i < userNames.length ? userNames[i] : "");
                    member.setMemberAvator(i < userAvators.length ? userAvators[i] : "");
                    memberList.add(member);
                }
                memberAdapter.addAll(memberList);
            }

            courseName.setText(schedule.getCourseName());
            starView.setVisibility(View.GONE);

            courseDesc.setVisibility(View.GONE);
        } else {
            memberName.setText(schedule.getMemberName());
            starBar.setRating(schedule.getBuyCourseLeave());
            Glide.with(this)
                    .load(ImageUrl.getHeadImageUrl(schedule.getMemberAvator()))
                    .error(R.drawable.head_pic)
                    .placeholder(R.drawable.head_pic)
                    .transform(new CircleTransform(this))
                    .into(memberHead);
            // Types 5 and 3 show a fixed course name and hide the total and remaining counts. Any
            // other type shows the course name with its counts.
            if (schedule.getScheduleType() == 5) {
                courseName.setText("体验课");
                courseDesc.setVisibility(View.GONE);
            } else if (schedule.getScheduleType() == 3) {
                courseName.setText("体测");
                courseDesc.setVisibility(View.GONE);
            } else {
                courseName.setText(schedule.getCourseName());
                courseDesc.setText("总课程数:" + schedule.getTotalCount() + " | 剩余课程数:" + schedule.getSurplusCount());
            }
        }

        // Status -1 shows the scheduled day reformatted from yyyy-MM-dd into year, month and day,
        // with the weekday on a second line, plus the begin-end time range, and hides both arrow
        // images. Other statuses show the begin time and an in-class label.
        if (schedule.getCourseStatus() == -1) {
            try {
                SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日\nE");
                SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd");
                // If the day fails to parse, neither the day nor the time text is updated, because
                // the time is set after the parse inside the same try.
                Date date = df2.parse(schedule.getCourserDay());
                courseDayBtn.setText(df.format(date));
                String beginTime = schedule.getBeginTime();
                String endTime = schedule.getEndTime();
                courseTimeBtn.setText(beginTime + " - " + endTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            courseDayBtnImg.setVisibility(View.GONE);
            courseTimeBtnImg.setVisibility(View.GONE);

        } else {
            courseDayBtn.setText(schedule.getBeginTime());
            courseTimeBtn.setText("上课中");
            courseDayBtnImg.setVisibility(View.VISIBLE);
            courseTimeBtnImg.setVisibility(View.VISIBLE);
        }


        if (StringUtils.isEmpty(schedule.getScheduleDesc())) {
            descTv.setVisibility(View.GONE);
        } else {
            descTv.setVisibility(View.VISIBLE);
            descTv.setText("预约备注:\n" + schedule.getScheduleDesc());
        }

        // With no class notes the button offers to add them; otherwise it reads as edit and the
        // notes are shown.
        if (StringUtils.isEmpty(schedule.getRecordDesc())) {
            courseDescTv.setVisibility(View.GONE);
            addDescBtn.setText("新增上课备注");
        } else {
            courseDescTv.setVisibility(View.VISIBLE);
            addDescBtn.setText("编辑");
            courseDescTv.setText("上课备注:\n" + schedule.getRecordDesc());
        }

        picAdapter.clear();
        int columnCount = 3;
        if (!StringUtils.isEmpty(schedule.getRecordImages())) {
            List<String> pics = new ArrayList<>();
            // A plain split drops trailing empty pieces. The grid uses one column per image up to
            // three: 2 images give 2 columns, 5 give 3.
            String[] split = schedule.getRecordImages().split(",");
            Collections.addAll(pics, split);
            picAdapter.addAll(pics);
            columnCount = split.length <= 3 ? split.length : 3;
            picAdapter.setColumnCount(columnCount);
            picGrid.setVisibility(View.VISIBLE);
        } else {
            picGrid.setVisibility(View.GONE);
        }

        // The button is reset to disabled with the green style before the switch, so an earlier
        // enabled state never carries over. Only showCoachConfirmStatus enables it, and a status
        // outside -1, 0, 1 and 2 leaves it disabled with its previous text.
        bottomBtn.setEnabled(false); //默认让操作按钮不可用
        bottomBtn.setBackgroundResource(R.drawable.green_border);
        bottomBtn.setTextColor(getResources().getColor(R.color.green_a7e26c));
        addDescBtn.setVisibility(View.VISIBLE);
        switch (schedule.getCourseStatus()) {
            case -1:
                starBar.setEnabled(false);
                bottomBtn.setText("未上课");
                addDescBtn.setVisibility(View.GONE);
                break;
            case 0:
                bottomBtn.setText("上课中");
                break;
            case 2:
                bottomBtn.setText("已下课");
                break;
            case 1:
                // Status 1 restyles the button with a blue border and with text in the theme's
                // colorPrimary, resolved at runtime.
                TypedValue typedValue = new TypedValue();
                Theme theme = this.getTheme();
                theme.resolveAttribute(R.attr.colorPrimary, typedValue, true);
                bottomBtn.setBackgroundResource(R.drawable.blue_border);
                bottomBtn.setTextColor(typedValue.data);
                // Picks which confirmation flag decides the button; -1 on that flag means the
                // coach can still confirm. Example: confirmation required, staff level not 0, own
                // course, manager flag 0 and coach flag -1 reaches the inner else and enables the
                // confirm button.
                if (schedule.getIsConf() == 1) { //如果需要确认
                    // Staff level 0 always goes by the coach flag.
                    if (AppPreferences.getStaffLevel(this) == 0) {
                        if (schedule.getCoachConf() == -1) {
                            showCoachConfirmStatus();
                        } else {
                            showMemberConfirmStatus();
                        }
                    } else { //主管已确认或不是本人的课程时看主管确认状态，否则看教练确认状态
                        if (schedule.getCoachManagerConf() == 1 || schedule.getCoachId() != AppPreferences.getUserStaff(this)) {
                            if (schedule.getCoachManagerConf() == -1) {
                                showCoachConfirmStatus();
                            } else {
                                showMemberConfirmStatus();
                            }
                        } else {
                            if (schedule.getCoachConf() == -1) {
                                showCoachConfirmStatus();
                            } else {
                                showMemberConfirmStatus();
                            }
                        }

                    }
                } else { //不需要确认时只看教练确认状态
                    if (schedule.getCoachConf() == -1) {
                        showCoachConfirmStatus();
                    } else {
                        showMemberConfirmStatus();
                    }
                }
                break;
        }
    }

    /**
     * 展示可点击的确认下课按钮
     */
    private void showCoachConfirmStatus() {
        bottomBtn.setText("确认下课");
        // The only place the bottom button becomes clickable, so confirmCourse is reached only
        // from this state.
        bottomBtn.setEnabled(true);
    }

    /**
     * 展示等待会员或前台确认
     */
    private void showMemberConfirmStatus() {
        // Member flag -1 names the member as the pending party; any other value names the front
        // desk.
        if (schedule.getMemberConf() == -1) {
            bottomBtn.setText("等待会员确认");
        } else {
            bottomBtn.setText("等待前台确认");

        }
    }


    /**
     * Both views share this handler through the debounced listeners set in
     * RehearseInfoActivity_ViewBinding, and both branches read schedule.
     */
    @OnClick({R.id.bottomBtn, R.id.addDescBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bottomBtn:
                confirmCourse();
                break;
            case R.id.addDescBtn:
                String title;
                // Fixed titles for types 5, 3 and 2; otherwise the member name and course name are
                // joined with 的, so member "A" and course "B" give "A的B".
                if (schedule.getScheduleType() == 5) {
                    title = "体验课";
                } else if (schedule.getScheduleType() == 3) {
                    title = "体测";
                } else if (schedule.getScheduleType() == 2) {
                    title = "团体课";
                } else {
                    title = schedule.getMemberName() + "的" + schedule.getCourseName();

                }
                // Passes the current notes, images and record id so the notes screen starts from
                // the saved state; 9001 is the request code.
                startActivityForResult(
                        new Intent(this, RehearseDescActivity.class)
                                .putExtra("desc", schedule.getRecordDesc())
                                .putExtra("pics", schedule.getRecordImages())
                                .putExtra("id", schedule.getRecordId())
                                .putExtra("title", title),
                        9001);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any child activity finishing with RESULT_OK triggers
        // a reload.
        if (resultCode == RESULT_OK) {
            loadSchedule();
        }
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Without this check, the setRating call in showSchedule would send a save on every load.
        if (fromUser) {
            saveRecord();
        }
    }

    /**
     * Sends the current notes and images unchanged, with the new rating truncated to an int, so
     * 3.5 stars saves 3. Success only shows a toast; schedule is not reloaded, and errors are
     * ignored.
     */
    private void saveRecord() {
        CoachApi.saveCourseDesc(this,
                schedule.getRecordId(),
                schedule.getRecordDesc(),
                schedule.getRecordImages(),
                (int) starBar.getRating(),
                new ApiClient.Callback() {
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
                    public void onSuccess(JSONObject jsonObject) {
                        showToast("保存成功");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    //确认完成上课
    private void confirmCourse() {
        // Fully qualified because the imported CoachApi is a different class with the same simple
        // name. On success it sets RESULT_OK so the opener learns of the change, posts a
        // CoachRefreEvent on the default bus and reloads so the button shows the new state.
        org.selvivik.gym.api2.CoachApi.confirmCourseRecord(this,
                schedule.getRecordId(),
                new ApiClient.Callback() {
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
                    public void onSuccess(JSONObject jsonObject) {
                        showToast("操作成功");
                        setResult(RESULT_OK);
                        EventBus.getDefault().post(new CoachRefreEvent());
                        loadSchedule();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }
}
