// Stand-in for the app's backend: shops, merchants and chains (U): the shops and merchants families of the seed, imageLabels, and
// increments (incrementId, shopId, logo, name, url: the value-added functions a shop has).
package org.selvivik.gym.backend;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Collections;
import java.util.List;

class ShopRoutes {

    static void register(GymBackend b) {
        Store s = b.store();
        // FunctionActivity: the value-added functions the shop has, in the order held.
        b.on("user/get_user_increment.json", c -> {
            List<ObjectNode> increments = s.find("increments", "shopId", c.shopId());
            Collections.reverse(increments);
            return increments;
        });
    }
}
