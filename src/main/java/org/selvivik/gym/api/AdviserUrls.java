/*
 * Lists the adviser-side server endpoints as fixed strings, each built once at class
 * initialisation by appending a path under "advister/" to AppConfig.BASE_URL. The class has no
 * methods or state; callers read the constants by name. Many names here also appear in CoachUrls
 * and ChainUrls with other prefixes. Java treats a name brought in by two wildcard static imports
 * as ambiguous, so code importing more than one of these classes that way must qualify each shared
 * name.
 */
package org.selvivik.gym.api;

import static org.selvivik.gym.AppConfig.BASE_URL;

public class AdviserUrls {
    public static final String FLAG_MESSAGE_COUNT_URL=BASE_URL+"advister/flag_message_count.json";
    public static final String SETUP_MESSAGE_URL=BASE_URL+"advister/setup_message.json";
    public static final String GET_SETUP_MESSAGE_URL=BASE_URL+"advister/get_setup_message.json";
    public static final String SAVE_SETTING_URL=BASE_URL+"advister/save_setting.json";
    public static final String GET_SETTING_URL=BASE_URL+"advister/get_setting.json";
    public static final String FLAG_MESSAGE_LIST_URL=BASE_URL+"advister/flag_message_list.json";
    public static final String READ_FLAG_MESSAGE_URL=BASE_URL+"advister/read_flag_message.json";
    public static final String ADD_RESERVE_URL=BASE_URL+"advister/add_reserve.json";
    public static final String NEW_RESERVE_LIST_URL=BASE_URL+"advister/new_reserve_list.json";
    public static final String SAVE_RING_UP_URL=BASE_URL+"advister/save_ring_up.json";
    public static final String NEW_VISIT_LIST_URL=BASE_URL+"advister/new_visit_list.json";
    public static final String WAIT_CUSTOMER_VISIT_LIST_URL=BASE_URL+"advister/wait_customer_visit_list.json";
    public static final String CUSTOMER_TO_ALL_LIST_URL=BASE_URL+"advister/customer_to_all_list.json";
    public static final String NEXT_CARD_MEMBER_URL=BASE_URL+"advister/next_card_member.json";
    public static final String TURN_MEMBER_URL=BASE_URL+"advister/turn_member.json";
    public static final String LEAVE_MEMBER_LIST_URL=BASE_URL+"advister/leave_member_list.json";
    public static final String GIVE_MEMBER_URL=BASE_URL+"advister/give_member.json";
    /**
     * The path text "trun_card_member" matches this constant's name; it is a separate endpoint
     * from TURN_MEMBER_URL above, not an alias of it.
     */
    public static final String TRUN_CARD_MEMBER_URL=BASE_URL+"advister/trun_card_member.json";
    /**
     * The path mixes case ("new_do_TurnOff"), and URL paths are generally matched
     * case-sensitively, so keep it exactly as written. CoachUrls.DO_TURN_OFF_URL uses the same
     * file name under "coach/".
     */
    public static final String DO_TURN_OFF_URL=BASE_URL+"advister/new_do_TurnOff.json";

    public static final String GET_INDEX_MANAGER_URL=BASE_URL+"advister/get_index_manager.json";
    public static final String GET_VISIT_COUNT_URL=BASE_URL+"advister/get_visit_count.json";
    public static final String CUSTOMER_VISIT_COUNT_URL=BASE_URL+"advister/customer_visit_count.json";
    public static final String GET_ADVISER_AMOUNT_LIST_URL=BASE_URL+"advister/get_adviser_amount_list.json";
    public static final String DEL_CUSTOMER_MEMBER_URL=BASE_URL+"advister/del_customer_member.json";
    public static final String CARD_CONSUME_MEMBER_URL=BASE_URL+"advister/card_consume_member.json";
    public static final String GET_STAFF_GROUP_LIST_URL=BASE_URL+"advister/get_staff_group_list.json";
    public static final String NEW_INDEX_URL=BASE_URL+"advister/new_index.json";

    /**
     * The staff group and group relation constants from here to GET_GROUP_STAFF_URL repeat in
     * CoachUrls under the same names with only the prefix changed.
     */
    public static final String GET_STAFF_GROUP_URL=BASE_URL+"advister/get_staff_group.json";
    public static final String DEL_STAFF_GROUP_URL=BASE_URL+"advister/del_staff_group.json";
    public static final String SAVE_STAFF_GROUP_RELATION_URL=BASE_URL+"advister/save_staff_group_relation.json";
    public static final String UPDATE_GROUP_RELATION_URL=BASE_URL+"advister/update_group_relation.json";
    public static final String ADD_GROUP_RELATION_URL=BASE_URL+"advister/add_group_relation.json";
    public static final String DEL_GROUP_RELATION_URL=BASE_URL+"advister/del_group_relation.json";
    public static final String GET_GROUP_STAFF_URL=BASE_URL+"advister/get_group_staff.json";
    public static final String NEW_INDEX_MANAGER_URL=BASE_URL+"advister/new_index_manager.json";

    /**
     * AdviserUrls has add, get and remove endpoints for this family; CoachUrls has only the get
     * endpoint.
     */
    public static final String ADD_GK_HOBBY_URL=BASE_URL+"advister/add_gk_hobby.json";
    public static final String GET_GK_HOBBY_URL=BASE_URL+"advister/get_gk_hobby.json";
    public static final String REMOVE_GK_HOBBY_URL=BASE_URL+"advister/remove_gk_hobby.json";
    public static final String NEW_ADVISER_RESERVE_URL=BASE_URL+"advister/new_adviser_reserve.json";
    public static final String MEMBER_SIGN_NEW_URL=BASE_URL+"advister/member_sign_new.json";
    /**
     * The same name exists in ChainUrls and CoachUrls. ChainApi.getSignGroupCount wildcard-imports
     * only ChainUrls, so it posts to the chain/ version, not this one.
     */
    public static final String SIGN_GROUP_COUNT_URL=BASE_URL+"advister/sign_group_count.json";
    /**
     * ChainUrls also defines NEW_JOIN_MEMBER_URL, under chain/.
     */
    public static final String NEW_JOIN_MEMBER_URL=BASE_URL+"advister/new_join_member.json";
    public static final String GET_NEW_MEMBER_LIST_URL=BASE_URL+"advister/get_new_member_list.json";

    public static final String CUSTOMER_VISIT_LIST_URL=BASE_URL+"advister/customer_visit_list.json";
    public static final String GET_INSIDE_VISIT_LIST_URL=BASE_URL+"advister/get_inside_visit_list.json";
    public static final String GET_DEAL_BILL_URL=BASE_URL+"advister/get_deal_bill.json";
    public static final String GET_DEAL_BILL_TYPE_URL=BASE_URL+"advister/get_deal_bill_type.json";
    public static final String NEW_ACHIEVEMENT_LIST_URL=BASE_URL+"advister/new_achievement_list.json";
    public static final String GET_VISIT_LIST_URL=BASE_URL+"advister/get_visit_list.json";
    public static final String GET_INSIDE_VISIT_URL=BASE_URL+"advister/get_inside_visit.json";
    public static final String ADD_VISIT_RECORD_URL=BASE_URL+"advister/add_visit_record.json";
    /**
     * MEMBER_NEW_SEARCH_URL appears in all three URL classes; which endpoint a caller hits depends
     * on the class it names or imports.
     */
    public static final String MEMBER_NEW_SEARCH_URL=BASE_URL+"advister/member_new_search.json";

    /**
     * Work data has get, save and single-update endpoints; CoachUrls has the matching trio under
     * coach/.
     */
    public static final String GET_ADVISTER_WORK_URL=BASE_URL+"advister/get_advister_work.json";
    public static final String SAVE_ADVISTER_WORK_URL=BASE_URL+"advister/save_advister_work.json";
    public static final String UPDATE_ADVISTER_ONE_URL=BASE_URL+"advister/update_advister_one.json";
    /**
     * This list endpoint pairs with the transfer endpoint below it; CoachUrls has the same pair
     * under coach/.
     */
    public static final String TRANSFER_MEMBER_LIST_URL=BASE_URL+"advister/transfer_member_list.json";
    public static final String TRANSFER_MEMBER_ADVISTER_URL=BASE_URL+"advister/transfer_member_advister.json";

    /**
     * CoachUrls has a constant with the same name pointing under coach/.
     */
    public static final String GK_MEMBER_NEW_SEARCH_URL=BASE_URL+"advister/gk_member_new_search.json";
    public static final String GET_MC_LIST_URL=BASE_URL+"advister/get_mc_list.json";
}
