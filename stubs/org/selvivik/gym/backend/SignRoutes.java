// Stand-in for the app's backend: sign-ins, from the seed. Family: signs (signId, memberId, shopId, intoTime, outTime).
package org.selvivik.gym.backend;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

class SignRoutes {

    static void register(GymBackend b) {
        Store s = b.store();

        // MemberEnterRecordActivity
        b.on("get_member_coming.json", c -> Store.slice(s.find("signs", "memberId", c.param("memberId", "")), c),
                "cusService", "advister", "coach", "operate", "chain");
        // SignActivity: today's sign-ins of the adviser's members (the shop's for an admin)
        b.on("advister/member_sign_new.json", c -> {
            List<ObjectNode> signs = IndexRoutes.rows(s, c, s.find("signs"), "intoTime", null);
            return Store.page(IndexRoutes.tips(s, signs), c).put("totalCount", signs.size());
        });
        // SignHistoryActivity and ChainSignHistoryActivity: the sign-ins per day of the range, newest day first;
        // ChainSignActivity (type 0): the sign-ins themselves, of the shops sent
        b.on("sign_group_count.json", c -> {
            List<ObjectNode> signs = IndexRoutes.rows(s, c, s.find("signs"), "intoTime", null);
            if (c.path.startsWith("chain/") && c.intParam("type", 1) == 0) {
                return Store.page(IndexRoutes.tips(s, signs), c).put("count", signs.size());
            }
            return perDay(signs, c);
        }, "advister", "chain");
        // tip/CoachSignActivity (type 0, today): the coaches' members who came; CoachSignHistoryActivity (1): their sign-ins per day
        b.on("coach/sign_group_count.json", c -> c.intParam("type", 0) == 1 ? perDay(signs(s, c, IndexRoutes.coaches(s, c)), c)
                : Store.page(cameIn(s, c, IndexRoutes.coaches(s, c)), c));
        // tip/CoachSignActivity and CoachSignHistoryActivity of the front desk and the operator: the shop's members signed
        // in today (a bare list), the shop's sign-ins per day
        b.on("member_sign_list.json", c -> Store.slice(cameIn(s, c, null), c), "cusService", "operate");
        b.on("history_sign_list.json", c -> perDay(signs(s, c, null), c), "cusService", "operate");
        // room/CoachSignActivity: the coach's members in today, with the classes their courses hold and have left
        b.on("coach/to_day_sign.json", c -> {
            List<ObjectNode> rows = cameIn(s, c, IndexRoutes.coaches(s, c));
            for (ObjectNode row : rows) {
                CourseRoutes.classesLeft(s, row);
            }
            return Store.page(rows, c);
        });
    }

    /** The sign-ins per day {time, count}, newest day first, with their count. */
    private static ObjectNode perDay(List<ObjectNode> signs, Call c) {
        Map<String, ObjectNode> days = new TreeMap<>(Comparator.reverseOrder());
        for (ObjectNode sign : signs) {
            ObjectNode day = days.computeIfAbsent(sign.path("intoTime").asText().substring(0, 10), k -> GymBackend.JSON.createObjectNode().put("time", k));
            day.put("count", day.path("count").asInt() + 1);
        }
        return Store.page(new ArrayList<>(days.values()), c).put("count", signs.size());
    }

    /** The sign-ins in the range of the coaches' members (of anyone's for null). */
    private static List<ObjectNode> signs(Store s, Call c, Set<String> coaches) {
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode sign : s.find("signs", "shopId", c.shopId())) {
            if (c.inRange(sign, "intoTime") && (coaches == null || coaches.contains(MemberRoutes.member(s, sign).path("coachId").asText()))) {
                found.add(sign);
            }
        }
        return found;
    }

    /** The coaches' members signed in in the range, last in first: one row each, its last sign-in and count the times. */
    static List<ObjectNode> cameIn(Store s, Call c, Set<String> coaches) {
        Map<String, ObjectNode> rows = new LinkedHashMap<>();
        for (ObjectNode sign : signs(s, c, coaches)) {
            ObjectNode row = rows.computeIfAbsent(sign.path("memberId").asText(), id -> MemberRoutes.about(s, sign));
            row.put("count", row.path("count").asInt() + 1);
        }
        return new ArrayList<>(rows.values());
    }
}
