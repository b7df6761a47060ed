/*
 * Connects RefundlistItemAdapter's holder to the five views of a product row and releases them on
 * unbind. Each lookup throws when its id is absent from the row or the view is of another type.
 */
package com.example.administrator.myonetext.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;

public class RefundlistItemAdapter$ViewHolder_ViewBinding<T extends RefundlistItemAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RefundlistItemAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.smallitemImage = Utils.findRequiredViewAsType(source, R.id.smallitemImage, "field 'smallitemImage'", ImageView.class);
    target.smallitemName = Utils.findRequiredViewAsType(source, R.id.smallitemName, "field 'smallitemName'", TextView.class);
    target.smallitemTextMoney_n = Utils.findRequiredViewAsType(source, R.id.smallitemTextMoney_n, "field 'smallitemTextMoney_n'", TextView.class);
    target.smallitemTextMoney = Utils.findRequiredViewAsType(source, R.id.smallitemTextMoney, "field 'smallitemTextMoney'", TextView.class);
    // The holder field tvType is taken from the view with id tv_product_type.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_product_type, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.smallitemImage = null;
    target.smallitemName = null;
    target.smallitemTextMoney_n = null;
    target.smallitemTextMoney = null;
    target.tvType = null;

    // After this, the binding no longer references the holder.
    this.target = null;
  }
}
