/*
 * Exercises the date-range and staff filter screen alone and as the follow-up report opens it for
 * a result. The report is built with the admin extra; its menu opens the filter, and back hands
 * the filter's result to the report, which relabels its range and staff lines. The arrow tests
 * check that the left arrow moves a custom range back by its own length, and that a range the
 * filter hands back is stepped on from. The last test opens the filter with extras choosing which
 * staff list, and which second type list, it offers.
 */
package org.selvivik.gym.member;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.selvivik.gym.R;
import org.selvivik.gym.ui.adviser.maintain.NearMaintainActivity;
import org.selvivik.gym.ui.common.TimeSearchActivity;

/** The shared date range and staff filter, as a manager's report opens it and reloads with its result. */
public class TimeSearchTest extends MemberTestCase {

    @Test
    public void monthAndAdviserPickedReloadTheReport() {
        logIn("13800000002");
        // Opened directly with type 5 and no dates chosen, so saving is refused with the
        // pick-begin-and-end toast.
        TimeSearchActivity custom = Robolectric.buildActivity(TimeSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TimeSearchActivity.class).putExtra("type", 5)).setup().get();
        click(custom, R.id.menu_one);
        waitForToast("请选择开始和结束时间");

        NearMaintainActivity report = report();
        click(report, R.id.menu_one);
        TimeSearchActivity search = next(TimeSearchActivity.class);
        click(search, R.id.searchMonthBtn);
        click(search, R.id.searchOtherTypeBtn);
        // The staff list loads after the dialog opens, so the test waits for a name before picking
        // row 1.
        waitFor(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "会籍小李"));
        pick(1);
        click(search, R.id.menu_one);
        back(report, search);
        LocalDate today = LocalDate.now();
        // This month's range as the report writes it: first and last day, dots in place of dashes,
        // 至 between them.
        String month = today.withDayOfMonth(1).toString().replace('-', '.') + "至" + today.withDayOfMonth(today.lengthOfMonth()).toString().replace('-', '.');
        // The staff label is expected to start with the picked name and a tab.
        waitFor(() -> ((TextView) report.findViewById(R.id.label)).getText().toString().startsWith("会籍小李\t"));
        assertEquals(month, ((TextView) report.findViewById(R.id.topLabel)).getText().toString());
    }

    @Test
    public void arrowsShiftACustomRangeByItsLength() {
        logIn("13800000002");
        NearMaintainActivity report = report();
        click(report, R.id.menu_one);
        TimeSearchActivity search = next(TimeSearchActivity.class);
        click(search, R.id.searchCustomBtn);
        // Begin and end are set to days 1 and 11 of the same month, an eleven-day range counting
        // both ends.
        pickDay(search, R.id.searchBeginTimeBtn, 1);
        waitFor(() -> text(search, R.id.searchBeginTimeText).equals("2025-11-01"));
        pickDay(search, R.id.searchEndTimeBtn, 11);
        waitFor(() -> text(search, R.id.searchEndTimeText).equals("2025-11-11"));
        click(search, R.id.menu_one);
        back(report, search);
        waitFor(() -> text(report, R.id.topLabel).equals("2025.11.01至2025.11.11"));
        click(report, R.id.topLeftBtn);
        // One step left moves both ends back ten days, so the old begin day becomes the new end
        // day.
        waitFor(() -> text(report, R.id.topLabel).equals("2025.10.22至2025.11.01"));
    }

    @Test
    public void arrowsStepOnFromAPastRangeTheFilterHandsBack() {
        logIn("13800000002");
        NearMaintainActivity report = report();
        click(report, R.id.menu_one);
        TimeSearchActivity search = next(TimeSearchActivity.class);
        click(search, R.id.searchMonthBtn);
        click(search, R.id.menu_one);
        back(report, search);
        // The first left step moves the month range to last month.
        click(report, R.id.topLeftBtn);
        // the filter reopened on last month and saved as it is: the next step goes a month further back
        click(report, R.id.menu_one);
        TimeSearchActivity again = next(TimeSearchActivity.class);
        // The filter is saved unchanged, handing last month back to the report.
        click(again, R.id.menu_one);
        back(report, again);
        click(report, R.id.topLeftBtn);
        // The second left step starts from last month, so the expected range is the month two
        // before the current one.
        LocalDate month = LocalDate.now().withDayOfMonth(1).minusMonths(2);
        String label = month.toString().replace('-', '.') + "至" + month.withDayOfMonth(month.lengthOfMonth()).toString().replace('-', '.');
        waitFor(() -> text(report, R.id.topLabel).equals(label));
    }

    /** The manager's report of follow-ups, as its tile opens it. */
    private static NearMaintainActivity report() {
        return Robolectric.buildActivity(NearMaintainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NearMaintainActivity.class).putExtra("admin", true)).setup().get();
    }

    /** Opens the date picker of the button and sets a day of November 2025. */
    private static void pickDay(TimeSearchActivity search, int button, int day) {
        click(search, button);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so 10 selects November.
        picker.updateDate(2025, 10, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void operatorPicksAnOperatorOrACoach() {
        logIn("13800000006");
        // With hasOther 4 and the operator logged in, the staff dialog is expected to list
        // front-desk staff.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimeSearchActivity.class).putExtra("hasOther", 4);
        TimeSearchActivity search = Robolectric.buildActivity(TimeSearchActivity.class, intent).setup().get();
        click(search, R.id.searchOtherTypeBtn);
        waitFor(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "前台小王"));

        // The same intent is reused with hasOther 5, a second type flag, value and list, and its
        // staff dialog is expected to list coaches.
        intent.putExtra("hasOther", 5).putExtra("hasOtherType2", true).putExtra("typeValue2", 2)
                .putStringArrayListExtra("typeList2", new ArrayList<>(Arrays.asList("全部", "会籍定金", "私教定金")));
        TimeSearchActivity deposits = Robolectric.buildActivity(TimeSearchActivity.class, intent).setup().get();
        click(deposits, R.id.searchOtherTypeBtn);
        waitFor(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "教练小张"));
        pick(1);
        click(deposits, R.id.menu_one);
        // After row 1 of that dialog is picked, the result handed back is expected to carry
        // otherType 3.
        assertEquals(3, shadowOf(deposits).getResultIntent().getIntExtra("otherType", -1));
    }
}
