/*
 * Gathers the server addresses as public string constants, each built by appending a relative path
 * ending in .json to the private root baseUrl, apart from imageBaseUrl, which is a separate root
 * of its own. Every operand is a compile-time constant, so each field is itself a constant
 * expression. Java inlines such expressions into the classes that read them, so a change to the
 * root or to a path reaches a caller only after that caller is recompiled too. The class holds no
 * state and runs no code. Paths are grouped by their first segment: login, user, reg, chain,
 * coach, advister, cusService, operate, goods and order. Many file names recur under several of
 * those segments.
 */
package org.selvivik.gym.api2;

/**
 * Declares no constructor and no instance fields, so an instance made through the implicit public
 * no-argument constructor holds nothing. Every member is a static final String. baseUrl ends in a
 * slash and every relative path starts without one, so each concatenation yields exactly one
 * slash, as in the root followed directly by login/get_code.json.
 */
public class ApiEndpoints {

    // Base URL
    private static final String baseUrl = "https://service.fitclub.example/gym/";

    // Image base URL
    public static final String imageBaseUrl = "http://images.fitclub.example/";

    // Auth endpoints
    public static final String loginGetCodeUrl = baseUrl + "login/get_code.json";
    /**
     * This constant and verifyCodeUrl further down share the file name verfy_code.json and differ
     * only in their first segment, login/ versus reg/. Choosing the wrong constant sends the
     * request to the other segment, with no error raised at compile time.
     */
    public static final String loginVerifyCodeUrl = baseUrl + "login/verfy_code.json";
    public static final String validLoginUrl = baseUrl + "login/valid_login.json";
    /**
     * logoutUrl and merchantShopUrl sit with the login constants but build on the user/ segment,
     * so a search for login/ paths will not find them.
     */
    public static final String logoutUrl = baseUrl + "user/logout.json";
    public static final String merchantShopUrl = baseUrl + "user/get_merchant_shop.json";

    // User endpoints
    public static final String userUpdateMerchantInfoUrl = baseUrl + "user/update_merchant_info.json";
    /**
     * uploadLogoUrl and uploadMerchantLogoUrl are two distinct user/ paths, upload_logo and
     * upload_merchant_logo. Neither is defined from the other, so changing one leaves the other as
     * it was.
     */
    public static final String uploadLogoUrl = baseUrl + "user/upload_logo.json";
    public static final String uploadMerchantLogoUrl = baseUrl + "user/upload_merchant_logo.json";
    public static final String userInfoUrl = baseUrl + "user/user_info.json";
    /**
     * uploadAvatarUrl targets user/upload_avatar, while adviserUploadAvatarUrl targets
     * advister/upload_member_avatar. The two are separate addresses, not aliases of one another.
     */
    public static final String uploadAvatarUrl = baseUrl + "user/upload_avatar.json";
    public static final String updateUserInfoUrl = baseUrl + "user/update_user_info.json";
    public static final String updatePasswordValidUrl = baseUrl + "user/update_password_valid.json";
    public static final String modifyPasswordUrl = baseUrl + "user/modify_pwd.json";
    /**
     * unreadMessageUrl uses an underscore file name and readMessageUrl a camel-case one
     * (readMessage). Each string is sent exactly as written, so that mixed case is part of the
     * path.
     */
    public static final String unreadMessageUrl = baseUrl + "user/get_no_read_message.json";
    public static final String readMessageUrl = baseUrl + "user/readMessage.json";
    /**
     * uploadLeaveUrl is the only leave path under user/. The coach/, advister/ and cusService/
     * groups use add_leave_record instead.
     */
    public static final String uploadLeaveUrl = baseUrl + "user/upload_leave.json";
    public static final String saleSourceUrl = baseUrl + "user/get_sale_source.json";
    public static final String memberHistoryRecordUrl = baseUrl + "user/member_history_record.json";
    /**
     * userSetMealIngUrl (user_set_meal_ing) and userSetMealListUrl (user_set_meal_list) near the
     * end of the class are both under user/ and differ only in the last part of the file name.
     */
    public static final String userSetMealIngUrl = baseUrl + "user/user_set_meal_ing.json";
    /**
     * cancelOrderUrl is listed with the user constants but builds on the order/ segment.
     * createMealOrderUrl, payOrderUrl and mealOrderListUrl at the end of the class use the same
     * segment.
     */
    public static final String cancelOrderUrl = baseUrl + "order/cancel_order.json";

    // Registration endpoints
    public static final String setPasswordUrl = baseUrl + "reg/set_pwd.json";
    public static final String verifyCodeUrl = baseUrl + "reg/verfy_code.json";
    public static final String verifyInviteCodeUrl = baseUrl + "reg/verfy_invite_code.json";
    /**
     * registerCodeUrl and loginGetCodeUrl share the file name get_code.json and differ only in
     * reg/ versus login/.
     */
    public static final String registerCodeUrl = baseUrl + "reg/get_code.json";

    // Chain endpoints
    public static final String chainBalanceShopUrl = baseUrl + "chain/get_balance_shop.json";
    /**
     * Many chain/ constants from here on have an operate/ twin with the same file name. For
     * example, chainBillingDetailUrl and billingDetailUrl both end in getBilling_detail.json, and
     * chainBillListUrl and getBillListUrl both end in get_bill_list.json. The constant chosen, not
     * any parameter, decides which segment the request reaches.
     */
    public static final String chainBillingDetailUrl = baseUrl + "chain/getBilling_detail.json";
    public static final String chainFinanceListUrl = baseUrl + "chain/get_finance_list.json";
    public static final String chainUpdateMerchantInfoUrl = baseUrl + "chain/update_merchant_info.json";
    public static final String chainBillListUrl = baseUrl + "chain/get_bill_list.json";
    public static final String chainDepartmentBillUrl = baseUrl + "chain/get_department_bill.json";
    public static final String chainDepartmentBillInfoUrl = baseUrl + "chain/get_department_bill_info.json";
    public static final String chainBillInfoTypeUrl = baseUrl + "chain/get_bill_info_type.json";
    /**
     * The three bill list variants differ only in the suffix after get_bill_list_: adviser, coach
     * and service. The same three suffixes recur under operate/.
     */
    public static final String chainBillListAdviserUrl = baseUrl + "chain/get_bill_list_adviser.json";
    public static final String chainBillListCoachUrl = baseUrl + "chain/get_bill_list_coach.json";
    public static final String chainBillListServiceUrl = baseUrl + "chain/get_bill_list_service.json";
    /**
     * The adviser and coach roles each have _type, _type_info and _type_channel paths. The service
     * role has only _type and _type_info, both here and under operate/, and no _type_channel.
     */
    public static final String chainAdviserTypeUrl = baseUrl + "chain/get_adviser_type.json";
    public static final String chainCoachTypeUrl = baseUrl + "chain/get_coach_type.json";
    public static final String chainServiceTypeUrl = baseUrl + "chain/get_service_type.json";
    public static final String chainAdviserTypeInfoUrl = baseUrl + "chain/get_adviser_type_info.json";
    public static final String chainCoachTypeInfoUrl = baseUrl + "chain/get_coach_type_info.json";
    public static final String chainServiceTypeInfoUrl = baseUrl + "chain/get_service_type_info.json";
    public static final String chainAdviserTypeChannelUrl = baseUrl + "chain/get_adviser_type_channel.json";
    public static final String chainCoachTypeChannelUrl = baseUrl + "chain/get_coach_type_channel.json";
    /**
     * chainCoachTypeCountUrl has the operate/ twin getCoachTypeCountUrl. No count path exists in
     * this class for the adviser or service roles.
     */
    public static final String chainCoachTypeCountUrl = baseUrl + "chain/get_coach_type_count.json";
    /**
     * The chain/ staff constants follow no single file name pattern. update_staff_service and
     * add_staff_service end in _service, while get_staff_info and del_chain_statff do not, so one
     * cannot be worked out from another.
     */
    public static final String chainUpdateStaffServiceUrl = baseUrl + "chain/update_staff_service.json";
    public static final String chainDelStaffUrl = baseUrl + "chain/del_chain_statff.json";
    public static final String chainStaffInfoUrl = baseUrl + "chain/get_staff_info.json";
    public static final String chainAddStaffServiceUrl = baseUrl + "chain/add_staff_service.json";
    public static final String chainMemberClientListUrl = baseUrl + "chain/member_client_list.json";
    /**
     * chainPatientInfoUrl and adviserPatientInfoUrl both end in get_patient_info.json. Only the
     * first segment tells them apart.
     */
    public static final String chainPatientInfoUrl = baseUrl + "chain/get_patient_info.json";
    public static final String chainMmCourseRecordUrl = baseUrl + "chain/get_mm_course_record.json";
    /**
     * member_info, member_basic, get_member_coming, member_leave_record, min_once_leave_days and
     * member_give form a block of six that repeats under chain/, coach/, advister/, cusService/
     * and operate/. Renaming one of these file names here means editing five constants.
     */
    public static final String chainMemberInfoUrl = baseUrl + "chain/member_info.json";
    public static final String chainMemberBasicUrl = baseUrl + "chain/member_basic.json";
    public static final String chainMemberComingUrl = baseUrl + "chain/get_member_coming.json";
    public static final String chainMemberLeaveRecordUrl = baseUrl + "chain/member_leave_record.json";
    public static final String chainMinOnceLeaveDaysUrl = baseUrl + "chain/min_once_leave_days.json";
    public static final String chainMemberGiveUrl = baseUrl + "chain/member_give.json";
    /**
     * adviser_sale_member, coach_sale_member and change_neet_prompt also appear under all five
     * role segments: chain/, coach/, advister/, cusService/ and operate/.
     */
    public static final String chainAdviserSaleMemberUrl = baseUrl + "chain/adviser_sale_member.json";
    public static final String chainCoachSaleMemberUrl = baseUrl + "chain/coach_sale_member.json";
    public static final String chainChangeNeetPromptUrl = baseUrl + "chain/change_neet_prompt.json";
    /**
     * chainSearchMemberIndexUrl has no counterpart under any other segment in this class.
     */
    public static final String chainSearchMemberIndexUrl = baseUrl + "chain/search_member_index.json";
    public static final String chainShopListUrl = baseUrl + "chain/get_chain_shop_list.json";
    public static final String chainAllotShopUrl = baseUrl + "chain/allot_chian_shop.json";
    public static final String chainCreateShopUrl = baseUrl + "chain/create_chain_shop.json";
    public static final String chainOperateListUrl = baseUrl + "chain/get_operate_list.json";
    public static final String chainCheckOtherShopUrl = baseUrl + "chain/check_other_shop.json";
    /**
     * These two chain/ phone code paths are create_chain_phone_code and binding_chain_phone_code.
     * The operate/ group has its own set: join_chain_phone_code, binding_chain_shop,
     * up_chain_shop_code and up_chain_shop.
     */
    public static final String chainCreatePhoneCodeUrl = baseUrl + "chain/create_chain_phone_code.json";
    public static final String chainBindingPhoneCodeUrl = baseUrl + "chain/binding_chain_phone_code.json";
    public static final String chainChangeBossUrl = baseUrl + "chain/change_chain_boss.json";

    // Coach endpoints
    public static final String coachServiceInfoUrl = baseUrl + "coach/coach_service_info.json";
    /**
     * The coach service paths cover info, add, delete and update. The adviser service constants
     * further down follow the same four-way pattern under advister/.
     */
    public static final String coachAddServiceUrl = baseUrl + "coach/add_coach_service.json";
    public static final String coachDelServiceUrl = baseUrl + "coach/del_coach_service.json";
    public static final String coachUpdateServiceUrl = baseUrl + "coach/update_coach_service.json";
    /**
     * coachAllotToMemberUrl is the only allot_to_member path. The advister/ group has
     * cancel_to_member and up_to_member instead.
     */
    public static final String coachAllotToMemberUrl = baseUrl + "coach/allot_to_member.json";
    public static final String coachShopCourseUrl = baseUrl + "coach/get_shop_corse.json";
    public static final String coachShopCourseMemberUrl = baseUrl + "coach/get_shop_corse_member.json";
    public static final String coachSaveShopCourseUrl = baseUrl + "coach/save_shop_corse.json";
    public static final String coachUploadCourseUrl = baseUrl + "coach/upload_course.json";
    public static final String coachDelShopCourseUrl = baseUrl + "coach/del_shop_corse.json";
    public static final String coachUpdateShopCourseUrl = baseUrl + "coach/update_shop_corse.json";
    /**
     * The schedule paths mix camel case (saveCoachSchedule, getCoachScheduleInfo,
     * updateCoachSchedule, delCoachSchedule) with the underscore form upload_schedule. Each string
     * is sent as written, so the case pattern is part of the address.
     */
    public static final String coachSaveScheduleUrl = baseUrl + "coach/saveCoachSchedule.json";
    public static final String coachScheduleInfoUrl = baseUrl + "coach/getCoachScheduleInfo.json";
    public static final String coachUploadScheduleUrl = baseUrl + "coach/upload_schedule.json";
    public static final String coachUpdateScheduleUrl = baseUrl + "coach/updateCoachSchedule.json";
    public static final String coachDelScheduleUrl = baseUrl + "coach/delCoachSchedule.json";
    public static final String coachMemberInfoUrl = baseUrl + "coach/member_info.json";
    public static final String coachMemberBasicUrl = baseUrl + "coach/member_basic.json";
    public static final String coachMemberComingUrl = baseUrl + "coach/get_member_coming.json";
    public static final String coachMemberLeaveRecordUrl = baseUrl + "coach/member_leave_record.json";
    /**
     * add_leave_record exists under coach/, advister/ and cusService/ but not under chain/ or
     * operate/. Those two segments have only member_leave_record.
     */
    public static final String coachAddLeaveRecordUrl = baseUrl + "coach/add_leave_record.json";
    public static final String coachMinOnceLeaveDaysUrl = baseUrl + "coach/min_once_leave_days.json";
    public static final String coachMemberGiveUrl = baseUrl + "coach/member_give.json";

    // Adviser endpoints (advister in API)
    public static final String adviserIndexUrl = baseUrl + "advister/get_index.json";
    public static final String adviserShopAdviserListUrl = baseUrl + "advister/get_shop_adviserlist.json";
    /**
     * Label management has get, add and remove paths on the gk_label stem. Removal uses a remove_
     * prefix here rather than the del_ prefix used for deletions elsewhere in the class.
     */
    public static final String adviserAddLabelUrl = baseUrl + "advister/add_gk_label.json";
    public static final String adviserGetLabelUrl = baseUrl + "advister/get_gk_label.json";
    public static final String adviserRemoveLabelUrl = baseUrl + "advister/remove_gk_label.json";
    public static final String adviserMemberInfoUrl = baseUrl + "advister/member_info.json";
    public static final String adviserMemberBasicUrl = baseUrl + "advister/member_basic.json";
    public static final String adviserMemberComingUrl = baseUrl + "advister/get_member_coming.json";
    public static final String adviserMemberLeaveRecordUrl = baseUrl + "advister/member_leave_record.json";
    public static final String adviserAddLeaveRecordUrl = baseUrl + "advister/add_leave_record.json";
    public static final String adviserMinOnceLeaveDaysUrl = baseUrl + "advister/min_once_leave_days.json";
    public static final String adviserMemberGiveUrl = baseUrl + "advister/member_give.json";
    /**
     * add_member_give exists under advister/, coach/ and cusService/. The chain/ and operate/
     * groups have only member_give.
     */
    public static final String adviserAddMemberGiveUrl = baseUrl + "advister/add_member_give.json";
    public static final String adviserAdviserSaleMemberUrl = baseUrl + "advister/adviser_sale_member.json";
    public static final String adviserCoachSaleMemberUrl = baseUrl + "advister/coach_sale_member.json";
    public static final String adviserChangeNeetPromptUrl = baseUrl + "advister/change_neet_prompt.json";
    /**
     * Holds exactly the same string as adviserShopAdviserListUrl above, so either name reaches the
     * same endpoint. Editing only one of them leaves the other still pointing at the old path.
     */
    public static final String adviserShopAdviserListAltUrl = baseUrl + "advister/get_shop_adviserlist.json";
    /**
     * upload_visit exists under advister/ and coach/ only.
     */
    public static final String adviserUploadVisitUrl = baseUrl + "advister/upload_visit.json";
    public static final String adviserMmCourseRecordUrl = baseUrl + "advister/get_mm_course_record.json";
    public static final String adviserUpdateMemberNoteUrl = baseUrl + "advister/update_member_note.json";
    public static final String adviserUploadAvatarUrl = baseUrl + "advister/upload_member_avatar.json";
    /**
     * The audio upload shares the gk stem with the label paths above.
     */
    public static final String adviserUploadAudioUrl = baseUrl + "advister/upload_gk_audio.json";
    public static final String adviserCancelToMemberUrl = baseUrl + "advister/cancel_to_member.json";
    /**
     * get_card_category and get_user_set_meal each appear under advister/, coach/, cusService/ and
     * operate/.
     */
    public static final String adviserGetCardCategoryUrl = baseUrl + "advister/get_card_category.json";
    public static final String adviserUserSetMealUrl = baseUrl + "advister/get_user_set_meal.json";
    /**
     * member_sign_today_new appears only under advister/.
     */
    public static final String adviserMemberSignTodayUrl = baseUrl + "advister/member_sign_today_new.json";
    /**
     * turnOff_adviser and do_TurnOff mix underscores with capital letters. The strings must keep
     * that exact form to address the same paths.
     */
    public static final String adviserTurnOffUrl = baseUrl + "advister/turnOff_adviser.json";
    public static final String adviserDoTurnOffUrl = baseUrl + "advister/do_TurnOff.json";
    /**
     * The patient paths under advister/ cover save, update and info. The chain/ group has only the
     * info path.
     */
    public static final String adviserSavePatientUrl = baseUrl + "advister/save_patient.json";
    public static final String adviserUpdatePatientUrl = baseUrl + "advister/update_patient.json";
    public static final String adviserPatientInfoUrl = baseUrl + "advister/get_patient_info.json";
    public static final String adviserUpToMemberUrl = baseUrl + "advister/up_to_member.json";
    /**
     * adviser_reserve appears under advister/ and cusService/.
     */
    public static final String adviserReserveUrl = baseUrl + "advister/adviser_reserve.json";

    // CustomerService endpoints (cusService in API)
    public static final String customerServiceMemberBasicUrl = baseUrl + "cusService/member_basic.json";
    /**
     * Besides the member block, cusService/ repeats several operate/ file names.
     * card_category_list, goods_income and goods_income_info exist under both segments, so a
     * constant's prefix alone decides which one is called.
     */
    public static final String customerServiceMemberComingUrl = baseUrl + "cusService/get_member_coming.json";
    public static final String customerServiceMemberLeaveRecordUrl = baseUrl + "cusService/member_leave_record.json";
    public static final String customerServiceAddLeaveRecordUrl = baseUrl + "cusService/add_leave_record.json";
    public static final String customerServiceMinOnceLeaveDaysUrl = baseUrl + "cusService/min_once_leave_days.json";
    public static final String customerServiceMemberGiveUrl = baseUrl + "cusService/member_give.json";
    public static final String customerServiceAddMemberGiveUrl = baseUrl + "cusService/add_member_give.json";
    public static final String customerServiceAdviserSaleMemberUrl = baseUrl + "cusService/adviser_sale_member.json";
    public static final String customerServiceCoachSaleMemberUrl = baseUrl + "cusService/coach_sale_member.json";
    public static final String customerServiceChangeNeetPromptUrl = baseUrl + "cusService/change_neet_prompt.json";
    public static final String customerServiceShopAdviserListUrl = baseUrl + "cusService/get_shop_adviserlist.json";
    public static final String customerServiceMmCourseRecordUrl = baseUrl + "cusService/get_mm_course_record.json";
    /**
     * customer_service_info, add_customer_service, update_customer_service and
     * del_customer_service mirror the info, add, update and delete set used for coach and adviser
     * services.
     */
    public static final String customerServiceInfoUrl = baseUrl + "cusService/customer_service_info.json";
    public static final String customerServiceAddUrl = baseUrl + "cusService/add_customer_service.json";
    public static final String customerServiceUpdateUrl = baseUrl + "cusService/update_customer_service.json";
    public static final String customerServiceDelUrl = baseUrl + "cusService/del_customer_service.json";
    public static final String customerServiceGoodsCategoryUrl = baseUrl + "cusService/goods_categroy.json";
    public static final String customerServiceGoodsByCategoryUrl = baseUrl + "cusService/goods_by_categroy.json";
    public static final String customerServiceCategoryListUrl = baseUrl + "cusService/get_category_list.json";
    public static final String customerServiceGetGoodsCategoryUrl = baseUrl + "cusService/get_goods_category.json";
    /**
     * save_stock_goods_record here pairs with get_stock_goods_record below. Both exist only under
     * cusService/.
     */
    public static final String customerServiceSaveStockGoodsRecordUrl = baseUrl + "cusService/save_stock_goods_record.json";
    public static final String customerServiceGoodsSearchUrl = baseUrl + "cusService/get_goods_search.json";
    public static final String customerServiceCardCategoryListUrl = baseUrl + "cusService/card_category_list.json";
    public static final String customerServiceDelCardCategoryUrl = baseUrl + "cusService/del_card_category.json";
    public static final String customerServiceCardCategoryInfoUrl = baseUrl + "cusService/card_category_info.json";
    public static final String customerServiceAddCardCategoryUrl = baseUrl + "cusService/add_card_category.json";
    public static final String customerServiceUpdateCardCategoryUrl = baseUrl + "cusService/update_card_category.json";
    public static final String customerServiceOpenCourseCategoryUrl = baseUrl + "cusService/open_corse_category.json";
    public static final String customerServiceGetCardCategoryUrl = baseUrl + "cusService/get_card_category.json";
    public static final String customerServiceGoodsIncomeUrl = baseUrl + "cusService/goods_income.json";
    public static final String customerServiceGoodsIncomeInfoUrl = baseUrl + "cusService/goods_income_info.json";
    public static final String customerServiceIndexUrl = baseUrl + "cusService/get_index.json";
    public static final String customerServiceMemberUrl = baseUrl + "cusService/service_member.json";
    public static final String customerServiceAdviserReserveUrl = baseUrl + "cusService/adviser_reserve.json";
    /**
     * goods_allot appears only under cusService/.
     */
    public static final String customerServiceGoodsAllotUrl = baseUrl + "cusService/goods_allot.json";
    public static final String customerServiceStockGoodsRecordUrl = baseUrl + "cusService/get_stock_goods_record.json";
    public static final String customerServiceUserSetMealUrl = baseUrl + "cusService/get_user_set_meal.json";
    public static final String customerServiceMemberInfoUrl = baseUrl + "cusService/member_info.json";
    public static final String customerServiceUpdateMemberNoteUrl = baseUrl + "cusService/update_member_note.json";

    // Adviser service endpoints
    public static final String adviserServiceInfoUrl = baseUrl + "advister/advsiter_service_info.json";
    /**
     * These four adviser service constants build on advister/ like the adviser group above, even
     * though they are listed in a group of their own.
     */
    public static final String adviserAddServiceUrl = baseUrl + "advister/add_advsiter_service.json";
    public static final String adviserUpdateServiceUrl = baseUrl + "advister/update_advsiter_service.json";
    public static final String adviserDelServiceUrl = baseUrl + "advister/del_advsiter_service.json";
    /**
     * member_client_list exists under advister/, chain/ and operate/.
     */
    public static final String adviserMemberClientListUrl = baseUrl + "advister/member_client_list.json";

    // Staff endpoints
    public static final String staffServiceInfoUrl = baseUrl + "operate/staff_service_info.json";
    /**
     * add_staff_service exists here and under chain/. The update path differs between the two:
     * update_staff_info here and update_staff_service under chain/.
     */
    public static final String addStaffServiceUrl = baseUrl + "operate/add_staff_service.json";
    public static final String updateStaffInfoUrl = baseUrl + "operate/update_staff_info.json";
    public static final String delStaffServiceUrl = baseUrl + "operate/del_staff_service.json";

    // Update check endpoint
    public static final String autoUpdateUrl = baseUrl + "login/auto_update.json";

    // Coach endpoints (additional)
    public static final String coachShopAdviserListUrl = baseUrl + "coach/get_shop_adviserlist.json";
    /**
     * confirm_course_record appears only under coach/.
     */
    public static final String coachConfirmCourseRecordUrl = baseUrl + "coach/confirm_course_record.json";
    public static final String coachMmCourseRecordUrl = baseUrl + "coach/get_mm_course_record.json";
    /**
     * Holds exactly the same string as coachShopAdviserListUrl two lines up, so both names reach
     * one endpoint and must be edited together to stay equal.
     */
    public static final String coachShopAdviserListAltUrl = baseUrl + "coach/get_shop_adviserlist.json";
    /**
     * get_coach_services appears only here. It is a separate path from coach/coach_service_info
     * above.
     */
    public static final String coachGetServicesUrl = baseUrl + "coach/get_coach_services.json";
    public static final String coachAddMemberGiveUrl = baseUrl + "coach/add_member_give.json";
    public static final String coachAdviserSaleMemberUrl = baseUrl + "coach/adviser_sale_member.json";
    public static final String coachCoachSaleMemberUrl = baseUrl + "coach/coach_sale_member.json";
    public static final String coachChangeNeetPromptUrl = baseUrl + "coach/change_neet_prompt.json";
    public static final String coachUploadVisitUrl = baseUrl + "coach/upload_visit.json";
    public static final String coachGetCardCategoryUrl = baseUrl + "coach/get_card_category.json";
    public static final String coachUserSetMealUrl = baseUrl + "coach/get_user_set_meal.json";

    // Operate endpoints
    public static final String cardCategoryListUrl = baseUrl + "operate/card_category_list.json";
    /**
     * The operate/ card category paths (list, delete, info, add, update, get, and
     * open_corse_category) repeat under cusService/ with the same file names.
     */
    public static final String delCardCategoryUrl = baseUrl + "operate/del_card_category.json";
    public static final String cardCategoryInfoUrl = baseUrl + "operate/card_category_info.json";
    public static final String addCardCategoryUrl = baseUrl + "operate/add_card_category.json";
    public static final String updateCardCategoryUrl = baseUrl + "operate/update_card_category.json";
    public static final String getCardCategoryUrl = baseUrl + "operate/get_card_category.json";
    public static final String openCourseCategoryUrl = baseUrl + "operate/open_corse_category.json";
    public static final String memberInfoUrl = baseUrl + "operate/member_info.json";
    public static final String memberBasicUrl = baseUrl + "operate/member_basic.json";
    public static final String getMemberComingUrl = baseUrl + "operate/get_member_coming.json";
    public static final String memberLeaveRecordUrl = baseUrl + "operate/member_leave_record.json";
    public static final String minOnceLeaveDaysUrl = baseUrl + "operate/min_once_leave_days.json";
    public static final String memberGiveUrl = baseUrl + "operate/member_give.json";
    /**
     * This unprefixed name belongs to the operate/ form. The advister/ form is
     * adviserAdviserSaleMemberUrl and the chain/ form is chainAdviserSaleMemberUrl.
     */
    public static final String adviserSaleMemberUrl = baseUrl + "operate/adviser_sale_member.json";
    /**
     * coachSaleMemberUrl follows the same scheme as the name above: without a prefix it means
     * operate/. Its other forms are chainCoachSaleMemberUrl, coachCoachSaleMemberUrl,
     * adviserCoachSaleMemberUrl and customerServiceCoachSaleMemberUrl.
     */
    public static final String coachSaleMemberUrl = baseUrl + "operate/coach_sale_member.json";
    public static final String changeNeetPromptUrl = baseUrl + "operate/change_neet_prompt.json";
    /**
     * getShopAdviserListUrl and shopAdviserListUrl further down hold the same operate/ string.
     * Either reaches the same endpoint.
     */
    public static final String getShopAdviserListUrl = baseUrl + "operate/get_shop_adviserlist.json";
    public static final String getCoachTypeCountUrl = baseUrl + "operate/get_coach_type_count.json";
    public static final String getMmCourseRecordUrl = baseUrl + "operate/get_mm_course_record.json";
    /**
     * The chain joining paths under operate/ are join_chain_phone_code, binding_chain_shop,
     * up_chain_shop_code and up_chain_shop. None of them shares a file name with the chain/ phone
     * code paths.
     */
    public static final String joinChainPhoneCodeUrl = baseUrl + "operate/join_chain_phone_code.json";
    public static final String bindingChainShopUrl = baseUrl + "operate/binding_chain_shop.json";
    public static final String upChainShopCodeUrl = baseUrl + "operate/up_chain_shop_code.json";
    public static final String upChainShopUrl = baseUrl + "operate/up_chain_shop.json";
    public static final String getUserSetMealUrl = baseUrl + "operate/get_user_set_meal.json";
    /**
     * get_department_num, department_num and department_manager_num are three distinct operate/
     * paths, even though the first two differ only by the get_ prefix.
     */
    public static final String getDepartmentNumUrl = baseUrl + "operate/get_department_num.json";
    public static final String goodsIncomeUrl = baseUrl + "operate/goods_income.json";
    public static final String goodsIncomeInfoUrl = baseUrl + "operate/goods_income_info.json";
    public static final String getBillListUrl = baseUrl + "operate/get_bill_list.json";
    public static final String getBillListAdviserUrl = baseUrl + "operate/get_bill_list_adviser.json";
    public static final String getBillListCoachUrl = baseUrl + "operate/get_bill_list_coach.json";
    public static final String getBillListServiceUrl = baseUrl + "operate/get_bill_list_service.json";
    public static final String getDepartmentBillUrl = baseUrl + "operate/get_department_bill.json";
    public static final String getDepartmentBillInfoUrl = baseUrl + "operate/get_department_bill_info.json";
    public static final String getBillInfoTypeUrl = baseUrl + "operate/get_bill_info_type.json";
    public static final String getAdviserTypeInfoUrl = baseUrl + "operate/get_adviser_type_info.json";
    public static final String getCoachTypeInfoUrl = baseUrl + "operate/get_coach_type_info.json";
    public static final String getServiceTypeInfoUrl = baseUrl + "operate/get_service_type_info.json";
    public static final String getAdviserTypeChannelUrl = baseUrl + "operate/get_adviser_type_channel.json";
    public static final String getCoachTypeChannelUrl = baseUrl + "operate/get_coach_type_channel.json";
    /**
     * getAnalyse is camel case while most operate/ file names use underscores, and the string is
     * sent as written.
     */
    public static final String analyseUrl = baseUrl + "operate/getAnalyse.json";
    public static final String departmentNumUrl = baseUrl + "operate/department_num.json";
    public static final String departmentInfoUrl = baseUrl + "operate/department_info.json";
    /**
     * look_departMent_new has a capital letter inside an underscore name. The case is part of the
     * path.
     */
    public static final String lookDepartmentNewUrl = baseUrl + "operate/look_departMent_new.json";
    public static final String shopAdviserListUrl = baseUrl + "operate/get_shop_adviserlist.json";
    public static final String getShopCoachUrl = baseUrl + "operate/get_shop_coach.json";
    public static final String getShopCourseUrl = baseUrl + "operate/get_shop_corse.json";
    public static final String memberClientListUrl = baseUrl + "operate/member_client_list.json";
    public static final String billingDetailUrl = baseUrl + "operate/getBilling_detail.json";
    public static final String departmentManagerNumUrl = baseUrl + "operate/department_manager_num.json";
    /**
     * get_index_new is the operate/ index path. The advister/ and cusService/ groups use get_index
     * instead.
     */
    public static final String indexNewUrl = baseUrl + "operate/get_index_new.json";
    /**
     * The income paths come in pairs with an _info form: total, adviser, coach, and goods above.
     * No service income path exists in this class.
     */
    public static final String totalIncomeUrl = baseUrl + "operate/total_income.json";
    public static final String totalIncomeInfoUrl = baseUrl + "operate/total_income_info.json";
    public static final String adviserIncomeUrl = baseUrl + "operate/adviser_income.json";
    /**
     * get_adviser_type, get_service_type and get_coach_type repeat the chain/ type paths under
     * operate/.
     */
    public static final String getAdviserTypeUrl = baseUrl + "operate/get_adviser_type.json";
    public static final String getServiceTypeUrl = baseUrl + "operate/get_service_type.json";
    public static final String getCoachTypeUrl = baseUrl + "operate/get_coach_type.json";
    public static final String adviserIncomeInfoUrl = baseUrl + "operate/adviser_income_info.json";
    public static final String coachIncomeUrl = baseUrl + "operate/coach_income.json";
    public static final String coachIncomeInfoUrl = baseUrl + "operate/coach_income_info.json";

    // Goods endpoints
    public static final String getAllGoodsCategoryUrl = baseUrl + "goods/get_all_goods_category.json";
    /**
     * The goods/ segment holds both item paths (add_goods, del_goods, update_goods,
     * get_goods_info) and category paths.
     */
    public static final String delGoodsUrl = baseUrl + "goods/del_goods.json";
    public static final String addGoodsUrl = baseUrl + "goods/add_goods.json";
    /**
     * get_goods_unit appears only here.
     */
    public static final String getGoodsUnitUrl = baseUrl + "goods/get_goods_unit.json";
    public static final String getGoodsInfoUrl = baseUrl + "goods/get_goods_info.json";
    public static final String updateGoodsUrl = baseUrl + "goods/update_goods.json";
    /**
     * The category file names del_category, add_category and update_category carry no goods prefix
     * of their own, so only the goods/ segment ties them to goods.
     */
    public static final String delGoodsCategoryUrl = baseUrl + "goods/del_category.json";
    public static final String addGoodsCategoryUrl = baseUrl + "goods/add_category.json";
    public static final String updateGoodsCategoryUrl = baseUrl + "goods/update_category.json";

    // Set meal and order endpoints
    public static final String setMealListUrl = baseUrl + "user/set_meal_list.json";
    /**
     * setMealListUrl and userSetMealListUrl build on user/, while the three constants after them
     * build on order/.
     */
    public static final String userSetMealListUrl = baseUrl + "user/user_set_meal_list.json";
    public static final String createMealOrderUrl = baseUrl + "order/create_meal_order.json";
    /**
     * The pay path's file name is topay.json, which does not follow the order-related pattern of
     * the names around it.
     */
    public static final String payOrderUrl = baseUrl + "order/topay.json";
    public static final String mealOrderListUrl = baseUrl + "order/get_meal_order_list.json";
}
