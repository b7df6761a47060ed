/*
 * Forwards each scroll change of the ScrollView to one optional listener, passing only the new
 * vertical offset.
 */
package com.example.administrator.myonetext.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its vertical scroll offset to a listener.
 */
public class BackScrollView extends ScrollView {
    private OnScrollListener onScrollListener;

    public BackScrollView(Context context) {
        super(context);
    }

    public BackScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener may be unset, and then scrolling goes unreported. Only t, the new top
        // offset in pixels, is passed on; the horizontal and old offsets are dropped.
        if (onScrollListener != null) {
            onScrollListener.onScroll(t);
        }
    }

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }
}
