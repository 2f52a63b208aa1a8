// Stand-in for the app's backend: the work tabs' dashboards (X): figures computed over the other families for the range.
package org.selvivik.gym.backend;

class IndexRoutes {

    static void register(GymBackend b) {
        Store s = b.store();
    }
}
