// Stand-in for the app's backend: reminder settings, push setup and unread messages (S). Families: settings (staffId,
// remindType, remindGener, remindValue), setups (staffId, typeId, isgn, second), messages (messageId,
// staffId, generId, memberId, readFlag).
package org.selvivik.gym.backend;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Map;
import java.util.TreeMap;

class MessageRoutes {

    static void register(GymBackend b) {
        Store s = b.store();

        // AdviserNormalFragment's red dot: the caller's unread messages per push type (generId)
        b.on("user/not_flag_message.json", c -> {
            Map<Integer, ObjectNode> counts = new TreeMap<>();
            for (ObjectNode m : s.find("messages", "staffId", c.staffId(), "readFlag", 0)) {
                ObjectNode n = counts.computeIfAbsent(m.path("generId").asInt(), k -> GymBackend.JSON.createObjectNode().put("generId", k));
                n.put("count", n.path("count").asInt() + 1);
            }
            return counts.values();
        });
        // The tip lists mark a type read (of one member when memberId is sent, one message by messageId)
        b.on("user/read_flag_message.json", c -> {
            for (ObjectNode m : s.find("messages", "staffId", c.staffId(), "generId", c.param("type", ""))) {
                if ((!c.has("memberId") || m.path("memberId").asText().equals(c.param("memberId")))
                        && (!c.has("messageId") || m.path("messageId").asText().equals(c.param("messageId")))) {
                    m.put("readFlag", 1);
                }
            }
            return null;
        });
    }
}
