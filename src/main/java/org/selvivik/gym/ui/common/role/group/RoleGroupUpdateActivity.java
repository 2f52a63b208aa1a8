/*
 * Creates or edits one staff group: a name field plus a list with a leader slot and member rows,
 * saved or deleted through GymUserApi. The list keeps a fixed shape: index 0 is the leader header,
 * index 1 is a RoleItem(true) placeholder or the leader Staff, index 2 is the member header, then
 * come member Staff rows, a RoleItem(false) add item and any footer. Tapping a placeholder opens
 * RoleChoiseStaffActivity with the ids already present. Its result fills index 1 or is inserted
 * before the add item, and every position calculation here relies on that shape.
 */
package org.selvivik.gym.ui.common.role.group;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.entity.MultiItemEntity;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.adapter.listener.OnItemClickListener;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.GymUserApi;
import org.selvivik.gym.adapter.GroupMultiTypeAdapter;
import org.selvivik.gym.entity.RoleGroup;
import org.selvivik.gym.entity.Staff;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.vo.ListGroup;
import org.selvivik.gym.vo.RoleItem;

public class RoleGroupUpdateActivity extends BaseAdapterActivity<MultiItemEntity> implements SwipeRefreshLayout.OnRefreshListener, OnItemClickListener, OnItemChildClickListener {
    @BindView(R.id.etName)
    EditText etName;


    /**
     * Starts as the "id" extra, or -1 when it is absent, and is replaced by the id of the loaded
     * group.
     */
    private int groupId;
    /**
     * In add mode nothing is loaded and no delete footer is added.
     */
    private boolean isAdd = false;

    @Override
    public void initMenu() {
        setTitle("新建分组");
        setNavigationIcon(R.drawable.return_back);
        setMenuOneTitle("保存");
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // Starts with the empty shape. In edit mode onRefresh rebuilds the same shape before
        // filling it.
        GroupMultiTypeAdapter adapter = new GroupMultiTypeAdapter();
        List<MultiItemEntity> list = new ArrayList<>();
        list.add(new ListGroup("分组负责人"));
        list.add(new RoleItem(true));
        list.add(new ListGroup("分组组员"));
        list.add(new RoleItem(false));
        adapter.setNewData(list);
        return adapter;
    }

    @Override
    public void initVariables() {
        super.initVariables();
        groupId = getIntent().getIntExtra("id", -1);
        isAdd = getIntent().getBooleanExtra("isAdd", false);
    }

    @Override
    public void onMenuOneClick(MenuItem menuItem) {
        super.onMenuOneClick(menuItem);
        // The save menu submits the form.
        saveGroup();
    }

    @Override
    public void initViews() {
        super.initViews();
        addOnItemChildClickListener(this);
        addOnItemClickListener(this);
        // Pull-to-refresh, the first load and the delete footer exist only for an existing group.
        if (!isAdd) {
            setOnRefreshListener(this);
            startRefreshing();
            // Inflated with the recycler's parent for layout params but not attached, because the
            // adapter adds it.
            View footerView = getLayoutInflater().inflate(R.layout.list_item_role_group_footer, (ViewGroup) recyclerView.getParent(), false);
            adapter.addFooterView(footerView);

            footerView.findViewById(R.id.btnDel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(RoleGroupUpdateActivity.this, R.style.MyTimePick)
                            .setTitle("是否删除")
                            .setMessage("是否确认将" + etName.getText().toString() + "删除")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    deleteGroup();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
            });
        }

    }

    @Override
    public void onRefresh() {
        GymUserApi.getStaffGroupList(this, groupId, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject resp) {
                JSONArray data = resp.optJSONArray("data");
                // The list is rebuilt from scratch, so repeated refreshes do not stack members.
                stopRefreshing();
                if (data == null) return;
                try {
                    List<RoleGroup> groupList = JsonMapper.getMapper().readValue(data.toString(), new TypeReference<List<RoleGroup>>() {
                    });

                    List<MultiItemEntity> list = new ArrayList<>();
                    list.add(new ListGroup("分组负责人"));
                    list.add(new RoleItem(true));
                    list.add(new ListGroup("分组组员"));
                    list.add(new RoleItem(false));
                    adapter.setNewData(list);
                    // An empty array leaves the empty shape and the current name.
                    if (groupList.size() > 0) {
                        RoleGroup group = groupList.get(0);
                        etName.setText(group.getGroupName());
                        if (group.getLeader() != null) {
                            // The placeholder at index 1 is replaced by the leader Staff, flagged
                            // as leader.
                            adapter.remove(1);
                            Staff leader = group.getLeader();
                            leader.setLeader(true);
                            // Only while groupId is still -1 is the loaded leader marked as not
                            // updatable.
                            if (groupId == -1) {
                                leader.setCanUpdate(false);
                            }
                            adapter.add(1, leader);
                        }
                        // Saving and deleting later use this id.
                        groupId = group.getGroupId();
                        for (Staff staff : group.getMember()) {
                            staff.setLeader(false);
                            // Each member goes just before the add item. With the four shape rows
                            // and no footer, a count of 4 gives index 3, and the next member goes
                            // to index 4.
                            adapter.add(adapter.getItemCount() - adapter.getFooterLayoutCount() - 1, staff);
                        }

                    }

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
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MultiItemEntity item = this.adapter.getItem(position);
        // Only Staff rows react to their delete icon. Removing the leader puts a RoleItem(true)
        // back at the same index, so index 1 stays the leader slot and members still start at
        // index 3.
        if (view.getId() == R.id.ivDel && item instanceof Staff) {
            this.adapter.remove(position);
            if (((Staff) item).isLeader()) {
                this.adapter.add(position, new RoleItem(true));
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MultiItemEntity item = this.adapter.getItem(position);
        if (item instanceof RoleItem) {
            Intent intent = new Intent(this, RoleChoiseStaffActivity.class);
            // The placeholder's own flag chooses leader level 1 or member level 0.
            intent.putExtra("level", ((RoleItem) item).isLeader() ? 1 : 0);
            intent.putExtra("groupId", groupId);
            ArrayList<Integer> selectedStaffIds = new ArrayList<>();
            int end = this.adapter.getItemCount() - this.adapter.getFooterLayoutCount();
            // members sit between the member header (index 2) and the trailing add item
            for (int i = 0; i < end - 4; i++) {
                MultiItemEntity child = this.adapter.getItem(i + 3);
                if (child instanceof Staff) {
                    selectedStaffIds.add(((Staff) child).getStaffId());
                }
            }
            // The leader's id is sent too, so the picker leaves the leader out of its list.
            MultiItemEntity child = this.adapter.getItem(1);
            if (child instanceof Staff) {
                selectedStaffIds.add(((Staff) child).getStaffId());
            }
            // Sent as an ArrayList<Integer>, which the picker reads with getIntegerArrayListExtra.
            intent.putExtra("data", selectedStaffIds);
            startActivityForResult(intent, 9001);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, and the returned level picks the slot. A level-1 result
        // replaces whatever is at index 1, whether a placeholder or the previous leader.
        if (resultCode == RESULT_OK) {
            if (data.getIntExtra("level", 0) == 1) {
                Staff staff = (Staff) data.getSerializableExtra("data");
                staff.setLeader(true);
                adapter.remove(1);
                adapter.add(1, staff);
            } else {
                List<Staff> staffList = (List<Staff>) data.getSerializableExtra("data");
                for (Staff staff : staffList) {
                    staff.setLeader(false);
                    // Members are inserted before the add item, using the same index rule as
                    // onRefresh.
                    adapter.add(adapter.getItemCount() - adapter.getFooterLayoutCount() - 1, staff);
                }
            }

        }
    }

    private void saveGroup() {
        String groupName = etName.getText().toString();
        // An empty name stops here with a toast, before any request is made.
        if (StringUtils.isEmpty(groupName)) {
            showToast("请输入分组名称");
            return;
        }
        MultiItemEntity leaderItem = adapter.getItem(1);
        // Stays -1 when index 1 still holds the placeholder.
        int leaderId = -1;
        if (leaderItem instanceof Staff) {
            leaderId = ((Staff) leaderItem).getStaffId();
        }
        StringBuilder memberIds = new StringBuilder("");
        int end = adapter.getItemCount() - adapter.getFooterLayoutCount();
        // members sit between the member header (index 2) and the trailing add item
        for (int i = 0; i < end - 4; i++) {
            MultiItemEntity child = adapter.getItem(i + 3);
            if (child instanceof Staff) {
                memberIds.append(((Staff) child).getStaffId()).append(",");
            }
        }

        // Drops the trailing comma, so ids 3 and 7 are sent as "3,7", and with no members an empty
        // string is sent.
        if (memberIds.length() > 1) {
            memberIds.deleteCharAt(memberIds.length() - 1);
        }

        // In add mode groupId is still -1 when it is sent.
        GymUserApi.saveStaffGroupRelation(this, groupId, groupName, leaderId, memberIds.toString(), new ApiClient.Callback() {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }

            @Override
            public void onSuccess(JSONObject resp) {
                showToast("保存成功");
                // RESULT_OK makes RoleGroupActivity reload its list.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Throwable cause) {

            }
        });
    }

    private void deleteGroup() {
        GymUserApi.deleteStaffGroup(this, groupId, new ApiClient.Callback() {
            @Override
            public void onStart(Request request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }

            @Override
            public void onSuccess(JSONObject resp) {
                showToast("删除成功");
                // The OK result again makes the calling list reload.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Throwable cause) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_role_group_update;
    }
}
