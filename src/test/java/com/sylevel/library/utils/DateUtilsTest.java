/*
 * Every expected value is derived from today with java.time and compared with the string DateUtils
 * returns. Week, month, quarter and year each get a current value and a sweep of offsets. today is
 * read once per test instance.
 */
package com.sylevel.library.utils;

import static org.junit.Assert.assertEquals;

import java.time.DayOfWeek;
import java.time.LocalDate;

import org.junit.Test;

/**
 * Checks each period against java.time for today, with offsets that cross year boundaries.
 */
public class DateUtilsTest {

    /**
     * This pattern matches LocalDate.toString output, so expected values need no formatting.
     */
    private final DateUtils dates = new DateUtils("yyyy-MM-dd");
    private final LocalDate today = LocalDate.now();

    @Test
    public void dayOffsets() {
        assertEquals(today.toString(), dates.getToday());
        // Steps of 40 days from -400 to 400 give 21 checks, spanning more than a year each way.
        for (int offset = -400; offset <= 400; offset += 40) {
            assertEquals(today.plusDays(offset).toString(), dates.getDayOffset(offset));
        }
    }

    @Test
    public void weekStartsAndEnds() {
        // with(MONDAY) picks the Monday of today's ISO week, so weeks run Monday to Sunday. On a
        // Sunday, for example, it moves back six days.
        LocalDate monday = today.with(DayOfWeek.MONDAY);
        assertEquals(monday.toString(), dates.getCurrentWeekStart());
        assertEquals(monday.plusDays(6).toString(), dates.getCurrentWeekEnd());
        for (int offset = -60; offset <= 60; offset++) {
            assertEquals(monday.plusWeeks(offset).toString(), dates.getWeekStartOffset(offset));
            assertEquals(monday.plusWeeks(offset).plusDays(6).toString(), dates.getWeekEndOffset(offset));
        }
    }

    @Test
    public void monthStartsAndEnds() {
        LocalDate first = today.withDayOfMonth(1);
        assertEquals(first.toString(), dates.getMonthStart());
        // The first day of next month minus one day gives this month's last day, which covers
        // months of 28, 29, 30 and 31 days.
        assertEquals(first.plusMonths(1).minusDays(1).toString(), dates.getMonthEnd());
        for (int offset = -25; offset <= 25; offset++) {
            LocalDate start = first.plusMonths(offset);
            assertEquals(start.toString(), dates.getMonthStartOffset(offset));
            assertEquals(start.plusMonths(1).minusDays(1).toString(), dates.getMonthEndOffset(offset));
        }
    }

    @Test
    public void quarterStartsAndEnds() {
        // Integer division maps a month to its quarter's first month. For May, (5-1)/3*3+1 = 4, so
        // the quarter starts April 1; for December the result is 10.
        LocalDate first = LocalDate.of(today.getYear(), (today.getMonthValue() - 1) / 3 * 3 + 1, 1);
        assertEquals(first.toString(), dates.getQuarterStart());
        assertEquals(first.plusMonths(3).minusDays(1).toString(), dates.getQuarterEnd());
        assertEquals(first.minusMonths(3).toString(), dates.getLastQuarterStart());
        // The last quarter ends the day before this quarter starts, for example March 31 when the
        // quarter begins April 1.
        assertEquals(first.minusDays(1).toString(), dates.getLastQuarterEnd());
        for (int offset = -9; offset <= 9; offset++) {
            // 3L makes the month count a long, as plusMonths takes. Offsets of 9 quarters reach 27
            // months either way.
            LocalDate start = first.plusMonths(offset * 3L);
            assertEquals(start.toString(), dates.getQuarterStartOffset(offset));
            assertEquals(start.plusMonths(3).minusDays(1).toString(), dates.getQuarterEndOffset(offset));
        }
    }

    @Test
    public void yearStartsAndEnds() {
        int year = today.getYear();
        assertEquals(year + "-01-01", dates.getYearStart());
        assertEquals(year + "-12-31", dates.getYearEnd());
        assertEquals((year - 1) + "-01-01", dates.getLastYearStart());
        // Next year's end is paired with last year's start, giving a span of three calendar years.
        assertEquals((year + 1) + "-12-31", dates.getNextYearEnd());
        for (int offset = -3; offset <= 3; offset++) {
            assertEquals((year + offset) + "-01-01", dates.getYearStartOffset(offset));
            assertEquals((year + offset) + "-12-31", dates.getYearEndOffset(offset));
        }
    }
}
