/*
 * Checks the member profile as different staff log in: the fields it fills from the seeded rows,
 * the VIP flag and remark it writes back, the phone call it starts, the refusal to show another
 * adviser's member to a level-zero adviser, and the basic-info screen it opens.
 */
package org.selvivik.gym.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.selvivik.gym.R;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;
import org.selvivik.gym.ui.common.member.info.MemberBasicActivity;

public class MemberInfoTest extends MemberTestCase {

    @Test
    public void profileShowsMemberAndStoresVipAndNote() throws Exception {
        // Today's date is taken at run time, so the added sign-in falls on the current day and the
        // profile is expected to show that date.
        String today = java.time.LocalDate.now().toString();
        addRow("signs", "signId", "{\"memberId\": 1, \"shopId\": 1, \"intoTime\": \"" + today + " 23:00:00\"}");
        logIn("13800000001");
        MemberInfoActivity info = open(MemberInfoActivity.class, 1);
        waitFor(() -> shows(info, "张会员"));
        assertTrue(shows(info, "会籍顾问:会籍小李"));
        assertTrue(shows(info, "私人教练:教练小张"));
        assertTrue(shows(info, "渠道:自然到访"));
        // The expected count is the number of sign-in rows for member 1 in the store, seeded ones
        // included, followed by the count suffix.
        assertTrue(shows(info, backend.store().find("signs", "memberId", 1).size() + "次"));
        assertTrue(shows(info, today));

        click(info, R.id.infoImportant);
        waitForToast("修改成功");
        // The VIP button is expected to store neetPrompt 1 on the member row.
        assertEquals(1, backend.store().one("members", "memberId", 1).path("neetPrompt").asInt());

        click(info, R.id.infoDescBtn);
        input(info, "周末来");
        waitFor(() -> "周末来".equals(backend.store().one("members", "memberId", 1).path("remarkInfo").asText()));
        waitForToast("修改成功");

        click(info, R.id.infoPhoneBtn);
        // The phone button is expected to start an activity whose data is a tel: URI of the
        // member's number.
        assertEquals("tel:13900000001", shadowOf(info).getNextStartedActivity().getDataString());
        // Lets the tap debouncer (a static) open again, as the next frame would.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void levelZeroAdviserCannotOpenAnothersMember() throws Exception {
        // A new level-0 adviser who is not member 1's adviser logs in.
        addRow("users", "uid", "{\"uid\": 1301, \"mobile\": \"13800001301\", \"pwd\": \"e10adc3949ba59abbe56e057f20f883e\", \"userName\": \"会籍小赵\"}");
        addRow("staff", "staffId", "{\"staffId\": 1301, \"uid\": 1301, \"shopId\": 1, \"deptId\": 2, \"staffLevel\": 0}");
        logIn("13800001301");
        MemberInfoActivity info = open(MemberInfoActivity.class, 1);
        waitForToast("不是自己的会员不能查看");
        // The refusal toast shows and the profile is already finishing.
        assertTrue(info.isFinishing());
    }

    @Test
    public void basicInfoShowsStoredDetails() {
        // The expected birth date repeats digits seven to fourteen of the id number set here, and
        // the two comma-separated image names are expected to give two grid items.
        backend.store().one("members", "memberId", 3).put("memberIdcard", "110101199508080011").put("healthImages", "h1.jpg,h2.jpg");
        logIn("13800000003");
        MemberInfoActivity info = open(MemberInfoActivity.class, 3);
        waitFor(() -> shows(info, "王学员"));
        click(info, R.id.infoMoreBtn);
        MemberBasicActivity basic = next(MemberBasicActivity.class);
        waitFor(() -> shows(basic, "110101199508080011"));
        assertTrue(shows(basic, "1995-08-08"));
        assertTrue(shows(basic, "13900000003"));
        assertEquals(2, ((android.widget.GridView) basic.findViewById(R.id.memberBasicGrid)).getAdapter().getCount());
    }
}
