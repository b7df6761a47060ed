/*
 * Binds a PDGoodsOrderFragment's order list, refresh layout and empty-state view from the inflated
 * layout by id, and clears those fields again on unbind.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PDGoodsOrderFragment_ViewBinding<T extends PDGoodsOrderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PDGoodsOrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted text names the field in that error.
    target.orderlist = Utils.findRequiredViewAsType(source, R.id.orderlist, "field 'orderlist'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.orderRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind works once per instance: target is set to null at the end, so a second call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderlist = null;
    target.refreshLayout = null;
    target.llEmpty = null;

    this.target = null;
  }
}
