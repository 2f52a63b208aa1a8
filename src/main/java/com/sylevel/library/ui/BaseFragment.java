/*
 * Base fragment that inflates a subclass layout once, binds its views with ButterKnife and, when
 * the layout has a view with id toolbar, makes that toolbar the host activity's action bar and
 * fills it from a shared menu resource. Subclasses supply the layout id, initView and initData.
 * initData runs in onCreate before any view exists, initView runs only the first time the root
 * view is built, and initMenu runs after the menu items are looked up. Toasts and the loading
 * indicator are forwarded to the host IBaseActivity, and only while the fragment is added and not
 * being removed.
 */
package com.sylevel.library.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sylevel.library.R;
import com.sylevel.library.utils.StringUtils;
import com.sylevel.library.view.MyToolBar;

public abstract class BaseFragment extends Fragment implements ToolbarCallback {

    /**
     * Kept across onDestroyView, so when the fragment's view is rebuilt, for example in a pager,
     * the same view is returned instead of being inflated again.
     */
    protected View rootView;
    /**
     * Replaced on each onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    protected MyToolBar toolBar;
    /**
     * Set only in onCreateOptionsMenu, and the menu setters below dereference these fields, so
     * those setters must be called from initMenu or later and only on screens that have a toolbar.
     */
    private MenuItem menuOneItem;
    private MenuItem menuTwoItem;
    private MenuItem searchItem;

    public abstract int getLayoutId();

    public abstract void initView(View rootView);

    public abstract void initData();

    /**
     * Hook called right after the menu items are found; override it to show items through the
     * setters below.
     */
    public void initMenu(){

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing removes items that the activity or other fragments put into the shared options
        // menu, so only this fragment's base menu shows.
        menu.clear();
        // Without a toolbar no menu is inflated and the item fields stay null.
        if (toolBar != null) {
            inflater.inflate(R.menu.base_menu, menu);
            menuOneItem = menu.findItem(R.id.menu_one);
            menuTwoItem = menu.findItem(R.id.menu_two);
            searchItem = menu.findItem(R.id.menu_search);
            initMenu();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so initData must not touch views.
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 如果rootView不为Null，要先判断是否有父控件（因为要add到viewPager等），有的话先remove
        if (rootView != null) {
            // On reuse, toolbar setup and initView are not repeated. The views are bound again and
            // the old parent is removed.
            unbinder = ButterKnife.bind(this, rootView);
            // A view that is still attached to its old container would throw when it is added
            // again, which is why it is detached here.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // 加载根布局
            rootView = inflateView(inflater, container);
            // 找到根布局中的各控件
            unbinder = ButterKnife.bind(this, rootView);
            // findViewById returns null when the layout has no toolbar, and that null turns off
            // all toolbar handling below.
            toolBar = rootView.findViewById(R.id.toolbar);
            if (toolBar != null) {
                // Needed so that onCreateOptionsMenu is called for this fragment at all.
                setHasOptionsMenu(true);
                ((IBaseActivity) getActivity()).setSupportActionBar(toolBar);
                toolBar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        barLeftClick(v);
                    }
                });
                toolBar.setOnMenuItemClickListener(menuItemClickListener);
            }
            // 给子View添加数据
            initView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    private boolean isActive() {
        // False before attach and during removal, which keeps toast and loading calls from
        // reaching a missing or departing activity.
        return isAdded() && !isRemoving();
    }

    /**
     * The cast assumes the host extends IBaseActivity; any other host throws ClassCastException.
     */
    public IBaseActivity getBaseActivity() {
        return (IBaseActivity) getActivity();
    }

    @Override
    public void showToastWithDuration(String title, int duration) {
        if (isActive()) {
            getBaseActivity().showToastWithDuration(title, duration);
        }
    }

    @Override
    public void showShortToast(String title) {
        if (isActive()) {
            getBaseActivity().showShortToast(title);
        }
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
        // The default back action closes the whole host activity, not just this fragment.
        getBaseActivity().finish();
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

    @Override
    public void showLoading() {
        if (isActive()) {
            getBaseActivity().showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (isActive()) {
            getBaseActivity().hideLoading();
        }
    }


    @Override
    public void onMenuOneClick(MenuItem item) {

    }

    @Override
    public void onMenuTwoClick(MenuItem item) {

    }

    /**
     * Dispatches toolbar item clicks by id to onMenuOneClick or onMenuTwoClick. Items with neither
     * a non-empty title nor an icon are not dispatched, and the click is reported as handled in
     * both cases.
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
}
