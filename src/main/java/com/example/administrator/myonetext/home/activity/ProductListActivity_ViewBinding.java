/*
 * Binds the six views of ProductListActivity by id into its fields. The constructor looks up each
 * view in source and assigns it to the matching field on target, and unbind sets those fields and
 * its own reference to null. A second call to unbind throws because target is already cleared.
 */
package com.example.administrator.myonetext.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.costomui.timecountdown.TimeCountDownView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductListActivity_ViewBinding<T extends ProductListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProductListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the view is absent or of
    // another type, so a layout without any of these ids stops binding here.
    target.tcdv = Utils.findRequiredViewAsType(source, R.id.tcdv, "field 'tcdv'", TimeCountDownView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.iv_bc = Utils.findRequiredViewAsType(source, R.id.iv_bc, "field 'iv_bc'", ImageView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the null check and the field clearing act on the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tcdv = null;
    target.rv = null;
    target.iv_bc = null;
    target.iv_share = null;
    target.srl = null;
    target.llAll = null;

    this.target = null;
  }
}
