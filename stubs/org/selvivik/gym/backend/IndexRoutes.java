// Stand-in for the app's backend: the work tabs' dashboards: figures computed over the other families for the range.
package org.selvivik.gym.backend;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

class IndexRoutes {

    static void register(GymBackend b) {
        Store s = b.store();

        // OperateIndexFragment: today's figures of the operator's shop.
        b.on("operate/new_operation_index.json", c -> {
            String day = LocalDate.now().toString();
            List<ObjectNode> bills = on(s.find("bills", "shopId", c.shopId()), "saleTime", day);
            List<ObjectNode> reserves = on(s.find("reserves", "shopId", c.shopId()), "reserveTime", day);
            List<ObjectNode> visits = on(s.find("visits", "shopId", c.shopId()), "visitTime", day);
            ObjectNode index = GymBackend.JSON.createObjectNode();
            index.put("saleAmount", BillRoutes.taken(bills));
            index.put("signCount", on(s.find("signs", "shopId", c.shopId()), "intoTime", day).size());
            index.put("newMember", BillRoutes.ofType(bills, 0).size());
            index.put("newStudent", BillRoutes.ofType(bills, 6).size());
            index.put("reserveCount", reserves.size() - with(reserves, "genreId", -2).size());
            // the coaches' bookings of the day, as operate/reserve_course lists them
            todayUnlessSent(c);
            List<ObjectNode> booked = ScheduleRoutes.schedules(s, c, coaches(s, c));
            index.put("courseCount", booked.size() - with(booked, "scheduleType", 3).size());
            index.put("bodyTestCount", with(booked, "scheduleType", 3).size());
            index.put("leaveCount", on(s.find("leaves", "shopId", c.shopId()), "createTime", day).size());
            index.put("giveCount", on(s.find("gifts", "shopId", c.shopId()), "recordTime", day).size());
            index.put("exceptionCount", on(s.find("exceptions", "shopId", c.shopId()), "createTime", day).size());
            // Targets and what was done: adviser 0 prospects gathered, 1 prospect visits, 2 member
            // visits; coach 0 classes and 1 body tests held, 2 member visits, as the coaches' index counts them.
            List<ObjectNode> advisers = byDept(s, visits, 2);
            int gathered = on(s.find("members", "shopId", c.shopId(), "memberType", 0), "createTime", day).size();
            int prospectVisits = 0;
            for (ObjectNode v : advisers) {
                ObjectNode m = s.one("members", "memberId", v.path("memberId").asText());
                if (m != null && m.path("memberType").asInt() < 2) prospectVisits++;
            }
            int[] adviserDone = {gathered, prospectVisits, advisers.size() - prospectVisits};
            List<ObjectNode> targets = on(s.find("targets", "shopId", c.shopId()), "workDay", day);
            index.set("adviserList", work(byDept(s, targets, 2), adviserDone));
            index.set("coachList", coachIndex(s, c).get("workList"));
            return index;
        });
        // CoachAdminFragment and CoachGroupFragment: the shop's or the group's coaches; CoachNormalFragment: the coach's own
        b.on("coach/get_index_manager.json", c -> coachIndex(s, c));
        b.on("coach/new_index.json", c -> {
            c.params.put("coachId", String.valueOf(c.staffId()));
            return coachIndex(s, c);
        });
        // AdviserNormalFragment (advisterId) and AdviserAdminFragment (groupId, range): one adviser's or
        // the shop's figures for the range, today when none is sent. Targets typeId 0 prospects
        // gathered, 1 prospect visits, 2 member visits.
        GymBackend.Handler adviserIndex = c -> {
            ObjectNode index = GymBackend.JSON.createObjectNode();
            List<ObjectNode> gathered = rows(s, c, s.find("members"), "gatherTime", "adviserId");
            List<ObjectNode> prospectVisits = new ArrayList<>(), memberVisits = new ArrayList<>();
            for (ObjectNode v : rows(s, c, s.find("visits"), "visitTime", "staffId")) {
                ObjectNode m = s.one("members", "memberId", v.path("memberId").asText());
                (m != null && m.path("memberType").asInt() < 2 ? prospectVisits : memberVisits).add(v);
            }
            List<ObjectNode> targets = rows(s, c, s.find("targets"), "workDay", "staffId");
            int[] done = {gathered.size(), prospectVisits.size(), memberVisits.size()};
            String[] keys = {"gather", "customerVisit", "memberVisit"};
            ArrayNode work = work(targets, done);
            index.set("workList", work);
            for (int type = 0; type < done.length; type++) {
                index.put(keys[type] + "Count", done[type]);
                index.put(keys[type] + "Target", work.get(type).path("workNum").asInt());
            }
            List<ObjectNode> bills = rows(s, c, s.find("bills"), "saleTime", "adviserId");
            ArrayNode sales = index.putArray("saleList");
            for (int type = 0; type < 3; type++) {
                double amount = 0;
                for (ObjectNode r : BillRoutes.ofType(bills, 0, 1, 2)) {
                    if ((r.has("saleType") ? r.path("saleType") : r.path("type")).asInt() == type) amount += r.path("saleAmount").asDouble();
                }
                sales.addObject().put("saleType", type).put("saleAmount", amount);
            }
            index.put("memberCount", BillRoutes.ofType(bills, 0).size());
            index.put("newCardCount", BillRoutes.ofType(bills, 0).size());
            index.put("nextCardCount", BillRoutes.ofType(bills, 1, 2).size());
            index.put("trunCardCount", BillRoutes.ofType(bills, 4).size());
            index.put("reserveCount", rows(s, c, s.find("reserves"), "reserveTime", "staffId").size());
            index.put("signCount", rows(s, c, s.find("signs"), "intoTime", null).size());
            index.put("leaveCount", rows(s, c, LeaveRoutes.leaves(s, c), null, null).size());
            index.put("giveCount", rows(s, c, s.find("gifts"), "createTime", null).size());
            return index;
        };
        b.on("advister/new_index.json", adviserIndex);
        b.on("advister/get_index_manager.json", adviserIndex);
        // ChainGroupShopActivity: per shop of the chain, for the range, the replacements and transfers (bill types 3, 4), 定金 (8),
        // 押金 (10) and stored value (top-ups 5, paid from cards) in money, sign-ins, new prospects, new
        // members (cards sold, 0) and new students (courses sold, 6) in people.
        String[] files = {"transform", "deposit", "bail", "balance", "sign", "customer", "member", "student"};
        int[][] billTypes = {{3, 4}, {8}, {10}, {5}, null, null, {0}, {6}};
        for (int i = 0; i < files.length; i++) {
            int group = i;
            int[] billType = billTypes[i];
            b.on("chain/get_" + files[i] + "_shop_list.json", c -> {
                ObjectNode reply = GymBackend.JSON.createObjectNode();
                List<ObjectNode> all = new ArrayList<>(), paid = new ArrayList<>();
                for (ObjectNode shop : ShopRoutes.chainShops(s, c)) {
                    String shopId = shop.path("shopId").asText();
                    List<ObjectNode> rows = group == 4 ? inRange(s.find("signs", "shopId", shopId), c, "intoTime")
                            : group == 5 ? inRange(s.find("members", "shopId", shopId), c, "gatherTime")
                            : BillRoutes.ofType(inRange(s.find("bills", "shopId", shopId), c, "saleTime"), billType);
                    if (group == 5) rows.removeIf(m -> m.path("memberType").asInt() > 1);
                    List<ObjectNode> fromCards = with(inRange(s.find("bills", "shopId", shopId), c, "saleTime"), "payType", 1);
                    all.addAll(rows);
                    paid.addAll(fromCards);
                    reply.withArray("list").addObject().put("shopId", shop.path("shopId").asInt()).put("shopName", shop.path("shopName").asText())
                            .put("count", rows.size()).put("saleAmount", BillRoutes.sum(rows, "saleAmount"))
                            .put("chargeAmount", BillRoutes.sum(rows, "saleAmount")).put("consumeAmount", BillRoutes.sum(fromCards, "saleAmount"));
                }
                return reply.put("count", all.size()).put("saleAmount", BillRoutes.sum(all, "saleAmount"))
                        .put("adviserAmount", BillRoutes.sum(BillRoutes.of(all, "recordType", 0), "saleAmount"))
                        .put("coachAmount", BillRoutes.sum(BillRoutes.of(all, "recordType", 1), "saleAmount"))
                        .put("chargeAmount", BillRoutes.sum(all, "saleAmount")).put("consumeAmount", BillRoutes.sum(paid, "saleAmount"));
            });
        }
        // ChainIndexFragment: today's figures over the chain's shops; the sales by pay type and by
        // bill type. What members paid from their cards (payType 1) is what they consumed.
        b.on("chain/get_new_index.json", c -> {
            String day = LocalDate.now().toString();
            List<ObjectNode> bills = new ArrayList<>(), signs = new ArrayList<>(), gathered = new ArrayList<>();
            for (ObjectNode shop : ShopRoutes.chainShops(s, c)) {
                String shopId = shop.path("shopId").asText();
                bills.addAll(on(s.find("bills", "shopId", shopId), "saleTime", day));
                signs.addAll(on(s.find("signs", "shopId", shopId), "intoTime", day));
                gathered.addAll(on(s.find("members", "shopId", shopId), "gatherTime", day));
            }
            gathered.removeIf(m -> m.path("memberType").asInt() > 1);
            ObjectNode index = GymBackend.JSON.createObjectNode();
            ObjectNode model = index.putObject("model");
            model.put("signCount", signs.size());
            model.put("gatherCount", gathered.size());
            model.put("memberCount", BillRoutes.ofType(bills, 0).size());
            model.put("studentCount", BillRoutes.ofType(bills, 6).size());
            model.put("consumeAmount", BillRoutes.sum(with(bills, "payType", 1), "saleAmount"));
            index.set("payType", sums(bills, "payType"));
            index.set("type", sums(bills, "type"));
            return index;
        });
        // CustomerIndexFragment: the front desk's takings, deposits, card money, sign-ins and new members and students of today
        b.on("cusService/get_new_index.json", c -> {
            todayUnlessSent(c);
            List<ObjectNode> bills = BillRoutes.inRange(s, c);
            ObjectNode index = GymBackend.JSON.createObjectNode();
            index.put("goodsAmount", BillRoutes.sum(BillRoutes.ofType(bills, 7), "saleAmount"));
            index.put("braceletAmount", BillRoutes.sum(BillRoutes.ofType(bills, 9), "saleAmount"));
            index.put("mortgageAmount", BillRoutes.sum(BillRoutes.of(BillRoutes.ofType(bills, 10), "depositStatus", 0), "saleAmount"));
            index.put("depositAmount", BillRoutes.sum(BillRoutes.ofType(bills, 8), "saleAmount"));
            index.put("rechargeAmount", BillRoutes.sum(BillRoutes.ofType(bills, 5), "saleAmount"));
            index.put("consumeAmount", BillRoutes.sum(BillRoutes.of(bills, "payType", 1), "saleAmount"));
            index.put("signCount", on(s.find("signs", "shopId", c.shopId()), "intoTime", c.param("beginTime").substring(0, 10)).size());
            index.put("newMember", BillRoutes.ofType(bills, 0).size());
            index.put("newStudent", CourseRoutes.newStudents(s, c, coaches(s, c)).size());
            return index;
        });
    }

    /** The rows whose time field falls on the day (yyyy-MM-dd). */
    static List<ObjectNode> on(List<ObjectNode> rows, String timeKey, String day) {
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode r : rows) {
            if (r.path(timeKey).asText().startsWith(day)) found.add(r);
        }
        return found;
    }

    /** The rows whose time field falls in the range sent. */
    private static List<ObjectNode> inRange(List<ObjectNode> rows, Call c, String timeKey) {
        rows.removeIf(r -> !c.inRange(r, timeKey));
        return rows;
    }

    /** [{key: value, saleAmount}] per value of the key among the bills. */
    private static ArrayNode sums(List<ObjectNode> bills, String key) {
        Set<Integer> values = new TreeSet<>();
        for (ObjectNode r : bills) {
            values.add(r.path(key).asInt());
        }
        ArrayNode list = GymBackend.JSON.createArrayNode();
        for (int value : values) {
            list.addObject().put(key, value).put("saleAmount", BillRoutes.sum(with(bills, key, value), "saleAmount"));
        }
        return list;
    }

    /** The rows whose key holds the value; -2 for the rows that have the key at all. */
    static List<ObjectNode> with(List<ObjectNode> rows, String key, int value) {
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode r : rows) {
            if (r.has(key) && (value == -2 || r.path(key).asInt() == value)) found.add(r);
        }
        return found;
    }

    /** The rows whose staffId is staff of the department. */
    private static List<ObjectNode> byDept(Store s, List<ObjectNode> rows, int deptId) {
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode r : rows) {
            if (s.one("staff", "staffId", r.path("staffId").asText(), "deptId", deptId) != null) found.add(r);
        }
        return found;
    }

    /** [{typeId, workNum: the targets' sum, finishNum}] for typeIds 0..2. */
    private static ArrayNode work(List<ObjectNode> targets, int[] done) {
        ArrayNode list = GymBackend.JSON.createArrayNode();
        for (int type = 0; type < done.length; type++) {
            ObjectNode w = list.addObject();
            w.put("typeId", type);
            w.put("workNum", (int) BillRoutes.sum(with(targets, "typeId", type), "workNum"));
            w.put("finishNum", done[type]);
        }
        return list;
    }

    /** The coaches (staffIds) a coach figure is about: the coachId sent, the group sent, or the shop's coaches. */
    static Set<String> coaches(Store s, Call c) {
        return staff(s, c, 3, "coachId");
    }

    /** The staffIds a figure is about: the first of keys sent, the group sent, or the shop's (ShopRoutes.shopIds) staff of the department. */
    static Set<String> staff(Store s, Call c, int deptId, String... keys) {
        Set<String> ids = new HashSet<>();
        for (String key : keys) {
            if (c.has(key)) {
                ids.add(c.param(key));
                return ids;
            }
        }
        if (c.has("groupId")) {
            ObjectNode group = s.one("staffGroups", "groupId", c.param("groupId"));
            if (group != null) ids.addAll(StaffRoutes.groupStaff(group));
        } else {
            for (String shopId : ShopRoutes.shopIds(s, c)) {
                for (ObjectNode staff : s.find("staff", "shopId", shopId, "deptId", deptId)) {
                    ids.add(staff.path("staffId").asText());
                }
            }
        }
        return ids;
    }

    /** True when the member's coach is one of the coaches, or for any member when no coach nor group is sent (the whole shop). */
    static boolean ofCoaches(Call c, Set<String> coaches, ObjectNode member) {
        return !c.has("coachId") && !c.has("groupId") || coaches.contains(member.path("coachId").asText());
    }

    /** The range sent, today when none is. */
    static void todayUnlessSent(Call c) {
        if (!c.has("beginTime")) {
            c.params.put("beginTime", LocalDate.now() + " 00:00:00");
            c.params.put("endTime", LocalDate.now() + " 23:59:59");
        }
    }

    /** True when the day (yyyy-MM-dd, or a time starting with it) falls in the days of the range sent. */
    static boolean inDays(Call c, String day) {
        String begin = c.param("beginTime", ""), end = c.param("endTime", "");
        day = day.length() < 10 ? "" : day.substring(0, 10);
        return day.compareTo(begin.length() < 10 ? begin : begin.substring(0, 10)) >= 0
                && (end.length() < 10 || day.compareTo(end.substring(0, 10)) <= 0);
    }

    /** True when the day of the row's time field falls in the days of the range sent. */
    static boolean inDays(Call c, ObjectNode row, String timeKey) {
        return inDays(c, row.path(timeKey).asText());
    }

    private static ObjectNode coachIndex(Store s, Call c) {
        todayUnlessSent(c);
        Set<String> coaches = coaches(s, c);
        ObjectNode index = GymBackend.JSON.createObjectNode();
        double saleAmount = 0, courseAmount = 0;
        int saleCount = 0, courseCount = 0, testCount = 0, reserveCourse = 0, reserveBody = 0;
        for (ObjectNode bill : s.find("bills", "shopId", c.shopId())) {
            if (coaches.contains(bill.path("coachId").asText()) && inDays(c, bill, "saleTime")) {
                saleAmount += bill.path("saleAmount").asDouble();
                saleCount++;
            }
        }
        for (ObjectNode schedule : ScheduleRoutes.schedules(s, c, coaches)) {
            boolean test = schedule.path("scheduleType").asInt() == 3;
            if (test) {
                reserveBody++;
            } else {
                reserveCourse++;
            }
            for (ObjectNode record : s.find("courseRecords", "scheduleId", schedule.path("scheduleId").asText(), "courseStatus", 1)) {
                if (test) {
                    testCount++;
                } else {
                    courseCount++;
                    courseAmount += CourseRoutes.onceAmount(s, schedule.path("memberCourseId").asText());
                }
            }
        }
        int signCount = 0;
        for (ObjectNode sign : s.find("signs", "shopId", c.shopId())) {
            signCount += ofCoaches(c, coaches, MemberRoutes.member(s, sign)) && inDays(c, sign, "intoTime") ? 1 : 0;
        }
        int visitCount = 0;
        for (ObjectNode visit : s.find("visits", "shopId", c.shopId())) {
            visitCount += coaches.contains(visit.path("staffId").asText()) && inDays(c, visit, "visitTime") ? 1 : 0;
        }
        index.put("saleAmount", saleAmount);
        index.put("saleCount", saleCount);
        index.put("courseCount", courseCount);
        index.put("courseAmount", courseAmount);
        index.put("reserveCourse", reserveCourse);
        index.put("reserveBoday", reserveBody);
        index.put("signCount", signCount);
        index.put("memberCount", MemberRoutes.newMembers(s, c, coaches).size());
        index.put("memberCourseCount", CourseRoutes.newStudents(s, c, coaches).size());
        index.put("leaveCount", LeaveRoutes.coachLeaves(s, c, coaches).size());
        ArrayNode work = index.putArray("workList");
        int[] finished = {courseCount, testCount, visitCount};
        for (int type = 0; type < 3; type++) {
            int workNum = 0;
            for (ObjectNode target : s.find("targets", "shopId", c.shopId(), "typeId", type)) {
                workNum += coaches.contains(target.path("staffId").asText()) && inDays(c, target.path("workDay").asText()) ? target.path("workNum").asInt() : 0;
            }
            work.addObject().put("typeId", type).put("finishNum", finished[type]).put("workNum", workNum);
        }
        return index;
    }

    /**
     * The rows of the caller's shop (ShopRoutes.shopIds) whose time (timeKey; none when null) falls in the days sent, today
     * when none are, of the advisers asked (staff(...)) by staffKey, or by the adviser of the row's
     * member when staffKey is null; on a chain/ path with no adviser nor group sent, of anyone.
     */
    static List<ObjectNode> rows(Store s, Call c, List<ObjectNode> from, String timeKey, String staffKey) {
        todayUnlessSent(c);
        Set<String> advisers = staff(s, c, 2, "advisterId", "adviserId");
        List<String> shops = ShopRoutes.shopIds(s, c);
        boolean anyone = c.path.startsWith("chain/") && !c.has("advisterId") && !c.has("adviserId") && !c.has("groupId");
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode r : from) {
            ObjectNode member = MemberRoutes.member(s, r);
            ObjectNode owner = staffKey == null ? member : r, shop = r.has("shopId") ? r : member;
            if (shops.contains(shop.path("shopId").asText()) && (timeKey == null || inDays(c, r.path(timeKey).asText()))
                    && (anyone || advisers.contains(owner.path(staffKey == null ? "adviserId" : staffKey).asText()))) {
                found.add(r);
            }
        }
        return found;
    }

    /** Each row as a tip (MemberRoutes.about), with the channel as its source and its adviser's name. */
    static List<ObjectNode> tips(Store s, List<ObjectNode> rows) {
        List<ObjectNode> tips = new ArrayList<>();
        for (ObjectNode r : rows) {
            ObjectNode tip = MemberRoutes.about(s, r);
            tip.set("sourceDesc", tip.get("channel"));
            tips.add(tip.put("adviserName", StaffRoutes.name(s, tip.path("adviserId").asText())));
        }
        return tips;
    }
}
