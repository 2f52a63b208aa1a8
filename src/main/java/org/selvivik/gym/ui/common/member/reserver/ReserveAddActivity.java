/*
 * Collects a reservation date, time and description for a member. When the "isAdd" extra is true,
 * the image grid is hidden and Save returns "time" and "desc" to the caller in the result intent.
 * Otherwise Save compresses each picked image and uploads it with api2.AdviserApi.uploadVisit.
 * Once every upload of the current save has returned a path, submitReserve sends the time,
 * description, member id and joined paths through AdviserApi.addReserve. The date and time start
 * at the current moment and can be changed with two lazily built pickers; a successful save posts
 * AddReserveEvent.
 */
package org.selvivik.gym.ui.common.member.reserver;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.sylevel.library.photo.MediaChoseActivity;
import com.sylevel.library.photo.ShowBigImage;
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

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.PicGridAdapter;
import org.selvivik.gym.api.AdviserApi;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.event.AddReserveEvent;
import org.selvivik.gym.ui.common.base.BaseActivity;

public class ReserveAddActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Passed to the image picker and checked again in onActivityResult, so only that picker's
     * result is added to the grid.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 9004;

    @BindView(R.id.reserveDesc)
    EditText reserveDesc;

    @BindView(R.id.reserveGrid)
    GridView reserveGrid;

    @BindView(R.id.maintainTimeLabel)
    TextView maintainTimeLabel;

    @BindView(R.id.courseDayBtn)
    TextView courseDayBtn;

    @BindView(R.id.courseTimeBtn)
    TextView courseTimeBtn;
    private TimePickerView dayPicker;

    private SimpleDateFormat dayLabelFormat;
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat timeFormat;

    /**
     * Decides both the layout and the save path. When it is true there is no image adapter, and
     * saving only returns values to the caller.
     */
    private boolean isAdd = false;

    private int memberId;

    /**
     * reserveDate uses the pattern yyyy-MM-dd and reserveTime uses HH:mm. initViews overwrites
     * both with the current moment, so saving without touching a picker submits the time the
     * screen opened.
     */
    private String reserveDate = "";
    private String reserveTime = "10:00";

    @Override
    public void initVariables() {
        // The label pattern puts the weekday ("E") on a second line under the date, while
        // dateFormat gives the plain form that is sent to the server.
        dayLabelFormat = new SimpleDateFormat("yyyy年MM月dd日\nE");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        timeFormat = new SimpleDateFormat("HH:mm");

        memberId = getIntent().getIntExtra("id", 0);
        isAdd = getIntent().getBooleanExtra("isAdd", false);
    }

    @Override
    public void initMenu() {
        setToolbarTitle("新增预约");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneTitle("保存");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reserver_add;
    }

    @Override
    public void initViews() {
        // imageAdapter is created only in this branch. onItemClick and the server-saving branch of
        // onMenuOneClick both depend on it, and neither runs when isAdd is true.
        if (!isAdd) {
            imageAdapter = new PicGridAdapter(this);
            reserveGrid.setAdapter(imageAdapter);
            reserveGrid.setOnItemClickListener(this);
        } else {
            reserveGrid.setVisibility(View.GONE);
        }
        reserveTime = timeFormat.format(new Date());
        courseDayBtn.setText(dayLabelFormat.format(new Date()));
        courseTimeBtn.setText(reserveTime);
        reserveDate = dateFormat.format(new Date());
    }

    @OnClick(R.id.courseDayBtn)
    public void onCourseDayBtnClicked() {
        // The picker is built on the first click and the same instance is shown again on later
        // clicks.
        if (dayPicker == null) {
            TimePickerView.Builder builder = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View view) {
                    courseDayBtn.setText(dayLabelFormat.format(date));
                    reserveDate = dateFormat.format(date);
                    LogUtils.debug(reserveDate);
                }
            });
            // The six flags follow the column order year, month, day, hour, minute, second, the
            // same order as setLabel. This picker therefore shows only the date columns.
            builder.setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setContentSize(14)
                    .setTitleSize(20)
                    .setTitleText("预约日期")
                    .setOutSideCancelable(true)
                    .isCyclic(true)
                    .setTitleColor(0xFF000000)
                    .setSubmitColor(getResources().getColor(R.color.title_bg))
                    .setCancelColor(getResources().getColor(R.color.title_bg))
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .isCenterLabel(true);

            dayPicker = builder.build();
        }
        dayPicker.show();
    }

    private TimePickerView timePicker;

    @OnClick(R.id.courseTimeBtn)
    public void onCourseTimeBtnClicked() {
        if (timePicker == null) {
            TimePickerView.Builder builder = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View view) {
                    reserveTime = timeFormat.format(date);
                    courseTimeBtn.setText(reserveTime);
                    LogUtils.debug(reserveDate);
                }
            });
            // Only the hour and minute columns are shown, so the picked Date supplies just the
            // HH:mm part that is stored in reserveTime.
            builder.setType(new boolean[]{false, false, false, true, true, false})
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setContentSize(14)
                    .setTitleSize(20)
                    .setTitleText("预约日期")
                    .setOutSideCancelable(true)
                    .isCyclic(true)
                    .setTitleColor(0xFF000000)
                    .setSubmitColor(getResources().getColor(R.color.title_bg))
                    .setCancelColor(getResources().getColor(R.color.title_bg))
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .isCenterLabel(true);
            timePicker = builder.build();
        }
        timePicker.show();
    }

    private PicGridAdapter imageAdapter;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // While fewer than 9 pictures are present, the last cell opens the picker. If getCount()
        // is 4, the picker may return up to 9 - 4 + 1 = 6 images. Any other cell opens the
        // full-size viewer for that picture.
        if (imageAdapter.getPicCount() != 9 && position == imageAdapter.getCount() - 1) {
            Intent intent = new Intent();
            intent.setClass(ReserveAddActivity.this, MediaChoseActivity.class);
            intent.putExtra("chose_mode", 1);
            intent.putExtra("max_chose_count", 9 - imageAdapter.getCount() + 1);
            startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);

        } else {
            Uri uri = Uri.parse("file:///" + imageAdapter.getItem(position));
            Intent intent = new Intent();
            intent.setClass(this, ShowBigImage.class);
            intent.putExtra("path", ImageUrl.getZipImageUrl(imageAdapter.getItem(position)));
            intent.putExtra("uri", uri);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns before the intent data is read, so the unchecked cast
        // below only runs on a successful result.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == REQUEST_CODE_PICK_IMAGE) {
            @SuppressWarnings("unchecked") final ArrayList<String> fileList = (ArrayList<String>) data.getSerializableExtra("data");
            // The picker returns its chosen paths as a serializable list under "data", and they
            // are appended after the pictures already in the grid.
            imageAdapter.addAll(fileList);
        }
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        if (isAdd) {
            // Builds a timestamp of the form yyyy-MM-dd HH:mm:ss by adding ":00" seconds to the
            // picked hour and minute.
            String time = reserveDate + " " + reserveTime + ":00";
            String desc = reserveDesc.getText().toString();
            Intent intent = new Intent();
            intent.putExtra("time", time);
            intent.putExtra("desc", desc);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            showLoading();
            if (imagePaths == null)
                imagePaths = new ArrayList<>();
            // Each save starts a new generation and empties the collected paths. Upload replies
            // that belong to an earlier save then fail the generation check in uploadImage and are
            // ignored.
            saveGeneration++;
            imagePaths.clear();
            if (imageAdapter.getPicCount() > 0) {
                String desDir;
                // Temporary compressed files go under external storage when FileUtils reports an
                // SD card, and under the app cache directory when it does not.
                if (FileUtils.hasSdcard()) {
                    desDir = Environment.getExternalStorageDirectory().getAbsolutePath();
                } else {
                    desDir = getCacheDir().getAbsolutePath();
                }
                // imageCount is the number of successful replies that submitReserve waits for.
                // uploadedCount counts them from zero for this save.
                imageCount = imageAdapter.getPicCount();
                uploadedCount = 0;
                if (imageCount > 0)
                    for (int i = 0; i < imageCount; i++)
                        uploadImage(desDir, imageAdapter.getItem(i));
                else
                    submitReserve();
            } else {
                submitReserve();
            }
        }
    }


    /**
     * imagePaths collects the server paths returned by uploads. It is filled in the order the
     * success callbacks run, not the order of the grid.
     */
    private List<String> imagePaths;
    private int imageCount = 0;
    private int uploadedCount = 0;
    private int saveGeneration = 0;

    /**
     * 压缩 上传图片
     *
     * @param desDir     压缩后的目标路径
     * @param sourcePath 原图路径
     */
    private void uploadImage(String desDir, String sourcePath) {
        // Captures the save this upload belongs to, so that a reply arriving after a newer save
        // began is dropped.
        final int generation = saveGeneration;
        // Each image is re-encoded as JPEG at quality 90 into desDir/selvivik. The file is named
        // after the current time in milliseconds. After a successful upload the temporary file is
        // deleted.
        File tempDir = new File(desDir + "/selvivik");
        if (!tempDir.exists())
            tempDir.mkdir();
        // The temporary file sits in a "selvivik" folder under desDir, and that folder is created
        // on first use.
        final File tempFile = new File(desDir + "/selvivik", System.currentTimeMillis() + ".jpg");
        if (!tempFile.exists())
            try {
                tempFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        Bitmap bitmap = FileUtils.getBitmap(sourcePath, true, 0);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(tempFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            showToast("上传图片失败");
            hideLoading();
            return;
        }
        // If decoding fails, nothing is compressed, but the upload of tempFile still goes ahead.
        if (bitmap != null && fos != null) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        }
        if (fos != null) {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The upload sends the re-encoded temporary file, not the original picture at sourcePath.
        org.selvivik.gym.api2.AdviserApi.uploadVisit(this, tempFile, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                String imagePath = jsonObject.optString("data");
                // An empty "data" path counts as a failure. uploadedCount does not grow, so this
                // save never reaches submitReserve and the loading view is hidden instead.
                if (!StringUtils.isEmpty(imagePath)) {
                    if (generation == saveGeneration) {
                        imagePaths.add(imagePath);
                        uploadedCount++;
                        // submitReserve runs once, when the last expected reply of the current
                        // generation arrives. For example, with 3 images it runs on the third
                        // successful reply.
                        if (uploadedCount == imageCount)
                            submitReserve();
                    }
                } else {
                    showToast("上传图片失败");
                    hideLoading();
                }
                tempFile.delete();
            }

            @Override
            public void onError(Throwable e) {
                // On a network error, loading is hidden and the count stays short, so the
                // reservation is not submitted for this save.
                showToast("上传图片失败");
                hideLoading();
            }
        });
    }

    private void submitReserve() {
        // Uses the same yyyy-MM-dd HH:mm:ss timestamp form as the isAdd branch, so both paths
        // produce the same time string.
        String time = reserveDate + " " + reserveTime + ":00";
        String desc = reserveDesc.getText().toString();
        StringBuilder imagePath = new StringBuilder();
        for (int i = 0; i < imagePaths.size(); i++) {
            // Joins the paths with commas and no trailing separator. For example, ["a", "b"] gives
            // "a,b" and an empty list gives "".
            imagePath.append(i == 0 ? imagePaths.get(i) : "," + imagePaths.get(i));
        }
        AdviserApi.addReserve(this, time, desc, memberId, imagePath.toString(), new ApiClient.Callback() {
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
                // Any subscribed ReserveListFragment reloads on this event before the screen
                // closes.
                EventBus.getDefault().post(new AddReserveEvent());
                finish();
            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }
}
