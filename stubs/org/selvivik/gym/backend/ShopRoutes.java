// Stand-in for the app's backend: shops, merchants and chains: the shops and merchants families of the seed, imageLabels, and
// increments (incrementId, shopId, logo, name, url: the value-added functions a shop has).
package org.selvivik.gym.backend;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Arrays;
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

        // ChainIndexFragment, ChainStoreActivity, ChainChoiseShopActivity, the search dialogs
        b.on("chain/get_chain_shop_list.json", c -> chainShops(s, c));
        // ChainAccountActivity: the shops whose accounts the chain pays, with their balances
        b.on("chain/get_balance_shop.json", c -> chainShops(s, c));

        // AddStoreActivity: a new shop of the caller's chain, after a code sent to the chain's phone
        b.on("chain/create_chain_phone_code.json", c -> {
            b.sendCode("chain", c.param("mobile", ""));
            return null;
        });
        b.on("chain/create_chain_shop.json", c -> {
            String phone = c.param("chainPhone", "");
            if (!phone.isEmpty() && !b.checkCode("chain", phone, c.param("code"))) {
                throw c.refuse("验证码错误");
            }
            ObjectNode shop = GymBackend.JSON.createObjectNode();
            shop.set("merchantId", merchant(s, c).get("merchantId"));
            for (String key : new String[]{"shopName", "shopLogo", "shopAddress", "shopPhone"}) {
                shop.put(key, c.param(key, ""));
            }
            shop.put("shopBalance", 0);
            return s.add("shops", "shopId", shop);
        });

        // ChainUpStoreActivity: a single shop's merchant becomes a chain under the phone chosen, whose staff becomes its owner
        b.on("operate/up_chain_shop_code.json", c -> {
            b.sendCode("upChain", c.param("chainPhone", ""));
            return null;
        });
        b.on("operate/up_chain_shop.json", c -> {
            String phone = c.param("chainPhone", "");
            if (!b.checkCode("upChain", phone, c.param("code"))) {
                throw c.refuse("验证码错误");
            }
            ObjectNode merchant = merchant(s, c);
            merchant.put("merchantChain", 1);
            merchant.put("merchantName", c.param("merchantName", ""));
            merchant.put("merchantPhone", phone);
            ObjectNode owner = s.one("staff", "uid", s.one("users", "mobile", phone).path("uid").asText(), "shopId", c.shopId());
            owner.put("staffLevel", StaffRoutes.OWNER);
            if (owner.path("staffId").asLong() == c.staffId()) c.session().put("staffLevel", StaffRoutes.OWNER);
            return chainState(s, c, merchant);
        });

        // JoinToChainActivity: the caller's shop joins the chain whose phone is given
        b.on("operate/join_chain_phone_code.json", c -> {
            chainOf(s, c, c.param("mobile", ""));
            b.sendCode("joinChain", c.param("mobile"));
            return null;
        });
        b.on("operate/binding_chain_shop.json", c -> {
            ObjectNode chain = chainOf(s, c, c.param("chainPhone", ""));
            if (!b.checkCode("joinChain", c.param("chainPhone"), c.param("code"))) {
                throw c.refuse("验证码错误");
            }
            s.one("shops", "shopId", c.shopId()).set("merchantId", chain.get("merchantId"));
            return chainState(s, c, chain);
        });
        // ShopChoiseTapActivity: the tags of business (type 0) or facilities (type 1).
        b.on("user/get_images_label.json", c -> {
            List<ObjectNode> labels = s.find("imageLabels", "type", c.intParam("type", 0));
            Collections.reverse(labels);
            return labels;
        });
        // ShopActivitiy: pictures and the logo are kept as sent; the info keeps the values sent, with
        // the tags' names for their ids.
        b.on("user/upload_shop_images.json", c -> c.fileKey("file"));
        b.on("user/upload_logo.json", c -> {
            shop(s, c).put("shopLogo", c.fileKey("file"));
            return c.fileKey("file");
        });
        b.on("user/update_merchant_info.json", c -> {
            ObjectNode shop = shop(s, c);
            for (String key : new String[]{"shopPhone", "shopAddress", "shopImages", "business", "facilities"}) {
                if (c.param(key) != null) shop.put(key, c.param(key));
            }
            shop.put("businessName", labelNames(s, shop.path("business").asText()));
            shop.put("facilitiesName", labelNames(s, shop.path("facilities").asText()));
            return null;
        });
    }

    private static ObjectNode merchant(Store s, Call c) {
        return s.one("merchants", "merchantId", s.one("shops", "shopId", c.shopId()).path("merchantId").asText());
    }

    private static ObjectNode chainOf(Store s, Call c, String phone) {
        ObjectNode chain = s.one("merchants", "merchantPhone", phone, "merchantChain", 1);
        if (chain == null) {
            throw c.refuse("该手机号不是连锁总账号");
        }
        return chain;
    }

    /** {merchantChain, staffLevel}: what the chain screens keep after a change. */
    private static ObjectNode chainState(Store s, Call c, ObjectNode merchant) {
        ObjectNode reply = GymBackend.JSON.createObjectNode();
        reply.set("merchantChain", merchant.get("merchantChain"));
        reply.put("staffLevel", c.staffLevel());
        return reply;
    }

    /** The shops of the caller's merchant, oldest first, each with its staff count. */
    static List<ObjectNode> chainShops(Store s, Call c) {
        ObjectNode own = s.one("shops", "shopId", c.shopId());
        List<ObjectNode> shops = new ArrayList<>();
        for (ObjectNode shop : s.find("shops", "merchantId", own.path("merchantId").asText())) {
            ObjectNode row = shop.deepCopy();
            row.put("staffCount", s.find("staff", "shopId", shop.path("shopId").asText()).size());
            shops.add(row);
        }
        Collections.reverse(shops);
        return shops;
    }

    /** The ids of the shops a call is about: on a chain/ path the chain's shops (of the shopIds sent, when sent), else the caller's shop. */
    static List<String> shopIds(Store s, Call c) {
        if (!c.path.startsWith("chain/")) {
            return Collections.singletonList(String.valueOf(c.shopId()));
        }
        List<String> sent = Arrays.asList(c.param("shopIds", "").split(",")), ids = new ArrayList<>();
        for (ObjectNode shop : chainShops(s, c)) {
            if (!c.has("shopIds") || sent.contains(shop.path("shopId").asText())) ids.add(shop.path("shopId").asText());
        }
        return ids;
    }

    private static ObjectNode shop(Store s, Call c) {
        return s.one("shops", "shopId", c.shopId());
    }

    /** The names of the labels with these ids (csv), comma-joined. */
    private static String labelNames(Store s, String ids) {
        StringBuilder names = new StringBuilder();
        for (String id : ids.split(",")) {
            ObjectNode label = s.one("imageLabels", "labelId", id);
            if (label != null) names.append(names.length() == 0 ? "" : ",").append(label.path("labelName").asText());
        }
        return names.toString();
    }
}
