/*
 * Draws one dot per page of the attached ViewPager and fills the current page's dot. setViewPager
 * stores the pager, follows page selection through a listener, and asks for a new measure and
 * draw. The dot count comes from the pager's adapter on every measure and draw, so nothing is
 * drawn without a pager or adapter.
 */
package com.sylevel.library.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page of the ViewPager, with the current page's dot filled.
 */
public class CirclePageIndicator extends View {
    private ViewPager viewPager;
    private int currentPage;
    /**
     * 3dp in pixels; dot centres are four radii apart.
     */
    private final float radius;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * getResources().getDisplayMetrics().density;
        fillPaint.setColor(Color.WHITE);
        // White at 40% opacity for the unselected dots.
        pagePaint.setColor(0x66FFFFFF);
    }

    public void setViewPager(ViewPager view) {
        viewPager = view;
        // Read now because the listener only reports later changes.
        currentPage = view.getCurrentItem();
        view.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                invalidate();
            }
        });
        // The count may have changed the width, so a new measure is needed.
        requestLayout();
        invalidate();
    }

    private int getCount() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Dots are one diameter apart, so each takes two diameters but the last.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * radius * 4 - (count > 0 ? radius * 2 : 0));
        int height = (int) (getPaddingTop() + getPaddingBottom() + radius * 2);
        // resolveSize keeps within the parent's limits: at density 2 the radius is 6, so 3 pages
        // want 72 - 12 = 60px plus padding.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        // Width from the first dot's left edge to the last dot's right edge; with 0 pages the loop
        // draws nothing.
        float rowWidth = count * radius * 4 - radius * 2;
        // Centres the row and moves to the first centre: view width 100 and row width 60 give 20 +
        // 6 = 26.
        float x = (getWidth() - rowWidth) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x + i * radius * 4, y, radius, i == currentPage ? fillPaint : pagePaint);
        }
    }
}
