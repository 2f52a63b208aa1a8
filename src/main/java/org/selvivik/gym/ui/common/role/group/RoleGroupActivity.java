/*
 * Lists the user's staff groups and sends taps on a group row to related screens. Each refresh
 * fetches the groups and replaces the rows. The add menu and a row's settings icon both open
 * RoleGroupUpdateActivity with request code 9001, the first in add mode and the second with the
 * group id, and any OK result reloads the list. The count views on a row open the adviser or coach
 * member search, depending on the logged-in user's type.
 */
package org.selvivik.gym.ui.common.role.group;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.adapter.listener.OnItemClickListener;
import com.sylevel.library.utils.JsonMapper;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.GymUserApi;
import org.selvivik.gym.adapter.RoleGroupAdapter;
import org.selvivik.gym.entity.RoleGroup;
import org.selvivik.gym.ui.adviser.search.AdviserMemberActivity;
import org.selvivik.gym.ui.coach.search.CoachMemberActivity;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.ui.common.role.group.amout.RoleGroupAmountActivity;
import org.selvivik.gym.utils.AppPreferences;

public class RoleGroupActivity extends BaseAdapterActivity<RoleGroup> implements SwipeRefreshLayout.OnRefreshListener, OnItemClickListener, OnItemChildClickListener {


    @Override
    public void initViews() {
        super.initViews();
        setOnRefreshListener(this);
        addOnItemChildClickListener(this);
        addOnItemClickListener(this);
        startRefreshing();
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new RoleGroupAdapter();
    }

    @Override
    public void initMenu() {
        setTitle("分组");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneTitle("新增");
    }

    @Override
    public void onMenuOneClick(MenuItem menuItem) {
        super.onMenuOneClick(menuItem);
        // "isAdd" true makes the edit screen skip loading a group and leave out its delete footer.
        startActivityForResult(new Intent(this, RoleGroupUpdateActivity.class).putExtra("isAdd",true), 9001);
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    private void refresh() {
        GymUserApi.getStaffGroup(this, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject resp) {
                JSONArray data = resp.optJSONArray("data");
                // The spinner stops before the null check, so a response without a "data" array
                // still ends the refresh.
                stopRefreshing();
                if (data == null) return;
                try {
                    List<RoleGroup> groupList = JsonMapper.getMapper().readValue(data.toString(), new TypeReference<List<RoleGroup>>() {
                    });
                    // A parse failure keeps the previous rows.
                    setData(groupList);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable cause) {
                stopRefreshing();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            startRefreshing();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        RoleGroup group = this.adapter.getItem(position);
        // Opens the group's detail list and passes both its name and its id.
        startActivity(new Intent(this, RoleGroupAmountActivity.class).putExtra("name", group.getGroupName()).putExtra("groupId", group.getGroupId()));
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RoleGroup group = this.adapter.getItem(position);
        // The id of the tapped view inside the row picks the target.
        switch (view.getId()) {
            case R.id.ivSetting:
                // Passes the id under "id", the key RoleGroupUpdateActivity reads. Without "isAdd"
                // that screen loads this group.
                startActivityForResult(new Intent(this, RoleGroupUpdateActivity.class).putExtra("id", group.getGroupId()), 9001);
                break;
            case R.id.tvStudentCount:
                // The type extra is swapped between the two targets. The student count sends type
                // 1 to the adviser search but type 0 to the coach search, and the member count
                // does the reverse. User types other than 2 and 3 open nothing.
                switch (AppPreferences.getUserType(this)) {
                    case 2:
                        startActivity(new Intent(this,AdviserMemberActivity.class).putExtra("type",1).putExtra("groupId",group.getGroupId()));
                        break;
                    case 3:
                        startActivity(new Intent(this,CoachMemberActivity.class).putExtra("type",0).putExtra("groupId",group.getGroupId()));
                        break;
                }

                break;
            case R.id.tvMemberCount:
                switch (AppPreferences.getUserType(this)) {
                    case 2:
                        startActivity(new Intent(this,AdviserMemberActivity.class).putExtra("type",0).putExtra("groupId",group.getGroupId()));
                        break;
                    case 3:
                        startActivity(new Intent(this,CoachMemberActivity.class).putExtra("type",1).putExtra("groupId",group.getGroupId()));
                        break;
                }
                break;
        }
    }
}
