/*
 * Opens each record screen the profile reaches and checks it against store rows: sign-ins, leaves,
 * gifts, cards, balance and course lessons. Each test logs in through profile. The add screens are
 * first saved empty to see the validation toast, then filled through list dialogs picked with pick
 * and text entered with input. back then returns to the list screen, which is checked for the
 * saved entry.
 */
package org.selvivik.gym.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.selvivik.gym.R;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;
import org.selvivik.gym.ui.common.member.card.CardBalanceActivity;
import org.selvivik.gym.ui.common.member.card.CardDetailActivity;
import org.selvivik.gym.ui.common.member.card.MemberCoachActivity;
import org.selvivik.gym.ui.common.member.card.MemberShipActivity;
import org.selvivik.gym.ui.common.member.enter.MemberEnterRecordActivity;
import org.selvivik.gym.ui.common.member.gift.MemberGiftActivity;
import org.selvivik.gym.ui.common.member.gift.MemberGiftAddActivity;
import org.selvivik.gym.ui.common.member.leave.MemberLeaveActivity;
import org.selvivik.gym.ui.common.member.leave.MemberLeaveAddActivity;

/** The member's records the profile opens: sign-ins, leaves, gifts, cards, courses and balance. */
public class MemberRecordsTest extends MemberTestCase {

    @Test
    public void visitRecordsListTheMembersSignIns() {
        MemberInfoActivity info = profile("13800000001", 1);
        click(info, R.id.signBtn);
        MemberEnterRecordActivity visits = next(MemberEnterRecordActivity.class);
        // The sign-in time is read from the stored row, so the check holds for whatever time the
        // seed gives.
        String into = backend.store().one("signs", "memberId", 1).path("intoTime").asText();
        waitFor(() -> shows(visits, into));
    }

    @Test
    public void frontDeskAddsLeaveWithinTheCardsDays() throws Exception {
        // With this categoryId set on the member, the leave screen is expected to show 30 days
        // left.
        backend.store().one("members", "memberId", 1).put("categoryId", 1901);
        MemberInfoActivity info = profile("13800000001", 1);
        click(info, R.id.leaveBtn);
        MemberLeaveActivity leaves = next(MemberLeaveActivity.class);
        waitFor(() -> shows(leaves, "30天"));
        click(leaves, R.id.menu_one);
        MemberLeaveAddActivity add = next(MemberLeaveAddActivity.class);
        click(add, R.id.menu_one);
        waitForToast("请填写全部信息");

        click(add, R.id.memberLeaveAddTypeBtn);
        pick(0);
        // Picking the first type is expected to show the rule: at least 3 days per leave, plus the
        // days left.
        waitFor(() -> shows(add, "每次请假不能小于3天，还剩请假天数30天"));
        click(add, R.id.memberLeaveAddCountBtn);
        input(add, "2");
        click(add, R.id.menu_one);
        // Two days is below the three-day minimum, so saving is refused with that same rule as a
        // toast.
        waitForToast("每次请假不能小于3天，还剩请假天数30天");
        click(add, R.id.memberLeaveAddCountBtn);
        input(add, "5");
        // Storage is marked mounted and a three-byte temp file is written, so the picked photo
        // names a real file the save can upload.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File photo = File.createTempFile("leave", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // Item 0 of the photo grid starts the picker for a result; the result fed back lists the
        // temp file's path as the single picked image.
        add.onItemClick(null, null, 0, 0);
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        click(add, R.id.menu_one);
        waitForToast("保存成功");
        // The stored proveImages value names a file the backend is expected to hold after the
        // upload.
        assertTrue(backend.file(backend.store().one("leaves", "memberId", 1).path("proveImages").asText()).exists());
        back(leaves, add);
        // 30 days allowed minus the 5 taken leaves 25.
        waitFor(() -> shows(leaves, "25天"));
        assertTrue(shows(leaves, "类型:  无理由"));
        assertEquals(5, backend.store().one("leaves", "memberId", 1).path("leaveDays").asInt());
    }

    @Test
    public void frontDeskGivesTimes() {
        MemberInfoActivity info = profile("13800000001", 1);
        click(info, R.id.giftBtn);
        MemberGiftActivity gifts = next(MemberGiftActivity.class);
        click(gifts, R.id.menu_one);
        MemberGiftAddActivity add = next(MemberGiftAddActivity.class);
        click(add, R.id.menu_one);
        waitForToast("请选择赠送方式");

        click(add, R.id.memberGiftAddWayBtn);
        pick(0);
        click(add, R.id.memberGiftAddTypeBtn);
        // The third entry of the type list is picked; the list then shows it as the gift's type.
        pick(2);
        click(add, R.id.memberGiftAddCountBtn);
        input(add, "3");
        click(add, R.id.menu_one);
        waitForToast("赠送成功");
        back(gifts, add);
        // The count entered, 3, shows in the gift list with its unit.
        waitFor(() -> shows(gifts, "赠送:  3次"));
        assertTrue(shows(gifts, "类型:  转介绍"));
    }

    @Test
    public void cardsBalanceAndCourseLessonsComeFromTheMembersRows() throws Exception {
        MemberInfoActivity info = profile("13800000001", 1);
        // The profile is expected to show the card number with its NO. prefix.
        assertTrue(shows(info, "NO.10001"));
        click(info, R.id.infoShipBtn);
        MemberShipActivity cards = next(MemberShipActivity.class);
        waitFor(() -> shows(cards, "年卡"));
        // The balance screen is opened from the profile; 500.00 and 30.00 are expected in its list
        // and 470.00 = 500.00 − 30.00 as the amount.
        click(info, R.id.banlanceBtn);
        CardBalanceActivity balance = next(CardBalanceActivity.class);
        waitFor(() -> shows(balance, "游泳"));
        assertTrue(shows(balance, "充值") && shows(balance, "500.00") && shows(balance, "30.00"));
        assertEquals("470.00", text(balance, R.id.yaAmount));

        // A schedule for member 3 linked to course 1601, and a record of it with courseStatus 1,
        // give the course screen a lesson to list.
        addRow("schedules", "scheduleId", "{\"scheduleId\": 1301, \"shopId\": 1, \"coachId\": 3, \"scheduleType\": 0, \"courserDay\": \"2026-03-02\", \"beginTime\": \"10:00\", \"endTime\": \"11:00\", \"memberId\": 3, \"courseInfoId\": 1601, \"memberCourseId\": 1601}");
        addRow("courseRecords", "recordId", "{\"recordId\": 1301, \"scheduleId\": 1301, \"memberId\": 3, \"courseStatus\": 1}");
        MemberInfoActivity student = open(MemberInfoActivity.class, 3);
        waitFor(() -> shows(student, "私教课"));
        click(student, R.id.infoClassBtn);
        MemberCoachActivity courses = next(MemberCoachActivity.class);
        // The course row is expected to show remaining and total lessons as 10 and 10.
        waitFor(() -> shows(courses, "剩余10节|10节"));
        tapRow(courses, "私教课");
        CardDetailActivity lessons = next(CardDetailActivity.class);
        waitFor(() -> shows(lessons, "2026-03-02 10:00"));
        // The validity shown is expected to run from today to today plus 180 days.
        assertTrue(shows(lessons, LocalDate.now() + "-" + LocalDate.now().plusDays(180)));
        assertTrue(shows(lessons, "消课1节"));
    }
}
