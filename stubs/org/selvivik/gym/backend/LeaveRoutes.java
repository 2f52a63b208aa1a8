// Stand-in for the app's backend: member leaves (N). Family: leaves (leaveId, memberId, shopId, staffId, leaveType, leaveBeginTime,
// leaveEndTime, leaveDays, leaveDesc, proveImages).
package org.selvivik.gym.backend;

class LeaveRoutes {

    static void register(GymBackend b) {
        Store s = b.store();
    }
}
