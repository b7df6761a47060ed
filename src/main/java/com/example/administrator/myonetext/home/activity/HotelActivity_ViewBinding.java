/*
 * Connects a HotelActivity to its fragment container, its three radio buttons and the radio group
 * that holds them, then releases them in unbind. The constructor must run before the activity's
 * initView uses these fields. After unbind, each field is null and a second unbind throws
 * IllegalStateException.
 */
package com.example.administrator.myonetext.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;

public class HotelActivity_ViewBinding<T extends HotelActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HotelActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // source or the view has another class.
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb3'", RadioButton.class);
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.framelayout = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.radiogroup = null;

    // Clearing the target is what makes the null check above reject a second unbind.
    this.target = null;
  }
}
