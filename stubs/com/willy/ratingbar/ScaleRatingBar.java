// Stand-in for willy SimpleRatingBar ScaleRatingBar: a BaseRatingBar that pops when its rating changes.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

public class ScaleRatingBar extends BaseRatingBar {

    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setRating(float rating) {
        float old = getRating();
        super.setRating(rating);
        if (getRating() != old) {
            // Scales the whole bar, whereas the library animates the single stars.
            setScaleX(1.1f);
            setScaleY(1.1f);
            animate().scaleX(1f).scaleY(1f).setDuration(150).start();
        }
    }
}
