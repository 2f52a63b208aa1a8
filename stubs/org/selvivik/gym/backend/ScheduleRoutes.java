// Stand-in for the app's backend: coach schedules (H) and the class records held from them (I). Families: schedules
// (scheduleId, shopId, coachId, scheduleType, courserDay, beginTime, endTime, memberId, memberIds csv,
// courseInfoId, courseInfoName, memberCourseId, scheduleDesc, courseImage), courseRecords (recordId,
// scheduleId, memberId, courseStatus 0 waiting / 1 finished, recordDesc, recordImages, buyCourseLeave,
// confirm flags; the rest is read from the schedule), bookings
// (messageId, scheduleId, memberId, content, readFlag: WeChat booking messages).
package org.selvivik.gym.backend;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

class ScheduleRoutes {

    static void register(GymBackend b) {
        Store s = b.store();
    }

    /** The coaches' classes and body tests (not group timetable rows nor rest) on the days of the range sent. */
    static List<ObjectNode> schedules(Store s, Call c, Set<String> coaches) {
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode schedule : s.find("schedules", "shopId", c.shopId())) {
            int type = schedule.path("scheduleType").asInt();
            if (type != 1 && type != 4 && coaches.contains(schedule.path("coachId").asText())
                    && IndexRoutes.inDays(c, schedule.path("courserDay").asText())) {
                found.add(schedule);
            }
        }
        return found;
    }
}
