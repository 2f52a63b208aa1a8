/*
 * Collects a maintenance record for one member and posts it to an adviser or coach endpoint.
 * Intent extras set the member id, the role (userType 0 or 1), listType and the tab, and initViews
 * then fixes the type and the visible fields for the coach role. Saving checks the text and the
 * type, then re-encodes and uploads each picked photo. Only after every upload has returned a URL
 * does it join them into a comma list and call submitMaintain. A success there posts refresh
 * events on EventBus and closes the screen, and saveGeneration makes late results of an older save
 * attempt get ignored.
 */
package org.selvivik.gym.ui.common.member.maintain;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.sylevel.library.photo.MediaChoseActivity;
import com.sylevel.library.photo.ShowBigImage;
import com.sylevel.library.ui.JobPickerDialog;
import com.sylevel.library.utils.FileUtils;
import com.sylevel.library.utils.LogUtils;
import com.sylevel.library.utils.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.PicGridAdapter;
import org.selvivik.gym.api.AdviserApi;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CoachApi;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.event.AddMaintainEvent;
import org.selvivik.gym.event.AdviserRefreEvent;
import org.selvivik.gym.event.CoachRefreEvent;
import org.selvivik.gym.ui.common.base.BaseActivity;
import org.selvivik.gym.utils.view.rating.MyRatingBar;

/**
 * 新增维护记录
 */

public class MaintainAddActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Request code passed to the photo chooser and matched again in onActivityResult, so both
     * places must use this same value.
     */
    private static final int photoRequestCode = 9004; // 相册选择码

    @BindView(R.id.maintainType)
    TextView maintainType;
    @BindView(R.id.maintainDesc)
    EditText maintainDesc;
    @BindView(R.id.maintainGrid)
    GridView maintainGrid;
    @BindView(R.id.maintainTime)
    TextView maintainTime;

    @BindView(R.id.maintainTimeBtn)
    RelativeLayout maintainTimeBtn;
    @BindView(R.id.courseDayBtn)
    TextView courseDayBtn;
    @BindView(R.id.courseTimeBtn)
    TextView courseTimeBtn;
    @BindView(R.id.couchTime)
    LinearLayout couchTime;
    @BindView(R.id.starBar)
    MyRatingBar starBar;
    @BindView(R.id.buyCourseLeaveBtn)
    RelativeLayout buyCourseLeaveBtn;

    private int memberId;
    private int userType = 0; // 用户类型(0:顾问,1:私教)

    private JobPickerDialog typeDialog;
    /**
     * Labels shown by the type dialog when listType is not 0; the picked position indexes both
     * this array and coachTypeIds, so the two must keep the same length and order.
     */
    private String[] typeNames = {"\u5176\u4ed6", "\u6295\u8bc9\u5efa\u8bae"};
    /**
     * Single-entry label list used when listType is 0, paired by position with adviserTypeIds, so
     * position 0 is sent as type id 0.
     */
    private String[] adviserTypeNames = {"\u5176\u4ed6"};
    private int[] adviserTypeIds = {0};
    /**
     * Server type ids for the two typeNames positions: position 0 sends 0 and position 1 sends 6.
     */
    private int[] coachTypeIds = {0, 6};
    private int[] supportedTypeIds = {2, 3, 5};
    /**
     * Holds the dialog position for advisers, or the fixed value 5 or 2 that initViews sets for
     * coaches; -1 means nothing is picked and blocks saving.
     */
    private int selectedType = -1;


    /**
     * URLs returned by the uploads of the current save; cleared when each save starts and joined
     * with commas in submitMaintain.
     */
    private List<String> imagePaths;
    private PicGridAdapter photoAdapter;
    /**
     * photoCount is how many uploads the current save waits for, and uploadedCount is how many
     * have succeeded; submitMaintain runs when the two become equal.
     */
    private int photoCount = 0;
    private int uploadedCount = 0;
    /**
     * Bumped on every save tap; each upload captures the value it started under and drops its
     * result if a newer save has begun since.
     */
    private int saveGeneration = 0;
    private int listType = 1;


    private int tabIndex = 0;  // 选中的tab(0:维护,1:上课,2:体测)
    private TimePickerView timePicker, dayPicker; // 时间选择对话框
    private OptionsPickerView courseTimePicker; // 上课时间
    /**
     * The coach session day as yyyy-MM-dd and the chosen slot's start and end, combined into
     * reserveTime and reserveTimeEnd for coach records other than type 5; the defaults match the
     * 10:00 - 11:00 label set in initViews.
     */
    private String selectedDate = "";
    private String startTime = "10:00";
    private String endTime = "11:00";
    /**
     * dayLabelFormat renders the date, a line break and the weekday for the day button, while
     * dateFormat gives the yyyy-MM-dd form that is sent with the record.
     */
    private SimpleDateFormat dateFormat, timeFormat, dayLabelFormat;

    @Override
    public void initVariables() {
        dayLabelFormat = new SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5\nE");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        timeFormat = new SimpleDateFormat("HH:mm");
        // Missing extras fall back to member id 0, the adviser role, listType 1 and tab 0.
        memberId = getIntent().getIntExtra("id", 0);
        userType = getIntent().getIntExtra("userType", 0);
        listType = getIntent().getIntExtra("type", 1);
        tabIndex = getIntent().getIntExtra("list", 0);
    }

    @Override
    public void initMenu() {
        setToolbarTitle("\u65b0\u589e\u7ef4\u62a4\u8bb0\u5f55");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneTitle("\u4fdd\u5b58");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintain_add;
    }

    @Override
    public void initViews() {
        photoAdapter = new PicGridAdapter(this);
        maintainGrid.setAdapter(photoAdapter);
        maintainGrid.setOnItemClickListener(this);
        // For coaches the type comes from the tab and is not picked; the day and slot default to
        // today and 10:00 - 11:00, so a save without touching the pickers still sends a full slot.
        if (userType == 1) {  // 私教维护隐藏时间选择器
            maintainTimeBtn.setVisibility(View.GONE);
            couchTime.setVisibility(View.VISIBLE);
            courseDayBtn.setText(dayLabelFormat.format(new Date()));
            courseTimeBtn.setText("10:00 - 11:00");
            selectedDate = dateFormat.format(new Date());

            // Tab 0 gives a plain record of type 5 with no slot fields shown; any other tab gives
            // a type 2 record whose slot and rating rows stay visible.
            if (tabIndex == 0) {
                maintainType.setText("\u5176\u4ed6");
                couchTime.setVisibility(View.GONE);
                buyCourseLeaveBtn.setVisibility(View.GONE);
                selectedType = 5;
            } else {
                buyCourseLeaveBtn.setVisibility(View.VISIBLE);
                couchTime.setVisibility(View.VISIBLE);
                maintainType.setText("\u4f53\u6d4b");
                selectedType = 2;
            }
        }
    }


    @OnClick({R.id.maintainTypeBtn, R.id.maintainTimeBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.maintainTypeBtn:
                // Coaches cannot change the type, because initViews set it from the tab.
                if (userType == 1)
                    return;
                // The dialog and its label array are chosen from listType on the first tap and
                // reused on later taps.
                if (typeDialog == null) {
                    typeDialog = new JobPickerDialog(this, listType == 0 ? adviserTypeNames : typeNames);
                    typeDialog.setListener(new JobPickerDialog.ItemClickListener() {
                        @Override
                        public void onItemSelected(int position) {
                            // Stores the list position, not a server id; submitMaintain maps it
                            // through adviserTypeIds or coachTypeIds.
                            selectedType = position;
                            if (listType == 0)
                                maintainType.setText(adviserTypeNames[position]);
                            else
                                maintainType.setText(typeNames[position]);
                        }
                    });
                }
                typeDialog.show();
                break;
            case R.id.maintainTimeBtn:
                showTimePicker();
                break;
        }
    }

    @OnClick(R.id.courseDayBtn)
    public void onCourseDayBtnClicked() {
        if (dayPicker == null) {
            // Built on the first tap and picks year, month and day only; a selection updates both
            // the shown label and the yyyy-MM-dd value used on save.
            dayPicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    courseDayBtn.setText(dayLabelFormat.format(date));
                    selectedDate = dateFormat.format(date);
                    LogUtils.debug(selectedDate);
                }
            }).setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelText("\u53d6\u6d88").setSubmitText("\u786e\u5b9a").setContentSize(14).setTitleSize(20).setTitleText("\u9884\u7ea6\u65e5\u671f")
                    .setOutSideCancelable(true).isCyclic(true).setTitleColor(0xFF000000).setSubmitColor(getResources().getColor(R.color.title_bg))
                    .setCancelColor(getResources().getColor(R.color.title_bg))
                    .setLabel("\u5e74", "\u6708", "\u65e5", "\u65f6", "\u5206", "\u79d2")
                    .isCenterLabel(true).build();
        }
        dayPicker.show();
    }


    @OnClick(R.id.courseTimeBtn)
    public void onCourseTimeBtnClicked() {
        if (courseTimePicker == null) {
            // Each start slot has exactly one end, so options2 is always 0 and the end is that
            // slot's only entry.
            courseTimePicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    startTime = startTimes.get(options1);
                    List<String> ends = endTimes.get(options1);
                    endTime = ends.get(options2);
                    courseTimeBtn.setText(startTimes.get(options1) + " - " + endTimes.get(options1).get(options2));
                    LogUtils.debug(startTime + "-" + endTime);
                }
            }).setCancelText("\u53d6\u6d88").setSubmitText("\u786e\u5b9a").setTitleSize(20).setTitleText("\u9884\u7ea6\u65f6\u95f4").setOutSideCancelable(true).isDialog(true).setTitleColor(0xFF000000)
                    .setSubmitColor(getResources().getColor(R.color.title_bg))
                    .setCancelColor(getResources().getColor(R.color.title_bg))
                    .isCenterLabel(true).setLabels("\u5f00\u59cb", "\u7ed3\u675f", "").build();
            // Fills the lists before setPicker with 47 start slots, on the hour and on the half
            // hour, each with a one-hour end. Index 0 is 00:00 to 01:00, index 1 is 00:30 to
            // 01:30, and index 46 is 23:00, whose end is capped at 23:59 because no 23:30 start is
            // added.
            startTimes = new ArrayList<>();
            endTimes = new ArrayList<>();
            for (int i = 0; i < 24; i++) {
                startTimes.add(String.format("%02d:00", i));
                List<String> endList = new ArrayList<>();
                if (i != 23) {
                    endList.add(String.format("%02d:00", i + 1));
                } else {
                    endList.add("23:59");
                }
                endTimes.add(endList);

                if (i != 23) {
                    startTimes.add(String.format("%02d:30", i));
                    List<String> endList2 = new ArrayList<>();
                    endList2.add(String.format("%02d:30", i + 1));
                    endTimes.add(endList2);
                }
            }
            courseTimePicker.setPicker(startTimes, endTimes);
        }
        courseTimePicker.show();
    }

    /**
     * Parallel slot lists filled on the first tap of the time button, where endTimes.get(i) holds
     * the ends for startTimes.get(i).
     */
    private List<String> startTimes;
    private List<List<String>> endTimes;

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        // Both checks run before showLoading, so a rejected save leaves no loading view to hide.
        if (StringUtils.isEmpty(maintainDesc.getText().toString())) {
            showToast("\u8bf7\u8f93\u5165\u7ef4\u62a4\u5185\u5bb9");
            return;
        }
        if (selectedType == -1) {
            showToast("\u8bf7\u9009\u62e9\u7ef4\u62a4\u7c7b\u578b");
            return;
        }
        showLoading();
        if (imagePaths == null)
            imagePaths = new ArrayList<>();

        // Starting a new generation and clearing the URL list throws away anything an unfinished
        // earlier save had collected.
        saveGeneration++;
        imagePaths.clear();
        if (photoAdapter.getPicCount() > 0) {

            // Temporary copies go under external storage when an SD card is present, otherwise
            // under the app cache directory.
            String path = FileUtils.hasSdcard() ? Environment
                    .getExternalStorageDirectory().getAbsolutePath() : getCacheDir()
                    .getAbsolutePath();

            // The counters are reset before any upload starts, so the callbacks of this attempt
            // count toward the full total; with 3 photos, submitMaintain runs after the third
            // success.
            photoCount = photoAdapter.getPicCount();
            uploadedCount = 0;
            if (photoCount > 0) {
                for (int i = 0; i < photoCount; i++) {
                    uploadImage(path, photoAdapter.getItem(i));
                }
            } else {
                submitMaintain();
            }
        } else {
            submitMaintain();
        }
    }

    /**
     * Re-encodes the picked image as a JPEG at quality 90 into a file named by the current
     * milliseconds under "selvivik", uploads it, and on success records the returned URL.
     */
    private void uploadImage(String path, String iamgePath) {
        // Captured now so that the callback can tell whether a newer save has started since this
        // upload began.
        final int generation = saveGeneration;
        // Makes sure a selvivik folder exists under the chosen root; the copy inside it is named
        // by the current milliseconds.
        File file = new File(path + "/selvivik");
        if (!file.exists())
            file.mkdir();
        final File tempFile = new File(path + "/selvivik", System.currentTimeMillis() + ".jpg");
        if (!tempFile.exists()) {
            try {
                tempFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // If the bitmap is null, compression is skipped and the stream is still closed before the
        // upload call.
        Bitmap bitmap = FileUtils.getBitmap(iamgePath, true, 0);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(tempFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A failed open ends this image's upload and hides the loading view without reaching
            // submitMaintain.
            showToast("\u4e0a\u4f20\u56fe\u7247\u5931\u8d25");
            hideLoading();
            return;
        }
        if (bitmap != null && out != null) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        org.selvivik.gym.api2.AdviserApi.uploadVisit(this, tempFile, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The server returns the image URL in the data field, and an empty value is
                // handled as a failed upload.
                String imgUrl = jsonObject.optString("data");
                if (!StringUtils.isEmpty(imgUrl)) {
                    // Results from an older save are dropped, and the success that brings the
                    // count up to photoCount triggers the submit.
                    if (generation == saveGeneration) {
                        imagePaths.add(imgUrl);
                        uploadedCount++;
                        if (uploadedCount == photoCount)
                            submitMaintain();
                    }
                } else {
                    showToast("\u4e0a\u4f20\u56fe\u7247\u5931\u8d25");
                    hideLoading();
                }
                // The temporary copy is deleted after any successful response, whether or not a
                // URL came back.
                tempFile.delete();
            }

            @Override
            public void onError(Throwable throwable) {
                showToast("\u4e0a\u4f20\u56fe\u7247\u5931\u8d25");
                hideLoading();
            }
        });


    }

    /**
     * Builds the request from the form and routes it by role and type. Advisers go to
     * addVisitRecord with a mapped type id, and coaches go to addMemberBodyCheck for type 2 or to
     * saveVisitRecord otherwise.
     */
    private void submitMaintain() {
        if (selectedType == -1) {
            showToast("\u8bf7\u9009\u62e9\u7ef4\u62a4\u7c7b\u578b");
            return;
        }
        String remark = maintainDesc.getText().toString();

        String reserveTime = null;
        String reserveTimeEnd = null;
        // Only the adviser time picker fills maintainTime, in yyyy-MM-dd HH:mm:ss form; when it is
        // empty, reserveTime stays null.
        if (!StringUtils.isEmpty(maintainTime.getText().toString()))
            reserveTime = maintainTime.getText().toString();

        // Joins the uploaded URLs with commas, so two URLs a and b give a,b; with no photos the
        // string is empty.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < imagePaths.size(); i++) {
            if (i == 0)
                sb.append(imagePaths.get(i));
            else
                sb.append("," + imagePaths.get(i));
        }
        // 顾问的选项下标换算成接口类型,不改动选中下标以便重试
        int typeId = selectedType;
        // Example: listType 1 with position 1 sends type id 6, and listType 0 with position 0
        // sends 0.
        if (userType == 0) {
            if (listType == 0) {
                typeId = adviserTypeIds[selectedType];
            } else {
                typeId = coachTypeIds[selectedType];
            }
        } else if (selectedType != 5) {
            // reserveTime carries the slot start and reserveTimeEnd its end. Type 5 keeps only the
            // value read from maintainTime.
            reserveTime = selectedDate + " " + startTime;
            // With the defaults, the two values are the yyyy-MM-dd day followed by a space and
            // 10:00 or 11:00.
            reserveTimeEnd = selectedDate + " " + endTime;
        }

        ApiClient.Callback callback = new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                showToast("\u4fdd\u5b58\u6210\u529f");
                // AddMaintainEvent carries the tab index, and a second event follows whose class
                // depends on the role.
                EventBus.getDefault().post(new AddMaintainEvent(tabIndex));
                if (userType == 0)
                    EventBus.getDefault().post(new AdviserRefreEvent());
                else
                    EventBus.getDefault().post(new CoachRefreEvent());
                finish();
            }

            @Override
            public void onFinish() {
                // Loading is hidden in onFinish, and onError adds no handling of its own.
                super.onFinish();
                hideLoading();
            }

            @Override
            public void onError(Throwable throwable) {

            }
        };
        // These are two separate checks, so a userType other than 0 or 1 sends no request.
        if (userType == 0)
            AdviserApi.addVisitRecord(this, listType, typeId, memberId, remark, sb.toString(), reserveTime, callback);
        if (userType == 1) {
            if (selectedType == 2)
                CoachApi.addMemberBodyCheck(this, memberId, remark, (int) starBar.getRating(), reserveTime, reserveTimeEnd, sb.toString(), callback);
            else
                CoachApi.saveVisitRecord(this, memberId, selectedType, remark, -1, "", -1, -1, reserveTime, reserveTimeEnd, sb.toString(), callback);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // With 9 pictures, or on any cell but the last, a tap previews that picture; otherwise the
        // last cell opens the chooser.
        if (photoAdapter.getPicCount() == 9 || position != photoAdapter.getCount() - 1) {
            Uri uri = Uri.parse("file:///" + photoAdapter.getItem(position));
            Intent intent = new Intent();
            intent.setClass(this, ShowBigImage.class);
            // The preview gets both a compressed-image URL from ImageUrl and a file URI built from
            // the same stored path.
            intent.putExtra("path", ImageUrl.getZipImageUrl(photoAdapter.getItem(position)));
            intent.putExtra("uri", uri);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(this, MediaChoseActivity.class);
            intent.putExtra("chose_mode", 1);
            // Allows only enough picks to reach 9: when getCount is 4, the chooser may return up
            // to 6.
            intent.putExtra("max_chose_count", 9 - photoAdapter.getCount() + 1);
            startActivityForResult(intent, photoRequestCode);
        }
    }


    /**
     * 回调结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == photoRequestCode) {
            // The chooser returns its paths as an ArrayList under the data key, and they are
            // appended to the grid.
            ArrayList<String> paths = (ArrayList<String>) data.getSerializableExtra("data");
            photoAdapter.addAll(paths);
        }
    }

    private void showTimePicker() {
        if (timePicker == null) {
            // Adviser reservation picker with columns from year to minute; the pick is shown as
            // yyyy-MM-dd HH:mm:ss and read back as reserveTime on save.
            timePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    maintainTime.setText(formatDateTime(date));
                }
            }).setType(new boolean[]{true, true, true, true, true, false})
                    .setCancelText("\u53d6\u6d88").setSubmitText("\u786e\u5b9a").setContentSize(14).setTitleSize(20).setTitleText("\u9884\u7ea6\u65f6\u95f4")
                    .setOutSideCancelable(false).isCyclic(true).setTitleColor(0xFF000000).setSubmitColor(getResources().getColor(R.color.title_bg))
                    .setCancelColor(getResources().getColor(R.color.title_bg))
                    .setLabel("\u5e74", "\u6708", "\u65e5", "\u65f6", "\u5206", "\u79d2")
                    .build();
        }
        timePicker.show();
    }

    private String formatDateTime(Date date) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(date);
    }
}
