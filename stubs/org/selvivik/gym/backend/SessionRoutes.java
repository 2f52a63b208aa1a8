// Stand-in for the app's backend: the session endpoints (login/, reg/ and the account rows of
// user/). Families: users (uid, mobile, pwd as the app sends it, userName, userSex, userAvator,
// userSign, userBrief, userImages, userLabel = staffLabels ids csv), staff (staffId, uid, shopId, deptId, staffLevel), shops,
// merchants, invites (codeSerial, shopId, deptId, staffLevel, userName), channels, versions,
// sessions and codes.
package org.selvivik.gym.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Serves the session endpoints from the in-memory store: login by password or by code,
 * registration by invite, password change, a session for another shop of the same merchant,
 * logout, and profile reads and edits. Registration needs an invite that exists and is not marked
 * used, a reg codes row for the mobile whose checked flag is true, and a mobile with no user yet.
 * It then adds a users row and a staff row copied from the invite, and marks the invite used.
 * Every login path ends in login, which stores a session row with a random dashless UUID token. It
 * answers only the keys of the array passed in (LOGIN, CODE_LOGIN or REGISTER), skipping any that
 * are absent or null.
 */
class SessionRoutes {

    private static final String[] LOGIN = {"deptType", "token", "uid", "shopId", "staffId", "staffLevel",
            "userName", "userAvator", "merchantId", "userSex", "shopName"};
    private static final String[] CODE_LOGIN = {"deptType", "token", "uid", "shopId", "staffId", "staffLevel",
            "userAvator", "merchantId", "userSex", "shopName"};
    private static final String[] REGISTER = {"token", "uid", "deptId", "shopId", "staffId", "staffLevel",
            "userAvator", "userSex", "shopName"};
    private static final String[] USER_INFO = {"userName", "userAvator", "userSex", "userSign", "userBrief", "userImages"};
    private static final String[] USER_EDIT = {"userName", "userLabel", "userBrief", "userImages", "userSign"};

    static void register(GymBackend b) {
        Store s = b.store();

        b.open("login/valid_login.json", c -> {
            ObjectNode user = s.one("users", "mobile", c.param("mobile", ""));
            if (user == null || !user.path("pwd").asText().equals(c.param("pwd"))) {
                throw c.refuse("账号或密码错误");
            }
            return login(s, c, user, LOGIN);
        });
        b.open("login/get_code.json", c -> {
            if (s.one("users", "mobile", c.param("mobile", "")) == null) {
                throw c.refuse("该手机号未注册");
            }
            b.sendCode("login", c.param("mobile"));
            return null;
        });
        b.open("login/verfy_code.json", c -> {
            ObjectNode user = s.one("users", "mobile", c.param("mobile", ""));
            if (user == null || !b.checkCode("login", c.param("mobile"), c.param("code"))) {
                throw c.refuse("验证码错误");
            }
            return login(s, c, user, CODE_LOGIN);
        });
        b.open("login/auto_update.json", c -> s.one("versions"));

        b.open("reg/verfy_invite_code.json", c -> {
            invite(s, c);
            return null;
        });
        b.open("reg/get_code.json", c -> {
            if (s.one("users", "mobile", c.param("mobile", "")) != null) {
                throw c.refuse("该手机号已注册");
            }
            b.sendCode("reg", c.param("mobile"));
            return null;
        });
        b.open("reg/verfy_code.json", c -> {
            if (!b.checkCode("reg", c.param("mobile", ""), c.param("code"))) {
                throw c.refuse("验证码错误");
            }
            return null;
        });
        b.open("reg/set_pwd.json", c -> {
            ObjectNode invite = invite(s, c);
            String mobile = c.param("mobile", "");
            ObjectNode code = s.one("codes", "purpose", "reg", "mobile", mobile);
            if (code == null || !code.path("checked").asBoolean()) {
                throw c.refuse("请先验证手机号");
            }
            if (s.one("users", "mobile", mobile) != null) {
                throw c.refuse("该手机号已注册");
            }
            ObjectNode user = GymBackend.JSON.createObjectNode();
            user.put("mobile", mobile);
            user.put("pwd", c.param("pwd", ""));
            user.set("userName", invite.get("userName"));
            user.put("userSex", 0);
            user.put("userAvator", "");
            s.add("users", "uid", user);
            ObjectNode staff = GymBackend.JSON.createObjectNode();
            staff.set("uid", user.get("uid"));
            staff.set("shopId", invite.get("shopId"));
            staff.set("deptId", invite.get("deptId"));
            staff.set("staffLevel", invite.get("staffLevel"));
            s.add("staff", "staffId", staff);
            invite.put("used", true);
            return login(s, c, user, REGISTER);
        });

        b.on("user/update_password_valid.json", c -> {
            b.sendCode("pwd", user(s, c).path("mobile").asText());
            return null;
        });
        b.on("user/modify_pwd.json", c -> {
            ObjectNode user = user(s, c);
            if (!c.param("newPassword", "").equals(c.param("newPasswordEX"))) {
                throw c.refuse("两次密码不一致");
            }
            if (!b.checkCode("pwd", user.path("mobile").asText(), c.param("code"))) {
                throw c.refuse("验证码错误");
            }
            user.put("pwd", c.param("newPassword"));
            return null;
        });
        // A chain manager enters another shop of the chain: a session for that shop.
        b.on("chain/check_other_shop.json", c -> {
            ObjectNode shop = s.one("shops", "shopId", c.param("otherShopId", ""));
            ObjectNode own = s.one("shops", "shopId", c.shopId());
            if (shop == null || !shop.path("merchantId").equals(own.path("merchantId"))) {
                throw c.refuse("门店不存在");
            }
            ObjectNode session = c.session().deepCopy();
            session.put("token", UUID.randomUUID().toString().replace("-", ""));
            session.set("shopId", shop.get("shopId"));
            s.add("sessions", "sessionId", session.without("sessionId"));
            ObjectNode reply = session.deepCopy();
            reply.set("userName", user(s, c).get("userName"));
            reply.set("shopName", shop.get("shopName"));
            return reply;
        });
        b.on("user/logout.json", c -> {
            s.remove("sessions", "token", c.param("accessToken", ""));
            return null;
        });
        b.on("user/personal_center.json", c -> {
            ObjectNode user = user(s, c);
            ObjectNode info = GymBackend.JSON.createObjectNode();
            for (String key : USER_INFO) {
                if (user.has(key)) info.set(key, user.get(key));
            }
            info.put("staffLevel", c.staffLevel());
            // The labels chosen in userLabel (ids csv); none: the key stays out, so the screen
            // shows its empty-label view.
            List<ObjectNode> labels = new ArrayList<>();
            for (String id : user.path("userLabel").asText("").split(",")) {
                ObjectNode label = s.one("staffLabels", "labelId", id, "staffId", c.staffId());
                if (label != null) labels.add(label);
            }
            if (!labels.isEmpty()) {
                info.set("userLabelList", GymBackend.JSON.createArrayNode().addAll(labels));
            }
            return info;
        });
        // type (0 in MainActivity's name cache, 1 in the search dialogs) is no filter: both list
        // every channel.
        b.on("user/get_sale_source.json", c -> {
            List<ObjectNode> channels = s.find("channels");
            Collections.reverse(channels);
            return channels;
        });
        b.on("user/get_merchant_shop.json", c -> {
            ObjectNode shop = s.one("shops", "shopId", c.shopId());
            if (shop == null) {
                throw c.refuse("门店不存在");
            }
            ObjectNode reply = GymBackend.JSON.createObjectNode();
            ObjectNode merchant = s.one("merchants", "merchantId", shop.path("merchantId").asText());
            if (merchant != null) reply.setAll(merchant);
            reply.setAll(shop);
            reply.put("staffLevel", c.staffLevel());
            return reply;
        });
        // PersonalActivity and the user tab's signature: the fields sent; uploads keep the file and
        // answer its key (avatar type 0 is the caller's own).
        b.on("user/update_user_info.json", c -> {
            ObjectNode user = user(s, c);
            for (String key : USER_EDIT) {
                if (c.param(key) != null) user.put(key, c.param(key));
            }
            if (c.param("userSex") != null) user.put("userSex", c.intParam("userSex", 0));
            return null;
        });
        b.on("user/upload_avatar.json", c -> {
            if (c.intParam("type", 0) == 0) user(s, c).put("userAvator", c.fileKey("file"));
            return c.fileKey("file");
        });
        b.on("user/upload_staff_images.json", c -> c.fileKey("file"));
    }

    private static ObjectNode user(Store s, Call c) {
        return s.one("users", "uid", c.uid());
    }

    private static ObjectNode invite(Store s, Call c) {
        ObjectNode invite = s.one("invites", "codeSerial", c.param("codeSerial", ""));
        if (invite == null) {
            throw c.refuse("邀请码无效");
        }
        if (invite.path("used").asBoolean()) {
            throw c.refuse("邀请码已被使用");
        }
        return invite;
    }

    /** Opens a session for the user in its first shop; answers the keys asked of it. */
    private static ObjectNode login(Store s, Call c, ObjectNode user, String[] keys) {
        List<ObjectNode> staff = s.find("staff", "uid", user.path("uid").asText());
        if (staff.isEmpty()) {
            throw c.refuse("该账号未加入门店");
        }
        ObjectNode first = staff.get(staff.size() - 1);
        ObjectNode session = GymBackend.JSON.createObjectNode();
        session.put("token", UUID.randomUUID().toString().replace("-", ""));
        session.set("uid", user.get("uid"));
        session.set("staffId", first.get("staffId"));
        session.set("shopId", first.get("shopId"));
        session.set("deptType", first.get("deptId"));
        session.set("staffLevel", first.get("staffLevel"));
        s.add("sessions", "sessionId", session);

        ObjectNode all = session.deepCopy();
        all.set("deptId", first.get("deptId"));
        all.set("userName", user.get("userName"));
        all.set("userAvator", user.get("userAvator"));
        all.set("userSex", user.get("userSex"));
        ObjectNode shop = s.one("shops", "shopId", first.path("shopId").asText());
        if (shop != null) {
            all.set("merchantId", shop.get("merchantId"));
            all.set("shopName", shop.get("shopName"));
        }
        ObjectNode reply = GymBackend.JSON.createObjectNode();
        for (String key : keys) {
            JsonNode v = all.get(key);
            if (v != null && !v.isNull()) reply.set(key, v);
        }
        return reply;
    }
}
