/*
 * A Banner kept square by measuring its height under the same constraint as its width.
 */
package com.example.administrator.myonetext.myview;

import android.content.Context;
import android.util.AttributeSet;

import com.youth.banner.Banner;

public class SquareBanner extends Banner {

    public SquareBanner(Context context) {
        super(context);
    }

    public SquareBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public SquareBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed twice, so an exact 300px width also yields an exact 300px
        // height spec, and the given height spec is ignored.
        super.onMeasure(widthMeasureSpec,widthMeasureSpec);
    }
}
