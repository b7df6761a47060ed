/*
 * Connects a HomeBottomMoreActivity to the five views it needs and later disconnects it. The
 * constructor looks up each view by id in the given source view and writes it into the matching
 * field of the target. unbind then sets those same fields to null and drops the target. Calls must
 * come in that order; a second unbind throws.
 */
package com.example.administrator.myonetext.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;

public class HomeBottomMoreActivity_ViewBinding<T extends HomeBottomMoreActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HomeBottomMoreActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivBc = Utils.findRequiredViewAsType(source, R.id.iv_bc, "field 'ivBc'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeated call fails at once instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBc = null;
    target.tvName = null;
    target.toolbar = null;
    target.tablayout = null;
    target.vp = null;

    this.target = null;
  }
}
