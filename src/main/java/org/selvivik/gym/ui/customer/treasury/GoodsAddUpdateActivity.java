/*
 * Provides one screen for creating a new goods entry or editing an existing one. The `goodsId`
 * intent extra chooses the mode, with -1 meaning new. Each tappable row opens either
 * InputTextActivity or a JobPickerDialog, and every answer is written into the shared `goods`
 * object and its matching TextView. The save button checks that object and sends it through
 * GoodsApi to either the add or the update endpoint. A successful save or delete posts a
 * GoodsRefushEvent and closes the screen.
 */
package org.selvivik.gym.ui.customer.treasury;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.ui.InputTextActivity;
import com.sylevel.library.ui.JobPickerDialog;
import com.sylevel.library.ui.old.OldBaseActivity;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.GoodsApi;
import org.selvivik.gym.entity.Goods;
import org.selvivik.gym.entity.GoodsCategory;
import org.selvivik.gym.entity.Unit;
import org.selvivik.gym.event.old.CategoryEvent;
import org.selvivik.gym.event.old.GoodsRefushEvent;
import org.selvivik.gym.utils.Constant;
import org.selvivik.gym.utils.view.SwitchButton;

public class GoodsAddUpdateActivity extends OldBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, JobPickerDialog.ItemClickListener {
    /**
     * Request codes passed to startActivityForResult; onActivityResult switches on them to decide
     * which field the returned text fills. Only the name, price and warn-stock codes are ever sent
     * or handled.
     */
    private static final int REQUEST_NAME = 0x2329;
    private static final int REQUEST_UNIT = 0x232a;
    private static final int REQUEST_SALE_PRICE = 0x232b;
    private static final int REQUEST_BUY_PRICE = 0x232c;
    private static final int REQUEST_INNER_PRICE = 0x232d;
    private static final int REQUEST_BATAI_WARN_STOCK = 0x232e;
    private static final int REQUEST_CANGKU_WARN_STOCK = 0x232f;
    private static final int REQUEST_BATAI_STOCK = 0x2330;
    private static final int REQUEST_CANGKU_STOCK = 0x2331;
    /**
     * Server id of the goods being edited; -1 selects create mode in initViews, onMenuOneClick and
     * the save button.
     */
    private int goodsId;
    private TextView categoryView;
    private TextView nameView;
    private TextView unitView;
    private TextView buyPriceView;
    private TextView salePriceView;
    private TextView innerPriceView;
    private SwitchButton stockSwitch;
    private TextView bataiWarnStockView;
    private TextView cangkuWarnStockView;
    private SwitchButton statusSwitch;
    /**
     * Working copy that every handler mutates and the save methods send. It is built blank in
     * initViews for new goods and replaced by the server copy in loadGoodsInfo, so handlers that
     * dereference it assume one of those has run.
     */
    private Goods goods;
    private JobPickerDialog categoryDialog;
    private JobPickerDialog unitDialog;
    /**
     * Position in Constant.goodsCategories of the chosen category; -1 means none chosen. It seeds
     * a new goods entry and is the item the category dialog marks as checked.
     */
    private int categoryIndex;
    /**
     * Unit list from the last successful loadUnits call; its order matches the rows of unitDialog,
     * so a dialog index maps straight to a Unit.
     */
    private List<Unit> units;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The -1 defaults let callers open the screen with no extras, which yields create mode
        // with no preset category.
        goodsId = getIntent().getIntExtra("goodsId", -1);
        getIntent().getIntExtra("gp", -1);
        int position = getIntent().getIntExtra("position", -1);
        getIntent().getBooleanExtra("search", false);
        // The caller's position is used as a category index, so it must be a valid index into
        // Constant.goodsCategories or -1.
        categoryIndex = position;
        setContentView(R.layout.activity_goods_add);
    }

    @Override
    public void initMenu() {
        // The title reflects whether `goods` already carries a server id; loadGoodsInfo sets the
        // edit title again once the server copy arrives.
        if (goods != null && goods.getGoodsId() != -1) {
            setTitle2("修改商品");
        } else {
            setTitle2("新增商品");
        }
        setMenuOneTitle("删除");
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    public void onMenuOneClick(MenuItem item) {
        super.onMenuOneClick(item);
        // In create mode there is nothing on the server to delete, so the delete menu item does
        // nothing.
        if (goodsId == -1) {
            return;
        }
        GoodsApi.deleteGoods(this, goodsId, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject json) {
                showToast("删除成功");
                json.optJSONObject("data");
                // On success other screens are told to refresh through EventBus before this one
                // closes; onError is empty, so a failed delete leaves the screen open without a
                // message.
                EventBus.getDefault().post(new GoodsRefushEvent());
                finish();
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    @Override
    public void initViews() {
        categoryView = (TextView) findViewById(R.id.goodsAddCatagory);
        nameView = (TextView) findViewById(R.id.goodsAddName);
        unitView = (TextView) findViewById(R.id.goodsAddUnit);
        buyPriceView = (TextView) findViewById(R.id.goodsBuyPrice);
        salePriceView = (TextView) findViewById(R.id.goodsSalePrice);
        innerPriceView = (TextView) findViewById(R.id.goodsInnerPrice);
        bataiWarnStockView = (TextView) findViewById(R.id.goodsAddBataiWarnStockCount);
        cangkuWarnStockView = (TextView) findViewById(R.id.goodsAddCangkuWarnStockCount);
        stockSwitch = (SwitchButton) findViewById(R.id.goodsAddStockBtn);
        statusSwitch = (SwitchButton) findViewById(R.id.goodsAddStatusBtn);
        stockSwitch.setOnCheckedChangeListener(this);
        statusSwitch.setOnCheckedChangeListener(this);

        findViewById(R.id.goodsAddCatagoryBtn).setOnClickListener(this);
        findViewById(R.id.goodsAddNameBtn).setOnClickListener(this);
        findViewById(R.id.goodsAddUnitBtn).setOnClickListener(this);
        findViewById(R.id.goodsBuyPriceBtn).setOnClickListener(this);
        findViewById(R.id.goodsInnerPriceBtn).setOnClickListener(this);
        findViewById(R.id.btnSave).setOnClickListener(this);
        findViewById(R.id.goodsAddBataiWarnStockCountBtn).setOnClickListener(this);
        findViewById(R.id.goodsAddCangkuWarnStockCountBtn).setOnClickListener(this);
        findViewById(R.id.goodsAddBataiStockCountBtn).setOnClickListener(this);
        findViewById(R.id.goodsAddCangkuStockCountBtn).setOnClickListener(this);
        findViewById(R.id.goodsSalePriceBtn).setOnClickListener(this);
        // The two warn-stock rows start disabled and are enabled only through the stock switch,
        // either in onCheckedChanged or after loadGoodsInfo reads allowStockManage.
        findViewById(R.id.goodsAddBataiWarnStockCountBtn).setEnabled(false);
        findViewById(R.id.goodsAddCangkuWarnStockCountBtn).setEnabled(false);

        stockSwitch.setOnCheckedChangeListener(this);
        // Edit mode fetches the record asynchronously and shows the status row, which is only
        // meaningful for existing goods. Create mode builds a blank entry with -1 sentinels, which
        // saveNewGoods treats as not yet entered.
        if (goodsId != -1) {
            loadGoodsInfo();
            findViewById(R.id.goodsAddStatusView).setVisibility(View.VISIBLE);
        } else {
            goods = new Goods();
            goods.setGoodsId(-1);
            goods.setCatgoryId(-1);
            goods.setBataiStockCount(0);
            goods.setCangkuStockCount(0);
            // A category passed in from the caller is preselected. For example, position 2 copies
            // the id and name of Constant.goodsCategories.get(2) into the new goods and the
            // category row.
            if (categoryIndex != -1) {
                GoodsCategory gc = Constant.goodsCategories.get(categoryIndex);
                goods.setCatgoryId(gc.getCategoyId());
                goods.setCategoryName(gc.getCategoryName());
                categoryView.setText(goods.getCategoryName());
            }
        }
    }

    /**
     * Fetches one goods record by `goodsId` and copies it into the form, with the shared loading
     * dialog shown from onStart to onFinish. The screen is closed when the response has no `data`,
     * when Jackson cannot map it, or on a network error, so the form is never left editing an
     * empty record in edit mode.
     */
    private void loadGoodsInfo() {
        GoodsApi.getGoodsInfo(this, goodsId, new ApiClient.Callback() {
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
            public void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    try {
                        goods = JsonMapper.getMapper().readValue(data.toString(), Goods.class);
                        if (goods != null) {
                            nameView.setText(goods.getGoodsName());
                            unitView.setText(goods.getUnitName());
                            // Prices are shown with a ¥ prefix followed by the float's default
                            // string form, so a sale price of 12.5 displays as "¥12.5".
                            salePriceView.setText("¥" + goods.getSalePrice());
                            innerPriceView.setText("¥" + goods.getInnerPrice());
                            buyPriceView.setText("¥" + goods.getBuyPrice());
                            bataiWarnStockView.setText(goods.getStockWarnBatai() + "");
                            cangkuWarnStockView.setText(goods.getStockWarnCangku() + "");
                            stockSwitch.setChecked(goods.getAllowStockManage() == 1);
                            // The status switch is inverted relative to the stored value:
                            // goodsStatus 0 shows as checked, and onCheckedChanged and
                            // saveGoodsUpdate map it back the same way.
                            statusSwitch.setChecked(goods.getGoodsStatus() == 0);
                            categoryView.setText(goods.getCategoryName());
                            findViewById(R.id.goodsAddBataiWarnStockCountBtn).setEnabled(goods.getAllowStockManage() == 1);
                            findViewById(R.id.goodsAddCangkuWarnStockCountBtn).setEnabled(goods.getAllowStockManage() == 1);
                            setTitle2("修改商品");
                        } else {
                            // If Jackson returns null, the fallback blank entry matches the one
                            // built in initViews, minus the zeroed stock counts.
                            goods = new Goods();
                            goods.setGoodsId(-1);
                            goods.setCatgoryId(-1);
                            if (categoryIndex != -1) {
                                GoodsCategory gc = Constant.goodsCategories.get(categoryIndex);
                                goods.setCatgoryId(gc.getCategoyId());
                                goods.setCategoryName(gc.getCategoryName());
                                categoryView.setText(goods.getCategoryName());
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        finish();
                    }
                } else {
                    finish();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // One Intent is prepared up front and reused by every case that opens InputTextActivity.
        // The extras "title", "hint", "type" (an InputType mask) and "text" (the current value)
        // configure that screen.
        Intent intent = new Intent();
        intent.setClass(this, InputTextActivity.class);
        switch (v.getId()) {
            // The stock-count rows have listeners but no action, so tapping them does nothing.
            case R.id.goodsAddBataiStockCountBtn:
                break;
            case R.id.goodsAddCangkuStockCountBtn:
                break;
            case R.id.goodsAddBataiWarnStockCountBtn:
                intent.putExtra("title", "吧台库存下限");
                intent.putExtra("hint", "请输入吧台库存下限");
                // A number-only input type is requested because onActivityResult parses this
                // result with Integer.parseInt.
                intent.putExtra("type", InputType.TYPE_CLASS_NUMBER);
                intent.putExtra("text", String.valueOf(goods.getStockWarnBatai()));
                startActivityForResult(intent, REQUEST_BATAI_WARN_STOCK);
                break;
            case R.id.goodsAddCangkuWarnStockCountBtn:
                intent.putExtra("title", "仓库库存下限");
                intent.putExtra("hint", "请输入仓库库存下限");
                intent.putExtra("type", InputType.TYPE_CLASS_NUMBER);
                intent.putExtra("text", String.valueOf(goods.getStockWarnCangku()));
                startActivityForResult(intent, REQUEST_CANGKU_WARN_STOCK);
                break;
            case R.id.btnSave:
                // The same button saves in both modes, and `goodsId` decides which endpoint is
                // called.
                if (goodsId == -1) {
                    saveNewGoods();
                } else {
                    saveGoodsUpdate();
                }
                break;
            case R.id.goodsAddNameBtn:
                intent.putExtra("title", "名称");
                intent.putExtra("hint", "请输入商品名称");
                intent.putExtra("text", goods.getGoodsName());
                startActivityForResult(intent, REQUEST_NAME);
                break;
            case R.id.goodsAddCatagoryBtn:
                // The category dialog is built once, on first use, from Constant.goodsCategories,
                // and reused afterwards. Later changes to that list are not reflected in the
                // dialog.
                if (categoryDialog == null) {
                    List<String> ss = new ArrayList<>();
                    for (GoodsCategory gc : Constant.goodsCategories) {
                        ss.add(gc.getCategoryName());
                    }
                    categoryDialog = new JobPickerDialog(this, ss);
                    categoryDialog.setListener(new JobPickerDialog.ItemClickListener() {
                        @Override
                        public void onItemSelected(int i) {
                            categoryIndex = i;
                            EventBus.getDefault().post(new CategoryEvent(categoryIndex));
                            GoodsCategory gc = Constant.goodsCategories.get(categoryIndex);
                            goods.setCatgoryId(gc.getCategoyId());
                            goods.setCategoryName(gc.getCategoryName());
                            categoryView.setText(goods.getCategoryName());
                        }
                    });
                }
                categoryDialog.checkItem(categoryIndex);
                categoryDialog.show();
                break;
            case R.id.goodsAddUnitBtn:
                // The first tap fetches units and shows the dialog from loadUnits' success
                // callback. Later taps reuse the built dialog. If the fetch fails, unitDialog
                // stays null, so the next tap tries again.
                if (unitDialog == null) {
                    loadUnits();
                } else {
                    unitDialog.show();
                }
                break;
            case R.id.goodsSalePriceBtn:
                intent.putExtra("title", "出售价");
                intent.putExtra("hint", "请输入商品出售价");
                // Prices allow decimals because they are parsed with Float.parseFloat in
                // onActivityResult.
                intent.putExtra("type", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                intent.putExtra("text", String.valueOf(goods.getSalePrice()));
                startActivityForResult(intent, REQUEST_SALE_PRICE);
                break;
            case R.id.goodsBuyPriceBtn:
                intent.putExtra("title", "进货价");
                intent.putExtra("hint", "请输入商品进货价");
                intent.putExtra("type", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                intent.putExtra("text", String.valueOf(goods.getBuyPrice()));
                startActivityForResult(intent, REQUEST_BUY_PRICE);
                break;
            case R.id.goodsInnerPriceBtn:
                intent.putExtra("title", "内部价");
                intent.putExtra("hint", "请输入商品内部价");
                intent.putExtra("type", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                intent.putExtra("text", String.valueOf(goods.getInnerPrice()));
                startActivityForResult(intent, REQUEST_INNER_PRICE);
                break;
        }
    }

    /**
     * Called only by the unit dialog, since the category dialog has its own listener. The index is
     * valid for `units` because both the list and the dialog rows come from the same loadUnits
     * response.
     */
    @Override
    public void onItemSelected(int i) {
        goods.setGoodsUnit(units.get(i).getDictionaryId());
        unitView.setText(units.get(i).getDictionaryValue());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled input screens return a result code other than RESULT_OK and leave the field
        // unchanged.
        if (resultCode == RESULT_OK) {
            String result = data.getStringExtra("resultText");
            switch (requestCode) {
                case REQUEST_NAME:
                    goods.setGoodsName(result);
                    nameView.setText(result);
                    break;
                case REQUEST_SALE_PRICE:
                    // The stored value is parsed, but the raw text is displayed. For example,
                    // "8.50" stores 8.5f and shows "¥8.50". Parsing relies on the numeric input
                    // types requested in onClick.
                    goods.setSalePrice(Float.parseFloat(result));
                    salePriceView.setText("¥" + result);
                    break;
                case REQUEST_BUY_PRICE:
                    goods.setBuyPrice(Float.parseFloat(result));
                    buyPriceView.setText("¥" + result);
                    break;
                case REQUEST_INNER_PRICE:
                    goods.setInnerPrice(Float.parseFloat(result));
                    innerPriceView.setText("¥" + result);
                    break;
                case REQUEST_BATAI_WARN_STOCK:
                    goods.setStockWarnBatai(Integer.parseInt(result));
                    bataiWarnStockView.setText(result);
                    break;
                case REQUEST_CANGKU_WARN_STOCK:
                    goods.setStockWarnCangku(Integer.parseInt(result));
                    cangkuWarnStockView.setText(result);
                    break;
            }
        }
    }

    /**
     * Fires for both switches, and also for any programmatic setChecked that SwitchButton reports,
     * so the `goods` fields track the switches at all times.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.goodsAddStockBtn:
                goods.setAllowStockManage(isChecked ? 1 : 0);
                // Turning stock management off disables the warn-stock rows but keeps their stored
                // values. The save checks ignore those values while the switch is off.
                findViewById(R.id.goodsAddBataiWarnStockCountBtn).setEnabled(isChecked);
                findViewById(R.id.goodsAddCangkuWarnStockCountBtn).setEnabled(isChecked);
                break;
            case R.id.goodsAddStatusBtn:
                // Checked means status 0 and unchecked means 1, the same inverted mapping used
                // when loading and saving.
                goods.setGoodsStatus(isChecked ? 0 : 1);
                break;
        }
    }

    /**
     * Fetches the unit list, keeps it in `units`, and builds and shows unitDialog with this
     * activity as its item listener. A mapping failure is only logged and no dialog is created.
     */
    private void loadUnits() {
        GoodsApi.getGoodsUnits(this, new ApiClient.Callback() {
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
            public void onSuccess(JSONObject json) {
                JSONArray array = json.optJSONArray("data");
                if (array != null) {
                    try {
                        // The local `units` shadows the field, which is why the field is assigned
                        // through GoodsAddUpdateActivity.this.
                        List<Unit> units = JsonMapper.getMapper().readValue(array.toString(), new TypeReference<List<Unit>>() {
                        });
                        if (units != null) {
                            GoodsAddUpdateActivity.this.units = units;
                            List<String> ss = new ArrayList<>();
                            for (Unit u : GoodsAddUpdateActivity.this.units) {
                                ss.add(u.getDictionaryValue());
                            }
                            unitDialog = new JobPickerDialog(GoodsAddUpdateActivity.this, ss);
                            unitDialog.setListener(GoodsAddUpdateActivity.this);
                            unitDialog.show();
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

    /**
     * Validates the form and posts it to the add endpoint. The category is checked first, with its
     * own message. Then -1 in any price, the unit or a needed warn level counts as missing input,
     * and the request is not sent.
     */
    private void saveNewGoods() {
        if (goods.getCatgoryId() == -1) {
            showToast("请选择分类");
            return;
        }
        // The switch state is copied again at save time so the sent flag matches what is on
        // screen, whatever listener calls happened earlier.
        goods.setAllowStockManage(stockSwitch.isChecked() ? 1 : 0);
        // Warn levels are required only while stock management is on. For example, stockWarnBatai
        // = -1 passes with the switch off but blocks the save with it on. An empty or null name
        // also blocks the save.
        if (StringUtils.isEmpty(goods.getGoodsName()) || goods.getSalePrice() == -1 || goods.getInnerPrice() == -1 || goods.getBuyPrice() == -1 || goods.getGoodsUnit() == -1 || (stockSwitch.isChecked() && (goods.getStockWarnBatai() == -1 || goods.getStockWarnCangku() == -1))) {
            showToast("你还有数据没有输入");
            return;
        }
        // Only the category id is sent for the category, not its name. The stock counts are never
        // sent, since their rows have no input action.
        GoodsApi.addGoods(this, goods.getCatgoryId(), goods.getGoodsName(), goods.getSalePrice(), goods.getInnerPrice(), goods.getBuyPrice(), goods.getGoodsUnit(), goods.getAllowStockManage(), goods.getStockWarnBatai(), goods.getStockWarnCangku(), new ApiClient.Callback() {
            @Override
            public void onStart(Request request) {
                loadingDialog.show();
                super.onStart(request);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(JSONObject json) {
                showToast("保存成功");
                json.optJSONObject("data");
                // On success, other screens refresh through GoodsRefushEvent and this one closes;
                // onError is empty, so a failed add keeps the form and the user's input.
                EventBus.getDefault().post(new GoodsRefushEvent());
                finish();
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    /**
     * Same checks as saveNewGoods, but it also copies the status switch and calls the update
     * endpoint with `goodsId` and the goods status.
     */
    private void saveGoodsUpdate() {
        if (goods.getCatgoryId() == -1) {
            showToast("请选择分类");
            return;
        }
        goods.setAllowStockManage(stockSwitch.isChecked() ? 1 : 0);
        // The status is taken from the switch with the same inversion as onCheckedChanged, so
        // checked is sent as 0.
        goods.setGoodsStatus(statusSwitch.isChecked() ? 0 : 1);
        if (StringUtils.isEmpty(goods.getGoodsName()) || goods.getSalePrice() == -1 || goods.getInnerPrice() == -1 || goods.getBuyPrice() == -1 || goods.getGoodsUnit() == -1 || (stockSwitch.isChecked() && (goods.getStockWarnBatai() == -1 || goods.getStockWarnCangku() == -1))) {
            showToast("你还有数据没有输入");
            return;
        }
        // The id sent is the `goodsId` field from the intent, not the id inside the loaded `goods`
        // object.
        GoodsApi.updateGoods(this, goodsId, goods.getCatgoryId(), goods.getGoodsName(), goods.getSalePrice(), goods.getInnerPrice(), goods.getBuyPrice(), goods.getGoodsUnit(), goods.getAllowStockManage(), goods.getStockWarnBatai(), goods.getStockWarnCangku(), goods.getGoodsStatus(), new ApiClient.Callback() {
            @Override
            public void onStart(Request request) {
                loadingDialog.show();
                super.onStart(request);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(JSONObject json) {
                showToast("保存成功");
                json.optJSONObject("data");
                // As with adding, success broadcasts a refresh and finishes; a failed update
                // leaves the form open with the edits intact.
                EventBus.getDefault().post(new GoodsRefushEvent());
                finish();
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }
}
