/*
 * Draws and drives a scrollable week calendar as one custom view. Positions come from two origins:
 * originDays, the days from today at the left edge, and originY, the offset of midnight. Gestures,
 * the shared OverScroller, and drag and drop change these, and onDraw turns them into screen
 * coordinates through dayX and timeY. Each draw first loads missing months from eventSource and
 * rebuilds eventViews when layoutDirty is set; it then records each visible piece's rect, which
 * taps, long presses and drags hit-test. A long press with a drag listener starts a platform drag,
 * whose drop moves or deletes the event.
 */
package org.selvivik.gym.utils.view.weekview;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Week calendar: a header with the seven days, an hour column, and the events of each day laid out
 * by their start and end times, side by side where they overlap. Scrolls by day (a fling moves a
 * week) and by hour. Events come from an EventSource one month at a time. The background colour of
 * an event is its color; when allDay is set, the drawable badgeResId is drawn in its corner.
 */
public class WeekView extends View {

    /**
     * Seven day columns fill the width; the range drawn is one day more (see onDraw).
     */
    private static final int DAYS = 7;
    /**
     * The gesture axis, fixed at the first scroll step of each gesture.
     */
    private static final int NONE = 0, HORIZONTAL = 1, VERTICAL = 2;

    private final Paint linePaint = new Paint();
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint eventTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    private int columnGap;
    private float hourHeight;
    private float padding;
    /**
     * headerHeight, timeColumnWidth and columnWidth are computed in onDraw from the text size and
     * view width. They are zero before the first draw, which is why scrolling and dropping check
     * columnWidth.
     */
    private float headerHeight;
    private float timeColumnWidth;
    private float columnWidth;

    /** First visible day, in days from today (may be fractional while scrolling). */
    private float originDays;
    /** Vertical offset of 00:00, zero or negative. */
    private float originY;

    private final GestureDetector detector;
    private final OverScroller scroller;
    private int scrollDirection = NONE;
    /**
     * The whole day the current gesture started from, so a fling moves exactly seven days from it.
     */
    private float scrollStartDays;
    private boolean horizontalFlingEnabled = true;

    private EventSource eventSource;
    /**
     * Events by month offset as the source returned them. Once a key is present, that month is not
     * asked for again until notifyDatasetChanged.
     */
    private final Map<Integer, List<? extends WeekEvent>> loadedMonths = new HashMap<>();
    /**
     * Incremented by notifyDatasetChanged, so loadVisibleMonths can recognise a result fetched
     * before a reset.
     */
    private int dataGeneration;
    /**
     * Rebuilt by layoutEvents. Order matters: later entries draw over earlier ones, and eventAt
     * searches from the end.
     */
    private final List<WeekEventView> eventViews = new ArrayList<>();
    private boolean layoutDirty = true;
    /**
     * Badge drawables keyed by resource id, each loaded once.
     */
    private final SparseArray<Drawable> badges = new SparseArray<>();

    private EventClickListener eventClickListener;
    private EventLongPressListener eventLongPressListener;
    private EmptyViewClickListener emptyViewClickListener;
    private EventDragListener eventDragListener;

    /**
     * The piece being dragged and the pointer position in view coordinates. A non-null dragging
     * replaces the header with the delete target.
     */
    private WeekEventView dragging;
    private float dragX, dragY;

    private WeekViewFormatter formatter = new WeekViewFormatter() {
        private final String[] names = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

        @Override
        public String formatWeekday(int weekday) {
            // Calendar weekdays run from 1 to 7, so weekday - 1 indexes the seven names.
            return names[weekday - 1];
        }

        @Override
        public String formatDate(Calendar date) {
            return String.format("%02d-%02d", date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH));
        }

        @Override
        public String formatHour(int hour) {
            return String.format("%02d:00", hour);
        }
    };

    public WeekView(Context context) {
        this(context, null);
    }

    public WeekView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults in pixels after dp/sp conversion; hourHeight and padding have no setters here.
        hourHeight = dp(50);
        padding = dp(4);
        columnGap = (int) dp(1);
        linePaint.setColor(Color.parseColor("#e5e5e5"));
        linePaint.setStrokeWidth(1);
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(sp(12));
        eventTextPaint.setColor(Color.WHITE);
        eventTextPaint.setTextSize(sp(12));
        scroller = new OverScroller(context);
        detector = new GestureDetector(context, gestureListener);
    }

    // ---------------------------------------------------------------- settings

    public void setOnEventClickListener(EventClickListener listener) {
        this.eventClickListener = listener;
    }

    public void setMonthChangeListener(MonthEventSource.MonthLoader loader) {
        // Replacing the source runs notifyDatasetChanged, so nothing loaded from an earlier source
        // stays.
        this.eventSource = new MonthEventSource(loader);
        notifyDatasetChanged();
    }

    public void setEventLongPressListener(EventLongPressListener listener) {
        this.eventLongPressListener = listener;
    }

    public void setEmptyViewClickListener(EmptyViewClickListener listener) {
        this.emptyViewClickListener = listener;
    }

    /**
     * With a drag listener, a long press on an event starts dragging it.
     */
    public void setOnEventDragListener(EventDragListener listener) {
        this.eventDragListener = listener;
    }

    public void setHorizontalFlingEnabled(boolean enabled) {
        this.horizontalFlingEnabled = enabled;
    }

    public void setColumnGap(int columnGap) {
        this.columnGap = columnGap;
        invalidate();
    }

    /** Header and hour text size in px. */
    public void setTextSize(int textSize) {
        textPaint.setTextSize(textSize);
        invalidate();
    }

    public void setEventTextSize(int eventTextSize) {
        eventTextPaint.setTextSize(eventTextSize);
        invalidate();
    }

    /** Shows the week (Monday to Sunday) holding today. */
    public void goToToday() {
        scroller.forceFinished(true);
        int weekday = today().get(Calendar.DAY_OF_WEEK);
        // Calendar numbers the days Sunday 1 to Saturday 7, so (weekday + 5) % 7 is the number of
        // days since Monday. Monday gives 0, Wednesday 2 and Sunday 6, so on a Sunday originDays
        // becomes -6.
        originDays = -((weekday + 5) % 7);
        loadVisibleMonths();
        invalidate();
    }

    /** Scrolls so that the given hour is at the top; clamped when drawn. */
    public void goToHour(double hour) {
        scroller.forceFinished(true);
        // With hourHeight 150 px, goToHour(8.5) sets originY to -1275; onDraw then clamps it into
        // its allowed range.
        originY = (float) (-hour * hourHeight);
        invalidate();
    }

    /** Drops the loaded months, so the visible ones are asked for again. */
    public void notifyDatasetChanged() {
        // Clearing the map and incrementing the generation makes each visible month be requested
        // again.
        loadedMonths.clear();
        dataGeneration++;
        layoutDirty = true;
        loadVisibleMonths();
        invalidate();
    }

    // ---------------------------------------------------------------- drawing

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        // Room for two text lines (weekday and date), with padding above, between and below.
        headerHeight = lineHeight * 2 + padding * 3;
        timeColumnWidth = textPaint.measureText("00:00") + padding * 2;
        columnWidth = (getWidth() - timeColumnWidth) / DAYS;
        // minY is how far the 24 hours can scroll up. For a view 1000 px high with a 60 px header
        // and hourHeight 150, 1000 - 60 - 3600 = -2660, so originY stays within [-2660, 0]. When
        // the whole day fits, minY is 0 and there is no vertical scroll.
        float minY = Math.min(0, getHeight() - headerHeight - hourHeight * 24);
        originY = Math.max(minY, Math.min(0, originY));

        // Floor rather than a cast, so a negative fractional origin such as -1.3 starts at day -2.
        int firstDay = (int) Math.floor(originDays);
        loadVisibleMonths();
        if (layoutDirty) layoutEvents();

        Calendar today = today();
        // grid: today's column, hour lines, day lines
        canvas.save();
        canvas.clipRect(timeColumnWidth, headerHeight, getWidth(), getHeight());
        // Eight columns from firstDay; with a fractional origin the last one is only partly
        // visible.
        for (int d = firstDay; d <= firstDay + DAYS; d++) {
            float x = dayX(d);
            // Day 0 is today, which gets a tinted background.
            if (d == 0) {
                fillPaint.setColor(Color.parseColor("#f5f9ff"));
                canvas.drawRect(x, headerHeight, x + columnWidth, getHeight(), fillPaint);
            }
            canvas.drawLine(x, headerHeight, x, getHeight(), linePaint);
        }
        for (int h = 0; h <= 24; h++) {
            float y = headerHeight + originY + h * hourHeight;
            canvas.drawLine(timeColumnWidth, y, getWidth(), y, linePaint);
        }
        // Clearing all rects first means pieces skipped below keep none, so eventAt and drags
        // cannot hit stale positions.
        for (WeekEventView v : eventViews) v.rect = null;
        for (WeekEventView v : eventViews) {
            int d = daysFromToday(v.event.getStartTime(), today);
            // Uses the same day range as the columns; the clip hides whatever falls outside the
            // view.
            if (d < firstDay || d > firstDay + DAYS) continue;
            float x = dayX(d);
            // left and width are fractions of the column; columnGap trims both sides so
            // neighbouring pieces do not touch.
            v.rect = new RectF(x + columnWidth * v.left + columnGap,
                    timeY(v.event.getStartTime()),
                    x + columnWidth * (v.left + v.width) - columnGap,
                    timeY(v.event.getEndTime()));
            // While dragging, the piece stays faded in its old place and a preview is drawn at the
            // drop slot.
            drawEvent(canvas, v.event, v.rect, dragging == v ? 0x66 : 0xff);
        }
        // No preview is drawn while the pointer is over the header, where a drop means delete.
        if (dragging != null && dragY > headerHeight) {
            RectF r = dropRect(dragging, dragX, dragY);
            if (r != null) drawEvent(canvas, dragging.event, r, 0xaa);
        }
        canvas.restore();

        // hour column
        canvas.save();
        canvas.clipRect(0, headerHeight, timeColumnWidth, getHeight());
        for (int h = 0; h < 24; h++) {
            // Subtracting the ascent puts the top of each label on its hour line.
            float y = headerHeight + originY + h * hourHeight - fm.ascent;
            canvas.drawText(formatter.formatHour(h), timeColumnWidth / 2, y, textPaint);
        }
        canvas.restore();

        // header with weekday and date, or the delete target while dragging
        fillPaint.setColor(Color.WHITE);
        // The header is painted after the grid, covering any events scrolled above it.
        canvas.drawRect(0, 0, getWidth(), headerHeight, fillPaint);
        canvas.drawLine(0, headerHeight, getWidth(), headerHeight, linePaint);
        if (dragging != null) {
            fillPaint.setColor(dragY <= headerHeight ? Color.parseColor("#e53935") : Color.parseColor("#ef9a9a"));
            canvas.drawRect(0, 0, getWidth(), headerHeight, fillPaint);
            int color = textPaint.getColor();
            textPaint.setColor(Color.WHITE);
            canvas.drawText("拖到此处删除", getWidth() / 2f, (headerHeight - fm.ascent - fm.descent) / 2, textPaint);
            textPaint.setColor(color);
            // Returning here skips the day labels while the delete target is shown.
            return;
        }
        canvas.save();
        canvas.clipRect(timeColumnWidth, 0, getWidth(), headerHeight);
        int color = textPaint.getColor();
        for (int d = firstDay; d <= firstDay + DAYS; d++) {
            Calendar day = dayOf(d);
            float cx = dayX(d) + columnWidth / 2;
            // Today's labels get an accent colour; the original colour is put back after the loop.
            textPaint.setColor(d == 0 ? Color.parseColor("#2196f3") : color);
            canvas.drawText(formatter.formatWeekday(day.get(Calendar.DAY_OF_WEEK)), cx, padding - fm.ascent, textPaint);
            canvas.drawText(formatter.formatDate(day), cx, padding * 2 + lineHeight - fm.ascent, textPaint);
        }
        textPaint.setColor(color);
        canvas.restore();
    }

    private void drawEvent(Canvas canvas, WeekEvent event, RectF rect, int alpha) {
        // Pieces with no area, such as an event whose start equals its end, draw nothing.
        if (rect.width() <= 0 || rect.height() <= 0) return;
        // A colour of 0 means unset and falls back to a default. setAlpha comes after setColor
        // because setColor replaces the alpha.
        fillPaint.setColor(event.getColor() != 0 ? event.getColor() : Color.parseColor("#59dbe0"));
        fillPaint.setAlpha(alpha);
        float radius = dp(2);
        canvas.drawRoundRect(rect, radius, radius, fillPaint);
        // Opaque alpha is restored for the fills that follow.
        fillPaint.setAlpha(0xff);
        // The title wraps within the rect minus padding on both sides and is clipped to the rect,
        // so long titles are cut off at the bottom.
        int textWidth = (int) (rect.width() - padding * 2);
        if (textWidth > 0 && event.getTitle() != null) {
            StaticLayout layout = new StaticLayout(event.getTitle(), eventTextPaint, textWidth,
                    Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
            canvas.save();
            canvas.clipRect(rect);
            canvas.translate(rect.left + padding, rect.top + padding);
            layout.draw(canvas);
            canvas.restore();
        }
        if (event.isAllDay() && event.getBadgeResId() != 0) {
            Drawable badge = badges.get(event.getBadgeResId());
            if (badge == null) {
                badge = ContextCompat.getDrawable(getContext(), event.getBadgeResId());
                badges.put(event.getBadgeResId(), badge);
            }
            // The badge side is 16 dp, or half the rect's smaller side if that is less, and the
            // badge sits in the top-right corner.
            int size = (int) Math.min(dp(16), Math.min(rect.width(), rect.height()) / 2);
            badge.setBounds((int) rect.right - size, (int) rect.top, (int) rect.right, (int) rect.top + size);
            badge.draw(canvas);
        }
    }

    // ---------------------------------------------------------------- events

    /** Asks the source for each month the visible days fall in that is not loaded yet. */
    private void loadVisibleMonths() {
        // With no source set, nothing is loaded and there are no events.
        if (eventSource == null) return;
        int firstDay = (int) Math.floor(originDays);
        // Covers the same eight days as the drawing, so a month touched only by the partial column
        // loads too. Days sharing an already loaded month are skipped.
        for (int d = firstDay; d <= firstDay + DAYS; d++) {
            int month = (int) eventSource.toMonthOffset(dayOf(d));
            if (loadedMonths.containsKey(month)) continue;
            int generation = dataGeneration;
            List<? extends WeekEvent> events = eventSource.getEventsForMonth(month);
            // a source that answered at once (and called notifyDatasetChanged) is asked again
            if (generation == dataGeneration) {
                // A null answer is stored as an empty list, so the month still counts as loaded.
                loadedMonths.put(month, events == null ? new ArrayList<WeekEvent>() : events);
                layoutDirty = true;
            } else {
                invalidate();
            }
        }
    }

    /**
     * Splits the loaded events by day and places the ones that overlap side by side.
     */
    private void layoutEvents() {
        layoutDirty = false;
        eventViews.clear();
        Map<Long, List<WeekEventView>> byDay = new HashMap<>();
        for (List<? extends WeekEvent> events : loadedMonths.values()) {
            for (WeekEvent event : events) {
                // Each piece gets its own view but keeps the whole event as originalEvent, for
                // listeners and drops.
                for (WeekEvent piece : event.splitByDay()) {
                    WeekEventView v = new WeekEventView();
                    v.event = piece;
                    v.originalEvent = event;
                    Calendar day = (Calendar) piece.getStartTime().clone();
                    startOfDay(day);
                    // The key is the piece's start day at midnight, in milliseconds.
                    List<WeekEventView> list = byDay.get(day.getTimeInMillis());
                    if (list == null) byDay.put(day.getTimeInMillis(), list = new ArrayList<>());
                    list.add(v);
                    eventViews.add(v);
                }
            }
        }
        for (List<WeekEventView> day : byDay.values()) {
            Collections.sort(day, new Comparator<WeekEventView>() {
                @Override
                public int compare(WeekEventView a, WeekEventView b) {
                    return a.event.getStartTime().compareTo(b.event.getStartTime());
                }
            });
            List<WeekEventView> group = new ArrayList<>();
            long groupEnd = Long.MIN_VALUE;
            // Sweeps the pieces in start order; a piece starting at or after the latest end so far
            // begins a new cluster, and the finished cluster is laid out. For 9–10, 9:30–11 and
            // 11–12 the clusters are {9–10, 9:30–11} and {11–12}, since 11:00 is not before the
            // end 11:00. The first call gets an empty group and does nothing.
            for (WeekEventView v : day) {
                if (v.event.getStartTime().getTimeInMillis() >= groupEnd) {
                    placeColumns(group);
                    group.clear();
                }
                group.add(v);
                groupEnd = Math.max(groupEnd, v.event.getEndTime().getTimeInMillis());
            }
            // Lays out the last cluster of the day.
            placeColumns(group);
        }
    }

    /**
     * Fills columns greedily: each piece goes to the first column whose last end is not after its
     * start, or to a new column. All pieces in the cluster then share a width of 1/columns. For
     * example, 9–10 goes to column 0, 9:30–11 to column 1 and 10–10:30 back to column 0, which
     * gives two columns, width 0.5, and lefts 0 and 0.5.
     */
    private void placeColumns(List<WeekEventView> group) {
        List<Long> columnEnds = new ArrayList<>();
        List<Integer> columnOf = new ArrayList<>();
        for (WeekEventView v : group) {
            int c = 0;
            while (c < columnEnds.size() && columnEnds.get(c) > v.event.getStartTime().getTimeInMillis()) c++;
            // Opens a new column; the placeholder value is overwritten on the next line.
            if (c == columnEnds.size()) columnEnds.add(0L);
            columnEnds.set(c, v.event.getEndTime().getTimeInMillis());
            columnOf.add(c);
        }
        for (int i = 0; i < group.size(); i++) {
            group.get(i).width = 1f / columnEnds.size();
            group.get(i).left = columnOf.get(i) * group.get(i).width;
        }
    }

    private WeekEventView eventAt(float x, float y) {
        // Searches from the end, so the piece drawn on top wins where rects overlap. The y >
        // headerHeight test ignores parts hidden under the header.
        for (int i = eventViews.size() - 1; i >= 0; i--) {
            WeekEventView v = eventViews.get(i);
            if (v.rect != null && v.rect.contains(x, y) && y > headerHeight) return v;
        }
        return null;
    }

    // ---------------------------------------------------------------- touch

    private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // A touch stops any running scroll or fling.
            scroller.forceFinished(true);
            scrollDirection = NONE;
            // Rounded, so a fling from a slightly scrolled position still lands on a whole day.
            scrollStartDays = Math.round(originDays);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (scrollDirection == NONE) {
                // The axis is fixed by the first step, so a gesture scrolls days or hours but not
                // both.
                scrollDirection = Math.abs(distanceX) > Math.abs(distanceY) ? HORIZONTAL : VERTICAL;
            }
            if (scrollDirection == HORIZONTAL && columnWidth > 0) {
                // Moving the finger left gives a positive distanceX and moves to later days; one
                // column width equals one day.
                originDays += distanceX / columnWidth;
            } else if (scrollDirection == VERTICAL) {
                // Not clamped here; onDraw clamps it.
                originY -= distanceY;
            }
            invalidate();
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (scrollDirection == HORIZONTAL) {
                if (horizontalFlingEnabled) {
                    // A negative velocityX is a fling to the left, which moves seven days forward
                    // from the start day; otherwise it moves seven days back.
                    scrollDaysTo(scrollStartDays + (velocityX < 0 ? DAYS : -DAYS));
                } else {
                    // With flinging turned off, the view only snaps to the nearest day.
                    scrollDaysTo(Math.round(originDays));
                }
            } else if (scrollDirection == VERTICAL) {
                int minY = (int) Math.min(0, getHeight() - headerHeight - hourHeight * 24);
                // The scroller works in originY's pixel units, bounded by the same minY as onDraw.
                scroller.fling(0, (int) originY, 0, (int) velocityY, 0, 0, minY, 0);
                ViewCompat.postInvalidateOnAnimation(WeekView.this);
            }
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            WeekEventView v = eventAt(e.getX(), e.getY());
            if (v != null) {
                if (eventClickListener != null) eventClickListener.onEventClick(v.originalEvent, v.rect);
                return true;
            }
            // Taps outside events count only in the day area, not in the hour column or header.
            if (emptyViewClickListener != null && e.getX() > timeColumnWidth && e.getY() > headerHeight) {
                emptyViewClickListener.onEmptyViewClicked(timeAt(e.getX(), e.getY()));
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            WeekEventView v = eventAt(e.getX(), e.getY());
            if (v == null) return;
            if (eventLongPressListener != null) eventLongPressListener.onEventLongPress(v.originalEvent, v.rect);
            if (eventDragListener != null) {
                // The ClipData carries the event id as text; the WeekEventView itself travels as
                // local state for onDragEvent.
                startDrag(ClipData.newPlainText("event", String.valueOf(v.originalEvent.getEventId())),
                        new WeekDragShadow(v), v, 0);
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = detector.onTouchEvent(event);
        int action = event.getActionMasked();
        // After release, snaps to a whole day unless the gesture was vertical or a fling is
        // already animating. This catches slow horizontal drags that end without a fling.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && scrollDirection != VERTICAL && scroller.isFinished() && originDays != Math.round(originDays)) {
            scrollDaysTo(Math.round(originDays));
        }
        return handled;
    }

    private void scrollDaysTo(float targetDays) {
        // Before the first draw there is no width to animate over, so the view jumps.
        if (columnWidth <= 0) {
            originDays = targetDays;
            invalidate();
            return;
        }
        // Horizontal scrolls run in pixels (days × columnWidth) because the scroller works in
        // ints. With columnWidth 140, going from originDays 0.4 to 0 starts at 56 and moves -56
        // over 300 ms.
        int from = Math.round(originDays * columnWidth);
        scroller.startScroll(from, 0, Math.round(targetDays * columnWidth) - from, 0, 300);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // One scroller serves both axes, and scrollDirection tells which origin it drives.
            // scrollDaysTo is called only outside vertical gestures, so its animations take the
            // first branch.
            if (scrollDirection != VERTICAL && columnWidth > 0) {
                originDays = scroller.getCurrX() / columnWidth;
            } else {
                originY = scroller.getCurrY();
            }
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    // ---------------------------------------------------------------- drag and drop

    @Override
    public boolean onDragEvent(DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                // Only drags started by onLongPress carry a WeekEventView; this view refuses all
                // others.
                if (!(event.getLocalState() instanceof WeekEventView)) return false;
                dragging = (WeekEventView) event.getLocalState();
                // The preview starts at the piece's current centre until the first location
                // arrives. The piece was found by eventAt, so it has a rect.
                dragX = dragging.rect.centerX();
                dragY = dragging.rect.centerY();
                invalidate();
                return true;
            case DragEvent.ACTION_DRAG_LOCATION:
                dragX = event.getX();
                dragY = event.getY();
                invalidate();
                return true;
            case DragEvent.ACTION_DROP:
                // A drop can arrive only when a drag listener is set, because only then does a
                // drag start.
                drop((WeekEventView) event.getLocalState(), event.getX(), event.getY());
                return true;
            case DragEvent.ACTION_DRAG_ENDED:
                // Ends the drag display whether or not a drop happened on this view.
                dragging = null;
                invalidate();
                return true;
        }
        return true;
    }

    /**
     * Dropped on the header: type 1 (delete). Elsewhere the event moves to the day and half hour
     * where its centre was dropped, keeping its length, and is reported with type 0.
     */
    private void drop(WeekEventView v, float x, float y) {
        dragging = null;
        if (y <= headerHeight) {
            eventDragListener.onEventDragged(v.originalEvent, 1);
            invalidate();
            return;
        }
        // Null when released over the hour column; then nothing changes, no callback is made, and
        // DRAG_ENDED redraws.
        Calendar start = dropStart(v, x, y);
        if (start == null) return;
        // The length comes from the whole event, not the piece, so a multi-day event keeps its
        // full span.
        long length = v.originalEvent.getEndTime().getTimeInMillis() - v.originalEvent.getStartTime().getTimeInMillis();
        Calendar end = (Calendar) start.clone();
        end.setTimeInMillis(start.getTimeInMillis() + length);
        v.originalEvent.setStartTime(start);
        v.originalEvent.setEndTime(end);
        // The event objects are changed in place, so a relayout is enough to show the move without
        // reloading.
        layoutDirty = true;
        invalidate();
        eventDragListener.onEventDragged(v.originalEvent, 0);
    }

    private Calendar dropStart(WeekEventView v, float x, float y) {
        if (x < timeColumnWidth || columnWidth <= 0) return null;
        int minutesLong = (int) ((v.originalEvent.getEndTime().getTimeInMillis()
                - v.originalEvent.getStartTime().getTimeInMillis()) / 60000);
        // The pointer stands for the piece's centre, so the piece's top is half its height above
        // it.
        float top = y - (v.rect != null ? v.rect.height() / 2 : 0);
        // Rounds to the nearest half hour. With a 60 px header, originY -1200, hourHeight 150 and
        // top 400: (400 - 60 + 1200) / 150 = 10.27 hours; doubled that is 20.5…, which rounds to
        // 21, giving 630 minutes (10:30).
        int minutes = Math.round((top - headerHeight - originY) / hourHeight * 2) * 30;
        // Clamps the start so the event begins at or after midnight and ends by the next one. A
        // 90-minute event starts no later than 1350 minutes (22:30); lengths over a day are
        // treated as one day.
        minutes = Math.max(0, Math.min(24 * 60 - Math.min(minutesLong, 24 * 60), minutes));
        // The day under the pointer: columns counted from the fractional origin, then floored.
        Calendar start = dayOf((int) Math.floor(originDays + (x - timeColumnWidth) / columnWidth));
        start.add(Calendar.MINUTE, minutes);
        return start;
    }

    private RectF dropRect(WeekEventView v, float x, float y) {
        Calendar start = dropStart(v, x, y);
        if (start == null) return null;
        float left = dayX(daysFromToday(start, today()));
        float top = timeY(start);
        // Keeps the dragged piece's height, using one hour when the piece has no rect.
        float height = v.rect != null ? v.rect.height() : hourHeight;
        return new RectF(left + columnGap, top, left + columnWidth - columnGap, top + height);
    }

    // ---------------------------------------------------------------- helpers

    private float dayX(int day) {
        // The screen x of a day's left edge; a fractional originDays gives the partial scroll.
        // With timeColumnWidth 60, columnWidth 140 and originDays 0.5, day 1 starts at 60 + 0.5 ×
        // 140 = 130.
        return timeColumnWidth + (day - originDays) * columnWidth;
    }

    private float timeY(Calendar time) {
        // Seconds are ignored; only hours and minutes set the position.
        float hours = time.get(Calendar.HOUR_OF_DAY) + time.get(Calendar.MINUTE) / 60f;
        // an event ending at 23:59 (or split at midnight) reaches the bottom line
        if (time.get(Calendar.HOUR_OF_DAY) == 23 && time.get(Calendar.MINUTE) == 59) hours = 24;
        return headerHeight + originY + hours * hourHeight;
    }

    private Calendar timeAt(float x, float y) {
        Calendar time = dayOf((int) Math.floor(originDays + (x - timeColumnWidth) / columnWidth));
        // Minutes are truncated, so a tap gives the minute it falls in.
        time.add(Calendar.MINUTE, (int) ((y - headerHeight - originY) / hourHeight * 60));
        return time;
    }

    private static Calendar today() {
        // Reads the clock in the default time zone on each call, so "today" changes at midnight.
        Calendar today = Calendar.getInstance();
        startOfDay(today);
        return today;
    }

    private static void startOfDay(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    private static Calendar dayOf(int daysFromToday) {
        Calendar day = today();
        day.add(Calendar.DAY_OF_YEAR, daysFromToday);
        return day;
    }

    private static int daysFromToday(Calendar time, Calendar today) {
        Calendar day = (Calendar) time.clone();
        startOfDay(day);
        // rounded, so a change to or from summer time still gives whole days
        return Math.round((day.getTimeInMillis() - today.getTimeInMillis()) / 86400000f);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    // ---------------------------------------------------------------- types

    /**
     * One day's piece of an event as drawn: left and width are fractions of the day column, rect is
     * where it was last drawn (null when off screen).
     */
    static class WeekEventView {
        /**
         * event is the piece as drawn; originalEvent is the event the source returned.
         */
        WeekEvent event;
        WeekEvent originalEvent;
        float left, width;
        RectF rect;

        @Override
        public String toString() {
            return originalEvent.getEventId() + " " + rect;
        }
    }

    public interface EventClickListener {
        void onEventClick(WeekEvent event, RectF eventRect);
    }

    public interface EventLongPressListener {
        void onEventLongPress(WeekEvent event, RectF eventRect);
    }

    public interface EmptyViewClickListener {
        void onEmptyViewClicked(Calendar time);
    }

    /**
     * type 1: dropped on the delete target; type 0: moved to the times now in the event.
     */
    public interface EventDragListener {
        void onEventDragged(WeekEvent event, int type);
    }
}
