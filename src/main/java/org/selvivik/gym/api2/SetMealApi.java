/*
 * Builds and posts membership-plan requests through ApiClient. The department plan lookup reads
 * the stored user type from AppPreferences on every call and picks one of four role-specific
 * endpoints, so the same call reaches a different server path depending on who is logged in. The
 * department-count and current-card lookups use fixed paths with no parameters.
 */
package org.selvivik.gym.api2;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.utils.AppPreferences;

/**
 * 会员套餐
 */
public class SetMealApi {
    /**
     * 根据部门获取会员套餐列表
     *
     * @param context
     * @param deptId   部门id
     * @param callback
     */
    public static void getUserSetMealByDept(Context context, int deptId, ApiClient.Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("deptId", String.valueOf(deptId));
        // The path starts empty and is set only by the matching case below; the type is read fresh
        // here, so a change to the stored type takes effect on the next call.
        String path = "";
        int type = AppPreferences.getUserType(context);
        // 1 客服, 6 运营, 2 顾问, 3 教练
        switch (type) {
            case 1:
                path = "https://service.example/gym/cusService/get_user_set_meal.json";
                break;
            case 6:
                path = "https://service.example/gym/operate/get_user_set_meal.json";
                break;
            case 2:
                path = "https://service.example/gym/advister/get_user_set_meal.json";
                break;
            case 3:
                path = "https://service.example/gym/coach/get_user_set_meal.json";
                break;
        }
        // Only deptId is sent; the role is carried by the chosen path, not by a parameter.
        ApiClient.postRequest(context, path, params, callback);
    }

    /**
     * 获取部门人数信息
     *
     * @param context
     * @param callback
     */
    public static void getDepartmentNum(Context context, ApiClient.Callback callback) {
        // Uses the operate path whatever the stored user type is.
        ApiClient.postRequest(context, "https://service.example/gym/operate/get_department_num.json", new HashMap<String, String>(), callback);
    }

    /**
     * 获取用户正在享受的会员卡信息
     *
     * @param context
     * @param callback
     */
    public static void getUserSetMealIng(Context context, ApiClient.Callback callback) {
        ApiClient.postRequest(context, "https://service.example/gym/user/user_set_meal_ing.json", new HashMap<String, String>(), callback);
    }
}
