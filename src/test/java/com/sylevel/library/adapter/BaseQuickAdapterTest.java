/*
 * Robolectric tests for BaseQuickAdapter and ItemEventDispatcher. setUp lays out a real
 * RecyclerView holding three names. Each test then taps views or lays the list out again. Every
 * listener appends to the shared clicks list, so each assertion checks both which callbacks fired
 * and in what order.
 */
package com.sylevel.library.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.sylevel.library.R;
import com.sylevel.library.adapter.listener.ItemEventDispatcher;
import com.sylevel.library.adapter.listener.OnItemChildClickListener;
import com.sylevel.library.adapter.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseQuickAdapterTest {

    /**
     * A minimal adapter over strings: text1 shows the item, text2 shows its position, and text2 is
     * registered as a clickable child so child clicks can be tested.
     */
    static class NameAdapter extends BaseQuickAdapter<String> {
        @Override
        protected void convert(BaseViewHolder helper, String item, int position) {
            helper.setText(android.R.id.text1, item)
                    .setText(android.R.id.text2, "row " + position)
                    .addOnClickListener(android.R.id.text2);
        }

        @Override
        public int getItemLayoutId() {
            return android.R.layout.simple_list_item_2;
        }
    }

    private RecyclerView recyclerView;
    private NameAdapter adapter;
    private ItemEventDispatcher dispatcher;
    /**
     * Every listener appends here, and tests compare against the exact expected list, so an extra
     * or a missing callback fails.
     */
    private final List<String> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The dispatcher listens for touches on the RecyclerView itself, so it sees the synthetic
        // events that tap sends to the parent.
        dispatcher = new ItemEventDispatcher();
        recyclerView.addOnItemTouchListener(dispatcher);
        activity.setContentView(recyclerView);
        adapter = new NameAdapter();
        recyclerView.setAdapter(adapter);
        // Wrapped in an ArrayList so the data can grow, because Arrays.asList alone returns a
        // fixed-size list.
        adapter.setNewData(new ArrayList<>(Arrays.asList("Ann", "Bob", "Cy")));
        layout();
    }

    /**
     * Forces a measure and a layout at 480 by 800 pixels, then runs any pending main-looper work.
     * Rows are then bound and posted work has run before the caller asserts.
     */
    private void layout() {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * With all rows on screen, child index equals adapter position, so row n here is item n.
     */
    private TextView text(int row, int id) {
        return (TextView) recyclerView.getChildAt(row).findViewById(id);
    }

    /**
     * The events go to the RecyclerView, so the view's bounds are first converted into its
     * coordinates. The touch then lands at the centre of the chosen view.
     */
    private void tap(View view) {
        Rect rect = new Rect();
        view.getDrawingRect(rect);
        recyclerView.offsetDescendantRectToMyCoords(view, rect);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 10 ms apart read as a tap, not a scroll or a long
        // press.
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY(), 0));
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, rect.centerX(), rect.centerY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bindsEachItemIntoItsRow() {
        // All three rows fit in the 800-pixel height, so each one is a laid-out child.
        assertEquals(3, recyclerView.getChildCount());
        assertEquals("Bob", text(1, android.R.id.text1).getText().toString());
        // Row 2 shows "row 2", which confirms that convert receives the adapter position.
        assertEquals("row 2", text(2, android.R.id.text2).getText().toString());
    }

    @Test
    public void tapOnRowFiresItemClick() {
        dispatcher.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                clicks.add("item " + quickAdapter.getItem(position));
            }
        });
        // text1 is not registered as a child, so a tap on it counts as a tap on the row.
        tap(text(1, android.R.id.text1));
        assertEquals(Arrays.asList("item Bob"), clicks);
    }

    @Test
    public void tapOnRegisteredChildFiresChildClick() {
        dispatcher.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                clicks.add("child " + position);
                // The view passed in is the registered child itself, not its row.
                assertSame(text(2, android.R.id.text2), view);
            }
        });
        tap(text(2, android.R.id.text2));
        assertEquals(Arrays.asList("child 2"), clicks);
    }

    @Test
    public void withBothListenersRowsGoToChildClickAndChildrenToItemClick() {
        dispatcher.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                clicks.add("item " + view.getId());
            }
        });
        dispatcher.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                clicks.add("row " + quickAdapter.getItem(position));
            }
        });
        // With both listeners set, the asserted routing is crossed. A tap on plain text1 in row 0
        // reaches the child listener with item Ann. A tap on the registered text2 in row 1 reaches
        // the item listener, with text2 as the view.
        tap(text(0, android.R.id.text1));
        tap(text(1, android.R.id.text2));
        assertEquals(Arrays.asList("row Ann", "item " + android.R.id.text2), clicks);
    }

    @Test
    public void loadMoreRunsWhenLastRowBindsUntilEnded() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                clicks.add("more");
            }
        });
        // After the listener is set, one layout pass gives exactly one load-more call.
        layout();
        assertEquals(Arrays.asList("more"), clicks);

        // Dee becomes the new last row, and binding it on the next layout fires load-more a second
        // time.
        adapter.addData(Arrays.asList("Dee"));
        layout();
        assertEquals(Arrays.asList("more", "more"), clicks);

        // After loadMoreEnd, layouts add no more calls, and the last child becomes a footer
        // showing the load_more_end text.
        adapter.loadMoreEnd();
        layout();
        assertEquals(Arrays.asList("more", "more"), clicks);
        // The footer is read as the last laid-out child, which holds only while four rows plus the
        // footer fit on screen.
        TextView footer = (TextView) recyclerView.getChildAt(recyclerView.getChildCount() - 1);
        assertEquals(recyclerView.getContext().getString(R.string.load_more_end), footer.getText().toString());
    }
}
