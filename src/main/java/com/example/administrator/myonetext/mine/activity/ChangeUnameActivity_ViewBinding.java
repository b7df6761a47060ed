/*
 * Connects ChangeUnameActivity's three annotated fields to views found under the given root view.
 * Clicks on the clear icon are routed to onViewClicked(). unbind() reverses this once, nulling the
 * fields and detaching the listener.
 */
package com.example.administrator.myonetext.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;

public class ChangeUnameActivity_ViewBinding<T extends ChangeUnameActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clickable view so that unbind() can remove its listener later.
   */
  private View view2131231113;

  @UiThread
  public ChangeUnameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvUname = Utils.findRequiredViewAsType(source, R.id.tv_uname, "field 'tvUname'", EditText.class);
    target.tvUname1 = Utils.findRequiredViewAsType(source, R.id.tv_uname1, "field 'tvUname1'", EditText.class);
    // The lookup throws, naming the field and method, if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.iv_null, "field 'ivNull' and method 'onViewClicked'");
    target.ivNull = Utils.castView(view, R.id.iv_null, "field 'ivNull'", ImageView.class);
    view2131231113 = view;
    // A debouncing listener, so rapid repeated taps do not all reach onViewClicked.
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
    // A second unbind call fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUname = null;
    target.tvUname1 = null;
    target.ivNull = null;

    // Detaching the listener drops the view's path back to the activity.
    view2131231113.setOnClickListener(null);
    view2131231113 = null;

    this.target = null;
  }
}
