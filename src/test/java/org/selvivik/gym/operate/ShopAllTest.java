/*
 * Checks the whole-shop report against the seeded data plus one extra member, then opens three
 * lists behind the figures and counts their rows to match the totals.
 */
package org.selvivik.gym.operate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.selvivik.gym.R;
import org.selvivik.gym.backend.GymBackend;
import org.selvivik.gym.ui.operate.report.all.AllReportMemberActivity;
import org.selvivik.gym.ui.operate.report.all.ShopAllReportActivity;

public class ShopAllTest extends OperateTestCase {

    @Test
    public void allShopFiguresAndTheMembersBehindThem() {
        backend.store().add("members", "memberId", GymBackend.JSON.createObjectNode().put("memberId", 1901).put("shopId", 1)
                .put("memberType", 2).put("memberName", "钱储值").put("adviserId", 2).put("cardName", "储值卡").put("cardType", 2));
        ShopAllReportActivity all = openFunction(operatorIndex(), "全店数据", ShopAllReportActivity.class);
        waitFor(() -> text(all, R.id.memberCount).equals("3"));
        assertEquals("2", text(all, R.id.clientCount));
        // 张会员's card: his 500 charge less the 30 it paid
        assertEquals("1人 470.0元", text(all, R.id.memberAmount));
        assertEquals("1", text(all, R.id.studentCount));
        assertEquals("10节", text(all, R.id.studentTime));
        assertEquals("2000.0", text(all, R.id.studentAmount));
        assertEquals("100.0", text(all, R.id.yaAmount));
        assertEquals("200.0", text(all, R.id.dingAmount));

        click(all, R.id.cardBtn);
        AllReportMemberActivity balances = next(AllReportMemberActivity.class);
        // The card-balance list holds one row, and its label repeats the 470.0 shown in
        // memberAmount.
        waitFor(() -> rows(balances).size() == 1);
        assertTrue(text(balances, R.id.label).endsWith("会员卡总余额:470.0"));
        click(all, R.id.clientBtn);
        AllReportMemberActivity clients = next(AllReportMemberActivity.class);
        // Two prospect rows here match the clientCount of 2.
        waitFor(() -> rows(clients).size() == 2);
        click(all, R.id.dingBtn);
        AllReportMemberActivity deposits = next(AllReportMemberActivity.class);
        // One deposit row stands behind the 200.0 ding amount.
        waitFor(() -> rows(deposits).size() == 1);
    }
}
