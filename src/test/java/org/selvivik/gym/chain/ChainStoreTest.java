/*
 * Covers the chain-store screens: a chain manager browsing, entering and adding shops, and a
 * single-store owner either upgrading the store to a chain or joining an existing one. stores
 * takes each test to ChainStoreActivity. The local answer replies to the latest request a screen
 * started for result instead of running the input screen. Each test ends by checking rows in
 * backend.store() and values in AppPreferences.
 */
package org.selvivik.gym.chain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;
import org.selvivik.gym.BackendTestCase;
import org.selvivik.gym.R;
import org.selvivik.gym.ui.chain.addChain.AddStoreActivity;
import org.selvivik.gym.ui.chain.addChain.ChainStoreActivity;
import org.selvivik.gym.ui.chain.addChain.ChainUpStoreActivity;
import org.selvivik.gym.ui.chain.addChain.ChoiceStaffActivity;
import org.selvivik.gym.ui.chain.addChain.JoinToChainActivity;
import org.selvivik.gym.ui.chain.addChain.ShopDetailActivity;
import org.selvivik.gym.ui.index.FunctionActivity;
import org.selvivik.gym.ui.index.MainActivity;
import org.selvivik.gym.utils.AppPreferences;

public class ChainStoreTest extends BackendTestCase {

    /** Logs in, opens the work tab and its function grid, and taps "连锁店". */
    private ChainStoreActivity stores(String phone, int functionButton) {
        MainActivity main = logIn(phone);
        click(main, R.id.mtvWork);
        waitFor(() -> main.findViewById(functionButton) != null);
        click(main, functionButton);
        tapRow(next(FunctionActivity.class), "连锁店");
        return next(ChainStoreActivity.class);
    }

    /** Hands the screen that asked for text what the input screen would hand back. */
    private static void answer(Activity activity, String text) {
        // Taking the next started-for-result request removes it from the queue, so each answer
        // pairs with exactly one preceding click; with no open request this yields null and the
        // call throws.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("resultText", text));
    }

    @Test
    public void chainManagerListsEntersAndAddsStores() {
        ChainStoreActivity stores = stores("13800000007", R.id.funcBtn);
        waitFor(() -> shows(stores.findViewById(R.id.recycle), "示例健身二店"));
        tapRow(stores, "示例健身二店");
        click(next(ShopDetailActivity.class), R.id.btnIntoShop);
        // Entering a shop switches the stored shop id to 2001, and the session for the current
        // token must record that same shop.
        waitFor("entered", () -> AppPreferences.getShopId(stores) == 2001);
        assertNotNull(backend.store().one("sessions", "token", AppPreferences.getToken(stores), "shopId", 2001));

        click(stores, R.id.menu_one);
        AddStoreActivity add = next(AddStoreActivity.class);

        type(add, R.id.inviteText, "12345678");
        click(add, R.id.inviteBtn);
        // The invite code is verified before the phone code is requested.
        waitForToast("验证成功");
        click(add, R.id.storeCodeBtn);
        waitForToast("验证码已发送");
        // The code comes from what the backend recorded for the manager's phone when storeCodeBtn
        // was pressed.
        type(add, R.id.storeCode, backend.lastCode("13800000007"));
        click(add, R.id.storeNextBtn);
        click(add, R.id.storeDoneBtn);
        // Pressing done before any field is filled is refused with the enter-name toast.
        waitForToast("请出入店铺名称");

        click(add, R.id.storeNameBtn);
        answer(add, "示例健身三店");
        click(add, R.id.storePhoneBtn);
        answer(add, "010-42345678");
        click(add, R.id.storeAddressBtn);
        answer(add, "示例路4号");
        click(add, R.id.storeDoneBtn);
        waitForToast("添加店铺成功");
        // The new shop must sit under merchant 1, the merchant whose phone is the manager's, with
        // the answered name and address.
        assertNotNull(backend.store().one("shops", "shopName", "示例健身三店", "merchantId", 1, "shopAddress", "示例路4号"));
    }

    @Test
    public void singleStoreBecomesAChainUnderItsOwnersPhone() {
        ChainStoreActivity stores = stores("13800002001", R.id.funcBtn);
        // A single store shows the llSingleStore panel instead of a shop list; the wait lasts
        // until it is visible.
        waitFor(() -> stores.findViewById(R.id.llSingleStore).isShown());
        click(stores, R.id.btnAdd);
        ChainUpStoreActivity up = next(ChainUpStoreActivity.class);
        click(up, R.id.rlShopName);
        answer(up, "单店连锁");
        click(up, R.id.rlShopPnhone);
        ChoiceStaffActivity owners = next(ChoiceStaffActivity.class);
        waitFor("owners", () -> shows(owners.findViewById(R.id.recycle), "单店老板"));
        tapRow(owners, "单店老板");
        // Choosing a row sets the owner screen's result intent, and that intent is handed to the
        // upgrade screen as the reply to its open request.
        shadowOf(up).receiveResult(shadowOf(up).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(owners).getResultIntent());
        click(up, R.id.tvCodeBtn);
        waitForToast("验证码已发送");
        click(up, R.id.rlShopCode);
        // Unlike the join screen, the upgrade screen takes its code through a text input opened by
        // rlShopCode.
        answer(up, backend.lastCode("13800002001"));
        click(up, R.id.menu_one);
        waitForToast("升级成功");
        ObjectNode merchant = backend.store().one("merchants", "merchantId", 2001);
        assertEquals(1, merchant.path("merchantChain").asInt());
        assertEquals("单店连锁", merchant.path("merchantName").asText());
        // Merchant 2001 is now a chain under the new name, and both its owner's staff row and the
        // stored level become 3.
        assertEquals(3, backend.store().one("staff", "staffId", 2001).path("staffLevel").asInt());
        assertEquals(3, AppPreferences.getStaffLevel(up));
    }

    @Test
    public void singleStoreJoinsAChainWithAFourDigitCode() {
        ChainStoreActivity stores = stores("13800002001", R.id.funcBtn);
        waitFor(() -> stores.findViewById(R.id.llSingleStore).isShown());
        click(stores, R.id.btnJoin);
        JoinToChainActivity join = next(JoinToChainActivity.class);
        type(join, R.id.chainPhone, "13800000007");
        click(join, R.id.tvBtnCode);
        waitForToast("验证码已发送");
        type(join, R.id.chainCode, "123");
        click(join, R.id.btnChain);
        // A three-digit code is refused with the four-digit toast; the real code typed next
        // passes.
        waitForToast("请输入4位验证码");

        type(join, R.id.chainCode, backend.lastCode("13800000007"));
        click(join, R.id.btnChain);
        waitForToast("绑定成功");
        // Shop 2002 moves to merchant 1, and the stored chain flag becomes 1.
        assertEquals(1, backend.store().one("shops", "shopId", 2002).path("merchantId").asInt());
        assertEquals(1, AppPreferences.getMerchantChain(join));
    }
}
