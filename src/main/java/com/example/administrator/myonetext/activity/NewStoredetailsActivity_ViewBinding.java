/*
 * Binds the store-details activity's views to its fields and sends clicks on seven of them to the
 * activity's single onViewClicked handler, then undoes all of it in unbind. The constructor finds
 * each view by id under the given source view, casts it to the field's widget type and stores it
 * on the target. The clickable views are also kept in this object's own View fields so their
 * listeners can be removed later. unbind works once after construction; a second call finds target
 * null and throws.
 */
package com.example.administrator.myonetext.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;

public class NewStoredetailsActivity_ViewBinding<T extends NewStoredetailsActivity> implements Unbinder {
  /**
   * Held from construction until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Each of these View fields keeps one clickable view so unbind can detach its listener without
   * looking it up again.
   */
  private View view2131231533;

  private View view2131231148;

  private View view2131230731;

  private View view2131230733;

  private View view2131230732;

  private View view2131231087;

  private View view2131231150;

  @UiThread
  public NewStoredetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.re_clickBack, "field 'reClickBack' and method 'onViewClicked'");
    target.reClickBack = Utils.castView(view, R.id.re_clickBack, "field 'reClickBack'", TextView.class);
    view2131231533 = view;
    // The debouncing listener ignores further clicks until the next frame, so a rapid double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every delegate passes the clicked view itself, so onViewClicked has to tell the seven
        // sources apart by v's id.
        target.onViewClicked(v);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which finds and casts in one step;
    // no copy is kept here because there is no listener to remove.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view2131231148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.storePicture = Utils.findRequiredViewAsType(source, R.id.storePicture, "field 'storePicture'", ImageView.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.storeName, "field 'storeName'", TextView.class);
    target.storeBackground = Utils.findRequiredViewAsType(source, R.id.store_background, "field 'storeBackground'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.Enterprise_commodity, "field 'EnterpriseCommodity' and method 'onViewClicked'");
    target.EnterpriseCommodity = Utils.castView(view, R.id.Enterprise_commodity, "field 'EnterpriseCommodity'", RadioButton.class);
    view2131230731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
        }
      });
    view = Utils.findRequiredView(source, R.id.Enterprise_introduction, "field 'EnterpriseIntroduction' and method 'onViewClicked'");
    target.EnterpriseIntroduction = Utils.castView(view, R.id.Enterprise_introduction, "field 'EnterpriseIntroduction'", RadioButton.class);
    view2131230733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Enterprise_dynamics, "field 'EnterpriseDynamics' and method 'onViewClicked'");
    target.EnterpriseDynamics = Utils.castView(view, R.id.Enterprise_dynamics, "field 'EnterpriseDynamics'", RadioButton.class);
    view2131230732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The group is bound separately from its three RadioButtons; their selection reaches the
    // activity only through the click listeners above, not through a group listener.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'radioGroup'", RadioGroup.class);
    target.storedetailsFragmentlayout = Utils.findRequiredViewAsType(source, R.id.storedetailsFragmentlayout, "field 'storedetailsFragmentlayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_collection_store, "field 'ivCollection' and method 'onViewClicked'");
    target.ivCollection = Utils.castView(view, R.id.iv_collection_store, "field 'ivCollection'", ImageView.class);
    view2131231087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view2131231150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard stops a second unbind from dereferencing the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields drops the activity's references to the views after unbinding.
    target.reClickBack = null;
    target.etSearch = null;
    target.ivSearch = null;
    target.storePicture = null;
    target.storeName = null;
    target.storeBackground = null;
    target.EnterpriseCommodity = null;
    target.EnterpriseIntroduction = null;
    target.EnterpriseDynamics = null;
    target.radioGroup = null;
    target.storedetailsFragmentlayout = null;
    target.ivCollection = null;
    target.ivShare = null;

    // Each listener is removed before its reference is dropped so the view can no longer call back
    // into the target.
    view2131231533.setOnClickListener(null);
    view2131231533 = null;
    view2131231148.setOnClickListener(null);
    view2131231148 = null;
    view2131230731.setOnClickListener(null);
    view2131230731 = null;
    view2131230733.setOnClickListener(null);
    view2131230733 = null;
    view2131230732.setOnClickListener(null);
    view2131230732 = null;
    view2131231087.setOnClickListener(null);
    view2131231087 = null;
    view2131231150.setOnClickListener(null);
    view2131231150 = null;

    // target is cleared last so any later unbind call hits the guard above.
    this.target = null;
  }
}
