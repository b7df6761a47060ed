/*
 * Links ForgetPasswordActivity's views to its fields and click handler, and removes those links
 * again. The constructor finds each view in source by id, stores the phone, code and two password
 * inputs on target, and sends clicks on sendSMS and complete to target.onViewClicked. It keeps
 * those two views so that unbind can detach their listeners. unbind nulls every field and
 * reference, and calling it a second time throws IllegalStateException.
 */
package com.example.administrator.myonetext.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;

public class ForgetPasswordActivity_ViewBinding<T extends ForgetPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view2131231647;

  private View view2131230888;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or has another type; the quoted text
    // names the field in that error.
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sendSMS, "field 'sendSMS' and method 'onViewClicked'");
    target.sendSMS = Utils.castView(view, R.id.sendSMS, "field 'sendSMS'", TextView.class);
    view2131231647 = view;
    // The debouncing listener drops repeated clicks that arrive too quickly, so a double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.SMSCode = Utils.findRequiredViewAsType(source, R.id.SMSCode, "field 'SMSCode'", EditText.class);
    target.newPwd = Utils.findRequiredViewAsType(source, R.id.newPwd, "field 'newPwd'", EditText.class);
    target.surePwd = Utils.findRequiredViewAsType(source, R.id.surePwd, "field 'surePwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.complete, "field 'complete' and method 'onViewClicked'");
    target.complete = Utils.castView(view, R.id.complete, "field 'complete'", TextView.class);
    view2131230888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target at the end makes this check catch a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phoneNumber = null;
    target.sendSMS = null;
    target.SMSCode = null;
    target.newPwd = null;
    target.surePwd = null;
    target.complete = null;

    view2131231647.setOnClickListener(null);
    view2131231647 = null;
    view2131230888.setOnClickListener(null);
    view2131230888 = null;

    this.target = null;
  }
}
