/*
 * Builds an AlertDialog with a month QNumberPicker and a year QNumberPicker from 1970 to 2099,
 * with caller-supplied OK and cancel listeners. The constructor inflates the layout through the
 * activity, build sets ranges and starting values and creates the dialog, and show displays it,
 * throwing if build has not run. Change listeners and wheel wrapping are passed straight to the
 * pickers, so those setters need build to have run first.
 */
package com.sylevel.library.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.sylevel.library.R;

import java.util.Calendar;

/**
 * 生成Month and Year的Picker View组件
 * 没有检测当月是否跟当前日期比较
 *
 */
@SuppressLint("InflateParams")
public class MonthYearPicker {

    /**
     * Bounds of the year picker; a starting year outside them falls back to the current year.
     */
    private static final int MIN_YEAR = 1970;
    private static final int MAX_YEAR = 2099;
    private QNumberPicker monthPicker;
    private QNumberPicker yearPicker;
    private Activity activity;
    private View view;
    private AlertDialog dialog;
    private boolean built = false;
    /**
     * Set by build from today's calendar: the current year and the 0-based month.
     */
    private int year;
    private int month;

    private static final String[] chineseMonths = {
        "一月", "二月", "三月", "四月", "五月",
        "六月", "七月", "八月", "九月", "十月",
        "十一月", "十二月"};

    private static final String[] englishMonths = {
        "January", "February", "March", "April",
        "May", "June", "July", "August", "September",
        "October", "November", "December"};

    public MonthYearPicker(Activity activity) {
        this.activity = activity;
        LayoutInflater inflater = activity.getLayoutInflater();
        view = inflater.inflate(R.layout.month_year_picker_view, null);
    }

    public void build(DialogInterface.OnClickListener positiveButtonListener,
                      DialogInterface.OnClickListener negativeButtonListener) {

        build(-1, -1, positiveButtonListener, negativeButtonListener);
    }

    public void build(int monthValue,
                      int yearValue,
                      DialogInterface.OnClickListener positiveButtonListener,
                      DialogInterface.OnClickListener negativeButtonListener) {

        final Calendar c = Calendar.getInstance();
        month = c.get(Calendar.MONTH);
        year = c.get(Calendar.YEAR);

        // Months outside -1..11 become the current month. A year of -1 is below MIN_YEAR, so it
        // also becomes the current year, as do 1969 or 2100.
        if (monthValue > 11 || monthValue < -1) monthValue = month;
        if (yearValue < MIN_YEAR || yearValue > MAX_YEAR) yearValue = year;
        if (monthValue == -1) monthValue = month;
        if (yearValue == -1) yearValue = year;

        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, R.style.MyTimePick);
        builder.setView(view);

        monthPicker = (QNumberPicker) view.findViewById(R.id.monthNumberPicker);

        // Values 0..11 show the Chinese labels; the English array gives the same count of 12.
        monthPicker.setDisplayedValues(chineseMonths);
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(englishMonths.length - 1);

        yearPicker = (QNumberPicker) view.findViewById(R.id.yearNumberPicker);
        yearPicker.setMinValue(MIN_YEAR);
        yearPicker.setMaxValue(MAX_YEAR);

        // Values are set after the ranges, so the starting month and year fall inside them.
        monthPicker.setValue(monthValue);
        yearPicker.setValue(yearValue);

        // Blocking focus on the inner text fields means values change by scrolling rather than
        // typing.
        monthPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        yearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        builder.setTitle(this.activity.getString(R.string.alert_dialog_title));
        builder.setPositiveButton(this.activity.getString(R.string.positive_button_text),
                                  positiveButtonListener);
        builder.setNegativeButton(this.activity.getString(R.string.negative_button_text),
                                  negativeButtonListener);
        built = true;
        dialog = builder.create();
    }

    public void show() {
        if (built) {
            dialog.show();
        } else {
            throw new IllegalStateException("Build picker before use");
        }
    }

    /**
     * The month is 0-based, with 0 for January; the selection getters need the pickers that build
     * creates.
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

    public int getSelectedYear() {
        return yearPicker.getValue();
    }

    /**
     * Returns the year and month recorded at build time, not what the user picked.
     */
    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    /**
     * Sets the listener on the picker itself; unlike MonthDayPicker no hook is stored, so this
     * must follow build.
     */
    public void setMonthChangeListener(NumberPicker.OnValueChangeListener monthChangeListener) {
        monthPicker.setOnValueChangedListener(monthChangeListener);
    }

    public void setYearChangeListener(NumberPicker.OnValueChangeListener yearChangeListener) {
        yearPicker.setOnValueChangedListener(yearChangeListener);
    }

    /**
     * Chooses whether scrolling past the last value wraps round to the first; needs build first.
     */
    public void setMonthWrapSelectorWheel(boolean monthWrap) {
        monthPicker.setWrapSelectorWheel(monthWrap);
    }

    public void setYearWrapSelectorWheel(boolean yearWrap) {
        yearPicker.setWrapSelectorWheel(yearWrap);
    }

}
