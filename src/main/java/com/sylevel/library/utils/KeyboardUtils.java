/*
 * Keeps a view visible above the soft keyboard by checking, on every global layout of root, how
 * much of the root view the window's visible frame leaves covered.
 */
package com.sylevel.library.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘工具
 */
public class KeyboardUtils {

  private KeyboardUtils() {
  }

  /**
   * 软键盘弹出时把root向上滚动，使anchor露在键盘上方；键盘收起时滚回原位
   */
  public static void keepAboveKeyboard(final View root, final View anchor) {
    root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        // Height of root view not in the visible frame; the keyboard is what covers it.
        int hidden = root.getRootView().getHeight() - visible.bottom;
        // 被遮住的高度超过屏幕的四分之一时认为键盘已弹出
        if (hidden > root.getRootView().getHeight() / 4) {
          int[] location = new int[2];
          anchor.getLocationInWindow(location);
          // How far the anchor's bottom lies below the visible area. Adding back the current
          // scroll makes the value absolute for scrollTo: anchor bottom 1500, scroll 0, visible
          // bottom 1200 gives 300.
          int scroll = location[1] + anchor.getHeight() + root.getScrollY() - visible.bottom;
          if (scroll > 0) {
            root.scrollTo(0, scroll);
          }
        } else {
          root.scrollTo(0, 0);
        }
      }
    });
  }
}
