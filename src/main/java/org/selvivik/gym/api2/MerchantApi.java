/*
 * Builds and posts merchant requests through ApiClient: fetching update info and shop details with
 * empty parameter maps, sending a partial shop-info update, and uploading a logo file. The update
 * method adds only the fields that have text, so one method serves any combination of edits.
 */
package org.selvivik.gym.api2;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import com.sylevel.library.utils.StringUtils;
import org.selvivik.gym.api.ApiClient;

/**
 * 商家相关
 */
public class MerchantApi {

    /**
     * 获取自动更新信息
     *
     * @param context
     * @param callback
     */
    public static void getAutoUpdate(Context context, ApiClient.Callback callback) {
        ApiClient.postRequest(context, "https://service.example/gym/login/auto_update.json", new HashMap<String, String>(), callback);
    }

    /**
     * 获商家信息
     *
     * @param context
     * @param callback
     */
    public static void getMerchantShop(Context context, ApiClient.Callback callback) {
        ApiClient.postRequest(context, "https://service.example/gym/user/get_merchant_shop.json", new HashMap<String, String>(), callback);
    }

    /**
     * 更新商家信息, 空值不提交
     *
     * @param context
     * @param shopPhone   商家电话
     * @param shopAddress 商家地址
     * @param shopImages  商家图片
     * @param business    经营范围
     * @param facilities  设施
     * @param callback
     */
    public static void updateMerchantInfo(Context context, String shopPhone, String shopAddress,
                                          String shopImages, String business, String facilities, ApiClient.Callback callback) {
        // Each shop field is added only when StringUtils.isEmpty reports it has content. For
        // example, shopPhone "123" and every other field "" gives a map holding just
        // shopPhone=123, so the other stored values are left out of the request.
        Map<String, String> params = new HashMap<>();
        if (!StringUtils.isEmpty(shopPhone)) {
            params.put("shopPhone", shopPhone);
        }
        if (!StringUtils.isEmpty(shopAddress)) {
            params.put("shopAddress", shopAddress);
        }
        if (!StringUtils.isEmpty(shopImages)) {
            params.put("shopImages", shopImages);
        }
        if (!StringUtils.isEmpty(business)) {
            params.put("business", business);
        }
        if (!StringUtils.isEmpty(facilities)) {
            params.put("facilities", facilities);
        }
        // The request is still sent when every field is empty, with an empty map.
        ApiClient.postRequest(context, "https://service.example/gym/user/update_merchant_info.json", params, callback);
    }

    /**
     * 上传Logo
     *
     * @param context
     * @param file
     * @param callback
     */
    public static void uploadLogo(Context context, File file, ApiClient.Callback callback) {
        // The file goes under the multipart field name "file", with no other form fields.
        ApiClient.postFormWithFile(context, "https://service.example/gym/user/upload_logo.json",
                new HashMap<String, String>(), "file", file, callback);
    }
}
