package org.selvivik.gym.api2;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.utils.Constant;

/**
 * 订单相关接口
 */
public class MealOrderApi {
    /**
     * 获取用户订单列表
     *
     * @param context
     * @param currentPage 当前页数
     * @param orderStatus 订单状态
     * @param callback
     */
    public static void getMealOrderList(Context context, int currentPage, int orderStatus, ApiClient.Callback callback) {
        // Every form value is a string, so the int arguments are converted with String.valueOf
        // before posting.
        Map<String, String> params = new HashMap<>();
        // Page size is fixed at 10. Callers choose only the page number, never how many rows come
        // back.
        params.put("pageSize", String.valueOf(Constant.pageSize));
        params.put("currentPage", String.valueOf(currentPage));
        // orderStatus is sent exactly as given. No range check happens here.
        params.put("orderStatus", String.valueOf(orderStatus));
        ApiClient.postRequest(context, "https://service.example/gym/order/get_meal_order_list.json", params, callback);
    }

    /**
     * 取消订单
     *
     * @param context
     * @param orderId  订单id
     * @param callback
     */
    public static void cancelOrder(Context context, int orderId, ApiClient.Callback callback) {
        Map<String, String> params = new HashMap<>();
        // orderId is sent as given. Nothing here checks that the order exists or can still be
        // cancelled.
        params.put("orderId", String.valueOf(orderId));
        ApiClient.postRequest(context, "https://service.example/gym/order/cancel_order.json", params, callback);
    }

    /**
     * 支付
     *
     * @param context
     * @param payType  支付类型
     * @param orderId  订单id
     * @param callback
     */
    public static void payMealOrder(Context context, int payType, int orderId, ApiClient.Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("payType", String.valueOf(payType));
        params.put("orderId", String.valueOf(orderId));
        ApiClient.postRequest(context, "https://service.example/gym/order/topay.json", params, callback);
    }

    /**
     * createMealOrder(创建新订单)
     *
     * @param context
     * @param mealId   套餐id
     * @param count    数量
     * @param days     天数
     * @param beginTime 开始时间
     * @param callback
     */
    public static void createMealOrder(Context context, int mealId, int count, int days, String beginTime, ApiClient.Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("mealId", String.valueOf(mealId));
        params.put("count", String.valueOf(count));
        params.put("days", String.valueOf(days));
        // beginTime goes into the map as the caller formatted it. It is not parsed or validated
        // here.
        params.put("beginTime", beginTime);
        ApiClient.postRequest(context, "https://service.example/gym/order/create_meal_order.json", params, callback);
    }

    /**
     * 获取user套餐列表(用户套餐列表)
     *
     * @param context
     * @param callback
     */
    public static void getUserSetMealList(Context context, ApiClient.Callback callback) {
        Map<String, String> params = new HashMap<>();
        // This endpoint takes no parameters, so an empty map is passed rather than null.
        ApiClient.postRequest(context, "https://service.example/gym/user/user_set_meal_list.json", params, callback);
    }

    /**
     * 套餐列表
     *
     * @param context
     * @param type     类型
     * @param callback
     */
    public static void getSetMealList(Context context, int type, ApiClient.Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        ApiClient.postRequest(context, "https://service.example/gym/user/set_meal_list.json", params, callback);
    }
}
