/*
 * Formats, parses and computes calendar dates relative to the current moment, mostly returning
 * strings produced by one shared SimpleDateFormat whose pattern comes from the constructor,
 * create, getInstance or setPattern. Range helpers take a Calendar at "now", move it to the start
 * or end of a week, month, quarter or year, and format it, so the time of day of the current
 * moment carries into the result. Some helpers instead parse or format with the fixed patterns
 * yyyy-MM-dd or yyyy-MM-dd HH:mm, whatever the shared pattern is. The week helpers share the
 * mutable weekOffset field, so the results of getLastWeekStart, getNextWeekStart and
 * getWeekEndWithOffset depend on which week method ran before. getInstance hands every caller the
 * same object, so its pattern is whichever one the latest getInstance or setPattern call set.
 */
package com.sylevel.library.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtils {
  /**
   * Pattern used by most formatting and parsing methods here; each setPattern call swaps it for a
   * new SimpleDateFormat.
   */
  private SimpleDateFormat formatter;


  public DateUtils(String pattern) {
    formatter = new SimpleDateFormat(pattern);
  }

  /**
   * Returns a fresh object, independent of the shared one from getInstance.
   */
  public static DateUtils create(String pattern) {
    DateUtils utils = new DateUtils(pattern);
    utils.setPattern(pattern);
    return utils;
  }

  /**
   * Lazily created shared object handed out by getInstance.
   */
  private static DateUtils instance;

  /**
   * The first call creates the shared object, and every call resets its pattern, so a call with
   * "yyyy-MM-dd HH:mm" changes the output of every holder that formats afterwards.
   */
  public static DateUtils getInstance(String pattern) {
    if (instance == null) {
      instance = new DateUtils(pattern);
    }
    return instance.setPattern(pattern);
  }

  /**
   * Returns this so calls can be chained, as getInstance does.
   */
  public DateUtils setPattern(String pattern) {
    formatter = new SimpleDateFormat(pattern);
    return this;
  }


  /**
   * Ignores the configured pattern and always yields a day such as 2024-03-09.
   */
  public String formatDate(Date date) {
    return new SimpleDateFormat("yyyy-MM-dd").format(date);
  }

  /**
   * Both strings are read as yyyy-MM-dd, and the result is start minus end in whole days,
   * truncated toward zero; for example, start 2024-03-10 and end 2024-03-01 gives 9, and swapping
   * them gives -9.
   */
  public long daysBetween(String start, String end) {
    SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");
    try {
      Date date = myFormatter.parse(start);
      Date mydate = myFormatter.parse(end);
      return (date.getTime() - mydate.getTime()) / (24 * 60 * 60 * 1000);
    } catch (Exception e) {
      return 0;
    }
  }

  /*获得某天是星期几*/
  public String getWeekdayName(String date) {
    Date d = parseDate(date);
    Calendar cal = Calendar.getInstance();
    cal.setTime(d);
    // EEEE produces the full weekday name in the default locale.
    SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
    return (sdf.format(cal.getTime()));
  }

  /**
   * 将日期格式的字符串转换为日期型
   */
  public Date parseDate(String datestring) {
    Date mydate = null;
    // With a ParsePosition, parse returns null instead of throwing on an unparseable string, and
    // text after a matching prefix is ignored.
    ParsePosition pos = new ParsePosition(0);
    mydate = formatter.parse(datestring, pos);
    return mydate;
  }

  /*返回相差天数,如果是当天则至少返回1天*/
  public long daysBetweenAtLeastOne(String start, String end) {
    // Null or empty input gives 0 before any parsing happens.
    if (start == null || start.equals("")) {
      return 0;
    }
    if (end == null || end.equals("")) {
      return 0;
    }
    SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");
    Date date = null;
    Date mydate = null;
    try {
      date = myFormatter.parse(start);
      mydate = myFormatter.parse(end);
    } catch (Exception e) {
      return 0;
    }
    // Start minus end in days, as in daysBetween, so a start before the end gives a negative
    // count.
    long day = (date.getTime() - mydate.getTime()) / (24 * 60 * 60 * 1000);
    // Only an exact zero is raised; for example, start 2024-03-05 and end 2024-03-05 gives 1,
    // while -1 stays -1.
    if (day == 0) {
      day = 1;
    }
    return day;
  }

  public String addDays(String start, int days) {
    Calendar cal = Calendar.getInstance();
    // A day alone ("yyyy-MM-dd", as TimeSearchActivity hands back) parses too and comes back as a day.
    SimpleDateFormat format = formatter.parse(start, new ParsePosition(0)) != null ? formatter : new SimpleDateFormat("yyyy-MM-dd");
    // If neither pattern parses, the exception is printed and the calendar keeps the current
    // moment, so the days are added to now.
    try {
      cal.setTime(format.parse(start));
    } catch (ParseException e) {
      e.printStackTrace();
    }
    cal.add(Calendar.DAY_OF_MONTH, days);
    // Output uses the same pattern that parsed the input.
    return format.format(cal.getTime());
  }

  /*获得本月的结束日期，即本月最后一天*/
  public String getMonthEnd() {
    Calendar cDay = Calendar.getInstance();
    // Moving to day 1 before adding a month keeps the add from clamping; from January 31, adding a
    // month directly would land on the last day of February, and the later minus one day would
    // give February 27 or 28.
    cDay.set(Calendar.DATE, 1);
    cDay.add(Calendar.MONTH, 1);
    cDay.add(Calendar.DATE, -1);
    return formatter.format(cDay.getTime());
  }

  public String getPreviousMonthStart() {
    Calendar cDay = Calendar.getInstance();
    // Day 1 is set first for the same reason as in getMonthEnd, so March 31 goes to February 1,
    // not to the clamped end of February.
    cDay.set(Calendar.DATE, 1);
    cDay.add(Calendar.MONTH, -1);
    return formatter.format(cDay.getTime());
  }

  /**
   * Offset counts months from the current one; in March, offset -2 gives January 1 and offset 1
   * gives April 1.
   */
  public String getMonthStartOffset(int offset) {
    Calendar cDay = Calendar.getInstance();
    cDay.set(Calendar.DATE, 1);
    cDay.add(Calendar.MONTH, offset);
    return formatter.format(cDay.getTime());
  }

  /**
   * First day of the month after the target, minus one day; in March, offset -1 moves to March 1,
   * then minus a day gives the last day of February.
   */
  public String getMonthEndOffset(int offset) {
    Calendar cDay = Calendar.getInstance();
    cDay.set(Calendar.DATE, 1);
    cDay.add(Calendar.MONTH, 1 + offset);
    cDay.add(Calendar.DATE, -1);
    return formatter.format(cDay.getTime());
  }

  /*获得本月第一天的日期*/
  public String getMonthStart() {
    Calendar cDay = Calendar.getInstance();
    cDay.set(Calendar.DATE, 1);
    return formatter.format(cDay.getTime());
  }

  /**
   * Week displacement shared by the week methods: 0 is the current week, -1 the previous one, 1
   * the next one.
   */
  private int weekOffset = 0;

  /**
   * 星期一为开始起始时间、
   */
  public String getCurrentWeekEnd() {
    // Resets the shared displacement, so later getLastWeekStart or getNextWeekStart calls step
    // from the current week.
    weekOffset = 0;
    int mondayPlus = this.getWeekStartDayOffset();
    GregorianCalendar currentDate = new GregorianCalendar();
    // Monday plus 6 days is this week's Sunday.
    currentDate.add(GregorianCalendar.DATE, mondayPlus + 6);
    Date sunday = currentDate.getTime();
    return formatter.format(sunday);
  }

  public String getToday() {
    Date today = new Date();
    return formatter.format(today);
  }

  public String getDateAfterDays(int days) {
    Calendar cal = Calendar.getInstance();
    cal.add(Calendar.DATE, days);
    return formatter.format(cal.getTime());
  }

  public String getYesterday() {
    Calendar cal = Calendar.getInstance();
    cal.add(Calendar.DATE, -1);
    return formatter.format(cal.getTime());
  }

  /**
   * 获得当前日期与本周星期一相差的天数
   */
  private int getWeekStartDayOffset() {
    Calendar cd = Calendar.getInstance();
    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so minus 1 with Sunday mapped to 7
    // gives Monday=1 through Sunday=7; Wednesday is 3 and returns -2, Sunday returns -6, and
    // Monday returns 0.
    int dayOfWeek = cd.get(Calendar.DAY_OF_WEEK) - 1; // 字段日期转化为int数字
    if (dayOfWeek == 0) {
      dayOfWeek = 7;
    }
    if (dayOfWeek == 1) {
      return 0;
    } else {
      return 1 - dayOfWeek;
    }
  }

  /**
   * 获得本星期星期一的日期
   */
  public String getCurrentWeekStart() {
    weekOffset = 0;
    int mondayPlus = this.getWeekStartDayOffset();
    GregorianCalendar currentDate = new GregorianCalendar();
    currentDate.add(GregorianCalendar.DATE, mondayPlus);
    Date monday = currentDate.getTime();
    return formatter.format(monday);
  }

  /**
   * Uses the weekOffset left by the last week method without resetting it; after getNextWeekStart
   * it returns next week's Sunday.
   */
  public String getWeekEndWithOffset() {
    int mondayPlus = this.getWeekStartDayOffset();
    GregorianCalendar currentDate = new GregorianCalendar();
    currentDate.add(GregorianCalendar.DATE, mondayPlus + weekOffset * 7 + 6);
    Date sunday = currentDate.getTime();
    return formatter.format(sunday);
  }

  /**
   * 获得上星期星期日的日期
   */
  public String getLastWeekEnd() {
    weekOffset = 0;
    weekOffset--;
    int mondayPlus = this.getWeekStartDayOffset();
    GregorianCalendar currentDate = new GregorianCalendar();
    // weekOffset is -1 here, so this is one day before this week's Monday, the previous Sunday;
    // weekOffset stays at -1 afterwards.
    currentDate.add(GregorianCalendar.DATE, mondayPlus + weekOffset);
    Date sunday = currentDate.getTime();
    return formatter.format(sunday);
  }

  /**
   * 获得上星期星期一的日期
   */
  public String getLastWeekStart() {
    // Not reset first, so each call goes one more week back from the stored displacement; after
    // getCurrentWeekStart it returns last week's Monday, and after getLastWeekEnd it returns the
    // Monday two weeks back.
    weekOffset--;
    int mondayPlus = this.getWeekStartDayOffset();

    GregorianCalendar currentDate = new GregorianCalendar();
    currentDate.add(GregorianCalendar.DATE, mondayPlus + 7 * weekOffset);

    Date monday = currentDate.getTime();
    return formatter.format(monday);
  }

  /*获得前offset周的第一天日期*/
  public String getWeekStartOffset(int offset) {
    // Stateless counterpart of the week methods; offset -1 gives last week's Monday and 2 the
    // Monday two weeks ahead.
    int mondayPlus = this.getWeekStartDayOffset();
    GregorianCalendar currentDate = new GregorianCalendar();
    currentDate.add(GregorianCalendar.DATE, mondayPlus + 7 * offset);
    Date monday = currentDate.getTime();
    return formatter.format(monday);
  }

  /*获得前offset周的最后一天日期*/
  public String getWeekEndOffset(int offset) {
    int mondayPlus = this.getWeekStartDayOffset();
    GregorianCalendar currentDate = new GregorianCalendar();
    // The Monday of the target week plus 6 days, its Sunday.
    currentDate.add(GregorianCalendar.DATE, mondayPlus + 7 * offset + 6);
    Date sunday = currentDate.getTime();
    return formatter.format(sunday);
  }

  /**
   * 获得下星期星期一的日期
   */
  public String getNextWeekStart() {
    // Each call moves one more week forward from the stored displacement.
    weekOffset++;
    int mondayPlus = this.getWeekStartDayOffset();
    GregorianCalendar currentDate = new GregorianCalendar();
    currentDate.add(GregorianCalendar.DATE, mondayPlus + 7 * weekOffset);
    Date monday = currentDate.getTime();
    return formatter.format(monday);
  }

  /*获取下星期星期天的日期*/
  public String getNextWeekEnd() {
    int mondayPlus = this.getWeekStartDayOffset();
    GregorianCalendar currentDate = new GregorianCalendar();
    // Ignores weekOffset and always gives the Sunday of the week after the current one.
    currentDate.add(GregorianCalendar.DATE, mondayPlus + 7 + 6);
    Date sunday = currentDate.getTime();
    return formatter.format(sunday);
  }

  /**
   * 获得本月的开始日期与当前日期的位置
   */
  private int getMonthDayOffset() {
    // Gives the days to add to reach the 1st of this month: on the 15th it returns -14, and on the
    // 1st it returns minus the current month's length, for example -30 in April.
    Calendar cDay = Calendar.getInstance();
    int curDay = cDay.get(Calendar.DATE);
    cDay.set(Calendar.DATE, 1);
    // Rolling the day field back from 1 wraps to the last day of the same month without changing
    // the month, so the field then holds the month's length.
    cDay.roll(Calendar.DATE, -1);
    int daysInMonth = cDay.get(Calendar.DATE);
    if (curDay == 1) {
      return -daysInMonth;
    } else {
      return 1 - curDay;
    }
  }

  /*获得上月最后一天的日期*/
  public String getPreviousMonthEnd() {
    Calendar cDay = Calendar.getInstance();
    // The month moves before the day is set; the roll then wraps from day 1 to the last day of the
    // previous month.
    cDay.add(Calendar.MONTH, -1);
    cDay.set(Calendar.DATE, 1);
    cDay.roll(Calendar.DATE, -1);
    return formatter.format(cDay.getTime());
  }

  /*获得下月第一天的日期*/
  public String getNextMonthStart() {
    Calendar cDay = Calendar.getInstance();
    // Adding a month first may clamp the day, but setting day 1 afterwards discards it.
    cDay.add(Calendar.MONTH, 1);
    cDay.set(Calendar.DATE, 1);
    return formatter.format(cDay.getTime());
  }

  /*获得下个月最后一天的日期*/
  public String getNextMonthEnd() {
    Calendar cDay = Calendar.getInstance();
    cDay.add(Calendar.MONTH, 1);
    cDay.set(Calendar.DATE, 1);
    cDay.roll(Calendar.DATE, -1);
    return formatter.format(cDay.getTime());
  }

  public String getNextYearEnd() {
    Calendar cDay = Calendar.getInstance();
    // Rolling DAY_OF_YEAR back from 1 wraps within the year to its last day, December 31 of next
    // year.
    cDay.add(Calendar.YEAR, 1);
    cDay.set(Calendar.DAY_OF_YEAR, 1);
    cDay.roll(Calendar.DAY_OF_YEAR, -1);
    return formatter.format(cDay.getTime());
  }

  public String getNextYearStart() {
    Calendar cDay = Calendar.getInstance();
    cDay.add(Calendar.YEAR, 1);
    cDay.set(Calendar.DAY_OF_YEAR, 1);
    return formatter.format(cDay.getTime());
  }

  /**
   * 365 or 366 for the current year, using the same roll trick as getMonthDayOffset.
   */
  private int getDaysInYear() {
    Calendar cDay = Calendar.getInstance();
    cDay.set(Calendar.DAY_OF_YEAR, 1);
    cDay.roll(Calendar.DAY_OF_YEAR, -1);
    return cDay.get(Calendar.DAY_OF_YEAR);

  }

  /**
   * Works like getMonthDayOffset over the year: on day 40 it returns -39, and on January 1 it
   * returns minus the year's length.
   */
  private int getYearDayOffset() {
    Calendar cDay = Calendar.getInstance();
    int curDay = cDay.get(Calendar.DAY_OF_YEAR);
    cDay.set(Calendar.DAY_OF_YEAR, 1);
    cDay.roll(Calendar.DAY_OF_YEAR, -1);
    int daysInYear = cDay.get(Calendar.DAY_OF_YEAR);
    if (curDay == 1) {
      return -daysInYear;
    } else {
      return 1 - curDay;
    }
  }

  /*获得一年的开始时间*/
  public String getYearStart() {
    Calendar cDay = Calendar.getInstance();
    // Calendar months are 0-based, so 0 is January; hour and minute keep the current time.
    cDay.set(cDay.get(Calendar.YEAR), 0, 1);
    return formatter.format(cDay.getTime());
  }

  /*获得一年的结束时间*/
  public String getYearEnd() {
    Calendar cDay = Calendar.getInstance();
    // Month 11 is December.
    cDay.set(cDay.get(Calendar.YEAR), 11, 31);
    return formatter.format(cDay.getTime());
  }

  /*获得去年一年的开始时间*/
  public String getLastYearStart() {
    Calendar cDay = Calendar.getInstance();
    cDay.set(cDay.get(Calendar.YEAR) - 1, 0, 1);
    return formatter.format(cDay.getTime());
  }

  /*获得去年的结束时间*/
  public String getLastYearEnd() {
    Calendar cDay = Calendar.getInstance();
    cDay.set(cDay.get(Calendar.YEAR) - 1, 11, 31);
    return formatter.format(cDay.getTime());
  }

  public String getYearStartOffset(int yearOffset) {
    Calendar cDay = Calendar.getInstance();
    cDay.set(cDay.get(Calendar.YEAR) + yearOffset, 0, 1);
    return formatter.format(cDay.getTime());
  }

  public String getYearEndOffset(int yearOffset) {
    Calendar cDay = Calendar.getInstance();
    cDay.set(cDay.get(Calendar.YEAR) + yearOffset, 11, 31);
    return formatter.format(cDay.getTime());
  }

  /*获得本季度的开始日期*/
  public String getQuarterStart() {
    Calendar cDay = Calendar.getInstance();
    // Month is made 1-based, then mapped to a quarter index 0 to 3; for example, August (8) gives
    // index 2, the row 7, 8, 9.
    int curMonth = cDay.get(Calendar.MONTH) + 1;
    int[][] seasonTime = {{1, 2, 3}, {4, 5, 6},
        {7, 8, 9}, {10, 11, 12}};
    int season = 0;
    if (curMonth >= 4 && curMonth <= 6) {
      season = 1;
    }
    if (curMonth >= 7 && curMonth <= 9) {
      season = 2;
    }
    if (curMonth >= 10 && curMonth <= 12) {
      season = 3;
    }

    int seasonStartMonth = seasonTime[season][0];
    int seasonEndMonth = seasonTime[season][2];
    // The 1-based start month goes back to 0-based, so August gives July 1.
    cDay.set(cDay.get(Calendar.YEAR), seasonStartMonth - 1, 1);
    return formatter.format(cDay.getTime());
  }

  /*获得本季度的结束日期*/
  public String getQuarterEnd() {
    Calendar cDay = Calendar.getInstance();
    int curMonth = cDay.get(Calendar.MONTH) + 1;
    int[][] seasonTime = {{1, 2, 3}, {4, 5, 6},
        {7, 8, 9}, {10, 11, 12}};
    int season = 0;
    if (curMonth >= 4 && curMonth <= 6) {
      season = 1;
    }
    if (curMonth >= 7 && curMonth <= 9) {
      season = 2;
    }
    if (curMonth >= 10 && curMonth <= 12) {
      season = 3;
    }

    int seasonStartMonth = seasonTime[season][0];
    int seasonEndMonth = seasonTime[season][2];
    int year = cDay.get(Calendar.YEAR);
    // The last day comes from getMonthLength; in February the end month is 3, so March 31.
    cDay.set(year, seasonEndMonth - 1, getMonthLength(year, seasonEndMonth));
    return formatter.format(cDay.getTime());
  }

  public String getLastQuarterStart() {
    Calendar cDay = Calendar.getInstance();
    final int curMonth = cDay.get(Calendar.MONTH) + 1;
    final int[][] seasonTime = {{1, 2, 3}, {4, 5, 6},
        {7, 8, 9}, {10, 11, 12}};
    int season = 0;
    if (curMonth >= 4 && curMonth <= 6) {
      season = 1;
    }
    if (curMonth >= 7 && curMonth <= 9) {
      season = 2;
    }
    if (curMonth >= 10 && curMonth <= 12) {
      season = 3;
    }

    // The previous quarter of the first one wraps to index 3, October to December.
    season = season - 1;
    if (season < 0)
      season = 3;
    int seasonStartMonth = seasonTime[season][0];
    int seasonEndMonth = seasonTime[season][2];
    int yearOffset = 0;
    // A start month later than the current month means the previous quarter lies in last year; in
    // February, start month 10 > 2, so the year goes back by one.
    if (seasonStartMonth > curMonth)
      yearOffset = -1;
    cDay.set(cDay.get(Calendar.YEAR) + yearOffset, seasonStartMonth - 1, 1);
    return formatter.format(cDay.getTime());
  }

  public String getLastQuarterEnd() {
    Calendar cDay = Calendar.getInstance();
    final int curMonth = cDay.get(Calendar.MONTH) + 1;
    int[][] seasonTime = {{1, 2, 3}, {4, 5, 6},
        {7, 8, 9}, {10, 11, 12}};
    int season = 0;
    if (curMonth >= 4 && curMonth <= 6) {
      season = 1;
    }
    if (curMonth >= 7 && curMonth <= 9) {
      season = 2;
    }
    if (curMonth >= 10 && curMonth <= 12) {
      season = 3;
    }

    season = season - 1;
    if (season < 0)
      season = 3;

    int seasonStartMonth = seasonTime[season][0];
    int seasonEndMonth = seasonTime[season][2];
    int yearOffset = 0;
    if (seasonStartMonth > curMonth)
      yearOffset = -1;
    // The year adjustment also feeds getMonthLength, so February lengths follow the year being
    // shown.
    int year = cDay.get(Calendar.YEAR) + yearOffset;
    cDay.set(year, seasonEndMonth - 1, getMonthLength(year, seasonEndMonth));
    return formatter.format(cDay.getTime());
  }

  /*获得前offset季度的开始日期*/
  public String getQuarterStartOffset(int offset) {
    Calendar cDay = Calendar.getInstance();
    int curMonth = cDay.get(Calendar.MONTH) + 1;
    int[][] seasonTime = {{1, 2, 3}, {4, 5, 6},
        {7, 8, 9}, {10, 11, 12}};
    int season = 0;
    if (curMonth >= 4 && curMonth <= 6) {
      season = 1;
    }
    if (curMonth >= 7 && curMonth <= 9) {
      season = 2;
    }
    if (curMonth >= 10 && curMonth <= 12) {
      season = 3;
    }

    int seasonStartMonth = seasonTime[season][0];
    int seasonEndMonth = seasonTime[season][2];
    // Offset moves by whole quarters, and the lenient Calendar carries an out-of-range month into
    // another year; in August, offset -1 gives month index 3, April 1, and offset -3 gives index
    // -3, October 1 of the previous year.
    cDay.set(cDay.get(Calendar.YEAR),
        seasonStartMonth - 1 + offset * 3, 1);
    return formatter.format(cDay.getTime());
  }

  /*获得前offset季度的结束日期*/
  public String getQuarterEndOffset(int offset) {
    Calendar cDay = Calendar.getInstance();
    int curMonth = cDay.get(Calendar.MONTH) + 1;
    int[][] seasonTime = {{1, 2, 3}, {4, 5, 6},
        {7, 8, 9}, {10, 11, 12}};
    int season = 0;
    if (curMonth >= 4 && curMonth <= 6) {
      season = 1;
    }
    if (curMonth >= 7 && curMonth <= 9) {
      season = 2;
    }
    if (curMonth >= 10 && curMonth <= 12) {
      season = 3;
    }

    int seasonStartMonth = seasonTime[season][0];
    int seasonEndMonth = seasonTime[season][2];
    // The 1-based end month doubles as the 0-based index of the following month; in May with
    // offset -1, 6 - 3 = 3 is April, and day 0 gives March 31.
    int year = cDay.get(Calendar.YEAR);
    // Day 0 of the following month is the last day of the shifted end month.
    cDay.set(year,
        seasonEndMonth + offset * 3,
        0);
    return formatter.format(cDay.getTime());
  }

  /**
   * Month is 1-based; February uses the Gregorian rule of isLeapYear, and any month outside 1 to
   * 12 returns 0.
   */
  private int getMonthLength(int year, int month) {
    switch (month) {
      case 1:
      case 3:
      case 5:
      case 7:
      case 8:
      case 10:
      case 12:
        return 31;

      case 4:
      case 6:
      case 9:
      case 11:
        return 30;

      case 2:
        if (isLeapYear(year)) {
          return 29;
        } else {
          return 28;
        }
    }
    return 0;
  }

  /*获得某月的天数*/
  public int getDaysInMonth(int year, int month) {
    // Sets the 0-based month field to the given number, day 1, then steps back a day, so month
    // counts 1-based; getDaysInMonth(2024, 2) moves to March 1, then February 29, and returns 29.
    Calendar cDay = Calendar.getInstance();
    cDay.set(Calendar.YEAR, year);
    cDay.set(Calendar.MONTH, month);
    cDay.set(Calendar.DATE, 1);
    cDay.add(Calendar.DATE, -1);
    return cDay.get(Calendar.DATE);
  }

  /*获得偏移offset天的日期*/
  public String getDayOffset(int offset) {
    // Like getDateAfterDays, negative offsets move into the past.
    Calendar sDay = Calendar.getInstance();
    sDay.add(Calendar.DATE, offset);
    return formatter.format(sDay.getTime());
  }

  /**
   * Parses with the configured pattern; when parsing fails, the trace is printed and the minute of
   * the current moment is returned.
   */
  public int getMinute(String date) {
    Calendar sDay = Calendar.getInstance();
    try {
      sDay.setTime(formatter.parse(date));
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return sDay.get(Calendar.MINUTE);
  }

  public int getDayOfMonthOf(String date) {
    Calendar sDay = Calendar.getInstance();
    try {
      sDay.setTime(formatter.parse(date));
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return sDay.get(Calendar.DAY_OF_MONTH);
  }

  /**
   * Returns the Calendar month, 0-based, so March is 2, unlike getMonth, which adds 1.
   */
  public int getMonthOf(String date) {
    Calendar sDay = Calendar.getInstance();
    try {
      sDay.setTime(formatter.parse(date));
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return sDay.get(Calendar.MONTH);
  }

  public int getYearOf(String date) {
    Calendar cal = Calendar.getInstance();
    try {
      cal.setTime(formatter.parse(date));
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return cal.get(Calendar.YEAR);
  }

  public int getHourOf(String date) {
    Calendar cal = Calendar.getInstance();
    try {
      cal.setTime(formatter.parse(date));
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return cal.get(Calendar.HOUR_OF_DAY);
  }

  public int getMinuteOfHour(String date) {
    Calendar sDay = Calendar.getInstance();
    try {
      sDay.setTime(formatter.parse(date));
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return sDay.get(Calendar.MINUTE);
  }

  public String getCurrentDate() {
    Date today = new Date();
    return formatter.format(today);
  }

  public int getYear() {
    Calendar cal = Calendar.getInstance();
    return cal.get(Calendar.YEAR);
  }

  /**
   * 1-based, so March is 3.
   */
  public int getMonth() {
    Calendar cal = Calendar.getInstance();
    return cal.get(Calendar.MONTH) + 1;
  }

  public int getDayOfYear() {
    Calendar cal = Calendar.getInstance();
    return cal.get(Calendar.DAY_OF_YEAR);
  }

  public int getDayOfMonth() {
    Calendar cal = Calendar.getInstance();
    return cal.get(Calendar.DAY_OF_MONTH);
  }

  /**
   * 1 is Sunday and 7 is Saturday, as Calendar defines them.
   */
  public int getDayOfWeek() {
    Calendar cal = Calendar.getInstance();
    return cal.get(Calendar.DAY_OF_WEEK);
  }

  /**
   * Which occurrence of today's weekday this is in the month; on the 15th it is 3.
   */
  public int getDayOfWeekInMonth() {
    Calendar cal = Calendar.getInstance();
    return cal.get(Calendar.DAY_OF_WEEK_IN_MONTH);
  }

  /**
   * Month is 0-based as in Calendar.set, so formatYmd(2024, 0, 5) is January 5; out-of-range
   * values carry over leniently.
   */
  public String formatYmd(int year, int month, int day) {
    Calendar c = Calendar.getInstance();
    c.set(year, month, day);
    return formatter.format(c.getTime());
  }

  /**
   * Proleptic Gregorian rule: 2024 and 2000 are leap years, while 1900 and 2023 are not.
   */
  public boolean isLeapYear(int year) {
    return year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
  }

  /**
   * GregorianCalendar applies Julian rules before its cutover, so for a year such as 1500 it
   * returns true, while isLeapYear returns false.
   */
  public boolean isLeapYearByCalendar(int year) {
    GregorianCalendar calendar = new GregorianCalendar();
    return calendar.isLeapYear(year);
  }

  /**
   * Reads with fromFormat and writes with the configured pattern; if parsing fails, the input
   * string comes back unchanged.
   */
  public String reformatDate(String dateStr, String fromFormat) {
    SimpleDateFormat fmt = new SimpleDateFormat(fromFormat);
    try {
      dateStr = formatter.format(fmt.parse(dateStr));
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return dateStr;
  }


  /*返回文字描述的日期*/
  public String getRelativeDateLabel(String targetDate) {
    // A string with no colon is read as a day alone; otherwise seconds are required.
    String pattern = "yyyy-MM-dd HH:mm:ss";
    if (targetDate != null && !targetDate.contains(":"))
      pattern = "yyyy-MM-dd";
    SimpleDateFormat fmt = new SimpleDateFormat(pattern);
    // Null or empty input yields an empty label, as does a parse failure below.
    if (targetDate == null || "".equals(targetDate))
      return "";

    Date tDate = null;
    try {
      tDate = fmt.parse(targetDate);
    } catch (ParseException e) {
      e.printStackTrace();
      return "";
    }
    Calendar c = Calendar.getInstance();

    Calendar today = Calendar.getInstance();  //今天
    today.set(Calendar.HOUR_OF_DAY, 0);
    today.set(Calendar.MINUTE, 0);
    today.set(Calendar.SECOND, 0);

    Calendar yesterday = Calendar.getInstance();    //昨天
    yesterday.add(Calendar.DATE, -1);
    yesterday.set(Calendar.HOUR_OF_DAY, 0);
    yesterday.set(Calendar.MINUTE, 0);
    yesterday.set(Calendar.SECOND, 0);

    Calendar tomorrow = Calendar.getInstance();    //明天
    tomorrow.add(Calendar.DATE, 1);
    yesterday.set(Calendar.HOUR_OF_DAY, 0);
    yesterday.set(Calendar.MINUTE, 0);
    yesterday.set(Calendar.SECOND, 0);

    c.setTime(tDate);
    // Checks run in order today, yesterday and tomorrow, each by local calendar day, then fall
    // back to a date label whose length depends on how far the target is from today.
    if (isSameDay(today.getTime(), c.getTime())) {
      return "今天 ";
    } else if (isSameDay(yesterday.getTime(), c.getTime())) {
      return "昨天 ";
    } else if (isSameDay(tomorrow.getTime(), c.getTime())) {
      return "明天 ";
    } else if (c.get(Calendar.YEAR) != today.get(Calendar.YEAR)) {
      // A different year gets a two-digit year, month and day plus the short weekday; the same
      // year but a different month drops the year, and the same month shows only the day.
      return new SimpleDateFormat("yy年MM月dd日 E").format(c.getTime());
    } else if (c.get(Calendar.MONTH) != today.get(Calendar.MONTH)) {
      return new SimpleDateFormat("MM月dd日 E").format(c.getTime());
    } else {
      return new SimpleDateFormat("dd日 E").format(c.getTime());
    }
  }

  /**
   * True when d1 falls anywhere within d2's local day, from midnight to 23:59:59.999 inclusive.
   */
  public boolean isSameDay(Date d1, Date d2) {
    return d1.getTime() >= getDayStart(d2).getTime() && d1.getTime() <= getDayEnd(d2).getTime();
  }

  /**
   * Midnight at the start of d's local day.
   */
  public Date getDayStart(Date d) {
    Calendar start = Calendar.getInstance();
    start.setTime(d);
    start.set(Calendar.HOUR_OF_DAY, 0);
    start.set(Calendar.MINUTE, 0);
    start.set(Calendar.SECOND, 0);
    start.set(Calendar.MILLISECOND, 0);
    return start.getTime();
  }

  /**
   * The last millisecond of d's local day.
   */
  public Date getDayEnd(Date d) {
    Calendar start = Calendar.getInstance();
    start.setTime(d);
    start.set(Calendar.HOUR_OF_DAY, 23);
    start.set(Calendar.MINUTE, 59);
    start.set(Calendar.SECOND, 59);
    start.set(Calendar.MILLISECOND, 999);
    return start.getTime();
  }

  /*返回时间相差的分钟*/
  public long minutesBetween(String start, String end) {
    // End minus start, in whole minutes truncated toward zero, both read with the configured
    // pattern; 10:00 to 11:30 gives 90, and a parse failure leaves 0.
    long minsec = 0;
    Calendar c1 = Calendar.getInstance();
    Calendar c2 = Calendar.getInstance();
    try {
      c1.setTime(formatter.parse(start));
      c2.setTime(formatter.parse(end));

      minsec = (c2.getTimeInMillis() - c1.getTimeInMillis()) / 1000 / 60;
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return minsec;
  }

  /*返回当前日期时间，到分钟*/
  public String getCurrentDateTimeMinute() {
    Date today = new Date();
    // Always uses the fixed minute pattern, not the configured one.
    return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(today);
  }


  /*比较两个日期，大于返回1，等于返回0，小于返回-1*/
  public int compareDateTimes(String dateTime1, String dateTime2) {
    // Both strings must match yyyy-MM-dd HH:mm; 2024-03-01 10:05 against 2024-03-01 09:59 returns
    // 1.
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    Date d2;
    try {
      d2 = df.parse(dateTime2);
      Date d1 = df.parse(dateTime1);
      if (d1.getTime() > d2.getTime()) {
        return 1;
      } else if (d1.getTime() < d2.getTime()) {
        return -1;
      } else {
        return 0;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // A parse failure also returns 0, the same as two equal times.
    return 0;
  }
}
