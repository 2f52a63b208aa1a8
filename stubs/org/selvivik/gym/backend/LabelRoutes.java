// Stand-in for the app's backend: labels and hobbies (D). Families: staffLabels (labelId, labelName, staffId), clientLabels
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
    }
}
