// Stand-in for the app's backend: coach schedules (H) and the class records held from them (I). Families: schedules
// (scheduleId, shopId, coachId, scheduleType, courserDay, beginTime, endTime, memberId, memberIds csv,
// courseInfoId, courseInfoName, memberCourseId, scheduleDesc, courseImage), courseRecords (recordId,
// scheduleId, memberId, coachId, recordDesc, recordImages, buyCourseLeave, confirm flags), bookings
// (messageId, scheduleId, memberId, content, readFlag: WeChat booking messages).
package org.selvivik.gym.backend;

class ScheduleRoutes {

    static void register(GymBackend b) {
        Store s = b.store();
    }
}
