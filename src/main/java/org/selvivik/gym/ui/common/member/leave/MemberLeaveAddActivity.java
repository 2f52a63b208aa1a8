/*
 * Form for adding a leave record for a member. The user picks a leave type (picking a type for the
 * first time loads the member's minimum-days and remaining-days quota), a start date, a day count,
 * an optional remark and up to 9 photos. On save, each photo is re-encoded to a temporary JPEG and
 * uploaded. The returned URLs are collected, and only once every upload of the current attempt has
 * reported back is submitLeave called. A successful submit finishes the screen with RESULT_OK.
 * saveGeneration lets callbacks from an older save attempt be ignored.
 */
package org.selvivik.gym.ui.common.member.leave;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.TextView;

import com.sylevel.library.photo.MediaChoseActivity;
import com.sylevel.library.photo.ShowBigImage;
import com.sylevel.library.ui.InputTextActivity;
import com.sylevel.library.ui.JobPickerDialog;
import com.sylevel.library.ui.old.OldBaseActivity;
import com.sylevel.library.utils.DateUtils;
import com.sylevel.library.utils.FileUtils;
import com.sylevel.library.utils.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.adapter.PicGridAdapter;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.api2.MemberApi2;

public class MemberLeaveAddActivity extends OldBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private TextView typeText;
    private TextView beginText;
    private TextView countText;
    private TextView dayDescText;
    private GridView photoGrid;

    private TextView descText;

    private JobPickerDialog typePicker;
    private DateUtils dateFormatter;

    private int memberId;
    /**
     * Request codes for the child screens; onActivityResult uses them to decide which field the
     * result fills.
     */
    private static final int REQUEST_COUNT = 9001;
    private static final int REQUEST_DESC = 9002;
    private static final int REQUEST_PHOTO = 9004;

    private PicGridAdapter photoAdapter;

    /**
     * -1 means no type has been picked yet. 0 is the no-reason type and 1 is the type that needs a
     * reason, matching the picker positions.
     */
    private int leaveType = -1;
    /**
     * photoTotal is fixed when save starts, and uploadedCount counts successful uploads of that
     * attempt; submission happens when the two are equal.
     */
    private int photoTotal = 0;
    private int uploadedCount = 0;
    /**
     * Bumped on each save, and each upload captures the value at the time it starts. A late
     * response from an earlier attempt then fails the equality check and is neither counted nor
     * added to the URLs.
     */
    private int saveGeneration = 0;

    /**
     * -1 is the "not loaded yet" marker for both values; loadLeaveQuota replaces them.
     */
    private int surplusDays = -1;
    private int minOnceDays = -1;
    private List<String> photoUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // memberId is read before super.onCreate so it is set before any base-class setup runs.
        memberId = getIntent().getIntExtra("id", -1);
        super.onCreate(savedInstanceState);
        // The formatter is created before the layout is set, because initViews reads it to fill in
        // today's date as the default start date.
        if (dateFormatter == null) {
            dateFormatter = new DateUtils("yyyy-MM-dd");
        }
        setContentView(R.layout.activity_member_leave_add);
    }

    @Override
    public void initMenu() {
        setTitle2("新增请假");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneTitle("保存");
    }

    @Override
    public void initViews() {
        typeText = (TextView) findViewById(R.id.memberLeaveAddType);
        beginText = (TextView) findViewById(R.id.memberLeaveAddBegin);
        countText = (TextView) findViewById(R.id.memberLeaveAddCount);
        dayDescText = (TextView) findViewById(R.id.memberLeaveAddDayDesc);
        findViewById(R.id.memberLeaveAddTypeBtn).setOnClickListener(this);
        findViewById(R.id.memberLeaveAddBeginBtn).setOnClickListener(this);
        findViewById(R.id.memberLeaveAddCountBtn).setOnClickListener(this);
        findViewById(R.id.memberLeaveAddDescBtn).setOnClickListener(this);

        descText = (TextView) findViewById(R.id.memberLeaveAddDesc);
        photoGrid = (GridView) findViewById(R.id.memberLeaveAddGrid);
        photoAdapter = new PicGridAdapter(this);
        photoGrid.setAdapter(photoAdapter);
        photoGrid.setOnItemClickListener(this);
        beginText.setText(dateFormatter.getToday());
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.memberLeaveAddTypeBtn:
                // The type picker is built once and reused; its listener is attached only at
                // creation.
                if (typePicker == null) {
                    List<String> typeList = new ArrayList<>();
                    typeList.add("无理由");
                    typeList.add("有理由");
                    typePicker = new JobPickerDialog(this, typeList);
                    typePicker.setListener(new JobPickerDialog.ItemClickListener() {
                        @Override
                        public void onItemSelected(int position) {
                            typeText.setText(position == 1 ? "有理由" : "无理由");
                            // quota not loaded yet
                            if (surplusDays == -1 && minOnceDays == -1) {
                                loadLeaveQuota();
                            }
                            leaveType = position;
                            // A type that needs a reason shows the remark entry and hides the
                            // quota text; the no-reason type does the opposite, because only that
                            // type is checked against the quota.
                            if (position == 1) {
                                findViewById(R.id.memberLeaveAddDescBtn).setVisibility(View.VISIBLE);
                                dayDescText.setVisibility(View.GONE);
                            } else {
                                dayDescText.setVisibility(View.VISIBLE);
                                findViewById(R.id.memberLeaveAddDescBtn).setVisibility(View.GONE);
                            }
                        }
                    });
                }
                typePicker.show();
                break;
            case R.id.memberLeaveAddCountBtn:
                intent.setClass(this, InputTextActivity.class);
                intent.putExtra("title", "请假天数");
                intent.putExtra("hint", "请输入请假天数");
                intent.putExtra("type", 2);
                intent.putExtra("text", countText.getText().toString());
                startActivityForResult(intent, REQUEST_COUNT);
                break;
            case R.id.memberLeaveAddDescBtn:
                intent.setClass(this, InputTextActivity.class);
                intent.putExtra("title", "备注");
                intent.putExtra("hint", "请输入备注");
                intent.putExtra("text", String.valueOf(descText.getText().toString()));
                startActivityForResult(intent, REQUEST_DESC);
                break;
            case R.id.memberLeaveAddBeginBtn:
                // The dialog opens on the date already shown, which is today's date until the user
                // changes it.
                String selected = beginText.getText().toString();
                new DatePickerDialog(this, R.style.MyTimePick, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
                        beginText.setText(dateFormatter.formatYmd(year, month, dayOfMonth));
                    }
                }, dateFormatter.getYearOf(selected), dateFormatter.getMonthOf(selected),
                        dateFormatter.getDayOfMonthOf(selected)).show();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last cell counts as the "add" cell only while fewer than 9 photos are chosen; with 9
        // photos every cell opens a preview.
        if (photoAdapter.getPicCount() != 9 && position == photoAdapter.getCount() - 1) {
            Intent intent = new Intent();
            intent.setClass(this, MediaChoseActivity.class);
            intent.putExtra("chose_mode", 1);
            // Limits the chooser so the total stays at 9. For example, if getCount() is 4, up to 9
            // - 4 + 1 = 6 more photos may be chosen.
            intent.putExtra("max_chose_count", 9 - photoAdapter.getCount() + 1);
            startActivityForResult(intent, REQUEST_PHOTO);
        } else {
            // The preview is given both a local file Uri and a compressed-image URL built from the
            // same item path.
            Uri u = Uri.parse("file:///" + photoAdapter.getItem(position));
            Intent intent = new Intent();
            intent.setClass(this, ShowBigImage.class);
            intent.putExtra("path", ImageUrl.getZipImageUrl(photoAdapter.getItem(position)));
            intent.putExtra("uri", u);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_COUNT:
                    // InputTextActivity returns its text under "resultText" for both the day count
                    // and the remark.
                    countText.setText(data.getStringExtra("resultText"));
                    break;
                case REQUEST_DESC:
                    descText.setText(data.getStringExtra("resultText"));
                    break;
                case REQUEST_PHOTO:
                    ArrayList<String> photoList = (ArrayList<String>) data.getSerializableExtra("data");
                    // Newly chosen photos are appended to the ones already in the grid.
                    photoAdapter.addAll(photoList);
                    break;
            }
        }
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        String count = countText.getText().toString();
        String beginDate = beginText.getText().toString();
        // The type, the day count and the start date are all required; the remark and the photos
        // are optional.
        if (leaveType != -1 && !StringUtils.isEmpty(count) && !StringUtils.isEmpty(beginDate)) {
            int cnt = Integer.parseInt(count);
            // Only the no-reason type is limited by the quota. With minOnceDays 3 and surplusDays
            // 10, a count of 2 or 11 is rejected and 5 passes.
            if (leaveType == 0 && (cnt < minOnceDays || cnt > surplusDays)) {
                showToast("每次请假不能小于" + minOnceDays + "天，还剩请假天数" + surplusDays + "天");
                return;
            }

            // Temporary JPEGs go to external storage when an SD card is present, and to the app
            // cache otherwise.
            String sdcard = FileUtils.hasSdcard() ? Environment.getExternalStorageDirectory().getAbsolutePath()
                    : getCacheDir().getAbsolutePath();
            if (photoUrls == null) {
                photoUrls = new ArrayList<>();
            }
            // Starting a new generation and clearing the URLs and counter makes each save attempt
            // begin from zero.
            saveGeneration++;
            photoUrls.clear();
            photoTotal = photoAdapter.getPicCount();
            uploadedCount = 0;
            // The dialog stays up across all uploads and the submit; it is dismissed on an upload
            // failure or when submitLeave finishes.
            loadingDialog.show();
            if (photoTotal > 0) {
                for (int i = 0; i < photoTotal; i++) {
                    // All uploads are started at once; the last successful callback for this
                    // generation triggers submitLeave.
                    uploadPhoto(sdcard, photoAdapter.getItem(i));
                }
            } else {
                // With no photos there is nothing to wait for, so the record is submitted
                // immediately with an empty photo list.
                submitLeave();
            }
        } else {
            showToast("请填写全部信息");
        }
    }

    private void uploadPhoto(String sdcard, String path) {
        // Captures the attempt this upload belongs to, for comparison when the response arrives.
        final int generation = saveGeneration;
        //确定文件夹是否存在
        File dir = new File(sdcard + "/selvivik");
        if (!dir.exists()) {
            dir.mkdir();
        }

        // Each photo is re-encoded into a temporary JPEG under <storage>/selvivik, and that file is
        // what gets uploaded.
        final File file = new File(sdcard + "/selvivik", System.currentTimeMillis() + ".jpg");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The photo is decoded and then compressed as JPEG at quality 90 into the temp file. If
        // decoding returns null, the file is still uploaded but nothing was written to it.
        Bitmap bitmap = FileUtils.getBitmap(path, true, 0);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            showToast("上传图片失败");
            loadingDialog.dismiss();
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

        MemberApi2.uploadLeave(this, file, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                String url = data.optString("data");
                // An empty "data" string counts as a failed upload, even though the request itself
                // succeeded.
                if (!StringUtils.isEmpty(url)) {
                    if (generation == saveGeneration) {
                        photoUrls.add(url);
                        uploadedCount++;
                        if (uploadedCount == photoTotal) {
                            submitLeave();
                        }
                    }
                } else {
                    showToast("上传图片失败");
                    loadingDialog.dismiss();
                }
                //上传成功后删除临时文件
                file.delete();
            }

            @Override
            public void onError(Throwable e) {
                showToast("上传图片失败");
                loadingDialog.dismiss();
            }
        });
    }

    private void submitLeave() {
        String count = countText.getText().toString();
        String beginDate = beginText.getText().toString();
        String desc = descText.getText().toString();
        String sumString = "";
        for (int i = 0; i < photoUrls.size(); i++) {
            // Joins the URLs with commas: ["a", "b"] becomes "a,b", and an empty list becomes "".
            sumString += i == 0 ? photoUrls.get(i) : "," + photoUrls.get(i);
        }
        MemberApi2.addLeaveRecord(this, memberId, leaveType, beginDate, Integer.parseInt(count), desc, sumString, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                showToast("保存成功");
                // RESULT_OK tells the calling list screen to reload.
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Dismissing here closes the dialog that was opened in onMenuOneClick.
                loadingDialog.dismiss();
            }
        });
    }

    private void loadLeaveQuota() {
        MemberApi2.getMinOnceLeaveDays(this, memberId, new ApiClient.Callback() {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
                loadingDialog.show();
            }

            @Override
            public void onSuccess(JSONObject data) {
                JSONObject obj = data.optJSONObject("data");
                if (obj != null) {
                    minOnceDays = obj.optInt("minOnceLeaveDays");
                    surplusDays = obj.optInt("surplusDays");
                    // Uses the same wording as the toast shown when a no-reason count falls
                    // outside these limits.
                    dayDescText.setText("每次请假不能小于" + minOnceDays + "天，还剩请假天数" + surplusDays + "天");
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadingDialog.dismiss();
            }
        });
    }
}
