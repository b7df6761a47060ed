/*
 * Connects the seven view fields of a VipActivity to views looked up by id under a source view,
 * and detaches them again. The constructor assigns each field once. unbind nulls every field and
 * the stored target, so a second unbind call throws IllegalStateException.
 */
package com.example.administrator.myonetext.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.myview.SquareBanner;

public class VipActivity_ViewBinding<T extends VipActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VipActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has a different type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.product_details_banner, "field 'banner'", SquareBanner.class);
    target.tvDmShopprice = Utils.findRequiredViewAsType(source, R.id.tv_dm_shopprice, "field 'tvDmShopprice'", TextView.class);
    target.tvHhb = Utils.findRequiredViewAsType(source, R.id.tv_hhb, "field 'tvHhb'", TextView.class);
    target.ivQuanyi = Utils.findRequiredViewAsType(source, R.id.iv_quanyi, "field 'ivQuanyi'", ImageView.class);
    target.llRightHhb = Utils.findRequiredViewAsType(source, R.id.ll_right_hhb, "field 'llRightHhb'", LinearLayout.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so this check is what rejects a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;
    target.tvDmShopprice = null;
    target.tvHhb = null;
    target.ivQuanyi = null;
    target.llRightHhb = null;
    target.tvOk = null;
    target.back = null;

    this.target = null;
  }
}
