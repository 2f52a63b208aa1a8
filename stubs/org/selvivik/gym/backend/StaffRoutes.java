// Stand-in for the app's backend: staff management (B) and staff groups (C). Families: staff (staffId, uid, shopId, deptId,
// staffLevel, staffStatus, umealId; name and phone live on the users row), staffGroups (groupId,
// groupName, groupType 0 adviser / 1 coach, leaderId, staffIds csv, shopId).
package org.selvivik.gym.backend;

class StaffRoutes {

    static void register(GymBackend b) {
        Store s = b.store();
    }
}
