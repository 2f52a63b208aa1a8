package org.selvivik.gym.ui.common.role;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;

import com.sylevel.library.ui.old.OldBaseActivity;
import com.sylevel.library.view.stick.StickyGridHeadersGridView;

import org.selvivik.gym.R;
import org.selvivik.gym.adapter.StaffRoleAdapter;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.vo.StaffListBenVo;

/**
 * Shows a sticky-header grid of staff roles under a swipe-to-refresh layout and opens the role
 * editor for the tapped entry. The toolbar title depends on the stored user type. When the editor
 * returns OK, the spinner is shown and the refresh path runs again.
 */
public class RoleActivity extends OldBaseActivity implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {
    private SwipeRefreshLayout refreshLayout;
    private StickyGridHeadersGridView gridView;
    private StaffRoleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_role);
    }

    @Override
    public void initMenu() {
        int userType = AppPreferences.getUserType(this);
        // Types 1, 2 and 3 get their own titles, and every other value, including 4 and 6, gets
        // the same generic role-management title.
        switch (userType) {
            case 1:
                setTitle2("客服管理");
                break;
            case 2:
                setTitle2("会籍管理");
                break;
            case 3:
                setTitle2("教练管理");
                break;
            case 4:
                setTitle2("角色管理");
                break;
            case 6:
                setTitle2("角色管理");
                break;
            default:
                setTitle2("角色管理");
                break;
        }
        setNavigationIcon(R.drawable.return_back);
    }

    @Override
    public void initViews() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeResources(R.color.title_bg);
        refreshLayout.setOnRefreshListener(this);

        gridView = (StickyGridHeadersGridView) findViewById(R.id.recycle);
        gridView.setHeadersIgnorePadding(true);
        gridView.setOnItemClickListener(this);
        adapter = new StaffRoleAdapter(this);
        gridView.setAdapter(adapter);
        // Posting delays the spinner until the layout has been attached and measured, so that it
        // actually appears on first display.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });
        onRefresh();
    }

    @Override
    public void onRefresh() {
        initToast();
    }

    private void initToast() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StaffListBenVo item = adapter.getItem(position);
        // An "add" entry sends staffId -1 so the editor knows to create a role, and any other
        // entry sends its real staff id together with its meal id and name. Request code 10001 is
        // not checked when the result comes back.
        startActivityForResult(new Intent(this, RoleAddActivity.class).putExtra("staffId", item.isAdd() ? -1 : item.getStaffId()).putExtra("mealId", item.getUmealId()).putExtra("mealName", item.getMealName()), 10001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result triggers a reload, so backing out of the editor leaves the grid
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(true);
                }
            });
            onRefresh();
        }
    }
}
