/*
 * Connects MySettingActivity's five view fields to views found in the given source view, and
 * clears them again on unbind. The constructor must run before the fields are used. unbind nulls
 * the same fields and forgets the target, so it works only once.
 */
package com.example.administrator.myonetext.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;

public class MySettingActivity_ViewBinding<T extends MySettingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MySettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or its view has another class; the quoted
    // field name labels that error.
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
    target.llUname = Utils.findRequiredViewAsType(source, R.id.ll_uname, "field 'llUname'", LinearLayout.class);
    target.tvUname = Utils.findRequiredViewAsType(source, R.id.tv_uname, "field 'tvUname'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvDlno = Utils.findRequiredViewAsType(source, R.id.tv_dlno, "field 'tvDlno'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivUser = null;
    target.llUname = null;
    target.tvUname = null;
    target.tvPhone = null;
    target.tvDlno = null;

    this.target = null;
  }
}
