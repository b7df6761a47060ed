/*
 * A ClickableSpan whose text and background colours follow a pressed flag. LinkTouchMovementMethod
 * sets that flag during a touch, and updateDrawState reads it on the next redraw. Subclasses
 * supply onClick.
 */
package com.example.administrator.myonetext.utils;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A link in text that shows its own colours while pressed (with LinkTouchMovementMethod).
 */
public abstract class TouchableSpan extends ClickableSpan {
    private final int normalTextColor;
    private final int pressedTextColor;
    private final int pressedBackgroundColor;
    /**
     * Changed through setPressed, which is visible only within this package.
     */
    private boolean pressed;

    public TouchableSpan(int normalTextColor, int pressedTextColor, int pressedBackgroundColor) {
        this.normalTextColor = normalTextColor;
        this.pressedTextColor = pressedTextColor;
        this.pressedBackgroundColor = pressedBackgroundColor;
    }

    void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(pressed ? pressedTextColor : normalTextColor);
        // The background is transparent when not pressed, and the underline is removed in both
        // states.
        ds.bgColor = pressed ? pressedBackgroundColor : Color.TRANSPARENT;
        ds.setUnderlineText(false);
    }
}
