/*
 * Binds JxFragment's top image and home RecyclerView by resource id, failing if either is missing
 * or has the wrong type. unbind clears both fields and the target, so calling it twice throws
 * IllegalStateException.
 */
package com.example.administrator.myonetext.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;

public class JxFragment_ViewBinding<T extends JxFragment> implements Unbinder {
  protected T target;

  @UiThread
  public JxFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    target.rvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rvHome'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_top = null;
    target.rvHome = null;

    // Clearing target is what makes a repeated unbind fail the null check.
    this.target = null;
  }
}
