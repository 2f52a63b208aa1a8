/*
 * Stores app settings and login details as key-value pairs; each call creates a PreferenceHelper
 * for the given context and reads or writes one key. Every save method does nothing when context
 * is null, while the getters pass context on without a check. Keys for the last page, push counts,
 * push settings and the push flag end with the value from getUserStaff. These keys are therefore
 * kept apart per staff and depend on saveUserStaff having run first. Search, push, unread and
 * channel keys also add a numeric id, and each getter returns a fixed default when its key is
 * missing.
 */
package org.selvivik.gym.utils;

import android.content.Context;

public class AppPreferences {

    /**
     * Combined with a page number, so page 2 reads "search_setting_2"; these keys are not kept
     * apart per staff.
     */
    private static final String SEARCH_SETTING_KEY = "search_setting";
    private static final String LAST_SHOW_PAGE_KEY = "last_show_page";
    private static final String PUSH_COUNT_KEY = "PUSH_COUNT";
    private static final String HAS_PUSH_SETTING_KEY = "has_push_setting";
    private static final String PUSH_SETTING_KEY = "push_setting";
    private static final String USER_SIX_KEY = "user_six";
    private static final String IS_CHAIN_KEY = "isChain";
    private static final String MERCHANT_NAME_KEY = "merchantName";
    private static final String MERCHANT_LOGO_KEY = "merchantLogo";
    private static final String MERCHANT_CHAIN_KEY = "merchantChain";
    private static final String MERCHANT_ID_KEY = "merchant_Id";
    private static final String MERCHANT_PHONE_KEY = "merchantPhone";
    private static final String TOKEN_KEY = "token_value";
    private static final String USER_NAME_KEY = "user_name";
    private static final String USER_ID_KEY = "user_id";
    private static final String USER_PIC_KEY = "user_pic";
    private static final String DEPT_TYPE_KEY = "dept_type";
    private static final String USER_TYPE_KEY = "user_type";
    private static final String USER_PHONE_KEY = "user_phone";
    private static final String SHOP_LOGO_KEY = "shop_logo";
    private static final String SHOP_ID_KEY = "shop_id";
    private static final String SHOP_NAME_KEY = "shop_name";
    private static final String SHOP_ADDRESS_KEY = "shop_address";
    private static final String SHOP_PHONE_KEY = "shop_phone";
    private static final String SHOP_BUS_KEY = "shop_bus";
    private static final String SHOP_BUS_IDS_KEY = "shop_busids";
    private static final String SHOP_FAC_KEY = "shop_fac";
    private static final String SHOP_FAC_IDS_KEY = "shop_facids";
    private static final String SHOP_IMAGES_KEY = "shop_Images";
    private static final String SHOP_BALANCE_KEY = "shop_balance";
    private static final String USER_STAFF_KEY = "user_staff";
    private static final String STAFF_LEVEL_KEY = "staff_Level";
    private static final String UNREAD_COUNT_KEY = "unread_count";
    private static final String CHAIN_LEVEL_KEY = "chain_level";
    private static final String CHANNEL_NAME_KEY = "channel_name";
    private static final String CHANNEL_PIC_KEY = "channel_pic";
    private static final String CHANNEL_LIST_KEY = "channel_list";
    private static final String USER_INFO_KEY = "user_info";
    public static void saveSearchSetting(Context context, String data, int page) {
        if (context != null) {
            new PreferenceHelper(context).putString(SEARCH_SETTING_KEY + "_" + page, data);
        }
    }

    public static String getSearchSetting(Context context, int page) {
        return new PreferenceHelper(context).getString(SEARCH_SETTING_KEY + "_" + page, "");
    }


    public static void saveLastShowPage(Context context, int page) {
        if (context != null) {
            // The key is "last_show_page_" plus the staff value, e.g. "last_show_page_7"; when no
            // staff has been saved it is "last_show_page_-1".
            new PreferenceHelper(context).putInt(LAST_SHOW_PAGE_KEY + "_" + getUserStaff(context), page);
        }
    }

    public static int getLastShowPage(Context context) {
        // Defaults to 1 when nothing was saved for this staff.
        return new PreferenceHelper(context).getInt(LAST_SHOW_PAGE_KEY + "_" + getUserStaff(context),1);
    }

    public static void savePushCount(Context context, int pushId, int count) {
        if (context != null) {
            new PreferenceHelper(context).putInt(PUSH_COUNT_KEY + "_" + getUserStaff(context) + "_" + pushId, count);
        }
    }

    public static void incrementPushCount(Context context, int pushId) {
        if (context != null) {
            // Reads the current count, 0 if unset, and writes it back plus one. For staff 7 and
            // push 3 the key is "PUSH_COUNT_7_3", and a stored 4 becomes 5.
            new PreferenceHelper(context).putInt(PUSH_COUNT_KEY + "_" + getUserStaff(context) + "_" + pushId, getPushCount(context, pushId) + 1);
        }
    }

    public static int getPushCount(Context context, int pushId) {
        return new PreferenceHelper(context).getInt(PUSH_COUNT_KEY + "_" + getUserStaff(context) + "_" + pushId, 0);
    }

    public static void savePushSettingFlag(Context context, boolean flag) {
        if (context != null) {
            // Per-staff flag; hasPushSetting reports false until a value has been saved under the
            // current staff.
            new PreferenceHelper(context).putBoolean(HAS_PUSH_SETTING_KEY + "_" + getUserStaff(context), flag);
        }
    }

    public static boolean hasPushSetting(Context context) {
        return new PreferenceHelper(context).getBoolean(HAS_PUSH_SETTING_KEY + "_" + getUserStaff(context), false);
    }

    public static void savePushSetting(Context context, int pushId, String data) {
        if (context != null) {
            // One string per staff and push id; getPushSetting returns an empty string when unset.
            new PreferenceHelper(context).putString(PUSH_SETTING_KEY + "_" + getUserStaff(context) + "_" + pushId, data);
        }
    }

    public static String getPushSetting(Context context, int pushId) {
        return new PreferenceHelper(context).getString(PUSH_SETTING_KEY + "_" + getUserStaff(context) + "_" + pushId, "");
    }

    public static void saveUserSix(Context context, int result) {
        if (context != null) {
            // Not kept apart per staff; defaults to 0.
            new PreferenceHelper(context).putInt(USER_SIX_KEY, result);
        }
    }

    public static int getUserSix(Context context) {
        return new PreferenceHelper(context).getInt(USER_SIX_KEY, 0);
    }

    public static void saveIsChain(Context context, boolean isChain) {
        if (context != null) {
            new PreferenceHelper(context).putBoolean(IS_CHAIN_KEY, isChain);
        }
    }

    public static boolean isChain(Context context) {
        // Defaults to false when never saved.
        return new PreferenceHelper(context).getBoolean(IS_CHAIN_KEY, false);
    }

    public static void saveMerchantName(Context context, String name) {
        if (context != null) {
            new PreferenceHelper(context).putString(MERCHANT_NAME_KEY, name);
        }
    }

    public static String getMerchantName(Context context) {
        // Merchant name and logo default to null, unlike most string getters here, which default
        // to an empty string; callers must handle null.
        return new PreferenceHelper(context).getString(MERCHANT_NAME_KEY, null);
    }

    public static void saveMerchantLogo(Context context, String name) {
        if (context != null) {
            new PreferenceHelper(context).putString(MERCHANT_LOGO_KEY, name);
        }
    }

    public static String getMerchantLogo(Context context) {
        return new PreferenceHelper(context).getString(MERCHANT_LOGO_KEY, null);
    }

    public static void saveMerchantId(Context context, int id) {
        if (context != null) {
            new PreferenceHelper(context).putInt(MERCHANT_ID_KEY, id);
        }
    }

    public static int getMerchantId(Context context) {
        // Merchant id and chain both default to 0.
        return new PreferenceHelper(context).getInt(MERCHANT_ID_KEY, 0);
    }

    public static void saveMerchantChain(Context context, int chain) {
        if (context != null) {
            new PreferenceHelper(context).putInt(MERCHANT_CHAIN_KEY, chain);
        }
    }

    public static int getMerchantChain(Context context) {
        return new PreferenceHelper(context).getInt(MERCHANT_CHAIN_KEY, 0);
    }

    public static void saveMerchantPhone(Context context, String phone) {
        if (context != null) {
            new PreferenceHelper(context).putString(MERCHANT_PHONE_KEY, phone);
        }
    }

    public static String getMerchantPhone(Context context) {
        // Unlike name and logo, the merchant phone defaults to an empty string.
        return new PreferenceHelper(context).getString(MERCHANT_PHONE_KEY, "");
    }


    public static void saveToken(Context context, String data) {
        if (context != null) {
            new PreferenceHelper(context).putString(TOKEN_KEY, data);
        }
    }

    public static String getToken(Context context) {
        // Empty string when no token has been saved.
        return new PreferenceHelper(context).getString(TOKEN_KEY, "");
    }

    public static String getUserName(Context context) {
        return new PreferenceHelper(context).getString(USER_NAME_KEY, "");
    }

    /**
     * The user id is stored as a String, while shop and staff ids are stored as ints.
     */
    public static String getUserId(Context context) {
        return new PreferenceHelper(context).getString(USER_ID_KEY, "");
    }

    public static String getUserPic(Context context) {
        return new PreferenceHelper(context).getString(USER_PIC_KEY, "");
    }

    public static void saveUserName(Context context, String name) {
        if (context != null) {
            new PreferenceHelper(context).putString(USER_NAME_KEY, name);
        }
    }

    public static void saveUserId(Context context, String id) {
        if (context != null) {
            new PreferenceHelper(context).putString(USER_ID_KEY, id);
        }
    }

    public static void saveUserPic(Context context, String pic) {
        if (context != null) {
            new PreferenceHelper(context).putString(USER_PIC_KEY, pic);
        }
    }

    public static void saveDeptType(Context context, int type) {
        if (context != null) {
            new PreferenceHelper(context).putInt(DEPT_TYPE_KEY, type);
        }
    }


    public static int getDeptType(Context context) {
        // Department and user types both default to 0.
        return new PreferenceHelper(context).getInt(DEPT_TYPE_KEY, 0);
    }

    public static void saveUserType(Context context, int type) {
        if (context != null) {
            new PreferenceHelper(context).putInt(USER_TYPE_KEY, type);
        }
    }


    public static int getUserType(Context context) {
        return new PreferenceHelper(context).getInt(USER_TYPE_KEY, 0);
    }

    public static String getUserPhone(Context context) {
        return new PreferenceHelper(context).getString(USER_PHONE_KEY, "");
    }

    public static void saveUserPhone(Context context, String phone) {
        if (context != null) {
            new PreferenceHelper(context).putString(USER_PHONE_KEY, phone);
        }
    }


    public static String getShopLogo(Context context) {
        return new PreferenceHelper(context).getString(SHOP_LOGO_KEY, "");
    }

    public static void saveShopLogo(Context context, String logo) {
        if (context != null) {
            new PreferenceHelper(context).putString(SHOP_LOGO_KEY, logo);
        }
    }


    public static int getShopId(Context context) {
        // The shop id is an int defaulting to 0; the other shop fields are strings defaulting to
        // an empty string.
        return new PreferenceHelper(context).getInt(SHOP_ID_KEY, 0);
    }

    public static void saveShopId(Context context, int id) {
        if (context != null) {
            new PreferenceHelper(context).putInt(SHOP_ID_KEY, id);
        }
    }

    public static String getShopName(Context context) {
        return new PreferenceHelper(context).getString(SHOP_NAME_KEY, "");
    }

    public static void saveShopName(Context context, String ShopName) {
        if (context != null) {
            new PreferenceHelper(context).putString(SHOP_NAME_KEY, ShopName);
        }
    }


    public static String getShopAddress(Context context) {
        return new PreferenceHelper(context).getString(SHOP_ADDRESS_KEY, "");
    }

    public static void saveShopAddress(Context context, String ShopAddress) {
        if (context != null) {
            new PreferenceHelper(context).putString(SHOP_ADDRESS_KEY, ShopAddress);
        }
    }

    public static String getShopPhone(Context context) {
        return new PreferenceHelper(context).getString(SHOP_PHONE_KEY, "");
    }

    public static void saveShopPhone(Context context, String ShopPhone) {
        if (context != null) {
            new PreferenceHelper(context).putString(SHOP_PHONE_KEY, ShopPhone);
        }
    }


    public static String getShopBus(Context context) {
        return new PreferenceHelper(context).getString(SHOP_BUS_KEY, "");
    }

    public static void saveShopBus(Context context, String ShopBus) {
        if (context != null) {
            new PreferenceHelper(context).putString(SHOP_BUS_KEY, ShopBus);
        }
    }


    /**
     * The bus text and bus ids are two separate keys; nothing here keeps them in step, and the
     * same holds for the facility pair.
     */
    public static String getShopBusIds(Context context) {
        return new PreferenceHelper(context).getString(SHOP_BUS_IDS_KEY, "");
    }

    public static void saveShopBusIds(Context context, String ShopBusIds) {
        if (context != null) {
            new PreferenceHelper(context).putString(SHOP_BUS_IDS_KEY, ShopBusIds);
        }
    }

    public static String getShopFac(Context context) {
        return new PreferenceHelper(context).getString(SHOP_FAC_KEY, "");
    }

    public static void saveShopFac(Context context, String shopFac) {
        if (context != null) {
            new PreferenceHelper(context).putString(SHOP_FAC_KEY, shopFac);
        }
    }

    public static String getShopFacIds(Context context) {
        return new PreferenceHelper(context).getString(SHOP_FAC_IDS_KEY, "");
    }

    public static void saveShopFacIds(Context context, String shopFacIds) {
        if (context != null) {
            new PreferenceHelper(context).putString(SHOP_FAC_IDS_KEY, shopFacIds);
        }
    }



    public static String getShopImages(Context context) {
        // All shop images are held in a single string value.
        return new PreferenceHelper(context).getString(SHOP_IMAGES_KEY, "");
    }

    public static void saveShopImages(Context context, String shopImages) {
        if (context != null) {
            new PreferenceHelper(context).putString(SHOP_IMAGES_KEY, shopImages);
        }
    }


    public static String getShopBalance(Context context) {
        // The balance is stored as text, not as a number.
        return new PreferenceHelper(context).getString(SHOP_BALANCE_KEY, "");
    }

    public static void saveShopBalance(Context context, String shopBalance) {
        if (context != null) {
            new PreferenceHelper(context).putString(SHOP_BALANCE_KEY, shopBalance);
        }
    }

    public static int getUserStaff(Context context) {
        // Defaults to -1. This value is the suffix of every per-staff key, so changing it with
        // saveUserStaff moves those reads and writes to another set of keys.
        return new PreferenceHelper(context).getInt(USER_STAFF_KEY, -1);
    }

    public static void saveUserStaff(Context context, int userStaff) {
        if (context != null) {
            new PreferenceHelper(context).putInt(USER_STAFF_KEY, userStaff);
        }
    }

    public static int getStaffLevel(Context context) {
        // Defaults to -1 when unset.
        return new PreferenceHelper(context).getInt(STAFF_LEVEL_KEY, -1);
    }

    public static void saveStaffLevel(Context context, int staffLevel) {
        if (context != null) {
            new PreferenceHelper(context).putInt(STAFF_LEVEL_KEY, staffLevel);
        }
    }

    public static int getUnreadCount(Context context, int constactId) {
        // '_' is a char appended to a String, so the key is text such as "unread_count_5"; unread
        // counts are not kept apart per staff.
        return new PreferenceHelper(context).getInt(UNREAD_COUNT_KEY + '_' + constactId, 0);
    }

    public static void saveUnreadCount(Context context, int constactId, int msgCount) {
        if (context != null) {
            new PreferenceHelper(context).putInt(UNREAD_COUNT_KEY + '_' + constactId, msgCount);
        }
    }

    public static int getChainLevel(Context context) {
        // Defaults to 3, not 0, when unset.
        return new PreferenceHelper(context).getInt(CHAIN_LEVEL_KEY, 3);
    }

    public static void saveChainLevel(Context context, int chainLevel) {
        if (context != null) {
            new PreferenceHelper(context).putInt(CHAIN_LEVEL_KEY, chainLevel);
        }
    }

    public static String getChannelName(Context context, int didId) {
        // Channel name and picture are keyed per didId, e.g. "channel_name_2", and default to
        // null.
        return new PreferenceHelper(context).getString(CHANNEL_NAME_KEY + '_' + didId, null);
    }

    public static void saveChannelName(Context context, int didId, String name) {
        if (context != null) {
            new PreferenceHelper(context).putString(CHANNEL_NAME_KEY + '_' + didId, name);
        }
    }

    public static String getChannelList(Context context) {
        // The whole channel list is one string, null when unset.
        return new PreferenceHelper(context).getString(CHANNEL_LIST_KEY, null);
    }

    public static void saveChannelList(Context context, String data) {
        if (context != null) {
            new PreferenceHelper(context).putString(CHANNEL_LIST_KEY, data);
        }
    }

    public static String getChannelPic(Context context, int didId) {
        return new PreferenceHelper(context).getString(CHANNEL_PIC_KEY + '_' + didId, null);
    }

    public static void saveChannelPic(Context context, int didId, String url) {
        if (context != null) {
            new PreferenceHelper(context).putString(CHANNEL_PIC_KEY + '_' + didId, url);
        }
    }

    public static String getUserInfo(Context context) {
        // Empty string when no user info has been saved.
        return new PreferenceHelper(context).getString(USER_INFO_KEY,"");
    }

    public static void saveUserInfo(Context context, String userInfo) {
        if (context != null) {
            new PreferenceHelper(context).putString(USER_INFO_KEY,userInfo);
        }
    }
}
