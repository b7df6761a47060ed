/*
 * Binds the store result fragment's list and its refresh container to views in the fragment's
 * root. Both are required, and unbind clears them once.
 */
package com.example.administrator.myonetext.home.search.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.example.administrator.myonetext.R;

public class ResultStoreFragment_ViewBinding<T extends ResultStoreFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ResultStoreFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The field refreshLayout maps to the id smartRefresh, so a rename must change both sides.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping both references lets the released views be collected.
    target.rv = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
