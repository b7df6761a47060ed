/*
 * Binds WallentActivity's views and click handlers from an inflated layout and releases them
 * again. The constructor looks up each view by id and writes it into the activity's fields. Seven
 * of those views also get a debouncing listener that forwards to onViewClicked, and they are kept
 * here so unbind can detach the listeners. unbind clears every field and listener once, and a
 * second call throws.
 */
package com.example.administrator.myonetext.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type parameter lets any WallentActivity subclass be bound by this class.
 */
public class WallentActivity_ViewBinding<T extends WallentActivity> implements Unbinder {
  protected T target;

  /**
   * Views that received a click listener, kept only so unbind can remove it; views bound without a
   * listener are not stored here.
   */
  private View ivbc;

  private View ivwh;

  private View tvMx;

  private View tvInviteTx;

  private View tvOrdermx;

  private View tvOrderTx;

  private View tvSh;

  @UiThread
  public WallentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivbc, "field 'ivbc' and method 'onViewClicked'");
    target.ivbc = Utils.castView(view, R.id.ivbc, "field 'ivbc'", ImageView.class);
    ivbc = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread re-enables it,
    // so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivwh, "field 'ivwh' and method 'onViewClicked'");
    target.ivwh = Utils.castView(view, R.id.ivwh, "field 'ivwh'", LinearLayout.class);
    ivwh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mx, "field 'tvMx' and method 'onViewClicked'");
    target.tvMx = Utils.castView(view, R.id.tv_mx, "field 'tvMx'", TextView.class);
    tvMx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one call and are not kept by the binder.
    target.tvInall = Utils.findRequiredViewAsType(source, R.id.tv_inall, "field 'tvInall'", TextView.class);
    target.tvYxt = Utils.findRequiredViewAsType(source, R.id.tv_yxt, "field 'tvYxt'", TextView.class);
    target.tvYyq = Utils.findRequiredViewAsType(source, R.id.tv_yyq, "field 'tvYyq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_invite_tx, "field 'tvInviteTx' and method 'onViewClicked'");
    target.tvInviteTx = Utils.castView(view, R.id.tv_invite_tx, "field 'tvInviteTx'", TextView.class);
    tvInviteTx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ordermx, "field 'tvOrdermx' and method 'onViewClicked'");
    target.tvOrdermx = Utils.castView(view, R.id.tv_ordermx, "field 'tvOrdermx'", TextView.class);
    tvOrdermx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderall = Utils.findRequiredViewAsType(source, R.id.tv_orderall, "field 'tvOrderall'", TextView.class);
    target.tvOrderktx = Utils.findRequiredViewAsType(source, R.id.tv_orderktx, "field 'tvOrderktx'", TextView.class);
    target.tvOrderytk = Utils.findRequiredViewAsType(source, R.id.tv_orderytk, "field 'tvOrderytk'", TextView.class);
    target.tvOrderytx = Utils.findRequiredViewAsType(source, R.id.tv_orderytx, "field 'tvOrderytx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_tx, "field 'tvOrderTx' and method 'onViewClicked'");
    target.tvOrderTx = Utils.castView(view, R.id.tv_order_tx, "field 'tvOrderTx'", TextView.class);
    tvOrderTx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sh, "field 'tv_sh' and method 'onViewClicked'");
    target.tv_sh = Utils.castView(view, R.id.tv_sh, "field 'tv_sh'", TextView.class);
    tvSh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sr = Utils.findRequiredViewAsType(source, R.id.sr, "field 'sr'", SmartRefreshLayout.class);
    target.tvZhkf = Utils.findRequiredViewAsType(source, R.id.tv_zhkf, "field 'tvZhkf'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of reaching the
    // nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the activity's view fields, so the activity no longer holds the views after unbinding.
    target.ivbc = null;
    target.ivwh = null;
    target.tvMx = null;
    target.tvInall = null;
    target.tvYxt = null;
    target.tvYyq = null;
    target.tvInviteTx = null;
    target.tvOrdermx = null;
    target.tvOrderall = null;
    target.tvOrderktx = null;
    target.tvOrderytk = null;
    target.tvOrderytx = null;
    target.tvOrderTx = null;
    target.tv_sh = null;
    target.sr = null;
    target.tvZhkf = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // callbacks into the activity.
    ivbc.setOnClickListener(null);
    ivbc = null;
    ivwh.setOnClickListener(null);
    ivwh = null;
    tvMx.setOnClickListener(null);
    tvMx = null;
    tvInviteTx.setOnClickListener(null);
    tvInviteTx = null;
    tvOrdermx.setOnClickListener(null);
    tvOrdermx = null;
    tvOrderTx.setOnClickListener(null);
    tvOrderTx = null;
    tvSh.setOnClickListener(null);
    tvSh = null;

    // Clearing target arms the check at the top of unbind for any later call.
    this.target = null;
  }
}
