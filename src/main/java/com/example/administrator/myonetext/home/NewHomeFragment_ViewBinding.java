/*
 * Binds the fragment's view fields to views found by id in the inflated layout, and clears them
 * again. The constructor looks up each id in source and casts it to the field's type, failing when
 * a view is missing or of another type. unbind nulls every field and the stored target, so the
 * fragment's fields are usable only between construction and unbind.
 */
package com.example.administrator.myonetext.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;

public class NewHomeFragment_ViewBinding<T extends NewHomeFragment> implements Unbinder {
    protected T target;

    @UiThread
    public NewHomeFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.ll_home_top = Utils.findRequiredViewAsType(source, R.id.ll_home_top, "field 'll_home_top'", LinearLayout.class);
        target.llMessage = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        target.ivGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'ivGif'", ImageView.class);
        target.ivWd = Utils.findRequiredViewAsType(source, R.id.iv_wd, "field 'ivWd'", ImageView.class);
        target.homeLlSign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'homeLlSign'", LinearLayout.class);
        target.ll_gif = Utils.findRequiredViewAsType(source, R.id.ll_gif, "field 'll_gif'", LinearLayout.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.rvTop = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'rvTop'", RecyclerView.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        target.tvNetwork = Utils.findRequiredViewAsType(source, R.id.tv_network, "field 'tvNetwork'", TextView.class);
        target.ll_network = Utils.findRequiredViewAsType(source, R.id.ll_network, "field 'll_network'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of passing silently, because the target has already been
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ll_home_top = null;

        target.llMessage = null;

        target.tvNum = null;

        target.llSearch = null;

        target.ivGif = null;

        target.ivWd = null;

        target.homeLlSign = null;

        target.ll_gif = null;

        target.tablayout = null;

        target.rvTop = null;

        target.vp = null;
        target.tvNetwork = null;
        target.ll_network = null;
        // Clearing the target lets this binding be told apart as already unbound.
        this.target = null;
    }
}
