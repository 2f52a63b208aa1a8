/*
 * Edits a record's remark and up to nine pictures, then saves them. The intent supplies the record
 * id, the current remark and comma-separated picture paths. On save, pictures that exist as local
 * files are compressed and uploaded, others are kept as given, and once every picture path is
 * collected submitDesc posts the text and joined paths. saveGeneration ties each upload callback
 * to the save that started it, so a repeated save drops results from earlier attempts. A
 * successful save returns RESULT_OK, posts RehearseListEvent and closes the screen.
 */
package org.selvivik.gym.ui.coach.rehearse;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import butterknife.BindView;

import com.sylevel.library.photo.MediaChoseActivity;
import com.sylevel.library.photo.ShowBigImage;
import com.sylevel.library.utils.FileUtils;
import com.sylevel.library.utils.StringUtils;
import org.selvivik.gym.utils.view.GridViewForScroll;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient.Callback;
import org.selvivik.gym.api.CoachApi;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.adapter.PicGridAdapter;
import org.selvivik.gym.event.RehearseListEvent;
import org.selvivik.gym.ui.common.base.BaseActivity;

public class RehearseDescActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.picGrid)
    GridViewForScroll picGrid;
    @BindView(R.id.descEt)
    EditText descEt;

    private String desc;
    /**
     * Comma-separated picture paths from the intent, split into the grid in initViews.
     */
    private String picPaths;
    private PicGridAdapter picAdapter;
    /**
     * Rebuilt on each save in completion order. Because uploads answer asynchronously, it can
     * differ from grid order.
     */
    private List<String> uploadedPaths;
    /**
     * submitDesc fires when uploadedCount reaches picCount, counting both kept paths and finished
     * uploads.
     */
    private int picCount = 0,uploadedCount = 0;
    /**
     * Bumped at the start of every save; upload callbacks from an older value are ignored.
     */
    private int saveGeneration = 0;
    private static final int REQUEST_PICK_PIC = 9002;
    private int rehearseId;

    @Override
    public void initVariables() {
        // Falls back to -1 when the extra is missing, and is sent as-is to saveCourseDesc.
        rehearseId = getIntent().getIntExtra("id",-1);
        desc = getIntent().getStringExtra("desc");
        picPaths = getIntent().getStringExtra("pics");
    }

    @Override
    public void initMenu() {
        setToolbarTitle(getIntent().getStringExtra("title"));
        setNavigationIcon(R.drawable.return_back);
        setMenuOneTitle("保存");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rehearse_desc;
    }

    @Override
    public void initViews() {
        picAdapter = new PicGridAdapter(this);
        picGrid.setAdapter(picAdapter);
        picGrid.setOnItemClickListener(this);
        descEt.setText(desc);
        if(!StringUtils.isEmpty(picPaths)){
            List<String> pics = new ArrayList<>();
            Collections.addAll(pics, picPaths.split(","));
            picAdapter.addAll(pics);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (picAdapter.getPicCount() == 9
                || position != picAdapter.getCount() - 1) {
            // The preview gets both a file URI and the compressed-image URL from ImageUrl,
            // covering local and remote paths.
            Uri imageUri = Uri.parse("file:///"
                    + picAdapter.getItem(position));
            Intent intent = new Intent();
            intent.setClass(this, ShowBigImage.class);
            intent.putExtra("path", ImageUrl.getZipImageUrl(picAdapter.getItem(position)));
            intent.putExtra("uri", imageUri);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(this, MediaChoseActivity.class);
            intent.putExtra("chose_mode", 1);
            intent.putExtra("max_chose_count", 9 - picAdapter.getCount() + 1);
            startActivityForResult(intent, REQUEST_PICK_PIC);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_PICK_PIC) {
                // The picker returns its chosen paths as a serializable list under "data".
                List<String> pics = (List<String>) data.getSerializableExtra("data");
                picAdapter.addAll(pics);
            }
        }
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        saveDesc();
    }

    private void saveDesc() {
        // An empty remark stops the save with a toast before any upload starts.
        desc = descEt.getText().toString();
        if (StringUtils.isEmpty(desc)) {
            showToast("请输入备注");
            return;
        }

        if (uploadedPaths == null) {
            uploadedPaths = new ArrayList<>();
        }
        // Incremented before the list is cleared, so callbacks still running from an earlier save
        // see a stale generation and add nothing.
        saveGeneration++;
        uploadedPaths.clear();
        if (picAdapter.getPicCount() > 0) {//先上传图片
            String dicType = FileUtils.hasSdcard() ? Environment.getExternalStorageDirectory().getAbsolutePath() : getCacheDir().getAbsolutePath();
            picCount = picAdapter.getPicCount();
            uploadedCount = 0;
            if (picCount > 0) {
                for (int i = 0; i < picCount; i++) {
                    //判断文件是否存在
                    File file = new File(picAdapter.getItem(i));
                    // Existing local files are uploaded. Any other path, such as one from the pics
                    // extra, is kept unchanged and counted as done at once.
                    if (file.exists()) {
                        compressAndUpload(dicType, picAdapter.getItem(i));
                    } else {
                        uploadedPaths.add(picAdapter.getItem(i));
                        uploadedCount++;
                    }
                    // Checked inside the loop so that, when nothing needs uploading, the last
                    // iteration submits. Example: one kept path and one local file makes the count
                    // 1 here; the upload's success brings it to 2 and submits.
                    if (uploadedCount == picCount) {
                        submitDesc();
                    }
                }
            } else {
                submitDesc();
            }
        } else {
            submitDesc();
        }
    }

    private void compressAndUpload(String dicType, String path) {
        // Captures the generation at call time for the comparison in onSuccess.
        final int generation = saveGeneration;
        File dir = new File(dicType + "/selvivik");
        if (!dir.exists()) {
            // mkdir creates only the final "selvivik" directory under the chosen root.
            dir.mkdir();
        }
        // A millisecond-stamped temp file under "/selvivik" in external storage, or the app cache
        // directory when external storage is unavailable.
        final File compressed = new File(dicType + "/selvivik", System.currentTimeMillis() + ".jpg");
        if (!compressed.exists()) {
            try {
                compressed.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The decoded bitmap is rewritten as JPEG at quality 90 into the temp file, which is then
        // uploaded.
        Bitmap bitmap = FileUtils.getBitmap(path, true, 0);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(compressed);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            showToast("上传图片失败");
            hideLoading();
            return;
        }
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
        org.selvivik.gym.api2.CoachApi.uploadSchedule(RehearseDescActivity.this, compressed, new Callback() {
            @Override
            public void onError(Throwable e) {
                showToast("上传图片失败");
                hideLoading();
            }

            @Override
            public void onSuccess(JSONObject jo) {
                String url = jo.optString("data");
                if (!StringUtils.isEmpty(url)) {
                    // Results from an earlier save are dropped here, so they cannot reach picCount
                    // for the current one.
                    if (generation == saveGeneration) {
                        uploadedPaths.add(url);
                        uploadedCount++;
                        if (uploadedCount == picCount) {
                            submitDesc();
                        }
                    }
                } else {
                    showToast("上传图片失败");
                    hideLoading();
                }
                // The temp file is deleted once the upload answers successfully.
                compressed.delete();
            }
        });
    }

    private void submitDesc() {
        // Reads the text again and joins uploadedPaths with commas. With no pictures the joined
        // string is empty.
        desc = descEt.getText().toString();
        String postPics = "";
        for (int i = 0; i < uploadedPaths.size(); i++) {
            if (i == 0) {
                postPics = postPics + uploadedPaths.get(i);
            } else {
                postPics = postPics + "," + uploadedPaths.get(i);
            }
        }

        // Loading is shown from onStart to onFinish. A failed save shows nothing and keeps the
        // screen open.
        CoachApi.saveCourseDesc(this, rehearseId, desc, postPics, -1, new Callback() {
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
            public void onSuccess(JSONObject jo) {
                showToast("保存成功");
                // The OK result and RehearseListEvent let the caller and any subscribers reload
                // before this screen closes.
                setResult(Activity.RESULT_OK);
                EventBus.getDefault().post(new RehearseListEvent());
                finish();
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
