/*
 * Connects OrderPayActivity's bound view fields to their views in a layout and clears them again.
 * The constructor finds each view by id in source and assigns it to the matching field on target.
 * unbind sets every one of those fields to null and then drops target itself.
 */
package com.example.administrator.myonetext.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;

public class OrderPayActivity_ViewBinding<T extends OrderPayActivity> implements Unbinder {
  /**
   * Kept so unbind can reach the same activity; null after unbinding.
   */
  protected T target;

  /**
   * findRequiredViewAsType fails if a view with that id is missing or is not the requested type,
   * so the layout must contain all ten ids.
   */
  @UiThread
  public OrderPayActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tv_zf = Utils.findRequiredViewAsType(source, R.id.tv_zf, "field 'tv_zf'", TextView.class);
    target.llZfb = Utils.findRequiredViewAsType(source, R.id.ll_zfb, "field 'llZfb'", LinearLayout.class);
    target.llWx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    target.ll_yhk = Utils.findRequiredViewAsType(source, R.id.ll_yhk, "field 'll_yhk'", LinearLayout.class);
    target.ivChangeOne = Utils.findRequiredViewAsType(source, R.id.iv_change_one, "field 'ivChangeOne'", ImageView.class);
    target.ivChangeTwo = Utils.findRequiredViewAsType(source, R.id.iv_change_two, "field 'ivChangeTwo'", ImageView.class);
    target.ivChangeThree = Utils.findRequiredViewAsType(source, R.id.iv_change_three, "field 'ivChangeThree'", ImageView.class);
    target.iv_bc = Utils.findRequiredViewAsType(source, R.id.iv_bc, "field 'iv_bc'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOrderNumber = null;
    target.tvOrderPrice = null;
    target.tv_zf = null;
    target.llZfb = null;
    target.llWx = null;
    target.ll_yhk = null;
    target.ivChangeOne = null;
    target.ivChangeTwo = null;
    target.ivChangeThree = null;
    target.iv_bc = null;

    // Clearing target last marks the binding as used up, which the check above relies on.
    this.target = null;
  }
}
