/*
 * Tracks one TouchableSpan through a touch gesture. On down it finds the span under the finger,
 * marks it pressed and selects its text. Moving off that span clears both. On up or cancel it
 * releases the span and hands the event to LinkMovementMethod only if the span is still pressed.
 * As a result, a click fires only when the finger lifts on the span it went down on.
 */
package com.example.administrator.myonetext.utils;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link movement that marks the TouchableSpan under the finger as pressed until it is released.
 */
public class LinkTouchMovementMethod extends LinkMovementMethod {
    /**
     * The span pressed in the current gesture; null when none was hit or the finger has left it.
     */
    private TouchableSpan pressedSpan;

    @Override
    public boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            pressedSpan = getPressedSpan(textView, spannable, event);
            if (pressedSpan != null) {
                pressedSpan.setPressed(true);
                Selection.setSelection(spannable, spannable.getSpanStart(pressedSpan), spannable.getSpanEnd(pressedSpan));
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            TouchableSpan span = getPressedSpan(textView, spannable, event);
            // After it is cleared, moving back onto the span does not press it again, because only
            // ACTION_DOWN sets pressedSpan.
            if (pressedSpan != null && span != pressedSpan) {
                pressedSpan.setPressed(false);
                pressedSpan = null;
                Selection.removeSelection(spannable);
            }
        } else {
            if (pressedSpan != null) {
                pressedSpan.setPressed(false);
                super.onTouchEvent(textView, spannable, event);
            }
            pressedSpan = null;
            Selection.removeSelection(spannable);
        }
        // Reports every event as handled, including touches on text with no span.
        return true;
    }

    private TouchableSpan getPressedSpan(TextView textView, Spannable spannable, MotionEvent event) {
        // Converts view coordinates to layout coordinates by removing the padding and adding the
        // scroll, then maps them to a character offset. When several spans cover that offset, the
        // first one returned wins.
        int x = (int) event.getX() - textView.getTotalPaddingLeft() + textView.getScrollX();
        int y = (int) event.getY() - textView.getTotalPaddingTop() + textView.getScrollY();
        int line = textView.getLayout().getLineForVertical(y);
        int offset = textView.getLayout().getOffsetForHorizontal(line, x);
        TouchableSpan[] spans = spannable.getSpans(offset, offset, TouchableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }
}
