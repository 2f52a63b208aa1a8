/*
 * Provides a screen for creating a group course schedule or editing one. A GroupCourse passed in
 * the "data" extra switches it into edit mode, which prefills the fields and shows the delete
 * button. Each field is edited in InputTextActivity, RuleActivity or a picker dialog, and the
 * results come back through onActivityResult, sorted by request code. Saving first validates the
 * fields and builds a parameter map. It then uploads any local images through uploadImage, and
 * only when every image has a URL does postCourse join the URLs and send everything in one
 * request. The fields imageUrls, uploadDone, uploadTotal and saveGeneration coordinate those
 * asynchronous uploads, and course != null selects edit-mode behaviour throughout.
 */
package org.selvivik.gym.ui.coach.course;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.photo.MediaChoseActivity;
import com.sylevel.library.photo.ShowBigImage;
import com.sylevel.library.ui.InputDialog;
import com.sylevel.library.ui.InputTextActivity;
import com.sylevel.library.ui.JobPickerDialog;
import com.sylevel.library.utils.FileUtils;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.utils.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.PicGridAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CoachApi;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.entity.GroupCourse;
import org.selvivik.gym.entity.Staff;
import org.selvivik.gym.ui.common.base.BaseActivity;
import org.selvivik.gym.ui.operate.card.RuleActivity;
import org.selvivik.gym.utils.view.GridViewForScroll;

public class CourseGroupAddActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Request codes passed to startActivityForResult so that onActivityResult can route each
     * returned value to the field that asked for it.
     */
    private static final int REQUEST_COURSE_NAME = 8001;
    private static final int REQUEST_COURSE_TIME_COUNT = 8002;
    private static final int REQUEST_UNUSED_3 = 8003;
    private static final int REQUEST_UNUSED_4 = 8004;
    private static final int REQUEST_UNUSED_5 = 8005;
    private static final int REQUEST_COURSE_DESC = 8006;
    private static final int REQUEST_PICK_PHOTO = 8007;
    private static final int REQUEST_COURSE_LOCATION = 8008;
    private static final int REQUEST_COURSE_RULE = 8009;
    private static final int REQUEST_MAX_NUM = 8010;

    @BindView(R.id.courseName)
    TextView courseName;

    @BindView(R.id.courseTimeCount)
    TextView courseTimeCount;

    @BindView(R.id.courseTime)
    TextView courseTime;

    @BindView(R.id.courseWeek)
    TextView courseWeek;

    @BindView(R.id.courseCoach)
    TextView courseCoach;

    @BindView(R.id.courseGrid)
    GridViewForScroll courseGrid;

    @BindView(R.id.maxNum)
    TextView maxNum;

    @BindView(R.id.courseLocation)
    TextView courseLocation;

    @BindView(R.id.courseDesc)
    TextView courseDesc;

    @BindView(R.id.delBtn)
    TextView delBtn;

    /**
     * Built lazily on the first time-button click and reused afterwards.
     */
    private TimePickerView timePicker;

    private PicGridAdapter imageAdapter;

    private SimpleDateFormat timeFormat;
    private SimpleDateFormat dateFormat;

    /**
     * Monday is at index 0, so index + 1 is the "week" value sent in edit mode: Monday sends 1 and
     * Sunday sends 7.
     */
    private String[] weekDayNames = new String[]{"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期天"};

    private String[] countTypeNames = new String[]{"次数", "期限"};

    /**
     * Shared by the weekday list in edit mode and by the coach list, so every use clears its items
     * and sets a new listener before showing it.
     */
    private JobPickerDialog coachDialog;

    private InputDialog otherCoachDialog;

    /**
     * Holds -1 while no single weekday is chosen; it is only read in edit mode.
     */
    private int selectedWeekIndex = -1;
    /**
     * weekRule is handed to RuleActivity and replaced by its "rule" result. weekText holds the
     * comma-separated day numbers sent as "week" in add mode, empty until days are picked.
     */
    private String weekRule = "0000000", weekText = "";
    /**
     * Holds the remote image URLs gathered for the current save; it is cleared at the start of
     * every save.
     */
    private List<String> imageUrls;
    /**
     * Maps a local file path to the URL its upload returned, and is kept across saves. A second
     * save finds the path here and reuses the URL instead of uploading again.
     */
    private Map<String, String> uploadedUrls = new HashMap<>();
    /**
     * Holds -1 when no coach is chosen, -2 when a coach name was typed in by hand, and otherwise
     * the chosen staff id.
     */
    private int coachId = -1;
    /**
     * uploadTotal is the number of grid pictures at save time, and uploadDone counts those that
     * already have a URL. The course is posted when uploadDone equals uploadTotal.
     */
    private int uploadTotal = 0, uploadDone = 0;
    /**
     * Incremented by every save. An upload callback that belongs to an older save sees a different
     * value, so it neither adds its URL to the list nor advances the count.
     */
    private int saveGeneration = 0;
    private GroupCourse course;
    /**
     * staffList is fetched once, and staffNames is built in the same order, so a dialog position
     * indexes both lists.
     */
    private List<Staff> staffList;
    private List<String> staffNames;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_group_add;
    }

    @Override
    public void initVariables() {
        imageAdapter = new PicGridAdapter(this);
        // A null value means add mode, and every course != null check below relies on that.
        course = (GroupCourse) getIntent().getSerializableExtra("data");
        // Gives the "HH:mm" form used for both the displayed start time and the beginTime
        // parameter.
        timeFormat = new SimpleDateFormat("HH:mm");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    public void initMenu() {
        setToolbarTitle("新增操课");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneTitle("保存");
    }

    @Override
    public void initViews() {
        courseGrid.setAdapter(imageAdapter);
        courseGrid.setOnItemClickListener(this);
        // Edit mode copies the stored schedule into the fields so that saving without changes
        // resends the same values.
        if (course != null) {
            courseName.setText(course.getCourseInfoName());
            coachId = course.getCoachId();
            courseCoach.setText(course.getCoachName());
            courseTime.setText(course.getBeginTime());
            coachId = course.getCoachId();
            courseTimeCount.setText(course.getMinute());
            // The stored week is 1-based, so a week of 3 gives index 2, which is 星期三.
            selectedWeekIndex = course.getWeek() - 1;
            courseWeek.setText(weekDayNames[selectedWeekIndex]);
            maxNum.setText(String.valueOf(course.getMaxNum()));
            courseLocation.setText(course.getAddress());
            courseDesc.setText(course.getScheduleDesc());

            // courseImage is a comma-separated list of URLs. For example, "a.jpg,b.jpg" becomes
            // two grid items.
            String imageUrl = course.getCourseImage();
            if (!StringUtils.isEmpty(imageUrl)) {
                List<String> items = new ArrayList<>();
                Collections.addAll(items, imageUrl.split(","));
                imageAdapter.addAll(items);
            }
            // The delete button is only shown in edit mode, which is what allows deleteSchedule to
            // read course.
            delBtn.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.courseNameBtn, R.id.courseTimeBtn, R.id.courseTimeCountBtn, R.id.maxNumBtn, R.id.courseWeekBtn, R.id.courseCoachBtn, R.id.courseDescBtn, R.id.courseLocationBtn, R.id.delBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.courseNameBtn:
                startInputActivity("课程名称", "请输入课程名称", courseName, -1, REQUEST_COURSE_NAME);
                break;
            case R.id.courseTimeBtn:
                showTimePicker();
                break;
            case R.id.courseTimeCountBtn:
                startInputActivity("课程时长", "请输入课程时长", courseTimeCount, InputType.TYPE_CLASS_NUMBER, REQUEST_COURSE_TIME_COUNT);
                break;
            case R.id.maxNumBtn:
                startInputActivity("最大上课人数", "最大上课人数(0不限制)", maxNum, InputType.TYPE_CLASS_NUMBER, REQUEST_MAX_NUM);
                break;
            case R.id.courseWeekBtn:
                // Edit mode picks one weekday from a list. Add mode opens RuleActivity instead,
                // which returns "rule", "week" and "ruleText".
                if (course != null) {
                    ensureCoachDialog();
                    coachDialog.clearItems();
                    coachDialog.addItems(weekDayNames);
                    coachDialog.setListener(new JobPickerDialog.ItemClickListener() {
                        @Override
                        public void onItemSelected(int position) {
                            courseWeek.setText(coachDialog.getItem(position));
                            selectedWeekIndex = position;
                        }
                    });
                    coachDialog.show();
                } else {
                    Intent intent = new Intent(this, RuleActivity.class);
                    intent.putExtra("rule", weekRule);
                    startActivityForResult(intent, REQUEST_COURSE_RULE);
                }
                break;
            case R.id.courseCoachBtn:
                ensureCoachDialog();
                coachDialog.clearItems();
                coachDialog.setListener(new JobPickerDialog.ItemClickListener() {
                    @Override
                    public void onItemSelected(int position) {
                        // A staff id of -2 marks the "other" entry that loadCoaches appends, so it
                        // opens the free-text dialog instead of setting coachId.
                        if (staffList.get(position).getStaffId() == -2) {
                            showOtherCoachDialog();
                        } else {
                            coachId = staffList.get(position).getStaffId();
                            courseCoach.setText(coachDialog.getItem(position));
                        }
                    }
                });
                // The first click fetches the staff list, and loadCoaches then fills and shows the
                // dialog itself. Later clicks reuse the cached names.
                if (staffList == null) {
                    loadCoaches();
                } else {
                    coachDialog.addItems(staffNames);
                    coachDialog.show();
                }
                break;
            case R.id.courseDescBtn:
                startInputActivity("课程介绍", "请输入课程介绍", courseDesc, -1, REQUEST_COURSE_DESC);
                break;
            case R.id.courseLocationBtn:
                startInputActivity("上课地点", "请输入上课地点", courseLocation, -1, REQUEST_COURSE_LOCATION);
                break;
            case R.id.delBtn:
                // The schedule is only deleted after the user confirms in this dialog.
                new AlertDialog.Builder(this, R.style.MyTimePick).setTitle("删除").setMessage("是否删除该排课").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteSchedule();
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                break;
        }
    }

    /**
     * The dialog is created once, but its listener is reset on every show. Confirming with empty
     * text keeps the dialog open and leaves coachId unchanged.
     */
    private void showOtherCoachDialog() {
        if (otherCoachDialog == null) {
            otherCoachDialog = new InputDialog(this, "输入教练名称", "");
        }
        otherCoachDialog.setListener(new InputDialog.InputListener() {
            @Override
            public void onConfirm() {
                if (!StringUtils.isEmpty(otherCoachDialog.getText())) {
                    // The value -2 tells saveCourse to send this typed name as otherCoach instead
                    // of a coachId.
                    coachId = -2;
                    courseCoach.setText(otherCoachDialog.getText());
                    otherCoachDialog.dismiss();
                }
            }

            @Override
            public void onCancel() {
                otherCoachDialog.dismiss();
            }
        });
        otherCoachDialog.show();
    }

    /**
     * Creates the dialog with an empty list; every caller fills in the items it needs before
     * showing it.
     */
    private void ensureCoachDialog() {
        if (coachDialog == null) {
            List<String> array = new ArrayList<>();
            coachDialog = new JobPickerDialog(this, array);
        }
    }

    /**
     * The field's current text is passed in so the input screen opens with the existing value. The
     * edited value comes back in "resultText" under requestCode.
     */
    private void startInputActivity(String title, String hint, TextView textView, int inputType, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, InputTextActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("hint", hint);
        intent.putExtra("type", inputType);
        intent.putExtra("text", textView.getText().toString());
        startActivityForResult(intent, requestCode);
    }

    /**
     * The type flags follow the label order year, month, day, hour, minute, second, so only the
     * hour and minute wheels appear. A chosen time is written to the field as HH:mm.
     */
    private void showTimePicker() {
        if (timePicker == null) {
            timePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

                @Override
                public void onTimeSelect(Date date, View view) {
                    courseTime.setText(timeFormat.format(date));
                }
            })
                    .setType(new boolean[]{false, false, false, true, true, false})
                    .setCancelText("取消")//取消按钮文字
                    .setSubmitText("确定")//确认按钮文字
                    .setContentSize(14)
                    .setTitleSize(20)
                    .setTitleText("预约日期")
                    .setOutSideCancelable(true)
                    .isCyclic(true)
                    .setTitleColor(Color.BLACK)
                    .setSubmitColor(getResources().getColor(R.color.title_bg))
                    .setCancelColor(getResources().getColor(R.color.title_bg))
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .isCenterLabel(true)
                    .build();
        }
        timePicker.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that were cancelled or otherwise not OK leave every field unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_COURSE_NAME:
                    courseName.setText(data.getStringExtra("resultText"));
                    break;
                case REQUEST_COURSE_DESC:
                    courseDesc.setText(data.getStringExtra("resultText"));
                    break;
                case REQUEST_COURSE_TIME_COUNT:
                    courseTimeCount.setText(data.getStringExtra("resultText"));
                    break;
                case REQUEST_COURSE_LOCATION:
                    courseLocation.setText(data.getStringExtra("resultText"));
                    break;
                case REQUEST_PICK_PHOTO:
                    // The cropped picture is re-encoded as JPEG at quality 90 into a fresh file.
                    // Its local path goes into the grid, so saveCourse later finds the file and
                    // uploads it.
                    File file = createImageFile();
                    Uri uri = data.getParcelableExtra("output");
                    try {
                        // The "output" extra is a file URI, which is turned back into a filesystem
                        // path for FileUtils.getBitmap.
                        Bitmap bmp = FileUtils.getBitmap(new File(new URI(uri.toString())).getPath(), true, 0);
                        FileOutputStream out = new FileOutputStream(file);
                        if (bmp != null)
                            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        out.close();
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    imageAdapter.add(file.getAbsolutePath());
                    break;
                case REQUEST_COURSE_RULE:
                    // The rule is kept so that reopening RuleActivity starts from the previous
                    // selection; "week" becomes the value that add mode sends.
                    weekRule = data.getStringExtra("rule");
                    weekText = data.getStringExtra("week");
                    courseWeek.setText(data.getStringExtra("ruleText"));
                    break;
                case REQUEST_MAX_NUM:
                    maxNum.setText(data.getStringExtra("resultText"));
                    break;
            }
        }
    }

    /**
     * Uses external storage when FileUtils reports it is present and the app cache directory
     * otherwise. A timestamped name gives each picked photo its own file.
     */
    @NonNull
    private File createImageFile() {
        String photoDir;
        if (FileUtils.hasSdcard()) {
            photoDir = Environment.getExternalStorageDirectory().getAbsolutePath();//获取跟目录
        } else {
            photoDir = getCacheDir().getAbsolutePath();
        }
        File file = new File(photoDir + "/selvivik");
        if (!file.exists()) {
            file.mkdir();
        }
        File tempFile = new File(photoDir + "/selvivik", System.currentTimeMillis() + ".jpg");
        if (!tempFile.exists()) {
            try {
                tempFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return tempFile;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // While fewer than nine pictures are present, the last grid cell acts as the add cell and
        // opens the cropping chooser at 675x675. With nine pictures, every cell opens the viewer.
        if (imageAdapter.getPicCount() != 9 && position == imageAdapter.getCount() - 1) {
            Intent intent = new Intent();
            intent.setClass(this, MediaChoseActivity.class).putExtra("crop", true)
                    .putExtra("crop_image_w", 675).putExtra("crop_image_h", 675);
            startActivityForResult(intent, REQUEST_PICK_PHOTO);
        } else {
            // Any other cell opens the picture viewer, passing both a file URI and the path
            // transformed by ImageUrl.
            Uri uri = Uri.parse("file:///" + imageAdapter.getItem(position));
            Intent intent = new Intent();
            intent.setClass(this, ShowBigImage.class);
            intent.putExtra("path", ImageUrl.getZipImageUrl(imageAdapter.getItem(position)));
            intent.putExtra("uri", uri);
            startActivity(intent);
        }
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        // The toolbar menu item is the save button.
        saveCourse();
    }

    /**
     * Each check below stops at the first missing value with a toast. Name, duration, start time,
     * weekday and coach are required, while description and location are optional.
     */
    private void saveCourse() {
        Map<String, String> param = new HashMap<>();

        String nameText = courseName.getText().toString();
        String locationText = courseLocation.getText().toString();
        String timeCountText = courseTimeCount.getText().toString();
        String descText = courseDesc.getText().toString();
        String timeText = courseTime.getText().toString();

        if (StringUtils.isEmpty(nameText)) {
            showToast("请输入课程");
            return;
        }

        if (StringUtils.isEmpty(timeCountText)) {
            showToast("请输入课程时长");
            return;
        }

        if (StringUtils.isEmpty(timeText)) {
            showToast("请选择开始时间");
            return;
        }

        // Edit mode needs a weekday index from the list, and add mode needs the day list returned
        // by RuleActivity.
        if (course != null && selectedWeekIndex == -1) {
            showToast("请选择星期");
            return;
        }

        if (course == null && StringUtils.isEmpty(weekText)) {
            showToast("请选择星期");
            return;
        }


        if (coachId == -1) {
            showToast("请选择教练");
            return;
        }

        param.put("courseInfoName", nameText);
        param.put("scheduleType", String.valueOf(1));
        // Exactly one of the two is sent: coachId for a listed coach, or otherCoach with the typed
        // name when coachId is -2.
        if (coachId != -2)
            param.put("coachId", String.valueOf(coachId));
        else param.put("otherCoach", courseCoach.getText().toString());

        param.put("minute", String.valueOf(timeCountText));
        param.put("maxNum", maxNum.getText().toString());
        // Edit mode sends a single 1-based day such as "3". Add mode sends RuleActivity's weekText
        // as it is.
        if (course != null) param.put("week", String.valueOf(selectedWeekIndex + 1));
        else param.put("week", weekText);
        param.put("beginTime", timeText);
        if (!StringUtils.isEmpty(descText)) param.put("scheduleDesc", descText);
        if (!StringUtils.isEmpty(locationText)) param.put("address", locationText);

        // Starting a new generation makes callbacks from uploads started by earlier saves ignore
        // their results.
        saveGeneration++;
        if (imageUrls == null) imageUrls = new ArrayList<>();
        else imageUrls.clear();

        // Local images are uploaded first; images that are already remote are passed on as-is
        if (imageAdapter.getPicCount() > 0) {
            uploadTotal = imageAdapter.getPicCount();
            uploadDone = 0;
            if (uploadTotal > 0) {
                for (int i = 0; i < uploadTotal; i++) {
                    File file = new File(imageAdapter.getItem(i));
                    String uploadedUrl = uploadedUrls.get(file.getPath());
                    if (uploadedUrl != null) {
                        imageUrls.add(uploadedUrl);
                        uploadDone++;
                    } else if (file.exists()) {
                        uploadImage(file, param);
                    } else {
                        imageUrls.add(imageAdapter.getItem(i));
                        uploadDone++;
                    }
                    if (uploadDone == uploadTotal)
                        postCourse(param);
                }
            } else {
                postCourse(param);
            }
        } else {
            postCourse(param);
        }
    }

    /**
     * The generation is captured when the upload starts so the callback can tell whether a newer
     * save has begun.
     */
    private void uploadImage(final File file, final Map<String, String> param) {
        final int generation = saveGeneration;
        org.selvivik.gym.api2.CoachApi.uploadCourse(this, file, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                String url = response.optString("data");
                if (!StringUtils.isEmpty(url)) {
                    // The URL is cached even for an outdated generation, so the next save reuses
                    // it instead of uploading again.
                    uploadedUrls.put(file.getPath(), url);
                    if (generation == saveGeneration) {
                        imageUrls.add(url);
                        uploadDone++;
                        if (uploadDone == uploadTotal) postCourse(param);
                    }
                }
                // Once the server has responded, the local temporary file is removed.
                file.delete();
            }

            @Override
            public void onError(Throwable t) {
                // On a failed upload, uploadDone is not advanced, so this save never reaches
                // postCourse.
                showToast("上传图片失败");
                hideLoading();
            }
        });
    }

    /**
     * Joins the collected URLs with commas, so ["u1","u2"] gives "u1,u2". With no images,
     * courseImage is left out of the request.
     */
    private void postCourse(final Map<String, String> param) {
        String imageText = "";
        for (int i = 0; i < imageUrls.size(); i++) {
            imageText += i == 0 ? imageUrls.get(i) : "," + imageUrls.get(i);
        }

        if (!StringUtils.isEmpty(imageText)) param.put("courseImage", imageText);
        ApiClient.Callback callback = new ApiClient.Callback() {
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
                showToast("保存成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Throwable t) {

            }
        };
        // The same endpoint both adds and edits a schedule; scheduleId is present only in edit
        // mode.
        if (course != null)
            param.put("scheduleId", String.valueOf(course.getScheduleId()));
        CoachApi.addPublicCourse(this, param, callback);

    }

    /**
     * Returns at once if the list is already loaded. The dialog's listener is set by the caller
     * before this request, so selections work once the dialog is shown here.
     */
    private void loadCoaches() {
        if (staffList != null) return;
        org.selvivik.gym.api2.CoachApi.getDefaultCoachServices(this, new ApiClient.Callback() {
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
                JSONArray array = response.optJSONArray("data");
                if (array != null) {
                    try {
                        // Jackson maps the "data" array onto Staff objects. A synthetic "other"
                        // entry with id -2 is then appended so the user can type a coach name.
                        staffList = JsonMapper.getMapper().readValue(array.toString(),
                                new TypeReference<List<Staff>>() {
                                });
                        Staff staff = new Staff();
                        staff.setUserName("其他");
                        staff.setStaffId(-2);
                        staffList.add(staff);
                        if (staffNames == null) staffNames = new ArrayList<>();
                        for (Staff s : staffList) {
                            staffNames.add(s.getUserName());
                        }
                        coachDialog.addItems(staffNames);
                        coachDialog.show();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }


    /**
     * Deletes the schedule identified by the edited course's id; on success it returns RESULT_OK
     * so the calling screen can refresh.
     */
    private void deleteSchedule() {
        CoachApi.deleteCoachSchedule(this, course.getScheduleId(), new ApiClient.Callback() {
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
                showToast("删除成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }
}
