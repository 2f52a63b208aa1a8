/*
 * Lets the user buy add-on packs for their plan by choosing how many packs, for how many months
 * and from which start date, then paying. The pack's name, price and description come from the
 * first entry returned by MealOrderApi.getSetMealList, cached in selectedSetMeal. Count and months
 * are typed in a separate InputTextActivity and come back through onActivityResult, which updates
 * the shown total. Paying builds an order from the text fields and, when the server returns one,
 * opens AccountPayActivity with it. If the pack has not loaded when the user pays, the load runs
 * first and places the order once it succeeds.
 */
package org.selvivik.gym.ui.operate.account;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.ui.InputTextActivity;
import com.sylevel.library.ui.old.OldBaseActivity;
import com.sylevel.library.utils.DateUtils;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.utils.StringUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.MealOrderApi;
import org.selvivik.gym.entity.PayOrder;
import org.selvivik.gym.entity.SetMeal;

/**
 * 加油包
 */
public class AccountComeOnActivity extends OldBaseActivity implements View.OnClickListener {

    /**
     * Request codes that tell onActivityResult which field the returned text belongs to.
     */
    private static final int REQUEST_NUM = 9001;
    private static final int REQUEST_MONTH = 9002;

    private TextView comeOnNameTv, comeOnDescTv;
    private TextView comeOnNumTv, comeOnMonthTv, comeOnTimeTv;
    private CardView comeOnCard;
    private TextView comeOnPayMoneyTv;

    private DateUtils dateFormatter;
    private SetMeal selectedSetMeal;
    /**
     * Multipliers for the displayed total. Both start at 1 and change only when a non-empty value
     * comes back from the input screen.
     */
    private int months = 1;
    private int count = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews reads today's date through this formatter, so it has to exist before the views
        // are set up. The null check keeps one formatter per instance.
        if (dateFormatter == null) {
            dateFormatter = new DateUtils("yyyy-MM-dd");
        }
        setContentView(R.layout.activity_account_comeon);
    }

    @Override
    public void initMenu() {
        setTitle2("加油包");
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    public void initViews() {
        comeOnNameTv = (TextView) findViewById(R.id.comeOnName);
        comeOnDescTv = (TextView) findViewById(R.id.comeOnDesc);
        comeOnNumTv = (TextView) findViewById(R.id.tvComeOnNum);
        comeOnMonthTv = (TextView) findViewById(R.id.tvComeOnMonth);
        comeOnTimeTv = (TextView) findViewById(R.id.tvComeOnTime);
        // The start date defaults to today in yyyy-MM-dd form, the same form the date picker
        // handler writes back.
        comeOnTimeTv.setText(dateFormatter.getToday());
        comeOnCard = (CardView) findViewById(R.id.comeonCard);
        comeOnPayMoneyTv = (TextView) findViewById(R.id.tvComeOnPayMoney);

        findViewById(R.id.btnComeOnNum).setOnClickListener(this);
        findViewById(R.id.btnComeOnMonth).setOnClickListener(this);
        findViewById(R.id.btnComeOnTime).setOnClickListener(this);
        findViewById(R.id.btnComeOnPay).setOnClickListener(this);

        // false: only fill in the pack texts and do not place an order.
        loadSetMeal(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnComeOnNum://个数
                // The current text is sent along so the input screen starts from the value shown.
                startActivityForResult(
                        new Intent(this, InputTextActivity.class)
                                .putExtra("title", "输入个数")
                                .putExtra("hint", "请输入加油包个数")
                                .putExtra("text", comeOnNumTv.getText().toString())
                                .putExtra("type", 2)
                        , REQUEST_NUM);
                break;
            case R.id.btnComeOnMonth://月数
                startActivityForResult(
                        new Intent(this, InputTextActivity.class)
                                .putExtra("title", "输入月数")
                                .putExtra("hint", "请输入加油包月数")
                                .putExtra("text", comeOnMonthTv.getText().toString())
                                .putExtra("type", 2)
                        , REQUEST_MONTH);
                break;
            case R.id.btnComeOnTime://生效日期
                String date = comeOnTimeTv.getText().toString();
                // The picker opens on the date currently shown, parsed back out of the text view.
                int y = dateFormatter.getYearOf(date);
                int m = dateFormatter.getMonthOf(date);
                int day = dateFormatter.getDayOfMonthOf(date);
                DatePickerDialog dateTimePickerDialog = new DatePickerDialog(AccountComeOnActivity.this,
                        R.style.MyTimePick, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        comeOnTimeTv.setText(dateFormatter.formatYmd(year, month, dayOfMonth));//结算日期
                    }
                }, y, m, day);
                // Dates before now cannot be picked, so the start date is today or later.
                dateTimePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
                dateTimePickerDialog.show();
                break;
            case R.id.btnComeOnPay://支付
                createOrder();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The returned text is read only on an OK result; any other result leaves the fields
            // as they are.
            String result = data.getStringExtra("resultText");
            switch (requestCode) {
                case REQUEST_MONTH://月数
                    if (!StringUtils.isEmpty(result)) {
                        comeOnMonthTv.setText(result);
                        // parseInt throws on text that is not a whole number.
                        months = Integer.parseInt(result);
                    }
                    break;
                case REQUEST_NUM://个数
                    if (!StringUtils.isEmpty(result)) {
                        comeOnNumTv.setText(result);
                        count = Integer.parseInt(result);
                    }
                    break;
            }
            // The total is recomputed after either field changes. If the pack has not loaded yet,
            // loading it draws the total instead. Example: a price of 50 with months 3 and count 2
            // gives 300 followed by 元.
            if (selectedSetMeal == null) {
                loadSetMeal(false);
            } else
                comeOnPayMoneyTv.setText((selectedSetMeal.getMealPrice() * months * count) + "元");
        }
    }

    /**
     * pay tells the success handler to go on to createOrder once the pack is known, so a payment
     * tapped before loading still goes through.
     */
    private void loadSetMeal(final boolean pay) {
        MealOrderApi.getSetMealList(this, 1, new ApiClient.Callback() {
            @Override
            public void onFinish() {
                super.onFinish();
                // The loading dialog is shown when the request starts and closed in onFinish.
                loadingDialog.dismiss();
            }

            @Override
            public void onStart(Request request) {
                super.onStart(request);
                loadingDialog.show();
            }

            @Override
            public void onSuccess(JSONObject response) {
                final JSONArray array = response.optJSONArray("data");
                // With no data array nothing changes, and a waiting payment is dropped without a
                // message.
                if (array == null) return;
                try {
                    List<SetMeal> setMeals = JsonMapper.getMapper().readValue(array.toString(),
                            new TypeReference<List<SetMeal>>() {
                            });
                    if (setMeals != null && setMeals.size() > 0) {
                        // Only the first returned pack is used, and its price also feeds the
                        // total.
                        selectedSetMeal = setMeals.get(0);
                        comeOnNameTv.setText(String.format(getString(R.string.comeon_name),
                                selectedSetMeal.getMealName(), selectedSetMeal.getMealPrice()));
                        comeOnDescTv.setText(String.format(getString(R.string.comeon_desc), selectedSetMeal.getMealNum()));
                        comeOnPayMoneyTv.setText((selectedSetMeal.getMealPrice() * months * count) + "元");
                        if (pay) createOrder();
                    } else if (pay) {
                        showToast("下单失败");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast("加载失败");
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    private void createOrder() {
        // Order values are read from the text views rather than from months and count, so those
        // views must hold whole numbers.
        if (StringUtils.isEmpty(comeOnNumTv.getText().toString()) ||
                StringUtils.isEmpty(comeOnMonthTv.getText().toString())) {
            showToast("请输入数量");
            return;
        }
        final int num = Integer.parseInt(comeOnNumTv.getText().toString()),
                month = Integer.parseInt(comeOnMonthTv.getText().toString());
        String effect = comeOnTimeTv.getText().toString();
        // The input check runs before the pack check, so a pending load starts only for valid
        // input.
        if (selectedSetMeal == null) {
            loadSetMeal(true);
            return;
        }
        MealOrderApi.createMealOrder(this,
                selectedSetMeal.getMealId(), num, month * 30, effect, new ApiClient.Callback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        final JSONObject object = response.optJSONObject("data");
                        try {
                            // A missing data object and a parse failure both end in the same
                            // failure message; only a parsed order opens the payment screen.
                            PayOrder order = object == null ? null : JsonMapper.getMapper().readValue(object.toString(), PayOrder.class);
                            if (order != null) {
                                startActivity(new Intent(AccountComeOnActivity.this, AccountPayActivity.class)
                                        .putExtra("data", order));
                            } else
                                showToast("下单失败");
                        } catch (IOException e) {
                            e.printStackTrace();
                            showToast("下单失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

}
