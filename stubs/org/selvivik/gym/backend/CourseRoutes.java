// Stand-in for the app's backend: shop courses and the courses members bought (J). Families: courses (courseId, shopId,
// courseName, courseType, coursePrice, courseGenre, memberCount, minPrice, onceTime, courseDay,
// courseDesc, courseImages), memberCourses (memberCourseId, memberId, courseId, coachId, totalCount,
// surplusCount, beginTime, endTime, saleAmount, saleTime).
package org.selvivik.gym.backend;

class CourseRoutes {

    static void register(GymBackend b) {
        Store s = b.store();
    }
}
