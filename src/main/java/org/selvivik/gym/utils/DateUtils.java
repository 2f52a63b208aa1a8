/*
 * Static helpers that reformat or shift date strings by pattern, returning the input unchanged
 * when it can't be parsed.
 */
package org.selvivik.gym.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 静态的日期格式转换
 */
public class DateUtils {

    private DateUtils() {
    }

    /**
     * 把fromPattern格式的date转成toPattern格式，无法解析时原样返回
     */
    public static String formatDate(String fromPattern, String toPattern, String date) {
        try {
            // A new SimpleDateFormat per call keeps these methods free of shared formatter state,
            // since SimpleDateFormat can't be shared across threads. Example: from yyyy-MM-dd
            // HH:mm:ss to yyyy-MM-dd drops the time part.
            return new SimpleDateFormat(toPattern).format(new SimpleDateFormat(fromPattern).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * begin加上days天，结果也是pattern格式；无法解析时原样返回
     */
    public static String addDays(String pattern, String begin, int days) {
        // The same pattern parses and formats, so the output keeps the input's shape. Calendar.add
        // carries across month and year ends, and a negative days moves backwards.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(begin));
            calendar.add(Calendar.DATE, days);
            return format.format(calendar.getTime());
        } catch (ParseException e) {
            return begin;
        }
    }

    public static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }
}
