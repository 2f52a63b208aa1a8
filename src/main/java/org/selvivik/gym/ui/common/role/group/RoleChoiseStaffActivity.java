/*
 * Lets the user pick staff for a group from the list the server returns, either one leader (level
 * 1) or several members (level 0). The caller passes the group id and the ids already in the
 * group. Those ids pre-fill the selection and also remove those staff from the list. A leader pick
 * is returned at once, while member taps toggle check marks and the checked staff are returned as
 * a list when save is tapped. Every result carries the level back so the caller knows which slot
 * to fill.
 */
package org.selvivik.gym.ui.common.role.group;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fasterxml.jackson.core.type.TypeReference;
import com.sylevel.library.adapter.BaseQuickAdapter;
import com.sylevel.library.adapter.BaseViewHolder;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.transform.CircleTransform;
import com.sylevel.library.utils.JsonMapper;
import com.sylevel.library.utils.StringUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.selvivik.gym.R;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.api.GymUserApi;
import org.selvivik.gym.api2.ImageUrl;
import org.selvivik.gym.entity.Staff;
import org.selvivik.gym.ui.common.base.BaseAdapterActivity;
import org.selvivik.gym.utils.AppPreferences;

public class RoleChoiseStaffActivity extends BaseAdapterActivity<Staff> implements SwipeRefreshLayout.OnRefreshListener, OnItemChildClickListener {


    /**
     * From the "level" extra, default 0. A value of 1 means choosing the leader and anything else
     * means choosing members.
     */
    private int level;
    private int groupId;
    /**
     * The ids currently checked. It starts as a copy of the incoming ids and changes on each tap.
     */
    private Set<Integer> selectedStaffIds;
    /**
     * A fixed copy of the incoming ids, used only to filter the fetched list.
     */
    private Set<Integer> existingStaffIds;

    @Override
    public void initMenu() {
        if (level == 1) {
            setTitle("选择分组负责人");
        } else {
            setTitle("选择分组组员");
            // Only the member screen gets a save menu, because the leader screen ends on the first
            // tap.
            setMenuOneTitle("保存");
        }
        setNavigationIcon(R.drawable.return_back);
    }


    @Override
    public void initVariables() {
        super.initVariables();
        level = getIntent().getIntExtra("level", 0);
        groupId = getIntent().getIntExtra("groupId", -1);
        selectedStaffIds = new HashSet<>();
        ArrayList<Integer> ids = getIntent().getIntegerArrayListExtra("data");
        // The "data" extra is required, since addAll on a missing list would throw.
        selectedStaffIds.addAll(ids);
        existingStaffIds = new HashSet<>(ids);
    }

    @Override
    public void initViews() {
        super.initViews();
        setOnRefreshListener(this);
        addOnItemChildClickListener(this);
        startRefreshing();
    }

    @Override
    public void onMenuOneClick(MenuItem menuItem) {
        super.onMenuOneClick(menuItem);
        // Only the rows shown here are checked, so incoming ids that were filtered out never come
        // back. For example, with incoming {4} and rows 7 and 9 where 9 is checked, only staff 9
        // is returned.
        if (level == 0) {
            List<Staff> staffList = new ArrayList<>();
            for (Staff staff : adapter.getData()) {
                if (selectedStaffIds.contains(staff.getStaffId())) {
                    staffList.add(staff);
                }
            }
            // Cast to Serializable for the extra, and the caller reads it back as List<Staff>.
            setResult(RESULT_OK, new Intent().putExtra("level", level).putExtra("data", (Serializable) staffList));
            finish();
        }
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new StaffAdapter();
    }

    private void refresh() {
        GymUserApi.getGroupStaff(this, new ApiClient.Callback() {
            @Override
            public void onSuccess(JSONObject resp) {
                JSONArray data = resp.optJSONArray("data");
                if (data != null) {
                    try {
                        List<Staff> staffList = JsonMapper.getMapper().readValue(data.toString(), new TypeReference<List<Staff>>() {
                        });
                        List<Staff> staffToShow = new ArrayList<>();
                        for (Staff staff : staffList) {
                            // Staff already in the group are skipped, so the same person
                            // cannot be added twice.
                            if (existingStaffIds.contains(staff.getStaffId())) {
                                continue;
                            }
                            // Staff with no leaveStr are always listed.
                            if (StringUtils.isEmpty(staff.getLeaveStr())) {
                                staffToShow.add(staff);
                                continue;
                            }

                            // leaveStr is a comma separated list of "groupId&&..." entries
                            boolean isShow = false;
                            String[] groupOrder = staff.getLeaveStr().split(",");
                            for (String anGroupOrder : groupOrder) {
                                String[] text = anGroupOrder.split("&&");
                                // An entry matches when its first "&&" part equals the group id as
                                // text. With groupId 5, "3&&x,5&&y" matches on its second entry,
                                // while "3&&x" alone hides the staff.
                                if (text[0].equals(String.valueOf(groupId))) {
                                    isShow = true;
                                    break;
                                }
                            }

                            if (isShow) {
                                staffToShow.add(staff);
                            }
                        }
                        // setData replaces the rows. A null "data" array changes nothing.
                        setData(staffToShow);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable cause) {
                onLoadFailed();
            }
        });
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Staff staff = this.adapter.getItem(position);
        // A leader pick sends the chosen Staff back as a serializable extra and finishes.
        if (level == 1) {
            setResult(RESULT_OK, new Intent().putExtra("level", level).putExtra("data", staff));
            finish();
        }
        // A tap toggles the id in selectedStaffIds. notifyDataSetChanged then redraws all rows so
        // convert shows the new check icon.
        if (selectedStaffIds.contains(staff.getStaffId())) {
            selectedStaffIds.remove(staff.getStaffId());
        } else {
            selectedStaffIds.add(staff.getStaffId());
        }
        this.adapter.notifyDataSetChanged();
    }

    class StaffAdapter extends BaseQuickAdapter<Staff> {

        @Override
        protected void convert(BaseViewHolder helper, Staff item, int position) {
            helper.setText(R.id.staffItemName, item.getUserName())
                    .setImageResource(R.id.itemCheck, selectedStaffIds.contains(item.getStaffId()) ? R.drawable.checked : R.drawable.un_checked);
            Glide.with(context).load(ImageUrl.getHeadImageUrl(item.getUserAvator())).error(R.drawable.head).placeholder(R.drawable.head).transform(new CircleTransform(context)).into((ImageView) helper.getView(R.id.staffItemPic));

            // The role text follows the logged-in user's type from AppPreferences, not the listed
            // staff. Types 3 and 2 each set a role name, and other types leave the text view as it
            // is.
            switch (AppPreferences.getUserType(getBaseContext())) {
                case 3:
                    helper.setText(R.id.staffItemType, "私人教练");
                    break;
                case 2:
                    helper.setText(R.id.staffItemType, "会籍顾问");
                    break;

            }
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.list_item_role_group_choise_staff;
        }
    }
}
