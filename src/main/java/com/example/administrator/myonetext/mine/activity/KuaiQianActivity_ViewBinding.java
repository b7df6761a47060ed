/*
 * Binds the eight @BindView fields of KuaiQianActivity to their views by id when constructed, and
 * sets them back to null in unbind. findRequiredViewAsType throws if an id is missing from the
 * layout or the view has another class, and its message names the field.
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
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;

public class KuaiQianActivity_ViewBinding<T extends KuaiQianActivity> implements Unbinder {
  protected T target;

  @UiThread
  public KuaiQianActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.llBankAdress = Utils.findRequiredViewAsType(source, R.id.ll_bank_adress, "field 'llBankAdress'", LinearLayout.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
    target.llBank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.etBankUseName = Utils.findRequiredViewAsType(source, R.id.et_bankUseName, "field 'etBankUseName'", EditText.class);
    target.etBankCardNo = Utils.findRequiredViewAsType(source, R.id.et_bankCardNo, "field 'etBankCardNo'", EditText.class);
    target.ivZjxx = Utils.findRequiredViewAsType(source, R.id.iv_zjxx, "field 'ivZjxx'", ImageView.class);
    target.ivYhxx = Utils.findRequiredViewAsType(source, R.id.iv_yhxx, "field 'ivYhxx'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llBankAdress = null;
    target.tvAdress = null;
    target.llBank = null;
    target.tvBank = null;
    target.etBankUseName = null;
    target.etBankCardNo = null;
    target.ivZjxx = null;
    target.ivYhxx = null;

    this.target = null;
  }
}
