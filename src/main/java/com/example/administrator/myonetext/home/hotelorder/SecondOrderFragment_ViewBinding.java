/*
 * Finds SecondOrderFragment's list, refresh layout and placeholder image in a root view by id,
 * assigns them to its fields, and clears them all on unbind.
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

public class SecondOrderFragment_ViewBinding<T extends SecondOrderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SecondOrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws, naming the field, if the id is absent or the view has another type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.sm = Utils.findRequiredViewAsType(source, R.id.sm, "field 'sm'", SmartRefreshLayout.class);
    target.iv_qx = Utils.findRequiredViewAsType(source, R.id.iv_qx, "field 'iv_qx'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once. A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.sm = null;
    target.iv_qx = null;

    this.target = null;
  }
}
