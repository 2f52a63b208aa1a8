/*
 * Draws the GradientDrawable background and then a white, fake-bold text string centered in the
 * view it was built with. The position comes from that view's width and height rather than from
 * the drawable's bounds, so the centering is relative to the view's size.
 */
package org.selvivik.gym.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.sylevel.library.utils.DensityUtils;

/**
 * 自定义drawable,居中显示文字
 */

public class CenteredTextDrawable extends GradientDrawable {

    private Paint paint;
    private View view;
    private String text;


    public CenteredTextDrawable(View view, String text) {
        this.view = view;
        this.text = text;

        paint= new Paint();
        paint.setColor(Color.WHITE);
        // Fixed size of 18 converted by DensityUtils.dp2px for the view's context, drawn white and
        // fake-bold.
        paint.setTextSize(DensityUtils.dp2px(view.getContext(), 18.0F));
        paint.setFakeBoldText(true);

    }

    @Override public void draw(Canvas canvas) {
        super.draw(canvas);

        final int centerX = view.getWidth() / 2;
        final int centerY = view.getHeight() / 2;

        // Center the text horizontally by its measured bounds.
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);

        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Baseline that centers the font's top-to-bottom box. With height 100, top -40 and bottom
        // 10, y = (100 - 10 - 40) / 2 + 40 = 65, so the box spans 25 to 75.
        int y = (view.getHeight() - fm.bottom + fm.top)/ 2 - fm.top;

        canvas.drawText(text, centerX - (bounds.width() / 2), y, paint);
    }
}
