/*
 * Static request builders for customer-service report screens. Each method fills a fresh HashMap
 * of string form fields and passes it, with a URL and the caller's callback, to
 * ApiClient.postRequest, so no state carries over between calls. Most methods are paged: they send
 * cpage as currentPage and the shared Constant.pageSize as pageSize. Optional int filters use -1
 * to mean "leave the field out", and some optional strings are dropped when StringUtils.isEmpty
 * reports them empty. URLs come from CusServiceUrls or are built on UserApiUrls.BASE_URL.
 * getDealBill and getGoodsHandLease switch path on isChain, and getDealBill also switches on the
 * user type stored in AppPreferences.
 */
package org.selvivik.gym.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import com.sylevel.library.utils.StringUtils;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.utils.Constant;

/**
 * The class has no fields and every method is static, so calls need no setup and may be made in
 * any order.
 */
public class CusServiceApi {

    /**
     * When isChain is true, the chain endpoint is used and shopIds is sent only when non-empty.
     * Otherwise the endpoint follows the user type: 1 is customer service and 6 is operator.
     */
    public static void getDealBill(Context context, String beginTime, String endTime, int curServiceId, boolean isChain, String shopIds, ApiClient.Callback callback) {
        // Starts empty and is filled by one of the branches below. In the non-chain path only user
        // types 1 and 6 assign a value.
        String url = "";
        Map<String, String> params = new HashMap<>();
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);

        // -1 means no single service person is picked, so the request carries only the two dates
        // plus any chain fields.
        if (curServiceId != -1) {
            params.put("curServiceId", String.valueOf(curServiceId));
        }

        if (isChain) {
            url = UserApiUrls.BASE_URL + "chain/get_deal_bill_service.json";
            if (!StringUtils.isEmpty(shopIds)) {
                params.put("shopIds", String.valueOf(shopIds));
            }
        } else {
            // The type is read from preferences on every call, so the same call can reach a
            // different endpoint once the stored type changes. For example, curServiceId -1,
            // isChain false and type 6 post only beginTime and endTime to
            // operate/get_curService_bill.json.
            int userType = AppPreferences.getUserType(context);
            switch (userType) {
                case 1: // customer service
                    url = CusServiceUrls.BILL;
                    break;
                case 6: // operator
                    url = UserApiUrls.BASE_URL + "operate/get_curService_bill.json";
                    break;
            }
        }

        ApiClient.postRequest(context, url, params, callback);
    }

    /**
     * Pages through stock records of one item: goodsId is always sent, and cpage becomes
     * currentPage.
     */
    public static void getGoodsStockRecord(Context context, int goodsId, int cpage, ApiClient.Callback callback) {
        String url = CusServiceUrls.GOODS_STOCK_RECORD;
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", String.valueOf(goodsId));
        params.put("currentPage", String.valueOf(cpage));
        params.put("pageSize", String.valueOf(Constant.pageSize));
        ApiClient.postRequest(context, url, params, callback);
    }

    /**
     * Same paging as getGoodsStockRecord, with createTime passed as given and not checked for
     * emptiness.
     */
    public static void getGoodsStockInfo(Context context, int goodsId, String createTime, int cpage, ApiClient.Callback callback) {
        String url = CusServiceUrls.GOODS_STOCK_INFO;
        Map<String, String> params = new HashMap<>();
        params.put("goodsId", String.valueOf(goodsId));
        params.put("createTime", createTime);
        params.put("currentPage", String.valueOf(cpage));
        params.put("pageSize", String.valueOf(Constant.pageSize));
        ApiClient.postRequest(context, url, params, callback);
    }

    public static void getNewIndex(Context context, ApiClient.Callback callback) {
        String url = CusServiceUrls.NEW_INDEX;
        // The map stays empty, so the endpoint URL alone selects what is returned.
        Map<String, String> params = new HashMap<>();
        ApiClient.postRequest(context, url, params, callback);
    }

    /**
     * beginTime and endTime are both sent only when beginTime is non-empty, so an endTime given on
     * its own is dropped.
     */
    public static void getMemberMortgage(Context context, String beginTime, String endTime, int cpage, ApiClient.Callback callback) {
        String url = CusServiceUrls.MEMBER_MORTGAGE;
        Map<String, String> params = new HashMap<>();
        params.put("currentPage", String.valueOf(cpage));
        params.put("pageSize", String.valueOf(Constant.pageSize));
        // Example: beginTime "" with endTime set gives only currentPage and pageSize, because the
        // endTime is never put.
        if (!StringUtils.isEmpty(beginTime)) {
            params.put("beginTime", beginTime);
            params.put("endTime", endTime);
        }
        ApiClient.postRequest(context, url, params, callback);
    }

    /**
     * A state of -1 leaves the type filter out. The date pair follows the same rule as
     * getMemberMortgage above.
     */
    public static void getMemberDeposit(Context context, int state, String beginTime, String endTime, int cpage, ApiClient.Callback callback) {
        String url = CusServiceUrls.MEMBER_DEPOSIT;
        Map<String, String> params = new HashMap<>();

        // Example: state 2 sends type "2", while state -1 sends no type field at all.
        if (state != -1) {
            params.put("type", String.valueOf(state));
        }

        params.put("currentPage", String.valueOf(cpage));
        params.put("pageSize", String.valueOf(Constant.pageSize));
        if (!StringUtils.isEmpty(beginTime)) {
            params.put("beginTime", beginTime);
            params.put("endTime", endTime);
        }
        ApiClient.postRequest(context, url, params, callback);
    }

    /**
     * Unlike the two calls above, beginTime and endTime are always put, whatever they hold.
     */
    public static void getChargeRecords(Context context, String beginTime, String endTime, int cpage, ApiClient.Callback callback) {
        String url = CusServiceUrls.RECHARGE_RECORD;
        Map<String, String> params = new HashMap<>();
        // HashMap accepts null values, so null dates are put as null entries here instead of being
        // skipped.
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        params.put("currentPage", String.valueOf(cpage));
        params.put("pageSize", String.valueOf(Constant.pageSize));
        ApiClient.postRequest(context, url, params, callback);
    }

    public static void getConsumeRecords(Context context, String name, String beginTime, String endTime, int cpage, ApiClient.Callback callback) {
        String url = CusServiceUrls.CONSUME_RECORD;
        Map<String, String> params = new HashMap<>();

        // The name filter goes out under the key notes, not name. It is left out when empty, and
        // the date pair follows the beginTime rule used by getMemberMortgage.
        if (!StringUtils.isEmpty(name)) {
            params.put("notes", String.valueOf(name));
        }
        params.put("currentPage", String.valueOf(cpage));
        params.put("pageSize", String.valueOf(Constant.pageSize));
        if (!StringUtils.isEmpty(beginTime)) {
            params.put("beginTime", beginTime);
            params.put("endTime", endTime);
        }
        ApiClient.postRequest(context, url, params, callback);
    }

    public static void getNewMemberLeaveList(Context context, String beginTime, String endTime, int cpage, ApiClient.Callback callback) {
        String url = CusServiceUrls.NEW_MEMBER_LEAVE_LIST;
        Map<String, String> params = new HashMap<>();
        // Both dates are put unconditionally, as in getChargeRecords, with no emptiness check.
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        params.put("currentPage", String.valueOf(cpage));
        params.put("pageSize", String.valueOf(Constant.pageSize));
        ApiClient.postRequest(context, url, params, callback);
    }

    public static void getNewMemberGiveList(Context context, String beginTime, String endTime, int ringUpId, int giveGiftType, int cpage, ApiClient.Callback callback) {
        String url = CusServiceUrls.NEW_MEMBER_GIVE_LIST;
        Map<String, String> params = new HashMap<>();
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);

        // ringUpId is sent under the key adviserId. Example: ringUpId 5 and giveGiftType -1 give
        // adviserId "5" and no giveType field.
        if (ringUpId != -1) {
            params.put("adviserId", String.valueOf(ringUpId));
        }
        if (giveGiftType != -1) {
            params.put("giveType", String.valueOf(giveGiftType));
        }

        params.put("currentPage", String.valueOf(cpage));
        params.put("pageSize", String.valueOf(Constant.pageSize));
        ApiClient.postRequest(context, url, params, callback);
    }

    public static void getExceptionOperation(Context context, String beginTime, String endTime, int operId, int exceptionType, int cpage, ApiClient.Callback callback) {
        String url = CusServiceUrls.EXCEPTION_OPERATION;
        Map<String, String> params = new HashMap<>();
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);

        // operId is sent as operatorId and exceptionType under its own name. Each is dropped
        // independently when it is -1.
        if (operId != -1) {
            params.put("operatorId", String.valueOf(operId));
        }
        if (exceptionType != -1) {
            params.put("exceptionType", String.valueOf(exceptionType));
        }

        params.put("currentPage", String.valueOf(cpage));
        params.put("pageSize", String.valueOf(Constant.pageSize));
        ApiClient.postRequest(context, url, params, callback);
    }

    public static void getGoodsHandLease(Context context, String beginTime, String endTime, int curServiceId, boolean isChain, String shopIds, int cpage, ApiClient.Callback callback) {
        String url = "";
        Map<String, String> params = new HashMap<>();
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);

        // curServiceId is sent under the key serviceId, and -1 leaves it out. The isChain branch below
        // mirrors the bill call, with shopIds sent only when non-empty.
        if (curServiceId != -1) {
            params.put("serviceId", String.valueOf(curServiceId));
        }

        params.put("currentPage", String.valueOf(cpage));
        params.put("pageSize", String.valueOf(Constant.pageSize));

        if (isChain) {
            url = UserApiUrls.BASE_URL + "chain/get_goods_hand_lease.json";

            if (!StringUtils.isEmpty(shopIds)) {
                params.put("shopIds", String.valueOf(shopIds));
            }
        } else {
            // Unlike getDealBill, the non-chain path uses one fixed URL whatever the stored user
            // type.
            url = CusServiceUrls.GOODS_HAND_LEASE;
        }

        ApiClient.postRequest(context, url, params, callback);
    }
}
