/*
 * Holds full endpoint addresses as public static final String constants, grouped under the block
 * comments above each run. Because they are compile-time constants, Java inlines them into the
 * classes that read them, so changing a value requires recompiling those classes. All but three
 * sit under the /gym/operate/ path: imagesLabelUrl and uploadShopImagesUrl use /gym/user/, and
 * shopCoachUrl uses /gym/cusService/.
 */
package org.selvivik.gym.api;

public class ApiUrls {

    /**
     * 理财
     */
    public static final String memberFillChangeCardUrl = "https://api.gymservice.example/gym/operate/get_member_fill_change_card.json ";//操作中心：会员续费，换卡，补卡数据汇总
    /**
     * Each address repeats the full scheme, host and path, and no base constant is shared. A
     * change of host must therefore be made on every string in the class.
     */
    public static final String memberDepositUrl = "https://api.gymservice.example/gym/operate/get_member_deposit.json ";//操作中心：会员存款数据汇总（季度存款明细单）
    public static final String depositDetailUrl = "https://api.gymservice.example/gym/operate/get_deposit_detail.json ";//操作中心：存款明细（诚信金额）
    public static final String cardConsumeInfoUrl = "https://api.gymservice.example/gym/operate/get_card_consume_info.json ";//消课记录
    public static final String memberMortgageUrl = "https://api.gymservice.example/gym/operate/get_member_mortgage.json ";//操作中心：会员抵押数据汇总
    public static final String mortgageDetailUrl = "https://api.gymservice.example/gym/operate/get_mortgage_detail.json ";//获取会员抵押明细列表
    /**
     * 消课记录
     */
    public static final String cardConsumeCategoryUrl = "https://api.gymservice.example/gym/operate/card_consume_category.json ";//获取会员卡消课一级分类
    public static final String cardConsumeRecordUrl = "https://api.gymservice.example/gym/operate/card_consume_record.json ";//查询指定会员的所有消课记录
    public static final String memberNewSearchUrl = "https://api.gymservice.example/gym/operate/member_new_search.json ";//搜索会员
    /**
     * 首页实时动态
     */
    public static final String shopAllDataUrl = "https://api.gymservice.example/gym/operate/get_shop_all_data.json ";//实时动态：全部会员，所有存款，所有余额
    /**
     * These list fields pair with the totals from shopAllDataUrl only by name and block; nothing
     * in this class links them.
     */
    public static final String shopAllDepositListUrl = "https://api.gymservice.example/gym/operate/shop_all_deposit_list.json ";//实时动态：所有存款人数明细
    public static final String shopAllMemberListUrl = "https://api.gymservice.example/gym/operate/shop_all_member_list.json ";//实时动态：会员管理总人数明细
    public static final String shopAllXyListUrl = "https://api.gymservice.example/gym/operate/shop_all_xy_list.json ";//实时动态：所有消费额明细
    public static final String shopAllBalanceListUrl = "https://api.gymservice.example/gym/operate/shop_all_balance_list.json ";//实时动态：所有余额明细
    public static final String shopAllBailListUrl = "https://api.gymservice.example/gym/operate/shop_all_bail_list.json ";//实时动态：所有抵押金额明细
    /**
     * 查询会员服务顾问、教练信息
     */
    public static final String shopAdviserCoachUrl = "https://api.gymservice.example/gym/operate/get_shop_adviser_coach.json ";
    /**
     * These two are the only addresses here under /gym/user/ rather than /gym/operate/.
     */
    public static final String imagesLabelUrl = "https://api.gymservice.example/gym/user/get_images_label.json ";//获取图库分类List
    public static final String uploadShopImagesUrl = "https://api.gymservice.example/gym/user/upload_shop_images.json ";//添加店铺图片
    /**
     * 会员统计首页数据,新增到访、预约、消课列表
     */
    public static final String newVisitListUrl = "https://api.gymservice.example/gym/operate/new_visit_list.json";
    public static final String newReserveListUrl = "https://api.gymservice.example/gym/operate/new_reserve_list.json";
    public static final String cardConsumeMemberUrl = "https://api.gymservice.example/gym/operate/card_consume_member.json";

    /**
     * This is the only /gym/cusService/ address in this class. CardCategoryApi and MemberApi write
     * their cusService addresses inline rather than reading them from here.
     */
    public static final String shopCoachUrl = "https://api.gymservice.example/gym/cusService/get_shop_coach.json";


    /**
     * 首页：接口集合
     */
    public static final String newOperationIndexUrl = "https://api.gymservice.example/gym/operate/new_operation_index.json ";
    public static final String newSourceListUrl = "https://api.gymservice.example/gym/operate/get_new_source_list.json ";//新增来源统计表
    public static final String sourceVisitUrl = "https://api.gymservice.example/gym/operate/get_source_visit.json ";//新增来源到场
    public static final String memberVisitListUrl = "https://api.gymservice.example/gym/operate/get_member_visit_list.json ";//获取会员到访列表
    public static final String courseFinishRecordUrl = "https://api.gymservice.example/gym/operate/course_finish_record.json ";//课程上课记录
    public static final String coachVisitListUrl = "https://api.gymservice.example/gym/operate/coach_visit_list.json ";//查询教练的上课记录
    public static final String memberSignListUrl = "https://api.gymservice.example/gym/operate/member_sign_list.json ";//查询会员签到
    public static final String historySignListUrl = "https://api.gymservice.example/gym/operate/history_sign_list.json ";//查询历史签到
    public static final String newJoinMemberUrl = "https://api.gymservice.example/gym/operate/new_join_member.json ";//新入会员
    public static final String newJoinStudentUrl = "https://api.gymservice.example/gym/operate/new_join_student.json ";//新报学员
    public static final String reserveListUrl = "https://api.gymservice.example/gym/operate/reserve_list.json ";//预约课程记录
    public static final String reserveCourseUrl = "https://api.gymservice.example/gym/operate/reserve_course.json ";//预约课程
    public static final String newMemberLeaveListUrl = "https://api.gymservice.example/gym/operate/new_member_leave_list.json ";//查询会员的请假记录
    public static final String newMemberLeaveDetailUrl = "https://api.gymservice.example/gym/operate/new_member_leave_detail.json ";//查询请假详情
    public static final String newMemberGiveListUrl = "https://api.gymservice.example/gym/operate/new_member_give_list.json ";//查询赠送会员记录
    public static final String memberGiveDetailUrl = "https://api.gymservice.example/gym/operate/member_give_detail.json ";//查询赠送会员详情
    public static final String exceptionOperationUrl = "https://api.gymservice.example/gym/operate/exception_operation.json ";//查询会员的操作记录
    public static final String adviserListUrl = "https://api.gymservice.example/gym/operate/get_adviser_list.json ";//获取服务顾问列表
    public static final String operatorListUrl = "https://api.gymservice.example/gym/operate/get_operator_list.json ";//获取店铺操作人列表
    public static final String coachListUrl = "https://api.gymservice.example/gym/operate/get_coach_list.json ";//获取所有教练列表
    public static final String saleBillListUrl = "https://api.gymservice.example/gym/operate/get_sale_bill_list.json ";//获取销售报表列表
    public static final String billDetailUrl = "https://api.gymservice.example/gym/operate/get_bill_detail.json ";//获取业务详情
    public static final String adviserBillUrl = "https://api.gymservice.example/gym/operate/get_adviser_bill.json ";//获取服务顾问业务列表
    public static final String coachBillUrl = "https://api.gymservice.example/gym/operate/get_coach_bill.json ";//获取教练业务列表
    public static final String curServiceBillUrl = "https://api.gymservice.example/gym/operate/get_curService_bill.json ";//获取客服业绩记录列表
    public static final String fillChangeCardListUrl = "https://api.gymservice.example/gym/operate/get_fill_change_card_list.json ";

}
