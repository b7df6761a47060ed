/*
 * Looks up the avatar, QR code and number views of MyQRCodeActivity in a root view, stores them in
 * its fields, and clears them on unbind.
 */
package com.example.administrator.myonetext.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;

public class MyQRCodeActivity_ViewBinding<T extends MyQRCodeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyQRCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivTx = Utils.findRequiredViewAsType(source, R.id.iv_tx, "field 'ivTx'", ImageView.class);
    target.myQRCode = Utils.findRequiredViewAsType(source, R.id.myQRCode, "field 'myQRCode'", ImageView.class);
    target.tvDlno = Utils.findRequiredViewAsType(source, R.id.tv_dlno, "field 'tvDlno'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the target into a local first lets the null check detect a second unbind. That call
    // throws, because the first unbind clears the target at its end.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTx = null;
    target.myQRCode = null;
    target.tvDlno = null;

    this.target = null;
  }
}
