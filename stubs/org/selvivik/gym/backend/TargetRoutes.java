// Stand-in for the app's backend: work targets. Family: targets (targetId, shopId, staffId, typeId, workNum, workDay).
package org.selvivik.gym.backend;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class TargetRoutes {

    /** Coach target types (typeId) and the reply list each fills. */
    private static final String[] COACH_LISTS = {"course", "bodyCheck", "inside"};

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

        // CoachWorkActivity: the coaches, and per type the coaches with a target in the range: workNum
        // summed over its days, finishNum the classes taken (0), body tests (1) or visits (2) in the range.
        b.on("coach/get_coach_work.json", c -> {
            ObjectNode reply = GymBackend.JSON.createObjectNode();
            reply.set("coachList", GymBackend.JSON.valueToTree(StaffRoutes.staffOf(s, c, 3)));
            Set<String> coaches = IndexRoutes.coaches(s, c);
            for (int type = 0; type < COACH_LISTS.length; type++) {
                Map<Long, ObjectNode> rows = new LinkedHashMap<>();
                for (ObjectNode target : s.find("targets", "shopId", c.shopId(), "typeId", type)) {
                    if (!coaches.contains(target.path("staffId").asText()) || !IndexRoutes.inDays(c, target.path("workDay").asText())) continue;
                    long coachId = target.path("staffId").asLong();
                    ObjectNode row = rows.computeIfAbsent(coachId, id -> StaffRoutes.named(s, id));
                    row.put("workNum", row.path("workNum").asInt() + target.path("workNum").asInt());
                    row.put("finishNum", done(s, c, coachId, type));
                }
                reply.set(COACH_LISTS[type], GymBackend.JSON.valueToTree(new ArrayList<>(rows.values())));
            }
            return reply;
        });
        // CoachWorkFragment: today's target of each coach chosen (csv), or of the one coach edited.
        GymBackend.Handler saveCoach = c -> {
            for (String id : c.param("coachId", "").split(",")) {
                if (id.isEmpty()) throw c.refuse("请选择教练");
                setTarget(s, c, Long.parseLong(id), c.intParam("typeId", 0), c.intParam("workNum", 0));
            }
            return null;
        };
        b.on("coach/save_coach_work.json", saveCoach);
        b.on("coach/update_coach_one.json", saveCoach);
    }

    /** Sets the staff member's target of this type for today. */
    static void setTarget(Store s, Call c, long staffId, int typeId, int workNum) {
        String today = LocalDate.now().toString();
        ObjectNode target = s.one("targets", "staffId", staffId, "typeId", typeId, "workDay", today);
        if (target == null) {
            target = GymBackend.JSON.createObjectNode();
            target.put("shopId", c.shopId());
            target.put("staffId", staffId);
            target.put("typeId", typeId);
            target.put("workDay", today);
            s.add("targets", "targetId", target);
        }
        target.put("workNum", workNum);
    }

    /** What a coach did in the range towards a target type: classes taken, body tests finished, visits made. */
    static int done(Store s, Call c, long coachId, int type) {
        int count = 0;
        if (type == 2) {
            for (ObjectNode visit : s.find("visits", "staffId", coachId)) {
                count += c.inRange(visit, "visitTime") ? 1 : 0;
            }
            return count;
        }
        for (ObjectNode schedule : ScheduleRoutes.schedules(s, c, Collections.singleton(String.valueOf(coachId)))) {
            if ((schedule.path("scheduleType").asInt() == 3) == (type == 1)) {
                count += s.find("courseRecords", "scheduleId", schedule.path("scheduleId").asText(), "courseStatus", 1).size();
            }
        }
        return count;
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
