/*
 * Receives WeChat payment results. onCreate builds the IWXAPI and hands it the intent that
 * launched the activity, and onNewIntent does the same for intents sent to an instance that is
 * already running. The SDK then calls onResp, which for a pay response posts a PayEvent on the
 * default EventBus and closes the activity.
 */
package org.selvivik.gym.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import com.sylevel.library.ui.old.OldBaseActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.selvivik.gym.R;
import org.selvivik.gym.event.old.PayEvent;

public class WXPayEntryActivity extends OldBaseActivity implements IWXAPIEventHandler{

	private IWXAPI api;
	private boolean paySuccess=false;
	@Override
	public void initViews() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wx_pay);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		initMenu();
		return true;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls return the intent just handled,
		// not the one that first started the activity.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		// Responses of any other type are ignored, and the activity stays open.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {// 微信支付的返回
			// 0成功,-1错误,-2取消
			switch (resp.errCode) {
				case -1:
					paySuccess = false;
					EventBus.getDefault().post(new PayEvent(false,1));
					break;
				case 0:
					paySuccess = true;
					EventBus.getDefault().post(new PayEvent(true,1));
					break;
				case -2:
					paySuccess = false;
					EventBus.getDefault().post(new PayEvent(false,1));
					break;
			}
			finish();
		}
	}

	@Override
	public void initMenu() {

	}
}
