/*
 * Lists the operations a screen exposes for its toolbar: a navigation icon and click, a title, two
 * menu slots each with title, icon and click callback, and a search menu. It also covers toasts
 * with a default or given duration, and showing or hiding a loading indicator.
 */
package com.sylevel.library.ui;

import android.view.MenuItem;
import android.view.View;

/**
 * 工具栏相关操作的接口
 */
interface ToolbarCallback
{
    /**
     * This interface is package-private, so only types in com.sylevel.library.ui can implement or
     * refer to it.
     */
    void initMenu();

    void onMenuOneClick(MenuItem item);

    void onMenuTwoClick(MenuItem item);

    void showLoading();

    void showShortToast(String info);

    void barLeftClick(View v);

    void setMenuOneIcon(int resId);

    void setMenuTwoIcon(int resId);

    void setToolbarTitle(String title);

    void showToastWithDuration(String info, int duration);

    void setNavigationIcon(int resId);

    void setMenuOneTitle(String title);

    void setMenuTwoTitle(String title);

    void hideLoading();

    void showSearchMenu();

    void showToast(String info);

    void setMenuOneTitleAndIcon(String title, int resId);
}
