/*
 * Finds the three views SecondOrderFragment needs in its root view and assigns them to its fields,
 * and unbind sets them back to null. Each lookup throws if the id is missing or the view has a
 * different type.
 */
package com.example.administrator.myonetext.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.myview.HeaderSmartRefreshLayout;

public class SecondOrderFragment_ViewBinding<T extends SecondOrderFragment> implements Unbinder {
  protected T target;

  /**
   * Must run on the main thread, and source must be the fragment's inflated layout.
   */
  @UiThread
  public SecondOrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.orderRefreshLayout, "field 'refreshLayout'", HeaderSmartRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.refreshLayout = null;
    target.llEmpty = null;

    this.target = null;
  }
}
