/*
 * Builds and posts user-account requests through ApiClient: fetching profile info, uploading an
 * avatar file, renaming, the two password-change steps, and fetching sale sources. Most methods
 * turn their arguments into a string map and send it with postRequest; the avatar upload uses
 * postFormWithFile instead. The password change passes both new passwords through
 * EncryptUtils.encrypt before they are put in the map, while the verification code is sent
 * unchanged.
 */
package org.selvivik.gym.api2;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import com.sylevel.library.utils.EncryptUtils;
import org.selvivik.gym.api.ApiClient;

/**
 * 用户相关
 */
public class UserApi {
    /**
     * 获取用户信息
     *
     * @param context 上下文
     * @param callback
     */
    public static void getUserInfo(Context context, ApiClient.Callback callback) {
        ApiClient.postRequest(context, "https://service.example/gym/user/user_info.json", new HashMap<String, String>(), callback);
    }

    /**
     * 上传头像
     *
     * @param context
     * @param file
     * @param type
     * @param callback
     */
    public static void uploadAvatar(Context context, File file, int type, ApiClient.Callback callback) {
        Map<String, String> params = new HashMap<>();
        // The type is sent as a decimal string form field next to the file, which goes under the
        // field name "file".
        params.put("type", String.valueOf(type));
        ApiClient.postFormWithFile(context, "https://service.example/gym/user/upload_avatar.json", params, "file", file, callback);
    }

    /**
     * 修改用户名(昵称)
     *
     * @param context
     * @param userName
     * @param callback
     */
    public static void updateUserName(Context context, String userName, ApiClient.Callback callback) {
        Map<String, String> params = new HashMap<>();
        // The name is sent as given, without an empty check, unlike the merchant and staff update
        // methods.
        params.put("userName", userName);
        ApiClient.postRequest(context, "https://service.example/gym/user/update_user_info.json", params, callback);
    }

//******************************修改密码********************************

    /**
     * 验证修改密码
     */
    public static void validatePasswordUpdate(Context context, ApiClient.Callback callback) {
        ApiClient.postRequest(context, "https://service.example/gym/user/update_password_valid.json", new HashMap<String, String>(), callback);
    }

    /**
     * 修改密码, 密码加密后提交
     *
     * @param newPassword
     * @param newPasswordEx
     * @param code          验证码
     */
    public static void modifyPassword(Context context, String newPassword, String newPasswordEx, String code, ApiClient.Callback callback) {
        Map<String, String> params = new HashMap<>();
        // Each password is encrypted on its own before it is added. The second key is spelled
        // newPasswordEX, with capitals unlike the parameter name, and only the string key is sent.
        params.put("newPassword", EncryptUtils.encrypt(newPassword));
        params.put("newPasswordEX", EncryptUtils.encrypt(newPasswordEx));
        // The verification code is sent as plain text, not passed through EncryptUtils.
        params.put("code", code);
        ApiClient.postRequest(context, "https://service.example/gym/user/modify_pwd.json", params, callback);
    }

    /**
     * 获取销售来源
     *
     * @param context
     * @param type     类型
     * @param callback
     */
    public static void getSaleSource(Context context, int type, ApiClient.Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        ApiClient.postRequest(context, "https://service.example/gym/user/get_sale_source.json", params, callback);
    }
}
