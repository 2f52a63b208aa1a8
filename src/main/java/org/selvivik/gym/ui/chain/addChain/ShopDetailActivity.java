/*
 * Shows another shop of the chain, passed in as a Serializable "shop" extra, and lets the user
 * switch into it. initViews fills the logo, name, phone and address from that Shop. Pressing the
 * enter button calls ChainApi.checkOtherShop with the shop's id. On success the stored token, user
 * id, user type, shop id, staff id, staff level and user name in AppPreferences are overwritten
 * with the returned values, a JumpEvent is posted over EventBus, and the screen finishes with
 * RESULT_OK.
 */
package org.selvivik.gym.ui.chain.addChain;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.sylevel.library.transform.CircleTransform;
import com.sylevel.library.ui.old.OldBaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api2.ChainApi;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.entity.Shop;
import org.selvivik.gym.event.JumpEvent;
import org.selvivik.gym.utils.AppPreferences;

/**
 * 查看别的门店资料
 */

public class ShopDetailActivity extends OldBaseActivity implements View.OnClickListener{

    private ImageView logoView;
    private TextView shopNameView;
    private TextView shopPhoneView;
    private TextView shopAddressView;
    private Button enterShopButton;
    private Button unbindButton;
    private Shop shop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Shop is read before super.onCreate; initViews uses it directly, so the extra must be
        // present.
        shop = (Shop) getIntent().getSerializableExtra("shop");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
    }

    @Override
    public void initMenu() {
        setTitle2("店铺信息");
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    public void initViews() {
        logoView = (ImageView) findViewById(R.id.ivLogo);
        shopNameView = (TextView) findViewById(R.id.tvShopName);
        shopPhoneView = (TextView) findViewById(R.id.tvShopPnhone);
        shopAddressView = (TextView) findViewById(R.id.tvShopAddress);
        enterShopButton = (Button) findViewById(R.id.btnIntoShop);
        enterShopButton.setOnClickListener(this);
        unbindButton = (Button) findViewById(R.id.btnUnbundling);
        unbindButton.setOnClickListener(this);

        // Glide loads the logo URL built by ImageUrl, shows the default head image while loading
        // and on error, and crops it to a circle.
        Glide.with(this).load(ImageUrl.getHeadImageUrl(shop.getShopLogo())).error(R.drawable.head).placeholder(R.drawable.head)
                .transform(new BitmapTransformation[]{new CircleTransform(this)}).into(logoView);
        shopNameView.setText(shop.getShopName());
        shopPhoneView.setText(shop.getShopPhone());
        shopAddressView.setText(shop.getShopAddress());
    }

    @Override
    public void onClick(View view) {
        // Only the enter-shop button is handled here.
        if (view.getId() == R.id.btnIntoShop) {
            ChainApi.checkOtherShop(ShopDetailActivity.this, shop.getShopId(), new ApiClient.Callback() {
                @Override
                public void onSuccess(JSONObject json) {
                    JSONObject data = json.optJSONObject("data");
                    // Without a data object nothing is saved and the screen stays open.
                    if (data != null) {
                        // These saves replace the stored token and the user and shop identity with
                        // the values for the target shop.
                        AppPreferences.saveToken(ShopDetailActivity.this, data.optString("token"));
                        AppPreferences.saveUserId(ShopDetailActivity.this, data.optString("uid"));
                        AppPreferences.saveUserType(ShopDetailActivity.this, data.optInt("deptType"));
                        AppPreferences.saveShopId(ShopDetailActivity.this, data.optInt("shopId"));
                        AppPreferences.saveUserStaff(ShopDetailActivity.this, data.optInt("staffId"));
                        AppPreferences.saveStaffLevel(ShopDetailActivity.this, data
                                .optInt("staffLevel"));
                        AppPreferences.saveUserName(ShopDetailActivity.this, data
                                .optString("userName"));
                        // The event is posted only after every value is saved, so subscribers that
                        // read AppPreferences see the new values.
                        EventBus.getDefault().post(new JumpEvent(-2));
                        setResult(RESULT_OK);
                        finish();
                    }

                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Only delegates to the base class.
        super.onDestroy();
    }
}
