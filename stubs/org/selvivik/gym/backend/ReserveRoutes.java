// Stand-in for the app's backend: reservations. Family: reserves (reserveId, memberId, staffId, shopId, genreId,
// scheduleId, reserveTime, reserveTimeBg, reserveTimeEnd, content, reserveImages, courseInfoId,
// courseName, memberCourseId, buyCourseLeave). A member's booking of a group timetable class (seed) is a
// reserves row with the class's scheduleId and the day in reserveTime. The coach's bookings are schedules.
package org.selvivik.gym.backend;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
        // ReserveClientActivity and OperateReserveAdActivity (which reads the note as reserveDesc): the adviser's (or the shop's
        // advisers') reservations of the range
        GymBackend.Handler reserveList = c -> {
            List<ObjectNode> tips = IndexRoutes.tips(s, IndexRoutes.rows(s, c, s.find("reserves"), "reserveTime", "staffId"));
            tips.forEach(tip -> tip.set("reserveDesc", tip.get("content")));
            return Store.page(tips, c);
        };
        b.on("advister/new_adviser_reserve.json", reserveList);
        b.on("operate/reserve_list.json", reserveList);
        // The coach books a member from the member's reservation page: into a one-to-many class (scheId), or an empty
        // slot as a class (genreId 0), trial (1) or body test (2), which becomes the coach's schedule
        b.on("coach/add_reserve.json", c -> {
            String memberId = MemberRoutes.member(s, c).path("memberId").asText();
            if (c.has("scheId")) {
                ObjectNode schedule = s.one("schedules", "scheduleId", c.param("scheId"), "shopId", c.shopId());
                String ids = schedule == null ? null : schedule.path("memberIds").asText();
                if (ids == null || ("," + ids + ",").contains("," + memberId + ",")) {
                    throw c.refuse(ids == null ? "该排课不存在" : "该会员已预约此课程");
                }
                return schedule.put("memberIds", ids.isEmpty() ? memberId : ids + "," + memberId);
            }
            String begin = c.param("reserveTime_bg", ""), end = c.param("reserveTime_end", "");
            ObjectNode schedule = ScheduleRoutes.put(GymBackend.JSON.createObjectNode(), c, "memberId", "courseInfoId", "courseInfoName", "memberCourseId", "buyCourseLeave");
            schedule.put("shopId", c.shopId()).put("coachId", c.staffId()).put("scheduleType", new int[]{0, 5, 3}[c.intParam("genreId", 0)]);
            schedule.put("courserDay", begin.substring(0, 10)).put("beginTime", begin.substring(11, 16)).put("endTime", end.substring(11, 16));
            schedule.put("scheduleDesc", c.param("content", "")).put("courseImage", c.param("reserveImages", "")).put("courseStatus", 0);
            return s.add("schedules", "scheduleId", schedule);
        });
        // CoachReserveActivity: the coaches' classes (type 0) or body tests (type 1), of the courseType sent
        b.on("coach/get_course_reserve.json", c -> courseReserve(s, c, c.intParam("type", 0) == 1, "courseType"));
        // OperateReserveCoActivity: the same for the shop's coaches (or the coach sent), body tests for type 3, else
        // classes of the course type sent as type
        b.on("operate/reserve_course.json", c -> courseReserve(s, c, c.intParam("type", -1) == 3, "type"));
        // GroupReserveInfoActivity: a group class on a day with the members who booked it
        b.on("coach/member_reserve_schedule.json", c -> {
            ObjectNode group = ScheduleRoutes.view(s, ScheduleRoutes.schedule(s, c));
            String day = c.param("courseDay", "").replaceAll("^(.{10}).*", "$1");
            ArrayNode booked = group.put("courserDay", day).putArray("reserveList");
            for (ObjectNode reserve : s.find("reserves", "scheduleId", c.param("scheduleId"))) {
                if (reserve.path("reserveTime").asText().startsWith(day)) {
                    booked.add(MemberRoutes.view(s, MemberRoutes.member(s, reserve)));
                }
            }
            return group.put("reserveCount", booked.size());
        });
    }

    /** The coaches' classes (with the group classes members booked) or body tests on the days of the range, as Rehearse rows. */
    private static ObjectNode courseReserve(Store s, Call c, boolean tests, String typeKey) {
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode schedule : ScheduleRoutes.schedules(s, c, IndexRoutes.coaches(s, c))) {
            ObjectNode course = s.one("courses", "courseId", schedule.path("courseInfoId").asText());
            if ((schedule.path("scheduleType").asInt() == 3) == tests && MemberRoutes.equal(c, schedule, "buyCourseLeave")
                    && (tests || !c.has(typeKey) || course != null && course.path("courseType").asText().equals(c.param(typeKey)))) {
                found.add(booked(s, schedule));
            }
        }
        for (ObjectNode group : tests ? new ArrayList<ObjectNode>() : groupBookings(s, c)) {
            found.add(booked(s, group));
        }
        return Store.page(found, c);
    }

    /** A booked class as the reserve records read it: as the record lists do, with its times of the day (HH:mm). */
    private static ObjectNode booked(Store s, ObjectNode schedule) {
        return ScheduleRoutes.rehearse(s, schedule).put("beginTime", schedule.path("beginTime").asText()).put("endTime", schedule.path("endTime").asText());
    }

    /** The shop's group timetable classes members booked (reserves with the class's scheduleId) on the days of the range: one row a class and day. */
    private static List<ObjectNode> groupBookings(Store s, Call c) {
        Map<String, ObjectNode> rows = new LinkedHashMap<>();
        for (ObjectNode reserve : s.find("reserves", "shopId", c.shopId())) {
            ObjectNode group = s.one("schedules", "scheduleId", reserve.path("scheduleId").asText(), "scheduleType", 1);
            String day = reserve.path("reserveTime").asText().replaceAll("^(.{10}).*", "$1");
            if (group != null && IndexRoutes.inDays(c, day) && IndexRoutes.coaches(s, c).contains(group.path("coachId").asText())) {
                ObjectNode row = rows.computeIfAbsent(group.path("scheduleId").asText() + day, k -> group.deepCopy().put("courserDay", day).put("memberIds", ""));
                String ids = row.path("memberIds").asText();
                row.put("memberIds", (ids.isEmpty() ? "" : ids + ",") + reserve.path("memberId").asText());
            }
        }
        return new ArrayList<>(rows.values());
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
