package org.selvivik.gym.chain;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.selvivik.gym.BackendTestCase;
import org.selvivik.gym.R;
import org.selvivik.gym.ui.chain.operate.OperateInfoActivity;
import org.selvivik.gym.ui.chain.operate.OperateManagerActivity;
import org.selvivik.gym.ui.index.FunctionActivity;
import org.selvivik.gym.ui.index.MainActivity;

public class ChainStaffTest extends BackendTestCase {

    /** Hands the screen what the screen it started for a result would hand back. */
    private void answer(Activity activity, Intent data) {
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (asked[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        shadowOf(activity).receiveResult(asked[0].intent, Activity.RESULT_OK, data);
    }

    @Test
    public void chainManagerAddsAStoreManagerToOneStore() {
        MainActivity main = logIn("13800000007");
        click(main, R.id.mtvWork);
        waitFor(() -> main.findViewById(R.id.funcBtn) != null);
        click(main, R.id.funcBtn);
        tapRow(next(FunctionActivity.class), "运营管理");
        OperateManagerActivity list = next(OperateManagerActivity.class);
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
    }
}
