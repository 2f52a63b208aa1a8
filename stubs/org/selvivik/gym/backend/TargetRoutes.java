// Stand-in for the app's backend: work targets (Q). Family: targets (targetId, shopId, staffId, typeId, workNum, workDay).
package org.selvivik.gym.backend;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Set;

class TargetRoutes {

    static void register(GymBackend b) {
        Store s = b.store();
    }

    /** The sum of the targets of typeId set for days in the range, for the staff given. */
    static int workCount(Store s, Call c, int typeId, Set<String> staff) {
        int sum = 0;
        for (ObjectNode t : s.find("targets", "shopId", c.shopId(), "typeId", typeId)) {
            if (IndexRoutes.inDays(c, t.path("workDay").asText()) && staff.contains(t.path("staffId").asText())) {
                sum += t.path("workNum").asInt();
            }
        }
        return sum;
    }
}
