/*
 * Connects ProductActivity's layout views to its annotated fields and sends clicks on the back and
 * share icons to onViewClicked. The constructor looks up each required view by id, and the
 * description strings name the field in the error if a view is missing or has the wrong type. The
 * click listeners are debouncing, so rapid repeat taps are dropped. unbind reverses all of this in
 * one call and may be called only once.
 */
package com.example.administrator.myonetext.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;

public class ProductActivity_ViewBinding<T extends ProductActivity> implements Unbinder {
    protected T target;

    /**
     * Both icon views are kept so unbind can remove their click listeners.
     */
    private View viewIvBack;

    private View viewIvSearch;

    @UiThread
    public ProductActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_bc, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_bc, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // Both icons share one handler, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        viewIvSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        target.tvSp = Utils.findRequiredViewAsType(source, R.id.tv_sp, "field 'tvSp'", TextView.class);
        target.tvXq = Utils.findRequiredViewAsType(source, R.id.tv_xq, "field 'tvXq'", TextView.class);
        target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
        target.llJb = Utils.findRequiredViewAsType(source, R.id.ll_jb, "field 'llJb'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end of unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.ivSearch = null;
        target.vp = null;
        target.tvSp = null;
        target.tvXq = null;
        target.tv_line = null;
        target.llJb = null;

        // Removing the listeners stops the views from holding a reference back to the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvSearch.setOnClickListener(null);
        viewIvSearch = null;

        this.target = null;
    }
}
