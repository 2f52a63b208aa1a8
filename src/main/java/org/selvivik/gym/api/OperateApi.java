/*
 * Builds and sends the gym back office's HTTP requests. Each static method fills a
 * String-to-String parameter map from its arguments and ends with one ApiClient call that posts
 * the map to a hard-coded endpoint, passing the caller's Callback straight through, so results
 * arrive there and nothing is returned. Most integer filters use -1, and string filters use an
 * empty value, to mean "leave this parameter out". Many methods choose between a chain endpoint
 * family and a single-shop operate family from a boolean flag. Some also choose between operate
 * and customer service endpoints from the user type stored in AppPreferences. Paged lists send
 * currentPage together with the shared Constant.pageSize, and no state is kept between calls.
 */
package org.selvivik.gym.api;

import android.content.Context;

import com.sylevel.library.utils.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.utils.Constant;
import org.selvivik.gym.vo.BaseOperateSearchVo;

/**
 * Holds only static request builders and no fields, so the methods need no setup and can be called
 * in any order or from several screens at once.
 */
public class OperateApi {

    /**
     * Sends an empty parameter map, so the request carries no filters of its own. The
     * parameterless methods that follow repeat this shape and differ only in the endpoint.
     */
    public static void getDepartmentManagerNum(Context context, ApiClient.Callback callback) {
        String api = "https://server.example/gym/operate/department_manager_num.json";
        Map<String, String> params = new HashMap<>();
        ApiClient.postRequest(context, api, params, callback);
    }

    /**
     * Takes no filter arguments, so the map stays empty.
     */
    public static void getNewOperationIndex(Context context, ApiClient.Callback callback) {
        String api = "https://server.example/gym/operate/new_operation_index.json ";
        Map<String, String> params = new HashMap<>();
        ApiClient.postRequest(context, api, params, callback);
    }

    public static void getNewSourceList(Context context, ApiClient.Callback callback) {
        String api = "https://server.example/gym/operate/get_new_source_list.json ";
        Map<String, String> params = new HashMap<>();
        ApiClient.postRequest(context, api, params, callback);
    }

    public static void getSourceVisit(Context context, ApiClient.Callback callback) {
        String api = "https://server.example/gym/operate/get_source_visit.json ";
        Map<String, String> params = new HashMap<>();
        ApiClient.postRequest(context, api, params, callback);
    }

    /**
     * Same empty-map request as the methods above, aimed at the member visit list endpoint.
     */
    public static void getMemberVisitList(Context context, ApiClient.Callback callback) {
        String api = "https://server.example/gym/operate/get_member_visit_list.json ";
        Map<String, String> params = new HashMap<>();
        ApiClient.postRequest(context, api, params, callback);
    }

    public static void getCourseFinishRecord(Context context, ApiClient.Callback callback) {
        String api = "https://server.example/gym/operate/course_finish_record.json ";
        Map<String, String> params = new HashMap<>();
        ApiClient.postRequest(context, api, params, callback);
    }

    public static void getCoachVisitList(Context context, ApiClient.Callback callback) {
        String api = "https://server.example/gym/operate/coach_visit_list.json ";
        Map<String, String> params = new HashMap<>();
        ApiClient.postRequest(context, api, params, callback);
    }

    public static void getMemberSignList(Context context, ApiClient.Callback callback) {
        String api = "https://server.example/gym/operate/member_sign_list.json ";
        Map<String, String> params = new HashMap<>();
        ApiClient.postRequest(context, api, params, callback);
    }

    /**
     * Sends no date range or paging, unlike the filtered list methods further down.
     */
    public static void getHistorySignList(Context context, ApiClient.Callback callback) {
        String api = "https://server.example/gym/operate/history_sign_list.json ";
        Map<String, String> params = new HashMap<>();
        ApiClient.postRequest(context, api, params, callback);
    }

    public static void getNewJoinMember(Context context, ApiClient.Callback callback) {
        String api = "https://server.example/gym/operate/new_join_member.json ";
        Map<String, String> params = new HashMap<>();
        ApiClient.postRequest(context, api, params, callback);
    }

    public static void getNewJoinStudent(Context context, ApiClient.Callback callback) {
        String api = "https://server.example/gym/operate/new_join_student.json ";
        Map<String, String> params = new HashMap<>();
        ApiClient.postRequest(context, api, params, callback);
    }

    /**
     * The unfiltered counterpart of getReserveCourse below; no time range, coach or type is sent.
     */
    public static void getReserveList(Context context, ApiClient.Callback callback) {
        String api = "https://server.example/gym/operate/reserve_list.json ";
        Map<String, String> params = new HashMap<>();
        ApiClient.postRequest(context, api, params, callback);
    }


    /**
     * beginTime and endTime are put in unconditionally, while type and coachId go in only when
     * they are not -1. Unlike most list methods here, paging is optional too. For example, coachId
     * 12, type -1 and currentPage 2 send beginTime, endTime, coachId=12, currentPage=2 and
     * pageSize. The same call with currentPage -1 sends only the two times and coachId.
     */
    public static void getReserveCourse(Context context, String startTime, String endTime, int coachId, int type, int currentPage, ApiClient.Callback callback) {
        String api = "https://server.example/gym/operate/reserve_course.json ";
        Map<String, String> params = new HashMap<>();
        params.put("beginTime", startTime);
        params.put("endTime", endTime);
        if(type != -1)
            params.put("type", String.valueOf(type));
        if(coachId != -1)
            params.put("coachId", String.valueOf(coachId));
        // pageSize is tied to currentPage, so the server never receives a page size without a page
        // number.
        if (currentPage != -1) {
            params.put("currentPage", String.valueOf(currentPage));
            params.put("pageSize", String.valueOf(Constant.pageSize));
        }
        ApiClient.postRequest(context, api, params, callback);
    }

    /**
     * Always paged, and it has no -1 sentinels: every argument reaches the server as given.
     */
    public static void getNewMemberLeaveList(Context context, String startTime, String endTime, int currentPage, ApiClient.Callback callback) {
        String api = "https://server.example/gym/operate/new_member_leave_list.json ";
        Map<String, String> params = new HashMap<>();
        params.put("beginTime", startTime);
        params.put("endTime", endTime);
        params.put("currentPage", String.valueOf(currentPage));
        params.put("pageSize", String.valueOf(Constant.pageSize));
        ApiClient.postRequest(context, api, params, callback);
    }

    /**
     * The endpoint depends on the user type saved in AppPreferences. Type 1 goes to the cusService
     * path and type 6 to the operate path. Any other value leaves api as the empty string it
     * started with, and that string is still passed to postRequest.
     */
    public static void getMemberLeaveDetail(Context context, int memberId, ApiClient.Callback callback) {
        String api = "";
        Map<String, String> params = new HashMap<>();
        params.put("memberId", String.valueOf(memberId));
        // Read on every call, so a change of stored user type takes effect on the next request
        // without rebuilding anything.
        int type = AppPreferences.getUserType(context);
        switch (type) {
            case 1: // customer service
                api = "https://server.example/gym/cusService/new_member_leave_detail.json ";
                break;
            case 6: // operator
                api = "https://server.example/gym/operate/new_member_leave_detail.json ";
                break;
        }
        ApiClient.postRequest(context, api, params, callback);
    }

    /**
     * adviserId and giveType are optional filters, skipped when -1. The time range and paging are
     * sent unconditionally.
     */
    public static void getNewMemberGiveList(Context context, String startTime, String endTime, int adviserId, int giveType, int currentPage, ApiClient.Callback callback) {
        String api = "https://server.example/gym/operate/new_member_give_list.json ";
        Map<String, String> params = new HashMap<>();
        params.put("beginTime", startTime);
        params.put("endTime", endTime);
        if(adviserId != -1)
            params.put("adviserId", String.valueOf(adviserId));
        if(giveType != -1)
            params.put("giveType", String.valueOf(giveType));
        params.put("currentPage", String.valueOf(currentPage));
        params.put("pageSize", String.valueOf(Constant.pageSize));
        ApiClient.postRequest(context, api, params, callback);
    }

    /**
     * Uses the same user-type switch as getMemberLeaveDetail: 1 selects cusService, 6 selects
     * operate, and any other type keeps api empty.
     */
    public static void getMemberGiveDetail(Context context, int memberId, ApiClient.Callback callback) {
        String api = "";
        Map<String, String> params = new HashMap<>();
        params.put("memberId", String.valueOf(memberId));
        int type = AppPreferences.getUserType(context);
        switch (type) {
            case 1: // customer service
                api = "https://server.example/gym/cusService/member_give_detail.json ";
                break;
            case 6: // operator
                api = "https://server.example/gym/operate/member_give_detail.json ";
                break;
        }
        ApiClient.postRequest(context, api, params, callback);
    }

    /**
     * operatorId and exceptionType are dropped when -1, so passing -1 for both lists exceptions of
     * every operator and type within the time range and page.
     */
    public static void getExceptionOperation(Context context, String startTime, String endTime, int operatorId, int exceptionType, int currentPage, ApiClient.Callback callback) {
        String api = "https://server.example/gym/operate/exception_operation.json ";
        Map<String, String> params = new HashMap<>();
        params.put("beginTime", startTime);
        params.put("endTime", endTime);
        if (operatorId != -1)
            params.put("operatorId", String.valueOf(operatorId));
        if (exceptionType != -1)
            params.put("exceptionType", String.valueOf(exceptionType));
        params.put("currentPage", String.valueOf(currentPage));
        params.put("pageSize", String.valueOf(Constant.pageSize));
        ApiClient.postRequest(context, api, params, callback);
    }

    /**
     * One of three staff list lookups (advisers, operators, coaches). Their results supply the ids
     * that the filtered list methods take as adviserId, operatorId or coachId.
     */
    public static void getAdviserList(Context context, ApiClient.Callback callback) {
        String api = "https://server.example/gym/operate/get_adviser_list.json ";
        Map<String, String> params = new HashMap<>();
        ApiClient.postRequest(context, api, params, callback);
    }

    public static void getOperatorList(Context context, ApiClient.Callback callback) {
        String api = "https://server.example/gym/operate/get_operator_list.json ";
        Map<String, String> params = new HashMap<>();
        ApiClient.postRequest(context, api, params, callback);
    }

    public static void getCoachList(Context context, ApiClient.Callback callback) {
        String api = "https://server.example/gym/operate/get_coach_list.json ";
        Map<String, String> params = new HashMap<>();
        ApiClient.postRequest(context, api, params, callback);
    }

    /**
     * The time range is sent as given, with no empty check, unlike getBillDetail below.
     */
    public static void getSaleBillList(Context context, String startTime, String endTime, ApiClient.Callback callback) {
        String api = "https://server.example/gym/operate/get_sale_bill_list.json ";
        Map<String, String> params = new HashMap<>();
        params.put("beginTime", startTime);
        params.put("endTime", endTime);
        ApiClient.postRequest(context, api, params, callback);
    }

    /**
     * billType is skipped when -1. The time range is added only when startTime is non-empty, and
     * endTime is then sent without a check of its own. So an empty startTime drops both bounds
     * even if endTime is set, while a set startTime with a null endTime still sends the endTime
     * key.
     */
    public static void getBillDetail(Context context, int billType, String startTime, String endTime, int currentPage, ApiClient.Callback callback) {
        String api = "https://server.example/gym/operate/get_bill_detail.json ";
        Map<String, String> params = new HashMap<>();
        if(billType != -1)
            params.put("billType", String.valueOf(billType));
        params.put("currentPage", String.valueOf(currentPage));
        params.put("pageSize", String.valueOf(Constant.pageSize));
        // Only startTime guards the pair; this same check appears in the deposit, mortgage,
        // fill-change-card and card consume record methods.
        if (!StringUtils.isEmpty(startTime)) {
            params.put("beginTime", startTime);
            params.put("endTime", endTime);
        }
        ApiClient.postRequest(context, api, params, callback);
    }

    public static void getAdviserBill(Context context, ApiClient.Callback callback) {
        String api = "https://server.example/gym/operate/get_adviser_bill.json ";
        Map<String, String> params = new HashMap<>();
        ApiClient.postRequest(context, api, params, callback);
    }

    public static void getCoachBill(Context context, ApiClient.Callback callback) {
        String api = "https://server.example/gym/operate/get_coach_bill.json ";
        Map<String, String> params = new HashMap<>();
        ApiClient.postRequest(context, api, params, callback);
    }

    public static void getCurServiceBill(Context context, ApiClient.Callback callback) {
        String api = "https://server.example/gym/operate/get_curService_bill.json ";
        Map<String, String> params = new HashMap<>();
        ApiClient.postRequest(context, api, params, callback);
    }

    /**
     * Paging and the optional time range apply on both routes. The chain route adds only shopIds
     * and ignores type and adviserId, while the single-shop route adds type and adviserId when not
     * -1 and never sends shopIds. For example, chain true with adviserId 7 sends no adviserId at
     * all.
     */
    public static void getFillChangeCardList(Context context, int type, String startTime, String endTime, int adviserId, boolean chain, String shopIds, int currentPage, ApiClient.Callback callback) {
        String api = "";
        Map<String, String> params = new HashMap<>();
        params.put("currentPage", String.valueOf(currentPage));
        params.put("pageSize", String.valueOf(Constant.pageSize));
        if (!StringUtils.isEmpty(startTime)) {
            params.put("beginTime", startTime);
            params.put("endTime", endTime);
        }
        // The chain branch chooses the chain endpoint and uses shopIds as its scope, leaving type
        // and adviserId unused.
        if (chain) {
            api = "https://server.example/gym/chain/get_fill_change_card_list.json";
            if (!StringUtils.isEmpty(shopIds))
                params.put("shopIds", String.valueOf(shopIds));
        } else {
            if (type != -1)
                params.put("type", String.valueOf(type));
            if (adviserId != -1)
                params.put("adviserId", String.valueOf(adviserId));
            api = "https://server.example/gym/operate/get_fill_change_card_list.json ";
        }
        ApiClient.postRequest(context, api, params, callback);
    }

    /**
     * depositType is sent under the key type. Unlike getFillChangeCardList, that filter applies on
     * both the chain and the single-shop route, and only shopIds is chain-specific.
     */
    public static void getMemberDeposit(Context context, int depositType, String startTime, String endTime, boolean chain, String shopIds, int currentPage, ApiClient.Callback callback) {
        String api = "";
        Map<String, String> params = new HashMap<>();
        if (depositType != -1)
            params.put("type", String.valueOf(depositType));
        params.put("currentPage", String.valueOf(currentPage));
        params.put("pageSize", String.valueOf(Constant.pageSize));
        if (!StringUtils.isEmpty(startTime)) {
            params.put("beginTime", startTime);
            params.put("endTime", endTime);
        }
        if (chain) {
            api = "https://server.example/gym/chain/get_member_deposit.json";
            if (!StringUtils.isEmpty(shopIds))
                params.put("shopIds", String.valueOf(shopIds));
        } else {
            api = "https://server.example/gym/operate/get_member_deposit.json ";
        }
        ApiClient.postRequest(context, api, params, callback);
    }

    /**
     * The chain flag takes precedence: when true, the stored user type is not read at all.
     * Otherwise type 6 selects operate, 1 selects cusService, and any other type leaves api empty.
     */
    public static void getDepositDetail(Context context, int memberId, boolean chain, ApiClient.Callback callback) {
        String api = "";
        Map<String, String> params = new HashMap<>();
        params.put("memberId", String.valueOf(memberId));
        if (chain) {
            api = "https://server.example/gym/chain/get_deposit_detail.json";
        } else {
            int type = AppPreferences.getUserType(context);
            switch (type) {
                case 6: // operator
                    api = "https://server.example/gym/operate/get_deposit_detail.json ";
                    break;
                case 1: // customer service
                    api = "https://server.example/gym/cusService/get_deposit_detail.json ";
                    break;
            }
        }
        ApiClient.postRequest(context, api, params, callback);
    }

    /**
     * Has no category filter; only paging, the optional time range and, on the chain route,
     * non-empty shopIds are sent.
     */
    public static void getMemberMortgage(Context context, String startTime, String endTime, boolean chain, String shopIds, int currentPage, ApiClient.Callback callback) {
        String api = "";
        Map<String, String> params = new HashMap<>();
        params.put("currentPage", String.valueOf(currentPage));
        params.put("pageSize", String.valueOf(Constant.pageSize));
        if (!StringUtils.isEmpty(startTime)) {
            params.put("beginTime", startTime);
            params.put("endTime", endTime);
        }
        if (chain) {
            api = "https://server.example/gym/chain/get_member_mortgage.json";
            if(!StringUtils.isEmpty(shopIds)) {
                params.put("shopIds", String.valueOf(shopIds));
            }
        } else {
            api = "https://server.example/gym/operate/get_member_mortgage.json ";
        }
        ApiClient.postRequest(context, api, params, callback);
    }
    /**
     * Follows the same chain-first, then user-type selection as getDepositDetail, keyed by
     * memberId only.
     */
    public static void getMortgageDetail(Context context, int memberId, boolean chain, ApiClient.Callback callback) {
        String api = "";
        Map<String, String> params = new HashMap<>();
        params.put("memberId", String.valueOf(memberId));
        if (chain) {
            api = "https://server.example/gym/chain/get_mortgage_detail.json";
        } else {
            int type = AppPreferences.getUserType(context);
            switch (type) {
                case 6: // operator
                    api = "https://server.example/gym/operate/get_mortgage_detail.json ";
                    break;
                case 1: // customer service
                    api = "https://server.example/gym/cusService/get_mortgage_detail.json ";
                    break;
            }
        }
        ApiClient.postRequest(context, api, params, callback);
    }

    /**
     * Chooses the endpoint only from the chain flag, with no user-type switch. A customer service
     * user on the single-shop route therefore still reaches the operate path.
     */
    public static void getMemberFillChangeCard(Context context, int memberId, boolean chain, ApiClient.Callback callback) {
        String api = "";
        Map<String, String> params = new HashMap<>();
        params.put("memberId", String.valueOf(memberId));
        if (chain) {
            api = "https://server.example/gym/chain/get_member_fill_change_card.json";
        } else {
            api = "https://server.example/gym/operate/get_member_fill_change_card.json ";
        }
        ApiClient.postRequest(context, api, params, callback);
    }

    /**
     * The chain route may send shopIds. On the single-shop route, user type 1 goes to an endpoint
     * named consume_category rather than card_consume_category, and user types other than 1 and 6
     * leave api empty.
     */
    public static void getCardConsumeCategory(Context context, boolean chain, String shopIds, ApiClient.Callback callback) {
        String api = "";
        Map<String, String> params = new HashMap<>();
        if (chain) {
            api = "https://server.example/gym/chain/card_consume_category.json";
            if (!StringUtils.isEmpty(shopIds))
                params.put("shopIds", String.valueOf(shopIds));
        } else {
            int type = AppPreferences.getUserType(context);
            switch (type) {
                case 6: // operator
                    api = "https://server.example/gym/operate/card_consume_category.json ";
                    break;
                case 1: // customer service
                    api = "https://server.example/gym/cusService/consume_category.json ";
                    break;
            }
        }
        ApiClient.postRequest(context, api, params, callback);
    }

    /**
     * The category argument is sent under the key notes, and only when non-empty. Paging and the
     * startTime-guarded time range follow the same rules as the other chain-aware list methods.
     */
    public static void getCardConsumeRecord(Context context, String category, String startTime, String endTime, boolean chain, String shopIds, int currentPage, ApiClient.Callback callback) {
        String api = "";
        Map<String, String> params = new HashMap<>();
        if (!StringUtils.isEmpty(category))
            params.put("notes", String.valueOf(category));
        params.put("currentPage", String.valueOf(currentPage));
        params.put("pageSize", String.valueOf(Constant.pageSize));
        if (!StringUtils.isEmpty(startTime)) {
            params.put("beginTime", startTime);
            params.put("endTime", endTime);
        }
        if (chain) {
            api = "https://server.example/gym/chain/card_consume_record.json";
            if (!StringUtils.isEmpty(shopIds))
                params.put("shopIds", String.valueOf(shopIds));
        } else {
            api = "https://server.example/gym/operate/card_consume_record.json ";
        }
        ApiClient.postRequest(context, api, params, callback);
    }

    /**
     * type is sent unconditionally here, so -1 is not a skip value and reaches the server as "-1".
     * The endpoint follows the chain-first, then user-type rule.
     */
    public static void getCardConsumeInfo(Context context, int memberId, int type, boolean chain, int currentPage, ApiClient.Callback callback) {
        String api = "";
        Map<String, String> params = new HashMap<>();
        params.put("memberId", String.valueOf(memberId));
        params.put("type", String.valueOf(type));
        params.put("currentPage", String.valueOf(currentPage));
        params.put("pageSize", String.valueOf(Constant.pageSize));
        if (chain) {
            api = "https://server.example/gym/chain/get_card_consume_info.json";
        } else {
            // Named user because the method's own parameter already uses the name type.
            int user = AppPreferences.getUserType(context);
            switch (user) {
                case 6: // operator
                    api = "https://server.example/gym/operate/get_card_consume_info.json ";
                    break;
                case 1: // customer service
                    api = "https://server.example/gym/cusService/get_card_consume_info.json ";
                    break;
            }
        }
        ApiClient.postRequest(context, api, params, callback);
    }

    /**
     * Sends no parameters on the single-shop route; on the chain route, shopIds is added only when
     * non-empty.
     */
    public static void getShopAllData(Context context, boolean chain, String shopIds, ApiClient.Callback callback) {
        String api = "";
        Map<String, String> params = new HashMap<>();
        if (chain) {
            if(!StringUtils.isEmpty(shopIds))
                params.put("shopIds", String.valueOf(shopIds));
            api = "https://server.example/gym/chain/get_shop_all_data.json ";
        } else {
            api = "https://server.example/gym/operate/get_shop_all_data.json ";
        }
        ApiClient.postRequest(context, api, params, callback);
    }

    /**
     * adviserId is skipped when -1. Paging is always sent, and shopIds is added only on the chain
     * route when non-empty.
     */
    public static void getShopAllMemberList(Context context, int adviserId, int currentPage, boolean chain, String shopIds, ApiClient.Callback callback) {
        String api = "";
        Map<String, String> params = new HashMap<>();
        if (adviserId != -1)
            params.put("adviserId", String.valueOf(adviserId));
        params.put("currentPage", String.valueOf(currentPage));
        params.put("pageSize", String.valueOf(Constant.pageSize));
        if (chain) {
            if(!StringUtils.isEmpty(shopIds))
                params.put("shopIds", String.valueOf(shopIds));
            api = "https://server.example/gym/chain/shop_all_member_list.json ";
        } else {
            api = "https://server.example/gym/operate/shop_all_member_list.json ";
        }
        ApiClient.postRequest(context, api, params, callback);
    }

    /**
     * Mirrors getShopAllMemberList, but the optional filter is coachId rather than adviserId.
     */
    public static void getShopAllXyList(Context context, int coachId, int currentPage, boolean chain, String shopIds, ApiClient.Callback callback) {
        String api = "";
        Map<String, String> params = new HashMap<>();
        if (coachId != -1)
            params.put("coachId", String.valueOf(coachId));
        params.put("currentPage", String.valueOf(currentPage));
        params.put("pageSize", String.valueOf(Constant.pageSize));
        if (chain) {
            if(!StringUtils.isEmpty(shopIds)) {
                params.put("shopIds", String.valueOf(shopIds));
            }
            api = "https://server.example/gym/chain/shop_all_xy_list.json ";
        } else {
            api = "https://server.example/gym/operate/shop_all_xy_list.json ";
        }
        ApiClient.postRequest(context, api, params, callback);
    }

    /**
     * depositType is sent as type, and the adviserId argument is sent under the key staffId rather
     * than adviserId. Both keys are skipped when their value is -1.
     */
    public static void getShopAllDepositList(Context context, int depositType, int adviserId, int currentPage, boolean chain,
                                             String shopIds, ApiClient.Callback callback) {
        String api = "";
        Map<String, String> params = new HashMap<>();
        if (depositType != -1)
            params.put("type", String.valueOf(depositType));
        if (adviserId != -1)
            params.put("staffId", String.valueOf(adviserId));
        params.put("currentPage", String.valueOf(currentPage));
        params.put("pageSize", String.valueOf(Constant.pageSize));
        if (chain) {
            if(!StringUtils.isEmpty(shopIds))
                params.put("shopIds", String.valueOf(shopIds));
            api = "https://server.example/gym/chain/shop_all_deposit_list.json ";
        } else {
            api = "https://server.example/gym/operate/shop_all_deposit_list.json ";
        }
        ApiClient.postRequest(context, api, params, callback);
    }

    /**
     * Same parameter pattern as getShopAllMemberList: optional adviserId, mandatory paging and
     * chain-only shopIds.
     */
    public static void getShopAllBalanceList(Context context, int adviserId, int currentPage, boolean chain, String shopIds, ApiClient.Callback callback) {
        String api = "";
        Map<String, String> params = new HashMap<>();
        if (adviserId != -1)
            params.put("adviserId", String.valueOf(adviserId));
        params.put("currentPage", String.valueOf(currentPage));
        params.put("pageSize", String.valueOf(Constant.pageSize));
        if (chain) {
            if(!StringUtils.isEmpty(shopIds))
                params.put("shopIds", String.valueOf(shopIds));
            api = "https://server.example/gym/chain/shop_all_balance_list.json ";
        } else {
            api = "https://server.example/gym/operate/shop_all_balance_list.json ";
        }
        ApiClient.postRequest(context, api, params, callback);
    }

    /**
     * Identical in parameters to getShopAllBalanceList; only the endpoints differ.
     */
    public static void getShopAllBailList(Context context, int adviserId, int currentPage, boolean chain, String shopIds, ApiClient.Callback callback) {
        String api = "";
        Map<String, String> params = new HashMap<>();
        if (adviserId != -1)
            params.put("adviserId", String.valueOf(adviserId));
        params.put("currentPage", String.valueOf(currentPage));
        params.put("pageSize", String.valueOf(Constant.pageSize));
        if (chain) {
            if(!StringUtils.isEmpty(shopIds))
                params.put("shopIds", String.valueOf(shopIds));
            api = "https://server.example/gym/chain/shop_all_bail_list.json ";
        } else {
            api = "https://server.example/gym/operate/shop_all_bail_list.json ";
        }
        ApiClient.postRequest(context, api, params, callback);
    }

    /**
     * type is skipped when -1. The chain endpoint is named get_shops_adviser_coach (plural) while
     * the single-shop one is get_shop_adviser_coach.
     */
    public static void getShopsAdviserCoach(Context context, int type, boolean chain, String shopIds, ApiClient.Callback callback) {
        String api = "";
        Map<String, String> params = new HashMap<>();
        if(type != -1)
            params.put("type", String.valueOf(type));
        if (chain) {
            if(!StringUtils.isEmpty(shopIds))
                params.put("shopIds", String.valueOf(shopIds));
            api = "https://server.example/gym/chain/get_shops_adviser_coach.json";
        } else {
            api = "https://server.example/gym/operate/get_shop_adviser_coach.json ";
        }
        ApiClient.postRequest(context, api, params, callback);
    }

    /**
     * Turns a BaseOperateSearchVo filter set into server keys, skipping each getter that returns
     * -1 or an empty string. vo is dereferenced from the start, so it must not be null. The chain
     * route takes its shop scope from vo.getShopIds() instead of a separate argument. str is the
     * free-text search, sent as searchVal only when non-empty.
     */
    public static void searchMembers(Context context, int currentPage, String str, BaseOperateSearchVo vo, boolean chain, ApiClient.Callback callback) {
        String api = "";
        Map<String, String> params = new HashMap<>();
        params.put("currentPage", String.valueOf(currentPage));
        params.put("pageSize", String.valueOf(Constant.pageSize));
        if (vo.getType() != -1)
            params.put("type", String.valueOf(vo.getType()));
        if (!StringUtils.isEmpty(str))
            params.put("searchVal", str);
        // The birthday filter needs both ends. Each is prefixed with the literal year text 2017
        // and a dash, so a start of 03-15 is sent as 2017-03-15. A range with only one end set is
        // dropped entirely.
        if(!StringUtils.isEmpty(vo.getBirthStart()) && !StringUtils.isEmpty(vo.getBirthEnd())) {
            params.put("birthday_bg", "2017-" + vo.getBirthStart());
            params.put("birthday_end", "2017-" + vo.getBirthEnd());
        }
        if (vo.getChannel() != -1)
            params.put("sourceChannel", String.valueOf(vo.getChannel()));
        if (vo.getCardId() != -1)
            params.put("categoryId", String.valueOf(vo.getCardId()));
        // Math.abs(value - 1) maps 1 to 0 and 0 to 1, so the 0/1 choice held in vo reaches the
        // server inverted. Any other non -1 value also passes through this formula; for example, 2
        // becomes 1. The same mapping is used for isOverdue and isExpire below.
        if (vo.getTongdian() != -1)
            params.put("globalUseOn", String.valueOf(Math.abs(vo.getTongdian() - 1)));
        if (vo.getIsOverdue() != -1)
            params.put("isOverdue", String.valueOf(Math.abs(vo.getIsOverdue() - 1)));
        if (vo.getIsExpire() != -1)
            params.put("isExpire", String.valueOf(Math.abs(vo.getIsExpire() - 1)));
        // The balance, sign count, surplus times and surplus count bounds are independent: either
        // end can be sent without the other.
        if (vo.getBalanceBg() != -1)
            params.put("cardBalance_bg", String.valueOf(vo.getBalanceBg()));
        if (vo.getBalanceEnd() != -1)
            params.put("cardBalance_end", String.valueOf(vo.getBalanceEnd()));
        if (vo.getSignBg() != -1)
            params.put("signCount_bg", String.valueOf(vo.getSignBg()));
        if (vo.getSignEnd() != -1)
            params.put("signCount_end", String.valueOf(vo.getSignEnd()));
        // Sign time, like birthday, is sent only when both ends are non-empty.
        if (!StringUtils.isEmpty(vo.getSignTimeBg()) && !StringUtils.isEmpty(vo.getSignTimeEnd())) {
            params.put("signTime_bg", vo.getSignTimeBg());
            params.put("signTime_end", vo.getSignTimeEnd());
        }
        // One-sided filter: the vo value becomes the lower bound and the upper bound is always the
        // fixed text 999999. For example, getWeihuBg() 30 sends notVisitTime_bg=30 and
        // notVisitTime_end=999999. The same pattern serves notComeDay, overTime, notComeClass and
        // endDay.
        if (vo.getWeihuBg() != -1) {
            params.put("notVisitTime_bg", String.valueOf(vo.getWeihuBg()));
            params.put("notVisitTime_end", "999999");
        }
        if (vo.getUnSignBg() != -1) {
            params.put("notComeDay_bg", String.valueOf(vo.getUnSignBg()));
            params.put("notComeDay_end", "999999");
        }
        // Reverse of the one-sided pattern above: the lower bound is fixed at 0 and the value read
        // from getOverTime_bg() becomes overDay_end. So 15 sends overDay_bg=0 and overDay_end=15.
        if (vo.getOverTime_bg() != -1) {
            params.put("overDay_bg", "0");
            params.put("overDay_end", String.valueOf(vo.getOverTime_bg()));
        }
        if (vo.getCardCountBg() != -1)
            params.put("surplusTimes_bg", String.valueOf(vo.getCardCountBg()));
        if (vo.getCardCountEnd() != -1)
            params.put("surplusTimes_end", String.valueOf(vo.getCardCountEnd()));
        // getLevel() is sent under the key needLeave.
        if (vo.getLevel() != -1)
            params.put("needLeave", String.valueOf(vo.getLevel()));
        // Same fixed-zero-lower-bound pattern as overDay; getPublicBg() supplies intoAlldayx_end.
        if (vo.getPublicBg() != -1) {
            params.put("intoAlldayx_bg", "0");
            params.put("intoAlldayx_end", String.valueOf(vo.getPublicBg()));
        }
        if (vo.getOverBg() != -1) {
            params.put("overTime_bg", String.valueOf(vo.getOverBg()));
            params.put("overTime_end", "999999");
        }
        if (vo.getCoachId() != -1)
            params.put("coachId", String.valueOf(vo.getCoachId()));
        if (vo.getAdviserId() != -1)
            params.put("adviserId", String.valueOf(vo.getAdviserId()));
        // sourceChannel_ is a separate key from sourceChannel above; both can be sent in one
        // search.
        if (vo.getSourceChannel_() != -1)
            params.put("sourceChannel_", String.valueOf(vo.getSourceChannel_()));
        if (vo.getCourseId() != -1)
            params.put("courseId", String.valueOf(vo.getCourseId()));
        if (vo.getSurplusCount_bg() != -1)
            params.put("surplusCount_bg", String.valueOf(vo.getSurplusCount_bg()));
        if (vo.getSurplusCount_end() != -1)
            params.put("surplusCount_end", String.valueOf(vo.getSurplusCount_end()));
        if (vo.getNotComeClass_bg() != -1) {
            params.put("notComeClass_bg", String.valueOf(vo.getNotComeClass_bg()));
            params.put("notComeClass_end", "999999");
        }
        // getOverDay_bg() feeds the endDay keys, not the overDay keys, which come from
        // getOverTime_bg().
        if (vo.getOverDay_bg() != -1) {
            params.put("endDay_bg", String.valueOf(vo.getOverDay_bg()));
            params.put("endDay_end", "999999");
        }
        if (vo.getNotBodyCheck() != -1)
            params.put("notBodyCheck", String.valueOf(vo.getNotBodyCheck()));
        // The body check time bounds are checked one by one, so either may be sent alone, unlike
        // birthday and sign time.
        if (!StringUtils.isEmpty(vo.getBodyCheckTime_bg()))
            params.put("bodyCheckTime_bg", vo.getBodyCheckTime_bg());
        if (!StringUtils.isEmpty(vo.getBodyCheckTime_end()))
            params.put("bodyCheckTime_end", vo.getBodyCheckTime_end());
        if (vo.getBodyCheckTimes_bg() != -1)
            params.put("bodyCheckTimes_bg", String.valueOf(vo.getBodyCheckTimes_bg()));
        if (vo.getBodyCheckTimes_end() != -1)
            params.put("bodyCheckTimes_end", String.valueOf(vo.getBodyCheckTimes_end()));
        if(!StringUtils.isEmpty(vo.getMemberHobby()))
            params.put("memberHobby", vo.getMemberHobby());

        // The chain route reads shopIds from vo and skips the user-type lookup.
        if (chain) {
            if(!StringUtils.isEmpty(vo.getShopIds()))
                params.put("shopIds", String.valueOf(vo.getShopIds()));
            api = "https://server.example/gym/chain/member_new_search.json ";
        } else {
            // Same role selection as the detail methods: 6 selects operate, 1 selects cusService,
            // and any other type leaves api empty.
            int user = AppPreferences.getUserType(context);
            switch (user) {
                case 6: // operator
                    api = "https://server.example/gym/operate/member_new_search.json ";
                    break;
                case 1: // customer service
                    api = "https://server.example/gym/cusService/member_new_search.json ";
                    break;
            }
        }
        ApiClient.postRequest(context, api, params, callback);
    }

    /**
     * The classId argument is sent under the key type. The endpoint sits under the user path
     * rather than operate or cusService.
     */
    public static void getImagesLabel(Context context, int classId, ApiClient.Callback callback) {
        String api = "https://server.example/gym/user/get_images_label.json ";
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(classId));
        ApiClient.postRequest(context, api, params, callback);
    }

    /**
     * Sends the file as a multipart form field named file alongside an empty parameter map, using
     * postFormWithFile instead of postRequest.
     */
    public static void uploadShopImages(Context context, File file, ApiClient.Callback callback) {
        String api = "https://server.example/gym/user/upload_shop_images.json ";
        Map<String, String> params = new HashMap<>();
        ApiClient.postFormWithFile(context, api, params, "file", file, callback);
    }

    /**
     * Always targets the cusService path, whatever the stored user type, and sends no parameters.
     */
    public static void getShopCoach(Context context, ApiClient.Callback callback) {
        String api = "https://server.example/gym/cusService/get_shop_coach.json";
        Map<String, String> params = new HashMap<>();
        ApiClient.postRequest(context, api, params, callback);
    }
}
