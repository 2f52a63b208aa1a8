package org.selvivik.gym.chain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.selvivik.gym.BackendTestCase;
import org.selvivik.gym.R;
import org.selvivik.gym.ui.chain.operate.CheckedOperateActivity;
import org.selvivik.gym.ui.chain.operate.OperateInfoActivity;
import org.selvivik.gym.ui.chain.operate.OperateManagerActivity;
import org.selvivik.gym.ui.index.FunctionActivity;
import org.selvivik.gym.ui.index.MainActivity;
import org.selvivik.gym.utils.AppPreferences;

public class ChainStaffTest extends BackendTestCase {

    /** Logs in the chain manager and opens 运营管理 from the work tab's function grid. */
    private OperateManagerActivity operators() {
        MainActivity main = logIn("13800000007");
        click(main, R.id.mtvWork);
        waitFor(() -> main.findViewById(R.id.funcBtn) != null);
        click(main, R.id.funcBtn);
        tapRow(next(FunctionActivity.class), "运营管理");
        return next(OperateManagerActivity.class);
    }

    @Test
    public void chainManagerAddsEditsAndDeletesAStoreManager() {
        OperateManagerActivity list = operators();
        waitFor("operators", () -> shows(list.findViewById(R.id.recycle), "店长老陈"));

        click(list, R.id.menu_one);
        OperateInfoActivity add = next(OperateInfoActivity.class);
        click(add, R.id.staffNameBtn);
        answer(add, new Intent().putExtra("resultText", "分店店长"));
        click(add, R.id.staffPhoneBtn);
        answer(add, new Intent().putExtra("resultText", "13800002002"));
        click(add, R.id.staffDoneBtn);
        waitForToast("请选择店铺");
        click(add, R.id.rlShop);
        answer(add, new Intent().putExtra("ids", "1,2001").putExtra("string", "示例健身馆,示例健身二店"));
        click(add, R.id.staffDoneBtn);
        waitForToast("店长只能选择一家店铺");
        click(add, R.id.rlShop);
        answer(add, new Intent().putExtra("ids", "2001").putExtra("string", "示例健身二店"));
        click(add, R.id.staffDoneBtn);
        waitForToast("添加员工成功");
        shadowOf(list).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), null);
        ObjectNode user = backend.store().one("users", "mobile", "13800002002");
        ObjectNode staff = backend.store().one("staff", "uid", user.path("uid").asText());
        assertEquals(2001, staff.path("shopId").asInt());
        assertEquals(1, staff.path("staffLevel").asInt());
        waitFor("new row", () -> shows(list.findViewById(R.id.recycle), "分店店长"));

        tapRow(list, "分店店长");
        OperateInfoActivity edit = loaded(OperateInfoActivity.class);
        waitFor(() -> "13800002002".equals(((TextView) edit.findViewById(R.id.staffPhoneText)).getText().toString()));
        click(edit, R.id.staffNameBtn);
        answer(edit, new Intent().putExtra("resultText", "二店店长"));
        click(edit, R.id.staffDoneBtn);
        waitForToast("修改员工成功");
        assertEquals("二店店长", user.path("userName").asText());

        click(edit, R.id.menu_one);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("删除成功");
        assertNull(backend.store().one("staff", "uid", user.path("uid").asText()));
    }

    @Test
    public void chainPassesToANewOwnerWithAPhoneCode() {
        OperateManagerActivity list = operators();
        click(list, R.id.rlHeader);
        OperateInfoActivity own = loaded(OperateInfoActivity.class);
        waitFor(() -> "13800000007".equals(((TextView) own.findViewById(R.id.staffPhoneText)).getText().toString()));
        click(own, R.id.menu_one);
        CheckedOperateActivity change = next(CheckedOperateActivity.class);
        type(change, R.id.storeName, "新老板");
        type(change, R.id.storePhone, "13800002003");
        click(change, R.id.storeCodeBtn);
        waitForToast("验证码已发送");
        type(change, R.id.storeCode, backend.lastCode("13800002003"));
        click(change, R.id.storeNextBtn);
        waitForToast("切换成功");
        assertEquals("13800002003", backend.store().one("merchants", "merchantId", 1).path("merchantPhone").asText());
        ObjectNode boss = backend.store().one("users", "mobile", "13800002003");
        assertEquals(2, backend.store().one("staff", "uid", boss.path("uid").asText()).path("staffLevel").asInt());
        assertEquals(1, AppPreferences.getStaffLevel(change));
    }
}
