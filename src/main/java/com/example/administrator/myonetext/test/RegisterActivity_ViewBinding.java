/*
 * Wires a RegisterActivity's views from its content view. The constructor finds each required view
 * by id and assigns it to the activity's fields. It sends clicks from four of them to the
 * activity's one onViewClicked method. Those four views are also kept here so unbind can remove
 * their listeners. unbind nulls the activity's fields and the target, and it throws if called a
 * second time.
 */
package com.example.administrator.myonetext.test;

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

import com.example.administrator.myonetext.myview.RegistSetView;

import com.example.administrator.myonetext.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which reads it to detect a repeated call.
   */
  protected T target;

  private View finishView;

  private View ivbcView;

  private View sendsmsNumView;

  private View tvNextView;

  /**
   * Runs on the UI thread. A missing id, or a view whose class differs from the field's type,
   * throws at once with the field named in the message, so the layout and the activity's field
   * types must stay in step.
   */
  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onViewClicked'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", TextView.class);
    finishView = view;
    // The listener captures target, so it keeps the activity reachable until unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One handler serves all four views; the activity has to branch on the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.tvYs = Utils.findRequiredViewAsType(source, R.id.tv_ys, "field 'tvYs'", TextView.class);
    target.llone = Utils.findRequiredViewAsType(source, R.id.llone, "field 'llone'", LinearLayout.class);
    target.lltwo = Utils.findRequiredViewAsType(source, R.id.lltwo, "field 'lltwo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivbc, "field 'ivbc' and method 'onViewClicked'");
    target.ivbc = Utils.castView(view, R.id.ivbc, "field 'ivbc'", ImageView.class);
    ivbcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneNumRigister = Utils.findRequiredViewAsType(source, R.id.phoneNum_rigister, "field 'phoneNumRigister'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sendsmsNum, "field 'sendsmsNum' and method 'onViewClicked'");
    target.sendsmsNum = Utils.castView(view, R.id.sendsmsNum, "field 'sendsmsNum'", TextView.class);
    sendsmsNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smsCodeRigist = Utils.findRequiredViewAsType(source, R.id.smsCode_rigist, "field 'smsCodeRigist'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nameRigist = Utils.findRequiredViewAsType(source, R.id.name_rigist, "field 'nameRigist'", RegistSetView.class);
    target.pwdRigist = Utils.findRequiredViewAsType(source, R.id.pwd_rigist, "field 'pwdRigist'", EditText.class);
    target.surePwdRigist = Utils.findRequiredViewAsType(source, R.id.surePwd_rigist, "field 'surePwdRigist'", EditText.class);
    target.tvYs1 = Utils.findRequiredViewAsType(source, R.id.tv_ys1, "field 'tvYs1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every bound field so the activity holds no views after unbinding.
    target.finish = null;
    target.tvYs = null;
    target.llone = null;
    target.lltwo = null;
    target.ivbc = null;
    target.phoneNumRigister = null;
    target.sendsmsNum = null;
    target.smsCodeRigist = null;
    target.tvNext = null;
    target.nameRigist = null;
    target.pwdRigist = null;
    target.surePwdRigist = null;
    target.tvYs1 = null;

    // Listeners come off before their views are dropped, breaking each link from the view tree
    // back to the activity.
    finishView.setOnClickListener(null);
    finishView = null;
    ivbcView.setOnClickListener(null);
    ivbcView = null;
    sendsmsNumView.setOnClickListener(null);
    sendsmsNumView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;

    // Cleared last; this null is what the guard above checks.
    this.target = null;
  }
}
