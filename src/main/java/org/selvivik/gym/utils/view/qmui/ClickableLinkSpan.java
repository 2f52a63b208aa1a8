package org.selvivik.gym.utils.view.qmui;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Link span drawn in its text colour, and in the pressed colour on the background colour while a
 * finger is on it. A text background can't have rounded corners, so cornerRadius goes unused.
 */
public abstract class ClickableLinkSpan extends ClickableSpan {
    private final int textColor;
    private final int pressedTextColor;
    private final int pressedBgColor;
    private boolean pressed;

    public ClickableLinkSpan(int textColor, int pressedTextColor, int pressedBgColor, int cornerRadius) {
        this.textColor = textColor;
        this.pressedTextColor = pressedTextColor;
        this.pressedBgColor = pressedBgColor;
    }

    public abstract void onSpanClick(View widget);

    @Override
    public void onClick(View widget) {
        onSpanClick(widget);
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(pressed ? pressedTextColor : textColor);
        ds.bgColor = pressed ? pressedBgColor : Color.TRANSPARENT;
        ds.setUnderlineText(false);
    }
}
