/*
 * Looks up the six views of one completed-order row inside the row view and stores them into the
 * fields of a CompletedOrdeAdapter.ViewHolder, then sets those fields back to null on unbind. The
 * constructor runs on the UI thread with the inflated row as source. Unbind works once: it clears
 * the stored target, so a second call finds null and throws IllegalStateException.
 */
package com.example.administrator.myonetext.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.myview.MyListView;

public class CompletedOrdeAdapter$ViewHolder_ViewBinding<T extends CompletedOrdeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CompletedOrdeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the row view or
    // the view has a different type, so a layout change shows up as soon as a row is bound.
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.orderNum, "field 'orderNum'", TextView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shopName, "field 'shopName'", TextView.class);
    target.productlistview = Utils.findRequiredViewAsType(source, R.id.productlistview, "field 'productlistview'", MyListView.class);
    target.threeAll = Utils.findRequiredViewAsType(source, R.id.threeAll, "field 'threeAll'", TextView.class);
    target.cancle = Utils.findRequiredViewAsType(source, R.id.cancle, "field 'cancle'", TextView.class);
    target.payMoney = Utils.findRequiredViewAsType(source, R.id.payMoney, "field 'payMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After the fields are nulled, the holder no longer references the row's views.
    target.orderNum = null;
    target.shopName = null;
    target.productlistview = null;
    target.threeAll = null;
    target.cancle = null;
    target.payMoney = null;

    this.target = null;
  }
}
