package org.selvivik.gym.member;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import java.time.LocalDate;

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
        TimeSearchActivity custom = Robolectric.buildActivity(TimeSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TimeSearchActivity.class).putExtra("type", 5)).setup().get();
        click(custom, R.id.menu_one);
        waitForToast("请选择开始和结束时间");

        NearMaintainActivity report = Robolectric.buildActivity(NearMaintainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NearMaintainActivity.class).putExtra("admin", true)).setup().get();
        click(report, R.id.menu_one);
        TimeSearchActivity search = next(TimeSearchActivity.class);
        click(search, R.id.searchMonthBtn);
        click(search, R.id.searchOtherTypeBtn);
        waitFor(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "会籍小李"));
        pick(1);
        click(search, R.id.menu_one);
        giveBack(report, search);
        LocalDate today = LocalDate.now();
        String month = today.withDayOfMonth(1).toString().replace('-', '.') + "至" + today.withDayOfMonth(today.lengthOfMonth()).toString().replace('-', '.');
        waitFor(() -> ((TextView) report.findViewById(R.id.label)).getText().toString().startsWith("会籍小李\t"));
        assertEquals(month, ((TextView) report.findViewById(R.id.topLabel)).getText().toString());
    }
}
