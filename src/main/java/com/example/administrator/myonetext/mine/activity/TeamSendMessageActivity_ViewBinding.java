/*
 * Fills TeamSendMessageActivity's title field, body field and send button from a root view through
 * Utils.findRequiredViewAsType, and clears them again in unbind. No listeners are attached here,
 * because the send click is set in the activity's initView. A second unbind throws
 * IllegalStateException.
 */
package com.example.administrator.myonetext.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;

public class TeamSendMessageActivity_ViewBinding<T extends TeamSendMessageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TeamSendMessageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContext = Utils.findRequiredViewAsType(source, R.id.et_context, "field 'etContext'", EditText.class);
    target.tvSendMessage = Utils.findRequiredViewAsType(source, R.id.tv_send_message, "field 'tvSendMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etTitle = null;
    target.etContext = null;
    target.tvSendMessage = null;

    this.target = null;
  }
}
