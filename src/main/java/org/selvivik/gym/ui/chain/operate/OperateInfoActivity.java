/*
 * Adds or edits one operations (type 6) or finance (type 5) staff member. A missing staffId extra
 * (-1) means add mode; otherwise initViews loads the record and fills the name, phone, status,
 * avatar, job and shop views. Later edits come back through onActivityResult from the text input,
 * photo and shop chooser screens. They are held in fields (staffName, staffPhone, jobLevel,
 * shopIds, shopNames, avatarUrl) that submitAdd or submitEdit send. Shop lists fetched for each
 * job level are cached, so the chooser can reopen without another request.
 */
package org.selvivik.gym.ui.chain.operate;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.transform.CircleTransform;
import com.sylevel.library.photo.MediaChoseActivity;
import com.sylevel.library.ui.InputTextActivity;
import com.sylevel.library.ui.JobPickerDialog;
import com.sylevel.library.ui.old.OldBaseActivity;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.ChainApi;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.api2.UserApi;
import org.selvivik.gym.entity.Shop;
import org.selvivik.gym.entity.Staff;
import org.selvivik.gym.ui.chain.ChoiceStoreActivity;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.utils.view.SwitchButton;

/**
 * 运营、财务员工信息的新增与修改
 */
public class OperateInfoActivity extends OldBaseActivity implements View.OnClickListener, JobPickerDialog.ItemClickListener {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; REQ_FINISH
     * closes this screen when the switch screen returns RESULT_OK.
     */
    private final static int REQ_SHOP_CHOICE = 9004;//店铺选择
    private final static int REQ_FINISH = 9005;

    private final static int REQ_NAME = 9001;
    private final static int REQ_PHONE = 9002;
    private final static int REQ_HEAD_PHOTO = 9003;

    private TextView jobText, nameText, phoneText, shopText;
    private ImageView headImage;
    private JobPickerDialog jobPicker;
    private Button doneButton;
    private SwitchButton statusSwitch;
    private RelativeLayout shopRow;//店铺选择

    /**
     * Read from the "type" extra, defaulting to 6; it also picks the role arrays and is sent with
     * every shop, add and edit request.
     */
    private int type;//5：财务 6：运营
    private String typeLabel;//运营、财务
    private int staffId;//员工id
    /**
     * -1 means no job chosen yet; the shop row click and submitAdd reject it. Otherwise it indexes
     * opRoles/financeRoles and keys shopListCache.
     */
    private int jobLevel = -1;
    /**
     * 0 when the status switch is on and 2 when it is off, the same mapping loadStaff uses when it
     * sets the switch from staffStatus.
     */
    private int status;

    /**
     * shopIds and shopNames are parallel comma-joined strings, e.g. shops 3 "A" and 7 "B" give
     * "3,7" and "A,B".
     */
    private String staffName, staffPhone, shopIds, avatarUrl, shopNames;
    /**
     * Choices offered by the job picker: index 0 maps to job level 2 and index 1 to level 3,
     * matching entries 2 and 3 of opRoles/financeRoles.
     */
    private String[] regionOpRoles = {"大区经理", "总帐号"};
    private String[] regionFinanceRoles = {"大区财务", "总财务"};
    private String[] opRoles = {"运营", "店长", "大区经理", "总帐号"};
    private String[] financeRoles = {"财务", "财务主管", "大区财务", "总财务"};
    private Staff staff;
    /**
     * Keyed by jobLevel, because allotChainShop is queried with the level and returns a different
     * list for each one.
     */
    private Map<Integer, List<Shop>> shopListCache;//店铺列表，按照级别缓存

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 when the extra is absent, which switches the whole screen into add mode.
        staffId = getIntent().getIntExtra("staffId", -1);
        type = getIntent().getIntExtra("type", 6);
        // Any type other than 5 or 6 leaves typeLabel null, and it then appears as "null" in the
        // title and input prompts.
        switch (type) {
            case 6:
                typeLabel = "运营";
                break;
            case 5:
                typeLabel = "财务";
                break;
        }
        // Must exist before any shop row click or job selection, since both read the cache.
        shopListCache = new HashMap<>();//初始化店铺缓存
        setContentView(R.layout.activity_operate_info);
    }

    @Override
    public void initMenu() {
        setNavigationIcon(R.drawable.return_back);
        // For example, adding with type 6 gives the title "新增运营".
        setTitle2((staffId == -1 ? "新增" : "修改") + typeLabel);
    }

    @Override
    public void initViews() {
        doneButton = (Button) findViewById(R.id.staffDoneBtn);
        jobText = (TextView) findViewById(R.id.staffJobText);
        headImage = (ImageView) findViewById(R.id.staffHeadPic);
        nameText = (TextView) findViewById(R.id.staffNameText);
        phoneText = (TextView) findViewById(R.id.staffPhoneText);
        statusSwitch = (SwitchButton) findViewById(R.id.staffStatusBtn);
        shopRow = (RelativeLayout) findViewById(R.id.rlShop);
        shopText = (TextView) findViewById(R.id.tvShop);

        //员工职位选择
        findViewById(R.id.staffJobBtn).setOnClickListener(this);
        //完成按钮
        doneButton.setOnClickListener(this);
        //头像选择
        findViewById(R.id.staffHeadBtn).setOnClickListener(this);
        //名字修改
        findViewById(R.id.staffNameBtn).setOnClickListener(this);
        //店铺修改
        shopRow.setOnClickListener(this);
        //手机号修改
        findViewById(R.id.staffPhoneBtn).setOnClickListener(this);

        doneButton.setText("保存");
        // In edit mode the status and shop rows stay as laid out until loadStaff succeeds and
        // shows them.
        if (staffId != -1) {
            loadStaff();
        } else {
            //没有staffId
            findViewById(R.id.rlStatus).setVisibility(View.VISIBLE);
            shopRow.setVisibility(View.VISIBLE);

            //运营和财务初始化
            if (type == 6) {
                //运营
                jobLevel = AppPreferences.getStaffLevel(this) - 1;
                switch (jobLevel) {
                    case 0:
                        jobText.setText("运营");
                        break;
                    case 1:
                        jobText.setText("店长");
                        break;
                    case 2:
                        jobText.setText("大区经理");
                        break;
                }
            }
            // Finance gets no default, so the user must pick a job, or the shop row and submitAdd
            // refuse to go on.
            if (type == 5) {
                //财务
                jobText.setText("请选择");
                jobLevel = -1;
            }
        }

    }

    /**
     * Fetches the staff record, maps "data" into Staff with Jackson and fills every view. The
     * loading dialog opens in onStart and closes in onFinish.
     */
    private void loadStaff() {
        ChainApi.getStaffInfo(this, staffId, new ApiClient.Callback() {
            @Override
            public void onFinish() {
                super.onFinish();
                loadingDialog.dismiss();
            }

            @Override
            public void onStart(Request request) {
                super.onStart(request);
                loadingDialog.show();
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONObject data = jsonObject.optJSONObject("data");
                if (data != null) {
                    try {
                        //员工信息
                        staff = JsonMapper.getMapper().readValue(data.toString(), Staff.class);
                        if (staff != null) {
                            nameText.setText(staff.getUserName());//姓名
                            phoneText.setText(staff.getUserPhone());//电话

                            // staffStatus 0 turns the switch on; submit methods turn it back into
                            // 0 or 2.
                            statusSwitch.setChecked(staff.getStaffStatus() == 0);//状态

                            Glide.with(OperateInfoActivity.this).load(ImageUrl.getHeadImageUrl(staff.getUserAvator())).error(R.drawable.head).placeholder(R.drawable.head).transform(new CircleTransform(OperateInfoActivity.this)).into(headImage);//头像

                            // The menu becomes "切换" when the staff phone equals the merchant
                            // phone, otherwise "删除" unless the record is the current user, who
                            // gets no menu title.
                            if (AppPreferences.getMerchantPhone(OperateInfoActivity.this).equals(staff.getUserPhone())) {
                                setMenuOneTitle("切换");
                            } else {
                                if (AppPreferences.getUserStaff(OperateInfoActivity.this) != staff.getStaffId()){
                                    setMenuOneTitle("删除");
                                }
                            }
                            statusSwitch.setEnabled(true);
                            findViewById(R.id.staffPhoneBtn).setEnabled(true);

                            findViewById(R.id.rlStatus).setVisibility(View.VISIBLE);
                            shopRow.setVisibility(View.VISIBLE);

                            switch (type) {
                                case 6:
                                    // staffLevel indexes the role array directly, so a level
                                    // outside 0..3 throws ArrayIndexOutOfBoundsException.
                                    jobText.setText(opRoles[staff.getStaffLevel()]); //职位
                                    // When an operations user edits their own record, status and
                                    // shops are hidden and phone editing is disabled; the loaded
                                    // avatar is also stored in preferences.
                                    if (staff.getUserId() == Integer.parseInt(AppPreferences.getUserId(OperateInfoActivity.this))) {
                                        statusSwitch.setEnabled(false);
                                        findViewById(R.id.staffPhoneBtn).setEnabled(false);
                                        findViewById(R.id.rlStatus).setVisibility(View.GONE);
                                        shopRow.setVisibility(View.GONE);
                                        AppPreferences.saveUserPic(OperateInfoActivity.this, staff.getUserAvator());//修改用户头像
                                    }
                                    break;
                                case 5:
                                    jobText.setText(financeRoles[staff.getStaffLevel()]); //职位
                                    break;
                            }

                            // Rebuilds the comma strings from the record's shops; the index i
                            // suppresses the leading comma, e.g. shops 3 and 7 give "3,7".
                            shopNames = "";
                            shopIds = "";
                            List<Shop> shopList = staff.getShopList();

                            int i = 0;
                            for (Shop shop : shopList) {
                                shopNames += i == 0 ? shop.getShopName() : "," + shop.getShopName();
                                shopIds += i == 0 ? shop.getShopId() + "" : "," + shop.getShopId();
                                i++;
                            }

                            // The server values replace staffId and jobLevel, so later shop loads
                            // and submits use the loaded record's id and level.
                            staffId = staff.getStaffId(); //员工id
                            jobLevel = staff.getStaffLevel();
                            refreshShopText(); //店铺名称
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Failures are ignored here, leaving the fields blank and the loading dialog to
            // onFinish.
            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    /**
     * 按职位获取店铺列表
     */
    private void loadShops(final boolean openChoice) {
        // openChoice true opens the shop chooser once the list arrives; false only refreshes the
        // list after a job change.
        ChainApi.allotChainShop(this, type, jobLevel, staffId, new ApiClient.Callback() {
            // The loading dialog brackets the request the same way as in loadStaff.
            @Override
            public void onFinish() {
                super.onFinish();
                loadingDialog.dismiss();
            }

            @Override
            public void onStart(Request request) {
                super.onStart(request);
                loadingDialog.show();
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                // Without a "data" array nothing is cached, so the next shop row click requests
                // again.
                if (jsonArray == null) return;
                try {
                    // The list is parsed and cached under jobLevel as read when the response
                    // arrives, not when the request was sent.
                    final List<Shop> shops = JsonMapper.getMapper().readValue(jsonArray.toString(),
                            new TypeReference<List<Shop>>() {
                            });
                    //缓存店铺
                    shopListCache.put(jobLevel, shops);
                    // Level 3 preselects every returned shop, replacing any earlier choice, e.g.
                    // shops 3 and 7 give "3,7".
                    if (jobLevel == 3) {
                        shopIds = "";
                        shopNames = "";
                        int i = 0;
                        for (Shop s : shops) {
                            shopIds += i == 0 ? s.getShopId() : "," + s.getShopId();
                            shopNames += i == 0 ? s.getShopName() : "," + s.getShopName();
                            i++;
                        }

                    }
                    // Called for every level so the shop text matches shopNames, which
                    // onItemSelected may just have cleared.
                    refreshShopText();
                    // True only when the shop row click found no cache entry, so the chooser opens
                    // as soon as the list is ready.
                    if (openChoice) {
                        openShopChoice();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // One Intent is shared by the branches that start another screen; each sets its own class
        // and extras.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.rlShop:
                // The shop list depends on the job level, so the chooser cannot open before one is
                // chosen.
                if (jobLevel == -1) {
                    showToast("请选择职位");
                    return;
                }
                // A cached list opens the chooser at once; otherwise it is fetched first and
                // loadShops opens the chooser.
                if (shopListCache.containsKey(jobLevel)) {
                    openShopChoice();
                } else {
                    loadShops(true);
                }
                break;
            case R.id.staffDoneBtn:
                // staffId is still -1 in add mode; loadStaff replaces it in edit mode.
                if (staffId == -1) {
                    submitAdd();
                } else {
                    submitEdit();
                }
                break;
            case R.id.staffHeadBtn:
                intent.setClass(this, MediaChoseActivity.class);
                // Asks the media chooser for a square 300x300 crop; the result arrives under
                // REQ_HEAD_PHOTO.
                intent.putExtra("crop", true);
                intent.putExtra("crop_image_w", 300);
                intent.putExtra("crop_image_h", 300);
                startActivityForResult(intent, REQ_HEAD_PHOTO);
                break;
            case R.id.staffJobBtn:
                // The job can change only when the current user's stored level is 3 and the edited
                // record is not the user's own; otherwise the click does nothing. In add mode
                // staffId is -1.
                if (AppPreferences.getStaffLevel(this) == 3 && staffId != AppPreferences.getUserStaff(this)){
                    if (jobPicker == null) {
                        // Created once and reused; type never changes for this activity, so the
                        // role array it was built with stays valid.
                        jobPicker = new JobPickerDialog(this, type == 6 ? regionOpRoles : regionFinanceRoles);
                        jobPicker.setListener(this);
                    }
                    jobPicker.show();
                }
                break;
            case R.id.staffNameBtn:
                intent.setClass(this, InputTextActivity.class);
                intent.putExtra("title", typeLabel + "姓名");
                intent.putExtra("hint", "请输入" + typeLabel + "名称");
                intent.putExtra("text", nameText.getText().toString());
                startActivityForResult(intent, REQ_NAME);
                break;
            case R.id.staffPhoneBtn:
                intent.setClass(this, InputTextActivity.class);
                intent.putExtra("title", "手机号");
                intent.putExtra("hint", "请输入手机号");
                // The phone input gets type 2 and a maximum length of 11 characters.
                intent.putExtra("type", 2);
                intent.putExtra("maxLength", 11);
                intent.putExtra("text", phoneText.getText().toString());
                startActivityForResult(intent, REQ_PHONE);
                break;
        }
    }

    /**
     * 打开店铺选择
     */
    private void openShopChoice() {
        // Passes the current selection and the cached list for jobLevel so the chooser opens with
        // them already set.
        Intent intent = new Intent(this, ChoiceStoreActivity.class);
        intent.putExtra("ids", shopIds);
        intent.putExtra("string", shopNames);
        intent.putExtra("addUser", true);//添加员工调用
        intent.putExtra("list", (Serializable) shopListCache.get(jobLevel));//初始化列表数据
        // Level 1 ("店长" in both role arrays) allows only one shop, which the submit methods check
        // again.
        if (jobLevel == 1) {
            intent.putExtra("isSingle", true);
        }
        startActivityForResult(intent, REQ_SHOP_CHOICE);
    }

    @Override
    public void onItemSelected(int position) {
        // Picker position 0 becomes level 2 and position 1 level 3, and any earlier shop selection
        // is dropped.
        jobText.setText((type == 6 ? regionOpRoles : regionFinanceRoles)[position]);
        jobLevel = position + 2;
        shopIds = "";
        shopNames = "";
        //有缓存时调用
        if (shopListCache.containsKey(jobLevel)) {
            int i = 0;
            // With a cached list, level 3 reselects every shop; level 2 starts with nothing
            // selected.
            if (jobLevel == 3) {
                for (Shop shop : shopListCache.get(jobLevel)) {
                    shopIds += i == 0 ? shop.getShopId() : "," + shop.getShopId();
                    shopNames += i == 0 ? shop.getShopName() : "," + shop.getShopName();
                    i++;
                }
            }
            refreshShopText();
        } else {
            //清空店铺选择数据
            shopIds = "";
            loadShops(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens return another result code, so the fields keep their values.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_NAME://姓名
                    // In add mode staffName is set only here; submitEdit reads the text views
                    // instead.
                    nameText.setText(data.getStringExtra("resultText"));
                    staffName = nameText.getText().toString();
                    break;
                case REQ_PHONE://手机
                    phoneText.setText(data.getStringExtra("resultText"));
                    staffPhone = phoneText.getText().toString();
                    break;
                case REQ_HEAD_PHOTO://头像
                    // The returned Uri is turned into a java.net.URI to build a File; a
                    // URISyntaxException is only logged and no upload happens.
                    Uri uri = data.getParcelableExtra("output");
                    try {
                        File file = new File(new URI(uri.toString()));
                        uploadAvatar(file);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    break;
                case REQ_SHOP_CHOICE://店铺选择
                    // The chooser's comma-joined ids and names replace the whole selection.
                    shopIds = data.getStringExtra("ids");
                    shopNames = data.getStringExtra("string");
                    refreshShopText();
                    break;
                // The switch screen finished with RESULT_OK, so this screen closes as well.
                case REQ_FINISH:
                    finish();
                    break;

            }
        }
    }

    /**
     * 刷新店铺文字
     */
    private void refreshShopText() {
        // Names are shown one per line, e.g. "A,B" is displayed as "A" and "B" on separate lines;
        // empty or null shows nothing.
        if (!StringUtils.isEmpty(shopNames)) {
            String shows = shopNames.replace(",", "\n");
            shopText.setText(shows);
        } else {
            shopText.setText("");
        }
    }

    /**
     * 上传头像
     */
    private void uploadAvatar(File file) {
        // On success "data" holds the uploaded image path; it is shown at once and kept in
        // avatarUrl for the next submit.
        UserApi.uploadAvatar(this, file, 1, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                String data = jsonObject.optString("data");
                if (!StringUtils.isEmpty(data)) {
                    Glide.with(OperateInfoActivity.this).load(ImageUrl.getHeadImageUrl(data)).error(R.drawable.head).placeholder(R.drawable.head).transform(new CircleTransform(OperateInfoActivity.this)).into(headImage);
                    avatarUrl = data;
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // avatarUrl keeps its previous value when the upload fails.
                showToast("头像上传失败");
            }
        });
    }


    //切换
    @Override
    public void onMenuOneClick(MenuItem item) {
        // Uses the same merchant phone test as loadStaff to choose between the switch screen and
        // deleting, and reads staff as loadStaff set it.
        super.onMenuOneClick(item);
        //切换与删除
        if (AppPreferences.getMerchantPhone(this).equals(staff.getUserPhone())) {
            // Started with REQ_FINISH so that a RESULT_OK from the switch screen closes this
            // screen too.
            startActivityForResult(new Intent(this, CheckedOperateActivity.class), REQ_FINISH);
        } else {
            //删除
            new AlertDialog.Builder(this, R.style.MyTimePick)
                    .setTitle("是否确认").setMessage("该操作将会删除员工" + staff.getUserName())
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteStaff();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    /**
     * 提交添加员工
     */
    private void submitAdd() {
        // The switch maps to 0 when on and 2 when off.
        status = statusSwitch.isChecked() ? 0 : 2;
        // Checks run in order: name, phone and job, then shops, then the single-shop rule, with
        // one toast for the first failure.
        if (StringUtils.isEmpty(staffName)
                || StringUtils.isEmpty(staffPhone) || jobLevel == -1) {
            showToast("请填写全部信息");
        } else if (StringUtils.isEmpty(shopIds)) {
            showToast("请选择店铺");
        }else if (jobLevel == 1 && shopIds.split(",").length > 1){
            showToast("店长只能选择一家店铺");
        } else {
            ChainApi.addStaff(this, staffName, staffPhone, status, type, jobLevel,
                    avatarUrl, shopIds, new ApiClient.Callback() {
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void onStart(Request request) {
                            super.onStart(request);
                            loadingDialog.show();
                        }

                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            // RESULT_OK lets the caller know a staff member was added.
                            showToast("添加员工成功");
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onError(Throwable throwable) {

                        }
                    });
        }
    }

    /**
     * 提交修改员工
     */
    private void submitEdit() {
        Log.e("=====>>", jobLevel + "");
        // Reads the text views, so values that loadStaff filled in count even when never edited.
        staffName = nameText.getText().toString();
        staffPhone = phoneText.getText().toString();
        status = statusSwitch.isChecked() ? 0 : 2;

        //修改内容不能为空
        if (StringUtils.isEmpty(staffName) || StringUtils.isEmpty(staffPhone)) {
            showToast("请填写全部信息");
        } else if (StringUtils.isEmpty(staffName) && StringUtils.isEmpty(staffPhone)
                && StringUtils.isEmpty(avatarUrl) && jobLevel == -1 && status == staff.getStaffStatus()) {
            showToast("请修改内容");
        } else if (shopIds.isEmpty()) {
            showToast("请选择店铺");
        }else if (jobLevel == 1 && shopIds.split(",").length > 1){
            showToast("店长只能选择一家店铺");
        } else {
            // Sends the loaded record's id together with every current field, including an
            // unchanged avatarUrl.
            ChainApi.updateStaff(this, staff.getStaffId(), staffName, staffPhone, status,
                    type, jobLevel, avatarUrl, shopIds, new ApiClient.Callback() {
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void onStart(Request request) {
                            super.onStart(request);
                            loadingDialog.show();
                        }

                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            // When the edited record is the current user, the stored phone, staff
                            // id, level, name and avatar are replaced with the server's response.
                            if (staffId == AppPreferences.getUserStaff(OperateInfoActivity.this)) {
                                AppPreferences.saveUserPhone(OperateInfoActivity.this, data.optString("userPhone"));//修改用户手机号
                                AppPreferences.saveUserStaff(OperateInfoActivity.this, data.optInt("staffId"));//修改员工id
                                AppPreferences.saveStaffLevel(OperateInfoActivity.this, data.optInt("staffLevel"));//修改员工等级
                                AppPreferences.saveUserName(OperateInfoActivity.this, data.optString("userName"));//修改用户名
                                AppPreferences.saveUserPic(OperateInfoActivity.this, data.optString("userAvator"));//修改用户头像
                            }
                            showToast("修改员工成功");
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onError(Throwable throwable) {

                        }
                    });
        }
    }

    /**
     * 删除选中的员工
     */
    private void deleteStaff() {
        // In add mode there is no record to delete, so nothing is sent.
        if (staffId == -1) {
            return;
        }
        ChainApi.deleteStaff(this, staffId, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Closes with RESULT_OK so the caller can refresh its list; errors leave the
                // screen open.
                showToast("删除成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }
}
