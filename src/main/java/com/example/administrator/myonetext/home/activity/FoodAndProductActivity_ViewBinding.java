/*
 * Connects FoodAndProductActivity's annotated fields to the views with matching ids under source,
 * and routes clicks on iv_bc and tv_search to onViewClicked. Each view that gets a click listener
 * is also kept in a field, so unbind can remove the listener and clear every reference.
 */
package com.example.administrator.myonetext.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FoodAndProductActivity_ViewBinding<T extends FoodAndProductActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the iv_bc view so unbind can detach its click listener; view7f090155 does the same for
   * tv_search.
   */
  private View view7f090049;

  private View view7f090155;

  @UiThread
  public FoodAndProductActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rl_all = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rl_all'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // iv_bc is both a bound field and a click target, while tv_search below is only a click target
    // and has no field.
    view = Utils.findRequiredView(source, R.id.iv_bc, "field 'iv_bc' and method 'onViewClicked'");
    target.iv_bc = Utils.castView(view, R.id.iv_bc, "field 'iv_bc'", ImageView.class);
    view7f090049 = view;
    // DebouncingOnClickListener drops extra clicks that come in quick succession before it calls
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view7f090155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_all = null;
    target.etSearch = null;
    target.iv_bc = null;
    target.iv_top = null;
    target.rv = null;
    target.refreshLayout = null;

    view7f090049.setOnClickListener(null);
    view7f090049 = null;
    view7f090155.setOnClickListener(null);
    view7f090155 = null;

    this.target = null;
  }
}
