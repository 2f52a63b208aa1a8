/*
 * Runs an Alipay payment and reports the outcome on the EventBus. pay starts a new thread that
 * calls PayTask.payV2 with the order string, logs the raw result map and passes it to a Handler.
 * The Handler wraps the map in PayResult and posts a PayEvent whose flag is true only for the
 * success status. Callers learn the result by subscribing to PayEvent, since pay itself returns
 * nothing.
 */
package org.selvivik.gym.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.sylevel.library.utils.LogUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.selvivik.gym.event.old.PayEvent;

public class AlipayHelper {
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this helper, so that
     * thread must have a Looper or construction throws.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResult();
            // Any other status, including null when the map lacked the key, posts a failed
            // PayEvent.
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                //支付成功
                EventBus.getDefault().post(new PayEvent(true, 0));
            } else {
                //支付失败
                EventBus.getDefault().post(new PayEvent(false, 0));
            }
        }
    };

    public void pay(final Activity activity, final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the payment flow returns, so it runs on this worker thread
                // and not on the caller's.
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                LogUtils.debug(result.toString());

                Message msg = new Message();

                msg.obj = result;
                // Sending through handler moves the result back to the handler's Looper thread
                // before any event is posted.
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private class PayResult {
        private String resultStatus;
        private String result;
        private String memo;

        /**
         * A null map leaves all three fields null, which handleMessage treats as a failure.
         */
        PayResult(Map<String, String> rawResult) {
            if (rawResult == null) {
                return;
            }

            for (String key : rawResult.keySet()) {
                if (TextUtils.equals(key, "resultStatus")) {
                    resultStatus = rawResult.get(key);
                } else if (TextUtils.equals(key, "result")) {
                    result = rawResult.get(key);
                } else if (TextUtils.equals(key, "memo")) {
                    memo = rawResult.get(key);
                }
            }
        }

        @Override
        public String toString() {
            return "resultStatus={" + resultStatus + "};memo={"
                    + memo + "};result={" + result + "}";
        }

        public String getResultStatus() {
            return resultStatus;
        }

        public String getMemo() {
            return memo;
        }

        public String getResult() {
            return result;
        }

    }
}
