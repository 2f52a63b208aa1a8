/*
 * Adds or edits one staff member of a department: a staffId of -1 from the intent means add, and
 * any other value means edit, which first loads that staff record. Tapping a row opens a picker or
 * an input screen, and the result lands in the shared fields userName, userPhone, avatar, mealId
 * and level. The save button sends those fields, with the switch state, to the add call or the
 * update call. In edit mode, loadStaff uses the current user's type and staff level to decide
 * three things: whether rows become clickable, whether the job can change, and whether the delete
 * menu shows. A successful add, update or delete returns RESULT_OK and closes the screen.
 */
package org.selvivik.gym.ui.common.role;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.transform.CircleTransform;
import com.sylevel.library.photo.MediaChoseActivity;
import com.sylevel.library.ui.InputTextActivity;
import com.sylevel.library.ui.JobPickerDialog;
import com.sylevel.library.ui.JobPickerDialog.ItemClickListener;
import com.sylevel.library.ui.old.OldBaseActivity;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.api2.SetMealApi;
import org.selvivik.gym.api2.StaffServiceApi;
import org.selvivik.gym.api2.UserApi;
import org.selvivik.gym.entity.MySetmeal;
import org.selvivik.gym.entity.Staff;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.utils.Constant;
import org.selvivik.gym.utils.view.SwitchButton;

/**
 * 员工管理--新增员工
 */
public class RoleAddActivity extends OldBaseActivity implements View.OnClickListener, ItemClickListener {

    /**
     * Request codes for the name input, the phone input and the avatar picker; onActivityResult
     * uses them to tell the three replies apart.
     */
    private static final int REQUEST_CODE_NAME = 9001;
    private static final int REQUEST_CODE_PHONE = 9002;
    private static final int REQUEST_CODE_HEAD = 9003;

    /**
     * Job level sent to the server. It also indexes the current department's job-name array, so it
     * must stay inside that array. The pickers set it from the chosen row, and loadStaff sets it
     * from the fetched record.
     */
    private int level = 0;

    private int deptId = -1;//当前的部门ID

    private String[] deptNames;

    private int[] deptIds;
    /**
     * One job-name string array per department. deptId N maps to entry N-1, so deptId must be
     * between 1 and 6 wherever this array is indexed.
     */
    private int[] deptArrayRes = new int[]{R.array.dept1, R.array.dept2, R.array.dept3, R.array.dept4, R.array.dept5, R.array.dept6//员工等级
    };

    private int selectedIndex = -1;


    /**
     * Record fetched in edit mode. It stays null in add mode, so the delete menu and the job-row
     * check do nothing there.
     */
    private Staff staff;//接口返回员工

    private TextView jobText;//职位文本
    private Button saveButton;//保存
    private ImageView headImage; // 头像
    private TextView nameText; // 姓名
    private TextView phoneText; // 电话
    private TextView setmealText;//套餐
    private TextView timeText;//账号时间
    private SwitchButton statusSwitch;//账号状态
    /**
     * A single dialog reused for the job list and the meal list. Each use clears its items and
     * replaces its listener before showing it.
     */
    private JobPickerDialog optionPicker;


    /**
     * Meals returned by loadSetmeals. setmealNames holds their names in the same order, so one
     * picker position indexes both lists.
     */
    private List<MySetmeal> setmeals;

    private List<String> setmealNames;
    private int mealId;///选择套餐id
    private String mealName;
    private String userName;
    private String userPhone;
    private String avatar;
    /**
     * 0 means active and 2 means disabled; the value is read from the switch at save time.
     */
    private int status;
    private int staffId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These are filled before super.onCreate because initMenu and initViews read staffId
        // and deptId. A missing deptId becomes 1. staffId -1 selects add mode. mealId -1 means no
        // meal is chosen yet, and addStaff rejects that.
        deptId = getIntent().getIntExtra("deptId", 1);
        staffId = getIntent().getIntExtra("staffId", -1);
        mealId = getIntent().getIntExtra("mealId", -1);
        mealName = getIntent().getStringExtra("mealName");

        deptNames = getResources().getStringArray(R.array.dept);
        deptIds = getResources().getIntArray(R.array.deptId);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staff_addupdate);
    }

    @Override
    public void initMenu() {

        // The title is the add or edit word plus the department name. The delete menu title is
        // blank in add mode; in edit mode, loadStaff later keeps or clears it.
        setTitle2((staffId == -1 ? "新增" : "修改") + Constant.Dept.getName(deptId));
        setNavigationIcon(R.drawable.return_back);
        setMenuOneTitle(staffId == -1 ? "" : "删除");
    }

    @Override
    public void initViews() {

        saveButton = (Button) findViewById(R.id.staffDoneBtn);//保存
        jobText = (TextView) findViewById(R.id.staffJobText); // 职称
        headImage = (ImageView) findViewById(R.id.staffHeadPic); // 头像
        nameText = (TextView) findViewById(R.id.staffNameText); // 姓名
        phoneText = (TextView) findViewById(R.id.staffPhoneText); // 电话
        setmealText = (TextView) findViewById(R.id.staffSetmealText);//套餐
        timeText = (TextView) findViewById(R.id.staffTimeLabel);//账号时间
        statusSwitch = (SwitchButton) findViewById(R.id.staffStatusBtn);//停用状态


        setmealText.setText(mealName);
        // In edit mode no row is clickable yet. loadStaff attaches listeners only after the server
        // reply shows the current user may change this staff member.
        if (staffId != -1) {  //进入修改

            jobText.setText(Constant.Dept.getName(deptId));
            setmealText.setText(mealName);

            loadStaff();
            saveButton.setText("保存");

        } else {  //进入新增员工页面
            //按钮监听事件
            saveButton.setOnClickListener(this);


            // In add mode only user type 6 may pick the job. Other users get the department's
            // first job name, and level stays at its initial 0.
            if (AppPreferences.getUserType(this) != 6) {
                // Example: deptId 3 reads entry 0 of R.array.dept3.
                jobText.setText(getResources().getStringArray(deptArrayRes[deptId - 1])[0]);
            } else {
                findViewById(R.id.staffJobBtn).setOnClickListener(this);
            }


            findViewById(R.id.staffHeadBtn).setOnClickListener(this);
            findViewById(R.id.staffNameBtn).setOnClickListener(this);
            findViewById(R.id.staffPhoneBtn).setOnClickListener(this);
            //套餐列表
            findViewById(R.id.staffSetmealBtn).setOnClickListener(this);
        }

    }

    /**
     * 详情展示
     */
    private void loadStaff() {
        // Fetches the record for staffId and shows the loading dialog from request start to
        // finish. On failure nothing changes on screen, and the rows stay unclickable.
        StaffServiceApi.getStaffServiceInfo(this, staffId, new ApiClient.Callback() {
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
                JSONObject jsonObj = jsonObject.optJSONObject("data");
                if (jsonObj != null) {
                    try {
                        // If parsing fails, the exception is only logged, and the screen stays
                        // read-only without listeners.
                        staff = JsonMapper.getMapper().readValue(jsonObj.toString(), Staff.class);
                        if (null != staff) {
                            mealId = staff.getUmealId();

                            int canShow = 0;

                            int isUpdateStaffLevel = 0;

                            // User type 6 keeps the record's department. For any other user, their
                            // own user type is used as the department number.
                            if (AppPreferences.getUserType(RoleAddActivity.this) == 6) {
                                deptId = staff.getDeptId();
                            } else {
                                deptId = AppPreferences.getUserType(RoleAddActivity.this);
                            }

                            staff.setDeptId(deptId);

                            // Permission rules. Outside department 6, a type-6 user or anyone with
                            // a strictly higher staff level may edit, but only type 6 may change
                            // the job. In department 6, a strictly higher staff level grants both.
                            // Example: a level-1 user of type 2 editing a level-0 member may edit
                            // but not change the job.
                            if (staff.getDeptId() != 6) {//权责机制控制
                                if (AppPreferences.getUserType(RoleAddActivity.this) == 6 || AppPreferences.getStaffLevel(RoleAddActivity.this) > staff.getStaffLevel()) {
                                    canShow = 1;
                                }
                                if (AppPreferences.getUserType(RoleAddActivity.this) == 6) {
                                    isUpdateStaffLevel = 1;
                                }
                            } else {
                                if (AppPreferences.getStaffLevel(RoleAddActivity.this) > staff.getStaffLevel()) {
                                    canShow = 1;
                                    isUpdateStaffLevel = 1;
                                }
                            }

                            // The record's staff level indexes the department's job names; for
                            // example, level 1 in department 2 shows entry 1 of R.array.dept2.
                            jobText.setText(getResources().getStringArray(deptArrayRes[deptId - 1])[staff.getStaffLevel()]);

                            nameText.setText(staff.getUserName());
                            phoneText.setText(staff.getUserPhone());

                            // The switch is on only for status 0 (active); any other status shows
                            // it off.
                            statusSwitch.setChecked((staff.getStaffStatus() == 0));

                            if (!StringUtils.isEmpty(staff.getEndTime())) {
                                // Only the first 10 characters of the end time are shown.
                                timeText.setText(staff.getEndTime().substring(0, 10));
                            }

                            // The title falls back to the phone number when the name is empty.
                            setTitle2(StringUtils.isEmpty(staff.getUserName()) ? staff.getUserPhone() : staff.getUserName());

                            Glide.with(RoleAddActivity.this).load(ImageUrl.getHeadImageUrl(staff.getUserAvator())).placeholder(R.drawable.head).error(R.drawable.head).bitmapTransform(new CircleTransform(RoleAddActivity.this)).into(headImage);

                            // Seeds the fields that updateStaff sends, so values the user does not
                            // touch are resent unchanged.
                            userName = staff.getUserName();
                            userPhone = staff.getUserPhone();
                            status = staff.getStaffStatus();
                            level = staff.getStaffLevel();
                            avatar = staff.getUserAvator();

                            // Without edit rights the screen becomes read-only: no delete menu, no
                            // save button and a locked switch, and the rows get no listeners.
                            if (canShow != 0) {
                                setMenuOneTitle("删除");

                                //按钮监听事件

                                findViewById(R.id.staffHeadBtn).setOnClickListener(RoleAddActivity.this);
                                findViewById(R.id.staffNameBtn).setOnClickListener(RoleAddActivity.this);
                                findViewById(R.id.staffPhoneBtn).setOnClickListener(RoleAddActivity.this);
                                //套餐列表
                                findViewById(R.id.staffSetmealBtn).setOnClickListener(RoleAddActivity.this);

                                saveButton.setOnClickListener(RoleAddActivity.this);
                            } else {
                                setMenuOneTitle(null);
                                saveButton.setVisibility(View.GONE);
                                statusSwitch.setEnabled(false);
                            }

                            // Only with job rights does the job row open the level picker.
                            if (isUpdateStaffLevel != 0) {
                                findViewById(R.id.staffJobBtn).setOnClickListener(RoleAddActivity.this);
                            }
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        // One intent is reused; each case sets its own target class and extras.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.staffHeadBtn:
                // Asks the media picker for a 300 by 300 crop. The reply comes back under
                // REQUEST_CODE_HEAD and is uploaded right away.
                intent.setClass(this, MediaChoseActivity.class);
                intent.putExtra("crop", true);
                intent.putExtra("crop_image_w", 300);
                intent.putExtra("crop_image_h", 300);
                startActivityForResult(intent, REQUEST_CODE_HEAD);
                break;

            case R.id.staffNameBtn:
                intent.setClass(this, InputTextActivity.class);
                intent.putExtra("title", Constant.Dept.getName(deptId) + "姓名");
                intent.putExtra("hint", "请输入" + Constant.Dept.getName(deptId) + "名称");
                intent.putExtra("text", nameText.getText().toString());
                startActivityForResult(intent, REQUEST_CODE_NAME);
                break;
            case R.id.staffPhoneBtn:
                intent.setClass(this, InputTextActivity.class);
                intent.putExtra("title", "手机号");
                intent.putExtra("hint", "请输入手机号");
                // The input screen is given type 3 and an 11-character limit for the phone number.
                intent.putExtra("type", 3);
                intent.putExtra("maxLength", 11);
                intent.putExtra("text", phoneText.getText().toString());
                startActivityForResult(intent, REQUEST_CODE_PHONE);
                break;
            case R.id.staffJobBtn:

                // onCreate defaults deptId to 1, so this guard fires only when the caller passed
                // -1 itself.
                if (deptId == -1) {
                    showToast("请先选择部门");
                    return;
                }
                // In departments 2 and 3, a staff member above level 1 cannot have their job
                // changed.
                if (staff != null && (deptId == 2 || deptId == 3) && (staff.getStaffLevel() > 1)) {
                    showToast("所选员工为小组负责人,不能修改职位");
                    return;
                }

                ensureOptionPicker();
                optionPicker.clearItems();
                String[] jobNames = getResources().getStringArray(deptArrayRes[deptId - 1]);
                // Departments 6, 2 and 3 offer only the first two job names, so level ends up 0 or
                // 1. Other departments offer the full array.
                if (deptId == 6 || deptId == 2 || deptId == 3) {
                    optionPicker.addItems(new String[]{jobNames[0], jobNames[1]});
                } else {
                    optionPicker.addItems(jobNames);
                }

                optionPicker.setListener(new ItemClickListener() {
                    @Override
                    public void onItemSelected(int pos) {
                        // The picker position becomes the level, because the items follow the
                        // array order.
                        level = pos;
                        jobText.setText(getResources().getStringArray(deptArrayRes[deptId - 1])[level]);
                    }
                });
                optionPicker.show();
                break;

            case R.id.staffSetmealBtn:
                // The meal list is fetched only on the first tap; later taps reuse setmealNames
                // and setmeals.
                if (setmealNames != null) {
                    ensureOptionPicker();
                    optionPicker.clearItems();
                    optionPicker.addItems(setmealNames);
                    optionPicker.setListener(new ItemClickListener() {
                        @Override
                        public void onItemSelected(int pos) {
                            // The same position indexes setmeals, because setmealNames was built
                            // from it in order.
                            mealId = setmeals.get(pos).getUmealId();
                            setmealText.setText(optionPicker.getItem(pos));
                            timeText.setText(setmeals.get(pos).getEndTime().substring(0, 10));
                        }
                    });
                    optionPicker.show();
                } else {
                    loadSetmeals();
                }
                break;
            case R.id.staffDoneBtn:
                // Add mode and edit mode share this button; staffId chooses the request.
                if (staffId == -1) {
                    addStaff();
                } else {
                    updateStaff();
                }
                break;
        }
    }

    /**
     * Creates the shared picker lazily with an empty list; callers fill it in afterwards.
     */
    private void ensureOptionPicker() {
        if (optionPicker == null) {
            List<String> mJobNames = new ArrayList<String>();
            optionPicker = new JobPickerDialog(this, mJobNames);
        }
    }

    /**
     * Activity-level listener whose mapping is the reverse of the array order: row 0 gives level 1
     * (shown as store manager for department 6, otherwise department name plus supervisor), and
     * any other row gives level 0.
     */
    @Override
    public void onItemSelected(int pos) {
        if (pos == 0) {
            level = 1;
            if (deptId == 6) {//老板添加新管理员
                jobText.setText("店长");
            } else {
                jobText.setText(Constant.Dept.getName(deptId) + "主管");
            }
        } else {
            level = 0;
            jobText.setText(Constant.Dept.getName(deptId));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored, so the fields keep their earlier values.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case REQUEST_CODE_NAME:
                    nameText.setText(data.getStringExtra("resultText"));
                    // The field is read back from the TextView, so the saved value matches what is
                    // shown.
                    userName = nameText.getText().toString();
                    break;

                case REQUEST_CODE_PHONE:
                    phoneText.setText(data.getStringExtra("resultText"));
                    userPhone = phoneText.getText().toString();
                    break;

                case REQUEST_CODE_HEAD:

                    // The picker returns the cropped image as a Uri under "output". Going through
                    // java.net.URI needs a file: scheme. A malformed URI is only logged, and
                    // nothing is uploaded.
                    Uri localUri = data.getParcelableExtra("output");

                    File file;
                    try {
                        file = new File(new URI(localUri.toString()));
                        uploadAvatar(file);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Uploads the image. When the reply's data holds a non-empty filename, it is shown and stored
     * in avatar for the next save. On failure, avatar keeps its previous value.
     */
    private void uploadAvatar(File file) {
        UserApi.uploadAvatar(this, file, 1, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                String filename = jsonObject.optString("data");

                if (!StringUtils.isEmpty(filename)) {

                    Glide.with(RoleAddActivity.this).load(ImageUrl.getHeadImageUrl(filename)).placeholder(R.drawable.head).error(R.drawable.head).bitmapTransform(new CircleTransform(RoleAddActivity.this)).into(headImage);
                    avatar = filename;
                }
            }

            @Override
            public void onError(Throwable throwable) {
                showToast("头像上传失败");
            }
        });
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        // Acts only when a record is loaded. Confirming runs deleteStaff, and cancelling just
        // closes the dialog.
        if (null != staff) {
            new AlertDialog.Builder(RoleAddActivity.this, R.style.MyTimePick).setTitle("是否确认").setMessage("该操作将会删除员工" + staff.getUserName()).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    deleteStaff();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    private void addStaff() {

        //员工账号状态:0正常，2停用
        status = statusSwitch.isChecked() ? 0 : 2;

        // Meal, name, phone, department and level are all required. mealId stays -1 until a meal
        // is passed in or picked.
        if (mealId == -1 || StringUtils.isEmpty(userName) || StringUtils.isEmpty(userPhone) || deptId == -1 || level == -1) {
            showToast("请填写全部信息");
            return;
        }

        StaffServiceApi.addStaffService(this, mealId, userName, userPhone, status, deptId, level, avatar, new ApiClient.Callback() {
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
                showToast("添加员工成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    private void updateStaff() {
        //员工账号状态:0正常，2停用
        status = statusSwitch.isChecked() ? 0 : 2;
        // The request is stopped only when name, phone and avatar are all empty and the status
        // equals the record's; any non-empty field lets it through. staff is non-null here because
        // the save button gets its listener only in loadStaff's success path.
        if (StringUtils.isEmpty(userName) && StringUtils.isEmpty(userPhone) && StringUtils.isEmpty(avatar))
            if (status == staff.getStaffStatus()) {
                showToast("请修改内容");
                return;
            }

        // Sends the values seeded by loadStaff plus any edits. The staff id comes from the fetched
        // record rather than the intent.
        StaffServiceApi.updateStaffService(this, mealId, staff.getStaffId(), userName, userPhone, status, deptId, level, avatar, new ApiClient.Callback() {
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
                showToast("修改员工成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    private void deleteStaff() {
        // Add mode has no record to delete.
        if (staffId == -1) {
            return;
        }
        StaffServiceApi.deleteStaffService(this, staffId, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                showToast("删除成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });

    }

    /**
     * Loads the meals the user can assign and builds the parallel name list. It then opens the
     * picker as soon as the data arrives, so the first tap on the meal row still ends with the
     * list shown.
     */
    private void loadSetmeals() {
        SetMealApi.getUserSetMealIng(this, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONArray array = jsonObject.optJSONArray("data");
                if (array != null) {
                    try {
                        setmeals = JsonMapper.getMapper().readValue(array.toString(), new TypeReference<List<MySetmeal>>() {
                        });
                        setmealNames = new ArrayList<>();
                        for (MySetmeal setmeal : setmeals) {
                            setmealNames.add(setmeal.getMealName());
                        }
                        ensureOptionPicker();
                        optionPicker.clearItems();
                        optionPicker.addItems(setmealNames);
                        optionPicker.setListener(new ItemClickListener() {
                            @Override
                            public void onItemSelected(int pos) {
                                mealId = setmeals.get(pos).getUmealId();
                                setmealText.setText(optionPicker.getItem(pos));
                                timeText.setText(setmeals.get(pos).getEndTime().substring(0, 10));
                            }
                        });
                        optionPicker.show();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

}
