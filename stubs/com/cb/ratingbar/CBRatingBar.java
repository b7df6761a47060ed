// Stand-in for CBRatingBar: a view drawing a row of the given number of stars.
package com.cb.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class CBRatingBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private int starCount = 5;

    public CBRatingBar(Context context) {
        this(context, null);
    }

    /**
     * Unlike the library, this stub reads no custom XML attributes such as star count, size or
     * colours, so a layout's settings are ignored and every star is drawn filled in this one
     * colour.
     */
    public CBRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xffffb400);
    }

    public void setStarCount(int starCount) {
        this.starCount = Math.max(0, starCount);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (14 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * starCount, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = getHeight();
        for (int i = 0; i < starCount; i++) {
            float cx = i * size + size / 2;
            float cy = size / 2;
            star.reset();
            for (int p = 0; p < 10; p++) {
                double angle = Math.PI / 5 * p - Math.PI / 2;
                float r = (p % 2 == 0 ? 0.45f : 0.18f) * size;
                float x = cx + (float) (r * Math.cos(angle));
                float y = cy + (float) (r * Math.sin(angle));
                if (p == 0) {
                    star.moveTo(x, y);
                } else {
                    star.lineTo(x, y);
                }
            }
            star.close();
            canvas.drawPath(star, paint);
        }
    }
}
