// Stand-in for the app's backend: sales, cards held and money (L): what the app never writes, from the seed. Family: bills
// (billId, shopId, memberId, adviserId, coachId, operatorId, type, saleType, courseType, payType,
// saleAmount, saleTime, cardName, courseName, goodsName, notes, depositStatus, recordDays, recordTimes).
// type: 0 办卡, 1 续卡, 2 升级, 3 补卡, 4 转卡, 5 充值, 6 课程销售, 7 商品销售, 8 定金, 9 手环租金, 10 手环押金;
// payType: 0 cash, 1 member card, 2 bank card, 3 Alipay, 4 WeChat, 5 mixed.
package org.selvivik.gym.backend;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class BillRoutes {

    /** The bill types of each department's sales (ChainPieReportActivity's userType 1 front desk, 2 adviser, 3 coach). */
    private static final int[][] DEPT_TYPES = {null, {7, 9}, {0, 1, 2}, {6}};
    private static final String[] DEPT_FILES = {"", "_service", "_adviser", "_coach"};

    static void register(GymBackend b) {
        Store s = b.store();

        // ChainPieReportActivity: each shop's sales for the range, all or one department's
        // ChainReportDetailActivity: the sales by day; ChainReportFlowActivity: each bill, with the pay-type totals
        for (int dept = 0; dept < DEPT_FILES.length; dept++) {
            int[] types = DEPT_TYPES[dept];
            b.on("chain/get_bill" + (dept == 0 ? "_by_shop" : DEPT_FILES[dept] + "_shop") + ".json", c -> {
                List<ObjectNode> bills = chainBills(s, c, types);
                ObjectNode reply = GymBackend.JSON.createObjectNode().put("saleAmount", sum(bills, "saleAmount"));
                for (ObjectNode shop : ShopRoutes.chainShops(s, c)) {
                    List<ObjectNode> own = IndexRoutes.with(bills, "shopId", shop.path("shopId").asInt());
                    if (!own.isEmpty()) {
                        reply.withArray("billList").addObject().put("shopId", shop.path("shopId").asInt())
                                .put("shopName", shop.path("shopName").asText()).put("saleAmount", sum(own, "saleAmount"));
                    }
                }
                return reply;
            });
            b.on("chain/get_bill_list" + DEPT_FILES[dept] + ".json", c -> {
                List<ObjectNode> bills = chainBills(s, c, types);
                Map<String, Double> days = new TreeMap<>(Comparator.reverseOrder());
                for (ObjectNode bill : bills) {
                    days.merge(bill.path("saleTime").asText().substring(0, 10), bill.path("saleAmount").asDouble(), Double::sum);
                }
                List<ObjectNode> rows = new ArrayList<>();
                days.forEach((day, amount) -> rows.add(GymBackend.JSON.createObjectNode().put("saleTime", day).put("saleAmount", amount)));
                ObjectNode reply = GymBackend.JSON.createObjectNode().put("saleAmount", sum(bills, "saleAmount"));
                reply.set("billList", GymBackend.JSON.createArrayNode().addAll(Store.slice(rows, c)));
                return reply;
            });
        }
        b.on("chain/get_bill_shop_list.json", c -> {
            List<ObjectNode> bills = chainBills(s, c, c.has("type") ? new int[]{c.intParam("type", 0)} : null);
            ObjectNode reply = GymBackend.JSON.createObjectNode();
            for (ObjectNode bill : Store.slice(bills, c)) {
                ObjectNode flow = reply.withArray("list").addObject().setAll(bill);
                ObjectNode member = s.one("members", "memberId", bill.path("memberId").asText());
                flow.put("memberName", member == null ? "" : member.path("memberName").asText());
                flow.put("operatorName", StaffRoutes.name(s, bill.path("operatorId").asText()));
            }
            for (int payType = 0; payType <= 5; payType++) {
                List<ObjectNode> paid = IndexRoutes.with(bills, "payType", payType);
                if (!paid.isEmpty()) reply.withArray("payType").addObject().put("payType", payType).put("saleAmount", sum(paid, "saleAmount"));
            }
            return reply;
        });
        // MemberShipActivity: the member's cards sold (bills with a cardName); type 3 is a card transfer.
        b.on("adviser_sale_member.json", c -> {
            List<ObjectNode> cards = new ArrayList<>();
            for (ObjectNode bill : s.find("bills", "memberId", MemberRoutes.member(s, c).path("memberId").asText())) {
                if (bill.path("cardName").asText().isEmpty() || bill.path("type").asInt() == 5) continue;
                ObjectNode card = bill.deepCopy();
                card.set("recordAmount", bill.get("saleAmount"));
                card.set("recordTime", bill.get("saleTime"));
                card.put("recordType", bill.path("saleType").asInt());
                card.put("type", bill.path("type").asInt() == 3 ? 1 : 0);
                card.put("adviserName", StaffRoutes.name(s, bill.path("adviserId").asText()));
                cards.add(card);
            }
            return cards;
        }, "cusService", "advister", "coach", "operate", "chain");
        // CardBalanceActivity: the stored-value card's charges and spending (type 5 bills).
        b.on("card_consume_member.json", c -> {
            List<ObjectNode> changes = new ArrayList<>();
            for (ObjectNode bill : s.find("bills", "memberId", MemberRoutes.member(s, c).path("memberId").asText(), "type", 5)) {
                ObjectNode change = GymBackend.JSON.createObjectNode();
                change.set("createTime", bill.get("saleTime"));
                change.put("notes", bill.path("notes").asText(bill.path("cardName").asText()));
                change.set("amount", bill.get("saleAmount"));
                change.put("operatorName", StaffRoutes.name(s, bill.path("operatorId").asText()));
                changes.add(change);
            }
            return Store.slice(changes, c);
        }, "cusService", "advister", "coach", "operate");
    }

    /** The bills of the chain's shops (of the shopIds sent, when sent) in the range, of these types (all when null), newest first. */
    static List<ObjectNode> chainBills(Store s, Call c, int[] types) {
        List<String> shopIds = c.has("shopIds") ? Arrays.asList(c.param("shopIds").split(",")) : null;
        List<ObjectNode> bills = new ArrayList<>();
        for (ObjectNode shop : ShopRoutes.chainShops(s, c)) {
            String shopId = shop.path("shopId").asText();
            if (shopIds != null && !shopIds.contains(shopId)) continue;
            for (ObjectNode bill : s.find("bills", "shopId", shopId)) {
                if (c.inRange(bill, "saleTime")) bills.add(bill);
            }
        }
        bills.sort(Comparator.comparing((ObjectNode r) -> r.path("saleTime").asText()).reversed());
        return types == null ? bills : ofType(bills, types);
    }

    /** The sum of the key over the rows. */
    static double sum(List<ObjectNode> rows, String key) {
        double sum = 0;
        for (ObjectNode r : rows) {
            sum += r.path(key).asDouble();
        }
        return sum;
    }

    /** The bills of these types. */
    static List<ObjectNode> ofType(List<ObjectNode> bills, int... types) {
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode r : bills) {
            for (int type : types) {
                if (r.path("type").asInt() == type) found.add(r);
            }
        }
        return found;
    }
}
