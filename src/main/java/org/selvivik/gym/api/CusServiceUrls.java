/*
 * Endpoint URLs for the customer-service API, each formed by appending a cusService path to
 * UserApiUrls.BASE_URL. Every field is a static final String built only from constants, so it is a
 * compile-time constant, and CusServiceApi and GymUserApi read several of them directly as request
 * targets.
 */
package org.selvivik.gym.api;

/**
 * Holds only constants and no instance state. Its values depend on BASE_URL, so a change to that
 * base moves every URL here with it.
 */
public class CusServiceUrls {
    public static final String CARD_CONSUME_MEMBER = UserApiUrls.BASE_URL
            + "cusService/card_consume_member.json";
    public static final String GK_HOBBY = UserApiUrls.BASE_URL + "cusService/get_gk_hobby.json";
    public static final String SHOP_COURSE = UserApiUrls.BASE_URL
            + "cusService/get_shop_corse.json";
    public static final String SHOP_COACH = UserApiUrls.BASE_URL + "cusService/get_shop_coach.json";
    /**
     * Posted by getNewIndex with an empty parameter map.
     */
    public static final String NEW_INDEX = UserApiUrls.BASE_URL + "cusService/get_new_index.json ";
    /**
     * Used by getDealBill only when isChain is false and the stored user type is 1. Type 6 and
     * chain requests build their own paths.
     */
    public static final String BILL = UserApiUrls.BASE_URL + "cusService/get_bill.json ";
    /**
     * Target of getMemberMortgage, which sends paging fields and, only when beginTime is
     * non-empty, the date pair.
     */
    public static final String MEMBER_MORTGAGE = UserApiUrls.BASE_URL
            + "cusService/get_member_mortgage.json ";
    public static final String MORTGAGE_DETAIL = UserApiUrls.BASE_URL
            + "cusService/get_mortgage_detail.json ";
    /**
     * Target of getMemberDeposit, where a state other than -1 adds the type filter.
     */
    public static final String MEMBER_DEPOSIT = UserApiUrls.BASE_URL
            + "cusService/get_member_deposit.json ";
    public static final String DEPOSIT_DETAIL = UserApiUrls.BASE_URL
            + "cusService/get_deposit_detail.json ";
    /**
     * Requested by getChargeRecords, whose method name says charge while this constant says
     * recharge.
     */
    public static final String RECHARGE_RECORD = UserApiUrls.BASE_URL
            + "cusService/recharge_record.json ";
    public static final String CONSUME_CATEGORY = UserApiUrls.BASE_URL
            + "cusService/consume_category.json ";
    /**
     * Requested by getConsumeRecords, which sends its name filter under the key notes.
     */
    public static final String CONSUME_RECORD = UserApiUrls.BASE_URL
            + "cusService/consume_record.json ";
    public static final String MEMBER_SIGN_LIST = UserApiUrls.BASE_URL
            + "cusService/member_sign_list.json ";
    public static final String HISTORY_SIGN_LIST = UserApiUrls.BASE_URL
            + "cusService/history_sign_list.json ";
    public static final String NEW_JOIN_MEMBER = UserApiUrls.BASE_URL
            + "cusService/new_join_member.json ";
    public static final String NEW_JOIN_STUDENT = UserApiUrls.BASE_URL
            + "cusService/new_join_student.json ";
    /**
     * Target of getNewMemberLeaveList, which always sends both dates.
     */
    public static final String NEW_MEMBER_LEAVE_LIST = UserApiUrls.BASE_URL
            + "cusService/new_member_leave_list.json ";
    public static final String NEW_MEMBER_LEAVE_DETAIL = UserApiUrls.BASE_URL
            + "cusService/new_member_leave_detail.json ";
    /**
     * Target of getNewMemberGiveList, which adds adviserId and giveType when they are not -1.
     */
    public static final String NEW_MEMBER_GIVE_LIST = UserApiUrls.BASE_URL
            + "cusService/new_member_give_list.json ";
    public static final String MEMBER_GIVE_DETAIL = UserApiUrls.BASE_URL
            + "cusService/member_give_detail.json ";
    /**
     * Requested by getExceptionOperation with optional operatorId and exceptionType.
     */
    public static final String EXCEPTION_OPERATION = UserApiUrls.BASE_URL
            + "cusService/exception_operation.json ";
    public static final String OPERATOR_LIST = UserApiUrls.BASE_URL
            + "cusService/get_operator_list.json ";
    /**
     * Shared by the two goods stock calls: this one for the paged record list, GOODS_STOCK_INFO
     * for one createTime.
     */
    public static final String GOODS_STOCK_RECORD = UserApiUrls.BASE_URL
            + "cusService/goods_stock_record.json ";
    public static final String GOODS_STOCK_INFO = UserApiUrls.BASE_URL
            + "cusService/goods_stock_info.json ";
    public static final String MEMBER_NEW_SEARCH = UserApiUrls.BASE_URL
            + "cusService/member_new_search.json ";
    public static final String CARD_CONSUME_INFO = UserApiUrls.BASE_URL
            + "cusService/get_card_consume_info.json ";
    /**
     * Non-chain target of getGoodsHandLease. The chain variant is built inline on BASE_URL under
     * chain/.
     */
    public static final String GOODS_HAND_LEASE = UserApiUrls.BASE_URL
            + "cusService/get_goods_hand_lease.json ";
    /**
     * Used by GymUserApi.getNewVisitList for user type 1. The other roles there build advister,
     * coach or operate paths inline.
     */
    public static final String NEW_VISIT_LIST = UserApiUrls.BASE_URL
            + "cusService/new_visit_list.json ";
    public static final String NEW_RESERVE_LIST = UserApiUrls.BASE_URL
            + "cusService/new_reserve_list.json";
}
