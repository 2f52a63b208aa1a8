/*
 * Draws a single gradient-filled indicator bar whose position follows tab paging. The caller sets
 * the tab count and colours, then reports either a settled tab through setCurrentNum or a
 * fractional drag through updateScroll. onDraw places a bar one tab wide at the index plus the
 * offset.
 */
package org.selvivik.gym.utils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class ScrollTabView extends View {

    private int tabCount;
    private int currentIndex;
    LinearGradient gradient;
    /**
     * Computed on the first draw and fixed after that, so later changes to the width or the tab
     * count do not resize the bar.
     */
    private float tabWidth;
    private float scrollOffset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int startColor;
    private int endColor;

    public ScrollTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabNum(int tabCount) {
        this.tabCount = tabCount;
    }

    public void setCurrentNum(int currentNum) {
        this.currentIndex = currentNum;
        // The bar snaps to the tab and a redraw is requested.
        scrollOffset = 0;
        invalidate();
    }

    public void updateScroll(int position, float positionOffset) {
        // A zero offset is dropped, so a settled position has to come through setCurrentNum.
        if (positionOffset == 0.0f) return;

        currentIndex = position;
        scrollOffset = positionOffset;

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (tabWidth == 0) {
            // For example, width 300 with 3 tabs gives 100.
            tabWidth = (float) getWidth() / (float) tabCount;
        }
        // Index 1 with offset 0.5 gives left 150 and right 250.
        float left = tabWidth * (currentIndex + scrollOffset);
        float right = left + tabWidth;
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        // A horizontal gradient runs from startColor at the left edge to endColor at the right
        // edge, and CLAMP holds the end colours beyond those edges. A new shader is made on each
        // draw because the bar's edges move.
        LinearGradient gradient = new LinearGradient(left, getHeight(), right, getHeight(), startColor, endColor, Shader.TileMode.CLAMP);
        paint.setShader(gradient);
        canvas.drawRect(left, top, right, bottom, paint);
    }

    /**
     * This does not call invalidate, so the colours apply from the next draw. Both colours are 0,
     * which is transparent, until they are set.
     */
    public void setGradientColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }
}
