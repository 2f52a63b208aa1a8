/*
 * Base address and the fixed user endpoints, all static final constants built by appending a path
 * to BASE_URL.
 */
package org.selvivik.gym.api;

/**
 * Package-private, so only classes in org.selvivik.gym.api, such as CusServiceUrls and the API
 * wrappers, can refer to it.
 */
class UserApiUrls {

    /**
     * Ends with a slash, so every path appended here and in CusServiceUrls starts without one.
     */
    public static final String BASE_URL = "https://api.fitness.example/gym/";

    public static final String PERSONAL_CENTER = BASE_URL + "user/personal_center.json";
    public static final String READ_FLAG_MESSAGE = BASE_URL + "user/read_flag_message.json";
    public static final String NOT_FLAG_MESSAGE = BASE_URL + "user/not_flag_message.json";
    public static final String USER_INCREMENT = BASE_URL + "user/get_user_increment.json";

    /**
     * Label and image endpoints that GymUserApi uses directly, with no per-role variants.
     */
    public static final String ADD_STAFF_LABEL = BASE_URL + "user/add_staff_label.json";
    public static final String REMOVE_STAFF_LABEL = BASE_URL + "user/remove_staff_label.json";
    public static final String GET_STAFF_LABEL = BASE_URL + "user/get_staff_label.json";
    public static final String UPLOAD_STAFF_IMAGES = BASE_URL + "user/upload_staff_images.json";
}
