// Stand-in for the app's backend: card categories. Family: cardCategories (categoryId, shopId, cardName, cardType 0 days /
// 1 times / 2 stored value / 3 the course card, cardPrice, cardDays, cardTimes, itemList, effectiveDays, maxLeaveDays,
// minOnceLeaveDays, cardLimitRule, commonUseOn, commonUseFee, truansformPrice, repairPrice).
package org.selvivik.gym.backend;

import com.fasterxml.jackson.databind.node.ObjectNode;

class CardRoutes {

    private static final String[] KEYS = {"cardName", "cardType", "cardPrice", "cardDays", "cardTimes", "effectiveDays",
            "maxLeaveDays", "minOnceLeaveDays", "cardLimitRule", "commonUseOn", "commonUseFee", "truansformPrice", "repairPrice"};

    static void register(GymBackend b) {
        Store s = b.store();

        // CardActivity: the shop's cards, the course card among them while it is open.
        b.on("card_category_list.json", c -> s.find("cardCategories", "shopId", c.shopId()), "cusService", "operate");
        // The search and filter dialogs' card lists.
        b.on("get_card_category.json", c -> s.find("cardCategories", "shopId", c.shopId()),
                "cusService", "advister", "coach", "operate");
        b.on("card_category_info.json", c -> card(s, c), "cusService", "operate");
        b.on("open_corse_category.json", c -> {
            s.remove("cardCategories", "shopId", c.shopId(), "cardType", 3);
            if (c.intParam("type", 0) == 1) {
                ObjectNode course = GymBackend.JSON.createObjectNode();
                course.put("shopId", c.shopId());
                course.put("cardName", "课程卡");
                course.put("cardType", 3);
                s.add("cardCategories", "categoryId", course);
            }
            return null;
        }, "cusService", "operate");
        // CardAddActivity: add, edit and delete.
        b.on("add_card_category.json", c -> {
            ObjectNode card = GymBackend.JSON.createObjectNode();
            card.put("shopId", c.shopId());
            return s.add("cardCategories", "categoryId", fill(card, c));
        }, "cusService", "operate");
        b.on("update_card_category.json", c -> fill(card(s, c), c), "cusService", "operate");
        b.on("del_card_category.json", c -> s.remove("cardCategories", "categoryId", card(s, c).path("categoryId").asText()),
                "cusService", "operate");
    }

    private static ObjectNode card(Store s, Call c) {
        ObjectNode card = s.one("cardCategories", "categoryId", c.param("categoryId"), "shopId", c.shopId());
        if (card == null) {
            throw c.refuse("会员卡不存在");
        }
        return card;
    }

    /** Sets the keys sent; categoryItem (JSON [{itemName, itemPrice}]) becomes itemList. */
    private static ObjectNode fill(ObjectNode card, Call c) throws Exception {
        for (String key : KEYS) {
            if (c.param(key) != null) card.put(key, c.param(key));
        }
        if (c.param("categoryItem") != null) {
            card.set("itemList", GymBackend.JSON.readTree(c.param("categoryItem")));
        }
        return card;
    }

    /** The category of the card the member holds, or null. */
    static ObjectNode categoryOf(Store s, String memberId) {
        ObjectNode m = s.one("members", "memberId", memberId);
        return m == null ? null : s.one("cardCategories", "categoryId", m.path("categoryId").asText());
    }
}
