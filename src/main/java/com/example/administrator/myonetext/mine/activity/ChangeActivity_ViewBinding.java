/*
 * Wires ChangeActivity's annotated fields to the views in source and routes clicks on the five
 * buttons to onViewClicked through the binding library's debouncing listener. The constructor
 * looks up each view by id and fails if one is missing or has the wrong type. It keeps the
 * clickable views in the numbered fields so unbind can detach their listeners. unbind nulls every
 * bound field and listener and then clears target, so a second call throws.
 */
package com.example.administrator.myonetext.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;

public class ChangeActivity_ViewBinding<T extends ChangeActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings are already gone.
   */
  protected T target;

  /**
   * Holds the tv_sendMSM view only so unbind can remove its listener. The next four numbered
   * fields do the same for tv_next, tv_next2, tv_sendMSM2 and tv_next3, in declaration order.
   */
  private View view2131232032;

  private View view2131231958;

  private View view2131231959;

  private View view2131232033;

  private View view2131231960;

  @UiThread
  public ChangeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, using the quoted description, if the id is absent or the view
    // is of another type.
    target.etMSM = Utils.findRequiredViewAsType(source, R.id.et_MSM, "field 'etMSM'", EditText.class);
    // Clickable views are found first and then cast, so the same view is stored in the field, kept
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_sendMSM, "field 'tvSendMSM' and method 'onViewClicked'");
    target.tvSendMSM = Utils.castView(view, R.id.tv_sendMSM, "field 'tvSendMSM'", TextView.class);
    view2131232032 = view;
    // The debouncing listener drops a click that follows another too closely, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view2131231958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMSM = Utils.findRequiredViewAsType(source, R.id.ll_MSM, "field 'llMSM'", LinearLayout.class);
    target.etNpw = Utils.findRequiredViewAsType(source, R.id.et_npw, "field 'etNpw'", EditText.class);
    target.etTpw = Utils.findRequiredViewAsType(source, R.id.et_tpw, "field 'etTpw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next2, "field 'tvNext2' and method 'onViewClicked'");
    target.tvNext2 = Utils.castView(view, R.id.tv_next2, "field 'tvNext2'", TextView.class);
    view2131231959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llChangePw = Utils.findRequiredViewAsType(source, R.id.ll_change_pw, "field 'llChangePw'", LinearLayout.class);
    target.tvShowphone = Utils.findRequiredViewAsType(source, R.id.tv_showphone, "field 'tvShowphone'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etMSMPhone = Utils.findRequiredViewAsType(source, R.id.et_MSM_phone, "field 'etMSMPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sendMSM2, "field 'tvSendMSM2' and method 'onViewClicked'");
    target.tvSendMSM2 = Utils.castView(view, R.id.tv_sendMSM2, "field 'tvSendMSM2'", TextView.class);
    view2131232033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next3, "field 'tvNext3' and method 'onViewClicked'");
    target.tvNext3 = Utils.castView(view, R.id.tv_next3, "field 'tvNext3'", TextView.class);
    view2131231960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMSMPhone = Utils.findRequiredViewAsType(source, R.id.ll_MSM_phone, "field 'llMSMPhone'", LinearLayout.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    target.llChangepwOk = Utils.findRequiredViewAsType(source, R.id.ll_changepw_ok, "field 'llChangepwOk'", LinearLayout.class);
    target.llChangeohOk = Utils.findRequiredViewAsType(source, R.id.ll_changeoh_ok, "field 'llChangeohOk'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise meet null listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etMSM = null;
    target.tvSendMSM = null;
    target.tvNext = null;
    target.llMSM = null;
    target.etNpw = null;
    target.etTpw = null;
    target.tvNext2 = null;
    target.llChangePw = null;
    target.tvShowphone = null;
    target.etPhone = null;
    target.etMSMPhone = null;
    target.tvSendMSM2 = null;
    target.tvNext3 = null;
    target.llMSMPhone = null;
    target.llAll = null;
    target.llChangepwOk = null;
    target.llChangeohOk = null;

    // Removing each listener drops its reference to target, so the view no longer calls into the
    // activity.
    view2131232032.setOnClickListener(null);
    view2131232032 = null;
    view2131231958.setOnClickListener(null);
    view2131231958 = null;
    view2131231959.setOnClickListener(null);
    view2131231959 = null;
    view2131232033.setOnClickListener(null);
    view2131232033 = null;
    view2131231960.setOnClickListener(null);
    view2131231960 = null;

    // Clearing target last makes the guard above fail on any later call.
    this.target = null;
  }
}
