/*
 * Builds an AlertDialog with two QNumberPickers for a month and a day, and OK and cancel buttons
 * wired to caller listeners. The constructor inflates the layout, build sets ranges and starting
 * values and creates the dialog, and show displays it, throwing if build has not run. Day limits
 * are worked out in the fixed year 2000, so February allows 29 days, and each month change
 * re-limits the day picker.
 */
package com.sylevel.library.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.sylevel.library.R;

import java.util.Calendar;

/**
 * 生成Month and Day的Picker View组件
 * 没有检测当月是否跟当前日期比较
 *
 */
@SuppressLint("InflateParams")
public class MonthDayPicker {

    private QNumberPicker monthPicker;
    private QNumberPicker dayPicker;
    private Context context;
    private View view;
    private AlertDialog dialog;
    /**
     * Set by build; show only displays the dialog when this is true.
     */
    private boolean built = false;
    private Calendar calendar;
    /**
     * Filled in by build: year is always 2000 because the calendar's year is forced before it is
     * read, and month is today's month, 0-based.
     */
    private int year;
    private int month;

    /**
     * Caller hooks read when a picker value changes, so they can be set before or after build.
     */
    private NumberPicker.OnValueChangeListener dayChangeListener;
    private NumberPicker.OnValueChangeListener monthChangeListener;

    /**
     * Labels shown on the month picker; indexes 0 to 11 match the picker value and Calendar month
     * numbers, in the same order as englishMonths.
     */
    private static final String[] chineseMonths = {
        "一月", "二月", "三月", "四月", "五月",
        "六月", "七月", "八月", "九月", "十月",
        "十一月", "十二月"};

    private static final String[] englishMonths = {
        "January", "February", "March", "April",
        "May", "June", "July", "August", "September",
        "October", "November", "December"};

    public MonthDayPicker(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.month_day_picker_view, null);
    }

    public void build(DialogInterface.OnClickListener positiveButtonListener,
                      DialogInterface.OnClickListener negativeButtonListener) {

        build(-1, -1, positiveButtonListener, negativeButtonListener);
    }

    public void build(int monthValue,
                      int dayValue,
                      DialogInterface.OnClickListener positiveButtonListener,
                      DialogInterface.OnClickListener negativeButtonListener) {
        final Calendar c = Calendar.getInstance();
        // Only the year is replaced, so the month and day read next still come from today.
        c.set(Calendar.YEAR, 2000);
        month = c.get(Calendar.MONTH);
        year = c.get(Calendar.YEAR);

        // Months outside -1..11 fall back to today's month, and -1 means the same; e.g. 12 or -5
        // both become the current month. A day of -1 means today's day of month, and other day
        // values are passed on as given.
        if (monthValue > 11 || monthValue < -1) monthValue = month;
        if (monthValue == -1) monthValue = month;
        if (dayValue == -1) dayValue = c.get(Calendar.DAY_OF_MONTH);

        AlertDialog.Builder builder = new AlertDialog.Builder(
            this.context, R.style.MyTimePick);
        builder.setView(view);

        monthPicker = (QNumberPicker) view.findViewById(R.id.monthNumberPicker);
        dayPicker = (QNumberPicker) view.findViewById(R.id.dayNumberPicker);

        // Values 0..11 show the Chinese labels; the maximum comes from the English array, which
        // also has 12 entries.
        monthPicker.setDisplayedValues(chineseMonths);
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(englishMonths.length - 1);
        monthPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The caller's hook runs before the day range changes, so inside it the day picker
                // still has the old month's limits.
                if (monthChangeListener != null)
                    monthChangeListener.onValueChange(picker, oldVal, newVal);
                // Re-limits days to the new month; e.g. moving from January to February sets the
                // maximum from 31 to 29.
                dayPicker.setMaxValue(getMaxDayOfMonth(newVal));
                dayPicker.setMinValue(1);
            }
        });

        dayPicker.setMinValue(1);
        // The first day range follows the month shown first.
        dayPicker.setMaxValue(getMaxDayOfMonth(monthValue));
        dayPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (dayChangeListener != null)
                    dayChangeListener.onValueChange(picker, oldVal, newVal);
            }
        });
        // Both ranges are already set here, so the starting values are applied against the chosen
        // month's own day count.
        monthPicker.setValue(monthValue);
        dayPicker.setValue(dayValue);

        // Blocking focus on the inner text fields means values change by scrolling rather than
        // typing.
        monthPicker
            .setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        dayPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        builder.setTitle(context.getString(R.string.alert_dialog_title));

        builder.setPositiveButton(context.getString(R.string.positive_button_text),
                                  positiveButtonListener);
        builder.setNegativeButton(context.getString(R.string.negative_button_text),
                                  negativeButtonListener);
        built = true;
        dialog = builder.create();
    }

    /**
     * Sets day 1 of the given 0-based month in 2000 and rolls the day back by one, which wraps
     * inside the month to its last day; e.g. month 1 gives 29 and month 3 gives 30.
     */
    public int getMaxDayOfMonth(int month) {
        final Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, 2000);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.roll(Calendar.DAY_OF_MONTH, -1);
        return c.get(Calendar.DAY_OF_MONTH);
    }

    public void show() {
        if (built) {
            dialog.show();
        } else {
            throw new IllegalStateException("Build picker before use");
        }
    }

    /**
     * The selection getters read pickers that build creates, so they need build to have run; the
     * month is 0-based, with 0 for January.
     */
    public int getSelectedMonth() {
        return monthPicker.getValue();
    }

    public String getSelectedMonthEnglish() {
        // The 0..11 picker value indexes the label arrays directly.
        return englishMonths[monthPicker.getValue()];
    }

    public String getSelectedMonthChinese() {
        return chineseMonths[monthPicker.getValue()];
    }

    public int getSelectedDay() {
        return dayPicker.getValue();
    }

    /**
     * Returns what build stored, not the user's choice: 2000 after build and 0 before it.
     */
    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public NumberPicker.OnValueChangeListener getMonthChangeListener() {
        return monthChangeListener;
    }

    public void setMonthChangeListener(NumberPicker.OnValueChangeListener monthChangeListener) {
        this.monthChangeListener = monthChangeListener;
    }

    public NumberPicker.OnValueChangeListener getDayChangeListener() {
        return dayChangeListener;
    }

    public void setDayChangeListener(NumberPicker.OnValueChangeListener dayChangeListener) {
        this.dayChangeListener = dayChangeListener;
    }
}
