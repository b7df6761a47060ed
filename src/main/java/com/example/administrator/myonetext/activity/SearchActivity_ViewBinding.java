/*
 * Binds SearchActivity's two lists and refresh layout by id when constructed, and clears them on
 * unbind. findRequiredViewAsType fails if a view is missing or has the wrong type. unbind can run
 * only once, since it clears target and a second call throws.
 */
package com.example.administrator.myonetext.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.myview.MyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.morelist = Utils.findRequiredViewAsType(source, R.id.morelist, "field 'morelist'", MyListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.storelist = Utils.findRequiredViewAsType(source, R.id.storelist, "field 'storelist'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.morelist = null;
    target.refreshLayout = null;
    target.storelist = null;

    // Clearing target makes any later unbind call fail at the null check above.
    this.target = null;
  }
}
