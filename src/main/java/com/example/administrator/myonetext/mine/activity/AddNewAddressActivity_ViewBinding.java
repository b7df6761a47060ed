/*
 * Binds the add-address form's fields to views in the activity and wires its clickable views to
 * the activity's onViewClicked handlers. Ten clickable views go to onViewClicked(View), so that
 * one method must tell them apart by the clicked view. One, ll_choose_phone, goes to the
 * no-argument overload instead. The clickable views are also kept in fields of this binding, so
 * unbind can detach each listener as well as null the activity's fields.
 */
package com.example.administrator.myonetext.mine.activity;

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

import com.example.administrator.myonetext.myview.MyClickButton;

import com.example.administrator.myonetext.R;

public class AddNewAddressActivity_ViewBinding<T extends AddNewAddressActivity> implements Unbinder {
  protected T target;

  /**
   * These fields exist only so that unbind can remove the click listeners. They stay set from
   * construction until unbind.
   */
  private View llDwView;

  private View tvAddressView;

  private View tvAddAddressConfirmView;

  private View tvHomeView;

  private View tvFirmView;

  private View tvSchoolView;

  private View tvLabelMyView;

  private View tvLabelBjView;

  /**
   * iv_location has no field on the activity. This reference is the only handle that lets its
   * listener be cleared.
   */
  private View ivLocationView;

  private View ivMylabelShowView;

  private View llChoosePhoneView;

  @UiThread
  public AddNewAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable lookup: it is found first, then cast into the activity's
    // field and stored here.
    View view;
    // findRequiredView's description names both the field and the method, so a missing view
    // reports which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_add_address_confirm, "field 'tvAddAddressConfirm' and method 'onViewClicked'");
    target.tvAddAddressConfirm = Utils.castView(view, R.id.tv_add_address_confirm, "field 'tvAddAddressConfirm'", TextView.class);
    tvAddAddressConfirmView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a fast double tap on confirm calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, and onViewClicked picks the action from it.
        target.onViewClicked(p0);
      }
    });
    // Plain input fields are bound without listeners and are read by the activity itself.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhoto = Utils.findRequiredViewAsType(source, R.id.et_photo, "field 'etPhoto'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onViewClicked'");
    target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addressDetails = Utils.findRequiredViewAsType(source, R.id.et_adress_detail, "field 'addressDetails'", EditText.class);
    // The home, company and school labels each route to the same handler, which must tell them
    // apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'tvHome' and method 'onViewClicked'");
    target.tvHome = Utils.castView(view, R.id.tv_home, "field 'tvHome'", TextView.class);
    tvHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_firm, "field 'tvFirm' and method 'onViewClicked'");
    target.tvFirm = Utils.castView(view, R.id.tv_firm, "field 'tvFirm'", TextView.class);
    tvFirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_school, "field 'tvSchool' and method 'onViewClicked'");
    target.tvSchool = Utils.castView(view, R.id.tv_school, "field 'tvSchool'", TextView.class);
    tvSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_label_my, "field 'tvLabelMy' and method 'onViewClicked'");
    target.tvLabelMy = Utils.castView(view, R.id.tv_label_my, "field 'tvLabelMy'", TextView.class);
    tvLabelMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_label_bj, "field 'tvLabelBj' and method 'onViewClicked'");
    target.tvLabelBj = Utils.castView(view, R.id.tv_label_bj, "field 'tvLabelBj'", TextView.class);
    tvLabelBjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_label_ok and et_mylabel get no listener here, so any behavior on them has to be set up by
    // the activity.
    target.tvLabelOk = Utils.findRequiredViewAsType(source, R.id.tv_label_ok, "field 'tvLabelOk'", TextView.class);
    target.etMylabel = Utils.findRequiredViewAsType(source, R.id.et_mylabel, "field 'etMylabel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_mylabel_show, "field 'ivMylabelShow' and method 'onViewClicked'");
    target.ivMylabelShow = Utils.castView(view, R.id.iv_mylabel_show, "field 'ivMylabelShow'", ImageView.class);
    ivMylabelShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llEtlabel = Utils.findRequiredViewAsType(source, R.id.ll_etlabel, "field 'llEtlabel'", LinearLayout.class);
    // vLine is bound as a plain View, so any view type in the layout passes the cast.
    target.vLine = Utils.findRequiredViewAsType(source, R.id.v_line, "field 'vLine'", View.class);
    target.llTvLabel = Utils.findRequiredViewAsType(source, R.id.ll_tv_label, "field 'llTvLabel'", LinearLayout.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.et_add_address_code, "field 'code'", EditText.class);
    // This lookup fails if bt_isdefualt is not a MyClickButton.
    target.btIsdefualt = Utils.findRequiredViewAsType(source, R.id.bt_isdefualt, "field 'btIsdefualt'", MyClickButton.class);
    view = Utils.findRequiredView(source, R.id.ll_dw, "field 'll_dw' and method 'onViewClicked'");
    target.ll_dw = Utils.castView(view, R.id.ll_dw, "field 'll_dw'", LinearLayout.class);
    llDwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_phone, "field 'llChoosePhone' and method 'onViewClicked'");
    target.llChoosePhone = Utils.castView(view, R.id.ll_choose_phone, "field 'llChoosePhone'", LinearLayout.class);
    llChoosePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This listener drops the clicked view and calls the no-argument onViewClicked, a
        // different method from the one used by the other clickable views.
        target.onViewClicked();
      }
    });
    // iv_location is looked up only for its click. Its description names no field because the
    // activity has none for it.
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'onViewClicked'");
    ivLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once: the null check guards the listener cleanup below from running on
    // references that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the activity's fields are cleared here. The listeners are still attached until the
    // steps below.
    target.tvAddAddressConfirm = null;
    target.etName = null;
    target.etPhoto = null;
    target.tv_address = null;
    target.addressDetails = null;
    target.tvHome = null;
    target.tvFirm = null;
    target.tvSchool = null;
    target.tvLabelMy = null;
    target.tvLabelBj = null;
    target.tvLabelOk = null;
    target.etMylabel = null;
    target.ivMylabelShow = null;
    target.llEtlabel = null;
    target.vLine = null;
    target.llTvLabel = null;
    target.code = null;
    target.btIsdefualt = null;
    target.ll_dw = null;
    target.llChoosePhone = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity after unbind.
    llDwView.setOnClickListener(null);
    llDwView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvAddAddressConfirmView.setOnClickListener(null);
    tvAddAddressConfirmView = null;
    tvHomeView.setOnClickListener(null);
    tvHomeView = null;
    tvFirmView.setOnClickListener(null);
    tvFirmView = null;
    tvSchoolView.setOnClickListener(null);
    tvSchoolView = null;
    tvLabelMyView.setOnClickListener(null);
    tvLabelMyView = null;
    tvLabelBjView.setOnClickListener(null);
    tvLabelBjView = null;
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;
    ivMylabelShowView.setOnClickListener(null);
    ivMylabelShowView = null;
    llChoosePhoneView.setOnClickListener(null);
    llChoosePhoneView = null;

    // Clearing target last makes any later unbind throw.
    this.target = null;
  }
}
