/*
 * Clips every draw to a circle centred in the view whose radius is half the shorter side, then
 * lets the image view draw inside it.
 */
package com.sylevel.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView clipped to the largest circle that fits in it.
 */
public class CircularImageView extends AppCompatImageView {
    /**
     * Reused across draws so onDraw allocates nothing.
     */
    private final Path clipPath = new Path();

    public CircularImageView(Context context) {
        super(context);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on each draw because the size can change: a 200×120 view gets a circle of radius
        // 60 centred at (100, 60).
        clipPath.reset();
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
