/*
 * Binds the seven views of a paid-order row to the matching fields of its holder and clears them
 * again on unbind. The constructor looks up every id in the row's root view in one pass. unbind
 * nulls those fields and then drops the holder itself. After that, any further unbind call fails.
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

public class RAndCSOrderAdapter$ViewHolder_ViewBinding<T extends RAndCSOrderAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled. It stays set until unbind, and null afterwards marks the
   * bindings as already cleared.
   */
  protected T target;

  @UiThread
  public RAndCSOrderAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view is not of the
    // requested class. The quoted string names the field in that error.
    target.tv_tuikuan = Utils.findRequiredViewAsType(source, R.id.tv_tuikuan, "field 'tv_tuikuan'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.orderNum, "field 'orderNum'", TextView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shopName, "field 'shopName'", TextView.class);
    target.productlistview = Utils.findRequiredViewAsType(source, R.id.productlistview, "field 'productlistview'", MyListView.class);
    target.threeAll = Utils.findRequiredViewAsType(source, R.id.threeAll, "field 'threeAll'", TextView.class);
    target.threeAllo = Utils.findRequiredViewAsType(source, R.id.threeAll_o, "field 'threeAllo'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise silently repeat the nulling on a
    // holder that may already be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_tuikuan = null;
    target.orderNum = null;
    target.shopName = null;
    target.productlistview = null;
    target.threeAll = null;
    target.threeAllo = null;
    target.tvContact = null;

    // Dropping the reference makes any later unbind stop at the check above.
    this.target = null;
  }
}
