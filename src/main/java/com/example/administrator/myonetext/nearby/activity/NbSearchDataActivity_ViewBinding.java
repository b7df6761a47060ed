/*
 * Binds NbSearchDataActivity's annotated fields to views in its layout and wires the back image to
 * onViewClicked. The constructor fills the target's fields and attaches the click listener. unbind
 * clears the fields and the listener, so the activity no longer holds the views.
 */
package com.example.administrator.myonetext.nearby.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NbSearchDataActivity_ViewBinding<T extends NbSearchDataActivity> implements Unbinder {
  protected T target;

  private View ivBcView;

  @UiThread
  public NbSearchDataActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", LinearLayout.class);
    // Each required lookup throws if the id is missing from the layout, and its message names the
    // field and method involved.
    view = Utils.findRequiredView(source, R.id.iv_bc, "field 'ivBc' and method 'onViewClicked'");
    target.ivBc = Utils.castView(view, R.id.iv_bc, "field 'ivBc'", ImageView.class);
    ivBcView = view;
    // The debouncing listener drops clicks that follow too closely, so a quick double tap does not
    // call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.refreshLayout = null;
    target.ll_all = null;
    target.ivBc = null;

    ivBcView.setOnClickListener(null);
    ivBcView = null;

    this.target = null;
  }
}
