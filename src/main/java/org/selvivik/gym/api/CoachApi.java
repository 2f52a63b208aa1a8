/*
 * Turns coach-side screen inputs into string form maps and posts them to fixed HTTPS endpoints
 * through ApiClient.postRequest, with results going to the ApiClient.Callback the caller passes
 * in. Every method is static and keeps no state, so calls need no particular order and share
 * nothing between them. Most methods build a fresh HashMap, while four pass a caller-built map
 * straight through. Integer filters use -1 to mean leave this key out, and string filters are
 * skipped when StringUtils.isEmpty says so; each is checked on its own before its put. Several
 * methods pick the endpoint from AppPreferences.getUserType, where 1 leads to a cusService path, 3
 * to a coach path and 6 to an operate path wherever that method handles the type. Some methods
 * switch to a chain path when isChain is true, and paged lists add currentPage together with
 * Constant.pageSize.
 */
package org.selvivik.gym.api;

import android.content.Context;

import com.sylevel.library.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.utils.Constant;
import org.selvivik.gym.vo.BaseCoachSearchVo;
import org.selvivik.gym.vo.BaseCoachTurnSearchVo;

/**
 * 教练相关接口
 */

public class CoachApi {

    /**
     * 教练端 首页
     */
    public static void getCoachIndex(Context context, ApiClient.Callback callback) {
        // The map stays empty because this call takes no filters from the caller, only the context
        // and the callback.
        Map<String, String> params = new HashMap<>();
        ApiClient.postRequest(context, "https://api.fitness-service.example/gym/coach/new_index.json", params, callback);
    }


    /**
     * 获取首页数据
     */
    public static void getIndexManager(Context context, int groupId,String begin_date,String end_date, ApiClient.Callback callback) {
        // A groupId of -1 means no group filter. The date pair is gated on begin_date alone: when
        // it is non-empty, both beginTime and endTime are put. An end date with no begin date is
        // therefore dropped, and with a begin date end_date is put exactly as given, even if it is
        // null or empty.
        Map<String, String> params = new HashMap<>();
        if(groupId!=-1){
            params.put("groupId",String.valueOf(groupId));
        }
        if (!StringUtils.isEmpty(begin_date)){
            params.put("beginTime",begin_date);
            params.put("endTime",end_date);
        }

        ApiClient.postRequest(context, "https://api.fitness-service.example/gym/coach/get_index_manager.json", params, callback);
    }

    /**
     * 上课列表
     */
    public static void getShopCourses(Context context,int type, ApiClient.Callback callback) {
        // courseType is sent only when type is not -1, so -1 asks for every course type.
        Map<String, String> params = new HashMap<>();
        if(type != -1) {
            params.put("courseType", String.valueOf(type));
        }  //参数
        // The coach path is the starting value and is restated in case 3, so only user type 1
        // changes the endpoint. Every other type, including unlisted ones, posts to the coach
        // path.
        String url="https://api.fitness-service.example/gym/coach/get_shop_corse.json";
        switch (AppPreferences.getUserType(context)){
            case 1://客服端
                url="https://api.fitness-service.example/gym/cusService/get_shop_corse.json";
                break;
            case 3://教练端
                url="https://api.fitness-service.example/gym/coach/get_shop_corse.json";
                break;
        }
        ApiClient.postRequest(context, url, params, callback);
    }

    /**
     * 预备上课会员选择
     */
    public static void getShopCourseMembers(Context context, int memberId, ApiClient.Callback callback) {
        // memberId has no sentinel check here, so a -1 is posted as the text -1.
        Map<String, String> params = new HashMap<>();
        params.put("memberId", String.valueOf(memberId)); //参数
        ApiClient.postRequest(context, "https://api.fitness-service.example/gym/coach/get_shop_corse_member.json", params, callback);
    }

    /**
     * 设置上课时间
     * courseInfoName:课程名称
     * scheduleDesc: 描述
     * courseImage: 图片路径集合
     */
    public static void saveCoachSchedule(Context context,int coachId, int scheduleType, String courserDay, String beginTime, String endTime
            , int memberId, int courseInfoId, String courseInfoName, String scheduleDesc, String courseImage,String memberIds,int memberCourseId, ApiClient.Callback callback) {
        // coachId, scheduleType, courserDay, beginTime and endTime are always put. Each remaining
        // field has its own test. For example, memberId -1, courseInfoId 12, courseInfoName null
        // and memberCourseId 5 yield courseInfoId=12 and memberCourseId=5, with no memberId or
        // courseInfoName key.
        Map<String, String> params = new HashMap<>();
        params.put("coachId", String.valueOf(coachId));
        params.put("scheduleType", String.valueOf(scheduleType));
        params.put("courserDay", courserDay);
        params.put("beginTime", beginTime); //参数
        params.put("endTime", endTime);
        if(memberId != -1) {
            params.put("memberId", String.valueOf(memberId)); //参数
        }
        if (courseInfoId != -1){
            params.put("courseInfoId", String.valueOf(courseInfoId)); //参数
        }
        // courseInfoName and scheduleDesc are skipped only when null, so an empty string still
        // goes out as an empty value. courseImage and memberIds below are also skipped when empty.
        if (courseInfoName != null){
            params.put("courseInfoName", String.valueOf(courseInfoName)); //参数
        }
        if(scheduleDesc != null) {
            params.put("scheduleDesc", scheduleDesc);
        }
        if (!StringUtils.isEmpty(courseImage)){
            params.put("courseImage", String.valueOf(courseImage)); //参数
        }
        if (!StringUtils.isEmpty(memberIds)){
            params.put("memberIds", String.valueOf(memberIds)); //参数
        }

        // memberCourseId follows the same -1 convention as memberId and courseInfoId.
        if(memberCourseId != -1){
            params.put("memberCourseId", String.valueOf(memberCourseId)); //参数
        }
        ApiClient.postRequest(context, "https://api.fitness-service.example/gym/coach/saveCoachSchedule.json", params, callback);
    }

    /**
     * 添加预约
     */
    public static void addReserve(Context context,int memberId, long scheId,  int genreId, int courseInfoId, String courseInfoName,int memberCourseId,  int buyCourseLeave
            ,String reserveTimeBg, String reserveTimeEnd, String reserveImages, String content, ApiClient.Callback callback) {
        // memberId and genreId are always sent. scheId is a long and is left out only when it
        // equals -1.
        Map<String, String> params = new HashMap<>();
        params.put("memberId", String.valueOf(memberId));
        params.put("genreId", String.valueOf(genreId));
        if(scheId != -1){
        params.put("scheId", String.valueOf(scheId)); //参数
        }
        // The reserve window uses underscore keys, reserveTime_bg and reserveTime_end, and both
        // are put with no emptiness check.
        params.put("reserveTime_bg", reserveTimeBg); //参数
        params.put("reserveTime_end", reserveTimeEnd);

        // Course fields depend on genreId being 0. Only then are courseInfoId and courseInfoName
        // sent, and courseInfoId goes out even at -1 because the -1 test covers memberCourseId
        // alone. For any other genreId all three course keys are left out whatever their values.
        if(genreId==0) {
            params.put("courseInfoId", String.valueOf(courseInfoId)); //参数
            params.put("courseInfoName", courseInfoName); //参数
            if (memberCourseId != -1){
                    params.put("memberCourseId", String.valueOf(memberCourseId)); //参数
            }
            }
        // buyCourseLeave, reserveImages and content are independent optional extras; each is added
        // only when it is set.
        if(buyCourseLeave != -1) {
            params.put("buyCourseLeave", String.valueOf(buyCourseLeave));
        }

        if (!StringUtils.isEmpty(reserveImages)) {
            params.put("reserveImages", String.valueOf(reserveImages)); //参数
        }
        if (!StringUtils.isEmpty(content)){
        params.put("content", String.valueOf(content)); //参数
    }

        ApiClient.postRequest(context, "https://api.fitness-service.example/gym/coach/add_reserve.json", params, callback);
    }

    /**
     * 上课列表 修改排课
     * courseInfoName:课程名称
     * scheduleDesc: 描述
     * courseImage: 图片路径集合
     */
    public static void updateCoachSchedule(Context context,long scheduleId, int coachId, int scheduleType, String courserDay, String beginTime, String endTime
            , int memberId, int courseInfoId, String courseInfoName, String scheduleDesc,String courseImage,String memberIds,int memberCourseId, ApiClient.Callback callback) {
        // Takes the same layout as saveCoachSchedule plus scheduleId, which is always sent from
        // its long value.
        Map<String, String> params = new HashMap<>();
        params.put("scheduleId", String.valueOf(scheduleId));
        params.put("coachId", String.valueOf(coachId));
        params.put("scheduleType", String.valueOf(scheduleType));
        params.put("courserDay", courserDay);
        params.put("beginTime", beginTime); //参数
        params.put("endTime", endTime);
        if(memberId != -1) {
            params.put("memberId", String.valueOf(memberId)); //参数
        }
        if (courseInfoId != -1){
            params.put("courseInfoId", String.valueOf(courseInfoId)); //参数
        }
        // As in saveCoachSchedule, only null skips courseInfoName and scheduleDesc, so empty
        // strings are still posted.
        if (courseInfoName != null){
            params.put("courseInfoName", String.valueOf(courseInfoName)); //参数
        }
        if(scheduleDesc != null) {
            params.put("scheduleDesc", scheduleDesc);
        }

        if (!StringUtils.isEmpty(courseImage)){
            params.put("courseImage", String.valueOf(courseImage)); //参数
        }

        // Unlike saveCoachSchedule, memberIds is put with no check, so an empty string, or null,
        // which HashMap accepts as a value, reaches the map as is.
        params.put("memberIds", memberIds); //参数
        if (memberCourseId != -1){
            params.put("memberCourseId", String.valueOf(memberCourseId)); //参数
        }
        ApiClient.postRequest(context, "https://api.fitness-service.example/gym/coach/updateCoachSchedule.json", params, callback);
    }


    /**
     * 获得会员的健身目标
     */

    public static void getGkHobby(Context context, ApiClient.Callback callback) {
        // The endpoint choice mirrors getShopCourses. The coach path is the starting value, and
        // only user type 1 moves it to the cusService path.
        Map<String, String> params = new HashMap<>();
        String api =  "https://api.fitness-service.example/gym/coach/get_gk_hobby.json";
        int userType= AppPreferences.getUserType(context);
        if(userType==3){//教练端
            api="https://api.fitness-service.example/gym/coach/get_gk_hobby.json";
        }else if(userType==1){//客服端
            api="https://api.fitness-service.example/gym/cusService/get_gk_hobby.json";
        }
        ApiClient.postRequest(context, api, params, callback);
    }

    /**
     * 首页搜索
     */

    public static void searchMembers(Context context,int curPage,String searchVal, BaseCoachSearchVo coachSearchVo, ApiClient.Callback callback) {
        // Each getter on coachSearchVo is its own filter: ints mean absent at -1, and strings mean
        // absent when StringUtils.isEmpty. coachSearchVo is read with no null check, so callers
        // must pass an instance. An object whose ints are all -1 and strings empty, together with
        // an empty searchVal, leaves only currentPage and pageSize.
        Map<String, String> params = new HashMap<>();
        if(coachSearchVo.getType()!=-1){
            params.put("type", String.valueOf(coachSearchVo.getType()));
        }
        if(coachSearchVo.getGroupId() != -1) {
            params.put("groupId", String.valueOf(coachSearchVo.getGroupId()));
        }

        if (!StringUtils.isEmpty(searchVal)){
            params.put("searchVal", String.valueOf(searchVal));
        }

        if(coachSearchVo.getCourseId()!=-1){
            params.put("courseId", String.valueOf(coachSearchVo.getCourseId()));
        }
        if(coachSearchVo.getAdviserId()!=-1) {
            params.put("adviserId", String.valueOf(coachSearchVo.getAdviserId()));
        }
        // coachId is considered only when type is not 3. With type 3, any coachId on the object is
        // ignored even if it is set.
        if(coachSearchVo.getType()!=3){
            if(coachSearchVo.getCoachId()!=-1){
                params.put("coachId", String.valueOf(coachSearchVo.getCoachId()));
            }
        }
        if(coachSearchVo.getSourceChannel()!=-1) {
            params.put("sourceChannel", String.valueOf(coachSearchVo.getSourceChannel()));
        }
        // sourceChannel and sourceChannel_ are separate keys, and each is sent on its own -1 test.
        if(coachSearchVo.getSourceChannel_()!=-1) {
            params.put("sourceChannel_", String.valueOf(coachSearchVo.getSourceChannel_()));
        }
        // Each bound of the _bg/_end pairs is independent, so a caller can send only a lower
        // bound, only an upper bound, or both.
        if(coachSearchVo.getSurplusCount_bg()!=-1) {
            params.put("surplusCount_bg", String.valueOf(coachSearchVo.getSurplusCount_bg()));
        }
        if(coachSearchVo.getSurplusCount_end()!=-1) {
            params.put("surplusCount_end", String.valueOf(coachSearchVo.getSurplusCount_end()));
        }
        // Only the start value comes from the object. Whenever a start is given, notComeClass_end
        // is the fixed string 999999, and no end value is read from the object for this key.
        if(coachSearchVo.getNotComeClass_bg()!=-1) {
            params.put("notComeClass_bg", String.valueOf(coachSearchVo.getNotComeClass_bg()));
            params.put("notComeClass_end", "999999");
        }
        // getOverDay_bg feeds the endDay_bg key, not an overDay key, and is paired with endDay_end
        // 999999. The endDay block further down writes the same two keys, and HashMap.put keeps
        // the last write, so when both are set the later block's values are what get posted.
        if(coachSearchVo.getOverDay_bg()!=-1){
            params.put("endDay_bg", String.valueOf(coachSearchVo.getOverDay_bg()));
            params.put("endDay_end", "999999");
        }
        if(coachSearchVo.getNotBodyCheck()!=-1) {
            params.put("notBodyCheck", String.valueOf(coachSearchVo.getNotBodyCheck()));
        }
        // The body check date bounds are strings and are posted as given when non-empty; no date
        // format is checked here.
        if (!StringUtils.isEmpty(coachSearchVo.getBodyCheckTime_bg())){
            params.put("bodyCheckTime_bg", coachSearchVo.getBodyCheckTime_bg());//上一次体测时间，开始
        }
        if (!StringUtils.isEmpty(coachSearchVo.getBodyCheckTime_end())){
            params.put("bodyCheckTime_end", coachSearchVo.getBodyCheckTime_end());
        }
        // The body check count bounds follow the numeric -1 convention, unlike the date bounds
        // just above them.
        if(coachSearchVo.getBodyCheckTimes_bg()!=-1) {
            params.put("bodyCheckTimes_bg", String.valueOf(coachSearchVo.getBodyCheckTimes_bg()));//已体测次数
        }
        if(coachSearchVo.getBodyCheckTimes_end()!=-1) {
            params.put("bodyCheckTimes_end", String.valueOf(coachSearchVo.getBodyCheckTimes_end()));//已体测次数
        }

        // memberHobby is sent as one string when non-empty; any list format inside it is left to
        // the caller.
        if(!StringUtils.isEmpty(coachSearchVo.getMemberHobby())) {
            params.put("memberHobby", coachSearchVo.getMemberHobby());
        }
        if(coachSearchVo.getCategoryId()!=-1) {
            params.put("categoryId", String.valueOf(coachSearchVo.getCategoryId()));
        }
        // The experience filters mirror the body check group: a numeric flag, two date strings and
        // two count bounds.
        if(coachSearchVo.getNotExperience()!=-1) {
            params.put("notExperience", String.valueOf(coachSearchVo.getNotExperience()));
        }
        if(!StringUtils.isEmpty(coachSearchVo.getExperienceTime_bg())) {
            params.put("experienceTime_bg", coachSearchVo.getExperienceTime_bg());
        }
        if(!StringUtils.isEmpty(coachSearchVo.getExperienceTime_end())) {
            params.put("experienceTime_end", coachSearchVo.getExperienceTime_end());
        }
        if(coachSearchVo.getExperienceTimes_bg()!=-1) {
            params.put("experienceTimes_bg", String.valueOf(coachSearchVo.getExperienceTimes_bg()));
            }
        if(coachSearchVo.getExperienceTimes_end()!=-1) {
            params.put("experienceTimes_end", String.valueOf(coachSearchVo.getExperienceTimes_end()));
        }

        // bugTimes_bg and bugTimes_end are sent under those names as they stand, each on its own
        // -1 test.
        if(coachSearchVo.getBugTimes_bg()!=-1) {
            params.put("bugTimes_bg", String.valueOf(coachSearchVo.getBugTimes_bg()));
        }
        if(coachSearchVo.getBugTimes_end()!=-1) {
            params.put("bugTimes_end", String.valueOf(coachSearchVo.getBugTimes_end()));
        }
        if(coachSearchVo.getAttendClass_bg()!=-1) {
            params.put("attendClass_bg", String.valueOf(coachSearchVo.getAttendClass_bg()));
        }
        if(coachSearchVo.getAttendClass_end()!=-1) {
            params.put("attendClass_end", String.valueOf(coachSearchVo.getAttendClass_end()));
        }
        // These puts can replace endDay values already written by the getOverDay_bg block whenever
        // the object's endDay fields are not -1.
        if(coachSearchVo.getEndDay_bg()!=-1) {
            params.put("endDay_bg", String.valueOf(coachSearchVo.getEndDay_bg()));
        }
        if(coachSearchVo.getEndDay_end()!=-1) {
            params.put("endDay_end", String.valueOf(coachSearchVo.getEndDay_end()));
        }
         // intoAllday follows the notComeClass pattern: the start comes from the object and the
         // end is fixed at 999999.
         if(coachSearchVo.getIntoAllday_bg()!=-1){
            params.put("intoAllday_bg", String.valueOf(coachSearchVo.getIntoAllday_bg()));
             params.put("intoAllday_end", "999999");
        }
        // The posted value is Math.abs(v - 1), which swaps 0 and 1. For example, getIsOverdue()
        // returning 1 sends isOverdue=0, and returning 0 sends 1. Values outside 0 and 1 are not
        // rejected: 2 would send 1.
        if(coachSearchVo.getIsOverdue()!=-1) {
            params.put("isOverdue", String.valueOf(Math.abs(coachSearchVo.getIsOverdue()-1)));//0与1取反
        }
        if(coachSearchVo.getIsExpire()!=-1) {
            params.put("isExpire", String.valueOf(Math.abs(coachSearchVo.getIsExpire()-1)));//0与1取反
        }
        // getOverBg becomes the lower bound of overTime, with a fixed 999999 end.
        if(coachSearchVo.getOverBg()!=-1){
            //过期天数
            params.put("overTime_bg",String.valueOf(coachSearchVo.getOverBg()));
            params.put("overTime_end","999999");
        }

        // getOverTime_bg becomes the upper bound of a different pair, overDay, with a fixed lower
        // bound of 0. For example, 7 sends overDay_bg=0 and overDay_end=7.
        if(coachSearchVo.getOverTime_bg()!=-1){
            //过期天数
            params.put("overDay_bg","0");
            params.put("overDay_end",String.valueOf(coachSearchVo.getOverTime_bg()));
        }

        // Paging is always attached here, so the caller steps through results by raising curPage.
        params.put("currentPage", String.valueOf(curPage));//当前页码
        params.put("pageSize", String.valueOf(Constant.pageSize));//分页大小

        ApiClient.postRequest(context, "https://api.fitness-service.example/gym/coach/member_new_search.json", params, callback);
    }

    /**
     * 获取教练的排课数据
     */
    public static void getCoachList(Context context, int coachId, String begin_date, String end_date,ApiClient.Callback callback) {
        // All three values are sent with no sentinel or emptiness check, so coachId -1 is posted
        // as -1. The date keys here are begin_date and end_date, not the beginTime and endTime
        // used elsewhere.
        Map<String, String> params = new HashMap<>();
        params.put("coachId", String.valueOf(coachId)); //参数
        params.put("begin_date", begin_date);  //参数
        params.put("end_date", end_date);  //参数
        ApiClient.postRequest(context, "https://api.fitness-service.example/gym/coach/getCoachList.json", params, callback);
    }
    /**
     * 保存课程描述
     */
    public static void saveCourseDesc(Context context,int recordId, String recordDesc, String img, int buyCourseLeave, ApiClient.Callback callback) {
        Map<String, String> params = new HashMap<>();
        // recordImages goes out only together with a non-empty recordDesc, and String.valueOf
        // turns a null img into the text "null".
        params.put("recordId", String.valueOf(recordId));
        if(!StringUtils.isEmpty(recordDesc)){
            params.put("recordDesc", recordDesc);
            params.put("recordImages", String.valueOf(img));
        }
        // recordId is always sent, while buyCourseLeave drops out at -1.
        if(buyCourseLeave!=-1) {
            params.put("buyCourseLeave", String.valueOf(buyCourseLeave)); //参数
        }

        ApiClient.postRequest(context, "https://api.fitness-service.example/gym/coach/save_course_desc.json", params, callback);
    }

    /**
     * 销课记录
     */
    public static void getCourseFinishRecord(Context context, int groupId, String beginTime, String endTime,int coachId, int type, int memberType,
      int courseType, int buyCourseLeave,int currentPage, ApiClient.Callback callback) {
        // The date bounds and type are always sent. coachId, groupId, memberType, courseType and
        // buyCourseLeave each drop out at -1, and paging is always attached.
        Map<String, String> params = new HashMap<>();
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        if (coachId!=-1) {
            params.put("coachId", String.valueOf(coachId));
        }
        if (groupId != -1) {
            params.put("groupId", String.valueOf(groupId));
        }

        // type has no -1 check here, so -1 is posted as is.
        params.put("type", String.valueOf(type)); //参数

        if (memberType != -1){
            params.put("memberType", String.valueOf(memberType)); //参数
        }

        if (courseType != -1){
            params.put("courseType", String.valueOf(courseType)); //参数
        }
        if (buyCourseLeave != -1){
            params.put("buyCourseLeave", String.valueOf(buyCourseLeave)); //参数
        }
        params.put("currentPage", String.valueOf(currentPage));//当前页码
        params.put("pageSize", String.valueOf(Constant.pageSize));//分页大小
        // Only cases 3 and 6 assign a URL. Any other user type leaves url as this empty string
        // when it is handed to ApiClient.postRequest.
        String url = "" ;
       int userType= AppPreferences.getUserType(context);
        switch (userType){
            case 3://教练端
                url = "https://api.fitness-service.example/gym/coach/course_finish_record.json";
                break;
            case 6://运营端
                url = "https://api.fitness-service.example/gym/operate/course_finish_record.json ";
                break;
        }
        ApiClient.postRequest(context, url, params, callback);
    }

    /**
     * 今日打卡
     */
    public static void getTodaySign(Context context, String beginTime,String endTime,int coachId,int currentPage, ApiClient.Callback callback) {
        // Every parameter is put unconditionally, coachId included. There is no user-type switch,
        // so every caller posts to the coach path.
        Map<String, String> params = new HashMap<>();
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        params.put("coachId", String.valueOf(coachId));
        params.put("currentPage", String.valueOf(currentPage));
        params.put("pageSize", String.valueOf(Constant.pageSize));//分页大小
        ApiClient.postRequest(context, "https://api.fitness-service.example/gym/coach/to_day_sign.json", params, callback);
    }

    /**
     * 教练回访记录
     */
    public static void getCoachVisitList(Context context, int groupId,String beginTime,String endTime, int coachId,int memberType,int buyCourseLeave,int currentPage, ApiClient.Callback callback) {
        // Uses the same filter pattern as getCourseFinishRecord without type or courseType: the
        // dates are always sent and the int filters drop out at -1.
        Map<String, String> params = new HashMap<>();
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        if (coachId!=-1) {
            params.put("coachId", String.valueOf(coachId));
        }
        if (groupId != -1) {
            params.put("groupId", String.valueOf(groupId));
        }

        if (memberType != -1){
            params.put("memberType", String.valueOf(memberType)); //参数
        }

        if (buyCourseLeave != -1){
            params.put("buyCourseLeave", String.valueOf(buyCourseLeave)); //参数
        }
        params.put("currentPage", String.valueOf(currentPage));//当前页码
        params.put("pageSize", String.valueOf(Constant.pageSize));//分页大小

        // As in getCourseFinishRecord, only types 3 and 6 assign a URL; other types keep the empty
        // string.
        String url = "";
        int userType= AppPreferences.getUserType(context);
        switch (userType){
            case 3://教练端
                url = "https://api.fitness-service.example/gym/coach/coach_visit_list.json";
                break;
            case 6://运营端
                url = "https://api.fitness-service.example/gym/operate/coach_visit_list.json ";
                break;
        }
        ApiClient.postRequest(context, url, params, callback);
    }

    /**
     * 添加/修改 回访记录
     */
    public static void saveVisitRecord(Context context,int memberId, int visitGenre, String visitContent, int courseInfoId, String courseInfoName
            , int memberCourseId, int buyCourseLeave
            ,String reserveTimeBg, String reserveTimeEnd, String images, ApiClient.Callback callback) {
        // memberId, visitGenre and visitContent are always sent, visitContent even when null or
        // empty. Unlike addReserve, the course fields do not depend on the visit type, and
        // courseInfoName is skipped when empty rather than only when null.
        Map<String, String> params = new HashMap<>();
        params.put("memberId", String.valueOf(memberId));
        params.put("visitGenre", String.valueOf(visitGenre));//回访类型
        params.put("visitContent", visitContent); //参数
        if (courseInfoId != -1){
            params.put("courseInfoId", String.valueOf(courseInfoId)); //参数
        }
        if (!StringUtils.isEmpty(courseInfoName)){
            params.put("courseInfoName", String.valueOf(courseInfoName)); //参数
        }
        if(memberCourseId != -1) {
            params.put("memberCourseId", String.valueOf(memberCourseId));
        }
        if(buyCourseLeave != -1){
            params.put("buyCourseLeave", String.valueOf(buyCourseLeave));
        }
        // Each reserve time bound is tested on its own, so one bound can be sent without the
        // other.
        if (!StringUtils.isEmpty(reserveTimeBg)){
            params.put("reserveTime_bg", reserveTimeBg); //参数
        }
        if (!StringUtils.isEmpty(reserveTimeEnd)){
            params.put("reserveTime_end", reserveTimeEnd); //参数
        }
        if (!StringUtils.isEmpty(images)){
            params.put("images", images);
        }
        ApiClient.postRequest(context, "https://api.fitness-service.example/gym/coach/save_visit_record.json", params, callback);
    }

    /**
     * 发起体测
     */
    public static void addMemberBodyCheck(Context context,int memberId, String visitContent, int buyCourseLeave
            ,String reserveTimeBg, String reserveTimeEnd, String images,  ApiClient.Callback callback) {
        // Shares saveVisitRecord's layout without visitGenre or the course fields. memberId and
        // visitContent are always put, and the rest only when set.
        Map<String, String> params = new HashMap<>();
        params.put("memberId", String.valueOf(memberId));
        params.put("visitContent", visitContent); //参数
        if (buyCourseLeave != -1){
            params.put("buyCourseLeave", String.valueOf(buyCourseLeave)); //参数
            }
        if (!StringUtils.isEmpty(reserveTimeBg)){
            params.put("reserveTime_bg", reserveTimeBg); //参数
        }
        if (!StringUtils.isEmpty(reserveTimeEnd)){
            params.put("reserveTime_end", reserveTimeEnd); //参数
        }
        if (!StringUtils.isEmpty(images)){
            params.put("images", images); //参数
        }


        ApiClient.postRequest(context, "https://api.fitness-service.example/gym/coach/add_member_body_check.json", params, callback);
    }

    /**
     * 获取新会员列表
     */
    public static void getNewMemberList(Context context, String beginTime,String endTime,int coachId,int currentPage, ApiClient.Callback callback) {
        // Only coachId is optional. beginTime and endTime are put even when null or empty.
        Map<String, String> params = new HashMap<>();

        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        if (coachId != -1){
            params.put("coachId", String.valueOf(coachId));//参数
        }

        params.put("currentPage", String.valueOf(currentPage));//当前页码
        params.put("pageSize", String.valueOf(Constant.pageSize));//分页大小

        ApiClient.postRequest(context, "https://api.fitness-service.example/gym/coach/new_member_list.json", params, callback);
    }

    /**
     * 新增会员
     */
    public static void getNewJoinStudents(Context context, int groupId,String beginTime,String endTime,int coachId,boolean isChain,String shopIds,int currentPage, ApiClient.Callback callback) {
        // The filters are added before the URL is chosen, so both branches below post the same
        // coachId, groupId and paging keys.
        Map<String, String> params = new HashMap<>();
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        if (coachId != -1){
            params.put("coachId", String.valueOf(coachId));//参数
        }
        if (groupId != -1) {
            params.put("groupId", String.valueOf(groupId));
        }
        params.put("currentPage", String.valueOf(currentPage));//当前页码
        params.put("pageSize", String.valueOf(Constant.pageSize));//分页大小
        String url = "";
        // isChain takes priority over user type. When it is true, the chain path is used for every
        // user type and shopIds is added if non-empty. shopIds is never sent when isChain is
        // false.
        if(isChain){
            url = "https://api.fitness-service.example/gym/chain/new_join_student.json";
            if(!StringUtils.isEmpty(shopIds)){
                params.put("shopIds", String.valueOf(shopIds));
            }
        }else{
        // Without chain, type 3 posts to new_member_course rather than a new_join_student path,
        // while types 6 and 1 use their own new_join_student paths. Any other type leaves url
        // empty.
        int userType= AppPreferences.getUserType(context);
        switch (userType){
            case 3://教练端
                url = "https://api.fitness-service.example/gym/coach/new_member_course.json";
                break;
            case 6://运营端
                url = "https://api.fitness-service.example/gym/operate/new_join_student.json ";
                break;
            case 1://客服端
                url = "https://api.fitness-service.example/gym/cusService/new_join_student.json ";
                break;
        }
        }
        ApiClient.postRequest(context, url, params, callback);
    }

    /**
     * 新增离职会员
     */
    public static void getNewMemberLeave(Context context, String beginTime,String endTime,int coachId,int currentPage, ApiClient.Callback callback) {
        // Only coachId is optional. The dates and paging are always sent, and the endpoint is
        // fixed to the coach path.
        Map<String, String> params = new HashMap<>();
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        if (coachId!=-1) {
            params.put("coachId", String.valueOf(coachId));
        }

        params.put("currentPage", String.valueOf(currentPage));//当前页码
        params.put("pageSize", String.valueOf(Constant.pageSize));//分页大小

        ApiClient.postRequest(context, "https://api.fitness-service.example/gym/coach/new_member_leave.json", params, callback);
    }

    /**
     * 转移会员 会员
     */
    public static void getTurnMembers(Context context,int coachId,int currentPage, ApiClient.Callback callback) {
        // Has the same shape as getTurnMemberCourses; only the endpoint differs, so filter changes
        // usually belong in both.
        Map<String, String> params = new HashMap<>();
        if (coachId != -1) {
            params.put("coachId", String.valueOf(coachId));
        }

        params.put("currentPage", String.valueOf(currentPage));//当前页码
        params.put("pageSize", String.valueOf(Constant.pageSize));//分页大小
        ApiClient.postRequest(context, "https://api.fitness-service.example/gym/coach/turn_member.json", params, callback);
    }

    /**
     * 转移会员 课程
     */
    public static void getTurnMemberCourses(Context context,int coachId,int currentPage, ApiClient.Callback callback) {
        // As in getTurnMembers, coachId -1 removes the coach filter and paging is always attached.
        Map<String, String> params = new HashMap<>();
        if (coachId != -1) {
            params.put("coachId", String.valueOf(coachId));
        }

        params.put("currentPage", String.valueOf(currentPage));//当前页码
        params.put("pageSize", String.valueOf(Constant.pageSize));//分页大小
        ApiClient.postRequest(context, "https://api.fitness-service.example/gym/coach/turn_member_course.json", params, callback);
    }

    /**
     * 获取成交单
     */
    public static void getDealBill(Context context,int groupId, String beginTime,String endTime,int coachId,boolean isChain,String shopIds, ApiClient.Callback callback) {
        // This call is not paged: no currentPage or pageSize is added, unlike most list calls
        // here.
        Map<String, String> params = new HashMap<>();
        if (coachId != -1) {
            params.put("coachId", String.valueOf(coachId));
        }
        if (groupId != -1) {
            params.put("groupId", String.valueOf(groupId));
        }
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        String url = "";
        // Chain wins over user type, and the chain endpoint receives shopIds when it is given.
        // Without chain, type 6 posts to get_coach_bill instead of get_deal_bill, and other types
        // besides 3 leave url empty.
        if(isChain){
            url = "https://api.fitness-service.example/gym/chain/get_deal_bill_coach.json";
            if(!StringUtils.isEmpty(shopIds)){
                params.put("shopIds", String.valueOf(shopIds));
            }
        }else{
        int userType= AppPreferences.getUserType(context);
        switch (userType){
            case 3://教练端
                url = "https://api.fitness-service.example/gym/coach/get_deal_bill.json";
                break;
            case 6://运营端
                url = "https://api.fitness-service.example/gym/operate/get_coach_bill.json ";
                break;
        }
        }

        ApiClient.postRequest(context, url, params, callback);
    }

    /**
     * 预约记录
     */
    public static void getCourseReserve(Context context, int groupId,String beginTime,String endTime,int coachId,
                                        int type,int courseType ,int memberType, int buyCourseLeave,int currentPage, ApiClient.Callback callback) {
        // The dates are always sent. Every int argument, currentPage included, can be -1 to drop
        // its keys.
        Map<String, String> params = new HashMap<>();

        params.put("beginTime", beginTime);
        params.put("endTime", endTime);

        if (groupId != -1) {
            params.put("groupId", String.valueOf(groupId));
        }
        if (type != -1) {
            params.put("type", String.valueOf(type));
        }

        if (coachId != -1) {
            params.put("coachId", String.valueOf(coachId));
        }

        if (courseType != -1) {
            params.put("courseType", String.valueOf(courseType));
        }
        if (memberType != -1) {
            params.put("memberType", String.valueOf(memberType));
        }
        if (buyCourseLeave != -1) {
            params.put("buyCourseLeave", String.valueOf(buyCourseLeave));
        }

        // Paging is optional here. currentPage -1 removes both currentPage and pageSize, so the
        // request then carries no paging keys at all.
        if (currentPage != -1) {
            params.put("currentPage", String.valueOf(currentPage));//当前页码
            params.put("pageSize", String.valueOf(Constant.pageSize));//分页大小
        }

        ApiClient.postRequest(context, "https://api.fitness-service.example/gym/coach/get_course_reserve.json", params, callback);
    }

    /**
     * 待审核课程
     */
    public static void getCourseWaitRecord(Context context, String beginTime,String endTime,int coachId,
                                        int type,int currentPage, ApiClient.Callback callback) {
        // Follows the getCourseReserve pattern on a smaller set: the dates are always sent, and
        // type, coachId and currentPage each drop out at -1.
        Map<String, String> params = new HashMap<>();
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);

        if (type != -1) {
            params.put("type", String.valueOf(type));
        }
        if (coachId != -1) {
            params.put("coachId", String.valueOf(coachId));
        }
        // Here too, currentPage -1 drops pageSize along with it.
        if (currentPage != -1) {
            params.put("currentPage", String.valueOf(currentPage));//当前页码
            params.put("pageSize", String.valueOf(Constant.pageSize));//分页大小
        }

        ApiClient.postRequest(context, "https://api.fitness-service.example/gym/coach/course_wait_record.json", params, callback);
    }

    /**
     * 打卡记录
     * @param context
     * @param type   0表示今日打卡,其他表示历史打卡
     * @param begin_date
     * @param end_date
     * @param coachId
     * @param callback
     */
    public static void getSignList(Context context, int type,String begin_date,String end_date,int coachId,int currentPage, ApiClient.Callback callback) {
        // coachId drops out at -1. The dates and paging are always put before the user type is
        // looked at, so every endpoint below receives them.
        Map<String, String> params = new HashMap<>();
        if (coachId != -1) {
            params.put("coachId", String.valueOf(coachId));
        }
        params.put("beginTime", begin_date);
        params.put("endTime", end_date);
        params.put("currentPage", String.valueOf(currentPage));//当前页码
        params.put("pageSize", String.valueOf(Constant.pageSize));//分页大小
        String url = "";

        // type is used differently for each user type. For type 3 it is posted as a parameter to
        // sign_group_count. For types 6 and 1 it is never posted and only chooses the
        // member_sign_list path (type 0) or the history_sign_list path (any other value). For
        // example, an operate user with type 2 gets history_sign_list.
        int userType= AppPreferences.getUserType(context);
        switch (userType){
            case 3://教练端
                params.put("type", String.valueOf(type));
                url = "https://api.fitness-service.example/gym/coach/sign_group_count.json";
                break;
            case 6://运营端
                url = type==0 ? "https://api.fitness-service.example/gym/operate/member_sign_list.json " : "https://api.fitness-service.example/gym/operate/history_sign_list.json ";
                break;
            case 1://客服端
                url = type==0 ? "https://api.fitness-service.example/gym/cusService/member_sign_list.json " : "https://api.fitness-service.example/gym/cusService/history_sign_list.json ";
                break;
        }

        ApiClient.postRequest(context, url, params, callback);
    }

    /**
     * Both dates are sent as given, with no user-type switch and no coach filter.
     */
    public static void getCoachWork(Context context, String beginTime,String endTime,ApiClient.Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("beginTime", beginTime); //参数
        params.put("endTime", endTime);
        ApiClient.postRequest(context, "https://api.fitness-service.example/gym/coach/get_coach_work.json", params,callback);
    }

    /**
     * coachIds arrives as a String and is posted as given. workNum is dropped when it is -1,
     * but typeId is always sent, -1 included.
     */
    public static void saveCoachWork(Context context, String coachIds, int workNum, int typeId, ApiClient.Callback callback) {
        // The map key is the singular coachId even though the argument is a string of ids.
        Map<String, String> params = new HashMap<>();
        params.put("coachId", coachIds);
        if(workNum!=-1) {
            params.put("workNum", String.valueOf(workNum));
        }
        params.put("typeId", String.valueOf(typeId));//种类
        ApiClient.postRequest(context, "https://api.fitness-service.example/gym/coach/save_coach_work.json", params, callback);
    }

    /**
     *
     * @param context
     * @param coachId 教练id
     * @param workNum 次数
     * @param typeId 种类
     */
    public static void updateCoachWork(Context context, int coachId,int workNum, int typeId, ApiClient.Callback callback) {
        // workNum is dropped when it is -1, while coachId and typeId are always sent.
        Map<String, String> params = new HashMap<>();
        params.put("coachId", String.valueOf(coachId));
        if(workNum!=-1) {
            params.put("workNum", String.valueOf(workNum));
        }
        params.put("typeId", String.valueOf(typeId));//种类
        ApiClient.postRequest(context, "https://api.fitness-service.example/gym/coach/update_coach_one.json", params, callback);
    }

    /**
     * Sends an empty map, so the result depends only on the context and callback.
     */
    public static void getTransferMemberList(Context context, ApiClient.Callback callback) {
        Map<String, String> params = new HashMap<>();
        ApiClient.postRequest(context, "https://api.fitness-service.example/gym/coach/transfer_member_list.json", params, callback);
    }
/**
 * 首页搜索 手动销课
 * searchVal 搜索内容
 * coachId 团教id
 * currentPage 当前页
 */
public static void searchGkMembers(Context context, int type,String searchVal, int coachId,int currentPage, ApiClient.Callback callback) {
    // type and coachId drop out at -1. searchVal is put even when empty or null, unlike in
    // searchMembers, so the key is always present.
    Map<String, String> params = new HashMap<>();
    if(type!=-1){
        //参数
        params.put("type", String.valueOf(type));
    }
        params.put("searchVal", searchVal);

    if(coachId!=-1){
        //参数
        params.put("coachId", String.valueOf(coachId));
    }

    // Paging is always attached, with the page size taken from Constant.pageSize.
    params.put("currentPage", String.valueOf(currentPage));//当前页码
    params.put("pageSize", String.valueOf(Constant.pageSize));//分页大小
    ApiClient.postRequest(context, "https://api.fitness-service.example/gym/coach/gk_member_new_search.json", params, callback);
}
    /**
     * 首页搜索 转移会员时搜索
     */

    public static void searchTransferMembers(Context context,int typeId ,String searchVal, BaseCoachTurnSearchVo baseCoachSearchVo, ApiClient.Callback callback) {
        // typeId is always sent. Every field of the turn-search object is optional and follows the
        // -1 or empty convention. No currentPage or pageSize is attached, so this search sends no
        // paging keys.
        Map<String, String> params = new HashMap<>();
        params.put("typeId", String.valueOf(typeId));

        if (!StringUtils.isEmpty(searchVal)) {
            params.put("searchVal", String.valueOf(searchVal));
        }
        if (baseCoachSearchVo.getCourseId() != -1) {
            params.put("courseId", String.valueOf(baseCoachSearchVo.getCourseId()));
        }
        if (baseCoachSearchVo.getAdviserId() != -1) {
            params.put("adviserId", String.valueOf(baseCoachSearchVo.getAdviserId()));
        }
        // coachId here is not gated by type as it is in searchMembers; it is sent whenever it is
        // not -1.
        if (baseCoachSearchVo.getCoachId() != -1) {
            params.put("coachId", String.valueOf(baseCoachSearchVo.getCoachId()));
        }
        if (baseCoachSearchVo.getSourceChannel() != -1) {
            params.put("sourceChannel", String.valueOf(baseCoachSearchVo.getSourceChannel()));
        }
        if (baseCoachSearchVo.getSourceChannel_() != -1) {
            params.put("sourceChannel_", String.valueOf(baseCoachSearchVo.getSourceChannel_()));
        }
        if (baseCoachSearchVo.getSurplusCount_bg() != -1) {
            params.put("surplusCount_bg", String.valueOf(baseCoachSearchVo.getSurplusCount_bg()));
        }
        if (baseCoachSearchVo.getSurplusCount_end() != -1) {
            params.put("surplusCount_end", String.valueOf(baseCoachSearchVo.getSurplusCount_end()));
        }
        // notComeClass takes both bounds from the object, whereas searchMembers fixes its end at
        // 999999.
        if (baseCoachSearchVo.getNotComeClass_bg() != -1) {
            params.put("notComeClass_bg", String.valueOf(baseCoachSearchVo.getNotComeClass_bg()));
        }
        if (baseCoachSearchVo.getNotComeClass_end() != -1) {
            params.put("notComeClass_end", String.valueOf(baseCoachSearchVo.getNotComeClass_end()));
        }
        // The overDay bounds come straight from getOverDay_bg and getOverDay_end under their own
        // keys, unlike searchMembers, which maps overDay_bg onto endDay.
        if (baseCoachSearchVo.getOverDay_bg() != -1) {
            params.put("overDay_bg", String.valueOf(baseCoachSearchVo.getOverDay_bg()));
        }
        if (baseCoachSearchVo.getOverDay_end() != -1) {
            params.put("overDay_end", String.valueOf(baseCoachSearchVo.getOverDay_end()));
        }

        if (baseCoachSearchVo.getNotBodyCheck() != -1) {
            params.put("notBodyCheck", String.valueOf(baseCoachSearchVo.getNotBodyCheck()));
        }
        if (!StringUtils.isEmpty(baseCoachSearchVo.getBodyCheckTime_bg())) {
            params.put("bodyCheckTime_bg", baseCoachSearchVo.getBodyCheckTime_bg());//上一次体测时间，开始
        }
        if (!StringUtils.isEmpty(baseCoachSearchVo.getBodyCheckTime_end())) {
            params.put("bodyCheckTime_end", baseCoachSearchVo.getBodyCheckTime_end());
        }
        if (baseCoachSearchVo.getBodyCheckTimes_bg() != -1) {
            params.put("bodyCheckTimes_bg", String.valueOf(baseCoachSearchVo.getBodyCheckTimes_bg()));//已体测次数
        }
        if (baseCoachSearchVo.getBodyCheckTimes_end() != -1) {
            params.put("bodyCheckTimes_end", String.valueOf(baseCoachSearchVo.getBodyCheckTimes_end()));//已体测次数
        }

        if (!StringUtils.isEmpty(baseCoachSearchVo.getMemberHobby())) {
            params.put("memberHobby", baseCoachSearchVo.getMemberHobby());
        }
        if (baseCoachSearchVo.getCategoryId() != -1) {
            params.put("categoryId", String.valueOf(baseCoachSearchVo.getCategoryId()));
        }
        if (baseCoachSearchVo.getNotExperience() != -1) {
            params.put("notExperience", String.valueOf(baseCoachSearchVo.getNotExperience()));
        }
        if (!StringUtils.isEmpty(baseCoachSearchVo.getExperienceTime_bg())) {
            params.put("experienceTime_bg", baseCoachSearchVo.getExperienceTime_bg());
        }
        if (!StringUtils.isEmpty(baseCoachSearchVo.getExperienceTime_end())) {
            params.put("experienceTime_end", baseCoachSearchVo.getExperienceTime_end());
        }
        if (baseCoachSearchVo.getExperienceTimes_bg() != -1) {
            params.put("experienceTimes_bg", String.valueOf(baseCoachSearchVo.getExperienceTimes_bg()));
        }
        if (baseCoachSearchVo.getExperienceTimes_end() != -1) {
            params.put("experienceTimes_end", String.valueOf(baseCoachSearchVo.getExperienceTimes_end()));
        }

        if (baseCoachSearchVo.getBugTimes_bg() != -1) {
            params.put("bugTimes_bg", String.valueOf(baseCoachSearchVo.getBugTimes_bg()));
        }
        if (baseCoachSearchVo.getBugTimes_end() != -1) {
            params.put("bugTimes_end", String.valueOf(baseCoachSearchVo.getBugTimes_end()));
        }
        if (baseCoachSearchVo.getAttendClass_bg() != -1) {
            params.put("attendClass_bg", String.valueOf(baseCoachSearchVo.getAttendClass_bg()));
        }
        if (baseCoachSearchVo.getAttendClass_end() != -1) {
            params.put("attendClass_end", String.valueOf(baseCoachSearchVo.getAttendClass_end()));
        }
        // endDay and intoAllday keep the fixed 999999 end, as in searchMembers, and no end value
        // is read from the object for them.
        if (baseCoachSearchVo.getEndDay_bg() != -1) {
            params.put("endDay_bg", String.valueOf(baseCoachSearchVo.getEndDay_bg()));
            params.put("endDay_end", "999999");
        }
        if (baseCoachSearchVo.getIntoAllday_bg() != -1) {
            params.put("intoAllday_bg", String.valueOf(baseCoachSearchVo.getIntoAllday_bg()));
            params.put("intoAllday_end", "999999");
        }

        // The join and buy-course date bounds are strings, each sent on its own when non-empty.
        if (!StringUtils.isEmpty(baseCoachSearchVo.getJoinTime_bg())) {
            params.put("joinTime_bg", baseCoachSearchVo.getJoinTime_bg());
        }
        if (!StringUtils.isEmpty(baseCoachSearchVo.getJoinTime_end())) {
            params.put("joinTime_end", baseCoachSearchVo.getJoinTime_end());
        }
        if (!StringUtils.isEmpty(baseCoachSearchVo.getBuyCourseTime_bg())) {
            params.put("buyCourseTime_bg", baseCoachSearchVo.getBuyCourseTime_bg());
        }
        if (!StringUtils.isEmpty(baseCoachSearchVo.getBuyCourseTime_end())) {
            params.put("buyCourseTime_end", baseCoachSearchVo.getBuyCourseTime_end());
        }
        // buyCourseLeave and memberGender follow the numeric -1 convention.
        if (baseCoachSearchVo.getBuyCourseLeave() != -1) {
            params.put("buyCourseLeave", String.valueOf(baseCoachSearchVo.getBuyCourseLeave()));
        }

        if (baseCoachSearchVo.getMemberGender() != -1) {
            params.put("memberGender", String.valueOf(baseCoachSearchVo.getMemberGender()));
        }

        ApiClient.postRequest(context, "https://api.fitness-service.example/gym/coach/transfer_member_coach.json", params, callback);
    }

    /**
     * 普通会员转移
     */
    public static void allotToMember(Context context,String ids, int coachId, ApiClient.Callback callback) {
        // ids is passed through as one string, and coachId is always sent, -1 included.
        Map<String, String> params = new HashMap<>();
        params.put("ids", ids);
        params.put("coachId", String.valueOf(coachId));//参数
        ApiClient.postRequest(context, "https://api.fitness-service.example/gym/coach/allot_to_member.json", params, callback);
    }

    /**
     * 课程转移
     */
    public static void doTurnOff(Context context,int toCoachId, String toCoachName, String memberList) {
        // toCoachName and memberList are put as given, even when null.
        Map<String, String> params = new HashMap<>();
        params.put("toCoachId", String.valueOf(toCoachId));
        params.put("toCoachName", toCoachName);
        params.put("memberList", memberList);

        // There is no callback parameter, and null is passed in its place.
        ApiClient.postRequest(context, "https://api.fitness-service.example/gym/coach/new_do_TurnOff.json", params, null);
    }

    /**
     * 提醒设置查询
     * @param context
     * @param callback
     */
    public static void getSetting(Context context,ApiClient.Callback callback) {
        // Delegates with remindType -1, which getSettingByType treats as no remindType filter.
        getSettingByType(context,-1,callback);
    }

    /**
     * 提醒设置查询
     * @param context
     * @param remindType 提醒类型，-1表示不限
     * @param callback
     */
    public static void getSettingByType(Context context,int remindType, ApiClient.Callback callback) {
        // When remindType is -1 the map stays empty; otherwise it holds the single remindType key.
        Map<String, String> params = new HashMap<>();
        if(remindType!=-1) {
            params.put("remindType", String.valueOf(remindType)); //参数
        }
        ApiClient.postRequest(context, "https://api.fitness-service.example/gym/coach/get_setting.json", params, callback);
    }

    /**
     * 提醒设置保存
     * @param context
     * @param remindType 提醒类型
     * @param callback
     */
    public static void saveSetting(Context context,int remindType,int remindGener,int remindValue,  ApiClient.Callback callback) {
        // All three values are always sent, with no -1 check on any of them; remindGener is the
        // key name as it stands.
        Map<String, String> params = new HashMap<>();
        params.put("remindType", String.valueOf(remindType));
        params.put("remindGener", String.valueOf(remindGener));
        params.put("remindValue", String.valueOf(remindValue));
        ApiClient.postRequest(context, "https://api.fitness-service.example/gym/coach/save_setting.json", params, callback);
    }

    /**
     * 获取在/下班月列表
     */
    public static void getPosList(Context context,String beginTime, String endTime, ApiClient.Callback callback) {
        // Both dates are put unconditionally, with no user-type switch.
        Map<String, String> params = new HashMap<>();
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);

        ApiClient.postRequest(context, "https://api.fitness-service.example/gym/coach/get_pos_list.json", params, callback);
    }

    /**
     * 获取某个月份在在/下班教练列表
     */
    public static void getPosCoachList(Context context,String beginTime, String endTime, ApiClient.Callback callback) {
        // Takes the same inputs as getPosList but posts to the coach-list endpoint for the given
        // range.
        Map<String, String> params = new HashMap<>();
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);

        ApiClient.postRequest(context, "https://api.fitness-service.example/gym/coach/get_pos_coach_list.json", params, callback);
    }

    /**
     * 保存在/下班记录
     */
    public static void savePos(Context context,String createTime, String coachId, ApiClient.Callback callback) {
        // coachId arrives as a String and is posted unchanged, before createTime.
        Map<String, String> params = new HashMap<>();
        params.put("coachId", coachId);
        params.put("createTime", createTime);

        ApiClient.postRequest(context, "https://api.fitness-service.example/gym/coach/save_pos.json", params, callback);
    }

    /**
     * The caller builds the whole map. This method adds nothing and passes it straight to
     * postRequest, so key names and values are entirely up to the caller.
     */
    public static void saveShopCourse(Context context, Map<String,String> params, ApiClient.Callback callback) {
        ApiClient.postRequest(context, "https://api.fitness-service.example/gym/coach/save_shop_corse.json", params, callback);
    }

    /**
     * Works the same way as saveShopCourse, passing the caller's map unchanged to the update
     * endpoint.
     */
    public static void updateShopCourse(Context context, Map<String,String> params, ApiClient.Callback callback) {
        ApiClient.postRequest(context, "https://api.fitness-service.example/gym/coach/update_shop_corse.json", params, callback);
    }

    /**
     * Passes the caller's map unchanged, as saveShopCourse does.
     */
    public static void addPublicCourse(Context context, Map<String,String> params, ApiClient.Callback callback) {
        ApiClient.postRequest(context, "https://api.fitness-service.example/gym/coach/new_pulic_course.json", params, callback);
    }

    /**
     * Passes the caller's map unchanged, as saveShopCourse does.
     */
    public static void addRest(Context context, Map<String,String> params, ApiClient.Callback callback) {
        ApiClient.postRequest(context, "https://api.fitness-service.example/gym/coach/new_rest.json", params, callback);
    }

    /**
     * Sends an empty map; the list takes no filters from the caller.
     */
    public static void getPublicCourseList(Context context, ApiClient.Callback callback) {
        Map<String, String> params = new HashMap<>();
        ApiClient.postRequest(context, "https://api.fitness-service.example/gym/coach/new_pulic_course_list.json", params, callback);
    }

    /**
     * Both dates are put unconditionally, even when null.
     */
    public static void getRestList(Context context, String beginTime, String endTime, ApiClient.Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        ApiClient.postRequest(context, "https://api.fitness-service.example/gym/coach/new_rest_list.json", params, callback);
    }

    /**
     * scheduleId is an int here, while several other schedule calls take a long.
     */
    public static void deleteCoachSchedule(Context context, int scheduleId, ApiClient.Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("scheduleId", String.valueOf(scheduleId));
        ApiClient.postRequest(context, "https://api.fitness-service.example/gym/coach/delCoachSchedule.json", params, callback);
    }

    /**
     * 教练端查询微信排课
     */
    public static void getWeixinSchedules(Context context, int coachId,int currentPage, ApiClient.Callback callback) {
        // coachId -1 removes the coach filter, and paging is always attached.
        Map<String, String> params = new HashMap<>();
        if (coachId != -1) {
            params.put("coachId", String.valueOf(coachId));
        }

        params.put("currentPage", String.valueOf(currentPage));//当前页码
        params.put("pageSize", String.valueOf(Constant.pageSize));//分页大小

        ApiClient.postRequest(context, "https://api.fitness-service.example/gym/coach/weixin_schedule.json", params, callback);
    }

    /**
     * 确认排课
     */
    public static void confirmWeixinSchedule(Context context, int scheduleId, ApiClient.Callback callback) {
        // scheduleId is always sent; there is no -1 check.
        Map<String, String> params = new HashMap<>();
        params.put("scheduleId", String.valueOf(scheduleId));

        ApiClient.postRequest(context, "https://api.fitness-service.example/gym/coach/confirm_weixin_schedule.json", params, callback);
    }

    /**
     * 拒绝排课
     */
    public static void cancelWeixinSchedule(Context context, int scheduleId, ApiClient.Callback callback) {
        // Takes the same single scheduleId parameter as confirmWeixinSchedule and posts it to the
        // cancel endpoint.
        Map<String, String> params = new HashMap<>();
        params.put("scheduleId", String.valueOf(scheduleId));

        ApiClient.postRequest(context, "https://api.fitness-service.example/gym/coach/cancel_weixin_schedule.json", params, callback);
    }

    /**
     * As in getIndexManager, the date pair depends on begin_date alone, so end_date is sent only
     * alongside a non-empty begin_date. Paging is always attached.
     */
    public static void getCoachBillDay(Context context, String begin_date, String end_date, int currentPage, ApiClient.Callback callback) {
        Map<String, String> params = new HashMap<>();
        if(!StringUtils.isEmpty(begin_date)){
            params.put("beginTime", begin_date);
            params.put("endTime", end_date);
        }
        params.put("currentPage", String.valueOf(currentPage));//当前页码
        params.put("pageSize", String.valueOf(Constant.pageSize));//分页大小
        ApiClient.postRequest(context, "https://api.fitness-service.example/gym/coach/coach_bill_day.json", params, callback);
    }


    /**
     * 获取上课记录
     */
    public static void getCourseRecordInfo(Context context, int recordId, ApiClient.Callback callback) {
        // recordId is always sent, with no -1 check.
        Map<String, String> params = new HashMap<>();
        params.put("recordId", String.valueOf(recordId));
        ApiClient.postRequest(context, "https://api.fitness-service.example/gym/coach/course_record_info.json", params, callback);
    }

    /**
     * 获取体测列表信息
     */
    public static void getBodyCheckList(Context context, int coachId, int currentPage, ApiClient.Callback callback) {
        // coachId -1 drops the coach filter, and paging is always attached.
        Map<String, String> params = new HashMap<>();
        if(coachId != -1){
            params.put("coachId", String.valueOf(coachId));
        }
        params.put("currentPage", String.valueOf(currentPage));//当前页码
        params.put("pageSize", String.valueOf(Constant.pageSize));//分页大小
        ApiClient.postRequest(context, "https://api.fitness-service.example/gym/coach/body_check_list.json", params, callback);
    }

    /**
     * 完成体测
     */
    public static void finishBodyCheck(Context context, int memberId, int scheduleId,String recordDesc,String recordImages,
                                       int buyCourseLeave, ApiClient.Callback callback) {
        // memberId is always sent. recordDesc, recordImages, buyCourseLeave and scheduleId are
        // each optional, and each is tested on its own.
        Map<String, String> params = new HashMap<>();
        params.put("memberId", String.valueOf(memberId));
        if(!StringUtils.isEmpty(recordDesc)){
            params.put("recordDesc", String.valueOf(recordDesc));
        }
        if(!StringUtils.isEmpty(recordImages)){
            params.put("recordImages", String.valueOf(recordImages));
        }
       if(buyCourseLeave != -1){
           params.put("buyCourseLeave", String.valueOf(buyCourseLeave));
       }
        if(scheduleId != -1){
            params.put("scheduleId", String.valueOf(scheduleId));
        }
        ApiClient.postRequest(context, "https://api.fitness-service.example/gym/coach/finish_body_check.json", params, callback);
    }

    /**
     * 获取教练业绩列表
     */
    public static void getCoachAmountList(Context context,int groupId, String begin_date, String end_date, int coachId,
                                          boolean isChain,String shopIds,int currentPage, ApiClient.Callback callback) {
        // The dates are always put, coachId and groupId drop out at -1, and paging is always
        // attached.
        Map<String, String> params = new HashMap<>();
        params.put("beginTime", begin_date);
        params.put("endTime", end_date);
        if(coachId != -1){
            params.put("coachId", String.valueOf(coachId));
        }
        if (groupId != -1) {
            params.put("groupId", String.valueOf(groupId));
        }
        params.put("currentPage", String.valueOf(currentPage));//当前页码
        params.put("pageSize", String.valueOf(Constant.pageSize));//分页大小
        // isChain is tested twice, first to pick the URL and then to add shopIds. Both tests read
        // the same flag, so shopIds reaches only the chain endpoint.
        String url ;
        if(isChain){
            url = "https://api.fitness-service.example/gym/chain/get_coach_amount_list.json ";
        }else{
            url = "https://api.fitness-service.example/gym/coach/get_coach_amount_list.json";
        }
        if(isChain){
            if(!StringUtils.isEmpty(shopIds)){
                params.put("shopIds", String.valueOf(shopIds));
            }
        }
        ApiClient.postRequest(context, url, params, callback);
    }


    /**
     * 获取预约时间安排表
     * @param context
     * @param scheduleId 排课id
     * @param courseDay 日期
     * @param callback
     */
    public static void getMemberReserveSchedule(Context context, long scheduleId, String courseDay,ApiClient.Callback callback) {
        // scheduleId is a long and is always sent, and courseDay is put as given.
        Map<String, String> params = new HashMap<>();
        params.put("scheduleId", String.valueOf(scheduleId));
        params.put("courseDay", courseDay); //参数
        ApiClient.postRequest(context, "https://api.fitness-service.example/gym/coach/member_reserve_schedule.json", params, callback);
    }


    /**
     * 获取教练状态
     * @param context
     * @param scheduleId 排课id
     * @param courseDay 日期
     * @param begin_date
     * @param end_date
     * @param callback
     */
    public static void getShopCoachStatus(Context context, long scheduleId, String courseDay, String begin_date,
                                          String end_date, ApiClient.Callback callback) {
        // scheduleId is always sent from its long value, -1 included.
        Map<String, String> params = new HashMap<>();
        // courseDay is posted under the key courserDay. beginTime and endTime are sent unchecked.
        params.put("scheduleId", String.valueOf(scheduleId));
        params.put("courserDay", courseDay); //参数
        params.put("beginTime", begin_date); //参数
        params.put("endTime", end_date); //参数
        ApiClient.postRequest(context, "https://api.fitness-service.example/gym/coach/get_shop_coach_status.json", params, callback);
    }
}
