/*
 * Tests the card-category settings: the list, adding a days-type card through its required-field
 * checks, and adding, editing and deleting a stored-value card with a consume item. Text fields
 * are filled by answering the input screen's result with a "resultText" extra instead of driving
 * that screen. Saved values are checked against the backend's cardCategories rows.
 */
package org.selvivik.gym.operate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.selvivik.gym.R;
import org.selvivik.gym.ui.operate.card.CardActivity;
import org.selvivik.gym.ui.operate.card.CardAddActivity;
import org.selvivik.gym.ui.operate.card.ConsumeTypeActivity;

public class CardTest extends OperateTestCase {

    private CardActivity cards() {
        CardActivity cards = openFunction(operatorIndex(), "会员卡设置", CardActivity.class);
        // The seeded data gives two categories; this count leaves out the list's header views.
        waitFor(() -> shownCards(cards) == 2);
        return cards;
    }

    private static int shownCards(CardActivity cards) {
        ListView list = cards.findViewById(R.id.listView);
        // ListView.getCount includes header views. With one header and three items, this would
        // answer 3 - 1 = 2.
        return list.getCount() - list.getHeaderViewsCount();
    }

    private void input(CardAddActivity add, int button, String text) {
        click(add, button);
        // answer hands the intent back as the result of the screen the button opened, so its
        // "resultText" lands in the field.
        answer(add, new Intent().putExtra("resultText", text));
    }

    /**
     * Position and id are both the type index. Index 0 shows 期限卡, and the stored-value test uses
     * index 2.
     */
    private static void pickType(CardAddActivity add, int type) {
        click(add, R.id.cardAddTypeBtn);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((ListView) picker.findViewById(R.id.lv_dialog_list)).performItemClick(null, type, type);
    }

    @Test
    public void daysCardAddedWithItsChecksAndRules() {
        CardActivity cards = cards();
        cards.onMenuOneClick(null);
        CardAddActivity add = next(CardAddActivity.class);
        pickType(add, 0);
        assertEquals("期限卡", text(add, R.id.cardAddType));
        input(add, R.id.cardAddNameBtn, "季卡");
        input(add, R.id.cardAddPriceBtn, "900");
        click(add, R.id.btnSave);
        // Save checks fields in order: after name and price, it asks first for the validity days,
        // then for the total leave days.
        waitForToast("请填写有效期");
        input(add, R.id.cardAddEffectiveBtn, "90");
        click(add, R.id.btnSave);
        waitForToast("请填写允许请假的总天数");
        input(add, R.id.cardAddMaxLeaveDayBtn, "10");
        input(add, R.id.cardAddMinOnceLeaveDaysBtn, "2");
        click(add, R.id.cardAddRuleBtn);
        // Only the seven-character rule "0000011" is stored. On reopening, the label reads as five
        // separate day names rather than the ruleText passed here, so the screen rebuilds it from
        // the rule.
        answer(add, new Intent().putExtra("rule", "0000011").putExtra("ruleText", "周一二三四五"));
        click(add, R.id.btnSave);
        waitFor(add::isFinishing);
        ObjectNode card = backend.store().one("cardCategories", "cardName", "季卡");
        assertEquals("0000011", card.path("cardLimitRule").asText());
        assertEquals(90, card.path("cardDays").asInt());
        // back returns the add screen's result to the list, which then reloads and shows three
        // cards.
        back(cards, add);
        waitFor(() -> shownCards(cards) == 3);

        // The header row opens nothing; reopened, the card shows what was stored.
        ListView list = cards.findViewById(R.id.listView);
        cards.onItemClick(list, null, 0, 0);
        // The first position after the headers is the new card, as the name wait below proves.
        cards.onItemClick(list, null, list.getHeaderViewsCount(), 0);
        CardAddActivity edit = next(CardAddActivity.class);
        waitFor(() -> text(edit, R.id.cardAddName).equals("季卡"));
        assertEquals("周一周二周三周四周五", text(edit, R.id.cardAddRule));
    }

    @Test
    public void storedValueCardWithConsumeItemsEditedAndDeleted() {
        CardActivity cards = cards();
        cards.findViewById(R.id.corseCardCheck).performClick();
        // Checking corseCardCheck is expected to store a category of cardType 3 before anything
        // else is added.
        waitFor(() -> backend.store().one("cardCategories", "cardType", 3) != null);

        cards.onMenuOneClick(null);
        CardAddActivity add = next(CardAddActivity.class);
        pickType(add, 2);
        input(add, R.id.cardAddNameBtn, "储值卡");
        input(add, R.id.rlBeginMoney, "500");
        input(add, R.id.cardEffectiveBtn, "365");
        click(add, R.id.consumeAddBtn);
        ConsumeTypeActivity item = next(ConsumeTypeActivity.class);
        click(item, R.id.btnSave);
        // The item screen refuses to save until both a name and a price have been given.
        waitForToast("请输入名称和单价");
        click(item, R.id.rlProjectName);
        answer(item, new Intent().putExtra("resultText", "游泳"));
        click(item, R.id.rlProjectMoney);
        answer(item, new Intent().putExtra("resultText", "30"));
        click(item, R.id.btnSave);
        back(add, item);
        click(add, R.id.btnSave);
        waitFor(add::isFinishing);
        ObjectNode card = backend.store().one("cardCategories", "cardName", "储值卡");
        assertEquals("游泳", card.path("itemList").path(0).path("itemName").asText());
        // asDouble with a delta of 0 requires the stored price to be exactly 30.
        assertEquals(30, card.path("itemList").path(0).path("itemPrice").asDouble(), 0);

        // Opening the edit screen directly with categoryId and request code 9002 skips the list
        // tap. The begin money then shows as "500.0".
        cards.startActivityForResult(new Intent(cards, CardAddActivity.class).putExtra("categoryId", card.path("categoryId").asInt()), 9002);
        CardAddActivity edit = next(CardAddActivity.class);
        waitFor(() -> text(edit, R.id.tvBeginMoney).equals("500.0"));
        input(edit, R.id.rlBeginMoney, "800");
        click(edit, R.id.btnSave);
        // The wait reads the node fetched before the edit, so it passes only when the save updates
        // that same node's cardPrice to the text "800".
        waitFor(() -> card.path("cardPrice").asText().equals("800"));
        waitFor(edit::isFinishing);

        cards.startActivityForResult(new Intent(cards, CardAddActivity.class).putExtra("categoryId", card.path("categoryId").asInt()), 9002);
        CardAddActivity del = next(CardAddActivity.class);
        waitFor(() -> text(del, R.id.cardAddName).equals("储值卡"));
        // On an edit screen opened with a categoryId, the same menu callback that adds on the list
        // deletes the category.
        del.onMenuOneClick(null);
        waitFor(del::isFinishing);
        assertNull(backend.store().one("cardCategories", "cardName", "储值卡"));
    }
}
