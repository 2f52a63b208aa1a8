/*
 * Base activity that sets the layout, binds views with ButterKnife and then runs initVariables
 * followed by initViews, so the views exist before initViews uses them. Because setContentView is
 * overridden, any layout with a view of id toolbar becomes the action bar, with its navigation
 * button routed to barLeftClick and its item clicks to onMenuOneClick or onMenuTwoClick.
 * onCreateOptionsMenu inflates the shared base menu and then calls initMenu, the earliest point at
 * which the menu setters can be used. The class also keeps one reusable centered toast and one
 * loading dialog created on first use, and on destroy it cancels OkGo requests tagged with this
 * activity and unbinds the views.
 */
package com.sylevel.library.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.sylevel.library.R;
import com.sylevel.library.dialog.DialogUtils;
import com.sylevel.library.utils.StringUtils;
import com.sylevel.library.view.MyToolBar;

public abstract class IBaseActivity extends AppCompatActivity implements ToolbarCallback {
    /**
     * Created once and reused, so a new message replaces the text of the toast on screen instead
     * of queuing another toast.
     */
    private Toast toast;
    private Unbinder unbinder;
    protected MyToolBar toolBar;
    private MenuItem menuOneItem;
    private MenuItem menuTwoItem;
    private MenuItem searchItem;
    /**
     * Created on the first showLoading and reused after that.
     */
    private Dialog loadingDialog = null;

    /**
     * activity的布局id
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 初始化变量
     */
    public abstract void initVariables();

    /**
     * 初始化控件
     */
    public abstract void initViews();

    /**
     * 初始化菜单
     */
    public abstract void initMenu();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // initVariables runs first, so any fields it sets are ready in initViews.
        initVariables();
        initViews();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Looking up the toolbar here means every call to setContentView installs it, not only the
        // one in onCreate.
        super.setContentView(layoutResID);
        toolBar = findViewById(R.id.toolbar);
        if (toolBar != null) {
            // As the support action bar, this toolbar receives the options menu that
            // onCreateOptionsMenu fills.
            setSupportActionBar(toolBar);
            toolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    barLeftClick(v);
                }
            });
            toolBar.setOnMenuItemClickListener(menuItemClickListener);
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            // Created once with this activity as context; later calls only show it again.
            loadingDialog = DialogUtils.createProgressDialog(this, "请稍候…", true);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // There is nothing to hide if showLoading never ran.
        if (loadingDialog == null) return;
        if (loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // With no toolbar no items are found, the item fields stay null, and the menu setters must
        // not be called.
        if (toolBar != null) {
            getMenuInflater().inflate(R.menu.base_menu, menu);
            menuOneItem = menu.findItem(R.id.menu_one);
            menuTwoItem = menu.findItem(R.id.menu_two);
            searchItem = menu.findItem(R.id.menu_search);
            initMenu();
        }
        // Returning true keeps the menu shown even when nothing was inflated.
        return true;
    }

    public SearchView getSearchView() {
        // Null until the options menu has been created.
        if (searchItem == null) return null;
        // The cast throws if the search item's action view is not an appcompat SearchView.
        return (SearchView) MenuItemCompat.getActionView(searchItem);
    }

    public MenuItem getSearchItem() {
        return searchItem;
    }


    @Override
    public void showSearchMenu() {
        searchItem.setVisible(true);
    }

    @Override
    public void setToolbarTitle(String title) {
        toolBar.setMyTitle(title);
    }

    @Override
    public void barLeftClick(View view) {
        // Default back action; subclasses override it to set a result first.
        finish();
    }

    @Override
    public void setNavigationIcon(int iconResId) {
        toolBar.setNavigationIcon(iconResId);
    }

    @Override
    public void setMenuOneIcon(int iconResId) {
        menuOneItem.setVisible(true);
        menuOneItem.setIcon(iconResId);
    }

    @Override
    public void setMenuOneTitle(String title) {
        menuOneItem.setVisible(true);
        menuOneItem.setTitle(title);
    }

    @Override
    public void setMenuOneTitleAndIcon(String title, int iconResId) {
        menuOneItem.setVisible(true);
        menuOneItem.setTitle(title);
        menuOneItem.setIcon(iconResId);
    }

    @Override
    public void setMenuTwoIcon(int iconResId) {
        menuTwoItem.setVisible(true);
        menuTwoItem.setIcon(iconResId);
    }

    @Override
    public void setMenuTwoTitle(String title) {
        menuTwoItem.setVisible(true);
        menuTwoItem.setTitle(title);
    }

    @Override
    public void showToast(String info) {
        showShortToast(info);
    }

    @SuppressLint("ShowToast")
    private void initToast() {
        if (toast == null) {
            toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void showShortToast(String title) {
        initToast();
        // The duration is reset on each call because showToastWithDuration may have changed it on
        // the shared toast.
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setText(title);
        toast.show();
    }

    @Override
    public void showToastWithDuration(String title, int duration) {
        initToast();
        toast.setDuration(duration);
        toast.setText(title);
        toast.show();
    }


    @Override
    public void onMenuOneClick(MenuItem item) {

    }

    @Override
    public void onMenuTwoClick(MenuItem item) {

    }

    /**
     * Dispatches toolbar item clicks by id to onMenuOneClick or onMenuTwoClick. Items with neither
     * a non-empty title nor an icon are skipped, and the click is reported as handled either way.
     */
    private Toolbar.OnMenuItemClickListener menuItemClickListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            //点击了有文字或图标的menuitem
            if ((item.getTitle() != null && !StringUtils.isEmpty(item.getTitle().toString())) || item.getIcon() != null) {
                if (item.getItemId() == R.id.menu_one) {
                    onMenuOneClick(item);
                }
                if (item.getItemId() == R.id.menu_two) {
                    onMenuTwoClick(item);
                }
                return true;
            }
            return true;
        }
    };

    @Override
    protected void onDestroy() {
        // Cancels OkGo requests that were tagged with this activity.
        OkGo.getInstance().cancelTag(this);
        // The dialog is dismissed before the activity goes away, so its window is not left
        // attached to a destroyed activity.
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        // unbinder is assigned in onCreate, so this step relies on onCreate having completed.
        unbinder.unbind();
        System.gc();
        super.onDestroy();
    }

    public MenuItem getMenuOneItem() {
        return menuOneItem;
    }

    public MenuItem getMenuTwoItem() {
        return menuTwoItem;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
