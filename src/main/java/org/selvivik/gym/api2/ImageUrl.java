/*
 * Builds image URLs by appending a fixed style suffix, or resize parameters, directly to the key
 * under one image host.
 */
package org.selvivik.gym.api2;

public class ImageUrl {
    private static final String HEAD_SUFFIX = "!head_180";
    private static final String ZIP_SUFFIX = "!zip";

    public static String getHeadImageUrl(String key) {
        return "http://images.fitapp.example/" + key + HEAD_SUFFIX;
    }

    public static String getResizedImageUrl(String key, int w, int h) {
        // Height comes before width, and a size of zero or less becomes 1. For example, key "a"
        // with w 0 and h 200 gives a@1e_0o_0l_200h_1w_90q.
        return "http://images.fitapp.example/" + key + "@1e_0o_0l_" + (h > 0 ? h : 1) + "h_" + (w > 0 ? w : 1) + "w_90q";
    }

    public static String getZipImageUrl(String key) {
        return "http://images.fitapp.example/" + key + ZIP_SUFFIX;
    }
}
