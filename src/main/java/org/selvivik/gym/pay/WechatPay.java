/*
 * Builds a WeChat PayReq from a JSON object of payment fields and sends it through the WeChat open
 * SDK on a new thread. optString turns any missing key into an empty string, so the request is
 * still sent with that field blank.
 */
package org.selvivik.gym.pay;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class WechatPay {
    public void pay(final Activity activity, final JSONObject params) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
                PayReq request = new PayReq();

                // Registration runs before sendReq, in order, on the same worker thread.
                api.registerApp("YOUR_WECHAT_APP_ID");
                request.appId = params.optString("appid");
                request.partnerId = params.optString("partnerid");
                request.prepayId = params.optString("prepayid");
                request.packageValue = params.optString("package");
                request.nonceStr = params.optString("noncestr");
                request.timeStamp = params.optString("timestamp");
                request.sign = params.optString("sign");
                api.sendReq(request);
            }
        };

        // pay returns as soon as the thread starts and gives the caller no result.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
