/*
 * Ties EditCommentActivity's comment field to the et_pj view under the given root. The constructor
 * fails if that view is missing or has another type, and unbind detaches the field again.
 */
package com.example.administrator.myonetext.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;

public class EditCommentActivity_ViewBinding<T extends EditCommentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EditCommentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.etPj = Utils.findRequiredViewAsType(source, R.id.et_pj, "field 'etPj'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so a binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPj = null;

    this.target = null;
  }
}
