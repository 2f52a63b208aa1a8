/*
 * Records an on-site visit for one member: it shows the member, loads that member's one-to-one
 * courses into a list headed by fixed entries, and collects a date, a time slot, a rating, a
 * description and pictures. The save menu starts uploadPicsAndSave, which sends each local picture
 * on its own and counts finished uploads in uploadedCount against picCount. When the two match,
 * saveMaintain posts the record, posts CoachRefreEvent and closes the screen. saveGeneration is
 * shared between a save attempt and its upload callbacks, so results from an earlier attempt are
 * ignored.
 */
package org.selvivik.gym.ui.coach.room;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.ItemEventDispatcher;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.photo.MediaChoseActivity;
import com.sylevel.library.photo.ShowBigImage;
import com.sylevel.library.transform.CircleTransform;
import com.sylevel.library.utils.FileUtils;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.utils.LogUtils;
import com.sylevel.library.utils.StringUtils;
import org.selvivik.gym.utils.view.GridViewForScroll;
import android.support.v7.widget.DividerItemDecoration;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.PicGridAdapter;
import org.selvivik.gym.adapter.ScheduleCourseAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.CoachApi;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.entity.Course;
import org.selvivik.gym.event.CoachRefreEvent;
import org.selvivik.gym.ui.common.base.BaseActivity;

public class CoachMaintainActivity extends BaseActivity implements AdapterView.OnItemClickListener, OnItemChildClickListener {

    @BindView(R.id.memberHead)
    ImageView memberHead;
    @BindView(R.id.memberName)
    TextView memberNameTv;
    @BindView(R.id.courseRecycler)
    RecyclerView courseRecycler;
    @BindView(R.id.courseDayBtn)
    TextView courseDayBtn;
    @BindView(R.id.courseTimeBtn)
    TextView courseTimeBtn;
    @BindView(R.id.timeView)
    LinearLayout timeView;
    @BindView(R.id.starBar)
    RatingBar starBar;
    @BindView(R.id.descEt)
    EditText descEt;
    @BindView(R.id.picGrid)
    GridViewForScroll picGrid;

    /**
     * Read from the "id" extra and left at -1 when the extra is missing; uploadPicsAndSave refuses
     * to save in that case.
     */
    private int memberId;
    private String memberName;
    private String memberPic;
    private ScheduleCourseAdapter courseAdapter;

    /**
     * dayLabelFormat is for the button label, with the weekday on a second line, and dateFormat
     * gives the yyyy-MM-dd part sent to the server.
     */
    private SimpleDateFormat dayLabelFormat, dateFormat, timeFormat;
    /**
     * Both pickers are built on first use and then reused, so later opens keep the lists and
     * settings of the first build.
     */
    private TimePickerView datePicker;
    private OptionsPickerView timePicker;
    /**
     * Parallel lists: the end times at index i of endTimeGroups belong to the start time at index
     * i of startTimes.
     */
    private List<String> startTimes;
    private List<List<String>> endTimeGroups;
    /**
     * Set to today in initViews; startTime and endTime defaults match the initial "10:00 - 11:00"
     * label.
     */
    private String selectedDate = "";
    private String startTime = "10:00";
    private String endTime = "11:00";

    private PicGridAdapter picAdapter;
    private static final int REQUEST_PIC = 9002;
    /**
     * Server-side picture paths for the current save, in the order each one finished rather than
     * grid order, since uploads complete asynchronously.
     */
    private List<String> uploadedPaths;
    /**
     * picCount is the number of pictures in the current save and uploadedCount how many are done;
     * saveMaintain runs when they become equal.
     */
    private int picCount = 0, uploadedCount = 0;
    /**
     * Raised by every save tap; each upload callback captures the value it started with and drops
     * its result if the value has changed since.
     */
    private int saveGeneration = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coach_maintain;
    }

    @Override
    public void initVariables() {
        // -1 marks a missing member.
        memberId = getIntent().getIntExtra("id", -1);
        memberName = getIntent().getStringExtra("name");
        memberPic = getIntent().getStringExtra("pic");

        courseAdapter = new ScheduleCourseAdapter();

        // The "\n" and "E" put the weekday name on a second line under the date in the button.
        dayLabelFormat = new SimpleDateFormat("yyyy年MM月dd日\nE");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        timeFormat = new SimpleDateFormat("HH:mm");
    }

    @Override
    public void initMenu() {
        setToolbarTitle("场内维护");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneTitle("保存");
    }

    @Override
    public void onMenuOneClick(MenuItem menu) {
        super.onMenuOneClick(menu);
        // Pictures go first, and the record is saved only after every picture has a server path.
        uploadPicsAndSave();
    }

    @Override
    public void initViews() {
        courseDayBtn.setText(dayLabelFormat.format(new Date()));
        // Keeps selectedDate in step with the label, so a save without opening the date picker
        // uses today.
        selectedDate = dateFormat.format(new Date());
        courseTimeBtn.setText("10:00 - 11:00");

        memberNameTv.setText(memberName);

        // The head image is cropped to a circle, and head_pic shows while it loads and if it
        // fails.
        Glide.with(this)
                .load(ImageUrl.getHeadImageUrl(memberPic))
                .error(R.drawable.head_pic)
                .placeholder(R.drawable.head_pic)
                .transform(new CircleTransform(this))
                .into(memberHead);

        courseRecycler.setLayoutManager(new LinearLayoutManager(this));
        courseRecycler.setHasFixedSize(true);
        courseRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        courseRecycler.setAdapter(courseAdapter);
        // The dispatcher listens to touches on the list and passes clicks on child views to
        // onItemChildClick.
        ItemEventDispatcher eventDispatcher = new ItemEventDispatcher();
        courseRecycler.addOnItemTouchListener(eventDispatcher);
        eventDispatcher.setOnItemChildClickListener(this);

        picAdapter = new PicGridAdapter(this);
        picGrid.setAdapter(picAdapter);
        picGrid.setOnItemClickListener(this);

        // Runs after the adapter is attached, so the fetched courses appear in the list.
        loadCourses();
    }

    /**
     * The binding calls this first for both buttons and then calls onCourseDayBtnClicked or
     * onCourseTimeBtnClicked, which open the pickers.
     */
    @OnClick({R.id.courseDayBtn, R.id.courseTimeBtn})
    public void onViewClicked(View view) {
        view.getId();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        // Position 0 is always the fixed on-site entry, type 0, which needs no time, so the date
        // and time row is hidden; saveMaintain likewise sends empty times for types 0 and 1.
        if (i == 0) timeView.setVisibility(View.GONE);
        else timeView.setVisibility(View.VISIBLE);
        // saveMaintain reads this position to decide which course and type the record uses.
        courseAdapter.setSelectedPos(i);
    }

    private void loadCourses() {
        CoachApi.getOneToOneCourse(this, memberId, new ApiClient.Callback() {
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
                // A response without a "data" array leaves the list unchanged.
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                if (jsonArray != null) {
                    try {
                        // readValue runs before clearData, so a parse failure also leaves the
                        // previous list in place.
                        List<Course> list = JsonMapper.getMapper().readValue(jsonArray.toString(), new TypeReference<List<Course>>() {
                        });
                        // The list is rebuilt in a fixed order: on-site (0) and body test (2) at
                        // positions 0 and 1, then the server courses, then the trial class (3)
                        // last; two server courses give positions 0, 1, 2, 3, 4 with types 0, 2,
                        // 4, 4, 3.
                        courseAdapter.clearData();
                        courseAdapter.addItem(new Course("场内维护", 0));
                        courseAdapter.addItem(new Course("预约体测", 2));
                        for (Course course : list) {
                            // Type 4 marks a member's own course, the only type for which
                            // saveMaintain sends course ids.
                            course.setType(4);
                        }
                        courseAdapter.addData(list);
                        courseAdapter.addItem(new Course("预约体验课", 3));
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

    @OnClick(R.id.courseDayBtn)
    public void onCourseDayBtnClicked() {
        if (datePicker == null) {
            datePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Only the date part is used; the button label and selectedDate are both
                    // updated from the chosen date.
                    courseDayBtn.setText(dayLabelFormat.format(date));
                    selectedDate = dateFormat.format(date);
                    LogUtils.debug(selectedDate);
                }
            }).setType(new boolean[]{true, true, true, false, false, false})// 是否显示年月日时分秒
                    .setCancelText("取消").setSubmitText("确定").setContentSize(14).setTitleSize(20).setTitleText("预约日期").setOutSideCancelable(true).isCyclic(true)
                    .setTitleColor(Color.BLACK).setSubmitColor(getResources().getColor(R.color.title_bg))
                    .setCancelColor(getResources().getColor(R.color.title_bg)).setLabel("年", "月", "日", "时", "分", "秒")//年月日时分秒的显示格式
                    .isCenterLabel(true)
                    .build();
        }
        datePicker.show();
    }

    @OnClick(R.id.courseTimeBtn)
    public void onCourseTimeBtnClicked() {
        if (timePicker == null) {
            timePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int i1, int i2, int i3, View v) {
                    // i1 indexes startTimes and i2 indexes that start's end list; i3 is ignored
                    // because only two columns are given.
                    startTime = startTimes.get(i1);
                    endTime = endTimeGroups.get(i1).get(i2);
                    courseTimeBtn.setText(startTimes.get(i1) + " - " + endTimeGroups.get(i1).get(i2));
                    LogUtils.debug(startTime + "-" + endTime);
                }
            }).setCancelText("取消").setSubmitText("确定").setTitleSize(20).setTitleText("预约时间").setOutSideCancelable(true).isDialog(true)
                    .setTitleColor(Color.BLACK).setSubmitColor(getResources().getColor(R.color.title_bg))
                    .setCancelColor(getResources().getColor(R.color.title_bg)).isCenterLabel(true).setLabels("开始", "结束", "")
                    .build();

            // The lists are filled before setPicker, and the select listener reads them only after
            // the picker has been shown, so they are never empty there.
            startTimes = new ArrayList<>();
            endTimeGroups = new ArrayList<>();
            // 创建24小时数据
            for (int i = 0; i < 24; i++) {
                startTimes.add(String.format("%02d:00", i));
                List<String> temp = new ArrayList<>();
                if (i == 23) {
                    temp.add("23:59");
                } else {
                    temp.add(String.format("%02d:00", i + 1));
                }
                endTimeGroups.add(temp);

                if (i != 23) {
                    startTimes.add(String.format("%02d:30", i));
                    List<String> temp2 = new ArrayList<>();
                    temp2.add(String.format("%02d:30", i + 1));
                    endTimeGroups.add(temp2);
                }
            }

            timePicker.setPicker(startTimes, endTimeGroups);
        }
        timePicker.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When fewer than nine pictures are held, the last cell acts as the add cell; any other
        // cell, or any cell of a full grid, opens the preview.
        if (picAdapter.getPicCount() == 9 || position != picAdapter.getCount() - 1) {
            Uri uri = Uri.parse("file:///" + picAdapter.getItem(position));

            Intent intent = new Intent();
            intent.setClass(this, ShowBigImage.class);
            intent.putExtra("path", ImageUrl.getZipImageUrl(picAdapter.getItem(position)));
            intent.putExtra("uri", uri);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(this, MediaChoseActivity.class);
            intent.putExtra("chose_mode", 1);
            // If getCount() includes the trailing add cell, as the branch above assumes, this
            // equals nine minus the pictures held: three pictures give a count of 4 and allow 6
            // more.
            intent.putExtra("max_chose_count", 9 - picAdapter.getCount() + 1);
            startActivityForResult(intent, REQUEST_PIC);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled choices and other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == REQUEST_PIC) {
            // The chosen picture paths are added after those already in the grid.
            ArrayList selectedData = (ArrayList) data.getSerializableExtra("data");
            picAdapter.addAll(selectedData);
        }
    }

    /**
     * 上传图片后再上传记录
     */
    private void uploadPicsAndSave() {
        if (memberId == -1) {
            showToast("请选择学员");
            return;
        }
        if (uploadedPaths == null) uploadedPaths = new ArrayList<>();
        // Raising the generation before clearing the list makes any upload still running from an
        // earlier tap drop its result instead of adding to this attempt.
        saveGeneration++;
        uploadedPaths.clear();
        // With no pictures the record is saved at once with an empty image list.
        if (picAdapter.getPicCount() > 0) {
            // Temporary JPEGs go to external storage when an SD card is present, otherwise to the
            // app cache directory.
            String dir = FileUtils.hasSdcard() ? Environment.getExternalStorageDirectory().getAbsolutePath() : getCacheDir().getAbsolutePath();
            picCount = picAdapter.getPicCount();
            uploadedCount = 0;
            if (picCount > 0) {
                for (int i = 0; i < picCount; i++) {
                    // A path with a local file is uploaded; any other entry is taken as an
                    // existing server path and counted at once.
                    if (new File(picAdapter.getItem(i)).exists()) {
                        uploadPic(dir, picAdapter.getItem(i));
                    } else { //不是本地文件，直接作为已上传的地址
                        uploadedPaths.add(picAdapter.getItem(i));
                        uploadedCount++;
                    }
                    // Checked in the loop so a grid of only server paths saves on the last pass;
                    // with uploads pending, the last upload callback calls saveMaintain instead.
                    // With three pictures, one remote and two local, the loop leaves the count at
                    // 1 and the second finished upload brings it to 3.
                    if (uploadedCount == picCount) saveMaintain();
                }
            } else {
                saveMaintain();
            }
        } else {
            saveMaintain();
        }
    }

    private void uploadPic(String dir, String filePathUri) {
        // Captured now so the callback can compare it with the current saveGeneration when the
        // response arrives.
        final int generation = saveGeneration;
        // Temporary JPEGs go in "selvivik" under external storage when an SD card is present,
        // otherwise under the app cache directory.
        File tempFilePath = new File(dir + "/selvivik");
        if (!tempFilePath.exists()) tempFilePath.mkdir();
        // The temporary file is named by the current time in milliseconds.
        File imageFile = new File(dir + "/selvivik", System.currentTimeMillis() + ".jpg");
        if (!imageFile.exists()) {
            try {
                imageFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        Bitmap bitmap = FileUtils.getBitmap(filePathUri, true, 0);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imageFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            showToast("上传图片失败");
            // This picture is not counted, so uploadedCount cannot reach picCount and the record
            // is not saved on this attempt.
            hideLoading();
            return;
        }
        // The picture is encoded again as JPEG at quality 90 into the temporary file before
        // upload.
        if (bitmap != null && fos != null) bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        if (fos != null) {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        CoachApi.uploadSchedule(this, imageFile, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The server returns the stored picture path in "data"; an empty value means the
                // upload failed.
                String picUrl = jsonObject.optString("data");
                if (!StringUtils.isEmpty(picUrl)) {
                    // A response from an earlier save attempt is not counted, but its temporary
                    // file is still deleted below.
                    if (generation == saveGeneration) {
                        uploadedPaths.add(picUrl);
                        uploadedCount++;
                        if (uploadedCount == picCount) {
                            saveMaintain();
                        }
                    }
                } else {
                    showToast("上传图片失败");
                    hideLoading();
                }
                imageFile.delete();
            }

            @Override
            public void onError(Throwable e) {
                // A failed upload leaves the count short, so nothing is saved until the user taps
                // save again and starts a new generation.
                showToast("上传图片失败");
                hideLoading();
            }
        });
    }

    private void saveMaintain() {
        StringBuilder imageUrls = new StringBuilder();
        // Joins the paths with commas: [a, b, c] becomes "a,b,c", and an empty list gives "".
        for (int i = 0; i < uploadedPaths.size(); i++) {
            imageUrls.append(i == 0 ? uploadedPaths.get(i) : "," + uploadedPaths.get(i));
        }

        Course course = courseAdapter.getItem(courseAdapter.getSelectedPos());
        int courseType = course.getType();

        String startDateTime = "";
        String endDateTime = "";
        // Types 0 and 1 send empty start and end; other types send selectedDate, a space and the
        // chosen time, such as the yyyy-MM-dd date followed by " 10:00".
        if (courseType != 0 && courseType != 1) {
            startDateTime = selectedDate + " " + startTime;
            endDateTime = selectedDate + " " + endTime;
        }

        int oneToOneCourseId = -1;
        String courseName = "";
        int memberCourseId = -1;
        // Only type 4, a course from the server, carries ids and a name; other types send -1, ""
        // and -1.
        if (courseType == 4) {
            oneToOneCourseId = course.getCourseId();
            courseName = course.getCourseName();
            memberCourseId = course.getMemberCourseId();
        }

        // Math.round turns a half-star rating into a whole number, so 3.5 is sent as 4.
        org.selvivik.gym.api.CoachApi.saveVisitRecord(this, memberId, courseType, descEt.getText().toString(), oneToOneCourseId, courseName, memberCourseId,
                Math.round(starBar.getRating()), startDateTime, endDateTime, imageUrls.toString(), new ApiClient.Callback() {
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
                        // Subscribers to CoachRefreEvent can reload their data, and RESULT_OK
                        // tells a caller that started this screen for a result that a record was
                        // saved.
                        EventBus.getDefault().post(new CoachRefreEvent());
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
    }
}
