/*
 * Connects an ImageShowActivity to its picture and text views: the constructor finds both by id
 * under source and casts them, and unbind clears the fields and then target, so a second unbind
 * throws IllegalStateException.
 */
package com.example.administrator.myonetext.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;

public class ImageShowActivity_ViewBinding<T extends ImageShowActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ImageShowActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this lookup throw, naming the quoted field.
    target.ivShow = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'ivShow'", ImageView.class);
    target.tvChangge = Utils.findRequiredViewAsType(source, R.id.tv_changge, "field 'tvChangge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivShow = null;
    target.tvChangge = null;

    this.target = null;
  }
}
