/*
 * Binds the three RecyclerViews of NearShengActivity by view id into its rv1, rv2 and rv3 fields.
 * Utils.findRequiredViewAsType fails if a view is missing or has another type. unbind clears those
 * fields and the target reference, and may run only once: a second call finds target null and
 * throws IllegalStateException.
 */
package com.example.administrator.myonetext.nearby.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;

public class NearShengActivity_ViewBinding<T extends NearShengActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NearShengActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv_sheng, "field 'rv1'", RecyclerView.class);
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv_shi, "field 'rv2'", RecyclerView.class);
    target.rv3 = Utils.findRequiredViewAsType(source, R.id.rv_xian, "field 'rv3'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv1 = null;
    target.rv2 = null;
    target.rv3 = null;

    this.target = null;
  }
}
