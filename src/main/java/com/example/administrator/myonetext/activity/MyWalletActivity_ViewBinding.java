/*
 * Binds the wallet list screen's ListView, SmartRefreshLayout and ImageView from the source
 * hierarchy onto the target activity's fields, with no click handlers. unbind nulls those fields
 * and the held target, and throws IllegalStateException if it is called again.
 */
package com.example.administrator.myonetext.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyWalletActivity_ViewBinding<T extends MyWalletActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyWalletActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.walletList = Utils.findRequiredViewAsType(source, R.id.walletList, "field 'walletList'", ListView.class);
    // The view is looked up by R.id.refresh; the string only labels the field in the exception
    // thrown when the view is missing or has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.iv_null = Utils.findRequiredViewAsType(source, R.id.iv_null, "field 'iv_null'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.walletList = null;
    target.refreshLayout = null;
    target.iv_null = null;

    // Clearing target lets the guard above detect a repeated unbind.
    this.target = null;
  }
}
