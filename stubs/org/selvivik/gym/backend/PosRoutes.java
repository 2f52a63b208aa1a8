// Stand-in for the app's backend: coaches on POS duty (R). Family: pos (posId, shopId, coachId, createTime).
package org.selvivik.gym.backend;

class PosRoutes {

    static void register(GymBackend b) {
        Store s = b.store();
    }
}
