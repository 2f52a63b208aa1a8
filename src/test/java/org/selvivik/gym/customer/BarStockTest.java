/*
 * Drives the bar stock screens through the UI as the front desk user, then checks screen text and
 * the stored goods rows. `hub()` logs in and opens the stock hub, and `days()` opens the first
 * goods row's list of days. `addStock()` saves an entry from a screen's menu and waits for that
 * screen to finish, so callers then go `back()` and poll `dayShows` until the list reloads. Both
 * tests start from the seeded 20 at the bar for the first goods, so each later figure is that
 * count moved by the entries saved here.
 */
package org.selvivik.gym.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sylevel.library.ui.InputTextActivity;

import org.junit.Test;
import org.selvivik.gym.R;
import org.selvivik.gym.ui.customer.stock.BataiStockActivity;
import org.selvivik.gym.ui.customer.stock.BataiStubbsAddActivity;
import org.selvivik.gym.ui.customer.stock.StockActivity;
import org.selvivik.gym.ui.customer.stock.StockDayDetailActivity;
import org.selvivik.gym.ui.customer.stock.StockDayRecordActivity;
import org.selvivik.gym.ui.customer.stock.StockRecordActivity;
import org.selvivik.gym.ui.index.MainActivity;

public class BarStockTest extends FrontDeskTestCase {

    /** The work tab's stock button: the bar's goods of the first category, 饮料. */
    private BataiStockActivity hub() {
        MainActivity main = logIn("13800000001");
        click(main, R.id.mtvWork);
        // The stock button exists only once the work tab's views are built, so clicking earlier
        // would find no view.
        waitFor(() -> main.findViewById(R.id.stockBtn) != null);
        click(main, R.id.stockBtn);
        BataiStockActivity hub = next(BataiStockActivity.class);
        // Waiting for the first goods row with its count means the list has loaded before callers
        // read or tap row 0.
        waitFor(() -> texts(hub.findViewById(R.id.stockRightRecycler)).contains("矿泉水\n(20)"));
        return hub;
    }

    /** 矿泉水's days, newest first, once the first day shows the stock. */
    private StockDayRecordActivity days(BataiStockActivity hub, String stock) {
        row(hub.findViewById(R.id.stockRightRecycler), 0).performClick();
        StockDayRecordActivity days = next(StockDayRecordActivity.class);
        // Callers pass a figure they know the newest day holds, so rows 0 and 1 are read only
        // after the list has loaded.
        waitFor(() -> dayShows(days, R.id.bataiStockNum, stock));
        return days;
    }

    private boolean dayShows(Activity days, int id, String value) {
        RecyclerView list = days.findViewById(R.id.recycle);
        // An empty adapter gives false instead of reading a missing row, so `waitFor` keeps
        // polling while the list loads.
        return list.getAdapter().getItemCount() > 0 && value.equals(text(row(list, 0), id));
    }

    /** Saves a stock entry of this kind and quantity on StockActivity, as opened from the screen's menu. */
    private StockActivity addStock(Activity from, int kind, String count) {
        // `kind` is the id of a radio button on `StockActivity`, such as `rbStockOut`,
        // `rbStockOnly` or `rbStockReturns`.
        click(from, R.id.menu_one);
        StockActivity stock = next(StockActivity.class);
        click(stock, kind);
        click(stock, R.id.stockGoodsNumBtn);
        // The quantity is typed on its own `InputTextActivity`, and `back(stock, input)` hands it
        // to `StockActivity` before the save.
        InputTextActivity input = next(InputTextActivity.class);
        type(input, R.id.inputText, count);
        click(input, R.id.menu_one);
        back(stock, input);
        click(stock, R.id.stockGoodsBtn);
        // Waiting for finishing makes sure the save went through before callers step back and look
        // for the toast.
        waitFor(stock::isFinishing);
        return stock;
    }

    private ObjectNode goods(int goodsId) {
        return backend.store().one("goods", "goodsId", goodsId);
    }

    @Test
    public void barStockShowsDaysAndDetailAddsStockListsRecordsAndAllots() {
        BataiStockActivity hub = hub();
        StockDayRecordActivity days = days(hub, "20");
        View today = row(days.findViewById(R.id.recycle), 0), yesterday = row(days.findViewById(R.id.recycle), 1);
        // Yesterday closed at 12, and today took in 10 and sold 2, so 12 + 10 - 2 gives the
        // current 20.
        assertEquals("10 2 2 6.00", text(today, R.id.bataiInStockNum) + " " + text(today, R.id.bataiSellStockNum)
                + " " + text(today, R.id.xjCount) + " " + text(today, R.id.xjAmout));
        assertEquals("12 1", text(yesterday, R.id.bataiStockNum) + " " + text(yesterday, R.id.bataiSellStockNum));

        // The detail of today starts with its header and lists each operation with its change,
        // such as the sale of -2.
        tapRow(days.findViewById(R.id.recycle), 0);
        StockDayDetailActivity detail = next(StockDayDetailActivity.class);
        waitFor(() -> texts(detail.findViewById(R.id.recycle)).contains("吧台销售\n-2\n6\n前台小王"));
        assertTrue(texts(detail.findViewById(R.id.recycle)).startsWith("时间\n库存操作"));
        assertTrue(texts(detail.findViewById(R.id.recycle)).contains("吧台入库\n10"));
        assertEquals("20", text(detail, R.id.bataiStockNum));

        // `rbStockOut` with 5 adds to the bar: today's in-count goes from 10 to 15 and the stock
        // from 20 to 25.
        StockActivity stock = addStock(days, R.id.rbStockOut, "5");
        waitForToast("保存成功");
        back(days, stock);
        waitFor(() -> dayShows(days, R.id.bataiInStockNum, "15"));
        assertEquals("25", text(row(days.findViewById(R.id.recycle), 0), R.id.bataiStockNum));

        // The hub's `menu_one` opens the records of all goods, where the new 入库:5 shows next to a
        // seeded sale of 毛巾.
        click(hub, R.id.menu_one);
        StockRecordActivity records = next(StockRecordActivity.class);
        waitFor(() -> texts(records.findViewById(R.id.recycle)).contains("矿泉水\n入库:5\n"));
        assertTrue(texts(records.findViewById(R.id.recycle)).contains("毛巾\n销售:-1"));

        // the picker opens on 库存缺货: 毛巾, 3 at the bar, below its warning stock of 5; its count stops at 0, and two go to the bar
        click(hub, R.id.menu_two);
        BataiStubbsAddActivity picker = next(BataiStubbsAddActivity.class);
        RecyclerView goods = picker.findViewById(R.id.stockRightRecycler);
        waitFor(() -> texts(goods).contains("毛巾"));
        row(goods, 0).findViewById(R.id.stockItemCheck).performClick();
        row(goods, 0).findViewById(R.id.stockItemReduce).performClick();
        assertEquals("0", text(row(goods, 0), R.id.stockItemCount));
        row(goods, 0).findViewById(R.id.stockItemAdd).performClick();
        row(goods, 0).findViewById(R.id.stockItemAdd).performClick();
        // The label counts chosen goods rather than units, so one checked row reads 1 even with a
        // count of 2.
        assertEquals("已选择1个商品", text(picker, R.id.bataiStockLabel));
        click(picker, R.id.bataiStockDoneBtn);
        back(hub, picker);
        waitForToast("调拨成功");
        // The bar held 3 and two were allotted, so 3 + 2 gives 5.
        assertEquals(5, goods(1802).path("bataiStockCount").asInt());
        assertEquals(28, goods(1802).path("cangkuStockCount").asInt());
    }

    @Test
    public void stockNeedsAQuantityACountSetsTheStockAndStockOutTakesFromIt() {
        StockDayRecordActivity days = days(hub(), "20");
        click(days, R.id.menu_one);
        StockActivity empty = next(StockActivity.class);
        // `StockActivity` shows the current count of 20 before a quantity is entered, and saving
        // with none shows the toast without finishing.
        assertEquals("20", text(empty, R.id.stockGoodsCount));
        click(empty, R.id.stockGoodsBtn);
        waitForToast("请输入数量");

        // `rbStockOnly` with 18 sets the stock rather than adding to it: 20 becomes 18, which the
        // detail records as 盘亏入库 -2.
        back(days, addStock(days, R.id.rbStockOnly, "18"));
        waitFor(() -> dayShows(days, R.id.bataiStockNum, "18"));
        // `rbStockReturns` with 3 takes from the bar, so 18 - 3 leaves 15 and the day's out-count
        // reads 3.
        back(days, addStock(days, R.id.rbStockReturns, "3"));
        waitFor(() -> dayShows(days, R.id.bataiOutStockNum, "3"));
        assertEquals(15, goods(1801).path("bataiStockCount").asInt());
        tapRow(days.findViewById(R.id.recycle), 0);
        StockDayDetailActivity detail = next(StockDayDetailActivity.class);
        waitFor(() -> texts(detail.findViewById(R.id.recycle)).contains("盘亏入库\n-2"));
        assertTrue(texts(detail.findViewById(R.id.recycle)).contains("吧台出库\n-3"));
    }
}
