/*
 * Connects a SafeActivity to its layout. The constructor finds the two rows, stores them in the
 * activity's fields and installs click listeners that forward to onViewClicked, keeping each row
 * view so unbind can detach its listener. unbind clears the fields and listeners and drops the
 * target, and a second call throws IllegalStateException.
 */
package com.example.administrator.myonetext.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;

public class SafeActivity_ViewBinding<T extends SafeActivity> implements Unbinder {
  protected T target;

  private View llChangePdView;

  private View llChangePhoneView;

  @UiThread
  public SafeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_change_pd, "field 'llChangePd' and method 'onViewClicked'");
    target.llChangePd = Utils.castView(view, R.id.ll_change_pd, "field 'llChangePd'", LinearLayout.class);
    llChangePdView = view;
    // Debounced listener: a further click arriving before the main thread has handled the previous
    // one is ignored. Both rows route to the same onViewClicked, which tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_phone, "field 'llChangePhone' and method 'onViewClicked'");
    target.llChangePhone = Utils.castView(view, R.id.ll_change_phone, "field 'llChangePhone'", LinearLayout.class);
    llChangePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llChangePd = null;
    target.llChangePhone = null;

    // Removing the listeners stops the row views from holding objects that reference the activity.
    llChangePdView.setOnClickListener(null);
    llChangePdView = null;
    llChangePhoneView.setOnClickListener(null);
    llChangePhoneView = null;

    this.target = null;
  }
}
