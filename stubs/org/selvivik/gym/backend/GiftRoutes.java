// Stand-in for the app's backend: member gifts. Family: gifts (recordId, memberId, shopId, staffId, recordType, giveReason,
// giveTimes, giveDays, goodsId, goodsCount, givePrice, recordDesc, recordTime).
package org.selvivik.gym.backend;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;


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
        // CustomerGiftActivity / OperateGiftActivity: gifts given in the range, by the giver (adviserId) and the way
        // (giveType 0 days, 1 times, 2 money: recordType 1, 0, 3)
        b.on("new_member_give_list.json", c -> {
            List<ObjectNode> list = new ArrayList<>();
            for (ObjectNode gift : s.find("gifts", "shopId", c.shopId())) {
                if (IndexRoutes.inDays(c, gift, "createTime") && (!c.has("adviserId") || gift.path("staffId").asText().equals(c.param("adviserId")))
                        && (!c.has("giveType") || gift.path("recordType").asInt() == new int[]{1, 0, 3}[c.intParam("giveType", 0)])) {
                    list.add(MemberRoutes.about(s, gift).put("operatorName", StaffRoutes.name(s, gift.path("staffId").asText()))
                            .put("recordTime", gift.path("createTime").asText()));
                }
            }
            return Store.page(list, c);
        }, "cusService", "operate");
        // GiftInforActivity: the member's gifts and their totals
        b.on("member_give_detail.json", c -> {
            ObjectNode m = MemberRoutes.member(s, c);
            List<ObjectNode> gifts = s.find("gifts", "memberId", m.path("memberId").asText());
            ObjectNode info = GymBackend.JSON.createObjectNode().put("memberName", m.path("memberName").asText()).put("memberAvator", m.path("memberAvator").asText());
            for (String key : new String[]{"giveDays", "giveTimes", "goodsCount"}) info.put(key, (int) BillRoutes.sum(gifts, key));
            info.put("givePrice", String.valueOf(BillRoutes.sum(gifts, "givePrice")));
            info.putArray("list").addAll(gifts);
            return info;
        }, "cusService", "operate");
    }
}
