/*
 * Binds a PPaymoneyOrderFragment's order list, refresh layout and empty-state view from the
 * inflated layout by id, and sets those fields back to null on unbind.
 */
package com.example.administrator.myonetext.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.myview.HeaderSmartRefreshLayout;

public class PPaymoneyOrderFragment_ViewBinding<T extends PPaymoneyOrderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PPaymoneyOrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.orderlist = Utils.findRequiredViewAsType(source, R.id.orderlist, "field 'orderlist'", ListView.class);
    // The refresh layout is checked against HeaderSmartRefreshLayout, the fragment's field type,
    // so a plain SmartRefreshLayout with this id would fail the lookup.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.orderRefreshLayout, "field 'refreshLayout'", HeaderSmartRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding works once per instance, because target is cleared at the end and a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderlist = null;
    target.refreshLayout = null;
    target.llEmpty = null;

    this.target = null;
  }
}
