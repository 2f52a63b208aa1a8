/*
 * Concrete round-corner progress bar where only drawProgress and initLayout do work and the other
 * overridden hooks are empty. drawProgress paints the fill layout with a rounded shape in the
 * given colour and sizes its width from the progress ratio, and initLayout supplies the layout
 * resource.
 */
package com.sylevel.library.view.progressbar;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sylevel.library.R;

/**
 * Round-corner progress bar whose fill takes progress / max of the track.
 */
public class RoundCornerProgressBar extends BaseRoundCornerProgressBar {

    public RoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCornerProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initStyleable(Context context, AttributeSet attrs) {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void drawProgress(LinearLayout layout, float max, float progress, float totalWidth, int radius,
                                int padding, int color, boolean isReverse) {
        GradientDrawable shape = createGradientDrawable(color);
        // The corner radius shrinks by half the padding, using integer division: radius 20 and
        // padding 5 give 20 - 2 = 18.
        shape.setCornerRadius(radius - padding / 2);
        layout.setBackground(shape);
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        // The width is the inner track (totalWidth less padding on both sides) scaled by progress
        // / max. With totalWidth 300, padding 10, progress 25 and max 100, this gives 280 * 25 /
        // 100 = 70.
        params.width = (int) ((totalWidth - padding * 2) * progress / max);
        layout.setLayoutParams(params);
    }

    @Override
    public int initLayout() {
        return R.layout.layout_round_corner_progress_bar;
    }

    @Override
    protected void onViewDraw() {
    }
}
