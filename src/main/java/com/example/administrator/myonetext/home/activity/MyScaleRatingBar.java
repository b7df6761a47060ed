/*
 * Rating bar that ignores touch: it keeps the three ScaleRatingBar constructors but returns false
 * from onTouchEvent without calling the superclass, so the rating changes only from code and
 * touches pass on to the parent.
 */
package com.example.administrator.myonetext.home.activity;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.willy.ratingbar.ScaleRatingBar;

public class MyScaleRatingBar extends ScaleRatingBar {
    public MyScaleRatingBar(Context context) {
        super(context);
    }

    public MyScaleRatingBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScaleRatingBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
