/*
 * Binds SMSActivity's five view fields to the layout and sends clicks on the back icon, the
 * send-code view and the login view to onViewClicked. The three clickable views are also kept
 * here. unbind first clears the activity's fields, then detaches those views' listeners, then
 * drops its own target. A second unbind throws.
 */
package com.example.administrator.myonetext.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;

public class SMSActivity_ViewBinding<T extends SMSActivity> implements Unbinder {
  protected T target;

  private View view2131231070;

  private View view2131231003;

  private View view2131231933;

  @UiThread
  public SMSActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_bc, "field 'ivBc' and method 'onViewClicked'");
    target.ivBc = Utils.castView(view, R.id.iv_bc, "field 'ivBc'", ImageView.class);
    view2131231070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etVcode = Utils.findRequiredViewAsType(source, R.id.et_vcode, "field 'etVcode'", EditText.class);
    // The fpw view is stored in the tv_code field, whose text the activity's countdown handler
    // rewrites.
    view = Utils.findRequiredView(source, R.id.fpw, "field 'tv_code' and method 'onViewClicked'");
    target.tv_code = Utils.castView(view, R.id.fpw, "field 'tv_code'", TextView.class);
    view2131231003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view2131231933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivBc = null;
    target.etPhone = null;
    target.etVcode = null;
    target.tv_code = null;
    target.tvLogin = null;

    // Detaching the listeners keeps a later click from reaching an activity whose view fields are
    // already null.
    view2131231070.setOnClickListener(null);
    view2131231070 = null;
    view2131231003.setOnClickListener(null);
    view2131231003 = null;
    view2131231933.setOnClickListener(null);
    view2131231933 = null;

    this.target = null;
  }
}
