/*
 * Fills the six view fields of one AfterSaleAdapter.ViewHolder from an inflated row and nulls them
 * again on unbind. Each lookup fails during construction if its id is missing or has another type.
 * No listeners are attached here, so unbinding only clears fields and target.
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

public class AfterSaleAdapter$ViewHolder_ViewBinding<T extends AfterSaleAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AfterSaleAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_tuikuan = Utils.findRequiredViewAsType(source, R.id.tv_tuikuan, "field 'tv_tuikuan'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.orderNum, "field 'orderNum'", TextView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shopName, "field 'shopName'", TextView.class);
    // It must be a MyListView, because AfterSaleAdapter sets a nested product adapter on this
    // view.
    target.productlistview = Utils.findRequiredViewAsType(source, R.id.productlistview, "field 'productlistview'", MyListView.class);
    target.threeAll = Utils.findRequiredViewAsType(source, R.id.threeAll, "field 'threeAll'", TextView.class);
    target.threeAllO = Utils.findRequiredViewAsType(source, R.id.threeAll_o, "field 'threeAllO'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_tuikuan = null;
    target.orderNum = null;
    target.shopName = null;
    target.productlistview = null;
    target.threeAll = null;
    target.threeAllO = null;

    this.target = null;
  }
}
