/*
 * Checks the operator's takings screen against the seeded bills of the day. Each test opens the
 * screen through amounts(), which waits on the headline total, and then reads the breakdown
 * figures or taps into the lists behind them. One test copies a bill as a returned deposit and
 * then makes the sale-bill request fail. Another walks each breakdown list down to one member's
 * detail screen.
 */
package org.selvivik.gym.operate;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import java.time.LocalDate;

import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;
import org.selvivik.gym.R;
import org.selvivik.gym.ui.index.MainActivity;
import org.selvivik.gym.ui.operate.amount.CardInfoActivity;
import org.selvivik.gym.ui.operate.amount.DingInfoActivity;
import org.selvivik.gym.ui.operate.amount.OperateAmountActivity;
import org.selvivik.gym.ui.operate.amount.OperateAmountDetailActivity;
import org.selvivik.gym.ui.operate.amount.OperateCardActivity;
import org.selvivik.gym.ui.operate.amount.OperateDingActivity;
import org.selvivik.gym.ui.operate.amount.OperateTurnActivity;
import org.selvivik.gym.ui.operate.amount.OperateYaActivity;
import org.selvivik.gym.ui.operate.amount.TurnInfoActivity;
import org.selvivik.gym.ui.operate.amount.YaInfoActivity;

public class AmountTest extends OperateTestCase {

    /**
     * The expected total is the exact two-decimal text, such as "5350.00". Waiting for that text
     * means the screen has finished loading before callers read its other views, so it also serves
     * as the first assertion.
     */
    private OperateAmountActivity amounts(String total) {
        MainActivity main = operatorIndex();
        click(main, R.id.amountBtn);
        OperateAmountActivity amounts = next(OperateAmountActivity.class);
        waitFor(() -> text(amounts, R.id.amount).equals(total));
        return amounts;
    }

    @Test
    public void overviewAndFlowOfTheDay() {
        OperateAmountActivity amounts = amounts("5350.00");
        // The figures add up two ways: moneyTv 3350 plus wechatTv 2000 make 5350, and so do 3000 +
        // 2000 + 200 + 100 + 50. The 30.00 in cardConsumeAmount is not part of either sum.
        assertEquals("3350.00", text(amounts, R.id.moneyTv));
        assertEquals("2000.00", text(amounts, R.id.wechatTv));
        assertEquals("3000.00", text(amounts, R.id.adAmount));
        assertEquals("2000.00", text(amounts, R.id.coAmount));
        assertEquals("2000.00", text(amounts, R.id.coCount));
        assertEquals("200.00", text(amounts, R.id.dingAmount));
        assertEquals("100.00", text(amounts, R.id.yaAmount));
        assertEquals("30.00", text(amounts, R.id.cardConsumeAmount));
        assertEquals("50.00", text(amounts, R.id.turnAmount));

        click(amounts, R.id.amountBtn);
        OperateAmountDetailActivity flow = next(OperateAmountDetailActivity.class);
        // The flow list holds six rows unfiltered, so the drop to one row below shows the filter
        // took effect.
        waitFor(() -> rows(flow).size() == 6);
        // The filter screen hands back 转卡 (its sixth entry).
        flow.onMenuOneClick(null);
        // LocalDate.toString gives the yyyy-MM-dd form, so start and end both cover only the
        // current day.
        String today = LocalDate.now().toString();
        answer(flow, new Intent().putExtra("start", today).putExtra("end", today).putExtra("type", 0).putExtra("otherType", 5));
        waitFor(() -> rows(flow).size() == 1);
    }

    @Test
    public void aReturnedDepositIsPaidOut() {
        ObjectNode taken = backend.store().one("bills", "billId", 1905);
        // deepCopy keeps the stored bill 1905 unchanged while the copy becomes bill 1908 with
        // depositStatus 2. With it the total falls by 100 (5350 to 5250), moneyTv falls from 3350
        // to 3250, and yaAmount falls from 100 to 0.
        backend.store().add("bills", "billId", taken.deepCopy().put("billId", 1908).put("depositStatus", 2));
        OperateAmountActivity amounts = amounts("5250.00");
        assertEquals("3250.00", text(amounts, R.id.moneyTv));
        assertEquals("0.00", text(amounts, R.id.yaAmount));

        // a day that fails to load keeps none of the figures of the day before
        backend.on("operate/get_sale_bill_list.json", c -> {
            throw c.refuse("服务器繁忙");
        });
        // topLeftBtn makes the screen ask for the sale-bill list again, and that request now fails
        // through the handler above.
        click(amounts, R.id.topLeftBtn);
        waitForToast("服务器繁忙");
        assertEquals("0.00", text(amounts, R.id.amount));
        assertEquals("0.00", text(amounts, R.id.moneyTv));
    }

    /** Opens a list of the overview, waits for its one row and taps the member's row; answers the detail screen. */
    private <T extends Activity> T memberRows(OperateAmountActivity amounts, int button, Class<? extends Activity> list,
                                             String member, Class<T> detail) {
        // The list must hold exactly one row before tapRow picks the member by its text. The
        // generic return lets each caller get its detail screen typed.
        click(amounts, button);
        Activity rows = next(list);
        waitFor(() -> rows(rows).size() == 1);
        tapRow(rows, member);
        return next(detail);
    }

    @Test
    public void amountListsOpenTheMembersRows() {
        OperateAmountActivity amounts = amounts("5350.00");
        YaInfoActivity ya = memberRows(amounts, R.id.yaBtn, OperateYaActivity.class, "张会员", YaInfoActivity.class);
        waitFor(() -> rows(ya, R.id.recycler).size() == 2);
        DingInfoActivity ding = memberRows(amounts, R.id.dingBtn, OperateDingActivity.class, "李潜客", DingInfoActivity.class);
        waitFor(() -> rows(ding, R.id.recycler).size() == 2);
        CardInfoActivity card = memberRows(amounts, R.id.cardBtn, OperateCardActivity.class, "张会员", CardInfoActivity.class);
        // 470.0 is printed without the two decimals of the overview. It matches the 500 charge
        // less the 30 spent that the whole-shop report shows.
        waitFor(() -> text(card, R.id.cardAmount).equals("470.0"));
        waitFor(() -> shows(card.findViewById(R.id.recycler), "没有更多数据了"));
        TurnInfoActivity turn = memberRows(amounts, R.id.turnBtn, OperateTurnActivity.class, "王学员", TurnInfoActivity.class);
        waitFor(() -> rows(turn, R.id.recycler).size() == 2);
    }
}
