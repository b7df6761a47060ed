/*
 * Looks up the views of a StoredetailsActivity layout by resource id, assigns them to the target's
 * fields, and routes clicks on five of them to the target's onViewClicked. The constructor must
 * run first, with a source view whose hierarchy holds every listed id, since each lookup is
 * required. The constructor and unbind share the target and the five clickable views kept in
 * fields. This lets unbind clear their listeners. After unbind the binder is spent, and a second
 * call throws.
 */
package com.example.administrator.myonetext.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;

public class StoredetailsActivity_ViewBinding<T extends StoredetailsActivity> implements Unbinder {
  /**
   * Held until unbind sets it to null, and that null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on this view; the four view fields below serve
   * the same purpose for their views.
   */
  private View view2131231533;

  private View view2131231709;

  private View view2131231017;

  private View view2131230790;

  private View view2131231707;

  @UiThread
  public StoredetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The untyped lookup is used here because the raw view is also stored and given a listener;
    // castView then checks its type before it is assigned to the field.
    view = Utils.findRequiredView(source, R.id.re_clickBack, "field 'reClickBack' and method 'onViewClicked'");
    target.reClickBack = Utils.castView(view, R.id.re_clickBack, "field 'reClickBack'", TextView.class);
    view2131231533 = view;
    // All five listeners call the same onViewClicked and pass the tapped view, so one handler on
    // the target receives every one of these clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without click handling use the typed lookup in one step and are not kept in this
    // binder.
    target.storePicture = Utils.findRequiredViewAsType(source, R.id.storePicture, "field 'storePicture'", ImageView.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.storeName, "field 'storeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.storeCollection, "field 'storeCollection' and method 'onViewClicked'");
    target.storeCollection = Utils.castView(view, R.id.storeCollection, "field 'storeCollection'", RadioButton.class);
    view2131231709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.home, "field 'home' and method 'onViewClicked'");
    target.home = Utils.castView(view, R.id.home, "field 'home'", RadioButton.class);
    view2131231017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.allProduct, "field 'allProduct' and method 'onViewClicked'");
    target.allProduct = Utils.castView(view, R.id.allProduct, "field 'allProduct'", RadioButton.class);
    view2131230790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.store, "field 'store' and method 'onViewClicked'");
    target.store = Utils.castView(view, R.id.store, "field 'store'", RadioButton.class);
    view2131231707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The field is named radioGroup while its id is tabs, and the error text names the field.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'radioGroup'", RadioGroup.class);
    target.storedetailsFragmentlayout = Utils.findRequiredViewAsType(source, R.id.storedetailsFragmentlayout, "field 'storedetailsFragmentlayout'", FrameLayout.class);
    target.backgroundpicture = Utils.findRequiredViewAsType(source, R.id.backgroundpicture, "field 'backgroundpicture'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of dereferencing null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity drop its view references once unbound.
    target.reClickBack = null;
    target.storePicture = null;
    target.storeName = null;
    target.storeCollection = null;
    target.home = null;
    target.allProduct = null;
    target.store = null;
    target.radioGroup = null;
    target.storedetailsFragmentlayout = null;
    target.backgroundpicture = null;

    // Each listener captures the target, so it is removed before the view reference is dropped,
    // leaving no path from these views back to the activity.
    view2131231533.setOnClickListener(null);
    view2131231533 = null;
    view2131231709.setOnClickListener(null);
    view2131231709 = null;
    view2131231017.setOnClickListener(null);
    view2131231017 = null;
    view2131230790.setOnClickListener(null);
    view2131230790 = null;
    view2131231707.setOnClickListener(null);
    view2131231707 = null;

    // Cleared last, which marks this binder as unbound for the check above.
    this.target = null;
  }
}
