/*
 * Edits one private course as a form: each row opens an input screen or a shared picker, and the
 * results are written back into the row's text view. On save, the fields are validated and copied
 * into a parameter map. Pictures that are local files are re-encoded and uploaded one by one,
 * while entries that are not local files are kept as they are. Once every picture is accounted
 * for, the joined list of URLs is added and the map is sent as an update or a create. When a
 * Course arrives in the "data" extra, the form is pre-filled and deletion is offered.
 */
package org.selvivik.gym.ui.coach.course;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylevel.library.photo.MediaChoseActivity;
import com.sylevel.library.photo.ShowBigImage;
import com.sylevel.library.ui.InputTextActivity;
import com.sylevel.library.ui.JobPickerDialog;
import com.sylevel.library.utils.FileUtils;
import com.sylevel.library.utils.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.CoachApi;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.adapter.PicGridAdapter;
import org.selvivik.gym.entity.Course;
import org.selvivik.gym.ui.common.base.BaseActivity;
import org.selvivik.gym.utils.view.GridViewForScroll;

public class CoursePrivateAddActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.courseName)
    TextView courseName;
    @BindView(R.id.courseType)
    TextView courseType;
    @BindView(R.id.courseTime)
    TextView courseTime;
    @BindView(R.id.courseCount)
    TextView courseCount;
    @BindView(R.id.courseCountBtn)
    RelativeLayout courseCountBtn;
    @BindView(R.id.coursePrice)
    TextView coursePrice;
    @BindView(R.id.courseMinPrice)
    TextView courseMinPrice;
    @BindView(R.id.courseValidity)
    TextView courseValidity;
    @BindView(R.id.courseDesc)
    TextView courseDesc;
    @BindView(R.id.courseGrid)
    GridViewForScroll courseGrid;
    @BindView(R.id.delBtn)
    TextView delBtn;
    @BindView(R.id.courseValidityLabel)
    TextView courseValidityLabel;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; the values
     * only need to be distinct from each other.
     */
    private static final int REQUEST_COURSE_NAME = 8001;
    private static final int REQUEST_COURSE_COUNT = 8002;
    private static final int REQUEST_COURSE_PRICE = 8003;
    private static final int REQUEST_MIN_PRICE = 8004;
    private static final int REQUEST_VALIDITY = 8005;
    private static final int REQUEST_DESC = 8006;
    private static final int REQUEST_IMAGES = 8007;

    /**
     * Both arrays are indexed by the position a picker returns, and the same index is sent to the
     * server, so reordering entries changes the stored values.
     */
    private String[] courseTypes = new String[]{"常规课", "特殊课", "团体课"};
    private String[] courseGenres = new String[]{"次数", "期限"};

    private JobPickerDialog picker;
    /**
     * Both indices stay -1 until a picker or an existing course sets them; saveCourse refuses to
     * submit while either is still -1.
     */
    private int courseTypeIndex = -1;
    private int courseGenreIndex = -1;
    private PicGridAdapter courseImageAdapter;
    /**
     * Image URLs gathered for the current save, in the order they are added; the list is created
     * lazily and cleared at the start of each save.
     */
    private List<String> imageUrls;
    /**
     * totalImageCount and uploadedCount are compared after each picture is resolved; the course is
     * submitted when they become equal.
     */
    private int totalImageCount = 0;
    private int uploadedCount = 0;
    /**
     * Bumped on every save so that upload callbacks belonging to an earlier save can recognise
     * themselves as stale and be ignored.
     */
    private int saveGeneration = 0;
    private Course course;

    @Override
    public void initVariables() {
        courseImageAdapter = new PicGridAdapter(this);
        // A null course means a new course is being created; otherwise the form edits this one and
        // later sends its id.
        course = (Course) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initMenu() {
        setToolbarTitle("私教课");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneTitle("保存");
    }

    @Override
    public void initViews() {
        courseGrid.setAdapter(courseImageAdapter);
        courseGrid.setOnItemClickListener(this);
        if (course != null) {
            courseName.setText(course.getCourseName());
            coursePrice.setText(course.getCoursePrice());
            courseMinPrice.setText(course.getMinPrice());
            courseTypeIndex = course.getCourseType();
            courseGenreIndex = course.getCourseGenre();
            // Genre 0 is counted per session, so the validity field holds the days each session
            // stays valid; any other genre holds a day count for the whole course.
            courseValidityLabel.setText(courseGenreIndex == 0 ? "单节有效天数" : "有效天数");
            // The stored indices are used directly as array positions, so the type must be 0 to 2
            // and the genre 0 or 1.
            courseType.setText(courseTypes[courseTypeIndex]);
            courseTime.setText(courseGenres[courseGenreIndex]);
            // Only type index 2 carries a member count, so its row is shown only for that type.
            if (courseTypeIndex == 2) {
                courseCountBtn.setVisibility(View.VISIBLE);
                courseCount.setText(course.getMemberCount() + "");
            }
            courseValidity.setText(courseGenreIndex == 0 ? course.getOnceTime() + "" : course.getCourseDay() + "");
            courseDesc.setText(course.getCourseDesc());
            String images = course.getCourseImages();
            // Stored images are one comma-separated string; for example "a.jpg,b.jpg" becomes two
            // grid items.
            if (!StringUtils.isEmpty(images)) {
                List<String> strings = new ArrayList<>();
                Collections.addAll(strings, images.split(","));
                courseImageAdapter.addAll(strings);
            }
            // The delete button is made visible only here, when an existing course was passed in,
            // which is what deleteCourse relies on.
            delBtn.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.courseNameBtn, R.id.courseTypeBtn, R.id.courseTimeBtn, R.id.courseCountBtn, R.id.coursePriceBtn,
            R.id.courseMinPriceBtn, R.id.courseValidityBtn, R.id.courseDescBtn, R.id.delBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.courseNameBtn:
                openInput("课程名称", "请输入课程名称", courseName, -1, REQUEST_COURSE_NAME);
                break;
            case R.id.courseTypeBtn:
                // A single picker dialog is shared by both choice rows, so its items and listener
                // are replaced before every show.
                initPicker();
                picker.clearItems();
                picker.addItems(courseTypes);
                picker.setListener(new JobPickerDialog.ItemClickListener() {
                    @Override
                    public void onItemSelected(int position) {
                        courseType.setText(picker.getItem(position));
                        courseTypeIndex = position;
                        courseCountBtn.setVisibility(courseTypeIndex == 2 ? View.VISIBLE : View.GONE);
                    }
                });
                picker.show();
                break;
            case R.id.courseTimeBtn:
                initPicker();
                picker.clearItems();
                picker.addItems(courseGenres);
                picker.setListener(new JobPickerDialog.ItemClickListener() {
                    @Override
                    public void onItemSelected(int position) {
                        courseTime.setText(picker.getItem(position));
                        courseGenreIndex = position;
                        courseValidityLabel.setText(courseGenreIndex == 0 ? "单节有效天数" : "有效天数");
                    }
                });
                picker.show();
                break;
            case R.id.courseCountBtn:
                // This row is reachable only while the type is index 2; it is the one row whose
                // value saveCourse never checks.
                openInput("上课人数", "请输入上课人数(0为不限制)", courseCount, InputType.TYPE_CLASS_NUMBER, REQUEST_COURSE_COUNT);
                break;
            case R.id.coursePriceBtn:
                openInput("单节课程销售金额", "请输入单节课程销售金额", coursePrice, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, REQUEST_COURSE_PRICE);
                break;
            case R.id.courseMinPriceBtn:
                openInput("单节课程最低金额", "请输入单节课程最低金额", courseMinPrice, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, REQUEST_MIN_PRICE);
                break;
            case R.id.courseValidityBtn:
                openInput("有效期", "请输入有效期", courseValidity, InputType.TYPE_CLASS_NUMBER, REQUEST_VALIDITY);
                break;
            case R.id.courseDescBtn:
                openInput("课程介绍", "请输入课程介绍", courseDesc, -1, REQUEST_DESC);
                break;
            case R.id.delBtn:
                // Deletion runs only after the user confirms in this dialog.
                new AlertDialog.Builder(this, R.style.MyTimePick)
                        .setTitle("删除")
                        .setMessage("是否删除该排课")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int j) {
                                deleteCourse();
                                dialogInterface.dismiss();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                break;
            default:
                break;
        }
    }

    /**
     * Creates the dialog on first use only, starting with an empty item list that the callers
     * fill.
     */
    private void initPicker() {
        if (picker == null) {
            List<String> items = new ArrayList<>();
            picker = new JobPickerDialog(this, items);
        }
    }

    /**
     * Opens the text input screen seeded with the row's current text; the result comes back in
     * onActivityResult under the same request code.
     */
    private void openInput(String title, String hint, TextView textView, int type, int requestCode) {
        Intent courseIntent = new Intent();
        courseIntent.setClass(this, InputTextActivity.class);
        courseIntent.putExtra("title", title);
        courseIntent.putExtra("hint", hint);
        courseIntent.putExtra("type", type);
        courseIntent.putExtra("text", textView.getText().toString());
        startActivityForResult(courseIntent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled input leaves the row unchanged; data is read only for RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_COURSE_NAME:
                courseName.setText(data.getStringExtra("resultText"));
                break;
            case REQUEST_COURSE_COUNT:
                courseCount.setText(data.getStringExtra("resultText"));
                break;
            case REQUEST_COURSE_PRICE:
                coursePrice.setText(data.getStringExtra("resultText"));
                break;
            case REQUEST_MIN_PRICE:
                courseMinPrice.setText(data.getStringExtra("resultText"));
                break;
            case REQUEST_VALIDITY:
                courseValidity.setText(data.getStringExtra("resultText"));
                break;
            case REQUEST_DESC:
                courseDesc.setText(data.getStringExtra("resultText"));
                break;
            case REQUEST_IMAGES:
                // Pictures chosen in the media screen are appended to the grid, not substituted
                // for the existing ones.
                List<String> images = (ArrayList<String>) data.getSerializableExtra("data");
                courseImageAdapter.addAll(images);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // While fewer than 9 pictures are present, the last grid cell acts as the add button; any
        // other cell opens the picture full size.
        if (courseImageAdapter.getPicCount() != 9 && position == courseImageAdapter.getCount() - 1) {
            Intent intent = new Intent();
            intent.setClass(this, MediaChoseActivity.class);
            intent.putExtra("chose_mode", 1);
            // The number still selectable: if getCount() returns 4, then 9 - 4 + 1 = 6 more
            // pictures may be chosen.
            intent.putExtra("max_chose_count", 9 - courseImageAdapter.getCount() + 1);
            startActivityForResult(intent, REQUEST_IMAGES);
        } else {
            Uri uri = Uri.parse("file:///" + courseImageAdapter.getItem(position));
            Intent intent = new Intent();
            intent.setClass(this, ShowBigImage.class);
            intent.putExtra("path", ImageUrl.getZipImageUrl(courseImageAdapter.getItem(position)));
            intent.putExtra("uri", uri);
            startActivity(intent);
        }
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        saveCourse();
    }

    /**
     * Validates the required fields in a fixed order, showing a toast for the first one missing
     * and stopping there. It then fills the map, resolves the pictures and leads to submitCourse.
     */
    private void saveCourse() {
        String name = courseName.getText().toString();
        String count = courseCount.getText().toString();
        String price = coursePrice.getText().toString();
        String minPrice = courseMinPrice.getText().toString();
        String validity = courseValidity.getText().toString();
        String desc = courseDesc.getText().toString();

        if (StringUtils.isEmpty(name)) {
            showToast("请输入课程");
            return;
        }
        if (StringUtils.isEmpty(price)) {
            showToast("请输入单节课程销售金额");
            return;
        }
        if (StringUtils.isEmpty(validity)) {
            showToast("请输入有效期");
            return;
        }
        if (courseTypeIndex == -1) {
            showToast("请选择类别");
            return;
        }
        if (courseGenreIndex == -1) {
            showToast("请选择类型");
            return;
        }
        // The map is final because upload callbacks add to it later and hand it to submitCourse.
        final Map<String, String> map = new HashMap<>();
        map.put("courseName", name);
        map.put("courseType", String.valueOf(courseTypeIndex));
        map.put("coursePrice", price);
        map.put("courseGenre", String.valueOf(courseGenreIndex));
        // The member count is sent only for type index 2, and the minimum price and description
        // only when they are non-empty.
        if (courseTypeIndex == 2) {
            map.put("memberCount", count);
        }
        if (!StringUtils.isEmpty(minPrice)) {
            map.put("minPrice", minPrice);
        }
        // The validity value goes under a different key depending on the genre, matching how
        // initViews reads it back.
        map.put(courseGenreIndex == 0 ? "onceTime" : "courseDay", validity);
        if (!StringUtils.isEmpty(desc)) {
            map.put("courseDesc", desc);
        }
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
        }
        saveGeneration++;
        // Clearing here discards URLs from a previous attempt, and the new generation makes late
        // callbacks from that attempt ignore themselves.
        imageUrls.clear();
        if (courseImageAdapter.getPicCount() > 0) {
            String rootDir = FileUtils.hasSdcard() ? Environment.getExternalStorageDirectory().getAbsolutePath() : getCacheDir()
                    .getAbsolutePath();
            totalImageCount = courseImageAdapter.getPicCount();
            uploadedCount = 0;
            if (totalImageCount > 0) {
                // local files are uploaded first; items that are not local files are kept as URLs
                for (int i = 0; i < totalImageCount; i++) {
                    // A grid entry naming an existing file is uploaded; anything else, such as a
                    // URL from the loaded course, counts as resolved immediately.
                    if (new File(courseImageAdapter.getItem(i)).exists()) {
                        uploadImage(rootDir, courseImageAdapter.getItem(i), map);
                    } else {
                        imageUrls.add(courseImageAdapter.getItem(i));
                        uploadedCount++;
                    }
                    // When no entry is a local file, this fires on the last iteration and submits
                    // synchronously.
                    if (uploadedCount == totalImageCount) {
                        submitCourse(map);
                    }
                }
            } else {
                submitCourse(map);
            }
        } else {
            submitCourse(map);
        }
    }

    /**
     * Re-encodes the picture as JPEG at quality 90 into rootDir/selvivik, named by the current time
     * in milliseconds, then uploads that copy.
     */
    private void uploadImage(String rootDir, String path, final Map<String, String> map) {
        // The save generation is captured when the upload starts so the callback can compare it
        // against the current one.
        final int generation = saveGeneration;
        File folderFile = new File(rootDir + "/selvivik");
        if (!folderFile.exists()) {
            folderFile.mkdir();
        }
        // The copy is named by the current millisecond under rootDir/selvivik.
        final File imageFile = new File(rootDir + "/selvivik", System.currentTimeMillis() + ".jpg");
        if (!imageFile.exists()) {
            try {
                imageFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Loads the picture through FileUtils.getBitmap; the result may be null, in which case
        // nothing is written to the copy.
        Bitmap imageBitmap = FileUtils.getBitmap(path, true, 0);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imageFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            showToast("上传图片失败");
            hideLoading();
            return;
        }
        // If decoding failed, the empty file is still uploaded.
        if (imageBitmap != null && fos != null) {
            imageBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        }
        if (fos != null) {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The upload is asynchronous, so URLs are added in completion order. If the callback
        // arrives after the loop, a grid of [local A, remote B] ends up as [B, A's URL].
        CoachApi.uploadCourse(this, imageFile, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject object) {
                String url = object.optString("data");
                // A stale generation or an empty URL leaves the count unchanged, so that upload
                // never contributes to reaching the total.
                if (generation == saveGeneration && !StringUtils.isEmpty(url)) {
                    imageUrls.add(url);
                    uploadedCount++;
                    if (uploadedCount == totalImageCount) {
                        submitCourse(map);
                    }
                }
                // The temporary copy is deleted after a successful response, whether or not its
                // URL was used.
                imageFile.delete();
            }

            @Override
            public void onError(Throwable e) {
                // A failed upload hides the loading indicator, and the course is not submitted
                // from this path.
                showToast("上传图片失败");
                hideLoading();
            }
        });
    }

    /**
     * Joins the collected URLs with commas and sends the map. The server call is chosen by whether
     * an existing course is being edited.
     */
    private void submitCourse(final Map<String, String> map) {
        String imageUrl = "";
        // For example, ["u1", "u2"] becomes "u1,u2", and an empty list leaves the string empty.
        for (int i = 0; i < imageUrls.size(); i++) {
            imageUrl += i == 0 ? imageUrls.get(i) : "," + imageUrls.get(i);
        }
        // With no pictures, the courseImages key is left out of the map.
        if (!StringUtils.isEmpty(imageUrl)) {
            map.put("courseImages", imageUrl);
        }
        // The loading indicator spans the request, shown on start and hidden on finish. On success
        // the screen closes with RESULT_OK so the caller can refresh.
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
            public void onSuccess(JSONObject object) {
                showToast("保存成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Throwable e) {

            }
        };
        // Editing adds the course id and calls update, while creating calls save; both go through
        // the CoachApi in the api package, not the imported api2 one.
        if (course != null) {
            map.put("courseId", String.valueOf(course.getCourseId()));
            org.selvivik.gym.api.CoachApi.updateShopCourse(this, map, callback);
        } else {
            org.selvivik.gym.api.CoachApi.saveShopCourse(this, map, callback);
        }
    }

    /**
     * Needs a non-null course; it is reached only from the delete button that initViews shows for
     * an existing course. On success the screen closes with RESULT_OK.
     */
    private void deleteCourse() {
        CoachApi.deleteShopCourse(this, course.getCourseId(), new ApiClient.Callback() {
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
                showToast("删除成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_private_add;
    }
}
