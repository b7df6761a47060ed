/*
 * Puts the TbsBridgeWebView with id wb into WabViewActivity's wb field and clears it on unbind.
 * The constructor throws if wb is missing from source or has another type. Calling unbind a second
 * time also throws.
 */
package com.example.administrator.myonetext.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;
import com.solribex.library.tbs.TbsBridgeWebView;

public class WabViewActivity_ViewBinding<T extends WabViewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WabViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.wb = Utils.findRequiredViewAsType(source, R.id.wb, "field 'wb'", TbsBridgeWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wb = null;

    this.target = null;
  }
}
