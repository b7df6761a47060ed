/*
 * Drags the view under the finger within its parent and treats a touch that never leaves the touch
 * slop as a click. ACTION_DOWN records the start, ACTION_MOVE turns on dragging once either axis
 * passes the slop and then shifts the view by each step, and ACTION_UP clicks only if no drag
 * began.
 */
package com.example.administrator.myonetext.nearby.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Floating button that the finger can drag anywhere inside its parent; a touch that does not move
 * is a click.
 */
public class DragFloatImageView extends AppCompatImageView {
    private final int touchSlop;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public DragFloatImageView(Context context) {
        this(context, null);
    }

    public DragFloatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw screen coordinates are used because the view moves under the finger; coordinates
        // relative to it would shift with each step.
        float x = event.getRawX();
        float y = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                dragging = false;
                setPressed(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop)) {
                    dragging = true;
                    setPressed(false);
                }
                if (dragging) {
                    View parent = (View) getParent();
                    // Clamped to 0..parent width minus own width. Example: a parent of 1080, a
                    // view of 120 and a target x of 1000 give 960.
                    float newX = Math.max(0, Math.min(getX() + x - lastX, parent.getWidth() - getWidth()));
                    float newY = Math.max(0, Math.min(getY() + y - lastY, parent.getHeight() - getHeight()));
                    setX(newX);
                    setY(newY);
                }
                // Updated on every move, so the first drag step starts from the latest point, not
                // the down point.
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (!dragging) {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
