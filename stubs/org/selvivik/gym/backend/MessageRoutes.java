// Stand-in for the app's backend: reminder settings, push setup and unread messages. Families: settings (shopId,
// staffId, segment advister/coach, remindType, remindGener, remindValue), setups (staffId, typeId, isgn, second), messages (messageId,
// staffId, generId, memberId, readFlag; the adviser's flagged messages: flagType 0 reservation, 1 new prospect, 2 new member,
// 3 card transfer, 4 leave, with the row's own fromMemberName, recordTimes, recordDays, leaveType, leaveDays).
package org.selvivik.gym.backend;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;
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
        // NoticeSettingActivity and the search dialogs (remindType 8: prospects go to the pool): the shop's reminders
        b.on("get_setting.json", c -> c.has("remindType") ? s.find("settings", "shopId", c.shopId(), "segment", segment(c),
                "remindType", c.param("remindType")) : s.find("settings", "shopId", c.shopId(), "segment", segment(c)), "advister", "coach");
        b.on("save_setting.json", c -> {
            s.remove("settings", "shopId", c.shopId(), "segment", segment(c), "remindType", c.param("remindType", ""));
            ObjectNode r = GymBackend.JSON.createObjectNode().put("shopId", c.shopId()).put("staffId", c.staffId()).put("segment", segment(c));
            for (String key : new String[]{"remindType", "remindGener", "remindValue"}) {
                r.put(key, c.intParam(key, 0));
            }
            return s.add("settings", "settingId", r);
        }, "advister", "coach");
        // MsgActivity: the adviser's unread flagged messages per type; MsgDetailActivity: one type's, newest first, then read
        b.on("advister/flag_message_count.json", c -> {
            String[] keys = {"reserveCount", "customerCount", "memberCount", "toCardCount", "leaveCount"};
            ObjectNode counts = GymBackend.JSON.createObjectNode();
            for (int type = 0; type < keys.length; type++) {
                counts.put(keys[type], s.find("messages", "staffId", c.staffId(), "flagType", type, "readFlag", 0).size());
            }
            return counts;
        });
        b.on("advister/flag_message_list.json", c -> {
            List<ObjectNode> rows = new ArrayList<>();
            for (ObjectNode m : s.find("messages", "staffId", c.staffId(), "flagType", c.param("type", ""))) {
                rows.add(MemberRoutes.view(s, MemberRoutes.member(s, m)).setAll(m));
            }
            return Store.slice(rows, c);
        });
        b.on("advister/read_flag_message.json", c -> {
            for (ObjectNode m : s.find("messages", "staffId", c.staffId(), "flagType", c.param("type", ""))) {
                m.put("readFlag", 1);
            }
            return null;
        });
        // PushSettingActivity: the push types the caller has switched on, and switching one (type 12 with its interval)
        b.on("get_setup_message.json", c -> s.find("setups", "staffId", c.staffId(), "isgn", 1), "advister", "coach");
        b.on("setup_message.json", c -> {
            ObjectNode setup = s.one("setups", "staffId", c.staffId(), "typeId", c.param("typeId", ""));
            if (setup == null) {
                setup = s.add("setups", "setupId", GymBackend.JSON.createObjectNode().put("staffId", c.staffId()).put("typeId", c.intParam("typeId", 0)));
            }
            setup.put("isgn", c.intParam("isgn", 0));
            if (c.has("second")) setup.put("second", c.intParam("second", -1));
            return null;
        }, "advister", "coach");
    }

    private static String segment(Call c) {
        return c.path.substring(0, c.path.indexOf('/'));
    }

    /** What the shop's adviser reminder setting of remindType stands for (days, times or yuan): its custom value or its preset. */
    static int setting(Store s, Call c, int remindType) {
        ObjectNode r = s.one("settings", "shopId", c.shopId(), "segment", "advister", "remindType", remindType);
        int gener = r == null ? -1 : r.path("remindGener").asInt();
        if (gener == 4) {
            return r.path("remindValue").asInt();
        }
        int[] presets = remindType == 2 || remindType == 6 ? new int[]{5, 10} : remindType == 7 ? new int[]{10, 30}
                : remindType == 9 ? new int[]{100, 200} : new int[]{7, 30, 10, 30};
        return gener < 0 ? DEFAULTS[remindType] : presets[presets.length == 2 ? Math.max(0, gener - 2) : gener];
    }

    /** Each remindType's value before the shop sets it. */
    private static final int[] DEFAULTS = {7, 30, 5, 7, 30, 7, 10, 30, 0, 100, 30};
}
