/*
 * Connects OrderProductsActivity's view fields to their views in a layout by id and clears them on
 * unbind. The constructor assigns the eight fields from source, each required to exist with the
 * stated type. unbind nulls the same eight fields and then target, so the binding can be undone
 * only once.
 */
package com.example.administrator.myonetext.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;

public class OrderProductsActivity_ViewBinding<T extends OrderProductsActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value means the bindings have been cleared.
   */
  protected T target;

  /**
   * Lookups go by id inside source, so a layout missing any of these ids, or with a different view
   * type, fails during construction.
   */
  @UiThread
  public OrderProductsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tv_add_address = Utils.findRequiredViewAsType(source, R.id.tv_add_address, "field 'tv_add_address'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tv_defaultaddress = Utils.findRequiredViewAsType(source, R.id.tv_defaultaddress, "field 'tv_defaultaddress'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.cbHuiRed = Utils.findRequiredViewAsType(source, R.id.cb_huired, "field 'cbHuiRed'", CheckBox.class);
    target.ll_dx = Utils.findRequiredViewAsType(source, R.id.ll_dx, "field 'll_dx'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, which would otherwise clear fields that another binding
    // may own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.tvName = null;
    target.tv_add_address = null;
    target.tvPhone = null;
    target.tv_defaultaddress = null;
    target.llAddress = null;
    target.cbHuiRed = null;
    target.ll_dx = null;

    this.target = null;
  }
}
