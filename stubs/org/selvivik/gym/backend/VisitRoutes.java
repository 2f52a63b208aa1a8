// Stand-in for the app's backend: follow-up (maintain) records. Family: visits (visitId, memberId, staffId, shopId,
// visitType, visitGenre, visitContent, visitImages, reserveTime, reserveTimeBg, reserveTimeEnd,
// courseInfoId, courseName, memberCourseId, buyCourseLeave, visitTime, bodyCheck 1 for a coach's body test); rings (ringId, memberId, staffId, shopId,
// createTime): a call made to a member from a follow-up dialog.
package org.selvivik.gym.backend;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

class VisitRoutes {

    static void register(GymBackend b) {
        Store s = b.store();
        // VenueDialog: the call, then the follow-up record
        b.on("advister/save_ring_up.json", c -> s.add("rings", "ringId", row(c, "memberId")));
        b.on("advister/add_visit_record.json", c -> {
            if (s.one("members", "memberId", c.param("memberId", "")) == null) {
                throw c.refuse("会员不存在");
            }
            ObjectNode visit = row(c, "memberId", "visitType", "visitGenre", "visitContent", "reserveTime");
            visit.put("visitImages", c.param("images", ""));
            s.add("visits", "visitId", visit);
            return visit.set("visitTime", visit.get("createTime"));
        });
        // MaintainIndexActivity, MaintainActivity (prospects due a follow-up), MaintainPublicActivity (the pool)
        b.on("advister/customer_visit_count.json", c -> {
            ObjectNode counts = GymBackend.JSON.createObjectNode();
            counts.put("regular", waiting(s, c, c.param("adviserId", "")).size());
            counts.put("toAll", pool(s, c).size());
            return counts;
        });
        b.on("advister/wait_customer_visit_list.json", c -> Store.page(waiting(s, c, c.param("adviserId", "")), c));
        b.on("advister/customer_to_all_list.json", c -> Store.page(pool(s, c), c));
        // NearMaintainActivity and NearVenueActivity: the follow-ups made in the range, on prospects or on members
        b.on("customer_visit_list.json", c -> done(s, c, m -> m.path("memberType").asInt() < 2, 1), "advister");
        b.on("operate/get_source_visit.json", c -> done(s, c, m -> m.path("memberType").asInt() < 2, 1));
        b.on("get_inside_visit_list.json", c -> done(s, c, m -> m.path("memberType").asInt() >= 2, 2), "advister");
        b.on("operate/get_member_visit_list.json", c -> done(s, c, m -> m.path("memberType").asInt() >= 2, 2));
        // MemberVenueActivity's tiles and VenueActivity's list per tile (type 0 members, 1 expired members)
        b.on("advister/get_visit_count.json", c -> {
            ObjectNode counts = GymBackend.JSON.createObjectNode();
            String[] keys = {"birthdayCount", "signCount", "visitCount", "overCount", "leaveCount"};
            for (int i = 0; i < keys.length; i++) {
                counts.put(keys[i], upkeep(s, c, i, false).size());
            }
            counts.put("birthdayCount_gq", upkeep(s, c, 0, true).size());
            counts.put("visitCount_gq", upkeep(s, c, 2, true).size());
            return counts;
        });
        b.on("advister/get_visit_list.json", c -> Store.page(upkeep(s, c, c.intParam("searchType", 0), c.intParam("type", 0) == 1), c));
        // MaintainListActivity's tabs (type 3 follow-ups, 4 classes held, 5 body tests) and MaintainAddActivity
        b.on("new_visit_list.json", c -> {
            List<ObjectNode> rows = new ArrayList<>();
            String memberId = c.param("memberId", "");
            if (c.intParam("type", 3) == 4) {
                for (ObjectNode record : s.find("courseRecords", "memberId", memberId, "courseStatus", 1)) {
                    ObjectNode schedule = s.one("schedules", "scheduleId", record.path("scheduleId").asText());
                    if (schedule == null || schedule.path("scheduleType").asInt() == 3) continue;
                    ObjectNode row = record.deepCopy().put("coachName", StaffRoutes.name(s, schedule.path("coachId").asText()));
                    row.put("courseName", schedule.path("courseInfoName").asText()).put("buyCourseLeave", record.path("buyCourseLeave").asInt(-1));
                    String day = schedule.path("courserDay").asText().substring(0, 10) + " ";
                    rows.add(row.put("beginTime", day + schedule.path("beginTime").asText()).put("endTime", day + schedule.path("endTime").asText()));
                }
                return rows;
            }
            for (ObjectNode visit : s.find("visits", "memberId", memberId)) {
                if (visit.path("bodyCheck").asInt() != (c.intParam("type", 3) == 5 ? 1 : 0)) continue;
                ObjectNode row = visit.deepCopy(), staff = s.one("staff", "staffId", visit.path("staffId").asText());
                row.put("type", staff != null && staff.path("deptId").asInt() == 3 ? 1 : 0).put("visitGenre", visit.path("visitGenre").asInt());
                row.put("userName", StaffRoutes.name(s, visit.path("staffId").asText())).put("coachName", row.path("userName").asText());
                row.put("recordDesc", visit.path("visitContent").asText()).put("recordImages", visit.path("visitImages").asText());
                row.put("beginTime", visit.path("reserveTimeBg").asText()).put("endTime", visit.path("reserveTimeEnd").asText());
                rows.add(row.put("categoryId", -2).put("buyCourseLeave", visit.path("buyCourseLeave").asInt(-1)));
            }
            return rows;
        }, "cusService", "advister", "coach", "operate");
        b.on("coach/save_visit_record.json", c -> coachVisit(s, c, 0));
        b.on("coach/add_member_body_check.json", c -> coachVisit(s, c, 1));
        b.on("upload_visit.json", c -> c.fileKey("file"), "advister", "coach");
        // CoachRoomActivity, RoomListActivity: the coaches' follow-ups in the range, against their upkeep targets (type 2)
        b.on("coach_visit_list.json", c -> {
            Set<String> coaches = IndexRoutes.coaches(s, c);
            List<ObjectNode> rows = new ArrayList<>();
            for (ObjectNode v : s.find("visits", "shopId", c.shopId())) {
                ObjectNode row = CourseRoutes.classesLeft(s, MemberRoutes.about(s, v));
                if (coaches.contains(v.path("staffId").asText()) && c.inRange(v, "visitTime") && MemberRoutes.equal(c, row, "memberType", "buyCourseLeave")) {
                    rows.add(row.put("recordId", v.path("visitId").asInt()).put("coachName", StaffRoutes.name(s, v.path("staffId").asText())));
                }
            }
            ObjectNode page = Store.page(rows, c);
            int work = TargetRoutes.workCount(s, c, 2, coaches);
            return page.put("workCount", work).put("avgCount", work == 0 ? 0 : (double) rows.size() / work);
        }, "coach", "operate");
    }

    /** A new row of the caller's staff and shop with the given params. */
    private static ObjectNode row(Call c, String... keys) {
        ObjectNode row = GymBackend.JSON.createObjectNode();
        for (String key : keys) {
            if (c.param(key) != null) row.put(key, c.param(key));
        }
        row.put("staffId", c.staffId());
        row.put("shopId", c.shopId());
        return row;
    }

    static long days(String from, LocalDate to) {
        return ChronoUnit.DAYS.between(LocalDate.parse(from.substring(0, 10)), to);
    }

    /** Days since the member's last follow-up, or since it was gathered. */
    static long notVisited(Store s, ObjectNode m) {
        ObjectNode last = s.one("visits", "memberId", m.path("memberId").asText());
        return days(last != null ? last.path("visitTime").asText() : m.path("gatherTime").asText(m.path("createTime").asText()), LocalDate.now());
    }

    /** The adviser's prospects not followed up for the days of setting 5 (资源维护). */
    private static List<ObjectNode> waiting(Store s, Call c, String adviserId) {
        int due = MessageRoutes.setting(s, c, 5);
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode m : s.find("members", "shopId", c.shopId(), "adviserId", adviserId)) {
            long days = notVisited(s, m);
            if (m.path("memberType").asInt() < 2 && days >= due) rows.add(MemberRoutes.view(s, m).put("days", days));
        }
        return rows;
    }

    /** Prospects with no adviser; days since they were last followed up. */
    private static List<ObjectNode> pool(Store s, Call c) {
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode m : s.find("members", "shopId", c.shopId(), "adviserId", 0)) {
            if (m.path("memberType").asInt() < 2) rows.add(MemberRoutes.view(s, m).put("days", notVisited(s, m)));
        }
        return rows;
    }

    /** Follow-ups in the range by the staff asked (advisterId or groupId), on the members kept; workCount from targets of typeId. */
    private static ObjectNode done(Store s, Call c, Predicate<ObjectNode> kept, int typeId) {
        Set<String> staff = IndexRoutes.staff(s, c, 2, "advisterId");
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode v : s.find("visits", "shopId", c.shopId())) {
            ObjectNode m = s.one("members", "memberId", v.path("memberId").asText());
            if (m != null && kept.test(m) && IndexRoutes.inDays(c, v.path("visitTime").asText()) && staff.contains(v.path("staffId").asText())) {
                ObjectNode row = MemberRoutes.about(s, v);
                rows.add(row.put("adviserName", StaffRoutes.name(s, v.path("staffId").asText())));
            }
        }
        ObjectNode page = Store.page(rows, c);
        int work = TargetRoutes.workCount(s, c, typeId, staff);
        page.put("workCount", work);
        page.put("avgCount", work == 0 ? 0 : (double) rows.size() / work);
        return page;
    }

    /**
     * Members (or expired members) of the adviser due upkeep of searchType: 0 birthday within the days of setting 0,
     * 1 no sign-in for setting 6, 2 no follow-up for setting 4, 3 card ending within setting 1 (or fewer times than
     * setting 2, or less balance than setting 9), 4 leave ending within setting 3. days: what the row's tile counts.
     */
    private static List<ObjectNode> upkeep(Store s, Call c, int searchType, boolean expired) {
        LocalDate today = LocalDate.now();
        List<ObjectNode> rows = new ArrayList<>();
        for (ObjectNode m : s.find("members", "shopId", c.shopId())) {
            String over = m.path("overTime").asText("");
            if (m.path("memberType").asInt() < 2 || (c.has("advisterId") && !m.path("adviserId").asText().equals(c.param("advisterId")))
                    || expired != (!over.isEmpty() && over.compareTo(today.toString()) < 0)) {
                continue;
            }
            long days = -1;
            switch (searchType) {
                case 0:
                    String birthday = m.path("memberBirthday").asText("");
                    if (birthday.length() < 10) break;
                    LocalDate next = LocalDate.parse(birthday).withYear(today.getYear());
                    days = -days(next.plusYears(next.isBefore(today) ? 1 : 0).toString(), today);
                    days = days <= MessageRoutes.setting(s, c, 0) ? days : -1;
                    break;
                case 1:
                    ObjectNode sign = s.one("signs", "memberId", m.path("memberId").asText());
                    days = days(sign != null ? sign.path("intoTime").asText() : m.path("createTime").asText(), today);
                    days = days >= MessageRoutes.setting(s, c, 6) ? days : -1;
                    break;
                case 2:
                    days = notVisited(s, m);
                    days = days >= MessageRoutes.setting(s, c, 4) ? days : -1;
                    break;
                case 3:
                    days = over.isEmpty() ? 999 : -days(over, today);
                    boolean low = m.path("cardType").asInt() == 1 ? m.path("surplusTimes").asInt() < MessageRoutes.setting(s, c, 2)
                            : m.path("cardType").asInt() == 2
                            && BillRoutes.balance(s.find("bills", "memberId", m.path("memberId").asText())) < MessageRoutes.setting(s, c, 9);
                    days = low || days <= MessageRoutes.setting(s, c, 1) ? days : -1;
                    break;
                case 4:
                    for (ObjectNode leave : s.find("leaves", "memberId", m.path("memberId").asText())) {
                        long left = -days(leave.path("leaveEndTime").asText(), today);
                        if (left >= 0 && left <= MessageRoutes.setting(s, c, 3)) days = left;
                    }
                    break;
            }
            if (days >= 0) rows.add(MemberRoutes.view(s, m).put("days", days));
        }
        return rows;
    }

    /** Stores a coach's follow-up (bodyCheck 0) or body test (1) on the member sent. */
    private static ObjectNode coachVisit(Store s, Call c, int bodyCheck) {
        ObjectNode visit = row(c, "memberId", "visitGenre", "visitContent", "courseInfoId", "memberCourseId", "buyCourseLeave");
        visit.set("memberId", MemberRoutes.member(s, c).get("memberId"));
        visit.put("visitImages", c.param("images", "")).put("reserveTimeBg", c.param("reserveTime_bg", "")).put("reserveTimeEnd", c.param("reserveTime_end", ""));
        visit.put("courseName", c.param("courseInfoName", "")).put("bodyCheck", bodyCheck);
        s.add("visits", "visitId", visit);
        return visit.set("visitTime", visit.get("createTime"));
    }

    /** The newest follow-up visitTime on the member by a staff member of this deptId (2 adviser, 3 coach), or "". */
    static String lastVisit(Store s, String memberId, int deptId) {
        for (ObjectNode visit : s.find("visits", "memberId", memberId)) {
            ObjectNode staff = s.one("staff", "staffId", visit.path("staffId").asText());
            if (staff != null && staff.path("deptId").asInt() == deptId) return visit.path("visitTime").asText();
        }
        return "";
    }
}
