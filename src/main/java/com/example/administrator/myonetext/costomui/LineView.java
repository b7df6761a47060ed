/*
 * Draws a horizontal line at y = 10, starting at x = 10, that gets longer on each draw and keeps
 * asking for redraws until its end reaches the view's width; setProgress starts the growth again
 * from the left.
 */
package com.example.administrator.myonetext.costomui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.example.administrator.myonetext.R;

public class LineView extends View {
    /**
     * Right end x of the line, kept across draws; onDraw raises it before drawing, so the first
     * frame ends at x = 30.
     */
    private int progress = 0;

    public LineView(Context context) {
        super(context);
    }

    public LineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Setting progress to 0 makes the next onDraw draw from 10 to 30 again; the line only restarts
     * when onDraw next runs.
     */
    public void setProgress() {
        progress = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Adds 30 px per frame. With getWidth() at 300, the line stops after 10 frames, about 10
        // ms apart.
        progress = progress + 30;
        Paint painter = new Paint();
        painter.setColor(getResources().getColor(R.color.login));
        painter.setStyle(Paint.Style.FILL);
        painter.setStrokeWidth(5f);
        painter.setAntiAlias(true);
        int startx = getLeft() + 10;
        int stopx = getWidth();
        int starty = getTop() + 10;
        int stoppy = getBottom() + 10;
        canvas.drawLine(10, 10, progress, 10, painter);
        // With a width of 320 the redraws stop once progress reaches 330, after 11 frames.
        if (progress <stopx) {
            postInvalidateDelayed(10);
        }
    }
}
