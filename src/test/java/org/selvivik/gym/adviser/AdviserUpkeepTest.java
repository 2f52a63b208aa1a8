/*
 * Drives two of the adviser's upkeep flows through the screens and checks both what they show and
 * the rows they write to the backend store. Each test seeds members, opens an upkeep index from
 * the home tab and waits for its tile counts. It then opens one tile's list, saves a follow-up on
 * its first row, and opens the matching recent screen to find that follow-up. The steps must run
 * in this order because each screen is reached from the one before it. Loads are asynchronous, so
 * every read of a screen is preceded by a waitFor on the data it needs.
 */
package org.selvivik.gym.adviser;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;

import org.junit.Test;
import org.selvivik.gym.R;
import org.selvivik.gym.backend.GymBackend;
import org.selvivik.gym.entity.Reserve;
import org.selvivik.gym.ui.adviser.maintain.MaintainActivity;
import org.selvivik.gym.ui.adviser.maintain.MaintainIndexActivity;
import org.selvivik.gym.ui.adviser.maintain.NearMaintainActivity;
import org.selvivik.gym.ui.adviser.member.MemberVenueActivity;
import org.selvivik.gym.ui.adviser.member.NearVenueActivity;
import org.selvivik.gym.ui.adviser.member.VenueActivity;
import org.selvivik.gym.vo.PicLabelDescVo;

/** The adviser's follow-ups and member upkeep, against the stand-in. */
public class AdviserUpkeepTest extends AdviserTestCase {

    /**
     * Seeds one member, then follows the path home tab, maintain index, first tile's list,
     * follow-up and recent list, checking the saved visit on the way.
     */
    @Test
    public void followUpOfAProspectDueIsSavedAndListedAsMaintained() {
        member(1501, 0, 2, "2020-01-01 10:00:00");
        Fragment tab = normalPage();
        tap(tab, R.id.homeMaintainBtn);
        MaintainIndexActivity index = next(MaintainIndexActivity.class);
        // Waits on tile 1 having loaded before reading tile 0, so the index's rows are in place
        // when tile 0 is asserted.
        waitFor(() -> "1".equals(((PicLabelDescVo) rows(index).get(1)).getDesc()));
        assertEquals("1", ((PicLabelDescVo) rows(index).get(0)).getDesc());

        // The adapter and view arguments are null and only the position counts; position 0 opens
        // the first tile's list, as the next MaintainActivity shows.
        index.onItemChildClick(null, null, 0);
        MaintainActivity regular = next(MaintainActivity.class);
        waitFor(() -> rows(regular).size() == 1);
        assertEquals("资源:1人", text(regular, R.id.label));
        regular.onItemClick(null, null, 0);
        // An empty remark must be refused with a toast before the real one is saved, so this step
        // proves the check runs ahead of any write.
        saveFollowUp("");
        waitForToast("输入备注");
        saveFollowUp("约了周六到店");
        // The save is asynchronous, so the store is polled until a visit row for member 1501
        // exists, and only then is it read.
        waitFor(() -> backend.store().one("visits", "memberId", "1501") != null);
        ObjectNode visit = backend.store().one("visits", "memberId", "1501");
        assertEquals("3", visit.path("visitGenre").asText());
        assertEquals("约了周六到店", visit.path("visitContent").asText());
        // Besides the visit, exactly one rings row for the member must be written.
        assertEquals(1, backend.store().find("rings", "memberId", "1501").size());

        // The recent-upkeep round on the same home tab must now list the member just followed up,
        // with a count of one.
        tap(tab, R.id.homeMaintainRound);
        NearMaintainActivity near = next(NearMaintainActivity.class);
        waitFor(() -> rows(near).size() == 1);
        assertEquals("维护1", text(near, R.id.rightLabel));
    }

    @Test
    public void upkeepTilesCountMembersAndTheirListsTakeAFollowUp() {
        // Member 1502 carries an over time and a card name; the list opened from tile 6 below,
        // which is bound to expired, must hold only this member.
        member(1502, 2, 2, "2020-01-01 10:00:00").put("overTime", "2020-06-30").put("cardName", "月卡");
        // a stored-value card charged 1000 holds more than the reminder's balance: not due
        member(1503, 2, 2, "2020-01-01 10:00:00").put("cardType", 2);
        backend.store().add("bills", "billId", GymBackend.JSON.createObjectNode().put("billId", 1503).put("memberId", 1503)
                .put("shopId", 1).put("type", 5).put("saleAmount", 1000));
        // A leave row for member 1 that ends two days from now, stored so that this member shows
        // in one of the counted tiles.
        backend.store().add("leaves", "leaveId", GymBackend.JSON.createObjectNode().put("leaveId", 1501).put("memberId", 1)
                .put("shopId", 1).put("leaveEndTime", LocalDate.now().plusDays(2) + " 00:00:00"));
        Fragment tab = normalPage();
        ((ViewPager) tab.getView().findViewById(R.id.homePage)).setCurrentItem(2, false);
        waitFor(() -> tab.getView().findViewById(R.id.homeVenueBtn) != null);
        tap(tab, R.id.homeVenueBtn);
        MemberVenueActivity tiles = next(MemberVenueActivity.class);
        // Waits on tile 6 before reading tiles 4 and 3, so the counts are all loaded when the
        // asserts run.
        waitFor(() -> "1".equals(((PicLabelDescVo) rows(tiles).get(6)).getDesc()));
        assertEquals("1", ((PicLabelDescVo) rows(tiles).get(4)).getDesc());
        assertEquals("1", ((PicLabelDescVo) rows(tiles).get(3)).getDesc());

        tiles.onItemChildClick(null, null, 6);
        VenueActivity expired = next(VenueActivity.class);
        waitFor(() -> rows(expired).size() == 1);
        assertEquals("会员:1人", text(expired, R.id.label));
        expired.onItemClick(null, null, 0);
        saveFollowUp("续卡意向高");
        waitFor(() -> backend.store().one("visits", "memberId", "1502") != null);
        // A follow-up saved from this list is stored with visitType 1.
        assertEquals("1", backend.store().one("visits", "memberId", "1502").path("visitType").asText());

        tap(tab, R.id.homeVenueRound);
        NearVenueActivity near = next(NearVenueActivity.class);
        waitFor(() -> rows(near).size() == 1);
        // The recent venue list shows the remark just saved as the row's visit content.
        assertEquals("续卡意向高", ((Reserve) rows(near).get(0)).getVisitContent());
    }
}
