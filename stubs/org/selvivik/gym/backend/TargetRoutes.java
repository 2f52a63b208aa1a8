// Stand-in for the app's backend: work targets (Q). Family: targets (targetId, shopId, staffId, typeId, workNum, workDay).
package org.selvivik.gym.backend;

class TargetRoutes {

    static void register(GymBackend b) {
        Store s = b.store();
    }
}
