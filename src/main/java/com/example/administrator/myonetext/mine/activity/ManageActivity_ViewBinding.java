/*
 * Connects ManageActivity's annotated fields and click handlers to the views under the given root,
 * and undoes that in unbind. The constructor looks up each id, casts it and stores it on the
 * target. For each clickable id it keeps the view here and attaches a ButterKnife debouncing
 * listener that forwards to an onViewClicked method. unbind may run once per binding; it clears
 * the target's fields and the listeners.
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

public class ManageActivity_ViewBinding<T extends ManageActivity> implements Unbinder {
  protected T target;

  private View llUserView;

  private View llSafeView;

  private View llSetView;

  private View btExitView;

  private View llFeedbackView;

  @UiThread
  public ManageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the layout lacks the id or the
    // view is of another class.
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_user, "field 'llUser' and method 'onViewClicked'");
    target.llUser = Utils.castView(view, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    llUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUname = Utils.findRequiredViewAsType(source, R.id.tv_uname, "field 'tvUname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_safe, "field 'llSafe' and method 'onViewClicked'");
    target.llSafe = Utils.castView(view, R.id.ll_safe, "field 'llSafe'", LinearLayout.class);
    llSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set, "field 'llSet' and method 'onViewClicked'");
    target.llSet = Utils.castView(view, R.id.ll_set, "field 'llSet'", LinearLayout.class);
    llSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_exit, "field 'btExit' and method 'onViewClicked'");
    target.btExit = Utils.castView(view, R.id.bt_exit, "field 'btExit'", TextView.class);
    btExitView = view;
    // bt_exit goes to the no-argument onViewClicked, which opens the logout dialog. The four row
    // ids share onViewClicked(View).
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // ll_feedback has a handler but no field, so only its view is kept here, for unbind to detach.
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onViewClicked'");
    llFeedbackView = view;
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
    // A second call finds target already null and throws before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivUser = null;
    target.llUser = null;
    target.tvUname = null;
    target.llSafe = null;
    target.llSet = null;
    target.btExit = null;

    // Removing each listener drops the anonymous class that captures target.
    llUserView.setOnClickListener(null);
    llUserView = null;
    llSafeView.setOnClickListener(null);
    llSafeView = null;
    llSetView.setOnClickListener(null);
    llSetView = null;
    btExitView.setOnClickListener(null);
    btExitView = null;
    llFeedbackView.setOnClickListener(null);
    llFeedbackView = null;

    this.target = null;
  }
}
