/*
 * Binds ExtensionListActivity's five view fields to the views with matching ids under the given
 * root, and unbind clears them again. No click listeners are set here; the activity sets its own
 * in initView. unbind throws if the bindings were already cleared.
 */
package com.example.administrator.myonetext.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.myview.CenterEdittext;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExtensionListActivity_ViewBinding<T extends ExtensionListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ExtensionListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.iv_bc = Utils.findRequiredViewAsType(source, R.id.iv_bc, "field 'iv_bc'", ImageView.class);
    target.sm = Utils.findRequiredViewAsType(source, R.id.sm, "field 'sm'", SmartRefreshLayout.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", CenterEdittext.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.iv_bc = null;
    target.sm = null;
    target.llAll = null;
    target.edit_search = null;

    this.target = null;
  }
}
