// Stand-in for the app's backend: member gifts (O). Family: gifts (recordId, memberId, shopId, staffId, recordType, giveReason,
// giveTimes, giveDays, goodsId, goodsCount, givePrice, recordDesc, recordTime).
package org.selvivik.gym.backend;

import com.fasterxml.jackson.databind.node.ObjectNode;


class GiftRoutes {

    static void register(GymBackend b) {
        Store s = b.store();

        // MemberGiftActivity, MemberGiftAddActivity
        b.on("member_give.json", c -> s.find("gifts", "memberId", MemberRoutes.member(s, c).path("memberId").asText()),
                "cusService", "advister", "coach", "operate", "chain");
        b.on("add_member_give.json", c -> {
            ObjectNode gift = GymBackend.JSON.createObjectNode();
            gift.set("memberId", MemberRoutes.member(s, c).get("memberId"));
            gift.put("shopId", c.shopId());
            gift.put("staffId", c.staffId());
            gift.put("adviserName", StaffRoutes.name(s, String.valueOf(c.staffId())));
            for (String key : new String[]{"recordType", "giveReason", "giveTimes", "giveDays", "goodsId", "goodsCount"}) {
                gift.put(key, c.intParam(key, 0));
            }
            gift.put("givePrice", c.param("givePrice", "0"));
            gift.put("recordDesc", c.param("recordDesc", ""));
            ObjectNode goods = s.one("goods", "goodsId", c.param("goodsId", ""));
            if (goods != null) {
                gift.set("goodsName", goods.get("goodsName"));
                gift.set("unitName", goods.get("unitName"));
            }
            s.add("gifts", "recordId", gift);
            return gift.set("recordTime", gift.get("createTime"));
        }, "cusService", "advister", "coach");
        // GiftTipActivity: the gifts given in the range to the adviser's members
        b.on("advister/give_member.json", c -> Store.page(IndexRoutes.tips(s, IndexRoutes.rows(s, c, s.find("gifts"), "createTime", null)), c));
    }
}
