/*
 * Binds the nine views of an order row, including the nested product list, to the matching fields
 * of its holder, and clears them on unbind. The constructor resolves every id from the row's root
 * view in one pass. unbind nulls each field, then drops the holder. A second unbind call therefore
 * throws IllegalStateException.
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

public class ReceiiverGoodOrderAdapter$ViewHolder_ViewBinding<T extends ReceiiverGoodOrderAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder being filled. It is non-null between construction and unbind, and null afterwards.
   */
  protected T target;

  @UiThread
  public ReceiiverGoodOrderAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view has another class.
    // The quoted field name appears in that message.
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.orderNum, "field 'orderNum'", TextView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shopName, "field 'shopName'", TextView.class);
    target.tv_qrsh = Utils.findRequiredViewAsType(source, R.id.tv_qrsh, "field 'tv_qrsh'", TextView.class);
    target.tv_refund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tv_refund'", TextView.class);
    target.cancle = Utils.findRequiredViewAsType(source, R.id.cancle, "field 'cancle'", TextView.class);
    target.threeAllO = Utils.findRequiredViewAsType(source, R.id.threeAll_o, "field 'threeAllO'", TextView.class);
    target.threeAll = Utils.findRequiredViewAsType(source, R.id.threeAll, "field 'threeAll'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    // The product list is looked up as MyListView, so the layout's my_lv view must be that class
    // or the cast check fails.
    target.myLv = Utils.findRequiredViewAsType(source, R.id.my_lv, "field 'myLv'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a repeated unbind, since the fields may already belong to a rebound holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderNum = null;
    target.shopName = null;
    target.tv_qrsh = null;
    target.tv_refund = null;
    target.cancle = null;
    target.threeAllO = null;
    target.threeAll = null;
    target.tvContact = null;
    target.myLv = null;

    // Clearing the reference makes the null check above reject any later unbind.
    this.target = null;
  }
}
