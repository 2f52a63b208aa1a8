/*
 * Static converters between Date or Calendar and pattern-formatted strings, with each call
 * building its own SimpleDateFormat.
 */
package org.selvivik.gym.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间与字符串互转
 */
public class TimeUtils {

    private TimeUtils() {
    }

    public static String formatDate(String pattern, Date date) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 无法解析时返回当前时间
     */
    public static Calendar toCalendar(String pattern, String text) {
        // The calendar starts at the current time and is overwritten only by a successful parse; a
        // failed parse just prints its stack trace.
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(pattern).parse(text));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }
}
