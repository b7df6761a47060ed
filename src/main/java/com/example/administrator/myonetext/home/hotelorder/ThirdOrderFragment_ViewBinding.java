/*
 * Connects ThirdOrderFragment's rv, sm and iv_qx fields to views found by id in the inflated
 * layout, and sets them back to null on unbind.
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

public class ThirdOrderFragment_ViewBinding<T extends ThirdOrderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ThirdOrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type, and the
    // message names the field.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.sm = Utils.findRequiredViewAsType(source, R.id.sm, "field 'sm'", SmartRefreshLayout.class);
    target.iv_qx = Utils.findRequiredViewAsType(source, R.id.iv_qx, "field 'iv_qx'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.sm = null;
    target.iv_qx = null;

    this.target = null;
  }
}
