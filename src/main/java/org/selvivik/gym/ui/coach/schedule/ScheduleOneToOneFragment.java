/*
 * Lets a coach book a one-to-one session for a member by choosing the member, a course entry, a
 * day, a start and end slot, a note and up to nine pictures. initData reads the arguments and
 * seeds the course list. initView sets the default day and time and wires the adapters.
 * loadMemberInfo replaces the course list once a member is known. Saving uploads every picture
 * first and collects the returned URLs in picUrls, and saveSchedule runs only when picUploaded
 * reaches picTotal; memberType then picks the coach schedule call (0) or the member reserve call
 * (any other value).
 */
package org.selvivik.gym.ui.coach.schedule;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.transform.CircleTransform;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.ItemEventDispatcher;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.photo.MediaChoseActivity;
import com.sylevel.library.photo.ShowBigImage;
import com.sylevel.library.ui.BaseFragment;
import com.sylevel.library.utils.FileUtils;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.utils.LogUtils;
import com.sylevel.library.utils.StringUtils;
import android.support.v7.widget.DividerItemDecoration;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.CourseSelectAdapter;
import org.selvivik.gym.adapter.PicGridAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.CoachApi;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.entity.Course;
import org.selvivik.gym.entity.Member;
import org.selvivik.gym.event.AddReserveEvent;
import org.selvivik.gym.ui.coach.search.CoachSearchActivity;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.utils.view.rating.MyRatingBar;

/**
 * Serves as the click listener for both the picture grid (onItemClick) and the course list's child
 * views (onItemChildClick).
 */
public class ScheduleOneToOneFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        OnItemChildClickListener {

    @BindView(R.id.memberHead)
    ImageView memberHead;
    @BindView(R.id.memberName)
    TextView memberName;
    @BindView(R.id.courseRecycler)
    RecyclerView courseRecycler;
    @BindView(R.id.courseDayBtn)
    TextView courseDayBtn;
    @BindView(R.id.courseTimeBtn)
    TextView courseTimeBtn;
    @BindView(R.id.descEt)
    EditText descEt;
    @BindView(R.id.picGrid)
    GridView picGrid;
    @BindView(R.id.saveBtn)
    Button saveBtn;
    @BindView(R.id.starView)
    LinearLayout starView;
    @BindView(R.id.starBar)
    MyRatingBar starBar;

    private CourseSelectAdapter courseAdapter;
    private SimpleDateFormat dayFormat;
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat timeFormat;
    private TimePickerView dayPicker;
    private OptionsPickerView timePicker;
    private List<String> timeStarts;
    private List<List<String>> timeEnds;

    /**
     * -1 means no member is chosen yet; onItemChildClick and uploadPicsAndSave both show a toast
     * and stop while it holds that value.
     */
    private int memberId = -1;
    /**
     * Kept as yyyy-MM-dd and sent to the server; the day button shows the same date through
     * dayFormat instead.
     */
    private String selectedDate = "";
    /**
     * Both times are HH:mm; these defaults match the text initView shows when no "time" argument
     * is given.
     */
    private String startTime = "10:00";
    private String endTime = "11:00";
    private int coachId;
    /**
     * The two request codes tell onActivityResult whether a member search or the picture chooser
     * returned.
     */
    private static final int memberRequestCode = 9001;
    private static final int mediaRequestCode = 9002;
    private PicGridAdapter picAdapter;
    /**
     * Upload counters reset in uploadPicsAndSave; each successful upload callback raises
     * picUploaded until it equals picTotal.
     */
    private int picTotal = 0;
    private int picUploaded = 0;
    private List<String> picUrls;
    /**
     * 0 lets the coach pick the member and saves through saveCoachSchedule; any other value fixes
     * the member from the arguments, saves through addReserve and can show the star row.
     */
    private int memberType = 0;

    @Override
    public void initData() {
        memberId = getArguments().getInt("memberId");
        memberType = getArguments().getInt("hasMemberType", 0);
        coachId = getArguments().getInt("coachId");
        // dayFormat puts the date and the weekday on two lines for the button; dateFormat gives
        // the value sent to the server; timeFormat gives HH:mm.
        dayFormat = new SimpleDateFormat("yyyy年MM月dd日\nE");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        timeFormat = new SimpleDateFormat("HH:mm");

        courseAdapter = new CourseSelectAdapter(false);
        // These two entries (types 1 and 3) stay until loadMemberInfo clears the list. Type 3
        // matches no case in saveSchedule, so it is sent with type 3 and courseId -1.
        courseAdapter.addItem(new Course("预约体侧", 1));
        courseAdapter.addItem(new Course("课程名称", 3));
    }

    @Override
    public void initView(View view) {
        // The optional "time" argument presets day and start; when it is absent, today and 10:00 -
        // 11:00 are used.
        Calendar calendar = (Calendar) getArguments().getSerializable("time");
        if (calendar == null) {
            courseDayBtn.setText(dayFormat.format(new Date()));
            selectedDate = dateFormat.format(new Date());
            courseTimeBtn.setText("10:00 - 11:00");
        } else {
            courseDayBtn.setText(dayFormat.format(calendar.getTime()));
            selectedDate = dateFormat.format(calendar.getTime());
            startTime = timeFormat.format(calendar.getTime());
            // The end defaults to one hour after the given start, e.g. a start of 14:30 gives
            // 14:30 - 15:30. A start in the 23:00 hour ends at 23:59, as in the picker.
            Calendar end = (Calendar) calendar.clone();
            end.add(Calendar.HOUR_OF_DAY, 1);
            endTime = calendar.get(Calendar.HOUR_OF_DAY) == 23 ? "23:59" : timeFormat.format(end.getTime());
            courseTimeBtn.setText(startTime + " - " + endTime);
        }

        courseRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        courseRecycler.setHasFixedSize(true);
        courseRecycler.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        courseRecycler.setAdapter(courseAdapter);
        // Routes clicks on child views inside the course rows to onItemChildClick.
        ItemEventDispatcher dispatcher = new ItemEventDispatcher();
        courseRecycler.addOnItemTouchListener(dispatcher);
        dispatcher.setOnItemChildClickListener(this);
        picAdapter = new PicGridAdapter(getContext());
        picGrid.setAdapter(picAdapter);
        picGrid.setOnItemClickListener(this);
        // A fixed member (non-zero memberType) gets its courses loaded at once; with 0 they load
        // only after a member is picked through memberHead.
        if (memberType != 0) {
            loadMemberInfo(memberId);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_schedule_one_to_one;
    }

    @OnClick({R.id.memberHead, R.id.saveBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.memberHead:
                // The member can only be changed when memberType is 0; the search runs in choice
                // mode and its result comes back to onActivityResult under memberRequestCode.
                if (memberType == 0) {
                    Intent intent = new Intent(getContext(), CoachSearchActivity.class);
                    intent.putExtra("isChoice", true);
                    intent.putExtra("type", 4);
                    intent.putExtra("coachId", AppPreferences.getUserStaff(getBaseActivity()));
                    startActivityForResult(intent, memberRequestCode);
                }
                break;
            case R.id.saveBtn:
                uploadPicsAndSave();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the current member and pictures stay as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case memberRequestCode:
                    // The chosen Member arrives as a Serializable under "data"; its id replaces
                    // memberId before the courses reload.
                    Member member = (Member) data.getSerializableExtra("data");
                    if (member != null) {
                        memberId = member.getMemberId();
                        loadMemberInfo(memberId);
                    }
                    break;
                case mediaRequestCode:
                    // The chooser returns local file paths, which are appended to the pictures
                    // already in the grid.
                    ArrayList<String> paths = (ArrayList<String>) data.getSerializableExtra("data");
                    picAdapter.addAll(paths);
                    break;
            }
        }
    }

    private void loadMemberInfo(int memberId) {
        // Fetches the member's name, avatar and courses, with the loading indicator shown from
        // onStart until onFinish.
        CoachApi.getOneToOneCourseExtra(getContext(), memberId, new ApiClient.Callback() {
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
            public void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    try {
                        JSONArray arr = data.optJSONArray("list");
                        // A missing "list" is parsed as "[]", so courseList is empty rather than
                        // null.
                        List<Course> courseList = JsonMapper.getMapper().readValue(arr == null ? "[]" : arr.toString(),
                                new TypeReference<List<Course>>() {
                                });
                        String name = data.optString("memberName");
                        String avator = data.optString("memberAvator");
                        memberName.setText(name);
                        Glide.with(getBaseActivity())
                                .load(ImageUrl.getHeadImageUrl(avator))
                                .error(R.drawable.head_pic)
                                .placeholder(R.drawable.head_pic)
                                .transform(new CircleTransform(getContext())).into(memberHead);

                        // With memberType 0 and two courses the list becomes [type 1, course A,
                        // course B, type 2], and index 1 (course A) is selected. memberType 1
                        // selects index 0, which is the type 2 entry when there are no courses, so
                        // the star row is shown. memberType 2 keeps only the type 1 entry and
                        // calls no setSelected.
                        courseAdapter.clearData();
                        switch (memberType) {
                            case 0:
                                courseAdapter.addItem(new Course("预约体侧", 1));
                                courseAdapter.addData(courseList);
                                courseAdapter.addItem(new Course("体验课", 2));
                                courseAdapter.setSelected(1);
                                break;
                            case 1:
                                courseAdapter.addData(courseList);
                                courseAdapter.addItem(new Course("体验课", 2));
                                courseAdapter.setSelected(0);
                                if (courseList.size() == 0) {
                                    starView.setVisibility(View.VISIBLE);
                                }
                                break;
                            case 2:
                                courseAdapter.addItem(new Course("预约体侧", 1));
                                starView.setVisibility(View.VISIBLE);
                                break;
                        }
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

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A course can only be picked after a member is set.
        if (memberId == -1) {
            showToast("请选择学员");
            return;
        }
        // For a fixed member, the star row appears for entries of type 1 or 2 and hides for course
        // entries (type 0) and type 3; saveSchedule reads the rating only in this mode.
        if (memberType != 0) {
            Course course = courseAdapter.getItem(position);
            if (course.getType() == 1 || course.getType() == 2) {
                starView.setVisibility(View.VISIBLE);
            } else {
                starView.setVisibility(View.GONE);
            }
        }
        courseAdapter.setSelected(position);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last cell opens the chooser unless nine pictures are already present; with
        // getCount() of 4 the chooser allows 9 - 4 + 1 = 6 more.
        if (picAdapter.getPicCount() != 9 && position == picAdapter.getCount() - 1) {
            Intent intent = new Intent();
            intent.setClass(getBaseActivity(), MediaChoseActivity.class);
            intent.putExtra("chose_mode", 1);
            intent.putExtra("max_chose_count", 9 - picAdapter.getCount() + 1);
            startActivityForResult(intent, mediaRequestCode);
        } else {
            // Any other cell opens the large-image screen and passes both a file URI and the URL
            // from getZipImageUrl for the same item.
            Uri u = Uri.parse("file:///" + picAdapter.getItem(position));
            Intent intent = new Intent();
            intent.setClass(getBaseActivity(), ShowBigImage.class);
            intent.putExtra("path", ImageUrl.getZipImageUrl(picAdapter.getItem(position)));
            intent.putExtra("uri", u);
            startActivity(intent);
        }
    }

    @OnClick(R.id.courseDayBtn)
    public void onCourseDayBtnClicked() {
        // Built once and reused, so reopening keeps the wheels where they were last left.
        if (dayPicker == null) {
            dayPicker = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Updates both the shown text and selectedDate; the picker shows only year,
                    // month and day (setType flags).
                    courseDayBtn.setText(dayFormat.format(date));
                    selectedDate = dateFormat.format(date);
                    LogUtils.debug(selectedDate);
                }
            }).setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelText("取消").setSubmitText("确定")
                    .setContentSize(14).setTitleSize(20)
                    .setTitleText("预约日期")
                    .setOutSideCancelable(true).isCyclic(true)
                    .setTitleColor(0xFF000000)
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
        // Built once; the start and end lists are filled after build() and handed over through
        // setPicker before the first show.
        if (timePicker == null) {
            timePicker = new OptionsPickerView.Builder(getContext(), new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // options1 indexes timeStarts and options2 the end list for that start, which
                    // holds one entry, so options2 is 0; index 1 gives 00:30 - 01:30.
                    startTime = timeStarts.get(options1);
                    endTime = timeEnds.get(options1).get(options2);
                    courseTimeBtn.setText(timeStarts.get(options1) + " - " + timeEnds.get(options1).get(options2));
                    LogUtils.debug(startTime + "-" + endTime);
                }
            })
                    .setCancelText("取消").setSubmitText("确定")
                    .setTitleSize(20)
                    .setTitleText("预约时间")
                    .setOutSideCancelable(true).isDialog(true).setTitleColor(0xFF000000)
                    .setSubmitColor(getResources().getColor(R.color.title_bg))
                    .setCancelColor(getResources().getColor(R.color.title_bg))
                    .isCenterLabel(true)
                    .setLabels("开始", "结束", "")
                    .build();
            // The loop below yields 47 starts: 24 on the hour and 23 on the half hour, since 23:30
            // is skipped.
            timeStarts = new ArrayList<>();
            timeEnds = new ArrayList<>();
            List<String> temp;
            // start times every half hour, each paired with an end time one hour later (23:59 for the last slot)
            for (int i = 0; i < 24; i++) {
                timeStarts.add(String.format("%02d:00", i));
                temp = new ArrayList<>();
                if (i == 23) {
                    temp.add("23:59");
                } else {
                    temp.add(String.format("%02d:00", i + 1));
                }
                timeEnds.add(temp);
                if (i != 23) {
                    timeStarts.add(String.format("%02d:30", i));
                    temp = new ArrayList<>();
                    temp.add(String.format("%02d:30", i + 1));
                    timeEnds.add(temp);
                }
            }
            timePicker.setPicker(timeStarts, timeEnds);
        }
        timePicker.show();
    }


    /**
     * Needs a chosen member; picUrls is cleared so a repeated save does not send URLs from an
     * earlier attempt.
     */
    private void uploadPicsAndSave() {
        if (memberId == -1) {
            showToast("请选择学员");
            return;
        }
        if (picUrls == null) {
            picUrls = new ArrayList<>();
        }
        picUrls.clear();
        if (picAdapter.getPicCount() > 0) {
            String sdcardPath;
            // Temporary JPEGs go under external storage when FileUtils reports an SD card,
            // otherwise under the app cache directory.
            if (FileUtils.hasSdcard()) {
                sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            } else {
                sdcardPath = getContext().getCacheDir().getAbsolutePath();
            }
            picTotal = picAdapter.getPicCount();
            picUploaded = 0;
            if (picTotal > 0) {
                // All uploads start together. The callback that brings picUploaded up to picTotal
                // calls saveSchedule, so with three pictures the third success saves. picUrls
                // follows the order in which responses arrive, not grid order.
                for (int i = 0; i < picTotal; i++) {
                    uploadPic(sdcardPath, picAdapter.getItem(i));
                }
            } else {
                saveSchedule();
            }
        } else {
            saveSchedule();
        }
    }

    private void uploadPic(String sdcardPath, String path) {
        // Each picture is re-encoded as a temporary JPEG at quality 90 before upload. It goes
        // under a selvivik folder on external storage, or under the app cache directory when there
        // is no SD card.
        File file = new File(sdcardPath + "/selvivik");
        if (!file.exists()) {
            file.mkdir();
        }
        // The file name is the current time in milliseconds with a .jpg suffix.
        File imageFile = new File(sdcardPath + "/selvivik", System.currentTimeMillis() + ".jpg");
        if (!imageFile.exists()) {
            try {
                imageFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Bitmap bmp = FileUtils.getBitmap(path, true, 0);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imageFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            showToast("上传图片失败");
            return;
        }
        if (bmp != null && fos != null) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        }
        try {
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // On success, "data" holds the uploaded image's URL, which is counted only when it is
        // non-empty.
        CoachApi.uploadSchedule(getContext(), imageFile, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject json) {
                String str = json.optString("data");
                if (!StringUtils.isEmpty(str)) {
                    picUrls.add(str);
                    picUploaded++;
                    if (picUploaded == picTotal) {
                        saveSchedule();
                    }
                } else {
                    showToast("上传图片失败");
                }
                // The temporary file is removed once any success response arrives, whether or not
                // it contained a URL.
                imageFile.delete();
            }

            @Override
            public void onError(Throwable e) {
                // Clears the loading indicator; picUploaded is not raised, so saveSchedule is not
                // reached from this path.
                showToast("上传图片失败");
                hideLoading();
            }
        });
    }

    private void saveSchedule() {
        String imageStr = "";
        // Joins the URLs with commas, e.g. ["a","b"] gives "a,b"; no pictures gives "".
        for (int i = 0; i < picUrls.size(); i++) {
            imageStr += i == 0 ? picUrls.get(i) : "," + picUrls.get(i);
        }
        Course course = courseAdapter.getItem(courseAdapter.getSelected());
        // ct and rt both start as the course type. Type 1 maps to schedule 3 and reserve 2, type 2
        // to 5 and 1, type 0 carries the course ids and name with both types 0. Any other type
        // keeps its value and ids of -1.
        int ct = course.getType(), rt = course.getType(), courseId = -1, memberCourseId = -1;
        String courseName = "";
        // map the selected course type to the schedule type (ct) and the reserve type (rt)
        switch (ct) {
            case 0:
                courseId = course.getCourseId();
                courseName = course.getCourseName();
                memberCourseId = course.getMemberCourseId();
                ct = 0;
                rt = 0;
                break;
            case 1:
                ct = 3;
                rt = 2;
                break;
            case 2:
                ct = 5;
                rt = 1;
                break;
        }
        ApiClient.Callback back = new ApiClient.Callback() {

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

            // Shows a toast, notifies listeners of AddReserveEvent for a fixed member, then
            // finishes the hosting activity with RESULT_OK.
            @Override
            public void onSuccess(JSONObject json) {
                showToast("保存成功");
                if (memberType != 0) {//刷新会员预约
                    EventBus.getDefault().post(new AddReserveEvent());
                }
                getBaseActivity().setResult(Activity.RESULT_OK);
                getBaseActivity().finish();
            }

            @Override
            public void onError(Throwable e) {

            }
        };
        // The coach schedule call sends the HH:mm times with the date apart. The reserve call
        // sends full timestamps and the star rating.
        if (memberType == 0) {
            org.selvivik.gym.api.CoachApi.saveCoachSchedule(getContext(), coachId, ct, selectedDate, startTime, endTime,
                    memberId, courseId, courseName, descEt.getText().toString(), imageStr, "", memberCourseId, back);
        } else {
            // The rating is truncated, e.g. 3.5 stars is sent as 3.
            int star = (int) starBar.getRating();
            // Produces "yyyy-MM-dd HH:mm:00", e.g. the date followed by " 10:00:00".
            String sTime = selectedDate + " " + startTime + ":00";
            String eTime = selectedDate + " " + endTime + ":00";
            org.selvivik.gym.api.CoachApi.addReserve(getContext(), memberId, -1L, rt, courseId, courseName, memberCourseId,
                    star, sTime, eTime, imageStr, descEt.getText().toString(), back);
        }
    }

}
