// Stand-in for the app's backend: sales, cards held and money: what the app never writes, from the seed. Family: bills
// (billId, shopId, memberId, adviserId, coachId, operatorId, type, saleType, courseType, payType,
// saleAmount, saleTime, cardName, courseName, goodsName, notes, depositStatus, recordDays, recordTimes,
// goodsId, saleCount, bracelet, beginTime, endTime, recordType).
// type: 0 办卡, 1 续卡, 2 升级, 3 补卡, 4 转卡, 5 充值, 6 课程销售, 7 商品销售, 8 定金, 9 手环租金, 10 手环押金;
// payType: 0 cash, 1 member card, 2 bank card, 3 Alipay, 4 WeChat, 5 mixed.
package org.selvivik.gym.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.BiConsumer;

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
        // CardBalanceActivity: the stored-value card's charges (type 5 bills) and spending (payType 1), newest first; the
        // type column (notes) tells them apart.
        b.on("card_consume_member.json", c -> {
            List<ObjectNode> changes = new ArrayList<>(), bills = cardRows(s.find("bills", "memberId", MemberRoutes.member(s, c).path("memberId").asText()));
            bills.sort(Comparator.comparing((ObjectNode r) -> r.path("saleTime").asText()).reversed());
            for (ObjectNode bill : bills) {
                ObjectNode change = GymBackend.JSON.createObjectNode();
                change.set("createTime", bill.get("saleTime"));
                change.put("notes", bill.path("notes").asText(bill.path("type").asInt() == 5 ? "充值" : "消费"));
                change.set("amount", bill.get("saleAmount"));
                change.put("operatorName", StaffRoutes.name(s, bill.path("operatorId").asText()));
                changes.add(change);
            }
            return Store.slice(changes, c);
        }, "cusService", "advister", "coach", "operate");

        // OperateAmountActivity: the range's money by pay type and by kind.
        b.on("operate/get_sale_bill_list.json", c -> {
            List<ObjectNode> bills = inRange(s, c);
            ObjectNode reply = GymBackend.JSON.createObjectNode();
            ObjectNode bill = reply.putObject("bill");
            bill.put("saleAmount", taken(bills));
            bill.put("cashMoney", taken(of(bills, "payType", 0)));
            bill.put("bankCardMoney", taken(of(bills, "payType", 2)));
            bill.put("aliMoney", taken(of(bills, "payType", 3)));
            bill.put("weiXinMoney", taken(of(bills, "payType", 4)));
            money(bill, "adviserMoney", of(bills, "type", 0, 1, 2));
            money(bill, "newCardMoney", of(bills, "type", 0));
            money(bill, "reNewalCardMoney", of(bills, "type", 1));
            money(bill, "commonCardMoney", of(bills, "type", 2));
            money(bill, "cardMoney", of(bills, "type", 3, 4));
            money(bill, "addCardMoney", of(bills, "type", 3));
            money(bill, "changeCardMoney", of(bills, "type", 4));
            money(bill, "serviceMoney", of(bills, "type", 7, 9));
            money(bill, "goodsMoney", of(bills, "type", 7));
            money(bill, "braceletMoney", of(bills, "type", 9));
            List<ObjectNode> courses = of(bills, "type", 6);
            ObjectNode coach = reply.putObject("coach");
            money(coach, "coachAmount", courses);
            // 期限课, 次数课, 计时课: by the genre of the course sold (CoursePrivateAddActivity: 0 次数, 1 期限)
            List<ObjectNode> terms = new ArrayList<>(), times = new ArrayList<>(), timed = new ArrayList<>();
            for (ObjectNode r : courses) {
                ObjectNode course = s.one("courses", "courseName", r.path("courseName").asText());
                int genre = course == null ? 0 : course.path("courseGenre").asInt();
                (genre == 0 ? times : genre == 1 ? terms : timed).add(r);
            }
            money(coach, "termCourseMoney", terms);
            money(coach, "timeCourseMoney", times);
            money(coach, "timingCourseMoney", timed);
            List<ObjectNode> deposits = of(bills, "type", 8);
            ObjectNode deposit = reply.putObject("deposit");
            money(deposit, "depositAmount", deposits);
            money(deposit, "adviserDepositMoney", of(deposits, "recordType", 0));
            money(deposit, "coachDepositMoney", of(deposits, "recordType", 1));
            List<ObjectNode> mortgages = of(bills, "type", 10);
            ObjectNode mortgage = reply.putObject("mortgage");
            money(mortgage, "receiveDeposit", of(mortgages, "depositStatus", 0));
            money(mortgage, "backDeposit", of(mortgages, "depositStatus", 2));
            mortgage.put("mortgageAmount", mortgage.path("receiveDeposit").asDouble() - mortgage.path("backDeposit").asDouble());
            ObjectNode recharge = reply.putObject("recharge");
            money(recharge, "chargeAmount", of(bills, "type", 5));
            money(recharge, "rechargeMoney", of(bills, "type", 5));
            money(recharge, "resumeAmount", of(bills, "payType", 1));
            return reply;
        });
        // OperateAmountDetailActivity: the flow, of one bill type when sent, with each day's total.
        b.on("operate/get_bill_detail.json", c -> {
            List<ObjectNode> bills = c.has("billType") ? of(inRange(s, c), "type", c.intParam("billType", 0)) : inRange(s, c);
            return tips(s, c, bills, "time", "saleTime", (day, out) -> out.put("saleAmount", taken(day)));
        });
        // OperateCardActivity: stored-value charges and what cards paid, of one consume kind (notes) when sent. This and the
        // 定金, 押金 and 转卡 lists below answer the chain's paths over the shops sent (inRange).
        b.on("card_consume_record.json", c -> {
            List<ObjectNode> rows = cardRows(inRange(s, c));
            rows.removeIf(r -> c.has("notes") && !r.path("notes").asText().equals(c.param("notes")));
            return tips(s, c, rows, "date", "recordDay", BillRoutes::charged);
        }, "operate", "chain");
        GymBackend.Handler consumeKinds = c -> {
            Set<String> notes = new LinkedHashSet<>();
            List<ObjectNode> bills = inRange(s, c);
            // the front desk's kinds are what cards paid for; the operator's list takes the charges' too
            for (ObjectNode r : c.path.startsWith("cusService/") ? of(bills, "payType", 1) : cardRows(bills)) {
                if (r.hasNonNull("notes")) notes.add(r.path("notes").asText());
            }
            List<ObjectNode> kinds = new ArrayList<>();
            for (String n : notes) kinds.add(GymBackend.JSON.createObjectNode().put("notes", n));
            return kinds;
        };
        b.on("card_consume_category.json", consumeKinds, "operate", "chain");
        b.on("cusService/consume_category.json", consumeKinds);
        // OperateDingActivity: 定金, of advisers (type 0) or coaches (1) when sent.
        b.on("get_member_deposit.json", c -> {
            List<ObjectNode> rows = of(inRange(s, c), "type", 8);
            if (c.has("type")) rows = of(rows, "recordType", c.intParam("type", 0));
            return tips(s, c, rows, "date", "recordDay", BillRoutes::deposited);
        }, "cusService", "operate", "chain");
        // OperateYaActivity: 押金, each row's type its state (0 taken, 2 returned).
        b.on("get_member_mortgage.json", c -> {
            ObjectNode page = tips(s, c, of(inRange(s, c), "type", 10), "date", "recordDay",
                    (day, out) -> out.put("mortgageAmount", sum(of(day, "depositStatus", 0), "saleAmount") - sum(of(day, "depositStatus", 2), "saleAmount")));
            for (JsonNode tip : page.path("list")) ((ObjectNode) tip).set("type", tip.get("depositStatus"));
            return page;
        }, "cusService", "operate", "chain");
        // OperateTurnActivity: card replacements (type 0) and transfers (1), by adviser when sent.
        b.on("get_fill_change_card_list.json", c -> {
            List<ObjectNode> rows = c.has("type") ? of(inRange(s, c), "type", 3 + c.intParam("type", 0)) : of(inRange(s, c), "type", 3, 4);
            if (c.has("adviserId")) rows = of(rows, "adviserId", c.intParam("adviserId", 0));
            return turns(tips(s, c, rows, "date", "recordDay", (day, out) -> money(out, "saleAmount", day)));
        }, "operate", "chain");
        // The detail screens: one member's rows (of the chain's shops on the chain's paths).
        b.on("get_card_consume_info.json", c -> {
            List<ObjectNode> rows = cardRows(member(s, c)), charges = of(rows, "type", 5), paid = of(rows, "payType", 1);
            ObjectNode info = tips(s, c, c.intParam("type", 0) == 0 ? charges : paid, null, null, null);
            for (JsonNode tip : info.path("list")) ((ObjectNode) tip).put("chargeTime", tip.path("saleTime").asText()).set("chargeAmount", tip.get("saleAmount"));
            info.put("chargeAmount", sum(charges, "saleAmount"));
            info.put("consume", sum(paid, "saleAmount"));
            info.put("cardBalance", balance(rows));
            return info;
        }, "cusService", "operate", "chain");
        b.on("get_deposit_detail.json", c -> {
            List<ObjectNode> rows = of(member(s, c), "type", 8);
            ObjectNode info = GymBackend.JSON.createObjectNode();
            deposited(rows, info);
            info.set("list", tips(s, rows));
            return info;
        }, "cusService", "operate", "chain");
        b.on("get_mortgage_detail.json", c -> {
            ArrayNode list = tips(s, of(member(s, c), "type", 10));
            for (JsonNode tip : list) ((ObjectNode) tip).set("deposit", tip.get("saleAmount"));
            return list;
        }, "cusService", "operate", "chain");
        b.on("get_member_fill_change_card.json", c -> {
            ObjectNode info = GymBackend.JSON.createObjectNode();
            info.set("list", tips(s, of(member(s, c), "type", 3, 4)));
            return turns(info);
        }, "operate", "chain");
        // ShopAllReportActivity: the shop's prospects, members and the cards they hold, students' lessons left,
        // stored value, 押金 and 定金 held now; the chain's of the shops sent.
        b.on("get_shop_all_data.json", c -> {
            List<ObjectNode> members = MemberRoutes.members(s, c);
            members.replaceAll(m -> MemberRoutes.view(s, m));
            ObjectNode cards = cards(members, GymBackend.JSON.createObjectNode()), lessons = lessons(s, c, members);
            ObjectNode deposits = deposits(s, c, members), all = GymBackend.JSON.createObjectNode();
            all.put("customerCount", String.valueOf(members.size() - cards.path("count").asInt()));
            all.put("memberCount", cards.path("count").asText());
            all.put("dayNote", cards.path("daysCount").asText() + "人 " + cards.path("days").asText() + "天");
            all.put("timesNote", cards.path("timesCount").asText() + "人 " + cards.path("times").asText() + "次");
            all.put("balanceNote", cards.path("balanceCount").asText() + "人 " + cards.path("balance").asText() + "元");
            all.put("xyCount", lessons.path("count").asText());
            all.put("courseNote", lessons.path("surplusCount").asText() + "," + lessons.path("saleAmount").asText());
            all.put("balance", cards.path("balance").asText());
            all.put("bailAmount", String.valueOf(sum(bails(s, members), "bailAmount")));
            all.put("depositNote", deposits.path("saleAmount").asText() + "," + deposits.path("adviserAmount").asText() + ","
                    + deposits.path("coachAmount").asText());
            return all;
        }, "operate", "chain");
        // AllReportMemberActivity: the members behind each figure, of the adviser (coach, staff) sent; the chain's of the shops sent.
        b.on("shop_all_member_list.json", c -> {
            List<ObjectNode> members = owned(s, c);
            return cards(members, Store.page(of(members, "memberType", 2, 3), c));
        }, "operate", "chain");
        b.on("shop_all_xy_list.json", c -> lessons(s, c, MemberRoutes.members(s, c)), "operate", "chain");
        b.on("shop_all_balance_list.json", c -> {
            List<ObjectNode> held = owned(s, c);
            held.removeIf(m -> m.path("cardBalance").asDouble() <= 0);
            return Store.page(held, c).put("balance", sum(held, "cardBalance"));
        }, "operate", "chain");
        b.on("shop_all_bail_list.json", c -> {
            List<ObjectNode> held = bails(s, owned(s, c));
            return Store.page(held, c).put("bailAmount", sum(held, "bailAmount"));
        }, "operate", "chain");
        b.on("shop_all_deposit_list.json", c -> deposits(s, c, MemberRoutes.members(s, c)), "operate", "chain");
        // NewMemberActivity: cards opened in the range; RenewActivity: renewals and upgrades; CardTipActivity: card transfers
        b.on("new_join_member.json", c -> billTips(s, c, 0), "cusService", "advister", "operate", "chain");
        b.on("advister/next_card_member.json", c -> billTips(s, c, 1, 2));
        b.on("advister/trun_card_member.json", c -> billTips(s, c, 4));
        // SaleAmountActivity (adviser, operator and chain paths): the advisers' card sales in the range, by sale type,
        // by the members' channels, by card and by adviser
        GymBackend.Handler dealBill = c -> {
            List<ObjectNode> bills = adviserSales(s, c);
            ObjectNode amount = GymBackend.JSON.createObjectNode().put("totalAmount", sum(bills, "saleAmount"));
            ArrayNode saleTypes = amount.putArray("saleType");
            for (int type = 0; type < 3; type++) {
                saleTypes.addObject().put("saleType", type).put("saleAmount", sum(ofSaleType(bills, type), "saleAmount"));
            }
            amount.set("channel", channels(s, bills));
            Map<String, ObjectNode> cards = new LinkedHashMap<>(), advisers = new LinkedHashMap<>();
            for (ObjectNode r : bills) {
                add(cards.computeIfAbsent(r.path("cardName").asText(), k -> GymBackend.JSON.createObjectNode().put("cardName", k)), r, "saleCount");
                String id = r.path("adviserId").asText();
                add(advisers.computeIfAbsent(id, k -> GymBackend.JSON.createObjectNode().put("adviserId", r.path("adviserId").asInt())
                        .put("adviserName", StaffRoutes.name(s, k))), r, "count");
            }
            amount.putArray("category").addAll(cards.values());
            List<ObjectNode> ranking = new ArrayList<>(advisers.values());
            ranking.sort((x, y) -> Double.compare(y.path("saleAmount").asDouble(), x.path("saleAmount").asDouble()));
            for (int i = 0; i < ranking.size(); i++) {
                ranking.get(i).put("num", i + 1);
            }
            amount.putArray("ranking").addAll(ranking);
            return amount;
        };
        b.on("advister/get_deal_bill.json", dealBill);
        b.on("operate/get_adviser_bill.json", dealBill);
        b.on("chain/get_deal_bill_adviser.json", dealBill);
        // AmountDetailActivity: the sales one by one (operatorName: the adviser), and each day's sum
        b.on("get_adviser_amount_list.json", c -> {
            List<ObjectNode> bills = new ArrayList<>();
            Map<String, ObjectNode> days = new LinkedHashMap<>();
            for (ObjectNode r : adviserSales(s, c)) {
                ObjectNode tip = r.deepCopy().put("operatorName", StaffRoutes.name(s, r.path("adviserId").asText()));
                bills.add(tip.put("memberName", MemberRoutes.member(s, r).path("memberName").asText()));
                add(days.computeIfAbsent(r.path("saleTime").asText().substring(0, 10), k -> GymBackend.JSON.createObjectNode()
                        .put("saleTime", k + " 00:00:00")), r, "count");
            }
            ObjectNode page = Store.page(bills, c);
            page.putArray("time").addAll(days.values());
            return page;
        }, "advister", "chain");
        // MineAmountActivity: the adviser's own sales of the sale type asked, over the range when one is sent
        b.on("advister/new_achievement_list.json", c -> {
            if (!c.has("beginTime")) {
                c.params.put("beginTime", "0000-00-00");
            }
            List<ObjectNode> bills = adviserSales(s, c);
            if (c.has("saleType")) {
                bills = ofSaleType(bills, c.intParam("saleType", 0));
            }
            double max = 0;
            for (ObjectNode r : bills) {
                max = Math.max(max, r.path("saleAmount").asDouble());
            }
            return Store.page(bills, c).put("totalAmount", sum(bills, "saleAmount")).put("maxAmount", max);
        });
        // McPowerActivity: the adviser's month: new cards, renewals against the cards ending in it, calls against the
        // call targets, and the new members' channels
        b.on("advister/get_mc_list.json", c -> {
            List<ObjectNode> bills = adviserSales(s, c), sold = ofSaleType(bills, 0), renewed = new ArrayList<>(bills);
            renewed.removeAll(sold);
            ObjectNode power = GymBackend.JSON.createObjectNode();
            power.set("newSale", figures(sold));
            power.set("nextSale", figures(renewed));
            int due = 0, rings = 0;
            for (ObjectNode m : s.find("members", "shopId", c.shopId(), "adviserId", c.param("advisterId", ""))) {
                due += m.has("overTime") && IndexRoutes.inDays(c, m.path("overTime").asText()) ? 1 : 0;
            }
            for (ObjectNode r : s.find("rings", "shopId", c.shopId(), "staffId", c.param("advisterId", ""))) {
                rings += IndexRoutes.inDays(c, r.path("createTime").asText()) ? 1 : 0;
            }
            int ringTarget = TargetRoutes.workCount(s, c, 1, IndexRoutes.staff(s, c, 2, "advisterId"));
            power.putObject("next").put("nextCount", renewed.size()).put("nextTarget", due).put("rate", due == 0 ? 0 : (double) renewed.size() / due);
            power.putObject("phone").put("ringCount", rings).put("ringTarget", ringTarget).put("rate", ringTarget == 0 ? 0 : (double) rings / ringTarget);
            power.set("channel", channels(s, sold));
            return power;
        });
        // CoachSaleAmountActivity (the operator's and the chain's too): the coaches' course sales by course type, channel and
        // course, the classes taken by course, and a row per coach
        b.on("coach/get_deal_bill.json", c -> coachAmount(s, c));
        b.on("operate/get_coach_bill.json", c -> coachAmount(s, c));
        b.on("chain/get_deal_bill_coach.json", c -> coachAmount(s, c));
        // CoachAmountDetailActivity: the coaches' course sales in the range, with their operator and the classes the course
        // bought holds, and the sales of each day
        b.on("get_coach_amount_list.json", c -> {
            List<ObjectNode> sold = courseSales(s, c, IndexRoutes.coaches(s, c));
            ObjectNode page = Store.page(sold, c);
            Map<String, ObjectNode> days = new TreeMap<>(Comparator.reverseOrder());
            for (ObjectNode bill : sold) {
                ObjectNode bought = s.one("memberCourses", "memberId", bill.path("memberId").asText(), "saleTime", bill.path("saleTime").asText());
                bill.put("operatorName", StaffRoutes.name(s, bill.path("operatorId").asText())).put("totalCount", bought == null ? 0 : bought.path("totalCount").asInt());
                ObjectNode day = day(days, bill.path("saleTime").asText());
                day.put("saleAmount", day.path("saleAmount").asDouble() + bill.path("saleAmount").asDouble());
            }
            page.set("time", GymBackend.JSON.valueToTree(new ArrayList<>(days.values())));
            return page;
        }, "coach", "chain");
        // CoachMineAmountActivity: the coach's own sales, classes taken and trial classes, by day
        b.on("coach/coach_bill_day.json", c -> {
            Set<String> me = Collections.singleton(String.valueOf(c.staffId()));
            Map<String, ObjectNode> days = new TreeMap<>(Comparator.reverseOrder());
            for (ObjectNode bill : courseSales(s, c, me)) {
                ObjectNode day = day(days, bill.path("saleTime").asText());
                day.put("saleAmount", day.path("saleAmount").asDouble() + bill.path("saleAmount").asDouble()).put("saleCount", day.path("saleCount").asInt() + 1);
            }
            for (ObjectNode schedule : ScheduleRoutes.schedules(s, c, me)) {
                String key = schedule.path("scheduleType").asInt() == 5 ? "experCount" : schedule.path("scheduleType").asInt() == 3 ? null : "courseCount";
                if (key != null && s.one("courseRecords", "scheduleId", schedule.path("scheduleId").asText(), "courseStatus", 1) != null) {
                    ObjectNode day = day(days, schedule.path("courserDay").asText());
                    day.put(key, day.path(key).asInt() + 1);
                }
            }
            List<ObjectNode> list = new ArrayList<>(days.values());
            ObjectNode reply = Store.page(list, c);
            for (String key : new String[]{"saleAmount", "saleCount", "courseCount", "experCount"}) {
                reply.put(key, sum(list, key));
            }
            return reply;
        });
        // CustomerSaleAmountActivity: front-desk goods sales (7) and bracelet rentals (9), by goods, rental and operator
        GymBackend.Handler deskBill = c -> {
            List<ObjectNode> rows = deskSales(s, c, "curServiceId");
            ObjectNode reply = GymBackend.JSON.createObjectNode();
            reply.putObject("sale").put("goodsSaleAmount", sum(ofType(rows, 7), "saleAmount")).put("braceletAmount", sum(ofType(rows, 9), "saleAmount"));
            Map<String, ObjectNode> goods = new LinkedHashMap<>();
            Map<String, ObjectNode> staff = new LinkedHashMap<>();
            for (ObjectNode r : rows) {
                if (r.path("type").asInt() == 7) {
                    ObjectNode g = goods.computeIfAbsent(r.path("goodsName").asText(), k -> GymBackend.JSON.createObjectNode().put("goodsName", k));
                    g.put("saleAmount", g.path("saleAmount").asDouble() + r.path("saleAmount").asDouble());
                    g.put("saleCount", g.path("saleCount").asInt() + r.path("saleCount").asInt(1));
                }
                String id = r.path("operatorId").asText();
                ObjectNode st = staff.computeIfAbsent(id, k -> GymBackend.JSON.createObjectNode().put("operatorId", k).put("operatorName", StaffRoutes.name(s, k)));
                st.put("saleAmount", st.path("saleAmount").asDouble() + r.path("saleAmount").asDouble());
                st.put("num", st.path("num").asInt() + 1);
            }
            reply.putArray("goods").addAll(goods.values());
            reply.set("bracelet", tips(s, ofType(rows, 9)));
            List<ObjectNode> ranking = new ArrayList<>(staff.values());
            ranking.sort(Comparator.comparingDouble(r -> -r.path("saleAmount").asDouble()));
            reply.putArray("staff").addAll(ranking);
            return reply;
        };
        b.on("cusService/get_bill.json", deskBill);
        b.on("operate/get_curService_bill.json", deskBill);
        b.on("chain/get_deal_bill_service.json", deskBill);
        // CustomerAmountDetailActivity: each goods sale (type 0) and bracelet rental (type 1) with the day's total
        b.on("get_goods_hand_lease.json", c -> {
            ObjectNode page = tips(s, c, deskSales(s, c, "serviceId"), "time", "saleTime", (day, out) -> money(out, "saleAmount", day));
            for (JsonNode tip : page.path("list")) ((ObjectNode) tip).put("type", tip.path("type").asInt() == 7 ? 0 : 1);
            return page;
        }, "cusService", "chain");
        // CustomerCardActivity: card charges, or what cards paid (of one consume kind, notes, when sent)
        b.on("cusService/recharge_record.json", c -> tips(s, c, of(inRange(s, c), "type", 5), "date", "recordDay", BillRoutes::charged));
        b.on("cusService/consume_record.json", c -> {
            List<ObjectNode> rows = of(inRange(s, c), "payType", 1);
            rows.removeIf(r -> c.has("notes") && !r.path("notes").asText().equals(c.param("notes")));
            return tips(s, c, rows, "date", "recordDay", BillRoutes::charged);
        });
    }

    /** The bills of the chain's shops (of the shopIds sent, when sent) in the range, of these types (all when null), newest first. */
    static List<ObjectNode> chainBills(Store s, Call c, int[] types) {
        List<ObjectNode> bills = inRange(s, c);
        bills.sort(Comparator.comparing((ObjectNode r) -> r.path("saleTime").asText()).reversed());
        return types == null ? bills : ofType(bills, types);
    }

    /** The advisers' card sales (types 0-2) in the days sent: of the caller's shop, or for the chain of the shopIds sent. */
    private static List<ObjectNode> adviserSales(Store s, Call c) {
        if (!c.path.startsWith("chain/")) {
            return ofType(IndexRoutes.rows(s, c, s.find("bills"), "saleTime", "adviserId"), 0, 1, 2);
        }
        List<ObjectNode> bills = chainBills(s, c, new int[]{0, 1, 2});
        bills.removeIf(r -> r.path("adviserId").asInt() == 0 || (c.has("advisterId") && !r.path("adviserId").asText().equals(c.param("advisterId"))));
        return bills;
    }

    /** The bills of a sale type: 0 new card, 1 renewal, 2 upgrade (the bill type where no saleType is kept). */
    private static List<ObjectNode> ofSaleType(List<ObjectNode> bills, int saleType) {
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode r : bills) {
            if ((r.has("saleType") ? r.path("saleType") : r.path("type")).asInt() == saleType) found.add(r);
        }
        return found;
    }

    /** Adds the bill's amount to the group's saleAmount and counts it under countKey. */
    private static void add(ObjectNode group, ObjectNode bill, String countKey) {
        group.put("saleAmount", group.path("saleAmount").asDouble() + bill.path("saleAmount").asDouble());
        group.put(countKey, group.path(countKey).asInt() + 1);
    }

    /** {count, saleAmount, avg} of the bills. */
    private static ObjectNode figures(List<ObjectNode> bills) {
        double amount = sum(bills, "saleAmount");
        return GymBackend.JSON.createObjectNode().put("count", bills.size()).put("saleAmount", amount).put("avg", bills.isEmpty() ? 0 : amount / bills.size());
    }

    /** [{channel, count}]: the bills counted by the channel their member came by. */
    private static ArrayNode channels(Store s, List<ObjectNode> bills) {
        Map<String, ObjectNode> channels = new LinkedHashMap<>();
        for (ObjectNode r : bills) {
            String channel = MemberRoutes.view(s, MemberRoutes.member(s, r)).path("channel").asText();
            ObjectNode row = channels.computeIfAbsent(channel, k -> GymBackend.JSON.createObjectNode().put("channel", k));
            row.put("count", row.path("count").asInt() + 1);
        }
        return GymBackend.JSON.createArrayNode().addAll(channels.values());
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
        return of(bills, "type", types);
    }

    /** The rows whose key holds one of the values. */
    static List<ObjectNode> of(List<ObjectNode> rows, String key, int... values) {
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode r : rows) {
            for (int value : values) {
                if (r.has(key) && r.path(key).asInt() == value) found.add(r);
            }
        }
        return found;
    }

    /** The bills of the shop (on a chain/ path of the shops, ShopRoutes.shopIds) whose saleTime falls in the range sent, newest first. */
    static List<ObjectNode> inRange(Store s, Call c) {
        List<ObjectNode> found = new ArrayList<>();
        for (String shopId : ShopRoutes.shopIds(s, c)) {
            for (ObjectNode r : s.find("bills", "shopId", shopId)) {
                if (c.inRange(r, "saleTime")) found.add(r);
            }
        }
        return found;
    }

    /** The shop's (ShopRoutes.shopIds) bills of the memberId sent (inRange: the detail screens send no range). */
    private static List<ObjectNode> member(Store s, Call c) {
        List<ObjectNode> found = inRange(s, c);
        found.removeIf(r -> !r.path("memberId").asText().equals(c.param("memberId")));
        return found;
    }

    /** The money taken in: all bills but what stored-value cards paid (payType 1), a returned 押金 (type 10, depositStatus 2) paid out. */
    static double taken(List<ObjectNode> bills) {
        List<ObjectNode> found = new ArrayList<>(bills);
        found.removeAll(of(bills, "payType", 1));
        return sum(found, "saleAmount") - 2 * sum(of(of(found, "type", 10), "depositStatus", 2), "saleAmount");
    }

    /** What a member's stored-value card holds: the charges among its bills (type 5) less what the card paid (payType 1). */
    static double balance(List<ObjectNode> bills) {
        return sum(of(bills, "type", 5), "saleAmount") - sum(of(bills, "payType", 1), "saleAmount");
    }

    /** Stored-value card charges (type 5) and what the cards paid. */
    private static List<ObjectNode> cardRows(List<ObjectNode> bills) {
        List<ObjectNode> found = of(bills, "type", 5);
        found.addAll(of(bills, "payType", 1));
        return found;
    }

    private static void money(ObjectNode out, String key, List<ObjectNode> rows) {
        out.put(key, sum(rows, "saleAmount"));
    }

    private static void charged(List<ObjectNode> rows, ObjectNode out) {
        money(out, "chargeAmount", of(rows, "type", 5));
        money(out, "resumeAmount", of(rows, "payType", 1));
    }

    private static void deposited(List<ObjectNode> rows, ObjectNode out) {
        money(out, "adviserDeposit", of(rows, "recordType", 0));
        money(out, "coachDeposit", of(rows, "recordType", 1));
    }

    /**
     * {count, list: the page's rows as the lists read them, and unless daysKey is null daysKey: one object per day of
     * all the rows, {dayKey: the day, the figures of that day's rows}}.
     */
    private static ObjectNode tips(Store s, Call c, List<ObjectNode> rows, String daysKey, String dayKey,
                                   BiConsumer<List<ObjectNode>, ObjectNode> figures) {
        ObjectNode page = Store.page(rows, c);
        page.set("list", tips(s, Store.slice(rows, c)));
        if (daysKey != null) {
            Map<String, List<ObjectNode>> days = new LinkedHashMap<>();
            for (ObjectNode r : rows) {
                days.computeIfAbsent(r.path("saleTime").asText().substring(0, 10), k -> new ArrayList<>()).add(r);
            }
            ArrayNode list = page.putArray(daysKey);
            days.forEach((day, dayRows) -> figures.accept(dayRows, list.addObject().put(dayKey, day)));
        }
        return page;
    }

    /** The bills as the lists read them: about their member, with createTime, amount and the staff's names. */
    private static ArrayNode tips(Store s, List<ObjectNode> rows) {
        ArrayNode list = GymBackend.JSON.createArrayNode();
        for (ObjectNode r : rows) {
            ObjectNode tip = MemberRoutes.about(s, r);
            tip.set("createTime", r.get("saleTime"));
            tip.set("amount", r.get("saleAmount"));
            ObjectNode from = s.one("members", "memberId", r.path("fromMemberId").asText());
            tip.put("fromMemberName", from == null ? "" : from.path("memberName").asText());
            tip.put("operatorName", StaffRoutes.name(s, r.path("operatorId").asText()));
            tip.put("adviserName", StaffRoutes.name(s, r.path("adviserId").asText()));
            tip.put("staffName", StaffRoutes.name(s, r.path(r.has("coachId") ? "coachId" : "adviserId").asText()));
            list.add(tip);
        }
        return list;
    }

    /** Replacements and transfers as the turn screens read them: type 0 / 1. */
    private static ObjectNode turns(ObjectNode page) {
        for (JsonNode tip : page.path("list")) {
            ((ObjectNode) tip).put("type", tip.path("type").asInt() - 3);
        }
        return page;
    }

    /** The shop's (MemberRoutes.members) members of the adviserId sent (all when none is sent), as the lists show them. */
    private static List<ObjectNode> owned(Store s, Call c) {
        List<ObjectNode> found = MemberRoutes.members(s, c);
        found.removeIf(m -> c.has("adviserId") && !m.path("adviserId").asText().equals(c.param("adviserId")));
        found.replaceAll(m -> MemberRoutes.view(s, m));
        return found;
    }

    /** Puts what the members' cards hold: count, days left on day cards, times left on times cards, stored value (any member's). */
    private static ObjectNode cards(List<ObjectNode> members, ObjectNode out) {
        List<ObjectNode> held = of(members, "memberType", 2, 3);
        List<ObjectNode> days = of(held, "cardType", 0), times = of(held, "cardType", 1), balance = new ArrayList<>(held);
        balance.removeIf(m -> m.path("cardBalance").asDouble() <= 0);
        long daysLeft = 0;
        for (ObjectNode m : days) {
            String over = m.path("overTime").asText("");
            daysLeft += over.isEmpty() ? 0 : Math.max(0, -VisitRoutes.days(over, LocalDate.now()));
        }
        out.put("count", held.size()).put("daysCount", days.size()).put("days", daysLeft);
        out.put("timesCount", times.size()).put("times", (long) sum(times, "surplusTimes"));
        return out.put("balanceCount", balance.size()).put("balance", sum(balance, "cardBalance"));
    }

    /** The members with lessons left (on courses of the coachId sent): a page of them with their courses, the lessons left and their worth. */
    private static ObjectNode lessons(Store s, Call c, List<ObjectNode> members) {
        List<ObjectNode> students = new ArrayList<>();
        int left = 0;
        double worth = 0;
        for (ObjectNode m : members) {
            ObjectNode row = null;
            for (ObjectNode bought : s.find("memberCourses", "memberId", m.path("memberId").asText())) {
                int count = bought.path("surplusCount").asInt();
                if (count <= 0 || (c.has("coachId") && !bought.path("coachId").asText().equals(c.param("coachId")))) continue;
                ObjectNode course = CourseRoutes.view(s, bought);
                if (row == null) students.add(row = MemberRoutes.view(s, m).put("coachName", course.path("coachName").asText()).put("vo", ""));
                row.put("vo", row.path("vo").asText() + course.path("courseName").asText() + " 剩余" + count + "节 ");
                left += count;
                worth += count * CourseRoutes.onceAmount(s, bought.path("memberCourseId").asText());
            }
        }
        return Store.page(students, c).put("surplusCount", left).put("saleAmount", worth);
    }

    /** The members holding 押金, as the lists show them, each with bailAmount: what was taken less what was returned. */
    private static List<ObjectNode> bails(Store s, List<ObjectNode> members) {
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode m : members) {
            List<ObjectNode> rows = of(s.find("bills", "memberId", m.path("memberId").asText()), "type", 10);
            double held = sum(of(rows, "depositStatus", 0), "saleAmount") - sum(of(rows, "depositStatus", 2), "saleAmount");
            if (held > 0) found.add(MemberRoutes.view(s, m).put("bailAmount", held));
        }
        return found;
    }

    /**
     * The members with 定金 not returned (of the type 0 adviser / 1 coach and the staffId sent): a page of them with
     * their sums, and the totals.
     */
    private static ObjectNode deposits(Store s, Call c, List<ObjectNode> members) {
        List<ObjectNode> found = new ArrayList<>(), all = new ArrayList<>();
        for (ObjectNode m : members) {
            List<ObjectNode> rows = of(s.find("bills", "memberId", m.path("memberId").asText()), "type", 8);
            rows.removeIf(r -> r.path("depositStatus").asInt() == 2 || (c.has("type") && r.path("recordType").asInt() != c.intParam("type", 0))
                    || (c.has("staffId") && !c.param("staffId").equals(r.path(r.has("coachId") ? "coachId" : "adviserId").asText())));
            if (rows.isEmpty()) continue;
            double adviser = sum(of(rows, "recordType", 0), "saleAmount"), coach = sum(of(rows, "recordType", 1), "saleAmount");
            found.add(MemberRoutes.view(s, m).put("adviserAmount", adviser == 0 ? "" : String.valueOf(adviser))
                    .put("coachAmount", coach == 0 ? "" : String.valueOf(coach)));
            all.addAll(rows);
        }
        ObjectNode page = Store.page(found, c).put("saleAmount", sum(all, "saleAmount"));
        page.put("adviserAmount", sum(of(all, "recordType", 0), "saleAmount"));
        return page.put("coachAmount", sum(of(all, "recordType", 1), "saleAmount"));
    }

    /** The page of the advisers' bills of these types in the range, as the lists read them. */
    private static ObjectNode billTips(Store s, Call c, int... types) {
        return tips(s, c, IndexRoutes.rows(s, c, ofType(s.find("bills"), types), "saleTime", "adviserId"), null, null, null);
    }

    /** The course sales (bills of type 6, inRange) of the coaches in the range, newest first. */
    static List<ObjectNode> courseSales(Store s, Call c, Set<String> coaches) {
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode bill : ofType(inRange(s, c), 6)) {
            if (coaches.contains(bill.path("coachId").asText())) {
                found.add(MemberRoutes.about(s, bill).put("amount", bill.path("saleAmount").asDouble()));
            }
        }
        return found;
    }

    /** The row of a day (yyyy-MM-dd, the first ten characters of time) as saleTime. */
    private static ObjectNode day(Map<String, ObjectNode> days, String time) {
        return days.computeIfAbsent(time.substring(0, 10), d -> GymBackend.JSON.createObjectNode().put("saleTime", d));
    }

    /** The row of rows keyed by the value under key, made with that key when missing. */
    private static ObjectNode row(Map<String, ObjectNode> rows, String key, String value) {
        return rows.computeIfAbsent(value, v -> GymBackend.JSON.createObjectNode().put(key, v));
    }

    /** Adds amount to the row's saleAmount and one to its saleCount. */
    private static void count(ObjectNode row, double amount) {
        row.put("saleAmount", row.path("saleAmount").asDouble() + amount).put("saleCount", row.path("saleCount").asInt() + 1);
    }

    /** CoachAmount: courseType, channelList, courseList, overClassList and billList over the coaches' sales and classes. */
    private static ObjectNode coachAmount(Store s, Call c) {
        Set<String> coaches = IndexRoutes.coaches(s, c);
        List<ObjectNode> members = MemberRoutes.members(s, c);
        Map<String, ObjectNode> types = new TreeMap<>(), channels = new LinkedHashMap<>(), courses = new LinkedHashMap<>(),
                taken = new LinkedHashMap<>(), perCoach = new TreeMap<>();
        for (String id : coaches) {
            perCoach.put(id, GymBackend.JSON.createObjectNode().put("coachId", Long.parseLong(id)).put("coachName", StaffRoutes.name(s, id))
                    .put("saleAmount", 0.0).put("saleCount", 0).put("classCount", 0).put("experCount", 0)
                    .put("num", IndexRoutes.with(members, "coachId", Integer.parseInt(id)).size()));
        }
        for (ObjectNode bill : courseSales(s, c, coaches)) {
            double amount = bill.path("saleAmount").asDouble();
            ObjectNode course = s.one("courses", "courseName", bill.path("courseName").asText());
            int type = bill.has("courseType") ? bill.path("courseType").asInt() : course == null ? 0 : course.path("courseType").asInt();
            ObjectNode byType = types.computeIfAbsent(String.valueOf(type), t -> GymBackend.JSON.createObjectNode().put("courseType", Integer.parseInt(t)));
            byType.put("saleAmount", byType.path("saleAmount").asDouble() + amount);
            ObjectNode channel = row(channels, "channel", bill.path("channel").asText());
            channel.put("count", channel.path("count").asInt() + 1);
            count(row(courses, "courseName", bill.path("courseName").asText()), amount);
            count(perCoach.get(bill.path("coachId").asText()), amount);
        }
        for (ObjectNode schedule : ScheduleRoutes.schedules(s, c, coaches)) {
            int type = schedule.path("scheduleType").asInt();
            if (type == 3 || s.one("courseRecords", "scheduleId", schedule.path("scheduleId").asText(), "courseStatus", 1) == null) continue;
            ObjectNode coach = perCoach.get(schedule.path("coachId").asText());
            String key = type == 5 ? "experCount" : "classCount";
            coach.put(key, coach.path(key).asInt() + 1);
            if (type != 5) {
                count(row(taken, "courseName", schedule.path("courseInfoName").asText()), CourseRoutes.onceAmount(s, schedule.path("memberCourseId").asText()));
            }
        }
        ObjectNode reply = GymBackend.JSON.createObjectNode();
        reply.set("courseType", GymBackend.JSON.valueToTree(types.values()));
        reply.set("channelList", GymBackend.JSON.valueToTree(channels.values()));
        reply.set("courseList", GymBackend.JSON.valueToTree(courses.values()));
        reply.set("overClassList", GymBackend.JSON.valueToTree(taken.values()));
        reply.set("billList", GymBackend.JSON.valueToTree(perCoach.values()));
        return reply;
    }

    /** Front-desk sales (goods 7, bracelet rentals 9) in the range, of the shop or the chain's shops, of the operator sent under key. */
    private static List<ObjectNode> deskSales(Store s, Call c, String key) {
        List<ObjectNode> rows = c.path.startsWith("chain/") ? chainBills(s, c, new int[]{7, 9}) : ofType(inRange(s, c), 7, 9);
        return c.has(key) ? of(rows, "operatorId", c.intParam(key, 0)) : rows;
    }
}
