/*
 * A SwipeRefreshLayout that can be given a scrollable child through setViewGroup. While that
 * child's scrollY is above 1 pixel, onTouchEvent returns false, so the layout does not act on the
 * touch. At 0 or 1, or when no child is set, the superclass handles the touch.
 */
package org.selvivik.gym.utils.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

public class ScrollSwipeRefreshLayout extends SwipeRefreshLayout {

    private ViewGroup scrollableChild;

    public ScrollSwipeRefreshLayout(Context context) {
        super(context);
    }

    public ScrollSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns null when no child has been set.
     */
    public ViewGroup getViewGroup() {
        return scrollableChild;
    }

    public void setViewGroup(ViewGroup viewGroup) {
        scrollableChild = viewGroup;
    }

    // Ignore touches while the child is scrolled away from its top
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (null != scrollableChild) {
            // Using 1 rather than 0 as the threshold lets a one-pixel offset still count as being
            // at the top.
            if (scrollableChild.getScrollY() > 1) {
                return false;
            } else {
                return super.onTouchEvent(ev);
            }
        } else {
            return super.onTouchEvent(ev);
        }
    }
}
