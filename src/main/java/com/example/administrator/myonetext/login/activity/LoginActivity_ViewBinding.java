/*
 * Looks up each view the login layout needs inside the given source view, casts it to its expected
 * class and stores it in the matching field of a LoginActivity, then clears those fields again on
 * unbind. Binding must happen once the layout is in place, and unbind may run only once per
 * binding.
 */
package com.example.administrator.myonetext.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Kept until unbind so the same activity's fields can be nulled later; set back to null
   * afterwards, which marks this binding as cleared.
   */
  protected T target;

  /**
   * Each lookup goes through findRequiredViewAsType, which throws with the quoted field name when
   * an id is absent from source or its view is not of the requested class. A layout missing any
   * one of these sixteen ids therefore cannot be bound.
   */
  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'btLogin'", TextView.class);
    target.tvYzmdl = Utils.findRequiredViewAsType(source, R.id.tv_yzmdl, "field 'tvYzmdl'", TextView.class);
    target.fpw = Utils.findRequiredViewAsType(source, R.id.fpw, "field 'fpw'", TextView.class);
    target.tvZc = Utils.findRequiredViewAsType(source, R.id.tv_zc, "field 'tvZc'", TextView.class);
    target.btChangeHj = Utils.findRequiredViewAsType(source, R.id.bt_change_hj, "field 'btChangeHj'", Button.class);
    target.ivBc = Utils.findRequiredViewAsType(source, R.id.iv_bc, "field 'ivBc'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.llZfb = Utils.findRequiredViewAsType(source, R.id.ll_zfb, "field 'llZfb'", LinearLayout.class);
    target.llWx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    target.llQq = Utils.findRequiredViewAsType(source, R.id.ll_qq, "field 'llQq'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etVcode = Utils.findRequiredViewAsType(source, R.id.et_vcode, "field 'etVcode'", EditText.class);
    target.yzm = Utils.findRequiredViewAsType(source, R.id.yzm, "field 'yzm'", TextView.class);
    target.llsms = Utils.findRequiredViewAsType(source, R.id.llsms, "field 'llsms'", LinearLayout.class);
    target.llzh = Utils.findRequiredViewAsType(source, R.id.llzh, "field 'llzh'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so a double unbind shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field drops the activity's references to these views, so stale views are
    // not reached through it after unbind.
    target.btLogin = null;
    target.tvYzmdl = null;
    target.fpw = null;
    target.tvZc = null;
    target.btChangeHj = null;
    target.ivBc = null;
    target.etName = null;
    target.etPassword = null;
    target.llZfb = null;
    target.llWx = null;
    target.llQq = null;
    target.etPhone = null;
    target.etVcode = null;
    target.yzm = null;
    target.llsms = null;
    target.llzh = null;

    // Clearing the stored target is what makes any later unbind call fail the check above.
    this.target = null;
  }
}
