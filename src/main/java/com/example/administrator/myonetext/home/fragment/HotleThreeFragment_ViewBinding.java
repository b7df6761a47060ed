/*
 * Binds HotleThreeFragment's empty image, RecyclerView and refresh layout to its fields by
 * resource id, and clears them again. The constructor fails if any view is missing or has the
 * wrong type. unbind nulls the fields and the target, so a second unbind throws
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HotleThreeFragment_ViewBinding<T extends HotleThreeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HotleThreeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.iv_qx = Utils.findRequiredViewAsType(source, R.id.iv_qx, "field 'iv_qx'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.sm = Utils.findRequiredViewAsType(source, R.id.sm, "field 'sm'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_qx = null;
    target.rv = null;
    target.sm = null;

    // Clearing target is what makes a repeated unbind fail the check above.
    this.target = null;
  }
}
