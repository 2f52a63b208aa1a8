/*
 * A GridView that measures itself tall enough to hold all of its rows, so that an enclosing scroll
 * container can scroll it instead.
 */
package org.selvivik.gym.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class GridViewForScroll extends GridView {
    public GridViewForScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        int measureMode = View.MeasureSpec.AT_MOST;
        // Shifting by 2 keeps the size inside MeasureSpec's size bits; AT_MOST with a huge bound
        // makes GridView sum the heights of all rows.
        int measureHeight = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                measureMode);
        super.onMeasure(widthSpec, measureHeight);
    }
}
