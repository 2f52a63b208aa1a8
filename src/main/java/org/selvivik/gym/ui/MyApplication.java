/*
 * Sets up process-wide services once at start-up: a static application context, logging, Umeng
 * sharing keys, JPush and the OkGo HTTP client. Every request made through OkGo passes an OkHttp
 * interceptor that may redirect it via toBackend, and carries appsys and platform as common
 * parameters.
 */
package org.selvivik.gym.ui;

import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.lzy.okgo.OkGo;

import com.lzy.okgo.model.HttpParams;
import com.sylevel.library.utils.LogLevel;
import com.sylevel.library.utils.LogUtils;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.utils.Log;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class MyApplication extends MultiDexApplication {
    /**
     * Filled in onCreate; getAppContext returns null until the Application's onCreate has run.
     */
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the library inits, so getAppContext already works for the rest of
        // onCreate.
        appContext = getApplicationContext();
        LogUtils.init("SelvivikGymLog").setLogLevel(LogLevel.NONE);
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID","YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID","YOUR_QQ_APP_KEY");
        UMShareAPI.get(this);

        //友盟日志开关
        Log.LOG = false;
        Config.DEBUG = false;

        //极光推送
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        //OkGo
        HttpParams params = new HttpParams();
        params.put("appsys", Build.VERSION.RELEASE);
        params.put("platform", "android");
        // Each request is passed through toBackend before it goes out; with gym.backend unset it
        // is sent unchanged.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(toBackend(chain.request())))
                .build();
        // A failed request is retried up to three times, and appsys (the Android release) and
        // platform are added to every OkGo request.
        OkGo.getInstance().init(this).setOkHttpClient(client).setRetryCount(3)//请求失败重试次数
                .addCommonParams(params);//全局公共参数

    }

    /**
     * The gym.backend system property (e.g. http://127.0.0.1:8080) sends the backend's requests,
     * every path under /gym/ whatever its host, to that address; unset, the code's own URLs stand.
     */
    private static Request toBackend(Request request) {
        String backend = System.getProperty("gym.backend");
        if (backend == null || !request.url().encodedPath().startsWith("/gym/")) {
            return request;
        }
        // Only scheme, host and port are replaced; path, query and the rest of the request are
        // kept. HttpUrl.get throws IllegalArgumentException when the property is not an http or
        // https URL.
        HttpUrl to = HttpUrl.get(backend);
        return request.newBuilder().url(request.url().newBuilder()
                .scheme(to.scheme()).host(to.host()).port(to.port()).build()).build();
    }
}
