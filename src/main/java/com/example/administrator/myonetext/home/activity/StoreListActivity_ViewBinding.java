/*
 * Binds the store list layout's back icon, tab layout and pager into StoreListActivity's fields,
 * and clears them again on unbind. Each lookup is required and typed, and no click listeners are
 * attached here.
 */
package com.example.administrator.myonetext.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;

public class StoreListActivity_ViewBinding<T extends StoreListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public StoreListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Must run after the layout is inflated into source, since a missing id stops binding.
    target.ivBc = Utils.findRequiredViewAsType(source, R.id.iv_bc, "field 'ivBc'", ImageView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBc = null;
    target.tablayout = null;
    target.vp = null;

    this.target = null;
  }
}
