/*
 * Wraps member, reservation, goods and staff-list requests around ApiClient.postRequest. Each
 * method builds a parameter map and, for most, chooses an endpoint by the user type stored in
 * AppPreferences. getIndex and allotGoods always use the /gym/cusService/ path regardless of type.
 * Where a user type has no case, nothing is sent and the callback never runs.
 */
package org.selvivik.gym.api2;

import android.content.Context;

import com.sylevel.library.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.utils.Constant;

public class MemberApi {

    /**
     * 获取前台首页信息
     */
    public static void getIndex(Context ctx, ApiClient.Callback callback) {
        ApiClient.postRequest(ctx, "https://api.gymservice.example/gym/cusService/get_index.json", new HashMap<String, String>(), callback);
    }

    /**
     * 查看会员数据列表
     */
    public static void getServiceMembers(Context ctx, int type, int memberId, int page, ApiClient.Callback callback) {
        // A memberId of -1 means no member filter, and the key is left out. Paging sends page as
        // currentPage along with Constant.pageSize.
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        if (memberId != -1) {
            params.put("memberId", String.valueOf(memberId));
        }
        params.put("currentPage", String.valueOf(page));
        params.put("pageSize", String.valueOf(Constant.pageSize));
        switch (AppPreferences.getUserType(ctx)) {
            case 1://客服
                ApiClient.postRequest(ctx, "https://api.gymservice.example/gym/cusService/service_member.json", params, callback);
                break;
            case 2://顾问
                // Type 2 goes to a differently named endpoint, member_sign_today_new, with the
                // same parameters.
                ApiClient.postRequest(ctx, "https://api.gymservice.example/gym/advister/member_sign_today_new.json", params, callback);
                break;

            default:

                break;
        }

    }

    /**
     * 查看顾问人员预约列表
     */
    public static void getAdviserReserve(Context ctx, int page, ApiClient.Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("currentPage", String.valueOf(page));
        // Pages are numbered as the caller passes them; no offset is applied here.
        params.put("pageSize", String.valueOf(Constant.pageSize));
        switch (AppPreferences.getUserType(ctx)) {
            case 1://客服
                ApiClient.postRequest(ctx, "https://api.gymservice.example/gym/cusService/adviser_reserve.json", params, callback);
                break;
            case 2://顾问
                ApiClient.postRequest(ctx, "https://api.gymservice.example/gym/advister/adviser_reserve.json", params, callback);
                break;
            default:

                break;
        }

    }

    /**
     * 物品分配
     */
    public static void allotGoods(Context ctx, String goodsList, ApiClient.Callback callback) {
        Map<String, String> params = new HashMap<>();
        // goodsList is sent as one string, and its format is not checked here.
        params.put("goodsList", goodsList);
        ApiClient.postRequest(ctx, "https://api.gymservice.example/gym/cusService/goods_allot.json", params, callback);
    }

    /**
     * 获取顾问列表
     */
    public static void getAdviserCoachList(Context ctx, ApiClient.Callback callback) {
        // Passing -1, false and "" means no groupId is sent, and the user-type branch below runs.
        getShopAdviserCoachList(ctx, -1, false, "", callback);
    }

    public static void getShopAdviserCoachList(Context ctx, int groupId, boolean isChain, String shopIds,
                                               ApiClient.Callback callback) {
        Map<String, String> params = new HashMap<>();
        // A groupId of -1 omits the key in both branches.
        if (groupId != -1) {
            params.put("groupId", String.valueOf(groupId));
        }
        // The chain branch ignores user type, always sends type "0", and adds shopIds only when it
        // is non-empty. For example, isChain true with shopIds "" sends just type and any groupId.
        if (isChain) {
            if (!StringUtils.isEmpty(shopIds)) {
                params.put("shopIds", String.valueOf(shopIds));
            }
            params.put("type", String.valueOf(0));
            ApiClient.postRequest(ctx, "https://api.gymservice.example/gym/chain/get_shops_adviser_coach.json", params, callback);
        } else {
            // Outside a chain, types 1, 2, 3 and 6 each have their own path; any other type sends
            // nothing.
            int cate = AppPreferences.getUserType(ctx);
            switch (cate) {
                case 1://客服
                    ApiClient.postRequest(ctx, "https://api.gymservice.example/gym/cusService/get_shop_adviserlist.json", params, callback);
                    break;
                case 2://顾问
                    ApiClient.postRequest(ctx, "https://api.gymservice.example/gym/advister/get_shop_adviserlist.json", params, callback);
                    break;
                case 3://教练
                    ApiClient.postRequest(ctx, "https://api.gymservice.example/gym/coach/get_shop_adviserlist.json", params, callback);
                    break;
                case 6:
                    ApiClient.postRequest(ctx, "https://api.gymservice.example/gym/operate/get_shop_adviserlist.json", params, callback);
                    break;
                default:

                    break;
            }
        }

    }


}
