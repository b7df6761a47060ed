/*
 * Copies views from the inflated layout into UploadDataActivity's fields and sends taps on five of
 * them to onViewClicked. The constructor fails at once if any id is missing from source or has the
 * wrong view type. The five clickable views are also kept in this object's own fields, so unbind
 * can detach their listeners. unbind nulls every field it filled, removes those listeners and
 * clears target, so it can run only once per binding.
 */
package com.example.administrator.myonetext.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;

public class UploadDataActivity_ViewBinding<T extends UploadDataActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the binding has already been
   * cleared.
   */
  protected T target;

  /**
   * This view and the next four are kept only so unbind can remove their click listeners.
   */
  private View idcardFrontView;

  private View idcardBackView;

  private View bankcardFrontView;

  private View idcardHoldView;

  private View tvAddressMsView;

  @UiThread
  public UploadDataActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type;
    // the quoted text names the field in that error.
    target.tvLocationSheng = Utils.findRequiredViewAsType(source, R.id.tv_location_sheng, "field 'tvLocationSheng'", TextView.class);
    target.tvLocationShi = Utils.findRequiredViewAsType(source, R.id.tv_location_shi, "field 'tvLocationShi'", TextView.class);
    target.tvLocationQu = Utils.findRequiredViewAsType(source, R.id.tv_location_qu, "field 'tvLocationQu'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.tv_allback = Utils.findRequiredViewAsType(source, R.id.tv_allback, "field 'tv_allback'", TextView.class);
    target.tv_subback = Utils.findRequiredViewAsType(source, R.id.tv_subback, "field 'tv_subback'", TextView.class);
    // A clickable view is looked up first and then cast, so the same View object fills the field
    // and also gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_upload_data_idcard_front, "field 'idcardFront' and method 'onViewClicked'");
    target.idcardFront = Utils.castView(view, R.id.iv_upload_data_idcard_front, "field 'idcardFront'", ImageView.class);
    idcardFrontView = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the first has been
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share this handler; onViewClicked gets the tapped view and must
        // tell them apart itself, for example by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upload_data_idcard_back, "field 'idcardBack' and method 'onViewClicked'");
    target.idcardBack = Utils.castView(view, R.id.iv_upload_data_idcard_back, "field 'idcardBack'", ImageView.class);
    idcardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upload_data_bankcard_front, "field 'bankcardFront' and method 'onViewClicked'");
    target.bankcardFront = Utils.castView(view, R.id.iv_upload_data_bankcard_front, "field 'bankcardFront'", ImageView.class);
    bankcardFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upload_data_idcard_hold, "field 'idcardhold' and method 'onViewClicked'");
    target.idcardhold = Utils.castView(view, R.id.iv_upload_data_idcard_hold, "field 'idcardhold'", ImageView.class);
    idcardHoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_location = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'll_location'", LinearLayout.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_people_card = Utils.findRequiredViewAsType(source, R.id.et_people_card, "field 'et_people_card'", EditText.class);
    target.et_cardno = Utils.findRequiredViewAsType(source, R.id.et_cardno, "field 'et_cardno'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address_ms, "field 'tvAddressMs' and method 'onViewClicked'");
    target.tvAddressMs = Utils.castView(view, R.id.tv_address_ms, "field 'tvAddressMs'", TextView.class);
    tvAddressMsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_bc is bound as a field only and gets no click listener.
    target.iv_bc = Utils.findRequiredViewAsType(source, R.id.iv_bc, "field 'iv_bc'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here rather than working on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields means the activity no longer points to views from the old layout.
    target.tvLocationSheng = null;
    target.tvLocationShi = null;
    target.tvLocationQu = null;
    target.textView2 = null;
    target.tv_allback = null;
    target.tv_subback = null;
    target.idcardFront = null;
    target.idcardBack = null;
    target.bankcardFront = null;
    target.idcardhold = null;
    target.ll_location = null;
    target.et_name = null;
    target.et_people_card = null;
    target.et_cardno = null;
    target.et_phone = null;
    target.tv_submit = null;
    target.tvAddressMs = null;
    target.iv_bc = null;

    // Each listener captures target, so it is removed to stop the views from keeping the activity
    // reachable.
    idcardFrontView.setOnClickListener(null);
    idcardFrontView = null;
    idcardBackView.setOnClickListener(null);
    idcardBackView = null;
    bankcardFrontView.setOnClickListener(null);
    bankcardFrontView = null;
    idcardHoldView.setOnClickListener(null);
    idcardHoldView = null;
    tvAddressMsView.setOnClickListener(null);
    tvAddressMsView = null;

    // Done last, so the check at the top catches any later call.
    this.target = null;
  }
}
