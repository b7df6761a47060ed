/*
 * Wires the row holder of RefundOrderAdapter to its views. The constructor looks up each view by
 * id inside the inflated row and stores it in the matching holder field, and unbind clears those
 * fields again. If a view is missing or has the wrong type, the lookup throws and names the field
 * in its message.
 */
package com.example.administrator.myonetext.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.myview.MyListView;

public class RefundOrderAdapter$ViewHolder_ViewBinding<T extends RefundOrderAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RefundOrderAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_tuikuan = Utils.findRequiredViewAsType(source, R.id.tv_tuikuan, "field 'tv_tuikuan'", TextView.class);
    target.tv_freight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tv_freight'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.orderNum, "field 'orderNum'", TextView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shopName, "field 'shopName'", TextView.class);
    target.productlistview = Utils.findRequiredViewAsType(source, R.id.productlistview, "field 'productlistview'", MyListView.class);
    target.threeAll = Utils.findRequiredViewAsType(source, R.id.threeAll, "field 'threeAll'", TextView.class);
    // The holder field threeAllo is filled from the view whose id is threeAll_o.
    target.threeAllo = Utils.findRequiredViewAsType(source, R.id.threeAll_o, "field 'threeAllo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_tuikuan = null;
    target.tv_freight = null;
    target.orderNum = null;
    target.shopName = null;
    target.productlistview = null;
    target.threeAll = null;
    target.threeAllo = null;

    // Dropping the reference marks this binding as released and stops it from holding the holder
    // alive.
    this.target = null;
  }
}
