/*
 * Runs goods management through the UI as the front desk, checking the backend store after each
 * save or delete. Before each test `addGoods` puts one category and one goods into the store,
 * which `goodsScreen()` waits for and the gift test picks. `menu()` opens the add menu by row
 * index. Each `input()` or `pick()` answers the dialog or chooser opened by the click just before
 * it, so a click and its answer must stay together.
 */
package org.selvivik.gym.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Before;
import org.junit.Test;
import org.selvivik.gym.R;
import org.selvivik.gym.member.MemberTestCase;
import org.selvivik.gym.ui.common.member.MemberInfoActivity;
import org.selvivik.gym.ui.common.member.gift.MemberGiftActivity;
import org.selvivik.gym.ui.common.member.gift.MemberGiftAddActivity;
import org.selvivik.gym.ui.customer.index.CustomerIndexFragment;
import org.selvivik.gym.ui.customer.treasury.GoodsActivity;
import org.selvivik.gym.ui.customer.treasury.GoodsAddUpdateActivity;
import org.selvivik.gym.ui.customer.treasury.GoodsListActivity;
import org.selvivik.gym.ui.index.FunctionActivity;
import org.selvivik.gym.ui.index.MainActivity;

/** The front desk's goods: categories and goods kept through 商品管理, and goods picked for a gift. */
public class GoodsTest extends MemberTestCase {

    /** The shop's goods, added here: in the seed they would show on the bar stock screens of other tests. */
    @Before
    public void addGoods() throws Exception {
        // The category row goes in before the goods row, whose `catgoryId` of 1880 points at it.
        addRow("goodsCategories", "categoyId", "{\"categoyId\": 1880, \"shopId\": 1, \"categoryName\": \"补剂\"}");
        addRow("goods", "goodsId", "{\"goodsId\": 1885, \"catgoryId\": 1880, \"shopId\": 1, \"goodsName\": \"蛋白棒\", \"salePrice\": 15, \"goodsUnit\": 1876, \"unitName\": \"根\"}");
    }

    /** Logs the front desk in and opens 商品管理 from the work tab's function grid, with 补剂 shown. */
    private GoodsActivity goodsScreen() {
        MainActivity main = logIn("13800000001");
        click(main, R.id.mtvWork);
        waitFor(() -> shownTab(main) instanceof CustomerIndexFragment);
        click(main, R.id.funcBtn);
        // The function grid row is tapped by its text, 商品管理.
        tapRow(next(FunctionActivity.class), "商品管理");
        GoodsActivity goods = next(GoodsActivity.class);
        // 补剂 showing means the category list has loaded from the store.
        waitFor(() -> shows(goods, "补剂"));
        return goods;
    }

    /** Opens the screen's add menu and taps its row: 0 新分类, 1 新商品. */
    private static void menu(GoodsActivity goods, int row) {
        click(goods, R.id.menu_one);
        ((ListView) goods.findViewById(R.id.menuList)).performItemClick(null, row, row);
    }

    @Test
    public void frontDeskKeepsCategoriesAndGoods() {
        GoodsActivity goods = goodsScreen();
        ExpandableListView list = goods.findViewById(R.id.list);
        // Row 0 adds a category whose name comes from the input that follows.
        menu(goods, 0);
        input(goods, "饮料");
        waitFor(() -> shows(goods, "饮料"));

        menu(goods, 1);
        GoodsAddUpdateActivity add = next(GoodsAddUpdateActivity.class);
        click(add, R.id.goodsAddCatagoryBtn);
        // `pick(1)` takes the second category, 饮料 after 补剂, as the check on `catgoryId` below
        // confirms.
        pick(1);
        click(add, R.id.goodsAddNameBtn);
        input(add, "椰子水");
        click(add, R.id.goodsSalePriceBtn);
        input(add, "6");
        click(add, R.id.goodsInnerPriceBtn);
        input(add, "5");
        click(add, R.id.goodsBuyPriceBtn);
        input(add, "3");
        click(add, R.id.goodsAddUnitBtn);
        waitFor(() -> true);
        // `pick(0)` takes the first unit, which the stored row shows as 瓶.
        pick(0);
        click(add, R.id.btnSave);
        waitForToast("保存成功");
        ObjectNode stored = backend.store().one("goods", "goodsName", "椰子水");
        assertEquals("瓶", stored.path("unitName").asText());
        assertEquals(backend.store().one("goodsCategories", "categoryName", "饮料").path("categoyId").asInt(), stored.path("catgoryId").asInt());
        // Flat position 1 is the 饮料 group while 补剂 stays collapsed. Clicking it expands the group,
        // so its one goods sits at flat position 2 for the edit and delete below.
        list.performItemClick(null, 1, 0);
        waitFor(() -> shows(goods, "¥6.0/瓶"));

        list.performItemClick(null, 2, 0);
        GoodsAddUpdateActivity edit = next(GoodsAddUpdateActivity.class);
        waitFor(() -> shows(edit, "椰子水") && shows(edit, "饮料"));
        click(edit, R.id.goodsSalePriceBtn);
        input(edit, "7");
        click(edit, R.id.btnSave);
        waitForToast("保存成功");
        waitFor(() -> shows(goods, "¥7.0/瓶"));
        // Child 2 is that goods row, and its delete button removes the row from the store.
        list.getChildAt(2).findViewById(R.id.expandItemDelete).performClick();
        waitForToast("删除成功");
        assertNull(backend.store().one("goods", "goodsName", "椰子水"));

        // Child 1 is the group header, whose buttons rename the category through an input and then
        // delete it.
        list.getChildAt(1).findViewById(R.id.tableItemGroupUpdate).performClick();
        input(goods, "饮品");
        waitFor(() -> shows(goods, "饮品"));
        list.getChildAt(1).findViewById(R.id.tableItemGroupDelete).performClick();
        waitFor(() -> !shows(goods, "饮品"));
        assertNull(backend.store().one("goodsCategories", "categoryName", "饮品"));
    }

    @Test
    public void giftOfGoodsTakesThePickedGoods() {
        MemberInfoActivity info = profile("13800000001", 1);
        click(info, R.id.giftBtn);
        MemberGiftActivity gifts = next(MemberGiftActivity.class);
        click(gifts, R.id.menu_one);
        MemberGiftAddActivity add = next(MemberGiftAddActivity.class);
        click(add, R.id.memberGiftAddWayBtn);
        // The way and type chosen here make a gift whose record is found below with `recordType`
        // 2.
        pick(2);
        click(add, R.id.memberGiftAddTypeBtn);
        pick(0);
        click(add, R.id.memberGiftAddGoodsBtn);
        GoodsListActivity picker = next(GoodsListActivity.class);
        waitFor(() -> shows(picker, "蛋白棒"));
        // 蛋白棒 is the only goods row, and `back(add, picker)` returns the choice to the gift form.
        row((RecyclerView) picker.findViewById(R.id.stockRightRecycler), 0).performClick();
        back(add, picker);
        click(add, R.id.memberGiftAddCountBtn);
        input(add, "2");
        click(add, R.id.menu_one);
        waitForToast("赠送成功");
        back(gifts, add);
        // The count of 2 and the goods' unit 根 make up the list text 蛋白棒2根.
        waitFor(() -> shows(gifts, "赠送:  蛋白棒2根"));
        assertEquals(1885, backend.store().one("gifts", "memberId", 1, "recordType", 2).path("goodsId").asInt());
    }

    @Test
    public void goodsNeedACategoryAndEveryField() {
        GoodsActivity goods = goodsScreen();
        menu(goods, 1);
        GoodsAddUpdateActivity add = next(GoodsAddUpdateActivity.class);
        // An empty form fails on the category first. With a category and a name but no prices, it
        // fails on the remaining fields.
        click(add, R.id.btnSave);
        waitForToast("请选择分类");
        click(add, R.id.goodsAddCatagoryBtn);
        pick(0);
        click(add, R.id.goodsAddNameBtn);
        input(add, "椰子水");
        click(add, R.id.btnSave);
        waitForToast("你还有数据没有输入");

        // Once every category of shop 1 is removed and the list refreshed, the new goods row shows
        // a toast instead of opening the form.
        backend.store().remove("goodsCategories", "shopId", 1);
        goods.onRefresh();
        waitFor(() -> !shows(goods, "补剂"));
        menu(goods, 1);
        waitForToast("请先添加分类");
    }
}
