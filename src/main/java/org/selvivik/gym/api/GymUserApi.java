/*
 * Request wrappers for staff-side user features: profile, message read flags, notification setup,
 * staff labels and staff groups. Many methods pick their endpoint from the user type stored in
 * AppPreferences (2 posts to advister paths, 3 to coach paths, and getNewVisitList also handles 1
 * and 6). Group-related calls tag requests with groupType "0" for type 2 and "1" for type 3. The
 * two read-flag methods post without a callback and then update the unread push count kept in
 * AppPreferences, which is the only local state this code touches. uploadStaffImages is the one
 * multipart upload. Every other method posts form fields through ApiClient.postRequest.
 */
package org.selvivik.gym.api;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.selvivik.gym.utils.AppPreferences;

/**
 * Static wrappers that each build a form parameter map and post it through ApiClient.
 */
public class GymUserApi {

    public static void getPersonalCenter(Context context, ApiClient.Callback callback) {
        // Sends no parameters, so the server identifies whose center to return from the request
        // context alone.
        String url = UserApiUrls.PERSONAL_CENTER;
        Map<String, String> params = new HashMap<>();
        ApiClient.postRequest(context, url, params, callback);
    }

    public static void saveRingUp(Context context, int memberId, ApiClient.Callback callback) {
        // Always uses the advister path, whatever the stored user type, and memberId is sent
        // without a -1 check.
        String url = UserApiUrls.BASE_URL + "advister/save_ring_up.json";
        Map<String, String> params = new HashMap<>();
        params.put("memberId", String.valueOf(memberId));
        ApiClient.postRequest(context, url, params, callback);
    }

    /**
     * Sends the full set of profile fields, with userSex as its decimal string. updateUserSign below
     * posts to the same endpoint but sends only userSign.
     */
    public static void updateUserInfo(Context context, String userName, String userLabel, String userBrief, String userImages,
                         int userSex, ApiClient.Callback callback) {
        String url = UserApiUrls.BASE_URL + "user/update_user_info.json";
        Map<String, String> params = new HashMap<>();
        params.put("userName", userName);
        params.put("userLabel", userLabel);
        params.put("userBrief", userBrief);
        params.put("userImages", userImages);
        params.put("userSex", String.valueOf(userSex));
        ApiClient.postRequest(context, url, params, callback);
    }

    public static void updateUserSign(Context context, String userSign, ApiClient.Callback callback) {
        // Same endpoint as updateUserInfo, but the map holds only userSign, so none of the other
        // profile fields are sent.
        String url = UserApiUrls.BASE_URL + "user/update_user_info.json";
        Map<String, String> params = new HashMap<>();
        params.put("userSign", userSign);
        ApiClient.postRequest(context, url, params, callback);
    }

    /**
     * Marks messages of one type as read, either for one member or, with memberId -1, with no
     * memberId sent at all.
     */
    public static void readFlagMessage(Context context, int type, int memberId) {
        String url = UserApiUrls.READ_FLAG_MESSAGE;
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        if (memberId != -1) {
            params.put("memberId", String.valueOf(memberId));
        }
        // A null callback means the caller learns nothing about the reply. The count below is
        // saved right after this call returns, without regard to what the server answers.
        ApiClient.postRequest(context, url, params, null);

        // Example: memberId -1 resets the stored count for type to 0. memberId 7 with a stored
        // count of 3 saves 2. A stored count of 0 gives max(0, -1) = 0, so the count never goes
        // negative.
        int preCount = memberId == -1 ? 0 : Math.max(0, AppPreferences.getPushCount(context, type) - 1);
        AppPreferences.savePushCount(context, type, preCount);
    }

    /**
     * Works like readFlagMessage above, with an optional messageId. A value of -1 leaves that id out
     * of the request.
     */
    public static void readFlagMessageDetail(Context context, int type, int memberId, int messageId) {
        String url = UserApiUrls.READ_FLAG_MESSAGE;
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        if (memberId != -1) {
            params.put("memberId", String.valueOf(memberId));
        }
        if (messageId != -1) {
            params.put("messageId", String.valueOf(messageId));
        }
        ApiClient.postRequest(context, url, params, null);

        // The count resets to 0 only when both ids are -1. Example: memberId -1, messageId 12 and
        // a stored count of 4 save 3.
        int preCount = memberId == -1 && messageId == -1 ? 0 : Math.max(0, AppPreferences.getPushCount(context, type) - 1);
        AppPreferences.savePushCount(context, type, preCount);
    }

    public static void getUnreadCounts(Context context, ApiClient.Callback callback) {
        // Posts an empty map; the reply carries the unread totals that the read-flag methods
        // adjust locally.
        String url = UserApiUrls.NOT_FLAG_MESSAGE;
        Map<String, String> params = new HashMap<>();
        ApiClient.postRequest(context, url, params, callback);
    }

    public static void getUserIncrement(Context context, ApiClient.Callback callback) {
        String url = UserApiUrls.USER_INCREMENT;
        Map<String, String> params = new HashMap<>();
        ApiClient.postRequest(context, url, params, callback);
    }

    public static void getSetupMessage(Context context, ApiClient.Callback callback) {
        String url = "";
        HashMap<String, String> params = new HashMap<>();

        // Only types 2 and 3 assign a URL; any other type leaves url as the empty string.
        int userType = AppPreferences.getUserType(context);
        switch (userType) {
            case 2: // adviser
                url = UserApiUrls.BASE_URL + "advister/get_setup_message.json";
                break;
            case 3: // coach
                url = UserApiUrls.BASE_URL + "coach/get_setup_message.json";
                break;
        }

        ApiClient.postRequest(context, url, params, callback);
    }

    public static void saveSetupMessage(Context context, int typeId, int isgn, int second, ApiClient.Callback callback) {
        String url = "";
        Map<String, String> params = new HashMap<>();
        params.put("typeId", String.valueOf(typeId));
        params.put("isgn", String.valueOf(isgn));
        // second is sent only for typeId 12 and only when it is not -1. Example: typeId 12 with
        // second 30 sends second "30", while typeId 5 with second 30 drops it.
        if (typeId == 12 && second != -1) {
            params.put("second", String.valueOf(second));
        }

        int userType = AppPreferences.getUserType(context);
        switch (userType) {
            case 2: // adviser
                url = UserApiUrls.BASE_URL + "advister/setup_message.json";
                break;
            case 3: // coach
                url = UserApiUrls.BASE_URL + "coach/setup_message.json";
                break;
        }

        ApiClient.postRequest(context, url, params, callback);
    }

    /**
     * memberId and type are always sent, even when -1. The switch covers four stored user types,
     * the most of any method here.
     */
    public static void getNewVisitList(Context context, int memberId, int type, ApiClient.Callback callback) {
        String url = "";
        Map<String, String> params = new HashMap<>();
        params.put("memberId", String.valueOf(memberId));
        params.put("type", String.valueOf(type));

        int userType = AppPreferences.getUserType(context);
        switch (userType) {
            case 1: // customer service
                url = CusServiceUrls.NEW_VISIT_LIST;
                break;
            case 2: // adviser
                url = UserApiUrls.BASE_URL + "advister/new_visit_list.json";
                break;
            case 3: // coach
                url = UserApiUrls.BASE_URL + "coach/new_visit_list.json";
                break;
            case 6: // operator
                url = UserApiUrls.BASE_URL + "operate/new_visit_list.json";
                break;
        }

        ApiClient.postRequest(context, url, params, callback);
    }

    public static void addStaffLabel(Context context, String labelName, ApiClient.Callback callback) {
        // Label calls use fixed URLs from UserApiUrls and do not depend on the user type.
        String url = UserApiUrls.ADD_STAFF_LABEL;
        Map<String, String> params = new HashMap<>();
        params.put("labelName", labelName);
        ApiClient.postRequest(context, url, params, callback);
    }

    public static void getStaffLabel(Context context, ApiClient.Callback callback) {
        String url = UserApiUrls.GET_STAFF_LABEL;
        Map<String, String> params = new HashMap<>();
        ApiClient.postRequest(context, url, params, callback);
    }

    public static void removeStaffLabel(Context context, int labelId, ApiClient.Callback callback) {
        String url = UserApiUrls.REMOVE_STAFF_LABEL;
        Map<String, String> params = new HashMap<>();
        params.put("labelId", String.valueOf(labelId));
        ApiClient.postRequest(context, url, params, callback);
    }

    /**
     * The only multipart call: params stays empty, and the file goes in the form part named "file"
     * through postFormWithFile instead of postRequest.
     */
    public static void uploadStaffImages(Context context, File file, ApiClient.Callback callback) {
        String url = UserApiUrls.UPLOAD_STAFF_IMAGES;
        Map<String, String> params = new HashMap<>();
        ApiClient.postFormWithFile(context, url, params, "file", file, callback);
    }

    public static void saveStaffGroupRelation(Context context, int groupId, String groupName, int leaderId, String staffIds, ApiClient.Callback callback) {
        String url = "";
        Map<String, String> params = new HashMap<>();

        // groupId -1 omits the field, and leaderId -1 omits leaderId. groupName and staffIds are
        // always put, even when null.
        if (groupId != -1) {
            params.put("groupId", String.valueOf(groupId));
        }
        if (leaderId != -1) {
            params.put("leaderId", String.valueOf(leaderId));
        }
        params.put("groupName", groupName);
        params.put("staffIds", staffIds);

        // groupType is added inside the switch, so it is sent only for types 2 and 3. Example:
        // type 2 with groupId -1 and leaderId 4 sends leaderId "4", groupName, staffIds and
        // groupType "0".
        int userType = AppPreferences.getUserType(context);
        switch (userType) {
            case 2: // adviser
                params.put("groupType", "0");
                url = UserApiUrls.BASE_URL + "advister/save_staff_group_relation.json";
                break;
            case 3: // coach
                params.put("groupType", "1");
                url = UserApiUrls.BASE_URL + "coach/save_staff_group_relation.json";
                break;
        }

        ApiClient.postRequest(context, url, params, callback);
    }

    public static void getStaffGroupList(Context context, int groupId, ApiClient.Callback callback) {
        String url = "";
        Map<String, String> params = new HashMap<>();

        // With groupId -1 only groupType is sent, for types 2 and 3.
        if (groupId != -1) {
            params.put("groupId", String.valueOf(groupId));
        }

        int userType = AppPreferences.getUserType(context);
        switch (userType) {
            case 2: // adviser
                params.put("groupType", "0");
                url = UserApiUrls.BASE_URL + "advister/get_staff_group_list.json";
                break;
            case 3: // coach
                params.put("groupType", "1");
                url = UserApiUrls.BASE_URL + "coach/get_staff_group_list.json";
                break;
        }

        ApiClient.postRequest(context, url, params, callback);
    }

    public static void getStaffGroup(Context context, ApiClient.Callback callback) {
        String url = "";
        Map<String, String> params = new HashMap<>();

        // The map stays empty unless the switch adds groupType, so any type other than 2 or 3
        // posts no fields.
        int userType = AppPreferences.getUserType(context);
        switch (userType) {
            case 2: // adviser
                params.put("groupType", "0");
                url = UserApiUrls.BASE_URL + "advister/get_staff_group.json";
                break;
            case 3: // coach
                params.put("groupType", "1");
                url = UserApiUrls.BASE_URL + "coach/get_staff_group.json";
                break;
        }

        ApiClient.postRequest(context, url, params, callback);
    }

    public static void deleteStaffGroup(Context context, int groupId, ApiClient.Callback callback) {
        String url = "";
        Map<String, String> params = new HashMap<>();
        // groupId is sent even when -1, and unlike the list and save calls, no groupType is added.
        params.put("groupId", String.valueOf(groupId));

        int userType = AppPreferences.getUserType(context);
        switch (userType) {
            case 2: // adviser
                url = UserApiUrls.BASE_URL + "advister/del_staff_group.json";
                break;
            case 3: // coach
                url = UserApiUrls.BASE_URL + "coach/del_staff_group.json";
                break;
        }

        ApiClient.postRequest(context, url, params, callback);
    }

    /**
     * Sends the same three fields as updateGroupRelation. The two differ only in the add_ or
     * update_ path chosen by user type.
     */
    public static void addGroupRelation(Context context, int groupId, int level, String staffIds, ApiClient.Callback callback) {
        String url = "";
        Map<String, String> params = new HashMap<>();
        params.put("groupId", String.valueOf(groupId));
        params.put("level", String.valueOf(level));
        params.put("staffIds", staffIds);

        int userType = AppPreferences.getUserType(context);
        switch (userType) {
            case 2: // adviser
                url = UserApiUrls.BASE_URL + "advister/add_group_relation.json";
                break;
            case 3: // coach
                url = UserApiUrls.BASE_URL + "coach/add_group_relation.json";
                break;
        }

        ApiClient.postRequest(context, url, params, callback);
    }

    /**
     * staffIds is passed through as given; any list format is up to the caller.
     */
    public static void updateGroupRelation(Context context, int groupId, int level, String staffIds, ApiClient.Callback callback) {
        String url = "";
        Map<String, String> params = new HashMap<>();
        params.put("groupId", String.valueOf(groupId));
        params.put("level", String.valueOf(level));
        params.put("staffIds", staffIds);

        int userType = AppPreferences.getUserType(context);
        switch (userType) {
            case 2: // adviser
                url = UserApiUrls.BASE_URL + "advister/update_group_relation.json";
                break;
            case 3: // coach
                url = UserApiUrls.BASE_URL + "coach/update_group_relation.json";
                break;
        }

        ApiClient.postRequest(context, url, params, callback);
    }

    public static void deleteGroupRelation(Context context, int groupId, int staffId, ApiClient.Callback callback) {
        String url = "";
        Map<String, String> params = new HashMap<>();
        params.put("groupId", String.valueOf(groupId));
        // Removes a single staff member, so it takes one staffId instead of the staffIds string
        // used by add and update.
        params.put("staffId", String.valueOf(staffId));

        int userType = AppPreferences.getUserType(context);
        switch (userType) {
            case 2: // adviser
                url = UserApiUrls.BASE_URL + "advister/del_group_relation.json";
                break;
            case 3: // coach
                url = UserApiUrls.BASE_URL + "coach/del_group_relation.json";
                break;
        }

        ApiClient.postRequest(context, url, params, callback);
    }

    /**
     * Like getStaffGroup, this sends only the groupType from the switch and posts to a
     * role-specific get_group_staff path.
     */
    public static void getGroupStaff(Context context, ApiClient.Callback callback) {
        String url = "";
        Map<String, String> params = new HashMap<>();

        int userType = AppPreferences.getUserType(context);
        switch (userType) {
            case 2: // adviser
                params.put("groupType", "0");
                url = UserApiUrls.BASE_URL + "advister/get_group_staff.json";
                break;
            case 3: // coach
                params.put("groupType", "1");
                url = UserApiUrls.BASE_URL + "coach/get_group_staff.json";
                break;
        }

        ApiClient.postRequest(context, url, params, callback);
    }
}
