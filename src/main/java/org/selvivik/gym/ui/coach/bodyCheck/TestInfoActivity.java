/*
 * Lets a coach finish a member's body check by entering remarks and a rating, attaching up to nine
 * pictures and saving; the same screen can also delete the schedule. submitTest starts a round in
 * which local files go through compressAndUpload and other entries count as done at once.
 * Comparing uploadedCount with picCount decides when saveTest runs, and submitGeneration makes
 * late responses from an earlier round be ignored. saveTest sends the remarks, the comma-joined
 * URLs and the whole-number rating, then on success posts CoachRefreEvent and finishes with
 * RESULT_OK.
 */
package org.selvivik.gym.ui.coach.bodyCheck;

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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.sylevel.library.transform.CircleTransform;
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
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.PicGridAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.CoachApi;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.entity.CoachTest;
import org.selvivik.gym.event.CoachRefreEvent;
import org.selvivik.gym.ui.common.base.BaseActivity;
import org.selvivik.gym.utils.view.rating.MyRatingBar;

public class TestInfoActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.memberHead)
    ImageView memberHead;
    @BindView(R.id.memberName)
    TextView memberName;
    @BindView(R.id.starBar)
    MyRatingBar starBar;
    @BindView(R.id.descEt)
    EditText descEt;
    @BindView(R.id.picGrid)
    GridViewForScroll picGrid;
    @BindView(R.id.bottomBtn)
    Button bottomBtn;
    /**
     * Number of pictures in the current round and how many of them already have a URL; saveTest
     * runs when the two become equal.
     */
    private int picCount = 0;
    private int uploadedCount = 0;
    /**
     * Raised on each submit; an upload callback whose captured value no longer matches it is
     * ignored.
     */
    private int submitGeneration = 0;
    private static final int REQUEST_PICK_PHOTO = 9002;
    private PicGridAdapter picAdapter;

    private CoachTest test;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_info;
    }

    @Override
    public void initVariables() {
        // Parcelable CoachTest passed under the key "data"; initViews skips filling the header
        // when it is null.
        test = getIntent().getParcelableExtra("data");
    }

    @Override
    public void initMenu() {
        setToolbarTitle("体测");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneTitle("保存");
    }

    @Override
    public void initViews() {
        picAdapter = new PicGridAdapter(TestInfoActivity.this);
        picGrid.setAdapter(picAdapter);
        picGrid.setOnItemClickListener(this);
        if (test != null) {
            Glide.with(this).load(ImageUrl.getHeadImageUrl(test.getMemberAvator())).error(R.drawable.head_pic).placeholder(R.drawable.head_pic).transform(new BitmapTransformation[]{
                    new CircleTransform(this)}).into(memberHead);
            memberName.setText(test.getMemberName());
            starBar.setRating(test.getBuyCourseLeave());
            // The delete button is shown only for group type 1.
            bottomBtn.setVisibility(test.getGroupType() == 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last grid position acts as the add cell only while fewer than nine pictures are
        // held; at nine pictures every position opens a preview.
        if (picAdapter.getPicCount() != 9 && position == picAdapter.getCount() - 1) {// 添加最后一个: 点击加号
            Intent imageintent = new Intent();
            imageintent.setClass(TestInfoActivity.this, MediaChoseActivity.class);
            imageintent.putExtra("chose_mode", 1);
            // If the adapter count includes the add cell, three pictures give a count of 4, and 9
            // - 4 + 1 = 6 more may be chosen.
            imageintent.putExtra("max_chose_count", 9 - picAdapter.getCount() + 1);
            startActivityForResult(imageintent, REQUEST_PICK_PHOTO);
        } else {
            // Any other position previews the picture, passing the item both as a file URI and as
            // the URL built by ImageUrl.getZipImageUrl.
            Uri uri = Uri.parse("file:///" + picAdapter.getItem(position));
            Intent intent = new Intent();
            intent.putExtra("path", ImageUrl.getZipImageUrl(picAdapter.getItem(position)));
            intent.setClass(TestInfoActivity.this, ShowBigImage.class);
            intent.putExtra("uri", uri);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_PICK_PHOTO) {
            // The picker returns the chosen paths as a serialized string list under "data", and
            // they are appended to the grid.
            ArrayList<String> fileList = (ArrayList<String>) data.getSerializableExtra("data");
            picAdapter.addAll(fileList);
        }
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        submitTest();
    }

    private void submitTest() {
        // Remarks are required: an empty field shows a toast and no upload starts.
        if (StringUtils.isEmpty(descEt.getText().toString())) {
            showToast("请输入备注");
            return;
        }
        if (uploadedUrls == null) {
            uploadedUrls = new ArrayList<>();
        }
        // The generation is raised before the list is cleared, so callbacks from an earlier round
        // stop adding to the list being rebuilt.
        submitGeneration++;
        uploadedUrls.clear();

        if (picAdapter.getPicCount() > 0) {
            String rootPath = FileUtils.hasSdcard() ? Environment.getExternalStorageDirectory().getAbsolutePath() : getCacheDir()
                    .getAbsolutePath();
            picCount = picAdapter.getPicCount();
            uploadedCount = 0;
            if (picCount > 0) {
                for (int i = 0; i < picCount; i++) {
                    // Entries that exist as local files are uploaded; any other entry is taken as
                    // an already uploaded URL and counted at once.
                    if (new File(picAdapter.getItem(i)).exists()) {
                        compressAndUpload(rootPath, picAdapter.getItem(i));
                    } else {
                        uploadedUrls.add(picAdapter.getItem(i));
                        uploadedCount++;
                    }
                    // Checked after each entry, so a round with no local files saves as soon as
                    // the last entry is counted. Example: with remote, local, remote the loop ends
                    // at 2 of 3, and the upload callback makes it 3 of 3 and calls saveTest;
                    // uploadedUrls then holds both remote entries before the uploaded one.
                    if (uploadedCount == picCount) {
                        saveTest();
                    }

                }
            } else {
                saveTest();
            }
        } else {
            saveTest();
        }
    }

    /**
     * Writes a JPEG copy at quality 90 into the selvivik folder under the root path and uploads it.
     * The copy is deleted once a response arrives.
     */
    private void compressAndUpload(String rootPath, String path) {
        // Captures the round this upload belongs to, for the comparison in the success callback.
        final int generation = submitGeneration;
        File file1 = new File(rootPath + "/selvivik");
        if (!file1.exists()) {
            file1.mkdir();
        }
        final File file = new File(rootPath + "/selvivik", System.currentTimeMillis() + ".jpg");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Bitmap bitmap = FileUtils.getBitmap(path, true, 0);
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // When the output file cannot be opened, nothing is uploaded; uploadedCount then stays
            // below picCount, so saveTest is not called for this round.
            showToast("上传图片失败");
            hideLoading();
            return;
        }
        if (bitmap != null && outputStream != null)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        org.selvivik.gym.api2.CoachApi.uploadSchedule(TestInfoActivity.this, file, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                String url = response.optString("data");
                // Responses from an older round and empty URLs are ignored, and neither advances
                // the count.
                if (generation == submitGeneration && !StringUtils.isEmpty(url)) {
                    uploadedUrls.add(url);
                    uploadedCount++;
                    if (uploadedCount == picCount) {
                        saveTest();
                    }
                }
                // The temporary copy is deleted whether or not the response was counted.
                file.delete();
            }

            @Override
            public void onError(Throwable error) {
                // An upload error does not advance the count, so this round never reaches
                // saveTest; a new submit starts a fresh round.
                showToast("上传图片失败");
                hideLoading();
            }
        });
    }

    private void saveTest() {
        String remarks = descEt.getText().toString();
        String imgUrl = "";
        // Joins the URLs with commas: ["a", "b"] gives "a,b", and no URLs gives an empty string.
        for (int i = 0; i < uploadedUrls.size(); i++) {
            imgUrl += i == 0 ? uploadedUrls.get(i) : ("," + uploadedUrls.get(i));
        }
        // The cast truncates a fractional rating, so 3.5 stars is sent as 3.
        int rate = (int) starBar.getRating();
        // Loading is shown from the start of the request until onFinish, which hides it.
        org.selvivik.gym.api.CoachApi.finishBodyCheck(this, test.getMemberId(), test.getScheduleId(), remarks, imgUrl, rate, new ApiClient.Callback() {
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
                EventBus.getDefault().post(new CoachRefreEvent());
                finish();
            }

            @Override
            public void onError(Throwable error) {

            }
        });
    }

    /**
     * URLs collected for the current round, created on the first submit and cleared at each one;
     * their order follows completion, not grid position.
     */
    private List<String> uploadedUrls;

    @OnClick(R.id.bottomBtn)
    public void onViewClicked() {
        // Deletion runs only after the user confirms in the dialog. On success the activity
        // finishes with RESULT_OK, and on failure it only shows a toast.
        new AlertDialog.Builder(this, R.style.MyTimePick)
                .setTitle("删除").setMessage("是否删除该排课？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        org.selvivik.gym.api2.CoachApi.deleteCoachSchedule(TestInfoActivity.this, test.getScheduleId(), new ApiClient.Callback() {
                            @Override
                            public void onSuccess(JSONObject response) {
                                showToast("删除成功");
                                dialog.dismiss();
                                setResult(RESULT_OK);
                                finish();
                            }

                            @Override
                            public void onError(Throwable error) {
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
    }
}
