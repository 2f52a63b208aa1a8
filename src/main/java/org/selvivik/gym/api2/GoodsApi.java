/*
 * Wraps the goods catalogue and stock endpoints: category add, rename, delete and list; goods add,
 * update, delete and detail; unit lists; searches; and stock records. Each static method fills a
 * new string map, turning ints and floats into text with String.valueOf, and posts it through
 * ApiClient.postRequest with the caller's callback. addGoods and updateGoods apply the same
 * optional-field rules. A -1 sentinel leaves out a price or the unit, an empty name is left out,
 * and the stock warning thresholds are sent only when allowStockManage is 1. Methods post either
 * to the goods/ path or to the cusService/ path. The category id is sent under the key catgoryId,
 * except in getGoodsByCategory, which uses categoryId.
 */
package org.selvivik.gym.api2;

import android.content.Context;

import com.sylevel.library.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.selvivik.gym.api.ApiClient;

public class GoodsApi {

    public static void deleteCategory(Context context, int categoryId, ApiClient.Callback callback) {
        final Map<String, String> params = new HashMap<>();
        // The int id becomes decimal text. For example, 7 is sent as catgoryId=7.
        params.put("catgoryId", String.valueOf(categoryId));

        ApiClient.postRequest(context, "https://server.fitapp.example/gym/goods/del_category.json", params, callback);
    }

    public static void addCategory(Context context, String categoryName, ApiClient.Callback callback) {
        final Map<String, String> params = new HashMap<>();
        params.put("categoryName", categoryName);

        ApiClient.postRequest(context, "https://server.fitapp.example/gym/goods/add_category.json", params, callback);
    }

    /**
     * Both fields are always sent, so renaming needs the id and the new name together.
     */
    public static void updateCategory(Context context, int categoryId, String categoryName, ApiClient.Callback callback) {
        final Map<String, String> params = new HashMap<>();
        params.put("catgoryId", String.valueOf(categoryId));
        params.put("categoryName", categoryName);

        ApiClient.postRequest(context, "https://server.fitapp.example/gym/goods/update_category.json", params, callback);
    }

    /**
     * Posts an empty parameter map; the endpoint alone selects the data.
     */
    public static void getAllGoodsCategory(Context context, ApiClient.Callback callback) {
        final Map<String, String> params = new HashMap<>();

        ApiClient.postRequest(context, "https://server.fitapp.example/gym/goods/get_all_goods_category.json", params, callback);
    }

    /**
     * Always sends goodsId, with no -1 check; only getStockGoodsRecord in this class treats -1
     * specially.
     */
    public static void deleteGoods(Context context, int goodsId, ApiClient.Callback callback) {
        final Map<String, String> params = new HashMap<>();
        params.put("goodsId", String.valueOf(goodsId));

        ApiClient.postRequest(context, "https://server.fitapp.example/gym/goods/del_goods.json", params, callback);
    }

    public static void getGoodsUnits(Context context, ApiClient.Callback callback) {
        final Map<String, String> params = new HashMap<>();

        ApiClient.postRequest(context, "https://server.fitapp.example/gym/goods/get_goods_unit.json", params, callback);
    }

    public static void getGoodsInfo(Context context, int goodsId, ApiClient.Callback callback) {
        final Map<String, String> params = new HashMap<>();
        params.put("goodsId", String.valueOf(goodsId));

        ApiClient.postRequest(context, "https://server.fitapp.example/gym/goods/get_goods_info.json", params, callback);
    }

    /**
     * Builds the full field set for a new goods item. The category id and allowStockManage are
     * always sent, while the name, prices, unit and stock thresholds may be left out as the checks
     * below decide.
     */
    public static void addGoods(Context context, int categoryId, String goodsName, float salePrice, float innerPrice,
                                float buyPrice, int goodsUnit, int allowStockManage,
                                int stockWarnBatai, int stockWarnCangku, ApiClient.Callback callback) {
        final Map<String, String> params = new HashMap<>();
        params.put("catgoryId", String.valueOf(categoryId));
        // A name that StringUtils.isEmpty rejects is left out of the map instead of being sent
        // blank.
        if (!StringUtils.isEmpty(goodsName)) {
            params.put("goodsName", goodsName);
        }
        // -1 leaves the field out of the request
        if (salePrice != -1f) {
            // The comparison is exact, so only -1f itself is left out. For example, 12.5f is sent
            // as "12.5", 0f is sent as "0.0" and -1.5f is still sent.
            params.put("salePrice", String.valueOf(salePrice));
        }
        if (innerPrice != -1f) {
            params.put("innerPrice", String.valueOf(innerPrice));
        }
        if (buyPrice != -1f) {
            params.put("buyPrice", String.valueOf(buyPrice));
        }
        // The unit uses the same -1 sentinel as the prices, compared as an int.
        if (goodsUnit != -1) {
            params.put("goodsUnit", String.valueOf(goodsUnit));
        }
        params.put("allowStockManage", String.valueOf(allowStockManage));
        // The thresholds depend on allowStockManage being exactly 1. With 0 or any other value,
        // stockWarnBatai and stockWarnCangku are dropped even when the caller passes them.
        if (allowStockManage == 1) {
            params.put("stockWarnBatai", String.valueOf(stockWarnBatai));
            params.put("stockWarnCangku", String.valueOf(stockWarnCangku));
        }

        // The method has no count parameters; both stock counts are always posted as the literal
        // "0".
        params.put("bataiStockCount", "0");
        params.put("cangkuStockCount", "0");

        ApiClient.postRequest(context, "https://server.fitapp.example/gym/goods/add_goods.json", params, callback);
    }

    /**
     * Follows the same rules as addGoods, adding goodsId first and goodsStatus last, and posts to
     * update_goods.json.
     */
    public static void updateGoods(Context context, int goodsId, int categoryId, String goodsName,
                                   float salePrice, float innerPrice, float buyPrice, int goodsUnit, int allowStockManage,
                                   int stockWarnBatai, int stockWarnCangku, int goodsStatus, ApiClient.Callback callback) {
        final Map<String, String> params = new HashMap<>();
        params.put("goodsId", String.valueOf(goodsId));
        params.put("catgoryId", String.valueOf(categoryId));
        if (!StringUtils.isEmpty(goodsName)) {
            params.put("goodsName", goodsName);
        }
        // -1 leaves the field out of the request
        if (salePrice != -1f) {
            params.put("salePrice", String.valueOf(salePrice));
        }
        if (innerPrice != -1f) {
            params.put("innerPrice", String.valueOf(innerPrice));
        }
        if (buyPrice != -1f) {
            params.put("buyPrice", String.valueOf(buyPrice));
        }
        if (goodsUnit != -1) {
            params.put("goodsUnit", String.valueOf(goodsUnit));
        }
        params.put("allowStockManage", String.valueOf(allowStockManage));
        if (allowStockManage == 1) {
            params.put("stockWarnBatai", String.valueOf(stockWarnBatai));
            params.put("stockWarnCangku", String.valueOf(stockWarnCangku));
        }

        // Like addGoods, this always sends both stock counts as "0", whatever the item currently
        // holds.
        params.put("bataiStockCount", "0");
        params.put("cangkuStockCount", "0");

        // goodsStatus has no sentinel and is always sent as given.
        params.put("goodsStatus", String.valueOf(goodsStatus));

        ApiClient.postRequest(context, "https://server.fitapp.example/gym/goods/update_goods.json", params, callback);
    }

    /**
     * Uses the cusService/ path instead of goods/, so it is a separate endpoint from
     * getAllGoodsCategory even though both take no parameters.
     */
    public static void getGoodsCategories(Context context, ApiClient.Callback callback) {
        final Map<String, String> params = new HashMap<>();

        ApiClient.postRequest(context, "https://server.fitapp.example/gym/cusService/goods_categroy.json", params, callback);
    }

    public static void getCategoryList(Context context, ApiClient.Callback callback) {
        final Map<String, String> params = new HashMap<>();

        ApiClient.postRequest(context, "https://server.fitapp.example/gym/cusService/get_category_list.json", params, callback);
    }

    public static void getGoodsByCategory(Context context, int categoryId, ApiClient.Callback callback) {
        final Map<String, String> params = new HashMap<>();
        // Uses the key categoryId, while getCategoryGoods just below sends the same kind of id as
        // catgoryId.
        params.put("categoryId", String.valueOf(categoryId));

        ApiClient.postRequest(context, "https://server.fitapp.example/gym/cusService/goods_by_categroy.json", params, callback);
    }

    public static void getCategoryGoods(Context context, int categoryId, ApiClient.Callback callback) {
        final Map<String, String> params = new HashMap<>();
        params.put("catgoryId", String.valueOf(categoryId));

        ApiClient.postRequest(context, "https://server.fitapp.example/gym/cusService/get_goods_category.json", params, callback);
    }

    public static void searchGoods(Context context, String searchVal, ApiClient.Callback callback) {
        final Map<String, String> params = new HashMap<>();
        // searchVal goes into the map unchanged, including null or empty text; nothing trims it or
        // checks its length.
        params.put("searchVal", searchVal);

        ApiClient.postRequest(context, "https://server.fitapp.example/gym/cusService/get_goods_search.json", params, callback);
    }

    public static void getStockGoodsRecord(Context context, int goodsId, ApiClient.Callback callback) {
        final Map<String, String> params = new HashMap<>();
        // When goodsId is -1 the map stays empty, so the request names no goods. Any other id,
        // including 0, is sent.
        if (goodsId != -1) {
            params.put("goodsId", String.valueOf(goodsId));
        }

        ApiClient.postRequest(context, "https://server.fitapp.example/gym/cusService/get_stock_goods_record.json", params, callback);
    }

    /**
     * All three fields are always sent as given. No check here limits orderType to particular
     * values or keeps count positive.
     */
    public static void saveStockGoodsRecord(Context context, int goodsId, int orderType, int count, ApiClient.Callback callback) {
        final Map<String, String> params = new HashMap<>();
        params.put("goodsId", String.valueOf(goodsId));
        params.put("orderType", String.valueOf(orderType));
        params.put("count", String.valueOf(count));

        ApiClient.postRequest(context, "https://server.fitapp.example/gym/cusService/save_stock_goods_record.json", params, callback);
    }
}
