/*
 * Sets HelpPayActivity's toolbar field from the view with id toolbar inside source; unbind later
 * clears that field and drops the held activity.
 */
package com.example.administrator.myonetext.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;

public class HelpPayActivity_ViewBinding<T extends HelpPayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HelpPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no view with this id or it is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;

    // Clearing target makes any second unbind throw at the check above.
    this.target = null;
  }
}
