/*
 * Builds the parameter maps for mobile-number registration and login, password setup, invite-code
 * checks and logout, and posts each map to a fixed endpoint through ApiClient.postRequest. The
 * caller's callback is passed through unchanged. Every method is static and creates a new map on
 * each call, so nothing is shared between calls. The only stored value read here is the token that
 * logout takes from AppPreferences. Both methods that take a password, setPassword and validLogin,
 * send EncryptUtils.encrypt's result instead of the raw argument.
 */
package org.selvivik.gym.api2;

import android.content.Context;

import com.sylevel.library.utils.EncryptUtils;

import java.util.HashMap;
import java.util.Map;

import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.utils.AppPreferences;

public class AccountApi {

    /**
     * Sends only the mobile number, with no token and no code, because nothing has been issued yet
     * at this step.
     */
    public static void requestRegisterCode(Context context, String mobile, ApiClient.Callback callback) {
        final Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);

        ApiClient.postRequest(context, "https://server.fitapp.example/gym/reg/get_code.json", params, callback);
    }

    /**
     * The code is sent exactly as given; nothing here checks its length or format.
     */
    public static void verifyRegisterCode(Context context, String mobile, String code, ApiClient.Callback callback) {
        final Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);

        ApiClient.postRequest(context, "https://server.fitapp.example/gym/reg/verfy_code.json", params, callback);
    }

    /**
     * Puts three fields in the map. codeSerial is passed through as given, and verifyInviteCode
     * uses the same key name for its code.
     */
    public static void setPassword(Context context, String mobile, String pwd, String codeSerial, ApiClient.Callback callback) {
        final Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // The pwd field carries the output of EncryptUtils.encrypt, so the plain argument never
        // enters the map.
        params.put("pwd", EncryptUtils.encrypt(pwd));
        params.put("codeSerial", codeSerial);

        ApiClient.postRequest(context, "https://server.fitapp.example/gym/reg/set_pwd.json", params, callback);
    }

    public static void requestLoginCode(Context context, String mobile, ApiClient.Callback callback) {
        final Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);

        ApiClient.postRequest(context, "https://server.fitapp.example/gym/login/get_code.json", params, callback);
    }

    public static void verifyLoginCode(Context context, String mobile, String code, ApiClient.Callback callback) {
        final Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("code", code);

        ApiClient.postRequest(context, "https://server.fitapp.example/gym/login/verfy_code.json", params, callback);
    }

    /**
     * Sends the same pwd field as setPassword, also encrypted, together with the mobile number.
     */
    public static void validLogin(Context context, String mobile, String pwd, ApiClient.Callback callback) {
        final Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("pwd", EncryptUtils.encrypt(pwd));

        ApiClient.postRequest(context, "https://server.fitapp.example/gym/login/valid_login.json", params, callback);
    }

    public static void logout(Context context, ApiClient.Callback callback) {
        final Map<String, String> params = new HashMap<>();
        // Reads the token from AppPreferences at call time, so the logout request carries
        // whichever token is stored at that moment and no caller input.
        params.put("accessToken", AppPreferences.getToken(context));

        ApiClient.postRequest(context, "https://server.fitapp.example/gym/user/logout.json", params, callback);
    }

    public static void verifyInviteCode(Context context, String code, ApiClient.Callback callback) {
        final Map<String, String> params = new HashMap<>();
        // The invite code goes out under the key codeSerial, not code.
        params.put("codeSerial", code);

        ApiClient.postRequest(context, "https://server.fitapp.example/gym/reg/verfy_invite_code.json", params, callback);
    }
}
