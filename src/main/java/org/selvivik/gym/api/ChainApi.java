/*
 * Builds and sends POST requests for chain-level reports. Each static method creates a fresh
 * String-to-String map and fills it with its parameters. It then picks an endpoint, mostly a
 * ChainUrls constant brought in by wildcard static import, and passes it with the caller's Context
 * and callback to ApiClient.postRequest. Nothing is kept between calls, so the methods can be
 * called in any order. Several methods take an int type: some use it to choose among related
 * endpoints, others send it as a parameter. The list calls also send currentPage together with the
 * shared Constant.pageSize.
 */
package org.selvivik.gym.api;

import static org.selvivik.gym.AppConfig.BASE_URL;
import static org.selvivik.gym.api.ChainUrls.*;

import android.content.Context;

import com.sylevel.library.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.selvivik.gym.utils.Constant;

public class ChainApi {


    /**
     * Sends an empty parameter map, so only the endpoint distinguishes this request from
     * getNewIndex.
     */
    public static void getChainShopList(final Context context, final ApiClient.Callback callback) {
        String url = GET_CHAIN_SHOP_LIST_URL;
        final Map<String, String> param = new HashMap<>();
        ApiClient.postRequest(context, url, param, callback);
    }

    public static void getNewIndex(final Context context, final ApiClient.Callback callback) {
        String url = GET_NEW_INDEX_URL;
        final Map<String, String> param = new HashMap<>();
        ApiClient.postRequest(context, url, param, callback);
    }

    /**
     * Both dates are put into the map as given, even when empty or null, unlike getBillList, which
     * drops empty ones. shopIds is added only when StringUtils.isEmpty reports it non-empty.
     */
    public static void getBillByShop(final Context context, String beginTime, String endTime, String shopIds, int type, final ApiClient.Callback callback) {
        String url = GET_BILL_BY_SHOP_URL;
        final Map<String, String> param = new HashMap<>();
        param.put("beginTime", beginTime);
        param.put("endTime", endTime);
        if (!StringUtils.isEmpty(shopIds)) {
            param.put("shopIds", String.valueOf(shopIds));
        }
        // Type 1 selects GET_BILL_SERVICE_SHOP_URL, 2 GET_BILL_ADVISER_SHOP_URL and 3
        // GET_BILL_COACH_SHOP_URL. Any other value, such as 0 or -1, keeps GET_BILL_BY_SHOP_URL.
        switch (type) {
            case 1:
                url = GET_BILL_SERVICE_SHOP_URL;
                break;
            case 2:
                url = GET_BILL_ADVISER_SHOP_URL;
                break;
            case 3:
                url = GET_BILL_COACH_SHOP_URL;
                break;
        }
        ApiClient.postRequest(context, url, param, callback);
    }

    /**
     * Every filter here is optional, while currentPage and pageSize are always sent. For example,
     * currentPage 3 is sent as the text "3".
     */
    public static void getBillList(final Context context, String beginTime, String endTime, String shopIds, int type, int currentPage, final ApiClient.Callback callback) {
        String url = GET_BILL_LIST_URL;
        final Map<String, String> param = new HashMap<>();
        if (!StringUtils.isEmpty(beginTime)) {
            param.put("beginTime", beginTime);
        }
        if (!StringUtils.isEmpty(endTime)) {
            param.put("endTime", endTime);
        }
        if (!StringUtils.isEmpty(shopIds)) {
            param.put("shopIds", String.valueOf(shopIds));
        }
        param.put("currentPage", String.valueOf(currentPage));
        param.put("pageSize", String.valueOf(Constant.pageSize));
        // Uses the same type scheme as getBillByShop but with list endpoints: 1 selects the
        // service list, 2 the adviser list, 3 the coach list, and anything else keeps
        // GET_BILL_LIST_URL.
        switch (type) {
            case 1:
                url = GET_BILL_LIST_SERVICE_URL;
                break;
            case 2:
                url = GET_BILL_LIST_ADVISER_URL;
                break;
            case 3:
                url = GET_BILL_LIST_COACH_URL;
                break;
        }
        ApiClient.postRequest(context, url, param, callback);
    }

    /**
     * Unlike the two bill methods above, type is sent as a parameter and does not change the URL.
     * Passing -1 leaves the "type" key out entirely.
     */
    public static void getBillShopList(final Context context, String shopIds, int type, String beginTime, String endTime, int currentPage, final ApiClient.Callback callback) {
        String url = GET_BILL_SHOP_LIST_URL;
        final Map<String, String> param = new HashMap<>();
        if (!StringUtils.isEmpty(shopIds)) {
            param.put("shopIds", String.valueOf(shopIds));
        }
        if (type != -1) {
            param.put("type", String.valueOf(type));
        }
        if (!StringUtils.isEmpty(beginTime)) {
            param.put("beginTime", beginTime);
        }
        if (!StringUtils.isEmpty(endTime)) {
            param.put("endTime", endTime);
        }
        param.put("currentPage", String.valueOf(currentPage));
        param.put("pageSize", String.valueOf(Constant.pageSize));
        ApiClient.postRequest(context, url, param, callback);
    }


    /**
     * Type indexes eight per-shop list endpoints: 0 transform, 1 deposit, 2 bail, 3 balance, 4
     * sign, 5 customer, 6 member, 7 student. Both dates are optional, and no paging fields are
     * sent.
     */
    public static void getShopListByType(final Context context, int type, String beginTime, String endTime, final ApiClient.Callback callback) {
        String url = "";
        final Map<String, String> param = new HashMap<>();
        if (!StringUtils.isEmpty(beginTime)) {
            param.put("beginTime", beginTime);
        }
        if (!StringUtils.isEmpty(endTime)) {
            param.put("endTime", endTime);
        }
        switch (type) {
            case 0:
                url = GET_TRANSFORM_SHOP_LIST_URL;
                break;
            case 1:
                url = GET_DEPOSIT_SHOP_LIST_URL;
                break;
            case 2:
                url = GET_BAIL_SHOP_LIST_URL;
                break;
            case 3:
                url = GET_BALANCE_SHOP_LIST_URL;
                break;
            case 4:
                url = GET_SIGN_SHOP_LIST_URL;
                break;
            case 5:
                url = GET_CUSTOMER_SHOP_LIST_URL;
                break;
            case 6:
                url = GET_MEMBER_SHOP_LIST_URL;
                break;
            case 7:
                url = GET_STUDENT_SHOP_LIST_URL;
                break;
        }
        ApiClient.postRequest(context, url, param, callback);
    }

    /**
     * Paging fields are always sent, and only type 0 is mapped, to GET_FILL_CHANGE_CARD_LIST_URL.
     */
    public static void getFillChangeCardList(final Context context, int type, String shopIds, String beginTime, String endTime, int currentPage, final ApiClient.Callback callback) {
        String url = "";
        final Map<String, String> param = new HashMap<>();
        param.put("currentPage", String.valueOf(currentPage));
        param.put("pageSize", String.valueOf(Constant.pageSize));
        // endTime is sent only when beginTime is non-empty. An empty beginTime with a set endTime
        // therefore sends neither date.
        if (!StringUtils.isEmpty(beginTime)) {
            param.put("beginTime", beginTime);
            param.put("endTime", endTime);
        }
        if (!StringUtils.isEmpty(shopIds)) {
            param.put("shopIds", String.valueOf(shopIds));
        }
        switch (type) {
            case 0:
                url = GET_FILL_CHANGE_CARD_LIST_URL;
                break;
        }
        ApiClient.postRequest(context, url, param, callback);
    }

    /**
     * SIGN_GROUP_COUNT_URL resolves to the chain/ endpoint through the ChainUrls import, not to
     * the AdviserUrls or CoachUrls constant of the same name. Dates, paging and type are always
     * sent; only shopIds is optional.
     */
    public static void getSignGroupCount(final Context context, int type, String shopIds, String beginTime, String endTime, int currentPage, final ApiClient.Callback callback) {
        String url = SIGN_GROUP_COUNT_URL;
        final Map<String, String> param = new HashMap<>();
        param.put("beginTime", beginTime);
        param.put("endTime", endTime);
        param.put("currentPage", String.valueOf(currentPage));
        param.put("pageSize", String.valueOf(Constant.pageSize));
        param.put("type", String.valueOf(type));
        if (!StringUtils.isEmpty(shopIds)) {
            param.put("shopIds", String.valueOf(shopIds));
        }
        ApiClient.postRequest(context, url, param, callback);
    }

    /**
     * Both dates are always sent. An advisterId of -1 omits that key, and shopIds is sent only
     * when non-empty.
     */
    public static void getCustomerMemberList(final Context context, String beginTime, String endTime, int advisterId, String shopIds, int currentPage, final ApiClient.Callback callback) {
        String url = GET_CUSTOMER_MEMBER_LIST_URL;
        final Map<String, String> param = new HashMap<>();
        param.put("beginTime", beginTime);
        param.put("endTime", endTime);
        if (advisterId != -1) {
            param.put("advisterId", String.valueOf(advisterId));
        }
        if (!StringUtils.isEmpty(shopIds)) {
            param.put("shopIds", String.valueOf(shopIds));
        }
        param.put("currentPage", String.valueOf(currentPage));
        param.put("pageSize", String.valueOf(Constant.pageSize));
        ApiClient.postRequest(context, url, param, callback);
    }

    public static void searchMemberIndex(final Context context, ApiClient.Callback callback) {
        String url = BASE_URL + "chain/search_member_index.json";
        Map<String, String> param = new HashMap<>();
        ApiClient.postRequest(context, url, param, callback);
    }
}
