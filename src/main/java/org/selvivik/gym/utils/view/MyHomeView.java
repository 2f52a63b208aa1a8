/*
 * Draws a circular dial: a wide translucent outer ring, two arcs broken by gaps, a thinner inner
 * ring, and two centred text lines, an amount with a title above it. Text sizes and colours come
 * from XML attributes that initAttributes reads into two TextPaints. The ring geometry is derived
 * in onDraw from the view's height and top padding. The two setters replace either text and
 * request a redraw, and startAnimation drives a ValueAnimator whose updates store a value and
 * invalidate the view.
 */
package org.selvivik.gym.utils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.nineoldandroids.animation.ValueAnimator;
import com.sylevel.library.utils.DensityUtils;

import org.selvivik.gym.R;

public class MyHomeView extends View {
    private int amountTextColor;
    private int topTextColor;
    private float amountTextSize;
    private float topTextSize;
    private TextPaint amountTextPaint;
    private TextPaint topTextPaint;
    private Paint ringPaint;
    /**
     * Shown until the defaultAmountText attribute or setDefaultAmountText replaces it.
     */
    private String amountText = "0.0";
    private String topText = "当天收入";
    private int animatedValue = 1;
    private int animationCount = 1;

    public MyHomeView(Context context) {
        super(context);
        initAttributes(null);
    }

    public MyHomeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    public MyHomeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initAttributes(attrs);
    }

    public void setDefaultAmountText(String defaultAmountText) {
        this.amountText = defaultAmountText;
        invalidate();
    }

    public void setDefaultTopText(String defaultTopText) {
        this.topText = defaultTopText;
        invalidate();
    }

    /**
     * With a null AttributeSet no styled attributes are read, so both text sizes stay 0 and both
     * text colours stay 0, which is fully transparent, and the paints are built from those values.
     * This must run before onDraw, because it creates all three paints.
     */
    private void initAttributes(AttributeSet attrs) {
        TypedArray typedArray = attrs == null ? null : getContext().obtainStyledAttributes(attrs, R.styleable.MyHomeView);
        if (typedArray != null) {
            topTextSize = typedArray.getDimension(R.styleable.MyHomeView_topTextSize, 0);
            amountTextSize = typedArray.getDimension(R.styleable.MyHomeView_amountTextSize, 0);
            topTextColor = typedArray.getColor(R.styleable.MyHomeView_topTextColor, Color.WHITE);
            amountTextColor = typedArray.getColor(R.styleable.MyHomeView_amountTextColor, Color.GREEN);
            // Keep the default texts when the attributes are not set
            String defaultAmount = typedArray.getString(R.styleable.MyHomeView_defaultAmountText);
            if (defaultAmount != null) amountText = defaultAmount;
            String defaultTop = typedArray.getString(R.styleable.MyHomeView_defaultTopText);
            if (defaultTop != null) topText = defaultTop;
            // The TypedArray is recycled only after every attribute has been read from it.
            typedArray.recycle();
        }
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        topTextPaint = new TextPaint();
        topTextPaint.setColor(topTextColor);
        topTextPaint.setTextSize(topTextSize);
        topTextPaint.setAntiAlias(true);
        amountTextPaint = new TextPaint();
        amountTextPaint.setColor(amountTextColor);
        amountTextPaint.setTextSize(amountTextSize);
        amountTextPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int padding = getPaddingTop();
        // The geometry follows the height alone, not the width: height 400 with top padding 20
        // gives width 380 and radius 190.
        float width = getHeight() - padding;
        float w = DensityUtils.dp2px(getContext(), 20.0F);
        float radius = width / 2;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(Color.parseColor("#33ffffff"));
        // The stroke is centred on the circle, so with w = 20dp the band is 40dp wide, reaching w
        // on each side of radius - padding (170 in the example).
        ringPaint.setStrokeWidth(w * 2);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius - padding, ringPaint);

        ringPaint.setColor(Color.parseColor("#33ffffff"));
        ringPaint.setStrokeWidth(w);
        // Both arcs lie at r = radius - 2w. The first runs counterclockwise 140 degrees from -60
        // to -200, and the second runs clockwise from -20 to 120, leaving two 40-degree gaps: one
        // between -60 and -20 and one between 120 and 160.
        float r = radius - w * 2;
        RectF rectF = new RectF(getWidth() / 2 - r, getHeight() / 2 - r, getWidth() / 2 + r, getHeight() / 2 + r);
        canvas.drawArc(rectF, -60, -140, false, ringPaint);
        canvas.drawArc(rectF, -20, 140, false, ringPaint);

        // A thinner, more opaque white ring (alpha 0x80 against 0x33 above) with a 5dp stroke,
        // drawn half a w inside the arcs' radius.
        ringPaint.setColor(Color.parseColor("#80ffffff"));
        ringPaint.setStrokeWidth(DensityUtils.dp2px(getContext(), 5.0F));
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius - w * 2.5f, ringPaint);

        Rect bounds = new Rect();
        amountTextPaint.getTextBounds(amountText, 0, amountText.length(), bounds);
        // The horizontal position centres the measured advance width. The vertical position
        // subtracts the mean of descent and ascent (ascent is negative), which puts the middle of
        // the glyphs on the view's centre line.
        int textX = (int) (canvas.getWidth() / 2 - amountTextPaint.measureText(amountText) / 2);
        int textY = (int) (canvas.getHeight() / 2 - (amountTextPaint.descent() + amountTextPaint.ascent()) / 2);
        canvas.drawText(amountText, textX, textY, amountTextPaint);

        Rect topBounds = new Rect();
        topTextPaint.getTextBounds(topText, 0, topText.length(), topBounds);
        // The title's baseline sits one amount-text bounds height above the centre line, and the
        // title is centred horizontally by its own bounds width.
        canvas.drawText(topText, getWidth() / 2 - topBounds.width() / 2, getHeight() / 2 - bounds.height(), topTextPaint);
    }

    /**
     * Each call creates a new animator that goes from the last stored value through 1 up to 360000
     * over 3 seconds on an accelerating curve. Every update stores the current value and calls
     * invalidate, so onDraw runs once per frame.
     */
    public void startAnimation() {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(animatedValue, 1, 360000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animatedValue =  (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        valueAnimator.setInterpolator(new AccelerateInterpolator(2));
        valueAnimator.setDuration(3000);
        valueAnimator.start();
    }
}
