/*
 * Lets a RecyclerView drive a collapsible header through nested scrolling in a CoordinatorLayout.
 * The header moves between translation 0 and minus (its height less the collapsed height), and the
 * list is always placed just below the header's bottom edge. Pre-scroll and scroll callbacks move
 * the header before or after the list scrolls. When the drag or fling ends, a Scroller animation
 * snaps the header to whichever end onUserStopDragging chooses. flingRunnable drives that
 * animation and records the final state. isScrolling marks a running snap so that the stop
 * callback does not start a second one.
 */
package com.example.administrator.myonetext.home;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.example.administrator.myonetext.R;

import java.lang.ref.WeakReference;

public class HeaderScrollingBehavior extends CoordinatorLayout.Behavior<RecyclerView> {
    private boolean isExpanded = false;
    private WeakReference<View> dependentView;
    private Scroller scroller;
    private Handler handler;
    private boolean isScrolling = false; //手指抬起后是否在缓慢滚动

    public HeaderScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        handler = new Handler();
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, RecyclerView child, View dependency) {
        if (dependency != null && dependency.getId() == R.id.scrolling_header) {
            dependentView = new WeakReference<>(dependency);
            return true;
        }
        return false;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, RecyclerView child, int layoutDirection) {
        final CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            // The list's height leaves room for only the collapsed header, so it fills the screen
            // exactly when the header is fully collapsed.
            child.layout(0, 0, parent.getWidth(), (int) (parent.getHeight() - getDependentViewCollapsedHeight()));
            return true;
        }
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, RecyclerView child, View dependency) {
        View dependentView = getDependentView();
        Resources resources = dependentView.getResources();
        final float progress = Math.abs(dependency.getTranslationY() / (dependency.getHeight() - resources.getDimension(R.dimen.collapsed_header_height)));

        // Puts the list's top at the header's visible bottom edge; for example, a height of 300
        // and a translation of -120 give 180.
        float y = dependency.getHeight() + dependency.getTranslationY();
        child.setTranslationY(y);

        return true;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, RecyclerView child, View directTargetChild, View target, int nestedScrollAxes) {
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, RecyclerView child, View directTargetChild, View target, int nestedScrollAxes) {
        // A new touch stops any running snap; otherwise flingRunnable would keep overwriting the
        // header's translation under the finger.
        scroller.abortAnimation();
        isScrolling = false;
        super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, RecyclerView child, View target, int dx, int dy, int[] consumed) {
        // Only upward content scrolls (positive dy) move the header here; downward ones are
        // handled in onNestedScroll, after the list has used what it can.
        if (dy < 0) return;
        View dependentView = getDependentView();
        float y = dependentView.getTranslationY();
        y -= dy;
        // When the step would pass the collapsed limit, the header is left where it is and the
        // list scrolls instead. For example, with a limit of -200, a translation of -190 and a dy
        // of 20, the result -210 is rejected.
        if (y > -(dependentView.getHeight() - getDependentViewCollapsedHeight())) {
            dependentView.setTranslationY(y);
            //吞噬向下的滑动
            consumed[1] = dy;
        }
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, RecyclerView child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Only leftover downward movement, after the list reaches its top, pulls the header back
        // down, and only while its translation stays below 0.
        if (dyUnconsumed > 0) return;
        View dependentView = getDependentView();
        float y = dependentView.getTranslationY();
        y -= dyUnconsumed;
        if (y < 0) {
            dependentView.setTranslationY(y);
        }
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, RecyclerView child, View target, float velocityX, float velocityY) {
        // Returning true consumes the fling, so the list does not fling while the header snaps.
        return onUserStopDragging(velocityY);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, RecyclerView child, View target) {
        //控制向下的惯性滚动
        if (!isScrolling)
            onUserStopDragging(800);
    }

    private boolean onUserStopDragging(float velocity) {
        View dependentView = getDependentView();
        float translationY = dependentView.getTranslationY();

        // offset 为 0 或者最大偏移时 不处理
        float changedY = -(dependentView.getHeight() - getDependentViewCollapsedHeight());
        // Both ends are compared exactly, so a header resting at either end starts no animation.
        if (translationY == 0.f || translationY == changedY) return false;

        boolean toCollapsed;
        //设置默认速度为 800
        if (Math.abs(velocity) <= 800) {
            velocity = 800;
            // A slow release snaps to the nearer end. With changedY -200 and a translation of
            // -120, the distances are 120 and 80, so it collapses.
            toCollapsed = Math.abs(translationY) >= Math.abs(translationY - changedY);
        } else {
            // A fast fling picks its direction from the velocity's sign alone; a positive velocity
            // collapses the header.
            toCollapsed = velocity > 0;
        }

        float endY = toCollapsed ? changedY : 0;
        // The duration is 1,000,000 / |velocity| ms, so the default 800 gives 1250 ms and a
        // velocity of 2000 gives 500 ms.
        scroller.startScroll(0, (int) translationY, 0, (int) (endY - translationY), (int) (1000000f / Math.abs(velocity)));
        handler.post(flingRunnable);
        isScrolling = true;
        return true;
    }

    private float getDependentViewCollapsedHeight() {
        return getDependentView().getResources().getDimension(R.dimen.collapsed_header_height);
    }

    private Runnable flingRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposts itself until the Scroller finishes, applying the current Y each time.
            if (scroller.computeScrollOffset()) {
                getDependentView().setTranslationY(scroller.getCurrY());
                handler.post(this);
            } else {
                // isExpanded ends up true whenever the header finishes away from translation 0.
                isExpanded = getDependentView().getTranslationY() != 0.f;
                isScrolling = false;
            }
        }
    };

    private View getDependentView() {
        return dependentView.get();
    }
}
