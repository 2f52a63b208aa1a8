// Stand-in for the app's backend: work targets (Q). Family: targets (targetId, shopId, staffId, typeId, workNum, workDay).
package org.selvivik.gym.backend;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.util.Collections;
import java.util.Set;

class TargetRoutes {

    static void register(GymBackend b) {
        Store s = b.store();
        // WorkActivity: the shop's advisers, and per type (gather 0, phone 1, inside 2) each adviser with a target in the
        // range: the targets' sum and what was done (prospects gathered, follow-ups on prospects, on members)
        b.on("advister/get_advister_work.json", c -> {
            ObjectNode work = GymBackend.JSON.createObjectNode();
            ArrayNode advisers = work.putArray("advisterList");
            String[] keys = {"gather", "phone", "inside"};
            for (ObjectNode staff : s.find("staff", "shopId", c.shopId(), "deptId", 2)) {
                String id = staff.path("staffId").asText();
                ObjectNode user = s.one("users", "uid", staff.path("uid").asText());
                advisers.addObject().put("staffId", staff.path("staffId").asInt()).put("staffLevel", staff.path("staffLevel").asInt())
                        .put("userName", user.path("userName").asText()).put("userAvator", user.path("userAvator").asText());
                for (int type = 0; type < keys.length; type++) {
                    int target = workCount(s, c, type, Collections.singleton(id));
                    if (target > 0) {
                        work.withArray(keys[type]).addObject().put("adviserId", staff.path("staffId").asInt()).put("userName", user.path("userName").asText())
                                .put("userAvator", user.path("userAvator").asText()).put("workNum", target).put("finishNum", done(s, c, type, id));
                    }
                }
            }
            return work;
        });
        // WorkFragment: today's target of the type for the advisers chosen, or for one
        GymBackend.Handler save = c -> {
            for (String id : c.param("adviserId", "").split(",")) {
                s.remove("targets", "shopId", c.shopId(), "staffId", id, "typeId", c.param("typeId", ""), "workDay", LocalDate.now().toString());
                s.add("targets", "targetId", GymBackend.JSON.createObjectNode().put("shopId", c.shopId()).put("staffId", Integer.parseInt(id))
                        .put("typeId", c.intParam("typeId", 0)).put("workNum", c.intParam("workNum", 0)).put("workDay", LocalDate.now().toString()));
            }
            return null;
        };
        b.on("advister/save_advister_work.json", save);
        b.on("advister/update_advister_one.json", save);
    }

    /** What the adviser did in the days sent: prospects gathered (0), follow-ups on prospects (1) or on members (2). */
    private static int done(Store s, Call c, int typeId, String adviserId) {
        int done = 0;
        if (typeId == 0) {
            for (ObjectNode m : s.find("members", "shopId", c.shopId(), "adviserId", adviserId)) {
                done += m.path("memberType").asInt() < 2 && IndexRoutes.inDays(c, m.path("gatherTime").asText()) ? 1 : 0;
            }
            return done;
        }
        for (ObjectNode v : s.find("visits", "shopId", c.shopId(), "staffId", adviserId)) {
            done += (MemberRoutes.member(s, v).path("memberType").asInt() < 2) == (typeId == 1) && IndexRoutes.inDays(c, v.path("visitTime").asText()) ? 1 : 0;
        }
        return done;
    }

    /** The sum of the targets of typeId set for days in the range, for the staff given. */
    static int workCount(Store s, Call c, int typeId, Set<String> staff) {
        int sum = 0;
        for (ObjectNode t : s.find("targets", "shopId", c.shopId(), "typeId", typeId)) {
            if (IndexRoutes.inDays(c, t.path("workDay").asText()) && staff.contains(t.path("staffId").asText())) {
                sum += t.path("workNum").asInt();
            }
        }
        return sum;
    }
}
