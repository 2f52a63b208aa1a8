/*
 * Wraps the member-record endpoints: details, basic data, visits, leave, gifts, sales links,
 * prompts, notes, course records and card use. Most methods choose the URL by switching on
 * AppPreferences.getUserType. Type 1 goes to cusService/, 2 to advister/ and 3 to coach/, and type
 * 6 goes to chain/ or operate/ depending on AppPreferences.isChain. addLeaveRecord, addMemberGive
 * and updateMemberNote route only types 1 to 3, and getCardConsumeMember always sends type 6 to
 * operate/. uploadLeave and getMemberHistoryRecord use a fixed user/ path. Preferences are read on
 * every call, so a change of user type affects the next request, and paged methods pair
 * currentPage with Constant.pageSize.
 */
package org.selvivik.gym.api2;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.selvivik.gym.api.ApiClient;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.utils.Constant;

public class MemberApi2 {

    /**
     * Sends only memberId and takes the path from the user type. For example, type 6 with isChain
     * true posts to chain/member_info.json, and with isChain false to operate/member_info.json.
     */
    public static void getMemberInfo(Context context, int memberId, ApiClient.Callback callback) {
        final Map<String, String> params = new HashMap<>();
        params.put("memberId", String.valueOf(memberId));

        // url is replaced only by a matching case below. The user type is read again on every
        // call, not cached in this class.
        String url = "";
        switch (AppPreferences.getUserType(context)) {
            case 1:
                url = "https://server.fitapp.example/gym/cusService/member_info.json";
                break;
            case 2:
                url = "https://server.fitapp.example/gym/advister/member_info.json";
                break;
            case 3:
                url = "https://server.fitapp.example/gym/coach/member_info.json";
                break;
            case 6:
                // isChain is consulted only inside case 6. Types 1 to 3 use the same path whatever
                // isChain returns.
                if (AppPreferences.isChain(context)) {
                    url = "https://server.fitapp.example/gym/chain/member_info.json";
                } else {
                    url = "https://server.fitapp.example/gym/operate/member_info.json";
                }
                break;
            default:
                break;
        }

        ApiClient.postRequest(context, url, params, callback);
    }

    /**
     * Routes case for case like getMemberInfo; only the file name, member_basic.json, differs.
     */
    public static void getMemberBasic(Context context, int memberId, ApiClient.Callback callback) {
        final Map<String, String> params = new HashMap<>();
        params.put("memberId", String.valueOf(memberId));

        String url = "";
        switch (AppPreferences.getUserType(context)) {
            case 1:
                url = "https://server.fitapp.example/gym/cusService/member_basic.json";
                break;
            case 2:
                url = "https://server.fitapp.example/gym/advister/member_basic.json";
                break;
            case 3:
                url = "https://server.fitapp.example/gym/coach/member_basic.json";
                break;
            case 6:
                if (AppPreferences.isChain(context)) {
                    url = "https://server.fitapp.example/gym/chain/member_basic.json";
                } else {
                    url = "https://server.fitapp.example/gym/operate/member_basic.json";
                }
                break;
            default:
                break;
        }

        ApiClient.postRequest(context, url, params, callback);
    }

    /**
     * Paged request. currentPage is passed as given and pageSize always comes from
     * Constant.pageSize, so callers cannot choose a page size per call. For example, currentPage 2
     * sends currentPage=2 plus that constant.
     */
    public static void getMemberComing(Context context, int memberId, int currentPage, ApiClient.Callback callback) {
        final Map<String, String> params = new HashMap<>();
        params.put("memberId", String.valueOf(memberId));
        params.put("currentPage", String.valueOf(currentPage));
        params.put("pageSize", String.valueOf(Constant.pageSize));

        String url = "";
        switch (AppPreferences.getUserType(context)) {
            case 1:
                url = "https://server.fitapp.example/gym/cusService/get_member_coming.json";
                break;
            case 2:
                url = "https://server.fitapp.example/gym/advister/get_member_coming.json";
                break;
            case 3:
                url = "https://server.fitapp.example/gym/coach/get_member_coming.json";
                break;
            case 6:
                if (AppPreferences.isChain(context)) {
                    url = "https://server.fitapp.example/gym/chain/get_member_coming.json";
                } else {
                    url = "https://server.fitapp.example/gym/operate/get_member_coming.json";
                }
                break;
            default:
                break;
        }

        ApiClient.postRequest(context, url, params, callback);
    }

    /**
     * Includes case 6 with the isChain split, like the other read methods in this class.
     */
    public static void getMemberLeaveRecord(Context context, int memberId, ApiClient.Callback callback) {
        final Map<String, String> params = new HashMap<>();
        params.put("memberId", String.valueOf(memberId));

        String url = "";
        switch (AppPreferences.getUserType(context)) {
            case 1:
                url = "https://server.fitapp.example/gym/cusService/member_leave_record.json";
                break;
            case 2:
                url = "https://server.fitapp.example/gym/advister/member_leave_record.json";
                break;
            case 3:
                url = "https://server.fitapp.example/gym/coach/member_leave_record.json";
                break;
            case 6:
                if (AppPreferences.isChain(context)) {
                    url = "https://server.fitapp.example/gym/chain/member_leave_record.json";
                } else {
                    url = "https://server.fitapp.example/gym/operate/member_leave_record.json";
                }
                break;
            default:
                break;
        }

        ApiClient.postRequest(context, url, params, callback);
    }

    public static void uploadLeave(Context context, File file, ApiClient.Callback callback) {
        // Does not depend on user type and attaches no memberId. The file goes to
        // ApiClient.postFormWithFile under the part name "file", with an empty map for the other
        // fields.
        ApiClient.postFormWithFile(context, "https://server.fitapp.example/gym/user/upload_leave.json", new HashMap<String, String>(), "file", file, callback);
    }

    /**
     * Sends only memberId and uses the same four-way routing, including chain/ and operate/ for
     * type 6.
     */
    public static void getMinOnceLeaveDays(Context context, int memberId, ApiClient.Callback callback) {
        final Map<String, String> params = new HashMap<>();
        params.put("memberId", String.valueOf(memberId));

        String url = "";
        switch (AppPreferences.getUserType(context)) {
            case 1:
                url = "https://server.fitapp.example/gym/cusService/min_once_leave_days.json";
                break;
            case 2:
                url = "https://server.fitapp.example/gym/advister/min_once_leave_days.json";
                break;
            case 3:
                url = "https://server.fitapp.example/gym/coach/min_once_leave_days.json";
                break;
            case 6:
                if (AppPreferences.isChain(context)) {
                    url = "https://server.fitapp.example/gym/chain/min_once_leave_days.json";
                } else {
                    url = "https://server.fitapp.example/gym/operate/min_once_leave_days.json";
                }
                break;
            default:
                break;
        }

        ApiClient.postRequest(context, url, params, callback);
    }

    /**
     * beginTime, leaveDesc and proveImages are placed in the map as the caller passes them, so
     * their text format is up to the caller. proveImages is one string, not a list.
     */
    public static void addLeaveRecord(Context context, int memberId, int leaveType, String beginTime, int leaveDays,
                                      String leaveDesc, String proveImages, ApiClient.Callback callback) {
        final Map<String, String> params = new HashMap<>();
        params.put("memberId", String.valueOf(memberId));
        params.put("leaveType", String.valueOf(leaveType));
        params.put("beginTime", beginTime);
        params.put("leaveDays", String.valueOf(leaveDays));
        params.put("leaveDesc", leaveDesc);
        params.put("proveImages", proveImages);

        String url = "";
        // Routes only user types 1, 2 and 3. There is no case 6 here, so isChain is never read by
        // this method.
        switch (AppPreferences.getUserType(context)) {
            case 1:
                url = "https://server.fitapp.example/gym/cusService/add_leave_record.json";
                break;
            case 2:
                url = "https://server.fitapp.example/gym/advister/add_leave_record.json";
                break;
            case 3:
                url = "https://server.fitapp.example/gym/coach/add_leave_record.json";
                break;
            default:
                break;
        }

        ApiClient.postRequest(context, url, params, callback);
    }

    /**
     * Uses the same four-way routing as getMemberInfo, with member_give.json as the file name.
     */
    public static void getMemberGive(Context context, int memberId, ApiClient.Callback callback) {
        final Map<String, String> params = new HashMap<>();
        params.put("memberId", String.valueOf(memberId));

        String url = "";
        switch (AppPreferences.getUserType(context)) {
            case 1:
                url = "https://server.fitapp.example/gym/cusService/member_give.json";
                break;
            case 2:
                url = "https://server.fitapp.example/gym/advister/member_give.json";
                break;
            case 3:
                url = "https://server.fitapp.example/gym/coach/member_give.json";
                break;
            case 6:
                if (AppPreferences.isChain(context)) {
                    url = "https://server.fitapp.example/gym/chain/member_give.json";
                } else {
                    url = "https://server.fitapp.example/gym/operate/member_give.json";
                }
                break;
            default:
                break;
        }

        ApiClient.postRequest(context, url, params, callback);
    }

    /**
     * recordType selects which amount fields go with the request, and the other amount arguments
     * are ignored. For example, recordType 2 with goodsId 15 and goodsCount 3 sends goodsId=15 and
     * goodsCount=3, but no giveTimes, giveDays or givePrice.
     */
    public static void addMemberGive(Context context, int memberId, int recordType, int giveReason,
                                     int giveTimes, int giveDays, int goodsId, int goodsCount, float givePrice,
                                     String recordDesc, ApiClient.Callback callback) {
        final Map<String, String> params = new HashMap<>();
        params.put("memberId", String.valueOf(memberId));
        params.put("recordType", String.valueOf(recordType));
        params.put("giveReason", String.valueOf(giveReason));

        // A recordType outside 0 to 3 falls to default and sends no amount field. Only memberId,
        // recordType, giveReason and recordDesc go out in that case.
        switch (recordType) {
            case 0:
                params.put("giveTimes", String.valueOf(giveTimes));
                break;
            case 1:
                params.put("giveDays", String.valueOf(giveDays));
                break;
            case 2:
                params.put("goodsId", String.valueOf(goodsId));
                params.put("goodsCount", String.valueOf(goodsCount));
                break;
            case 3:
                // The float is turned into text with String.valueOf, so 20f is sent as "20.0".
                params.put("givePrice", String.valueOf(givePrice));
                break;
            default:
                break;
        }

        // recordDesc is always put in the map, whatever recordType is; a HashMap stores a null
        // value as-is.
        params.put("recordDesc", recordDesc);

        String url = "";
        // As in addLeaveRecord, only types 1 to 3 are routed, with no case 6.
        switch (AppPreferences.getUserType(context)) {
            case 1:
                url = "https://server.fitapp.example/gym/cusService/add_member_give.json";
                break;
            case 2:
                url = "https://server.fitapp.example/gym/advister/add_member_give.json";
                break;
            case 3:
                url = "https://server.fitapp.example/gym/coach/add_member_give.json";
                break;
            default:
                break;
        }

        ApiClient.postRequest(context, url, params, callback);
    }

    /**
     * Sends only memberId. All four user-type paths are covered, each using the file name
     * adviser_sale_member.json.
     */
    public static void adviserSaleMember(Context context, int memberId, ApiClient.Callback callback) {
        final Map<String, String> params = new HashMap<>();
        params.put("memberId", String.valueOf(memberId));

        String url = "";
        switch (AppPreferences.getUserType(context)) {
            case 1:
                url = "https://server.fitapp.example/gym/cusService/adviser_sale_member.json";
                break;
            case 2:
                url = "https://server.fitapp.example/gym/advister/adviser_sale_member.json";
                break;
            case 3:
                url = "https://server.fitapp.example/gym/coach/adviser_sale_member.json";
                break;
            case 6:
                if (AppPreferences.isChain(context)) {
                    url = "https://server.fitapp.example/gym/chain/adviser_sale_member.json";
                } else {
                    url = "https://server.fitapp.example/gym/operate/adviser_sale_member.json";
                }
                break;
            default:
                break;
        }

        ApiClient.postRequest(context, url, params, callback);
    }

    /**
     * Same shape as adviserSaleMember; only the file name, coach_sale_member.json, differs.
     */
    public static void coachSaleMember(Context context, int memberId, ApiClient.Callback callback) {
        final Map<String, String> params = new HashMap<>();
        params.put("memberId", String.valueOf(memberId));

        String url = "";
        switch (AppPreferences.getUserType(context)) {
            case 1:
                url = "https://server.fitapp.example/gym/cusService/coach_sale_member.json";
                break;
            case 2:
                url = "https://server.fitapp.example/gym/advister/coach_sale_member.json";
                break;
            case 3:
                url = "https://server.fitapp.example/gym/coach/coach_sale_member.json";
                break;
            case 6:
                if (AppPreferences.isChain(context)) {
                    url = "https://server.fitapp.example/gym/chain/coach_sale_member.json";
                } else {
                    url = "https://server.fitapp.example/gym/operate/coach_sale_member.json";
                }
                break;
            default:
                break;
        }

        ApiClient.postRequest(context, url, params, callback);
    }

    public static void changeNeetPrompt(Context context, int memberId, int type, ApiClient.Callback callback) {
        final Map<String, String> params = new HashMap<>();
        params.put("memberId", String.valueOf(memberId));
        // type is sent as given, and nothing here limits it to particular values.
        params.put("type", String.valueOf(type));

        String url = "";
        switch (AppPreferences.getUserType(context)) {
            case 1:
                url = "https://server.fitapp.example/gym/cusService/change_neet_prompt.json";
                break;
            case 2:
                url = "https://server.fitapp.example/gym/advister/change_neet_prompt.json";
                break;
            case 3:
                url = "https://server.fitapp.example/gym/coach/change_neet_prompt.json";
                break;
            case 6:
                if (AppPreferences.isChain(context)) {
                    url = "https://server.fitapp.example/gym/chain/change_neet_prompt.json";
                } else {
                    url = "https://server.fitapp.example/gym/operate/change_neet_prompt.json";
                }
                break;
            default:
                break;
        }

        ApiClient.postRequest(context, url, params, callback);
    }

    public static void updateMemberNote(Context context, int memberId, String note, ApiClient.Callback callback) {
        final Map<String, String> params = new HashMap<>();
        params.put("memberId", String.valueOf(memberId));
        // String.valueOf(Object) turns a null note into the four-letter text "null", so the note
        // key is always present with a non-null value.
        params.put("note", String.valueOf(note));

        String url = "";
        // Routes only types 1 to 3 and has no case 6.
        switch (AppPreferences.getUserType(context)) {
            case 1:
                url = "https://server.fitapp.example/gym/cusService/update_member_note.json";
                break;
            case 2:
                url = "https://server.fitapp.example/gym/advister/update_member_note.json";
                break;
            case 3:
                url = "https://server.fitapp.example/gym/coach/update_member_note.json";
                break;
            default:
                break;
        }

        ApiClient.postRequest(context, url, params, callback);
    }

    /**
     * Paged like getMemberComing. memberId and courseId are both always sent, and pageSize is
     * fixed by Constant.pageSize.
     */
    public static void getMmCourseRecord(Context context, int memberId, int courseId, int currentPage, ApiClient.Callback callback) {
        final Map<String, String> params = new HashMap<>();
        params.put("memberId", String.valueOf(memberId));
        params.put("courseId", String.valueOf(courseId));
        params.put("currentPage", String.valueOf(currentPage));
        params.put("pageSize", String.valueOf(Constant.pageSize));

        String url = "";
        switch (AppPreferences.getUserType(context)) {
            case 1:
                url = "https://server.fitapp.example/gym/cusService/get_mm_course_record.json";
                break;
            case 2:
                url = "https://server.fitapp.example/gym/advister/get_mm_course_record.json";
                break;
            case 3:
                url = "https://server.fitapp.example/gym/coach/get_mm_course_record.json";
                break;
            case 6:
                if (AppPreferences.isChain(context)) {
                    url = "https://server.fitapp.example/gym/chain/get_mm_course_record.json";
                } else {
                    url = "https://server.fitapp.example/gym/operate/get_mm_course_record.json";
                }
                break;
            default:
                break;
        }

        ApiClient.postRequest(context, url, params, callback);
    }

    /**
     * Posts to a fixed user/ path regardless of user type, with no paging fields.
     */
    public static void getMemberHistoryRecord(Context context, int memberId, int type, ApiClient.Callback callback) {
        final Map<String, String> params = new HashMap<>();
        params.put("memberId", String.valueOf(memberId));
        params.put("type", String.valueOf(type));

        ApiClient.postRequest(context, "https://server.fitapp.example/gym/user/member_history_record.json", params, callback);
    }

    /**
     * Paged with currentPage and Constant.pageSize.
     */
    public static void getCardConsumeMember(Context context, int memberId, int currentPage, ApiClient.Callback callback) {
        final Map<String, String> params = new HashMap<>();
        params.put("memberId", String.valueOf(memberId));
        params.put("currentPage", String.valueOf(currentPage));
        params.put("pageSize", String.valueOf(Constant.pageSize));

        String url = "";
        switch (AppPreferences.getUserType(context)) {
            case 1:
                url = "https://server.fitapp.example/gym/cusService/card_consume_member.json";
                break;
            case 2:
                url = "https://server.fitapp.example/gym/advister/card_consume_member.json";
                break;
            case 3:
                url = "https://server.fitapp.example/gym/coach/card_consume_member.json";
                break;
            case 6:
                // Type 6 goes to operate/ here without reading isChain, unlike the other methods
                // that have a case 6.
                url = "https://server.fitapp.example/gym/operate/card_consume_member.json";
                break;
            default:
                break;
        }

        ApiClient.postRequest(context, url, params, callback);
    }
}
