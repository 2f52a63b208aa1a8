/*
 * Edits the signed-in staff member's profile: name, a choice from sixOptions, description, labels,
 * a grid of pictures and the avatar. initViews fills the screen from the cached user JSON and
 * values in AppPreferences. Child screens return labels, cropped avatar files and cropped grid
 * pictures through onActivityResult. Saving from the toolbar runs uploadPendingImages, which
 * uploads each grid entry that is still a local file and counts finished ones against totalImages.
 * It calls submitProfile once all are in; uploadedPaths, uploadedCount and saveGeneration are
 * shared between those steps and the upload callbacks.
 */
package org.selvivik.gym.ui.common.option;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sylevel.library.transform.CircleTransform;
import com.sylevel.library.photo.MediaChoseActivity;
import com.sylevel.library.photo.ShowBigImage;
import com.sylevel.library.ui.JobPickerDialog;
import com.sylevel.library.utils.FileUtils;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.utils.StringUtils;
import org.selvivik.gym.utils.view.GridViewForScroll;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.GymUserApi;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.api2.UserApi;
import org.selvivik.gym.adapter.PicGridAdapter;
import org.selvivik.gym.entity.ClientTag;
import org.selvivik.gym.entity.UserInfo;
import org.selvivik.gym.event.old.ShopEvent;
import org.selvivik.gym.ui.common.base.BaseActivity;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.utils.view.tag.Tag;
import org.selvivik.gym.utils.view.tag.TagCloudView;

/**
 * 个人信息
 */
public class PersonalActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Request codes for the avatar crop and the grid picture pick; the label screen uses the
     * literal 9002 in both onClick and onActivityResult.
     */
    private static final int REQUEST_CROP_AVATAR = 9003;
    private static final int REQUEST_PICK_PHOTO = 9004;
    @BindView(R.id.userName)
    EditText userName;
    @BindView(R.id.userSix)
    TextView userSix;
    @BindView(R.id.userPhone)
    TextView userPhone;
    @BindView(R.id.userJob)
    TextView userJob;
    @BindView(R.id.userShop)
    TextView userShop;
    @BindView(R.id.userDesc)
    EditText userDesc;
    @BindView(R.id.userTags)
    TagCloudView userTags;
    @BindView(R.id.userTagsBtn)
    LinearLayout userTagsBtn;
    @BindView(R.id.picGrid)
    GridViewForScroll picGrid;
    @BindView(R.id.userHead)
    ImageView userHead;

    /**
     * Labels for the picker; selectedSixIndex indexes into this array, so it is kept within 0 to
     * 2.
     */
    private String[] sixOptions = new String[]{"", "", ""};
    private JobPickerDialog sixPicker;
    private int selectedSixIndex;
    //TAG IDS
    private String tagIds;
    private String tagNames;
    private PicGridAdapter picAdapter;
    /**
     * Per-save bookkeeping: totalImages is the grid count when saving starts, uploadedCount is how
     * many entries are ready, and saveGeneration is bumped on each save so callbacks from an older
     * save skip these counters.
     */
    private int totalImages = 0;
    private int uploadedCount = 0;
    private int saveGeneration = 0;
    /**
     * Server file names to submit, in the order they became ready; cleared at the start of every
     * save.
     */
    private List<String> uploadedPaths;

    @Override
    public void initVariables() {
        // Keeps the keyboard hidden on entry, although the screen opens on editable text fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void initMenu() {
        setToolbarTitle("");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneTitle("");
    }

    @Override
    public void initViews() {
        try {
            // The cached user is JSON text; if parsing throws, the catch below skips the rest of
            // this method and the screen is left unfilled.
            UserInfo myself = JsonMapper.getMapper().readValue(AppPreferences.getUserInfo(this), UserInfo.class);
            picAdapter = new PicGridAdapter(this, 4);
            picGrid.setAdapter(picAdapter);
            picGrid.setOnItemClickListener(this);

            selectedSixIndex = AppPreferences.getUserSix(this);
            // A stored value outside 0 to 2, such as 5, falls back to 0, so
            // sixOptions[selectedSixIndex] stays in bounds.
            if (selectedSixIndex < 0 || selectedSixIndex > 2)
                selectedSixIndex = 0;

            userSix.setText(sixOptions[selectedSixIndex]);
            userName.setText(myself.getUserName());
            userPhone.setText(AppPreferences.getUserPhone(this));
            userShop.setText(AppPreferences.getShopName(this));
            Glide.with(this)
                    .load(ImageUrl.getHeadImageUrl(myself.getUserAvator()))
                    .error(R.drawable.head_pic)
                    .placeholder(R.drawable.head_pic)
                    .transform(new CircleTransform((this)))
                    .into(userHead);
            userDesc.setText(myself.getUserBrief());
            if (myself.getUserLabelList() != null) {
                List<Tag> tags = new ArrayList<>();
                StringBuilder tdNames = new StringBuilder("");
                StringBuilder tdIds = new StringBuilder("");

                for (UserInfo.UserLabelListBean label : myself.getUserLabelList()) {
                    tags.add(new Tag(label.getLabelName()));
                    tdNames.append(label.getLabelName());
                    tdNames.append(",");
                    tdIds.append(label.getLabelId());
                    tdIds.append(",");
                }
                // Drops the trailing comma: labels A(1) and B(2) build "A,B," and "1,2," and end
                // as "A,B" and "1,2"; with no labels both builders stay empty.
                if (tdNames.length() > 0) {
                    tdNames.deleteCharAt(tdNames.length() - 1);
                    tdIds.deleteCharAt(tdIds.length() - 1);
                }
                tagNames = tdNames.toString();
                tagIds = tdIds.toString();
                userTags.setTags(tags);
            }

            // Stored images are a comma-separated list of server names that replace the grid
            // contents.
            if (!StringUtils.isEmpty(myself.getUserImages())) {
                String[] imgs = myself.getUserImages().split(",");
                picAdapter.clear();
                picAdapter.addAll(imgs);
            }
            // The job label depends on department type: type 6 takes the R.array.dept6 entry at
            // the staff level, types 1 to 3 choose by level, and any other type leaves the field
            // as laid out.
            switch (AppPreferences.getDeptType(this)) {
                case 6:
                    userJob.setText(getResources().getStringArray(R.array.dept6)[AppPreferences.getStaffLevel(this)]);
                    break;
                case 1:
                    userJob.setText(AppPreferences.getStaffLevel(this) == 0 ? "" : "");
                    break;
                case 2:
                    userJob.setText(AppPreferences.getStaffLevel(this) == 0 ? "" : AppPreferences.getStaffLevel(this) == 1 ? "" : "");
                    break;
                case 3:
                    userJob.setText(AppPreferences.getStaffLevel(this) == 0 ? "" : AppPreferences.getStaffLevel(this) == 1 ? "" : "");
                    break;

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);

        //保存操作需要额外处理、如果有上传的图片则需要上传完成才能提交
        uploadPendingImages();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal;
    }


    @OnClick({R.id.userHead, R.id.userSixBtn, R.id.userTagsBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.userTagsBtn:
                ArrayList<String> list = new ArrayList<>();
                // Passes the current label names so the label screen can show them; an empty or
                // null tagNames sends an empty list.
                if (!StringUtils.isEmpty(tagNames)) {
                    Collections.addAll(list, tagNames.split(","));
                }
                startActivityForResult(new Intent(this, UserTapActivity.class).putExtra("data", list), 9002);
                break;
            case R.id.userSixBtn:
                // The picker is built once; its callback updates both the index sent on save and
                // the visible text.
                if (sixPicker == null) {
                    sixPicker = new JobPickerDialog(this, sixOptions);
                    sixPicker.setListener(new JobPickerDialog.ItemClickListener() {
                        @Override
                        public void onItemSelected(int position) {
                            selectedSixIndex = position;
                            userSix.setText(sixOptions[position]);
                        }
                    });
                }
                sixPicker.show();
                break;
            case R.id.userHead:
                Intent intent = new Intent();
                intent.setClass(this, MediaChoseActivity.class);
                // Avatar crops are requested at 300 by 300.
                intent.putExtra("crop", true);
                intent.putExtra("crop_image_w", 300);
                intent.putExtra("crop_image_h", 300);
                startActivityForResult(intent, REQUEST_CROP_AVATAR);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored for all three request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CROP_AVATAR:
                    // The crop screen returns its output file as a Uri extra, whose string form is
                    // turned back into a File for upload.
                    Uri output = data.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                    try {

                        File file = new File(new URI(output.toString()));
                        uploadAvatar(file);

                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    break;
                case 9002:
                    List<ClientTag> list = (List<ClientTag>) data.getSerializableExtra("data");
                    List<Tag> ts = new ArrayList<>();
                    StringBuilder tdNames = new StringBuilder("");
                    StringBuilder tdIds = new StringBuilder("");
                    // Rebuilds names and ids from the returned ClientTag list the same way
                    // initViews does, replacing the previous selection.
                    for (ClientTag dataBean : list) {
                        ts.add(new Tag(dataBean.getLabelName()));
                        tdNames.append(dataBean.getLabelName());
                        tdNames.append(",");
                        tdIds.append(dataBean.getLabelId());
                        tdIds.append(",");
                    }
                    if (tdNames.length() > 0) {
                        tdNames.deleteCharAt(tdNames.length() - 1);
                        tdIds.deleteCharAt(tdIds.length() - 1);
                    }

                    tagNames = tdNames.toString();
                    tagIds = tdIds.toString();
                    userTags.setTags(ts);
                    break;
                case REQUEST_PICK_PHOTO:
                    // A fresh timestamped file is created first; the returned picture is then
                    // decoded and written into it as JPEG at quality 90, and that path joins the
                    // grid.
                    File picFile = createImageFile();
                    Uri outputUri = data.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                    Bitmap bitmap = null;
                    try {
                        bitmap = FileUtils.getBitmap(new File(new URI(outputUri.toString())).getPath(), true, 0);
                        FileOutputStream os = new FileOutputStream(picFile);
                        if (bitmap != null) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
                        }
                        os.close();
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    //得到图片
                    picAdapter.add(picFile.getAbsolutePath());
                    break;
            }
        }
    }

    /**
     * 上传处理队列
     */
    private void uploadPendingImages() {
        // An empty name stops the save before any upload or request is made.
        if (StringUtils.isEmpty(userName.getText().toString())) {
            showToast("");
            return;
        }
        if (uploadedPaths == null) uploadedPaths = new ArrayList<>();
        // Bumping the generation before clearing uploadedPaths keeps late callbacks from an
        // earlier save out of this save's counters.
        saveGeneration++;
        uploadedPaths.clear();

        if (picAdapter.getPicCount() > 0) {
            totalImages = picAdapter.getPicCount();
            uploadedCount = 0;

            //还有图片需要上传
            if (totalImages > 0) {
                for (int i = 0; i < totalImages; i++) {
                    // Each grid entry is either a local path or a server name; only entries that
                    // exist as local files are uploaded, and the rest count as ready at once.
                    File file = new File(picAdapter.getItem(i));
                    if (file.exists()) {
                        uploadImage(file);
                    } else {
                        uploadedPaths.add(picAdapter.getItem(i));
                        uploadedCount++;
                    }
                    //最后
                    if (uploadedCount == totalImages) {
                        submitProfile();
                    }
                }
            } else {
                submitProfile();
            }
        } else {
            //没有图片
            submitProfile();
        }
    }

    /**
     * 上传一张图片 ----
     */
    private void uploadImage(final File file) {
        // Captures which save this upload belongs to.
        final int generation = saveGeneration;
        GymUserApi.uploadStaffImages(this, file, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject json) {
                String imgFileName = json.optString("data");
                if (!StringUtils.isEmpty(imgFileName)) {
                    // The grid lists the uploaded name from now on, as the local copy is deleted
                    // below.
                    int position = picAdapter.items.indexOf(file.getPath());
                    // If the path is no longer in the grid, the rename is skipped, but the result
                    // is still counted below.
                    if (position != -1) picAdapter.set(imgFileName, position);
                    // Results from an older save still rename the grid entry but leave this save's
                    // counters alone.
                    if (generation == saveGeneration) {
                        uploadedPaths.add(imgFileName);
                        uploadedCount++;
                        // Only the upload that brings uploadedCount up to totalImages submits; a
                        // failed upload leaves the count short, so nothing is submitted for that
                        // save.
                        if (uploadedCount == totalImages) {
                            submitProfile();
                        }
                    }
                } else {
                    showToast("上传图片失败");
                    hideLoading();
                }
                // The local file is deleted after every successful response, whether or not a name
                // came back.
                file.delete();
            }

            @Override
            public void onError(Throwable error) {
                showToast("上传图片失败");
                hideLoading();
            }
        });
    }

    @NonNull
    private File createImageFile() {
        final String file_path;
        // Files go in a fitclub folder on external storage when FileUtils reports an SD card,
        // otherwise in the app cache, named by the current time in milliseconds plus .jpg.
        if (FileUtils.hasSdcard()) {
            file_path = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            file_path = getCacheDir().getAbsolutePath();
        }
        File file_path_obj = new File(file_path + "/fitclub");
        if (!file_path_obj.exists())
            file_path_obj.mkdir();

        File picFile = new File(file_path + "/fitclub", System.currentTimeMillis() + ".jpg");
        if (!picFile.exists()) {
            try {
                picFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return picFile;
    }

    /**
     * 提交所有相册
     */
    private void submitProfile() {
        String name = userName.getText().toString();
        String desc = userDesc.getText().toString();
        String imgs = "";
        // Joins the names with commas: ["a.jpg", "b.jpg"] becomes "a.jpg,b.jpg", and an empty list
        // leaves imgs empty.
        for (int i = 0; i < uploadedPaths.size(); i++) {
            imgs += (i == 0) ? uploadedPaths.get(i) : ("," + uploadedPaths.get(i));
        }
        // tagIds is sent as collected and may be null when no labels were ever loaded or chosen.
        GymUserApi.updateUserInfo(this, name, tagIds, desc, imgs, selectedSixIndex, new ApiClient.Callback() {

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
                showToast("");
                EventBus.getDefault().post(new ShopEvent());
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }

    /**
     * 上传头像并更新
     */
    private void uploadAvatar(File file) {
        // The avatar is uploaded on its own, apart from the profile save; a non-empty returned
        // name is stored in AppPreferences and reloaded from the server URL into the round view.
        UserApi.uploadAvatar(this, file, 0, new ApiClient.Callback() {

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
            public void onSuccess(JSONObject json) {
                String imgFileName = json.optString("data");
                if (!StringUtils.isEmpty(imgFileName)) {
                    showToast("");
                    AppPreferences.saveUserPic(PersonalActivity.this, imgFileName);
                    Glide.with(PersonalActivity.this)
                            .load(ImageUrl.getHeadImageUrl(imgFileName))
                            .error(R.drawable.head)
                            .placeholder(R.drawable.head)
                            .transform(new CircleTransform((PersonalActivity.this)))
                            .into(userHead);
                }
            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every cell shows a picture except the last while fewer than 4 are held; that last cell
        // opens the picker. With 4 pictures any tap opens the viewer; with 2, a tap at getCount()
        // - 1 opens the picker.
        if (picAdapter.getPicCount() == 4 || position != picAdapter.getCount() - 1) {
            //真是大图
            Uri uri = Uri.parse("file:///" + picAdapter.getItem(position));

            Intent intent = new Intent();
            intent.setClass(this, ShowBigImage.class);
            intent.putExtra("uri", uri);
            intent.putExtra("path", ImageUrl.getZipImageUrl(picAdapter.getItem(position)));
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            // Grid pictures are cropped to 1125 by 843 and return under REQUEST_PICK_PHOTO.
            intent.setClass(this, MediaChoseActivity.class)
                    .putExtra("crop", true)
                    .putExtra("crop_image_w", 1125)
                    .putExtra("crop_image_h", 843);
            startActivityForResult(intent, REQUEST_PICK_PHOTO);
        }
    }
}
