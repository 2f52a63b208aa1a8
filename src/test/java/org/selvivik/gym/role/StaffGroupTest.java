/*
 * Exercises staff and group management screens against the seeded backend store: per-department
 * headcounts, adding, editing and deleting staff, and creating, renaming and deleting groups along
 * with their sales totals. Tests act through taps and typing and wait for replies to show up in
 * lists or toasts. What the screens show is cross-checked against rows read from backend.store().
 * Some tests add rows to the store before logging in, so the screens load them on open. The
 * private helpers chain the multi-screen steps, and header reads a list's sticky header by
 * capturing the text it draws.
 */
package org.selvivik.gym.role;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sylevel.library.adapter.BaseQuickAdapter;

import java.time.LocalDate;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.selvivik.gym.R;
import org.selvivik.gym.backend.GymBackend;
import org.selvivik.gym.option.OptionTestCase;
import org.selvivik.gym.ui.common.role.RoleAddActivity;
import org.selvivik.gym.ui.common.role.RoleDeptActivity;
import org.selvivik.gym.ui.common.role.RoleIndexActivity;
import org.selvivik.gym.ui.common.role.group.RoleChoiseStaffActivity;
import org.selvivik.gym.ui.common.role.group.RoleGroupActivity;
import org.selvivik.gym.ui.common.role.group.RoleGroupUpdateActivity;
import org.selvivik.gym.ui.common.role.group.amout.RoleGroupAmountActivity;

public class StaffGroupTest extends OptionTestCase {

    @Test
    public void operatorAddsEditsAndDeletesStaffOfADepartment() {
        // 13800000006 is the operator account (deptType 6 in LoginTest), whose function tiles
        // include staff management.
        tapTile(functions(logIn("13800000006")), "人事管理");
        RoleIndexActivity index = next(RoleIndexActivity.class);
        RecyclerView depts = index.findViewById(R.id.recycle);
        // Row 1 is the adviser department; its right text is the store's count of staff with
        // deptId 2 plus the 人 suffix, so adding someone must change both.
        assertEquals("顾问部", rowText(depts, 1, R.id.tvLeft));
        assertEquals(backend.store().find("staff", "deptId", 2).size() + "人", rowText(depts, 1, R.id.tvRight));
        tapRow(depts, 1);
        RoleDeptActivity dept = next(RoleDeptActivity.class);
        RecyclerView staff = dept.findViewById(R.id.recycle);

        click(dept, R.id.menu_one);
        RoleAddActivity add = next(RoleAddActivity.class);
        // Submitting the empty form is refused with a toast.
        click(add, R.id.staffDoneBtn);
        waitForToast("请填写全部信息");
        save(dept, add, "新顾问", "13800001201");
        // The new staff member is listed first, with the adviser department's job title.
        waitFor(() -> "新顾问".equals(rowText(staff, 0, R.id.staffItemName)));
        assertEquals("会籍顾问", rowText(staff, 0, R.id.staffItemType));
        // the department screen, opened for its result, hands the change back and the index reloads its counts
        back(index, dept);
        waitFor(() -> (backend.store().find("staff", "deptId", 2).size() + "人").equals(rowText(depts, 1, R.id.tvRight)));

        // Editing reuses the add form, opened from the row; openRow waits until the form shows the
        // row's name, so the typing below does not race the load.
        RoleAddActivity edit = openRow(dept, staff);
        input(edit, R.id.staffNameBtn, "王顾问");
        click(edit, R.id.staffDoneBtn);
        waitForToast("修改员工成功");
        back(dept, edit);
        waitFor(() -> "王顾问".equals(rowText(staff, 0, R.id.staffItemName)));

        RoleAddActivity delete = openRow(dept, staff);
        // On an opened staff form the first menu item deletes, behind a confirm dialog.
        click(delete, R.id.menu_one);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("删除成功");
        back(dept, delete);
        // One row is left, and the store has no staff row for the new user's uid while the user
        // row itself is still found, since get on it would fail otherwise.
        waitFor(() -> staff.getAdapter().getItemCount() == 1);
        assertNull(backend.store().one("staff", "uid", backend.store().one("users", "mobile", "13800001201").get("uid").asText()));
    }

    @Test
    public void coachDepartmentListsItsStaffAndItsHeaderCountsTheCoachAdded() {
        // The coach holds a seat of the shop's plan, as the sample seed's staff do.
        backend.store().one("staff", "staffId", 3).put("staffStatus", 0).put("umealId", 1901);
        tapTile(functions(logIn("13800000006")), "人事管理");
        RoleIndexActivity index = next(RoleIndexActivity.class);
        // The department list fills only after the backend answers, so the test waits for the
        // coach department before tapping it by name.
        waitFor(() -> shows(index.findViewById(R.id.recycle), "教练部"));
        tapRow(index, "教练部");
        RoleDeptActivity dept = next(RoleDeptActivity.class);
        RecyclerView staff = dept.findViewById(R.id.recycle);
        waitFor(() -> "教练小张".equals(rowText(staff, 0, R.id.staffItemName)));
        // Only staff 3 is listed with a plan seat at first, so the header reads 1; it must read 2
        // once a coach saved with a plan is added.
        assertEquals("套餐人数:1人", header(staff));

        click(dept, R.id.menu_one);
        RoleAddActivity add = next(RoleAddActivity.class);
        save(dept, add, "新教练", "13800001301");
        waitFor(() -> staff.getAdapter().getItemCount() == 2);
        assertEquals("套餐人数:2人", header(staff));
    }

    /** Fills the add form with a name, a phone and the shop's plan, saves it and hands the result back to the list. */
    private void save(RoleDeptActivity dept, RoleAddActivity add, String name, String phone) {
        input(add, R.id.staffNameBtn, name);
        input(add, R.id.staffPhoneBtn, phone);
        // The plan is part of the required form; choose(0) takes the first choice offered.
        click(add, R.id.staffSetmealBtn);
        choose(0);
        click(add, R.id.staffDoneBtn);
        waitForToast("添加员工成功");
        // back hands the add screen's result to the department screen, which reloads its list.
        back(dept, add);
    }

    /** The text the list's sticky headers draw over its rows. */
    private static String header(RecyclerView list) {
        StringBuilder drawn = new StringBuilder();
        // A Canvas that records every drawText call instead of drawing; the bitmap only gives it
        // the list's size, and a list not yet laid out (zero width or height) makes createBitmap
        // throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
                drawn.append(text, start, end);
            }
        };
        // Only decoration 0 is drawn, with a fresh RecyclerView.State.
        list.getItemDecorationAt(0).onDrawOver(canvas, list, new RecyclerView.State());
        return drawn.toString();
    }

    @Test
    public void groupLeaderKeepsTheirJob() {
        // With staffLevel 2 this adviser is a group leader, and the form must refuse a job change.
        adviser(1201, "组长").put("staffLevel", 2);
        logIn("13800000006");
        RoleAddActivity edit;
        // Building the activity while holding the store's monitor keeps any other code that locks
        // the same store waiting until setup returns.
        synchronized (backend.store()) {
            // deptId 2 and staffId 1201 open the form on the existing adviser instead of a blank
            // entry.
            edit = Robolectric.buildActivity(RoleAddActivity.class, new Intent().putExtra("deptId", 2).putExtra("staffId", 1201)).setup().get();
        }
        waitFor(() -> "组长".equals(((TextView) edit.findViewById(R.id.staffNameText)).getText().toString()));
        click(edit, R.id.staffJobBtn);
        waitForToast("所选员工为小组负责人,不能修改职位");
    }

    private RoleAddActivity openRow(RoleDeptActivity dept, RecyclerView staff) {
        tapRow(staff, 0);
        RoleAddActivity edit = loaded(RoleAddActivity.class);
        // The form loads its staff after opening, so the caller may type only once row 0 and the
        // form agree on the name.
        waitFor(() -> rowText(staff, 0, R.id.staffItemName).equals(((TextView) edit.findViewById(R.id.staffNameText)).getText().toString()));
        return edit;
    }

    @Test
    public void adviserManagerMakesRenamesAndDeletesAGroupAndSeesItsSales() {
        // Two advisers in department 2 and one sale of 1500 today by 1201, which becomes the
        // group's amount once 1201 is a member.
        adviser(1201, "小赵");
        adviser(1202, "小钱");
        backend.store().add("bills", "billId", GymBackend.JSON.createObjectNode().put("billId", 1201).put("shopId", 1)
                .put("adviserId", 1201).put("type", 0).put("saleAmount", 1500).put("saleTime", LocalDate.now() + " 10:00:00"));
        tapTile(functions(logIn("13800000002")), "小组管理");
        RoleGroupActivity groups = next(RoleGroupActivity.class);
        RecyclerView list = groups.findViewById(R.id.recycle);
        click(groups, R.id.menu_one);
        RoleGroupUpdateActivity add = next(RoleGroupUpdateActivity.class);
        // Saving without a name is refused.
        click(add, R.id.menu_one);
        waitForToast("请输入分组名称");
        type(add, R.id.etName, "一组");
        RecyclerView rows = add.findViewById(R.id.recycle);
        // Form row 1 picks the leader and row 3 the members; each opens a staff chooser whose pick
        // comes back through back.
        tapRow(rows, 1);
        RoleChoiseStaffActivity leader = next(RoleChoiseStaffActivity.class);
        tapRow(leader.findViewById(R.id.recycle), 0);
        back(add, leader);
        tapRow(rows, 3);
        RoleChoiseStaffActivity members = next(RoleChoiseStaffActivity.class);
        RecyclerView staff = members.findViewById(R.id.recycle);
        // Only 小赵 is offered as a member; the adviser ticked as leader, shown later as 小钱, is left
        // out.
        waitFor(() -> staff.getAdapter().getItemCount() == 1);
        assertEquals("小赵", rowText(staff, 0, R.id.staffItemName));
        tapRow(staff, 0);
        // A pull keeps the ticked member listed, so the save still hands him back.
        BaseQuickAdapter<?> picks = (BaseQuickAdapter<?>) staff.getAdapter();
        // Clearing the adapter first means the wait below passes only once the refresh has filled
        // it again.
        picks.setNewData(new ArrayList<>());
        members.onRefresh();
        waitFor(() -> picks.getData().size() == 1);
        click(members, R.id.menu_one);
        back(add, members);
        click(add, R.id.menu_one);
        waitForToast("保存成功");
        back(groups, add);
        waitFor(() -> "一组".equals(rowText(list, 0, R.id.tvGroupName)));
        // The group's amount 1500.00 is its member's single bill, formatted with two decimals.
        assertEquals("1500.00", rowText(list, 0, R.id.tvAmount));

        RoleGroupUpdateActivity edit = settings(groups, list);
        waitFor(() -> "小钱".equals(rowText(edit.findViewById(R.id.recycle), 1, R.id.tvName)));
        type(edit, R.id.etName, "精英组");
        click(edit, R.id.menu_one);
        // Saving an edit finishes the form by itself; the list then shows the new name.
        waitFor(edit::isFinishing);
        back(groups, edit);
        waitFor(() -> "精英组".equals(rowText(list, 0, R.id.tvGroupName)));

        tapRow(list, 0);
        RoleGroupAmountActivity amount = next(RoleGroupAmountActivity.class);
        waitFor(() -> "1500.00".equals(((TextView) amount.findViewById(R.id.adminAmountTv)).getText().toString()));
        // The amount screen repeats the total and counts the one bill as 1.
        assertEquals("1", ((TextView) amount.findViewById(R.id.createCardTv)).getText().toString());

        RoleGroupUpdateActivity delete = settings(groups, list);
        waitFor(() -> "精英组".equals(((TextView) delete.findViewById(R.id.etName)).getText().toString()));
        RecyclerView form = delete.findViewById(R.id.recycle);
        // The delete button sits in the form's last row, which exists only once scrolled into
        // view, so the test waits for the view before clicking.
        form.scrollToPosition(form.getAdapter().getItemCount() - 1);
        waitFor(() -> delete.findViewById(R.id.btnDel) != null);
        click(delete, R.id.btnDel);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("删除成功");
        back(groups, delete);
        // Deleting must empty both the store's staffGroups and the list.
        waitFor(() -> backend.store().find("staffGroups").isEmpty() && list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void coachGroupShowsItsCoachesSales() {
        // A coach group led by staff 3 with no other staff, and two schedules today for member 3,
        // each with a course record of status 1.
        backend.store().add("staffGroups", "groupId", GymBackend.JSON.createObjectNode().put("groupId", 1201).put("shopId", 1)
                .put("groupType", 1).put("groupName", "教练一组").put("leaderId", 3).put("staffIds", ""));
        for (int id = 1201; id <= 1202; id++) {
            backend.store().add("schedules", "scheduleId", GymBackend.JSON.createObjectNode().put("scheduleId", id).put("shopId", 1).put("coachId", 3)
                    .put("scheduleType", 0).put("memberId", 3).put("courserDay", LocalDate.now().toString()).put("beginTime", "08:00").put("endTime", "09:00"));
            backend.store().add("courseRecords", "recordId", GymBackend.JSON.createObjectNode().put("scheduleId", id).put("memberId", 3).put("courseStatus", 1));
        }
        tapTile(functions(logIn("13800000003")), "小组管理");
        RecyclerView list = next(RoleGroupActivity.class).findViewById(R.id.recycle);
        // The class count 2 matches the two schedules added above.
        waitFor(() -> "2000.00".equals(rowText(list, 0, R.id.tvAmount)));
        assertEquals("2", rowText(list, 0, R.id.tvClass));
        // each count under its own label: 王学员 is the coach's student, 张会员 his member
        assertEquals("学员总数:1人 ", rowText(list, 0, R.id.tvStudentCount));
        assertEquals("会员总数:1人 ", rowText(list, 0, R.id.tvMemberCount));
        tapRow(list, 0);
        RoleGroupAmountActivity amount = next(RoleGroupAmountActivity.class);
        waitFor(() -> "2000.00".equals(((TextView) amount.findViewById(R.id.adminAmountTv)).getText().toString()));
    }

    @Test
    public void groupLeaderOpensTheGroupHeLeads() {
        adviser(1201, "组长").put("staffLevel", 2);
        adviser(1202, "小钱");
        backend.store().add("staffGroups", "groupId", GymBackend.JSON.createObjectNode().put("groupId", 1201).put("shopId", 1)
                .put("groupType", 0).put("groupName", "一组").put("leaderId", 1201).put("staffIds", "1202"));
        // The leader's own login opens his group's form directly instead of the group list.
        tapTile(functions(logIn("13800001201")), "小组管理");
        RoleGroupUpdateActivity group = next(RoleGroupUpdateActivity.class);
        RecyclerView rows = group.findViewById(R.id.recycle);
        waitFor(() -> "一组".equals(((TextView) group.findViewById(R.id.etName)).getText().toString()));
        // Row 1 holds the leader and row 3 the staff named in staffIds.
        assertEquals("组长", rowText(rows, 1, R.id.tvName));
        assertEquals("小钱", rowText(rows, 3, R.id.tvName));
    }

    /** An adviser of the shop holding a seat of the seed's plan. */
    private ObjectNode adviser(int id, String name) {
        // The mobile is 1380000 followed by the id, so id 1201 logs in as 13800001201 with the
        // password copied from user 2's row.
        backend.store().add("users", "uid", GymBackend.JSON.createObjectNode().put("uid", id).put("mobile", "1380000" + id)
                .put("userName", name).put("pwd", backend.store().one("users", "uid", 2).path("pwd").asText()));
        // The staff row reuses the user's id, as the seed accounts do, in department 2 with plan
        // 1901; callers change fields such as staffLevel on the returned node.
        return backend.store().add("staff", "staffId", GymBackend.JSON.createObjectNode().put("staffId", id).put("uid", id)
                .put("shopId", 1).put("deptId", 2).put("staffLevel", 0).put("staffStatus", 0).put("umealId", 1901));
    }

    private RoleGroupUpdateActivity settings(RoleGroupActivity groups, RecyclerView list) {
        // Taps the settings icon of group row 0; tapping the row itself opens the amount screen
        // instead.
        tapChild(list, 0, R.id.ivSetting);
        return next(RoleGroupUpdateActivity.class);
    }
}
