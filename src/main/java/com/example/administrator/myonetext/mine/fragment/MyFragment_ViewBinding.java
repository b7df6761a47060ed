/*
 * Wires the views of MyFragment's layout to the fragment's fields and click handler, and later
 * undoes that wiring. The constructor takes the fragment and its root view. It looks up each id in
 * that root, casts the view to the field's type and assigns it to the fragment. Sixteen of the
 * views also get a debounced click listener that forwards to the one method onViewClicked. Each
 * clickable view is also kept in a private field here, so that unbind, which may run only once,
 * can detach every listener and clear the fragment's fields.
 */
package com.example.administrator.myonetext.mine.fragment;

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

/**
 * T may be MyFragment or a subclass. The fragment's bound fields are assigned directly, so they
 * cannot be private.
 */
public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  /**
   * The fragment whose fields were filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  protected T target;

  /**
   * These View fields each keep one clickable view found by the constructor. unbind can then
   * remove its listener even though the fragment's own fields are cleared first.
   */
  private View view2131231449;

  private View view2131231437;

  private View view2131231444;

  private View view2131231433;

  private View view2131231436;

  private View view2131231442;

  private View view2131231435;

  private View view2131231445;

  private View view2131231443;

  private View view2131231285;

  private View view2131231267;

  private View view2131231266;

  private View view2131231270;

  private View view2131231376;

  private View view2131231355;

  private View view2131231352;

  /**
   * Must run on the main thread. source is the root searched for every id, so it must be the
   * inflated layout that holds them all.
   */
  @UiThread
  public MyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // A scratch variable reused for each lookup. Its value is copied into a kept field before the
    // next lookup overwrites it.
    View view;
    // findRequiredView throws an IllegalStateException when source has no view with this id, and
    // the quoted text names the field and method in that error. A missing id therefore fails at
    // bind time, not later as a null.
    view = Utils.findRequiredView(source, R.id.myshop, "field 'myshop' and method 'onViewClicked'");
    // castView throws with the field name in its message if the view is not a LinearLayout.
    target.myshop = Utils.castView(view, R.id.myshop, "field 'myshop'", LinearLayout.class);
    view2131231449 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the earlier one has been
    // handled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same handler with the clicked view, so MyFragment must tell the
        // entries apart by the view it is given.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myQRCode, "field 'myQRCode' and method 'onViewClicked'");
    target.myQRCode = Utils.castView(view, R.id.myQRCode, "field 'myQRCode'", LinearLayout.class);
    view2131231437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myWallent, "field 'myWallent' and method 'onViewClicked'");
    target.myWallent = Utils.castView(view, R.id.myWallent, "field 'myWallent'", LinearLayout.class);
    view2131231444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myCollection, "field 'myCollection' and method 'onViewClicked'");
    target.myCollection = Utils.castView(view, R.id.myCollection, "field 'myCollection'", LinearLayout.class);
    view2131231433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myOrder, "field 'myOrder' and method 'onViewClicked'");
    target.myOrder = Utils.castView(view, R.id.myOrder, "field 'myOrder'", LinearLayout.class);
    view2131231436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myReceiverAdress, "field 'myReceiverAdress' and method 'onViewClicked'");
    target.myReceiverAdress = Utils.castView(view, R.id.myReceiverAdress, "field 'myReceiverAdress'", LinearLayout.class);
    view2131231442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myHuiRed, "field 'myHuiRed' and method 'onViewClicked'");
    target.myHuiRed = Utils.castView(view, R.id.myHuiRed, "field 'myHuiRed'", LinearLayout.class);
    view2131231435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myWallet, "field 'myWallet' and method 'onViewClicked'");
    target.myWallet = Utils.castView(view, R.id.myWallet, "field 'myWallet'", LinearLayout.class);
    view2131231445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mySetting, "field 'mySetting' and method 'onViewClicked'");
    target.mySetting = Utils.castView(view, R.id.mySetting, "field 'mySetting'", LinearLayout.class);
    view2131231443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // head is looked up and typed with no listener. ll_head, bound next, is the view that carries
    // the click.
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_head, "field 'll_head' and method 'onViewClicked'");
    target.ll_head = Utils.castView(view, R.id.ll_head, "field 'll_head'", LinearLayout.class);
    view2131231285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // The layout id is ll_dfk while the field is llDfk. The quoted text uses the field name, so an
    // error points to the Java side.
    view = Utils.findRequiredView(source, R.id.ll_dfk, "field 'llDfk' and method 'onViewClicked'");
    target.llDfk = Utils.castView(view, R.id.ll_dfk, "field 'llDfk'", LinearLayout.class);
    view2131231267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dfh, "field 'llDfh' and method 'onViewClicked'");
    target.llDfh = Utils.castView(view, R.id.ll_dfh, "field 'llDfh'", LinearLayout.class);
    view2131231266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dsh, "field 'llDsh' and method 'onViewClicked'");
    target.llDsh = Utils.castView(view, R.id.ll_dsh, "field 'llDsh'", LinearLayout.class);
    view2131231270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ywc, "field 'llYwc' and method 'onViewClicked'");
    target.llYwc = Utils.castView(view, R.id.ll_ywc, "field 'llYwc'", LinearLayout.class);
    view2131231376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tk, "field 'llTk' and method 'onViewClicked'");
    target.llTk = Utils.castView(view, R.id.ll_tk, "field 'llTk'", LinearLayout.class);
    view2131231355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // invite through tvuIntegral get no listeners, so clicks on them never reach onViewClicked
    // through this binding.
    target.invite = Utils.findRequiredViewAsType(source, R.id.invite, "field 'invite'", LinearLayout.class);
    target.tvRedDfh = Utils.findRequiredViewAsType(source, R.id.tv_red_dfh, "field 'tvRedDfh'", TextView.class);
    target.tvRedDsh = Utils.findRequiredViewAsType(source, R.id.tv_red_dsh, "field 'tvRedDsh'", TextView.class);
    target.tvRedTk = Utils.findRequiredViewAsType(source, R.id.tv_red_tk, "field 'tvRedTk'", TextView.class);
    target.tvuIntegral = Utils.findRequiredViewAsType(source, R.id.tv_uIntegral, "field 'tvuIntegral'", TextView.class);
    // ll_team is bound only for its click. No fragment field receives it, which is why the error
    // text mentions just the method.
    view = Utils.findRequiredView(source, R.id.ll_team, "method 'onViewClicked'");
    view2131231352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor. CallSuper means a binding that overrides this must call it too.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here, because this.target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All 22 fields the constructor assigned are nulled, so the fragment stops holding views of a
    // layout being torn down.
    target.myshop = null;
    target.myQRCode = null;
    target.myWallent = null;
    target.myCollection = null;
    target.myOrder = null;
    target.myReceiverAdress = null;
    target.myHuiRed = null;
    target.myWallet = null;
    target.mySetting = null;
    target.head = null;
    target.ll_head = null;
    target.name = null;
    target.llDfk = null;
    target.llDfh = null;
    target.llDsh = null;
    target.llYwc = null;
    target.llTk = null;
    target.invite = null;
    target.tvRedDfh = null;
    target.tvRedDsh = null;
    target.tvRedTk = null;
    target.tvuIntegral = null;

    // Each of the 16 kept views has its listener removed before the reference is dropped. The view
    // then no longer keeps the listener, or through it the fragment, reachable.
    view2131231449.setOnClickListener(null);
    view2131231449 = null;
    view2131231437.setOnClickListener(null);
    view2131231437 = null;
    view2131231444.setOnClickListener(null);
    view2131231444 = null;
    view2131231433.setOnClickListener(null);
    view2131231433 = null;
    view2131231436.setOnClickListener(null);
    view2131231436 = null;
    view2131231442.setOnClickListener(null);
    view2131231442 = null;
    view2131231435.setOnClickListener(null);
    view2131231435 = null;
    view2131231445.setOnClickListener(null);
    view2131231445 = null;
    view2131231443.setOnClickListener(null);
    view2131231443 = null;
    view2131231285.setOnClickListener(null);
    view2131231285 = null;
    view2131231267.setOnClickListener(null);
    view2131231267 = null;
    view2131231266.setOnClickListener(null);
    view2131231266 = null;
    view2131231270.setOnClickListener(null);
    view2131231270 = null;
    view2131231376.setOnClickListener(null);
    view2131231376 = null;
    view2131231355.setOnClickListener(null);
    view2131231355 = null;
    view2131231352.setOnClickListener(null);
    view2131231352 = null;

    // Cleared last, which arms the check at the top against a repeat call.
    this.target = null;
  }
}
