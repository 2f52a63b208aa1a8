/*
 * Makes taps on ClickableLinkSpans in the text work while a touch elsewhere passes through. On
 * down, findSpan maps the touch to a character offset and looks for a span there. With no span the
 * event is refused, so the parent gets the gesture. Otherwise the span is marked pressed and
 * redrawn, and TextView's own handling, with the movement method from setMovementMethodDefault,
 * performs the click. Up or cancel clears the pressed span.
 */
package org.selvivik.gym.utils.view.qmui;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * TextView whose ClickableLinkSpans take taps and show their pressed state; a touch on plain text
 * is left to the view's parent.
 */
public class QMUISpanTouchFixTextView extends AppCompatTextView {
    private ClickableLinkSpan pressedSpan;

    public QMUISpanTouchFixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMovementMethodDefault() {
        setMovementMethod(LinkMovementMethod.getInstance());
        // The highlight is made transparent so only the span's own pressed colours show.
        setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!(getText() instanceof Spanned)) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressedSpan = findSpan(event);
            if (pressedSpan == null) {
                // Refusing the down means this view gets no further events of that gesture.
                return false;
            }
            pressedSpan.setPressed(true);
            invalidate();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (pressedSpan != null) {
                pressedSpan.setPressed(false);
                pressedSpan = null;
                invalidate();
            }
        }
        return super.onTouchEvent(event);
    }

    private ClickableLinkSpan findSpan(MotionEvent event) {
        Layout layout = getLayout();
        // Converts from view to layout coordinates: removes the padding, including compound
        // drawables, and adds the scroll.
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        ClickableLinkSpan[] spans = ((Spanned) getText()).getSpans(offset, offset, ClickableLinkSpan.class);
        // Where spans overlap at that character, the first one returned is used.
        return spans.length > 0 ? spans[0] : null;
    }
}
