/*
 * Base Activity that sets up shared window and toolbar handling for its subclasses. onCreate hides
 * the soft keyboard and builds a progress dialog. On KitKat and later it also makes the status bar
 * translucent, and it then tints the status bar with the title_bg color. The overridden
 * setContentView finds the MyToolBar, runs the subclass's initViews, then installs the toolbar as
 * the action bar with navigation and menu click handling. onCreateOptionsMenu later inflates
 * base_menu, keeps the two menu slots and the search item in fields, and calls initMenu. Toasts
 * share one lazily built instance; onDestroy cancels pending OkGo requests and pause and resume
 * are reported to MobclickAgent.
 */
package com.sylevel.library.ui.old;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.os.Build;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.sylevel.library.R;
import com.sylevel.library.dialog.DialogUtils;
import com.sylevel.library.utils.StatusBarTintManager;
import com.sylevel.library.utils.StringUtils;
import com.sylevel.library.view.MyToolBar;
import com.umeng.analytics.MobclickAgent;

/**
 * Activity的基类
 *
 */
public abstract class OldBaseActivity extends AppCompatActivity
{
    //状态栏
    protected StatusBarTintManager statusBar;
    //工具栏
    protected MyToolBar toolbar;
    /**
     * These stay null until onCreateOptionsMenu runs with a toolbar present. The setMenu methods
     * and the menu getters only work from initMenu onward.
     */
    private MenuItem menuOne, menuTwo;
    private MenuItem searchMenu;

    /**
     * Created on first use by initToast and reused for every later message.
     */
    private Toast toast;

    //加载框
    public Dialog loadingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        //默认隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Built once here and kept in loadingDialog for subclasses to show and dismiss.
        loadingDialog = DialogUtils.createProgressDialog(this, "\u8bf7\u7a0d\u5019\u2026", true);

        //设置透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            setTranslucentStatus(true);
        }
        statusBar = new StatusBarTintManager(this);
        statusBar.setStatusBarTintEnabled(true);
        statusBar.setStatusBarTintColor(getResources().getColor(R.color.title_bg));
        statusBar.setStatusBarDarkMode(false, this);

    }

    /**
     * Sets or clears only the FLAG_TRANSLUCENT_STATUS bit and leaves the window's other flags as
     * they were.
     */
    @TargetApi(19)
    protected void setTranslucentStatus(boolean on)
    {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on)
        {
            winParams.flags |= bits;
        } else
        {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID)
    {
        super.setContentView(layoutResID);
        // toolbar is assigned before initViews, so initViews can set the title and navigation icon.
        toolbar = (MyToolBar) findViewById(R.id.toolbar);
        // initViews runs before setSupportActionBar, so changes it makes to the toolbar are in
        // place when the toolbar becomes the action bar. It runs again on every setContentView
        // call.
        initViews();
        if (toolbar != null)
        {
            // Only a layout with a toolbar id gets an action bar and click handlers. Without one,
            // onCreateOptionsMenu inflates nothing.
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    barLeftClick(v);
                }
            });
            // Menu clicks on the toolbar go to menuItemClickListener below.
            toolbar.setOnMenuItemClickListener(menuItemClickListener);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        if(toolbar!=null){
            getMenuInflater().inflate(R.menu.base_menu, menu);
            menuOne = menu.findItem(R.id.menu_one);
            menuTwo = menu.findItem(R.id.menu_two);
            searchMenu = menu.findItem(R.id.menu_search);
            initMenu();
        }

        // Returns true whether or not base_menu was inflated.
        return true;
    }

    /**
     * 通过搜索菜单来获取对应的搜索框
     *
     * @return 返回SearchView控件进行对搜索框输入监听
     */
    public SearchView getSearchView()
    {
        // Assumes the search item's action view is a SearchView. Before onCreateOptionsMenu runs,
        // searchMenu is null.
        return (SearchView) MenuItemCompat.getActionView(searchMenu);
    }

    public MenuItem getSearchMenuItem()
    {
        return searchMenu;
    }

    public void showSearchMenu()
    {
        // Only makes the search item visible. Its starting visibility comes from base_menu.
        searchMenu.setVisible(true);
    }

    public void setTitle2(String title)
    {
        // Uses MyToolBar's own title method rather than Activity.setTitle.
        toolbar.setMyTitle(title);
    }

    /**
     * 返回按钮
     *
     * @param v 被点击的导航按钮
     */
    public void barLeftClick(View v)
    {
        // The default navigation click closes the screen; subclasses override this to change it.
        finish();
    }

    public void setNavigationIcon(int resId)
    {
        toolbar.setNavigationIcon(resId);
    }

    public void setMenuOneIcon(int resId)
    {
        // Each setter also makes its slot visible, so a single call is enough to show it.
        menuOne.setVisible(true);
        menuOne.setIcon(resId);
    }

    public void setMenuOneTitle(String title)
    {
        menuOne.setVisible(true);
        menuOne.setTitle(title);
    }

    public void setMenuOneTitleAndIcon(String title, int resId)
    {
        menuOne.setVisible(true);
        menuOne.setTitle(title);
        menuOne.setIcon(resId);
    }

    public void setMenuTwoIcon(int resId)
    {
        menuTwo.setVisible(true);
        menuTwo.setIcon(resId);
    }

    public void setMenuTwoTitle(String title)
    {
        menuTwo.setVisible(true);
        menuTwo.setTitle(title);
    }

    private Toolbar.OnMenuItemClickListener menuItemClickListener = new Toolbar.OnMenuItemClickListener()
    {
        @Override
        public boolean onMenuItemClick(MenuItem item)
        {
            // An item with neither a non-empty title nor an icon, such as a slot never given
            // either, is consumed without any callback.
            if ((item.getTitle() == null || StringUtils.isEmpty(item.getTitle().toString())) && item.getIcon() == null)
            {
                return true;
            }
            // Items matching neither slot are still reported as handled, because the method always
            // returns true.
            if (item.getItemId() == R.id.menu_one)
            {
                onMenuOneClick(item);
            }
            if (item.getItemId() == R.id.menu_two)
            {
                onMenuTwoClick(item);
            }
            return true;
        }
    };

    public abstract void initViews();

    /**
     * 获取当前页面名称
     *
     * @return String
     */
    public String getPageName()
    {
        // The simple class name, so a subclass LoginActivity reports LoginActivity.
        return this.getClass().getSimpleName();
    }

    /**
     * 初始化Toast对象
     */
    @SuppressLint("ShowToast")
    private void initToast()
    {
        if (toast == null)
        {
            toast = Toast.makeText(this, "", Toast.LENGTH_LONG);
            // Centered on screen instead of the default position near the bottom.
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 显示Toast提示
     *
     * @param info 显示的信息内容
     */
    public void showToast(String info)
    {
        initToast();
        // The duration is reset on every call because showToastWithDuration may have left it at
        // another value.
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setText(info);
        toast.show();
    }

    /**
     * 显示Toast提示
     *
     * @param info     显示的信息内容
     * @param duration 显示的时间长短
     */
    public void showToastWithDuration(String info, int duration)
    {
        initToast();
        // duration takes Toast.LENGTH_SHORT or Toast.LENGTH_LONG, as with Toast.makeText.
        toast.setDuration(duration);
        toast.setText(info);
        toast.show();
    }


    @Override
    protected void onDestroy()
    {
        //取消以当前页面为tag的后台请求
        OkGo.getInstance().cancelTag(this);
        System.gc();
        super.onDestroy();
    }

    /**
     * Empty defaults, so subclasses override only the slots they use.
     */
    public void onMenuOneClick(MenuItem item)
    {

    }

    public void onMenuTwoClick(MenuItem item)
    {

    }

    /**
     * Called from onCreateOptionsMenu after the menu fields are set, and only when a toolbar
     * exists.
     */
    abstract public void initMenu();

    public MenuItem getMenuOne()
    {
        return menuOne;
    }

    public MenuItem getMenuTwo()
    {
        return menuTwo;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Paired with the MobclickAgent.onResume call below, so each visible period of the
        // activity is reported.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
