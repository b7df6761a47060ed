/*
 * Sets the fragment's three view fields from the inflated layout and clears them on unbind; a
 * second unbind throws, because the first one nulls target.
 */
package com.example.administrator.myonetext.home.hotelorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FirstOrderFragment_ViewBinding<T extends FirstOrderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FirstOrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another view type, so the layout must contain
    // all three views.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.sm = Utils.findRequiredViewAsType(source, R.id.sm, "field 'sm'", SmartRefreshLayout.class);
    target.iv_qx = Utils.findRequiredViewAsType(source, R.id.iv_qx, "field 'iv_qx'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.sm = null;
    target.iv_qx = null;

    this.target = null;
  }
}
