// Stand-in for the app's backend: coaches on POS duty. Family: pos (posId, shopId, coachId, createTime: the day).
package org.selvivik.gym.backend;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;

class PosRoutes {

    static void register(GymBackend b) {
        Store s = b.store();

        // PosActivity: the coaches on duty in the range, with the course sales (bills) they made on their
        // duty days and their classes those days; reserveCount counts the advisers' visit bookings.
        b.on("coach/get_pos_list.json", c -> {
            ObjectNode reply = GymBackend.JSON.createObjectNode();
            List<ObjectNode> list = new ArrayList<>();
            int posCount = 0;
            double posAmount = 0;
            for (ObjectNode pos : s.find("pos", "shopId", c.shopId())) {
                if (!c.inRange(pos, "createTime")) continue;
                ObjectNode row = StaffRoutes.named(s, pos.path("coachId").asLong());
                String day = pos.path("createTime").asText().substring(0, 10);
                int count = 0;
                double amount = 0;
                for (ObjectNode bill : s.find("bills", "coachId", row.path("coachId").asText())) {
                    if (bill.path("saleTime").asText().startsWith(day)) {
                        count++;
                        amount += bill.path("saleAmount").asDouble();
                    }
                }
                row.put("posCount", count);
                row.put("posAmount", amount);
                row.put("courseCount", s.find("schedules", "coachId", row.path("coachId").asText(), "courserDay", day).size());
                list.add(row);
                posCount += count;
                posAmount += amount;
            }
            int reserveCount = 0;
            for (ObjectNode reserve : s.find("reserves", "shopId", c.shopId())) {
                if (reserve.has("reserveTime") && c.inRange(reserve, "reserveTime")) reserveCount++;
            }
            reply.put("posAmount", posAmount);
            reply.put("posCount", posCount);
            reply.put("posWorkCount", list.size());
            reply.put("reserveCount", reserveCount);
            reply.set("list", GymBackend.JSON.valueToTree(list));
            return reply;
        });
        // PosChoiseActivity: every coach, with how many classes members booked with each in the range.
        b.on("coach/get_pos_coach_list.json", c -> {
            List<ObjectNode> coaches = StaffRoutes.staffOf(s, c, 3);
            for (ObjectNode coach : coaches) {
                int booked = 0;
                for (ObjectNode schedule : s.find("schedules", "coachId", coach.path("coachId").asText())) {
                    if (c.inRange(schedule, "courserDay")) booked++;
                }
                coach.put("reserveCount", booked);
            }
            return coaches;
        });
        // The coaches chosen (csv) are the day's duty: the others of that day are taken off.
        b.on("coach/save_pos.json", c -> {
            String day = c.param("createTime", "");
            s.remove("pos", "shopId", c.shopId(), "createTime", day);
            for (String id : c.param("coachId", "").split(",")) {
                ObjectNode pos = GymBackend.JSON.createObjectNode();
                pos.put("shopId", c.shopId());
                pos.put("coachId", Long.parseLong(id.trim()));
                pos.put("createTime", day);
                s.add("pos", "posId", pos);
            }
            return null;
        });
    }
}
