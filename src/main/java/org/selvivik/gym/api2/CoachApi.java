/*
 * Sends coach-side requests: coach listings, shop courses, one-to-one course data, private-lesson
 * schedules and course-record confirmation. Each method fills a new HashMap and passes it with a
 * fixed or chosen URL and the caller's callback to ApiClient, using postFormWithFile for the two
 * file uploads. Only getCoachServices reads stored state, the user type from AppPreferences, and
 * getDefaultCoachServices delegates to it.
 */
package org.selvivik.gym.api2;

import android.content.Context;

import com.sylevel.library.utils.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.utils.AppPreferences;

public class CoachApi {

    /**
     * The endpoint is chosen first by isChain and then by user type. groupId is honoured only for
     * user type 3 when isChain is false.
     */
    public static void getCoachServices(Context context, int groupId, boolean isChain,
                                        String shopIds, ApiClient.Callback callback) {
        Map<String, String> parameters = new HashMap<>();
        String url;
        if (isChain) {
            // shopIds is added only when non-empty; String.valueOf leaves a non-null String
            // unchanged. type is always 1 on this path.
            if (!StringUtils.isEmpty(shopIds)) {
                parameters.put("shopIds", String.valueOf(shopIds));
            }
            parameters.put("type", String.valueOf(1));
            url = "https://service.example/gym/chain/get_shops_adviser_coach.json";
        } else {
            // Type 1 goes to the cusService path with an empty map; all other types use
            // get_coach_services. Example: type 2 with groupId 4 posts an empty map, while type 3
            // with groupId 4 posts groupId=4.
            switch (AppPreferences.getUserType(context)) {
                case 1:
                    url = "https://service.example/gym/cusService/get_shop_coach.json";
                    break;
                case 3:
                    url = "https://service.example/gym/coach/get_coach_services.json";
                    if (groupId != -1) parameters.put("groupId", String.valueOf(groupId));
                    break;
                default:
                    url = "https://service.example/gym/coach/get_coach_services.json";
                    break;
            }
        }
        // url is assigned on every branch, including default, so it is definitely assigned here.
        ApiClient.postRequest(context, url, parameters, callback);
    }

    /**
     * 以默认参数获取教练列表
     */
    public static void getDefaultCoachServices(Context context, ApiClient.Callback callback) {
        // -1 and an empty shopIds mean no group filter and no shop filter. With isChain false,
        // the endpoint depends only on the stored user type.
        getCoachServices(context, -1, false, "", callback);
    }

    /**
     * 获取课程列表
     */
    public static void getShopCourses(Context context, ApiClient.Callback callback) {
        Map<String, String> parameters = new HashMap<>();
        String url = "https://service.example/gym/coach/get_shop_corse.json";
        ApiClient.postRequest(context, url, parameters, callback);
    }


    /** 获取一对一课程额外信息 */
    public static void getOneToOneCourseExtra(Context context, int memberId, ApiClient.Callback callback) {
        Map<String, String> map = new HashMap<>();
        // Same memberId parameter as getOneToOneCourse; only the endpoint differs.
        map.put("memberId", String.valueOf(memberId));
        String url = "https://service.example/gym/coach/one_to_one_course_ex.json";
        ApiClient.postRequest(context, url, map, callback);
    }

    /** 获取一对一课程 */
    public static void getOneToOneCourse(Context context, int memberId, ApiClient.Callback callback) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("memberId", String.valueOf(memberId));
        String url = "https://service.example/gym/coach/one_to_one_course.json";
        ApiClient.postRequest(context, url, parameters, callback);
    }

    /**
     * 上传课程
     */
    public static void uploadCourse(Context context, File inputFile,
                                    ApiClient.Callback callback) {
        Map<String, String> parameters = new HashMap<>();
        // Only the file is sent, under the form field name file; the parameter map stays empty.
        ApiClient.postFormWithFile(context,
                "https://service.example/gym/coach/upload_course.json", parameters, "file", inputFile, callback);
    }

    /**
     * 删除门店课程
     */
    public static void deleteShopCourse(Context context, int courseId,
                                        ApiClient.Callback callback) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("courseId", String.valueOf(courseId));
        String url = "https://service.example/gym/coach/del_shop_corse.json";
        ApiClient.postRequest(context, url, parameters, callback);
    }

    /**
     * 获取私教排课详情
     */
    public static void getCoachScheduleInfo(Context context, int scheduleId,
                                            ApiClient.Callback callback) {
        Map<String, String> parameters = new HashMap<>();
        // scheduleId is an int here but a long in deleteCoachSchedule; both become decimal text
        // through String.valueOf.
        parameters.put("scheduleId", String.valueOf(scheduleId));
        String url = "https://service.example/gym/coach/getCoachScheduleInfo.json";
        ApiClient.postRequest(context, url, parameters, callback);
    }

    /** 上传排课 */
    public static void uploadSchedule(Context context, File inputFile,
                                      ApiClient.Callback callback) {
        Map<String, String> parameters = new HashMap<>();
        // Same upload shape as uploadCourse: empty map and field file, with a different endpoint.
        ApiClient.postFormWithFile(context,
                "https://service.example/gym/coach/upload_schedule.json", parameters, "file", inputFile, callback);
    }

    /**
     * 取消或删除排课接口
     */
    public static void deleteCoachSchedule(Context context, long scheduleId, ApiClient.Callback callback) {
        Map<String, String> map = new HashMap<>();
        // Because the parameter is a long, ids beyond int range pass through, and String.valueOf
        // renders the full value.
        map.put("scheduleId", String.valueOf(scheduleId));
        String url = "https://service.example/gym/coach/delCoachSchedule.json";
        ApiClient.postRequest(context, url, map, callback);
    }

    /** 确认上课记录 */
    public static void confirmCourseRecord(Context context, int recordId, ApiClient.Callback callback) {
        Map<String, String> map = new HashMap<>();
        // recordId is the only parameter posted with the confirmation.
        map.put("recordId", String.valueOf(recordId));
        String url = "https://service.example/gym/coach/confirm_course_record.json";
        ApiClient.postRequest(context, url, map, callback);
    }

}
