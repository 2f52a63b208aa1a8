// Stand-in for the app's backend: staff management and staff groups. Families: staff (staffId, uid, shopId, deptId,
// staffLevel, staffStatus, umealId; name and phone live on the users row), staffGroups (groupId,
// groupName, groupType 0 adviser / 1 coach, leaderId, staffIds csv, shopId). A chain's operators
// (deptId 6) and finance staff (deptId 5) hold shopIds, the csv of the chain's shops they run.
// depts (deptId, deptName): the departments the operator manages.
package org.selvivik.gym.backend;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class StaffRoutes {

    /** The staffLevel of a chain's owner (总帐号), for which OperateInfoActivity opens the job picker. */
    static final int OWNER = 3;

    static void register(GymBackend b) {
        Store s = b.store();

        // ChoiceStaffActivity: the shop's staff of the department
        b.on("operate/look_departMent_new.json", c -> {
            List<ObjectNode> staff = new ArrayList<>();
            for (ObjectNode row : s.find("staff", "shopId", c.shopId(), "deptId", c.param("deptId", ""))) {
                staff.add(staffView(s, row));
            }
            return staff;
        });
        // OperateManagerActivity and FinanceActivity: the chain's operators and finance staff
        b.on("chain/get_operate_list.json", c -> chainStaff(s, c, 6));
        b.on("chain/get_finance_list.json", c -> chainStaff(s, c, 5));
        // OperateInfoActivity: one of them, with the shops it runs
        b.on("chain/get_staff_info.json", c -> staffView(s, staff(s, c)));
        // and the shops it may run: those of the chain, but a shop has one 店长 (staffLeave 1) and one regional head (2) of a
        // department (deptId), so the shops another of them runs are left out
        b.on("chain/allot_chian_shop.json", c -> {
            List<ObjectNode> shops = ShopRoutes.chainShops(s, c);
            int level = c.intParam("staffLeave", 0);
            for (ObjectNode other : s.find("staff", "deptId", c.param("deptId", ""), "staffLevel", level)) {
                if ((level == 1 || level == 2) && !other.path("staffId").asText().equals(c.param("staffId"))) {
                    List<String> run = Arrays.asList(other.path("shopIds").asText(other.path("shopId").asText()).split(","));
                    shops.removeIf(shop -> run.contains(shop.path("shopId").asText()));
                }
            }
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
            bossStaff.put("staffLevel", OWNER);
            s.one("staff", "staffId", c.staffId()).put("staffLevel", 1);
            c.session().put("staffLevel", 1);
            return GymBackend.JSON.createObjectNode().put("merchantChain", merchant.path("merchantChain").asInt()).put("staffLevel", 1);
        });
        // RoleIndexActivity: the shop's plans with their seats used, and the staff per department.
        b.on("operate/get_department_num.json", c -> {
            ObjectNode reply = GymBackend.JSON.createObjectNode();
            ArrayNode plans = reply.putArray("setMeal");
            for (ObjectNode plan : MealRoutes.plans(s, c)) {
                plans.add(plan.deepCopy().put("useCount", s.find("staff", "shopId", c.shopId(), "umealId", plan.path("umealId").asText()).size()));
            }
            ArrayNode list = reply.putArray("list");
            List<ObjectNode> depts = s.find("depts");
            Collections.reverse(depts);
            for (ObjectNode dept : depts) {
                list.add(dept.deepCopy().put("count", s.find("staff", "shopId", c.shopId(), "deptId", dept.path("deptId").asText()).size()));
            }
            return reply;
        });
        // RoleDeptActivity: the department's staff under the plan each holds a seat of.
        b.on("get_user_set_meal.json", c -> {
            ArrayNode reply = GymBackend.JSON.createArrayNode();
            for (ObjectNode plan : MealRoutes.plans(s, c)) {
                ArrayNode staffList = GymBackend.JSON.createArrayNode();
                for (ObjectNode staff : s.find("staff", "shopId", c.shopId(), "deptId", c.param("deptId", ""), "umealId", plan.path("umealId").asText())) {
                    staffList.add(staffView(s, staff));
                }
                reply.add(plan.deepCopy().put("useCount", staffList.size()).set("staffList", staffList));
            }
            return reply;
        }, "cusService", "operate", "advister", "coach");
        // RoleAddActivity: one staff member; add, edit and delete, one file per role.
        GymBackend.Handler info = c -> staffView(s, staff(s, c));
        GymBackend.Handler add = c -> {
            ObjectNode user = s.one("users", "mobile", c.param("userPhone", ""));
            if (user == null) {
                user = s.add("users", "uid", GymBackend.JSON.createObjectNode().put("mobile", c.param("userPhone", "")).put("pwd", "").put("userSex", 0));
            } else if (s.one("staff", "uid", user.path("uid").asText(), "shopId", c.shopId()) != null) {
                throw c.refuse("该手机号已是本店员工");
            }
            ObjectNode staff = GymBackend.JSON.createObjectNode().put("shopId", c.shopId()).set("uid", user.get("uid"));
            s.add("staff", "staffId", staff);
            return staffView(s, update(s, c, staff));
        };
        GymBackend.Handler edit = c -> staffView(s, update(s, c, staff(s, c)));
        GymBackend.Handler del = c -> s.remove("staff", "staffId", staff(s, c).path("staffId").asText());
        String[][] files = {{"cusService/", "customer_service_info", "add_customer_service", "update_customer_service", "del_customer_service"},
                {"operate/", "staff_service_info", "add_staff_service", "update_staff_info", "del_staff_service"},
                {"advister/", "advsiter_service_info", "add_advsiter_service", "update_advsiter_service", "del_advsiter_service"},
                {"coach/", "coach_service_info", "add_coach_service", "update_coach_service", "del_coach_service"}};
        for (String[] f : files) {
            b.on(f[0] + f[1] + ".json", info);
            b.on(f[0] + f[2] + ".json", add);
            b.on(f[0] + f[3] + ".json", edit);
            b.on(f[0] + f[4] + ".json", del);
        }

        // RoleGroupActivity: the shop's adviser (0) or coach (1) groups with figures over their staff.
        b.on("get_staff_group.json", c -> {
            ArrayNode reply = GymBackend.JSON.createArrayNode();
            boolean coach = c.intParam("groupType", 0) == 1;
            String staffKey = coach ? "coachId" : "adviserId";
            for (ObjectNode group : groups(s, c)) {
                Set<String> staff = groupStaff(group);
                int prospects = 0, members = 0, students = 0, courses = 0;
                for (ObjectNode m : s.find("members", "shopId", c.shopId())) {
                    if (!staff.contains(m.path(staffKey).asText())) continue;
                    int type = m.path("memberType").asInt();
                    prospects += type < 2 ? 1 : 0;
                    members += type == 2 ? 1 : 0;
                    students += type == 3 ? 1 : 0;
                }
                // the classes (not body tests) the group's coaches held
                for (ObjectNode record : s.find("courseRecords", "courseStatus", 1)) {
                    ObjectNode held = s.one("schedules", "scheduleId", record.path("scheduleId").asText());
                    courses += held != null && held.path("scheduleType").asInt() != 3 && staff.contains(held.path("coachId").asText()) ? 1 : 0;
                }
                double sale = 0;
                for (ObjectNode bill : s.find("bills", "shopId", c.shopId())) {
                    sale += staff.contains(bill.path(staffKey).asText()) ? bill.path("saleAmount").asDouble() : 0;
                }
                ObjectNode row = reply.addObject().put("groupId", group.path("groupId").asInt()).put("groupName", group.path("groupName").asText());
                row.put("customerCount", prospects).put("memberCount", coach ? members : members + students)
                        .put("studentCount", students).put("courseCount", courses).put("saleAmount", sale);
            }
            return reply;
        }, "advister", "coach");
        // RoleGroupUpdateActivity: the group sent, or the one the caller leads; save and delete.
        b.on("get_staff_group_list.json", c -> {
            ArrayNode reply = GymBackend.JSON.createArrayNode();
            for (ObjectNode group : groups(s, c)) {
                if (c.has("groupId") ? !group.path("groupId").asText().equals(c.param("groupId")) : group.path("leaderId").asLong() != c.staffId()) continue;
                ObjectNode row = reply.addObject().put("groupId", group.path("groupId").asInt()).put("groupName", group.path("groupName").asText());
                ObjectNode leader = s.one("staff", "staffId", group.path("leaderId").asText("-"));
                if (leader != null) row.set("leader", staffView(s, leader));
                ArrayNode member = row.putArray("member");
                for (String id : group.path("staffIds").asText().split(",")) {
                    ObjectNode staff = s.one("staff", "staffId", id);
                    if (staff != null) member.add(staffView(s, staff));
                }
            }
            return reply;
        }, "advister", "coach");
        b.on("save_staff_group_relation.json", c -> {
            ObjectNode group = c.has("groupId") ? group(s, c) : s.add("staffGroups", "groupId", GymBackend.JSON.createObjectNode()
                    .put("shopId", c.shopId()).put("groupType", c.intParam("groupType", 0)));
            group.put("groupName", c.param("groupName", "")).put("leaderId", c.intParam("leaderId", -1)).put("staffIds", c.param("staffIds", ""));
            return null;
        }, "advister", "coach");
        b.on("del_staff_group.json", c -> s.remove("staffGroups", "groupId", group(s, c).path("groupId").asText()), "advister", "coach");
        // RoleChoiseStaffActivity: the department's staff, each with the groups it is in ("groupId&&groupName,...").
        b.on("get_group_staff.json", c -> {
            ArrayNode reply = GymBackend.JSON.createArrayNode();
            for (ObjectNode staff : s.find("staff", "shopId", c.shopId(), "deptId", c.intParam("groupType", 0) == 1 ? 3 : 2)) {
                if (staff.path("staffId").asLong() == c.staffId()) continue;
                StringBuilder in = new StringBuilder();
                for (ObjectNode group : groups(s, c)) {
                    if (groupStaff(group).contains(staff.path("staffId").asText())) {
                        in.append(in.length() == 0 ? "" : ",").append(group.path("groupId").asText()).append("&&").append(group.path("groupName").asText());
                    }
                }
                reply.add(staffView(s, staff).put("leaveStr", in.toString()));
            }
            return reply;
        }, "advister", "coach");
        // Coach pickers (CourseGroupAddActivity, CoachSearchDialog): the shop's coaches, or the group's
        b.on("coach/get_coach_services.json", c -> {
            List<ObjectNode> coaches = new ArrayList<>();
            for (String id : IndexRoutes.coaches(s, c)) {
                coaches.add(staffView(s, s.one("staff", "staffId", id)));
            }
            return coaches;
        });

        // TimeSearchActivity's pickers: the shop's (the chain's: of the shopIds sent) advisers (type 0), coaches (1), both (other types) and operators
        b.on("get_shop_adviserlist.json", c -> picks(s, c, false, 2), "cusService", "advister", "coach", "operate");
        // OperaSearchDialog names a coach by adviserName and sends its coachId; the other screens read staffId and userName
        b.on("cusService/get_shop_coach.json", c -> {
            List<ObjectNode> coaches = picks(s, c, false, 3);
            coaches.forEach(v -> v.put("coachId", v.path("staffId").asInt()).put("adviserName", v.path("userName").asText()));
            return coaches;
        });
        b.on("operate/get_operator_list.json", c -> picks(s, c, false, 1, 6));
        b.on("operate/get_shop_adviser_coach.json", c -> picks(s, c, false, depts(c)));
        b.on("chain/get_shops_adviser_coach.json", c -> picks(s, c, true, depts(c)));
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
        return groupStaff(group);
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
        ObjectNode plan = s.one("shopMeals", "umealId", staff.path("umealId").asText("-"));
        if (plan != null) {
            view.set("beginTime", plan.get("beginTime"));
            view.set("endTime", plan.get("endTime"));
        }
        return view;
    }

    /** Stores what the add and update forms send on the staff row and its user. */
    private static ObjectNode update(Store s, Call c, ObjectNode staff) {
        ObjectNode user = s.one("users", "uid", staff.path("uid").asText());
        if (c.has("userName")) user.put("userName", c.param("userName"));
        if (c.has("userPhone")) user.put("mobile", c.param("userPhone"));
        if (c.has("userAvator")) user.put("userAvator", c.param("userAvator"));
        for (String key : new String[]{"umealId", "deptId", "staffLevel", "staffStatus"}) {
            if (c.has(key)) staff.put(key, c.intParam(key, 0));
        }
        if (c.has("shopIds")) {
            staff.put("shopIds", c.param("shopIds"));
            staff.put("shopId", Integer.parseInt(c.param("shopIds").split(",")[0]));
        }
        return staff;
    }

    /** The caller's shop's groups of the groupType sent (0 when none is), in the order made. */
    private static List<ObjectNode> groups(Store s, Call c) {
        List<ObjectNode> groups = s.find("staffGroups", "shopId", c.shopId(), "groupType", c.intParam("groupType", c.path.startsWith("coach/") ? 1 : 0));
        Collections.reverse(groups);
        return groups;
    }

    private static ObjectNode group(Store s, Call c) {
        ObjectNode group = s.one("staffGroups", "groupId", c.param("groupId", ""), "shopId", c.shopId());
        if (group == null) {
            throw c.refuse("分组不存在");
        }
        return group;
    }

    /** The staffIds of a group: its leader and its members. */
    static Set<String> groupStaff(ObjectNode group) {
        Set<String> ids = new HashSet<>(Arrays.asList(group.path("staffIds").asText().split(",")));
        ids.add(group.path("leaderId").asText());
        ids.remove("");
        return ids;
    }

    /** The staff of these departments in the caller's shop or chain (the shopIds and the group sent narrow it), advisers also as adviserId/adviserName. */
    private static List<ObjectNode> picks(Store s, Call c, boolean chain, int... deptIds) {
        List<ObjectNode> found = new ArrayList<>();
        Set<String> shopIds = new HashSet<>(Arrays.asList(c.param("shopIds", "").split(","))), group = staffIds(s, c, "staffId");
        for (ObjectNode shop : chain ? ShopRoutes.chainShops(s, c) : Collections.singletonList(s.one("shops", "shopId", c.shopId()))) {
            if (c.has("shopIds") && !shopIds.contains(shop.path("shopId").asText())) continue;
            for (int deptId : deptIds) {
                for (ObjectNode staff : s.find("staff", "shopId", shop.path("shopId").asText(), "deptId", deptId)) {
                    if (group != null && !group.contains(staff.path("staffId").asText())) continue;
                    ObjectNode view = staffView(s, staff);
                    found.add(deptId == 2 ? view.put("adviserId", staff.path("staffId").asInt()).put("adviserName", view.path("userName").asText()) : view);
                }
            }
        }
        return found;
    }

    /** The departments of the type sent: 0 advisers, 1 coaches, else both. */
    private static int[] depts(Call c) {
        int type = c.intParam("type", -1);
        return type == 0 ? new int[]{2} : type == 1 ? new int[]{3} : new int[]{2, 3};
    }

    /** The shop's staff of a department (3 coaches), each with the user's name and picture, as staffId and coachId. */
    static List<ObjectNode> staffOf(Store s, Call c, int deptId) {
        List<ObjectNode> list = new ArrayList<>();
        for (ObjectNode staff : s.find("staff", "shopId", c.shopId(), "deptId", deptId)) {
            list.add(0, named(s, staff.path("staffId").asLong()));
        }
        return list;
    }

    /** A staff member as the screens read one: staffId, coachId, staffLevel, userName, userAvator. */
    static ObjectNode named(Store s, long staffId) {
        ObjectNode staff = s.one("staff", "staffId", staffId);
        ObjectNode user = staff == null ? null : s.one("users", "uid", staff.path("uid").asText());
        ObjectNode row = GymBackend.JSON.createObjectNode();
        row.put("staffId", staffId);
        row.put("coachId", staffId);
        row.put("staffLevel", staff == null ? 0 : staff.path("staffLevel").asInt());
        row.put("userName", user == null ? "" : user.path("userName").asText());
        row.put("userAvator", user == null ? "" : user.path("userAvator").asText());
        return row;
    }
}
