/*
 * Binds the six views of a StoreSeachActivity. The constructor looks up each id under the given
 * root view and stores the view in the matching field of the target. unbind then sets those
 * fields, and the held target, back to null. unbind works only once after construction: a second
 * call finds the target already cleared and throws IllegalStateException.
 */
package com.example.administrator.myonetext.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.example.administrator.myonetext.R;

public class StoreSeachActivity_ViewBinding<T extends StoreSeachActivity> implements Unbinder {
  protected T target;

  @UiThread
  public StoreSeachActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class. The quoted string names the field in that error.
    target.ivbc = Utils.findRequiredViewAsType(source, R.id.ivbc, "field 'ivbc'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivbc = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.srl = null;
    target.rv = null;
    target.tvNull = null;

    this.target = null;
  }
}
