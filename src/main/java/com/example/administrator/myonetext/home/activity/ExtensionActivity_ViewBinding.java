/*
 * Connects ExtensionActivity's bound fields and click handler to the views under a given root
 * view. The constructor finds each view by id and stores it on the target, then wires iv_bc and
 * iv_search to target.onViewClicked through debouncing listeners. unbind reverses this by nulling
 * the fields and removing those two listeners. It may run only once, because a second call finds
 * target null and throws.
 */
package com.example.administrator.myonetext.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.myview.BackScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class ExtensionActivity_ViewBinding<T extends ExtensionActivity> implements Unbinder {
    /**
     * Holds the activity until unbind; null marks bindings that have already been cleared.
     */
    protected T target;

    /**
     * The clickable views are kept here so unbind can still remove their listeners after the
     * target's fields have been set to null.
     */
    private View view2131231070;

    private View view2131231148;

    @UiThread
    public ExtensionActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        View view;
        // The quoted strings name the field, and the method when a click is wired, for the error
        // message raised if a required view is not found.
        view = Utils.findRequiredView(source, R.id.iv_bc, "field 'ivBc' and method 'onViewClicked'");
        target.ivBc = Utils.castView(view, R.id.iv_bc, "field 'ivBc'", ImageView.class);
        view2131231070 = view;
        // The debouncing listener keeps rapid repeated taps from all reaching onViewClicked; the
        // handler itself picks the action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivEt = Utils.findRequiredViewAsType(source, R.id.iv_et, "field 'ivEt'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        view2131231148 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", BackScrollView.class);
        target.sr = Utils.findRequiredViewAsType(source, R.id.sr, "field 'sr'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.banner = null;
        target.ivBc = null;
        target.ivEt = null;
        target.ivSearch = null;
        target.llTop = null;
        target.ll = null;
        target.rv = null;
        target.sv = null;
        target.sr = null;

        // Removing the listeners drops the views' reference to the target held by the anonymous
        // listener objects.
        view2131231070.setOnClickListener(null);
        view2131231070 = null;
        view2131231148.setOnClickListener(null);
        view2131231148 = null;

        this.target = null;
    }
}
