/*
 * Connects a HotelImageMessageActivity to five views of its inflated layout. The constructor looks
 * up each id under source and stores the cast view in the matching field. unbind later clears
 * those fields so the activity no longer holds the views. Because unbind also nulls target, it may
 * run only once per binding.
 */
package com.example.administrator.myonetext.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;
import com.solribex.library.tbs.TbsBridgeWebView;
import com.lzy.ninegrid.NineGridView;

public class HotelImageMessageActivity_ViewBinding<T extends HotelImageMessageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HotelImageMessageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is of another class; the
    // quoted field text names the field in that error.
    target.ivbc = Utils.findRequiredViewAsType(source, R.id.ivbc, "field 'ivbc'", ImageView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.ngv = Utils.findRequiredViewAsType(source, R.id.ngv, "field 'ngv'", NineGridView.class);
    target.tbs = Utils.findRequiredViewAsType(source, R.id.tbs, "field 'tbs'", TbsBridgeWebView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivbc = null;
    target.tablayout = null;
    target.ngv = null;
    target.tbs = null;
    target.scrollview = null;

    this.target = null;
  }
}
