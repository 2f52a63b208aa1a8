// Stand-in for the app's backend: reservations (G). Family: reserves (reserveId, memberId, staffId, shopId, genreId,
// scheduleId, reserveTime, reserveTimeBg, reserveTimeEnd, content, reserveImages, courseInfoId,
// courseName, memberCourseId, buyCourseLeave).
package org.selvivik.gym.backend;

class ReserveRoutes {

    static void register(GymBackend b) {
        Store s = b.store();
    }
}
