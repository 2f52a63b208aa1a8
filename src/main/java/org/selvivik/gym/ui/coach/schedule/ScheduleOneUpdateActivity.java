/*
 * Shows one existing one-to-one schedule entry, chosen by the "id" intent extra, and lets a coach
 * edit or delete it while its course status is 0; any other status leaves the screen read-only.
 * loadSchedule fetches the entry, and loadMember may then fetch the member's courses. Together
 * they rebuild the shared courses list and the courseIndex into it, and fillViews copies the
 * entry's coach, member, date, time, description and images into the views. The pickers and
 * dialogs then change coachId, memberId, courseIndex, courseDay, beginTime and endTime in place.
 * Saving runs uploadImagesAndSave, then uploadImage for each local picture, then saveSchedule once
 * every picture is accounted for.
 */
package org.selvivik.gym.ui.coach.schedule;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.sylevel.library.photo.MediaChoseActivity;
import com.sylevel.library.photo.ShowBigImage;
import com.sylevel.library.transform.CircleTransform;
import com.sylevel.library.utils.FileUtils;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.utils.LogUtils;
import com.sylevel.library.utils.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.PicGridAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CoachApi;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.entity.Coach;
import org.selvivik.gym.entity.Course;
import org.selvivik.gym.entity.Member;
import org.selvivik.gym.entity.Schedule;
import org.selvivik.gym.ui.coach.search.CoachSearchActivity;
import org.selvivik.gym.ui.common.base.BaseActivity;
import org.selvivik.gym.utils.AppPreferences;

/**
 * Implements OnItemClickListener for the picture grid, which it registers on itself in initViews.
 * Most edit actions first check that schedule is loaded and that its course status is 0.
 */
public class ScheduleOneUpdateActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Request code for the member chooser; its result is handled in onActivityResult, which then
     * calls loadMember.
     */
    private static final int REQUEST_COACH_SEARCH = 9001;
    @BindView(R.id.coachName)
    TextView coachName;
    @BindView(R.id.memberHead)
    ImageView memberHead;
    @BindView(R.id.memberName)
    TextView memberName;
    @BindView(R.id.courseName)
    TextView courseName;
    @BindView(R.id.courseDesc)
    TextView courseDesc;
    @BindView(R.id.courseDayBtn)
    TextView courseDayBtn;
    @BindView(R.id.courseTimeBtn)
    TextView courseTimeBtn;
    @BindView(R.id.descEt)
    EditText descEt;
    @BindView(R.id.picGrid)
    GridView picGrid;
    @BindView(R.id.deleteBtn)
    Button deleteBtn;
    /**
     * Created in initViews; fillViews and onActivityResult add image paths or URLs to it, and
     * uploadImagesAndSave reads them back by position.
     */
    private PicGridAdapter imageAdapter;
    /**
     * Built on the first time-picker tap; index n here pairs with endTimeOptions.get(n), which
     * always holds exactly one end time.
     */
    private List<String> startTimeOptions;
    private List<List<String>> endTimeOptions;
    private TimePickerView dayPicker;
    private OptionsPickerView timePicker;
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat dateDisplayFormat;
    private SimpleDateFormat timeFormat;
    /**
     * Stays -1 until fillViews or the member chooser sets it; uploadImagesAndSave refuses to save
     * while it is -1.
     */
    private int memberId = -1;//选中的会员Id
    private int coachId;//选中的教练Id
    /**
     * Holds the course entries shown by the course dialog and read by saveSchedule; its contents
     * and order are replaced by loadSchedule and loadMember.
     */
    private List<Course> courses; //可选课程列表
    /**
     * Null until loadCoaches succeeds, after which showCoachPicker reuses it without fetching
     * again.
     */
    private List<Coach> coaches; //可预约教练列表
    private Schedule schedule;//排课信息
    /**
     * Kept in yyyy-MM-dd form; this is the day string sent to the coach-status and update calls.
     */
    private String courseDay = "";
    /**
     * Index into courses. Its meaning depends on how loadMember laid out the list, so it must be
     * recomputed whenever courses is rebuilt.
     */
    private int courseIndex; //选择的课程下标
    /**
     * Default start and end times, matching the "10:00 - 11:00" text set in initViews until
     * fillViews or the time picker replaces them.
     */
    private String beginTime = "10:00";
    private String endTime = "11:00";
    private static final int REQUEST_MEDIA_CHOSE = 9002;
    /**
     * URLs collected for the save request: existing remote images plus the URLs returned by each
     * upload; cleared at the start of every save.
     */
    private List<String> imagePaths;
    /**
     * imageCount is the number of pictures in the current save, and uploadedCount rises once per
     * picture that is either already remote or uploaded; saveSchedule runs when they become equal.
     */
    private int imageCount = 0; //图片总数
    private int uploadedCount = 0;//已上传成功的图片数量
    /**
     * Increments on every save attempt, so upload callbacks started by an earlier attempt can tell
     * they are stale and do not touch the counters.
     */
    private int saveGeneration = 0;
    /**
     * Falls back to -1 when the intent carries no "id" extra.
     */
    private long scheduleId = -1;//排课Id


    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_one_to_one;
    }

    @Override
    public void initVariables() {
        // The long id is cast to int in loadSchedule, because the schedule-info call takes an int.
        scheduleId = getIntent().getLongExtra("id",-1);
        // The display format puts the date on one line and the weekday name on the next; none of
        // the three formats is given a locale, so the device default applies.
        dateDisplayFormat = new SimpleDateFormat("yyyy年MM月dd日\nE");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        timeFormat = new SimpleDateFormat("HH:mm");
        // Placeholder list used until a schedule response arrives; loadSchedule or loadMember
        // replaces it.
        courses = new ArrayList<>();
        courses.add(new Course("预约体侧", 1));
        courses.add(new Course("课程名称", 3));
        //加载排课信息
        loadSchedule();
    }

    @Override
    public void initMenu() {
        setToolbarTitle("修改排课");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneTitle("保存");
    }

    /**
     * Only a schedule whose course status is 0 can be saved; for any other status, or before the
     * schedule has loaded, the menu tap does nothing beyond the base handler.
     */
    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        if (schedule != null && schedule.getCourseStatus() == 0) {
            uploadImagesAndSave();
        }
    }

    @Override
    public void initViews() {
        // Starts with today's date and a 10:00 to 11:00 slot; fillViews overwrites both once the
        // schedule response is parsed.
        courseDayBtn.setText(dateDisplayFormat.format(new Date()));
        courseDay = dateFormat.format(new Date());
        courseTimeBtn.setText("10:00 - 11:00");
        imageAdapter = new PicGridAdapter(this);
        picGrid.setAdapter(imageAdapter);
        picGrid.setOnItemClickListener(this);
    }

    //加载排课信息
    private void loadSchedule() {
        // On failure the activity just closes; on a parse failure the stack trace is printed and
        // the views keep their defaults.
        org.selvivik.gym.api2.CoachApi.getCoachScheduleInfo(this, (int) scheduleId, new ApiClient.Callback() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                final JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    try {
                        schedule = JsonMapper.getMapper().readValue(data.toString(), new TypeReference<Schedule>() {
                        });
                        // Editable entries and type 0 entries go through loadMember so the course
                        // list comes from the member's courses. Finished entries of other types
                        // get a single fixed course entry here, chosen by schedule type 5 or 3.
                        if (schedule.getCourseStatus() == 0 || schedule.getScheduleType() == 0) {
                            //加载会员信息
                            loadMember(schedule.getMemberId());
                        } else {
                            courses.clear();
                            courseIndex = 0 ;
                            if (schedule.getScheduleType() == 5) {
                                courses.add(new Course("体验课", 2));
                            } else if (schedule.getScheduleType() == 3) {
                                courses.add(new Course("预约体侧", 1));
                            }
                            // Reads courses.get(0), so it relies on one of the two type branches
                            // above having added an entry.
                            courseName.setText(courses.get(courseIndex).getCourseName());
                        }
                        // Runs right after loadMember is started, so the member name and avatar
                        // set here are shown first and are overwritten when the loadMember
                        // response arrives.
                        fillViews();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable exception) {
                finish();
            }
        });
    }

    /**
     * Copies the loaded schedule into the fields and views. It uses imageAdapter, which initViews
     * creates.
     */
    private void fillViews() {
        // coachId and memberId start as the stored values, so saving without using the pickers
        // sends the same coach and member back.
        coachId = schedule.getCoachId();
        coachName.setText(schedule.getCoachName());
        memberName.setText(schedule.getMemberName());
        memberId = schedule.getMemberId();
        Glide.with(this)
                .load(ImageUrl.getHeadImageUrl(schedule.getMemberAvator()))
                .error(R.drawable.head_pic)
                .placeholder(R.drawable.head_pic)
                .transform(new CircleTransform(this))
                .into(memberHead);
        // For a non-zero status the delete button is hidden, the save title is blanked, and the
        // description, grid, delete icons and add cell are disabled, leaving only viewing.
        deleteBtn.setVisibility(schedule.getCourseStatus() == 0 ? View.VISIBLE : View.GONE);
        if (schedule.getCourseStatus() == 0) {
            setMenuOneTitle("保存");
        } else {
            setMenuOneTitle("");
            descEt.setEnabled(false);
            picGrid.setEnabled(false);
            imageAdapter.setHideDelete(true); imageAdapter.setHideAddPic(true);
        }
        try {
            // Parses and reformats the stored day so courseDay is in yyyy-MM-dd form. If parsing
            // fails, the time, description and images below are all skipped, because they share
            // the try block.
            Date date = dateFormat.parse(schedule.getCourserDay());
            courseDay = dateFormat.format(date);
            courseDayBtn.setText(dateDisplayFormat.format(date));
            beginTime = schedule.getBeginTime();
            endTime = schedule.getEndTime();
            courseTimeBtn.setText(beginTime + " - " + endTime);
            descEt.setText(schedule.getScheduleDesc());
            // Stored images come as one comma-separated string. Each part is added to the grid
            // unchanged, so "a.jpg,b.jpg" gives two grid items.
            if (!StringUtils.isEmpty(schedule.getCourseImage())) {
                List<String> images = new ArrayList<>();
                for (String p : schedule.getCourseImage().split(",")) {
                    images.add(p);
                }
                imageAdapter.addAll(images);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }


    }

    @OnClick({R.id.memberHead, R.id.coachBtn, R.id.courseBtn, R.id.deleteBtn})
    public void onViewClicked(View view) {
        // Blocks every click in this handler, including delete, until the schedule has loaded and
        // while its status is anything other than 0.
        if (schedule == null || schedule.getCourseStatus() != 0) {
            return;
        }
        switch (view.getId()) {
            case R.id.memberHead:
                // 选择会员
                Intent intent = new Intent(this, CoachSearchActivity.class);
                intent.putExtra("isChoice", true);
                intent.putExtra("type", 4);
                intent.putExtra("coachId", AppPreferences.getUserStaff(this));
                startActivityForResult(intent, REQUEST_COACH_SEARCH);
                break;
            case R.id.coachBtn:
                //选择教练
                showCoachPicker();
                break;
            case R.id.courseBtn:
                //选择课程
                if (schedule.getCourseStatus() != 0) {
                    return;
                }
                // Only a toast is shown here; the course dialog still opens with the current list.
                if (memberId == -1) {
                    showToast("请选择学员");
                }
                // The dialog is given the current courseIndex as its preselected row, and a
                // selection only updates the index and the labels. Nothing is sent until save.
                new CourseChooseDialog(this, courses, courseIndex, false, new CourseChooseDialog.CourseSelectListener() {
                    @Override
                    public void onCourseSelected(int index) {
                        courseIndex = index;
                        Course myCourse = courses.get(courseIndex);
                        courseName.setText(myCourse.getCourseName());
                        courseDesc.setVisibility(View.GONE);
                        // Type 0 entries show their total and remaining counts, and type 3 entries
                        // show fixed zeros; any other type hides the description line.
                        if (myCourse.getType() == 0) {
                            courseDesc.setVisibility(View.VISIBLE);
                            courseDesc.setText("总课程数：" + myCourse.getTotalCount() + "   |   剩余课程数：" + myCourse.getSurplusCount());
                        }
                        if (myCourse.getType() == 3) {
                            courseDesc.setVisibility(View.VISIBLE);
                            courseDesc.setText("总课程数：0   |   剩余课程数：0");
                        }
                    }
                })
                        .show();
                break;
            case R.id.deleteBtn:
                // Deletion needs a confirmation tap. On success the activity returns RESULT_OK and
                // closes; on failure only a toast is shown and the screen stays open.
                new AlertDialog.Builder(this,R.style.MyTimePick)
                        .setTitle("删除")
                        .setMessage("是否删除该排课？")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                org.selvivik.gym.api2.CoachApi.deleteCoachSchedule(ScheduleOneUpdateActivity.this,
                                        schedule.getScheduleId(),
                                        new ApiClient.Callback() {
                                            @Override
                                            public void onSuccess(JSONObject jsonObject) {
                                                showToast("删除成功");
                                                dialog.dismiss();
                                                setResult(RESULT_OK);
                                                finish();
                                            }

                                            @Override
                                            public void onError(Throwable exception) {
                                                showToast("删除失败");
                                            }
                                        });
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                break;
        }
    }

    /**
     * Shows the coach picker, fetching the list first if needed. The first tap calls loadCoaches,
     * whose success handler calls back into this method to show the dialog; later taps reuse the
     * cached list.
     */
    private void showCoachPicker() {
        if (schedule.getCourseStatus() != 0) return;
        if (coaches == null) {
            loadCoaches();
        } else {
            // Selecting a coach only changes coachId and the label; the new id is sent by
            // saveSchedule.
            new CoachPickerDialog(ScheduleOneUpdateActivity.this, coaches, coachId, new CoachPickerDialog.OnCoachSelectedListener() {
                @Override
                public void onCoachSelected(int position) {
                    Coach coach = coaches.get(position);
                    coachId = coach.getCoachId();
                    coachName.setText(coach.getAdviserName());
                }
            }).show();
        }
    }

    private void loadCoaches() {
        // Requests coaches for the current courseDay, beginTime and endTime. Because the result is
        // cached in coaches, later date or time changes do not refresh it.
        CoachApi.getShopCoachStatus(this, schedule.getScheduleId(),courseDay, beginTime, endTime, new ApiClient.Callback() {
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
                final JSONArray data = jsonObject.optJSONArray("data");
                if (data != null) {
                    try {
                        // Parse failures are printed and leave coaches null, so the next coach tap
                        // tries the request again.
                        coaches = JsonMapper.getMapper().readValue(data.toString(), new TypeReference<List<Coach>>() {
                        });
                        showCoachPicker();
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                    } catch (JsonMappingException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable exception) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored; data is read only when the result code is RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_COACH_SEARCH:
                    Member member = (Member) data.getSerializableExtra("data");
                    if (member != null) {
                        // Changing the member reloads that member's courses. loadMember then
                        // recomputes courseIndex from the stored schedule's course id against the
                        // new member's list.
                        memberId = member.getMemberId();
                        loadMember(memberId);
                    }
                    break;
                case REQUEST_MEDIA_CHOSE:
                    // Paths picked in the media chooser are appended to the grid as local files;
                    // uploadImagesAndSave later sees that they exist on disk and uploads them.
                    ArrayList<String> imgs = (ArrayList<String>) data.getSerializableExtra("data");
                    imageAdapter.addAll(imgs);
                    break;
            }
        }
    }

    private void loadMember(int mId) {
        // Fetches the member's name, avatar and course list, then rebuilds courses and
        // courseIndex. A null or missing "list" is treated as an empty array.
        org.selvivik.gym.api2.CoachApi.getOneToOneCourseExtra(this, mId, new ApiClient.Callback() {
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
                final JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    try {
                        JSONArray jsonArray = data.optJSONArray("list");
                        List<Course> cs = JsonMapper.getMapper().readValue(jsonArray == null ? "[]" : jsonArray.toString(), new TypeReference<List<Course>>() {
                        });
                        String name = data.optString("memberName");
                        String avatar = data.optString("memberAvator");
                        memberName.setText(name);
                        Glide.with(ScheduleOneUpdateActivity.this)
                                .load(ImageUrl.getHeadImageUrl(avatar))
                                .error(R.drawable.head_pic)
                                .placeholder(R.drawable.head_pic)
                                .transform(new CircleTransform(ScheduleOneUpdateActivity.this))
                                .into(memberHead);
                        // For an editable entry the list becomes [fixed type 1 entry, member
                        // courses..., fixed type 2 entry]; this layout is what the index
                        // arithmetic below relies on.
                        courses.clear();
                        courses.add(new Course("预约体侧", 1));
                        courses.addAll(cs);
                        courses.add(new Course("体验课", 2));

                        // For a finished entry the list is reduced to the single member course
                        // whose id matches the schedule's course id, or left empty if none
                        // matches.
                        if (schedule.getCourseStatus() != 0) {
                            //已完成
                            courses.clear();
                            for (int i = 0; i < cs.size(); i++) {
                                if (cs.get(i).getCourseId() == schedule.getCourseInfoId()) {
                                    courses.add(cs.get(i));
                                    break;
                                }
                            }
                        } else {
                            //未完成
                            if (schedule.getScheduleType() == 0) {
                                //会员私课
                                courseIndex = 0;
                                // Member course i sits at list position i+1 because of the leading
                                // fixed entry. With two member courses, a match on the second
                                // gives courseIndex 2; with no match it stays 0.
                                for (int i = 0; i < cs.size(); i++) {
                                    if (cs.get(i).getCourseId() == schedule.getCourseInfoId()) {
                                        courseIndex = i+1;
                                        break;
                                    }
                                }
                            } else if (schedule.getScheduleType() == 5) {
                                //体验课
                                courseIndex = cs.size()+1;
                            } else if (schedule.getScheduleType() == 3) {
                                //预约
                                courseIndex = 0;
                            }
                        }

                        // An empty list leaves the course labels untouched, and
                        // uploadImagesAndSave later rejects saving because courseIndex is not
                        // below courses.size().
                        if (courses.isEmpty()) {
                            return;
                        }
                        Course myCourse = courses.get(courseIndex);
                        courseName.setText(myCourse.getCourseName());
                        courseDesc.setVisibility(View.GONE);
                        if (myCourse.getType() == 0) {
                            courseDesc.setVisibility(View.VISIBLE);
                            courseDesc.setText("总课程数：" + myCourse.getTotalCount() + "   |   剩余课程数：" + myCourse.getSurplusCount());

                        }
                        if (myCourse.getType() == 3) {
                            courseDesc.setVisibility(View.VISIBLE);
                            courseDesc.setText("总课程数：0   |   剩余课程数：0");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable exception) {
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //添加图片
        if (imageAdapter.getPicCount() != 9 && position == imageAdapter.getCount() - 1) {
            Intent intent = new Intent();
            intent.setClass(this, MediaChoseActivity.class);
            intent.putExtra("chose_mode", 1);
            intent.putExtra("max_chose_count", 9 - imageAdapter.getCount() + 1);
            startActivityForResult(intent, REQUEST_MEDIA_CHOSE);
        } else {
            //查看大图
            Uri uri = Uri.parse("file:///" + imageAdapter.getItem(position));
            Intent intent = new Intent();
            intent.setClass(this, ShowBigImage.class);
            intent.putExtra("path", ImageUrl.getZipImageUrl(imageAdapter.getItem(position)));
            intent.putExtra("uri", uri);
            startActivity(intent);
        }
    }

    /**
     * Opens the date picker when the entry is editable. The picker is built once on the first tap
     * and reused; it shows only year, month and day, and a selection updates both the two-line
     * label and courseDay.
     */
    @OnClick(R.id.courseDayBtn)
    public void onCourseDayBtnClicked() {
        if (schedule == null || schedule.getCourseStatus() != 0) {
            return;
        }
        if (dayPicker == null) {
            //预约日期
            dayPicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    courseDayBtn.setText(dateDisplayFormat.format(date));
                    courseDay = dateFormat.format(date);
                    LogUtils.debug(courseDay);
                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelText("取消")//取消按钮文字
                    .setSubmitText("确定")//确认按钮文字
                    .setContentSize(14)
                    .setTitleSize(20)
                    .setTitleText("预约日期")
                    .setOutSideCancelable(true)
                    .isCyclic(true)
                    .setTitleColor(0xff000000)
                    .setSubmitColor(getResources().getColor(R.color.title_bg))
                    .setCancelColor(getResources().getColor(R.color.title_bg))
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .isCenterLabel(true)
                    .build();
        }
        dayPicker.show();

    }

    @OnClick(R.id.courseTimeBtn)
    public void onCourseTimeBtnClicked() {
        if (schedule == null || schedule.getCourseStatus() != 0) {
            return;
        }
        if (timePicker == null) {
            //预约时间
            timePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // options1 indexes startTimeOptions, and options2 is always 0 because each end
                    // list has one entry. Index 3, for example, gives 01:30 to 02:30.
                    beginTime = startTimeOptions.get(options1);
                    endTime = endTimeOptions.get(options1).get(options2);
                    courseTimeBtn.setText(startTimeOptions.get(options1) + " - " + endTimeOptions.get(options1).get(options2));
                    LogUtils.debug(beginTime + "-" + endTime);
                }
            })
                    .setCancelText("取消")//取消按钮文字
                    .setSubmitText("确定")//确认按钮文字
                    .setTitleSize(20)
                    .setTitleText("预约时间")
                    .setOutSideCancelable(true)
                    .isDialog(true)
                    .setTitleColor(0xff000000)
                    .setSubmitColor(getResources().getColor(R.color.title_bg))
                    .setCancelColor(getResources().getColor(R.color.title_bg))
                    .isCenterLabel(true)
                    .setLabels("开始", "结束", "")
                    .build();
            startTimeOptions = new ArrayList<>();
            endTimeOptions = new ArrayList<>();
            // Produces 47 start times in half-hour steps from 00:00 to 23:00, each with one end
            // time an hour later. 23:00 ends at 23:59, and there is no 23:30 start.
            for (int i = 0; i < 24; i++) {
                startTimeOptions.add(String.format("%02d:00", i));
                List<String> endsTemp = new ArrayList<>();
                if (i == 23) {
                    endsTemp.add("23:59");
                } else {
                    endsTemp.add(String.format("%02d:00", i + 1));
                }
                endTimeOptions.add(endsTemp);

                if (i != 23) {
                    startTimeOptions.add(String.format("%02d:30", i));
                    List<String> end2 = new ArrayList<>();
                    end2.add(String.format("%02d:30", i + 1));
                    endTimeOptions.add(end2);
                }
            }
            timePicker.setPicker(startTimeOptions, endTimeOptions);
        }
        timePicker.show();
    }

    /**
     * Starts a save: it validates the member and course, then gathers image URLs. Pictures that
     * are not local files are kept as they are and counted at once, while local files are uploaded
     * asynchronously.
     */
    private void uploadImagesAndSave() {
        // 判断是否已选择会员
        if (memberId == -1) {
            showToast("请选择学员");
            return;
        }
        if (courseIndex >= courses.size()) {
            showToast("课程加载失败");
            return;
        }

        if (imagePaths == null) {
            imagePaths = new ArrayList<>();
        }
        // Bumping the generation before clearing imagePaths makes responses from an earlier
        // attempt leave the new counters and list alone.
        saveGeneration++;
        imagePaths.clear();
        if (imageAdapter.getPicCount() > 0) {
            // 上传图片
            String sdCardDir = FileUtils.hasSdcard() ? Environment.getExternalStorageDirectory().getAbsolutePath() : getCacheDir()
                    .getAbsolutePath();
            // 图片数组
            imageCount = imageAdapter.getPicCount();
            uploadedCount = 0;

            if (imageCount > 0) {
                // Example: with three pictures, one remote URL and two local files, the loop
                // counts 1 and starts 2 uploads; the second upload response brings uploadedCount
                // to 3 and triggers the save. Uploaded URLs are appended in arrival order.
                for (int i = 0; i < imageCount; i++) {
                    File image = new File(imageAdapter.getItem(i));
                    if (image.exists()) {
                        uploadImage(sdCardDir, imageAdapter.getItem(i));
                    } else {
                        imagePaths.add(imageAdapter.getItem(i));
                        uploadedCount++;
                    }
                    // This check only fires inside the loop when every picture so far was remote,
                    // because upload responses arrive after the loop has finished.
                    if (uploadedCount == imageCount) {
                        saveSchedule();
                    }
                }
            } else {
                saveSchedule();
            }
        } else {
            saveSchedule();
        }
    }

    /**
     * Writes a recompressed JPEG copy of one local picture to a timestamp-named file and uploads
     * it. The generation is captured first so the callback can tell whether its save attempt is
     * still current.
     */
    private void uploadImage(String sdCardDir, String imagePath) {
        final int generation = saveGeneration;
        File file = new File(sdCardDir + "/selvivik");
        if (!file.exists()) {
            file.mkdir();
        }

        File imageFile = new File(sdCardDir + "/selvivik", System.currentTimeMillis() + ".jpg");
        if (!imageFile.exists()) {
            try {
                imageFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // 压缩图片
        int degree = 0;
        Bitmap mbitmap = FileUtils.getBitmap(imagePath, true, degree);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imageFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            showToast("上传图片失败");
            hideLoading();
            return;
        }
        if (mbitmap != null && fos != null) {
            // Recompressed as JPEG at quality 90 before upload. If compression fails, the empty
            // file created above is uploaded.
            mbitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        }
        if (fos != null) {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // 上传图片
        org.selvivik.gym.api2.CoachApi.uploadSchedule(this, imageFile, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                String imageUrl = jsonObject.optString("data");
                if (!StringUtils.isEmpty(imageUrl)) {
                    if (generation == saveGeneration) {
                        imagePaths.add(imageUrl);
                        uploadedCount++;
                        if (uploadedCount == imageCount) {
                            saveSchedule();
                        }
                    }
                } else {
                    showToast("上传图片失败");
                }
                // The temporary copy is removed once the success callback runs, whether or not a
                // URL came back.
                imageFile.delete();
            }

            @Override
            public void onError(Throwable exception) {
                showToast("上传图片失败");
                hideLoading();
            }
        });
    }

    /**
     * Sends the edit. The image URLs are joined with commas, so ["a","b","c"] becomes "a,b,c", the
     * same form fillViews splits when loading.
     */
    private void saveSchedule() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < imagePaths.size(); i++) {
            sb.append(i == 0 ? imagePaths.get(i) : "," + imagePaths.get(i));
        }

        //安排信息
        Course myCourse = courses.get(courseIndex);
        int cType = myCourse.getType();
        int cId = -1;
        int memberCourseId = -1;
        String name = "";
        switch (myCourse.getType()) {
            case 0:
                cId = myCourse.getCourseId();
                name = myCourse.getCourseName();
                memberCourseId = myCourse.getMemberCourseId();
                cType = 0;
                break;
            case 1:
                cType = 3;
                break;
            case 2:
                cType = 5;
                break;
        }

        CoachApi.updateCoachSchedule(this,
                schedule.getScheduleId(),
                coachId,
                cType,
                courseDay,
                beginTime,
                endTime,
                memberId,
                cId,
                name,
                descEt.getText().toString(),
                sb.toString(),
                "",
                memberCourseId,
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
                // On success the activity returns RESULT_OK and closes; errors leave the screen
                // open with the loading state cleared by onFinish.
                showToast("保存成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Throwable exception) {

            }
        });
    }

}
