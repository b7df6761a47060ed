/*
 * Wires a ShopCarFragment's views from its inflated root. The constructor looks up each required
 * view by id and stores it in the fragment's fields. It sends clicks on seven of those views to
 * the fragment's single onViewClicked handler. Each clickable view is also kept in a private field
 * here, so unbind can later detach its listener. unbind clears the fragment's fields, removes the
 * listeners and drops the target; it may run only once, and a second call throws.
 */
package com.example.administrator.myonetext.shopcar.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.myview.MyLinearLayout;

import com.example.administrator.myonetext.R;

public class ShopCarFragment_ViewBinding<T extends ShopCarFragment> implements Unbinder {
  /**
   * Null after unbind; that null is how unbind detects a repeated call.
   */
  protected T target;

  private View ckAllView;

  private View llCheckallView;

  private View tvFinishView;

  private View tvScView;

  private View tvDelView;

  private View tvSettlementView;

  /**
   * The one click target with no fragment field, found by a raw numeric id and kept only so unbind
   * can remove its listener.
   */
  private View view2131231914;

  /**
   * Runs on the UI thread with source as the fragment's root view. Each findRequired call throws
   * when the id is absent from source, and castView throws when the view has another class; both
   * messages name the field. So a layout change that drops or retypes a view fails here, not
   * later.
   */
  @UiThread
  public ShopCarFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // Clickable views are fetched as a plain View first, so one reference serves the cast into the
    // fragment field, the private copy for unbind and the listener.
    view = Utils.findRequiredView(source, R.id.ck_all, "field 'ckAll' and method 'onViewClicked'");
    target.ckAll = Utils.castView(view, R.id.ck_all, "field 'ckAll'", CheckBox.class);
    ckAllView = view;
    // DebouncingOnClickListener ignores a click that comes before the previous one has been
    // handled on the main thread, so a quick double tap normally reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call this same handler with the clicked view, so the fragment must
        // tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.tvJs = Utils.findRequiredViewAsType(source, R.id.tv_js, "field 'tvJs'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_settlement, "field 'tvSettlement' and method 'onViewClicked'");
    target.tvSettlement = Utils.castView(view, R.id.tv_settlement, "field 'tvSettlement'", TextView.class);
    tvSettlementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sc, "field 'tvSc' and method 'onViewClicked'");
    target.tvSc = Utils.castView(view, R.id.tv_sc, "field 'tvSc'", TextView.class);
    tvScView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onViewClicked'");
    target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llChange = Utils.findRequiredViewAsType(source, R.id.ll_change, "field 'llChange'", LinearLayout.class);
    target.llFinish = Utils.findRequiredViewAsType(source, R.id.ll_finish, "field 'llFinish'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_checkall, "field 'llCheckall' and method 'onViewClicked'");
    target.llCheckall = Utils.castView(view, R.id.ll_checkall, "field 'llCheckall'", MyLinearLayout.class);
    llCheckallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    // This view has only a click route and no field, so it is found without a cast.
    view = Utils.findRequiredView(source, 2131231914, "method 'onViewClicked'");
    view2131231914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * CallSuper means a subclass that overrides unbind must still call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the fragment's view fields so the fragment keeps no references into a destroyed
    // layout.
    target.rv = null;
    target.ckAll = null;
    target.tvJs = null;
    target.tvAllPrice = null;
    target.tvSettlement = null;
    target.rlBottom = null;
    target.tvFinish = null;
    target.tvTitle = null;
    target.tvSc = null;
    target.tvDel = null;
    target.llChange = null;
    target.llFinish = null;
    target.llCheckall = null;
    target.llEmpty = null;

    // Each anonymous listener captures target, so a listener left on a view would keep the
    // fragment reachable from the view tree; they come off before the references are dropped.
    ckAllView.setOnClickListener(null);
    ckAllView = null;
    llCheckallView.setOnClickListener(null);
    llCheckallView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    tvScView.setOnClickListener(null);
    tvScView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
    tvSettlementView.setOnClickListener(null);
    tvSettlementView = null;
    view2131231914.setOnClickListener(null);
    view2131231914 = null;

    // Cleared last; this is what makes any later call throw.
    this.target = null;
  }
}
