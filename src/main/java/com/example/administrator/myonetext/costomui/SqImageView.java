/*
 * Image view that measures its height under the same constraint as its width, so the view comes
 * out square.
 */
package com.example.administrator.myonetext.costomui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class SqImageView extends ImageView {
    public SqImageView(Context context) {
        super(context);
    }

    public SqImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SqImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The width spec is passed for both sides. With an exact width of 200 px the view is 200 by
     * 200, and the parent's height spec is ignored.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //这里使其等比例
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
