// Stand-in for the app's backend: staff management (B) and staff groups (C). Families: staff (staffId, uid, shopId, deptId,
// staffLevel, staffStatus, umealId; name and phone live on the users row), staffGroups (groupId,
// groupName, groupType 0 adviser / 1 coach, leaderId, staffIds csv, shopId). A chain's operators
// (deptId 6) and finance staff (deptId 5) hold shopIds, the csv of the chain's shops they run.
package org.selvivik.gym.backend;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class StaffRoutes {

    static void register(GymBackend b) {
        Store s = b.store();

        // OperateManagerActivity and FinanceActivity: the chain's operators and finance staff
        b.on("chain/get_operate_list.json", c -> chainStaff(s, c, 6));
        b.on("chain/get_finance_list.json", c -> chainStaff(s, c, 5));
        // OperateInfoActivity: one of them, with the shops it runs
        b.on("chain/get_staff_info.json", c -> staffView(s, staff(s, c)));
        b.on("chain/allot_chian_shop.json", c -> {
            List<ObjectNode> shops = ShopRoutes.chainShops(s, c);
            for (ObjectNode shop : shops) {
                shop.put("mealNum", BillRoutes.sum(s.find("shopMeals", "shopId", shop.path("shopId").asText()), "mealNum"));
            }
            return shops;
        });
        b.on("chain/add_staff_service.json", c -> {
            String phone = c.param("userPhone", "");
            ObjectNode user = s.one("users", "mobile", phone);
            if (user == null) {
                user = s.add("users", "uid", GymBackend.JSON.createObjectNode().put("mobile", phone).put("pwd", "").put("userSex", 0));
            }
            ObjectNode staff = s.add("staff", "staffId", GymBackend.JSON.createObjectNode().set("uid", user.get("uid")));
            return staffView(s, update(s, c, staff));
        });
        b.on("chain/update_staff_service.json", c -> staffView(s, update(s, c, staff(s, c))));
        b.on("chain/del_chain_statff.json", c -> s.remove("staff", "staffId", staff(s, c).path("staffId").asText()));
        // CheckedOperateActivity: the chain passes to the owner of the phone given
        b.on("chain/binding_chain_phone_code.json", c -> {
            b.sendCode("boss", c.param("mobile", ""));
            return null;
        });
        b.on("chain/change_chain_boss.json", c -> {
            String phone = c.param("userPhone", "");
            if (!b.checkCode("boss", phone, c.param("code"))) {
                throw c.refuse("验证码错误");
            }
            ObjectNode merchant = s.one("merchants", "merchantId", s.one("shops", "shopId", c.shopId()).path("merchantId").asText());
            merchant.put("merchantPhone", phone);
            ObjectNode boss = s.one("users", "mobile", phone);
            if (boss == null) {
                boss = s.add("users", "uid", GymBackend.JSON.createObjectNode().put("mobile", phone).put("pwd", "").put("userSex", 0));
            }
            boss.put("userName", c.param("userName", ""));
            ObjectNode bossStaff = s.one("staff", "uid", boss.path("uid").asText(), "shopId", c.shopId());
            if (bossStaff == null) {
                bossStaff = s.add("staff", "staffId", GymBackend.JSON.createObjectNode().set("uid", boss.get("uid")));
                bossStaff.put("shopId", c.shopId()).put("deptId", 6);
            }
            bossStaff.put("staffLevel", 2);
            s.one("staff", "staffId", c.staffId()).put("staffLevel", 1);
            c.session().put("staffLevel", 1);
            return GymBackend.JSON.createObjectNode().put("merchantChain", merchant.path("merchantChain").asInt()).put("staffLevel", 1);
        });
    }

    /** The staff member's name (on its users row), or "". */
    static String name(Store s, String staffId) {
        ObjectNode staff = s.one("staff", "staffId", staffId);
        ObjectNode user = staff == null ? null : s.one("users", "uid", staff.path("uid").asText());
        return user == null ? "" : user.path("userName").asText();
    }

    /** The staff ids a report asks for: the one sent under key, else the group's (groupId), else null for all. */
    static Set<String> staffIds(Store s, Call c, String key) {
        if (c.has(key)) {
            return new HashSet<>(Collections.singleton(c.param(key)));
        }
        ObjectNode group = c.has("groupId") ? s.one("staffGroups", "groupId", c.param("groupId")) : null;
        if (group == null) {
            return null;
        }
        Set<String> ids = new HashSet<>(Arrays.asList(group.path("staffIds").asText().split(",")));
        ids.add(group.path("leaderId").asText());
        return ids;
    }

    private static ObjectNode staff(Store s, Call c) {
        ObjectNode staff = s.one("staff", "staffId", c.param("staffId", ""));
        if (staff == null) {
            throw c.refuse("员工不存在");
        }
        return staff;
    }

    /** The staff of the department in the caller's chain but the caller, with their names and shops. */
    private static List<ObjectNode> chainStaff(Store s, Call c, int deptId) {
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode shop : ShopRoutes.chainShops(s, c)) {
            for (ObjectNode staff : s.find("staff", "shopId", shop.path("shopId").asText(), "deptId", deptId)) {
                if (staff.path("staffId").asLong() != c.staffId()) found.add(staffView(s, staff));
            }
        }
        return found;
    }

    /** A staff row as the screens read it: the user's name, phone and avatar, and list = its shops. */
    static ObjectNode staffView(Store s, ObjectNode staff) {
        ObjectNode view = staff.deepCopy();
        ObjectNode user = s.one("users", "uid", staff.path("uid").asText());
        view.set("userId", staff.get("uid"));
        view.set("userName", user.get("userName"));
        view.set("userPhone", user.get("mobile"));
        view.set("userAvator", user.get("userAvator"));
        view.put("shopIds", staff.path("shopIds").asText(staff.path("shopId").asText()));
        List<String> names = new ArrayList<>();
        for (String id : view.path("shopIds").asText().split(",")) {
            ObjectNode shop = s.one("shops", "shopId", id);
            if (shop != null) {
                view.withArray("list").addObject().put("shopId", shop.path("shopId").asInt()).set("shopName", shop.get("shopName"));
                names.add(shop.path("shopName").asText());
            }
        }
        view.put("shopName", String.join(",", names));
        return view;
    }

    /** Stores what the add and update forms send on the staff row and its user. */
    private static ObjectNode update(Store s, Call c, ObjectNode staff) {
        ObjectNode user = s.one("users", "uid", staff.path("uid").asText());
        if (c.has("userName")) user.put("userName", c.param("userName"));
        if (c.has("userPhone")) user.put("mobile", c.param("userPhone"));
        if (c.has("userAvator")) user.put("userAvator", c.param("userAvator"));
        for (String key : new String[]{"deptId", "staffLevel", "staffStatus"}) {
            if (c.has(key)) staff.put(key, c.intParam(key, 0));
        }
        if (c.has("shopIds")) {
            staff.put("shopIds", c.param("shopIds"));
            staff.put("shopId", Integer.parseInt(c.param("shopIds").split(",")[0]));
        }
        return staff;
    }
}
