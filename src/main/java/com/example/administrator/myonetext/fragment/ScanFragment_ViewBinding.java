/*
 * Attaches the five views of the scan layout to ScanFragment's fields by id. It fails with the
 * field name if any view is missing or has the wrong type, and it sets all five fields to null on
 * unbind.
 */
package com.example.administrator.myonetext.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;

public class ScanFragment_ViewBinding<T extends ScanFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ScanFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws at bind time if its id is absent or the view is not of the requested
    // class.
    target.myQRCode = Utils.findRequiredViewAsType(source, R.id.myQRCode, "field 'myQRCode'", ImageView.class);
    target.llEwm = Utils.findRequiredViewAsType(source, R.id.ll_ewm, "field 'llEwm'", LinearLayout.class);
    target.ivNoLogin = Utils.findRequiredViewAsType(source, R.id.iv_no_login, "field 'ivNoLogin'", ImageView.class);
    target.ivSys = Utils.findRequiredViewAsType(source, R.id.iv_sys, "field 'ivSys'", ImageView.class);
    target.ivTx = Utils.findRequiredViewAsType(source, R.id.iv_tx, "field 'ivTx'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myQRCode = null;
    target.llEwm = null;
    target.ivNoLogin = null;
    target.ivSys = null;
    target.ivTx = null;

    this.target = null;
  }
}
