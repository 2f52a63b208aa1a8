// Stand-in for the app's backend: follow-up (maintain) records (F). Family: visits (visitId, memberId, staffId, shopId,
// visitType, visitGenre, visitContent, visitImages, reserveTime, reserveTimeBg, reserveTimeEnd,
// courseInfoId, courseName, memberCourseId, buyCourseLeave, visitTime).
package org.selvivik.gym.backend;

class VisitRoutes {

    static void register(GymBackend b) {
        Store s = b.store();
    }
}
