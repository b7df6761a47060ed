/*
 * Connects RegisterActivity's view fields to the views of a layout and sends clicks on four of
 * them to the activity's onViewClicked. The constructor looks up each view by id, casts it to the
 * field's type and stores it on the target. The four clickable views are also kept in this
 * object's own fields so that unbind can detach their listeners. unbind then clears every field it
 * set, and it may run only once per binding.
 */
package com.example.administrator.myonetext.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.myview.RegistSetView;

/**
 * The type bound lets this binding serve RegisterActivity or any subclass, since it touches only
 * the target's fields and onViewClicked.
 */
public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the send-code view so unbind can remove its click listener; the three view fields below
   * do the same for the finish, ivbc and next views.
   */
  private View view2131231648;

  private View view2131230975;

  private View view2131231184;

  private View view2131231958;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.phoneNumRigister = Utils.findRequiredViewAsType(source, R.id.phoneNum_rigister, "field 'phoneNumRigister'", EditText.class);
    // A view that is both a field and a click target is first found as a plain View, then cast
    // into the field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.sendsmsNum, "field 'sendsmsNum' and method 'onViewClicked'");
    target.sendsmsNum = Utils.castView(view, R.id.sendsmsNum, "field 'sendsmsNum'", TextView.class);
    view2131231648 = view;
    // Each listener passes on the clicked view itself, so onViewClicked has to tell the four
    // clickable views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.smsCodeRigist = Utils.findRequiredViewAsType(source, R.id.smsCode_rigist, "field 'smsCodeRigist'", EditText.class);
    target.nameRigist = Utils.findRequiredViewAsType(source, R.id.name_rigist, "field 'nameRigist'", RegistSetView.class);
    target.pwdRigist = Utils.findRequiredViewAsType(source, R.id.pwd_rigist, "field 'pwdRigist'", EditText.class);
    target.surePwdRigist = Utils.findRequiredViewAsType(source, R.id.surePwd_rigist, "field 'surePwdRigist'", EditText.class);
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onViewClicked'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", TextView.class);
    view2131230975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvYs = Utils.findRequiredViewAsType(source, R.id.tv_ys, "field 'tvYs'", TextView.class);
    target.tvYs1 = Utils.findRequiredViewAsType(source, R.id.tv_ys1, "field 'tvYs1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivbc, "field 'ivbc' and method 'onViewClicked'");
    target.ivbc = Utils.castView(view, R.id.ivbc, "field 'ivbc'", ImageView.class);
    view2131231184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view2131231958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llone = Utils.findRequiredViewAsType(source, R.id.llone, "field 'llone'", LinearLayout.class);
    target.lltwo = Utils.findRequiredViewAsType(source, R.id.lltwo, "field 'lltwo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.phoneNumRigister = null;
    target.sendsmsNum = null;
    target.smsCodeRigist = null;
    target.nameRigist = null;
    target.pwdRigist = null;
    target.surePwdRigist = null;
    target.finish = null;
    target.tvYs = null;
    target.tvYs1 = null;
    target.ivbc = null;
    target.tvNext = null;
    target.llone = null;
    target.lltwo = null;

    // Listeners are removed before the references are dropped, so these views can no longer call
    // back into the activity after unbinding.
    view2131231648.setOnClickListener(null);
    view2131231648 = null;
    view2131230975.setOnClickListener(null);
    view2131230975 = null;
    view2131231184.setOnClickListener(null);
    view2131231184 = null;
    view2131231958.setOnClickListener(null);
    view2131231958 = null;

    // Clearing target last is what marks the binding as used for the check at the top.
    this.target = null;
  }
}
