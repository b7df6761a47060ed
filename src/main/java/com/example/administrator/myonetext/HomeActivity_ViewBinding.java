/*
 * Binds HomeActivity's frame container, four radio buttons and radio group from the given root
 * view by id, and clears them on unbind. Each lookup fails when its id is missing from the layout,
 * so the source view must already contain all six.
 */
package com.example.administrator.myonetext;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    target.home = Utils.findRequiredViewAsType(source, R.id.home, "field 'home'", RadioButton.class);
    target.nearby = Utils.findRequiredViewAsType(source, R.id.nearby, "field 'nearby'", RadioButton.class);
    target.order = Utils.findRequiredViewAsType(source, R.id.order, "field 'order'", RadioButton.class);
    target.my = Utils.findRequiredViewAsType(source, R.id.my, "field 'my'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.framelayout = null;
    target.home = null;
    target.nearby = null;
    target.order = null;
    target.my = null;
    target.radioGroup = null;

    // Dropping the reference releases the activity and marks this binding as used up.
    this.target = null;
  }
}
