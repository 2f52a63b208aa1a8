// Stand-in for the app's backend: goods, categories and stock. Families: goodsCategories (categoyId, shopId, categoryName),
// goods (goodsId, catgoryId, shopId, goodsName, salePrice, innerPrice, buyPrice, goodsUnit, unitName, allowStockManage,
// bataiStockCount, cangkuStockCount, stockWarnBatai, stockWarnCangku, goodsStatus),
// stockRecords (recordId, goodsId, shopId, orderType 0 count / 1 in / 2 out, oldCount, newCount, operatorId, createTime), units (dictionaryId, dictionaryValue).
// A count keeps the stock before and after; in and out keep the quantity moved (oldCount) and the stock after (newCount).
package org.selvivik.gym.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class GoodsRoutes {

    /** The day record's pay-split keys by bill payType (0 cash, 1 member card, 2 bank card, 3 Alipay, 4 WeChat). */
    private static final String[] PAY_KEYS = {"payXj", "payCzk", "payYhk", "payZfb", "payWx"};

    static void register(GymBackend b) {
        Store s = b.store();

        // Bar stock (BataiStockActivity, BataiStubbsAddActivity): the shop's categories, oldest first; a category's goods, 0 those at or below the bar's warning stock
        b.on("cusService/goods_categroy.json", c -> GymBackend.JSON.createObjectNode().set("categorys", GymBackend.JSON.createArrayNode().addAll(categories(s, c))));
        b.on("cusService/goods_by_categroy.json", c -> {
            int categoryId = c.intParam("categoryId", 0);
            List<ObjectNode> goods = s.find("goods", "shopId", c.shopId());
            goods.removeIf(g -> categoryId == 0 ? g.path("bataiStockCount").asInt() > g.path("stockWarnBatai").asInt()
                    : g.path("catgoryId").asInt() != categoryId);
            return goods;
        });
        // StockActivity: a count sets the bar stock, stock in adds to it, stock out takes from it
        b.on("cusService/save_stock_goods_record.json", c -> {
            ObjectNode goods = goods(s, c, c.param("goodsId"));
            int type = c.intParam("orderType", 0), count = c.intParam("count", 0), old = goods.path("bataiStockCount").asInt();
            int now = type == 0 ? count : type == 1 ? old + count : old - count;
            return record(s, c, goods, type, type == 0 ? old : count, now);
        });
        // BataiStockActivity: the picked goods move their chosen quantities from the store room to the bar
        b.on("cusService/goods_allot.json", c -> {
            for (JsonNode picked : GymBackend.JSON.readTree(c.param("goodsList", "[]"))) {
                ObjectNode goods = goods(s, c, picked.path("goodsId").asText());
                int count = picked.path("choiceCount").asInt();
                if (count > 0) {
                    goods.put("cangkuStockCount", goods.path("cangkuStockCount").asInt() - count);
                    record(s, c, goods, 1, count, goods.path("bataiStockCount").asInt() + count);
                }
            }
            return null;
        });
        // StockDayRecordActivity: per day, stock in, out and sold, the stock at the day's end and the sales by pay type
        b.on("cusService/goods_stock_record.json", c -> {
            ObjectNode goods = goods(s, c, c.param("goodsId"));
            Map<String, ObjectNode> days = new LinkedHashMap<>();
            int stock = goods.path("bataiStockCount").asInt();
            for (ObjectNode e : entries(s, goods)) {
                String day = e.path("createTime").asText().substring(0, 10);
                ObjectNode row = days.get(day);
                if (row == null) {
                    days.put(day, row = GymBackend.JSON.createObjectNode().put("createTime", day).put("goodsId", goods.path("goodsId").asInt())
                            .put("endStock", stock).put("intoCount", 0).put("outCount", 0).put("saleCount", 0));
                }
                int type = e.path("type").asInt(), n = e.path("oldCount").asInt();
                stock -= type == 0 ? e.path("newCount").asInt() - n : type == 1 ? n : -n;
                String key = type == 1 ? "intoCount" : type == 2 ? "outCount" : type == 3 ? "saleCount" : null;
                if (key != null) row.put(key, row.path(key).asInt() + n);
                int pay = e.path("payType").asInt(-1);
                if (type == 3 && pay >= 0 && pay < PAY_KEYS.length) {
                    row.put(PAY_KEYS[pay], row.path(PAY_KEYS[pay]).asInt() + n);
                    row.put(PAY_KEYS[pay] + "Amount", row.path(PAY_KEYS[pay] + "Amount").asDouble() + e.path("saleAmount").asDouble());
                }
            }
            return Store.slice(new ArrayList<>(days.values()), c);
        });
        // StockDayDetailActivity: the goods' stock entries and sales on the day sent
        b.on("cusService/goods_stock_info.json", c -> {
            String day = c.param("createTime", "").substring(0, Math.min(10, c.param("createTime", "").length()));
            return Store.slice(IndexRoutes.on(entries(s, goods(s, c, c.param("goodsId"))), "createTime", day), c);
        });
        // StockRecordActivity: every stock entry and sale of the shop's goods (orderType -1 a sale)
        b.on("cusService/get_stock_goods_record.json", c -> {
            List<ObjectNode> all = new ArrayList<>();
            for (ObjectNode goods : c.has("goodsId") ? List.of(goods(s, c, c.param("goodsId"))) : s.find("goods", "shopId", c.shopId())) {
                all.addAll(entries(s, goods));
            }
            all.sort(Comparator.comparing((ObjectNode e) -> e.path("createTime").asText()).reversed());
            return all;
        });

        // GoodsActivity, GoodsAddUpdateActivity (GoodsListActivity reads the two above): the shop's categories with their goods,
        // the units, and their writes
        b.on("cusService/get_category_list.json", c -> categories(s, c));
        b.on("goods/add_category.json", c -> s.add("goodsCategories", "categoyId",
                GymBackend.JSON.createObjectNode().put("shopId", c.shopId()).put("categoryName", c.param("categoryName", ""))));
        b.on("goods/update_category.json", c -> category(s, c).put("categoryName", c.param("categoryName", "")));
        b.on("goods/del_category.json", c -> s.remove("goods", "catgoryId", category(s, c).path("categoyId").asText())
                + s.remove("goodsCategories", "categoyId", c.param("catgoryId")));
        b.on("goods/get_goods_unit.json", c -> {
            List<ObjectNode> units = s.find("units");
            Collections.reverse(units);
            return units;
        });
        b.on("goods/get_goods_info.json", c -> {
            ObjectNode goods = goods(s, c, c.param("goodsId"));
            ObjectNode category = s.one("goodsCategories", "categoyId", goods.path("catgoryId").asText());
            return goods.deepCopy().put("categoryName", category == null ? "" : category.path("categoryName").asText());
        });
        b.on("goods/add_goods.json", c -> {
            ObjectNode goods = GymBackend.JSON.createObjectNode().put("shopId", c.shopId()).put("goodsStatus", 0)
                    .put("bataiStockCount", c.intParam("bataiStockCount", 0)).put("cangkuStockCount", c.intParam("cangkuStockCount", 0));
            return s.add("goods", "goodsId", write(s, c, goods));
        });
        b.on("goods/update_goods.json", c -> write(s, c, goods(s, c, c.param("goodsId"))));
        b.on("goods/del_goods.json", c -> s.remove("goods", "goodsId", goods(s, c, c.param("goodsId")).path("goodsId").asText()));
    }

    private static ObjectNode goods(Store s, Call c, String goodsId) {
        ObjectNode goods = s.one("goods", "goodsId", goodsId, "shopId", c.shopId());
        if (goods == null) throw c.refuse("商品不存在");
        return goods;
    }

    /** Stores a stock entry of the goods and sets its bar stock to now. */
    private static ObjectNode record(Store s, Call c, ObjectNode goods, int orderType, int oldCount, int now) {
        goods.put("bataiStockCount", now);
        return s.add("stockRecords", "recordId", GymBackend.JSON.createObjectNode().put("goodsId", goods.path("goodsId").asInt())
                .put("shopId", c.shopId()).put("orderType", orderType).put("oldCount", oldCount).put("newCount", now)
                .put("operatorId", c.staffId()));
    }

    /**
     * The goods' stock entries and sales (bills of type 7), newest first, as the stock screens read them: type 0 count,
     * 1 in, 2 out, 3 sale (orderType -1), oldCount the quantity (a count's stock before), saleAmount, operatorName.
     */
    private static List<ObjectNode> entries(Store s, ObjectNode goods) {
        List<ObjectNode> entries = new ArrayList<>();
        String goodsId = goods.path("goodsId").asText();
        for (ObjectNode r : s.find("stockRecords", "goodsId", goodsId)) {
            entries.add(r.deepCopy().put("type", r.path("orderType").asInt()).put("goodsName", goods.path("goodsName").asText())
                    .put("operatorName", StaffRoutes.name(s, r.path("operatorId").asText())));
        }
        for (ObjectNode bill : s.find("bills", "type", 7, "goodsId", goodsId)) {
            entries.add(GymBackend.JSON.createObjectNode().put("type", 3).put("orderType", -1).put("goodsName", goods.path("goodsName").asText())
                    .put("oldCount", bill.path("saleCount").asInt()).put("saleAmount", bill.path("saleAmount").asText())
                    .put("payType", bill.path("payType").asInt()).put("createTime", bill.path("saleTime").asText())
                    .put("operatorName", StaffRoutes.name(s, bill.path("operatorId").asText())));
        }
        entries.sort(Comparator.comparing((ObjectNode e) -> e.path("createTime").asText()).reversed());
        return entries;
    }

    /** The shop's categories, oldest first, each with its goods (goodsList). */
    private static List<ObjectNode> categories(Store s, Call c) {
        List<ObjectNode> list = new ArrayList<>();
        for (ObjectNode category : s.find("goodsCategories", "shopId", c.shopId())) {
            ObjectNode copy = category.deepCopy();
            copy.putArray("goodsList").addAll(s.find("goods", "catgoryId", category.path("categoyId").asText()));
            list.add(0, copy);
        }
        return list;
    }

    /** The caller's shop's category sent as catgoryId. */
    private static ObjectNode category(Store s, Call c) {
        ObjectNode category = s.one("goodsCategories", "categoyId", c.param("catgoryId", ""), "shopId", c.shopId());
        if (category == null) throw c.refuse("分类不存在");
        return category;
    }

    /** Puts the goods fields sent, numbers as numbers, and its unit's name; stock counts change only by stock records. */
    private static ObjectNode write(Store s, Call c, ObjectNode goods) throws IOException {
        category(s, c);
        goods.put("goodsName", c.param("goodsName", goods.path("goodsName").asText()));
        for (String key : new String[]{"catgoryId", "salePrice", "innerPrice", "buyPrice", "goodsUnit", "allowStockManage",
                "stockWarnBatai", "stockWarnCangku", "goodsStatus"}) {
            if (c.param(key) != null) goods.set(key, GymBackend.JSON.readTree(c.param(key)));
        }
        ObjectNode unit = s.one("units", "dictionaryId", goods.path("goodsUnit").asText());
        return goods.put("unitName", unit == null ? "" : unit.path("dictionaryValue").asText());
    }
}
