// Stand-in for the app's backend: shop courses and the courses members bought (J). Families: courses (courseId, shopId,
// courseName, courseType, coursePrice, courseGenre, memberCount, minPrice, onceTime, courseDay,
// courseDesc, courseImages), memberCourses (memberCourseId, memberId, courseId, coachId, totalCount,
// surplusCount, beginTime, endTime, saleAmount, saleTime).
package org.selvivik.gym.backend;

import com.fasterxml.jackson.databind.node.ObjectNode;

class CourseRoutes {

    static void register(GymBackend b) {
        Store s = b.store();
    }

    /** What one class of a member's course is worth: its price over its classes. */
    static double onceAmount(Store s, String memberCourseId) {
        ObjectNode course = s.one("memberCourses", "memberCourseId", memberCourseId);
        return course == null || course.path("totalCount").asInt() == 0 ? 0
                : course.path("saleAmount").asDouble() / course.path("totalCount").asInt();
    }
}
