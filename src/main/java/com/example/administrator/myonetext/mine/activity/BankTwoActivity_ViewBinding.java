/*
 * Fills the two LinearLayout fields of BankTwoActivity from a root view and clears them on unbind.
 */
package com.example.administrator.myonetext.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;

public class BankTwoActivity_ViewBinding<T extends BankTwoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BankTwoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target means unbind has already run, so a second call throws instead of doing
    // nothing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll1 = null;
    target.ll2 = null;

    // Dropping the target last lets the check above catch any later call.
    this.target = null;
  }
}
