/*
 * Drives the operator's account screens: buying come-on packs, paying through Alipay or WeChat,
 * and listing or cancelling orders, with each step checked against the orders the backend store
 * holds. orderPacks runs the shared purchase path from the pack screen through its count and month
 * inputs to the pay screen, answering each input with a resultText result. The tests set or send
 * the payment SDK results themselves, and backend.settleOrder marks an order paid before the
 * account screen reloads.
 */
package org.selvivik.gym.operate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.selvivik.gym.R;
import org.selvivik.gym.ui.operate.account.AccountActivity;
import org.selvivik.gym.ui.operate.account.AccountComeOnActivity;
import org.selvivik.gym.ui.operate.account.AccountOrderActivity;
import org.selvivik.gym.ui.operate.account.AccountOrderListFragment;
import org.selvivik.gym.ui.operate.account.AccountPayActivity;
import org.selvivik.gym.ui.operate.account.PayResultActivity;
import org.selvivik.gym.ui.operate.account.SetMealDetailActivity;
import org.selvivik.gym.wxapi.WXPayEntryActivity;

public class AccountTest extends OperateTestCase {

    /** From the account screen, orders count come-on packs for months; answers the pay screen. */
    private AccountPayActivity orderPacks(AccountActivity account, String count, String months) {
        click(account, R.id.btnComeOn);
        AccountComeOnActivity comeOn = next(AccountComeOnActivity.class);
        // Waits for the pack name so the pack has loaded before the first pay tap.
        waitFor(() -> !text(comeOn, R.id.comeOnName).isEmpty());
        click(comeOn, R.id.btnComeOnPay);
        // Paying with no count entered is refused with the enter-count toast.
        waitForToast("请输入数量");
        click(comeOn, R.id.btnComeOnNum);
        answer(comeOn, new Intent().putExtra("resultText", count));
        click(comeOn, R.id.btnComeOnMonth);
        answer(comeOn, new Intent().putExtra("resultText", months));
        click(comeOn, R.id.btnComeOnPay);
        return next(AccountPayActivity.class);
    }

    @Test
    public void comeOnPackPaidThroughAlipayIsHeld() {
        AccountActivity account = openFunction(operatorIndex(), "账户", AccountActivity.class);
        waitFor(() -> text(account, R.id.tvSetMealName).equals("标准套餐"));
        assertEquals("暂无加油包", text(account, R.id.tvComeOnName));
        AccountPayActivity pay = orderPacks(account, "2", "3");
        ObjectNode order = backend.store().one("orders");
        // 2 packs for 3 months at 100.00 per pack per month gives 600.
        assertEquals(600, order.path("totalPrice").asDouble(), 0);
        assertEquals("加油包 (100.00元/个/月)", text(pay, R.id.tvComeOnName));

        // The Alipay stand-in answers unpaid: the order stays unpaid.
        click(pay, R.id.rbPayAli);
        click(pay, R.id.btyPay);
        waitForToast("支付失败");
        // The failed payment leaves the stored order at status 0.
        assertEquals(0, order.path("orderStatus").asInt());

        // With this result set for the next call, the same pay tap is expected to lead to the
        // result screen.
        PayTask.setNextResult(Collections.singletonMap("resultStatus", "9000"));
        click(pay, R.id.btyPay);
        PayResultActivity result = next(PayResultActivity.class);
        // The order is settled in the store before returning, so the reopened account screen reads
        // the paid pack.
        backend.settleOrder(order.path("orderId").asLong());
        click(result, R.id.returnBtn);
        AccountActivity after = next(AccountActivity.class);
        // The come-on line is expected to show the paid total, 600.00, and the account allowance
        // to read 10.
        waitFor(() -> text(after, R.id.tvComeOnName).equals("600.00"));
        assertEquals("可开通10个帐号", text(after, R.id.tvComeOnDesc));
        click(after, R.id.btnOrder);
        AccountOrderActivity orders = next(AccountOrderActivity.class);
        // The second fragment is the settled list; its type argument is 1 and it is expected to
        // hold the single paid order.
        AccountOrderListFragment settled = (AccountOrderListFragment) orders.getSupportFragmentManager().getFragments().get(1);
        assertEquals(1, settled.getArguments().getInt("type"));
        waitFor(() -> settled.adapter.getData().size() == 1);
    }

    @Test
    public void payingWithNoPackOnSaleOrdersNothing() {
        // Removing the mealType 1 rows leaves no pack on sale, so ordering fails and no order row
        // is written.
        backend.store().remove("meals", "mealType", 1);
        AccountActivity account = openFunction(operatorIndex(), "账户", AccountActivity.class);
        click(account, R.id.btnComeOn);
        AccountComeOnActivity comeOn = next(AccountComeOnActivity.class);
        click(comeOn, R.id.btnComeOnNum);
        answer(comeOn, new Intent().putExtra("resultText", "1"));
        click(comeOn, R.id.btnComeOnMonth);
        answer(comeOn, new Intent().putExtra("resultText", "1"));
        click(comeOn, R.id.btnComeOnPay);
        waitForToast("下单失败");
        assertNull(backend.store().one("orders"));
    }

    @Test
    public void ordersListedPaidThroughWechatOrCancelled() {
        AccountActivity account = openFunction(operatorIndex(), "账户", AccountActivity.class);
        // The menu handler is called directly; the plan detail screen it opens is expected to list
        // one plan.
        account.onMenuOneClick(null);
        SetMealDetailActivity plans = next(SetMealDetailActivity.class);
        waitFor(() -> rows(plans).size() == 1);
        // Each pay screen is finished at once, leaving two unpaid orders in the store.
        orderPacks(account, "1", "1").finish();
        orderPacks(account, "1", "2").finish();
        click(account, R.id.btnOrder);
        AccountOrderActivity orders = next(AccountOrderActivity.class);
        AccountOrderListFragment unpaid = (AccountOrderListFragment) orders.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> unpaid.adapter.getData().size() == 2);

        // The list's item click branches on the clicked view's id, so a bare view given the delete
        // button's id takes the delete branch.
        View del = new View(orders);
        del.setId(R.id.btnOrderDel);
        // The id is read before the delete so the removed row can be looked up afterwards.
        long cancelled = unpaid.adapter.getItem(0).getOrderId();
        unpaid.onItemClick(null, del, 0);
        waitFor(() -> unpaid.adapter.getData().size() == 1);
        assertNull(backend.store().one("orders", "orderId", cancelled));

        // WeChat hands its result to WXPayEntryActivity, which the SDK calls back with it.
        View pay = new View(orders);
        pay.setId(R.id.btnOrderPay);
        // After the delete, position 0 holds the one remaining unpaid order.
        unpaid.onItemClick(null, pay, 0);
        click(next(AccountPayActivity.class), R.id.btyPay);
        PayResp resp = new PayResp();
        // With errCode 0, the entry screen is expected to move on to the result screen.
        resp.errCode = 0;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(resp);
        next(PayResultActivity.class);
    }

}
