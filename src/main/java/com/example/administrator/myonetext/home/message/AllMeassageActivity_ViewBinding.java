/*
 * Binds the message center's two category rows and their two count labels to views found in the
 * activity's layout, and releases them on unbind. Binding needs the content view to be set
 * already.
 */
package com.example.administrator.myonetext.home.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;

public class AllMeassageActivity_ViewBinding<T extends AllMeassageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AllMeassageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout mismatch
    // fails here.
    target.llXtxx = Utils.findRequiredViewAsType(source, R.id.ll_xtxx, "field 'llXtxx'", LinearLayout.class);
    target.llHdxx = Utils.findRequiredViewAsType(source, R.id.ll_hdxx, "field 'llHdxx'", LinearLayout.class);
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tvNum1'", TextView.class);
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tvNum2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind must run once: a null target means it already ran, and a second call throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the four fields keeps the activity from holding views after unbind.
    target.llXtxx = null;
    target.llHdxx = null;
    target.tvNum1 = null;
    target.tvNum2 = null;

    this.target = null;
  }
}
