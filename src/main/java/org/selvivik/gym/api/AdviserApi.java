/*
 * Builds and sends the adviser-side requests of the gym client. Each static method fills a fresh
 * HashMap of string form fields and passes it, with an endpoint and the caller's
 * ApiClient.Callback, to ApiClient.postRequest, so nothing is kept between calls. Optional numeric
 * inputs use -1 to mean "not set" and are then left out of the map, and optional strings are left
 * out when StringUtils.isEmpty reports them empty. Paged lists send the caller's currentPage, with
 * pageSize taken from Constant.pageSize. Several methods choose the endpoint at send time from
 * AppPreferences.getUserType or an isChain flag, so the same call can reach different services for
 * different logged-in users.
 */
package org.selvivik.gym.api;

import android.content.Context;

import com.sylevel.library.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.utils.Constant;
import org.selvivik.gym.vo.BaseSearchVo;
import org.selvivik.gym.vo.BaseTurnSearchVo;

/**
 * Holds only static request builders. The adviser id key is spelled "advisterId" in some methods
 * and "adviserId" in others, and each method's spelling must stay as written, because the map keys
 * go out unchanged as form field names.
 */
public class AdviserApi {

    /**
     * Sends advisterId only when adviserId is not -1, so passing -1 requests the index without
     * naming an adviser. For example, adviserId 12 puts advisterId=12 into the form.
     */
    public static void getAdviserIndex(Context context, int adviserId, ApiClient.Callback callback) {
        Map<String, String> data = new HashMap<>();
        if (adviserId != -1) {
            data.put("advisterId", String.valueOf(adviserId));
        }
        ApiClient.postRequest(context, "https://service.example/gym/advister/new_index.json", data, callback);
    }

    /**
     * Sends an empty form, so the result depends only on the endpoint, which differs from the one
     * getAdviserIndex uses.
     */
    public static void getAdviserIndexManager(Context context, ApiClient.Callback callback) {
        Map<String, String> data = new HashMap<>();
        ApiClient.postRequest(context, "https://service.example/gym/advister/new_index_manager.json", data, callback);
    }

    /**
     * The hobby text goes out under hobbyName exactly as given, with no emptiness check, unlike
     * the optional strings elsewhere in this class.
     */
    public static void addHobby(Context context, String hobby, ApiClient.Callback callback) {
        Map<String, String> data = new HashMap<>();
        data.put("hobbyName", hobby);
        ApiClient.postRequest(context, "https://service.example/gym/advister/add_gk_hobby.json", data, callback);
    }

    public static void getHobbies(Context context, ApiClient.Callback callback) {
        Map<String, String> data = new HashMap<>();
        ApiClient.postRequest(context, "https://service.example/gym/advister/get_gk_hobby.json", data, callback);
    }

    /**
     * The hobby id is sent as its decimal string. Unlike the adviser ids here, -1 is not filtered
     * and would go out as "-1".
     */
    public static void removeHobby(Context context, int hobbyId, ApiClient.Callback callback) {
        Map<String, String> data = new HashMap<>();
        data.put("hobbyId", String.valueOf(hobbyId));
        ApiClient.postRequest(context, "https://service.example/gym/advister/remove_gk_hobby.json", data, callback);
    }

    /**
     * beginTime and endTime are always put, even when empty. adviserId and groupId are each
     * dropped at -1, and the page size always comes from Constant.pageSize.
     */
    public static void getReserveList(Context context, int groupId, String beginTime, String endTime,
                                      int adviserId, int currentPage, ApiClient.Callback callback) {
        Map<String, String> data = new HashMap<>();
        data.put("beginTime", beginTime);
        data.put("endTime", endTime);
        if (adviserId != -1) {
            data.put("advisterId", String.valueOf(adviserId));
        }
        if (groupId != -1) {
            data.put("groupId", String.valueOf(groupId));
        }
        data.put("currentPage", String.valueOf(currentPage));
        data.put("pageSize", String.valueOf(Constant.pageSize));
        String url = "";
        // The endpoint depends on the stored user type: types 2 and 6 each map to their own
        // reserve list service. For any other type, url stays as the empty string and is still
        // passed to postRequest.
        int type = AppPreferences.getUserType(context);
        switch (type) {
            case 2:
                url = "https://service.example/gym/advister/new_adviser_reserve.json";
                break;
            case 6:
                url = "https://service.example/gym/operate/reserve_list.json ";
                break;
        }
        ApiClient.postRequest(context, url, data, callback);
    }

    /**
     * 签到
     */
    public static void getMemberSignList(Context context, int adviserId, int currentPage, ApiClient.Callback callback) {
        // The page number is always sent, and advisterId only when adviserId is not -1. No date
        // range is sent, unlike the sign statistics call that follows.
        Map<String, String> data = new HashMap<>();
        data.put("currentPage", String.valueOf(currentPage));
        if (adviserId != -1) {
            data.put("advisterId", String.valueOf(adviserId));
        }
        data.put("pageSize", String.valueOf(Constant.pageSize));
        ApiClient.postRequest(context, "https://service.example/gym/advister/member_sign_new.json", data, callback);
    }

    /**
     * 签到统计
     */
    public static void getSignGroupCount(Context context, String beginTime, String endTime,
                                         int adviserId, int currentPage, ApiClient.Callback callback) {
        // Uses the same paging and adviser filter as the sign list, plus a date range whose two
        // ends are sent without any check.
        Map<String, String> data = new HashMap<>();
        data.put("currentPage", String.valueOf(currentPage));
        if (adviserId != -1) {
            data.put("advisterId", String.valueOf(adviserId));
        }
        data.put("pageSize", String.valueOf(Constant.pageSize));
        data.put("beginTime", beginTime);
        data.put("endTime", endTime);
        ApiClient.postRequest(context, "https://service.example/gym/advister/sign_group_count.json", data, callback);
    }

    /**
     * 进场人数
     */
    public static void getJoinMemberList(Context context, int groupId, String beginTime, String endTime,
                                         int adviserId, boolean isChain, String shopIds, int currentPage, ApiClient.Callback callback) {
        // The date range and paging are sent unconditionally, and groupId only when it is not -1.
        // adviserId is not added here because its key depends on the branch below.
        Map<String, String> data = new HashMap<>();
        data.put("beginTime", beginTime);
        data.put("endTime", endTime);
        data.put("currentPage", String.valueOf(currentPage));
        data.put("pageSize", String.valueOf(Constant.pageSize));
        if (groupId != -1) {
            data.put("groupId", String.valueOf(groupId));
        }
        String url = "";
        // Chain mode ignores the user type and adviserId entirely, and adds shopIds only when it
        // is non-empty. For example, isChain true with an empty shopIds sends no shop filter at
        // all.
        if (isChain) {
            url = "https://service.example/gym/chain/new_join_member.json";
            if (!StringUtils.isEmpty(shopIds)) {
                data.put("shopIds", String.valueOf(shopIds));
            }
        } else {
            // Outside chain mode, the user type chooses both the endpoint and the key for the
            // adviser: types 1 and 6 send "adviserId", while type 2 sends "advisterId". Any other
            // type adds no adviser and leaves url empty.
            int type = AppPreferences.getUserType(context);
            switch (type) {
                case 1:
                    if (adviserId != -1) {
                        data.put("adviserId", String.valueOf(adviserId));
                    }
                    url = "https://service.example/gym/cusService/new_join_member.json ";
                    break;
                case 2:
                    if (adviserId != -1) {
                        data.put("advisterId", String.valueOf(adviserId));
                    }
                    url = "https://service.example/gym/advister/new_join_member.json";
                    break;
                case 6:
                    if (adviserId != -1) {
                        data.put("adviserId", String.valueOf(adviserId));
                    }
                    url = "https://service.example/gym/operate/new_join_member.json ";
                    break;
            }
        }
        ApiClient.postRequest(context, url, data, callback);
    }

    /**
     * 达成
     */
    public static void getDealBill(Context context, int groupId, String beginTime, String endTime,
                                   int adviserId, boolean isChain, String shopIds, ApiClient.Callback callback) {
        // Unlike getJoinMemberList, advisterId is added before the branch, so chain requests carry
        // the adviser filter too. This call sends no paging fields.
        Map<String, String> data = new HashMap<>();
        data.put("beginTime", beginTime);
        data.put("endTime", endTime);
        if (groupId != -1) {
            data.put("groupId", String.valueOf(groupId));
        }
        if (adviserId != -1) {
            data.put("advisterId", String.valueOf(adviserId));
        }
        String url = "";
        // Chain mode picks the chain endpoint and may add shopIds. Otherwise user types 2 and 6
        // choose between two endpoints, and any other type leaves url empty.
        if (isChain) {
            url = "https://service.example/gym/chain/get_deal_bill_adviser.json";
            if (!StringUtils.isEmpty(shopIds)) {
                data.put("shopIds", String.valueOf(shopIds));
            }
        } else {
            int type = AppPreferences.getUserType(context);
            switch (type) {
                case 2:
                    url = "https://service.example/gym/advister/get_deal_bill.json";
                    break;
                case 6:
                    url = "https://service.example/gym/operate/get_adviser_bill.json ";
                    break;
            }
        }
        ApiClient.postRequest(context, url, data, callback);
    }

    /**
     * 销售达成
     */
    public static void getDealBillByType(Context context, int saleType, String beginTime, String endTime,
                                         int adviserId, int currentPage, ApiClient.Callback callback) {
        // saleType follows the same -1 rule as adviserId: saleType -1 sends no saleType field,
        // while saleType 0 sends saleType=0.
        Map<String, String> data = new HashMap<>();
        data.put("beginTime", beginTime);
        data.put("endTime", endTime);
        if (adviserId != -1) {
            data.put("advisterId", String.valueOf(adviserId));
        }
        if (saleType != -1) {
            data.put("saleType", String.valueOf(saleType));
        }
        data.put("currentPage", String.valueOf(currentPage));
        data.put("pageSize", String.valueOf(Constant.pageSize));
        ApiClient.postRequest(context, "https://service.example/gym/advister/get_deal_bill_type.json", data, callback);
    }

    /**
     * 成绩单
     */
    public static void getAchievementList(Context context, int saleType, String beginTime, String endTime,
                                          int adviserId, int currentPage, ApiClient.Callback callback) {
        // The date range is optional here: both fields are added only when beginTime is non-empty,
        // and endTime is not checked on its own.
        Map<String, String> data = new HashMap<>();
        if (!StringUtils.isEmpty(beginTime)) {
            data.put("beginTime", beginTime);
            data.put("endTime", endTime);
        }
        if (adviserId != -1) {
            data.put("advisterId", String.valueOf(adviserId));
        }
        if (saleType != -1) {
            data.put("saleType", String.valueOf(saleType));
        }
        data.put("currentPage", String.valueOf(currentPage));
        data.put("pageSize", String.valueOf(Constant.pageSize));
        ApiClient.postRequest(context, "https://service.example/gym/advister/new_achievement_list.json", data, callback);
    }

    /**
     * searchType and type are always sent, even when they are -1. Only adviserId is filtered on
     * -1.
     */
    public static void getVisitList(Context context, int adviserId, int searchType, int type, int currentPage, ApiClient.Callback callback) {
        Map<String, String> data = new HashMap<>();
        data.put("searchType", String.valueOf(searchType));
        data.put("type", String.valueOf(type));
        data.put("currentPage", String.valueOf(currentPage));
        data.put("pageSize", String.valueOf(Constant.pageSize));
        if (adviserId != -1) {
            data.put("advisterId", String.valueOf(adviserId));
        }
        ApiClient.postRequest(context, "https://service.example/gym/advister/get_visit_list.json", data, callback);
    }

    /**
     * Sends paging only, so no adviser or date filter can be given for this list.
     */
    public static void getInsideVisitList(Context context, int currentPage, ApiClient.Callback callback) {
        Map<String, String> data = new HashMap<>();
        data.put("currentPage", String.valueOf(currentPage));
        data.put("pageSize", String.valueOf(Constant.pageSize));
        ApiClient.postRequest(context, "https://service.example/gym/advister/get_inside_visit.json", data, callback);
    }

    /**
     * 回访
     */
    public static void addVisitRecord(Context context, int visitType, int visitGenre, int memberId,
                                      String visitContent, String images, String reserveTime, ApiClient.Callback callback) {
        // visitType, memberId, visitContent and visitGenre are always sent. images and reserveTime
        // are optional and dropped when empty, so one method covers records with or without a
        // reserveTime.
        Map<String, String> data = new HashMap<>();
        data.put("visitType", String.valueOf(visitType));
        data.put("memberId", String.valueOf(memberId));
        data.put("visitContent", visitContent);
        data.put("visitGenre", String.valueOf(visitGenre));
        if (!StringUtils.isEmpty(images)) {
            data.put("images", String.valueOf(images));
        }
        if (!StringUtils.isEmpty(reserveTime)) {
            data.put("reserveTime", reserveTime);
        }
        ApiClient.postRequest(context, "https://service.example/gym/advister/add_visit_record.json", data, callback);
    }

    /**
     * 新增回访
     */
    public static void addVisitRecordBasic(Context context, int visitType, int visitGenre, int memberId,
                                           String visitContent, String images, ApiClient.Callback callback) {
        // Delegates with an empty reserveTime and every other argument unchanged. Whether
        // reserveTime is sent therefore rests on the isEmpty check in addVisitRecord.
        addVisitRecord(context, visitType, visitGenre, memberId, visitContent, images, "", callback);
    }

    /**
     * 获取会籍工作
     */
    public static void getAdviserWork(Context context, String beginTime, String endTime, ApiClient.Callback callback) {
        // Both bounds are sent as given, and no adviser field is added.
        Map<String, String> data = new HashMap<>();
        data.put("beginTime", beginTime);
        data.put("endTime", endTime);
        ApiClient.postRequest(context, "https://service.example/gym/advister/get_advister_work.json", data, callback);
    }

    /**
     * 保存会籍工作
     */
    public static void saveAdviserWork(Context context, String adviserId, int workNum, int typeId, ApiClient.Callback callback) {
        // Takes adviserId as a String and sends it without a -1 check, unlike updateAdviserWork,
        // which takes an int. workNum -1 omits workNum, while typeId is always sent.
        Map<String, String> data = new HashMap<>();
        data.put("adviserId", adviserId);
        if (workNum != -1) {
            data.put("workNum", String.valueOf(workNum));
        }
        data.put("typeId", String.valueOf(typeId));
        ApiClient.postRequest(context, "https://service.example/gym/advister/save_advister_work.json", data, callback);
    }

    /**
     * 更新会籍工作
     */
    public static void updateAdviserWork(Context context, int adviserId, int workNum, int typeId, ApiClient.Callback callback) {
        // Sends the same fields as saveAdviserWork, but adviserId is an int converted with
        // String.valueOf and is always sent, including -1.
        Map<String, String> data = new HashMap<>();
        data.put("adviserId", String.valueOf(adviserId));
        if (workNum != -1) {
            data.put("workNum", String.valueOf(workNum));
        }
        data.put("typeId", String.valueOf(typeId));
        ApiClient.postRequest(context, "https://service.example/gym/advister/update_advister_one.json", data, callback);
    }

    /**
     * 搜索
     */
    public static void searchMembers(Context context, int currentPage, String searchVal, int adviserId, BaseSearchVo vo,
                                     ApiClient.Callback callback) {
        // Translates a BaseSearchVo into search fields. vo is dereferenced at once, so it must not
        // be null. Each filter is added only when its number is not -1 or its string is non-empty,
        // and several single numbers are widened into bg/end pairs below.
        Map<String, String> data = new HashMap<>();

        if (vo.getType() != -1)
            data.put("type", String.valueOf(vo.getType()));
        if (vo.getGroupId() != -1)
            data.put("groupId", String.valueOf(vo.getGroupId()));
        if (!StringUtils.isEmpty(searchVal)) {
            data.put("searchVal", searchVal);
        }
        //搜索条件
        //渠道
        if (vo.getChannel() != -1)
            data.put("sourceChannel", String.valueOf(vo.getChannel()));
        // The gather range is sent only when both ends are non-empty. One end alone adds nothing,
        // not even half a range.
        if (!StringUtils.isEmpty(vo.getGatherTime_bg()) && !StringUtils.isEmpty(vo.getGatherTime_end())) {
            data.put("gatherTime_bg", vo.getGatherTime_bg());
            data.put("gatherTime_end", vo.getGatherTime_end());
        }
        // A single day count becomes a pair: the number is the lower bound and the end is a fixed
        // constant string. For example, getWeihuBg 7 sends notVisitTime_bg=7.
        if (vo.getWeihuBg() != -1){
            data.put("notVisitTime_bg", String.valueOf(vo.getWeihuBg()));
            data.put("notVisitTime_end", "999999");
        }
        // Here the number is the end instead: getPublicBg 30 gives intoAlldayx_bg=0 and
        // intoAlldayx_end=30. The "intoAlldayx" keys differ from the "intoAllday" pair just below,
        // so the two filters fill separate fields.
        if (vo.getPublicBg() != -1){
            data.put("intoAlldayx_bg", "0");
            data.put("intoAlldayx_end", String.valueOf(vo.getPublicBg()));
        }
        // getIntoPublicBg becomes the lower bound of intoAllday, and the end is the same fixed
        // constant used for notVisitTime.
        if (vo.getIntoPublicBg() != -1) {
            data.put("intoAllday_bg", String.valueOf(vo.getIntoPublicBg()));
            data.put("intoAllday_end", "999999");
        }
        //爱好
        if (!StringUtils.isEmpty(vo.getHobby()))
            data.put("memberHobby", String.valueOf(vo.getHobby()));
        //意向等级
        if (vo.getLevel() != -1)
            data.put("needLeave", String.valueOf(vo.getLevel()));
        //是否逾期
        if (vo.getIsOverdue() != -1)
            data.put("isOverdue", String.valueOf(Math.abs(vo.getIsOverdue() - 1)));
        //是否到期
        if (vo.getIsExpire() != -1)
            data.put("isExpire", String.valueOf(Math.abs(vo.getIsExpire() - 1)));
        //生日
        if (!StringUtils.isEmpty(vo.getBirthStart()) && !StringUtils.isEmpty(vo.getBirthEnd())) {
            // The isOverdue and isExpire flags above are inverted by Math.abs(v - 1) before
            // sending: 0 becomes 1, 1 becomes 0, and 2 would become 1. globalUseOn below gets the
            // same inversion. Birthday bounds need both ends non-empty, and each end gets a fixed
            // prefix.
            data.put("birthday_bg", "2017-" + vo.getBirthStart());
            data.put("birthday_end", "2017-" + vo.getBirthEnd());
        }
        //会员卡
        if (vo.getCardId() != -1)
            data.put("categoryId", String.valueOf(vo.getCardId()));
        //是否通店
        if (vo.getTongdian() != -1)
            data.put("globalUseOn", String.valueOf(Math.abs(vo.getTongdian() - 1)));
        //余额
        if (vo.getBalanceBg() != -1)
            data.put("cardBalance_bg", String.valueOf(vo.getBalanceBg()));
        // Balance bounds are independent of each other: either end may go out alone. For example,
        // only getBalanceBg 100 gives cardBalance_bg=100 with no end field.
        if (vo.getBalanceEnd() != -1)
            data.put("cardBalance_end", String.valueOf(vo.getBalanceEnd()));
        //签到次数
        if (vo.getSignBg() != -1)
            data.put("signCount_bg", String.valueOf(vo.getSignBg()));
        // Sign count bounds, like the balance bounds, are each optional on their own.
        if (vo.getSignEnd() != -1)
            data.put("signCount_end", String.valueOf(vo.getSignEnd()));
        //最近签到
        if (!StringUtils.isEmpty(vo.getSignTimeBg()) && !StringUtils.isEmpty(vo.getSignTimeEnd())) {
            // The latest-sign range, unlike the count bounds, needs both ends present before
            // either is sent.
            data.put("signTime_bg", vo.getSignTimeBg());
            data.put("signTime_end", vo.getSignTimeEnd());
        }
        //未到店天数
        if (vo.getUnSignBg() != -1) {
            // notComeDay uses the value as the lower bound, with the same fixed end constant as
            // the other open-ended day filters.
            data.put("notComeDay_bg", String.valueOf(vo.getUnSignBg()));
            data.put("notComeDay_end", "999999");
        }
        //时限
        if (vo.getOverTime_bg() != -1) {
            // overDay is the reverse shape: it runs from 0 to the given value. For example,
            // getOverTime_bg 15 gives overDay_bg=0 and overDay_end=15.
            data.put("overDay_bg", "0");
            data.put("overDay_end", String.valueOf(vo.getOverTime_bg()));
        }
        //次数
        if (vo.getCardCountBg() != -1) {
            // The remaining-times bounds are each optional, like the balance and sign count
            // bounds.
            data.put("surplusTimes_bg", String.valueOf(vo.getCardCountBg()));
        }
        if (vo.getCardCountEnd() != -1) {
            data.put("surplusTimes_end", String.valueOf(vo.getCardCountEnd()));
        }
        //到期时间
        if (vo.getOverBg() != -1) {
            // The expiry value is the lower bound of overTime, and the end is the fixed constant.
            data.put("overTime_bg", String.valueOf(vo.getOverBg()));
            data.put("overTime_end", "999999");
        }
        //生日
        if (!StringUtils.isEmpty(vo.getBirthStart()) && !StringUtils.isEmpty(vo.getBirthEnd())) {
            data.put("birthday_bg", "2017-" + vo.getBirthStart());
            data.put("birthday_end", "2017-" + vo.getBirthEnd());
        }

        // The adviser filter is dropped when vo's type is 3, even if adviserId is set, so type 3
        // searches are never narrowed by adviserId.
        if (adviserId != -1 && vo.getType() != 3)
            data.put("adviserId", String.valueOf(adviserId));
        // Paging is always sent, whatever filters were applied above.
        data.put("currentPage", String.valueOf(currentPage));
        data.put("pageSize", String.valueOf(Constant.pageSize));
        ApiClient.postRequest(context, "https://service.example/gym/advister/member_new_search.json", data, callback);
    }

    public static void getNewSourceList(Context context, int groupId, String beginTime, String endTime,
                                        int adviserId, int currentPage, ApiClient.Callback callback) {
        // Has the same shape as getReserveList: an unconditional date range, -1 filters for
        // adviser and group, and an endpoint chosen by user type.
        Map<String, String> data = new HashMap<>();
        data.put("beginTime", beginTime);
        data.put("endTime", endTime);
        if (adviserId != -1) {
            data.put("advisterId", String.valueOf(adviserId));
        }
        if (groupId != -1) {
            data.put("groupId", String.valueOf(groupId));
        }
        data.put("currentPage", String.valueOf(currentPage));
        data.put("pageSize", String.valueOf(Constant.pageSize));
        String url = "";
        // Only user types 2 and 6 get an endpoint here. Other types leave url empty.
        int userType = AppPreferences.getUserType(context);
        switch (userType) {
            case 2:
                url = "https://service.example/gym/advister/get_new_member_list.json";
                break;
            case 6:
                url = "https://service.example/gym/operate/get_new_source_list.json ";
                break;
        }
        ApiClient.postRequest(context, url, data, callback);
    }

    public static void getSourceVisitList(Context context, int groupId, String beginTime, String endTime,
                                          int adviserId, int currentPage, ApiClient.Callback callback) {
        // Builds the same fields as getNewSourceList and differs only in the two endpoints chosen
        // by user type.
        Map<String, String> data = new HashMap<>();
        data.put("beginTime", beginTime);
        data.put("endTime", endTime);
        if (adviserId != -1) {
            data.put("advisterId", String.valueOf(adviserId));
        }
        if (groupId != -1) {
            data.put("groupId", String.valueOf(groupId));
        }
        data.put("currentPage", String.valueOf(currentPage));
        data.put("pageSize", String.valueOf(Constant.pageSize));
        String url = "";
        int userType = AppPreferences.getUserType(context);
        switch (userType) {
            case 2:
                url = "https://service.example/gym/advister/customer_visit_list.json";
                break;
            case 6:
                url = "https://service.example/gym/operate/get_source_visit.json ";
                break;
        }
        ApiClient.postRequest(context, url, data, callback);
    }

    public static void getMemberVisitList(Context context, int groupId, String beginTime, String endTime,
                                          int adviserId, int currentPage, ApiClient.Callback callback) {
        // Again uses the shared reserve-style field set. Only the endpoints for user types 2 and 6
        // differ.
        Map<String, String> data = new HashMap<>();
        data.put("beginTime", beginTime);
        data.put("endTime", endTime);
        if (adviserId != -1) {
            data.put("advisterId", String.valueOf(adviserId));
        }
        if (groupId != -1) {
            data.put("groupId", String.valueOf(groupId));
        }
        data.put("currentPage", String.valueOf(currentPage));
        data.put("pageSize", String.valueOf(Constant.pageSize));
        String url = "";
        int userType = AppPreferences.getUserType(context);
        switch (userType) {
            case 2:
                url = "https://service.example/gym/advister/get_inside_visit_list.json";
                break;
            case 6:
                url = "https://service.example/gym/operate/get_member_visit_list.json ";
                break;
        }
        ApiClient.postRequest(context, url, data, callback);
    }

    /**
     * 获取转移会员列表
     */
    public static void getTransferMemberList(Context context, ApiClient.Callback callback) {
        // Sends no parameters, so the list is determined by the endpoint alone.
        Map<String, String> data = new HashMap<>();
        ApiClient.postRequest(context, "https://service.example/gym/advister/transfer_member_list.json", data, callback);
    }

    public static void searchGkMembers(Context context, int type, String searchVal, int adviserId, int currentPage,
                                       ApiClient.Callback callback) {
        // searchVal is put even when empty, unlike searchMembers, which skips an empty search
        // value. type -1 omits the type field, and the adviser key here is "adviserId".
        Map<String, String> data = new HashMap<>();
        if (type != -1)
            data.put("type", String.valueOf(type));
        data.put("searchVal", searchVal);
        if (adviserId != -1) {
            data.put("adviserId", String.valueOf(adviserId));
        }
        data.put("currentPage", String.valueOf(currentPage));
        data.put("pageSize", String.valueOf(Constant.pageSize));
        ApiClient.postRequest(context, "https://service.example/gym/advister/gk_member_new_search.json", data, callback);
    }

    /**
     * 转会籍
     */
    public static void transferMembersToAdviser(Context context, int advisterId, BaseTurnSearchVo vo,
                                                ApiClient.Callback callback) {
        // The target advisterId and the filters in vo select which members move. vo must be
        // non-null, and vo's type is sent under "typeId" rather than "type".
        Map<String, String> data = new HashMap<>();
        if (advisterId != -1)
            data.put("advisterId", String.valueOf(advisterId));
        if (vo.getType() != -1)
            data.put("typeId", String.valueOf(vo.getType()));
        if (vo.getNeedLeave() != -1)
            data.put("needLeave", String.valueOf(vo.getNeedLeave()));
        if (vo.getSourceChannel() != -1)
            data.put("sourceChannel", String.valueOf(vo.getSourceChannel()));
        // Only birthStart is checked, and birthday_end is copied as is. Unlike searchMembers, no
        // prefix is added to either end.
        if (!StringUtils.isEmpty(vo.getBirthStart())) {
            data.put("birthday_bg", vo.getBirthStart());
            data.put("birthday_end", vo.getBirthEnd());
        }
        if (vo.getMemberGender() != -1)
            data.put("memberGender", String.valueOf(vo.getMemberGender()));
        if (!StringUtils.isEmpty(vo.getHobby()))
            data.put("memberHobby", String.valueOf(vo.getHobby()));
        if (vo.getCardId() != -1)
            data.put("categoryId", String.valueOf(vo.getCardId()));
        // The expiry filter is widened like in searchMembers: the value is the lower bound, paired
        // with the fixed end constant.
        if (vo.getOverBg() != -1) {
            data.put("overTime_bg", String.valueOf(vo.getOverBg()));
            data.put("overTime_end", "999999");
        }
        // The join bounds are strings, and each is sent alone when non-empty.
        if (!StringUtils.isEmpty(vo.getJoinDayBg()))
            data.put("joinTime_bg", String.valueOf(vo.getJoinDayBg()));
        if (!StringUtils.isEmpty(vo.getJoinDayEnd()))
            data.put("joinTime_end", String.valueOf(vo.getJoinDayEnd()));
        // The gather-day bounds are ints, and each is sent alone when not -1.
        if (vo.getGatherDayBg() != -1)
            data.put("gatherDay_bg", String.valueOf(vo.getGatherDayBg()));
        if (vo.getGatherDayEnd() != -1)
            data.put("gatherDay_end", String.valueOf(vo.getGatherDayEnd()));
        // intoAllday takes the value as its lower bound with the fixed end, matching the same
        // filter in searchMembers.
        if (vo.getIntoAlldayBg() != -1) {
            data.put("intoAllday_bg", String.valueOf(vo.getIntoAlldayBg()));
            data.put("intoAllday_end", "999999");
        }
        ApiClient.postRequest(context, "https://service.example/gym/advister/transfer_member_advister.json", data, callback);
    }

    public static void getMcList(Context context, int advisterId, String beginTime, String endTime,
                                 ApiClient.Callback callback) {
        // advisterId is optional, while both dates are always sent.
        Map<String, String> data = new HashMap<>();
        if (advisterId != -1) {
            data.put("advisterId", String.valueOf(advisterId));
        }
        data.put("beginTime", beginTime);
        data.put("endTime", endTime);
        ApiClient.postRequest(context, "https://service.example/gym/advister/get_mc_list.json", data, callback);
    }

    public static void getFlagMessageCount(Context context, ApiClient.Callback callback) {
        // Sends no parameters and only reads a count from the endpoint.
        Map<String, String> data = new HashMap<>();
        ApiClient.postRequest(context, "https://service.example/gym/advister/flag_message_count.json", data, callback);
    }

    /**
     * 保存设置
     */
    public static void saveSetting(Context context, int remindType, int remindGener, int remindValue,
                                   ApiClient.Callback callback) {
        // All three values are always sent, with no -1 filtering. The saved value can be read back
        // with getSettingByRemindType.
        Map<String, String> data = new HashMap<>();
        data.put("remindType", String.valueOf(remindType));
        data.put("remindGener", String.valueOf(remindGener));
        data.put("remindValue", String.valueOf(remindValue));
        ApiClient.postRequest(context, "https://service.example/gym/advister/save_setting.json", data, callback);
    }

    public static void getSetting(Context context, ApiClient.Callback callback) {
        // Passes -1, which getSettingByRemindType treats as "no remindType", so this request
        // carries an empty form.
        getSettingByRemindType(context, -1, callback);
    }

    /**
     * 获取设置
     */
    public static void getSettingByRemindType(Context context, int remindType,
                                              ApiClient.Callback callback) {
        // remindType -1 leaves the form empty. Any other value, for example 2, sends remindType=2.
        Map<String, String> data = new HashMap<>();
        if (remindType != -1) {
            data.put("remindType", String.valueOf(remindType));
        }
        ApiClient.postRequest(context, "https://service.example/gym/advister/get_setting.json", data, callback);
    }

    /**
     * 获取标记消息列表，并标记为已读
     */
    public static void getFlagMessageList(Context context, int type, int currentPage,
                                          ApiClient.Callback callback) {
        // One map carries type, page and page size for both requests below.
        Map<String, String> data = new HashMap<>();
        data.put("type", String.valueOf(type));
        data.put("currentPage", String.valueOf(currentPage));
        data.put("pageSize", String.valueOf(Constant.pageSize));
        ApiClient.postRequest(context, "https://service.example/gym/advister/flag_message_list.json", data, callback);
        // This second request uses the same parameters to mark the messages read. It is issued
        // after the list request and given a null callback, so the caller hears only about the
        // list request.
        ApiClient.postRequest(context, "https://service.example/gym/advister/read_flag_message.json", data, null);
    }

    /**
     * 新增预约
     */
    public static void addReserve(Context context, String reserveTime, String content, int memberId, String reserveImages, ApiClient.Callback callback) {
        // reserveTime, content and memberId are always sent. reserveImages is added only when
        // non-empty.
        Map<String, String> data = new HashMap<>();
        data.put("reserveTime", reserveTime);
        data.put("content", content);
        data.put("memberId", String.valueOf(memberId));
        if (!StringUtils.isEmpty(reserveImages)) {
            data.put("reserveImages", String.valueOf(reserveImages));
        }
        ApiClient.postRequest(context, "https://service.example/gym/advister/add_reserve.json", data, callback);
    }

    /**
     * 获取预约列表
     */
    public static void getMemberReserveList(Context context, int memberId, int type, ApiClient.Callback callback) {
        // memberId and type are always sent, and this call has no paging.
        Map<String, String> data = new HashMap<>();
        data.put("memberId", String.valueOf(memberId));
        data.put("type", String.valueOf(type));
        String url = "";
        // Four user types have endpoints here, including type 3, which no other method in this
        // class routes. Any other type leaves url empty.
        int userType = AppPreferences.getUserType(context);
        switch (userType) {
            case 1:
                url = "https://service.example/gym/cusService/new_reserve_list.json";
                break;
            case 3:
                url = "https://service.example/gym/coach/new_reserve_list.json";
                break;
            case 2:
                url = "https://service.example/gym/advister/new_reserve_list.json";
                break;
            case 6:
                url = "https://service.example/gym/operate/new_reserve_list.json";
                break;
        }
        ApiClient.postRequest(context, url, data, callback);
    }

    /**
     * 未回访
     */
    public static void getWaitCustomerVisitList(Context context, int adviserId, int currentPage, ApiClient.Callback callback) {
        // The adviser key here is "adviserId", and page and size are always sent.
        Map<String, String> data = new HashMap<>();
        if (adviserId != -1)
            data.put("adviserId", String.valueOf(adviserId));
        data.put("currentPage", String.valueOf(currentPage));
        data.put("pageSize", String.valueOf(Constant.pageSize));
        ApiClient.postRequest(context, "https://service.example/gym/advister/wait_customer_visit_list.json", data, callback);
    }

    /**
     * Sends paging only, with no adviser or date filter.
     */
    public static void getCustomerToAllList(Context context, int currentPage, ApiClient.Callback callback) {
        Map<String, String> data = new HashMap<>();
        data.put("currentPage", String.valueOf(currentPage));
        data.put("pageSize", String.valueOf(Constant.pageSize));
        ApiClient.postRequest(context, "https://service.example/gym/advister/customer_to_all_list.json", data, callback);
    }

    public static void getNextCardMembers(Context context, int groupId, String beginTime, String endTime,
                                          int adviserId, int currentPage, ApiClient.Callback callback) {
        // The dates are optional and gated by beginTime alone, as in getAchievementList. The
        // adviser key is "adviserId".
        Map<String, String> data = new HashMap<>();
        if (adviserId != -1) {
            data.put("adviserId", String.valueOf(adviserId));
        }
        if (groupId != -1) {
            data.put("groupId", String.valueOf(groupId));
        }
        data.put("currentPage", String.valueOf(currentPage));
        data.put("pageSize", String.valueOf(Constant.pageSize));
        if (!StringUtils.isEmpty(beginTime)) {
            data.put("beginTime", beginTime);
            data.put("endTime", endTime);
        }
        ApiClient.postRequest(context, "https://service.example/gym/advister/next_card_member.json", data, callback);
    }

    public static void getLeaveMemberList(Context context, String beginTime, String endTime,
                                          int adviserId, int currentPage, ApiClient.Callback callback) {
        // Follows the optional-date pattern: no date fields are sent when beginTime is empty, and
        // there is no group filter.
        Map<String, String> data = new HashMap<>();
        if (adviserId != -1) {
            data.put("adviserId", String.valueOf(adviserId));
        }
        data.put("currentPage", String.valueOf(currentPage));
        data.put("pageSize", String.valueOf(Constant.pageSize));
        if (!StringUtils.isEmpty(beginTime)) {
            data.put("beginTime", beginTime);
            data.put("endTime", endTime);
        }
        ApiClient.postRequest(context, "https://service.example/gym/advister/leave_member_list.json", data, callback);
    }

    public static void getGiveMemberList(Context context, String beginTime, String endTime,
                                         int adviserId, int currentPage, ApiClient.Callback callback) {
        // Uses the same fields and rules as getLeaveMemberList with a different endpoint.
        Map<String, String> data = new HashMap<>();
        if (adviserId != -1) {
            data.put("adviserId", String.valueOf(adviserId));
        }
        data.put("currentPage", String.valueOf(currentPage));
        data.put("pageSize", String.valueOf(Constant.pageSize));
        if (!StringUtils.isEmpty(beginTime)) {
            data.put("beginTime", beginTime);
            data.put("endTime", endTime);
        }
        ApiClient.postRequest(context, "https://service.example/gym/advister/give_member.json", data, callback);
    }

    public static void getTurnCardMembers(Context context, String beginTime, String endTime,
                                          int adviserId, int currentPage, ApiClient.Callback callback) {
        // Uses the same fields and rules as getLeaveMemberList. Only the endpoint differs.
        Map<String, String> data = new HashMap<>();
        if (adviserId != -1) {
            data.put("adviserId", String.valueOf(adviserId));
        }
        data.put("currentPage", String.valueOf(currentPage));
        data.put("pageSize", String.valueOf(Constant.pageSize));
        if (!StringUtils.isEmpty(beginTime)) {
            data.put("beginTime", beginTime);
            data.put("endTime", endTime);
        }
        ApiClient.postRequest(context, "https://service.example/gym/advister/trun_card_member.json", data, callback);
    }

    public static void getTurnMemberList(Context context, int type, int adviserId, int currentPage,
                                         ApiClient.Callback callback) {
        // type is always sent, even -1, while adviserId is filtered on -1.
        Map<String, String> data = new HashMap<>();
        data.put("type", String.valueOf(type));
        if (adviserId != -1) {
            data.put("adviserId", String.valueOf(adviserId));
        }
        data.put("currentPage", String.valueOf(currentPage));
        data.put("pageSize", String.valueOf(Constant.pageSize));
        ApiClient.postRequest(context, "https://service.example/gym/advister/turn_member.json", data, callback);
    }

    /**
     * 将会员转给某个会籍
     */
    public static void turnOffMembers(Context context, int toAdviserId, String toAdviserName, String memberList) {
        // Takes no callback, so null is passed to postRequest and the caller receives no result.
        // memberList is sent as a single string whose format is set by the caller.
        Map<String, String> data = new HashMap<>();
        data.put("toAdviserId", String.valueOf(toAdviserId));
        data.put("toAdviserName", toAdviserName);
        data.put("memberList", memberList);
        ApiClient.postRequest(context, "https://service.example/gym/advister/new_do_TurnOff.json", data, null);
    }

    public static void getIndexManager(Context context, int groupId, String beginTime, String endTime,
                                       ApiClient.Callback callback) {
        // groupId -1 omits the group, and the dates are sent only when beginTime is non-empty.
        Map<String, String> data = new HashMap<>();
        if (groupId != -1) {
            data.put("groupId", String.valueOf(groupId));
        }
        if (!StringUtils.isEmpty(beginTime)) {
            data.put("beginTime", beginTime);
            data.put("endTime", endTime);
        }
        ApiClient.postRequest(context, "https://service.example/gym/advister/get_index_manager.json", data, callback);
    }

    public static void getVisitCount(Context context, int advisterId, ApiClient.Callback callback) {
        // The adviser filter here uses the "advisterId" spelling.
        Map<String, String> data = new HashMap<>();
        if (advisterId != -1) {
            data.put("advisterId", String.valueOf(advisterId));
        }
        ApiClient.postRequest(context, "https://service.example/gym/advister/get_visit_count.json", data, callback);
    }

    public static void getCustomerVisitCount(Context context, int adviserId, ApiClient.Callback callback) {
        // The adviser filter here uses the "adviserId" spelling, unlike getVisitCount just above.
        Map<String, String> data = new HashMap<>();
        if (adviserId != -1) {
            data.put("adviserId", String.valueOf(adviserId));
        }
        ApiClient.postRequest(context, "https://service.example/gym/advister/customer_visit_count.json", data, callback);
    }

    public static void getAdviserAmountList(Context context, int groupId, String beginTime, String endTime,
                                            int adviserId, boolean isChain, String shopIds, int currentPage,
                                            ApiClient.Callback callback) {
        // The dates and paging are always sent, and the adviser key is "adviserId".
        Map<String, String> data = new HashMap<>();
        data.put("beginTime", beginTime);
        data.put("endTime", endTime);
        if (adviserId != -1) {
            data.put("adviserId", String.valueOf(adviserId));
        }
        if (groupId != -1) {
            data.put("groupId", String.valueOf(groupId));
        }
        data.put("currentPage", String.valueOf(currentPage));
        data.put("pageSize", String.valueOf(Constant.pageSize));
        // The isChain flag alone picks between the two endpoints. The user type is not consulted
        // here.
        String url = isChain ? "https://service.example/gym/chain/get_adviser_amount_list.json " :
                "https://service.example/gym/advister/get_adviser_amount_list.json";
        // shopIds is sent only in chain mode and only when non-empty.
        if (isChain) {
            if (!StringUtils.isEmpty(shopIds)) {
                data.put("shopIds", String.valueOf(shopIds));
            }
        }
        ApiClient.postRequest(context, url, data, callback);
    }

    public static void deleteCustomerMember(Context context, int memberId, ApiClient.Callback callback) {
        // memberId is always sent and is not checked for -1.
        Map<String, String> data = new HashMap<>();
        data.put("memberId", String.valueOf(memberId));
        ApiClient.postRequest(context, "https://service.example/gym/advister/del_customer_member.json", data, callback);
    }
}
