package org.selvivik.gym.utils.view.weekview;

import java.util.Calendar;

public class CalendarUtils {

    /**
     * True when both fall on the same day of the same year.
     */
    public static boolean isSameDay(Calendar dayOne, Calendar dayTwo) {
        return dayOne.get(Calendar.YEAR) == dayTwo.get(Calendar.YEAR)
                && dayOne.get(Calendar.DAY_OF_YEAR) == dayTwo.get(Calendar.DAY_OF_YEAR);
    }
}
