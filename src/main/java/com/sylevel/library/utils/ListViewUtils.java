/*
 * Caps a ListView's height at a given number of rows. It measures that many adapter rows and
 * writes their total height plus dividers into the view's layout params.
 */
package com.sylevel.library.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView高度工具
 */
public class ListViewUtils {

  private ListViewUtils() {
  }

  /**
   * 超过count行时，把ListView的高度限制为count行
   */
  public static void limitVisibleItems(ListView listView, int count) {
    ListAdapter adapter = listView.getAdapter();
    // Without an adapter, or with no more rows than count, the height is left as it is.
    if (adapter == null || adapter.getCount() <= count) {
      return;
    }
    int height = 0;
    for (int i = 0; i < count; i++) {
      // Each row is a new view measured without limits, so its natural height is used.
      View item = adapter.getView(i, null, listView);
      item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
          View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
      height += item.getMeasuredHeight();
    }
    ViewGroup.LayoutParams params = listView.getLayoutParams();
    // Dividers sit only between rows, so count rows get count - 1: 3 rows of 100px with 2px
    // dividers give 304.
    params.height = height + listView.getDividerHeight() * (count - 1);
    listView.setLayoutParams(params);
  }
}
