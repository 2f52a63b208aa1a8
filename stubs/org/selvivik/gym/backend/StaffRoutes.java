// Stand-in for the app's backend: staff management (B) and staff groups (C). Families: staff (staffId, uid, shopId, deptId,
// staffLevel, staffStatus, umealId; name and phone live on the users row), staffGroups (groupId,
// groupName, groupType 0 adviser / 1 coach, leaderId, staffIds csv, shopId).
package org.selvivik.gym.backend;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

class StaffRoutes {

    static void register(GymBackend b) {
        Store s = b.store();
    }

    /** The staff member's name (on its users row), or "". */
    static String name(Store s, String staffId) {
        ObjectNode staff = s.one("staff", "staffId", staffId);
        ObjectNode user = staff == null ? null : s.one("users", "uid", staff.path("uid").asText());
        return user == null ? "" : user.path("userName").asText();
    }

    /** The staff ids a report asks for: the one sent under key, else the group's (groupId), else null for all. */
    static Set<String> staffIds(Store s, Call c, String key) {
        if (c.has(key)) {
            return new HashSet<>(Collections.singleton(c.param(key)));
        }
        ObjectNode group = c.has("groupId") ? s.one("staffGroups", "groupId", c.param("groupId")) : null;
        if (group == null) {
            return null;
        }
        Set<String> ids = new HashSet<>(Arrays.asList(group.path("staffIds").asText().split(",")));
        ids.add(group.path("leaderId").asText());
        return ids;
    }
}
