/*
 * Binds SelectDateActivity's calendar field to the view with id mnCalendarVertical; unbind clears
 * it, and a second unbind throws because target is already null.
 */
package com.example.administrator.myonetext.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;
import com.maning.calendarlibrary.MNCalendarVertical;

public class SelectDateActivity_ViewBinding<T extends SelectDateActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SelectDateActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at once if the layout lacks this id or the view is not an MNCalendarVertical.
    target.mnCalendarVertical = Utils.findRequiredViewAsType(source, R.id.mnCalendarVertical, "field 'mnCalendarVertical'", MNCalendarVertical.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mnCalendarVertical = null;

    this.target = null;
  }
}
