/*
 * Binds the fragment's three annotated views by id when constructed with the inflated layout, then
 * nulls those fields again in unbind. Each lookup is required, so a layout without one of these
 * ids fails at binding time instead of leaving a null field. Calling unbind a second time throws,
 * because the first call clears the target reference.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FourthOrderFragment_ViewBinding<T extends FourthOrderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FourthOrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.orderRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target marks an earlier unbind, so repeated calls are rejected instead of silently
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.refreshLayout = null;
    target.llEmpty = null;

    this.target = null;
  }
}
