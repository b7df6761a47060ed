// Stand-in for SmartRefreshLayout 1.0.x MaterialHeader: a material spinner over the content, optionally on a bezier wave.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends FrameLayout implements RefreshHeader {
    private final ProgressBar progress;
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wave = new Path();
    private boolean showBezierWave;
    private float percent;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (70 * density));
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        addView(progress, new LayoutParams((int) (40 * density), (int) (40 * density), Gravity.CENTER));
        wavePaint.setColor(0xff11bbff);
    }

    public MaterialHeader setShowBezierWave(boolean show) {
        this.showBezierWave = show;
        invalidate();
        return this;
    }

    /** The spinner takes the first colour; the wave the same. */
    public MaterialHeader setColorSchemeColors(int... colors) {
        // The library's header cycles its spinner through all the colours given, while this stub
        // keeps only the first; an empty array changes nothing.
        if (colors.length > 0) {
            progress.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
            wavePaint.setColor(colors[0]);
            invalidate();
        }
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBezierWave && percent > 0) {
            int w = getWidth();
            int h = getHeight();
            wave.reset();
            wave.moveTo(0, 0);
            wave.lineTo(w, 0);
            wave.lineTo(w, h / 2f);
            wave.quadTo(w / 2f, h / 2f + h * Math.min(percent, 1.5f), 0, h / 2f);
            wave.close();
            canvas.drawPath(wave, wavePaint);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPulling(float percent) {
        this.percent = percent;
        progress.setRotation(percent * 270);
        progress.setAlpha(Math.min(1f, percent));
        invalidate();
    }

    @Override
    public void onRefreshing() {
        progress.setAlpha(1f);
    }

    @Override
    public void onFinish() {
        percent = 0;
        invalidate();
    }
}
