// Stand-in for the app's backend: the work tabs' dashboards (X): figures computed over the other families for the range.
package org.selvivik.gym.backend;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

class IndexRoutes {

    static void register(GymBackend b) {
        Store s = b.store();

        // OperateIndexFragment: today's figures of the operator's shop.
        b.on("operate/new_operation_index.json", c -> {
            String day = LocalDate.now().toString();
            List<ObjectNode> bills = on(s.find("bills", "shopId", c.shopId()), "saleTime", day);
            List<ObjectNode> reserves = on(s.find("reserves", "shopId", c.shopId()), "reserveTime", day);
            List<ObjectNode> coachReserves = on(s.find("reserves", "shopId", c.shopId()), "reserveTimeBg", day);
            List<ObjectNode> visits = on(s.find("visits", "shopId", c.shopId()), "visitTime", day);
            List<ObjectNode> schedules = on(s.find("schedules", "shopId", c.shopId()), "courserDay", day);
            ObjectNode index = GymBackend.JSON.createObjectNode();
            index.put("saleAmount", BillRoutes.sum(bills, "saleAmount"));
            index.put("signCount", on(s.find("signs", "shopId", c.shopId()), "intoTime", day).size());
            index.put("newMember", BillRoutes.ofType(bills, 0).size());
            index.put("newStudent", BillRoutes.ofType(bills, 6).size());
            index.put("reserveCount", reserves.size() - with(reserves, "genreId", -2).size());
            index.put("courseCount", with(coachReserves, "genreId", 0).size());
            index.put("bodyTestCount", with(coachReserves, "genreId", 2).size());
            index.put("leaveCount", on(s.find("leaves", "shopId", c.shopId()), "createTime", day).size());
            index.put("giveCount", on(s.find("gifts", "shopId", c.shopId()), "recordTime", day).size());
            index.put("exceptionCount", on(s.find("exceptions", "shopId", c.shopId()), "createTime", day).size());
            // Targets and what was done: adviser 0 prospects gathered, 1 prospect visits, 2 member
            // visits; coach 0 member classes, 1 body tests, 2 member visits.
            List<ObjectNode> advisers = byDept(s, visits, 2), coaches = byDept(s, visits, 3);
            int gathered = on(s.find("members", "shopId", c.shopId(), "memberType", 0), "createTime", day).size();
            int prospectVisits = 0;
            for (ObjectNode v : advisers) {
                ObjectNode m = s.one("members", "memberId", v.path("memberId").asText());
                if (m != null && m.path("memberType").asInt() < 2) prospectVisits++;
            }
            int[] adviserDone = {gathered, prospectVisits, advisers.size() - prospectVisits};
            int[] coachDone = {with(schedules, "scheduleType", 0).size(), with(schedules, "scheduleType", 3).size(), coaches.size()};
            List<ObjectNode> targets = on(s.find("targets", "shopId", c.shopId()), "workDay", day);
            index.set("adviserList", work(byDept(s, targets, 2), adviserDone));
            index.set("coachList", work(byDept(s, targets, 3), coachDone));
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
}
