// Stand-in for the app's backend: labels and hobbies. Families: staffLabels (labelId, labelName, staffId), clientLabels
// (labelId, labelName, labelType, labelGenre, shopId, staffId), hobbies (hobbyId, hobbyName, hobbyType,
// hobbyGener, shopId, staffId).
package org.selvivik.gym.backend;

import com.fasterxml.jackson.databind.node.ObjectNode;

class LabelRoutes {

    static void register(GymBackend b) {
        Store s = b.store();
        // UserTapActivity: the caller's own labels.
        b.on("user/get_staff_label.json", c -> s.find("staffLabels", "staffId", c.staffId()));
        b.on("user/add_staff_label.json", c -> {
            ObjectNode label = GymBackend.JSON.createObjectNode();
            label.put("labelName", c.param("labelName", ""));
            label.put("staffId", c.staffId());
            label.put("shopId", c.shopId());
            return s.add("staffLabels", "labelId", label);
        });
        b.on("user/remove_staff_label.json", c -> s.remove("staffLabels", "labelId", c.param("labelId", ""), "staffId", c.staffId()));
        // HobbyActivity and TapActivity: the shop's hobbies and client tags; adding one, removing one's own
        b.on("get_gk_hobby.json", c -> s.find("hobbies", "shopId", c.shopId()), "advister", "coach", "cusService");
        b.on("advister/add_gk_hobby.json", c -> s.add("hobbies", "hobbyId", mine(c).put("hobbyName", c.param("hobbyName", ""))));
        b.on("advister/remove_gk_hobby.json", c -> s.remove("hobbies", "hobbyId", c.param("hobbyId", ""), "staffId", c.staffId()));
        b.on("advister/get_gk_label.json", c -> s.find("clientLabels", "shopId", c.shopId()));
        b.on("advister/add_gk_label.json", c -> s.add("clientLabels", "labelId", mine(c).put("labelName", c.param("labelName", ""))));
        b.on("advister/remove_gk_label.json", c -> s.remove("clientLabels", "labelId", c.param("labelId", ""), "staffId", c.staffId()));
    }

    /** A new row of the caller's shop and staff. */
    private static ObjectNode mine(Call c) {
        return GymBackend.JSON.createObjectNode().put("shopId", c.shopId()).put("staffId", c.staffId());
    }
}
