package com.sylevel.library.view.progressbar;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.sylevel.library.R;

/**
 * Horizontal progress bar drawn as a rounded track (layout_background) with a rounded fill
 * (layout_progress). Progress runs from 0 to max, 100 by default, and subclasses size the fill.
 */
public abstract class BaseRoundCornerProgressBar extends LinearLayout {
    private LinearLayout layoutBackground;
    private LinearLayout layoutProgress;
    private float max = 100;
    private float progress;
    private int radius;
    private int totalWidth;
    private int progressColor = 0xFF8CC4F5;
    private int backgroundColor = 0xFFEEEEEE;

    public BaseRoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context, attrs);
    }

    public BaseRoundCornerProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context, attrs);
    }

    private void setup(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(initLayout(), this);
        layoutBackground = (LinearLayout) findViewById(R.id.layout_background);
        layoutProgress = (LinearLayout) findViewById(R.id.layout_progress);
        initStyleable(context, attrs);
        initView();
    }

    protected abstract void initStyleable(Context context, AttributeSet attrs);

    protected abstract void initView();

    protected abstract void drawProgress(LinearLayout layout, float max, float progress, float totalWidth, int radius,
                                         int padding, int color, boolean isReverse);

    public abstract int initLayout();

    protected abstract void onViewDraw();

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        totalWidth = w;
        radius = h / 2;
        refreshProgress();
    }

    /**
     * Redraws track and fill. Until the bar has been laid out there is no width to size the fill
     * against, so onSizeChanged draws it then.
     */
    public void refreshProgress() {
        if (totalWidth == 0) return;
        GradientDrawable background = createGradientDrawable(backgroundColor);
        background.setCornerRadius(radius);
        layoutBackground.setBackground(background);
        // No border padding, and the fill always grows from the left.
        drawProgress(layoutProgress, max, progress, totalWidth, radius, 0, progressColor, false);
        onViewDraw();
    }

    protected GradientDrawable createGradientDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        return drawable;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        refreshProgress();
    }

    public void setProgressColor(int color) {
        progressColor = color;
        refreshProgress();
    }

    public void setProgressBackgroundColor(int color) {
        backgroundColor = color;
        refreshProgress();
    }
}
