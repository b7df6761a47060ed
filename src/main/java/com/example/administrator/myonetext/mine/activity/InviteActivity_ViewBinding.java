/*
 * Binds InviteActivity's eleven view fields from the given root view and attaches a debounced
 * click listener to six views. Every listener calls onViewClicked(View) with the tapped view, and
 * the activity's switch on its id decides the action. Each clickable view is also stored here,
 * because unbind() must detach those six listeners as well as null the fields. unbind() may run
 * only once; a second call throws.
 */
package com.example.administrator.myonetext.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;

public class InviteActivity_ViewBinding<T extends InviteActivity> implements Unbinder {
  protected T target;

  /**
   * The views that carry listeners, kept only so that unbind() can clear them.
   */
  private View ivBackView;
  private View ivSearchView;
  private View tvTxView;
  private View ivInviteView;
  private View llLeftView;
  private View llRightView;

  @UiThread
  public InviteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is found once and then cast, because it is needed both as a field and as the owner
    // of a listener. A missing id or wrong class throws with this description.
    view = Utils.findRequiredView(source, R.id.iv_bc, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_bc, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes p0, the tapped view, so its id selects the iv_bc branch in the activity's switch.
        target.onViewClicked(p0);
      }
    });
    // Plain field binding with no click handler.
    target.tvXq = Utils.findRequiredViewAsType(source, R.id.tv_xq, "field 'tvXq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMy = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tvMy'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvTxje = Utils.findRequiredViewAsType(source, R.id.tv_txje, "field 'tvTxje'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tx, "field 'tvTx' and method 'onViewClicked'");
    target.tvTx = Utils.castView(view, R.id.tv_tx, "field 'tvTx'", TextView.class);
    tvTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_invite, "field 'IvInvite' and method 'onViewClicked'");
    target.IvInvite = Utils.castView(view, R.id.iv_invite, "field 'IvInvite'", ImageView.class);
    ivInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // ll_left has no field in the activity; only its click is bound, so the error description
    // names just the method.
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_right is bound the same way as ll_left; the activity tells the two apart by id.
    view = Utils.findRequiredView(source, R.id.ll_right, "method 'onViewClicked'");
    llRightView = view;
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
    // A second unbind call fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the activity's references to the view tree.
    target.ivBack = null;
    target.tvXq = null;
    target.ivSearch = null;
    target.tvMoney = null;
    target.tvMy = null;
    target.tvNumber = null;
    target.tvTxje = null;
    target.tvTx = null;
    target.IvInvite = null;
    target.iv_bg = null;
    target.webView = null;

    // Removing each listener breaks the link from the view back to target; the stored view
    // references are then dropped as well.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    tvTxView.setOnClickListener(null);
    tvTxView = null;
    ivInviteView.setOnClickListener(null);
    ivInviteView = null;
    llLeftView.setOnClickListener(null);
    llLeftView = null;
    llRightView.setOnClickListener(null);
    llRightView = null;

    // Clearing target marks the bindings as released for the guard above.
    this.target = null;
  }
}
