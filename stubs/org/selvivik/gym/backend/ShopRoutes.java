// Stand-in for the app's backend: shops, merchants and chains (U): the shops and merchants families of the seed, and imageLabels.
package org.selvivik.gym.backend;

class ShopRoutes {

    static void register(GymBackend b) {
        Store s = b.store();
    }
}
