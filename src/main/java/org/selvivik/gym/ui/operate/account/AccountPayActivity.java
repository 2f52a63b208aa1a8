/*
 * Lets the user pay for one order, passed in as a serialized PayOrder under the "data" extra, with
 * WeChat or Alipay. The views show the order's first item, and two radio views choose the
 * provider, with WeChat chosen by default. pay sends the choice and the order id to the server and
 * passes the returned payload to the matching payment helper. The result comes back later as a
 * PayEvent over EventBus, registered from onCreate to onDestroy: success opens the result screen
 * and closes this one, failure shows a toast.
 */
package org.selvivik.gym.ui.operate.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sylevel.library.ui.old.OldBaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.MealOrderApi;
import org.selvivik.gym.entity.PayOrder;
import org.selvivik.gym.event.old.PayEvent;
import org.selvivik.gym.pay.AlipayHelper;
import org.selvivik.gym.pay.WechatPay;
import org.selvivik.gym.utils.DateUtils;

public class AccountPayActivity extends OldBaseActivity implements View.OnClickListener {

    /**
     * The radio views hold the choice in their selected state, and each image marks its provider;
     * onClick keeps exactly one of each pair selected or visible.
     */
    private View wechatRadio, aliRadio, wechatImage, aliImage;
    private PayOrder payOrder;
    private TextView nameText, descText, numText, monthText, timeText, priceText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Read before setContentView so the order is in place before any view setup.
        payOrder = (PayOrder) getIntent().getSerializableExtra("data");
        setContentView(R.layout.activity_account_pay);
    }

    @Override
    public void initMenu() {
        setTitle2("支付订单");
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    public void initViews() {
        nameText = (TextView) findViewById(R.id.tvComeOnName);
        descText = (TextView) findViewById(R.id.tvComeOnDesc);
        numText = (TextView) findViewById(R.id.tvComeOnNum);
        monthText = (TextView) findViewById(R.id.tvComeOnMonth);
        timeText = (TextView) findViewById(R.id.tvComeOnTime);
        priceText = (TextView) findViewById(R.id.tvComeOnPrice);
        wechatRadio = findViewById(R.id.rbPayWechat);
        aliRadio = findViewById(R.id.rbPayAli);
        wechatImage = findViewById(R.id.rbPayWechatImg);
        aliImage = findViewById(R.id.rbPayAliImg);
        findViewById(R.id.btyPay).setOnClickListener(this);
        wechatRadio.setOnClickListener(this);
        aliRadio.setOnClickListener(this);
        // WeChat starts selected; pay reads this state when the pay button is pressed.
        wechatRadio.setSelected(true);
        aliRadio.setSelected(false);
        wechatImage.setVisibility(View.VISIBLE);
        aliImage.setVisibility(View.GONE);
        // Only the first item of the order is shown, so the order needs at least one item.
        PayOrder.ItemListBean order = payOrder.getItemList().get(0);
        nameText.setText(String.format(getString(R.string.comeon_name), order.getGoodsName(), order.getPrice()));
        // Meals per unit is the total meal count divided by the item count, e.g. 24 meals with a
        // count of 2 shows 12.
        descText.setText(String.format(getString(R.string.comeon_desc), order.getMealNum() / order.getCount()));
        numText.setText("" + order.getCount());
        // Months are counted as blocks of 30 days of the item's day total.
        monthText.setText(order.getMealDay() / 30 + "");
        // The start is cut down from a full timestamp to a date, and the end date is the start
        // plus the item's day count, both shown as yyyy-MM-dd.
        timeText.setText(DateUtils.formatDate("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", order.getBeginTime()) + " 至 " +
                DateUtils.addDays("yyyy-MM-dd", order.getBeginTime(), order.getMealDay()));
        // %.2f uses the default locale, so the decimal separator follows the device setting.
        priceText.setText(String.format("%.2f", order.getPrice()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btyPay:
                pay();
                break;
            case R.id.rbPayAli:
                wechatRadio.setSelected(false);
                aliRadio.setSelected(true);
                wechatImage.setVisibility(View.GONE);
                aliImage.setVisibility(View.VISIBLE);
                break;
            case R.id.rbPayWechat:
                wechatRadio.setSelected(true);
                aliRadio.setSelected(false);
                wechatImage.setVisibility(View.VISIBLE);
                aliImage.setVisibility(View.GONE);
                break;
        }
    }

    private void pay() {
        // 1 pays with WeChat, 0 with Alipay
        final int type = wechatRadio.isSelected() ? 1 : 0;
        // type is final so the callback can switch on it, because the shape of the data field
        // depends on the chosen provider.
        MealOrderApi.payMealOrder(this, type, payOrder.getOrderId(), new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject response) {
                switch (type) {
                    case 0:
                        // For Alipay the data field is read as a string and passed straight to
                        // AlipayHelper.
                        String order = response.optString("data");
                        new AlipayHelper().pay(AccountPayActivity.this, order);
                        break;
                    case 1:
                        // For WeChat the data field is a JSON object, which WechatPay receives as
                        // it is.
                        JSONObject data = response.optJSONObject("data");
                        new WechatPay().pay(AccountPayActivity.this, data);
                        break;
                }
            }

            @Override
            public void onError(Throwable error) {

            }
        });
    }

    @Subscribe
    public void onEventMainThread(PayEvent event) {
        if (event.isSuccess()) {
            // finish removes this screen after the result screen opens, so back does not return to
            // an order that is already paid.
            startActivity(new Intent(this, PayResultActivity.class));
            finish();
        } else {
            showToast("支付失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
