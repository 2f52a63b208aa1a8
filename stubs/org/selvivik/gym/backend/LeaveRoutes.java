// Stand-in for the app's backend: member leaves (N). Family: leaves (leaveId, memberId, shopId, staffId, leaveType, leaveBeginTime,
// leaveEndTime, leaveDays, leaveDesc, proveImages).
package org.selvivik.gym.backend;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;

class LeaveRoutes {

    static void register(GymBackend b) {
        Store s = b.store();
    }

    /** The shop's leaves that overlap the range sent. */
    static List<ObjectNode> leaves(Store s, Call c) {
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode leave : s.find("leaves", "shopId", c.shopId())) {
            String end = c.param("endTime", "");
            if (leave.path("leaveEndTime").asText().compareTo(c.param("beginTime", "")) >= 0
                    && (end.isEmpty() || leave.path("leaveBeginTime").asText().compareTo(end) <= 0)) {
                found.add(leave);
            }
        }
        return found;
    }
}
