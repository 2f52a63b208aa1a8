/*
 * Holds the coach-side endpoint strings, each built by appending a path under "coach/" to
 * AppConfig.BASE_URL. The class has no methods and is read by constant name. Many names repeat in
 * AdviserUrls and ChainUrls with their own prefixes, so importing two of these classes by static
 * wildcard makes those names ambiguous, and each use must be qualified. The path text does not
 * always follow the constant name, so match server routes by the string, not the identifier.
 */
package org.selvivik.gym.api;

import static org.selvivik.gym.AppConfig.BASE_URL;

public class CoachUrls {

    public static final String GK_MEMBER_NEW_SEARCH_URL = BASE_URL + "coach/gk_member_new_search.json";
    /**
     * Pairs with TRANSFER_MEMBER_LIST_URL at the bottom; AdviserUrls has the same list and
     * transfer pair under advister/.
     */
    public static final String TRANSFER_MEMBER_COACH_URL = BASE_URL + "coach/transfer_member_coach.json";
    /**
     * Uses the same mixed-case file name as AdviserUrls.DO_TURN_OFF_URL; keep the case as written.
     */
    public static final String DO_TURN_OFF_URL = BASE_URL + "coach/new_do_TurnOff.json";
    public static final String GET_SETTING_URL = BASE_URL + "coach/get_setting.json";
    public static final String SAVE_SETTING_URL = BASE_URL + "coach/save_setting.json";

    public static final String GET_POS_LIST_URL = BASE_URL + "coach/get_pos_list.json";
    public static final String GET_POS_COACH_LIST_URL = BASE_URL + "coach/get_pos_coach_list.json";
    public static final String SAVE_POS_URL = BASE_URL + "coach/save_pos.json";
    /**
     * The path text reads "new_pulic_course_list" while the constant says PUBLIC, so searching the
     * code for "public_course" will not find this route; the next constant has the same spelling.
     */
    public static final String NEW_PUBLIC_COURSE_LIST_URL = BASE_URL + "coach/new_pulic_course_list.json";
    public static final String NEW_PUBLIC_COURSE_URL = BASE_URL + "coach/new_pulic_course.json";
    public static final String NEW_REST_URL = BASE_URL + "coach/new_rest.json";
    /**
     * This path and GET_COACH_LIST_URL use camelCase file names, unlike the snake_case paths
     * around them.
     */
    public static final String DEL_COACH_SCHEDULE_URL = BASE_URL + "coach/delCoachSchedule.json";
    public static final String SETUP_MESSAGE_URL = BASE_URL + "coach/setup_message.json";
    public static final String GET_SETUP_MESSAGE_URL = BASE_URL + "coach/get_setup_message.json";
    public static final String WEIXIN_SCHEDULE_URL = BASE_URL + "coach/weixin_schedule.json";
    public static final String CONFIRM_WEIXIN_SCHEDULE_URL = BASE_URL + "coach/confirm_weixin_schedule.json";
    public static final String CANCEL_WEIXIN_SCHEDULE_URL = BASE_URL + "coach/cancel_weixin_schedule.json";
    public static final String NEW_VISIT_LIST_URL = BASE_URL + "coach/new_visit_list.json";
    public static final String COACH_BILL_DAY_URL = BASE_URL + "coach/coach_bill_day.json";
    public static final String UPDATE_MEMBER_NOTE_URL = BASE_URL + "coach/update_member_note.json";
    public static final String BODY_CHECK_LIST_URL = BASE_URL + "coach/body_check_list.json";
    public static final String FINISH_BODY_CHECK_URL = BASE_URL + "coach/finish_body_check.json";
    public static final String ONE_TO_ONE_COURSE_EX_URL = BASE_URL + "coach/one_to_one_course_ex.json";
    public static final String ONE_TO_ONE_COURSE_URL = BASE_URL + "coach/one_to_one_course.json";
    /**
     * Coach-prefixed counterpart of ChainUrls.GET_COACH_AMOUNT_LIST_URL, which points under
     * chain/.
     */
    public static final String GET_COACH_AMOUNT_LIST_URL = BASE_URL + "coach/get_coach_amount_list.json";
    public static final String NEW_REST_LIST_URL = BASE_URL + "coach/new_rest_list.json";
    /**
     * NEW_INDEX_URL also exists in AdviserUrls under advister/.
     */
    public static final String NEW_INDEX_URL = BASE_URL + "coach/new_index.json";

    public static final String MEMBER_RESERVE_SCHEDULE_URL = BASE_URL + "coach/member_reserve_schedule.json";
    public static final String NEW_RESERVE_LIST_URL = BASE_URL + "coach/new_reserve_list.json";
    public static final String ADD_RESERVE_URL = BASE_URL + "coach/add_reserve.json";
    public static final String CARD_CONSUME_MEMBER_URL = BASE_URL + "coach/card_consume_member.json";
    public static final String GET_SHOP_COACH_STATUS_URL = BASE_URL + "coach/get_shop_coach_status.json";
    public static final String GET_STAFF_GROUP_LIST_URL = BASE_URL + "coach/get_staff_group_list.json";

    /**
     * The seven constants from here to GET_GROUP_STAFF_URL match AdviserUrls names and paths apart
     * from the prefix. GET_INDEX_MANAGER_URL also has an AdviserUrls twin, but AdviserUrls has
     * NEW_INDEX_MANAGER_URL as well, which this class lacks.
     */
    public static final String GET_STAFF_GROUP_URL =  BASE_URL + "coach/get_staff_group.json";
    public static final String DEL_STAFF_GROUP_URL =  BASE_URL + "coach/del_staff_group.json";
    public static final String SAVE_STAFF_GROUP_RELATION_URL =  BASE_URL + "coach/save_staff_group_relation.json";
    public static final String UPDATE_GROUP_RELATION_URL =  BASE_URL + "coach/update_group_relation.json";
    public static final String ADD_GROUP_RELATION_URL =  BASE_URL + "coach/add_group_relation.json";
    public static final String DEL_GROUP_RELATION_URL =  BASE_URL + "coach/del_group_relation.json";
    public static final String GET_GROUP_STAFF_URL =  BASE_URL + "coach/get_group_staff.json";
    public static final String GET_INDEX_MANAGER_URL =  BASE_URL + "coach/get_index_manager.json";

    /**
     * Only the get endpoint exists here, whereas AdviserUrls also has add and remove for this path
     * family.
     */
    public static final String GET_GK_HOBBY_URL =  BASE_URL + "coach/get_gk_hobby.json";
    /**
     * The path spells "corse" while the constant says COURSE.
     */
    public static final String GET_SHOP_COURSE_URL =  BASE_URL + "coach/get_shop_corse.json";
    public static final String MEMBER_NEW_SEARCH_URL =  BASE_URL + "coach/member_new_search.json";
    public static final String GET_COACH_LIST_URL =  BASE_URL + "coach/getCoachList.json";
        public static final String SAVE_COURSE_DESC_URL = BASE_URL + "coach/save_course_desc.json";
        public static final String COURSE_FINISH_RECORD_URL = BASE_URL + "coach/course_finish_record.json";
        public static final String TO_DAY_SIGN_URL = BASE_URL + "coach/to_day_sign.json";
        public static final String SAVE_VISIT_RECORD_URL = BASE_URL + "coach/save_visit_record.json";
        public static final String ADD_MEMBER_BODY_CHECK_URL = BASE_URL + "coach/add_member_body_check.json";
        public static final String COACH_VISIT_LIST_URL = BASE_URL + "coach/coach_visit_list.json";
        public static final String NEW_MEMBER_LIST_URL = BASE_URL + "coach/new_member_list.json";
        public static final String NEW_MEMBER_COURSE_URL = BASE_URL + "coach/new_member_course.json";
        public static final String NEW_MEMBER_LEAVE_URL = BASE_URL + "coach/new_member_leave.json";
        public static final String TURN_MEMBER_URL = BASE_URL + "coach/turn_member.json";
        public static final String TURN_MEMBER_COURSE_URL = BASE_URL + "coach/turn_member_course.json";
        public static final String GET_DEAL_BILL_URL = BASE_URL + "coach/get_deal_bill.json";
        public static final String GET_COURSE_RESERVE_URL = BASE_URL + "coach/get_course_reserve.json";
        /**
         * This is the third SIGN_GROUP_COUNT_URL across the URL classes; ChainApi resolves the
         * name to the ChainUrls one.
         */
        public static final String SIGN_GROUP_COUNT_URL = BASE_URL + "coach/sign_group_count.json";
        /**
         * Coach counterpart of the AdviserUrls work trio, here ordered get, update-one, save.
         */
        public static final String GET_COACH_WORK_URL =   BASE_URL + "coach/get_coach_work.json";
        public static final String UPDATE_COACH_ONE_URL =   BASE_URL + "coach/update_coach_one.json";
        public static final String SAVE_COACH_WORK_URL =   BASE_URL + "coach/save_coach_work.json";
        public static final String COURSE_WAIT_RECORD_URL = BASE_URL + "coach/course_wait_record.json";
        public static final String COURSE_RECORD_INFO_URL = BASE_URL + "coach/course_record_info.json";
        public static final String TRANSFER_MEMBER_LIST_URL = BASE_URL + "coach/transfer_member_list.json";
}
