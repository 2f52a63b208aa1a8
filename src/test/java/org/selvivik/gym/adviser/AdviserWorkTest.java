/*
 * Tests the adviser's work tab against shop 1401, whose rows are seeded before each test by
 * addShop through add. add rewrites its JSON, replacing single quotes and the word today, and
 * stores every row under its family. workTab logs in by phone and polls until the work tab shows a
 * child fragment of the requested type. Each test then reads figures from that fragment or opens
 * lists from it, checking labels, started intents and the rows written back to the store. Expected
 * counts follow from the seeded rows: adviser 1401 owns members 1401 and 1402, and manager 1402
 * owns member 1403.
 */
package org.selvivik.gym.adviser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.selvivik.gym.BackendTestCase;
import org.selvivik.gym.R;
import org.selvivik.gym.backend.GymBackend;
import org.selvivik.gym.entity.MemberJoin;
import org.selvivik.gym.entity.MemberTip;
import org.selvivik.gym.entity.Reserve;
import org.selvivik.gym.ui.adviser.client.AddClientActivity;
import org.selvivik.gym.ui.adviser.client.HobbyActivity;
import org.selvivik.gym.ui.adviser.client.NewClientAcvitiy;
import org.selvivik.gym.ui.adviser.client.TapActivity;
import org.selvivik.gym.ui.adviser.index.AdviserAdminFragment;
import org.selvivik.gym.ui.adviser.index.AdviserNormalFragment;
import org.selvivik.gym.ui.adviser.index.tip.CardTipActivity;
import org.selvivik.gym.ui.adviser.index.tip.GiftTipActivity;
import org.selvivik.gym.ui.adviser.index.tip.LeaveTipActivity;
import org.selvivik.gym.ui.adviser.index.tip.MoreActivity;
import org.selvivik.gym.ui.adviser.index.tip.NewMemberActivity;
import org.selvivik.gym.ui.adviser.index.tip.PushSettingActivity;
import org.selvivik.gym.ui.adviser.index.tip.RenewActivity;
import org.selvivik.gym.ui.adviser.index.tip.ReserveClientActivity;
import org.selvivik.gym.ui.adviser.index.tip.SignActivity;
import org.selvivik.gym.ui.adviser.index.tip.SignHistoryActivity;
import org.selvivik.gym.ui.adviser.index.tip.TurnTipActivity;
import org.selvivik.gym.ui.common.TimeSearchActivity;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;
import org.selvivik.gym.ui.index.MainActivity;
import org.selvivik.gym.utils.AppPreferences;
import org.selvivik.gym.utils.view.SwitchButton;
import org.selvivik.gym.vo.PushSetting;

/** The adviser's work tab: index figures, the manager index, tip lists, push settings, adding a client, new resources. Shop 1401 holds this test's rows alone. */
@SuppressWarnings("unchecked")
public class AdviserWorkTest extends BackendTestCase {

    /** Adviser 1401 (13800001401) and manager 1402 (13800001402) of shop 1401, with a day of work. */
    @Before
    public void addShop() throws Exception {
        // The two staff rows differ only in staffLevel, 0 for the adviser and 1 for the manager,
        // and that choice decides which fragment workTab finds. The targets give workNum 3, 4 and
        // 5 for typeIds 0, 1 and 2, which become the denominators checked later. The single
        // messages row has readFlag 0, which drives the unread dot.
        add("{'users': [{'uid': 1401, 'mobile': '13800001401', 'pwd': 'e10adc3949ba59abbe56e057f20f883e', 'userName': '会籍小吴'},"
                + " {'uid': 1402, 'mobile': '13800001402', 'pwd': 'e10adc3949ba59abbe56e057f20f883e', 'userName': '会籍经理'}],"
                + "'staff': [{'staffId': 1401, 'uid': 1401, 'shopId': 1401, 'deptId': 2, 'staffLevel': 0},"
                + " {'staffId': 1402, 'uid': 1402, 'shopId': 1401, 'deptId': 2, 'staffLevel': 1}],"
                + "'members': [{'memberId': 1401, 'shopId': 1401, 'memberType': 0, 'memberName': '吴潜客', 'memberPhone': '13900001401', 'adviserId': 1401, 'sourceChannel': 1, 'gatherTime': 'today 09:00:00'},"
                + " {'memberId': 1402, 'shopId': 1401, 'memberType': 2, 'memberName': '吴会员', 'adviserId': 1401, 'cardName': '年卡', 'gatherTime': '2024-01-01 09:00:00'},"
                + " {'memberId': 1403, 'shopId': 1401, 'memberType': 0, 'memberName': '经理潜客', 'adviserId': 1402, 'gatherTime': 'today 10:00:00'}],"
                + "'targets': [{'targetId': 1401, 'shopId': 1401, 'staffId': 1401, 'typeId': 0, 'workNum': 3, 'workDay': 'today'},"
                + " {'targetId': 1402, 'shopId': 1401, 'staffId': 1401, 'typeId': 1, 'workNum': 4, 'workDay': 'today'},"
                + " {'targetId': 1403, 'shopId': 1401, 'staffId': 1401, 'typeId': 2, 'workNum': 5, 'workDay': 'today'}],"
                + "'visits': [{'visitId': 1401, 'shopId': 1401, 'memberId': 1401, 'staffId': 1401, 'visitTime': 'today 11:00:00'},"
                + " {'visitId': 1402, 'shopId': 1401, 'memberId': 1402, 'staffId': 1401, 'visitTime': 'today 12:00:00'}],"
                + "'signs': [{'signId': 1401, 'shopId': 1401, 'memberId': 1402, 'intoTime': 'today 08:00:00'}],"
                + "'reserves': [{'reserveId': 1401, 'shopId': 1401, 'memberId': 1401, 'staffId': 1401, 'reserveTime': 'today 18:00:00', 'content': '来试课'}],"
                + "'bills': [{'billId': 1401, 'shopId': 1401, 'memberId': 1402, 'adviserId': 1401, 'type': 0, 'saleType': 0, 'saleAmount': 3000, 'cardName': '年卡', 'saleTime': 'today 13:00:00'},"
                + " {'billId': 1402, 'shopId': 1401, 'memberId': 1402, 'adviserId': 1401, 'type': 1, 'saleType': 1, 'saleAmount': 1000, 'cardName': '年卡', 'saleTime': 'today 14:00:00'},"
                + " {'billId': 1403, 'shopId': 1401, 'memberId': 1402, 'fromMemberId': 1401, 'adviserId': 1401, 'type': 4, 'saleAmount': 100, 'cardName': '年卡', 'saleTime': 'today 14:00:00'}],"
                + "'leaves': [{'leaveId': 1401, 'shopId': 1401, 'memberId': 1402, 'leaveType': 0, 'leaveDays': 7, 'leaveBeginTime': 'today 00:00:00', 'leaveEndTime': '2099-01-01 00:00:00'}],"
                + "'gifts': [{'recordId': 1401, 'shopId': 1401, 'memberId': 1402, 'recordType': 0, 'giveDays': 10, 'createTime': 'today 16:00:00'}],"
                + "'memberTurns': [{'turnId': 1401, 'shopId': 1401, 'memberId': 1402, 'deptId': 2, 'fromStaffId': 1402, 'toStaffId': 1401, 'createTime': 'today 16:30:00'}],"
                + "'hobbies': [{'hobbyId': 1401, 'shopId': 1401, 'staffId': 1402, 'hobbyName': '游泳'}],"
                + "'clientLabels': [{'labelId': 1401, 'shopId': 1401, 'staffId': 1401, 'labelName': '高意向'}],"
                + "'setups': [{'setupId': 1401, 'staffId': 1401, 'typeId': 12, 'isgn': 1, 'second': 600}],"
                + "'messages': [{'messageId': 1401, 'staffId': 1401, 'generId': 8, 'memberId': 1402, 'readFlag': 0}]}");
    }

    /** Stores the rows of each family in the JSON given (single quotes; "today" is today's date). */
    protected void add(String json) throws Exception {
        // Quotes are replaced first so the text parses as JSON. Every occurrence of today then
        // becomes the current ISO date, so 'today 09:00:00' turns into that date followed by
        // 09:00:00; a name containing "today" would be changed too.
        String text = json.replace('\'', '"').replace("today", LocalDate.now().toString());
        ((ObjectNode) GymBackend.JSON.readTree(text)).fields().forEachRemaining(family -> family.getValue().forEach(
                row -> backend.store().add(family.getKey(), row.fieldNames().next(), (ObjectNode) row)));
    }

    /** Logs in and opens the work tab; answers the adviser fragment it shows. */
    protected <T extends Fragment> T workTab(String phone, Class<T> type) {
        MainActivity main = logIn(phone);
        click(main, R.id.mtvWork);
        // A one-element array lets the polling lambda hand the fragment it finds back out, since a
        // lambda cannot assign a local variable.
        Object[] found = new Object[1];
        // The wait ends only once a tab is shown and one of its child fragments is an instance of
        // the requested type; the assignment inside the condition keeps that fragment.
        waitFor(() -> shownTab(main) != null && (found[0] = shownTab(main).getChildFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().orElse(null)) != null);
        return type.cast(found[0]);
    }

    protected static String text(Fragment f, int id) {
        // Reads a fragment's TextView by id; this overload serves the fragment screens alongside
        // the activity reads used elsewhere.
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void adviserSeesTodaysFiguresAndTheUnreadDot() {
        AdviserNormalFragment home = workTab("13800001401", AdviserNormalFragment.class);
        // The member count is awaited first, as the figure that shows the tab has loaded.
        waitFor(() -> text(home, R.id.homeMemberCount).equals("1"));
        // Advances the main looper by two seconds so that tasks posted with delays run before the
        // other figures are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("1", text(home, R.id.homeReserveCount));
        assertEquals("1", text(home, R.id.homeSignCount));
        // One prospect was gathered today by adviser 1401, since member 1403 belongs to the
        // manager; 3 is the workNum of the typeId 0 target.
        assertEquals("1/3", text(home, R.id.homeGatherCount));
        // The denominator 4 comes from the workNum of the typeId 1 target.
        assertEquals("1/4", text(home, R.id.homePhoneCount));
        // The dot stays hidden until the unread message row has been loaded, so it is polled
        // rather than asserted.
        waitFor(() -> home.getView().findViewById(R.id.homeSaleTip).getVisibility() == View.VISIBLE);
    }

    @Test
    public void managerSeesTheShopsSalesWorkAndCounters() {
        AdviserAdminFragment admin = workTab("13800001402", AdviserAdminFragment.class);
        // 4000.00 is the sum of bill 1401 (3000) and bill 1402 (1000); the 100 of bill 1403, of
        // type 4, is not part of it.
        waitFor(() -> text(admin, R.id.adminAmountTv).equals("4000.00"));
        assertEquals("3000.00", text(admin, R.id.bankaTv));
        assertEquals("1000.00", text(admin, R.id.levelTv));
        // The manager sees both prospects gathered today in the shop, 1401 and 1403, against the
        // adviser's target of 3.
        assertEquals("2", text(admin, R.id.caijiTv));
        assertEquals(" / 3", text(admin, R.id.caijiSumTv));
        assertEquals("1", text(admin, R.id.memberTv));
        // The two arrays pair up by index: each counter view must read the value at the same
        // position.
        String[] counters = {"1", "1", "1", "1", "1", "1", "1"};
        int[] ids = {R.id.reserveTv, R.id.createCardTv, R.id.levelCardTv, R.id.signTv, R.id.leaveTv, R.id.giftTv, R.id.turnTv};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(counters[i], text(admin, ids[i]));
        }
        admin.getView().findViewById(R.id.reserveBtn).performClick();
        ReserveClientActivity reserves = next(ReserveClientActivity.class);
        // The reserve list opened from the manager index has a label counting the one seeded
        // reserve.
        waitFor(() -> text(reserves, R.id.label).equals("预约1位资源"));
        // The row names the adviser of staff 1401, who made the reserve.
        assertEquals("会籍小吴", ((Reserve) rows(reserves).get(0)).getAdviserName());

        admin.getView().findViewById(R.id.caijiBar).performClick();
        NewClientAcvitiy gathered = next(NewClientAcvitiy.class);
        // 2 of a target of 3 is 66.666…%, shown rounded to two decimals as 66.67%.
        waitFor(() -> text(gathered, R.id.label).equals("目标数：3人\t完成数：2人\t完成率：66.67%"));
    }

    @Test
    public void tipListsShowTheDaysRowsOpenTheMemberAndMarkTheirTypeRead() {
        AdviserNormalFragment home = workTab("13800001401", AdviserNormalFragment.class);
        // The dot being visible shows the message rows have loaded before any list is opened.
        waitFor(() -> home.getView().findViewById(R.id.homeSaleTip).getVisibility() == View.VISIBLE);
        // Each entry holds a button id, the screen it must open and the label that screen must
        // reach.
        Object[][] buttons = {{R.id.homeReserveBtn, ReserveClientActivity.class, "预约1位资源"},
                {R.id.homeSignBtn, SignActivity.class, "今天到场总共1人"}, {R.id.homeMemberBtn, NewMemberActivity.class, "新增1位会员"}};
        for (Object[] button : buttons) {
            home.getView().findViewById((int) button[0]).performClick();
            Activity tips = next((Class<? extends Activity>) button[1]);
            waitFor(() -> text(tips, R.id.label).equals(button[2]));
        }

        // The sale amount button opens a screen of further tip tiles, each tapped by its title
        // below.
        home.getView().findViewById(R.id.homeSaleAmountBtn).performClick();
        MoreActivity more = next(MoreActivity.class);
        Object[][] tiles = {{"升级续卡", RenewActivity.class, "升级续卡:1人"}, {"转卡会员", CardTipActivity.class, "转卡:1人"},
                {"请假会员", LeaveTipActivity.class, "请假:1人"}, {"赠送会员", GiftTipActivity.class, "赠送:1人"}};
        // The opened screens are kept in tap order so that the renewal and transfer lists can be
        // checked after the loop.
        List<Activity> opened = new ArrayList<>();
        for (Object[] tile : tiles) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // no double tap
            tapRow(more, (String) tile[0]);
            opened.add(next((Class<? extends Activity>) tile[1]));
            waitFor(() -> text(opened.get(opened.size() - 1), R.id.label).equals(tile[2]));
        }
        // opened.get(1) is the card transfer list; its row names the source member through
        // fromMemberId 1401 on bill 1403.
        assertEquals("吴潜客", ((MemberTip) rows(opened.get(1)).get(0)).getFromMemberName());
        tapRow(opened.get(0), "吴会员");
        // getNextStartedActivity returns the intent recorded by the tap, so the member screen is
        // checked without being launched.
        Intent member = shadowOf(opened.get(0)).getNextStartedActivity();
        assertEquals(MemberInfoActivity.class.getName(), member.getComponent().getClassName());
        // The member row passes the member's id, 1402, as the int extra id.
        assertEquals(1402, member.getIntExtra("id", 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tapRow(more, "转入会员");
        Activity turns = next(TurnTipActivity.class);
        waitFor(() -> rows(turns).size() == 1);

        // Opening the tip lists must have set readFlag to 1 on the only message row.
        assertEquals(1, backend.store().one("messages", "messageId", 1401).path("readFlag").asInt());
        // A refresh reloads the figures, and with no unread message left the dot must disappear.
        home.onRefresh();
        waitFor(() -> home.getView().findViewById(R.id.homeSaleTip).getVisibility() == View.GONE);
    }

    @Test
    public void managersSignHistoryCountsTheAdviserPicked() throws Exception {
        // Only this test stores a shops row for shop 1401, and it is added before login.
        add("{'shops': [{'shopId': 1401, 'merchantId': 1401, 'shopName': '吴店'}]}");
        AdviserAdminFragment admin = workTab("13800001402", AdviserAdminFragment.class);
        admin.getView().findViewById(R.id.signBtn).performClick();
        SignActivity signs = next(SignActivity.class);
        click(signs, R.id.menu_one);
        SignHistoryActivity history = next(SignHistoryActivity.class);
        // The one seeded sign, of member 1402, gives a count of one.
        waitFor(() -> text(history, R.id.label).equals("共到场1人"));
        click(history, R.id.menu_one);
        TimeSearchActivity search = next(TimeSearchActivity.class);
        click(search, R.id.searchOtherTypeBtn);
        // The adviser picker is a dialog that loads its names asynchronously, so the wait lasts
        // until the manager's name is shown in it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "会籍经理"));
        ListView advisers = ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_list);
        // Entries are matched by their toString, and the matching one is clicked through
        // performItemClick.
        for (int i = 0; i < advisers.getCount(); i++) {
            if ("会籍经理".equals(advisers.getItemAtPosition(i).toString())) advisers.performItemClick(null, i, i);
        }
        click(search, R.id.menu_one);
        // Going back hands the search result to the history screen. Member 1402's adviser is 1401,
        // so filtering by the manager leaves zero visits.
        back(history, search);
        waitFor(() -> text(history, R.id.label).equals("共到场0人"));
    }

    @Test
    public void pushSettingsLoadAndEachToggleIsStoredAndShownNextTime() {
        AdviserNormalFragment home = workTab("13800001401", AdviserNormalFragment.class);
        home.getView().findViewById(R.id.homeReserveBtn).performClick();
        ReserveClientActivity reserves = next(ReserveClientActivity.class);
        click(reserves, R.id.menu_two);
        PushSettingActivity settings = next(PushSettingActivity.class);
        // The seeded setups row with typeId 12, isgn 1 and second 600 must load as the first row
        // being checked and a label of 10 minutes (600 seconds).
        waitFor(() -> !rows(settings).isEmpty() && ((PushSetting) rows(settings).get(0)).isCheck() && text(settings, R.id.msgLabel).equals("10分钟"));
        settings.findViewById(R.id.msgSb).performClick();
        // After the toggle the wait holds until the local preference for type 12 is empty, the
        // list has reloaded and the switch reads off.
        waitFor(() -> AppPreferences.getPushSetting(settings, 12).isEmpty() && !rows(settings).isEmpty()
                && !((SwitchButton) settings.findViewById(R.id.msgSb)).isChecked());
        // The toggle is also written to the store, turning isgn from 1 to 0.
        assertEquals(0, backend.store().one("setups", "staffId", 1401).path("isgn").asInt());

        // Reopening the settings from the same reserve list must show the switch still off, read
        // back from the saved state.
        click(reserves, R.id.menu_two);
        PushSettingActivity again = next(PushSettingActivity.class);
        waitFor(() -> !((SwitchButton) again.findViewById(R.id.msgSb)).isChecked());
    }

    @Test
    public void addClientSavesTheProspectWithHobbiesAndTagsPickedOnTheirScreens() {
        AdviserNormalFragment home = workTab("13800001401", AdviserNormalFragment.class);
        home.getView().findViewById(R.id.homeAddClient).performClick();
        AddClientActivity add = next(AddClientActivity.class);
        click(add, R.id.menu_one);
        // Saving with every field empty must be refused with a toast, before any field is filled.
        waitForToast("请填写全部参数");
        type(add, R.id.clientName, "新潜客");
        type(add, R.id.clientPhone, "13900001409");
        type(add, R.id.clientDesc, "想增肌");

        click(add, R.id.llClientInterest);
        HobbyActivity hobbies = next(HobbyActivity.class);
        ListView list = hobbies.findViewById(R.id.listView);
        // The one hobby seeded for the shop is listed even though it belongs to staff 1402.
        waitFor(() -> list.getCount() == 1);
        click(hobbies, R.id.tapAddBtn);
        // The add button starts an input screen; its result is fed straight back with the new
        // name, without running that screen.
        shadowOf(hobbies).receiveResult(shadowOf(hobbies).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("resultText", "瑜伽"));
        waitFor(() -> list.getCount() == 2);
        // The added hobby is stored under the logged-in adviser, 1401.
        assertEquals(1401, backend.store().one("hobbies", "hobbyName", "瑜伽").path("staffId").asInt());
        // Selects position 1, which after the add holds the seeded hobby expected in the saved
        // member below.
        list.performItemClick(null, 1, 0);
        click(hobbies, R.id.menu_one);
        // The hobby screen's result code and intent are delivered to the add screen by hand, since
        // here they do not travel between activities by themselves.
        shadowOf(add).receiveResult(hobbies.getIntent(), shadowOf(hobbies).getResultCode(), shadowOf(hobbies).getResultIntent());

        click(add, R.id.llClientTap);
        TapActivity tags = next(TapActivity.class);
        ListView tagList = tags.findViewById(R.id.listView);
        waitFor(() -> tagList.getCount() == 1);
        tagList.performItemClick(null, 0, 0);
        click(tags, R.id.menu_one);
        shadowOf(add).receiveResult(tags.getIntent(), shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());

        click(add, R.id.menu_one);
        waitForToast("保存成功");
        ObjectNode saved = backend.store().one("members", "memberPhone", "13900001409");
        // Joins five saved fields into one string so that a single assert checks name, remark,
        // hobby, tag and adviser together.
        assertEquals("新潜客 想增肌 游泳 高意向 1401", saved.path("memberName").asText() + " " + saved.path("remarkInfo").asText() + " "
                + saved.path("memberHobby").asText() + " " + saved.path("memberLabel").asText() + " " + saved.path("adviserId").asText());

        home.getView().findViewById(R.id.homeGatherRound).performClick();
        NewClientAcvitiy gathered = next(NewClientAcvitiy.class);
        // The gathered list now counts the seeded prospect 1401 and the new one, and the new one
        // comes first.
        waitFor(() -> text(gathered, R.id.label).equals("新增2位资源"));
        assertEquals("新潜客", ((MemberJoin) rows(gathered).get(0)).getMemberName());
    }
}
