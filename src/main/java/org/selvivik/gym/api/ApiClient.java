/*
 * Sends form POST requests through OkGo, adds shared session fields to each one, and turns the
 * server's JSON reply into calls on the small Callback type. postForm does the work: it picks a
 * Context, writes the common fields into the caller's map, optionally attaches a file, then maps
 * OkGo's lifecycle onto Callback. A reply whose "code" is 200 reaches onSuccess. Codes 104 to 107
 * wipe the stored token and user id and send the user to the login screen. Any other code becomes
 * onError, and postFormWithFile and postRequest are thin wrappers that supply a file name or no
 * file.
 */
package org.selvivik.gym.api;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.sylevel.library.callback.JsonCallback;
import com.sylevel.library.ui.IBaseActivity;
import com.sylevel.library.ui.old.OldBaseActivity;
import com.sylevel.library.utils.DateUtils;
import com.sylevel.library.utils.DeviceUtils;
import com.sylevel.library.utils.LogUtils;

import java.io.File;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.selvivik.gym.event.old.ExitEvent;
import org.selvivik.gym.ui.MyApplication;
import org.selvivik.gym.ui.common.login.LoginActivity;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.utils.Constant;

public class ApiClient {

    public static void postFormWithFile(final Context context, final String reqUrl, final Map<String, String> map, String fileKeyName, final File file, final Callback callback) {
        // The upload name is the current time in the pattern yyyy-MM-dd_HH:mm:ss followed by
        // ".jpeg". It is built even when file is null, as postRequest passes, and is then ignored.
        postForm(context, reqUrl, map, fileKeyName, DateUtils.getInstance("yyyy-MM-dd_HH:mm:ss").getToday() + ".jpeg", file, callback);
    }

    public static void postForm(final Context context, final String reqUrl, final Map<String, String> map, String fileKeyName, final String fileKeyValue, final File file, final Callback callback) {
        final Context ctx;
        // A null context falls back to the application context, so the toasts and the login Intent
        // below still have a Context to use.
        if (context == null) {
            ctx = MyApplication.getAppContext();
        } else {
            ctx = context;
        }
        // This is captured before the common fields are added, so the debug log shows only what
        // the caller sent and never the token. The map must be non-null and writable, because the
        // puts below change the caller's own map.
        String params = map.toString();//请求参数
        // appver and uuid are sent only when Constant.phoneStateGranted is set; otherwise the
        // server receives neither key.
        if (Constant.phoneStateGranted) {
            map.put("appver", DeviceUtils.getAppVersion(ctx));
            map.put("uuid", DeviceUtils.getDeviceId(ctx));
        }
        //公共参数
        map.put("shopId", String.valueOf(AppPreferences.getShopId(ctx)));
        map.put("userId", AppPreferences.getUserId(ctx));
        map.put("token", AppPreferences.getToken(ctx));

        PostRequest request = OkGo.post(reqUrl).tag(ctx).params(map);
        LogUtils.debug("method: POST\nreqUrl:" + reqUrl + "\nparams:" + params);
        // The file is added under fileKeyName with fileKeyValue as its file name.
        if (file != null) {
            request.params(fileKeyName, file, fileKeyValue);
        }
        request.execute(new JsonCallback() {
            @Override
            public void onStart(Request<JSONObject, ? extends Request> request) {
                super.onStart(request);
                if (callback != null) {
                    // The Callback receives null, not the OkGo request.
                    callback.onStart(null);
                }
            }

            @Override
            public void onError(Response<JSONObject> response) {
                super.onError(response);
                Throwable exception = response.getException();
                // All feedback, toasts included, happens only when a callback was given. The
                // exception message is parsed as JSON to read its "message" field. A message that
                // is not a JSON object makes the parse throw, and the generic toast is shown
                // instead.
                if (callback != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(exception != null ? exception.getMessage() : "");
                        LogUtils.error(exception != null ? exception.getMessage() : "");
                        Toast.makeText(ctx, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(ctx, "网络出现问题,请稍微再试...", Toast.LENGTH_SHORT).show();
                    }
                    callback.onError(exception);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (callback != null) {
                    callback.onFinish();
                }
            }

            @Override
            public void onSuccess(Response<JSONObject> response) {
                JSONObject data = response.body();
                LogUtils.info(data.toString());
                LogUtils.verbose(data.toString());
                // With a null callback the reply is only logged, and even the login-expiry
                // handling below is skipped.
                if (callback != null) {
                    // optInt yields 0 when "code" is absent, so such a reply falls to the default
                    // branch.
                    int code = data.optInt("code");
                    switch (code) {
                        case 200:
                            callback.onSuccess(data);
                            break;
                        //登录状态失效:清除登录信息并返回登录页
                        case 104:
                        case 105:
                        case 106:
                        case 107:
                            // Code 107 shows the server's message, while 104 to 106 also clear the
                            // JPush alias and show a fixed notice. In all four cases the callback
                            // gets neither onSuccess nor onError, only onFinish.
                            if (code == 107) {
                                showErrorMessage(ctx, data.optString("message"));
                            } else {
                                JPushInterface.setAlias(ctx, "", null);
                                showErrorMessage(ctx, "登录失效,请重新登录");
                            }
                            AppPreferences.saveToken(ctx, "");
                            AppPreferences.saveUserId(ctx, "");

                            // When ctx is already the login screen, no new one is started and the
                            // push-setting flag is kept. NEW_TASK is needed because ctx may be the
                            // application context, and CLEAR_TASK drops the existing back stack.
                            if (!(ctx instanceof LoginActivity)) {
                                AppPreferences.savePushSettingFlag(ctx, false);
                                Intent intent = new Intent(ctx, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                ctx.startActivity(intent);
                            }

                            // ExitEvent is posted on the default EventBus in all four cases, even
                            // when ctx is the login screen.
                            EventBus.getDefault().post(new ExitEvent());
                            break;
                        default:
                            showErrorMessage(ctx, data.optString("message"));
                            // The bare Exception carries no message; the server's text reaches the
                            // user only through the toast.
                            callback.onError(new Exception());
                            break;
                    }
                }
            }

        });
    }

    /**
     * An OldBaseActivity or an IBaseActivity shows the message itself; any other ctx gets a plain toast.
     */
    private static void showErrorMessage(Context ctx, String message) {
        if (ctx instanceof OldBaseActivity) {
            ((OldBaseActivity) ctx).showToast(message);
        } else if (ctx instanceof IBaseActivity) {
            ((IBaseActivity) ctx).showShortToast(message);
        } else {
            Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void postRequest(final Context context, final String reqUrl, Map<String, String> params, Callback callback) {
        // Sends the params with no file; the empty fileKeyName is never read because file is null.
        postFormWithFile(context, reqUrl, params, "", null, callback);
    }

    /**
     * Subclasses must implement onSuccess and onError; onStart and onFinish do nothing unless
     * overridden.
     */
    public static abstract class Callback {
        public void onStart(okhttp3.Request request) {
        }

        public void onFinish() {
        }

        public abstract void onSuccess(JSONObject data);

        public abstract void onError(Throwable error);
    }

}
