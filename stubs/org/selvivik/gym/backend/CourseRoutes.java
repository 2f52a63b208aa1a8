// Stand-in for the app's backend: shop courses and the courses members bought. Families: courses (courseId, shopId,
// courseName, courseType, coursePrice, courseGenre, memberCount, minPrice, onceTime, courseDay,
// courseDesc, courseImages), memberCourses (memberCourseId, memberId, courseId, coachId, totalCount,
// surplusCount, beginTime, endTime, saleAmount, saleTime).
package org.selvivik.gym.backend;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

class CourseRoutes {

    static void register(GymBackend b) {
        Store s = b.store();
        // CoachNewStudentActivity: courses bought in the range from the coaches
        b.on("coach/new_member_course.json", c -> Store.page(newStudents(s, c, IndexRoutes.coaches(s, c)), c));
        // Course pickers and CoursePrivateActivity: the shop's courses, of the courseType sent
        b.on("get_shop_corse.json", c -> {
            List<ObjectNode> courses = s.filter("courses", c, "courseType");
            courses.removeIf(r -> r.path("shopId").asLong() != c.shopId());
            return courses;
        }, "coach", "cusService");
        // ScheduleOneToOneFragment, ScheduleOneUpdateActivity, CoachMaintainActivity, ScheduleTimeFragment: the member's courses
        b.on("coach/one_to_one_course_ex.json", c -> {
            ObjectNode member = MemberRoutes.member(s, GymBackend.JSON.createObjectNode().put("memberId", c.param("memberId", "")));
            ObjectNode reply = GymBackend.JSON.createObjectNode().put("memberName", member.path("memberName").asText());
            reply.put("memberAvator", member.path("memberAvator").asText()).putArray("list").addAll(memberCourses(s, c));
            return reply;
        });
        b.on("coach/one_to_one_course.json", c -> memberCourses(s, c));
        b.on("coach/get_shop_corse_member.json", c -> memberCourses(s, c));
        // MemberCoachActivity: the member's bought courses with the shop course's name and type.
        b.on("coach_sale_member.json", c -> {
            List<ObjectNode> list = new ArrayList<>();
            for (ObjectNode bought : s.find("memberCourses", "memberId", MemberRoutes.member(s, c).path("memberId").asText())) {
                list.add(view(s, bought));
            }
            return list;
        }, "cusService", "advister", "coach", "operate", "chain");
        // CoursePrivateAddActivity: a course added, changed, deleted
        b.on("coach/save_shop_corse.json", c -> s.add("courses", "courseId", ScheduleRoutes.put(GymBackend.JSON.createObjectNode().put("shopId", c.shopId()), c, COURSE)));
        b.on("coach/update_shop_corse.json", c -> ScheduleRoutes.put(course(s, c), c, COURSE));
        b.on("coach/del_shop_corse.json", c -> s.remove("courses", "courseId", course(s, c).path("courseId").asText()));
        b.on("coach/upload_course.json", c -> c.fileKey("file"));
        // CustomerNewStudentActivity / OperateNewStudentActivity: courses bought in the range, of the coach sent
        b.on("new_join_student.json", c -> Store.page(newStudents(s, c, IndexRoutes.coaches(s, c)), c), "cusService", "operate", "chain");
    }

    /** What one class of a member's course is worth: its price over its classes. */
    static double onceAmount(Store s, String memberCourseId) {
        ObjectNode course = s.one("memberCourses", "memberCourseId", memberCourseId);
        return course == null || course.path("totalCount").asInt() == 0 ? 0
                : course.path("saleAmount").asDouble() / course.path("totalCount").asInt();
    }

    /** Courses bought in the range from the coaches, as MemberJoin rows, with the operator of their sale. */
    static List<ObjectNode> newStudents(Store s, Call c, Set<String> coaches) {
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode bought : s.find("memberCourses")) {
            ObjectNode course = s.one("courses", "courseId", bought.path("courseId").asText());
            if (coaches.contains(bought.path("coachId").asText()) && IndexRoutes.inDays(c, bought, "saleTime") && course != null) {
                ObjectNode row = MemberRoutes.about(s, bought).put("coachName", StaffRoutes.name(s, bought.path("coachId").asText()));
                ObjectNode bill = s.one("bills", "memberId", bought.path("memberId").asText(), "saleTime", bought.path("saleTime").asText());
                row.put("operatorName", bill == null ? "" : StaffRoutes.name(s, bill.path("operatorId").asText()));
                row.put("courseName", course.path("courseName").asText()).put("courseGenre", course.path("courseGenre").asInt());
                found.add(row.put("amount", bought.path("saleAmount").asDouble()).put("createTime", bought.path("saleTime").asText()));
            }
        }
        return found;
    }

    /** The courses the member sent bought, as Course rows (courseId, courseName, memberCourseId, counts). */
    static List<ObjectNode> memberCourses(Store s, Call c) {
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode bought : s.find("memberCourses", "memberId", c.param("memberId", ""))) {
            ObjectNode course = s.one("courses", "courseId", bought.path("courseId").asText());
            if (course != null) {
                found.add(course.deepCopy().setAll(bought));
            }
        }
        return found;
    }

    /** A bought course as the member's screens read it: course name and type, coach name, recordTime. */
    static ObjectNode view(Store s, ObjectNode bought) {
        ObjectNode v = bought.deepCopy();
        ObjectNode course = s.one("courses", "courseId", bought.path("courseId").asText());
        if (course != null) {
            v.set("courseName", course.get("courseName"));
            v.set("courseType", course.get("courseType"));
        }
        v.put("coachName", StaffRoutes.name(s, bought.path("coachId").asText()));
        v.set("recordTime", bought.get("saleTime"));
        // the course runs from the day it was sold unless the row holds its first day
        v.put("beginTime", bought.path("beginTime").asText(bought.path("saleTime").asText().replaceAll(" .*", "")));
        return v;
    }

    private static final String[] COURSE = {"courseName", "courseType", "coursePrice", "courseGenre", "memberCount", "minPrice",
            "onceTime", "courseDay", "courseDesc", "courseImages"};

    /** The shop's course of the courseId sent; refuses when there is none. */
    private static ObjectNode course(Store s, Call c) {
        ObjectNode course = s.one("courses", "courseId", c.param("courseId", ""), "shopId", c.shopId());
        if (course == null) {
            throw c.refuse("该课程不存在");
        }
        return course;
    }

    /** Puts on the member's row the classes its courses hold (totalCount) and have left (surplusCount). */
    static ObjectNode classesLeft(Store s, ObjectNode row) {
        List<ObjectNode> bought = s.find("memberCourses", "memberId", row.path("memberId").asText());
        return row.put("totalCount", (int) BillRoutes.sum(bought, "totalCount")).put("surplusCount", (int) BillRoutes.sum(bought, "surplusCount"));
    }
}
