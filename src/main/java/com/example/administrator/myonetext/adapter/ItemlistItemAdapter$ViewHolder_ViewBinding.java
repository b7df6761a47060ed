/*
 * Looks up the five views of one product row inside the row view and stores them into the fields
 * of an ItemlistItemAdapter.ViewHolder, then sets them back to null on unbind. Unbind runs once
 * only, since it clears the target and a second call throws IllegalStateException.
 */
package com.example.administrator.myonetext.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;

public class ItemlistItemAdapter$ViewHolder_ViewBinding<T extends ItemlistItemAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ItemlistItemAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.smallitemImage = Utils.findRequiredViewAsType(source, R.id.smallitemImage, "field 'smallitemImage'", ImageView.class);
    target.smallitemName = Utils.findRequiredViewAsType(source, R.id.smallitemName, "field 'smallitemName'", TextView.class);
    target.smallitemTextMoney_n = Utils.findRequiredViewAsType(source, R.id.smallitemTextMoney_n, "field 'smallitemTextMoney_n'", TextView.class);
    target.smallitemTextMoney = Utils.findRequiredViewAsType(source, R.id.smallitemTextMoney, "field 'smallitemTextMoney'", TextView.class);
    // The field tvType is bound to the view with id tv_product_type; the field name and the id
    // differ, so renaming either one needs this lookup changed too.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_product_type, "field 'tvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the field into a local first lets the null check and the clearing act on the same
    // target.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.smallitemImage = null;
    target.smallitemName = null;
    target.smallitemTextMoney_n = null;
    target.smallitemTextMoney = null;
    target.tvType = null;

    this.target = null;
  }
}
