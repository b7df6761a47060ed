/*
 * Connects WelcomeActivity's three annotated fields to views. The constructor looks each one up by
 * id in source and assigns it into the target, and unbind later sets the same fields back to null.
 */
package com.example.administrator.myonetext.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;

public class WelcomeActivity_ViewBinding<T extends WelcomeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WelcomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.viewGo = Utils.findRequiredView(source, R.id.view_go, "field 'viewGo'");
    target.viewGo1 = Utils.findRequiredView(source, R.id.view_go1, "field 'viewGo1'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so unbind can succeed only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vp = null;
    target.viewGo = null;
    target.viewGo1 = null;

    this.target = null;
  }
}
