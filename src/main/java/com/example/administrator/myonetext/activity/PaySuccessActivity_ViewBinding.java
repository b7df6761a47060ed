/*
 * Connects PaySuccessActivity's two text buttons to their views by id and clears them on unbind.
 * Both views must exist in source with type TextView. A second unbind throws.
 */
package com.example.administrator.myonetext.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;

public class PaySuccessActivity_ViewBinding<T extends PaySuccessActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PaySuccessActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvGoHome = Utils.findRequiredViewAsType(source, R.id.tv_go_home, "field 'tvGoHome'", TextView.class);
    target.tvGoDd = Utils.findRequiredViewAsType(source, R.id.tv_go_dd, "field 'tvGoDd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null only after the fields are cleared, so this check rejects a repeated
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGoHome = null;
    target.tvGoDd = null;

    this.target = null;
  }
}
