/*
 * Adds a view as tall as the status bar to the top of the window's decor view, hidden until
 * enabled; its background colour tints a translucent status bar. Enabling and colouring change
 * only that view. setStatusBarDarkMode separately toggles the system flag for dark status icons.
 */
package com.sylevel.library.utils;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 在透明状态栏下面垫一块着色的View
 */
public class StatusBarTintManager {

  private View tintView;

  public StatusBarTintManager(Activity activity) {
    // The decor view is cast to ViewGroup so the tint view can be added; FrameLayout params with
    // TOP gravity pin it to the top edge.
    ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
    tintView = new View(activity);
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
    params.gravity = Gravity.TOP;
    tintView.setLayoutParams(params);
    tintView.setVisibility(View.GONE);
    decor.addView(tintView);
  }

  private static int getStatusBarHeight(Activity activity) {
    // Looks up the platform's status_bar_height dimension by name; if it is missing, the tint view
    // gets height 0 and shows nothing.
    int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
    return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
  }

  public void setStatusBarTintEnabled(boolean enabled) {
    tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
  }

  public void setStatusBarTintColor(int color) {
    tintView.setBackgroundColor(color);
  }

  /**
   * dark为true时状态栏用深色图标
   */
  public void setStatusBarDarkMode(boolean dark, Activity activity) {
    // The light-status-bar flag exists from Android 6.0; on older versions the call does nothing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      View decor = activity.getWindow().getDecorView();
      // Starts from the current flags so only this one bit changes and the others are kept.
      int flags = decor.getSystemUiVisibility();
      if (dark) {
        flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
      } else {
        flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
      }
      decor.setSystemUiVisibility(flags);
    }
  }
}
