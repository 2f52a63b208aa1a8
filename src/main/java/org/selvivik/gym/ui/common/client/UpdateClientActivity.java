/*
 * Edits one Client passed in through the intent extra "data" and sends the changes to the server.
 * The loaded client fills the avatar, star bar, name, gender label and phone. Tapping the avatar
 * opens a 300 by 300 crop picker, and the gender row opens a picker that writes straight into the
 * client. The save menu item copies the form into fields, then either uploads the new avatar first
 * and chains into the update request on success, or sends the update directly. A successful update
 * returns RESULT_OK and closes the screen.
 */
package org.selvivik.gym.ui.common.client;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sylevel.library.photo.MediaChoseActivity;
import com.sylevel.library.transform.CircleTransform;
import com.sylevel.library.ui.JobPickerDialog;
import com.sylevel.library.utils.StringUtils;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

import okhttp3.Request;

import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.AdviserApi;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.entity.Client;
import org.selvivik.gym.ui.common.base.BaseActivity;
import org.selvivik.gym.utils.StatusBarUtils;

/**
 * 修改客户的信息
 */
public class UpdateClientActivity extends BaseActivity {
    /**
     * These view fields are assigned by UpdateClientActivity_ViewBinding from the layout and are
     * null before binding and after unbind.
     */
    @BindView(R.id.clientHead)
    ImageView clientHead;

    @BindView(R.id.starBar)
    RatingBar starBar;

    @BindView(R.id.clientName)
    EditText clientName;

    @BindView(R.id.clientSix)
    TextView clientSix;

    @BindView(R.id.clientPhone)
    EditText clientPhone;

    /**
     * The client being edited. Gender and avatar changes are written into it directly, and it
     * supplies the id, gender and avatar path for the update request. It is null if the intent
     * carried no "data" extra.
     */
    private Client client;

    /**
     * Ties the picker result in onActivityResult back to the avatar tap.
     */
    private final static int REQUEST_AVATAR = 9003;

    /**
     * Created on the first gender tap by ensureGenderDialog and reused on every later tap.
     */
    private JobPickerDialog genderDialog;
    /**
     * Indexed by the client's gender code, so codes 0, 1 and 2 map to these three labels in order;
     * the picker's selected position is stored back as that same code.
     */
    private String[] genderNames = new String[]{"不详", "男", "女"};
    /**
     * Local file of the newly cropped avatar. It stays null until a crop returns, and whether it
     * is set decides if submitUpdate uploads before updating.
     */
    private Uri avatarUri;


    @Override
    public void initVariables() {
        // Keeps the keyboard hidden on entry and pans the window instead of resizing it when the
        // keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        StatusBarUtils.setDarkMode(this);
        client = (Client) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initMenu() {
        setToolbarTitle("修改资源");
        setMenuOneTitle("保存");
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    public void initViews() {
        // Without a client the form stays empty.
        if (client != null) {
            // Shows the stored avatar cut to a circle, with the default head picture while loading
            // or if loading fails.
            Glide.with(this).load(ImageUrl.getHeadImageUrl(client.getMemberAvator())).error(R.drawable.head_pic).placeholder(R.drawable.head_pic)
                    .transform(new CircleTransform(this)).into(clientHead);
            // The value from getNeedLeave is shown as the star rating and is sent back on save,
            // truncated to an int, as starRating.
            starBar.setRating(client.getNeedLeave());
            clientName.setText(client.getMemberName());
            // The gender code is used directly as an array index, so it must be 0, 1 or 2.
            clientSix.setText(genderNames[client.getMemberGender()]);
            clientPhone.setText(client.getMemberPhone());
        }
    }

    @OnClick({R.id.clientHead, R.id.clientSixBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clientHead:
                Intent intent = new Intent(this, MediaChoseActivity.class);
                // Asks the picker for a 300 by 300 crop; the result arrives in onActivityResult
                // under REQUEST_AVATAR.
                intent.putExtra("crop", true);
                intent.putExtra("crop_image_w", 300);
                intent.putExtra("crop_image_h", 300);
                startActivityForResult(intent, REQUEST_AVATAR);
                break;
            case R.id.clientSixBtn:
                ensureGenderDialog();
                // The items are cleared and re-added on every open so the reused dialog never
                // lists the names twice.
                genderDialog.clearItems();
                genderDialog.addItems(genderNames);
                genderDialog.setListener(new JobPickerDialog.ItemClickListener() {
                    @Override
                    public void onItemSelected(int which) {
                        // which is a position in genderNames, so it is stored as the gender code
                        // and the label at that same position is shown.
                        client.setMemberGender(which);
                        clientSix.setText(genderDialog.getItem(which));
                    }
                });
                genderDialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves avatarUri and the shown image unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_AVATAR) {
                avatarUri = data.getParcelableExtra("output");
                // Memory and disk caching are skipped so a new crop is read from the file rather
                // than served from a cached earlier image.
                Glide.with(this).load(avatarUri).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .error(R.drawable.head_pic).placeholder(R.drawable.head_pic)
                        .transform(new CircleTransform(this)).into(clientHead);
            }
        }
    }

    private void ensureGenderDialog() {
        // Starts with an empty item list; the names are added on each open in onClick.
        if (genderDialog == null) {
            ArrayList<String> items = new ArrayList<>();
            genderDialog = new JobPickerDialog(this, items);
        }
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        submitUpdate();
    }

    /**
     * inputName, inputPhone and starRating hold the form values read by submitUpdate. updateClient
     * sends them, so it must run after submitUpdate has filled them, including when it runs later
     * from the avatar upload callback.
     */
    private String inputName;

    private String inputPhone;

    private int starRating;


    private void submitUpdate() {
        inputName = clientName.getText().toString();
        inputPhone = clientPhone.getText().toString();
        // The rating is truncated, e.g. 3.5 stars becomes 3.
        starRating = (int) starBar.getRating();

        // Name and phone are required; the phone's format is not checked here.
        if (StringUtils.isEmpty(inputName) || StringUtils.isEmpty(inputPhone)) {
           showToast("请填写全部参数");
            return;
        }

        if (avatarUri != null) {
            try {
                // File(URI) accepts only an absolute file: URI, so avatarUri is expected to point
                // at a local file.
                File file = new File(new URI(avatarUri.toString()));
                uploadAvatar(file);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {
            // No new avatar, so the update carries the avatar path the client already holds.
            updateClient();
        }
    }

    private void uploadAvatar(File file) {
        // Loading is shown for the upload; on success the update request below starts its own
        // loading cycle.
        AdviserApi.uploadMemberAvatar(this, file, new ApiClient.Callback() {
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
                String imagePath = response.optString("data");
                // An empty "data" path means no update is sent and the screen stays open.
                if (!StringUtils.isEmpty(imagePath)) {
                    showToast("上传头像成功");
                    // Storing the returned path in the client is what makes updateClient send the
                    // new avatar.
                    client.setMemberAvator(imagePath);
                    Glide.with(UpdateClientActivity.this).load(ImageUrl.getHeadImageUrl(imagePath)).error(R.drawable.head_pic).placeholder(R.drawable.head_pic)
                            .transform(new CircleTransform(UpdateClientActivity.this)).into(clientHead);
                    updateClient();
                }
            }

            @Override
            public void onError(Throwable error) {
                showToast("上传头像失败");
            }
        });
    }

    private void updateClient() {
        ApiClient.Callback requestCallback = new ApiClient.Callback() {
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
                showToast("修改成功");
                // Reports RESULT_OK to the activity that started this screen before closing it.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Throwable error) {
            }
        };
        // Name, phone and rating come from the form snapshot; gender and avatar come from the
        // client object, which the gender picker and the upload have already updated.
        AdviserApi.updatePatient(this, client.getMemberId(), inputName, inputPhone,
                client.getMemberGender(), starRating, client.getMemberAvator(), requestCallback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_client;
    }
}
