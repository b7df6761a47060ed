/*
 * An AppCompat image view kept square by measuring its height under the same constraint as its
 * width.
 */
package com.example.administrator.myonetext.myview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class SquareImageView extends AppCompatImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec makes the height follow the width; for
        // example, an exact 400px width also gives an exact 400px height spec.
        super.onMeasure(widthMeasureSpec,widthMeasureSpec);
    }
}
