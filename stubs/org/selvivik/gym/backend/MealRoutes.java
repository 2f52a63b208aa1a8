// Stand-in for the app's backend: plans on sale and their orders. Families: meals (mealId, mealName, mealNum, mealPrice,
// mealType), orders (orderId, shopId, mealId, count, days, beginTime, totalPrice, orderStatus,
// paymentTime, itemList), shopMeals (the plans a shop holds: umealId, shopId, mealId, mealName, mealType 0 plan / 1 come-on
// pack, mealNum, count, mealDay, beginTime, endTime, totalMoney; useCount = staff whose umealId it is).
package org.selvivik.gym.backend;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.List;

class MealRoutes {

    static void register(GymBackend b) {
        Store s = b.store();

        // AccountActivity: the plans and packs the shop holds; a placeholder (-1) while it holds no pack.
        b.on("user/user_set_meal_list.json", c -> {
            List<ObjectNode> meals = s.find("shopMeals", "shopId", c.shopId());
            for (ObjectNode m : meals) {
                m.put("useCount", s.find("staff", "umealId", m.path("umealId").asText()).size());
            }
            if (s.find("shopMeals", "shopId", c.shopId(), "mealType", 1).isEmpty()) {
                ObjectNode empty = GymBackend.JSON.createObjectNode();
                empty.put("mealType", -1);
                empty.put("mealName", "暂无加油包");
                meals.add(empty);
            }
            return meals;
        });
        // SetMealDetailActivity (type 0) and AccountComeOnActivity (type 1): the plans on sale.
        b.on("user/set_meal_list.json", c -> s.find("meals", "mealType", c.intParam("type", 0)));
        // AccountComeOnActivity: an unpaid order for count packs over days from beginTime.
        b.on("order/create_meal_order.json", c -> {
            ObjectNode meal = s.one("meals", "mealId", c.param("mealId"));
            if (meal == null) {
                throw c.refuse("套餐不存在");
            }
            int count = c.intParam("count", 1), days = c.intParam("days", 30);
            ObjectNode order = GymBackend.JSON.createObjectNode();
            order.put("shopId", c.shopId());
            order.set("mealId", meal.get("mealId"));
            order.put("count", count);
            order.put("days", days);
            order.put("beginTime", c.param("beginTime", LocalDate.now().toString()) + " 00:00:00");
            order.put("totalPrice", meal.path("mealPrice").asDouble() * count * days / 30);
            order.put("orderStatus", 0);
            ObjectNode item = order.putArray("itemList").addObject();
            item.set("goodsName", meal.get("mealName"));
            item.set("price", meal.get("mealPrice"));
            item.put("count", count);
            item.put("mealNum", meal.path("mealNum").asInt() * count);
            item.put("mealDay", days);
            item.set("beginTime", order.get("beginTime"));
            return s.add("orders", "orderId", order);
        });
        // AccountPayActivity: what the payment app needs for an unpaid order: Alipay (0) an order
        // string, WeChat (1) the PayReq fields. The order is settled by the payment service's notice.
        b.on("order/topay.json", c -> {
            ObjectNode order = s.one("orders", "orderId", c.param("orderId"), "shopId", c.shopId());
            if (order == null || order.path("orderStatus").asInt() != 0) {
                throw c.refuse("订单不可支付");
            }
            String tradeNo = "M" + order.path("orderId").asText();
            String total = String.format("%.2f", order.path("totalPrice").asDouble());
            if (c.intParam("payType", 0) == 0) {
                return "out_trade_no=" + tradeNo + "&total_amount=" + total + "&subject="
                        + order.path("itemList").path(0).path("goodsName").asText();
            }
            ObjectNode req = GymBackend.JSON.createObjectNode();
            req.put("appid", "YOUR_WECHAT_APP_ID");
            req.put("partnerid", "stand-in");
            req.put("prepayid", "wx" + tradeNo);
            req.put("package", "Sign=WXPay");
            req.put("noncestr", Long.toHexString(Double.doubleToLongBits(Math.random())));
            req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            req.put("sign", Integer.toHexString((tradeNo + total).hashCode()));
            return req;
        });
        // AccountOrderListFragment: the shop's orders, 0 unpaid / 1 settled.
        b.on("order/get_meal_order_list.json", c -> Store.slice(
                s.find("orders", "shopId", c.shopId(), "orderStatus", c.intParam("orderStatus", 0)), c));
        b.on("order/cancel_order.json", c -> {
            if (s.remove("orders", "orderId", c.param("orderId"), "shopId", c.shopId(), "orderStatus", 0) == 0) {
                throw c.refuse("订单不可取消");
            }
            return null;
        });
        // RoleAddActivity's plan picker: the shop's plans in force.
        b.on("user/user_set_meal_ing.json", c -> {
            List<ObjectNode> plans = plans(s, c);
            plans.removeIf(p -> p.path("endTime").asText().compareTo(LocalDate.now().toString()) < 0);
            return plans;
        });
    }

    /** The payment service's notice that the order is paid: settles it and the shop holds what it bought. */
    static void settle(Store s, long orderId) {
        ObjectNode order = s.one("orders", "orderId", orderId);
        ObjectNode meal = s.one("meals", "mealId", order.path("mealId").asText());
        ObjectNode item = (ObjectNode) order.path("itemList").path(0);
        order.put("orderStatus", 1);
        order.put("paymentTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        ObjectNode held = GymBackend.JSON.createObjectNode();
        held.set("shopId", order.get("shopId"));
        held.set("mealId", meal.get("mealId"));
        held.set("mealName", meal.get("mealName"));
        held.set("mealType", meal.get("mealType"));
        held.setAll(item.deepCopy().retain("mealNum", "count", "mealDay", "beginTime"));
        held.put("endTime", LocalDate.parse(item.path("beginTime").asText().substring(0, 10))
                .plusDays(item.path("mealDay").asInt()) + " 00:00:00");
        held.set("totalMoney", order.get("totalPrice"));
        s.add("shopMeals", "umealId", held);
    }

    /** The plans the caller's shop holds, in the order held. */
    static List<ObjectNode> plans(Store s, Call c) {
        List<ObjectNode> plans = s.find("shopMeals", "shopId", c.shopId());
        Collections.reverse(plans);
        return plans;
    }
}
