/*
 * Connects RedPacketActivity's views to its fields and routes clicks on four views to its
 * onViewClicked, following ButterKnife's Unbinder contract. The constructor looks up each id in
 * the source view and assigns it. unbind reverses this: it clears the fields, removes the
 * listeners and drops the target, so it can succeed only once.
 */
package com.example.administrator.myonetext.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.myview.AutoPollRecyclerView;

public class RedPacketActivity_ViewBinding<T extends RedPacketActivity> implements Unbinder {
  protected T target;

  /**
   * Views that carry click listeners are kept here so unbind can detach them; for iv_bc and
   * tv_hbgz this is the only reference held.
   */
  private View view2131231947;

  private View view2131231115;

  private View view2131231070;

  private View view2131231885;

  /**
   * Must run on the UI thread; findRequiredView throws with the quoted description if an id is
   * absent from source, and castView or findRequiredViewAsType throws if the view has another
   * type.
   */
  @UiThread
  public RedPacketActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_money_detail, "field 'tvMoneyDetail' and method 'onViewClicked'");
    target.tvMoneyDetail = Utils.castView(view, R.id.tv_money_detail, "field 'tvMoneyDetail'", TextView.class);
    view2131231947 = view;
    // DebouncingOnClickListener ignores clicks that arrive before its reset after the previous
    // click has run, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_hb_number, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_open, "field 'ivOpen' and method 'onViewClicked'");
    target.ivOpen = Utils.castView(view, R.id.iv_open, "field 'ivOpen'", ImageView.class);
    view2131231115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", AutoPollRecyclerView.class);
    target.ivMove = Utils.findRequiredViewAsType(source, R.id.iv_move, "field 'ivMove'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvAllmoney = Utils.findRequiredViewAsType(source, R.id.tv_allmoney, "field 'tvAllmoney'", TextView.class);
    target.flShow = Utils.findRequiredViewAsType(source, R.id.fl_show, "field 'flShow'", FrameLayout.class);
    target.rvTop = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'rvTop'", RecyclerView.class);
    target.llDialog = Utils.findRequiredViewAsType(source, R.id.ll_dialog, "field 'llDialog'", LinearLayout.class);
    // iv_bc and tv_hbgz have no field in the activity; only their click is bound.
    view = Utils.findRequiredView(source, R.id.iv_bc, "method 'onViewClicked'");
    view2131231070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hbgz, "method 'onViewClicked'");
    view2131231885 = view;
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
    // target is cleared as the last step, so a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMoneyDetail = null;
    target.tvNumber = null;
    target.ivOpen = null;
    target.rv = null;
    target.ivMove = null;
    target.tvMoney = null;
    target.tvAllmoney = null;
    target.flShow = null;
    target.rvTop = null;
    target.llDialog = null;

    // Removing the listeners stops these views from holding the activity through the click
    // wrappers.
    view2131231947.setOnClickListener(null);
    view2131231947 = null;
    view2131231115.setOnClickListener(null);
    view2131231115 = null;
    view2131231070.setOnClickListener(null);
    view2131231070 = null;
    view2131231885.setOnClickListener(null);
    view2131231885 = null;

    this.target = null;
  }
}
