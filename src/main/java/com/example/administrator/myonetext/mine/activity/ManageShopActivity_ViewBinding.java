/*
 * Connects ManageShopActivity's fourteen view fields to the views under a layout root. It wires
 * one click source, show_dialog, to onViewClicked(View). The constructor assigns each field by id
 * and declared class; unbind reverses this once, nulling every field and removing the listener.
 */
package com.example.administrator.myonetext.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ManageShopActivity_ViewBinding<T extends ManageShopActivity> implements Unbinder {
  protected T target;

  /**
   * Only show_dialog gets a listener, so its view is the one kept here for unbind to detach.
   */
  private View showDialogView;

  @UiThread
  public ManageShopActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with its quoted description if the id is absent or the view is not of the
    // stated class. The layout must therefore supply all fourteen ids with these classes.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", LinearLayout.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", RelativeLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llShowiv = Utils.findRequiredViewAsType(source, R.id.ll_showiv, "field 'llShowiv'", RecyclerView.class);
    target.ivValue = Utils.findRequiredViewAsType(source, R.id.iv_value, "field 'ivValue'", ImageView.class);
    // show_dialog is both a field and a click source. The view is found once, cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.show_dialog, "field 'showDialog' and method 'onViewClicked'");
    target.showDialog = Utils.castView(view, R.id.show_dialog, "field 'showDialog'", LinearLayout.class);
    showDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSx = Utils.findRequiredViewAsType(source, R.id.ll_sx, "field 'llSx'", LinearLayout.class);
    target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rvLeft'", RecyclerView.class);
    target.tvRest = Utils.findRequiredViewAsType(source, R.id.tv_rest, "field 'tvRest'", TextView.class);
    target.tvLook = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tvLook'", TextView.class);
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.srl = null;
    target.tvOk = null;
    target.rl_root = null;
    target.llAll = null;
    target.llBottom = null;
    target.llShowiv = null;
    target.ivValue = null;
    target.showDialog = null;
    target.llSx = null;
    target.rvLeft = null;
    target.tvRest = null;
    target.tvLook = null;
    target.rvRight = null;

    // Detaching the listener releases the anonymous class that holds target.
    showDialogView.setOnClickListener(null);
    showDialogView = null;

    this.target = null;
  }
}
