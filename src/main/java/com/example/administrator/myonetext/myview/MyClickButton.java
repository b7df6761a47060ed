package com.example.administrator.myonetext.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch: a rounded track, green when on and grey when off, with a white knob. A tap
 * flips it and tells the listener the new state. It starts on, as a new address starts as the
 * default one.
 */
public class MyClickButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean isOpen = true;
    private OnMClickListener listener;

    public MyClickButton(Context context) {
        this(context, null);
    }

    public MyClickButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startGO();
            }
        });
    }

    public void setOnMbClickListener(OnMClickListener listener) {
        this.listener = listener;
    }

    /**
     * Flips the switch.
     */
    public void startGO() {
        isOpen = !isOpen;
        invalidate();
        if (listener != null) {
            listener.onClick(isOpen);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec), resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        track.set(0, 0, w, h);
        paint.setColor(isOpen ? Color.parseColor("#00b248") : Color.parseColor("#cccccc"));
        canvas.drawRoundRect(track, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        float r = h / 2 - 2;
        canvas.drawCircle(isOpen ? w - h / 2 : h / 2, h / 2, r, paint);
    }

    public interface OnMClickListener {
        void onClick(boolean isOpen);
    }
}
