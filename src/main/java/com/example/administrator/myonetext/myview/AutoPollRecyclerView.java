/*
 * Scrolls the list on its own: start() posts a runnable that moves the content and posts itself
 * again every FRAME milliseconds, until stop() clears the flag and removes the pending post.
 */
package com.example.administrator.myonetext.myview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that scrolls on by itself, a few pixels per frame, between start() and stop().
 */
public class AutoPollRecyclerView extends RecyclerView {
    private static final long FRAME = 16;
    private boolean running;
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (running) {
                scrollBy(2, 2);
                postDelayed(this, FRAME);
            }
        }
    };

    public AutoPollRecyclerView(Context context) {
        super(context);
    }

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Stopping first removes any pending poll, so calling start() twice never runs two chains
        // at double speed.
        if (running) {
            stop();
        }
        running = true;
        postDelayed(poll, FRAME);
    }

    public void stop() {
        running = false;
        removeCallbacks(poll);
    }
}
