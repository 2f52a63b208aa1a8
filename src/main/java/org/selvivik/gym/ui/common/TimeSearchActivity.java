/*
 * Filter screen that narrows a list by a date range, a second option list, one of several staff,
 * shop or custom option selectors, and a star level, then returns the choices as result extras.
 * initVariables reads from the launching intent which sections to show and their current values,
 * initViews shows those sections and restores the values, and the click and radio handlers update
 * fields and labels as the user picks. Staff and shop lists are fetched on the first click of the
 * other-type row and kept in fields, and the loader callbacks fill one shared option dialog.
 * Saving from the menu packs the current state into a result intent and finishes.
 */
package org.selvivik.gym.ui.common;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.ui.JobPickerDialog;
import com.sylevel.library.utils.DateUtils;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.utils.StringUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.OperateApi;
import org.selvivik.gym.api2.ChainApi;
import org.selvivik.gym.api2.CoachApi;
import org.selvivik.gym.api2.MemberApi;
import org.selvivik.gym.entity.Shop;
import org.selvivik.gym.entity.Staff;
import org.selvivik.gym.ui.chain.ChoiceStoreActivity;
import org.selvivik.gym.ui.common.base.BaseActivity;
import org.selvivik.gym.utils.view.rating.MyRatingBar;

/**
 * 带有时间选择的筛选条件
 *
 */
public class TimeSearchActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {


    @BindView(R.id.searchDayBtn)
    RadioButton searchDayBtn;
    @BindView(R.id.searchWeekBtn)
    RadioButton searchWeekBtn;
    @BindView(R.id.searchMonthBtn)
    RadioButton searchMonthBtn;
    @BindView(R.id.searchQuarterBtn)
    RadioButton searchQuarterBtn;
    @BindView(R.id.searchYearBtn)
    RadioButton searchYearBtn;
    @BindView(R.id.searchCustomBtn)
    RadioButton searchCustomBtn;
    @BindView(R.id.searchGroup)
    RadioGroup searchGroup;
    @BindView(R.id.searchBeginTimeText)
    TextView searchBeginTimeText;
    @BindView(R.id.searchBeginTimeBtn)
    RelativeLayout searchBeginTimeBtn;
    @BindView(R.id.searchEndTimeText)
    TextView searchEndTimeText;
    @BindView(R.id.searchEndTimeBtn)
    RelativeLayout searchEndTimeBtn;
    @BindView(R.id.searchOtherTypeText)
    TextView searchOtherTypeText;
    @BindView(R.id.searchOtherTypeBtn)
    RelativeLayout searchOtherTypeBtn;
    @BindView(R.id.starBar)
    MyRatingBar starBar;
    @BindView(R.id.searchOtherTypeLabel)
    TextView searchOtherTypeLabel;
    @BindView(R.id.searchLeavelTypeLabel)
    TextView searchLeavelTypeLabel;
    @BindView(R.id.searchLeavelTypeBtn)
    RelativeLayout searchLeavelTypeBtn;
    @BindView(R.id.searchOtherType2Label)
    TextView searchOtherType2Label;
    @BindView(R.id.searchOtherType2Text)
    TextView searchOtherType2Text;
    @BindView(R.id.searchOtherType2Btn)
    RelativeLayout searchOtherType2Btn;
    /**
     * Dates as yyyy-MM-dd strings, first from the intent and then re-read from the two text views
     * when saving.
     */
    private String startTime;
    private String endTime;
    private DateUtils dateFormat;
    /**
     * Range code, both as read from and written to the "type" extra: 0 day, 1 week, 2 month, 3
     * quarter, 4 year, 5 custom, matching the radio buttons in onCheckedChanged.
     */
    private int timeType = 0;
    /**
     * Other-type mode from the "hasOther" extra: 0 hides the row, 1 is a caller-supplied name
     * list, 2 to 5 are server-loaded staff lists, and 6 is the shop chooser.
     */
    private int otherMode;
    /**
     * In mode 1 this is a position in otherTypeNames; in modes 2 to 5 it is a staff or adviser id,
     * where -1 means the "all" entry.
     */
    private int otherTypeValue = 0;
    /**
     * Position in otherType2Names; in mode 5 it also selects the staff type that loadStaffByType
     * asks for.
     */
    private int otherType2Value = 0;
    /**
     * When false, both date pickers are capped at the current time.
     */
    private boolean canChooseFuture = false;
    /**
     * Defaults to -1 when the intent has no "groupId"; passed only to the adviser and coach
     * loaders.
     */
    private int groupId;
    private String otherTypeLabel;
    private String otherType2Label;
    /**
     * Picker labels; in modes 2 to 5 it is filled in the same order as staffList, so a picker
     * position indexes both lists.
     */
    private List<String> otherTypeNames;
    private List<String> otherType2Names;

    /**
     * Request code for the store chooser opened by openStoreChoice.
     */
    private static final int CHOICE_STORE_REQUEST = 1001;

    private boolean hasTime = true;
    private boolean hasLevel = false;
    private boolean hasOtherType2 = false;


    /**
     * Null means not yet loaded for the current mode; a non-null list makes later clicks reuse it
     * instead of calling the server.
     */
    private List<Staff> staffList;
    /**
     * Cached after the first successful shop load, so later clicks open the chooser directly.
     */
    private List<Shop> shopList;

    private boolean isChain = false;
    /**
     * Only read from the intent when isChain is set, and passed through to the staff loaders.
     */
    private String shopIds;

    /**
     * Current shop choice, seeded from the intent in mode 6 and replaced by the store chooser's
     * result.
     */
    private String selectedShopIds;
    private String selectedShopNames;

    /**
     * One dialog shared by both option rows; items and listener are replaced on every click.
     */
    private JobPickerDialog optionPicker;

    /**
     * Fills the fields from the launching intent; initViews reads these fields, so it depends on
     * this having run first.
     */
    @Override
    public void initVariables() {
        canChooseFuture = getIntent().getBooleanExtra("canChoiseFuture", false);
        isChain = getIntent().getBooleanExtra("isChain", false);
        // The shop-id filter is read only for chain screens and stays null otherwise.
        if (isChain) {
            shopIds = getIntent().getStringExtra("shopIds");
        }


        // Without time, start, end and timeType keep their defaults and the date section is hidden
        // in initViews.
        hasTime = getIntent().getBooleanExtra("hasTime", true);
        if (hasTime) {
            startTime = getIntent().getStringExtra("start");
            endTime = getIntent().getStringExtra("end");
            timeType = getIntent().getIntExtra("type", 0);
        }

        otherMode = getIntent().getIntExtra("hasOther", 0);
        hasOtherType2 = getIntent().getBooleanExtra("hasOtherType2", false);
        hasLevel = getIntent().getBooleanExtra("hasLeavel", false);
        if (hasOtherType2) {
            otherType2Label = getIntent().getStringExtra("typeLabel2");
            otherType2Names = getIntent().getStringArrayListExtra("typeList2");
            otherType2Value = getIntent().getIntExtra("typeValue2", 0);
        }
        // Mode 1 defaults to position 0, while the staff and shop modes default to -1 so a missing
        // value shows as "all".
        if (otherMode == 1) {
            otherTypeNames = getIntent().getStringArrayListExtra("typeList");
            otherTypeLabel = getIntent().getStringExtra("typeLabel");
            otherTypeValue = getIntent().getIntExtra("typeValue", 0);
        } else if (otherMode != 0) {
            otherTypeValue = getIntent().getIntExtra("typeValue", -1);
            otherTypeLabel = getIntent().getStringExtra("typeLabel");
            // Shop mode gets the chosen ids as a string in "typeValue" and their names as the
            // label, so a save without a new choice returns the same shops.
            if (otherMode == 6) {
                selectedShopIds = getIntent().getStringExtra("typeValue");
                selectedShopNames = otherTypeLabel;
            }
        }

        // Created only once, with the same pattern used for every date shown and parsed on this
        // screen.
        if (dateFormat == null) {
            dateFormat = new DateUtils("yyyy-MM-dd");
        }

        groupId = getIntent().getIntExtra("groupId", -1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_time_search;
    }

    /**
     * Sets the toolbar title, back icon and the single save action handled by onMenuOneClick.
     */
    @Override
    public void initMenu() {
        setToolbarTitle("筛选条件");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneTitle("保存");
    }

    /**
     * Builds the result from what is on screen, not from the intent, so any choice the user made
     * is returned.
     */
    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        Intent intent = new Intent();
        // The shown texts are the values returned, because both the preset buttons and the date
        // pickers write straight into these views.
        if (hasTime) {
            startTime = searchBeginTimeText.getText().toString();
            endTime = searchEndTimeText.getText().toString();

            // Only the custom range needs this check, since every preset button fills both dates;
            // an empty date keeps the screen open with a toast.
            if (searchGroup.getCheckedRadioButtonId() == R.id.searchCustomBtn) {
                if (StringUtils.isEmpty(startTime) || StringUtils.isEmpty(endTime)) {
                    showToast("请选择开始和结束时间");
                    return;
                }
            }

            intent.putExtra("start", startTime);
            intent.putExtra("end", endTime);
            intent.putExtra("type", timeType);

        }
        // Mode 1 returns the chosen position, while modes 2 to 5 return a staff id under the same
        // "otherType" key, with -1 for "all".
        if (otherMode == 1) {
            intent.putExtra("typeDesc", searchOtherTypeText.getText().toString());
            intent.putExtra("otherType", otherTypeValue);
        }

        if (otherMode >= 2 && otherMode <= 5) {
            intent.putExtra("otherType", otherTypeValue);
            intent.putExtra("typeDesc", searchOtherTypeText.getText().toString());
        }

        if (hasOtherType2) {
            intent.putExtra("typeDesc2", searchOtherType2Text.getText().toString());
            intent.putExtra("otherType2", otherType2Value);
        }

        // Shop mode returns the chosen shop ids as a string under its own key instead of
        // "otherType".
        if (otherMode == 6) {
            intent.putExtra("typeDesc", selectedShopNames);
            intent.putExtra("otherTypeIds", selectedShopIds);
        }

        if (hasLevel) {
            // The rating is cut to a whole number, so 3.5 stars is returned as 3.
            intent.putExtra("leavel", (int) starBar.getRating());
        }

        setResult(RESULT_OK, intent);
        finish();

    }

    /**
     * Shows only the sections the intent asked for and puts the intent's values back into them.
     */
    @Override
    public void initViews() {

        if (otherMode == 1) {
            searchOtherTypeBtn.setVisibility(View.VISIBLE);
            searchOtherTypeLabel.setText(otherTypeLabel);
            // The stored position is used only if it falls inside the list; for example a value of
            // 5 with three names, or any negative value, shows the first name.
            searchOtherTypeText.setText(otherTypeNames.get(otherTypeValue > 0 && otherTypeValue < otherTypeNames.size() ? otherTypeValue : 0));
        } else if (otherMode == 2) {
            searchOtherTypeBtn.setVisibility(View.VISIBLE);
            searchOtherTypeLabel.setText("选择会籍顾问");
            // -1 is the "all" marker set in initVariables and by the "all" row of each staff
            // loader; any other value shows the label the caller passed.
            if (otherTypeValue == -1) {
                searchOtherTypeText.setText("全部");
            } else {
                searchOtherTypeText.setText(otherTypeLabel);
            }
        } else if (otherMode == 3) {
            searchOtherTypeBtn.setVisibility(View.VISIBLE);
            searchOtherTypeLabel.setText("选择私人教练");
            if (otherTypeValue == -1) {
                searchOtherTypeText.setText("全部");
            } else {
                searchOtherTypeText.setText(otherTypeLabel);
            }
        } else if (otherMode == 4) {
            searchOtherTypeBtn.setVisibility(View.VISIBLE);
            searchOtherTypeLabel.setText("选择操作人");
            if (otherTypeValue == -1) {
                searchOtherTypeText.setText("全部");
            } else {
                searchOtherTypeText.setText(otherTypeLabel);
            }
        } else if (otherMode == 5) {
            searchOtherTypeBtn.setVisibility(View.VISIBLE);
            searchOtherTypeLabel.setText("所属");
            if (otherTypeValue == -1) {
                searchOtherTypeText.setText("全部");
            } else {
                searchOtherTypeText.setText(otherTypeLabel);
            }
        } else if (otherMode == 6) {
            searchOtherTypeBtn.setVisibility(View.VISIBLE);
            searchOtherTypeLabel.setText("店铺");
            // Shop mode holds its value as an id string, so the label being empty decides whether
            // "all" is shown.
            if (StringUtils.isEmpty(otherTypeLabel)) {
                searchOtherTypeText.setText("全部");
            } else {
                searchOtherTypeText.setText(otherTypeLabel);
            }
        }
        if (hasLevel) {
            searchLeavelTypeBtn.setVisibility(View.VISIBLE);
            // The level row's label comes straight from the intent and is not kept in a field.
            searchLeavelTypeLabel.setText(getIntent().getStringExtra("levelLabel"));
        }

        if (hasOtherType2) {
            searchOtherType2Btn.setVisibility(View.VISIBLE);
            searchOtherType2Label.setText(otherType2Label);
            // Same bounds rule as the mode 1 row, with out-of-range positions falling back to the
            // first name.
            searchOtherType2Text.setText(otherType2Names.get(otherType2Value > 0 && otherType2Value < otherType2Names.size() ? otherType2Value : 0));
        }
        if (hasTime) {
            // The listener is attached before the check, so the check can run onCheckedChanged,
            // which sets timeType and shows or hides the custom date rows.
            searchGroup.setOnCheckedChangeListener(this);

            // A type outside 0 to 5 checks no button, so onCheckedChanged is not called from here.
            switch (timeType) {
                case 0:
                    searchGroup.check(R.id.searchDayBtn);
                    break;
                case 1:
                    searchGroup.check(R.id.searchWeekBtn);
                    break;
                case 2:
                    searchGroup.check(R.id.searchMonthBtn);
                    break;
                case 3:
                    searchGroup.check(R.id.searchQuarterBtn);
                    break;
                case 4:
                    searchGroup.check(R.id.searchYearBtn);
                    break;
                case 5:
                    searchGroup.check(R.id.searchCustomBtn);
                    break;
            }
            // Runs after the check so the caller's dates replace the range that onCheckedChanged
            // just computed.
            searchBeginTimeText.setText(startTime);
            searchEndTimeText.setText(endTime);
        } else {
            searchDayBtn.setVisibility(View.GONE);
            searchWeekBtn.setVisibility(View.GONE);
            searchMonthBtn.setVisibility(View.GONE);
            searchQuarterBtn.setVisibility(View.GONE);
            searchYearBtn.setVisibility(View.GONE);
            searchCustomBtn.setVisibility(View.GONE);
        }

    }


    /**
     * Opens the date pickers and the option dialogs; the level row is bound here but has no case
     * below.
     */
    @OnClick({R.id.searchBeginTimeBtn, R.id.searchEndTimeBtn, R.id.searchOtherTypeBtn, R.id.searchOtherType2Btn, R.id.searchLeavelTypeBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.searchBeginTimeBtn:
                // Local copy that hides the field; the picker opens on the date shown now.
                String startTime = searchBeginTimeText.getText().toString();

                DatePickerDialog dialog = new DatePickerDialog(this, R.style.MyTimePick, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        searchBeginTimeText.setText(dateFormat.formatYmd(year, month, dayOfMonth));
                    }
                }, dateFormat.getYearOf(startTime), dateFormat.getMonthOf(startTime), dateFormat.getDayOfMonthOf(startTime));

                // Caps the picker at the current time unless the caller allowed future dates.
                if (!canChooseFuture) {
                    dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                }


                dialog.show();

                break;
            case R.id.searchEndTimeBtn:
                // Same as the begin picker, but reads and writes the end date; the two pickers are
                // bounded separately.
                String endTime = searchEndTimeText.getText().toString();

                DatePickerDialog endDialog = new DatePickerDialog(this, R.style.MyTimePick, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        searchEndTimeText.setText(dateFormat.formatYmd(year, month, dayOfMonth));
                    }
                }, dateFormat.getYearOf(endTime), dateFormat.getMonthOf(endTime), dateFormat.getDayOfMonthOf(endTime));

                if (!canChooseFuture) {
                    endDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                }

                endDialog.show();

                break;
            case R.id.searchOtherTypeBtn:
                // Items are cleared on each open so lists from an earlier mode or load are not
                // mixed in.
                ensurePicker();
                optionPicker.clearItems();

                switch (otherMode) {
                    case 1:
                        //自定义
                        optionPicker.addItems(otherTypeNames);
                        // For a caller-supplied list the chosen position itself is the value.
                        optionPicker.setListener(new JobPickerDialog.ItemClickListener() {
                            @Override
                            public void onItemSelected(int position) {
                                searchOtherTypeText.setText(optionPicker.getItem(position));
                                otherTypeValue = position;
                            }
                        });

                        break;
                    case 2:

                        //会籍顾问
                        optionPicker.setListener(new JobPickerDialog.ItemClickListener() {
                            @Override
                            public void onItemSelected(int position) {
                                Staff staff = staffList.get(position);
                                // A staff id of -2 takes the adviser id instead; for example
                                // staffId -2 with adviserId 15 stores 15, and the "all" row stores
                                // -1.
                                otherTypeValue = staff.getStaffId() == -2 ? staff.getAdviserId() : staff.getStaffId();
                                searchOtherTypeText.setText(optionPicker.getItem(position));
                            }
                        });

                        // The break leaves only the inner switch, so the shared show after it
                        // still opens the cleared dialog; loadAdviserStaff then adds the items and
                        // shows it again.
                        if (staffList == null) {
                            loadAdviserStaff();
                            break;
                        }

                        // With the list already loaded, the names kept from the first load are
                        // shown without a server call.
                        optionPicker.addItems(otherTypeNames);
                        optionPicker.show();
                        break;
                    case 3:
                        //私教
                        optionPicker.setListener(new JobPickerDialog.ItemClickListener() {
                            @Override
                            public void onItemSelected(int position) {
                                // Positions match staffList because the names were built from it
                                // in the same order, with the "all" row at 0.
                                otherTypeValue = staffList.get(position).getStaffId();
                                searchOtherTypeText.setText(optionPicker.getItem(position));
                            }
                        });

                        if (staffList == null) {
                            loadUserStaff();
                            break;
                        }

                        optionPicker.addItems(otherTypeNames);
                        optionPicker.show();
                        break;
                    case 4:
                        //操作人
                        optionPicker.setListener(new JobPickerDialog.ItemClickListener() {
                            @Override
                            public void onItemSelected(int position) {
                                otherTypeValue = staffList.get(position).getStaffId();
                                searchOtherTypeText.setText(optionPicker.getItem(position));
                            }
                        });

                        if (staffList == null) {
                            loadManagerStaff();
                            break;
                        }

                        optionPicker.addItems(otherTypeNames);
                        optionPicker.show();
                        break;
                    case 5:
                        //select staff
                        optionPicker.setListener(new JobPickerDialog.ItemClickListener() {
                            @Override
                            public void onItemSelected(int position) {
                                otherTypeValue = staffList.get(position).getStaffId();
                                searchOtherTypeText.setText(optionPicker.getItem(position));
                            }
                        });

                        if (staffList == null) {
                            //根据所属类型加载

                            loadStaffByType(otherType2Value - 1);
                            break;
                        }

                        optionPicker.addItems(otherTypeNames);
                        optionPicker.show();
                        break;
                    case 6:
                        //store
                        if (shopList == null) {
                            loadShopList();
                        } else {
                            openStoreChoice();
                        }
                        return;
                }

                // Shared show for every mode except shop; in modes 2 to 5 it runs even after a
                // load was started.
                optionPicker.show();
                break;
            case R.id.searchOtherType2Btn:
                ensurePicker();
                optionPicker.clearItems();
                // The second list always comes from the intent and is never loaded from the
                // server.
                optionPicker.addItems(otherType2Names);
                optionPicker.setListener(new JobPickerDialog.ItemClickListener() {
                    @Override
                    public void onItemSelected(int position) {
                        searchOtherType2Text.setText(optionPicker.getItem(position));
                        otherType2Value = position;

                        // Changing the staff type makes the current staff choice stale, so mode 5
                        // falls back to "all".
                        if (otherMode == 5) {
                            otherTypeValue = -1;
                            searchOtherTypeText.setText("全部");

                            // Clearing the list makes the next other-type click call
                            // loadStaffByType with the new type.
                            staffList = null;
                        }

                    }
                });
                optionPicker.show();
                break;
        }
    }

    /**
     * Creates the shared dialog on first use with an empty list; the loaders' callbacks rely on a
     * click having run this before they add items.
     */
    private void ensurePicker() {
        if (optionPicker == null) {
            ArrayList<String> list = new ArrayList<>();
            optionPicker = new JobPickerDialog(this, list);
        }
    }

    /**
     * Hides both custom date rows first, so only the custom button shows them again.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        searchBeginTimeBtn.setVisibility(View.GONE);
        searchEndTimeBtn.setVisibility(View.GONE);

        switch (checkedId) {
            case R.id.searchDayBtn:
                // Each preset writes its computed range into the text views, which is what a save
                // returns.
                searchBeginTimeText.setText(dateFormat.getToday());
                searchEndTimeText.setText(dateFormat.getToday());
                timeType = 0;
                break;
            case R.id.searchWeekBtn:
                searchBeginTimeText.setText(dateFormat.getCurrentWeekStart());
                searchEndTimeText.setText(dateFormat.getCurrentWeekEnd());
                timeType = 1;
                break;
            case R.id.searchMonthBtn:
                searchBeginTimeText.setText(dateFormat.getMonthStart());
                searchEndTimeText.setText(dateFormat.getMonthEnd());
                timeType = 2;
                break;
            case R.id.searchQuarterBtn:
                searchBeginTimeText.setText(dateFormat.getQuarterStart());
                searchEndTimeText.setText(dateFormat.getQuarterEnd());
                timeType = 3;
                break;
            case R.id.searchYearBtn:
                searchBeginTimeText.setText(dateFormat.getYearStart());
                searchEndTimeText.setText(dateFormat.getYearEnd());
                timeType = 4;
                break;
            case R.id.searchCustomBtn:
                // Custom keeps whatever dates are already shown and lets the user change them with
                // the pickers.
                searchBeginTimeBtn.setVisibility(View.VISIBLE);
                searchEndTimeBtn.setVisibility(View.VISIBLE);
                timeType = 5;
                break;
        }

    }


    /**
     * 加载会籍顾问
     */
    private void loadAdviserStaff() {
        // Fetches the advisers for the group and shop filter, puts an "all" row first, and fills
        // and shows the picker.
        MemberApi.getShopAdviserCoachList(this, groupId, isChain, shopIds, new ApiClient.Callback() {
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
                JSONArray array = response.optJSONArray("data");
                // With no data array the method returns and staffList stays null, so the next
                // click asks the server again.
                if (array == null) return;
                try {
                    staffList = JsonMapper.getMapper().readValue(array.toString(), new TypeReference<List<Staff>>() {
                    });

                    // The "all" row at index 0 keeps positions aligned: position 0 means all, and
                    // position i is server row i minus one.
                    Staff staff = new Staff();
                    staff.setUserId(-1);
                    staff.setStaffId(-1);
                    staff.setAdviserId(-1);
                    staff.setAdviserName("全部");
                    staff.setUserName("全部");

                    staffList.add(0, staff);


                    // Names are added without clearing; this runs only while staffList is null,
                    // which in this mode happens once per successful load.
                    if (otherTypeNames == null) {
                        otherTypeNames = new ArrayList<>();
                    }

                    for (Staff sf : staffList) {
                        // Uses the adviser name when present and falls back to the user name.
                        otherTypeNames.add(StringUtils.isEmpty(sf.getAdviserName()) ? sf.getUserName() : sf.getAdviserName());
                    }

                    optionPicker.addItems(otherTypeNames);
                    optionPicker.show();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            // A failed request leaves staffList null, so the next click tries again.
            @Override
            public void onError(Throwable e) {

            }
        });
    }


    /**
     * 加载私人教练
     */
    private void loadUserStaff() {
        // Loads the coach list for the group and shop filter and builds the picker the same way as
        // the adviser loader, using user names only.
        CoachApi.getCoachServices(this, groupId, isChain, shopIds, new ApiClient.Callback() {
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
                JSONArray array = response.optJSONArray("data");
                if (array != null) {
                    try {
                        staffList = JsonMapper.getMapper().readValue(array.toString(), new TypeReference<List<Staff>>() {
                        });

                        Staff staff = new Staff();
                        staff.setUserId(-1);
                        staff.setStaffId(-1);
                        staff.setUserName("全部");

                        staffList.add(0, staff);

                        if (otherTypeNames == null) {
                            otherTypeNames = new ArrayList<>();
                        }

                        for (Staff sf : staffList) {
                            otherTypeNames.add(sf.getUserName());
                        }

                        optionPicker.addItems(otherTypeNames);
                        optionPicker.show();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }


    /**
     * 加载操作人
     */
    private void loadManagerStaff() {
        // Loads the operator list with no group or shop filter, then adds the "all" row and shows
        // the picker.
        OperateApi.getOperatorList(this, new ApiClient.Callback() {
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
                JSONArray array = response.optJSONArray("data");
                if (array != null) {
                    try {
                        staffList = JsonMapper.getMapper().readValue(array.toString(), new TypeReference<List<Staff>>() {
                        });

                        Staff staff = new Staff();
                        staff.setUserId(-1);
                        staff.setStaffId(-1);
                        staff.setUserName("全部");

                        staffList.add(0, staff);

                        if (otherTypeNames == null) {
                            otherTypeNames = new ArrayList<>();
                        }

                        for (Staff sf : staffList) {
                            otherTypeNames.add(sf.getUserName());
                        }

                        optionPicker.addItems(otherTypeNames);
                        optionPicker.show();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * load staff by type
     *
     * @param type staff type
     */
    private void loadStaffByType(int type) {
        // Loads staff of one type for the shop filter; this can run again for the same screen
        // after the second list changes.
        OperateApi.getShopsAdviserCoach(this, type, isChain, shopIds, new ApiClient.Callback() {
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
                JSONArray array = response.optJSONArray("data");
                if (array != null) {
                    try {
                        staffList = JsonMapper.getMapper().readValue(array.toString(), new TypeReference<List<Staff>>() {
                        });

                        Staff staff = new Staff();
                        staff.setUserId(-1);
                        staff.setStaffId(-1);
                        staff.setUserName("全部");

                        staffList.add(0, staff);

                        if (otherTypeNames == null) {
                            otherTypeNames = new ArrayList<>();
                        }
                        // Cleared here because a type change resets staffList and triggers a new
                        // load, and the old names must not stay in front of the new ones.
                        otherTypeNames.clear();

                        for (Staff sf : staffList) {
                            otherTypeNames.add(sf.getUserName());
                        }

                        // Clears the dialog too, because it may still hold the previous type's
                        // names.
                        optionPicker.clearItems();
                        optionPicker.addItems(otherTypeNames);
                        optionPicker.show();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }


    /**
     * 加载店铺
     */
    private void loadShopList() {
        //加载连锁下的所有店铺
        ChainApi.fetchChainShops(this, true, -1, new ApiClient.Callback() {
            // Loads the shops once, keeps them in shopList and opens the chooser; no loading
            // indicator is shown for this request.
            @Override
            public void onSuccess(JSONObject response) {
                JSONArray array = response.optJSONArray("data");
                if (array == null) return;
                try {
                    shopList = JsonMapper.getMapper().readValue(array.toString(), new TypeReference<List<Shop>>() {
                    });

                    openStoreChoice();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }


    /**
     * 打开选择框
     */
    private void openStoreChoice() {
        // Passes the current choice and the cached shop list so the chooser can show what is
        // already picked.
        Intent openStore = new Intent(this, ChoiceStoreActivity.class);
        openStore.putExtra("ids", selectedShopIds);
        openStore.putExtra("string", selectedShopNames);
        openStore.putExtra("list", (Serializable) shopList);
        startActivityForResult(openStore, CHOICE_STORE_REQUEST);
    }

    /**
     * Every OK result is read as the store chooser's answer, since requestCode is not checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            selectedShopIds = data.getStringExtra("ids");
            // An empty id string still replaces selectedShopIds, but the names and the shown text
            // keep their earlier values.
            if (!StringUtils.isEmpty(selectedShopIds)) {
                selectedShopNames = data.getStringExtra("string");
                // Shows one shop per line, for example "A,B" becomes "A" and "B" on two lines.
                String str = selectedShopNames.replace(",", "\n");
                searchOtherTypeText.setText(str);
            }
        }
    }
}
