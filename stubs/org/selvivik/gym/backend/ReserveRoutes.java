// Stand-in for the app's backend: reservations (G). Family: reserves (reserveId, memberId, staffId, shopId, genreId,
// scheduleId, reserveTime, reserveTimeBg, reserveTimeEnd, content, reserveImages, courseInfoId,
// courseName, memberCourseId, buyCourseLeave).
package org.selvivik.gym.backend;

import java.util.List;

import java.util.ArrayList;

import com.fasterxml.jackson.databind.node.ObjectNode;

class ReserveRoutes {

    static void register(GymBackend b) {
        Store s = b.store();
        // ReserveListActivity's tabs (0 the adviser's bookings, 1 classes, 2 body tests) and ReserveAddActivity
        b.on("new_reserve_list.json", c -> reserves(s, c.param("memberId", ""), c.intParam("type", 0)),
                "cusService", "coach", "advister", "operate");
        b.on("advister/add_reserve.json", c -> {
            ObjectNode reserve = GymBackend.JSON.createObjectNode();
            reserve.set("memberId", MemberRoutes.member(s, c).get("memberId"));
            reserve.put("staffId", c.staffId()).put("shopId", c.shopId()).put("buyCourseLeave", -1);
            for (String key : new String[]{"reserveTime", "content", "reserveImages"}) {
                reserve.put(key, c.param(key, ""));
            }
            return s.add("reserves", "reserveId", reserve);
        });
        // ReserveClientActivity: the adviser's (or the shop's advisers') reservations of the range
        GymBackend.Handler reserveList = c -> Store.page(IndexRoutes.tips(s, IndexRoutes.rows(s, c, s.find("reserves"), "reserveTime", "staffId")), c);
        b.on("advister/new_adviser_reserve.json", reserveList);
        b.on("operate/reserve_list.json", reserveList);
    }

    /** The member's bookings of a tab as Reserve rows: the adviser's, or the coach's schedules with the member (classes, body tests). */
    static List<ObjectNode> reserves(Store s, String memberId, int type) {
        if (type == 0) {
            return s.find("reserves", "memberId", memberId);
        }
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode schedule : s.find("schedules")) {
            boolean test = schedule.path("scheduleType").asInt() == 3, with = schedule.path("memberId").asText().equals(memberId)
                    || ("," + schedule.path("memberIds").asText() + ",").contains("," + memberId + ",");
            if (with && test == (type == 2) && schedule.path("scheduleType").asInt() != 1) {
                ObjectNode reserve = GymBackend.JSON.createObjectNode();
                reserve.put("reserveTime", schedule.path("courserDay").asText().substring(0, 10) + " " + schedule.path("beginTime").asText());
                reserve.put("courseName", schedule.path("courseInfoName").asText());
                reserve.put("content", schedule.path("scheduleDesc").asText());
                reserve.put("buyCourseLeave", schedule.path("buyCourseLeave").asInt(-1));
                found.add(reserve);
            }
        }
        return found;
    }
}
