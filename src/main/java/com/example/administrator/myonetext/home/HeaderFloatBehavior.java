/*
 * Moves and resizes a floating view as the collapsing header it depends on is translated.
 * CoordinatorLayout first calls layoutDependsOn, which finds the header by id and keeps a weak
 * reference to it. After that, each change to the header calls onDependentViewChanged, which
 * computes a 0–1 progress value. That value blends the child's vertical offset and side margins
 * between their collapsed and initial dimensions.
 */
package com.example.administrator.myonetext.home;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.example.administrator.myonetext.R;

import java.lang.ref.WeakReference;

public class HeaderFloatBehavior extends CoordinatorLayout.Behavior<View> {
    private WeakReference<View> dependentView;
    private ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    public HeaderFloatBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        if (dependency != null && dependency.getId() == R.id.scrolling_header) {
            dependentView = new WeakReference<>(dependency);
            return true;
        }
        return false;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        Resources resources = getDependentView().getResources();
        // Progress is 1 when the header is at rest and 0 when it has moved up by its height minus
        // the collapsed height. For example, with a height of 300, a collapsed height of 100 and a
        // translation of -100, progress = 1 - 100/200 = 0.5.
        final float progress = 1.f - Math.abs(dependency.getTranslationY() / (dependency.getHeight() - resources.getDimension(R.dimen.collapsed_header_height)));

        float collapsedOffsetY = resources.getDimension(R.dimen.collapsed_float_offset_y);
        float offsetY = collapsedOffsetY + (resources.getDimension(R.dimen.init_float_offset_y) - collapsedOffsetY) * progress;

        child.setTranslationY(offsetY);

        child.setBackground(resources.getDrawable(R.drawable.helppay_radius_2));
        float collapsedMargin = resources.getDimension(R.dimen.collapsed_float_margin);
        // Linear blend: at progress 0.5 the margin sits halfway between the collapsed and initial
        // margins. The cast to int truncates.
        int margin = (int) (collapsedMargin + (resources.getDimension(R.dimen.init_float_margin) - collapsedMargin) * progress);

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        layoutParams.setMargins(margin, 0, margin, 0);
        child.setLayoutParams(layoutParams);
        return true;
    }

    private View getDependentView() {
        return dependentView.get();
    }
}
