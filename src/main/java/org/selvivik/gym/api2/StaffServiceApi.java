/*
 * Builds staff-management requests and posts them through ApiClient. Apart from the department
 * lookup, each method reads the user type from AppPreferences at call time and uses a switch to
 * choose the role-specific endpoint for that operation, so list, delete, add and update for one
 * role all go to the same path prefix. The add call sends every field, while the update call sends
 * only fields that are non-empty strings or not -1, letting a caller change a subset. A user type
 * outside the four cases sends nothing.
 */
package org.selvivik.gym.api2;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import com.sylevel.library.utils.StringUtils;
import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.utils.AppPreferences;

/**
 * 员工服务相关
 */
public class StaffServiceApi {
    /**
     * 查看部门
     *
     * @param context
     * @param deptId   部门id
     * @param callback
     */
    public static void getStaffDepartment(Context context, int deptId, ApiClient.Callback callback) {
        // The department id is sent as a decimal string to a fixed operate path, without checking
        // the user type.
        Map<String, String> params = new HashMap<>();
        params.put("deptId", String.valueOf(deptId));
        ApiClient.postRequest(context, "https://service.example/gym/operate/look_departMent_new.json", params, callback);
    }

    /**
     * 获取员工服务信息
     *
     * @param context
     * @param staffId  员工id
     * @param callback
     */
    public static void getStaffServiceInfo(Context context, int staffId, ApiClient.Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("staffId", String.valueOf(staffId));
        // Read on every call rather than cached, so the endpoint follows whatever type is stored
        // at that moment.
        int userType = AppPreferences.getUserType(context);
        // 1 客服, 6 运营, 2 顾问, 3 教练
        switch (userType) {
            // Each case posts directly, so a type with no matching case leaves the method without
            // making a request or calling the callback.
            case 1:
                ApiClient.postRequest(context, "https://service.example/gym/cusService/customer_service_info.json", params, callback);
                break;
            case 6:
                ApiClient.postRequest(context, "https://service.example/gym/operate/staff_service_info.json", params, callback);
                break;
            case 2:
                ApiClient.postRequest(context, "https://service.example/gym/advister/advsiter_service_info.json", params, callback);
                break;
            case 3:
                ApiClient.postRequest(context, "https://service.example/gym/coach/coach_service_info.json", params, callback);
                break;
        }
    }

    /**
     * 删除员工
     *
     * @param context
     * @param staffId  员工id
     * @param callback
     */
    public static void deleteStaffService(Context context, int staffId, ApiClient.Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("staffId", String.valueOf(staffId));
        // The same four user types pick the delete endpoint; staffId is the only parameter sent.
        int userType = AppPreferences.getUserType(context);
        switch (userType) {
            case 1:
                ApiClient.postRequest(context, "https://service.example/gym/cusService/del_customer_service.json", params, callback);
                break;
            case 6:
                ApiClient.postRequest(context, "https://service.example/gym/operate/del_staff_service.json", params, callback);
                break;
            case 2:
                ApiClient.postRequest(context, "https://service.example/gym/advister/del_advsiter_service.json", params, callback);
                break;
            case 3:
                ApiClient.postRequest(context, "https://service.example/gym/coach/del_coach_service.json", params, callback);
                break;
        }
    }

    /**
     * 添加员工
     *
     * @param context
     * @param umealId    用户套餐id
     * @param userName     员工名称
     * @param userPhone    员工手机号码
     * @param staffStatus 状态
     * @param deptId    部门id
     * @param staffLevel  级别
     * @param userAvator   头像
     * @param callback
     */
    public static void addStaffService(Context context, int umealId, String userName, String userPhone,
                                       int staffStatus, int deptId, int staffLevel, String userAvator, ApiClient.Callback callback) {
        // All fields except the avatar are put in the map as given, with no empty or -1 checks, so
        // the numeric ones are always sent as decimal strings.
        Map<String, String> params = new HashMap<>();
        params.put("userName", userName);
        params.put("userPhone", userPhone);
        params.put("staffStatus", String.valueOf(staffStatus));
        params.put("deptId", String.valueOf(deptId));
        params.put("umealId", String.valueOf(umealId));
        params.put("staffLevel", String.valueOf(staffLevel));
        // The avatar is optional: an empty string leaves the key out of the request.
        if (!StringUtils.isEmpty(userAvator)) {
            params.put("userAvator", userAvator);
        }
        // The map is complete before the type is read, so every endpoint receives identical
        // parameters.
        int userType = AppPreferences.getUserType(context);
        switch (userType) {
            case 1:
                ApiClient.postRequest(context, "https://service.example/gym/cusService/add_customer_service.json", params, callback);
                break;
            case 6:
                ApiClient.postRequest(context, "https://service.example/gym/operate/add_staff_service.json", params, callback);
                break;
            case 2:
                ApiClient.postRequest(context, "https://service.example/gym/advister/add_advsiter_service.json", params, callback);
                break;
            case 3:
                ApiClient.postRequest(context, "https://service.example/gym/coach/add_coach_service.json", params, callback);
                break;
        }
    }

    /**
     * 更新员工信息, 空字符串或 -1 的字段不提交
     *
     * @param context
     * @param umealId     用户套餐id
     * @param staffId    员工id
     * @param userName     员工名称
     * @param userPhone    员工手机号码
     * @param staffStatus 状态
     * @param deptId    部门id
     * @param staffLevel  级别
     * @param userAvator   头像
     * @param callback
     */
    public static void updateStaffService(Context context, int umealId, int staffId, String userName,
                                          String userPhone, int staffStatus, int deptId,
                                          int staffLevel, String userAvator, ApiClient.Callback callback) {
        // staffId and umealId are always sent, because they identify the record being updated.
        Map<String, String> params = new HashMap<>();
        params.put("staffId", String.valueOf(staffId));
        params.put("umealId", String.valueOf(umealId));
        // Text fields are skipped when empty, so passing "" keeps the stored name or phone
        // unchanged.
        if (!StringUtils.isEmpty(userName)) {
            params.put("userName", userName);
        }
        if (!StringUtils.isEmpty(userPhone)) {
            params.put("userPhone", userPhone);
        }
        // -1 is the only value that means "not supplied"; any other number, including other
        // negatives or 0, is sent. For example, staffId 7, umealId 3, userName "", staffStatus -1,
        // deptId 2, staffLevel -1 gives staffId=7, umealId=3, deptId=2.
        if (staffStatus != -1) {
            params.put("staffStatus", String.valueOf(staffStatus));
        }
        if (deptId != -1) {
            params.put("deptId", String.valueOf(deptId));
        }
        if (staffLevel != -1) {
            params.put("staffLevel", String.valueOf(staffLevel));
        }
        if (!StringUtils.isEmpty(userAvator)) {
            params.put("userAvator", userAvator);
        }
        // The endpoint is chosen after the map is built, in the same way as the add and delete
        // calls.
        int userType = AppPreferences.getUserType(context);
        switch (userType) {
            case 1:
                ApiClient.postRequest(context, "https://service.example/gym/cusService/update_customer_service.json", params, callback);
                break;
            case 6:
                ApiClient.postRequest(context, "https://service.example/gym/operate/update_staff_info.json", params, callback);
                break;
            case 2:
                ApiClient.postRequest(context, "https://service.example/gym/advister/update_advsiter_service.json", params, callback);
                break;
            case 3:
                ApiClient.postRequest(context, "https://service.example/gym/coach/update_coach_service.json", params, callback);
                break;
        }
    }
}
