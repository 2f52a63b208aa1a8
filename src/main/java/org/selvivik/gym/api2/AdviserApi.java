/*
 * Builds request parameters for adviser-side operations on prospective members, member labels,
 * visit records and member handover, and sends each request to a service URL through ApiClient.
 * Each method creates a fresh HashMap, fills it from its arguments and hands it with the caller's
 * callback to ApiClient.postRequest, or to postForm or postFormWithFile for file uploads. No state
 * is kept between calls, and every method returns nothing to its caller. Optional int arguments
 * use -1 to mean omit, and some optional strings are skipped when StringUtils.isEmpty reports them
 * empty. Two methods read the stored user type from AppPreferences to choose between adviser and
 * coach endpoints.
 */
package org.selvivik.gym.api2;

import android.content.Context;

import com.sylevel.library.utils.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.utils.AppPreferences;

public class AdviserApi {


    /** 获取销课首页信息 */
    public static void getAdviserIndex(Context context, ApiClient.Callback callback) {
        // The map stays empty, so this method adds no parameters to the index request.
        Map<String, String> parameters = new HashMap<>();
        String url = "https://service.example/gym/advister/get_index.json";
        ApiClient.postRequest(context, url, parameters, callback);
    }

    /** 获取门店销课列表 */
    public static void getShopAdviserList(Context context, ApiClient.Callback callback) {
        Map<String, String> parameters = new HashMap<>();
        // The stored user type picks the endpoint: 2 goes to the adviser path and 3 to the coach
        // path. Any other value matches no case, so no request is made and the callback is never
        // passed on.
        switch (AppPreferences.getUserType(context)) {
            case 2:
                ApiClient.postRequest(context,
                        "https://service.example/gym/advister/get_shop_adviserlist.json", parameters, callback);
                break;
            case 3:
                ApiClient.postRequest(context,
                        "https://service.example/gym/coach/get_shop_adviserlist.json", parameters, callback);
                break;
        }

    }

    /**
     * 添加或预约学员
     */
    public static void savePatient(Context context, String memberName, String memberPhone,
                                   int memberGender, int sourceChannel, String remarkInfo,
                                   String reserveTime, int needLeave, String audioInfo,
                                   String memberLabel, String memberAvator, String memberHobby,
                                   String content, int fromMemberId,
                                   ApiClient.Callback callback) {
        // memberName, memberPhone and the free-text fields are put even when null or empty; only
        // the three int fields use -1 to mean omit. Example: memberGender -1, sourceChannel 2 and
        // fromMemberId -1 send sourceChannel=2 with no memberGender or fromMemberId key.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("memberName", memberName);
        parameters.put("memberPhone", memberPhone);
        if (memberGender != -1) parameters.put("memberGender", String.valueOf(memberGender));
        if (sourceChannel != -1) parameters.put("sourceChannel", String.valueOf(sourceChannel));
        parameters.put("remarkInfo", remarkInfo);
        parameters.put("content", content);
        parameters.put("reserveTime", reserveTime);
        // needLeave has no sentinel check, so it is always sent, -1 included.
        parameters.put("needLeave", String.valueOf(needLeave));
        // String.valueOf turns a null audioInfo into the text null rather than a null value,
        // unlike the other string fields here, which are stored as given.
        parameters.put("audioInfo", String.valueOf(audioInfo));
        parameters.put("memberLabel", memberLabel);
        parameters.put("memberAvator", memberAvator);
        parameters.put("memberHobby", memberHobby);
        if (fromMemberId != -1) parameters.put("fromMemberId", String.valueOf(fromMemberId));

        ApiClient.postRequest(context,
                "https://service.example/gym/advister/save_patient.json", parameters, callback);
    }

    /**
     * 修改学员基本信息
     */
    public static void updatePatient(Context context, int memberId, String memberName,
                                     String memberPhone, int memberGender,
                                     int needLeave, String memberAvator,
                                     ApiClient.Callback callback) {
        // Unlike savePatient, an empty name or phone produces no key here. memberId and needLeave
        // are always sent, and memberAvator is put as given even when null.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("memberId", String.valueOf(memberId));
        if (!StringUtils.isEmpty(memberName)) parameters.put("memberName", memberName);
        if (!StringUtils.isEmpty(memberPhone)) parameters.put("memberPhone", memberPhone);
        if (memberGender != -1) parameters.put("memberGender", String.valueOf(memberGender));
        parameters.put("needLeave", String.valueOf(needLeave));
        parameters.put("memberAvator", memberAvator);

        ApiClient.postRequest(context,
                "https://service.example/gym/advister/update_patient.json", parameters, callback);
    }

    /**
     * 修改任意字段
     */
    public static void updatePatientFields(Context context, int memberId, Map<String, String> updateMap,
                                           ApiClient.Callback callback) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("memberId", String.valueOf(memberId));
        // putAll runs after memberId is set, so a memberId key inside updateMap replaces the
        // argument; for example memberId 5 with updateMap {memberId=9, remarkInfo=x} posts
        // memberId=9. A null updateMap makes putAll throw NullPointerException before any request
        // is made.
        parameters.putAll(updateMap);
        // Same endpoint as updatePatient; only the set of keys differs.
        ApiClient.postRequest(context,
                "https://service.example/gym/advister/update_patient.json", parameters, callback);
    }

    /** 转为正式会员 */
    public static void upToMember(Context context, int memberId, ApiClient.Callback callback) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("memberId", String.valueOf(memberId));
        ApiClient.postRequest(context,
                "https://service.example/gym/advister/up_to_member.json", parameters, callback);
    }

    /** 上传学员语音 */
    public static void uploadGkAudio(Context context, File file,
                                     ApiClient.Callback callback) {
        Map<String, String> parameters = new HashMap<>();
        // Java evaluates the + operators left to right, so how the millisecond count and the
        // stored user id combine depends on the type getUserId returns: a String is appended, a
        // number is added arithmetically. The .amr suffix is appended last, and the parameter map
        // stays empty.
        String fileName = System.currentTimeMillis() + AppPreferences.getUserId(context) + ".amr";
        ApiClient.postForm(context,
                "https://service.example/gym/advister/upload_gk_audio.json", parameters, "file", fileName, file, callback);
    }

    /**
     * 获取学员详情
     * @param memberId 学员id
     */
    public static void getPatientInfo(Context context, int memberId, boolean isChain,
                                      ApiClient.Callback callback) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("memberId", String.valueOf(memberId));

        // isChain picks the chain endpoint. Otherwise the adviser endpoint is used. Both receive
        // the same memberId parameter.
        if (isChain) {
            ApiClient.postRequest(context,
                    "https://service.example/gym/chain/get_patient_info.json", parameters, callback);
        } else {
            ApiClient.postRequest(context,
                    "https://service.example/gym/advister/get_patient_info.json", parameters, callback);
        }


    }

    /** 上传到访记录 */
    public static void uploadVisit(Context context, File inputFile,
                                   ApiClient.Callback callback) {
        Map<String, String> parameters = new HashMap<>();
        // Same user-type dispatch as getShopAdviserList: 2 uploads to the adviser path, 3 to the
        // coach path, and any other type uploads nothing and never hands on the callback.
        switch (AppPreferences.getUserType(context)) {
            case 2:
                ApiClient.postFormWithFile(context,
                        "https://service.example/gym/advister/upload_visit.json", parameters,
                        "file", inputFile, callback);
                break;
            case 3:
                ApiClient.postFormWithFile(context,
                        "https://service.example/gym/coach/upload_visit.json", parameters,
                        "file", inputFile, callback);
                break;
        }

    }


    /** 转出销课 */
    public static void turnOffAdviser(Context context, ApiClient.Callback callback) {
        String url = "https://service.example/gym/advister/turnOff_adviser.json";
        ApiClient.postRequest(context, url, new HashMap<String, String>(), callback);
    }

    /** 分配学员给别人 */
    public static void doTurnOff(Context context, int toAdviserId, String memberIds,
                                 ApiClient.Callback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("toAdviserId", String.valueOf(toAdviserId));
        // memberIds is passed through as one string, so several ids must already be combined into
        // a single string by the caller.
        map.put("memberIds", memberIds);
        String url = "https://service.example/gym/advister/do_TurnOff.json";
        ApiClient.postRequest(context, url, map, callback);
    }


    /** 添加学员标签 */
    public static void addGkLabel(Context context, String labelName, ApiClient.Callback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("labelName", labelName);
        String url = "https://service.example/gym/advister/add_gk_label.json";
        ApiClient.postRequest(context, url, map, callback);
    }

    /** 获取学员标签 */
    public static void getGkLabels(Context context, ApiClient.Callback callback) {
        String url = "https://service.example/gym/advister/get_gk_label.json";
        ApiClient.postRequest(context, url, new HashMap<String, String>(), callback);
    }


    /** 删除学员标签 */
    public static void removeGkLabel(Context context, int labelId, ApiClient.Callback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("labelId", String.valueOf(labelId));
        String url = "https://service.example/gym/advister/remove_gk_label.json";
        ApiClient.postRequest(context, url, map, callback);
    }

    /** 上传头像 */
    public static void uploadMemberAvatar(Context context, File file,
                                          ApiClient.Callback callback) {
        String url = "https://service.example/gym/advister/upload_member_avatar.json";
        // Unlike uploadGkAudio, no file name is passed, only the field name file and the File
        // itself.
        ApiClient.postFormWithFile(context, url, new HashMap<String, String>(),
                "file", file, callback);
    }

    /** 取消转会员 */
    public static void cancelToMember(Context context, int memberId, ApiClient.Callback callback) {
        Map<String, String> map = new HashMap<>();
        // Takes the same single memberId parameter as upToMember, posted to the cancel endpoint.
        map.put("memberId", String.valueOf(memberId));
        String url = "https://service.example/gym/advister/cancel_to_member.json";
        ApiClient.postRequest(context, url, map, callback);
    }



}
