/*
 * Binds rv, refreshLayout and llEmpty of ThirdOrderFragment from the layout in the constructor and
 * nulls them in unbind. Calling unbind twice throws IllegalStateException because target is
 * already null.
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

public class ThirdOrderFragment_ViewBinding<T extends ThirdOrderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ThirdOrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The orderRefreshLayout view must be a HeaderSmartRefreshLayout here or the lookup throws;
    // ThirdOrderFragment2_ViewBinding binds the same id as a SmartRefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.orderRefreshLayout, "field 'refreshLayout'", HeaderSmartRefreshLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.refreshLayout = null;
    target.llEmpty = null;

    this.target = null;
  }
}
