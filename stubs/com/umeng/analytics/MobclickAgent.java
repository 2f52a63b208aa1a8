// Stand-in for Umeng analytics (not served): nothing is sent; each page's visible time is logged.
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {

    private static final Map<String, Long> RESUMED = new HashMap<>();

    public static void onResume(Context context) {
        RESUMED.put(context.getClass().getName(), SystemClock.elapsedRealtime());
    }

    public static void onPause(Context context) {
        Long start = RESUMED.remove(context.getClass().getName());
        if (start != null) {
            Log.d("MobclickAgent", context.getClass().getSimpleName() + " shown " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }
}
