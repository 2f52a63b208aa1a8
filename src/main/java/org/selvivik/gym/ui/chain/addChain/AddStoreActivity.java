/*
 * Runs a three-page wizard that adds a shop to a chain: page one checks an invite code with the
 * server, page two takes a mobile number and an SMS code, and page three collects logo, name,
 * booking phone and address. The int step picks the visible page and title through showStep, and
 * back navigation moves down one page until step 0, where the activity closes. Text fields are
 * edited in InputTextActivity and the logo in MediaChoseActivity, and onActivityResult writes the
 * results back to page three. The done button may upload the logo first; then submitStore sends
 * everything and finishes with RESULT_OK on success.
 */
package org.selvivik.gym.ui.chain.addChain;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sylevel.library.photo.MediaChoseActivity;
import com.sylevel.library.transform.CircleTransform;
import com.sylevel.library.ui.InputTextActivity;
import com.sylevel.library.ui.old.OldBaseActivity;
import com.sylevel.library.utils.StringUtils;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

import okhttp3.Request;

import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.AccountApi;
import org.selvivik.gym.api2.ChainApi;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.api2.MerchantApi;
import org.selvivik.gym.utils.AppPreferences;

public class AddStoreActivity extends OldBaseActivity implements View.OnClickListener {
    /**
     * Request codes for the child activities; onActivityResult routes each result by them, so they
     * must stay distinct within this activity.
     */
    private static final int REQUEST_STORE_NAME = 9001;
    private static final int REQUEST_STORE_PHONE = 9002;
    private static final int REQUEST_STORE_ADDRESS = 9003;
    private static final int REQUEST_STORE_LOGO = 9004;

    private View pageOne;
    private View pageTwo;
    private View pageThree;
    private TextView inviteText;
    private EditText phoneInput, codeInput;
    private TextView codeButton;
    private ImageView logoImage;
    private TextView nameText, phoneText, addressText;
    /**
     * Cropped logo picked on page three. It is null until a pick parses, and while it is null the
     * done button submits with an empty logo instead of uploading.
     */
    private File logoFile;

    /**
     * Current wizard page, from 0 to 2. Every change must be followed by showStep, or the title
     * and visible page fall out of step with it.
     */
    private int step = 0;
    /**
     * Sixty-second resend countdown with one tick per second; the code button stays disabled while
     * it runs and is re-enabled in onFinish.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            codeButton.setEnabled(false);
            // With 59000 ms left the label is the three-character prefix followed by (59s); the
            // first span colours characters 0 to 3, the prefix, and the second colours the rest.
            String tip = "已发送(" + millisUntilFinished / 1000 + "s)";
            SpannableStringBuilder builder = new SpannableStringBuilder(tip);
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_323232)), 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.title_bg)), 3, tip.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            codeButton.setText(builder);
        }

        @Override
        public void onFinish() {
            codeButton.setEnabled(true);
            codeButton.setText(R.string.get_code);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_store);
    }

    @Override
    protected void onDestroy() {
        // Cancelled here so that no tick touches codeButton after the activity is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void initMenu() {
        setNavigationIcon(R.drawable.return_back);
        // Matches the step 0 title in showStep, because the first page shows before any step
        // change.
        setTitle2("填写邀请码");
    }

    @Override
    public void initViews() {
        pageOne = findViewById(R.id.storePageOne);
        pageTwo = findViewById(R.id.storePageTwo);
        pageThree = findViewById(R.id.storePageThree);
        inviteText = (TextView) findViewById(R.id.inviteText);
        phoneInput = (EditText) findViewById(R.id.storePhone);
        codeInput = (EditText) findViewById(R.id.storeCode);
        codeButton = (TextView) findViewById(R.id.storeCodeBtn);
        logoImage = (ImageView) findViewById(R.id.storeLogoPic);
        nameText = (TextView) findViewById(R.id.storeNameText);
        phoneText = (TextView) findViewById(R.id.storePhoneText);
        addressText = (TextView) findViewById(R.id.storeAddressText);

        // Every button goes to onClick, which switches on the view id.
        codeButton.setOnClickListener(this);
        findViewById(R.id.inviteBtn).setOnClickListener(this);
        findViewById(R.id.storeNextBtn).setOnClickListener(this);
        findViewById(R.id.storeLogoBtn).setOnClickListener(this);
        findViewById(R.id.storeNameBtn).setOnClickListener(this);
        findViewById(R.id.storePhoneBtn).setOnClickListener(this);
        findViewById(R.id.storeAddressBtn).setOnClickListener(this);
        findViewById(R.id.storeDoneBtn).setOnClickListener(this);

        // Prefills the page-two phone field only when the logged-in user's phone equals the stored
        // merchant phone; otherwise the user types it.
        if (AppPreferences.getUserPhone(this).equals(AppPreferences.getMerchantPhone(this))) {
            phoneInput.setText(AppPreferences.getUserPhone(this));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.inviteBtn:
                verifyInviteCode();
                break;
            case R.id.storeCodeBtn:
                sendVerifyCode();
                break;
            case R.id.storeNextBtn:
                // Only the presence of the SMS code is checked here; the code itself reaches the
                // server with createChainShop in submitStore. This jumps to step 2, so step 1 is
                // reached only through a successful verifyInviteCode.
                if (StringUtils.isEmpty(codeInput.getText().toString())) {
                    showToast("请输入验证码");
                    return;
                }
                step = 2;
                showStep();
                break;
            case R.id.storeLogoBtn:
                // Asks the picker for a 300 by 300 crop; the result comes back under
                // REQUEST_STORE_LOGO.
                startActivityForResult(new Intent(this, MediaChoseActivity.class)
                        .putExtra("crop", true)
                        .putExtra("crop_image_w", 300)
                        .putExtra("crop_image_h", 300), REQUEST_STORE_LOGO);
                break;
            case R.id.storeNameBtn:
                // Each text field opens InputTextActivity seeded with its current value;
                // cancelling leaves the field unchanged because only RESULT_OK results are
                // applied.
                startActivityForResult(new Intent(this, InputTextActivity.class)
                                .putExtra("title", "店铺名称")
                                .putExtra("hint", "请输入店铺名称")
                                .putExtra("text", nameText.getText().toString())
                        , REQUEST_STORE_NAME);
                break;
            case R.id.storePhoneBtn:
                startActivityForResult(new Intent(this, InputTextActivity.class)
                                .putExtra("title", "订座电话")
                                .putExtra("hint", "请输入订座电话")
                                .putExtra("text", phoneText.getText().toString())
                        , REQUEST_STORE_PHONE);
                break;
            case R.id.storeAddressBtn:
                startActivityForResult(new Intent(this, InputTextActivity.class)
                                .putExtra("title", "地址")
                                .putExtra("hint", "请输入地址")
                                .putExtra("text", addressText.getText().toString())
                        , REQUEST_STORE_ADDRESS);
                break;
            case R.id.storeDoneBtn:
                // With a logo, the upload runs first and submitStore is called from its success
                // callback with the returned path. The name, phone and address checks in
                // submitStore therefore run only after the upload returns data.
                if (logoFile != null) {
                    uploadLogo();
                } else {
                    submitStore("");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled child results are ignored, which leaves earlier values in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_STORE_LOGO:
                    // The picker returns the cropped image uri in the output extra, and it is
                    // previewed in a circle at once, before any upload.
                    Uri uri = data.getParcelableExtra("output");
                    try {
                        Glide.with(AddStoreActivity.this)
                                .load(uri)
                                .error(R.drawable.head)
                                .placeholder(R.drawable.head)
                                .transform(new CircleTransform(this))
                                .into(logoImage);
                        // logoFile is replaced only when the uri string parses; on
                        // URISyntaxException any previously picked file stays selected.
                        logoFile = new File(new URI(uri.toString()));
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    break;
                case REQUEST_STORE_NAME:
                    nameText.setText(data.getStringExtra("resultText"));
                    break;
                case REQUEST_STORE_PHONE:
                    phoneText.setText(data.getStringExtra("resultText"));
                    break;
                case REQUEST_STORE_ADDRESS:
                    addressText.setText(data.getStringExtra("resultText"));
                    break;
            }
        }
    }


    // Shows the title and page for the current step
    private void showStep() {
        // Any step other than 0 or 1 gets the page-three title, and exactly one page is visible
        // for steps 0 to 2.
        setTitle2(step == 0 ? "填写邀请码" : step == 1 ? "关联连锁总账号" : "填写店铺信息");
        pageOne.setVisibility(step == 0 ? View.VISIBLE : View.GONE);
        pageTwo.setVisibility(step == 1 ? View.VISIBLE : View.GONE);
        pageThree.setVisibility(step == 2 ? View.VISIBLE : View.GONE);
    }

    //校验邀请码
    private void verifyInviteCode() {
        String inviteCode = inviteText.getText().toString();
        // An empty code is rejected locally; any non-empty code is sent to the server.
        if (StringUtils.isEmpty(inviteCode)) {
            showToast("请输入8位数的邀请码");
            return;
        }
        AccountApi.verifyInviteCode(this, inviteCode, new ApiClient.Callback() {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
                loadingDialog.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(JSONObject response) {
                showToast("验证成功");
                // Only a successful verify moves from page one to page two.
                step = 1;
                showStep();
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    private void sendVerifyCode() {
        String phoneStr = phoneInput.getText().toString();
        // StringUtils.isMobile gates the request, so no code is requested for a number it rejects.
        if (!StringUtils.isMobile(phoneStr)) {
            showToast("请输入11位手机号码");
            return;
        }
        ChainApi.sendCreateChainCode(this, phoneStr, new ApiClient.Callback() {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
                loadingDialog.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(JSONObject response) {
                showToast("验证码已发送");
                // The button is disabled while the countdown runs, so this check keeps a running
                // countdown from restarting.
                if (codeButton.isEnabled()) {
                    countDownTimer.start();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void barLeftClick(View view) {
        // Toolbar back mirrors onBackPressed: it leaves only from page one and otherwise goes back
        // one page, for example from step 2 to page two.
        if (step == 0) {
            super.barLeftClick(view);
        } else {
            step--;
            showStep();
        }
    }

    @Override
    public void onBackPressed() {
        if (step == 0) {
            super.onBackPressed();
            finish();
        } else {
            step--;
            showStep();
        }
    }

    private void uploadLogo() {
        MerchantApi.uploadLogo(this, logoFile, new ApiClient.Callback() {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
                loadingDialog.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(JSONObject response) {
                // The data field holds the stored logo path. The preview is reloaded from its
                // image URL, and the same path is passed to submitStore. An empty path ends the
                // flow here without submitting.
                String logo = response.optString("data");
                if (!StringUtils.isEmpty(logo)) {
                    Glide.with(AddStoreActivity.this)
                            .load(ImageUrl.getHeadImageUrl(logo))
                            .error(R.drawable.head)
                            .placeholder(R.drawable.head)
                            .transform(new CircleTransform(AddStoreActivity.this))
                            .into(logoImage);
                    submitStore(logo);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    private void submitStore(String logo) {
        // Phone and code come from page two; name, address and booking phone come from page
        // three's text views, which hold what InputTextActivity returned.
        String phone = phoneInput.getText().toString();
        String code = codeInput.getText().toString();
        String name = nameText.getText().toString();
        String address = addressText.getText().toString();
        String tel = phoneText.getText().toString();

        // Name, booking phone and address must be non-empty and are checked in that order, and
        // only the first missing one is reported; the logo may be empty.
        if (StringUtils.isEmpty(name)) {
            showToast("请出入店铺名称");
            return;
        }
        if (StringUtils.isEmpty(tel)) {
            showToast("请出入店铺联系电话");
            return;
        }
        if (StringUtils.isEmpty(address)) {
            showToast("请出入店铺地址");
            return;
        }
        ChainApi.createChainShop(this, phone, code, name, logo, address, tel, new ApiClient.Callback() {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
                loadingDialog.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(JSONObject response) {
                showToast("添加店铺成功");
                // RESULT_OK tells the starting activity that a shop was added; ChainStoreActivity
                // reloads its list on it.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
