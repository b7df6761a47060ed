/*
 * Binds HuiRedActivity's annotated fields to views looked up under the given root view, and
 * attaches a debounced click listener on the back image that calls onViewClicked. unbind reverses
 * this by clearing every field and the listener. Each field must be bound in the constructor
 * before the activity uses it.
 */
package com.example.administrator.myonetext.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;

public class HuiRedActivity_ViewBinding<T extends HuiRedActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back image so unbind can remove its click listener.
   */
  private View view2131231070;

  @UiThread
  public HuiRedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The required lookups throw when the id is missing from the layout or the view has a
    // different type, so a layout change shows up as soon as binding runs.
    target.tvConsumption = Utils.findRequiredViewAsType(source, R.id.tv_consumption, "field 'tvConsumption'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvyhd = Utils.findRequiredViewAsType(source, R.id.tvyhd, "field 'tvyhd'", TextView.class);
    target.tvqd = Utils.findRequiredViewAsType(source, R.id.tvqd, "field 'tvqd'", TextView.class);
    target.tvyq = Utils.findRequiredViewAsType(source, R.id.tvyq, "field 'tvyq'", TextView.class);
    target.tvdj = Utils.findRequiredViewAsType(source, R.id.tvdj, "field 'tvdj'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.iv_bc, "field 'ivBc' and method 'onViewClicked'");
    target.ivBc = Utils.castView(view, R.id.iv_bc, "field 'ivBc'", ImageView.class);
    view2131231070 = view;
    // DebouncingOnClickListener ignores quick repeat taps, so a double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvConsumption = null;
    target.rv = null;
    target.tvyhd = null;
    target.tvqd = null;
    target.tvyq = null;
    target.tvdj = null;
    target.ivBc = null;

    view2131231070.setOnClickListener(null);
    view2131231070 = null;

    this.target = null;
  }
}
