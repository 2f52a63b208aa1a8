/*
 * Builds the parameter map for each card-category operation and posts it through
 * ApiClient.postRequest, choosing the endpoint from the user type stored in AppPreferences. Type 1
 * goes to the /gym/cusService/ path and type 6 to /gym/operate/, and getCardCategoryTypes also
 * serves types 2 and 3. For a type with no case, every method except getCardCategoryTypes sends
 * nothing, so its callback never runs. Results arrive only through the callback; the methods
 * return nothing.
 */
package org.selvivik.gym.api2;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.utils.AppPreferences;

public class CardCategoryApi {

    /**
     * 获取会员卡类型列表
     */
    public static void getCardCategoryList(Context ctx, ApiClient.Callback callback) {
        // The map starts empty, and ApiClient.postForm adds shopId, userId and token, plus appver
        // and uuid when granted, before sending.
        Map<String, String> params = new HashMap<>();
        int cate = AppPreferences.getUserType(ctx);
        // There is no default branch, so user types other than 1 and 6 send no request.
        switch (cate) {
            case 1:
                ApiClient.postRequest(ctx, "https://api.gymservice.example/gym/cusService/card_category_list.json", params, callback);
                break;
            case 6:
                ApiClient.postRequest(ctx, "https://api.gymservice.example/gym/operate/card_category_list.json", params, callback);
                break;
        }
    }

    /**
     * 获取会员卡类型种类
     */
    public static void getCardCategoryTypes(Context ctx, ApiClient.Callback callback) {
        // The endpoint is chosen first, and a single call after the switch sends it.
        String url = "";
        switch (AppPreferences.getUserType(ctx)) {
            case 1://客服
                url = "https://api.gymservice.example/gym/cusService/get_card_category.json";
                break;
            case 2://顾问
                url = "https://api.gymservice.example/gym/advister/get_card_category.json";
                break;
            case 3:
                url = "https://api.gymservice.example/gym/coach/get_card_category.json";
                break;
            case 6:
                url = "https://api.gymservice.example/gym/operate/get_card_category.json";
                break;
            default:
                break;
        }
        // This call sits outside the switch, so it runs for every user type, with url left as
        // initialised when no case matches.
        ApiClient.postRequest(ctx, url, new HashMap<String, String>(), callback);
    }

    /**
     * 新增会员卡类型
     */
    public static void addCardCategory(Context ctx, String cardName, int cardType, String cardPrice,
                                       String cardTimes, String cardDays,

                                       String maxLeaveDays, String minLeaveDays, String special, int canTrans,
                                       String transFee, String transformPrice, String customRepairFee, String consumeTags,
                                       ApiClient.Callback callback) {
        // cardType selects the type-specific fields. Type 0 sends cardDays, type 1 sends
        // cardTimes, and type 2 sends consumeTags as categoryItem and cardDays as effectiveDays.
        // Any other value gets only the common block below.
        Map<String, String> params = new HashMap<>();
        params.put("cardName", cardName);
        params.put("cardType", String.valueOf(cardType));
        params.put("cardPrice", cardPrice);
        if (cardType == 0) {
            params.put("cardDays", cardDays);
        } else if (cardType == 1) {
            params.put("cardTimes", cardTimes);
        } else if (cardType == 2) {
            params.put("categoryItem", consumeTags);
            params.put("effectiveDays", cardDays);
        }
        // Every type except 2 also sends cardDays as effectiveDays, plus the leave, limit,
        // transfer and repair fields. For example, cardType 0 with cardDays "30" sends "30" under
        // both cardDays and effectiveDays.
        if (cardType != 2) {
            params.put("effectiveDays", cardDays);
            params.put("maxLeaveDays", maxLeaveDays);
            params.put("minOnceLeaveDays", minLeaveDays);
            params.put("cardLimitRule", special);
            params.put("commonUseOn", String.valueOf(canTrans));
            params.put("commonUseFee", transFee);
            // The key is spelled truansformPrice and is sent exactly so by both add and update.
            params.put("truansformPrice", transformPrice);
            params.put("repairPrice", customRepairFee);
        }
        // Only types 1 and 6 post; any other type discards the built map, and the callback never
        // fires.
        int cate = AppPreferences.getUserType(ctx);
        switch (cate) {
            case 1://客服
                ApiClient.postRequest(ctx, "https://api.gymservice.example/gym/cusService/add_card_category.json", params, callback);
                break;
            case 6:
                ApiClient.postRequest(ctx, "https://api.gymservice.example/gym/operate/add_card_category.json", params, callback);
                break;
            default:

                break;
        }

    }

    /**
     * 会员卡类型编辑接口
     */
    public static void updateCardCategory(Context ctx, int cardId, String cardName, int cardType, String cardPrice,
                                          String cardTimes, String cardDays,

                                          String maxLeaveDays, String minLeaveDays, String special, int canTrans,
                                          String transFee, String transformPrice, String customRepairFee, String consumeTags,
                                          ApiClient.Callback callback) {
        // The field rules match addCardCategory, with categoryId added to name the record.
        // effectiveDays is set once for every cardType here, which yields the same map as add for
        // types 0, 1 and 2.
        Map<String, String> params = new HashMap<>();
        params.put("categoryId", String.valueOf(cardId));
        params.put("cardName", cardName);
        params.put("cardType", String.valueOf(cardType));
        params.put("cardPrice", cardPrice);
        if (cardType == 0) {
            params.put("cardDays", cardDays);
        } else if (cardType == 1) {
            params.put("cardTimes", cardTimes);
        } else if (cardType == 2) {
            params.put("categoryItem", consumeTags);
        }
        params.put("effectiveDays", cardDays);
        if (cardType != 2) {
            params.put("maxLeaveDays", maxLeaveDays);
            params.put("minOnceLeaveDays", minLeaveDays);
            params.put("cardLimitRule", special);
            params.put("commonUseOn", String.valueOf(canTrans));
            params.put("commonUseFee", transFee);
            params.put("truansformPrice", transformPrice);
            params.put("repairPrice", customRepairFee);
        }
        // As in add, only types 1 and 6 send a request.
        int cate = AppPreferences.getUserType(ctx);
        switch (cate) {
            case 1://客服
                ApiClient.postRequest(ctx, "https://api.gymservice.example/gym/cusService/update_card_category.json", params, callback);
                break;
            case 6:
                ApiClient.postRequest(ctx, "https://api.gymservice.example/gym/operate/update_card_category.json", params, callback);
                break;
            default:

                break;
        }
    }

    /**
     * 查看会员卡类型数据详情接口
     */
    public static void getCardCategoryInfo(Context ctx, int cateId, ApiClient.Callback callback) {
        Map<String, String> params = new HashMap<>();
        // cateId is sent as categoryId, the same key that update and delete use.
        params.put("categoryId", String.valueOf(cateId));
        int cate = AppPreferences.getUserType(ctx);
        switch (cate) {
            case 1://客服
                ApiClient.postRequest(ctx, "https://api.gymservice.example/gym/cusService/card_category_info.json", params, callback);
                break;
            case 6:
                ApiClient.postRequest(ctx, "https://api.gymservice.example/gym/operate/card_category_info.json", params, callback);
                break;
            default:

                break;
        }
    }

    /**
     * 会员卡类型删除接口
     */
    public static void deleteCardCategory(Context ctx, int cardId, ApiClient.Callback callback) {
        Map<String, String> params = new HashMap<>();
        // The category is identified only by categoryId; no other fields are sent.
        params.put("categoryId", String.valueOf(cardId));
        int cate = AppPreferences.getUserType(ctx);
        switch (cate) {
            case 1://客服
                ApiClient.postRequest(ctx, "https://api.gymservice.example/gym/cusService/del_card_category.json", params, callback);
                break;
            case 6:
                ApiClient.postRequest(ctx, "https://api.gymservice.example/gym/operate/del_card_category.json", params, callback);
                break;
            default:

                break;
        }


    }

    /**
     * 开启消课
     */
    public static void openCourseCategory(Context ctx, int type, ApiClient.Callback callback) {
        Map<String, String> params = new HashMap<>();
        // type is forwarded as a string unchanged; its allowed values are not checked here.
        params.put("type", String.valueOf(type));
        int cate = AppPreferences.getUserType(ctx);
        switch (cate) {
            case 1://客服
                ApiClient.postRequest(ctx, "https://api.gymservice.example/gym/cusService/open_corse_category.json", params, callback);
                break;
            case 6:
                ApiClient.postRequest(ctx, "https://api.gymservice.example/gym/operate/open_corse_category.json", params, callback);
                break;
            default:

                break;
        }
    }


}
