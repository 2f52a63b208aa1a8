/*
 * A ScrollView that reports each change of scroll position to at most one registered listener,
 * passing the new and previous offsets on unchanged. Setting a listener replaces the old one, and
 * passing null stops the reports.
 */
package org.selvivik.gym.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class RLScrollView extends ScrollView {

    private OnScrollListener scrollListener;

    public RLScrollView(Context context) {
        super(context);
    }

    public RLScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RLScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnScrollListener {
        void onScrolled(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        // The listener runs after the superclass has handled the change, so the view already
        // reflects the new offsets.
        if (null != scrollListener)
            scrollListener.onScrolled(scrollX, scrollY, oldScrollX, oldScrollY);
    }
}
