/*
 * Reads the status bar height, makes the bar transparent with content drawn beneath it, and
 * switches its icons between dark and light. Icon changes go through getStatusBarStyle, which
 * decides from the API level alone whether the light-status-bar flag can be used. On older
 * versions those calls do nothing.
 */
package org.selvivik.gym.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具
 */
public class StatusBarUtils {

    /**
     * getStatusBarStyle的返回值：0不能改图标颜色，3可以改（Android 6.0以上）
     */
    private static final int STYLE_NONE = 0;
    /**
     * getStatusBarStyle returns only these two values, and setIconDark acts for STYLE_M alone.
     */
    private static final int STYLE_M = 3;

    private StatusBarUtils() {
    }

    public static int getStatusBarHeight(Activity activity) {
        // Looks up the platform dimension by name and returns 0 when the resource is not found, so
        // callers get no padding rather than an error.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * 状态栏透明，内容延伸到状态栏下面
     */
    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        // From Lollipop, the translucent flag is cleared and the window itself draws a transparent
        // bar, while the layout flags let content run under it. LAYOUT_STABLE keeps the insets
        // from changing when system bars show or hide. KitKat has only the translucent flag, and
        // older versions are left alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static int getStatusBarStyle(Activity activity) {
        // The activity is not used; only Build.VERSION.SDK_INT decides.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? STYLE_M : STYLE_NONE;
    }

    /**
     * 浅色状态栏：深色图标
     */
    public static void setLightMode(Activity activity) {
        setLightMode(activity, getStatusBarStyle(activity));
    }

    public static void setLightMode(Activity activity, int style) {
        setIconDark(activity, style, true);
    }

    /**
     * 深色状态栏：浅色图标
     */
    public static void setDarkMode(Activity activity) {
        setDarkMode(activity, getStatusBarStyle(activity));
    }

    public static void setDarkMode(Activity activity, int style) {
        setIconDark(activity, style, false);
    }

    private static void setIconDark(Activity activity, int style, boolean dark) {
        if (style != STYLE_M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Reads the current flags and changes only the light-status-bar bit, so the layout flags
        // from setTranslucentStatus survive. With dark true the bit is set and the icons turn
        // dark.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
