/*
 * Converts dp to px, adding 0.5 before truncating to round: 10dp at density 2.625 gives 26.
 */
package com.sylevel.library.utils;

import android.content.Context;

/**
 * dp与px换算
 */
public class DensityUtils {

  private DensityUtils() {
  }

  public static int dp2px(Context context, float dp) {
    return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
  }
}
