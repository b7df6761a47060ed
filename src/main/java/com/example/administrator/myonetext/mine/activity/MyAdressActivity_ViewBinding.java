/*
 * Connects MyAdressActivity's four view fields to views in the given layout by id, and clears them
 * again. The constructor looks up each id under source with findRequiredViewAsType, which rejects
 * a view that is missing or of the wrong type. unbind nulls the fields and then its own target.
 */
package com.example.administrator.myonetext.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MyAdressActivity_ViewBinding<T extends MyAdressActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyAdressActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", SwipeMenuRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.iv_null = Utils.findRequiredViewAsType(source, R.id.iv_null, "field 'iv_null'", ImageView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end, a second unbind call always ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.refreshLayout = null;
    target.iv_null = null;
    target.tvAdd = null;

    this.target = null;
  }
}
