/*
 * Binds PrivacyRightsActivity's single WebView field to the view with id web in the source view
 * and nulls it on unbind. A second unbind throws because the target is already null.
 */
package com.example.administrator.myonetext.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;

public class PrivacyRightsActivity_ViewBinding<T extends PrivacyRightsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PrivacyRightsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no WebView with id web.
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.web = null;

    this.target = null;
  }
}
