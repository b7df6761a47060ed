/*
 * Binds MyCollectionActivity's product and store radio buttons, the tab RadioGroup, the back image
 * and the fragment FrameLayout to views under the given root. The two radio buttons and the back
 * image all call the same onViewClicked(View) method, which receives the clicked view so the
 * activity can tell which one was tapped. The RadioGroup and the FrameLayout get fields only and
 * no listeners. unbind clears each field and removes all three listeners.
 */
package com.example.administrator.myonetext.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;

public class MyCollectionActivity_ViewBinding<T extends MyCollectionActivity> implements Unbinder {
  protected T target;

  /**
   * This field and the two below keep the clickable views so unbind can clear their listeners.
   */
  private View view2131231507;

  private View view2131231707;

  private View view2131231070;

  @UiThread
  public MyCollectionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local variable is reused for each clickable view. It is copied into its own field before
    // it is reassigned.
    View view;
    view = Utils.findRequiredView(source, R.id.product, "field 'product' and method 'onViewClicked'");
    target.product = Utils.castView(view, R.id.product, "field 'product'", RadioButton.class);
    view2131231507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view passed in is the tapped radio button, so the shared handler can branch on its
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store, "field 'store' and method 'onViewClicked'");
    target.store = Utils.castView(view, R.id.store, "field 'store'", RadioButton.class);
    view2131231707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener, so tab changes reach the activity only through the click handlers
    // on the two buttons.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_bc, "field 'iv_bc' and method 'onViewClicked'");
    target.iv_bc = Utils.castView(view, R.id.iv_bc, "field 'iv_bc'", ImageView.class);
    view2131231070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myCollectionFragment = Utils.findRequiredViewAsType(source, R.id.myCollectionFragment, "field 'myCollectionFragment'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.product = null;
    target.store = null;
    target.radioGroup = null;
    target.iv_bc = null;
    target.myCollectionFragment = null;

    // The listeners are removed so the views no longer hold a reference back to the activity after
    // unbind.
    view2131231507.setOnClickListener(null);
    view2131231507 = null;
    view2131231707.setOnClickListener(null);
    view2131231707 = null;
    view2131231070.setOnClickListener(null);
    view2131231070 = null;

    this.target = null;
  }
}
