/*
 * Tests the operator's member search: the count label, keyword queries, the filter dialog's kind,
 * missed-class days, coach and expiry tags, and choice mode. Tests move seeded dates relative to
 * today before logging in, so the date-based filters have known outcomes.
 */
package org.selvivik.gym.operate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.selvivik.gym.R;
import org.selvivik.gym.entity.Member;
import org.selvivik.gym.ui.index.MainActivity;
import org.selvivik.gym.ui.operate.search.OperateSearchActivity;

public class SearchTest extends OperateTestCase {

    @Test
    public void searchByKeywordAndKindWithTheCount() {
        // Putting the card's end 30 days ahead makes the row text end with that same date after
        // 年卡.
        String over = LocalDate.now().plusDays(30).toString();
        backend.store().one("members", "memberId", 1).put("overTime", over);
        MainActivity main = operatorIndex();
        click(main, R.id.homeSearch);
        OperateSearchActivity search = next(OperateSearchActivity.class);
        waitFor(() -> text(search, R.id.label).equals("共计:2人"));
        assertTrue(shows(search.getWindow().getDecorView(), "年卡 | " + over));
        // setQuery with submit set to false still narrows the list, from 2 to 1 for this keyword.
        // The empty query then restores it.
        search.getSearchView().setQuery("王", false);
        waitFor(() -> text(search, R.id.label).equals("共计:1人"));
        search.getSearchView().setQuery("", false);

        // The filter dialog's kinds: 会员, 学员, 资源.
        search.onMenuOneClick(null);
        ViewGroup kinds = ShadowDialog.getLatestDialog().findViewById(R.id.tagType);
        kinds.getChildAt(2).performClick();
        // The child at index 2 leaves two rows, and the first of them has a memberType below 2.
        waitFor(() -> text(search, R.id.label).equals("共计:2人") && ((Member) rows(search).get(0)).getMemberType() < 2);
        kinds.getChildAt(1).performClick();
        waitFor(() -> text(search, R.id.label).equals("共计:1人"));
        // The row's vo text begins with the course summary: ten lessons in all, ten left.
        assertTrue(((Member) rows(search).get(0)).getVo().startsWith("私教课 | 总课时10节 | 剩余课时10节"));
    }

    @Test
    public void studentsAreFilteredByCoachAndDaysWithoutClassesAndTheirCoursesExpiry() {
        // Ending the course yesterday is what the expiry tag at the end of the test filters on.
        backend.store().one("memberCourses", "memberCourseId", 1601).put("endTime", LocalDate.now().minusDays(1).toString());
        click(operatorIndex(), R.id.homeSearch);
        OperateSearchActivity search = next(OperateSearchActivity.class);
        waitFor(() -> text(search, R.id.label).equals("共计:2人"));
        search.onMenuOneClick(null);
        Dialog filter = ShadowDialog.getLatestDialog();
        ((ViewGroup) filter.findViewById(R.id.tagType)).getChildAt(1).performClick();
        waitFor(() -> text(search, R.id.label).equals("共计:1人"));
        // 王学员 joined 20 days ago and has had no class; his course ended yesterday, his card has no last day
        EditText days = (EditText) ((ViewGroup) filter.findViewById(R.id.missCourseTagView)).getChildAt(0);
        days.setText("30");
        filter.findViewById(R.id.submitBtn).performClick();
        waitFor(() -> text(search, R.id.label).equals("共计:0人"));
        // The same dialog object is reopened, so the days field is cleared on the views already
        // held.
        search.onMenuOneClick(null);
        days.setText("");
        // the 教练 tags name the shop's coaches, and a pick keeps the coach's students
        ViewGroup coaches = filter.findViewById(R.id.coachTagView);
        // Coach tags load after the dialog opens, so the wait comes before the first tag is
        // tapped.
        waitFor(() -> shows(coaches, "教练小张"));
        coaches.getChildAt(0).performClick();
        waitFor(() -> text(search, R.id.label).equals("共计:1人"));
        ((ViewGroup) filter.findViewById(R.id.isExpireTagView)).getChildAt(1).performClick();
        // The expiry tag at child 1 removes the last student, whose course ended the day before.
        waitFor(() -> text(search, R.id.label).equals("共计:0人"));
    }

    @Test
    public void choiceModeHandsTheTappedMemberBack() {
        operatorIndex();
        // Built directly with isChoice set instead of from the home search. operatorIndex() runs
        // first so the session is logged in.
        OperateSearchActivity search = Robolectric.buildActivity(OperateSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OperateSearchActivity.class).putExtra("isChoice", true)).setup().get();
        waitFor(() -> rows(search).size() == 2);
        tapRow(search, "张会员");
        // In choice mode a single tap finishes the screen at once, with the chosen Member as the
        // serializable "data" extra.
        assertTrue(search.isFinishing());
        assertEquals(1, ((Member) shadowOf(search).getResultIntent().getSerializableExtra("data")).getMemberId());
    }
}
