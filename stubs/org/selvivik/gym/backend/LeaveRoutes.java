// Stand-in for the app's backend: member leaves (N). Family: leaves (leaveId, memberId, shopId, staffId, leaveType, leaveBeginTime,
// leaveEndTime, leaveDays, leaveDesc, proveImages).
package org.selvivik.gym.backend;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

class LeaveRoutes {

    static void register(GymBackend b) {
        Store s = b.store();
        // CoachLeaveActivity: the coaches' members on leave in the range
        b.on("coach/new_member_leave.json", c -> Store.page(coachLeaves(s, c, IndexRoutes.coaches(s, c)), c));
    }

    /** The shop's leaves that overlap the days of the range sent. */
    static List<ObjectNode> leaves(Store s, Call c) {
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode leave : s.find("leaves", "shopId", c.shopId())) {
            String end = c.param("endTime", "");
            if (leave.path("leaveEndTime").asText().compareTo(c.param("beginTime", "").replaceAll(" .*", "")) >= 0
                    && (end.isEmpty() || leave.path("leaveBeginTime").asText().compareTo(end.replaceAll(" .*", " 23:59:59")) <= 0)) {
                found.add(leave);
            }
        }
        return found;
    }

    /** The leaves overlapping the range of the coaches' members, as MemberJoin rows. */
    static List<ObjectNode> coachLeaves(Store s, Call c, Set<String> coaches) {
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode leave : leaves(s, c)) {
            if (IndexRoutes.ofCoaches(c, coaches, MemberRoutes.member(s, leave))) {
                found.add(MemberRoutes.about(s, leave));
            }
        }
        return found;
    }
}
