/*
 * Connects HomeFragment's annotated fields to its layout: a banner, a countdown view and six
 * LinearLayouts. The constructor looks up each id in the source view and assigns it to the
 * matching field. unbind nulls each field and the stored target, so calling it again throws.
 */
package com.example.administrator.myonetext.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.myonetext.R;
import com.example.administrator.myonetext.costomui.timecountdown.TimeCountDownView;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tcdv = Utils.findRequiredViewAsType(source, R.id.tcdv, "field 'tcdv'", TimeCountDownView.class);
    target.ll_ms = Utils.findRequiredViewAsType(source, R.id.ll_ms, "field 'll_ms'", LinearLayout.class);
    target.tea_market = Utils.findRequiredViewAsType(source, R.id.tea_market, "field 'tea_market'", LinearLayout.class);
    target.eatfood = Utils.findRequiredViewAsType(source, R.id.eatfood, "field 'eatfood'", LinearLayout.class);
    target.buybuybuy = Utils.findRequiredViewAsType(source, R.id.buybuybuy, "field 'buybuybuy'", LinearLayout.class);
    target.whole = Utils.findRequiredViewAsType(source, R.id.whole, "field 'whole'", LinearLayout.class);
    target.hui_red = Utils.findRequiredViewAsType(source, R.id.hui_red, "field 'hui_red'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end of the first unbind, so any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;
    target.tcdv = null;
    target.ll_ms = null;
    target.tea_market = null;
    target.eatfood = null;
    target.buybuybuy = null;
    target.whole = null;
    target.hui_red = null;

    // Clearing the reference makes the null check above reject repeated unbinding.
    this.target = null;
  }
}
