/*
 * Connects ShoppingCarFragment to its layout. The constructor looks up the list, select-all box,
 * price text, settlement text and empty layer in the source view and stores them on the target's
 * fields. The three clickable views get DebouncingOnClickListener instances that forward to
 * onViewClicked. Those views are kept so unbind can detach them. unbind clears the fields and
 * listeners and may run only once.
 */
package com.example.administrator.myonetext.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;

public class ShoppingCarFragment_ViewBinding<T extends ShoppingCarFragment> implements Unbinder {
  protected T target;

  /**
   * The views holding click listeners, kept so unbind can remove those listeners.
   */
  private View view2131230870;

  private View view2131231804;

  private View view2131232035;

  @UiThread
  public ShoppingCarFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // The findRequiredView calls throw if an id is absent from the layout, so every bound view
    // must exist.
    target.shoppingCarList = Utils.findRequiredViewAsType(source, R.id.list_shopping_cart, "field 'shoppingCarList'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ck_all, "field 'ckAll' and method 'onViewClicked'");
    target.ckAll = Utils.castView(view, R.id.ck_all, "field 'ckAll'", CheckBox.class);
    view2131230870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_price, "field 'tvAllPrice' and method 'onViewClicked'");
    target.tvAllPrice = Utils.castView(view, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    view2131231804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settlement, "field 'tvSettlement' and method 'onViewClicked'");
    target.tvSettlement = Utils.castView(view, R.id.tv_settlement, "field 'tvSettlement'", TextView.class);
    view2131232035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shoppingCarList = null;
    target.ckAll = null;
    target.tvAllPrice = null;
    target.tvSettlement = null;
    target.llEmpty = null;

    view2131230870.setOnClickListener(null);
    view2131230870 = null;
    view2131231804.setOnClickListener(null);
    view2131231804 = null;
    view2131232035.setOnClickListener(null);
    view2131232035 = null;

    this.target = null;
  }
}
