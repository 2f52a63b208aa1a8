/*
 * Wraps chain-store requests: shop transfers and listings, chain creation and binding with
 * verification codes sent to a mobile number, staff management, and chain finance lookups. Each
 * method builds a new HashMap of string parameters from its arguments and passes it, with a
 * hard-coded URL and the caller's callback, to ApiClient.postRequest. Nothing is stored between
 * calls. Most endpoints sit under the chain path, while joining, binding, code renewal and
 * chain-shop update sit under the operate path. Optional ints use -1 and optional strings are
 * skipped when StringUtils.isEmpty says they are empty.
 */
package org.selvivik.gym.api2;

import android.content.Context;

import com.sylevel.library.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.selvivik.gym.api.ApiClient;

public class ChainApi {

    /**
     * 转店
     * 获取可转门店列表
     */
    public static void fetchChainShops(Context context, boolean isChain1AllotShop, int staffId,
                                       ApiClient.Callback callback) {
        Map<String, String> map = new HashMap<>();
        // The flag selects between two endpoints. True lists shops from get_chain_shop_list with
        // no parameters, ignoring staffId; false posts to the same allot URL as allotChainShop but
        // without deptId or staffLeave, adding staffId only when it is not -1.
        if (isChain1AllotShop) {
            ApiClient.postRequest(context,
                    "https://service.example/gym/chain/get_chain_shop_list.json", map, callback);
        } else {
            if (staffId != -1) map.put("staffId", String.valueOf(staffId));
            ApiClient.postRequest(context,
                    "https://service.example/gym/chain/allot_chian_shop.json", map, callback);
        }
    }

    /**
     * 转店
     * 门店转给另一个门店或员工
     */
    public static void allotChainShop(Context context, int deptId, int staffLeave, int staffId,
                                      ApiClient.Callback callback) {
        String url = "https://service.example/gym/chain/allot_chian_shop.json";
        Map<String, String> map = new HashMap<>();
        // deptId and staffLeave are always sent, so -1 for either is posted as the text -1; only
        // staffId is optional.
        map.put("deptId", String.valueOf(deptId));
        map.put("staffLeave", String.valueOf(staffLeave));
        if (staffId != -1) map.put("staffId", String.valueOf(staffId));
        ApiClient.postRequest(context, url, map, callback);
    }


    /**
     * 查找门店学员
     * 跨店查询会员
     */
    public static void searchMemberIndex(Context context, ApiClient.Callback callback) {
        String url = "https://service.example/gym/chain/search_member_index.json";
        // Posts an empty map; the result depends only on the endpoint and whatever ApiClient
        // attaches.
        ApiClient.postRequest(context, url, new HashMap<String, String>(), callback);
    }

    /** 申请新建连锁获取验证码 */
    public static void sendCreateChainCode(Context context, String mobile, ApiClient.Callback callback) {
        String url = "https://service.example/gym/chain/create_chain_phone_code.json";
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        ApiClient.postRequest(context, url, map, callback);
    }

    /**
     *  加入连锁获取验证码
     */
    public static void sendJoinChainCode(Context context, String mobile, ApiClient.Callback callback) {
        // Same single mobile parameter as sendCreateChainCode, but posted under the operate path
        // rather than the chain path.
        String url = "https://service.example/gym/operate/join_chain_phone_code.json";
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        ApiClient.postRequest(context, url, map, callback);
    }

    /** 新建连锁门店 */
    public static void createChainShop(Context context, String chainPhone, String code,
                                       String shopName, String shopLogo, String shopAddress,
                                       String shopPhone, ApiClient.Callback callback) {
        Map<String, String> map = new HashMap<>();
        // chainPhone and code are left out when empty, while the four shop fields are always put,
        // even when null. Example: empty chainPhone and code with shopName set sends only the four
        // shop keys.
        if (!StringUtils.isEmpty(chainPhone)) map.put("chainPhone", chainPhone);
        if (!StringUtils.isEmpty(code)) map.put("code", code);
        map.put("shopName", shopName);
        map.put("shopLogo", shopLogo);
        map.put("shopAddress", shopAddress);
        map.put("shopPhone", shopPhone);
        String url = "https://service.example/gym/chain/create_chain_shop.json";
        ApiClient.postRequest(context, url, map, callback);
    }

    /** 连锁绑定验证接口 */
    public static void bindChainShop(Context context, String chainPhone, String code,
                                     ApiClient.Callback callback) {
        String url = "https://service.example/gym/operate/binding_chain_shop.json";
        Map<String, String> map = new HashMap<>();
        // Both values are put unconditionally here, unlike createChainShop, so empty strings are
        // posted as empty fields.
        map.put("chainPhone", chainPhone);
        map.put("code", code);
        ApiClient.postRequest(context, url, map, callback);
    }

    /** 运营门店列表接口 */
    public static void getOperateList(Context context, ApiClient.Callback callback) {
        String url = "https://service.example/gym/chain/get_operate_list.json";
        // Takes no parameters, like searchMemberIndex.
        ApiClient.postRequest(context, url, new HashMap<String, String>(), callback);
    }

    /** 更换验证码 */
    public static void upChainShopCode(Context context, String chainPhone, ApiClient.Callback callback) {
        String url = "https://service.example/gym/operate/up_chain_shop_code.json";
        Map<String, String> map = new HashMap<>();
        map.put("chainPhone", chainPhone);
        ApiClient.postRequest(context, url, map, callback);
    }

    /** 修改连锁门店 */
    public static void updateChainShop(Context context, String merchantName, String chainPhone,
                                       String code, ApiClient.Callback callback) {
        String url = "https://service.example/gym/operate/up_chain_shop.json";
        Map<String, String> map = new HashMap<>();
        // All three fields are always put; the name goes under the key merchantName.
        map.put("merchantName", merchantName);
        map.put("chainPhone", chainPhone);
        map.put("code", code);
        ApiClient.postRequest(context, url, map, callback);
    }

    /** 验证其他门店 */
    public static void checkOtherShop(Context context, int otherShopId, ApiClient.Callback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("otherShopId", String.valueOf(otherShopId));
        String url = "https://service.example/gym/chain/check_other_shop.json";
        ApiClient.postRequest(context, url, map, callback);
    }

    /** 获取员工详情 */
    public static void getStaffInfo(Context context, int staffId, ApiClient.Callback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("staffId", String.valueOf(staffId));
        String url = "https://service.example/gym/chain/get_staff_info.json";
        ApiClient.postRequest(context, url, map, callback);
    }

    /** 添加员工 */
    public static void addStaff(Context context, String userName, String userPhone,
                                int staffStatus, int deptId, int staffLevel,
                                String userAvator, String shopIds, ApiClient.Callback callback) {
        Map<String, String> map = new HashMap<>();
        // userName, userPhone, staffStatus, deptId, staffLevel and shopIds are always sent; only
        // userAvator is dropped when empty. The ints have no -1 sentinel here, unlike updateStaff.
        map.put("userName", userName);
        map.put("userPhone", userPhone);
        map.put("staffStatus", String.valueOf(staffStatus));
        map.put("deptId", String.valueOf(deptId));
        map.put("staffLevel", String.valueOf(staffLevel));
        if (!StringUtils.isEmpty(userAvator)) map.put("userAvator", userAvator);
        map.put("shopIds", shopIds);
        String url = "https://service.example/gym/chain/add_staff_service.json";
        ApiClient.postRequest(context, url, map, callback);
    }

    /** 修改员工 */
    public static void updateStaff(Context context, int staffId, String userName, String userPhone,
                                   int staffStatus, int deptId, int staffLevel,
                                   String userAvator, String shopIds, ApiClient.Callback callback) {
        Map<String, String> map = new HashMap<>();
        // Apart from staffId and shopIds, every field is optional: empty strings and -1 ints are
        // left out. Example: staffId 7, empty userName, deptId 3, staffLevel -1 and staffStatus -1
        // post staffId=7, deptId=3 and shopIds, plus any other fields that are set.
        map.put("staffId", String.valueOf(staffId));
        if (!StringUtils.isEmpty(userName)) map.put("userName", userName);
        if (!StringUtils.isEmpty(userPhone)) map.put("userPhone", userPhone);
        if (staffStatus != -1) map.put("staffStatus", String.valueOf(staffStatus));
        if (deptId != -1) map.put("deptId", String.valueOf(deptId));
        if (staffLevel != -1) map.put("staffLevel", String.valueOf(staffLevel));
        if (!StringUtils.isEmpty(userAvator)) map.put("userAvator", userAvator);
        // shopIds has no empty check, so it is always put, even when empty or null.
        map.put("shopIds", shopIds);

        String url = "https://service.example/gym/chain/update_staff_service.json";
        ApiClient.postRequest(context, url, map, callback);
    }

    /** 删除员工 */
    public static void deleteStaff(Context context, int staffId, ApiClient.Callback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("staffId", String.valueOf(staffId));
        String url = "https://service.example/gym/chain/del_chain_statff.json";
        ApiClient.postRequest(context, url, map, callback);
    }


    /** 绑定连锁手机获取验证码 */
    public static void sendBindingChainCode(Context context, String mobile,
                                            ApiClient.Callback callback) {
        String url = "https://service.example/gym/chain/binding_chain_phone_code.json";
        Map<String, String> map = new HashMap<>();
        // A third code request with the same mobile parameter, this one under the chain path.
        map.put("mobile", mobile);
        ApiClient.postRequest(context, url, map, callback);
    }

    /**
     * 总店变更接口
     * 修改总店店长
     */
    public static void changeChainBoss(Context context, String userName, String userPhone,
                                       String code, ApiClient.Callback callback) {
        String url = "https://service.example/gym/chain/change_chain_boss.json";
        Map<String, String> map = new HashMap<>();
        // Name, phone and code are all put unconditionally and sent together in one request.
        map.put("userName", userName);
        map.put("userPhone", userPhone);
        map.put("code", code);
        ApiClient.postRequest(context, url, map, callback);
    }

    /** 获取总店收入列表 */
    public static void getFinanceList(Context context, ApiClient.Callback callback) {
        String url = "https://service.example/gym/chain/get_finance_list.json";
        ApiClient.postRequest(context, url, new HashMap<String, String>(), callback);
    }

    /** 获取归账门店接口 */
    public static void getBalanceShop(Context context, ApiClient.Callback callback) {
        // Like getFinanceList, this posts an empty map; the two differ only in endpoint.
        String url = "https://service.example/gym/chain/get_balance_shop.json";
        ApiClient.postRequest(context, url, new HashMap<String, String>(), callback);
    }








}
