/*
 * Runs the chain manager's staff screens end to end and checks the outcome in the test backend's
 * store. Each test enters a staff list through manage, which goes from the work tab to the
 * function grid. It then fills the add or edit screen by handing it replies, and reads the toasts
 * and store rows that result. newStaff needs the list passed to it to be the screen in front,
 * since it opens the add screen from that list's menu. Store rows a test depends on are changed
 * before manage runs, so the screens see them on their first fetch.
 */
package org.selvivik.gym.chain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.selvivik.gym.BackendTestCase;
import org.selvivik.gym.R;
import org.selvivik.gym.backend.GymBackend;
import org.selvivik.gym.entity.Shop;
import org.selvivik.gym.ui.chain.finance.FinanceActivity;
import org.selvivik.gym.ui.chain.operate.CheckedOperateActivity;
import org.selvivik.gym.ui.chain.operate.OperateInfoActivity;
import org.selvivik.gym.ui.chain.operate.OperateManagerActivity;
import org.selvivik.gym.ui.index.FunctionActivity;
import org.selvivik.gym.ui.index.MainActivity;
import org.selvivik.gym.utils.AppPreferences;

public class ChainStaffTest extends BackendTestCase {

    /** Logs in the chain manager and opens this screen (运营管理, 财务管理) from the work tab's function grid. */
    private <T extends Activity> T manage(String function, Class<T> screen) {
        MainActivity main = logIn("13800000007");
        click(main, R.id.mtvWork);
        // funcBtn exists only after the work tab has built its views, so the wait keeps the click
        // from landing on a null view.
        waitFor(() -> main.findViewById(R.id.funcBtn) != null);
        click(main, R.id.funcBtn);
        tapRow(next(FunctionActivity.class), function);
        return next(screen);
    }

    /** Opens the list's add screen and enters the name and phone. */
    private OperateInfoActivity newStaff(Activity list, String name, String phone) {
        click(list, R.id.menu_one);
        OperateInfoActivity add = next(OperateInfoActivity.class);
        click(add, R.id.staffNameBtn);
        // Each button is clicked before its answer, so the add screen has a request open when the
        // text comes back under "resultText".
        answer(add, new Intent().putExtra("resultText", name));
        click(add, R.id.staffPhoneBtn);
        answer(add, new Intent().putExtra("resultText", phone));
        return add;
    }

    @Test
    public void chainManagerAddsEditsAndDeletesAStoreManager() {
        OperateManagerActivity list = manage("运营管理", OperateManagerActivity.class);
        // The list fills in after its fetch returns; waiting for an existing manager's row makes
        // sure the list is loaded before the add screen opens on top of it.
        waitFor("operators", () -> shows(list.findViewById(R.id.recycle), "店长老陈"));

        OperateInfoActivity add = newStaff(list, "分店店长", "13800002002");
        click(add, R.id.staffDoneBtn);
        waitForToast("请选择店铺");
        click(add, R.id.rlShop);
        // ids and string are parallel comma-separated lists; two shops for this new staff member
        // are refused by the one-shop rule whose toast is awaited next.
        answer(add, new Intent().putExtra("ids", "1,2001").putExtra("string", "示例健身馆,示例健身二店"));
        click(add, R.id.staffDoneBtn);
        waitForToast("店长只能选择一家店铺");
        click(add, R.id.rlShop);
        answer(add, new Intent().putExtra("ids", "2001").putExtra("string", "示例健身二店"));
        click(add, R.id.staffDoneBtn);
        waitForToast("添加员工成功");
        // Robolectric does not pass results between activities on its own, so the add screen's
        // result is fed to the list by hand; the new row appears only after this.
        shadowOf(list).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), null);
        // The staff row is reached through the user row: the phone gives the uid, the uid gives
        // the staff row, whose shopId is the one shop kept after the refusal.
        ObjectNode user = backend.store().one("users", "mobile", "13800002002");
        ObjectNode staff = backend.store().one("staff", "uid", user.path("uid").asText());
        assertEquals(2001, staff.path("shopId").asInt());
        assertEquals(1, staff.path("staffLevel").asInt());
        waitFor("new row", () -> shows(list.findViewById(R.id.recycle), "分店店长"));

        tapRow(list, "分店店长");
        OperateInfoActivity edit = loaded(OperateInfoActivity.class);
        // Tapping the row reopens the same info screen with that member's data; waiting for the
        // phone to show means the load has finished, so the rename is made on loaded data.
        waitFor(() -> "13800002002".equals(((TextView) edit.findViewById(R.id.staffPhoneText)).getText().toString()));
        click(edit, R.id.staffNameBtn);
        answer(edit, new Intent().putExtra("resultText", "二店店长"));
        click(edit, R.id.staffDoneBtn);
        waitForToast("修改员工成功");
        // user was fetched before the edit, so this passes only if the store updates that same
        // node in place.
        assertEquals("二店店长", user.path("userName").asText());

        click(edit, R.id.menu_one);
        // menu_one on the edit screen asks for confirmation, and the positive button carries out
        // the delete.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("删除成功");
        // Only the staff row is checked to be gone; the user row fetched above is not asserted on.
        assertNull(backend.store().one("staff", "uid", user.path("uid").asText()));
    }

    @Test
    public void chainOwnerPicksTheJobOfNewFinanceStaffAndGetsTheShopsFreeAtThatLevel() {
        // Staff row 5 gets level 3 before manage logs in, so every screen opened afterwards sees
        // that level.
        backend.store().one("staff", "staffId", 5).put("staffLevel", 3);
        // 二店 has its regional finance head already
        backend.store().add("users", "uid", GymBackend.JSON.createObjectNode().put("uid", 2703).put("mobile", "13800002703").put("userName", "二店财务"));
        // A level-2 staff row in dept 5 on shop 2001 makes that shop taken at that level, which is
        // why the shop list checked below holds only shop 1.
        backend.store().add("staff", "staffId", GymBackend.JSON.createObjectNode().put("uid", 2703).put("shopId", 2001).put("deptId", 5).put("staffLevel", 2));
        FinanceActivity list = manage("财务管理", FinanceActivity.class);
        OperateInfoActivity add = newStaff(list, "大区财务小何", "13800002004");
        click(add, R.id.staffJobBtn);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_list)).performItemClick(null, 0, 0);
        // Item 0 of the job dialog is the regional finance job; the shop choice that follows
        // depends on the job picked here.
        assertEquals("大区财务", text(add, R.id.staffJobText));

        click(add, R.id.rlShop);
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        // The one-slot array lets the lambda keep the request it found, since a lambda can capture
        // only effectively final locals; the shop picker starts only once the free shops are
        // fetched, hence the wait.
        waitFor("shops", () -> (asked[0] = shadowOf(add).getNextStartedActivityForResult()) != null);
        List<?> shops = (List<?>) asked[0].intent.getSerializableExtra("list");
        assertEquals(1, shops.size());
        assertEquals(1, ((Shop) shops.get(0)).getShopId());
        shadowOf(add).receiveResult(asked[0].intent, Activity.RESULT_OK, new Intent().putExtra("ids", "1").putExtra("string", "示例健身馆"));
        click(add, R.id.staffDoneBtn);
        waitForToast("添加员工成功");
        ObjectNode user = backend.store().one("users", "mobile", "13800002004");
        // All four fields must match one row: the job picked maps to dept 5 and level 2, and the
        // chosen shops are kept as the comma-separated string "1".
        assertNotNull(backend.store().one("staff", "uid", user.path("uid").asText(), "deptId", 5, "staffLevel", 2, "shopIds", "1"));
    }

    @Test
    public void chainPassesToANewOwnerWithAPhoneCode() {
        OperateManagerActivity list = manage("运营管理", OperateManagerActivity.class);
        // The header is the owner's own entry; it opens the info screen for the logged-in manager
        // rather than for a listed staff member.
        click(list, R.id.rlHeader);
        OperateInfoActivity own = loaded(OperateInfoActivity.class);
        waitFor(() -> "13800000007".equals(((TextView) own.findViewById(R.id.staffPhoneText)).getText().toString()));
        click(own, R.id.menu_one);
        CheckedOperateActivity change = next(CheckedOperateActivity.class);
        type(change, R.id.storeName, "新老板");
        type(change, R.id.storePhone, "13800002003");
        click(change, R.id.storeCodeBtn);
        waitForToast("验证码已发送");
        // The code is read from what the backend recorded for the new owner's phone when the code
        // button was pressed.
        type(change, R.id.storeCode, backend.lastCode("13800002003"));
        click(change, R.id.storeNextBtn);
        waitForToast("切换成功");
        assertEquals("13800002003", backend.store().one("merchants", "merchantId", 1).path("merchantPhone").asText());
        ObjectNode boss = backend.store().one("users", "mobile", "13800002003");
        assertEquals(3, backend.store().one("staff", "uid", boss.path("uid").asText()).path("staffLevel").asInt());
        // The preferences now hold level 1 for the logged-in user, who handed the chain over,
        // while the new owner's staff row holds level 3.
        assertEquals(1, AppPreferences.getStaffLevel(change));
    }
}
