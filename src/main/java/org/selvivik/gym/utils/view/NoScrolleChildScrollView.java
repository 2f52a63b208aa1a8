/*
 * A ScrollView whose computeScrollDeltaToGetChildRectOnScreen always returns zero. Requests to
 * bring a child rectangle on screen, such as when a child takes focus, therefore leave the scroll
 * position unchanged, while all other ScrollView behaviour stays as inherited.
 */
package org.selvivik.gym.utils.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class NoScrolleChildScrollView extends ScrollView {
    public NoScrolleChildScrollView(Context context) {
        super(context);
    }

    public NoScrolleChildScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrolleChildScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Never scroll automatically to bring a child on screen
    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }
}
