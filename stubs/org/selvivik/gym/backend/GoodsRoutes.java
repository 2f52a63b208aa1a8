// Stand-in for the app's backend: goods, categories and stock (T). Families: goodsCategories (categoyId, shopId, categoryName),
// goods (goodsId, catgoryId, shopId, goodsName, salePrice, innerPrice, buyPrice, goodsUnit, ...),
// stockRecords (recordId, goodsId, orderType, oldCount, newCount, operatorId, createTime), units.
package org.selvivik.gym.backend;

class GoodsRoutes {

    static void register(GymBackend b) {
        Store s = b.store();
    }
}
